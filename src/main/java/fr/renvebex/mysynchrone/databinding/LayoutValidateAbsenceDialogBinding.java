/*
 * Gives typed access to the views of the absence validation dialog layout, so callers don't have
 * to look them up by id themselves. The caller either gets an instance from inflate, which builds
 * the view tree from the layout and passes it to bind, or calls bind on a tree that already
 * exists. bind finds all ten child views in a fixed order and builds the object only once every
 * one is found. Because of that, each public field is non-null for the life of the binding. The
 * object holds no other state, and its fields point into the tree returned by getRoot.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class LayoutValidateAbsenceDialogBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view given to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline absenceGuidelineDialog;

  /**
   * The text input wrapper and the edit text below it are found separately by their own ids, so
   * the layout must give each of them an id.
   */
  @NonNull
  public final TextInputLayout absenceValidateComment;

  @NonNull
  public final TextInputEditText absenceValidateCommentContainer;

  @NonNull
  public final TextView absenceValidateDescription;

  @NonNull
  public final TextView absenceValidateHeader;

  @NonNull
  public final TextView cancelValidateAbsenceButtonDialog;

  @NonNull
  public final TextView managedValidateName;

  @NonNull
  public final TextView managerValidateName;

  @NonNull
  public final TextView validateAbsenceButtonDialog;

  @NonNull
  public final ConstraintLayout validateAbsenceHeader;

  private LayoutValidateAbsenceDialogBinding(@NonNull CardView rootView,
      @NonNull Guideline absenceGuidelineDialog, @NonNull TextInputLayout absenceValidateComment,
      @NonNull TextInputEditText absenceValidateCommentContainer,
      @NonNull TextView absenceValidateDescription, @NonNull TextView absenceValidateHeader,
      @NonNull TextView cancelValidateAbsenceButtonDialog, @NonNull TextView managedValidateName,
      @NonNull TextView managerValidateName, @NonNull TextView validateAbsenceButtonDialog,
      @NonNull ConstraintLayout validateAbsenceHeader) {
    this.rootView = rootView;
    this.absenceGuidelineDialog = absenceGuidelineDialog;
    this.absenceValidateComment = absenceValidateComment;
    this.absenceValidateCommentContainer = absenceValidateCommentContainer;
    this.absenceValidateDescription = absenceValidateDescription;
    this.absenceValidateHeader = absenceValidateHeader;
    this.cancelValidateAbsenceButtonDialog = cancelValidateAbsenceButtonDialog;
    this.managedValidateName = managedValidateName;
    this.managerValidateName = managerValidateName;
    this.validateAbsenceButtonDialog = validateAbsenceButtonDialog;
    this.validateAbsenceHeader = validateAbsenceHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root gets no layout params from any
   * container.
   */
  @NonNull
  public static LayoutValidateAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so layout params can be resolved, and the inflater is
   * always told not to attach. Attaching is done afterwards with addView when asked, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutValidateAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_validate_absence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CardView whose descendants carry every required id. A root of
   * another type passes all the lookups and then throws ClassCastException at the cast in the
   * return.
   */
  @NonNull
  public static LayoutValidateAbsenceDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Labelled block: a break skips the return and falls through to the error path below, with id
    // still holding the id that was not found.
    missingId: {
      // id is set before each lookup so the error path can name the one that failed. For example,
      // if the guideline is found but absence_validate_comment is not, id holds that second id
      // when the break happens.
      id = R.id.absence_guideline_dialog;
      Guideline absenceGuidelineDialog = ViewBindings.findChildViewById(rootView, id);
      if (absenceGuidelineDialog == null) {
        break missingId;
      }

      id = R.id.absence_validate_comment;
      TextInputLayout absenceValidateComment = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateComment == null) {
        break missingId;
      }

      id = R.id.absence_validate_comment_container;
      TextInputEditText absenceValidateCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateCommentContainer == null) {
        break missingId;
      }

      id = R.id.absence_validate_description;
      TextView absenceValidateDescription = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateDescription == null) {
        break missingId;
      }

      id = R.id.absence_validate_header;
      TextView absenceValidateHeader = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateHeader == null) {
        break missingId;
      }

      id = R.id.cancel_validate_absence_button_dialog;
      TextView cancelValidateAbsenceButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelValidateAbsenceButtonDialog == null) {
        break missingId;
      }

      id = R.id.managed_validate_name;
      TextView managedValidateName = ViewBindings.findChildViewById(rootView, id);
      if (managedValidateName == null) {
        break missingId;
      }

      id = R.id.manager_validate_name;
      TextView managerValidateName = ViewBindings.findChildViewById(rootView, id);
      if (managerValidateName == null) {
        break missingId;
      }

      id = R.id.validate_absence_button_dialog;
      TextView validateAbsenceButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (validateAbsenceButtonDialog == null) {
        break missingId;
      }

      id = R.id.validate_absence_header;
      ConstraintLayout validateAbsenceHeader = ViewBindings.findChildViewById(rootView, id);
      if (validateAbsenceHeader == null) {
        break missingId;
      }

      return new LayoutValidateAbsenceDialogBinding((CardView) rootView, absenceGuidelineDialog,
          absenceValidateComment, absenceValidateCommentContainer, absenceValidateDescription,
          absenceValidateHeader, cancelValidateAbsenceButtonDialog, managedValidateName,
          managerValidateName, validateAbsenceButtonDialog, validateAbsenceHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws here instead of leaving a null field, so a binding that exists always
    // has all of its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
