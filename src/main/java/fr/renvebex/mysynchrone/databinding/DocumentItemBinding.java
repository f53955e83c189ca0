/*
 * Holds typed references to a document entry: a card, an icon, a title and a RecyclerView listing
 * categories, under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which resolves the four children in order and throws before construction if one is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final CardView documentCv;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final TextView documentTitle;

  private DocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull CardView documentCv,
      @NonNull ImageView documentIcon, @NonNull TextView documentTitle) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.documentCv = documentCv;
    this.documentIcon = documentIcon;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching through the inflater would make it return
    // the parent, which bind cannot use as this layout's root.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run category list, card, icon, title. If the card and title were both absent, only
   * document_cv would be named, because the first null ends the search.
   */
  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.document_cv;
      CardView documentCv = ViewBindings.findChildViewById(rootView, id);
      if (documentCv == null) {
        break missingId;
      }

      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_title;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // Casting only after all lookups succeed means a wrong root type shows up as
      // ClassCastException, never as the missing-view message.
      return new DocumentItemBinding((ConstraintLayout) rootView, categoryRecyclerView, documentCv,
          documentIcon, documentTitle);
    }
    // getResourceName turns the int into a readable name such as
    // fr.renvebex.mysynchrone:id/document_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
