/*
 * Wraps the item_error_recycler_view layout: a ConstraintLayout root with two required TextViews
 * found by id. inflate builds the view tree and delegates to bind. bind returns an instance with
 * both views or throws, naming the id it could not find.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemErrorRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorCause;

  @NonNull
  public final TextView errorMessage;

  private ItemErrorRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorCause, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorCause = errorCause;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result; any attaching happens just below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_error_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorRecyclerViewBinding bind(@NonNull View rootView) {
    // It holds the id being looked up, so the exception after the block can report it.
    int id;
    missingId: {
      // error_cause is checked first, so if both views are missing, only error_cause is reported.
      id = R.id.error_cause;
      TextView errorCause = ViewBindings.findChildViewById(rootView, id);
      if (errorCause == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ItemErrorRecyclerViewBinding((ConstraintLayout) rootView, errorCause,
          errorMessage);
    }
    // For example, a missing error_message gives 'Missing required view with ID: ' followed by its
    // package:id/error_message name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
