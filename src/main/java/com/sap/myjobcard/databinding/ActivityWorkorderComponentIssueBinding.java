/*
 * Wraps the root of activity_workorder_component_issue as a CoordinatorLayout and exposes no child
 * views. inflate builds the layout and passes it to bind. bind checks for null and casts the root
 * before constructing the holder.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityWorkorderComponentIssueBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Reached only from bind, after the root has been checked.
   */
  private ActivityWorkorderComponentIssueBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkorderComponentIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkorderComponentIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true. In
    // that case parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_workorder_component_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkorderComponentIssueBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming the argument. A root of another type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWorkorderComponentIssueBinding((CoordinatorLayout) rootView);
  }
}
