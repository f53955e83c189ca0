/*
 * Wraps the ConstraintLayout inflated from content_team_planning behind the ViewBinding interface.
 * The layout exposes no child views, so bind only rejects a null root and casts it.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.renvebex.mysynchrone.R;

public final class ContentTeamPlanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTeamPlanningBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTeamPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTeamPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only supplies layout params here.
    // The root is added to parent below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_team_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTeamPlanningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new ContentTeamPlanningBinding((ConstraintLayout) rootView);
  }
}
