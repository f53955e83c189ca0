/*
 * Binds the fragment_summary layout. Its ConstraintLayout root holds from and to date and time
 * rows with their containers, prefixes and guidelines, a total row, an activity name, a
 * remote-working label and switch, a cover view, two error texts, submit and cancel texts inside a
 * button container, an icon, a subtitle, and an included header. inflate builds the tree and calls
 * bind, which looks up twenty-six views in a fixed order and throws on the first one absent,
 * naming it by resource name. The header is not kept as a View but wrapped in its own
 * HeaderCraBinding, so its inner views are reached through summaryHeader. Each field is final and
 * set once by the private constructor.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View rather than a widget class, so only generic View operations apply without
   * a cast.
   */
  @NonNull
  public final View coverSwitch;

  @NonNull
  public final TextView daysTotal;

  @NonNull
  public final TextView remoteWorkingLabel;

  /**
   * The framework Switch class; the lookup's generic result is cast to this type, so a view of any
   * other class under remote_working_switch throws ClassCastException in bind.
   */
  @NonNull
  public final Switch remoteWorkingSwitch;

  @NonNull
  public final TextView submitErrorMessage;

  @NonNull
  public final TextView submitErrorRemainderCount;

  @NonNull
  public final TextView summaryActivityName;

  @NonNull
  public final TextView summaryButtonCancel;

  @NonNull
  public final ConstraintLayout summaryButtonContainer;

  @NonNull
  public final TextView summaryButtonSubmit;

  @NonNull
  public final TextView summaryDateFrom;

  @NonNull
  public final ConstraintLayout summaryDateFromContainer;

  /**
   * Guidelines are found by id like any other child, so each must carry its id in the layout even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline summaryDateFromGuideline;

  @NonNull
  public final TextView summaryDatePrefixFrom;

  @NonNull
  public final TextView summaryDatePrefixTo;

  @NonNull
  public final TextView summaryDateTimeFrom;

  @NonNull
  public final TextView summaryDateTimeTo;

  @NonNull
  public final TextView summaryDateTo;

  @NonNull
  public final ConstraintLayout summaryDateToContainer;

  @NonNull
  public final Guideline summaryDateToGuideline;

  /**
   * Holds the nested binding built from the summary_header view, not the view itself, so header
   * children come from that binding's own fields.
   */
  @NonNull
  public final HeaderCraBinding summaryHeader;

  @NonNull
  public final TextView summaryIcon;

  @NonNull
  public final TextView summarySubtitle;

  @NonNull
  public final ConstraintLayout summaryTotal;

  @NonNull
  public final Guideline summaryTotalGuideline;

  @NonNull
  public final TextView summaryTotalPrefix;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Almost all
   * twenty-seven parameters are TextView, ConstraintLayout or Guideline, so swapping two of the
   * same type still compiles; any change here must keep the same order as the call in bind.
   */
  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View coverSwitch,
      @NonNull TextView daysTotal, @NonNull TextView remoteWorkingLabel,
      @NonNull Switch remoteWorkingSwitch, @NonNull TextView submitErrorMessage,
      @NonNull TextView submitErrorRemainderCount, @NonNull TextView summaryActivityName,
      @NonNull TextView summaryButtonCancel, @NonNull ConstraintLayout summaryButtonContainer,
      @NonNull TextView summaryButtonSubmit, @NonNull TextView summaryDateFrom,
      @NonNull ConstraintLayout summaryDateFromContainer,
      @NonNull Guideline summaryDateFromGuideline, @NonNull TextView summaryDatePrefixFrom,
      @NonNull TextView summaryDatePrefixTo, @NonNull TextView summaryDateTimeFrom,
      @NonNull TextView summaryDateTimeTo, @NonNull TextView summaryDateTo,
      @NonNull ConstraintLayout summaryDateToContainer, @NonNull Guideline summaryDateToGuideline,
      @NonNull HeaderCraBinding summaryHeader, @NonNull TextView summaryIcon,
      @NonNull TextView summarySubtitle, @NonNull ConstraintLayout summaryTotal,
      @NonNull Guideline summaryTotalGuideline, @NonNull TextView summaryTotalPrefix) {
    this.rootView = rootView;
    this.coverSwitch = coverSwitch;
    this.daysTotal = daysTotal;
    this.remoteWorkingLabel = remoteWorkingLabel;
    this.remoteWorkingSwitch = remoteWorkingSwitch;
    this.submitErrorMessage = submitErrorMessage;
    this.submitErrorRemainderCount = submitErrorRemainderCount;
    this.summaryActivityName = summaryActivityName;
    this.summaryButtonCancel = summaryButtonCancel;
    this.summaryButtonContainer = summaryButtonContainer;
    this.summaryButtonSubmit = summaryButtonSubmit;
    this.summaryDateFrom = summaryDateFrom;
    this.summaryDateFromContainer = summaryDateFromContainer;
    this.summaryDateFromGuideline = summaryDateFromGuideline;
    this.summaryDatePrefixFrom = summaryDatePrefixFrom;
    this.summaryDatePrefixTo = summaryDatePrefixTo;
    this.summaryDateTimeFrom = summaryDateTimeFrom;
    this.summaryDateTimeTo = summaryDateTimeTo;
    this.summaryDateTo = summaryDateTo;
    this.summaryDateToContainer = summaryDateToContainer;
    this.summaryDateToGuideline = summaryDateToGuideline;
    this.summaryHeader = summaryHeader;
    this.summaryIcon = summaryIcon;
    this.summarySubtitle = summarySubtitle;
    this.summaryTotal = summaryTotal;
    this.summaryTotalGuideline = summaryTotalGuideline;
    this.summaryTotalPrefix = summaryTotalPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, is used only so the inflater can build layout params; attaching is done by
    // hand below, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cover_switch;
      // Each step sets id before searching the root's descendants so that, after a break, the code
      // below the block names the view that failed; the root itself is never matched by this
      // search.
      View coverSwitch = ViewBindings.findChildViewById(rootView, id);
      if (coverSwitch == null) {
        break missingId;
      }

      id = R.id.days_total;
      TextView daysTotal = ViewBindings.findChildViewById(rootView, id);
      if (daysTotal == null) {
        break missingId;
      }

      id = R.id.remote_working_label;
      TextView remoteWorkingLabel = ViewBindings.findChildViewById(rootView, id);
      if (remoteWorkingLabel == null) {
        break missingId;
      }

      id = R.id.remote_working_switch;
      Switch remoteWorkingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remoteWorkingSwitch == null) {
        break missingId;
      }

      id = R.id.submit_error_message;
      TextView submitErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (submitErrorMessage == null) {
        break missingId;
      }

      id = R.id.submit_error_remainder_count;
      TextView submitErrorRemainderCount = ViewBindings.findChildViewById(rootView, id);
      if (submitErrorRemainderCount == null) {
        break missingId;
      }

      id = R.id.summary_activity_name;
      TextView summaryActivityName = ViewBindings.findChildViewById(rootView, id);
      if (summaryActivityName == null) {
        break missingId;
      }

      id = R.id.summary_button_cancel;
      TextView summaryButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (summaryButtonCancel == null) {
        break missingId;
      }

      id = R.id.summary_button_container;
      ConstraintLayout summaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryButtonContainer == null) {
        break missingId;
      }

      id = R.id.summary_button_submit;
      TextView summaryButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (summaryButtonSubmit == null) {
        break missingId;
      }

      id = R.id.summary_date_from;
      TextView summaryDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateFrom == null) {
        break missingId;
      }

      id = R.id.summary_date_from_container;
      ConstraintLayout summaryDateFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateFromContainer == null) {
        break missingId;
      }

      id = R.id.summary_date_from_guideline;
      // The lookup returns whatever view has this id, cast to Guideline; another widget type under
      // the id throws ClassCastException rather than breaking out.
      Guideline summaryDateFromGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateFromGuideline == null) {
        break missingId;
      }

      id = R.id.summary_date_prefix_from;
      TextView summaryDatePrefixFrom = ViewBindings.findChildViewById(rootView, id);
      if (summaryDatePrefixFrom == null) {
        break missingId;
      }

      id = R.id.summary_date_prefix_to;
      TextView summaryDatePrefixTo = ViewBindings.findChildViewById(rootView, id);
      if (summaryDatePrefixTo == null) {
        break missingId;
      }

      id = R.id.summary_date_time_from;
      TextView summaryDateTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateTimeFrom == null) {
        break missingId;
      }

      id = R.id.summary_date_time_to;
      TextView summaryDateTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateTimeTo == null) {
        break missingId;
      }

      id = R.id.summary_date_to;
      TextView summaryDateTo = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateTo == null) {
        break missingId;
      }

      id = R.id.summary_date_to_container;
      ConstraintLayout summaryDateToContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateToContainer == null) {
        break missingId;
      }

      id = R.id.summary_date_to_guideline;
      Guideline summaryDateToGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateToGuideline == null) {
        break missingId;
      }

      id = R.id.summary_header;
      // Kept as a plain View because it serves only as the input to the nested binding on the next
      // line.
      View summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }
      // The header's own bind runs here, after the twenty earlier lookups and before summary_icon;
      // any exception it throws leaves this method directly, skipping the missing-view message
      // below.
      HeaderCraBinding binding_summaryHeader = HeaderCraBinding.bind(summaryHeader);

      id = R.id.summary_icon;
      TextView summaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.summary_subtitle;
      TextView summarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (summarySubtitle == null) {
        break missingId;
      }

      id = R.id.summary_total;
      ConstraintLayout summaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (summaryTotal == null) {
        break missingId;
      }

      id = R.id.summary_total_guideline;
      Guideline summaryTotalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryTotalGuideline == null) {
        break missingId;
      }

      id = R.id.summary_total_prefix;
      TextView summaryTotalPrefix = ViewBindings.findChildViewById(rootView, id);
      if (summaryTotalPrefix == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The header slot takes
      // binding_summaryHeader, not the raw view, and the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, coverSwitch, daysTotal,
          remoteWorkingLabel, remoteWorkingSwitch, submitErrorMessage, submitErrorRemainderCount,
          summaryActivityName, summaryButtonCancel, summaryButtonContainer, summaryButtonSubmit,
          summaryDateFrom, summaryDateFromContainer, summaryDateFromGuideline, summaryDatePrefixFrom,
          summaryDatePrefixTo, summaryDateTimeFrom, summaryDateTimeTo, summaryDateTo,
          summaryDateToContainer, summaryDateToGuideline, binding_summaryHeader, summaryIcon,
          summarySubtitle, summaryTotal, summaryTotalGuideline, summaryTotalPrefix);
    }
    // Example: with cover_switch, days_total, remote_working_label and remote_working_switch
    // present but submit_error_message absent, the loop of checks stops at the fifth lookup. id
    // holds submit_error_message's id, the message ends with a name of the form
    // package:id/submit_error_message, and the header binding is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
