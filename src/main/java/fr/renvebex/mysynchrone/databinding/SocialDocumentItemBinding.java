/*
 * Binds the social_document_item layout, a ConstraintLayout root holding socialCv,
 * socialDocumentTitle and socialRecyclerView. The path runs inflate to bind to the private
 * constructor. bind builds an instance only when all three children are found; otherwise it
 * throws, naming the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView socialCv;

  @NonNull
  public final TextView socialDocumentTitle;

  @NonNull
  public final RecyclerView socialRecyclerView;

  private SocialDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView socialCv, @NonNull TextView socialDocumentTitle,
      @NonNull RecyclerView socialRecyclerView) {
    this.rootView = rootView;
    this.socialCv = socialCv;
    this.socialDocumentTitle = socialDocumentTitle;
    this.socialRecyclerView = socialRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only shapes the root's layout parameters. Attachment
    // happens below, after which a missing child still makes bind throw.
    View root = inflater.inflate(R.layout.social_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDocumentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order socialCv, socialDocumentTitle, socialRecyclerView, and the first
    // null one leaves the block with id still set to it. If the title is missing, for example, the
    // recycler view is never searched for.
    missingId: {
      id = R.id.social_cv;
      CardView socialCv = ViewBindings.findChildViewById(rootView, id);
      if (socialCv == null) {
        break missingId;
      }

      id = R.id.social_document_title;
      TextView socialDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialDocumentTitle == null) {
        break missingId;
      }

      id = R.id.social_recycler_view;
      RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialRecyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all three lookups have succeeded.
      return new SocialDocumentItemBinding((ConstraintLayout) rootView, socialCv,
          socialDocumentTitle, socialRecyclerView);
    }
    // Only a break leads here, and the name comes from the id last stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
