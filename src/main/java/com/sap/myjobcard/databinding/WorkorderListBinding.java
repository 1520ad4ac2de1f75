/*
 * Binds workorder_list, whose root is a FrameLayout. Only noWorkOrderFoundTxt and sliding_layout
 * are required. The drawer, main content, navigation view, detail container and app_title_bar
 * include are optional, and each is stored as null when its lookup fails. Two found subtrees are
 * wrapped in nested bindings: app_title_bar through ActionBarBinding.bind and sliding_layout
 * through WorkorderListviewBinding.bind. Those nested bind calls run their own required-view
 * checks, so a view missing inside them raises their exception, not this class's.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class WorkorderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the inflated layout has no app_title_bar; callers must check before use.
   */
  @Nullable
  public final ActionBarBinding appTitleBar;

  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final LinearLayout mainContent;

  @Nullable
  public final NavigationView navView;

  @NonNull
  public final TextView noWorkOrderFoundTxt;

  /**
   * Nested binding for the sliding_layout subtree; its required views were checked by
   * WorkorderListviewBinding.bind before this object was built.
   */
  @NonNull
  public final WorkorderListviewBinding slidingLayout;

  @Nullable
  public final FrameLayout workorderDetailContainer;

  private WorkorderListBinding(@NonNull FrameLayout rootView, @Nullable ActionBarBinding appTitleBar,
      @Nullable DrawerLayout drawerLayout, @Nullable LinearLayout mainContent,
      @Nullable NavigationView navView, @NonNull TextView noWorkOrderFoundTxt,
      @NonNull WorkorderListviewBinding slidingLayout,
      @Nullable FrameLayout workorderDetailContainer) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navView = navView;
    this.noWorkOrderFoundTxt = noWorkOrderFoundTxt;
    this.slidingLayout = slidingLayout;
    this.workorderDetailContainer = workorderDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // Optional: a missing title bar yields null instead of a break. ActionBarBinding.bind runs
      // only on a view that was found.
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      ActionBarBinding binding_appTitleBar;
      if (appTitleBar != null) {
        binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
      } else {
        binding_appTitleBar = null;
      }

      // These three lookups and the detail container have no null check, so a null result is
      // stored as-is and id simply moves on.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);

      id = R.id.noWorkOrderFoundTxt;
      TextView noWorkOrderFoundTxt = rootView.findViewById(id);
      // The first required check, so a failure here reports R.id.noWorkOrderFoundTxt even if
      // optional views before it were also missing.
      if (noWorkOrderFoundTxt == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      View slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming a view missing inside sliding_layout; that
      // happens before workorder_detail_container is looked up.
      WorkorderListviewBinding binding_slidingLayout = WorkorderListviewBinding.bind(slidingLayout);

      id = R.id.workorder_detail_container;
      FrameLayout workorderDetailContainer = rootView.findViewById(id);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new WorkorderListBinding((FrameLayout) rootView, binding_appTitleBar, drawerLayout,
          mainContent, navView, noWorkOrderFoundTxt, binding_slidingLayout, workorderDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
