/*
 * Holds typed references to the nine child views of the item_article_list_event layout, whose root
 * is a CardView: a thumbnail, a title and justified content, plus image-and-text pairs for agenda,
 * clock and place. The inflate overloads funnel into bind, which looks each view up by id in a
 * fixed order. It builds the object only when all nine are present and otherwise throws a
 * NullPointerException naming the first missing id.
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

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import fr.renvebex.mysynchrone.R;

public final class ItemArticleListEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView agendaImg;

  @NonNull
  public final TextView agendaTitle;

  @NonNull
  public final ImageView clockImg;

  @NonNull
  public final TextView clockTime;

  /**
   * Unlike ItemArticleListBinding, whose body uses the project's JustifyTextView, this content
   * view is the JustifiedTextView class from the uncopt library. The layout view with this id must
   * therefore be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final JustifiedTextView itemArticleContent;

  @NonNull
  public final ImageView itemArticleThumbnail;

  @NonNull
  public final TextView itemArticleTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView placeImg;

  /**
   * Parameter order mirrors the lookup order in bind; several parameters share a type, so swapping
   * two of them would still compile.
   */
  private ItemArticleListEventBinding(@NonNull CardView rootView, @NonNull ImageView agendaImg,
      @NonNull TextView agendaTitle, @NonNull ImageView clockImg, @NonNull TextView clockTime,
      @NonNull JustifiedTextView itemArticleContent, @NonNull ImageView itemArticleThumbnail,
      @NonNull TextView itemArticleTitle, @NonNull TextView location, @NonNull ImageView placeImg) {
    this.rootView = rootView;
    this.agendaImg = agendaImg;
    this.agendaTitle = agendaTitle;
    this.clockImg = clockImg;
    this.clockTime = clockTime;
    this.itemArticleContent = itemArticleContent;
    this.itemArticleThumbnail = itemArticleThumbnail;
    this.itemArticleTitle = itemArticleTitle;
    this.location = location;
    this.placeImg = placeImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added exactly once, by the addView below;
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_list_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order agendaImg, agendaTitle, clockImg, clockTime,
    // itemArticleContent, itemArticleThumbnail, itemArticleTitle, location, placeImg. If both
    // clockTime and location were absent, only clockTime would be reported.
    missingId: {
      id = R.id.agendaImg;
      ImageView agendaImg = ViewBindings.findChildViewById(rootView, id);
      if (agendaImg == null) {
        break missingId;
      }

      id = R.id.agendaTitle;
      TextView agendaTitle = ViewBindings.findChildViewById(rootView, id);
      if (agendaTitle == null) {
        break missingId;
      }

      id = R.id.clockImg;
      ImageView clockImg = ViewBindings.findChildViewById(rootView, id);
      if (clockImg == null) {
        break missingId;
      }

      id = R.id.clockTime;
      TextView clockTime = ViewBindings.findChildViewById(rootView, id);
      if (clockTime == null) {
        break missingId;
      }

      id = R.id.itemArticleContent;
      JustifiedTextView itemArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleContent == null) {
        break missingId;
      }

      id = R.id.itemArticleThumbnail;
      ImageView itemArticleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleThumbnail == null) {
        break missingId;
      }

      id = R.id.itemArticleTitle;
      TextView itemArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleTitle == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.placeImg;
      ImageView placeImg = ViewBindings.findChildViewById(rootView, id);
      if (placeImg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // CardView.
      return new ItemArticleListEventBinding((CardView) rootView, agendaImg, agendaTitle, clockImg,
          clockTime, itemArticleContent, itemArticleThumbnail, itemArticleTitle, location,
          placeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
