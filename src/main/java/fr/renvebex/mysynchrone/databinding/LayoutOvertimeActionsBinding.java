/*
 * Binds twelve views of the layout_overtime_actions layout (four ConstraintLayouts, one
 * FrameLayout and seven TextViews) to public final fields. Callers get an instance from inflate,
 * or from bind on a tree inflated elsewhere. inflate only inflates and optionally attaches, then
 * hands the root to bind. bind resolves the IDs one at a time and stops at the first absent view,
 * throwing a NullPointerException whose message carries that ID's resource name. A binding
 * therefore exists only when the whole set was found, and its fields never change afterwards.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class LayoutOvertimeActionsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout overtimeMetaContainer;

  /**
   * The date groups come in pairs: overtimeMetaDateFrom and overtimeMetaDateTo each sit beside a
   * Date and a Prefix TextView, but bind looks every one of them up from the root, not from inside
   * its group.
   */
  @NonNull
  public final ConstraintLayout overtimeMetaDateFrom;

  @NonNull
  public final TextView overtimeMetaDateFromDate;

  @NonNull
  public final TextView overtimeMetaDateFromPrefix;

  @NonNull
  public final ConstraintLayout overtimeMetaDateTo;

  @NonNull
  public final TextView overtimeMetaDateToDate;

  @NonNull
  public final TextView overtimeMetaDateToPrefix;

  @NonNull
  public final FrameLayout overtimeMetaDecorativeBar;

  @NonNull
  public final TextView overtimeMetaExtra;

  @NonNull
  public final ConstraintLayout overtimeTypeContainer;

  /**
   * overtimeTypeIcon is bound as a TextView, so code that updates it must use TextView methods,
   * not ImageView ones.
   */
  @NonNull
  public final TextView overtimeTypeIcon;

  @NonNull
  public final TextView overtimeTypeTitle;

  /**
   * Called only from bind, with all twelve views already checked for null; the argument order must
   * match the one used in bind, because many parameters share a type and a swap would still
   * compile.
   */
  private LayoutOvertimeActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overtimeMetaContainer,
      @NonNull ConstraintLayout overtimeMetaDateFrom, @NonNull TextView overtimeMetaDateFromDate,
      @NonNull TextView overtimeMetaDateFromPrefix, @NonNull ConstraintLayout overtimeMetaDateTo,
      @NonNull TextView overtimeMetaDateToDate, @NonNull TextView overtimeMetaDateToPrefix,
      @NonNull FrameLayout overtimeMetaDecorativeBar, @NonNull TextView overtimeMetaExtra,
      @NonNull ConstraintLayout overtimeTypeContainer, @NonNull TextView overtimeTypeIcon,
      @NonNull TextView overtimeTypeTitle) {
    this.rootView = rootView;
    this.overtimeMetaContainer = overtimeMetaContainer;
    this.overtimeMetaDateFrom = overtimeMetaDateFrom;
    this.overtimeMetaDateFromDate = overtimeMetaDateFromDate;
    this.overtimeMetaDateFromPrefix = overtimeMetaDateFromPrefix;
    this.overtimeMetaDateTo = overtimeMetaDateTo;
    this.overtimeMetaDateToDate = overtimeMetaDateToDate;
    this.overtimeMetaDateToPrefix = overtimeMetaDateToPrefix;
    this.overtimeMetaDecorativeBar = overtimeMetaDecorativeBar;
    this.overtimeMetaExtra = overtimeMetaExtra;
    this.overtimeTypeContainer = overtimeTypeContainer;
    this.overtimeTypeIcon = overtimeTypeIcon;
    this.overtimeTypeTitle = overtimeTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOvertimeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOvertimeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it derive layout parameters
    // from the container, yet still return the layout's root, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_overtime_actions, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOvertimeActionsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups go in alphabetical order of ID names, so if overtime_meta_extra and
      // overtime_type_icon are both missing, the message names overtime_meta_extra.
      id = R.id.overtime_meta_container;
      ConstraintLayout overtimeMetaContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaContainer == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_from;
      ConstraintLayout overtimeMetaDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateFrom == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_from_date;
      TextView overtimeMetaDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateFromDate == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_from_prefix;
      TextView overtimeMetaDateFromPrefix = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateFromPrefix == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_to;
      ConstraintLayout overtimeMetaDateTo = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateTo == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_to_date;
      TextView overtimeMetaDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateToDate == null) {
        break missingId;
      }

      id = R.id.overtime_meta_date_to_prefix;
      TextView overtimeMetaDateToPrefix = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDateToPrefix == null) {
        break missingId;
      }

      id = R.id.overtime_meta_decorative_bar;
      FrameLayout overtimeMetaDecorativeBar = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaDecorativeBar == null) {
        break missingId;
      }

      id = R.id.overtime_meta_extra;
      TextView overtimeMetaExtra = ViewBindings.findChildViewById(rootView, id);
      if (overtimeMetaExtra == null) {
        break missingId;
      }

      id = R.id.overtime_type_container;
      ConstraintLayout overtimeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeContainer == null) {
        break missingId;
      }

      id = R.id.overtime_type_icon;
      TextView overtimeTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeIcon == null) {
        break missingId;
      }

      id = R.id.overtime_type_title;
      TextView overtimeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTypeTitle == null) {
        break missingId;
      }

      // Reached only after all twelve null checks pass; the cast of the root is the last step that
      // can still fail.
      return new LayoutOvertimeActionsBinding((ConstraintLayout) rootView, overtimeMetaContainer,
          overtimeMetaDateFrom, overtimeMetaDateFromDate, overtimeMetaDateFromPrefix,
          overtimeMetaDateTo, overtimeMetaDateToDate, overtimeMetaDateToPrefix,
          overtimeMetaDecorativeBar, overtimeMetaExtra, overtimeTypeContainer, overtimeTypeIcon,
          overtimeTypeTitle);
    }
    // Because id is assigned before each lookup, it names the failed view here; getResourceName
    // yields a package:id/name string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
