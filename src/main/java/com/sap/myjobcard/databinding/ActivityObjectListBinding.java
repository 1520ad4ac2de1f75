/*
 * Binds the activity_object_list layout, whose root is a CoordinatorLayout, to a field for its
 * inner frameLayout container. The inflate overloads build the view tree and pass its root to
 * bind. bind requires only frameLayout, and it exposes the root a second time as parentView.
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

public final class ActivityObjectListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same CoordinatorLayout instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  private ActivityObjectListBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityObjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_object_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectListBinding bind(@NonNull View rootView) {
    // With a single required child, a break can only leave R.id.frameLayout in id.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, not the
      // missing-view exception.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      return new ActivityObjectListBinding((CoordinatorLayout) rootView, frameLayout, parentView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
