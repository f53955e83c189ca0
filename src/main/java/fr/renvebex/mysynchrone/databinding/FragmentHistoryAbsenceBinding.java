/*
 * Holds typed references to the views of the fragment_history_absence layout, so callers reach
 * them through fields instead of repeated id lookups. Instances come only from bind: it is called
 * either directly on an existing view, or through inflate, which first builds the tree from
 * R.layout.fragment_history_absence and then hands its root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names the missing resource. Once built, a binding never changes: every
 * field is final and points into the one view tree returned by getRoot().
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Implements ViewBinding so that code working with any binding can obtain the root through
 * getRoot(); the view fields are read directly, with no getters.
 */
public final class FragmentHistoryAbsenceBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView abscenceStatusRvTitle;

  @NonNull
  public final LinearLayout absenceCounterContainer;

  @NonNull
  public final TextView absenceCounterTitle;

  @NonNull
  public final View absenceDivider;

  @NonNull
  public final TextView absenceHistoryListTitle;

  @NonNull
  public final RecyclerView absenceHistoryRecyclerView;

  @NonNull
  public final TextView absenceHistoryTitle;

  /**
   * The Barrier is a ConstraintLayout helper, but it is found by id and null-checked exactly like
   * the visible children, so its id must exist in the layout too.
   */
  @NonNull
  public final Barrier barrierAbsenceLabel;

  /**
   * blank and information are declared as ImageView, so the matching layout elements must be
   * ImageView or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ImageView blank;

  @NonNull
  public final TextView cp;

  @NonNull
  public final TextView datesTitle;

  @NonNull
  public final ImageView information;

  @NonNull
  public final TextView remaindersDays;

  @NonNull
  public final TextView remaindersDaysCount;

  @NonNull
  public final TextView remaindersDaysCountTitle;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final TextView remainingDaysCount;

  @NonNull
  public final TextView remainingDaysCountRtt;

  @NonNull
  public final TextView remainingDaysCountRttTitle;

  @NonNull
  public final TextView remainingDaysCountTitle;

  @NonNull
  public final TextView remainingDaysRtt;

  @NonNull
  public final TextView rtt;

  @NonNull
  public final TextView totalTitle;

  /**
   * Private, so bind is the only way to create a binding; the arguments arrive in the same order
   * as the lookups in bind and are stored unchanged.
   */
  private FragmentHistoryAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView abscenceStatusRvTitle, @NonNull LinearLayout absenceCounterContainer,
      @NonNull TextView absenceCounterTitle, @NonNull View absenceDivider,
      @NonNull TextView absenceHistoryListTitle,
      @NonNull RecyclerView absenceHistoryRecyclerView, @NonNull TextView absenceHistoryTitle,
      @NonNull Barrier barrierAbsenceLabel, @NonNull ImageView blank, @NonNull TextView cp,
      @NonNull TextView datesTitle, @NonNull ImageView information,
      @NonNull TextView remaindersDays, @NonNull TextView remaindersDaysCount,
      @NonNull TextView remaindersDaysCountTitle, @NonNull TextView remainingDays,
      @NonNull TextView remainingDaysCount, @NonNull TextView remainingDaysCountRtt,
      @NonNull TextView remainingDaysCountRttTitle, @NonNull TextView remainingDaysCountTitle,
      @NonNull TextView remainingDaysRtt, @NonNull TextView rtt, @NonNull TextView totalTitle) {
    this.rootView = rootView;
    this.abscenceStatusRvTitle = abscenceStatusRvTitle;
    this.absenceCounterContainer = absenceCounterContainer;
    this.absenceCounterTitle = absenceCounterTitle;
    this.absenceDivider = absenceDivider;
    this.absenceHistoryListTitle = absenceHistoryListTitle;
    this.absenceHistoryRecyclerView = absenceHistoryRecyclerView;
    this.absenceHistoryTitle = absenceHistoryTitle;
    this.barrierAbsenceLabel = barrierAbsenceLabel;
    this.blank = blank;
    this.cp = cp;
    this.datesTitle = datesTitle;
    this.information = information;
    this.remaindersDays = remaindersDays;
    this.remaindersDaysCount = remaindersDaysCount;
    this.remaindersDaysCountTitle = remaindersDaysCountTitle;
    this.remainingDays = remainingDays;
    this.remainingDaysCount = remainingDaysCount;
    this.remainingDaysCountRtt = remainingDaysCountRtt;
    this.remainingDaysCountRttTitle = remainingDaysCountRttTitle;
    this.remainingDaysCountTitle = remainingDaysCountTitle;
    this.remainingDaysRtt = remainingDaysRtt;
    this.rtt = rtt;
    this.totalTitle = totalTitle;
  }

  /**
   * Returns the exact view that was passed to bind, so whatever attaches or displays this root
   * gets the tree that the fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have no parent to be resolved against and the
   * root stays detached, so the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentHistoryAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static FragmentHistoryAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's own root, which is
    // what bind needs; passing parent still lets the root's layout attributes be read against that
    // parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_history_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the exception is thrown only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from this layout; rootView must be a ConstraintLayout
   * and must contain every id looked up below, otherwise the method throws.
   */
  @NonNull
  public static FragmentHistoryAbsenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with a single
    // break, while the success path returns from inside the block, so the code after the block
    // runs only when a view is missing.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: the
      // first absent one in this sequence is named and the later ones are never checked.
      id = R.id.abscence_status_rv_title;
      TextView abscenceStatusRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (abscenceStatusRvTitle == null) {
        break missingId;
      }

      id = R.id.absence_counter_container;
      LinearLayout absenceCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (absenceCounterContainer == null) {
        break missingId;
      }

      id = R.id.absence_counter_title;
      TextView absenceCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceCounterTitle == null) {
        break missingId;
      }

      id = R.id.absence_divider;
      View absenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (absenceDivider == null) {
        break missingId;
      }

      id = R.id.absence_history_list_title;
      TextView absenceHistoryListTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceHistoryListTitle == null) {
        break missingId;
      }

      id = R.id.absence_history_recycler_view;
      // Only located here: no adapter or layout manager is set on the RecyclerView by this class.
      RecyclerView absenceHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (absenceHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.absence_history_title;
      TextView absenceHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceHistoryTitle == null) {
        break missingId;
      }

      id = R.id.barrier_absence_label;
      Barrier barrierAbsenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (barrierAbsenceLabel == null) {
        break missingId;
      }

      id = R.id.blank;
      ImageView blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.cp;
      TextView cp = ViewBindings.findChildViewById(rootView, id);
      if (cp == null) {
        break missingId;
      }

      id = R.id.dates_title;
      TextView datesTitle = ViewBindings.findChildViewById(rootView, id);
      if (datesTitle == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.remainders_days;
      TextView remaindersDays = ViewBindings.findChildViewById(rootView, id);
      if (remaindersDays == null) {
        break missingId;
      }

      id = R.id.remainders_days_count;
      TextView remaindersDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (remaindersDaysCount == null) {
        break missingId;
      }

      id = R.id.remainders_days_count_title;
      TextView remaindersDaysCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (remaindersDaysCountTitle == null) {
        break missingId;
      }

      id = R.id.remaining_days;
      TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays == null) {
        break missingId;
      }

      id = R.id.remaining_days_count;
      TextView remainingDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysCount == null) {
        break missingId;
      }

      id = R.id.remaining_days_count_rtt;
      TextView remainingDaysCountRtt = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysCountRtt == null) {
        break missingId;
      }

      id = R.id.remaining_days_count_rtt_title;
      TextView remainingDaysCountRttTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysCountRttTitle == null) {
        break missingId;
      }

      id = R.id.remaining_days_count_title;
      TextView remainingDaysCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysCountTitle == null) {
        break missingId;
      }

      id = R.id.remaining_days_rtt;
      TextView remainingDaysRtt = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysRtt == null) {
        break missingId;
      }

      id = R.id.rtt;
      TextView rtt = ViewBindings.findChildViewById(rootView, id);
      if (rtt == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. Several arguments share the
      // type TextView, so their order must match the constructor's parameters exactly, because a
      // swap would still compile.
      return new FragmentHistoryAbsenceBinding((ConstraintLayout) rootView, abscenceStatusRvTitle,
          absenceCounterContainer, absenceCounterTitle, absenceDivider, absenceHistoryListTitle,
          absenceHistoryRecyclerView, absenceHistoryTitle, barrierAbsenceLabel, blank, cp,
          datesTitle, information, remaindersDays, remaindersDaysCount, remaindersDaysCountTitle,
          remainingDays, remainingDaysCount, remainingDaysCountRtt, remainingDaysCountRttTitle,
          remainingDaysCountTitle, remainingDaysRtt, rtt, totalTitle);
    }
    // id still holds the lookup that failed. Example: if the layout lacks cp, the nine lookups
    // before it succeed, id is set to R.id.cp, the lookup returns null, the break lands here, and
    // getResourceName turns that integer into a name of the form package:id/cp for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any binding exists, rather than later when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
