/*
 * Holds typed references to the views of the social_activity layout: a NestedScrollView root and
 * twenty-two required children. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or they call bind directly on a tree they already have. bind finds
 * every child and only then calls the private constructor. Because of that, no instance exists
 * with a missing view, and every field is final and tied to one inflated tree. A lookup that finds
 * nothing ends in an exception naming the absent id instead of returning a binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts whatever root it receives to
   * NestedScrollView, so a layout whose root is another class fails at that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is set once from a lookup in bind that has already passed its null
   * check, so callers can use it without testing for null.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cseCard;

  @NonNull
  public final TextView cseDocumentTitle;

  @NonNull
  public final TextView cseLabel;

  @NonNull
  public final ImageView cseLogo;

  @NonNull
  public final CardView cseSocialTitle;

  @NonNull
  public final View cseView;

  @NonNull
  public final RecyclerView recyclerviewSocial;

  @NonNull
  public final CardView socialCseCardview;

  @NonNull
  public final TextView socialCseCategoryTitle;

  @NonNull
  public final TextView socialCseFolderTitle;

  @NonNull
  public final ImageView socialCsefolderChevron;

  @NonNull
  public final RecyclerView socialDocumentRecyclerView;

  @NonNull
  public final TextView socialDocumentTitle;

  @NonNull
  public final CardView socialSyndicCardview;

  @NonNull
  public final TextView socialSyndicCategoryTitle;

  @NonNull
  public final TextView socialSyndicFolderTitle;

  @NonNull
  public final RecyclerView socialSyndicatRecyclerView;

  @NonNull
  public final ImageView socialSyndicfolderChevron;

  @NonNull
  public final TextView socialTitle;

  @NonNull
  public final CardView syndicSocialTitle;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in, and it passes the views in the same order as the field
   * declarations.
   */
  private SocialActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull CardView cseCard,
      @NonNull TextView cseDocumentTitle, @NonNull TextView cseLabel, @NonNull ImageView cseLogo,
      @NonNull CardView cseSocialTitle, @NonNull View cseView,
      @NonNull RecyclerView recyclerviewSocial, @NonNull CardView socialCseCardview,
      @NonNull TextView socialCseCategoryTitle, @NonNull TextView socialCseFolderTitle,
      @NonNull ImageView socialCsefolderChevron, @NonNull RecyclerView socialDocumentRecyclerView,
      @NonNull TextView socialDocumentTitle, @NonNull CardView socialSyndicCardview,
      @NonNull TextView socialSyndicCategoryTitle, @NonNull TextView socialSyndicFolderTitle,
      @NonNull RecyclerView socialSyndicatRecyclerView, @NonNull ImageView socialSyndicfolderChevron,
      @NonNull TextView socialTitle, @NonNull CardView syndicSocialTitle, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.cseCard = cseCard;
    this.cseDocumentTitle = cseDocumentTitle;
    this.cseLabel = cseLabel;
    this.cseLogo = cseLogo;
    this.cseSocialTitle = cseSocialTitle;
    this.cseView = cseView;
    this.recyclerviewSocial = recyclerviewSocial;
    this.socialCseCardview = socialCseCardview;
    this.socialCseCategoryTitle = socialCseCategoryTitle;
    this.socialCseFolderTitle = socialCseFolderTitle;
    this.socialCsefolderChevron = socialCsefolderChevron;
    this.socialDocumentRecyclerView = socialDocumentRecyclerView;
    this.socialDocumentTitle = socialDocumentTitle;
    this.socialSyndicCardview = socialSyndicCardview;
    this.socialSyndicCategoryTitle = socialSyndicCategoryTitle;
    this.socialSyndicFolderTitle = socialSyndicFolderTitle;
    this.socialSyndicatRecyclerView = socialSyndicatRecyclerView;
    this.socialSyndicfolderChevron = socialSyndicfolderChevron;
    this.socialTitle = socialTitle;
    this.syndicSocialTitle = syndicSocialTitle;
    this.view = view;
  }

  /**
   * Returns the scroll view itself rather than the inner container, so this is the view to attach
   * or display.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attach, so the inflater has no parent from which to take the root's
   * layout parameters.
   */
  @NonNull
  public static SocialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to resolve the root's
    // layout parameters. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.social_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. A null
    // parent with true fails here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a child still throws even though its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SocialActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before the lookup, so when a lookup returns null and break leaves
    // the block, id still names the view that was not found. Lookups run in a fixed order and stop
    // at the first miss. For example, if container is found but cseCard is not, id holds
    // R.id.cseCard and the remaining twenty ids are never tried.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cseCard;
      CardView cseCard = ViewBindings.findChildViewById(rootView, id);
      if (cseCard == null) {
        break missingId;
      }

      id = R.id.cse_document_title;
      TextView cseDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cseDocumentTitle == null) {
        break missingId;
      }

      id = R.id.cseLabel;
      TextView cseLabel = ViewBindings.findChildViewById(rootView, id);
      if (cseLabel == null) {
        break missingId;
      }

      id = R.id.cseLogo;
      ImageView cseLogo = ViewBindings.findChildViewById(rootView, id);
      if (cseLogo == null) {
        break missingId;
      }

      id = R.id.cseSocialTitle;
      CardView cseSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (cseSocialTitle == null) {
        break missingId;
      }

      // cseView, and view further down, are requested as plain View, so any view class is accepted
      // for these ids. A typed lookup that finds a view of another class throws ClassCastException
      // on assignment instead of reaching the missing-id path.
      id = R.id.cseView;
      View cseView = ViewBindings.findChildViewById(rootView, id);
      if (cseView == null) {
        break missingId;
      }

      id = R.id.recyclerview_social;
      RecyclerView recyclerviewSocial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSocial == null) {
        break missingId;
      }

      id = R.id.socialCseCardview;
      CardView socialCseCardview = ViewBindings.findChildViewById(rootView, id);
      if (socialCseCardview == null) {
        break missingId;
      }

      id = R.id.social_cse_category_title;
      TextView socialCseCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialCseCategoryTitle == null) {
        break missingId;
      }

      id = R.id.social_cse_folder_title;
      TextView socialCseFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialCseFolderTitle == null) {
        break missingId;
      }

      id = R.id.socialCsefolder_chevron;
      ImageView socialCsefolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (socialCsefolderChevron == null) {
        break missingId;
      }

      id = R.id.socialDocumentRecyclerView;
      RecyclerView socialDocumentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialDocumentRecyclerView == null) {
        break missingId;
      }

      id = R.id.social_document_title;
      TextView socialDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialDocumentTitle == null) {
        break missingId;
      }

      id = R.id.socialSyndicCardview;
      CardView socialSyndicCardview = ViewBindings.findChildViewById(rootView, id);
      if (socialSyndicCardview == null) {
        break missingId;
      }

      id = R.id.social_syndic_category_title;
      TextView socialSyndicCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialSyndicCategoryTitle == null) {
        break missingId;
      }

      id = R.id.social_syndic_folder_title;
      TextView socialSyndicFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialSyndicFolderTitle == null) {
        break missingId;
      }

      id = R.id.socialSyndicatRecyclerView;
      RecyclerView socialSyndicatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialSyndicatRecyclerView == null) {
        break missingId;
      }

      id = R.id.socialSyndicfolder_chevron;
      ImageView socialSyndicfolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (socialSyndicfolderChevron == null) {
        break missingId;
      }

      id = R.id.social_title;
      TextView socialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      id = R.id.syndicSocialTitle;
      CardView syndicSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (syndicSocialTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed.
      return new SocialActivityBinding((NestedScrollView) rootView, container, cseCard,
          cseDocumentTitle, cseLabel, cseLogo, cseSocialTitle, cseView, recyclerviewSocial,
          socialCseCardview, socialCseCategoryTitle, socialCseFolderTitle, socialCsefolderChevron,
          socialDocumentRecyclerView, socialDocumentTitle, socialSyndicCardview,
          socialSyndicCategoryTitle, socialSyndicFolderTitle, socialSyndicatRecyclerView,
          socialSyndicfolderChevron, socialTitle, syndicSocialTitle, view);
    }
    // Reached only through a break. getResourceName turns the failing int into its resource name
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose text is the fixed prefix joined
    // by concat to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
