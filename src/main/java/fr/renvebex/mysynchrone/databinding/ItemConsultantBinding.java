/*
 * Holds typed references to the seventeen child views of the item_consultant layout. The root is a
 * CardView that groups a name and a griffe image with image-and-text rows for birthday, email,
 * landline and mobile, set inside ConstraintLayout containers. The inflate overloads create the
 * view tree and hand it to bind, which is the only caller of the private constructor. bind looks
 * each view up by its snake_case id in a fixed order and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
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

public final class ItemConsultantBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's outermost view, not one of the looked-up children.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each field name is the camelCase form of the layout id searched for in bind; cakeLayout comes
   * from cake_layout and consultantContainerEmail from consultant_container_email.
   */
  @NonNull
  public final ConstraintLayout cakeLayout;

  @NonNull
  public final ImageView consultantBirthdayImage;

  @NonNull
  public final TextView consultantBirthdayText;

  /**
   * Six containers share the consultantContainer prefix and cakeLayout is a seventh
   * ConstraintLayout; bind checks only that each exists under the root with that type, not how
   * they are nested.
   */
  @NonNull
  public final ConstraintLayout consultantContainerBirthday;

  @NonNull
  public final ConstraintLayout consultantContainerEmail;

  @NonNull
  public final ConstraintLayout consultantContainerIdentity;

  @NonNull
  public final ConstraintLayout consultantContainerInfo;

  @NonNull
  public final ConstraintLayout consultantContainerLandline;

  @NonNull
  public final ConstraintLayout consultantContainerMobile;

  @NonNull
  public final ImageView consultantEmailImage;

  @NonNull
  public final TextView consultantEmailText;

  @NonNull
  public final ImageView consultantLandlineImage;

  @NonNull
  public final TextView consultantLandlineText;

  @NonNull
  public final ImageView consultantMobileImage;

  @NonNull
  public final TextView consultantMobileText;

  @NonNull
  public final TextView consultantName;

  @NonNull
  public final ImageView griffeConsultant;

  /**
   * Argument order must match the call at the end of bind. Seven parameters are ConstraintLayout,
   * five ImageView and five TextView, so two swapped arguments of the same type would compile and
   * bind the wrong views without any error.
   */
  private ItemConsultantBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cakeLayout,
      @NonNull ImageView consultantBirthdayImage, @NonNull TextView consultantBirthdayText,
      @NonNull ConstraintLayout consultantContainerBirthday,
      @NonNull ConstraintLayout consultantContainerEmail,
      @NonNull ConstraintLayout consultantContainerIdentity,
      @NonNull ConstraintLayout consultantContainerInfo,
      @NonNull ConstraintLayout consultantContainerLandline,
      @NonNull ConstraintLayout consultantContainerMobile, @NonNull ImageView consultantEmailImage,
      @NonNull TextView consultantEmailText, @NonNull ImageView consultantLandlineImage,
      @NonNull TextView consultantLandlineText, @NonNull ImageView consultantMobileImage,
      @NonNull TextView consultantMobileText, @NonNull TextView consultantName,
      @NonNull ImageView griffeConsultant) {
    this.rootView = rootView;
    this.cakeLayout = cakeLayout;
    this.consultantBirthdayImage = consultantBirthdayImage;
    this.consultantBirthdayText = consultantBirthdayText;
    this.consultantContainerBirthday = consultantContainerBirthday;
    this.consultantContainerEmail = consultantContainerEmail;
    this.consultantContainerIdentity = consultantContainerIdentity;
    this.consultantContainerInfo = consultantContainerInfo;
    this.consultantContainerLandline = consultantContainerLandline;
    this.consultantContainerMobile = consultantContainerMobile;
    this.consultantEmailImage = consultantEmailImage;
    this.consultantEmailText = consultantEmailText;
    this.consultantLandlineImage = consultantLandlineImage;
    this.consultantLandlineText = consultantLandlineText;
    this.consultantMobileImage = consultantMobileImage;
    this.consultantMobileText = consultantMobileText;
    this.consultantName = consultantName;
    this.griffeConsultant = griffeConsultant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; when attachToParent is
    // true the view is added below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_consultant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the id order: cake_layout, the birthday image and text, the six containers,
    // then the email, landline and mobile image-text pairs, consultant_name and griffe_consultant.
    // For example, with consultant_name absent the first fifteen lookups succeed and id is
    // R.id.consultant_name when the block exits.
    missingId: {
      id = R.id.cake_layout;
      // findChildViewById yields null when no view under rootView has the id. Its result is cast
      // to the variable's type, so a view of another class under this id throws ClassCastException
      // instead of reaching the break.
      ConstraintLayout cakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cakeLayout == null) {
        break missingId;
      }

      id = R.id.consultant_birthday_image;
      ImageView consultantBirthdayImage = ViewBindings.findChildViewById(rootView, id);
      if (consultantBirthdayImage == null) {
        break missingId;
      }

      id = R.id.consultant_birthday_text;
      TextView consultantBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (consultantBirthdayText == null) {
        break missingId;
      }

      id = R.id.consultant_container_birthday;
      ConstraintLayout consultantContainerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerBirthday == null) {
        break missingId;
      }

      id = R.id.consultant_container_email;
      ConstraintLayout consultantContainerEmail = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerEmail == null) {
        break missingId;
      }

      id = R.id.consultant_container_identity;
      ConstraintLayout consultantContainerIdentity = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerIdentity == null) {
        break missingId;
      }

      id = R.id.consultant_container_info;
      ConstraintLayout consultantContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerInfo == null) {
        break missingId;
      }

      id = R.id.consultant_container_landline;
      ConstraintLayout consultantContainerLandline = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerLandline == null) {
        break missingId;
      }

      id = R.id.consultant_container_mobile;
      ConstraintLayout consultantContainerMobile = ViewBindings.findChildViewById(rootView, id);
      if (consultantContainerMobile == null) {
        break missingId;
      }

      id = R.id.consultant_email_image;
      ImageView consultantEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (consultantEmailImage == null) {
        break missingId;
      }

      id = R.id.consultant_email_text;
      TextView consultantEmailText = ViewBindings.findChildViewById(rootView, id);
      if (consultantEmailText == null) {
        break missingId;
      }

      id = R.id.consultant_landline_image;
      ImageView consultantLandlineImage = ViewBindings.findChildViewById(rootView, id);
      if (consultantLandlineImage == null) {
        break missingId;
      }

      id = R.id.consultant_landline_text;
      TextView consultantLandlineText = ViewBindings.findChildViewById(rootView, id);
      if (consultantLandlineText == null) {
        break missingId;
      }

      id = R.id.consultant_mobile_image;
      ImageView consultantMobileImage = ViewBindings.findChildViewById(rootView, id);
      if (consultantMobileImage == null) {
        break missingId;
      }

      id = R.id.consultant_mobile_text;
      TextView consultantMobileText = ViewBindings.findChildViewById(rootView, id);
      if (consultantMobileText == null) {
        break missingId;
      }

      id = R.id.consultant_name;
      TextView consultantName = ViewBindings.findChildViewById(rootView, id);
      if (consultantName == null) {
        break missingId;
      }

      id = R.id.griffe_consultant;
      ImageView griffeConsultant = ViewBindings.findChildViewById(rootView, id);
      if (griffeConsultant == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found; the cast requires the layout root to be
      // a CardView, as getRoot declares.
      return new ItemConsultantBinding((CardView) rootView, cakeLayout, consultantBirthdayImage,
          consultantBirthdayText, consultantContainerBirthday, consultantContainerEmail,
          consultantContainerIdentity, consultantContainerInfo, consultantContainerLandline,
          consultantContainerMobile, consultantEmailImage, consultantEmailText,
          consultantLandlineImage, consultantLandlineText, consultantMobileImage,
          consultantMobileText, consultantName, griffeConsultant);
    }
    // getResourceName gives the package:id/name form, so the message ends in something like
    // :id/consultant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
