/*
 * Binds the activity_online_notification_detail layout, whose root is a FrameLayout, to fields for
 * its title bar, drawer layout, navigation view and view pager. Callers go through inflate or bind
 * directly. bind resolves each child by id in order, and the first missing one ends the lookup
 * with an exception naming it. The title bar include is wrapped by ActionBarBinding.bind rather
 * than stored as a plain view, and parentView is the root itself.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class ActivityOnlineNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * Refers to the root FrameLayout, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOnlineNotificationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding appTitleBar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull FrameLayout parentView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.parentView = parentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from it; attaching is deferred to addView
    // below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_online_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineNotificationDetailBinding bind(@NonNull View rootView) {
    // Each check sets id first, so the failure message names the exact missing view. For example,
    // if app_title_bar, drawer_layout and nav_view exist but view_pager does not, id is
    // R.id.view_pager at the break.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // Runs only once app_title_bar was found, so the nested bind gets a real view. Any exception
      // it throws propagates before the later lookups run.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // parentView needs no lookup because it is the root. The cast throws ClassCastException for
      // a root of any other type.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnlineNotificationDetailBinding((FrameLayout) rootView,
          binding_appTitleBar, drawerLayout, navView, parentView, viewPager);
    }
    // Only reachable through a break. getResourceName gives the package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
