/*
 * Binds the fragment_calendar layout, whose root is a FrameLayout, into one object with a typed
 * field per required view. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks each id up in a fixed order; the first id that cannot be found
 * leaves the labelled block and ends in a NullPointerException naming that resource. The include
 * field is not a view but a nested CalendarBinding built from the view found under R.id.include,
 * so the included part's own views are reached through it.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.renvebex.mysynchrone.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout absenceConstraintLayoutButton;

  @NonNull
  public final NestedScrollView activityScrollView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final RecyclerView dayContentRV;

  @NonNull
  public final TextView endDisplayAbsence;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This is a nested binding: its views are reached as include.<field>, and it is built from the
   * view found under R.id.include.
   */
  @NonNull
  public final CalendarBinding include;

  @NonNull
  public final TextView sendCraButton;

  @NonNull
  public final TextView sendFileButton;

  @NonNull
  public final TextView historyCraButton;

  @NonNull
  public final TextView monthlyMoodButton;

  @NonNull
  public final View whiteBottom;

  /**
   * Parameters are positional and put whiteBottom before historyCraButton and monthlyMoodButton,
   * unlike the field list, so the call in bind must keep that order. Swapping two TextView
   * arguments would still compile and wire the wrong view.
   */
  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout absenceConstraintLayoutButton,
      @NonNull NestedScrollView activityScrollView, @NonNull TextView activityTitle,
      @NonNull RecyclerView dayContentRV, @NonNull TextView endDisplayAbsence,
      @NonNull TextView explanation, @NonNull FloatingActionButton fab,
      @NonNull CalendarBinding include, @NonNull TextView sendCraButton,
      @NonNull TextView sendFileButton, @NonNull View whiteBottom,
      @NonNull TextView historyCraButton, @NonNull TextView monthlyMoodButton) {
    this.rootView = rootView;
    this.absenceConstraintLayoutButton = absenceConstraintLayoutButton;
    this.activityScrollView = activityScrollView;
    this.activityTitle = activityTitle;
    this.dayContentRV = dayContentRV;
    this.endDisplayAbsence = endDisplayAbsence;
    this.explanation = explanation;
    this.fab = fab;
    this.include = include;
    this.sendCraButton = sendCraButton;
    this.sendFileButton = sendFileButton;
    this.historyCraButton = historyCraButton;
    this.monthlyMoodButton = monthlyMoodButton;
    this.whiteBottom = whiteBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned view is the
    // layout root rather than parent. parent is still passed so that its LayoutParams type is used
    // for the root.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.absence_constraint_layout_button;
      // The generic lookup casts to the declared local type, so a view of another class under this
      // id throws ClassCastException instead of taking the break.
      ConstraintLayout absenceConstraintLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceConstraintLayoutButton == null) {
        break missingId;
      }

      id = R.id.activity_scroll_view;
      NestedScrollView activityScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityScrollView == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.dayContentRV;
      RecyclerView dayContentRV = ViewBindings.findChildViewById(rootView, id);
      if (dayContentRV == null) {
        break missingId;
      }

      id = R.id.end_display_absence;
      TextView endDisplayAbsence = ViewBindings.findChildViewById(rootView, id);
      if (endDisplayAbsence == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The included layout is found like any other view, and only once it exists is it handed to
      // CalendarBinding.bind.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      CalendarBinding binding_include = CalendarBinding.bind(include);

      id = R.id.send_cra_button;
      TextView sendCraButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCraButton == null) {
        break missingId;
      }

      id = R.id.send_file_button;
      TextView sendFileButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFileButton == null) {
        break missingId;
      }

      // whiteBottom is held as a plain View, so any view class is accepted under this id.
      id = R.id.whiteBottom;
      View whiteBottom = ViewBindings.findChildViewById(rootView, id);
      if (whiteBottom == null) {
        break missingId;
      }

      id = R.id.history_cra_button;
      TextView historyCraButton = ViewBindings.findChildViewById(rootView, id);
      if (historyCraButton == null) {
        break missingId;
      }

      id = R.id.monthly_mood_button;
      TextView monthlyMoodButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyMoodButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentCalendarBinding((FrameLayout) rootView, absenceConstraintLayoutButton,
          activityScrollView, activityTitle, dayContentRV, endDisplayAbsence, explanation, fab,
          binding_include, sendCraButton, sendFileButton, whiteBottom, historyCraButton,
          monthlyMoodButton);
    }
    // For example, with send_file_button absent, id is R.id.send_file_button when the block is
    // left, so getResourceName yields a name of the form <package>:id/send_file_button for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
