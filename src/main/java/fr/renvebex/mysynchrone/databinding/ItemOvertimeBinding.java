/*
 * Wraps one inflated item_overtime layout: a ConstraintLayout root holding two TextViews and a
 * LinearLayout. inflate creates the tree and passes it to bind, which resolves each child by ID
 * and builds the binding, or throws naming the first ID that is absent. Because the constructor is
 * private, fields are never null on a returned instance.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Chip of the overtime code
 */
public final class ItemOvertimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overtimeCode;

  /**
   * Typed LinearLayout, so the layout must use that class or a subclass under this ID, otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout overtimeCodeContainer;

  @NonNull
  public final TextView overtimeTitle;

  private ItemOvertimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView overtimeCode,
      @NonNull LinearLayout overtimeCodeContainer, @NonNull TextView overtimeTitle) {
    this.rootView = rootView;
    this.overtimeCode = overtimeCode;
    this.overtimeCodeContainer = overtimeCodeContainer;
    this.overtimeTitle = overtimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, letting parent provide layout params. Attaching
    // is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so an early break leaves the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.overtime_code;
      TextView overtimeCode = ViewBindings.findChildViewById(rootView, id);
      if (overtimeCode == null) {
        break missingId;
      }

      id = R.id.overtime_code_container;
      LinearLayout overtimeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeCodeContainer == null) {
        break missingId;
      }

      id = R.id.overtime_title;
      TextView overtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs a ConstraintLayout root.
      return new ItemOvertimeBinding((ConstraintLayout) rootView, overtimeCode,
          overtimeCodeContainer, overtimeTitle);
    }
    // Resolves the stored ID to a full resource name, e.g. one ending in
    // id/overtime_code_container, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
