/*
 * Binds the day_content_item layout: bind collects a view named btn, two ImageViews, an inner
 * ConstraintLayout, date, moment and description texts and a FrameLayout by id into final public
 * fields. Each child is found by id in a labeled block, where the first miss ends the search and
 * raises a NullPointerException with that id's name. dayContentCard is the root itself, so it
 * needs no lookup. inflate only creates the tree and delegates to bind.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Helper class for entries in the calendar.
 */
public final class DayContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btn;

  @NonNull
  public final ImageView calendarEditImg;

  @NonNull
  public final ImageView calendarRemoteWorkingIcon;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateContent;

  @NonNull
  public final ConstraintLayout dayContentCard;

  @NonNull
  public final TextView dayMoment;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout eventColorType;

  private DayContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull View btn,
      @NonNull ImageView calendarEditImg, @NonNull ImageView calendarRemoteWorkingIcon,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView dateContent,
      @NonNull ConstraintLayout dayContentCard, @NonNull TextView dayMoment,
      @NonNull TextView description, @NonNull FrameLayout eventColorType) {
    this.rootView = rootView;
    this.btn = btn;
    this.calendarEditImg = calendarEditImg;
    this.calendarRemoteWorkingIcon = calendarRemoteWorkingIcon;
    this.constraintLayout = constraintLayout;
    this.dateContent = dateContent;
    this.dayContentCard = dayContentCard;
    this.dayMoment = dayMoment;
    this.description = description;
    this.eventColorType = eventColorType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the layout root. parent, when given, only
    // provides layout params until the root is added below, which requires a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.day_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayContentItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so the message after a break names that
      // view. With no btn child, the error reports R.id.btn and nothing else is searched.
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.calendar_edit_img;
      ImageView calendarEditImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarEditImg == null) {
        break missingId;
      }

      id = R.id.calendar_remote_working_icon;
      ImageView calendarRemoteWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarRemoteWorkingIcon == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date_content;
      TextView dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }

      // The card is the root view itself rather than a child, so no id is assigned or searched
      // here. dayContentCard and getRoot() therefore return the same object, and a root that is
      // not a ConstraintLayout fails this cast.
      ConstraintLayout dayContentCard = (ConstraintLayout) rootView;

      id = R.id.day_moment;
      TextView dayMoment = ViewBindings.findChildViewById(rootView, id);
      if (dayMoment == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.event_color_type;
      FrameLayout eventColorType = ViewBindings.findChildViewById(rootView, id);
      if (eventColorType == null) {
        break missingId;
      }

      // Reached only after all eight child lookups returned non-null views.
      return new DayContentItemBinding((ConstraintLayout) rootView, btn, calendarEditImg,
          calendarRemoteWorkingIcon, constraintLayout, dateContent, dayContentCard, dayMoment,
          description, eventColorType);
    }
    // Because the card needs no lookup, this id can only be one of the eight child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
