/*
 * Binds the item_absences_history layout to typed fields: twelve views under a ConstraintLayout
 * root, made up of two ImageViews, nine TextViews and a LinearLayout named details. The inflate
 * methods create the root and pass it to bind, which searches for each child by id in a fixed
 * order. A binding is constructed only once all twelve are found, so no public field of an
 * instance is null. The first child that cannot be found stops the search and is reported in a
 * NullPointerException by its resource name.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemAbsencesHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so a root of another type throws
   * ClassCastException when the binding is built, after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView absenceChevron;

  @NonNull
  public final TextView absenceCreatedAt;

  @NonNull
  public final ImageView absenceDot;

  @NonNull
  public final TextView absenceEndMoment;

  @NonNull
  public final TextView absenceStartMoment;

  @NonNull
  public final TextView absenceTypeRv;

  @NonNull
  public final TextView absenceValidated1At;

  @NonNull
  public final TextView absenceValidated1By;

  @NonNull
  public final TextView dates;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView endDates;

  @NonNull
  public final TextView total;

  /**
   * Private so that instances come only from bind, which has already confirmed that each of the
   * twelve views exists.
   */
  private ItemAbsencesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView absenceChevron, @NonNull TextView absenceCreatedAt,
      @NonNull ImageView absenceDot, @NonNull TextView absenceEndMoment,
      @NonNull TextView absenceStartMoment, @NonNull TextView absenceTypeRv,
      @NonNull TextView absenceValidated1At, @NonNull TextView absenceValidated1By,
      @NonNull TextView dates, @NonNull LinearLayout details, @NonNull TextView endDates,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.absenceChevron = absenceChevron;
    this.absenceCreatedAt = absenceCreatedAt;
    this.absenceDot = absenceDot;
    this.absenceEndMoment = absenceEndMoment;
    this.absenceStartMoment = absenceStartMoment;
    this.absenceTypeRv = absenceTypeRv;
    this.absenceValidated1At = absenceValidated1At;
    this.absenceValidated1By = absenceValidated1By;
    this.dates = dates;
    this.details = details;
    this.endDates = endDates;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbsencesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbsencesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate, so the inflater returns the row's own root for bind while the
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_absences_history, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbsencesHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks out with id still set to the id being searched, which the code
    // after the block turns into the error. Only the return inside the block exits normally.
    missingId: {
      // The twelve lookups run in this order and stop at the first miss. For example, with
      // absence_dot and total both absent, only absence_dot is named.
      id = R.id.absence_chevron;
      ImageView absenceChevron = ViewBindings.findChildViewById(rootView, id);
      if (absenceChevron == null) {
        break missingId;
      }

      id = R.id.absence_created_at;
      TextView absenceCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreatedAt == null) {
        break missingId;
      }

      id = R.id.absence_dot;
      ImageView absenceDot = ViewBindings.findChildViewById(rootView, id);
      if (absenceDot == null) {
        break missingId;
      }

      id = R.id.absence_end_moment;
      TextView absenceEndMoment = ViewBindings.findChildViewById(rootView, id);
      if (absenceEndMoment == null) {
        break missingId;
      }

      id = R.id.absence_start_moment;
      TextView absenceStartMoment = ViewBindings.findChildViewById(rootView, id);
      if (absenceStartMoment == null) {
        break missingId;
      }

      id = R.id.absence_type_rv;
      TextView absenceTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (absenceTypeRv == null) {
        break missingId;
      }

      id = R.id.absence_validated1_at;
      TextView absenceValidated1At = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidated1At == null) {
        break missingId;
      }

      id = R.id.absence_validated1_by;
      TextView absenceValidated1By = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidated1By == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.details;
      // details is bound as a LinearLayout, so the view with this id must be a LinearLayout for
      // the binding to hold it.
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.end_dates;
      TextView endDates = ViewBindings.findChildViewById(rootView, id);
      if (endDates == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned a view.
      return new ItemAbsencesHistoryBinding((ConstraintLayout) rootView, absenceChevron,
          absenceCreatedAt, absenceDot, absenceEndMoment, absenceStartMoment, absenceTypeRv,
          absenceValidated1At, absenceValidated1By, dates, details, endDates, total);
    }
    // Converts the missing view's numeric id into its resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
