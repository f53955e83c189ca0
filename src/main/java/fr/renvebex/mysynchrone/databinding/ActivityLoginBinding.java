/*
 * Inflates the login screen layout, or binds an existing view tree of it, and keeps typed
 * references to twelve child views and to the root. Both inflate overloads end in bind. bind looks
 * up each required child by id in a fixed, alphabetical order and throws on the first one that is
 * absent, so a binding that is returned has every field set. The root must be a CoordinatorLayout,
 * and it is held twice: privately for getRoot and publicly as loginView.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

/**
 * Only bind can build an instance, because the constructor is private. All fields are final, so
 * the references stay fixed for the life of the binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbLoginRememberMe;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final ImageView ivLoginBackground;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout loginRememberMe;

  /**
   * This holds the root itself, not a child. findChildViewById skips the view it is called on, so
   * bind fills this field by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout loginView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView version;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox cbLoginRememberMe, @NonNull MaterialButton connectButton,
      @NonNull TextView error, @NonNull TextInputEditText etLoginPassword,
      @NonNull EditText etLoginUsername, @NonNull TextView forgotPasswordLink,
      @NonNull ImageView ivLoginBackground, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout loginRememberMe, @NonNull CoordinatorLayout loginView,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPassword,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.cbLoginRememberMe = cbLoginRememberMe;
    this.connectButton = connectButton;
    this.error = error;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUsername = etLoginUsername;
    this.forgotPasswordLink = forgotPasswordLink;
    this.ivLoginBackground = ivLoginBackground;
    this.ivLoginLogo = ivLoginLogo;
    this.loginRememberMe = loginRememberMe;
    this.loginView = loginView;
    this.progressBar = progressBar;
    this.tilPassword = tilPassword;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top view of the inflated or bound layout, for example to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, inflate would return the
    // parent rather than the layout's own top view, and bind would then search the wrong tree. The
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_login_remember_me;
      CheckBox cbLoginRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginRememberMe == null) {
        break missingId;
      }

      // For example, if only connect_button is absent: the check box lookup succeeds, id becomes
      // R.id.connect_button, this lookup returns null, and the break below carries that id to the
      // error message.
      id = R.id.connect_button;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      TextInputEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.forgot_password_link;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.iv_login_background;
      ImageView ivLoginBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBackground == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.login_remember_me;
      LinearLayout loginRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMe == null) {
        break missingId;
      }

      // This cast runs only after the nine lookups above succeed. If the root is not a
      // CoordinatorLayout, the failure is a ClassCastException here, not the missing-view message.
      CoordinatorLayout loginView = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and loginView end up as one
      // object.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, cbLoginRememberMe,
          connectButton, error, etLoginPassword, etLoginUsername, forgotPasswordLink,
          ivLoginBackground, ivLoginLogo, loginRememberMe, loginView, progressBar, tilPassword,
          version);
    }
    // Control gets here only through a break, with id still holding the lookup that returned null.
    // getResourceName gives the full form, such as fr.renvebex.mysynchrone:id/connect_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
