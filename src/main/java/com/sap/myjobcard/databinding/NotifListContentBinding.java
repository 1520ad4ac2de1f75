/*
 * Binds the notif_list_content layout, whose root is a CardView, to a RelativeLayout, a
 * LinearLayout and two TextViews. Both inflate overloads create the tree and call bind. bind looks
 * up each child in field order and either returns a complete binding or throws, naming the first
 * absent id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotifListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A RelativeLayout here, while MpointListContentBinding uses a LinearLayout under the same id
   * name. Each class casts to its own type, so the two layouts need not match.
   */
  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNum;

  private NotifListContentBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView txtDesc, @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.txtDesc = txtDesc;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens through addView. This means
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.notif_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifListContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // The cast throws ClassCastException if this id is carried by a view that is not a
      // RelativeLayout.
      id = R.id.itemContentLayout;
      RelativeLayout itemContentLayout = (RelativeLayout) rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Checked last. A missing txtNum is reported only after the other three lookups succeed.
      id = R.id.txtNum;
      TextView txtNum = (TextView) rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups succeed. A different root fails with
      // ClassCastException, not the missing-view error.
      return new NotifListContentBinding((CardView) rootView, itemContentLayout, itemLayout,
          txtDesc, txtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
