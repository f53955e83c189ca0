/*
 * Wraps one inflated item_managed_rv row and exposes its three TextViews plus the CardView root.
 * inflate builds the row and delegates to bind. bind finds each child by ID and either builds the
 * binding or throws, naming the first missing ID.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Row for Managed CRA in RecyclerView of managed CRA
 */
public final class ItemManagedRvBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView managedMatricule;

  @NonNull
  public final TextView managedName;

  @NonNull
  public final TextView managedType;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemManagedRvBinding(@NonNull CardView rootView, @NonNull TextView managedMatricule,
      @NonNull TextView managedName, @NonNull TextView managedType) {
    this.rootView = rootView;
    this.managedMatricule = managedMatricule;
    this.managedName = managedName;
    this.managedType = managedType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagedRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagedRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; the manual addView below does the
    // attaching, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_managed_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagedRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups share their IDs with the managed CRA row, so a layout serving both must
    // declare managed_matricule, managed_name and managed_type.
    missingId: {
      id = R.id.managed_matricule;
      TextView managedMatricule = ViewBindings.findChildViewById(rootView, id);
      if (managedMatricule == null) {
        break missingId;
      }

      id = R.id.managed_name;
      TextView managedName = ViewBindings.findChildViewById(rootView, id);
      if (managedName == null) {
        break missingId;
      }

      id = R.id.managed_type;
      TextView managedType = ViewBindings.findChildViewById(rootView, id);
      if (managedType == null) {
        break missingId;
      }

      // The cast requires the row root to be a CardView, otherwise ClassCastException.
      return new ItemManagedRvBinding((CardView) rootView, managedMatricule, managedName,
          managedType);
    }
    // Reports only the first ID found missing, e.g. one ending in id/managed_type when the first
    // two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
