/*
 * Gives typed access to the views of the team user selection dialog: four text views, a
 * RecyclerView and a SearchView under a ConstraintLayout root. inflate builds the tree from the
 * layout resource and passes it to bind, which can also be used on its own. bind finds each
 * required id in a fixed order and creates the binding only when all six are present. Otherwise it
 * throws naming the first id that is missing. The fields are final and point into the same tree
 * that getRoot returns.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SelectTeamUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deniedSelectionBtn;

  @NonNull
  public final TextView dgUserExplanation;

  @NonNull
  public final TextView dgUserTitle;

  /**
   * The list view is only bound here; its adapter and layout manager are not set in this class.
   */
  @NonNull
  public final RecyclerView userRv;

  /**
   * This is the AndroidX appcompat SearchView, so the layout must use that class for this id. A
   * framework SearchView would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final SearchView userSearch;

  @NonNull
  public final TextView validateSelectionBtn;

  private SelectTeamUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deniedSelectionBtn, @NonNull TextView dgUserExplanation,
      @NonNull TextView dgUserTitle, @NonNull RecyclerView userRv,
      @NonNull SearchView userSearch, @NonNull TextView validateSelectionBtn) {
    this.rootView = rootView;
    this.deniedSelectionBtn = deniedSelectionBtn;
    this.dgUserExplanation = dgUserExplanation;
    this.dgUserTitle = dgUserTitle;
    this.userRv = userRv;
    this.userSearch = userSearch;
    this.validateSelectionBtn = validateSelectionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTeamUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTeamUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the new root, not the parent, is returned. Attaching,
    // when asked, is done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_team_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose subtree has all six ids with the types declared below.
   * A wrong type throws ClassCastException at that assignment, while a missing id goes to the
   * error path.
   */
  @NonNull
  public static SelectTeamUserDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so a failure names the right one. If user_rv is missing, the
      // three text views were found, id holds user_rv, and user_search and validate_selection_btn
      // are never tried.
      id = R.id.denied_selection_btn;
      TextView deniedSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (deniedSelectionBtn == null) {
        break missingId;
      }

      id = R.id.dg_user_explanation;
      TextView dgUserExplanation = ViewBindings.findChildViewById(rootView, id);
      if (dgUserExplanation == null) {
        break missingId;
      }

      id = R.id.dg_user_title;
      TextView dgUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgUserTitle == null) {
        break missingId;
      }

      id = R.id.user_rv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.user_search;
      SearchView userSearch = ViewBindings.findChildViewById(rootView, id);
      if (userSearch == null) {
        break missingId;
      }

      id = R.id.validate_selection_btn;
      TextView validateSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (validateSelectionBtn == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the four TextViews can be swapped without a
      // compile error, which would bind the wrong views.
      return new SelectTeamUserDialogBinding((ConstraintLayout) rootView, deniedSelectionBtn,
          dgUserExplanation, dgUserTitle, userRv, userSearch, validateSelectionBtn);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
