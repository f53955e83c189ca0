/*
 * Binds the two child views of the layout_no_eligible_remote layout, a TextView and an ImageView,
 * to public fields of an instance rooted at a ConstraintLayout. Both inflate overloads finish in
 * bind, which looks up no_eligible_remote and then warning_image. It returns a binding only when
 * both exist.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class LayoutNoEligibleRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noEligibleRemote;

  @NonNull
  public final ImageView warningImage;

  private LayoutNoEligibleRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noEligibleRemote, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.noEligibleRemote = noEligibleRemote;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoEligibleRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so no container supplies layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoEligibleRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching is done separately
    // below, and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_no_eligible_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoEligibleRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // no_eligible_remote is checked first, so when both views are missing the error reports
      // no_eligible_remote.
      id = R.id.no_eligible_remote;
      TextView noEligibleRemote = ViewBindings.findChildViewById(rootView, id);
      if (noEligibleRemote == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a layout whose root has another type
      // fails here with a ClassCastException even when both views were found.
      return new LayoutNoEligibleRemoteBinding((ConstraintLayout) rootView, noEligibleRemote,
          warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
