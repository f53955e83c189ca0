/*
 * Binds the views of the fragment_ticket_slide layout to typed, final fields so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an existing root straight to bind. bind
 * looks up each of the ten child views by id in a fixed order and builds an instance only once
 * every one is found, so every public field of a constructed binding is non-null. A missing view
 * stops the lookup at once and becomes a NullPointerException that names its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.renvebex.mysynchrone.R;

public final class FragmentTicketSlideBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the given view to ConstraintLayout when building
     * the instance, so a root of another type fails with ClassCastException, but only after all
     * ten lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView constraintIndicator;

    @NonNull
    public final EditText constraintNumberContainer;

    @NonNull
    public final View constraintUnderline;

    @NonNull
    public final TextView overtimeTicketSubmit;

    @NonNull
    public final TextInputLayout ticketComment;
    @NonNull
    public final TextInputEditText ticketCommentContainer;

    @NonNull
    public final Guideline ticketGuideline;

    @NonNull
    public final TextView ticketIndicator;

    @NonNull
    public final RecyclerView ticketScrollView;

    @NonNull
    public final TextView ticketsNumberContainer;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null.
     */
    private FragmentTicketSlideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView constraintIndicator, @NonNull EditText constraintNumberContainer,
            @NonNull View constraintUnderline, @NonNull TextView overtimeTicketSubmit,
            @NonNull TextInputLayout ticketComment,
            @NonNull TextInputEditText ticketCommentContainer,
            @NonNull Guideline ticketGuideline, @NonNull TextView ticketIndicator,
            @NonNull RecyclerView ticketScrollView, @NonNull TextView ticketsNumberContainer) {
        this.rootView = rootView;
        this.constraintIndicator = constraintIndicator;
        this.constraintNumberContainer = constraintNumberContainer;
        this.constraintUnderline = constraintUnderline;
        this.overtimeTicketSubmit = overtimeTicketSubmit;
        this.ticketComment = ticketComment;
        this.ticketCommentContainer = ticketCommentContainer;
        this.ticketGuideline = ticketGuideline;
        this.ticketIndicator = ticketIndicator;
        this.ticketScrollView = ticketScrollView;
        this.ticketsNumberContainer = ticketsNumberContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTicketSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the caller decides later
        // where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTicketSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attaching is left to the step below, so LayoutInflater can
        // build the root's LayoutParams from the parent. It also returns the layout's own root
        // rather than the parent, which is the view bind must search.
        View root = inflater.inflate(R.layout.fragment_ticket_slide, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTicketSlideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup jumps straight past the return to the error path, with id still
        // holding the id it just searched for. The return inside the block is the only way out
        // without an exception.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first is
            // reported. For example, if both ticket_comment and ticket_indicator are absent, the
            // message names ticket_comment.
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

            id = R.id.constraint_underline;
            View constraintUnderline = ViewBindings.findChildViewById(rootView, id);
            if (constraintUnderline == null) {
                break missingId;
            }

            id = R.id.overtime_ticket_submit;
            TextView overtimeTicketSubmit = ViewBindings.findChildViewById(rootView, id);
            if (overtimeTicketSubmit == null) {
                break missingId;
            }

            // The text input layout and its inner edit field are looked up separately by their own
            // ids, and both must be present.
            id = R.id.ticket_comment;
            TextInputLayout ticketComment = ViewBindings.findChildViewById(rootView, id);
            if (ticketComment == null) {
                break missingId;
            }

            id = R.id.ticket_comment_container;
            TextInputEditText ticketCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (ticketCommentContainer == null) {
                break missingId;
            }

            id = R.id.ticket_guideline;
            Guideline ticketGuideline = ViewBindings.findChildViewById(rootView, id);
            if (ticketGuideline == null) {
                break missingId;
            }

            id = R.id.ticket_indicator;
            TextView ticketIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ticketIndicator == null) {
                break missingId;
            }

            id = R.id.ticket_scroll_view;
            RecyclerView ticketScrollView = ViewBindings.findChildViewById(rootView, id);
            if (ticketScrollView == null) {
                break missingId;
            }

            id = R.id.tickets_number_container;
            TextView ticketsNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (ticketsNumberContainer == null) {
                break missingId;
            }

            // Reached only when all ten lookups have returned a view.
            return new FragmentTicketSlideBinding((ConstraintLayout) rootView, constraintIndicator,
                    constraintNumberContainer, constraintUnderline, overtimeTicketSubmit,
                    ticketComment, ticketCommentContainer, ticketGuideline, ticketIndicator,
                    ticketScrollView, ticketsNumberContainer);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
