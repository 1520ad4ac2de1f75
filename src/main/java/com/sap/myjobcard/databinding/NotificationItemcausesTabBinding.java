/*
 * Binds the notification_itemcauses_tab layout, exposing a FrameLayout, a RecyclerView and the
 * TextViews noCauseFound and totalItems. inflate builds the tree and hands it to bind, which
 * requires only noCauseFound. The other three may be absent, so their fields can hold null and
 * callers must check them before use.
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

public final class NotificationItemcausesTabBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, so bind accepts a layout root of any class.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout causeDetailContainer;

  @Nullable
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView noCauseFound;

  @Nullable
  public final TextView totalItems;

  private NotificationItemcausesTabBinding(@NonNull View rootView,
      @Nullable FrameLayout causeDetailContainer, @Nullable RecyclerView listTabItems,
      @NonNull TextView noCauseFound, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.causeDetailContainer = causeDetailContainer;
    this.listTabItems = listTabItems;
    this.noCauseFound = noCauseFound;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemcausesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemcausesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only and the root is attached below by hand, so attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.notification_itemcauses_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemcausesTabBinding bind(@NonNull View rootView) {
    // Only noCauseFound is required; the other views may be absent.
    int id;
    // The optional lookups also overwrite id, but only the noCauseFound check can break, so on
    // failure id always holds R.id.noCauseFound.
    missingId: {
      id = R.id.cause_detail_container;
      FrameLayout causeDetailContainer = rootView.findViewById(id);

      id = R.id.list_tab_items;
      RecyclerView listTabItems = rootView.findViewById(id);

      id = R.id.noCauseFound;
      TextView noCauseFound = rootView.findViewById(id);
      if (noCauseFound == null) {
        break missingId;
      }

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);

      return new NotificationItemcausesTabBinding(rootView, causeDetailContainer,
          listTabItems, noCauseFound, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
