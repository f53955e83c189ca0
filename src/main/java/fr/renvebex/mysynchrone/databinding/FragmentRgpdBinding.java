/*
 * Wraps the fragment_rgpd layout, whose root is a ScrollView and which exposes no child views, so
 * binding only stores that root and getRoot returns it.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.renvebex.mysynchrone.R;

public final class FragmentRgpdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentRgpdBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgpdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.fragment_rgpd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgpdBinding bind(@NonNull View rootView) {
    // A null can still arrive despite the annotation, and a cast of null would pass, so this check
    // keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ScrollView.
    return new FragmentRgpdBinding((ScrollView) rootView);
  }
}
