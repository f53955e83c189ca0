/*
 * Binds the fragment_tutorial_container layout, a TabLayout and a ViewPager2 inside a
 * ConstraintLayout root, to typed fields. The inflate methods produce the root and hand it to
 * bind, which checks that both children exist before building the binding and throws, naming the
 * id, when one is missing.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentTutorialContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tutorialContainerConstraintLayout;

  @NonNull
  public final ViewPager2 tutorialViewPager;

  private FragmentTutorialContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout tutorialContainerConstraintLayout,
      @NonNull ViewPager2 tutorialViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tutorialContainerConstraintLayout = tutorialContainerConstraintLayout;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply the root's
    // LayoutParams and still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_tutorial_container, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup leaves the block with id set to that view's id, which feeds the exception
    // below.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This field is the root itself, obtained by a cast rather than an id lookup, so it is the
      // same object getRoot returns and cannot be missing. A root that is not a ConstraintLayout
      // throws ClassCastException here, before tutorial_view_pager is searched.
      ConstraintLayout tutorialContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.tutorial_view_pager;
      ViewPager2 tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      return new FragmentTutorialContainerBinding((ConstraintLayout) rootView, tabLayout,
          tutorialContainerConstraintLayout, tutorialViewPager);
    }
    // Converts the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
