/*
 * Wraps the inflated notification status bar: a LinearLayout root holding a required status button
 * layout and an optional last-sync text view. Both inflate overloads hand the new root to bind.
 * bind throws a NullPointerException naming the status button layout if that view is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the layout lacks this id, since bind never checks it; callers must test before use.
   */
  @Nullable
  public final TextView lastSyncTime;

  @NonNull
  public final LinearLayout statusBtnLayout;

  private NotificationStatusBarBinding(@NonNull LinearLayout rootView,
      @Nullable TextView lastSyncTime, @NonNull LinearLayout statusBtnLayout) {
    this.rootView = rootView;
    this.lastSyncTime = lastSyncTime;
    this.statusBtnLayout = statusBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStatusBarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // This optional lookup does not assign id, so only statusBtnLayout can be reported as
      // missing.
      TextView lastSyncTime = rootView.findViewById(R.id.lastSyncTime);

      id = R.id.statusBtnLayout;
      LinearLayout statusBtnLayout = rootView.findViewById(id);
      if (statusBtnLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new NotificationStatusBarBinding((LinearLayout) rootView, lastSyncTime,
          statusBtnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
