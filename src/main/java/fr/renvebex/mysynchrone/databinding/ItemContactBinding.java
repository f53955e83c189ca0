/*
 * Holds typed references to the thirteen child views of the item_contact layout: a CardView with a
 * name, a circular photo and, inside ConstraintLayout containers, image-and-text rows for email,
 * landline and mobile. Both inflate overloads end in bind, which also accepts a root inflated by
 * other means. bind resolves every view by id in a fixed order and returns the binding only if all
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Five containers share the contactContainer prefix; bind only checks that each exists with this
   * type, not which rows they hold.
   */
  @NonNull
  public final ConstraintLayout contactContainerEmail;

  @NonNull
  public final ConstraintLayout contactContainerIdentity;

  @NonNull
  public final ConstraintLayout contactContainerInfo;

  @NonNull
  public final ConstraintLayout contactContainerLandline;

  @NonNull
  public final ConstraintLayout contactContainerMobile;

  @NonNull
  public final ImageView contactEmailImage;

  @NonNull
  public final TextView contactEmailText;

  @NonNull
  public final ImageView contactLandlineImage;

  @NonNull
  public final TextView contactLandlineText;

  @NonNull
  public final ImageView contactMobileImage;

  @NonNull
  public final TextView contactMobileText;

  @NonNull
  public final TextView itemContactName;

  /**
   * The photo view is a CircleImageView from the hdodenhof library, so the layout view with id
   * item_contact_photo must be of that class or a subclass.
   */
  @NonNull
  public final CircleImageView itemContactPhoto;

  /**
   * Argument order must match the call in bind. With five ConstraintLayout, three ImageView and
   * four TextView parameters, two swapped arguments of one type would compile yet bind the wrong
   * views.
   */
  private ItemContactBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contactContainerEmail,
      @NonNull ConstraintLayout contactContainerIdentity,
      @NonNull ConstraintLayout contactContainerInfo,
      @NonNull ConstraintLayout contactContainerLandline,
      @NonNull ConstraintLayout contactContainerMobile, @NonNull ImageView contactEmailImage,
      @NonNull TextView contactEmailText, @NonNull ImageView contactLandlineImage,
      @NonNull TextView contactLandlineText, @NonNull ImageView contactMobileImage,
      @NonNull TextView contactMobileText, @NonNull TextView itemContactName,
      @NonNull CircleImageView itemContactPhoto) {
    this.rootView = rootView;
    this.contactContainerEmail = contactContainerEmail;
    this.contactContainerIdentity = contactContainerIdentity;
    this.contactContainerInfo = contactContainerInfo;
    this.contactContainerLandline = contactContainerLandline;
    this.contactContainerMobile = contactContainerMobile;
    this.contactEmailImage = contactEmailImage;
    this.contactEmailText = contactEmailText;
    this.contactLandlineImage = contactLandlineImage;
    this.contactLandlineText = contactLandlineText;
    this.contactMobileImage = contactMobileImage;
    this.contactMobileText = contactMobileText;
    this.itemContactName = itemContactName;
    this.itemContactPhoto = itemContactPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked from contact_container_email through item_contact_photo. A layout missing
    // only item_contact_photo passes twelve lookups, then id stays R.id.item_contact_photo and the
    // thrown message names it.
    missingId: {
      id = R.id.contact_container_email;
      ConstraintLayout contactContainerEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactContainerEmail == null) {
        break missingId;
      }

      id = R.id.contact_container_identity;
      ConstraintLayout contactContainerIdentity = ViewBindings.findChildViewById(rootView, id);
      if (contactContainerIdentity == null) {
        break missingId;
      }

      id = R.id.contact_container_info;
      ConstraintLayout contactContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactContainerInfo == null) {
        break missingId;
      }

      id = R.id.contact_container_landline;
      ConstraintLayout contactContainerLandline = ViewBindings.findChildViewById(rootView, id);
      if (contactContainerLandline == null) {
        break missingId;
      }

      id = R.id.contact_container_mobile;
      ConstraintLayout contactContainerMobile = ViewBindings.findChildViewById(rootView, id);
      if (contactContainerMobile == null) {
        break missingId;
      }

      id = R.id.contact_email_image;
      ImageView contactEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailImage == null) {
        break missingId;
      }

      id = R.id.contact_email_text;
      TextView contactEmailText = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailText == null) {
        break missingId;
      }

      id = R.id.contact_landline_image;
      ImageView contactLandlineImage = ViewBindings.findChildViewById(rootView, id);
      if (contactLandlineImage == null) {
        break missingId;
      }

      id = R.id.contact_landline_text;
      TextView contactLandlineText = ViewBindings.findChildViewById(rootView, id);
      if (contactLandlineText == null) {
        break missingId;
      }

      id = R.id.contact_mobile_image;
      ImageView contactMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (contactMobileImage == null) {
        break missingId;
      }

      id = R.id.contact_mobile_text;
      TextView contactMobileText = ViewBindings.findChildViewById(rootView, id);
      if (contactMobileText == null) {
        break missingId;
      }

      id = R.id.item_contact_name;
      TextView itemContactName = ViewBindings.findChildViewById(rootView, id);
      if (itemContactName == null) {
        break missingId;
      }

      id = R.id.item_contact_photo;
      // The found view is cast to CircleImageView on assignment, so a plain ImageView under this
      // id throws ClassCastException rather than being reported as missing.
      CircleImageView itemContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemContactPhoto == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found; the cast requires the layout root to be
      // a CardView.
      return new ItemContactBinding((CardView) rootView, contactContainerEmail,
          contactContainerIdentity, contactContainerInfo, contactContainerLandline,
          contactContainerMobile, contactEmailImage, contactEmailText, contactLandlineImage,
          contactLandlineText, contactMobileImage, contactMobileText, itemContactName,
          itemContactPhoto);
    }
    // id still holds the failing lookup because each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
