/*
 * Holds typed references to the views of a folder row: a chevron image, a title, a nested
 * RecyclerView for the folder's files and a separator. Both inflate overloads end in bind, which
 * finds each child under the root and builds an instance only when all of them are present, so
 * every field of a returned binding is set.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class DocumentFileFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView documentFolderChevron;

  @NonNull
  public final TextView documentFolderTitle;

  @NonNull
  public final RecyclerView fileInFolderRv;

  @NonNull
  public final View grayFolderSeparator;

  /**
   * This field is not a child lookup: bind casts the root into it too, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentDocumentFolder;

  private DocumentFileFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView documentFolderChevron, @NonNull TextView documentFolderTitle,
      @NonNull RecyclerView fileInFolderRv, @NonNull View grayFolderSeparator,
      @NonNull ConstraintLayout parentDocumentFolder) {
    this.rootView = rootView;
    this.documentFolderChevron = documentFolderChevron;
    this.documentFolderTitle = documentFolderTitle;
    this.fileInFolderRv = fileInFolderRv;
    this.grayFolderSeparator = grayFolderSeparator;
    this.parentDocumentFolder = parentDocumentFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentFileFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent with a null parent throws NullPointerException at addView, since parent
   * is used without a check.
   */
  @NonNull
  public static DocumentFileFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root, and attaching is done below
    // instead. Inflating with attach set to true would return the parent, and bind would then be
    // given the wrong view.
    View root = inflater.inflate(R.layout.document_file_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run chevron, title, file list, separator, so with several views absent the message
   * names the earliest. A root that is not a ConstraintLayout fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static DocumentFileFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.document_folder_chevron;
      ImageView documentFolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (documentFolderChevron == null) {
        break missingId;
      }

      id = R.id.document_folder_title;
      TextView documentFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentFolderTitle == null) {
        break missingId;
      }

      id = R.id.file_in_folder_rv;
      RecyclerView fileInFolderRv = ViewBindings.findChildViewById(rootView, id);
      if (fileInFolderRv == null) {
        break missingId;
      }

      id = R.id.gray_folder_separator;
      View grayFolderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (grayFolderSeparator == null) {
        break missingId;
      }

      ConstraintLayout parentDocumentFolder = (ConstraintLayout) rootView;

      return new DocumentFileFolderItemBinding((ConstraintLayout) rootView, documentFolderChevron,
          documentFolderTitle, fileInFolderRv, grayFolderSeparator, parentDocumentFolder);
    }
    // Gives the full name, for example fr.renvebex.mysynchrone:id/document_folder_chevron, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
