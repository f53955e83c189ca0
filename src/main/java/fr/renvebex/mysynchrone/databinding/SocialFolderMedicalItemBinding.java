/*
 * Wraps the social_folder_medical_item layout, a ConstraintLayout root holding text views for an
 * address, a doctor with its label, a name and a type, two RecyclerViews for emails and phones, an
 * email icon, a card, two barriers and a guideline. The inflate overloads create the view tree and
 * pass it to bind, which looks up the twelve children in a fixed order and builds the binding only
 * when each one is found. The public final fields give callers direct access to each view; the
 * class sets no content and keeps no other state.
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
 * Show the details of a medical contact
 */
public final class SocialFolderMedicalItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Both barriers and the guideline are held like the other children, so a layout without them
   * fails in bind just as a missing text view would.
   */
  @NonNull
  public final Barrier barrierMedical1;

  @NonNull
  public final Barrier barrierMedical2;

  @NonNull
  public final CardView cardView2;

  /**
   * the doctor of the person
   */
  @NonNull
  public final TextView doctor;

  @NonNull
  public final TextView doctorLabel;

  /**
   * An icon with a email emoji
   */
  @NonNull
  public final ImageView emailIcon;

  /**
   * lists all the emails of the doc
   */
  @NonNull
  public final RecyclerView emails;

  @NonNull
  public final Guideline medicalItemGuideline;

  /**
   * Name and firstname of the medical
   */
  @NonNull
  public final TextView name;

  /**
   * lists all the phones of the doc
   */
  @NonNull
  public final RecyclerView phones;

  @NonNull
  public final TextView typeSocial;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SocialFolderMedicalItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull Barrier barrierMedical1, @NonNull Barrier barrierMedical2,
      @NonNull CardView cardView2, @NonNull TextView doctor, @NonNull TextView doctorLabel,
      @NonNull ImageView emailIcon, @NonNull RecyclerView emails,
      @NonNull Guideline medicalItemGuideline, @NonNull TextView name,
      @NonNull RecyclerView phones, @NonNull TextView typeSocial) {
    this.rootView = rootView;
    this.address = address;
    this.barrierMedical1 = barrierMedical1;
    this.barrierMedical2 = barrierMedical2;
    this.cardView2 = cardView2;
    this.doctor = doctor;
    this.doctorLabel = doctorLabel;
    this.emailIcon = emailIcon;
    this.emails = emails;
    this.medicalItemGuideline = medicalItemGuideline;
    this.name = name;
    this.phones = phones;
    this.typeSocial = typeSocial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderMedicalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element are ignored until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderMedicalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater: inflating with attach set would return the
    // parent instead of the item root, so the root is added by hand below and bind always receives
    // the item's own tree.
    View root = inflater.inflate(R.layout.social_folder_medical_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderMedicalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the view that was
    // missing; lookups stop at the first miss.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.barrier_medical1;
      Barrier barrierMedical1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierMedical1 == null) {
        break missingId;
      }

      id = R.id.barrier_medical2;
      Barrier barrierMedical2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierMedical2 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.doctor;
      TextView doctor = ViewBindings.findChildViewById(rootView, id);
      if (doctor == null) {
        break missingId;
      }

      id = R.id.doctor_label;
      TextView doctorLabel = ViewBindings.findChildViewById(rootView, id);
      if (doctorLabel == null) {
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

      id = R.id.medical_item_guideline;
      Guideline medicalItemGuideline = ViewBindings.findChildViewById(rootView, id);
      if (medicalItemGuideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phones;
      RecyclerView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.type_social;
      TextView typeSocial = ViewBindings.findChildViewById(rootView, id);
      if (typeSocial == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; the cast fails with ClassCastException when
      // the view given to bind is not a ConstraintLayout.
      return new SocialFolderMedicalItemBinding((ConstraintLayout) rootView, address,
          barrierMedical1, barrierMedical2, cardView2, doctor, doctorLabel, emailIcon, emails,
          medicalItemGuideline, name, phones, typeSocial);
    }
    // Example: a tree with address and both barriers but without cardView2 breaks at the fourth
    // lookup, so id is R.id.cardView2, the message ends with a name of the form
    // package:id/cardView2, and doctor through typeSocial are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
