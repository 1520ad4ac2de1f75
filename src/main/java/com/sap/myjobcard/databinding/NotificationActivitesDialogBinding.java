/*
 * Binds the notification_activites_dialog layout, whose root is a LinearLayout, and exposes its
 * one required FrameLayout for content. The inflate overloads create the tree and call bind. bind
 * returns the binding or throws, naming the content id when it is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationActivitesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activitiesContent;

  private NotificationActivitesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activitiesContent) {
    this.rootView = rootView;
    this.activitiesContent = activitiesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivitesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivitesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.notification_activites_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivitesDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // The layout id activities_content maps to the field activitiesContent. The cast throws
      // ClassCastException if a non-FrameLayout carries this id.
      id = R.id.activities_content;
      FrameLayout activitiesContent = (FrameLayout) rootView.findViewById(id);
      if (activitiesContent == null) {
        break missingId;
      }

      // The LinearLayout root cast runs only after the content view is found. A different root
      // type fails here.
      return new NotificationActivitesDialogBinding((LinearLayout) rootView, activitiesContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
