/*
 * Binds the layout_event_actions layout, a ConstraintLayout root with fourteen required
 * descendants. They are a meta container, a from group and a to group each with prefix, date and
 * moment TextViews, a FrameLayout, an ImageView, and a type container with icon and title
 * TextViews. The inflate overloads build the tree and pass it to bind, which can also wrap an
 * already inflated view. bind resolves all fourteen in declared order. It either returns a fully
 * populated binding or throws a NullPointerException naming the first ID it could not find.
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

public final class LayoutEventActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById searches the whole tree below the root, so nested containers and their
   * children are each found directly by ID. How the views are nested in the layout does not change
   * the lookup.
   */
  @NonNull
  public final ConstraintLayout eventMetaContainer;

  /**
   * This is the ConstraintLayout of the from side. Its prefix, date and moment TextViews are bound
   * as separate fields, and the eventMetaDateTo fields below mirror this group.
   */
  @NonNull
  public final ConstraintLayout eventMetaDateFrom;

  @NonNull
  public final TextView eventMetaDateFromDate;

  @NonNull
  public final TextView eventMetaDateFromMoment;

  @NonNull
  public final TextView eventMetaDateFromPrefix;

  @NonNull
  public final ConstraintLayout eventMetaDateTo;

  @NonNull
  public final TextView eventMetaDateToDate;

  @NonNull
  public final TextView eventMetaDateToMoment;

  @NonNull
  public final TextView eventMetaDateToPrefix;

  @NonNull
  public final FrameLayout eventMetaDecorativeBar;

  @NonNull
  public final ImageView eventRemoteWorkingIcon;

  @NonNull
  public final ConstraintLayout eventTypeContainer;

  /**
   * This field is typed as TextView, not ImageView, unlike eventRemoteWorkingIcon. A layout that
   * put an image view under this ID would make bind throw a ClassCastException.
   */
  @NonNull
  public final TextView eventTypeIcon;

  @NonNull
  public final TextView eventTypeTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes in a non-null view
   * for every field.
   */
  private LayoutEventActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventMetaContainer,
      @NonNull ConstraintLayout eventMetaDateFrom, @NonNull TextView eventMetaDateFromDate,
      @NonNull TextView eventMetaDateFromMoment, @NonNull TextView eventMetaDateFromPrefix,
      @NonNull ConstraintLayout eventMetaDateTo, @NonNull TextView eventMetaDateToDate,
      @NonNull TextView eventMetaDateToMoment, @NonNull TextView eventMetaDateToPrefix,
      @NonNull FrameLayout eventMetaDecorativeBar,
      @NonNull ImageView eventRemoteWorkingIcon, @NonNull ConstraintLayout eventTypeContainer,
      @NonNull TextView eventTypeIcon, @NonNull TextView eventTypeTitle) {
    this.rootView = rootView;
    this.eventMetaContainer = eventMetaContainer;
    this.eventMetaDateFrom = eventMetaDateFrom;
    this.eventMetaDateFromDate = eventMetaDateFromDate;
    this.eventMetaDateFromMoment = eventMetaDateFromMoment;
    this.eventMetaDateFromPrefix = eventMetaDateFromPrefix;
    this.eventMetaDateTo = eventMetaDateTo;
    this.eventMetaDateToDate = eventMetaDateToDate;
    this.eventMetaDateToMoment = eventMetaDateToMoment;
    this.eventMetaDateToPrefix = eventMetaDateToPrefix;
    this.eventMetaDecorativeBar = eventMetaDecorativeBar;
    this.eventRemoteWorkingIcon = eventRemoteWorkingIcon;
    this.eventTypeContainer = eventTypeContainer;
    this.eventTypeIcon = eventTypeIcon;
    this.eventTypeTitle = eventTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but left detached. It is added only
    // when attachToParent is true, which then needs a non-null parent to avoid a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_event_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Suppose every view up to event_meta_date_to_prefix exists but event_meta_decorative_bar does
    // not. Then id holds R.id.event_meta_decorative_bar when the break is taken, and the four
    // lookups after it never run.
    missingId: {
      id = R.id.event_meta_container;
      ConstraintLayout eventMetaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaContainer == null) {
        break missingId;
      }

      id = R.id.event_meta_date_from;
      ConstraintLayout eventMetaDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateFrom == null) {
        break missingId;
      }

      id = R.id.event_meta_date_from_date;
      TextView eventMetaDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateFromDate == null) {
        break missingId;
      }

      id = R.id.event_meta_date_from_moment;
      TextView eventMetaDateFromMoment = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateFromMoment == null) {
        break missingId;
      }

      id = R.id.event_meta_date_from_prefix;
      TextView eventMetaDateFromPrefix = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateFromPrefix == null) {
        break missingId;
      }

      id = R.id.event_meta_date_to;
      ConstraintLayout eventMetaDateTo = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateTo == null) {
        break missingId;
      }

      id = R.id.event_meta_date_to_date;
      TextView eventMetaDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateToDate == null) {
        break missingId;
      }

      id = R.id.event_meta_date_to_moment;
      TextView eventMetaDateToMoment = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateToMoment == null) {
        break missingId;
      }

      id = R.id.event_meta_date_to_prefix;
      TextView eventMetaDateToPrefix = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDateToPrefix == null) {
        break missingId;
      }

      id = R.id.event_meta_decorative_bar;
      // A FrameLayout is expected here. Any other type under this ID fails the assignment's cast
      // before the null check.
      FrameLayout eventMetaDecorativeBar = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDecorativeBar == null) {
        break missingId;
      }

      id = R.id.event_remote_working_icon;
      ImageView eventRemoteWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventRemoteWorkingIcon == null) {
        break missingId;
      }

      id = R.id.event_type_container;
      ConstraintLayout eventTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeContainer == null) {
        break missingId;
      }

      id = R.id.event_type_icon;
      TextView eventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIcon == null) {
        break missingId;
      }

      id = R.id.event_type_title;
      TextView eventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTitle == null) {
        break missingId;
      }

      // The root cast runs after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than a missing-ID message.
      return new LayoutEventActionsBinding((ConstraintLayout) rootView, eventMetaContainer,
          eventMetaDateFrom, eventMetaDateFromDate, eventMetaDateFromMoment,
          eventMetaDateFromPrefix, eventMetaDateTo, eventMetaDateToDate, eventMetaDateToMoment,
          eventMetaDateToPrefix, eventMetaDecorativeBar, eventRemoteWorkingIcon, eventTypeContainer,
          eventTypeIcon, eventTypeTitle);
    }
    // This line is reached only through a break above. getResourceName turns the numeric id back
    // into its package:type/entry name, for example
    // fr.renvebex.mysynchrone:id/event_meta_decorative_bar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
