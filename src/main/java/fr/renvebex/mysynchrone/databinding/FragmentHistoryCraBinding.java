/*
 * Binds the fragment_history_cra layout: inflate builds the tree and bind collects typed
 * references to a title, a progress bar, a list, an AppBarLayout, a text view and two image views.
 * bind checks each child lookup in a fixed order and throws a NullPointerException naming the
 * first id that is absent. The root ConstraintLayout is exposed both through getRoot() and through
 * the historyCraFragment field, and both refer to the same object.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentHistoryCraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView absenceHistoryTitle;

  @NonNull
  public final ProgressBar craHistoryProgressBar;

  @NonNull
  public final RecyclerView craHistoryRecyclerView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout historyCraFragment;

  @NonNull
  public final AppBarLayout monthHCra;

  @NonNull
  public final TextView monthYearTextHCra;

  @NonNull
  public final ImageView nextMonthArrowHCra;

  @NonNull
  public final ImageView previousMonthArrowHCra;

  private FragmentHistoryCraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView absenceHistoryTitle, @NonNull ProgressBar craHistoryProgressBar,
      @NonNull RecyclerView craHistoryRecyclerView,
      @NonNull ConstraintLayout historyCraFragment, @NonNull AppBarLayout monthHCra,
      @NonNull TextView monthYearTextHCra, @NonNull ImageView nextMonthArrowHCra,
      @NonNull ImageView previousMonthArrowHCra) {
    this.rootView = rootView;
    this.absenceHistoryTitle = absenceHistoryTitle;
    this.craHistoryProgressBar = craHistoryProgressBar;
    this.craHistoryRecyclerView = craHistoryRecyclerView;
    this.historyCraFragment = historyCraFragment;
    this.monthHCra = monthHCra;
    this.monthYearTextHCra = monthYearTextHCra;
    this.nextMonthArrowHCra = nextMonthArrowHCra;
    this.previousMonthArrowHCra = previousMonthArrowHCra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root for bind; parent only
    // supplies layout parameters until the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_cra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryCraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before every lookup so that, after any break, it holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.absence_history_title;
      TextView absenceHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceHistoryTitle == null) {
        break missingId;
      }

      id = R.id.cra_history_progress_bar;
      ProgressBar craHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (craHistoryProgressBar == null) {
        break missingId;
      }

      id = R.id.cra_history_recycler_view;
      RecyclerView craHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (craHistoryRecyclerView == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, so no null check is needed; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first three lookups and before
      // the remaining four.
      ConstraintLayout historyCraFragment = (ConstraintLayout) rootView;

      id = R.id.month_h_cra;
      // AppBarLayout comes from the Material Components library; the layout element with this id
      // must be that type or a subclass.
      AppBarLayout monthHCra = ViewBindings.findChildViewById(rootView, id);
      if (monthHCra == null) {
        break missingId;
      }

      id = R.id.month_year_text_h_cra;
      TextView monthYearTextHCra = ViewBindings.findChildViewById(rootView, id);
      if (monthYearTextHCra == null) {
        break missingId;
      }

      id = R.id.next_month_arrow_h_cra;
      ImageView nextMonthArrowHCra = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthArrowHCra == null) {
        break missingId;
      }

      id = R.id.previous_month_arrow_h_cra;
      ImageView previousMonthArrowHCra = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthArrowHCra == null) {
        break missingId;
      }

      // rootView is cast again here, and the result equals historyCraFragment, so two constructor
      // arguments receive the same object.
      return new FragmentHistoryCraBinding((ConstraintLayout) rootView, absenceHistoryTitle,
          craHistoryProgressBar, craHistoryRecyclerView, historyCraFragment, monthHCra,
          monthYearTextHCra, nextMonthArrowHCra, previousMonthArrowHCra);
    }
    // Example: if next_month_arrow_h_cra is absent, the five lookups and the root cast before it
    // succeed, id holds R.id.next_month_arrow_h_cra, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
