/*
 * Binds the item_history_cra layout: inflates it when asked, then looks up nine required children
 * by id under a ConstraintLayout root. These are six TextViews, two Guidelines and an ImageView.
 * bind is the only route to the private constructor, so every instance holds all nine views. A
 * missing child ends in a NullPointerException naming its id instead.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemHistoryCraBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datesCraRv;

  @NonNull
  public final TextView endDatesCraRv;

  @NonNull
  public final TextView endHourCraRv;

  @NonNull
  public final TextView endHourCraRvArrow;

  /**
   * The Guidelines are required like the other views, so a layout without one makes bind throw
   * even though these views only position others.
   */
  @NonNull
  public final Guideline guidelineCraRv;

  @NonNull
  public final Guideline guidelineCraRvDates;

  @NonNull
  public final ImageView historyCraDot;

  @NonNull
  public final TextView hourCraRv;

  @NonNull
  public final TextView typeEventRv;

  /**
   * Takes already looked-up views and only stores them; validation happens in bind, which is the
   * only caller.
   */
  private ItemHistoryCraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datesCraRv,
      @NonNull TextView endDatesCraRv, @NonNull TextView endHourCraRv,
      @NonNull TextView endHourCraRvArrow, @NonNull Guideline guidelineCraRv,
      @NonNull Guideline guidelineCraRvDates, @NonNull ImageView historyCraDot,
      @NonNull TextView hourCraRv, @NonNull TextView typeEventRv) {
    this.rootView = rootView;
    this.datesCraRv = datesCraRv;
    this.endDatesCraRv = endDatesCraRv;
    this.endHourCraRv = endHourCraRv;
    this.endHourCraRvArrow = endHourCraRvArrow;
    this.guidelineCraRv = guidelineCraRv;
    this.guidelineCraRvDates = guidelineCraRvDates;
    this.historyCraDot = historyCraDot;
    this.hourCraRv = hourCraRv;
    this.typeEventRv = typeEventRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryCraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not the parent;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_history_cra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine ids in field order; a break at the first null skips the rest, so only one
   * missing view is ever reported.
   */
  @NonNull
  public static ItemHistoryCraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dates_cra_rv;
      TextView datesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (datesCraRv == null) {
        break missingId;
      }

      id = R.id.end_dates_cra_rv;
      TextView endDatesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (endDatesCraRv == null) {
        break missingId;
      }

      id = R.id.end_hour_cra_rv;
      TextView endHourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (endHourCraRv == null) {
        break missingId;
      }

      // end_hour_cra_rv_arrow is looked up as a TextView, so the element with this id must be a
      // TextView or a subclass of it.
      id = R.id.end_hour_cra_rv_arrow;
      TextView endHourCraRvArrow = ViewBindings.findChildViewById(rootView, id);
      if (endHourCraRvArrow == null) {
        break missingId;
      }

      id = R.id.guideline_cra_rv;
      Guideline guidelineCraRv = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCraRv == null) {
        break missingId;
      }

      id = R.id.guideline_cra_rv_dates;
      Guideline guidelineCraRvDates = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCraRvDates == null) {
        break missingId;
      }

      id = R.id.history_cra_dot;
      ImageView historyCraDot = ViewBindings.findChildViewById(rootView, id);
      if (historyCraDot == null) {
        break missingId;
      }

      id = R.id.hour_cra_rv;
      TextView hourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (hourCraRv == null) {
        break missingId;
      }

      id = R.id.type_event_rv;
      TextView typeEventRv = ViewBindings.findChildViewById(rootView, id);
      if (typeEventRv == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed.
      return new ItemHistoryCraBinding((ConstraintLayout) rootView, datesCraRv, endDatesCraRv,
          endHourCraRv, endHourCraRvArrow, guidelineCraRv, guidelineCraRvDates, historyCraDot,
          hourCraRv, typeEventRv);
    }
    // Example: if guideline_cra_rv_dates is missing, the first five lookups pass and the sixth
    // breaks with that id. The message then ends with its package:id/guideline_cra_rv_dates name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
