/*
 * Binds the item_article_list_network layout, a CardView with a justified title and a thumbnail,
 * to two typed fields. Either inflate overload ends in bind, which finds both children by id,
 * title first, and throws a NullPointerException naming whichever is missing first.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import fr.renvebex.mysynchrone.R;

public final class ItemArticleListNetworkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The title is a JustifiedTextView from the uncopt library rather than a plain TextView, so the
   * view with this id in the layout must be of that type.
   */
  @NonNull
  public final JustifiedTextView networkArticleTitle;

  @NonNull
  public final ImageView networkThumbnail;

  private ItemArticleListNetworkBinding(@NonNull CardView rootView,
      @NonNull JustifiedTextView networkArticleTitle, @NonNull ImageView networkThumbnail) {
    this.rootView = rootView;
    this.networkArticleTitle = networkArticleTitle;
    this.networkThumbnail = networkThumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by addView only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_article_list_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListNetworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If networkArticleTitle is found but networkThumbnail is not, id ends as
    // R.id.networkThumbnail, and that is the name reported.
    missingId: {
      id = R.id.networkArticleTitle;
      JustifiedTextView networkArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkArticleTitle == null) {
        break missingId;
      }

      id = R.id.networkThumbnail;
      ImageView networkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (networkThumbnail == null) {
        break missingId;
      }

      return new ItemArticleListNetworkBinding((CardView) rootView, networkArticleTitle,
          networkThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
