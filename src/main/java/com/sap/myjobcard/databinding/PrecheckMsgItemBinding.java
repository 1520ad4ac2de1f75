/*
 * Binds the precheck_msg_item layout, a LinearLayout root with an ImageView icon and a TextView
 * msgTxt. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * icon, then msgTxt, and returns a holder only when both exist, so both fields are non-null on
 * every instance.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class PrecheckMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView msgTxt;

  private PrecheckMsgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView msgTxt) {
    this.rootView = rootView;
    this.icon = icon;
    this.msgTxt = msgTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrecheckMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrecheckMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the item's own root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.precheck_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated item view as well, since it needs only a LinearLayout whose
   * subtree holds both ids.
   */
  @NonNull
  public static PrecheckMsgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // icon is checked first, so if both views are missing the exception names icon.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.msgTxt;
      TextView msgTxt = rootView.findViewById(id);
      if (msgTxt == null) {
        break missingId;
      }

      return new PrecheckMsgItemBinding((LinearLayout) rootView, icon, msgTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
