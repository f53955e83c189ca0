/*
 * Wraps one inflated item_interlocutor layout and holds typed references to its nineteen named
 * child views, so callers need no findViewById calls of their own. Both inflate overloads build
 * the view tree from the layout and hand it to bind. bind looks up every child by ID in a fixed
 * order, stops at the first one it cannot find and throws, and otherwise calls the private
 * constructor. Because that constructor is reachable only through bind, every instance has all
 * fields filled, and getRoot returns the same ConstraintLayout that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.renvebex.mysynchrone.R;
import fr.renvebex.mysynchrone.utils.NonScrollListView;

/**
 * One interlocutor
 * */
public final class ItemInterlocutorBinding implements ViewBinding {
  /**
   * Top view of the layout. It is kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it fails on this ID before any other is checked.
   */
  @NonNull
  public final CardView clickablePart;

  @NonNull
  public final CardView interlocutorCard;

  @NonNull
  public final ConstraintLayout interlocutorContainerEmail;

  @NonNull
  public final ConstraintLayout interlocutorContainerInfo;

  @NonNull
  public final ConstraintLayout interlocutorContainerLandline;

  @NonNull
  public final ConstraintLayout interlocutorContainerMobile;

  @NonNull
  public final TextView interlocutorDescription;

  @NonNull
  public final ImageView interlocutorEmailImage;

  @NonNull
  public final TextView interlocutorEmailText;

  @NonNull
  public final ImageView interlocutorLandlineImage;

  @NonNull
  public final TextView interlocutorLandlineText;

  @NonNull
  public final ImageView interlocutorMobileImage;

  @NonNull
  public final TextView interlocutorMobileText;

  /**
   * Typed as the app's NonScrollListView, so the layout must declare that class under this ID. A
   * view of another class there makes the assignment in bind throw ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final NonScrollListView interlocutorNameList;

  /**
   * The three photo fields are checked in order 1, 2, 3; all three must be present in the layout
   * or bind throws.
   */
  @NonNull
  public final CircleImageView interlocutorPhoto1;

  @NonNull
  public final CircleImageView interlocutorPhoto2;

  @NonNull
  public final CircleImageView interlocutorPhoto3;

  @NonNull
  public final ConstraintLayout interlocutorPhotoContainer;

  @NonNull
  public final TextView interlocutorTitle;

  /**
   * Private, so instances come only from bind. It only stores each reference and does no checking,
   * relying on bind having already rejected nulls.
   */
  private ItemInterlocutorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clickablePart, @NonNull CardView interlocutorCard,
      @NonNull ConstraintLayout interlocutorContainerEmail,
      @NonNull ConstraintLayout interlocutorContainerInfo,
      @NonNull ConstraintLayout interlocutorContainerLandline,
      @NonNull ConstraintLayout interlocutorContainerMobile,
      @NonNull TextView interlocutorDescription, @NonNull ImageView interlocutorEmailImage,
      @NonNull TextView interlocutorEmailText, @NonNull ImageView interlocutorLandlineImage,
      @NonNull TextView interlocutorLandlineText, @NonNull ImageView interlocutorMobileImage,
      @NonNull TextView interlocutorMobileText, @NonNull NonScrollListView interlocutorNameList,
      @NonNull CircleImageView interlocutorPhoto1, @NonNull CircleImageView interlocutorPhoto2,
      @NonNull CircleImageView interlocutorPhoto3,
      @NonNull ConstraintLayout interlocutorPhotoContainer, @NonNull TextView interlocutorTitle) {
    this.rootView = rootView;
    this.clickablePart = clickablePart;
    this.interlocutorCard = interlocutorCard;
    this.interlocutorContainerEmail = interlocutorContainerEmail;
    this.interlocutorContainerInfo = interlocutorContainerInfo;
    this.interlocutorContainerLandline = interlocutorContainerLandline;
    this.interlocutorContainerMobile = interlocutorContainerMobile;
    this.interlocutorDescription = interlocutorDescription;
    this.interlocutorEmailImage = interlocutorEmailImage;
    this.interlocutorEmailText = interlocutorEmailText;
    this.interlocutorLandlineImage = interlocutorLandlineImage;
    this.interlocutorLandlineText = interlocutorLandlineText;
    this.interlocutorMobileImage = interlocutorMobileImage;
    this.interlocutorMobileText = interlocutorMobileText;
    this.interlocutorNameList = interlocutorNameList;
    this.interlocutorPhoto1 = interlocutorPhoto1;
    this.interlocutorPhoto2 = interlocutorPhoto2;
    this.interlocutorPhoto3 = interlocutorPhoto3;
    this.interlocutorPhotoContainer = interlocutorPhotoContainer;
    this.interlocutorTitle = interlocutorTitle;
  }

  /**
   * Satisfies ViewBinding with a narrowed ConstraintLayout return type and hands back the same
   * object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached. Use the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ItemInterlocutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the parent can supply layout params
   * for the root while attaching is done separately by addView. When attachToParent is true,
   * parent must not be null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemInterlocutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interlocutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root is then bound exactly as bind would bind any existing view.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere from item_interlocutor. The view passed in must
   * be that layout's root ConstraintLayout, because it is cast to that type when the binding is
   * built.
   */
  @NonNull
  public static ItemInterlocutorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each step stores its resource ID in id before searching. A break therefore
    // leaves id naming the first missing view, and the normal path leaves the block only through
    // the return at its end.
    missingId: {
      id = R.id.clickable_part;
      CardView clickablePart = ViewBindings.findChildViewById(rootView, id);
      // A null means no view with this ID was found under rootView. The break skips every
      // remaining lookup, so only the first missing ID is ever reported.
      if (clickablePart == null) {
        break missingId;
      }

      id = R.id.interlocutor_card;
      CardView interlocutorCard = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorCard == null) {
        break missingId;
      }

      id = R.id.interlocutor_container_email;
      ConstraintLayout interlocutorContainerEmail = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorContainerEmail == null) {
        break missingId;
      }

      id = R.id.interlocutor_container_info;
      ConstraintLayout interlocutorContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorContainerInfo == null) {
        break missingId;
      }

      id = R.id.interlocutor_container_landline;
      ConstraintLayout interlocutorContainerLandline = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorContainerLandline == null) {
        break missingId;
      }

      id = R.id.interlocutor_container_mobile;
      ConstraintLayout interlocutorContainerMobile = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorContainerMobile == null) {
        break missingId;
      }

      id = R.id.interlocutor_description;
      TextView interlocutorDescription = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorDescription == null) {
        break missingId;
      }

      id = R.id.interlocutor_email_image;
      ImageView interlocutorEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorEmailImage == null) {
        break missingId;
      }

      id = R.id.interlocutor_email_text;
      TextView interlocutorEmailText = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorEmailText == null) {
        break missingId;
      }

      id = R.id.interlocutor_landline_image;
      ImageView interlocutorLandlineImage = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorLandlineImage == null) {
        break missingId;
      }

      id = R.id.interlocutor_landline_text;
      TextView interlocutorLandlineText = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorLandlineText == null) {
        break missingId;
      }

      id = R.id.interlocutor_mobile_image;
      ImageView interlocutorMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorMobileImage == null) {
        break missingId;
      }

      id = R.id.interlocutor_mobile_text;
      TextView interlocutorMobileText = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorMobileText == null) {
        break missingId;
      }

      id = R.id.interlocutor_name_list;
      NonScrollListView interlocutorNameList = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorNameList == null) {
        break missingId;
      }

      id = R.id.interlocutor_photo_1;
      CircleImageView interlocutorPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorPhoto1 == null) {
        break missingId;
      }

      id = R.id.interlocutor_photo_2;
      CircleImageView interlocutorPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorPhoto2 == null) {
        break missingId;
      }

      id = R.id.interlocutor_photo_3;
      CircleImageView interlocutorPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorPhoto3 == null) {
        break missingId;
      }

      id = R.id.interlocutor_photo_container;
      ConstraintLayout interlocutorPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorPhotoContainer == null) {
        break missingId;
      }

      id = R.id.interlocutor_title;
      TextView interlocutorTitle = ViewBindings.findChildViewById(rootView, id);
      if (interlocutorTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemInterlocutorBinding((ConstraintLayout) rootView, clickablePart,
          interlocutorCard, interlocutorContainerEmail, interlocutorContainerInfo,
          interlocutorContainerLandline, interlocutorContainerMobile, interlocutorDescription,
          interlocutorEmailImage, interlocutorEmailText, interlocutorLandlineImage,
          interlocutorLandlineText, interlocutorMobileImage, interlocutorMobileText,
          interlocutorNameList, interlocutorPhoto1, interlocutorPhoto2, interlocutorPhoto3,
          interlocutorPhotoContainer, interlocutorTitle);
    }
    // Turns the numeric ID left in id into its full package:type/entry resource name, for example
    // one ending in id/interlocutor_card if that lookup failed, so the error names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. A mismatch between this
    // class and the layout shows up here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
