/*
 * Binds the fragment_hours_slide layout: a ConstraintLayout root holding several text views, an
 * EditText, a Material TextInputLayout and TextInputEditText, a Guideline, a RecyclerView and a
 * plain View. inflate builds the tree and hands its root to bind, which resolves ten children by
 * id, casts the root once partway through, and throws a NullPointerException naming the first
 * child that is missing. The root is reachable both as getRoot() and as
 * hoursContainerOvertimeLayout, which hold the same object.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentHoursSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView constraintIndicator;

  /**
   * Declared as EditText, whereas hoursNumberContainer is a plain TextView; the layout element
   * must match this declared type for the typed assignment in bind to succeed.
   */
  @NonNull
  public final EditText constraintNumberContainer;

  @NonNull
  public final View constraintUnderline;

  /**
   * hoursComment has the Material TextInputLayout type and hoursCommentContainer the
   * TextInputEditText type; each is found by its own id, so both ids must exist in the layout.
   */
  @NonNull
  public final TextInputLayout hoursComment;

  @NonNull
  public final TextInputEditText hoursCommentContainer;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout hoursContainerOvertimeLayout;

  /**
   * A Guideline is a ConstraintLayout helper view; it is looked up and null-checked like the
   * visible children.
   */
  @NonNull
  public final Guideline hoursGuideline;

  @NonNull
  public final TextView hoursIndicator;

  @NonNull
  public final TextView hoursNumberContainer;

  @NonNull
  public final RecyclerView hoursRecyclerView;

  @NonNull
  public final TextView overtimeHoursSubmit;

  private FragmentHoursSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView constraintIndicator, @NonNull EditText constraintNumberContainer,
      @NonNull View constraintUnderline, @NonNull TextInputLayout hoursComment,
      @NonNull TextInputEditText hoursCommentContainer,
      @NonNull ConstraintLayout hoursContainerOvertimeLayout, @NonNull Guideline hoursGuideline,
      @NonNull TextView hoursIndicator, @NonNull TextView hoursNumberContainer,
      @NonNull RecyclerView hoursRecyclerView, @NonNull TextView overtimeHoursSubmit) {
    this.rootView = rootView;
    this.constraintIndicator = constraintIndicator;
    this.constraintNumberContainer = constraintNumberContainer;
    this.constraintUnderline = constraintUnderline;
    this.hoursComment = hoursComment;
    this.hoursCommentContainer = hoursCommentContainer;
    this.hoursContainerOvertimeLayout = hoursContainerOvertimeLayout;
    this.hoursGuideline = hoursGuideline;
    this.hoursIndicator = hoursIndicator;
    this.hoursNumberContainer = hoursNumberContainer;
    this.hoursRecyclerView = hoursRecyclerView;
    this.overtimeHoursSubmit = overtimeHoursSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoursSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoursSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects; addView below
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_hours_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoursSlideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id first, so whichever fails first is the one the error message
    // names.
    missingId: {
      id = R.id.constraint_indicator;
      TextView constraintIndicator = ViewBindings.findChildViewById(rootView, id);
      if (constraintIndicator == null) {
        break missingId;
      }

      id = R.id.constraint_number_container;
      EditText constraintNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintNumberContainer == null) {
        break missingId;
      }

      id = R.id.constraint_underline;
      View constraintUnderline = ViewBindings.findChildViewById(rootView, id);
      if (constraintUnderline == null) {
        break missingId;
      }

      id = R.id.hours_comment;
      TextInputLayout hoursComment = ViewBindings.findChildViewById(rootView, id);
      if (hoursComment == null) {
        break missingId;
      }

      id = R.id.hours_comment_container;
      TextInputEditText hoursCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursCommentContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups: with a root that is not a ConstraintLayout, the first
      // five lookups run and then ClassCastException is thrown here, before hours_guideline is
      // checked.
      ConstraintLayout hoursContainerOvertimeLayout = (ConstraintLayout) rootView;

      id = R.id.hours_guideline;
      Guideline hoursGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hoursGuideline == null) {
        break missingId;
      }

      id = R.id.hours_indicator;
      TextView hoursIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hoursIndicator == null) {
        break missingId;
      }

      id = R.id.hours_number_container;
      TextView hoursNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursNumberContainer == null) {
        break missingId;
      }

      id = R.id.hours_recycler_view;
      RecyclerView hoursRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hoursRecyclerView == null) {
        break missingId;
      }

      id = R.id.overtime_hours_submit;
      TextView overtimeHoursSubmit = ViewBindings.findChildViewById(rootView, id);
      if (overtimeHoursSubmit == null) {
        break missingId;
      }

      // Twelve arguments: the root plus eleven fields. Several share the type TextView, so their
      // order must match the constructor's parameters, because a swap would still compile.
      return new FragmentHoursSlideBinding((ConstraintLayout) rootView, constraintIndicator,
          constraintNumberContainer, constraintUnderline, hoursComment, hoursCommentContainer,
          hoursContainerOvertimeLayout, hoursGuideline, hoursIndicator, hoursNumberContainer,
          hoursRecyclerView, overtimeHoursSubmit);
    }
    // Example: overtime_hours_submit is the last lookup, so if only it is missing, the nine
    // lookups before it and the root cast all succeed before this message names
    // package:id/overtime_hours_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
