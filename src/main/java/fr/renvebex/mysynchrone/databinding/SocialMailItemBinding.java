/*
 * Wraps the social mail item layout so callers reach its root ConstraintLayout and email TextView
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which can
 * also be called on a view inflated elsewhere. bind checks for the email child before building the
 * object, so a holder never carries a null field.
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

public final class SocialMailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  private SocialMailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.social_mail_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMailItemBinding bind(@NonNull View rootView) {
    TextView email = ViewBindings.findChildViewById(rootView, R.id.email);
    if (email == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.email)));
    }

    return new SocialMailItemBinding((ConstraintLayout) rootView, email);
  }
}
