/*
 * Connects the views of the fragment_fix_calendar layout, whose root is a ScrollView, to typed
 * final fields, including a CalendarBinding and a HeaderCraBinding for two included layouts. The
 * inflate overloads create the layout and pass its root to bind, which may also be called on an
 * existing root. bind looks up each child by id in a fixed order and builds each nested binding as
 * soon as its root is found. Instead of returning a partial binding, it throws a
 * NullPointerException naming the first id it cannot find.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class FragmentFixCalendarBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView after every lookup succeeds, so a root of another type still
   * fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View endUnderline;

  @NonNull
  public final CalendarBinding fixCalendar;

  @NonNull
  public final TextView fixCalendarButtonSubmit;

  @NonNull
  public final Guideline fixCalendarDateGuideline;

  @NonNull
  public final TextView fixCalendarEndPrefix;

  /**
   * Nested binding for the included header, whose views are reached through its own fields instead
   * of through a raw view.
   */
  @NonNull
  public final HeaderCraBinding fixCalendarHeader;

  @NonNull
  public final TextView fixCalendarStartDate;

  @NonNull
  public final TextView fixCalendarStartPrefix;

  @NonNull
  public final TextView fixCalendarTo;

  @NonNull
  public final View startUnderline;

  @NonNull
  public final TextView textViewFixDateEndMoment;

  @NonNull
  public final TextView textViewFixDateStartMoment;

  @NonNull
  public final TextView typeCode;

  private FragmentFixCalendarBinding(@NonNull ScrollView rootView, @NonNull View endUnderline,
      @NonNull CalendarBinding fixCalendar, @NonNull TextView fixCalendarButtonSubmit,
      @NonNull Guideline fixCalendarDateGuideline, @NonNull TextView fixCalendarEndPrefix,
      @NonNull HeaderCraBinding fixCalendarHeader, @NonNull TextView fixCalendarStartDate,
      @NonNull TextView fixCalendarStartPrefix, @NonNull TextView fixCalendarTo,
      @NonNull View startUnderline, @NonNull TextView textViewFixDateEndMoment,
      @NonNull TextView textViewFixDateStartMoment, @NonNull TextView typeCode) {
    this.rootView = rootView;
    this.endUnderline = endUnderline;
    this.fixCalendar = fixCalendar;
    this.fixCalendarButtonSubmit = fixCalendarButtonSubmit;
    this.fixCalendarDateGuideline = fixCalendarDateGuideline;
    this.fixCalendarEndPrefix = fixCalendarEndPrefix;
    this.fixCalendarHeader = fixCalendarHeader;
    this.fixCalendarStartDate = fixCalendarStartDate;
    this.fixCalendarStartPrefix = fixCalendarStartPrefix;
    this.fixCalendarTo = fixCalendarTo;
    this.startUnderline = startUnderline;
    this.textViewFixDateEndMoment = textViewFixDateEndMoment;
    this.textViewFixDateStartMoment = textViewFixDateStartMoment;
    this.typeCode = typeCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself, which bind requires.
    // Attaching happens below only when asked, and a true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fix_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixCalendarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still identifies the view that was not
    // found.
    int id;
    // Every miss breaks to the throw after this block. The block ends in a return, so an instance
    // exists only when all thirteen lookups succeeded.
    missingId: {
      id = R.id.end_underline;
      View endUnderline = ViewBindings.findChildViewById(rootView, id);
      if (endUnderline == null) {
        break missingId;
      }

      id = R.id.fix_calendar;
      View fixCalendar = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendar == null) {
        break missingId;
      }
      // Built immediately, so a failure inside CalendarBinding.bind happens before the later
      // views, including the header, are looked up.
      CalendarBinding binding_fixCalendar = CalendarBinding.bind(fixCalendar);

      id = R.id.fix_calendar_button_submit;
      TextView fixCalendarButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarButtonSubmit == null) {
        break missingId;
      }

      id = R.id.fix_calendar_date_guideline;
      Guideline fixCalendarDateGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarDateGuideline == null) {
        break missingId;
      }

      id = R.id.fix_calendar_end_prefix;
      TextView fixCalendarEndPrefix = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarEndPrefix == null) {
        break missingId;
      }

      id = R.id.fix_calendar_header;
      View fixCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarHeader == null) {
        break missingId;
      }
      // As with the calendar, only the header's root is checked here; its contents are left to
      // HeaderCraBinding.bind.
      HeaderCraBinding binding_fixCalendarHeader = HeaderCraBinding.bind(fixCalendarHeader);

      id = R.id.fix_calendar_start_date;
      TextView fixCalendarStartDate = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarStartDate == null) {
        break missingId;
      }

      id = R.id.fix_calendar_start_prefix;
      TextView fixCalendarStartPrefix = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarStartPrefix == null) {
        break missingId;
      }

      id = R.id.fix_calendar_to;
      TextView fixCalendarTo = ViewBindings.findChildViewById(rootView, id);
      if (fixCalendarTo == null) {
        break missingId;
      }

      id = R.id.start_underline;
      View startUnderline = ViewBindings.findChildViewById(rootView, id);
      if (startUnderline == null) {
        break missingId;
      }

      id = R.id.text_view_fix_date_end_moment;
      TextView textViewFixDateEndMoment = ViewBindings.findChildViewById(rootView, id);
      if (textViewFixDateEndMoment == null) {
        break missingId;
      }

      id = R.id.text_view_fix_date_start_moment;
      TextView textViewFixDateStartMoment = ViewBindings.findChildViewById(rootView, id);
      if (textViewFixDateStartMoment == null) {
        break missingId;
      }

      id = R.id.type_code;
      TextView typeCode = ViewBindings.findChildViewById(rootView, id);
      if (typeCode == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, with the two nested bindings in
      // their own positions between the plain views.
      return new FragmentFixCalendarBinding((ScrollView) rootView, endUnderline, binding_fixCalendar,
          fixCalendarButtonSubmit, fixCalendarDateGuideline, fixCalendarEndPrefix,
          binding_fixCalendarHeader, fixCalendarStartDate, fixCalendarStartPrefix, fixCalendarTo,
          startUnderline, textViewFixDateEndMoment, textViewFixDateStartMoment, typeCode);
    }
    // Builds the message from the resource name; for example, a missing type_code view ends the
    // text with id/type_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
