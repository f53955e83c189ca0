/*
 * Binds the layout_denied_absence_dialog layout, whose root is a CardView, and exposes ten of its
 * descendants as public final fields. These are a Material TextInputLayout and TextInputEditText,
 * several TextViews, a Guideline and a nested ConstraintLayout. The inflate overloads only create
 * the view tree and delegate to bind. bind looks up all ten by ID in the declared order and builds
 * the binding only when every one is found. The first missing view stops the lookup and is
 * reported in a NullPointerException.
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

public final class LayoutDeniedAbsenceDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is typed as TextInputLayout, while the editable text field is the separately bound
   * absenceDeniedCommentContainer, a TextInputEditText.
   */
  @NonNull
  public final TextInputLayout absenceDeniedComment;

  @NonNull
  public final TextInputEditText absenceDeniedCommentContainer;

  @NonNull
  public final TextView absenceDeniedDescription;

  @NonNull
  public final TextView absenceDeniedHeader;

  /**
   * A Guideline is a ConstraintLayout positioning helper. It is bound like any other child, so
   * removing it from the layout makes bind fail even though it draws nothing.
   */
  @NonNull
  public final Guideline absenceGuidelineDialog;

  @NonNull
  public final TextView cancelDeniedAbsenceButtonDialog;

  @NonNull
  public final TextView deniedAbsenceButtonDialog;

  /**
   * This field is typed as ConstraintLayout rather than TextView, unlike the similarly named
   * absenceDeniedHeader. The two fields are bound from different IDs.
   */
  @NonNull
  public final ConstraintLayout deniedAbsenceHeader;

  @NonNull
  public final TextView managedDeniedName;

  @NonNull
  public final TextView managerDeniedName;

  private LayoutDeniedAbsenceDialogBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout absenceDeniedComment,
      @NonNull TextInputEditText absenceDeniedCommentContainer,
      @NonNull TextView absenceDeniedDescription, @NonNull TextView absenceDeniedHeader,
      @NonNull Guideline absenceGuidelineDialog,
      @NonNull TextView cancelDeniedAbsenceButtonDialog,
      @NonNull TextView deniedAbsenceButtonDialog,
      @NonNull ConstraintLayout deniedAbsenceHeader, @NonNull TextView managedDeniedName,
      @NonNull TextView managerDeniedName) {
    this.rootView = rootView;
    this.absenceDeniedComment = absenceDeniedComment;
    this.absenceDeniedCommentContainer = absenceDeniedCommentContainer;
    this.absenceDeniedDescription = absenceDeniedDescription;
    this.absenceDeniedHeader = absenceDeniedHeader;
    this.absenceGuidelineDialog = absenceGuidelineDialog;
    this.cancelDeniedAbsenceButtonDialog = cancelDeniedAbsenceButtonDialog;
    this.deniedAbsenceButtonDialog = deniedAbsenceButtonDialog;
    this.deniedAbsenceHeader = deniedAbsenceHeader;
    this.managedDeniedName = managedDeniedName;
    this.managerDeniedName = managerDeniedName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeniedAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeniedAbsenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached. Attaching happens
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_denied_absence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeniedAbsenceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. Only the first missing
    // view in this order is reported, and the views after it are never checked.
    missingId: {
      id = R.id.absence_denied_comment;
      TextInputLayout absenceDeniedComment = ViewBindings.findChildViewById(rootView, id);
      if (absenceDeniedComment == null) {
        break missingId;
      }

      id = R.id.absence_denied_comment_container;
      // findChildViewById returns whatever view has the ID, and the assignment casts it. A view of
      // another type under this ID throws a ClassCastException instead of reaching the null check.
      TextInputEditText absenceDeniedCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (absenceDeniedCommentContainer == null) {
        break missingId;
      }

      id = R.id.absence_denied_description;
      TextView absenceDeniedDescription = ViewBindings.findChildViewById(rootView, id);
      if (absenceDeniedDescription == null) {
        break missingId;
      }

      id = R.id.absence_denied_header;
      TextView absenceDeniedHeader = ViewBindings.findChildViewById(rootView, id);
      if (absenceDeniedHeader == null) {
        break missingId;
      }

      id = R.id.absence_guideline_dialog;
      Guideline absenceGuidelineDialog = ViewBindings.findChildViewById(rootView, id);
      if (absenceGuidelineDialog == null) {
        break missingId;
      }

      id = R.id.cancel_denied_absence_button_dialog;
      TextView cancelDeniedAbsenceButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeniedAbsenceButtonDialog == null) {
        break missingId;
      }

      id = R.id.denied_absence_button_dialog;
      TextView deniedAbsenceButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (deniedAbsenceButtonDialog == null) {
        break missingId;
      }

      id = R.id.denied_absence_header;
      ConstraintLayout deniedAbsenceHeader = ViewBindings.findChildViewById(rootView, id);
      if (deniedAbsenceHeader == null) {
        break missingId;
      }

      id = R.id.managed_denied_name;
      TextView managedDeniedName = ViewBindings.findChildViewById(rootView, id);
      if (managedDeniedName == null) {
        break missingId;
      }

      id = R.id.manager_denied_name;
      TextView managerDeniedName = ViewBindings.findChildViewById(rootView, id);
      if (managerDeniedName == null) {
        break missingId;
      }

      // The CardView cast runs only after all ten children are found. A layout with a different
      // root type gets past every lookup and fails here with a ClassCastException.
      return new LayoutDeniedAbsenceDialogBinding((CardView) rootView, absenceDeniedComment,
          absenceDeniedCommentContainer, absenceDeniedDescription, absenceDeniedHeader,
          absenceGuidelineDialog, cancelDeniedAbsenceButtonDialog, deniedAbsenceButtonDialog,
          deniedAbsenceHeader, managedDeniedName, managerDeniedName);
    }
    // getResourceName gives the package:type/entry form. A missing comment field therefore yields
    // the message Missing required view with ID:
    // fr.renvebex.mysynchrone:id/absence_denied_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
