/*
 * Binds the item_first_article_list layout, whose CardView root holds six required children looked
 * up by id. These are a JustifiedTextView, a TextView, two ImageViews and two ConstraintLayouts.
 * Both inflate overloads route through bind, and bind alone calls the private constructor. An
 * instance therefore always carries every view, and a layout lacking one makes bind throw a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import fr.renvebex.mysynchrone.R;

public final class ItemFirstArticleListBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower CardView type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as JustifiedTextView from com.uncopt, so the element with this id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final JustifiedTextView articleContent;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageView imageView2;

  /**
   * Found by id anywhere under the card, so nested views such as this one are exposed directly and
   * need no further lookup through their parent.
   */
  @NonNull
  public final ConstraintLayout moreNews;

  @NonNull
  public final ConstraintLayout newsCL;

  @NonNull
  public final ImageView thumbnail;

  private ItemFirstArticleListBinding(@NonNull CardView rootView,
      @NonNull JustifiedTextView articleContent, @NonNull TextView articleTitle,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout moreNews,
      @NonNull ConstraintLayout newsCL, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleTitle = articleTitle;
    this.imageView2 = imageView2;
    this.moreNews = moreNews;
    this.newsCL = newsCL;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and is not attached; the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root that bind casts;
    // attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_first_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the six lookups in field order and breaks out at the first null, leaving id set to that
   * view's id.
   */
  @NonNull
  public static ItemFirstArticleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleContent;
      JustifiedTextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.moreNews;
      ConstraintLayout moreNews = ViewBindings.findChildViewById(rootView, id);
      if (moreNews == null) {
        break missingId;
      }

      id = R.id.newsCL;
      ConstraintLayout newsCL = ViewBindings.findChildViewById(rootView, id);
      if (newsCL == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView.
      return new ItemFirstArticleListBinding((CardView) rootView, articleContent, articleTitle,
          imageView2, moreNews, newsCL, thumbnail);
    }
    // Example: if thumbnail is the only view absent, the five lookups before it succeed, and the
    // message ends with its package:id/thumbnail name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
