/*
 * Binds the team month day layout, exposing a nested ConstraintLayout, four LinearLayouts for the
 * top, bottom, left and right sides, and six background Views split into upper and under sets.
 * bind resolves every child in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource id, so a constructed holder has all twelve public
 * fields set. The dayLayout field is not looked up: it is the root view, the same object getRoot
 * returns.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class TeamMonthDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by the constraint_layout id, distinct from the root, unlike dayLayout below.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final LinearLayout tpBottomView;

  @NonNull
  public final LinearLayout tpLeftView;

  @NonNull
  public final LinearLayout tpRightView;

  @NonNull
  public final LinearLayout tpTopView;

  /**
   * Each of the six backgrounds is a plain View that bind requires; the upper and under sets cover
   * the same three kinds: activity validated, sickness and validated.
   */
  @NonNull
  public final View tpUnderActivityValidatedBg;

  @NonNull
  public final View tpUnderSicknessBg;

  @NonNull
  public final View tpUnderValidatedBg;

  @NonNull
  public final View tpUpperActivityValidatedBg;

  @NonNull
  public final View tpUpperSicknessBg;

  @NonNull
  public final View tpUpperValidatedBg;

  private TeamMonthDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout dayLayout,
      @NonNull LinearLayout tpBottomView, @NonNull LinearLayout tpLeftView,
      @NonNull LinearLayout tpRightView, @NonNull LinearLayout tpTopView,
      @NonNull View tpUnderActivityValidatedBg, @NonNull View tpUnderSicknessBg,
      @NonNull View tpUnderValidatedBg, @NonNull View tpUpperActivityValidatedBg,
      @NonNull View tpUpperSicknessBg, @NonNull View tpUpperValidatedBg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dayLayout = dayLayout;
    this.tpBottomView = tpBottomView;
    this.tpLeftView = tpLeftView;
    this.tpRightView = tpRightView;
    this.tpTopView = tpTopView;
    this.tpUnderActivityValidatedBg = tpUnderActivityValidatedBg;
    this.tpUnderSicknessBg = tpUnderSicknessBg;
    this.tpUnderValidatedBg = tpUnderValidatedBg;
    this.tpUpperActivityValidatedBg = tpUpperActivityValidatedBg;
    this.tpUpperSicknessBg = tpUpperSicknessBg;
    this.tpUpperValidatedBg = tpUpperValidatedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent, which
    // bind relies on for its child lookups.
    View root = inflater.inflate(R.layout.team_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMonthDayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven lookups, so after a break it names the one that
    // failed. If tp_leftView is missing, tp_bottomView has already been found, the remaining
    // lookups are skipped and the message names tp_leftView.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root layout doubles as the day layout.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
      // Taken from the root directly instead of by lookup, since findChildViewById only walks the
      // root's children and could not return the root. A root that is not a ConstraintLayout fails
      // at the cast just above with ClassCastException, not with the missing-view message.
      ConstraintLayout dayLayout = constraintLayout2;

      id = R.id.tp_bottomView;
      LinearLayout tpBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tpBottomView == null) {
        break missingId;
      }

      id = R.id.tp_leftView;
      LinearLayout tpLeftView = ViewBindings.findChildViewById(rootView, id);
      if (tpLeftView == null) {
        break missingId;
      }

      id = R.id.tp_rightView;
      LinearLayout tpRightView = ViewBindings.findChildViewById(rootView, id);
      if (tpRightView == null) {
        break missingId;
      }

      id = R.id.tp_topView;
      LinearLayout tpTopView = ViewBindings.findChildViewById(rootView, id);
      if (tpTopView == null) {
        break missingId;
      }

      id = R.id.tp_under_activity_validated_bg;
      View tpUnderActivityValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUnderActivityValidatedBg == null) {
        break missingId;
      }

      id = R.id.tp_under_sickness_bg;
      View tpUnderSicknessBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUnderSicknessBg == null) {
        break missingId;
      }

      id = R.id.tp_under_validated_bg;
      View tpUnderValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUnderValidatedBg == null) {
        break missingId;
      }

      id = R.id.tp_upper_activity_validated_bg;
      View tpUpperActivityValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUpperActivityValidatedBg == null) {
        break missingId;
      }

      id = R.id.tp_upper_sickness_bg;
      View tpUpperSicknessBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUpperSicknessBg == null) {
        break missingId;
      }

      id = R.id.tp_upper_validated_bg;
      View tpUpperValidatedBg = ViewBindings.findChildViewById(rootView, id);
      if (tpUpperValidatedBg == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so no field passed here is null.
      return new TeamMonthDayBinding((ConstraintLayout) rootView, constraintLayout, dayLayout,
          tpBottomView, tpLeftView, tpRightView, tpTopView, tpUnderActivityValidatedBg,
          tpUnderSicknessBg, tpUnderValidatedBg, tpUpperActivityValidatedBg, tpUpperSicknessBg,
          tpUpperValidatedBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
