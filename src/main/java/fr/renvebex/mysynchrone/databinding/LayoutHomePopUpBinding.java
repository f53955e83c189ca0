/*
 * Binds the single WebView of the layout_home_pop_up layout, under a ConstraintLayout root, to a
 * public field. inflate inflates the layout and hands the root to bind. bind throws with the ID's
 * resource name if the WebView is absent, and otherwise wraps the root.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class LayoutHomePopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the WebView found from the root; it is never null once a binding exists, since bind
   * checks it first.
   */
  @NonNull
  public final WebView popupHomeWebview;

  private LayoutHomePopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView popupHomeWebview) {
    this.rootView = rootView;
    this.popupHomeWebview = popupHomeWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so root is always the
    // layout's own root; a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_home_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePopUpBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.popupHomeWebview;
      WebView popupHomeWebview = ViewBindings.findChildViewById(rootView, id);
      if (popupHomeWebview == null) {
        break missingId;
      }

      return new LayoutHomePopUpBinding((ConstraintLayout) rootView, popupHomeWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
