/*
 * Binds the social social item layout, whose root ConstraintLayout contains a CardView, a
 * RecyclerView, a title TextView and a plain View. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up the four children in a fixed order, stops at the first one
 * that is absent and reports its resource name in a NullPointerException.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialSocialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final RecyclerView socialCategoriesRecyclerview;

  @NonNull
  public final TextView socialSocialTitle;

  @NonNull
  public final View view;

  private SocialSocialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull RecyclerView socialCategoriesRecyclerview,
      @NonNull TextView socialSocialTitle, @NonNull View view) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.socialCategoriesRecyclerview = socialCategoriesRecyclerview;
    this.socialSocialTitle = socialSocialTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.social_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSocialItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw. id is set before each lookup,
    // so on break it still holds the id that failed: if cardView2 exists but the RecyclerView does
    // not, the message names social_categories_recyclerview.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.social_categories_recyclerview;
      RecyclerView socialCategoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (socialCategoriesRecyclerview == null) {
        break missingId;
      }

      id = R.id.social_social_title;
      TextView socialSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialSocialTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new SocialSocialItemBinding((ConstraintLayout) rootView, cardView2,
          socialCategoriesRecyclerview, socialSocialTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
