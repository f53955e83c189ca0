/*
 * Collects typed references to the views of R.layout.activity_team_planning. inflate builds the
 * view tree, optionally adds it to a parent and passes the root to bind; bind can also be called
 * directly on a tree that already exists. bind looks up 25 child views by resource id in a fixed
 * order. It calls the private constructor only when every lookup succeeds, and otherwise throws
 * with the name of the first missing id. An instance holds only final references and keeps no
 * other state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;
import fr.renvebex.mysynchrone.utils.VerticalTextView;

public final class ActivityTeamPlanningBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind receives it as a plain View
   * and casts it to ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. bind reaches the constructor
   * only after every lookup returned non-null, so the NonNull annotations hold for any existing
   * instance.
   */
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final RecyclerView daysListRv;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayoutCompat linearLayoutName;

  @NonNull
  public final TextView monthHeaderText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MotionLayout planningMotion;

  @NonNull
  public final ImageView planningMotionImg;

  @NonNull
  public final TextView planningMotionTV;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView selectTeamMember;

  @NonNull
  public final ProgressBar teamPlanningLoader;

  @NonNull
  public final ProgressBar timesheetProgressBar;

  /**
   * userMonth1 to userMonth6 are six distinct RecyclerViews, each found under its own id. The
   * binding offers no array or list of them, so code that walks them in sequence has to name each
   * field.
   */
  @NonNull
  public final RecyclerView userMonth1;

  @NonNull
  public final RecyclerView userMonth2;

  @NonNull
  public final RecyclerView userMonth3;

  @NonNull
  public final RecyclerView userMonth4;

  @NonNull
  public final RecyclerView userMonth5;

  @NonNull
  public final RecyclerView userMonth6;

  /**
   * findChildViewById is generic, so the cast to VerticalTextView happens at the assignment in
   * bind. A view of another class under that id fails there with ClassCastException.
   */
  @NonNull
  public final VerticalTextView verticalTextView;

  @NonNull
  public final VerticalTextView verticalTextView2;

  @NonNull
  public final VerticalTextView verticalTextView3;

  @NonNull
  public final VerticalTextView verticalTextView4;

  @NonNull
  public final VerticalTextView verticalTextView5;

  @NonNull
  public final VerticalTextView verticalTextView6;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee. The
   * 26 parameters include runs of the same type, such as six RecyclerViews in a row, so a
   * reordered argument in bind would still compile and attach the wrong view to a field.
   */
  private ActivityTeamPlanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTitle, @NonNull RecyclerView daysListRv,
      @NonNull ImageView leftArrow, @NonNull LinearLayoutCompat linearLayoutName,
      @NonNull TextView monthHeaderText, @NonNull NestedScrollView nestedScrollView,
      @NonNull MotionLayout planningMotion, @NonNull ImageView planningMotionImg,
      @NonNull TextView planningMotionTV, @NonNull ImageView rightArrow,
      @NonNull TextView selectTeamMember, @NonNull ProgressBar teamPlanningLoader,
      @NonNull ProgressBar timesheetProgressBar, @NonNull RecyclerView userMonth1,
      @NonNull RecyclerView userMonth2, @NonNull RecyclerView userMonth3,
      @NonNull RecyclerView userMonth4, @NonNull RecyclerView userMonth5,
      @NonNull RecyclerView userMonth6, @NonNull VerticalTextView verticalTextView,
      @NonNull VerticalTextView verticalTextView2, @NonNull VerticalTextView verticalTextView3,
      @NonNull VerticalTextView verticalTextView4, @NonNull VerticalTextView verticalTextView5,
      @NonNull VerticalTextView verticalTextView6) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.daysListRv = daysListRv;
    this.leftArrow = leftArrow;
    this.linearLayoutName = linearLayoutName;
    this.monthHeaderText = monthHeaderText;
    this.nestedScrollView = nestedScrollView;
    this.planningMotion = planningMotion;
    this.planningMotionImg = planningMotionImg;
    this.planningMotionTV = planningMotionTV;
    this.rightArrow = rightArrow;
    this.selectTeamMember = selectTeamMember;
    this.teamPlanningLoader = teamPlanningLoader;
    this.timesheetProgressBar = timesheetProgressBar;
    this.userMonth1 = userMonth1;
    this.userMonth2 = userMonth2;
    this.userMonth3 = userMonth3;
    this.userMonth4 = userMonth4;
    this.userMonth5 = userMonth5;
    this.userMonth6 = userMonth6;
    this.verticalTextView = verticalTextView;
    this.verticalTextView2 = verticalTextView2;
    this.verticalTextView3 = verticalTextView3;
    this.verticalTextView4 = verticalTextView4;
    this.verticalTextView5 = verticalTextView5;
    this.verticalTextView6 = verticalTextView6;
  }

  /**
   * Returns the object bind received as rootView, after its cast; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container supplies layout params for the root, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityTeamPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies the root's layout params and, if attachToParent is true, receives
   * the root. attachToParent may only be true with a non-null parent, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityTeamPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_team_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call and caches nothing, so binding the same root twice gives
   * two instances that hold the same views.
   */
  @NonNull
  public static ActivityTeamPlanningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // On any failed lookup, the break jumps past the return, so the code after this block runs
    // only when a view was missing.
    missingId: {
      // id is set before each search so that a failed search leaves it naming that view. For
      // example, if activity_title exists but days_list_rv does not, id is R.id.days_list_rv when
      // the block is left.
      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.days_list_rv;
      RecyclerView daysListRv = ViewBindings.findChildViewById(rootView, id);
      if (daysListRv == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.linear_layout_name;
      LinearLayoutCompat linearLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutName == null) {
        break missingId;
      }

      id = R.id.month_header_text;
      TextView monthHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (monthHeaderText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.planningMotion;
      MotionLayout planningMotion = ViewBindings.findChildViewById(rootView, id);
      if (planningMotion == null) {
        break missingId;
      }

      id = R.id.planningMotionImg;
      ImageView planningMotionImg = ViewBindings.findChildViewById(rootView, id);
      if (planningMotionImg == null) {
        break missingId;
      }

      id = R.id.planningMotionTV;
      TextView planningMotionTV = ViewBindings.findChildViewById(rootView, id);
      if (planningMotionTV == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.select_team_member;
      TextView selectTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamMember == null) {
        break missingId;
      }

      id = R.id.team_planning_loader;
      ProgressBar teamPlanningLoader = ViewBindings.findChildViewById(rootView, id);
      if (teamPlanningLoader == null) {
        break missingId;
      }

      id = R.id.timesheetProgressBar;
      ProgressBar timesheetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timesheetProgressBar == null) {
        break missingId;
      }

      id = R.id.user_month_1;
      RecyclerView userMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth1 == null) {
        break missingId;
      }

      id = R.id.user_month_2;
      RecyclerView userMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth2 == null) {
        break missingId;
      }

      id = R.id.user_month_3;
      RecyclerView userMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth3 == null) {
        break missingId;
      }

      id = R.id.user_month_4;
      RecyclerView userMonth4 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth4 == null) {
        break missingId;
      }

      id = R.id.user_month_5;
      RecyclerView userMonth5 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth5 == null) {
        break missingId;
      }

      id = R.id.user_month_6;
      RecyclerView userMonth6 = ViewBindings.findChildViewById(rootView, id);
      if (userMonth6 == null) {
        break missingId;
      }

      id = R.id.verticalTextView;
      VerticalTextView verticalTextView = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView == null) {
        break missingId;
      }

      id = R.id.verticalTextView2;
      VerticalTextView verticalTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView2 == null) {
        break missingId;
      }

      id = R.id.verticalTextView3;
      VerticalTextView verticalTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView3 == null) {
        break missingId;
      }

      id = R.id.verticalTextView4;
      VerticalTextView verticalTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView4 == null) {
        break missingId;
      }

      id = R.id.verticalTextView5;
      VerticalTextView verticalTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView5 == null) {
        break missingId;
      }

      id = R.id.verticalTextView6;
      VerticalTextView verticalTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextView6 == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root of the wrong class surfaces
      // as ClassCastException rather than as the missing-id error.
      return new ActivityTeamPlanningBinding((ConstraintLayout) rootView, activityTitle, daysListRv,
          leftArrow, linearLayoutName, monthHeaderText, nestedScrollView, planningMotion,
          planningMotionImg, planningMotionTV, rightArrow, selectTeamMember, teamPlanningLoader,
          timesheetProgressBar, userMonth1, userMonth2, userMonth3, userMonth4, userMonth5,
          userMonth6, verticalTextView, verticalTextView2, verticalTextView3, verticalTextView4,
          verticalTextView5, verticalTextView6);
    }
    // Converts the numeric id into its full package:type/entry resource name, using the resources
    // of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example ending in id/days_list_rv
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
