/*
 * Binds the views of R.layout.calendar_day, whose ConstraintLayout root is also exposed as
 * dayLayout. Besides a TextView and an ImageView, it holds four LinearLayouts and six plain Views.
 * inflate builds the tree and hands the root to bind. bind searches thirteen ids in order and
 * takes dayLayout from the root without a search. If any lookup returns null, it throws with the
 * name of the first missing id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * constraintLayout is searched for below the root by R.id.constraint_layout, so it is a
   * different object from dayLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Refers to the root view itself, so dayLayout and getRoot() return the same object, and a
   * change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView hnoCircle;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final LinearLayout topView;

  /**
   * The six background fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View underActivityValidatedBg;

  @NonNull
  public final View underSicknessBg;

  @NonNull
  public final View underValidatedBg;

  @NonNull
  public final View upperActivityValidatedBg;

  @NonNull
  public final View upperSicknessBg;

  @NonNull
  public final View upperValidatedBg;

  /**
   * Reached only from bind after every lookup succeeded, so all fifteen fields are non-null.
   * rootView and dayLayout receive the same object.
   */
  private CalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout dayLayout,
      @NonNull TextView dayText, @NonNull ImageView hnoCircle, @NonNull LinearLayout leftView,
      @NonNull LinearLayout rightView, @NonNull LinearLayout topView,
      @NonNull View underActivityValidatedBg, @NonNull View underSicknessBg,
      @NonNull View underValidatedBg, @NonNull View upperActivityValidatedBg,
      @NonNull View upperSicknessBg, @NonNull View upperValidatedBg) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.dayLayout = dayLayout;
    this.dayText = dayText;
    this.hnoCircle = hnoCircle;
    this.leftView = leftView;
    this.rightView = rightView;
    this.topView = topView;
    this.underActivityValidatedBg = underActivityValidatedBg;
    this.underSicknessBg = underSicknessBg;
    this.underValidatedBg = underValidatedBg;
    this.upperActivityValidatedBg = upperActivityValidatedBg;
    this.upperSicknessBg = upperSicknessBg;
    this.upperValidatedBg = upperValidatedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the calendar_day root that bind needs.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root that contains all thirteen searched ids, and returns a new
   * binding on each call.
   */
  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // dayLayout comes from a direct cast instead of a search, so it has no null check and never
      // sets id. If rootView is not a ConstraintLayout, the cast throws ClassCastException here,
      // before the remaining eleven lookups run.
      ConstraintLayout dayLayout = (ConstraintLayout) rootView;

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hno_circle;
      ImageView hnoCircle = ViewBindings.findChildViewById(rootView, id);
      if (hnoCircle == null) {
        break missingId;
      }

      id = R.id.leftView;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.under_activity_validated_bg;
      View underActivityValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (underActivityValidatedBg == null) {
        break missingId;
      }

      // If under_sickness_bg is missing, id stays R.id.under_sickness_bg, and under_validated_bg
      // and the three upper views are never searched.
      id = R.id.under_sickness_bg;
      View underSicknessBg = ViewBindings.findChildViewById(rootView, id);
      if (underSicknessBg == null) {
        break missingId;
      }

      id = R.id.under_validated_bg;
      View underValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (underValidatedBg == null) {
        break missingId;
      }

      id = R.id.upper_activity_validated_bg;
      View upperActivityValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (upperActivityValidatedBg == null) {
        break missingId;
      }

      id = R.id.upper_sickness_bg;
      View upperSicknessBg = ViewBindings.findChildViewById(rootView, id);
      if (upperSicknessBg == null) {
        break missingId;
      }

      id = R.id.upper_validated_bg;
      View upperValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (upperValidatedBg == null) {
        break missingId;
      }

      // This cast repeats the one already made for dayLayout, so reaching this line means it
      // succeeds.
      return new CalendarDayBinding((ConstraintLayout) rootView, bottomView, constraintLayout,
          dayLayout, dayText, hnoCircle, leftView, rightView, topView, underActivityValidatedBg,
          underSicknessBg, underValidatedBg, upperActivityValidatedBg, upperSicknessBg,
          upperValidatedBg);
    }
    // Reached only through a break. The name for id comes from the root's resources and is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
