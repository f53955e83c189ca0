/*
 * Binds the fragment_choose_what layout, rooted in a ConstraintLayout, into one object that
 * exposes each required view as a final typed field. The static inflate methods build the view
 * tree and always end in bind. bind walks the ids in a fixed order and records the current id
 * before each lookup. On the first missing view it leaves the labelled block, so the tail can
 * report that id in a NullPointerException. The choose_what_header view is wrapped in a nested
 * HeaderCraBinding rather than stored as a plain view.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentChooseWhatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView absence;

  @NonNull
  public final ConstraintLayout absenceMoreToSee;

  @NonNull
  public final LinearLayout absenceShortList;

  @NonNull
  public final ConstraintLayout activityMoreToSee;

  @NonNull
  public final LinearLayout activityShortList;

  /**
   * A nested binding built from the view found under R.id.choose_what_header; the header's own
   * views are reached through it.
   */
  @NonNull
  public final HeaderCraBinding chooseWhatHeader;

  @NonNull
  public final ConstraintLayout firstAbsence;

  @NonNull
  public final TextView firstAbsenceCodeTv;

  @NonNull
  public final TextView firstAbsenceTv;

  @NonNull
  public final ConstraintLayout firstActivity;

  @NonNull
  public final TextView firstActivityCodeTv;

  @NonNull
  public final TextView firstActivityTv;

  @NonNull
  public final TextView hno;

  @NonNull
  public final ConstraintLayout secondAbsence;

  @NonNull
  public final TextView secondAbsenceCodeTv;

  @NonNull
  public final TextView secondAbsenceTv;

  @NonNull
  public final ConstraintLayout secondActivity;

  @NonNull
  public final TextView secondActivityCodeTv;

  @NonNull
  public final TextView secondActivityTv;

  @NonNull
  public final LinearLayout typeFirstDisplay;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final TextView workingsDays;

  /**
   * Argument order matches the field declaration order here, and the call in bind must follow it.
   * Many parameters share the TextView or ConstraintLayout type, so a swap would compile and
   * silently wire the wrong view.
   */
  private FragmentChooseWhatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView absence,
      @NonNull ConstraintLayout absenceMoreToSee, @NonNull LinearLayout absenceShortList,
      @NonNull ConstraintLayout activityMoreToSee, @NonNull LinearLayout activityShortList,
      @NonNull HeaderCraBinding chooseWhatHeader, @NonNull ConstraintLayout firstAbsence,
      @NonNull TextView firstAbsenceCodeTv, @NonNull TextView firstAbsenceTv,
      @NonNull ConstraintLayout firstActivity, @NonNull TextView firstActivityCodeTv,
      @NonNull TextView firstActivityTv, @NonNull TextView hno,
      @NonNull ConstraintLayout secondAbsence, @NonNull TextView secondAbsenceCodeTv,
      @NonNull TextView secondAbsenceTv, @NonNull ConstraintLayout secondActivity,
      @NonNull TextView secondActivityCodeTv, @NonNull TextView secondActivityTv,
      @NonNull LinearLayout typeFirstDisplay, @NonNull RecyclerView typeRecyclerView,
      @NonNull TextView workingsDays) {
    this.rootView = rootView;
    this.absence = absence;
    this.absenceMoreToSee = absenceMoreToSee;
    this.absenceShortList = absenceShortList;
    this.activityMoreToSee = activityMoreToSee;
    this.activityShortList = activityShortList;
    this.chooseWhatHeader = chooseWhatHeader;
    this.firstAbsence = firstAbsence;
    this.firstAbsenceCodeTv = firstAbsenceCodeTv;
    this.firstAbsenceTv = firstAbsenceTv;
    this.firstActivity = firstActivity;
    this.firstActivityCodeTv = firstActivityCodeTv;
    this.firstActivityTv = firstActivityTv;
    this.hno = hno;
    this.secondAbsence = secondAbsence;
    this.secondAbsenceCodeTv = secondAbsenceCodeTv;
    this.secondAbsenceTv = secondAbsenceTv;
    this.secondActivity = secondActivity;
    this.secondActivityCodeTv = secondActivityCodeTv;
    this.secondActivityTv = secondActivityTv;
    this.typeFirstDisplay = typeFirstDisplay;
    this.typeRecyclerView = typeRecyclerView;
    this.workingsDays = workingsDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind; every field refers to a view found under it.
    return rootView;
  }

  @NonNull
  public static FragmentChooseWhatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseWhatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done by addView below, so root
    // stays the layout's top view for bind.
    View root = inflater.inflate(R.layout.fragment_choose_what, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseWhatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id when more than one is absent. For
      // example, with both hno and workings_days absent, hno is reported.
      id = R.id.absence;
      TextView absence = ViewBindings.findChildViewById(rootView, id);
      if (absence == null) {
        break missingId;
      }

      id = R.id.absence_more_to_see;
      ConstraintLayout absenceMoreToSee = ViewBindings.findChildViewById(rootView, id);
      if (absenceMoreToSee == null) {
        break missingId;
      }

      id = R.id.absence_short_list;
      // Each typed local relies on the generic return of findChildViewById. A view of the wrong
      // class under the id fails with ClassCastException rather than taking the missing-id path.
      LinearLayout absenceShortList = ViewBindings.findChildViewById(rootView, id);
      if (absenceShortList == null) {
        break missingId;
      }

      id = R.id.activity_more_to_see;
      ConstraintLayout activityMoreToSee = ViewBindings.findChildViewById(rootView, id);
      if (activityMoreToSee == null) {
        break missingId;
      }

      id = R.id.activity_short_list;
      LinearLayout activityShortList = ViewBindings.findChildViewById(rootView, id);
      if (activityShortList == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by HeaderCraBinding.bind.
      id = R.id.choose_what_header;
      View chooseWhatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chooseWhatHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even when a later view turns out
      // to be missing and the method then throws.
      HeaderCraBinding binding_chooseWhatHeader = HeaderCraBinding.bind(chooseWhatHeader);

      // The first and second absence and activity containers and their ...CodeTv and ...Tv views
      // are each looked up from rootView under their own ids, and every one of them must be found.
      id = R.id.first_absence;
      ConstraintLayout firstAbsence = ViewBindings.findChildViewById(rootView, id);
      if (firstAbsence == null) {
        break missingId;
      }

      id = R.id.first_absence_code_tv;
      TextView firstAbsenceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstAbsenceCodeTv == null) {
        break missingId;
      }

      id = R.id.first_absence_tv;
      TextView firstAbsenceTv = ViewBindings.findChildViewById(rootView, id);
      if (firstAbsenceTv == null) {
        break missingId;
      }

      id = R.id.first_activity;
      ConstraintLayout firstActivity = ViewBindings.findChildViewById(rootView, id);
      if (firstActivity == null) {
        break missingId;
      }

      id = R.id.first_activity_code_tv;
      TextView firstActivityCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstActivityCodeTv == null) {
        break missingId;
      }

      id = R.id.first_activity_tv;
      TextView firstActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (firstActivityTv == null) {
        break missingId;
      }

      id = R.id.hno;
      TextView hno = ViewBindings.findChildViewById(rootView, id);
      if (hno == null) {
        break missingId;
      }

      id = R.id.second_absence;
      ConstraintLayout secondAbsence = ViewBindings.findChildViewById(rootView, id);
      if (secondAbsence == null) {
        break missingId;
      }

      id = R.id.second_absence_code_tv;
      TextView secondAbsenceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (secondAbsenceCodeTv == null) {
        break missingId;
      }

      id = R.id.second_absence_tv;
      TextView secondAbsenceTv = ViewBindings.findChildViewById(rootView, id);
      if (secondAbsenceTv == null) {
        break missingId;
      }

      id = R.id.second_activity;
      ConstraintLayout secondActivity = ViewBindings.findChildViewById(rootView, id);
      if (secondActivity == null) {
        break missingId;
      }

      id = R.id.second_activity_code_tv;
      TextView secondActivityCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (secondActivityCodeTv == null) {
        break missingId;
      }

      id = R.id.second_activity_tv;
      TextView secondActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (secondActivityTv == null) {
        break missingId;
      }

      id = R.id.type_first_display;
      LinearLayout typeFirstDisplay = ViewBindings.findChildViewById(rootView, id);
      if (typeFirstDisplay == null) {
        break missingId;
      }

      // typeRecyclerView is only checked for presence; no adapter or layout manager is set here.
      id = R.id.type_recycler_view;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = R.id.workings_days;
      TextView workingsDays = ViewBindings.findChildViewById(rootView, id);
      if (workingsDays == null) {
        break missingId;
      }

      // Reached only if all lookups passed. Casting rootView to ConstraintLayout throws
      // ClassCastException for a root of a different type.
      return new FragmentChooseWhatBinding((ConstraintLayout) rootView, absence, absenceMoreToSee,
          absenceShortList, activityMoreToSee, activityShortList, binding_chooseWhatHeader,
          firstAbsence, firstAbsenceCodeTv, firstAbsenceTv, firstActivity, firstActivityCodeTv,
          firstActivityTv, hno, secondAbsence, secondAbsenceCodeTv, secondAbsenceTv, secondActivity,
          secondActivityCodeTv, secondActivityTv, typeFirstDisplay, typeRecyclerView, workingsDays);
    }
    // For example, if type_recycler_view is absent, id holds R.id.type_recycler_view at the break,
    // and the message ends with its full resource name, in the form
    // <package>:id/type_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
