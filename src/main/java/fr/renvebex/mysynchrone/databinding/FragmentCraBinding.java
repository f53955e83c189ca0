/*
 * Binds the fragment_cra layout, whose top view is a ScrollView, to fifteen typed fields. These
 * include two barriers, several text views used as buttons and labels, a comment input, a progress
 * bar, a list, an app bar and a switch. inflate creates the tree and passes its top view to bind.
 * bind looks up every field by id, alphabetically by id name, and hands them to the private
 * constructor. getRoot returns the ScrollView.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentCraBinding implements ViewBinding {
  /**
   * This root is a ScrollView, not a ConstraintLayout. The constraint-based content is the
   * separate craFragment view one level down.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier is looked up like any other view, so it must exist in the layout or
   * bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextView craButtonCancel;

  @NonNull
  public final ConstraintLayout craButtonContainer;

  @NonNull
  public final TextView craButtonNoSubmit;

  @NonNull
  public final TextView craButtonSubmit;

  @NonNull
  public final TextInputLayout craComment;

  /**
   * Found by id inside the ScrollView, so it is a different object from getRoot(). It must carry
   * the cra_fragment id for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout craFragment;

  @NonNull
  public final ProgressBar craProgressBar;

  @NonNull
  public final RecyclerView craRecyclerView;

  @NonNull
  public final TextView craTitle;

  @NonNull
  public final AppBarLayout monthCra;

  @NonNull
  public final TextView monthWithoutActivityLabel;

  @NonNull
  public final Switch monthWithoutActivitySwitch;

  @NonNull
  public final TextView monthYearTextCra;

  /**
   * bind is the only caller, and it passes the root plus fifteen views that are all non-null.
   */
  private FragmentCraBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull Barrier buttonBarrier, @NonNull TextView craButtonCancel,
      @NonNull ConstraintLayout craButtonContainer, @NonNull TextView craButtonNoSubmit,
      @NonNull TextView craButtonSubmit, @NonNull TextInputLayout craComment,
      @NonNull ConstraintLayout craFragment, @NonNull ProgressBar craProgressBar,
      @NonNull RecyclerView craRecyclerView, @NonNull TextView craTitle,
      @NonNull AppBarLayout monthCra, @NonNull TextView monthWithoutActivityLabel,
      @NonNull Switch monthWithoutActivitySwitch, @NonNull TextView monthYearTextCra) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonBarrier = buttonBarrier;
    this.craButtonCancel = craButtonCancel;
    this.craButtonContainer = craButtonContainer;
    this.craButtonNoSubmit = craButtonNoSubmit;
    this.craButtonSubmit = craButtonSubmit;
    this.craComment = craComment;
    this.craFragment = craFragment;
    this.craProgressBar = craProgressBar;
    this.craRecyclerView = craRecyclerView;
    this.craTitle = craTitle;
    this.monthCra = monthCra;
    this.monthWithoutActivityLabel = monthWithoutActivityLabel;
    this.monthWithoutActivitySwitch = monthWithoutActivitySwitch;
    this.monthYearTextCra = monthYearTextCra;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params. When attachToParent is true, parent must be non-null,
   * since the root is added to it separately.
   */
  @NonNull
  public static FragmentCraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning parent. The value bound below is
    // therefore always the ScrollView from the layout.
    View root = inflater.inflate(R.layout.fragment_cra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the fifteen lookups decides which id is reported when several views are
    // missing. For example, if both cra_title and month_cra are absent, cra_title is reached first
    // and is the one named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cra_button_cancel;
      TextView craButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (craButtonCancel == null) {
        break missingId;
      }

      id = R.id.cra_button_container;
      ConstraintLayout craButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (craButtonContainer == null) {
        break missingId;
      }

      id = R.id.cra_button_no_submit;
      TextView craButtonNoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (craButtonNoSubmit == null) {
        break missingId;
      }

      id = R.id.cra_button_submit;
      TextView craButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (craButtonSubmit == null) {
        break missingId;
      }

      id = R.id.cra_comment;
      TextInputLayout craComment = ViewBindings.findChildViewById(rootView, id);
      if (craComment == null) {
        break missingId;
      }

      // The scrolling content itself must also be present under this id. If it is not, bind stops
      // here even though the root exists.
      id = R.id.cra_fragment;
      ConstraintLayout craFragment = ViewBindings.findChildViewById(rootView, id);
      if (craFragment == null) {
        break missingId;
      }

      id = R.id.cra_progress_bar;
      ProgressBar craProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (craProgressBar == null) {
        break missingId;
      }

      id = R.id.cra_recycler_view;
      RecyclerView craRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (craRecyclerView == null) {
        break missingId;
      }

      id = R.id.cra_title;
      TextView craTitle = ViewBindings.findChildViewById(rootView, id);
      if (craTitle == null) {
        break missingId;
      }

      id = R.id.month_cra;
      AppBarLayout monthCra = ViewBindings.findChildViewById(rootView, id);
      if (monthCra == null) {
        break missingId;
      }

      id = R.id.month_without_activity_label;
      TextView monthWithoutActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthWithoutActivityLabel == null) {
        break missingId;
      }

      id = R.id.month_without_activity_switch;
      Switch monthWithoutActivitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (monthWithoutActivitySwitch == null) {
        break missingId;
      }

      id = R.id.month_year_text_cra;
      TextView monthYearTextCra = ViewBindings.findChildViewById(rootView, id);
      if (monthYearTextCra == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A tree whose top view is not a
      // ScrollView passes all lookups and then fails here with ClassCastException.
      return new FragmentCraBinding((ScrollView) rootView, barrier, buttonBarrier, craButtonCancel,
          craButtonContainer, craButtonNoSubmit, craButtonSubmit, craComment, craFragment,
          craProgressBar, craRecyclerView, craTitle, monthCra, monthWithoutActivityLabel,
          monthWithoutActivitySwitch, monthYearTextCra);
    }
    // id holds the last id tried, which is the missing one. getResourceName expands it to a full
    // name such as fr.renvebex.mysynchrone:id/cra_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
