/*
 * Wraps the item_string_date_overtime layout so callers get its ConstraintLayout root and its one
 * required TextView as typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, and bind can also be called directly on a view inflated
 * elsewhere. bind resolves the TextView and stops with a NullPointerException naming the missing
 * ID when it is absent.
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

public final class ItemStringDateOvertimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overtimeDatePlaceHolder;

  private ItemStringDateOvertimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overtimeDatePlaceHolder) {
    this.rootView = rootView;
    this.overtimeDatePlaceHolder = overtimeDatePlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringDateOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringDateOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters for the root
    // without attaching it. Attaching happens below only when asked, and attachToParent true with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_string_date_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringDateOvertimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id holding the lookup that failed, so the message below
    // names exactly that view, for example fr.renvebex.mysynchrone:id/overtime_date_place_holder.
    missingId: {
      id = R.id.overtime_date_place_holder;
      TextView overtimeDatePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (overtimeDatePlaceHolder == null) {
        break missingId;
      }

      return new ItemStringDateOvertimeBinding((ConstraintLayout) rootView, overtimeDatePlaceHolder
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
