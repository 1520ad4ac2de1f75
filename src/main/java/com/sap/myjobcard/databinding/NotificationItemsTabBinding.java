/*
 * Binds the notification_items_tab layout, exposing a RecyclerView, the TextView noItemFound, a
 * FrameLayout and the TextView totalItems. inflate produces the tree, and bind looks up each ID.
 * bind fails with a NullPointerException only when noItemFound is absent; the other three fields
 * may be null and must be checked before use.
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

public final class NotificationItemsTabBinding implements ViewBinding {
  /**
   * Stored as plain View without a cast, so bind accepts a root of any class.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView noItemFound;

  @Nullable
  public final FrameLayout notifItemsDetailContainer;

  @Nullable
  public final TextView totalItems;

  private NotificationItemsTabBinding(@NonNull View rootView, @Nullable RecyclerView listTabItems,
      @NonNull TextView noItemFound, @Nullable FrameLayout notifItemsDetailContainer,
      @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.listTabItems = listTabItems;
    this.noItemFound = noItemFound;
    this.notifItemsDetailContainer = notifItemsDetailContainer;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_items_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemsTabBinding bind(@NonNull View rootView) {
    // Only noItemFound is required; the other views may be absent.
    int id;
    // Although id is reassigned before every lookup, the only break follows the noItemFound check,
    // so the thrown message can only name R.id.noItemFound.
    missingId: {
      id = R.id.list_tab_items;
      RecyclerView listTabItems = rootView.findViewById(id);

      id = R.id.noItemFound;
      TextView noItemFound = rootView.findViewById(id);
      if (noItemFound == null) {
        break missingId;
      }

      id = R.id.notif_items_detail_container;
      // No null check: a layout without notif_items_detail_container still binds and leaves this
      // field null.
      FrameLayout notifItemsDetailContainer = rootView.findViewById(id);

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);

      return new NotificationItemsTabBinding(rootView, listTabItems, noItemFound,
          notifItemsDetailContainer, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
