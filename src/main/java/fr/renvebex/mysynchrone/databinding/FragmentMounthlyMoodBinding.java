/*
 * Wraps the fragment_mounthly_mood layout in an object holding typed references to its root
 * ConstraintLayout, six TextViews and three RatingBars found by id. Callers either inflate the
 * layout through inflate, which creates the views and passes the root to bind, or hand an existing
 * root straight to bind. bind checks the nine ids in a fixed order and constructs the object only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
public final class FragmentMounthlyMoodBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as the ConstraintLayout that bind cast the
     * root to.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView introduction;
    /**
     * Each RatingBar field needs the view under its id to be a RatingBar or a subclass; any other
     * class makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RatingBar managerRatingBar;
    @NonNull
    public final TextView monthlyMoodManager;
    @NonNull
    public final TextView monthlyMoodProject;
    @NonNull
    public final TextView monthlyMoodTitle;
    @NonNull
    public final TextView monthlyMoodWorking;
    @NonNull
    public final RatingBar projectRatingBar;
    @NonNull
    public final TextView validationMonthlyMood;
    @NonNull
    public final RatingBar workingRatingBar;

    /**
     * Private, so instances come only from bind, after all nine lookups returned non-null views;
     * three pairs of arguments share types, so the call's argument order must match this list.
     */
    private FragmentMounthlyMoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView introduction, @NonNull RatingBar managerRatingBar,
            @NonNull TextView monthlyMoodManager, @NonNull TextView monthlyMoodProject,
            @NonNull TextView monthlyMoodTitle, @NonNull TextView monthlyMoodWorking,
            @NonNull RatingBar projectRatingBar, @NonNull TextView validationMonthlyMood,
            @NonNull RatingBar workingRatingBar) {
        this.rootView = rootView;
        this.introduction = introduction;
        this.managerRatingBar = managerRatingBar;
        this.monthlyMoodManager = monthlyMoodManager;
        this.monthlyMoodProject = monthlyMoodProject;
        this.monthlyMoodTitle = monthlyMoodTitle;
        this.monthlyMoodWorking = monthlyMoodWorking;
        this.projectRatingBar = projectRatingBar;
        this.validationMonthlyMood = validationMonthlyMood;
        this.workingRatingBar = workingRatingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached tree: with a null parent there are no parent layout parameters and
     * nothing is attached.
     */
    @NonNull
    public static FragmentMounthlyMoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMounthlyMoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds layout parameters for the parent's type
        // without adding the view; the view is added below only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mounthly_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMounthlyMoodBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the failing id,
        // so only the first missing view is reported and later lookups are skipped.
        missingId: {
            // The order of these lookups decides which id is named when several are missing: with
            // introduction and working_rating_bar both absent, only introduction is reported.
            id = R.id.introduction;
            TextView introduction = ViewBindings.findChildViewById(rootView, id);
            if (introduction == null) {
                break missingId;
            }

            id = R.id.manager_rating_bar;
            RatingBar managerRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (managerRatingBar == null) {
                break missingId;
            }

            id = R.id.monthly_mood_manager;
            TextView monthlyMoodManager = ViewBindings.findChildViewById(rootView, id);
            if (monthlyMoodManager == null) {
                break missingId;
            }

            id = R.id.monthly_mood_project;
            TextView monthlyMoodProject = ViewBindings.findChildViewById(rootView, id);
            if (monthlyMoodProject == null) {
                break missingId;
            }

            id = R.id.monthly_mood_title;
            TextView monthlyMoodTitle = ViewBindings.findChildViewById(rootView, id);
            if (monthlyMoodTitle == null) {
                break missingId;
            }

            id = R.id.monthly_mood_working;
            TextView monthlyMoodWorking = ViewBindings.findChildViewById(rootView, id);
            if (monthlyMoodWorking == null) {
                break missingId;
            }

            id = R.id.project_rating_bar;
            RatingBar projectRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (projectRatingBar == null) {
                break missingId;
            }

            id = R.id.validation_monthly_mood;
            TextView validationMonthlyMood = ViewBindings.findChildViewById(rootView, id);
            if (validationMonthlyMood == null) {
                break missingId;
            }

            id = R.id.working_rating_bar;
            RatingBar workingRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (workingRatingBar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentMounthlyMoodBinding((ConstraintLayout) rootView, introduction,
                    managerRatingBar, monthlyMoodManager, monthlyMoodProject, monthlyMoodTitle,
                    monthlyMoodWorking, projectRatingBar, validationMonthlyMood,
                    workingRatingBar);
        }
        // getResourceName turns the numeric id into its full resource name; a missing
        // project_rating_bar, for example, yields a name ending in id/project_rating_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
