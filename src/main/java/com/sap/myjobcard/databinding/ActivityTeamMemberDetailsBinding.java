/*
 * Binds the activity_team_member_details layout to typed fields: a DrawerLayout root with an
 * included title bar, a navigation view and a view pager. inflate builds the tree and passes its
 * root to bind. bind checks the three children in that order, wraps the title bar in
 * ActionBarBinding, and throws a NullPointerException naming the first missing one.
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

public final class ActivityTeamMemberDetailsBinding implements ViewBinding {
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

  private ActivityTeamMemberDetailsBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityTeamMemberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMemberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works on it directly. When attachToParent is true,
    // the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.activity_team_member_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMemberDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A missing title bar ends the lookup here with id left at R.id.app_title_bar, so the later
      // nav_view and view_pager checks are not reached.
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      ActionBarBinding binding_appTitleBar;
      if (appTitleBar != null) {
        binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
      }
      else {
        break missingId;
      }

      // The root serves as drawerLayout. A root of any other type makes this cast throw
      // ClassCastException.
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

      return new ActivityTeamMemberDetailsBinding((DrawerLayout) rootView, binding_appTitleBar,
          drawerLayout, navView, viewPager);
    }
    // Resolves the stored id to its resource name only when a required view was missing, giving
    // for example a message ending in id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
