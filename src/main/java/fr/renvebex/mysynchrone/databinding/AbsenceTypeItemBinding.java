/*
 * Wraps one inflated absence_type_item row: the code text, its container and the title, held as
 * public fields beside a ConstraintLayout root. Callers either inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a view they already have. bind resolves every id
 * before constructing the object, so a binding never exists with a missing view.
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
 * Holds the views of the absence_type_item layout, looked up once by id in bind.
 */
public final class AbsenceTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeCode;

  @NonNull
  public final LinearLayout typeCodeContainer;

  @NonNull
  public final TextView typeTitle;

  private AbsenceTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView typeCode,
      @NonNull LinearLayout typeCodeContainer,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.typeCode = typeCode;
    this.typeCodeContainer = typeCodeContainer;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsenceTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsenceTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params and the
    // returned view is the row root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.absence_type_item, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked to attach, which needs a non-null parent; the
      // one-argument inflate passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsenceTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.type_code;
      TextView typeCode = ViewBindings.findChildViewById(rootView, id);
      if (typeCode == null) {
        // Breaking out of the labelled block skips the remaining lookups and lands on the error
        // path with id still naming this view.
        break missingId;
      }

      id = R.id.type_code_container;
      LinearLayout typeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeCodeContainer == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AbsenceTypeItemBinding((ConstraintLayout) rootView, typeCode, typeCodeContainer, typeTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so for a missing title the
    // message ends in id/type_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
