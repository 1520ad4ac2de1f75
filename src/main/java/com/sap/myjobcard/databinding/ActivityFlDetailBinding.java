/*
 * Wraps the views of the activity_fl_detail layout in typed fields so callers skip repeated
 * lookups. Both inflate overloads load the layout and pass the new root to bind, and a view that
 * is already inflated can go straight to bind. bind finds each child by ID and builds the
 * instance. The title bar is the only view it requires, and its subtree is bound through
 * ActionBarBinding.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class ActivityFlDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ActionBarBinding appTitleBar;

  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final NavigationView navView;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final View parentView;

  @Nullable
  public final ViewPager viewPager;

  private ActivityFlDetailBinding(@NonNull View rootView, @NonNull ActionBarBinding appTitleBar,
      @Nullable DrawerLayout drawerLayout, @Nullable NavigationView navView, @NonNull View parentView,
      @Nullable ViewPager viewPager) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.parentView = parentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout parameters. The false
    // flag keeps the root detached, so the call returns the layout root and not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fl_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlDetailBinding bind(@NonNull View rootView) {
    // Only the title bar is required; the remaining views may be absent in some layout variants.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // ActionBarBinding.bind treats the found view as its own root, so a required view missing
      // inside the title bar throws from this call.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);

      NavigationView navView = rootView.findViewById(R.id.nav_view);

      ViewPager viewPager = rootView.findViewById(R.id.view_pager);

      return new ActivityFlDetailBinding(rootView, binding_appTitleBar, drawerLayout, navView,
          rootView, viewPager);
    }
    // Reached only by the break, so id still holds the title bar's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
