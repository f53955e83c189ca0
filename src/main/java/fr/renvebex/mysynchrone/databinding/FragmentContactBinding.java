/*
 * Binds the fragment_contact layout to three typed fields: a search field, a drag scroll bar and a
 * list, all held under a RelativeLayout root. inflate produces the tree and passes it to bind.
 * bind fetches the three children by id in order and builds the instance through the private
 * constructor.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.turingtechnologies.materialscrollbar.DragScrollBar;

import fr.renvebex.mysynchrone.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView contactSearch;

  @NonNull
  public final DragScrollBar dragScrollBar;

  @NonNull
  public final RecyclerView rvContact;

  private FragmentContactBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView contactSearch, @NonNull DragScrollBar dragScrollBar,
      @NonNull RecyclerView rvContact) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.dragScrollBar = dragScrollBar;
    this.rvContact = rvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only. With attachToParent true it must be non-null, since the
   * view is added to it by hand.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_search;
      SearchView contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      // DragScrollBar comes from the materialscrollbar library. The view under this id must be of
      // that type, or the assignment fails with ClassCastException.
      id = R.id.dragScrollBar;
      DragScrollBar dragScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollBar == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException, but only after
      // all three lookups have succeeded.
      return new FragmentContactBinding((RelativeLayout) rootView, contactSearch, dragScrollBar,
          rvContact);
    }
    // Example: if rv_contact is absent, the first two lookups pass and id stays at
    // R.id.rv_contact. The message then ends with the full name, mysynchrone:id/rv_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
