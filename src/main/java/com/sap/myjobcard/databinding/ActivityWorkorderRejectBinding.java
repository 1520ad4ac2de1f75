/*
 * Wraps the root of activity_workorder_reject as a CoordinatorLayout and has no child fields.
 * inflate creates the layout and passes its root to bind. bind rejects null and casts before
 * building the holder.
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

public final class ActivityWorkorderRejectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Called only by bind, once the root is known to be non-null.
   */
  private ActivityWorkorderRejectBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkorderRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkorderRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand when attachToParent is true. That path requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_workorder_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkorderRejectBinding bind(@NonNull View rootView) {
    // Checks null explicitly because the annotation does not stop a null at run time. A root of
    // the wrong type then fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWorkorderRejectBinding((CoordinatorLayout) rootView);
  }
}
