/*
 * Binds the activity_notification_list layout, whose root is a FrameLayout, to fields for an inner
 * frameLayout container and the noNotificationFoundText label. inflate builds the view tree and
 * hands its root to bind. bind checks both children in order and fails on the first one missing.
 * parentView is the root itself, not a separate child.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView noNotificationFoundText;

  /**
   * Holds the same FrameLayout as rootView, so it and getRoot always return one instance.
   */
  @NonNull
  public final FrameLayout parentView;

  private ActivityNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView noNotificationFoundText,
      @NonNull FrameLayout parentView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.noNotificationFoundText = noNotificationFoundText;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. If frameLayout exists but noNotificationFoundText does not,
    // id still holds R.id.noNotificationFoundText when the block is left.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.noNotificationFoundText;
      TextView noNotificationFoundText = rootView.findViewById(id);
      if (noNotificationFoundText == null) {
        break missingId;
      }

      // No lookup is needed for parentView because the root is reused. A non-FrameLayout root
      // throws ClassCastException here.
      FrameLayout parentView = (FrameLayout) rootView;

      return new ActivityNotificationListBinding((FrameLayout) rootView, frameLayout,
          noNotificationFoundText, parentView);
    }
    // getResourceName maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
