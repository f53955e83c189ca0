/*
 * Holds typed references to an error panel: a title text and a RecyclerView for its entries, under
 * a ConstraintLayout root. Both inflate paths feed bind, which needs both children and throws
 * otherwise, so a returned binding always has both fields set.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ErrorMsgHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView errorRecyclerView;

  @NonNull
  public final TextView errorTitle;

  private ErrorMsgHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView errorRecyclerView, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorRecyclerView = errorRecyclerView;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMsgHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ErrorMsgHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the new root, which bind requires, while the parent still shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.error_msg_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are only two lookups: the recycler list first, then the title, so a tree lacking both
   * reports error_recycler_view.
   */
  @NonNull
  public static ErrorMsgHolderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_recycler_view;
      RecyclerView errorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (errorRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ErrorMsgHolderBinding((ConstraintLayout) rootView, errorRecyclerView, errorTitle);
    }
    // Converts the int id to a name such as fr.renvebex.mysynchrone:id/error_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
