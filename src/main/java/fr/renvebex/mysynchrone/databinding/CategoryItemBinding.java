/*
 * Binds the category_item layout: inflate builds the view tree and hands its root to bind, which
 * looks up a card, a title text, a RecyclerView and a plain view by id and keeps them in final
 * fields. The lookups run in a fixed order inside a labeled block. The first one to fail leaves
 * the block, so the method throws instead of returning a half-filled binding.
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

/**
 * Helper class for all the category items.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView filesAndFoldersRecyclerview;

  @NonNull
  public final View view;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull TextView categoryTitle, @NonNull RecyclerView filesAndFoldersRecyclerview,
      @NonNull View view) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.categoryTitle = categoryTitle;
    this.filesAndFoldersRecyclerview = filesAndFoldersRecyclerview;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching so bind always receives the inflated layout root. When
    // attachToParent is true the root is added to parent here, so parent must not be null.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. For example, if category_title is absent, id holds R.id.category_title and the
      // message carries its resource name.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.files_and_folders_recyclerview;
      RecyclerView filesAndFoldersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filesAndFoldersRecyclerview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a ConstraintLayout or this
      // cast fails.
      return new CategoryItemBinding((ConstraintLayout) rootView, cardView2, categoryTitle,
          filesAndFoldersRecyclerview, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
