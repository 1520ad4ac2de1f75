/*
 * Binds the activity_supervisor_workorder_detail layout to typed fields: a DrawerLayout root
 * holding an included title bar, a navigation view and a view pager. inflate builds the tree and
 * passes its root to bind. bind requires all three children and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class ActivitySupervisorWorkorderDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySupervisorWorkorderDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull ActionBarBinding appTitleBar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupervisorWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisorWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters. Attaching is done
    // explicitly so bind still gets the inflated root.
    View root = inflater.inflate(R.layout.activity_supervisor_workorder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisorWorkorderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The included title bar is required. A missing app_title_bar breaks out with id set, while
      // a found one is wrapped in ActionBarBinding.
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      ActionBarBinding binding_appTitleBar;
      if (appTitleBar != null) {
        binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
      }
      else {
        break missingId;
      }

      // The root doubles as drawerLayout. The cast throws ClassCastException if the inflated root
      // is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySupervisorWorkorderDetailBinding((DrawerLayout) rootView,
          binding_appTitleBar, drawerLayout, navView, viewPager);
    }
    // id still holds the last attempted lookup, for example R.id.view_pager when only the pager is
    // missing. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
