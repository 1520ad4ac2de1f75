/*
 * Holds typed references to the views of activity_wo_map, split into required and optional ones.
 * @NonNull fields must be present or bind throws; @Nullable fields may be absent and then stay
 * null. inflate builds the layout and calls bind. bind walks the IDs in a fixed order but checks
 * only the required ones. It also wraps the search_bar and sliding_layout subtrees in their own
 * binding classes when those views exist. parentView and the private root are the same
 * CoordinatorLayout, and callers must null-check every @Nullable field before use.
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

public final class ActivityWoMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that is exposed publicly as parentView.
   */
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

  /**
   * Optional here, so code that opens or closes a drawer through this binding must check for null
   * first.
   */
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

  /**
   * Typed as a plain View, so callers must cast it to use anything more specific. bind requires it
   * to be present.
   */
  @NonNull
  public final View mainContent;

  @Nullable
  public final NavigationView navView;

  /**
   * Never null: bind assigns it from the cast root instead of looking it up by ID.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  /**
   * Nested binding for the search_bar subtree. Its children can be reached only through this
   * holder, and only after a null check.
   */
  @Nullable
  public final SearchBarBinding searchBar;

  /**
   * Nested binding for sliding_layout. It is null when that view is absent, in which case nothing
   * inside it is bound.
   */
  @Nullable
  public final WorkorderListviewBinding slidingLayout;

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

  /**
   * The argument order must match the call in bind exactly. Many neighbouring parameters share a
   * type, such as the runs of TextView and IconTextView, so a swapped pair would still compile but
   * would point fields at the wrong views.
   */
  private ActivityWoMapBinding(@NonNull CoordinatorLayout rootView,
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
      @Nullable WorkorderListviewBinding slidingLayout, @Nullable TextView totalHeaderItems,
      @NonNull TextView txtAddressMap, @NonNull TextView txtDescMap, @Nullable TextView txtEqpMap,
      @Nullable TextView txtNotfMap, @NonNull TextView txtOrderidMap, @Nullable TextView txtTimeMap,
      @Nullable TextView txtWhthr, @Nullable LinearLayout weatherInfo,
      @NonNull LinearLayout woDetailOnmap) {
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

  /**
   * Inflates unattached with no parent. This suits a root that is later handed to something like
   * setContentView.
   */
  @NonNull
  public static ActivityWoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same path as the single-argument form. Because addView is called on parent, parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wo_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Optional lookups still assign id but never break out. So when a later required view is
   * missing, id names that required view, not an earlier optional one. Example: if both
   * container_logo_sort and iconAddress are absent, the first lookup yields null and bind
   * continues, then the second breaks with id set to the iconAddress ID, and the message names
   * iconAddress.
   */
  @NonNull
  public static ActivityWoMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Required views break out on null; all other lookups simply store whatever they get back.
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

      id = R.id.container_logo_sort;
      // No null check, so a missing view just leaves this null.
      LinearLayout containerLogoSort = rootView.findViewById(id);

      id = R.id.distDurTxt;
      TextView distDurTxt = rootView.findViewById(id);
      if (distDurTxt == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);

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

      id = R.id.iconEqp;
      IconTextView iconEqp = rootView.findViewById(id);

      id = R.id.iconNotf;
      IconTextView iconNotf = rootView.findViewById(id);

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

      id = R.id.iconTime;
      IconTextView iconTime = rootView.findViewById(id);

      id = R.id.iconWO;
      IconTextView iconWO = rootView.findViewById(id);
      if (iconWO == null) {
        break missingId;
      }

      id = R.id.iconWheather;
      ImageView iconWheather = rootView.findViewById(id);

      id = R.id.line3;
      View line3 = rootView.findViewById(id);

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

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);

      // The root also serves as parentView. This cast throws ClassCastException if the root is not
      // a CoordinatorLayout, before any missing-view check after it runs.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      // Looked up as a plain View and wrapped only when present, so SearchBarBinding.bind is never
      // called with null.
      id = R.id.search_bar;
      View searchBar = rootView.findViewById(id);
      SearchBarBinding binding_searchBar;
      if (searchBar != null) {
        binding_searchBar = SearchBarBinding.bind(searchBar);
      } else {
        binding_searchBar = null;
      }

      // Handled the same way as search_bar: WorkorderListviewBinding.bind runs only if the
      // sliding_layout view exists.
      id = R.id.sliding_layout;
      View slidingLayout = rootView.findViewById(id);
      WorkorderListviewBinding binding_slidingLayout;
      if (slidingLayout != null) {
        binding_slidingLayout = WorkorderListviewBinding.bind(slidingLayout);
      } else {
        binding_slidingLayout = null;
      }

      id = R.id.totalHeaderItems;
      TextView totalHeaderItems = rootView.findViewById(id);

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

      id = R.id.txt_eqp_map;
      TextView txtEqpMap = rootView.findViewById(id);

      id = R.id.txt_notf_map;
      TextView txtNotfMap = rootView.findViewById(id);

      id = R.id.txt_orderid_map;
      TextView txtOrderidMap = rootView.findViewById(id);
      if (txtOrderidMap == null) {
        break missingId;
      }

      id = R.id.txt_time_map;
      TextView txtTimeMap = rootView.findViewById(id);

      id = R.id.txt_whthr;
      TextView txtWhthr = rootView.findViewById(id);

      id = R.id.weather_info;
      LinearLayout weatherInfo = rootView.findViewById(id);

      // This is the last required check. Reaching the return means every @NonNull constructor
      // argument is non-null.
      id = R.id.wo_detail_onmap;
      LinearLayout woDetailOnmap = rootView.findViewById(id);
      if (woDetailOnmap == null) {
        break missingId;
      }

      return new ActivityWoMapBinding((CoordinatorLayout) rootView, actionNavigation, borderWOAddrs,
          borderWODesc, borderWON, containerLogoSort, distDurTxt, drawerLayout, iconAddress,
          iconDesc, iconEqp, iconNotf, iconPriority, iconStatus, iconTime, iconWO, iconWheather,
          line3, linkMoreInfo, mainContent, navView, parentView, binding_searchBar,
          binding_slidingLayout, totalHeaderItems, txtAddressMap, txtDescMap, txtEqpMap, txtNotfMap,
          txtOrderidMap, txtTimeMap, txtWhthr, weatherInfo, woDetailOnmap);
    }
    // id holds the ID of the first required view found missing, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
