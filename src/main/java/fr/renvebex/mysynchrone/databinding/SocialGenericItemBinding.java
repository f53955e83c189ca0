/*
 * Wraps the social_generic_item layout, whose root is a ConstraintLayout, without any child
 * references, so the binding only gives access to that root.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.renvebex.mysynchrone.R;

public final class SocialGenericItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SocialGenericItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The only view this binding exposes.
    return rootView;
  }

  @NonNull
  public static SocialGenericItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind gets the item root, not the parent; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.social_generic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialGenericItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation bind does before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new SocialGenericItemBinding((ConstraintLayout) rootView);
  }
}
