/*
 * Binds the fragment_history_cra_validation layout, giving typed access to its title, progress bar
 * and list. inflate creates the tree and passes its root to bind, which finds three children by
 * id. bind stops at the first missing child with a NullPointerException naming it, and otherwise
 * builds a binding whose fields never change. The root ConstraintLayout is available both from
 * getRoot() and through historyCraFragment.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentHistoryCraValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView craHistoryTitle;

  @NonNull
  public final ProgressBar craValidationHistoryProgressBar;

  @NonNull
  public final RecyclerView craValidationHistoryRecyclerView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout historyCraFragment;

  private FragmentHistoryCraValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView craHistoryTitle, @NonNull ProgressBar craValidationHistoryProgressBar,
      @NonNull RecyclerView craValidationHistoryRecyclerView,
      @NonNull ConstraintLayout historyCraFragment) {
    this.rootView = rootView;
    this.craHistoryTitle = craHistoryTitle;
    this.craValidationHistoryProgressBar = craValidationHistoryProgressBar;
    this.craValidationHistoryRecyclerView = craValidationHistoryRecyclerView;
    this.historyCraFragment = historyCraFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCraValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation so that bind receives the layout root; passing
   * attachToParent true then adds that root with addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentHistoryCraValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_cra_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryCraValidationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order; whichever fails first leaves its id in id and exits the
    // block.
    missingId: {
      id = R.id.cra_history_title;
      TextView craHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (craHistoryTitle == null) {
        break missingId;
      }

      id = R.id.cra_validation_history_progress_bar;
      ProgressBar craValidationHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (craValidationHistoryProgressBar == null) {
        break missingId;
      }

      id = R.id.cra_validation_history_recycler_view;
      RecyclerView craValidationHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (craValidationHistoryRecyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, because this is the root; the cast runs only after all three
      // child lookups have succeeded, so a missing child is reported before a root of the wrong
      // type.
      ConstraintLayout historyCraFragment = (ConstraintLayout) rootView;

      return new FragmentHistoryCraValidationBinding((ConstraintLayout) rootView, craHistoryTitle,
          craValidationHistoryProgressBar, craValidationHistoryRecyclerView, historyCraFragment);
    }
    // Example: if cra_validation_history_progress_bar is absent, the title lookup succeeds, id
    // then holds that progress bar's id, and the message names it as
    // package:id/cra_validation_history_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
