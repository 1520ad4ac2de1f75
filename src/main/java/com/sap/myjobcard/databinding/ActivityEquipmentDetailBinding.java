/*
 * Binds the activity_equipment_detail layout, where only app_title_bar is required and is wrapped
 * in a nested ActionBarBinding. The drawer, navigation view and view pager are looked up but may
 * be null, so layouts lacking them still bind. Both inflation paths end in bind, which throws
 * NullPointerException naming app_title_bar only when that view is missing.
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

public final class ActivityEquipmentDetailBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, so the root can be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ActionBarBinding appTitleBar;

  /**
   * drawerLayout, navView and viewPager are null whenever the inflated layout lacks them, so
   * callers must check them before use.
   */
  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final NavigationView navView;

  /**
   * Always the same object as rootView, set from it in bind.
   */
  @NonNull
  public final View parentView;

  @Nullable
  public final ViewPager viewPager;

  private ActivityEquipmentDetailBinding(@NonNull View rootView,
      @NonNull ActionBarBinding appTitleBar, @Nullable DrawerLayout drawerLayout,
      @Nullable NavigationView navView, @NonNull View parentView, @Nullable ViewPager viewPager) {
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
  public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_equipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar != null) {
        // Errors from the nested bind, such as a missing toolbar inside the title bar, propagate
        // out of this call.
        ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
        DrawerLayout drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        NavigationView navView = (NavigationView) rootView.findViewById(R.id.nav_view);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The root view also serves as the parent view.
        return new ActivityEquipmentDetailBinding(rootView, binding_appTitleBar, drawerLayout,
            navView, rootView, viewPager);
      }
    }
    // Only app_title_bar sets id, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
