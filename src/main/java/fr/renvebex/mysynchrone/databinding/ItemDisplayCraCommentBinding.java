/*
 * Wraps the item_display_cra_comment layout, whose LinearLayout root must contain three TextViews
 * found by id and kept in final fields. inflate creates the view tree and hands it to bind. bind
 * either returns a complete instance or throws a NullPointerException naming the missing id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemDisplayCraCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView craCommentAuthor;

  @NonNull
  public final TextView craCommentDate;

  @NonNull
  public final TextView craCommentTitle;

  private ItemDisplayCraCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView craCommentAuthor, @NonNull TextView craCommentDate,
      @NonNull TextView craCommentTitle) {
    this.rootView = rootView;
    this.craCommentAuthor = craCommentAuthor;
    this.craCommentDate = craCommentDate;
    this.craCommentTitle = craCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayCraCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayCraCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view; the parent, when given, only supplies
    // layout params before it is added explicitly below.
    View root = inflater.inflate(R.layout.item_display_cra_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayCraCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cra_comment_author;
      TextView craCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (craCommentAuthor == null) {
        break missingId;
      }

      id = R.id.cra_comment_date;
      TextView craCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (craCommentDate == null) {
        break missingId;
      }

      id = R.id.cra_comment_title;
      TextView craCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (craCommentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ItemDisplayCraCommentBinding((LinearLayout) rootView, craCommentAuthor,
          craCommentDate, craCommentTitle);
    }
    // id still holds the failing lookup's id; for example, a missing cra_comment_date yields a
    // message ending in its package:id/cra_comment_date name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
