/*
 * Wraps one inflated item_managed_cra_rv row and exposes its six named child views as typed
 * fields. The inflate overloads create the row and pass it to bind, which resolves each child by
 * ID in declaration order and either builds the binding or throws, naming the first ID it could
 * not find. Only bind can call the constructor, so no field of a returned instance is null.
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

import fr.renvebex.mysynchrone.R;

/**
 * Row for Managed CRA in the RecyclerView of managed CRA
 */
public final class ItemManagedCraRvBinding implements ViewBinding {
  /**
   * Row root, typed CardView. bind casts its argument to this type, so the layout's top element
   * must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView managedMatricule;

  @NonNull
  public final TextView managedName;

  @NonNull
  public final TextView managedType;

  @NonNull
  public final TextView managerHolderName;

  @NonNull
  public final TextView managerLabel;

  /**
   * The only ImageView in this row. A view of a different class under its ID makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView validationRemoteWorkingIcon;

  /**
   * Private and unchecked; it relies on bind having rejected nulls.
   */
  private ItemManagedCraRvBinding(@NonNull CardView rootView, @NonNull TextView managedMatricule,
      @NonNull TextView managedName, @NonNull TextView managedType,
      @NonNull TextView managerHolderName, @NonNull TextView managerLabel,
      @NonNull ImageView validationRemoteWorkingIcon) {
    this.rootView = rootView;
    this.managedMatricule = managedMatricule;
    this.managedName = managedName;
    this.managedType = managedType;
    this.managerHolderName = managerHolderName;
    this.managerLabel = managerLabel;
    this.validationRemoteWorkingIcon = validationRemoteWorkingIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagedCraRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagedCraRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so that parent only supplies layout params. Attaching
    // happens in the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_managed_cra_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagedCraRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being searched, so breaking out leaves the missing one for the error
    // message.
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

      id = R.id.manager_holder_name;
      TextView managerHolderName = ViewBindings.findChildViewById(rootView, id);
      if (managerHolderName == null) {
        break missingId;
      }

      id = R.id.manager_label;
      TextView managerLabel = ViewBindings.findChildViewById(rootView, id);
      if (managerLabel == null) {
        break missingId;
      }

      id = R.id.validation_remote_working_icon;
      ImageView validationRemoteWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (validationRemoteWorkingIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ItemManagedCraRvBinding((CardView) rootView, managedMatricule, managedName,
          managedType, managerHolderName, managerLabel, validationRemoteWorkingIcon);
    }
    // Converts the leftover ID to its package:type/entry name, e.g. one ending in id/manager_label
    // if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
