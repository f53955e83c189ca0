/*
 * Binds the social_category_item layout, a ConstraintLayout root with four required children:
 * cardView2, socialCategoryTitle, socialFoldersRecyclerview and view. inflate builds the tree and
 * hands its root to bind, which confirms each child before calling the private constructor, so
 * every field of a returned instance is non-null.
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

public final class SocialCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView socialCategoryTitle;

  @NonNull
  public final RecyclerView socialFoldersRecyclerview;

  @NonNull
  public final View view;

  private SocialCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull TextView socialCategoryTitle,
      @NonNull RecyclerView socialFoldersRecyclerview, @NonNull View view) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.socialCategoryTitle = socialCategoryTitle;
    this.socialFoldersRecyclerview = socialFoldersRecyclerview;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters and is never attached there.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.social_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that the exception after the block can name the miss.
    // For example, if cardView2 and socialCategoryTitle are present but socialFoldersRecyclerview
    // is not, id stays R.id.social_folders_recyclerview and view is never looked up.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.social_category_title;
      TextView socialCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialCategoryTitle == null) {
        break missingId;
      }

      id = R.id.social_folders_recyclerview;
      RecyclerView socialFoldersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (socialFoldersRecyclerview == null) {
        break missingId;
      }

      // view is looked up as a plain View, so any class of view carrying this id satisfies the
      // check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new SocialCategoryItemBinding((ConstraintLayout) rootView, cardView2,
          socialCategoryTitle, socialFoldersRecyclerview, view);
    }
    // Translates the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
