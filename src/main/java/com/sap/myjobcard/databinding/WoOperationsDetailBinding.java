/*
 * Binds the wo_operations_detail layout so callers reach its one FrameLayout container through a
 * field. Both inflate overloads inflate the layout without attaching it, add it to the parent only
 * when asked, and hand the root to bind. bind looks up the container by id and throws
 * NullPointerException naming that id if it is absent, so a returned binding never holds a null
 * container.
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

public final class WoOperationsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout operationDetailContainer;

  private WoOperationsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout operationDetailContainer) {
    this.rootView = rootView;
    this.operationDetailContainer = operationDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoOperationsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoOperationsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view; adding is done separately below.
    View root = inflater.inflate(R.layout.wo_operations_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoOperationsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout operationDetailContainer = rootView.findViewById(R.id.operation_detail_container);
      if (operationDetailContainer == null) {
        id = R.id.operation_detail_container;
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new WoOperationsDetailBinding((CoordinatorLayout) rootView, operationDetailContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
