/*
 * Binds the item_display_cra_overtime layout: inflates it if asked, then finds seven required
 * children by id under a ConstraintLayout root. Six of them are TextViews and one is a plain View.
 * inflate always goes through bind, and bind is the only path to the private constructor. As a
 * result, every instance holds all seven views, and a missing one ends in a NullPointerException
 * instead.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemDisplayCraOvertimeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout instead of a bare View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overtimeCraTimeSlots;

  @NonNull
  public final TextView overtimeDatesCraRv;

  @NonNull
  public final TextView overtimeEndDatesCraRv;

  @NonNull
  public final TextView overtimeEndHourCraRv;

  /**
   * Typed as View, not a subclass, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View overtimeEventFlag;

  @NonNull
  public final TextView overtimeHourCraRv;

  @NonNull
  public final TextView overtimeTypeEventRv;

  private ItemDisplayCraOvertimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overtimeCraTimeSlots, @NonNull TextView overtimeDatesCraRv,
      @NonNull TextView overtimeEndDatesCraRv, @NonNull TextView overtimeEndHourCraRv,
      @NonNull View overtimeEventFlag, @NonNull TextView overtimeHourCraRv,
      @NonNull TextView overtimeTypeEventRv) {
    this.rootView = rootView;
    this.overtimeCraTimeSlots = overtimeCraTimeSlots;
    this.overtimeDatesCraRv = overtimeDatesCraRv;
    this.overtimeEndDatesCraRv = overtimeEndDatesCraRv;
    this.overtimeEndHourCraRv = overtimeEndHourCraRv;
    this.overtimeEventFlag = overtimeEventFlag;
    this.overtimeHourCraRv = overtimeHourCraRv;
    this.overtimeTypeEventRv = overtimeTypeEventRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayCraOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false; nothing is attached and no
    // parent LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayCraOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent instead of this layout's root. The parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_display_cra_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayCraOvertimeBinding bind(@NonNull View rootView) {
    // Written before every lookup so that, after a break, it names exactly the view that was not
    // found.
    int id;
    missingId: {
      // The lookups go through the views under rootView in declaration order and stop at the first
      // one that is missing.
      id = R.id.overtime_cra_time_slots;
      TextView overtimeCraTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (overtimeCraTimeSlots == null) {
        break missingId;
      }

      id = R.id.overtime_dates_cra_rv;
      TextView overtimeDatesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (overtimeDatesCraRv == null) {
        break missingId;
      }

      id = R.id.overtime_end_dates_cra_rv;
      TextView overtimeEndDatesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (overtimeEndDatesCraRv == null) {
        break missingId;
      }

      id = R.id.overtime_end_hour_cra_rv;
      TextView overtimeEndHourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (overtimeEndHourCraRv == null) {
        break missingId;
      }

      id = R.id.overtime_event_flag;
      View overtimeEventFlag = ViewBindings.findChildViewById(rootView, id);
      if (overtimeEventFlag == null) {
        break missingId;
      }

      id = R.id.overtime_hour_cra_rv;
      TextView overtimeHourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (overtimeHourCraRv == null) {
        break missingId;
      }

      id = R.id.overtime_type_event_rv;
      TextView overtimeTypeEventRv = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeEventRv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemDisplayCraOvertimeBinding((ConstraintLayout) rootView, overtimeCraTimeSlots,
          overtimeDatesCraRv, overtimeEndDatesCraRv, overtimeEndHourCraRv, overtimeEventFlag,
          overtimeHourCraRv, overtimeTypeEventRv);
    }
    // Example: without overtime_event_flag, the first five lookups pass and the fifth breaks with
    // id set to R.id.overtime_event_flag. The thrown message then ends with its
    // package:id/overtime_event_flag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
