/*
 * Binds the social syndic item layout to a holder with a separator View, a label TextView and the
 * container. bind looks up the separator and then the label among the root's children, failing on
 * the first one missing. It takes the container from the root itself, so getRoot and
 * syndicContainer return the same ConstraintLayout.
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

public final class SocialSyndicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View graySyndicSeparator;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout syndicContainer;

  private SocialSyndicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View graySyndicSeparator, @NonNull TextView label,
      @NonNull ConstraintLayout syndicContainer) {
    this.rootView = rootView;
    this.graySyndicSeparator = graySyndicSeparator;
    this.label = label;
    this.syndicContainer = syndicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSyndicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSyndicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the inflater returns the item root
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.social_syndic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSyndicItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the throw after the block names whichever of the two
    // views was missing first.
    missingId: {
      id = R.id.gray_syndic_separator;
      View graySyndicSeparator = ViewBindings.findChildViewById(rootView, id);
      if (graySyndicSeparator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root layout doubles as the syndic container.
      ConstraintLayout syndicItem = (ConstraintLayout) rootView;
      // No child lookup is made for the container: findChildViewById searches only the root's
      // children, so it could never return the root. A root that is not a ConstraintLayout fails
      // at the cast with ClassCastException, not with the missing-view message.
      ConstraintLayout syndicContainer = syndicItem;

      return new SocialSyndicItemBinding((ConstraintLayout) rootView, graySyndicSeparator, label,
          syndicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
