/*
 * Binds the layout_forgot_password layout, a CardView root with six required descendants. They are
 * two TextViews named as dialog buttons, a Guideline, a Material TextInputLayout with a
 * TextInputEditText, and a label TextView. bind resolves them in declared order and returns a
 * populated binding, or throws a NullPointerException naming the first missing ID. The inflate
 * overloads create the tree and delegate to bind, and bind can also wrap a view inflated
 * elsewhere.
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

public final class LayoutForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelForgetPasswordButtonDialog;

  @NonNull
  public final TextView forgetPasswordButtonDialog;

  @NonNull
  public final Guideline forgetPasswordGuidelineDialog;

  /**
   * This is the editable TextInputEditText, and forgetPasswordInput is the separately bound
   * TextInputLayout. The two are looked up from different IDs.
   */
  @NonNull
  public final TextInputEditText forgetPasswordId;

  @NonNull
  public final TextInputLayout forgetPasswordInput;

  @NonNull
  public final TextView forgetPasswordLabel;

  /**
   * The constructor is private, so instances come only from bind, after each of the six views has
   * been found non-null.
   */
  private LayoutForgotPasswordBinding(@NonNull CardView rootView,
      @NonNull TextView cancelForgetPasswordButtonDialog,
      @NonNull TextView forgetPasswordButtonDialog,
      @NonNull Guideline forgetPasswordGuidelineDialog, @NonNull TextInputEditText forgetPasswordId,
      @NonNull TextInputLayout forgetPasswordInput, @NonNull TextView forgetPasswordLabel) {
    this.rootView = rootView;
    this.cancelForgetPasswordButtonDialog = cancelForgetPasswordButtonDialog;
    this.forgetPasswordButtonDialog = forgetPasswordButtonDialog;
    this.forgetPasswordGuidelineDialog = forgetPasswordGuidelineDialog;
    this.forgetPasswordId = forgetPasswordId;
    this.forgetPasswordInput = forgetPasswordInput;
    this.forgetPasswordLabel = forgetPasswordLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached. It is attached only
    // when attachToParent is true, and with a null parent that branch throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is cancel button, action button, guideline, edit text, input layout, label.
    // With every view present except forget_password_input, id ends as R.id.forget_password_input
    // and the label is never looked up.
    missingId: {
      id = R.id.cancel_forget_password_button_dialog;
      TextView cancelForgetPasswordButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelForgetPasswordButtonDialog == null) {
        break missingId;
      }

      id = R.id.forget_password_button_dialog;
      TextView forgetPasswordButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButtonDialog == null) {
        break missingId;
      }

      id = R.id.forget_password_guideline_dialog;
      Guideline forgetPasswordGuidelineDialog = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordGuidelineDialog == null) {
        break missingId;
      }

      id = R.id.forget_password_id;
      TextInputEditText forgetPasswordId = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordId == null) {
        break missingId;
      }

      id = R.id.forget_password_input;
      TextInputLayout forgetPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordInput == null) {
        break missingId;
      }

      id = R.id.forget_password_label;
      TextView forgetPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordLabel == null) {
        break missingId;
      }

      // The CardView cast happens only after all six lookups succeed, so a root of another type
      // fails here with a ClassCastException.
      return new LayoutForgotPasswordBinding((CardView) rootView, cancelForgetPasswordButtonDialog,
          forgetPasswordButtonDialog, forgetPasswordGuidelineDialog, forgetPasswordId,
          forgetPasswordInput, forgetPasswordLabel);
    }
    // getResourceName gives names such as fr.renvebex.mysynchrone:id/forget_password_label, which
    // concat appends to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
