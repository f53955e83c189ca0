/*
 * Holds typed references to the four TextViews of the expire_password_dialog layout, under a
 * ConstraintLayout root. Callers get an instance only through inflate or bind. bind confirms that
 * each of the four ids is present before constructing, so every field is non-null.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ExpirePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goToMyAccountActivityButton;

  @NonNull
  public final TextView passwordExpireTv;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tv6;

  private ExpirePasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goToMyAccountActivityButton, @NonNull TextView passwordExpireTv,
      @NonNull TextView textView5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.goToMyAccountActivityButton = goToMyAccountActivityButton;
    this.passwordExpireTv = passwordExpireTv;
    this.textView5 = textView5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, as addView is called on it unchecked.
   */
  @NonNull
  public static ExpirePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the dialog root itself rather than the parent
    // passed in.
    View root = inflater.inflate(R.layout.expire_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is goToMyAccountActivityButton, passwordExpireTv, textView5, tv6. These ids keep
   * the layout's own mixed-case names, and a missing one is reported by that name.
   */
  @NonNull
  public static ExpirePasswordDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.goToMyAccountActivityButton;
      TextView goToMyAccountActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMyAccountActivityButton == null) {
        break missingId;
      }

      id = R.id.passwordExpireTv;
      TextView passwordExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordExpireTv == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // The cast happens after the four lookups, so a non-ConstraintLayout root raises
      // ClassCastException rather than the missing-view error.
      return new ExpirePasswordDialogBinding((ConstraintLayout) rootView,
          goToMyAccountActivityButton, passwordExpireTv, textView5, tv6);
    }
    // id is the one assigned right before the failing lookup, for example R.id.tv6 if only that
    // view is absent, giving a message ending in id/tv6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
