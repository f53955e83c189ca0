/*
 * Binds the social_folder_doc_item layout, a ConstraintLayout root with five required children:
 * documentFileDownloadIcon, documentFileIcon, documentFileLabel, documentFileProgressBar and
 * graySeparator. Instances come only from bind, whether called directly or through inflate. bind
 * checks the children in that order and stops at the first one it cannot find, so a constructed
 * binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialFolderDocItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView documentFileDownloadIcon;

  @NonNull
  public final ImageView documentFileIcon;

  @NonNull
  public final TextView documentFileLabel;

  @NonNull
  public final ProgressBar documentFileProgressBar;

  @NonNull
  public final View graySeparator;

  private SocialFolderDocItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView documentFileDownloadIcon, @NonNull ImageView documentFileIcon,
      @NonNull TextView documentFileLabel, @NonNull ProgressBar documentFileProgressBar,
      @NonNull View graySeparator) {
    this.rootView = rootView;
    this.documentFileDownloadIcon = documentFileDownloadIcon;
    this.documentFileIcon = documentFileIcon;
    this.documentFileLabel = documentFileLabel;
    this.documentFileProgressBar = documentFileProgressBar;
    this.graySeparator = graySeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFolderDocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFolderDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // parameters. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.social_folder_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFolderDocItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Writing id before each lookup is what lets the code after the block report which view was
    // missing. If the label is absent, for example, id is R.id.document_file_label and the
    // progress bar and separator are skipped.
    missingId: {
      id = R.id.document_file_download_icon;
      ImageView documentFileDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentFileDownloadIcon == null) {
        break missingId;
      }

      id = R.id.document_file_icon;
      ImageView documentFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentFileIcon == null) {
        break missingId;
      }

      id = R.id.document_file_label;
      TextView documentFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentFileLabel == null) {
        break missingId;
      }

      id = R.id.document_file_progress_bar;
      ProgressBar documentFileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (documentFileProgressBar == null) {
        break missingId;
      }

      // graySeparator is requested as a plain View, so its class in the layout does not matter.
      // The typed lookups above throw ClassCastException on assignment if their view is of another
      // class.
      id = R.id.gray_separator;
      View graySeparator = ViewBindings.findChildViewById(rootView, id);
      if (graySeparator == null) {
        break missingId;
      }

      // Reached only after all five children were found. This is also where a non-ConstraintLayout
      // root would fail its cast.
      return new SocialFolderDocItemBinding((ConstraintLayout) rootView, documentFileDownloadIcon,
          documentFileIcon, documentFileLabel, documentFileProgressBar, graySeparator);
    }
    // Turns the stored int id into a resource name for the exception text. getResourceName itself
    // throws if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
