/*
 * Binds the supervisor_components_detailcontainer layout, a CoordinatorLayout root holding a
 * FrameLayout with id supervisor_components_detail_container. inflate expands the layout,
 * optionally attaches it, and passes the root to bind. bind returns the binding when the
 * FrameLayout is found and otherwise throws naming its id. The root must be a CoordinatorLayout
 * because bind casts it.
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

public final class SupervisorComponentsDetailcontainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout supervisorComponentsDetailContainer;

  private SupervisorComponentsDetailcontainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout supervisorComponentsDetailContainer) {
    this.rootView = rootView;
    this.supervisorComponentsDetailContainer = supervisorComponentsDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorComponentsDetailcontainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorComponentsDetailcontainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the CoordinatorLayout root; attaching is deferred so
    // bind gets that root and not the parent.
    View root = inflater.inflate(R.layout.supervisor_components_detailcontainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorComponentsDetailcontainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.supervisor_components_detail_container;
      // The result is assigned to a FrameLayout, so a view with this id of another class fails
      // with ClassCastException rather than a missing-view error.
      FrameLayout supervisorComponentsDetailContainer = rootView.findViewById(id);
      if (supervisorComponentsDetailContainer == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is checked only after the FrameLayout lookup succeeds.
      return new SupervisorComponentsDetailcontainerBinding((CoordinatorLayout) rootView,
          supervisorComponentsDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
