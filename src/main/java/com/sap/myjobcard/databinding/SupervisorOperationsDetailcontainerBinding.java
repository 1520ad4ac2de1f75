/*
 * Wraps the supervisor_operations_detailcontainer layout for AndroidX view binding. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up the one
 * required FrameLayout and pairs it with the root. Callers then reach the container through a
 * field instead of repeated lookups, and getRoot returns the top-level CoordinatorLayout, which is
 * what a caller places on screen.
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

public final class SupervisorOperationsDetailcontainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout supervisorOperationsDetailContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that the container
   * exists.
   */
  private SupervisorOperationsDetailcontainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout supervisorOperationsDetailContainer) {
    this.rootView = rootView;
    this.supervisorOperationsDetailContainer = supervisorOperationsDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorOperationsDetailcontainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorOperationsDetailcontainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.supervisor_operations_detailcontainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorOperationsDetailcontainerBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      id = R.id.supervisor_operations_detail_container;
      FrameLayout supervisorOperationsDetailContainer = rootView.findViewById(id);
      if (supervisorOperationsDetailContainer == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException here, not the missing-view exception.
      return new SupervisorOperationsDetailcontainerBinding((CoordinatorLayout) rootView,
          supervisorOperationsDetailContainer);
    }
    // The message carries the full resource name, in the form package:id/entry, for the id left by
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
