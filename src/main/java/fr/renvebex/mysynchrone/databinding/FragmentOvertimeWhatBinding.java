/*
 * Holds typed references to the views of the fragment_overtime_what layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands it to bind.
 * bind finds each of six required children by id and either returns a binding holding all of them
 * or throws, naming the first one absent. The root must be a ConstraintLayout, since bind casts it
 * to one, and every field is final once constructed.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentOvertimeWhatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView overtimeWhatArrrow;

  @NonNull
  public final TextView overtimeWhatBanner;

  @NonNull
  public final TextView overtimeWhatMission;

  @NonNull
  public final RecyclerView overtimeWhatRecyclerView;

  @NonNull
  public final TextView overtimeWhatSubtitle;

  @NonNull
  public final TextView overtimeWhatTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentOvertimeWhatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView overtimeWhatArrrow, @NonNull TextView overtimeWhatBanner,
      @NonNull TextView overtimeWhatMission, @NonNull RecyclerView overtimeWhatRecyclerView,
      @NonNull TextView overtimeWhatSubtitle, @NonNull TextView overtimeWhatTitle) {
    this.rootView = rootView;
    this.overtimeWhatArrrow = overtimeWhatArrrow;
    this.overtimeWhatBanner = overtimeWhatBanner;
    this.overtimeWhatMission = overtimeWhatMission;
    this.overtimeWhatRecyclerView = overtimeWhatRecyclerView;
    this.overtimeWhatSubtitle = overtimeWhatSubtitle;
    this.overtimeWhatTitle = overtimeWhatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvertimeWhatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOvertimeWhatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build matching layout params for
    // the root; attachToRoot is false and attaching is done below. With attachToParent true and a
    // null parent, addView is called on null and throws.
    View root = inflater.inflate(R.layout.fragment_overtime_what, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOvertimeWhatBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.overtime_what_arrrow;
      // findChildViewById searches the root's descendants, not the root itself. id is set before
      // each lookup so that, after a break, the code below the block knows which lookup failed.
      ImageView overtimeWhatArrrow = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatArrrow == null) {
        break missingId;
      }

      id = R.id.overtime_what_banner;
      TextView overtimeWhatBanner = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatBanner == null) {
        break missingId;
      }

      id = R.id.overtime_what_mission;
      TextView overtimeWhatMission = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatMission == null) {
        break missingId;
      }

      id = R.id.overtime_what_recycler_view;
      RecyclerView overtimeWhatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatRecyclerView == null) {
        break missingId;
      }

      id = R.id.overtime_what_subtitle;
      TextView overtimeWhatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatSubtitle == null) {
        break missingId;
      }

      id = R.id.overtime_what_title;
      TextView overtimeWhatTitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimeWhatTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentOvertimeWhatBinding((ConstraintLayout) rootView, overtimeWhatArrrow,
          overtimeWhatBanner, overtimeWhatMission, overtimeWhatRecyclerView, overtimeWhatSubtitle,
          overtimeWhatTitle);
    }
    // Example: if overtime_what_banner is absent, the arrow lookup has already passed, id still
    // holds the banner's id, and the message ends with its full name of the form
    // package:id/overtime_what_banner; the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
