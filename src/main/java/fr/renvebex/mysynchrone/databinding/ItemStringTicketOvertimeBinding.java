/*
 * Binds the item_string_ticket_overtime layout, a ConstraintLayout root holding two TextViews and
 * an EditText, and exposes them as public final fields. The inflate overloads create the tree and
 * delegate to bind. bind looks up the three children in a fixed order and builds the binding only
 * when all of them are present. A missing child ends the lookup at that point and raises a
 * NullPointerException naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ItemStringTicketOvertimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overtimeTicketDatePlaceHolder;

  /**
   * This is the editable field, unlike the two TextViews. The lookup result is cast to EditText,
   * so a layout with another view type under this ID fails in bind with a ClassCastException.
   */
  @NonNull
  public final EditText overtimeTicketPlaceHolder;

  @NonNull
  public final TextView overtimeTicketPresenter;

  private ItemStringTicketOvertimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overtimeTicketDatePlaceHolder,
      @NonNull EditText overtimeTicketPlaceHolder, @NonNull TextView overtimeTicketPresenter) {
    this.rootView = rootView;
    this.overtimeTicketDatePlaceHolder = overtimeTicketDatePlaceHolder;
    this.overtimeTicketPlaceHolder = overtimeTicketPlaceHolder;
    this.overtimeTicketPresenter = overtimeTicketPresenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringTicketOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringTicketOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so the
    // single-argument overload never touches a parent.
    View root = inflater.inflate(R.layout.item_string_ticket_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringTicketOvertimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run date, ticket, presenter. If the date view exists but the ticket one does not, id
    // still holds R.id.overtime_ticket_place_holder when the block is left, and that is the ID
    // reported; the presenter is never looked up.
    missingId: {
      id = R.id.overtime_ticket_date_place_holder;
      TextView overtimeTicketDatePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTicketDatePlaceHolder == null) {
        break missingId;
      }

      id = R.id.overtime_ticket_place_holder;
      EditText overtimeTicketPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTicketPlaceHolder == null) {
        break missingId;
      }

      id = R.id.overtime_ticket_presenter;
      TextView overtimeTicketPresenter = ViewBindings.findChildViewById(rootView, id);
      if (overtimeTicketPresenter == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type shows up as a
      // ClassCastException rather than as a missing-ID error.
      return new ItemStringTicketOvertimeBinding((ConstraintLayout) rootView,
          overtimeTicketDatePlaceHolder, overtimeTicketPlaceHolder, overtimeTicketPresenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
