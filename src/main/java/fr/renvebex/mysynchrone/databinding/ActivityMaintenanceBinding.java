/*
 * Inflates the maintenance screen layout, or binds an existing one, and keeps final references to
 * its reload button and two text views. Both inflate overloads pass through bind. bind checks the
 * three ids in order and throws on the first one missing, so a binding that is returned is
 * complete.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;
import fr.renvebex.mysynchrone.utils.JustifyTextView;

/**
 * The constructor is private and only bind calls it. Fields are assigned once.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final JustifyTextView textView3;

  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button reloadButton, @NonNull TextView textView2,
      @NonNull JustifyTextView textView3) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, which bind needs. A parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    // If the flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      // The declared type is enforced at this assignment. A different view class under this id
      // throws ClassCastException rather than being treated as missing.
      JustifyTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, reloadButton, textView2,
          textView3);
    }
    // id names the failed lookup. For example, if only textView2 is absent, the message ends in
    // id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
