/*
 * Gives typed access to the twelve child views of the validation dialog layout whose root is a
 * CardView. inflate builds the tree from the layout resource and hands it to bind. bind can also
 * be called alone on a tree that was inflated elsewhere. bind looks up each required id in turn
 * and creates the binding only once all are found; otherwise it throws with the name of the first
 * id that is missing. The fields are final and set once in the private constructor, so a binding
 * always points at the same views as the root it was made from.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class LayoutValidateCraDialogBinding implements ViewBinding {
  /**
   * The root view as given to bind, cast to CardView; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelValidateCraButtonDialog;

  @NonNull
  public final TextView commentValidationHolderText;

  @NonNull
  public final TextView commentValidationLabelHolder;

  @NonNull
  public final Guideline craGuidelineDialog;

  /**
   * Wrapper layout and edit text are separate fields found by separate ids. A layout that gives
   * only the wrapper an id fails at the edit text lookup.
   */
  @NonNull
  public final TextInputLayout craValidateComment;

  @NonNull
  public final TextInputEditText craValidateCommentContainer;

  /**
   * The three numbered text views are distinct ids and are bound in the order 1, 2, 3.
   */
  @NonNull
  public final TextView textValidationDialog1;

  @NonNull
  public final TextView textValidationDialog2;

  @NonNull
  public final TextView textValidationDialog3;

  @NonNull
  public final TextView validateCraButtonDialog;

  @NonNull
  public final TextView validationDialogTitle;

  @NonNull
  public final TextView validationLabelComments;

  private LayoutValidateCraDialogBinding(@NonNull CardView rootView,
      @NonNull TextView cancelValidateCraButtonDialog,
      @NonNull TextView commentValidationHolderText, @NonNull TextView commentValidationLabelHolder,
      @NonNull Guideline craGuidelineDialog, @NonNull TextInputLayout craValidateComment,
      @NonNull TextInputEditText craValidateCommentContainer,
      @NonNull TextView textValidationDialog1, @NonNull TextView textValidationDialog2,
      @NonNull TextView textValidationDialog3, @NonNull TextView validateCraButtonDialog,
      @NonNull TextView validationDialogTitle, @NonNull TextView validationLabelComments) {
    this.rootView = rootView;
    this.cancelValidateCraButtonDialog = cancelValidateCraButtonDialog;
    this.commentValidationHolderText = commentValidationHolderText;
    this.commentValidationLabelHolder = commentValidationLabelHolder;
    this.craGuidelineDialog = craGuidelineDialog;
    this.craValidateComment = craValidateComment;
    this.craValidateCommentContainer = craValidateCommentContainer;
    this.textValidationDialog1 = textValidationDialog1;
    this.textValidationDialog2 = textValidationDialog2;
    this.textValidationDialog3 = textValidationDialog3;
    this.validateCraButtonDialog = validateCraButtonDialog;
    this.validationDialogTitle = validationDialogTitle;
    this.validationLabelComments = validationLabelComments;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static LayoutValidateCraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout params. When attachToParent
   * is true the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutValidateCraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from returning the parent instead of the new root, so
    // bind always receives the dialog's own root.
    View root = inflater.inflate(R.layout.layout_validate_cra_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a CardView root whose subtree contains all twelve ids. Any other root type fails with
   * ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static LayoutValidateCraDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any break leaves this block early and reaches the error code after it. Only a full pass
    // through all twelve lookups reaches the return.
    missingId: {
      // Each id is stored before its lookup so the error path reports the right one. If
      // text_validation_dialog_2 is missing, the first seven views were found, id holds
      // text_validation_dialog_2, and the search stops there.
      id = R.id.cancel_validate_cra_button_dialog;
      TextView cancelValidateCraButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelValidateCraButtonDialog == null) {
        break missingId;
      }

      id = R.id.comment_validation_holder_text;
      TextView commentValidationHolderText = ViewBindings.findChildViewById(rootView, id);
      if (commentValidationHolderText == null) {
        break missingId;
      }

      id = R.id.comment_validation_label_holder;
      TextView commentValidationLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentValidationLabelHolder == null) {
        break missingId;
      }

      id = R.id.cra_guideline_dialog;
      Guideline craGuidelineDialog = ViewBindings.findChildViewById(rootView, id);
      if (craGuidelineDialog == null) {
        break missingId;
      }

      id = R.id.cra_validate_comment;
      TextInputLayout craValidateComment = ViewBindings.findChildViewById(rootView, id);
      if (craValidateComment == null) {
        break missingId;
      }

      // Lookups are typed by the variable they are assigned to, so a view with this id that is not
      // a TextInputEditText throws ClassCastException instead of breaking to the error path.
      id = R.id.cra_validate_comment_container;
      TextInputEditText craValidateCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (craValidateCommentContainer == null) {
        break missingId;
      }

      id = R.id.text_validation_dialog_1;
      TextView textValidationDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (textValidationDialog1 == null) {
        break missingId;
      }

      id = R.id.text_validation_dialog_2;
      TextView textValidationDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (textValidationDialog2 == null) {
        break missingId;
      }

      id = R.id.text_validation_dialog_3;
      TextView textValidationDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (textValidationDialog3 == null) {
        break missingId;
      }

      id = R.id.validate_cra_button_dialog;
      TextView validateCraButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (validateCraButtonDialog == null) {
        break missingId;
      }

      id = R.id.validation_dialog_title;
      TextView validationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (validationDialogTitle == null) {
        break missingId;
      }

      id = R.id.validation_label_comments;
      TextView validationLabelComments = ViewBindings.findChildViewById(rootView, id);
      if (validationLabelComments == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Most of them are
      // TextViews, so swapping two would still compile but bind the wrong views.
      return new LayoutValidateCraDialogBinding((CardView) rootView, cancelValidateCraButtonDialog,
          commentValidationHolderText, commentValidationLabelHolder, craGuidelineDialog,
          craValidateComment, craValidateCommentContainer, textValidationDialog1,
          textValidationDialog2, textValidationDialog3, validateCraButtonDialog,
          validationDialogTitle, validationLabelComments);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the id name, never as a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
