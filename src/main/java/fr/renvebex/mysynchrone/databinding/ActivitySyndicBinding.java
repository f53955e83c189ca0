/*
 * Inflates the syndic screen layout, or binds an existing one, and keeps final references to nine
 * children: four text views, an image, a RecyclerView, a constraint Barrier and a plain View. Both
 * inflate overloads end in bind. bind looks up the ids in alphabetical order and throws on the
 * first one absent, so a binding that is returned has all nine. The root must be a
 * ConstraintLayout and is reached only through getRoot.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class ActivitySyndicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTitle;

  /**
   * A Barrier is a layout helper that positions other views rather than drawing content. It still
   * has an id and is checked like the others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierSyndicLabel;

  @NonNull
  public final TextView noFileTV;

  @NonNull
  public final TextView syndicDesc;

  /**
   * The binding holds only the RecyclerView reference. The list content is set up elsewhere
   * through this field.
   */
  @NonNull
  public final RecyclerView syndicFilesRV;

  @NonNull
  public final ImageView syndicLogo;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titleDoc;

  /**
   * This is typed as plain View, so any view class under this id passes the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View view2;

  /**
   * Seven of the nine children share base types, so argument order must match the field order
   * exactly. For example, swapping textView4 and titleDoc would compile but cross the two fields.
   */
  private ActivitySyndicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTitle, @NonNull Barrier barrierSyndicLabel,
      @NonNull TextView noFileTV, @NonNull TextView syndicDesc,
      @NonNull RecyclerView syndicFilesRV, @NonNull ImageView syndicLogo,
      @NonNull TextView textView4, @NonNull TextView titleDoc, @NonNull View view2) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.barrierSyndicLabel = barrierSyndicLabel;
    this.noFileTV = noFileTV;
    this.syndicDesc = syndicDesc;
    this.syndicFilesRV = syndicFilesRV;
    this.syndicLogo = syndicLogo;
    this.textView4 = textView4;
    this.titleDoc = titleDoc;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyndicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyndicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own top view. Attaching, when asked for,
    // happens just below.
    View root = inflater.inflate(R.layout.activity_syndic, parent, false);
    if (attachToParent) {
      // If the flag is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyndicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.barrier_syndic_label;
      Barrier barrierSyndicLabel = ViewBindings.findChildViewById(rootView, id);
      if (barrierSyndicLabel == null) {
        break missingId;
      }

      id = R.id.noFileTV;
      TextView noFileTV = ViewBindings.findChildViewById(rootView, id);
      if (noFileTV == null) {
        break missingId;
      }

      id = R.id.syndicDesc;
      TextView syndicDesc = ViewBindings.findChildViewById(rootView, id);
      if (syndicDesc == null) {
        break missingId;
      }

      id = R.id.syndicFilesRV;
      RecyclerView syndicFilesRV = ViewBindings.findChildViewById(rootView, id);
      if (syndicFilesRV == null) {
        break missingId;
      }

      id = R.id.syndicLogo;
      ImageView syndicLogo = ViewBindings.findChildViewById(rootView, id);
      if (syndicLogo == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.titleDoc;
      TextView titleDoc = ViewBindings.findChildViewById(rootView, id);
      if (titleDoc == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ActivitySyndicBinding((ConstraintLayout) rootView, activityTitle,
          barrierSyndicLabel, noFileTV, syndicDesc, syndicFilesRV, syndicLogo, textView4, titleDoc,
          view2);
    }
    // id holds the lookup that returned null. For example, a missing syndicFilesRV gives a name
    // ending in id/syndicFilesRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
