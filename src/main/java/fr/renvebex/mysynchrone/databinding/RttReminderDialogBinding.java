/*
 * Gives typed access to the four text views of the reminder dialog layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout resource and passes it to bind, or
 * callers bind a tree they already have. bind finds alert, content, ok button and title in that
 * order, and creates the binding only when all four are present. On the first missing one it
 * throws with that id's name, and the fields are set once and never change.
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

public final class RttReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four fields are final and non-null once bind succeeds, and each points into the tree
   * returned by getRoot.
   */
  @NonNull
  public final TextView rttReminderAlert;

  @NonNull
  public final TextView rttReminderContent;

  @NonNull
  public final TextView rttReminderOkButton;

  @NonNull
  public final TextView rttReminderTitle;

  private RttReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rttReminderAlert, @NonNull TextView rttReminderContent,
      @NonNull TextView rttReminderOkButton, @NonNull TextView rttReminderTitle) {
    this.rootView = rootView;
    this.rttReminderAlert = rttReminderAlert;
    this.rttReminderContent = rttReminderContent;
    this.rttReminderOkButton = rttReminderOkButton;
    this.rttReminderTitle = rttReminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RttReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RttReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the dialog root. Attaching, when requested, is done
    // next with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rtt_reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose subtree holds all four ids as TextViews. A view of
   * another type with one of these ids throws ClassCastException at its assignment, not the
   * missing-view error.
   */
  @NonNull
  public static RttReminderDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup. For example, if rtt_reminder_ok_button is missing, alert
      // and content were found, id holds rtt_reminder_ok_button, and the title is never looked up.
      id = R.id.rtt_reminder_alert;
      TextView rttReminderAlert = ViewBindings.findChildViewById(rootView, id);
      if (rttReminderAlert == null) {
        break missingId;
      }

      id = R.id.rtt_reminder_content;
      TextView rttReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (rttReminderContent == null) {
        break missingId;
      }

      id = R.id.rtt_reminder_ok_button;
      TextView rttReminderOkButton = ViewBindings.findChildViewById(rootView, id);
      if (rttReminderOkButton == null) {
        break missingId;
      }

      id = R.id.rtt_reminder_title;
      TextView rttReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rttReminderTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor. All four are TextViews, so a swap would
      // compile and silently bind the wrong views.
      return new RttReminderDialogBinding((ConstraintLayout) rootView, rttReminderAlert,
          rttReminderContent, rttReminderOkButton, rttReminderTitle);
    }
    // Turns the last id tried into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
