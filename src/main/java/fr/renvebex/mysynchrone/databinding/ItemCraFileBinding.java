/*
 * Binds the item_cra_file layout, a ConstraintLayout root with a delete image and a file name
 * text, to typed fields. The inflate overloads end in bind, which finds the delete image first and
 * then the name, and throws a NullPointerException naming the first one missing.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemCraFileBinding implements ViewBinding {
  /**
   * Unlike the card-based item bindings, the root here is a ConstraintLayout, which is also what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView craFileDelete;

  @NonNull
  public final TextView craFileName;

  private ItemCraFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView craFileDelete, @NonNull TextView craFileName) {
    this.rootView = rootView;
    this.craFileDelete = craFileDelete;
    this.craFileName = craFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCraFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCraFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches it only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cra_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCraFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With cra_file_delete present but cra_file_name absent, id is R.id.cra_file_name when the
    // block exits, and that name is reported.
    missingId: {
      id = R.id.cra_file_delete;
      ImageView craFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (craFileDelete == null) {
        break missingId;
      }

      id = R.id.cra_file_name;
      TextView craFileName = ViewBindings.findChildViewById(rootView, id);
      if (craFileName == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here.
      return new ItemCraFileBinding((ConstraintLayout) rootView, craFileDelete, craFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
