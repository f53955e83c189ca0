/*
 * Holds typed references to a fragment layout's progress bar, two text views and RecyclerView, all
 * under a ConstraintLayout root. inflate creates the tree and bind fills the binding. bind refuses
 * to build one if any of the four ids is absent, throwing instead, so code using the fields needs
 * no null checks.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentAbsenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar absenceProgressBar;

  @NonNull
  public final TextView absenceTitle;

  @NonNull
  public final RecyclerView absenceValidationRecyclerView;

  @NonNull
  public final TextView noAbsenceToDisplay;

  private FragmentAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar absenceProgressBar, @NonNull TextView absenceTitle,
      @NonNull RecyclerView absenceValidationRecyclerView, @NonNull TextView noAbsenceToDisplay) {
    this.rootView = rootView;
    this.absenceProgressBar = absenceProgressBar;
    this.absenceTitle = absenceTitle;
    this.absenceValidationRecyclerView = absenceValidationRecyclerView;
    this.noAbsenceToDisplay = noAbsenceToDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Called with a container as parent and attachToParent false, the root gets that container's
   * layout parameters but is not added. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root of this layout, not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run progress bar, title, recycler list, then no_absence_to_display. A layout lacking
   * the last two would report absence_validation_recycler_view.
   */
  @NonNull
  public static FragmentAbsenceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.absence_progress_bar;
      ProgressBar absenceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (absenceProgressBar == null) {
        break missingId;
      }

      id = R.id.absence_title;
      TextView absenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceTitle == null) {
        break missingId;
      }

      id = R.id.absence_validation_recycler_view;
      RecyclerView absenceValidationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidationRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_absence_to_display;
      TextView noAbsenceToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (noAbsenceToDisplay == null) {
        break missingId;
      }

      // ClassCastException arises here if the root is not a ConstraintLayout, after all children
      // were found.
      return new FragmentAbsenceBinding((ConstraintLayout) rootView, absenceProgressBar,
          absenceTitle, absenceValidationRecyclerView, noAbsenceToDisplay);
    }
    // Builds the readable resource name of the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
