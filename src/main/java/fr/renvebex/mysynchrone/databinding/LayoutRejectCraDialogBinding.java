/*
 * Binds twelve views of the layout_reject_cra_dialog layout, whose root is a CardView rather than
 * a ConstraintLayout, to public final fields. The set mixes TextViews, a Guideline, and a
 * TextInputLayout with a TextInputEditText. inflate creates the tree and passes its root to bind,
 * and bind can also be given a tree inflated elsewhere. bind resolves each ID from the root in a
 * fixed order and returns a binding only when all twelve exist; otherwise it throws with the first
 * missing ID's resource name.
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

public final class LayoutRejectCraDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as CardView, so callers can use CardView
   * methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelReturnCraButtonDialog;

  @NonNull
  public final TextView commentReturnCraHolderText;

  /**
   * A Guideline is still a view looked up by ID, so it must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final Guideline craGuidelineDialog;

  @NonNull
  public final TextView rejectCraButtonDialog;

  /**
   * returnCraComment and returnCraCommentContainer are bound separately by their own IDs; the edit
   * text is not obtained through the TextInputLayout, so both IDs must exist in the layout.
   */
  @NonNull
  public final TextInputLayout returnCraComment;

  @NonNull
  public final TextInputEditText returnCraCommentContainer;

  @NonNull
  public final TextView returnCraDialogTitle;

  @NonNull
  public final TextView returnCraLabelCommentWritten;

  @NonNull
  public final TextView returnCraLabelComments;

  @NonNull
  public final TextView textReturnCraDialog1;

  @NonNull
  public final TextView textReturnCraDialog2;

  @NonNull
  public final TextView textReturnCraDialog3;

  /**
   * Only bind calls this; nine of the twelve view parameters are TextViews, so a reordered
   * argument list would still compile while binding fields to the wrong views.
   */
  private LayoutRejectCraDialogBinding(@NonNull CardView rootView,
      @NonNull TextView cancelReturnCraButtonDialog, @NonNull TextView commentReturnCraHolderText,
      @NonNull Guideline craGuidelineDialog, @NonNull TextView rejectCraButtonDialog,
      @NonNull TextInputLayout returnCraComment,
      @NonNull TextInputEditText returnCraCommentContainer,
      @NonNull TextView returnCraDialogTitle, @NonNull TextView returnCraLabelCommentWritten,
      @NonNull TextView returnCraLabelComments, @NonNull TextView textReturnCraDialog1,
      @NonNull TextView textReturnCraDialog2, @NonNull TextView textReturnCraDialog3) {
    this.rootView = rootView;
    this.cancelReturnCraButtonDialog = cancelReturnCraButtonDialog;
    this.commentReturnCraHolderText = commentReturnCraHolderText;
    this.craGuidelineDialog = craGuidelineDialog;
    this.rejectCraButtonDialog = rejectCraButtonDialog;
    this.returnCraComment = returnCraComment;
    this.returnCraCommentContainer = returnCraCommentContainer;
    this.returnCraDialogTitle = returnCraDialogTitle;
    this.returnCraLabelCommentWritten = returnCraLabelCommentWritten;
    this.returnCraLabelComments = returnCraLabelComments;
    this.textReturnCraDialog1 = textReturnCraDialog1;
    this.textReturnCraDialog2 = textReturnCraDialog2;
    this.textReturnCraDialog3 = textReturnCraDialog3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRejectCraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the CardView root gets no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRejectCraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater's layout parameters; attaching happens in the addView
    // below, so the returned view is the CardView root, never the parent.
    View root = inflater.inflate(R.layout.layout_reject_cra_dialog, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRejectCraDialogBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ID names; for example, if return_cra_comment
      // and text_return_cra_dialog_2 are both missing, the exception names return_cra_comment.
      id = R.id.cancel_return_cra_button_dialog;
      TextView cancelReturnCraButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelReturnCraButtonDialog == null) {
        break missingId;
      }

      id = R.id.comment_return_cra_holder_text;
      TextView commentReturnCraHolderText = ViewBindings.findChildViewById(rootView, id);
      if (commentReturnCraHolderText == null) {
        break missingId;
      }

      id = R.id.cra_guideline_dialog;
      Guideline craGuidelineDialog = ViewBindings.findChildViewById(rootView, id);
      if (craGuidelineDialog == null) {
        break missingId;
      }

      id = R.id.reject_cra_button_dialog;
      TextView rejectCraButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (rejectCraButtonDialog == null) {
        break missingId;
      }

      id = R.id.return_cra_comment;
      TextInputLayout returnCraComment = ViewBindings.findChildViewById(rootView, id);
      if (returnCraComment == null) {
        break missingId;
      }

      id = R.id.return_cra_comment_container;
      TextInputEditText returnCraCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnCraCommentContainer == null) {
        break missingId;
      }

      id = R.id.return_cra_dialog_title;
      TextView returnCraDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnCraDialogTitle == null) {
        break missingId;
      }

      id = R.id.return_cra_label_comment_written;
      TextView returnCraLabelCommentWritten = ViewBindings.findChildViewById(rootView, id);
      if (returnCraLabelCommentWritten == null) {
        break missingId;
      }

      id = R.id.return_cra_label_comments;
      TextView returnCraLabelComments = ViewBindings.findChildViewById(rootView, id);
      if (returnCraLabelComments == null) {
        break missingId;
      }

      id = R.id.text_return_cra_dialog_1;
      TextView textReturnCraDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (textReturnCraDialog1 == null) {
        break missingId;
      }

      id = R.id.text_return_cra_dialog_2;
      TextView textReturnCraDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (textReturnCraDialog2 == null) {
        break missingId;
      }

      id = R.id.text_return_cra_dialog_3;
      TextView textReturnCraDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (textReturnCraDialog3 == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a CardView fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new LayoutRejectCraDialogBinding((CardView) rootView, cancelReturnCraButtonDialog,
          commentReturnCraHolderText, craGuidelineDialog, rejectCraButtonDialog, returnCraComment,
          returnCraCommentContainer, returnCraDialogTitle, returnCraLabelCommentWritten,
          returnCraLabelComments, textReturnCraDialog1, textReturnCraDialog2, textReturnCraDialog3);
    }
    // id was set just before the failing lookup, so it identifies that view; getResourceName
    // renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
