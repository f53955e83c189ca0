/*
 * Binds the five child views of R.layout.activity_timesheet under a ConstraintLayout root. inflate
 * builds the tree, optionally adds it to a parent and passes the root to bind. bind finds the
 * views in declaration order and throws with the name of the first one it cannot find, before any
 * instance exists.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ActivityTimesheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout calendarContainer;

  @NonNull
  public final MotionLayout calendarMotion;

  @NonNull
  public final ImageView calendarMotionImg;

  @NonNull
  public final TextView calendarMotionTV;

  @NonNull
  public final ProgressBar timesheetProgressBar;

  /**
   * Private, so only bind creates instances and every field is non-null from the start.
   */
  private ActivityTimesheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout calendarContainer, @NonNull MotionLayout calendarMotion,
      @NonNull ImageView calendarMotionImg, @NonNull TextView calendarMotionTV,
      @NonNull ProgressBar timesheetProgressBar) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarMotion = calendarMotion;
    this.calendarMotionImg = calendarMotionImg;
    this.calendarMotionTV = calendarMotionTV;
    this.timesheetProgressBar = timesheetProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root. The add that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call re-runs all five lookups and returns a fresh binding; nothing is cached.
   */
  @NonNull
  public static ActivityTimesheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.calendarContainer;
      FrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendarMotion;
      MotionLayout calendarMotion = ViewBindings.findChildViewById(rootView, id);
      if (calendarMotion == null) {
        break missingId;
      }

      id = R.id.calendarMotionImg;
      ImageView calendarMotionImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarMotionImg == null) {
        break missingId;
      }

      id = R.id.calendarMotionTV;
      TextView calendarMotionTV = ViewBindings.findChildViewById(rootView, id);
      if (calendarMotionTV == null) {
        break missingId;
      }

      // R.id.timesheetProgressBar is also searched in the team planning binding; each bind
      // searches only below the root it is given.
      id = R.id.timesheetProgressBar;
      ProgressBar timesheetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timesheetProgressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, only after all
      // five lookups succeeded.
      return new ActivityTimesheetBinding((ConstraintLayout) rootView, calendarContainer,
          calendarMotion, calendarMotionImg, calendarMotionTV, timesheetProgressBar);
    }
    // Reached only through a break. For example, id is R.id.calendarMotionImg when the first two
    // lookups succeed and that one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
