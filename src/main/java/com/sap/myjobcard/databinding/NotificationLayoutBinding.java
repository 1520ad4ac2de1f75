/*
 * Binds the notification_layout layout, whose root is a ScrollView holding a required
 * action_notification TextView. inflate creates the tree and calls bind, which finds that TextView
 * and returns a binding whose notificationScroll and root fields are the same object.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actionNotification;

  @NonNull
  public final ScrollView notificationScroll;

  private NotificationLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView actionNotification, @NonNull ScrollView notificationScroll) {
    this.rootView = rootView;
    this.actionNotification = actionNotification;
    this.notificationScroll = notificationScroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; the root is attached below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // The root view doubles as the notificationScroll view.
    int id;
    missingId: {
      id = R.id.action_notification;
      // The only required child; when it is absent, the break leaves id as
      // R.id.action_notification for the message below.
      TextView actionNotification = rootView.findViewById(id);
      if (actionNotification == null) {
        break missingId;
      }

      // Casts rather than looking up an ID, so a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view NullPointerException.
      ScrollView notificationScroll = (ScrollView) rootView;

      return new NotificationLayoutBinding((ScrollView) rootView, actionNotification,
          notificationScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
