/*
 * Inflates or wraps the act_notif_task_details layout and exposes its coordinator root and its
 * required frame container as typed fields. Both inflate overloads end in bind, which looks up the
 * container once and throws if it is absent, so callers never hold a binding whose container is
 * null.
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

public final class ActNotifTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout notifTasksDetailContainer;

  private ActNotifTaskDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout notifTasksDetailContainer) {
    this.rootView = rootView;
    this.notifTasksDetailContainer = notifTasksDetailContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNotifTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNotifTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters; attaching is done by hand below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_notif_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNotifTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block sends a failed lookup to the error path with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.notif_tasks_detail_container;
      FrameLayout notifTasksDetailContainer = (FrameLayout) rootView.findViewById(id);
      if (notifTasksDetailContainer != null) {
        // Casting the root to CoordinatorLayout assumes the layout's top element is one; any other
        // root type throws ClassCastException here.
        return new ActNotifTaskDetailsBinding((CoordinatorLayout) rootView,
            notifTasksDetailContainer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
