/*
 * Binds the activity_online_notification_list layout, whose root is a FrameLayout, to a field for
 * its inner frameLayout container. inflate builds the tree and passes its root to bind. bind needs
 * that one child and exposes the root again as parentView.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityOnlineNotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same FrameLayout instance as rootView.
   */
  @NonNull
  public final FrameLayout parentView;

  private ActivityOnlineNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout parentView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineNotificationListBinding bind(@NonNull View rootView) {
    // Only frameLayout is looked up, so on a break id can only be R.id.frameLayout.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout parentView = (FrameLayout) rootView;

      return new ActivityOnlineNotificationListBinding((FrameLayout) rootView, frameLayout,
          parentView);
    }
    // Maps the missing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
