/*
 * Wraps the fragment_managed layout in an object holding typed references to its root FrameLayout
 * and four views found by id. Callers either inflate the layout through inflate, which creates the
 * views and then hands the root to bind, or pass an existing root straight to bind. bind looks the
 * ids up one after another and builds the object only when all four are found; otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class FragmentManagedBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the FrameLayout that bind cast the
     * root to.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProgressBar managedProgressBar;
    @NonNull
    public final RecyclerView managedRecyclerView;
    @NonNull
    public final TextView managedTitle;
    @NonNull
    public final TextView noOneToDisplay;

    /**
     * Private, so instances come only from bind, after each of the four lookups has returned a
     * non-null view.
     */
    private FragmentManagedBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar managedProgressBar,
            @NonNull RecyclerView managedRecyclerView, @NonNull TextView managedTitle,
            @NonNull TextView noOneToDisplay) {
        this.rootView = rootView;
        this.managedProgressBar = managedProgressBar;
        this.managedRecyclerView = managedRecyclerView;
        this.managedTitle = managedTitle;
        this.noOneToDisplay = noOneToDisplay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManagedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached tree: with a null parent the inflater has no parent type to build
        // layout parameters for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManagedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds layout parameters for the parent's type
        // without adding the view; adding happens below only when asked, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_managed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManagedBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the id that
        // failed, so the code after the block reports exactly that view; later lookups are
        // skipped.
        missingId: {
            id = R.id.managed_progress_bar;
            ProgressBar managedProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (managedProgressBar == null) {
                break missingId;
            }

            id = R.id.managed_recycler_view;
            RecyclerView managedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (managedRecyclerView == null) {
                break missingId;
            }

            id = R.id.managed_title;
            TextView managedTitle = ViewBindings.findChildViewById(rootView, id);
            if (managedTitle == null) {
                break missingId;
            }

            id = R.id.no_one_to_display;
            TextView noOneToDisplay = ViewBindings.findChildViewById(rootView, id);
            if (noOneToDisplay == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new FragmentManagedBinding((FrameLayout) rootView, managedProgressBar,
                    managedRecyclerView, managedTitle, noOneToDisplay);
        }
        // getResourceName turns the numeric id back into its full resource name; a missing
        // no_one_to_display, for example, yields a name ending in id/no_one_to_display.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
