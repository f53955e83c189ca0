/*
 * Holds typed references into the social phone item layout: its root ConstraintLayout and the
 * phone TextView. Either inflate overload funnels into bind, which resolves the phone child and
 * throws a NullPointerException naming the missing id rather than returning a partial holder.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

public final class SocialPhoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView phone;

  private SocialPhoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView phone) {
    this.rootView = rootView;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, which bind needs to search;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.social_phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialPhoneItemBinding bind(@NonNull View rootView) {
    TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
    if (phone == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.phone)));
    }

    return new SocialPhoneItemBinding((ConstraintLayout) rootView, phone);
  }
}
