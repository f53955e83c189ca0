/*
 * Wraps one inflated item_overtime_hours_total_time_per_day layout: a ConstraintLayout root with a
 * single TextView. inflate builds it and bind finds the TextView by ID, throwing with the ID's
 * resource name if it is absent.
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

/**
 * Chip showing the total overtime per day
 * */
public final class ItemOvertimeHoursTotalTimePerDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up, so it is also the only ID whose absence can make bind throw.
   */
  @NonNull
  public final TextView totalTimePerDay;

  private ItemOvertimeHoursTotalTimePerDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView totalTimePerDay) {
    this.rootView = rootView;
    this.totalTimePerDay = totalTimePerDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeHoursTotalTimePerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimeHoursTotalTimePerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout params and addView
    // below attaches the view when asked; that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_overtime_hours_total_time_per_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeHoursTotalTimePerDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break here can only leave id equal to R.id.total_time_per_day.
    missingId: {
      id = R.id.total_time_per_day;
      TextView totalTimePerDay = ViewBindings.findChildViewById(rootView, id);
      if (totalTimePerDay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemOvertimeHoursTotalTimePerDayBinding((ConstraintLayout) rootView,
          totalTimePerDay);
    }
    // The message always ends with the resource name for total_time_per_day, since that is the
    // sole ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
