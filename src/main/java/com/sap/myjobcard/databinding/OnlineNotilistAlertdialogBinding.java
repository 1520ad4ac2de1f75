/*
 * Wraps an inflated dialog layout that holds three buttons, a RecyclerView and a count label,
 * exposing each through a typed field. inflate loads the layout and calls bind. bind then looks up
 * all five views in order and fails on the first one it cannot find, so a returned binding always
 * has every field set.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class OnlineNotilistAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnPositive;

  /**
   * The field name is the camel-case form of the snake_case resource ID notifi_list_recyclerview;
   * an error message shows the resource name, not this field name.
   */
  @NonNull
  public final RecyclerView notifiListRecyclerview;

  @NonNull
  public final TextView notificationCount;

  private OnlineNotilistAlertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnNeutral, @NonNull Button btnPositive,
      @NonNull RecyclerView notifiListRecyclerview, @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.notifiListRecyclerview = notifiListRecyclerview;
    this.notificationCount = notificationCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineNotilistAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineNotilistAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_notilist_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineNotilistAlertdialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the error can name it.
    int id;
    // The order is btnNegative, btnNeutral, btnPositive, then the list and the count. If both
    // btnNeutral and notification_count are missing, only btnNeutral is reported.
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnNeutral;
      Button btnNeutral = rootView.findViewById(id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.notifi_list_recyclerview;
      RecyclerView notifiListRecyclerview = rootView.findViewById(id);
      if (notifiListRecyclerview == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = rootView.findViewById(id);
      if (notificationCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all five
      // lookups have passed.
      return new OnlineNotilistAlertdialogBinding((LinearLayout) rootView, btnNegative, btnNeutral,
          btnPositive, notifiListRecyclerview, notificationCount);
    }
    // id is the ID of the first view, in the order above, that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
