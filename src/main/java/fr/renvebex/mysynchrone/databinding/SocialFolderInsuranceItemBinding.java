/*
 * Binds the social_folder_insurance_item layout, a ConstraintLayout root with two required
 * children, cardView2 and insuranceRecyclerview. Both inflate overloads end in bind, which builds
 * an instance only when both children are found and otherwise throws a NullPointerException naming
 * the absent id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialFolderInsuranceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final RecyclerView insuranceRecyclerview;

  private SocialFolderInsuranceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull RecyclerView insuranceRecyclerview) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.insuranceRecyclerview = insuranceRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderInsuranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderInsuranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it before bind
    // runs.
    View root = inflater.inflate(R.layout.social_folder_insurance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderInsuranceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With two lookups there are two failure cases. If cardView2 is missing, id stays
    // R.id.cardView2 and insuranceRecyclerview is never looked up; otherwise a miss leaves id as
    // R.id.insurance_recyclerview.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.insurance_recyclerview;
      RecyclerView insuranceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRecyclerview == null) {
        break missingId;
      }

      // Reached only with both children found, and the cast fails if the root is not a
      // ConstraintLayout.
      return new SocialFolderInsuranceItemBinding((ConstraintLayout) rootView, cardView2,
          insuranceRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
