/*
 * Binds the fragment_client_cra layout to fourteen typed public view fields, so callers reach its
 * views without repeated lookups. inflate builds the view tree and hands its top view to bind.
 * bind looks up thirteen children by id in a fixed order and passes them, with the root, to the
 * private constructor. getRoot then returns the top ConstraintLayout. All references are final, so
 * an instance always reflects the one tree it was bound to and never queries it again.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentClientCraBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind passes the same object as clientCraFragment too, so
   * both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clientCraArrrow;

  @NonNull
  public final TextView clientCraBanner;

  /**
   * This field is not looked up by id. bind assigns the root view itself here, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clientCraFragment;

  @NonNull
  public final RecyclerView clientCraList;

  @NonNull
  public final ProgressBar clientCraProgress;

  @NonNull
  public final TextView clientCraSelectFileButton;

  @NonNull
  public final ConstraintLayout clientCraSelectFileButtonContainer;

  @NonNull
  public final ConstraintLayout clientCraSelectFileContainer;

  @NonNull
  public final ImageView clientCraSelectFileIcon;

  @NonNull
  public final Switch clientCraSubmitAgree;

  @NonNull
  public final ConstraintLayout clientCraSubmitAgreeContainer;

  @NonNull
  public final TextView clientCraSubmitAgreeText;

  @NonNull
  public final TextView clientCraSubmitButton;

  @NonNull
  public final ConstraintLayout clientCraSubmitContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private FragmentClientCraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clientCraArrrow, @NonNull TextView clientCraBanner,
      @NonNull ConstraintLayout clientCraFragment, @NonNull RecyclerView clientCraList,
      @NonNull ProgressBar clientCraProgress, @NonNull TextView clientCraSelectFileButton,
      @NonNull ConstraintLayout clientCraSelectFileButtonContainer,
      @NonNull ConstraintLayout clientCraSelectFileContainer,
      @NonNull ImageView clientCraSelectFileIcon, @NonNull Switch clientCraSubmitAgree,
      @NonNull ConstraintLayout clientCraSubmitAgreeContainer,
      @NonNull TextView clientCraSubmitAgreeText, @NonNull TextView clientCraSubmitButton,
      @NonNull ConstraintLayout clientCraSubmitContainer) {
    this.rootView = rootView;
    this.clientCraArrrow = clientCraArrrow;
    this.clientCraBanner = clientCraBanner;
    this.clientCraFragment = clientCraFragment;
    this.clientCraList = clientCraList;
    this.clientCraProgress = clientCraProgress;
    this.clientCraSelectFileButton = clientCraSelectFileButton;
    this.clientCraSelectFileButtonContainer = clientCraSelectFileButtonContainer;
    this.clientCraSelectFileContainer = clientCraSelectFileContainer;
    this.clientCraSelectFileIcon = clientCraSelectFileIcon;
    this.clientCraSubmitAgree = clientCraSubmitAgree;
    this.clientCraSubmitAgreeContainer = clientCraSubmitAgreeContainer;
    this.clientCraSubmitAgreeText = clientCraSubmitAgreeText;
    this.clientCraSubmitButton = clientCraSubmitButton;
    this.clientCraSubmitContainer = clientCraSubmitContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached. The
   * caller has to add it to a hierarchy.
   */
  @NonNull
  public static FragmentClientCraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater only uses parent to build layout params. With true
    // it would return parent instead of the layout's own top view, and bind would then be handed
    // the wrong root.
    View root = inflater.inflate(R.layout.fragment_client_cra, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be a ConstraintLayout that contains
   * every view listed below, or this method throws.
   */
  @NonNull
  public static FragmentClientCraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the id that failed. The return at the end of the block is reached only when all
    // thirteen lookups succeed.
    missingId: {
      id = R.id.client_cra_arrrow;
      ImageView clientCraArrrow = ViewBindings.findChildViewById(rootView, id);
      if (clientCraArrrow == null) {
        break missingId;
      }

      id = R.id.client_cra_banner;
      TextView clientCraBanner = ViewBindings.findChildViewById(rootView, id);
      if (clientCraBanner == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root that is not a ConstraintLayout
      // therefore raises ClassCastException before the remaining ids are checked.
      ConstraintLayout clientCraFragment = (ConstraintLayout) rootView;

      id = R.id.client_cra_list;
      RecyclerView clientCraList = ViewBindings.findChildViewById(rootView, id);
      if (clientCraList == null) {
        break missingId;
      }

      id = R.id.client_cra_progress;
      ProgressBar clientCraProgress = ViewBindings.findChildViewById(rootView, id);
      if (clientCraProgress == null) {
        break missingId;
      }

      id = R.id.client_cra_select_file_button;
      TextView clientCraSelectFileButton = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSelectFileButton == null) {
        break missingId;
      }

      id = R.id.client_cra_select_file_button_container;
      ConstraintLayout clientCraSelectFileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSelectFileButtonContainer == null) {
        break missingId;
      }

      id = R.id.client_cra_select_file_container;
      ConstraintLayout clientCraSelectFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSelectFileContainer == null) {
        break missingId;
      }

      id = R.id.client_cra_select_file_icon;
      ImageView clientCraSelectFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSelectFileIcon == null) {
        break missingId;
      }

      id = R.id.client_cra_submit_agree;
      // findChildViewById is generic and its result is cast on assignment. A view of another type
      // under this id fails here with ClassCastException.
      Switch clientCraSubmitAgree = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSubmitAgree == null) {
        break missingId;
      }

      id = R.id.client_cra_submit_agree_container;
      ConstraintLayout clientCraSubmitAgreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSubmitAgreeContainer == null) {
        break missingId;
      }

      id = R.id.client_cra_submit_agree_text;
      TextView clientCraSubmitAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSubmitAgreeText == null) {
        break missingId;
      }

      id = R.id.client_cra_submit_button;
      TextView clientCraSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSubmitButton == null) {
        break missingId;
      }

      id = R.id.client_cra_submit_container;
      ConstraintLayout clientCraSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientCraSubmitContainer == null) {
        break missingId;
      }

      return new FragmentClientCraBinding((ConstraintLayout) rootView, clientCraArrrow,
          clientCraBanner, clientCraFragment, clientCraList, clientCraProgress,
          clientCraSelectFileButton, clientCraSelectFileButtonContainer, clientCraSelectFileContainer,
          clientCraSelectFileIcon, clientCraSubmitAgree, clientCraSubmitAgreeContainer,
          clientCraSubmitAgreeText, clientCraSubmitButton, clientCraSubmitContainer);
    }
    // getResourceName turns the numeric id into its full name, for example
    // fr.renvebex.mysynchrone:id/client_cra_list, so the message names the view. When several
    // views are absent, only the first in the lookup order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
