/*
 * Wraps the social_folder_mutual_insurance_item layout, a ConstraintLayout root with text views
 * for an address, email, label, phone and URL, an image view for each of email, phone and web, and
 * cards around those images plus one more card. Both inflate overloads produce the tree and hand
 * it to bind, which resolves the twelve children in a fixed order and constructs the binding only
 * if every one is present. Callers reach each view through the public final fields; the class
 * itself holds no content and no other state.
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

import fr.renvebex.mysynchrone.R;

/**
 * show the detail of a mutual-insurance
 */
public final class SocialFolderMutualInsuranceItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Address of the mutual insurance
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final CardView cardView2;

  /**
   * email of the mutual insurance
   */
  @NonNull
  public final TextView email;

  /**
   * The image views and the three image cards are required like the text views, so a layout
   * lacking any of them makes bind throw.
   */
  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final CardView imageCardviewEmail;

  @NonNull
  public final CardView imageCardviewPhone;

  @NonNull
  public final CardView imageCardviewWeb;

  @NonNull
  public final TextView label;

  /**
   * Phone of the mutual insurance
   */
  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneImage;

  /**
   * URL of the mutual insurance
   */
  @NonNull
  public final TextView url;

  @NonNull
  public final ImageView webImage;

  /**
   * Private so the only way to get an instance is bind, which has already found every argument.
   */
  private SocialFolderMutualInsuranceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull CardView cardView2, @NonNull TextView email,
      @NonNull ImageView emailImage, @NonNull CardView imageCardviewEmail,
      @NonNull CardView imageCardviewPhone, @NonNull CardView imageCardviewWeb,
      @NonNull TextView label, @NonNull TextView phone, @NonNull ImageView phoneImage,
      @NonNull TextView url, @NonNull ImageView webImage) {
    this.rootView = rootView;
    this.address = address;
    this.cardView2 = cardView2;
    this.email = email;
    this.emailImage = emailImage;
    this.imageCardviewEmail = imageCardviewEmail;
    this.imageCardviewPhone = imageCardviewPhone;
    this.imageCardviewWeb = imageCardviewWeb;
    this.label = label;
    this.phone = phone;
    this.phoneImage = phoneImage;
    this.url = url;
    this.webImage = webImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderMutualInsuranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderMutualInsuranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching through the inflater would make it
    // return the parent, so the root is added by hand and bind always gets the item's own root.
    View root = inflater.inflate(R.layout.social_folder_mutual_insurance_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderMutualInsuranceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup breaks out, id identifies the first missing
    // view and the later lookups are skipped.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_image;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.image_cardview_email;
      CardView imageCardviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageCardviewEmail == null) {
        break missingId;
      }

      id = R.id.image_cardview_phone;
      CardView imageCardviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageCardviewPhone == null) {
        break missingId;
      }

      id = R.id.image_cardview_web;
      CardView imageCardviewWeb = ViewBindings.findChildViewById(rootView, id);
      if (imageCardviewWeb == null) {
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

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.web_image;
      ImageView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      // Runs only after all twelve lookups found their view; the cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new SocialFolderMutualInsuranceItemBinding((ConstraintLayout) rootView, address,
          cardView2, email, emailImage, imageCardviewEmail, imageCardviewPhone, imageCardviewWeb,
          label, phone, phoneImage, url, webImage);
    }
    // Example: if every view up to phone exists but phone_image does not, the tenth lookup breaks
    // with id equal to R.id.phone_image, so url and web_image are never searched and the message
    // ends in a name of the form package:id/phone_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
