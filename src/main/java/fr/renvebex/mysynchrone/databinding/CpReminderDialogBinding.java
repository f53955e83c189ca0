/*
 * Binds the cp_reminder_dialog layout: inflate creates the view tree and bind pulls four TextViews
 * out of it by id (alert, content, OK button and title) into final public fields. The lookups run
 * one after another in a labeled block. Any miss leaves the block and becomes a
 * NullPointerException naming the missing id, so a returned binding never holds a null view.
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

/**
 * Helper class for the CP reminder dialog.
 */
public final class CpReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cpReminderAlert;

  @NonNull
  public final TextView cpReminderContent;

  @NonNull
  public final TextView cpReminderOkButton;

  @NonNull
  public final TextView cpReminderTitle;

  private CpReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cpReminderAlert, @NonNull TextView cpReminderContent,
      @NonNull TextView cpReminderOkButton, @NonNull TextView cpReminderTitle) {
    this.rootView = rootView;
    this.cpReminderAlert = cpReminderAlert;
    this.cpReminderContent = cpReminderContent;
    this.cpReminderOkButton = cpReminderOkButton;
    this.cpReminderTitle = cpReminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root; parent only lends layout params
    // until it is added below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cp_reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpReminderDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order decides which id is reported when several views are missing. If both content and
      // title are absent, only cp_reminder_content appears in the message because the break
      // happens at its check.
      id = R.id.cp_reminder_alert;
      TextView cpReminderAlert = ViewBindings.findChildViewById(rootView, id);
      if (cpReminderAlert == null) {
        break missingId;
      }

      id = R.id.cp_reminder_content;
      TextView cpReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (cpReminderContent == null) {
        break missingId;
      }

      id = R.id.cp_reminder_ok_button;
      TextView cpReminderOkButton = ViewBindings.findChildViewById(rootView, id);
      if (cpReminderOkButton == null) {
        break missingId;
      }

      id = R.id.cp_reminder_title;
      TextView cpReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpReminderTitle == null) {
        break missingId;
      }

      return new CpReminderDialogBinding((ConstraintLayout) rootView, cpReminderAlert,
          cpReminderContent, cpReminderOkButton, cpReminderTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
