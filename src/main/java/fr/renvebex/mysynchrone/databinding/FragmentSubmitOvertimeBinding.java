/*
 * Binds the fragment_submit_overtime layout, whose NestedScrollView root holds three TextViews
 * named as buttons, each with a matching underline View, plus a frame layout container, a linear
 * tab row, a constraint layout and several title texts. inflate creates the tree and passes it to
 * bind. bind runs twelve child lookups in a fixed order and fails on the first absent id, giving
 * its resource name. The overtimeNestedScrollView field is the root view itself, so it and getRoot
 * return the same object.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentSubmitOvertimeBinding implements ViewBinding {
  /**
   * Same instance as overtimeNestedScrollView; both come from the one root passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView constraintButton;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View constraintUnderline;

  @NonNull
  public final TextView hoursButton;

  @NonNull
  public final View hoursUnderline;

  /**
   * Not looked up by id: bind takes it by casting the root, so it can never be reported missing,
   * but a root of another type makes the cast fail.
   */
  @NonNull
  public final NestedScrollView overtimeNestedScrollView;

  @NonNull
  public final FrameLayout overtimeSlideFragmentContainerFrameLayout;

  @NonNull
  public final ConstraintLayout overtimeSubmitConstraintLayout;

  @NonNull
  public final LinearLayout overtimeTabLayoutAsLinearLayout;

  @NonNull
  public final TextView overtimeTitleContainer;

  @NonNull
  public final TextView shortPresentation;

  @NonNull
  public final TextView ticketButton;

  @NonNull
  public final View ticketUnderline;

  @NonNull
  public final TextView titleSubmitOvertime;

  /**
   * Private, so instances come only from bind after every child has been found; the argument order
   * must match the call in bind, because several arguments share a type and a swap would still
   * compile.
   */
  private FragmentSubmitOvertimeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView constraintButton, @NonNull View constraintUnderline,
      @NonNull TextView hoursButton, @NonNull View hoursUnderline,
      @NonNull NestedScrollView overtimeNestedScrollView,
      @NonNull FrameLayout overtimeSlideFragmentContainerFrameLayout,
      @NonNull ConstraintLayout overtimeSubmitConstraintLayout,
      @NonNull LinearLayout overtimeTabLayoutAsLinearLayout,
      @NonNull TextView overtimeTitleContainer, @NonNull TextView shortPresentation,
      @NonNull TextView ticketButton, @NonNull View ticketUnderline,
      @NonNull TextView titleSubmitOvertime) {
    this.rootView = rootView;
    this.constraintButton = constraintButton;
    this.constraintUnderline = constraintUnderline;
    this.hoursButton = hoursButton;
    this.hoursUnderline = hoursUnderline;
    this.overtimeNestedScrollView = overtimeNestedScrollView;
    this.overtimeSlideFragmentContainerFrameLayout = overtimeSlideFragmentContainerFrameLayout;
    this.overtimeSubmitConstraintLayout = overtimeSubmitConstraintLayout;
    this.overtimeTabLayoutAsLinearLayout = overtimeTabLayoutAsLinearLayout;
    this.overtimeTitleContainer = overtimeTitleContainer;
    this.shortPresentation = shortPresentation;
    this.ticketButton = ticketButton;
    this.ticketUnderline = ticketUnderline;
    this.titleSubmitOvertime = titleSubmitOvertime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, is used only to generate layout params; attaching happens below, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_submit_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitOvertimeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.constraint_button;
      // Each lookup assigns id first so that, after a break, the code below the block resolves the
      // right name; the generic result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException.
      TextView constraintButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintButton == null) {
        break missingId;
      }

      id = R.id.constraint_underline;
      View constraintUnderline = ViewBindings.findChildViewById(rootView, id);
      if (constraintUnderline == null) {
        break missingId;
      }

      id = R.id.hours_button;
      TextView hoursButton = ViewBindings.findChildViewById(rootView, id);
      if (hoursButton == null) {
        break missingId;
      }

      id = R.id.hours_underline;
      View hoursUnderline = ViewBindings.findChildViewById(rootView, id);
      if (hoursUnderline == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so this field is taken directly by cast. A
      // root that is not a NestedScrollView throws ClassCastException here, before the remaining
      // eight lookups run.
      NestedScrollView overtimeNestedScrollView = (NestedScrollView) rootView;

      id = R.id.overtime_slide_fragment_container_frame_layout;
      FrameLayout overtimeSlideFragmentContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (overtimeSlideFragmentContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.overtime_submit_constraint_layout;
      ConstraintLayout overtimeSubmitConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (overtimeSubmitConstraintLayout == null) {
        break missingId;
      }

      id = R.id.overtime_tab_layout_as_linear_layout;
      LinearLayout overtimeTabLayoutAsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTabLayoutAsLinearLayout == null) {
        break missingId;
      }

      id = R.id.overtime_title_container;
      TextView overtimeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTitleContainer == null) {
        break missingId;
      }

      id = R.id.short_presentation;
      TextView shortPresentation = ViewBindings.findChildViewById(rootView, id);
      if (shortPresentation == null) {
        break missingId;
      }

      id = R.id.ticket_button;
      TextView ticketButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      id = R.id.ticket_underline;
      View ticketUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ticketUnderline == null) {
        break missingId;
      }

      id = R.id.title_submit_overtime;
      TextView titleSubmitOvertime = ViewBindings.findChildViewById(rootView, id);
      if (titleSubmitOvertime == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same object, so
      // getRoot and overtimeNestedScrollView are interchangeable.
      return new FragmentSubmitOvertimeBinding((NestedScrollView) rootView, constraintButton,
          constraintUnderline, hoursButton, hoursUnderline, overtimeNestedScrollView,
          overtimeSlideFragmentContainerFrameLayout, overtimeSubmitConstraintLayout,
          overtimeTabLayoutAsLinearLayout, overtimeTitleContainer, shortPresentation, ticketButton,
          ticketUnderline, titleSubmitOvertime);
    }
    // Example: if hours_button is absent, the two constraint lookups have passed, id holds
    // hours_button's id, and the message ends with a name of the form package:id/hours_button; the
    // underline, container and title views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
