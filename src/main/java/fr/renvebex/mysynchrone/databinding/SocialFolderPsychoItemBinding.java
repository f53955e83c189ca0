/*
 * Binds the social_folder_psycho_item layout, a ConstraintLayout root with a card, a guideline and
 * three text views for a label, a phone number and a subtitle. The inflate overloads create the
 * tree and pass it to bind, which finds the five children in a fixed order and builds the binding
 * only when all are present, so each public field is always set.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Represents a psychological number
 */
public final class SocialFolderPsychoItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Guideline guidelinePsycho;

  /**
   * Phone number label
   */
  @NonNull
  public final TextView label;

  /**
   * the phone number
   */
  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView subtitle;

  /**
   * Private so instances come only from bind, after every child has been found.
   */
  private SocialFolderPsychoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull Guideline guidelinePsycho, @NonNull TextView label,
      @NonNull TextView phone, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.guidelinePsycho = guidelinePsycho;
    this.label = label;
    this.phone = phone;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderPsychoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's declared layout params are ignored until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderPsychoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, which would otherwise return
    // the parent instead of the item root that bind expects.
    View root = inflater.inflate(R.layout.social_folder_psycho_item, parent, false);
    if (attachToParent) {
      // NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderPsychoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.guideline_psycho;
      Guideline guidelinePsycho = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePsycho == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new SocialFolderPsychoItemBinding((ConstraintLayout) rootView, cardView2,
          guidelinePsycho, label, phone, subtitle);
    }
    // Example: a tree without label breaks at the third lookup, so id is R.id.label, phone and
    // subtitle are not searched, and the message ends in a name of the form package:id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
