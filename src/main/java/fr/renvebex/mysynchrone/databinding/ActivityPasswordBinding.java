/*
 * Inflates the password screen layout, or binds an existing one, and keeps final references to two
 * text fields, a button, an error text, a progress bar and two images. It also exposes the
 * CoordinatorLayout root a second time as passwordView. Both inflate overloads end in bind. bind
 * looks up each child id in a fixed order, casts the root in between, and throws on the first
 * missing view, so a returned binding has no empty field.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.renvebex.mysynchrone.R;

/**
 * Only bind creates instances, through the private constructor, and every field is final.
 */
public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText firstPassword;

  @NonNull
  public final ImageView ivPasswordBackground;

  @NonNull
  public final ImageView ivPasswordLogo;

  @NonNull
  public final MaterialButton newPasswordButton;

  @NonNull
  public final TextView passwordErrorDisplay;

  @NonNull
  public final ProgressBar passwordProgressBar;

  /**
   * This is the root itself, the same object getRoot returns. findChildViewById does not match the
   * view it searches from, so bind fills this field with a cast.
   */
  @NonNull
  public final CoordinatorLayout passwordView;

  @NonNull
  public final EditText secondPassword;

  /**
   * The constructor trusts bind's checks and validates nothing. firstPassword and secondPassword
   * share a type, so the argument order in bind is what keeps them apart.
   */
  private ActivityPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText firstPassword, @NonNull ImageView ivPasswordBackground,
      @NonNull ImageView ivPasswordLogo, @NonNull MaterialButton newPasswordButton,
      @NonNull TextView passwordErrorDisplay, @NonNull ProgressBar passwordProgressBar,
      @NonNull CoordinatorLayout passwordView, @NonNull EditText secondPassword) {
    this.rootView = rootView;
    this.firstPassword = firstPassword;
    this.ivPasswordBackground = ivPasswordBackground;
    this.ivPasswordLogo = ivPasswordLogo;
    this.newPasswordButton = newPasswordButton;
    this.passwordErrorDisplay = passwordErrorDisplay;
    this.passwordProgressBar = passwordProgressBar;
    this.passwordView = passwordView;
    this.secondPassword = secondPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned root is this layout's top view. A parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.first_password;
      EditText firstPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_background;
      ImageView ivPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordBackground == null) {
        break missingId;
      }

      id = R.id.iv_password_logo;
      ImageView ivPasswordLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordLogo == null) {
        break missingId;
      }

      id = R.id.new_password_button;
      MaterialButton newPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_error_display;
      TextView passwordErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorDisplay == null) {
        break missingId;
      }

      id = R.id.password_progressBar;
      ProgressBar passwordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordProgressBar == null) {
        break missingId;
      }

      // The cast comes after six successful lookups and before the last one. A root of another
      // type fails here with ClassCastException, even if second_password is also missing.
      CoordinatorLayout passwordView = (CoordinatorLayout) rootView;

      // This is the only lookup after the root cast, so a missing second_password is reported only
      // when the root is a CoordinatorLayout.
      id = R.id.second_password;
      EditText secondPassword = ViewBindings.findChildViewById(rootView, id);
      if (secondPassword == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and passwordView are one object.
      return new ActivityPasswordBinding((CoordinatorLayout) rootView, firstPassword,
          ivPasswordBackground, ivPasswordLogo, newPasswordButton, passwordErrorDisplay,
          passwordProgressBar, passwordView, secondPassword);
    }
    // A break leaves id set to the failed lookup. For example, a missing first_password is
    // reported as a name ending in id/first_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
