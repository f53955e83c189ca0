/*
 * Binds the item_absence_validation layout to typed fields: five TextViews for the title, start,
 * end, day count and the two actions, plus a guideline and a plain View strip under a
 * ConstraintLayout root. The inflate methods create the root and hand it to bind, which looks up
 * the eight children by id in a fixed order. A binding is built only when every lookup succeeds,
 * so each public field of an instance is non-null. The first missing child ends the lookup and
 * becomes a NullPointerException that names its id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemAbsenceValidationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only in its final return,
   * after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView absenceBegin;

  @NonNull
  public final TextView absenceDays;

  @NonNull
  public final TextView absenceEnd;

  @NonNull
  public final Guideline absenceGuideline;

  @NonNull
  public final View absenceStrip;

  @NonNull
  public final TextView absenceTypeTitle;

  @NonNull
  public final TextView deniedAbsenceButton;

  @NonNull
  public final TextView validateAbsenceButton;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private ItemAbsenceValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView absenceBegin, @NonNull TextView absenceDays, @NonNull TextView absenceEnd,
      @NonNull Guideline absenceGuideline, @NonNull View absenceStrip,
      @NonNull TextView absenceTypeTitle, @NonNull TextView deniedAbsenceButton,
      @NonNull TextView validateAbsenceButton) {
    this.rootView = rootView;
    this.absenceBegin = absenceBegin;
    this.absenceDays = absenceDays;
    this.absenceEnd = absenceEnd;
    this.absenceGuideline = absenceGuideline;
    this.absenceStrip = absenceStrip;
    this.absenceTypeTitle = absenceTypeTitle;
    this.deniedAbsenceButton = deniedAbsenceButton;
    this.validateAbsenceButton = validateAbsenceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbsenceValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbsenceValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root LayoutParams from it and returns the
    // item's own root, which bind needs to search.
    View root = inflater.inflate(R.layout.item_absence_validation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbsenceValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup jumps out with id holding the id of that view, so the code after the block
    // can report it.
    missingId: {
      // The lookup order sets which view is reported: if absence_end and validate_absence_button
      // are both missing, the message names absence_end.
      id = R.id.absence_begin;
      TextView absenceBegin = ViewBindings.findChildViewById(rootView, id);
      if (absenceBegin == null) {
        break missingId;
      }

      id = R.id.absence_days;
      TextView absenceDays = ViewBindings.findChildViewById(rootView, id);
      if (absenceDays == null) {
        break missingId;
      }

      id = R.id.absence_end;
      TextView absenceEnd = ViewBindings.findChildViewById(rootView, id);
      if (absenceEnd == null) {
        break missingId;
      }

      id = R.id.absence_guideline;
      Guideline absenceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (absenceGuideline == null) {
        break missingId;
      }

      id = R.id.absence_strip;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View absenceStrip = ViewBindings.findChildViewById(rootView, id);
      if (absenceStrip == null) {
        break missingId;
      }

      id = R.id.absence_type_title;
      TextView absenceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceTypeTitle == null) {
        break missingId;
      }

      id = R.id.denied_absence_button;
      TextView deniedAbsenceButton = ViewBindings.findChildViewById(rootView, id);
      if (deniedAbsenceButton == null) {
        break missingId;
      }

      id = R.id.validate_absence_button;
      TextView validateAbsenceButton = ViewBindings.findChildViewById(rootView, id);
      if (validateAbsenceButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found a view.
      return new ItemAbsenceValidationBinding((ConstraintLayout) rootView, absenceBegin,
          absenceDays, absenceEnd, absenceGuideline, absenceStrip, absenceTypeTitle,
          deniedAbsenceButton, validateAbsenceButton);
    }
    // getResourceName gives the readable package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
