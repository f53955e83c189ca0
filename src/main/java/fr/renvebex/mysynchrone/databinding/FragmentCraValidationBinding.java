/*
 * Connects the views of the fragment_cra_validation layout to typed final fields, so a fragment
 * reaches them without repeated lookups. The inflate overloads create the layout and hand its root
 * to bind, and bind can also be called directly on a root that already exists. bind looks up each
 * child by id in a fixed order and wraps the included calendar in its own CalendarBinding. It
 * builds an instance only when every view was found, and otherwise throws with the name of the
 * first missing id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentCraValidationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to FrameLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier craBarrier;

  @NonNull
  public final TextView craRejectButton;

  @NonNull
  public final TextView craValidateButton;

  @NonNull
  public final Guideline craValidationGuideline;

  @NonNull
  public final ProgressBar craValidationProgressBar;

  @NonNull
  public final TextView craValidationTitle;

  @NonNull
  public final ImageView downloadCraIcon;

  @NonNull
  public final TextView seeHistoricButton;

  /**
   * Holds a nested binding rather than the raw included view, so the calendar's inner views are
   * reached through it.
   */
  @NonNull
  public final CalendarBinding validationCalendar;

  private FragmentCraValidationBinding(@NonNull FrameLayout rootView, @NonNull Barrier craBarrier,
      @NonNull TextView craRejectButton, @NonNull TextView craValidateButton,
      @NonNull Guideline craValidationGuideline, @NonNull ProgressBar craValidationProgressBar,
      @NonNull TextView craValidationTitle, @NonNull ImageView downloadCraIcon,
      @NonNull TextView seeHistoricButton, @NonNull CalendarBinding validationCalendar) {
    this.rootView = rootView;
    this.craBarrier = craBarrier;
    this.craRejectButton = craRejectButton;
    this.craValidateButton = craValidateButton;
    this.craValidationGuideline = craValidationGuideline;
    this.craValidationProgressBar = craValidationProgressBar;
    this.craValidationTitle = craValidationTitle;
    this.downloadCraIcon = downloadCraIcon;
    this.seeHistoricButton = seeHistoricButton;
    this.validationCalendar = validationCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCraValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to derive layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCraValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout's own root, which bind
    // needs, while a non-null parent still supplies layout parameters. Attaching is done by hand
    // afterwards; passing true with a null parent throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_cra_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCraValidationBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; the block itself
    // always ends in a return.
    missingId: {
      id = R.id.cra_barrier;
      Barrier craBarrier = ViewBindings.findChildViewById(rootView, id);
      if (craBarrier == null) {
        break missingId;
      }

      id = R.id.cra_reject_button;
      TextView craRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (craRejectButton == null) {
        break missingId;
      }

      id = R.id.cra_validate_button;
      TextView craValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (craValidateButton == null) {
        break missingId;
      }

      id = R.id.cra_validation_guideline;
      Guideline craValidationGuideline = ViewBindings.findChildViewById(rootView, id);
      if (craValidationGuideline == null) {
        break missingId;
      }

      id = R.id.cra_validation_progress_bar;
      ProgressBar craValidationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (craValidationProgressBar == null) {
        break missingId;
      }

      id = R.id.cra_validation_title;
      TextView craValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (craValidationTitle == null) {
        break missingId;
      }

      id = R.id.download_cra_icon;
      ImageView downloadCraIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadCraIcon == null) {
        break missingId;
      }

      id = R.id.see_historic_button;
      TextView seeHistoricButton = ViewBindings.findChildViewById(rootView, id);
      if (seeHistoricButton == null) {
        break missingId;
      }

      id = R.id.validation_calendar;
      View validationCalendar = ViewBindings.findChildViewById(rootView, id);
      if (validationCalendar == null) {
        break missingId;
      }
      // Only the presence of the calendar's root is checked here; binding its contents is left to
      // CalendarBinding.bind.
      CalendarBinding binding_validationCalendar = CalendarBinding.bind(validationCalendar);

      return new FragmentCraValidationBinding((FrameLayout) rootView, craBarrier, craRejectButton,
          craValidateButton, craValidationGuideline, craValidationProgressBar, craValidationTitle,
          downloadCraIcon, seeHistoricButton, binding_validationCalendar);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing reject button
    // produces a message ending in id/cra_reject_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
