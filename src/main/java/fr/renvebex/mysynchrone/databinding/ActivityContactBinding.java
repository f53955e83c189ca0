/*
 * Wraps the contact screen layout: three tab labels, a FrameLayout container, a MotionLayout and a
 * progress bar, all under a ConstraintLayout root. bind looks the six views up in a fixed order
 * and stops at the first absent one, so the exception names only that first missing id even when
 * several are absent. inflate always ends in bind, so both entry points apply the same checks.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Holds the views of the activity_contact layout, looked up once by id in bind.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactConsultingTeamTab;

  @NonNull
  public final TextView contactContactTab;

  @NonNull
  public final FrameLayout contactFragmentContainer;

  @NonNull
  public final TextView contactInterlocutorTab;

  @NonNull
  public final MotionLayout contactMotion;

  @NonNull
  public final ProgressBar contactProgressBar;

  /**
   * Private: instances come only from bind, after every view has been found, which is what lets
   * every field be NonNull.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactConsultingTeamTab,
      @NonNull TextView contactContactTab,
      @NonNull FrameLayout contactFragmentContainer,
      @NonNull TextView contactInterlocutorTab,
      @NonNull MotionLayout contactMotion,
      @NonNull ProgressBar contactProgressBar) {
    this.rootView = rootView;
    this.contactConsultingTeamTab = contactConsultingTeamTab;
    this.contactContactTab = contactContactTab;
    this.contactFragmentContainer = contactFragmentContainer;
    this.contactInterlocutorTab = contactInterlocutorTab;
    this.contactMotion = contactMotion;
    this.contactProgressBar = contactProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the returned root is the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's parameter order and the first null ends the block; with
    // both contact_motion and contact_progress_bar absent, id is still contact_motion when the
    // break runs, so only that name is reported.
    missingId: {
      id = R.id.contact_consulting_team_tab;
      TextView contactConsultingTeamTab = ViewBindings.findChildViewById(rootView, id);
      if (contactConsultingTeamTab == null) {
        break missingId;
      }

      id = R.id.contact_contact_tab;
      TextView contactContactTab = ViewBindings.findChildViewById(rootView, id);
      if (contactContactTab == null) {
        break missingId;
      }

      id = R.id.contact_fragment_container;
      FrameLayout contactFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentContainer == null) {
        break missingId;
      }

      id = R.id.contact_interlocutor_tab;
      TextView contactInterlocutorTab = ViewBindings.findChildViewById(rootView, id);
      if (contactInterlocutorTab == null) {
        break missingId;
      }

      id = R.id.contact_motion;
      MotionLayout contactMotion = ViewBindings.findChildViewById(rootView, id);
      if (contactMotion == null) {
        break missingId;
      }

      id = R.id.contact_progress_bar;
      ProgressBar contactProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contactProgressBar == null) {
        break missingId;
      }

      // All six views were found; the root cast still requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityContactBinding((ConstraintLayout) rootView, contactConsultingTeamTab, contactContactTab, contactFragmentContainer, contactInterlocutorTab, contactMotion, contactProgressBar);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
