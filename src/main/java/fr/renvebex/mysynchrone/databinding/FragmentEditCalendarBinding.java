/*
 * Connects twenty views of the fragment_edit_calendar layout, whose root is a ScrollView, to typed
 * final fields. The inflate overloads create the layout and pass its root to bind, which can also
 * be used on a root inflated elsewhere. bind first finds the included calendar and wraps it in a
 * CalendarBinding, then looks up the remaining children by id one at a time. The instance is built
 * only after all of them are found; the first missing id ends the process with a
 * NullPointerException that names it.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentEditCalendarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ScrollView at construction, after
   * every lookup has succeeded, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding built from the included calendar's root; callers reach the calendar's own views
   * through it rather than through this class.
   */
  @NonNull
  public final CalendarBinding editCalendar;

  @NonNull
  public final TextView editCalendarButtonSubmit;

  @NonNull
  public final ConstraintLayout editCalendarDropdown;

  @NonNull
  public final ImageView editCalendarDropdownButton;

  @NonNull
  public final TextView editCalendarDropdownIcon;

  @NonNull
  public final TextView editCalendarDropdownText;

  @NonNull
  public final TextView editCalendarFrom;

  @NonNull
  public final ConstraintLayout editCalendarFromContainer;

  @NonNull
  public final Guideline editCalendarFromGuideline;

  @NonNull
  public final TextView editCalendarPrefixFrom;

  @NonNull
  public final TextView editCalendarPrefixTo;

  /**
   * Typed as EditText, so the layout view with this id must be an EditText or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException instead of a missing-view
   * error.
   */
  @NonNull
  public final EditText editCalendarTimeFrom;

  @NonNull
  public final EditText editCalendarTimeTo;

  @NonNull
  public final TextView editCalendarTitle;

  @NonNull
  public final TextView editCalendarTo;

  @NonNull
  public final ConstraintLayout editCalendarToContainer;

  @NonNull
  public final Guideline editCalendarToGuideline;

  @NonNull
  public final ConstraintLayout editCalendarTotal;

  @NonNull
  public final Guideline editCalendarTotalGuideline;

  @NonNull
  public final TextView editCalendarTotalPrefix;

  /**
   * Private, so an instance is only obtained through bind or inflate, which pass the views only
   * after each lookup returned non-null.
   */
  private FragmentEditCalendarBinding(@NonNull ScrollView rootView,
      @NonNull CalendarBinding editCalendar, @NonNull TextView editCalendarButtonSubmit,
      @NonNull ConstraintLayout editCalendarDropdown,
      @NonNull ImageView editCalendarDropdownButton, @NonNull TextView editCalendarDropdownIcon,
      @NonNull TextView editCalendarDropdownText, @NonNull TextView editCalendarFrom,
      @NonNull ConstraintLayout editCalendarFromContainer,
      @NonNull Guideline editCalendarFromGuideline, @NonNull TextView editCalendarPrefixFrom,
      @NonNull TextView editCalendarPrefixTo, @NonNull EditText editCalendarTimeFrom,
      @NonNull EditText editCalendarTimeTo, @NonNull TextView editCalendarTitle,
      @NonNull TextView editCalendarTo, @NonNull ConstraintLayout editCalendarToContainer,
      @NonNull Guideline editCalendarToGuideline, @NonNull ConstraintLayout editCalendarTotal,
      @NonNull Guideline editCalendarTotalGuideline, @NonNull TextView editCalendarTotalPrefix) {
    this.rootView = rootView;
    this.editCalendar = editCalendar;
    this.editCalendarButtonSubmit = editCalendarButtonSubmit;
    this.editCalendarDropdown = editCalendarDropdown;
    this.editCalendarDropdownButton = editCalendarDropdownButton;
    this.editCalendarDropdownIcon = editCalendarDropdownIcon;
    this.editCalendarDropdownText = editCalendarDropdownText;
    this.editCalendarFrom = editCalendarFrom;
    this.editCalendarFromContainer = editCalendarFromContainer;
    this.editCalendarFromGuideline = editCalendarFromGuideline;
    this.editCalendarPrefixFrom = editCalendarPrefixFrom;
    this.editCalendarPrefixTo = editCalendarPrefixTo;
    this.editCalendarTimeFrom = editCalendarTimeFrom;
    this.editCalendarTimeTo = editCalendarTimeTo;
    this.editCalendarTitle = editCalendarTitle;
    this.editCalendarTo = editCalendarTo;
    this.editCalendarToContainer = editCalendarToContainer;
    this.editCalendarToGuideline = editCalendarToGuideline;
    this.editCalendarTotal = editCalendarTotal;
    this.editCalendarTotalGuideline = editCalendarTotalGuideline;
    this.editCalendarTotalPrefix = editCalendarTotalPrefix;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent, and bind
    // must receive that root; the parent, when given, only supplies layout parameters. The root is
    // then added manually, and attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCalendarBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds that view's id for the
    // error message.
    int id;
    // Labelled block: a break jumps past the return to the throw, so no partly filled binding is
    // ever created.
    missingId: {
      id = R.id.edit_calendar;
      // Kept as a plain View because it is only used to build the nested CalendarBinding.
      View editCalendar = ViewBindings.findChildViewById(rootView, id);
      if (editCalendar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything CalendarBinding.bind throws surfaces ahead
      // of a missing view further down.
      CalendarBinding binding_editCalendar = CalendarBinding.bind(editCalendar);

      id = R.id.edit_calendar_button_submit;
      TextView editCalendarButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarButtonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_calendar_dropdown;
      ConstraintLayout editCalendarDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDropdown == null) {
        break missingId;
      }

      id = R.id.edit_calendar_dropdown_button;
      ImageView editCalendarDropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDropdownButton == null) {
        break missingId;
      }

      id = R.id.edit_calendar_dropdown_icon;
      TextView editCalendarDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDropdownIcon == null) {
        break missingId;
      }

      id = R.id.edit_calendar_dropdown_text;
      TextView editCalendarDropdownText = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDropdownText == null) {
        break missingId;
      }

      id = R.id.edit_calendar_from;
      TextView editCalendarFrom = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarFrom == null) {
        break missingId;
      }

      id = R.id.edit_calendar_from_container;
      ConstraintLayout editCalendarFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarFromContainer == null) {
        break missingId;
      }

      id = R.id.edit_calendar_from_guideline;
      Guideline editCalendarFromGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarFromGuideline == null) {
        break missingId;
      }

      id = R.id.edit_calendar_prefix_from;
      TextView editCalendarPrefixFrom = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarPrefixFrom == null) {
        break missingId;
      }

      id = R.id.edit_calendar_prefix_to;
      TextView editCalendarPrefixTo = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarPrefixTo == null) {
        break missingId;
      }

      id = R.id.edit_calendar_time_from;
      // Lookups run in this fixed order and stop at the first miss. If edit_calendar_time_from and
      // edit_calendar_title were both absent, only edit_calendar_time_from would be reported.
      EditText editCalendarTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTimeFrom == null) {
        break missingId;
      }

      id = R.id.edit_calendar_time_to;
      EditText editCalendarTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTimeTo == null) {
        break missingId;
      }

      id = R.id.edit_calendar_title;
      TextView editCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTitle == null) {
        break missingId;
      }

      id = R.id.edit_calendar_to;
      TextView editCalendarTo = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTo == null) {
        break missingId;
      }

      id = R.id.edit_calendar_to_container;
      ConstraintLayout editCalendarToContainer = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarToContainer == null) {
        break missingId;
      }

      id = R.id.edit_calendar_to_guideline;
      Guideline editCalendarToGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarToGuideline == null) {
        break missingId;
      }

      id = R.id.edit_calendar_total;
      ConstraintLayout editCalendarTotal = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTotal == null) {
        break missingId;
      }

      id = R.id.edit_calendar_total_guideline;
      Guideline editCalendarTotalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTotalGuideline == null) {
        break missingId;
      }

      id = R.id.edit_calendar_total_prefix;
      TextView editCalendarTotalPrefix = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarTotalPrefix == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many neighbouring parameters
      // share a type, so swapping two TextViews here would still compile but fill the wrong
      // fields.
      return new FragmentEditCalendarBinding((ScrollView) rootView, binding_editCalendar,
          editCalendarButtonSubmit, editCalendarDropdown, editCalendarDropdownButton,
          editCalendarDropdownIcon, editCalendarDropdownText, editCalendarFrom,
          editCalendarFromContainer, editCalendarFromGuideline, editCalendarPrefixFrom,
          editCalendarPrefixTo, editCalendarTimeFrom, editCalendarTimeTo, editCalendarTitle,
          editCalendarTo, editCalendarToContainer, editCalendarToGuideline, editCalendarTotal,
          editCalendarTotalGuideline, editCalendarTotalPrefix);
    }
    // Converts the failing id to its resource name in package:type/entry form, for example ending
    // in id/edit_calendar_time_to, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
