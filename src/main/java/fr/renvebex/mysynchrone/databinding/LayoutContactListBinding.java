/*
 * Wraps the layout_contact_list layout and exposes only its ConstraintLayout root through getRoot,
 * because the binding holds no child views. Inflation inflates the tree detached, adds it to
 * parent only when asked, then calls bind.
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

public final class LayoutContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutContactListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactListBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast below, because casting null succeeds.
    // The result would be a binding whose getRoot returns null despite its @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutContactListBinding((ConstraintLayout) rootView);
  }
}
