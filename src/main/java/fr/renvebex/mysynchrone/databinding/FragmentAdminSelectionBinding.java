/*
 * Holds typed references to four TextViews of a selection fragment whose root is a FrameLayout
 * rather than a ConstraintLayout, so getRoot returns the FrameLayout type. bind looks up all four
 * before construction and throws on the first absent one.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentAdminSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectAbsence;

  @NonNull
  public final TextView selectTeamPlanning;

  @NonNull
  public final TextView selectValidation;

  @NonNull
  public final TextView validationTitle;

  private FragmentAdminSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectAbsence, @NonNull TextView selectTeamPlanning,
      @NonNull TextView selectValidation, @NonNull TextView validationTitle) {
    this.rootView = rootView;
    this.selectAbsence = selectAbsence;
    this.selectTeamPlanning = selectTeamPlanning;
    this.selectValidation = selectValidation;
    this.validationTitle = validationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentAdminSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the inflater hands back this layout's root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_admin_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks select_absence, select_team_planning, select_validation and validation_title in that
   * order. With the last two both absent, select_validation is named.
   */
  @NonNull
  public static FragmentAdminSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.select_absence;
      TextView selectAbsence = ViewBindings.findChildViewById(rootView, id);
      if (selectAbsence == null) {
        break missingId;
      }

      id = R.id.select_team_planning;
      TextView selectTeamPlanning = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamPlanning == null) {
        break missingId;
      }

      id = R.id.select_validation;
      TextView selectValidation = ViewBindings.findChildViewById(rootView, id);
      if (selectValidation == null) {
        break missingId;
      }

      id = R.id.validation_title;
      TextView validationTitle = ViewBindings.findChildViewById(rootView, id);
      if (validationTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the passed root is not a FrameLayout, for instance a view
      // from one of the ConstraintLayout layouts above.
      return new FragmentAdminSelectionBinding((FrameLayout) rootView, selectAbsence,
          selectTeamPlanning, selectValidation, validationTitle);
    }
    // id still holds the value assigned before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
