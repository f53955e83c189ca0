/*
 * Binds the team user item layout, whose root ConstraintLayout holds a CardView and a TextView for
 * the user name. The inflate overloads create the view and call bind. bind looks up the CardView
 * first and the name second, and throws a NullPointerException naming the first missing id.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class TeamUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewCv;

  @NonNull
  public final TextView teamUserName;

  private TeamUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardviewCv,
      @NonNull TextView teamUserName) {
    this.rootView = rootView;
    this.cardviewCv = cardviewCv;
    this.teamUserName = teamUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false. Attaching, when asked for,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.team_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share the throw below: if cardview_cv is found but team_user_name is not, id
    // still holds R.id.team_user_name at the break.
    missingId: {
      id = R.id.cardview_cv;
      CardView cardviewCv = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCv == null) {
        break missingId;
      }

      id = R.id.team_user_name;
      TextView teamUserName = ViewBindings.findChildViewById(rootView, id);
      if (teamUserName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new TeamUserItemBinding((ConstraintLayout) rootView, cardviewCv, teamUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
