/*
 * Wraps an inflated items_detail_activity layout whose root is a DrawerLayout. It exposes the
 * root, a NavigationView and a FrameLayout container. inflate builds the tree from
 * R.layout.items_detail_activity and passes it to bind. bind casts the root first, then requires
 * nav_view and notif_items_detail_container in that order. The first missing one produces a
 * NullPointerException naming its ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class ItemsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root cast rather than from a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout notifItemsDetailContainer;

  private ItemsDetailActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
      @NonNull FrameLayout notifItemsDetailContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.notifItemsDetailContainer = notifItemsDetailContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    // id is set before each search, so the message names whichever of the two views was not found
    // first.
    missingId: {
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.notif_items_detail_container;
      FrameLayout notifItemsDetailContainer = rootView.findViewById(id);
      if (notifItemsDetailContainer == null) {
        break missingId;
      }

      // drawerLayout and the first argument are the same root object, cast twice.
      return new ItemsDetailActivityBinding((DrawerLayout) rootView, drawerLayout, navView,
          notifItemsDetailContainer);
    }
    // Reached only by a break from the lookups; the root cast cannot lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
