/*
 * Holds direct, typed references to the views of the fragment_bottom_drawer layout, so callers can
 * reach them without repeated id lookups. Either inflate method creates the layout and passes its
 * root to bind. bind finds each required child by id and stops at the first one that is absent,
 * throwing a NullPointerException that names that id. Otherwise it builds the immutable holder
 * through the private constructor. The root is a ConstraintLayout and is exposed twice, through
 * getRoot and through bottomDrawerConstraintLayout.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentBottomDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView admin;

  @NonNull
  public final ConstraintLayout bottomDrawerConstraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView helloName;

  @NonNull
  public final TextView ideas;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView rgpd;

  @NonNull
  public final TextView settings;

  @NonNull
  public final AppCompatImageView userPhoto;

  /**
   * Private, so instances only come from bind, which has already checked each looked-up view
   * against null before calling it.
   */
  private FragmentBottomDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView admin,
      @NonNull ConstraintLayout bottomDrawerConstraintLayout, @NonNull View divider,
      @NonNull TextView faq, @NonNull TextView helloName, @NonNull TextView ideas,
      @NonNull TextView logout, @NonNull TextView rgpd, @NonNull TextView settings,
      @NonNull AppCompatImageView userPhoto) {
    this.rootView = rootView;
    this.admin = admin;
    this.bottomDrawerConstraintLayout = bottomDrawerConstraintLayout;
    this.divider = divider;
    this.faq = faq;
    this.helloName = helloName;
    this.ideas = ideas;
    this.logout = logout;
    this.rgpd = rgpd;
    this.settings = settings;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent while still
    // returning the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_bottom_drawer, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.admin;
      TextView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as this view; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout bottomDrawerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.hello_name;
      TextView helloName = ViewBindings.findChildViewById(rootView, id);
      if (helloName == null) {
        break missingId;
      }

      id = R.id.ideas;
      TextView ideas = ViewBindings.findChildViewById(rootView, id);
      if (ideas == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rgpd;
      TextView rgpd = ViewBindings.findChildViewById(rootView, id);
      if (rgpd == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.user_photo;
      AppCompatImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new FragmentBottomDrawerBinding((ConstraintLayout) rootView, admin,
          bottomDrawerConstraintLayout, divider, faq, helloName, ideas, logout, rgpd, settings,
          userPhoto);
    }
    // For example, if faq is absent, id still holds R.id.faq, so the message reads "Missing
    // required view with ID: <package>:id/faq". When several views are absent, only the first in
    // check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
