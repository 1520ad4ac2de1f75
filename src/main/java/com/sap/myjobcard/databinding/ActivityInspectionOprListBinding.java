/*
 * Gives typed access to the activity_inspection_opr_list layout: a CoordinatorLayout root with one
 * required FrameLayout container. inflate loads the layout and delegates to bind, which finds the
 * container by ID. The resulting binding exposes the container, and getRoot returns the root.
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

public final class ActivityInspectionOprListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout insOperationDetailContainer;

  private ActivityInspectionOprListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout insOperationDetailContainer) {
    this.rootView = rootView;
    this.insOperationDetailContainer = insOperationDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionOprListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionOprListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root. The root is attached separately below, so
    // the view handed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_inspection_opr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionOprListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ins_operation_detail_container;
      FrameLayout insOperationDetailContainer = rootView.findViewById(id);
      if (insOperationDetailContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout; any other root view throws
      // ClassCastException.
      return new ActivityInspectionOprListBinding((CoordinatorLayout) rootView,
          insOperationDetailContainer);
    }
    // Only the break reaches this point, with id still set to the container's ID, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
