/*
 * Holds the views of activity_workorder_detail: a title bar wrapped in its own ActionBarBinding, a
 * drawer, a navigation view and a ViewPager, all of them required. inflate builds the layout and
 * calls bind, which looks up each ID in order and throws with the first missing ID's name.
 * parentView is the root FrameLayout itself, not a looked-up child. Every public field is non-null
 * once construction succeeds.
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

public final class ActivityWorkorderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a raw View, so the title bar's children are reached through it.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWorkorderDetailBinding(@NonNull FrameLayout rootView,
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
  public static ActivityWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_workorder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup here is required, so each null result breaks out and leads to the exception.
   */
  @NonNull
  public static ActivityWorkorderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // Called only after the app_title_bar null check, so ActionBarBinding.bind never receives
      // null. It runs before drawer_layout is checked, so it has already been called even if a
      // later ID turns out to be missing.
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

      // Taken from the cast root with no ID lookup, so it cannot trigger the missing-view error.
      // The root must be a FrameLayout.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWorkorderDetailBinding((FrameLayout) rootView, binding_appTitleBar,
          drawerLayout, navView, parentView, viewPager);
    }
    // Names whichever of app_title_bar, drawer_layout, nav_view or view_pager failed first, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
