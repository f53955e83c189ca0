/*
 * Binds the header_cra layout, a LinearLayout root holding three TextViews, to typed fields. The
 * inflate methods create the root and pass it to bind, which checks that the three text views
 * exist by id before building the binding and throws, naming the id, if one is missing.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class HeaderCraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout chooseWhatHeader;

  @NonNull
  public final TextView textViewHnoRecap;

  @NonNull
  public final TextView textViewHnoWhat;

  @NonNull
  public final TextView textViewHnoWhen;

  private HeaderCraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseWhatHeader, @NonNull TextView textViewHnoRecap,
      @NonNull TextView textViewHnoWhat, @NonNull TextView textViewHnoWhen) {
    this.rootView = rootView;
    this.chooseWhatHeader = chooseWhatHeader;
    this.textViewHnoRecap = textViewHnoRecap;
    this.textViewHnoWhat = textViewHnoWhat;
    this.textViewHnoWhen = textViewHnoWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here, so the returned view is the header root that
    // bind expects.
    View root = inflater.inflate(R.layout.header_cra, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by a cast rather than an id lookup, so it cannot be reported missing,
      // but a non-LinearLayout root throws ClassCastException here.
      LinearLayout chooseWhatHeader = (LinearLayout) rootView;

      // The three text views are checked in this order, and the first one absent is the one
      // reported.
      id = R.id.text_view_hno_recap;
      TextView textViewHnoRecap = ViewBindings.findChildViewById(rootView, id);
      if (textViewHnoRecap == null) {
        break missingId;
      }

      id = R.id.text_view_hno_what;
      TextView textViewHnoWhat = ViewBindings.findChildViewById(rootView, id);
      if (textViewHnoWhat == null) {
        break missingId;
      }

      id = R.id.text_view_hno_when;
      TextView textViewHnoWhen = ViewBindings.findChildViewById(rootView, id);
      if (textViewHnoWhen == null) {
        break missingId;
      }

      return new HeaderCraBinding((LinearLayout) rootView, chooseWhatHeader, textViewHnoRecap,
          textViewHnoWhat, textViewHnoWhen);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
