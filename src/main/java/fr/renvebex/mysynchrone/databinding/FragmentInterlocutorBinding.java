/*
 * Binds the fragment_interlocutor layout, whose root is itself a RecyclerView, so bind does no
 * child lookups. It checks the argument for null, casts it, and stores the same object twice, as
 * the root and as rvInterlocutor.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.renvebex.mysynchrone.R;

public final class FragmentInterlocutorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RecyclerView rvInterlocutor;

  private FragmentInterlocutorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvInterlocutor) {
    this.rootView = rootView;
    this.rvInterlocutor = rvInterlocutor;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterlocutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterlocutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView itself reaches bind; when attachToParent is true
    // it is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_interlocutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterlocutorBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null argument would produce a
    // binding whose @NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvInterlocutor = (RecyclerView) rootView;

    return new FragmentInterlocutorBinding((RecyclerView) rootView, rvInterlocutor);
  }
}
