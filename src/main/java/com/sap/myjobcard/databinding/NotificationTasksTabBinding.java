/*
 * Wraps the notification tasks tab layout, keeping its root as a plain View with no cast, so any
 * root type is accepted. Only the no-tasks text view is required. The list, the detail container
 * and the total-items text view are looked up without checks and are null when the layout lacks
 * them. Both inflate overloads end in bind, which throws a NullPointerException naming
 * noTasksFound if that view is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationTasksTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null whenever the inflated layout has no list_tab_items view; callers must check before use.
   */
  @Nullable
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView noTasksFound;

  @Nullable
  public final FrameLayout notifTasksDetailContainer;

  @Nullable
  public final TextView totalItems;

  private NotificationTasksTabBinding(@NonNull View rootView, @Nullable RecyclerView listTabItems,
      @NonNull TextView noTasksFound, @Nullable FrameLayout notifTasksDetailContainer,
      @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.listTabItems = listTabItems;
    this.noTasksFound = noTasksFound;
    this.notifTasksDetailContainer = notifTasksDetailContainer;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTasksTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTasksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_tasks_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTasksTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // Optional lookups never assign id, so they cannot be reported as missing; only the
      // noTasksFound lookup can reach the break.
      RecyclerView listTabItems = rootView.findViewById(R.id.list_tab_items);

      id = R.id.noTasksFound;
      TextView noTasksFound = rootView.findViewById(id);
      if (noTasksFound == null) {
        break missingId;
      }

      FrameLayout notifTasksDetailContainer = rootView.findViewById(R.id.notif_tasks_detail_container);

      TextView totalItems = rootView.findViewById(R.id.totalItems);

      // rootView is passed unchanged, so unlike a cast it cannot fail on the root's type.
      return new NotificationTasksTabBinding(rootView, listTabItems, noTasksFound,
          notifTasksDetailContainer, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
