/*
 * Wraps one inflated item_press_release_list card and exposes its ImageView and two TextViews as
 * typed fields. inflate builds the card and passes it to bind, which looks up each child by ID and
 * constructs the binding, or throws naming the first missing ID. Only bind reaches the
 * constructor, so all fields are non-null.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * One press release on the list
 * */
public final class ItemPressReleaseListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Its ID is R.id.imageView. Field names follow the layout IDs, which here mix camelCase and
   * snake_case, so renaming an ID in the layout changes what bind looks up.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView pressArticleTitle;

  @NonNull
  public final TextView pressTitle;

  private ItemPressReleaseListBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView pressArticleTitle, @NonNull TextView pressTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pressArticleTitle = pressArticleTitle;
    this.pressTitle = pressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPressReleaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPressReleaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only provides layout params. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_press_release_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPressReleaseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups use R.id.imageView, R.id.pressArticleTitle and R.id.press_title in that order; the
      // first absent one is the one reported.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pressArticleTitle;
      TextView pressArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressArticleTitle == null) {
        break missingId;
      }

      id = R.id.press_title;
      TextView pressTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressTitle == null) {
        break missingId;
      }

      // Requires the card root to be a CardView; any other root class throws ClassCastException.
      return new ItemPressReleaseListBinding((CardView) rootView, imageView, pressArticleTitle,
          pressTitle);
    }
    // Maps the remaining ID to a resource name, e.g. one ending in id/press_title if only the
    // title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
