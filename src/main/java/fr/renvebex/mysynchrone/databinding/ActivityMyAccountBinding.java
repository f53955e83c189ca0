/*
 * Inflates the account screen layout, or binds an existing one, and keeps final references to
 * fifteen child views: four text fields, two buttons, two progress bars, three text views, two
 * justified text views and two nested ConstraintLayouts. Both inflate overloads end in bind. bind
 * looks up the ids in alphabetical order and throws on the first one absent, so when several are
 * missing the message names the one that comes first. For example, with both newPassword and
 * actualPassword gone, the message reports actualPassword. The root must be a ConstraintLayout.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.renvebex.mysynchrone.R;
import fr.renvebex.mysynchrone.utils.JustifyTextView;

/**
 * Unlike the login binding, no public field repeats the root. The root is reached only through
 * getRoot.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText actualPassword;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView changePasswordActivityTitle;

  @NonNull
  public final MaterialButton changePasswordButton;

  /**
   * This is a nested ConstraintLayout found by id, so it is a different object from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout changePasswordView;

  @NonNull
  public final TextView changePersonalEmail;

  @NonNull
  public final ConstraintLayout changePersonalEmailCard;

  /**
   * There are two separate progress bars, this one and passwordProgressBar. Each must exist under
   * its own id.
   */
  @NonNull
  public final ProgressBar emailProgressBar;

  @NonNull
  public final JustifyTextView justifyTextView;

  @NonNull
  public final JustifyTextView justifyTextView2;

  @NonNull
  public final EditText newEmailAddress;

  @NonNull
  public final MaterialButton newEmailButton;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText newPasswordConfirm;

  @NonNull
  public final ProgressBar passwordProgressBar;

  /**
   * The arguments are positional. Four parameters are EditText, three are TextView, and two each
   * are MaterialButton, ConstraintLayout, ProgressBar and JustifyTextView. Swapping two of the
   * same type in bind would still compile but would bind views to the wrong fields.
   */
  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText actualPassword, @NonNull TextView changePassword,
      @NonNull TextView changePasswordActivityTitle, @NonNull MaterialButton changePasswordButton,
      @NonNull ConstraintLayout changePasswordView, @NonNull TextView changePersonalEmail,
      @NonNull ConstraintLayout changePersonalEmailCard, @NonNull ProgressBar emailProgressBar,
      @NonNull JustifyTextView justifyTextView, @NonNull JustifyTextView justifyTextView2,
      @NonNull EditText newEmailAddress, @NonNull MaterialButton newEmailButton,
      @NonNull EditText newPassword, @NonNull EditText newPasswordConfirm,
      @NonNull ProgressBar passwordProgressBar) {
    this.rootView = rootView;
    this.actualPassword = actualPassword;
    this.changePassword = changePassword;
    this.changePasswordActivityTitle = changePasswordActivityTitle;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordView = changePasswordView;
    this.changePersonalEmail = changePersonalEmail;
    this.changePersonalEmailCard = changePersonalEmailCard;
    this.emailProgressBar = emailProgressBar;
    this.justifyTextView = justifyTextView;
    this.justifyTextView2 = justifyTextView2;
    this.newEmailAddress = newEmailAddress;
    this.newEmailButton = newEmailButton;
    this.newPassword = newPassword;
    this.newPasswordConfirm = newPasswordConfirm;
    this.passwordProgressBar = passwordProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's top view and not the parent.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the whole subtree below the root, not just its direct children.
      // Fields inside the two nested layouts are therefore found from the root as well.
      id = R.id.actualPassword;
      EditText actualPassword = ViewBindings.findChildViewById(rootView, id);
      if (actualPassword == null) {
        break missingId;
      }

      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changePasswordActivityTitle;
      TextView changePasswordActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordActivityTitle == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordView;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment, not the missing-view error.
      ConstraintLayout changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }

      id = R.id.changePersonalEmail;
      TextView changePersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (changePersonalEmail == null) {
        break missingId;
      }

      id = R.id.changePersonalEmailCard;
      ConstraintLayout changePersonalEmailCard = ViewBindings.findChildViewById(rootView, id);
      if (changePersonalEmailCard == null) {
        break missingId;
      }

      id = R.id.emailProgressBar;
      ProgressBar emailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emailProgressBar == null) {
        break missingId;
      }

      id = R.id.justifyTextView;
      JustifyTextView justifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (justifyTextView == null) {
        break missingId;
      }

      id = R.id.justifyTextView2;
      JustifyTextView justifyTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (justifyTextView2 == null) {
        break missingId;
      }

      id = R.id.newEmailAddress;
      EditText newEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (newEmailAddress == null) {
        break missingId;
      }

      id = R.id.newEmailButton;
      MaterialButton newEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (newEmailButton == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirm;
      EditText newPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordProgressBar;
      ProgressBar passwordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordProgressBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast of the root is the last check,
      // and it throws ClassCastException if the root has another type.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, actualPassword,
          changePassword, changePasswordActivityTitle, changePasswordButton, changePasswordView,
          changePersonalEmail, changePersonalEmailCard, emailProgressBar, justifyTextView,
          justifyTextView2, newEmailAddress, newEmailButton, newPassword, newPasswordConfirm,
          passwordProgressBar);
    }
    // id still holds the lookup that returned null. For example, a missing newEmailButton gives a
    // name ending in id/newEmailButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
