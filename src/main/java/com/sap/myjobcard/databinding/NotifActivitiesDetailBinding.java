/*
 * Binds the notif_activities_detail layout, whose root is a CoordinatorLayout, and exposes its one
 * required FrameLayout container. inflate builds the tree and hands it to bind. bind returns the
 * binding or throws when the container id is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotifActivitiesDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activitiesDetailContainer;

  private NotifActivitiesDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activitiesDetailContainer) {
    this.rootView = rootView;
    this.activitiesDetailContainer = activitiesDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notif_activities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifActivitiesDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // The layout id activities_detail_container maps to the camel-case field
      // activitiesDetailContainer. Renaming the id in the layout requires changing this lookup.
      id = R.id.activities_detail_container;
      FrameLayout activitiesDetailContainer = (FrameLayout) rootView.findViewById(id);
      if (activitiesDetailContainer == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after the container is found. A different root type
      // fails here with ClassCastException.
      return new NotifActivitiesDetailBinding((CoordinatorLayout) rootView,
          activitiesDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
