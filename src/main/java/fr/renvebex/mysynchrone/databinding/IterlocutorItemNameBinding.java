/*
 * Binds the iterlocutor_item_name layout, whose root is itself a single TextView. No child lookup
 * is needed: bind exposes that root both through getRoot and as interlocutorName, so the two
 * always refer to the same object.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.renvebex.mysynchrone.R;

public final class IterlocutorItemNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView interlocutorName;

  private IterlocutorItemNameBinding(@NonNull TextView rootView,
      @NonNull TextView interlocutorName) {
    this.rootView = rootView;
    this.interlocutorName = interlocutorName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IterlocutorItemNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IterlocutorItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iterlocutor_item_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IterlocutorItemNameBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null argument is rejected here. It
    // raises a NullPointerException with the message rootView instead of passing null on to the
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView interlocutorName = (TextView) rootView;

    return new IterlocutorItemNameBinding((TextView) rootView, interlocutorName);
  }
}
