/*
 * Inflates or wraps the item_display_cra layout and exposes its seven required child views as
 * public final fields next to the ConstraintLayout root. Both inflate overloads end in bind, which
 * finds each child by id and passes them to the private constructor. bind either returns an
 * instance holding every view or throws a NullPointerException naming the first id it could not
 * find. The fields are set once in the constructor and never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemDisplayCraBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView craRemoteWorkingIcon;

  @NonNull
  public final TextView datesCraRv;

  @NonNull
  public final TextView endDatesCraRv;

  @NonNull
  public final TextView endHourCraRv;

  /**
   * Declared as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View eventFlag;

  @NonNull
  public final TextView hourCraRv;

  @NonNull
  public final TextView typeEventRv;

  private ItemDisplayCraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView craRemoteWorkingIcon, @NonNull TextView datesCraRv,
      @NonNull TextView endDatesCraRv, @NonNull TextView endHourCraRv, @NonNull View eventFlag,
      @NonNull TextView hourCraRv, @NonNull TextView typeEventRv) {
    this.rootView = rootView;
    this.craRemoteWorkingIcon = craRemoteWorkingIcon;
    this.datesCraRv = datesCraRv;
    this.endDatesCraRv = endDatesCraRv;
    this.endHourCraRv = endHourCraRv;
    this.eventFlag = eventFlag;
    this.hourCraRv = hourCraRv;
    this.typeEventRv = typeEventRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout_ attributes get no parent
   * LayoutParams to resolve against.
   */
  @NonNull
  public static ItemDisplayCraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root and not the
    // parent, which bind needs for its cast. Attaching is then done by hand, and attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_display_cra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayCraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs in this fixed order, and the first null result breaks out of the block with
    // id still holding that view's id.
    missingId: {
      id = R.id.cra_remote_working_icon;
      ImageView craRemoteWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (craRemoteWorkingIcon == null) {
        break missingId;
      }

      id = R.id.dates_cra_rv;
      TextView datesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (datesCraRv == null) {
        break missingId;
      }

      id = R.id.end_dates_cra_rv;
      TextView endDatesCraRv = ViewBindings.findChildViewById(rootView, id);
      if (endDatesCraRv == null) {
        break missingId;
      }

      id = R.id.end_hour_cra_rv;
      TextView endHourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (endHourCraRv == null) {
        break missingId;
      }

      id = R.id.event_flag;
      View eventFlag = ViewBindings.findChildViewById(rootView, id);
      if (eventFlag == null) {
        break missingId;
      }

      id = R.id.hour_cra_rv;
      TextView hourCraRv = ViewBindings.findChildViewById(rootView, id);
      if (hourCraRv == null) {
        break missingId;
      }

      id = R.id.type_event_rv;
      TextView typeEventRv = ViewBindings.findChildViewById(rootView, id);
      if (typeEventRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemDisplayCraBinding((ConstraintLayout) rootView, craRemoteWorkingIcon,
          datesCraRv, endDatesCraRv, endHourCraRv, eventFlag, hourCraRv, typeEventRv);
    }
    // Example: if dates_cra_rv is absent, its lookup breaks out while id is R.id.dates_cra_rv, and
    // the message ends with its package:id/dates_cra_rv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
