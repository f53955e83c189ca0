/*
 * Binds the six child views of R.layout.calendar under a FrameLayout root, including a
 * CalendarView from com.kizitonwose.calendarview. inflate creates the tree and passes its root to
 * bind. bind searches the ids in a fixed order and builds the binding only when each one is found;
 * otherwise it throws with the resource name of the first one missing.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;

import fr.renvebex.mysynchrone.R;

public final class CalendarBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout rather than a ConstraintLayout, and bind casts rootView to that
   * class when building the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * appBarLayout is found by searching below the root, so it goes through the same null check as
   * the other views.
   */
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView monthYearText;

  @NonNull
  public final ImageView nextMonthImage;

  @NonNull
  public final ImageView previousMonthImage;

  private CalendarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout appBarLayout,
      @NonNull CalendarView calendarView, @NonNull ProgressBar loader,
      @NonNull TextView monthYearText, @NonNull ImageView nextMonthImage,
      @NonNull ImageView previousMonthImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarView = calendarView;
    this.loader = loader;
    this.monthYearText = monthYearText;
    this.nextMonthImage = nextMonthImage;
    this.previousMonthImage = previousMonthImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own FrameLayout rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // If appBarLayout is absent, id stays R.id.appBarLayout and no later view is searched.
      id = R.id.appBarLayout;
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.monthYearText;
      TextView monthYearText = ViewBindings.findChildViewById(rootView, id);
      if (monthYearText == null) {
        break missingId;
      }

      id = R.id.nextMonthImage;
      ImageView nextMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthImage == null) {
        break missingId;
      }

      id = R.id.previousMonthImage;
      ImageView previousMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthImage == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout fails here with ClassCastException, after all
      // six lookups succeeded.
      return new CalendarBinding((FrameLayout) rootView, appBarLayout, calendarView, loader,
          monthYearText, nextMonthImage, previousMonthImage);
    }
    // The full package:type/entry name of the missing id becomes the suffix of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
