/*
 * Gives typed access to the activity_mpoint_list layout: a CoordinatorLayout root with one
 * required FrameLayout child. inflate loads the layout and passes the root to bind. bind finds the
 * FrameLayout by ID and builds the binding, which exposes the root both through getRoot and as
 * parentView.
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

public final class ActivityMpointListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The same object as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  private ActivityMpointListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CoordinatorLayout parentView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters, and the explicit addView below does any
    // attaching, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_mpoint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpointListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // Both casts require a CoordinatorLayout root; any other view throws ClassCastException
      // before the binding is created.
      return new ActivityMpointListBinding((CoordinatorLayout) rootView, frameLayout,
          (CoordinatorLayout) rootView);
    }
    // Only the break reaches here, so id holds the frameLayout ID and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
