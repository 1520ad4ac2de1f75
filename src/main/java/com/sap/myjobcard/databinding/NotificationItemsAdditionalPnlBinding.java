/*
 * Binds the notification_items_additional_pnl layout, which exposes no child views: the binding
 * carries only the root LinearLayout. inflate creates the view and passes it to bind, which checks
 * for null and casts.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationItemsAdditionalPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationItemsAdditionalPnlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemsAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemsAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_items_additional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemsAdditionalPnlBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView up front; with no child IDs
    // to look up, the only other failure is the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationItemsAdditionalPnlBinding((LinearLayout) rootView);
  }
}
