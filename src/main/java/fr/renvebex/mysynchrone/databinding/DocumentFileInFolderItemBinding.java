/*
 * Holds typed references to a file entry shown inside a folder: a download icon, a file icon, a
 * label and a progress bar, all under a ConstraintLayout root. inflate builds the view tree and
 * hands its root to bind. bind resolves each child id and returns a binding only when all four
 * exist, otherwise it throws, so callers never see a partly filled instance.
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

public final class DocumentFileInFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView documentFileInFolderDownloadIcon;

  @NonNull
  public final ImageView documentFileInFolderIcon;

  @NonNull
  public final TextView documentFileInFolderLabel;

  @NonNull
  public final ProgressBar documentFileInFolderProgressBar;

  private DocumentFileInFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView documentFileInFolderDownloadIcon,
      @NonNull ImageView documentFileInFolderIcon, @NonNull TextView documentFileInFolderLabel,
      @NonNull ProgressBar documentFileInFolderProgressBar) {
    this.rootView = rootView;
    this.documentFileInFolderDownloadIcon = documentFileInFolderDownloadIcon;
    this.documentFileInFolderIcon = documentFileInFolderIcon;
    this.documentFileInFolderLabel = documentFileInFolderLabel;
    this.documentFileInFolderProgressBar = documentFileInFolderProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the inflater drops the root's own layout_
   * attributes for lack of a container.
   */
  @NonNull
  public static DocumentFileInFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static DocumentFileInFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the new row rather than the parent. The parent
    // still lends layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.document_file_in_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run download icon, icon, label, progress bar, and the first null stops the search.
   * With label and progress bar both absent, only the label id is reported.
   */
  @NonNull
  public static DocumentFileInFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.document_file_in_folder_download_icon;
      ImageView documentFileInFolderDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentFileInFolderDownloadIcon == null) {
        break missingId;
      }

      id = R.id.document_file_in_folder_icon;
      ImageView documentFileInFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentFileInFolderIcon == null) {
        break missingId;
      }

      id = R.id.document_file_in_folder_label;
      TextView documentFileInFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentFileInFolderLabel == null) {
        break missingId;
      }

      id = R.id.document_file_in_folder_progress_bar;
      ProgressBar documentFileInFolderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (documentFileInFolderProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it only
      // runs after all four children were found.
      return new DocumentFileInFolderItemBinding((ConstraintLayout) rootView,
          documentFileInFolderDownloadIcon, documentFileInFolderIcon, documentFileInFolderLabel,
          documentFileInFolderProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
