/*
 * Holds typed references to the views of the social_folder_insurance_name_email_item layout: a
 * ConstraintLayout root with two TextViews and a Guideline. Both inflate overloads build the view
 * tree and end in bind, and bind can also take a tree that is already inflated. bind resolves
 * every child by id before the private constructor runs, so an instance exists only when all three
 * child references and the root are set.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * contains the name and the email of a person
 */
public final class SocialFolderInsuranceNameEmailItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final Guideline guidelineInsurance;

  /**
   * Name and firstname
   */
  @NonNull
  public final TextView name;

  private SocialFolderInsuranceNameEmailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView email, @NonNull Guideline guidelineInsurance, @NonNull TextView name) {
    this.rootView = rootView;
    this.email = email;
    this.guidelineInsurance = guidelineInsurance;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderInsuranceNameEmailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params declared on the root element until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderInsuranceNameEmailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching is left
    // false and done by hand below, so bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.social_folder_insurance_name_email_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call throws NullPointerException
      // otherwise.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderInsuranceNameEmailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.guideline_insurance;
      Guideline guidelineInsurance = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInsurance == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new SocialFolderInsuranceNameEmailItemBinding((ConstraintLayout) rootView, email,
          guidelineInsurance, name);
    }
    // id still holds the last id tried, which is the one that failed; for example, a tree lacking
    // R.id.guideline_insurance gives a message ending in its resource name, of the form
    // package:id/guideline_insurance, and name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
