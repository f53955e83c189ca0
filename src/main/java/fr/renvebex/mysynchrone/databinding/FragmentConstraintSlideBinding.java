/*
 * Binds the fragment_constraint_slide layout, whose top view is a ConstraintLayout, to seven typed
 * fields. These are a text input layout with its edit text, a number field, an indicator, a list,
 * an underline view and a submit text view. inflate creates the tree and delegates to bind. bind
 * finds each child by id, in declaration order, and feeds them to the private constructor. getRoot
 * gives back the top view that was bound.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentConstraintSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout constraintComment;

  /**
   * Typed as a TextInputEditText, so the view under this id must be one. A plain EditText there
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextInputEditText constraintCommentContainer;

  @NonNull
  public final TextView constraintIndicator;

  @NonNull
  public final EditText constraintNumberContainer;

  @NonNull
  public final RecyclerView constraintRecyclerView;

  /**
   * Held as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View constraintUnderline;

  @NonNull
  public final TextView overtimeConstraintSubmit;

  private FragmentConstraintSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout constraintComment,
      @NonNull TextInputEditText constraintCommentContainer,
      @NonNull TextView constraintIndicator, @NonNull EditText constraintNumberContainer,
      @NonNull RecyclerView constraintRecyclerView, @NonNull View constraintUnderline,
      @NonNull TextView overtimeConstraintSubmit) {
    this.rootView = rootView;
    this.constraintComment = constraintComment;
    this.constraintCommentContainer = constraintCommentContainer;
    this.constraintIndicator = constraintIndicator;
    this.constraintNumberContainer = constraintNumberContainer;
    this.constraintRecyclerView = constraintRecyclerView;
    this.constraintUnderline = constraintUnderline;
    this.overtimeConstraintSubmit = overtimeConstraintSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstraintSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true, parent must
   * be non-null, because the root is added to it by hand afterwards. Either way, bind receives the
   * layout's own top view.
   */
  @NonNull
  public static FragmentConstraintSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_constraint_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstraintSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. A null result breaks out with that id still set,
    // so the throw below names exactly the view that was missing.
    missingId: {
      id = R.id.constraint_comment;
      TextInputLayout constraintComment = ViewBindings.findChildViewById(rootView, id);
      if (constraintComment == null) {
        break missingId;
      }

      id = R.id.constraint_comment_container;
      TextInputEditText constraintCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintCommentContainer == null) {
        break missingId;
      }

      id = R.id.constraint_indicator;
      TextView constraintIndicator = ViewBindings.findChildViewById(rootView, id);
      if (constraintIndicator == null) {
        break missingId;
      }

      id = R.id.constraint_number_container;
      EditText constraintNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintNumberContainer == null) {
        break missingId;
      }

      id = R.id.constraint_recycler_view;
      RecyclerView constraintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (constraintRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraint_underline;
      View constraintUnderline = ViewBindings.findChildViewById(rootView, id);
      if (constraintUnderline == null) {
        break missingId;
      }

      id = R.id.overtime_constraint_submit;
      TextView overtimeConstraintSubmit = ViewBindings.findChildViewById(rootView, id);
      if (overtimeConstraintSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A missing child is therefore reported
      // before a wrong root type would be.
      return new FragmentConstraintSlideBinding((ConstraintLayout) rootView, constraintComment,
          constraintCommentContainer, constraintIndicator, constraintNumberContainer,
          constraintRecyclerView, constraintUnderline, overtimeConstraintSubmit);
    }
    // A missing view surfaces as NullPointerException carrying the full resource name. If that id
    // has no resource name, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
