/*
 * Wraps the view tree of the notification activities tab and hands out typed references to four of
 * its child views. Both inflate overloads build the tree and end in bind, and bind can also be
 * called on a tree built elsewhere. Only noActivityFound is required; if it is absent, bind throws
 * a NullPointerException naming its id. activityDetailContainer, listTabItems and totalItems are
 * stored even when null, so callers must check them.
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

// Generated from notification_activities_tab.xml

public final class NotificationActivitiesTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout activityDetailContainer;

  @Nullable
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView noActivityFound;

  @Nullable
  public final TextView totalItems;

  private NotificationActivitiesTabBinding(@NonNull View rootView,
      @Nullable FrameLayout activityDetailContainer, @Nullable RecyclerView listTabItems,
      @NonNull TextView noActivityFound, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.activityDetailContainer = activityDetailContainer;
    this.listTabItems = listTabItems;
    this.noActivityFound = noActivityFound;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivitiesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller gets a detached root and must add it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivitiesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.notification_activities_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivitiesTabBinding bind(@NonNull View rootView) {
    // Views that are optional in some layout variants are not checked for null.
    int id;
    // Every lookup rewrites id, optional ones included. The only break follows the noActivityFound
    // check, so whenever the throw below runs, id equals R.id.noActivityFound.
    missingId: {
      id = R.id.activity_detail_container;
      FrameLayout activityDetailContainer = rootView.findViewById(id);

      id = R.id.list_tab_items;
      RecyclerView listTabItems = rootView.findViewById(id);

      id = R.id.noActivityFound;
      TextView noActivityFound = rootView.findViewById(id);
      if (noActivityFound == null) {
        break missingId;
      }

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);

      return new NotificationActivitiesTabBinding(rootView, activityDetailContainer, listTabItems,
          noActivityFound, totalItems);
    }
    // The message carries the resource name, ending for example in id/noActivityFound, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
