/*
 * Wraps one inflated item_overtime_hours layout, exposing four TextViews and two ImageViews under
 * a ConstraintLayout root. inflate builds the tree and defers to bind. bind looks up each child in
 * the order the fields are declared and stops at the first absent one with an exception that names
 * it. Instances exist only via bind, so every field is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Chip for overtime hours management
 */
public final class ItemOvertimeHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beginHour;

  @NonNull
  public final TextView de;

  @NonNull
  public final TextView endHour;

  /**
   * minus and plus are ImageViews; the layout must declare ImageView or a subclass under these IDs
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView separator;

  /**
   * Private, so only bind can create an instance, and only after all six lookups returned
   * non-null.
   */
  private ItemOvertimeHoursBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beginHour,
      @NonNull TextView de, @NonNull TextView endHour, @NonNull ImageView minus,
      @NonNull ImageView plus, @NonNull TextView separator) {
    this.rootView = rootView;
    this.beginHour = beginHour;
    this.de = de;
    this.endHour = endHour;
    this.minus = minus;
    this.plus = plus;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimeHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so parent only shapes layout params. The root is added afterwards, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_overtime_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeHoursBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run begin_hour, de, end_hour, minus, plus, separator. If two are missing, only the
    // earlier one in that order is reported.
    missingId: {
      id = R.id.begin_hour;
      TextView beginHour = ViewBindings.findChildViewById(rootView, id);
      if (beginHour == null) {
        break missingId;
      }

      id = R.id.de;
      TextView de = ViewBindings.findChildViewById(rootView, id);
      if (de == null) {
        break missingId;
      }

      id = R.id.end_hour;
      TextView endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root class throws ClassCastException.
      return new ItemOvertimeHoursBinding((ConstraintLayout) rootView, beginHour, de, endHour,
          minus, plus, separator);
    }
    // Produces a full resource name from the last ID tried, e.g. one ending in id/plus when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
