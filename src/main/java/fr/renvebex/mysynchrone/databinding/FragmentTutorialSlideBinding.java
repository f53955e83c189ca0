/*
 * Binds the fragment_tutorial_slide layout, a title, description, image, guideline and a TextView
 * used as a button, all inside a ConstraintLayout root, to typed fields. The inflate methods
 * create the root and pass it to bind, which looks up the five children by id one after another.
 * It returns a binding only when all five are found, so no public field of an instance is null. A
 * missing child leads to a NullPointerException that names its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentTutorialSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout tutorialConstraintLayout;

  @NonNull
  public final TextView tutorialSlideButton;

  @NonNull
  public final TextView tutorialSlideDescription;

  @NonNull
  public final Guideline tutorialSlideGuideline;

  @NonNull
  public final ImageView tutorialSlideImage;

  @NonNull
  public final TextView tutorialSlideTitle;

  private FragmentTutorialSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tutorialConstraintLayout, @NonNull TextView tutorialSlideButton,
      @NonNull TextView tutorialSlideDescription, @NonNull Guideline tutorialSlideGuideline,
      @NonNull ImageView tutorialSlideImage, @NonNull TextView tutorialSlideTitle) {
    this.rootView = rootView;
    this.tutorialConstraintLayout = tutorialConstraintLayout;
    this.tutorialSlideButton = tutorialSlideButton;
    this.tutorialSlideDescription = tutorialSlideDescription;
    this.tutorialSlideGuideline = tutorialSlideGuideline;
    this.tutorialSlideImage = tutorialSlideImage;
    this.tutorialSlideTitle = tutorialSlideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout root and not the
    // parent, while the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tutorial_slide, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out with id naming that view, and the return at the end of the
    // block is the only exit without an exception.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout tutorialConstraintLayout = (ConstraintLayout) rootView;

      // Lookups follow this order, so when both the button and the title are missing the message
      // names tutorial_slide_button.
      id = R.id.tutorial_slide_button;
      TextView tutorialSlideButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideButton == null) {
        break missingId;
      }

      id = R.id.tutorial_slide_description;
      TextView tutorialSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideDescription == null) {
        break missingId;
      }

      id = R.id.tutorial_slide_guideline;
      Guideline tutorialSlideGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_slide_image;
      ImageView tutorialSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideImage == null) {
        break missingId;
      }

      id = R.id.tutorial_slide_title;
      TextView tutorialSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded.
      return new FragmentTutorialSlideBinding((ConstraintLayout) rootView,
          tutorialConstraintLayout, tutorialSlideButton, tutorialSlideDescription,
          tutorialSlideGuideline, tutorialSlideImage, tutorialSlideTitle);
    }
    // Turns the missing view's numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
