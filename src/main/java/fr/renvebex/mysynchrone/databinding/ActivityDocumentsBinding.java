/*
 * Gives typed access to the views of the activity_documents layout so callers reach each one
 * through a field instead of repeated id lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each of the fourteen child views by id in a
 * fixed order, then either builds the binding through the private constructor or throws an
 * exception naming the first id it could not find. The root must be a NestedScrollView, because
 * bind casts it to one.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

/**
 * Each public view field is final and is set once, in the constructor, so a binding never changes
 * which views it refers to.
 */
public final class ActivityDocumentsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the scroll view as the content root
   * while the child fields stay separate.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView documentsHeader;

  @NonNull
  public final RecyclerView documentsRv;

  @NonNull
  public final ConstraintLayout organzisationConstraintLayout;

  @NonNull
  public final TextView organzisationContentTv;

  @NonNull
  public final ImageView organzisationIcon;

  @NonNull
  public final ProgressBar organzisationProgressBarDownload;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final ImageView welcomeBookIcon;

  @NonNull
  public final ConstraintLayout welcomebookConstraintLayout;

  @NonNull
  public final TextView welcomebookContentTv;

  @NonNull
  public final ImageView welcomebookImg;

  @NonNull
  public final TextView welcomebookTitleTv;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after checking that none is null.
   */
  private ActivityDocumentsBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView documentsHeader,
      @NonNull RecyclerView documentsRv, @NonNull ConstraintLayout organzisationConstraintLayout,
      @NonNull TextView organzisationContentTv, @NonNull ImageView organzisationIcon,
      @NonNull ProgressBar organzisationProgressBarDownload,
      @NonNull ProgressBar progressBarDownload, @NonNull ImageView welcomeBookIcon,
      @NonNull ConstraintLayout welcomebookConstraintLayout,
      @NonNull TextView welcomebookContentTv, @NonNull ImageView welcomebookImg,
      @NonNull TextView welcomebookTitleTv) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.constraintLayout2 = constraintLayout2;
    this.documentsHeader = documentsHeader;
    this.documentsRv = documentsRv;
    this.organzisationConstraintLayout = organzisationConstraintLayout;
    this.organzisationContentTv = organzisationContentTv;
    this.organzisationIcon = organzisationIcon;
    this.organzisationProgressBarDownload = organzisationProgressBarDownload;
    this.progressBarDownload = progressBarDownload;
    this.welcomeBookIcon = welcomeBookIcon;
    this.welcomebookConstraintLayout = welcomebookConstraintLayout;
    this.welcomebookContentTv = welcomebookContentTv;
    this.welcomebookImg = welcomebookImg;
    this.welcomebookTitleTv = welcomebookTitleTv;
  }

  /**
   * Returns NestedScrollView rather than plain View, which the ViewBinding contract allows through
   * a covariant return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is left detached. With no parent,
   * LayoutInflater also ignores the layout parameters declared on the layout's root element.
   */
  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and then adds the root by hand, so bind
    // receives the layout's own root view either way. When attachToParent is true, parent must be
    // non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, such as one inflated elsewhere. It creates no views;
   * it only looks them up by id under rootView.
   */
  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so on any break it still holds the id that failed. The
      // order of these checks decides which id is reported. For example, if cardView2 and
      // constraintLayout2 are found but documents_header is not, the block exits with id equal to
      // R.id.documents_header.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.documents_header;
      TextView documentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (documentsHeader == null) {
        break missingId;
      }

      id = R.id.documents_rv;
      RecyclerView documentsRv = ViewBindings.findChildViewById(rootView, id);
      if (documentsRv == null) {
        break missingId;
      }

      id = R.id.organzisation_constraintLayout;
      ConstraintLayout organzisationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (organzisationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.organzisation_content_tv;
      TextView organzisationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (organzisationContentTv == null) {
        break missingId;
      }

      id = R.id.organzisation_icon;
      ImageView organzisationIcon = ViewBindings.findChildViewById(rootView, id);
      if (organzisationIcon == null) {
        break missingId;
      }

      id = R.id.organzisationProgressBarDownload;
      ProgressBar organzisationProgressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (organzisationProgressBarDownload == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.welcomeBook_icon;
      ImageView welcomeBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBookIcon == null) {
        break missingId;
      }

      id = R.id.welcomebook_constraintLayout;
      ConstraintLayout welcomebookConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomebookConstraintLayout == null) {
        break missingId;
      }

      id = R.id.welcomebook_content_tv;
      TextView welcomebookContentTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomebookContentTv == null) {
        break missingId;
      }

      id = R.id.welcomebook_img;
      ImageView welcomebookImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomebookImg == null) {
        break missingId;
      }

      id = R.id.welcomebook_title_tv;
      TextView welcomebookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomebookTitleTv == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed. The cast throws a
      // ClassCastException, not the missing-view error, if the layout's root is some other view
      // type.
      return new ActivityDocumentsBinding((NestedScrollView) rootView, cardView2, constraintLayout2,
          documentsHeader, documentsRv, organzisationConstraintLayout, organzisationContentTv,
          organzisationIcon, organzisationProgressBarDownload, progressBarDownload,
          welcomeBookIcon, welcomebookConstraintLayout, welcomebookContentTv, welcomebookImg,
          welcomebookTitleTv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the error
    // message names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view, matching the non-null guarantee that the
    // fields would otherwise break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
