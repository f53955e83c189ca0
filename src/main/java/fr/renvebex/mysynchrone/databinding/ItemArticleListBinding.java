/*
 * Holds typed references to the views of the item_article_list layout: a CardView root with a
 * justified body text, a title and a thumbnail. Both inflate methods end in bind, which can also
 * take a root inflated elsewhere. bind resolves every child by id and either builds the object or
 * throws, so no field is ever left null.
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
import fr.renvebex.mysynchrone.utils.JustifyTextView;

public final class ItemArticleListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final JustifyTextView articleContent;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemArticleListBinding(@NonNull CardView rootView,
      @NonNull JustifyTextView articleContent, @NonNull TextView articleTitle,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleTitle = articleTitle;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only lends layout parameters; attaching happens below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A missing articleTitle, for instance, leaves id at R.id.articleTitle, and the message ends
    // in its package:id/articleTitle resource name.
    missingId: {
      id = R.id.articleContent;
      JustifyTextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new ItemArticleListBinding((CardView) rootView, articleContent, articleTitle,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
