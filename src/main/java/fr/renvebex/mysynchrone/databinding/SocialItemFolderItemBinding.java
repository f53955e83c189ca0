/*
 * Binds the social_item_folder_item layout: a ConstraintLayout root holding a separator view, a
 * RecyclerView, a chevron image and a title text view. The inflate overloads create the tree and
 * hand it to bind, which finds the four children in a fixed order and uses the root itself for
 * parentSocialFolder, then builds the binding only if all are present. Because parentSocialFolder
 * and the root are one object, anything set on one through either reference applies to the other.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * a recyclerView with a title and a chevron
 * <p>
 * the chevron make it expands or not
 */
public final class SocialItemFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup in bind.
   */
  @NonNull
  public final View grayFolderSeparator;

  @NonNull
  public final RecyclerView itemInFolderRv;

  /**
   * Chevron parent
   */
  @NonNull
  public final ConstraintLayout parentSocialFolder;

  /**
   * an icon that expands or not our dropdownRecyclerView
   */
  @NonNull
  public final ImageView socialFolderChevron;

  @NonNull
  public final TextView socialFolderTitle;

  /**
   * Private so instances come only from bind, which supplies the same root for both rootView and
   * parentSocialFolder.
   */
  private SocialItemFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grayFolderSeparator, @NonNull RecyclerView itemInFolderRv,
      @NonNull ConstraintLayout parentSocialFolder, @NonNull ImageView socialFolderChevron,
      @NonNull TextView socialFolderTitle) {
    this.rootView = rootView;
    this.grayFolderSeparator = grayFolderSeparator;
    this.itemInFolderRv = itemInFolderRv;
    this.parentSocialFolder = parentSocialFolder;
    this.socialFolderChevron = socialFolderChevron;
    this.socialFolderTitle = socialFolderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's declared layout params are ignored until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, because attaching through the inflater would return the
    // parent instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.social_item_folder_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemFolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing child; later
    // lookups are skipped.
    missingId: {
      id = R.id.gray_folder_separator;
      View grayFolderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (grayFolderSeparator == null) {
        break missingId;
      }

      id = R.id.item_in_folder_rv;
      RecyclerView itemInFolderRv = ViewBindings.findChildViewById(rootView, id);
      if (itemInFolderRv == null) {
        break missingId;
      }

      // The root itself is used here without a lookup, so this step can never break out, and
      // parentSocialFolder always refers to the same ConstraintLayout that getRoot returns.
      ConstraintLayout parentSocialFolder = (ConstraintLayout) rootView;

      id = R.id.social_folder_chevron;
      ImageView socialFolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (socialFolderChevron == null) {
        break missingId;
      }

      id = R.id.social_folder_title;
      TextView socialFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialFolderTitle == null) {
        break missingId;
      }

      // Reached only after all four child lookups succeed; the cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new SocialItemFolderItemBinding((ConstraintLayout) rootView, grayFolderSeparator,
          itemInFolderRv, parentSocialFolder, socialFolderChevron, socialFolderTitle);
    }
    // Example: a tree with the separator and RecyclerView but no chevron breaks at
    // R.id.social_folder_chevron, so the title is not searched and the message ends in a name of
    // the form package:id/social_folder_chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
