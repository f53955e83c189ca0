/*
 * Gives typed access to the team day header item layout, whose single required child is the
 * dayHearTv TextView inside a root ConstraintLayout. The inflate overloads build the view and
 * delegate to bind. bind can also wrap a view inflated by other code, and it throws when dayHearTv
 * cannot be found.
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

import fr.renvebex.mysynchrone.R;

public final class TeamDayHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayHearTv;

  private TeamDayHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayHearTv) {
    this.rootView = rootView;
    this.dayHearTv = dayHearTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamDayHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamDayHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind then casts to
    // ConstraintLayout; attaching is left to the check below.
    View root = inflater.inflate(R.layout.team_day_header_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamDayHeaderItemBinding bind(@NonNull View rootView) {
    TextView dayHearTv = ViewBindings.findChildViewById(rootView, R.id.day_hear_tv);
    if (dayHearTv == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.day_hear_tv)));
    }

    return new TeamDayHeaderItemBinding((ConstraintLayout) rootView, dayHearTv);
  }
}
