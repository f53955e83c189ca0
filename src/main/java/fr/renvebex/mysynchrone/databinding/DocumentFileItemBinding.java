/*
 * Holds typed references to a file row: a download icon, a file icon, a label, a progress bar and
 * a gray separator. Control always passes through bind, whether the caller inflates a fresh tree
 * or already has one. bind checks five ids in turn and constructs the binding only when none is
 * missing, so later code can use every field without null checks.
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

public final class DocumentFileItemBinding implements ViewBinding {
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

  private DocumentFileItemBinding(@NonNull ConstraintLayout rootView,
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
  public static DocumentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null, or addView throws NullPointerException;
   * with it false the parent may be null.
   */
  @NonNull
  public static DocumentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the row itself, which is what bind needs.
    // The manual addView below gives the same attached result.
    View root = inflater.inflate(R.layout.document_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Up to five lookups run in order: download icon, icon, label, progress bar, separator. For a
   * tree lacking only the separator, the first four succeed and the message names gray_separator.
   */
  @NonNull
  public static DocumentFileItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      id = R.id.gray_separator;
      View graySeparator = ViewBindings.findChildViewById(rootView, id);
      if (graySeparator == null) {
        break missingId;
      }

      return new DocumentFileItemBinding((ConstraintLayout) rootView, documentFileDownloadIcon,
          documentFileIcon, documentFileLabel, documentFileProgressBar, graySeparator);
    }
    // Reached only through a break, so id holds the last id assigned, which is exactly the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
