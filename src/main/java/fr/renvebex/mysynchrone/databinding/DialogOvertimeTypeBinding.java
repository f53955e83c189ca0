/*
 * Binds the dialog_overtime_type layout: inflate creates the view tree and passes its root to
 * bind, which fetches an availability button, an intervention button and a title text by id. The
 * fetches happen in a labeled block. A null result breaks out with id still set to the missing
 * view, and a NullPointerException carrying that resource name follows, so no binding is built
 * with a null field.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.renvebex.mysynchrone.R;

/**
 * Helper class for the dialog for asking overtime type.
 */
public final class DialogOvertimeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton overtimeTypeAvailabilityBtn;

  @NonNull
  public final MaterialButton overtimeTypeInterventionBtn;

  @NonNull
  public final TextView overtimeTypeTitle;

  private DialogOvertimeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton overtimeTypeAvailabilityBtn,
      @NonNull MaterialButton overtimeTypeInterventionBtn, @NonNull TextView overtimeTypeTitle) {
    this.rootView = rootView;
    this.overtimeTypeAvailabilityBtn = overtimeTypeAvailabilityBtn;
    this.overtimeTypeInterventionBtn = overtimeTypeInterventionBtn;
    this.overtimeTypeTitle = overtimeTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvertimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvertimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so layout params come from parent without attaching yet. It is
    // attached by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_overtime_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvertimeTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so the error after a break names exactly that view. If
      // the intervention button is missing, the title is never searched and
      // overtime_type_intervention_btn is reported.
      id = R.id.overtime_type_availability_btn;
      MaterialButton overtimeTypeAvailabilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeAvailabilityBtn == null) {
        break missingId;
      }

      id = R.id.overtime_type_intervention_btn;
      MaterialButton overtimeTypeInterventionBtn = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeInterventionBtn == null) {
        break missingId;
      }

      id = R.id.overtime_type_title;
      TextView overtimeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeTitle == null) {
        break missingId;
      }

      // Only reached when all three views were found; a root of another type fails this cast.
      return new DialogOvertimeTypeBinding((ConstraintLayout) rootView, overtimeTypeAvailabilityBtn,
          overtimeTypeInterventionBtn, overtimeTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
