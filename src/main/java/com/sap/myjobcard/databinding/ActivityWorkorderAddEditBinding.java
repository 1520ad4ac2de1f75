/*
 * Wraps the root of activity_workorder_add_edit. The holder keeps only the root CoordinatorLayout
 * and exposes no child views. inflate creates the layout and passes it to bind, which rejects a
 * null root and casts it.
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

public final class ActivityWorkorderAddEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only bind calls this, after its null check.
   */
  private ActivityWorkorderAddEditBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkorderAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkorderAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches by hand when asked. Because addView is
    // called on parent, parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_workorder_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkorderAddEditBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this explicit check fails early with a clear
    // message. The cast below throws if the root is not a CoordinatorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWorkorderAddEditBinding((CoordinatorLayout) rootView);
  }
}
