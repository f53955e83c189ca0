/*
 * Binds the child views of the layout_history_legend layout to typed public fields so callers skip
 * their own ID lookups. Both inflate overloads end in bind, which can also be given a tree
 * inflated elsewhere. bind looks up nine views by ID and builds an instance only when every one is
 * found; otherwise it throws, naming the first missing ID. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the tree it was made from.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class LayoutHistoryLegendBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eventMetaContainer;

  @NonNull
  public final FrameLayout eventMetaDecorativeBar;

  @NonNull
  public final TextView legendTitle;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView soumise;

  @NonNull
  public final ImageView statutFalse;

  @NonNull
  public final ImageView statutSoumise;

  @NonNull
  public final ImageView statutValide;

  @NonNull
  public final TextView valide;

  private LayoutHistoryLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventMetaContainer, @NonNull FrameLayout eventMetaDecorativeBar,
      @NonNull TextView legendTitle, @NonNull TextView refuse, @NonNull TextView soumise,
      @NonNull ImageView statutFalse, @NonNull ImageView statutSoumise,
      @NonNull ImageView statutValide, @NonNull TextView valide) {
    this.rootView = rootView;
    this.eventMetaContainer = eventMetaContainer;
    this.eventMetaDecorativeBar = eventMetaDecorativeBar;
    this.legendTitle = legendTitle;
    this.refuse = refuse;
    this.soumise = soumise;
    this.statutFalse = statutFalse;
    this.statutSoumise = statutSoumise;
    this.statutValide = statutValide;
    this.valide = valide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the addView below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_history_legend, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryLegendBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in alphabetical order of their names, so if both refuse and valide are
      // absent, the exception names refuse, the first one reached.
      id = R.id.event_meta_container;
      ConstraintLayout eventMetaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaContainer == null) {
        break missingId;
      }

      id = R.id.event_meta_decorative_bar;
      FrameLayout eventMetaDecorativeBar = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDecorativeBar == null) {
        break missingId;
      }

      id = R.id.legend_title;
      TextView legendTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendTitle == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.soumise;
      TextView soumise = ViewBindings.findChildViewById(rootView, id);
      if (soumise == null) {
        break missingId;
      }

      id = R.id.statut_false;
      ImageView statutFalse = ViewBindings.findChildViewById(rootView, id);
      if (statutFalse == null) {
        break missingId;
      }

      id = R.id.statut_soumise;
      ImageView statutSoumise = ViewBindings.findChildViewById(rootView, id);
      if (statutSoumise == null) {
        break missingId;
      }

      id = R.id.statut_valide;
      ImageView statutValide = ViewBindings.findChildViewById(rootView, id);
      if (statutValide == null) {
        break missingId;
      }

      id = R.id.valide;
      TextView valide = ViewBindings.findChildViewById(rootView, id);
      if (valide == null) {
        break missingId;
      }

      return new LayoutHistoryLegendBinding((ConstraintLayout) rootView, eventMetaContainer,
          eventMetaDecorativeBar, legendTitle, refuse, soumise, statutFalse, statutSoumise,
          statutValide, valide);
    }
    // id still holds the ID that failed, because each step assigns it before its lookup;
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
