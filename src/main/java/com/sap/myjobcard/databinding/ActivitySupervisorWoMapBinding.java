/*
 * Binds the activity_supervisor_wo_map layout to typed fields: a CoordinatorLayout root holding
 * map detail texts, icons, borders and two included sub-layouts. inflate produces the view tree
 * and passes its root to bind. bind looks up each view by id, checks the required ones in field
 * order and stops at the first absent one with a NullPointerException naming it. Views marked
 * @Nullable are looked up without a check, so such a field is null whenever its id is absent from
 * the inflated tree, and callers must test it before use. The included search bar and sliding list
 * are wrapped in their own binding classes only when found.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.customviews.IconTextView;
import com.sap.myjobcard.R;

public final class ActivitySupervisorWoMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton actionNavigation;

  @NonNull
  public final View borderWOAddrs;

  @NonNull
  public final View borderWODesc;

  @NonNull
  public final View borderWON;

  @Nullable
  public final LinearLayout containerLogoSort;

  @NonNull
  public final TextView distDurTxt;

  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IconTextView iconAddress;

  @NonNull
  public final IconTextView iconDesc;

  @Nullable
  public final IconTextView iconEqp;

  @Nullable
  public final IconTextView iconNotf;

  @NonNull
  public final ImageView iconPriority;

  @NonNull
  public final ImageView iconStatus;

  @Nullable
  public final IconTextView iconTime;

  @NonNull
  public final IconTextView iconWO;

  @Nullable
  public final ImageView iconWheather;

  @Nullable
  public final View line3;

  @NonNull
  public final TextView linkMoreInfo;

  @NonNull
  public final View mainContent;

  @Nullable
  public final NavigationView navView;

  /**
   * Same object as the root, which getRoot also returns.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  /**
   * Wraps the included search_bar subtree in its own binding, or is null when that subtree is
   * absent.
   */
  @Nullable
  public final SearchBarBinding searchBar;

  /**
   * Binding for the included sliding_layout subtree, or null when it is absent. Its inner views
   * are reached through this object, not through fields of this class.
   */
  @Nullable
  public final SupervisorWorkorderListviewBinding slidingLayout;

  @Nullable
  public final TextView totalHeaderItems;

  @NonNull
  public final TextView txtAddressMap;

  @NonNull
  public final TextView txtDescMap;

  @Nullable
  public final TextView txtEqpMap;

  @Nullable
  public final TextView txtNotfMap;

  @NonNull
  public final TextView txtOrderidMap;

  @Nullable
  public final TextView txtTimeMap;

  @Nullable
  public final TextView txtWhthr;

  @Nullable
  public final LinearLayout weatherInfo;

  @NonNull
  public final LinearLayout woDetailOnmap;

  private ActivitySupervisorWoMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionNavigation, @NonNull View borderWOAddrs,
      @NonNull View borderWODesc, @NonNull View borderWON,
      @Nullable LinearLayout containerLogoSort, @NonNull TextView distDurTxt,
      @Nullable DrawerLayout drawerLayout, @NonNull IconTextView iconAddress,
      @NonNull IconTextView iconDesc, @Nullable IconTextView iconEqp,
      @Nullable IconTextView iconNotf, @NonNull ImageView iconPriority,
      @NonNull ImageView iconStatus, @Nullable IconTextView iconTime, @NonNull IconTextView iconWO,
      @Nullable ImageView iconWheather, @Nullable View line3, @NonNull TextView linkMoreInfo,
      @NonNull View mainContent, @Nullable NavigationView navView,
      @NonNull CoordinatorLayout parentView, @Nullable SearchBarBinding searchBar,
      @Nullable SupervisorWorkorderListviewBinding slidingLayout,
      @Nullable TextView totalHeaderItems, @NonNull TextView txtAddressMap,
      @NonNull TextView txtDescMap, @Nullable TextView txtEqpMap, @Nullable TextView txtNotfMap,
      @NonNull TextView txtOrderidMap, @Nullable TextView txtTimeMap, @Nullable TextView txtWhthr,
      @Nullable LinearLayout weatherInfo, @NonNull LinearLayout woDetailOnmap) {
    this.rootView = rootView;
    this.actionNavigation = actionNavigation;
    this.borderWOAddrs = borderWOAddrs;
    this.borderWODesc = borderWODesc;
    this.borderWON = borderWON;
    this.containerLogoSort = containerLogoSort;
    this.distDurTxt = distDurTxt;
    this.drawerLayout = drawerLayout;
    this.iconAddress = iconAddress;
    this.iconDesc = iconDesc;
    this.iconEqp = iconEqp;
    this.iconNotf = iconNotf;
    this.iconPriority = iconPriority;
    this.iconStatus = iconStatus;
    this.iconTime = iconTime;
    this.iconWO = iconWO;
    this.iconWheather = iconWheather;
    this.line3 = line3;
    this.linkMoreInfo = linkMoreInfo;
    this.mainContent = mainContent;
    this.navView = navView;
    this.parentView = parentView;
    this.searchBar = searchBar;
    this.slidingLayout = slidingLayout;
    this.totalHeaderItems = totalHeaderItems;
    this.txtAddressMap = txtAddressMap;
    this.txtDescMap = txtDescMap;
    this.txtEqpMap = txtEqpMap;
    this.txtNotfMap = txtNotfMap;
    this.txtOrderidMap = txtOrderidMap;
    this.txtTimeMap = txtTimeMap;
    this.txtWhthr = txtWhthr;
    this.weatherInfo = weatherInfo;
    this.woDetailOnmap = woDetailOnmap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupervisorWoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisorWoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters. Attaching
    // happens below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_supervisor_wo_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisorWoMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup first stores its id, so a break out of this block leaves id naming the
    // first missing view in check order. For example, a tree that has the three views checked
    // before borderWON but lacks borderWON gives a message ending in id/borderWON.
    missingId: {
      id = R.id.actionNavigation;
      ImageButton actionNavigation = rootView.findViewById(id);
      if (actionNavigation == null) {
        break missingId;
      }

      id = R.id.borderWOAddrs;
      View borderWOAddrs = rootView.findViewById(id);
      if (borderWOAddrs == null) {
        break missingId;
      }

      id = R.id.borderWODesc;
      View borderWODesc = rootView.findViewById(id);
      if (borderWODesc == null) {
        break missingId;
      }

      id = R.id.borderWON;
      View borderWON = rootView.findViewById(id);
      if (borderWON == null) {
        break missingId;
      }

      // No id assignment and no break here: container_logo_sort is optional. A missing view simply
      // leaves null and does not change id.
      LinearLayout containerLogoSort = rootView.findViewById(R.id.container_logo_sort);

      id = R.id.distDurTxt;
      TextView distDurTxt = rootView.findViewById(id);
      if (distDurTxt == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);

      id = R.id.iconAddress;
      IconTextView iconAddress = rootView.findViewById(id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.iconDesc;
      IconTextView iconDesc = rootView.findViewById(id);
      if (iconDesc == null) {
        break missingId;
      }

      IconTextView iconEqp = rootView.findViewById(R.id.iconEqp);

      IconTextView iconNotf = rootView.findViewById(R.id.iconNotf);

      id = R.id.iconPriority;
      ImageView iconPriority = rootView.findViewById(id);
      if (iconPriority == null) {
        break missingId;
      }

      id = R.id.iconStatus;
      ImageView iconStatus = rootView.findViewById(id);
      if (iconStatus == null) {
        break missingId;
      }

      IconTextView iconTime = rootView.findViewById(R.id.iconTime);

      id = R.id.iconWO;
      IconTextView iconWO = rootView.findViewById(id);
      if (iconWO == null) {
        break missingId;
      }

      ImageView iconWheather = rootView.findViewById(R.id.iconWheather);

      View line3 = rootView.findViewById(R.id.line3);

      id = R.id.linkMoreInfo;
      TextView linkMoreInfo = rootView.findViewById(id);
      if (linkMoreInfo == null) {
        break missingId;
      }

      id = R.id.main_content;
      View mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      NavigationView navView = rootView.findViewById(R.id.nav_view);

      // The cast throws ClassCastException, not the missing-view message, if the inflated root is
      // not a CoordinatorLayout.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      // An included layout is found by its include id and then bound from that subtree. A missing
      // search_bar is allowed and yields a null binding.
      View searchBar = rootView.findViewById(R.id.search_bar);
      SearchBarBinding binding_searchBar;
      if (searchBar != null) {
        binding_searchBar = SearchBarBinding.bind(searchBar);
      }
      else {
        binding_searchBar = null;
      }

      // Same pattern as search_bar: the list's own binding resolves its inner views relative to
      // slidingLayout.
      View slidingLayout = rootView.findViewById(R.id.sliding_layout);
      SupervisorWorkorderListviewBinding binding_slidingLayout;
      if (slidingLayout != null) {
        binding_slidingLayout = SupervisorWorkorderListviewBinding.bind(slidingLayout);
      }
      else {
        binding_slidingLayout = null;
      }

      TextView totalHeaderItems = rootView.findViewById(R.id.totalHeaderItems);

      // Required checks resume after the optional lookups. For example, if iconAddress and
      // txtAddressMap are both missing, the message names iconAddress because it is checked first.
      id = R.id.txt_address_map;
      TextView txtAddressMap = rootView.findViewById(id);
      if (txtAddressMap == null) {
        break missingId;
      }

      id = R.id.txt_desc_map;
      TextView txtDescMap = rootView.findViewById(id);
      if (txtDescMap == null) {
        break missingId;
      }

      TextView txtEqpMap = rootView.findViewById(R.id.txt_eqp_map);

      TextView txtNotfMap = rootView.findViewById(R.id.txt_notf_map);

      id = R.id.txt_orderid_map;
      TextView txtOrderidMap = rootView.findViewById(id);
      if (txtOrderidMap == null) {
        break missingId;
      }

      TextView txtTimeMap = rootView.findViewById(R.id.txt_time_map);

      TextView txtWhthr = rootView.findViewById(R.id.txt_whthr);

      LinearLayout weatherInfo = rootView.findViewById(R.id.weather_info);

      id = R.id.wo_detail_onmap;
      LinearLayout woDetailOnmap = rootView.findViewById(id);
      if (woDetailOnmap == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. Argument order must match the
      // constructor's parameter order exactly, since many arguments share the type TextView or
      // View and a swap would still compile.
      return new ActivitySupervisorWoMapBinding((CoordinatorLayout) rootView, actionNavigation,
          borderWOAddrs, borderWODesc, borderWON, containerLogoSort, distDurTxt, drawerLayout,
          iconAddress, iconDesc, iconEqp, iconNotf, iconPriority, iconStatus, iconTime, iconWO,
          iconWheather, line3, linkMoreInfo, mainContent, navView, parentView, binding_searchBar,
          binding_slidingLayout, totalHeaderItems, txtAddressMap, txtDescMap, txtEqpMap, txtNotfMap,
          txtOrderidMap, txtTimeMap, txtWhthr, weatherInfo, woDetailOnmap);
    }
    // getResourceName turns the stored numeric id into a name of the form package:id/entry for the
    // exception message. It is only called on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
