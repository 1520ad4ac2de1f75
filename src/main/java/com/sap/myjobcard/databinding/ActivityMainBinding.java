/*
 * Binds the activity_main layout, a FrameLayout root, into typed fields. Some of them are included
 * sub-layouts wrapped in their own bindings: the title bar, the search bar and the sliding layout.
 * inflate loads the layout and passes the root to bind. bind splits the views into required ones,
 * which throw when absent, and optional ones, which are stored as null. Callers must null-check
 * every @Nullable field, including the searchBar and slidingLayout bindings, before use.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.customviews.IconTextView;
import com.sap.myjobcard.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the bound layout has no actionNavigation view; bind looks it up without requiring
   * it.
   */
  @Nullable
  public final ImageButton actionNavigation;

  /**
   * Nested binding over the included title bar; it is required, so it is never null on a returned
   * instance.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final LinearLayout assetDetailOnmap;

  @NonNull
  public final View borderWOAddrs;

  @NonNull
  public final View borderWODesc;

  @NonNull
  public final View borderWON;

  @NonNull
  public final ImageButton enroute;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final IconTextView iconAddress;

  @Nullable
  public final IconTextView iconAsset;

  @NonNull
  public final IconTextView iconDesc;

  @Nullable
  public final IconTextView iconEqp;

  @Nullable
  public final IconTextView iconNotf;

  @Nullable
  public final ImageView iconPriority;

  @Nullable
  public final ImageView iconStatus;

  @Nullable
  public final IconTextView iconTime;

  @Nullable
  public final IconTextView iconWO;

  @NonNull
  public final TextView linkReportFault;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * Null when search_bar is absent. Otherwise it is a nested binding whose root is the found
   * search_bar view.
   */
  @Nullable
  public final SearchBarBinding searchBar;

  /**
   * Null when sliding_layout is absent. Otherwise it is a nested binding over that subtree.
   */
  @Nullable
  public final GisMapListviewBinding slidingLayout;

  @Nullable
  public final TextView txtAddressMap;

  @Nullable
  public final TextView txtCreatedBy;

  @Nullable
  public final TextView txtCreatedOn;

  @NonNull
  public final TextView txtEqpDesc;

  @NonNull
  public final TextView txtEquipmentId;

  @NonNull
  public final TextView txtMaterial;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @Nullable ImageButton actionNavigation,
      @NonNull ActionBarBinding appTitleBar, @NonNull LinearLayout assetDetailOnmap,
      @NonNull View borderWOAddrs, @NonNull View borderWODesc, @NonNull View borderWON,
      @NonNull ImageButton enroute, @NonNull FloatingActionButton fab,
      @NonNull IconTextView iconAddress, @Nullable IconTextView iconAsset,
      @NonNull IconTextView iconDesc, @Nullable IconTextView iconEqp,
      @Nullable IconTextView iconNotf, @Nullable ImageView iconPriority,
      @Nullable ImageView iconStatus, @Nullable IconTextView iconTime,
      @Nullable IconTextView iconWO, @NonNull TextView linkReportFault,
      @NonNull FrameLayout mainContent, @Nullable SearchBarBinding searchBar,
      @Nullable GisMapListviewBinding slidingLayout, @Nullable TextView txtAddressMap,
      @Nullable TextView txtCreatedBy, @Nullable TextView txtCreatedOn, @NonNull TextView txtEqpDesc,
      @NonNull TextView txtEquipmentId, @NonNull TextView txtMaterial) {
    this.rootView = rootView;
    this.actionNavigation = actionNavigation;
    this.appTitleBar = appTitleBar;
    this.assetDetailOnmap = assetDetailOnmap;
    this.borderWOAddrs = borderWOAddrs;
    this.borderWODesc = borderWODesc;
    this.borderWON = borderWON;
    this.enroute = enroute;
    this.fab = fab;
    this.iconAddress = iconAddress;
    this.iconAsset = iconAsset;
    this.iconDesc = iconDesc;
    this.iconEqp = iconEqp;
    this.iconNotf = iconNotf;
    this.iconPriority = iconPriority;
    this.iconStatus = iconStatus;
    this.iconTime = iconTime;
    this.iconWO = iconWO;
    this.linkReportFault = linkReportFault;
    this.mainContent = mainContent;
    this.searchBar = searchBar;
    this.slidingLayout = slidingLayout;
    this.txtAddressMap = txtAddressMap;
    this.txtCreatedBy = txtCreatedBy;
    this.txtCreatedOn = txtCreatedOn;
    this.txtEqpDesc = txtEqpDesc;
    this.txtEquipmentId = txtEquipmentId;
    this.txtMaterial = txtMaterial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The root is attached by addView below, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants are bound as null instead of failing.
    int id;
    missingId: {
      // Optional lookups do not set id. Every break follows a required lookup that set id just
      // before it, so the message still names the right view.
      ImageButton actionNavigation = rootView.findViewById(R.id.actionNavigation);

      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // ActionBarBinding.bind checks its own required children, so a missing view inside the title
      // bar throws from this call, not from the message below.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.asset_detail_onmap;
      LinearLayout assetDetailOnmap = rootView.findViewById(id);
      if (assetDetailOnmap == null) {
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

      id = R.id.enroute;
      ImageButton enroute = rootView.findViewById(id);
      if (enroute == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iconAddress;
      IconTextView iconAddress = rootView.findViewById(id);
      if (iconAddress == null) {
        break missingId;
      }

      // Optional lookups are mixed in with required ones. A missing iconAsset leaves the field
      // null and the sequence goes on to iconDesc.
      IconTextView iconAsset = rootView.findViewById(R.id.iconAsset);

      id = R.id.iconDesc;
      IconTextView iconDesc = rootView.findViewById(id);
      if (iconDesc == null) {
        break missingId;
      }

      IconTextView iconEqp = rootView.findViewById(R.id.iconEqp);

      IconTextView iconNotf = rootView.findViewById(R.id.iconNotf);

      ImageView iconPriority = rootView.findViewById(R.id.iconPriority);

      ImageView iconStatus = rootView.findViewById(R.id.iconStatus);

      IconTextView iconTime = rootView.findViewById(R.id.iconTime);

      IconTextView iconWO = rootView.findViewById(R.id.iconWO);

      id = R.id.linkReportFault;
      TextView linkReportFault = rootView.findViewById(id);
      if (linkReportFault == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      View searchBar = rootView.findViewById(R.id.search_bar);
      // bind is called only on a found view, so the field is null rather than an exception when
      // the search bar is absent.
      SearchBarBinding binding_searchBar = searchBar != null
          ? SearchBarBinding.bind(searchBar) : null;

      View slidingLayout = rootView.findViewById(R.id.sliding_layout);
      // The same guard as the search bar: the sliding layout is wrapped in GisMapListviewBinding
      // only when sliding_layout exists.
      GisMapListviewBinding binding_slidingLayout = slidingLayout != null
          ? GisMapListviewBinding.bind(slidingLayout) : null;

      TextView txtAddressMap = rootView.findViewById(R.id.txt_address_map);

      TextView txtCreatedBy = rootView.findViewById(R.id.txtCreatedBy);

      TextView txtCreatedOn = rootView.findViewById(R.id.txtCreatedOn);

      id = R.id.txtEqpDesc;
      TextView txtEqpDesc = rootView.findViewById(id);
      if (txtEqpDesc == null) {
        break missingId;
      }

      id = R.id.txtEquipmentId;
      TextView txtEquipmentId = rootView.findViewById(id);
      if (txtEquipmentId == null) {
        break missingId;
      }

      id = R.id.txtMaterial;
      TextView txtMaterial = rootView.findViewById(id);
      if (txtMaterial == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The arguments must match the constructor's parameter
      // order, because many share a type, such as the IconTextViews and TextViews, and a swap
      // would compile but bind the wrong views.
      return new ActivityMainBinding((FrameLayout) rootView, actionNavigation,
          binding_appTitleBar, assetDetailOnmap, borderWOAddrs, borderWODesc, borderWON, enroute,
          fab, iconAddress, iconAsset, iconDesc, iconEqp, iconNotf, iconPriority, iconStatus,
          iconTime, iconWO, linkReportFault, mainContent, binding_searchBar, binding_slidingLayout,
          txtAddressMap, txtCreatedBy, txtCreatedOn, txtEqpDesc, txtEquipmentId, txtMaterial);
    }
    // Reached only by a break, so the message names the first required view that is missing in the
    // lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
