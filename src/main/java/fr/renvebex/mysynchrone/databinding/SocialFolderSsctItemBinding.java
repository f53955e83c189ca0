/*
 * Wraps the social_folder_ssct_item layout, a ConstraintLayout root with a barrier, a card, an
 * email icon, a RecyclerView of emails, a guideline and two text views for persons and a title.
 * Both inflate overloads build the tree and finish in bind, which resolves the seven children in a
 * fixed order and creates the binding only when every one is found. The public final fields give
 * direct access to each view; the class stores no content of its own.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * this layout details the content of a ssct item inside the list of ssct
 */
public final class SocialFolderSsctItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier and guideline are required just like the visible views, so removing either from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierSsct;

  @NonNull
  public final CardView cardView2;

  /**
   * an ImageView that contains an email emoji
   */
  @NonNull
  public final ImageView emailIcon;

  /**
   * a recyclerView that contains all the email of the ssct
   */
  @NonNull
  public final RecyclerView emails;

  @NonNull
  public final Guideline guidelineSsct;

  /**
   * the name and firstname of the ssct
   */
  @NonNull
  public final TextView persons;

  /**
   * title of the ssct
   */
  @NonNull
  public final TextView title;

  /**
   * Private so the only route to an instance is bind, which has already checked every argument.
   */
  private SocialFolderSsctItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSsct, @NonNull CardView cardView2, @NonNull ImageView emailIcon,
      @NonNull RecyclerView emails, @NonNull Guideline guidelineSsct, @NonNull TextView persons,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrierSsct = barrierSsct;
    this.cardView2 = cardView2;
    this.emailIcon = emailIcon;
    this.emails = emails;
    this.guidelineSsct = guidelineSsct;
    this.persons = persons;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderSsctItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout params are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderSsctItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, because with attach set it would return the parent;
    // the root is added by hand so bind always receives the item's own tree.
    View root = inflater.inflate(R.layout.social_folder_ssct_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderSsctItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.barrier_ssct;
      Barrier barrierSsct = ViewBindings.findChildViewById(rootView, id);
      if (barrierSsct == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emails;
      RecyclerView emails = ViewBindings.findChildViewById(rootView, id);
      if (emails == null) {
        break missingId;
      }

      id = R.id.guideline_ssct;
      Guideline guidelineSsct = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSsct == null) {
        break missingId;
      }

      id = R.id.persons;
      TextView persons = ViewBindings.findChildViewById(rootView, id);
      if (persons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only when all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SocialFolderSsctItemBinding((ConstraintLayout) rootView, barrierSsct, cardView2,
          emailIcon, emails, guidelineSsct, persons, title);
    }
    // Example: a tree containing the barrier, card and email icon but no emails view breaks at the
    // fourth lookup, so id is R.id.emails, the guideline, persons and title are never searched,
    // and the message ends in a name of the form package:id/emails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
