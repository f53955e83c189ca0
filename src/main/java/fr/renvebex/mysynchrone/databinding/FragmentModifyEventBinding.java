/*
 * Wraps the fragment_modify_event layout in an object holding typed references to its root
 * ConstraintLayout and thirty-four views found by id. These include nested ConstraintLayouts,
 * Guidelines and plain underline views, all kept as flat public fields. Callers either inflate the
 * layout through inflate, which creates the views and passes the root to bind, or hand an existing
 * root straight to bind. bind checks the ids in a fixed order and constructs the object only when
 * every lookup succeeds. At the first id that cannot be found it throws a NullPointerException
 * with that id's resource name, and the lookups after it are not run.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * A view Binding object can inflate XML layout 
 * files into Java objects that contain a direct reference 
 * to all views that have an ID in that file. 
 * 
 * By using view binding instead of findViewById, 
 * you can write code that is more concise and less prone to errors.
 */
public final class FragmentModifyEventBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind casts the root to ConstraintLayout, so any
     * other root class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every public field is final and set once by the constructor, so a binding always points at
     * the views found when it was bound and never follows a later re-inflation.
     */
    @NonNull
    public final RecyclerView changeTypeRecyclerView;
    /**
     * Nested containers are bound as fields in their own right, alongside the other views; the
     * binding keeps no nesting of its own, so each field is reached directly.
     */
    @NonNull
    public final ConstraintLayout containerList;
    @NonNull
    public final TextView daysCount;
    /**
     * Declared as plain View, so the lookup accepts a view of any class under this id, whereas the
     * typed fields need their declared class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final View endDateUnderline;
    @NonNull
    public final View endMomentUnderline;
    /**
     * Bound to R.id.link1 and, like link2, required to be a TextView or a subclass.
     */
    @NonNull
    public final TextView link1;
    @NonNull
    public final TextView link2;
    @NonNull
    public final TextView modifyEventActivityName;
    @NonNull
    public final TextView modifyEventButtonCancel;
    @NonNull
    public final ConstraintLayout modifyEventButtonContainer;
    @NonNull
    public final TextView modifyEventButtonSubmit;
    @NonNull
    public final TextView modifyEventDateFrom;
    @NonNull
    public final ConstraintLayout modifyEventDateFromContainer;
    /**
     * A Guideline is looked up and null-checked like any other view, so taking it out of the
     * layout makes bind throw even though it only positions other views.
     */
    @NonNull
    public final Guideline modifyEventDateFromGuideline;
    @NonNull
    public final TextView modifyEventDatePrefixFrom;
    @NonNull
    public final TextView modifyEventDatePrefixTo;
    @NonNull
    public final TextView modifyEventDateTimeFrom;
    @NonNull
    public final TextView modifyEventDateTimeTo;
    @NonNull
    public final TextView modifyEventDateTo;
    @NonNull
    public final ConstraintLayout modifyEventDateToContainer;
    @NonNull
    public final Guideline modifyEventDateToGuideline;
    @NonNull
    public final TextView modifyEventIcon;
    @NonNull
    public final TextView modifyEventSelection;
    @NonNull
    public final TextView modifyEventSubtitle;
    @NonNull
    public final ConstraintLayout modifyEventTotal;
    @NonNull
    public final Guideline modifyEventTotalGuideline;
    @NonNull
    public final TextView modifyEventTotalPrefix;
    @NonNull
    public final TextView modifyRemoteWorkingLabel;
    /**
     * The layout must declare this id with the appcompat SwitchCompat class or a subclass; a plain
     * platform Switch would fail the typed assignment in bind.
     */
    @NonNull
    public final SwitchCompat modifyRemoteWorkingSwitch;
    @NonNull
    public final ConstraintLayout modifyView;
    /**
     * The field and id are both named progressBar; renaming the id in the layout without changing
     * the lookup in bind makes binding throw.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View startDateUnderline;
    @NonNull
    public final View startMomentUnderline;
    @NonNull
    public final View typeDateUnderline;

    /**
     * Private, so instances come only from bind. Many parameters share a type (mostly TextView,
     * View, ConstraintLayout), so swapping two of them in the call at the end of bind would still
     * compile yet wire the wrong views; keep the argument order in step with this list.
     */
    private FragmentModifyEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView changeTypeRecyclerView, @NonNull ConstraintLayout containerList,
            @NonNull TextView daysCount, @NonNull View endDateUnderline,
            @NonNull View endMomentUnderline, @NonNull TextView link1, @NonNull TextView link2,
            @NonNull TextView modifyEventActivityName, @NonNull TextView modifyEventButtonCancel,
            @NonNull ConstraintLayout modifyEventButtonContainer,
            @NonNull TextView modifyEventButtonSubmit, @NonNull TextView modifyEventDateFrom,
            @NonNull ConstraintLayout modifyEventDateFromContainer,
            @NonNull Guideline modifyEventDateFromGuideline,
            @NonNull TextView modifyEventDatePrefixFrom,
            @NonNull TextView modifyEventDatePrefixTo,
            @NonNull TextView modifyEventDateTimeFrom, @NonNull TextView modifyEventDateTimeTo,
            @NonNull TextView modifyEventDateTo,
            @NonNull ConstraintLayout modifyEventDateToContainer,
            @NonNull Guideline modifyEventDateToGuideline, @NonNull TextView modifyEventIcon,
            @NonNull TextView modifyEventSelection, @NonNull TextView modifyEventSubtitle,
            @NonNull ConstraintLayout modifyEventTotal, @NonNull Guideline modifyEventTotalGuideline,
            @NonNull TextView modifyEventTotalPrefix, @NonNull TextView modifyRemoteWorkingLabel,
            @NonNull SwitchCompat modifyRemoteWorkingSwitch,
            @NonNull ConstraintLayout modifyView, @NonNull ProgressBar progressBar,
            @NonNull View startDateUnderline, @NonNull View startMomentUnderline,
            @NonNull View typeDateUnderline) {
        // The constructor only stores references; it does no lookups or checks, all of which
        // happen in bind.
        this.rootView = rootView;
        this.changeTypeRecyclerView = changeTypeRecyclerView;
        this.containerList = containerList;
        this.daysCount = daysCount;
        this.endDateUnderline = endDateUnderline;
        this.endMomentUnderline = endMomentUnderline;
        this.link1 = link1;
        this.link2 = link2;
        this.modifyEventActivityName = modifyEventActivityName;
        this.modifyEventButtonCancel = modifyEventButtonCancel;
        this.modifyEventButtonContainer = modifyEventButtonContainer;
        this.modifyEventButtonSubmit = modifyEventButtonSubmit;
        this.modifyEventDateFrom = modifyEventDateFrom;
        this.modifyEventDateFromContainer = modifyEventDateFromContainer;
        this.modifyEventDateFromGuideline = modifyEventDateFromGuideline;
        this.modifyEventDatePrefixFrom = modifyEventDatePrefixFrom;
        this.modifyEventDatePrefixTo = modifyEventDatePrefixTo;
        this.modifyEventDateTimeFrom = modifyEventDateTimeFrom;
        this.modifyEventDateTimeTo = modifyEventDateTimeTo;
        this.modifyEventDateTo = modifyEventDateTo;
        this.modifyEventDateToContainer = modifyEventDateToContainer;
        this.modifyEventDateToGuideline = modifyEventDateToGuideline;
        this.modifyEventIcon = modifyEventIcon;
        this.modifyEventSelection = modifyEventSelection;
        this.modifyEventSubtitle = modifyEventSubtitle;
        this.modifyEventTotal = modifyEventTotal;
        this.modifyEventTotalGuideline = modifyEventTotalGuideline;
        this.modifyEventTotalPrefix = modifyEventTotalPrefix;
        this.modifyRemoteWorkingLabel = modifyRemoteWorkingLabel;
        this.modifyRemoteWorkingSwitch = modifyRemoteWorkingSwitch;
        this.modifyView = modifyView;
        this.progressBar = progressBar;
        this.startDateUnderline = startDateUnderline;
        this.startMomentUnderline = startMomentUnderline;
        this.typeDateUnderline = typeDateUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static FragmentModifyEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached tree: with a null parent the inflater has no parent type to build
        // layout parameters for, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModifyEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds layout parameters for the parent's type
        // without adding the view; adding is done separately below so bind always receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_modify_event, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding share one path, so inflated and pre-existing roots get the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static FragmentModifyEventBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed; the code after the block uses it to name the view in the exception.
        missingId: {
            // The lookups run in the order written, which decides which id is reported: if both
            // link1 and progressBar were missing, only link1 would be named, because its check
            // comes first and stops the rest.
            id = R.id.change_type_recycler_view;
            RecyclerView changeTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (changeTypeRecyclerView == null) {
                break missingId;
            }

            id = R.id.container_list;
            ConstraintLayout containerList = ViewBindings.findChildViewById(rootView, id);
            if (containerList == null) {
                break missingId;
            }

            id = R.id.days_count;
            TextView daysCount = ViewBindings.findChildViewById(rootView, id);
            if (daysCount == null) {
                break missingId;
            }

            // The local is typed View, so only the null check can fail here, never the assignment.
            id = R.id.endDateUnderline;
            View endDateUnderline = ViewBindings.findChildViewById(rootView, id);
            if (endDateUnderline == null) {
                break missingId;
            }

            id = R.id.endMomentUnderline;
            View endMomentUnderline = ViewBindings.findChildViewById(rootView, id);
            if (endMomentUnderline == null) {
                break missingId;
            }

            id = R.id.link1;
            TextView link1 = ViewBindings.findChildViewById(rootView, id);
            if (link1 == null) {
                break missingId;
            }

            id = R.id.link2;
            TextView link2 = ViewBindings.findChildViewById(rootView, id);
            if (link2 == null) {
                break missingId;
            }

            id = R.id.modify_event_activity_name;
            TextView modifyEventActivityName = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventActivityName == null) {
                break missingId;
            }

            id = R.id.modify_event_button_cancel;
            TextView modifyEventButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventButtonCancel == null) {
                break missingId;
            }

            // A container is found exactly like a leaf view; its own children are found by their
            // own lookups, not through this reference.
            id = R.id.modify_event_button_container;
            ConstraintLayout modifyEventButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventButtonContainer == null) {
                break missingId;
            }

            id = R.id.modify_event_button_submit;
            TextView modifyEventButtonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventButtonSubmit == null) {
                break missingId;
            }

            id = R.id.modify_event_date_from;
            TextView modifyEventDateFrom = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateFrom == null) {
                break missingId;
            }

            id = R.id.modify_event_date_from_container;
            ConstraintLayout modifyEventDateFromContainer = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateFromContainer == null) {
                break missingId;
            }

            // A missing guideline breaks out like any other view, with id set to this guideline's
            // id.
            id = R.id.modify_event_date_from_guideline;
            Guideline modifyEventDateFromGuideline = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateFromGuideline == null) {
                break missingId;
            }

            id = R.id.modify_event_date_prefix_from;
            TextView modifyEventDatePrefixFrom = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDatePrefixFrom == null) {
                break missingId;
            }

            id = R.id.modify_event_date_prefix_to;
            TextView modifyEventDatePrefixTo = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDatePrefixTo == null) {
                break missingId;
            }

            id = R.id.modify_event_date_time_from;
            TextView modifyEventDateTimeFrom = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateTimeFrom == null) {
                break missingId;
            }

            id = R.id.modify_event_date_time_to;
            TextView modifyEventDateTimeTo = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateTimeTo == null) {
                break missingId;
            }

            id = R.id.modify_event_date_to;
            TextView modifyEventDateTo = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateTo == null) {
                break missingId;
            }

            id = R.id.modify_event_date_to_container;
            ConstraintLayout modifyEventDateToContainer = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateToContainer == null) {
                break missingId;
            }

            id = R.id.modify_event_date_to_guideline;
            Guideline modifyEventDateToGuideline = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventDateToGuideline == null) {
                break missingId;
            }

            id = R.id.modify_event_icon;
            TextView modifyEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventIcon == null) {
                break missingId;
            }

            id = R.id.modify_event_selection;
            TextView modifyEventSelection = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventSelection == null) {
                break missingId;
            }

            id = R.id.modify_event_subtitle;
            TextView modifyEventSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventSubtitle == null) {
                break missingId;
            }

            id = R.id.modify_event_total;
            ConstraintLayout modifyEventTotal = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventTotal == null) {
                break missingId;
            }

            id = R.id.modify_event_total_guideline;
            Guideline modifyEventTotalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventTotalGuideline == null) {
                break missingId;
            }

            id = R.id.modify_event_total_prefix;
            TextView modifyEventTotalPrefix = ViewBindings.findChildViewById(rootView, id);
            if (modifyEventTotalPrefix == null) {
                break missingId;
            }

            id = R.id.modify_remote_working_label;
            TextView modifyRemoteWorkingLabel = ViewBindings.findChildViewById(rootView, id);
            if (modifyRemoteWorkingLabel == null) {
                break missingId;
            }

            // The assignment to a SwitchCompat local checks the class; a view of another class
            // under this id throws ClassCastException here rather than NullPointerException.
            id = R.id.modify_remote_working_switch;
            SwitchCompat modifyRemoteWorkingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (modifyRemoteWorkingSwitch == null) {
                break missingId;
            }

            id = R.id.modify_view;
            ConstraintLayout modifyView = ViewBindings.findChildViewById(rootView, id);
            if (modifyView == null) {
                break missingId;
            }

            // This lookup follows modify_view, so a missing progressBar is reported only when
            // every earlier id was found.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.startDateUnderline;
            View startDateUnderline = ViewBindings.findChildViewById(rootView, id);
            if (startDateUnderline == null) {
                break missingId;
            }

            id = R.id.startMomentUnderline;
            View startMomentUnderline = ViewBindings.findChildViewById(rootView, id);
            if (startMomentUnderline == null) {
                break missingId;
            }

            id = R.id.typeDateUnderline;
            View typeDateUnderline = ViewBindings.findChildViewById(rootView, id);
            if (typeDateUnderline == null) {
                break missingId;
            }

            // Reached only when all thirty-four lookups succeeded, so no constructor argument is
            // null; the cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentModifyEventBinding((ConstraintLayout) rootView,
                    changeTypeRecyclerView, containerList, daysCount, endDateUnderline,
                    endMomentUnderline, link1, link2, modifyEventActivityName, modifyEventButtonCancel,
                    modifyEventButtonContainer, modifyEventButtonSubmit, modifyEventDateFrom,
                    modifyEventDateFromContainer, modifyEventDateFromGuideline, modifyEventDatePrefixFrom,
                    modifyEventDatePrefixTo, modifyEventDateTimeFrom, modifyEventDateTimeTo, modifyEventDateTo,
                    modifyEventDateToContainer, modifyEventDateToGuideline, modifyEventIcon,
                    modifyEventSelection, modifyEventSubtitle, modifyEventTotal, modifyEventTotalGuideline,
                    modifyEventTotalPrefix, modifyRemoteWorkingLabel, modifyRemoteWorkingSwitch, modifyView,
                    progressBar, startDateUnderline, startMomentUnderline, typeDateUnderline);
        }
        // getResourceName turns the last id tried back into its full resource name; a missing
        // modify_view, for example, gives a name ending in id/modify_view, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
