/*
 * Binds the activity_asset_tree layout: a required asset list, scan button and search bar, plus
 * asset-detail containers and a tab action layout that may be absent. bind first collects the
 * optional containers, then checks the required views in the order assetTreeList, scanBtn,
 * search_bar, wrapping the search bar in its own SearchBarBinding. Only after all three are found
 * is tabActionLayout looked up and the binding built on the coordinator root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityAssetTreeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * assetDetail, assetDetailChildLayout, assetDetailLayout and tabActionLayout are null when the
   * current layout lacks them.
   */
  @Nullable
  public final LinearLayout assetDetail;

  @Nullable
  public final LinearLayout assetDetailChildLayout;

  @Nullable
  public final FrameLayout assetDetailLayout;

  @NonNull
  public final ListView assetTreeList;

  @NonNull
  public final ImageView scanBtn;

  /**
   * A nested binding over the search_bar view rather than the view itself, giving access to the
   * search bar's own children.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @Nullable
  public final LinearLayout tabActionLayout;

  private ActivityAssetTreeBinding(@NonNull CoordinatorLayout rootView,
      @Nullable LinearLayout assetDetail, @Nullable LinearLayout assetDetailChildLayout,
      @Nullable FrameLayout assetDetailLayout, @NonNull ListView assetTreeList,
      @NonNull ImageView scanBtn, @NonNull SearchBarBinding searchBar,
      @Nullable LinearLayout tabActionLayout) {
    this.rootView = rootView;
    this.assetDetail = assetDetail;
    this.assetDetailChildLayout = assetDetailChildLayout;
    this.assetDetailLayout = assetDetailLayout;
    this.assetTreeList = assetTreeList;
    this.scanBtn = scanBtn;
    this.searchBar = searchBar;
    this.tabActionLayout = tabActionLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the root to parent, which must
    // not be null in that case.
    View root = inflater.inflate(R.layout.activity_asset_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetTreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three lookups do not set id, so a missing detail container is recorded as null
      // instead of raising an error.
      LinearLayout assetDetail = (LinearLayout) rootView.findViewById(R.id.asset_detail);
      LinearLayout assetDetailChildLayout =
          (LinearLayout) rootView.findViewById(R.id.asset_detail_child_layout);
      FrameLayout assetDetailLayout = (FrameLayout) rootView.findViewById(R.id.asset_detail_layout);
      id = R.id.assetTreeList;
      ListView assetTreeList = (ListView) rootView.findViewById(id);
      if (assetTreeList != null) {
        id = R.id.scanBtn;
        ImageView scanBtn = (ImageView) rootView.findViewById(id);
        if (scanBtn != null) {
          id = R.id.search_bar;
          View searchBar = rootView.findViewById(id);
          if (searchBar != null) {
            // A failure inside SearchBarBinding.bind propagates from here, before tabActionLayout
            // is looked up.
            SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);
            LinearLayout tabActionLayout = (LinearLayout) rootView.findViewById(R.id.tabActionLayout);
            return new ActivityAssetTreeBinding((CoordinatorLayout) rootView, assetDetail,
                assetDetailChildLayout, assetDetailLayout, assetTreeList, scanBtn,
                binding_searchBar, tabActionLayout);
          }
        }
      }
    }
    // id holds the first required ID that came back null; for example, if scanBtn is missing, the
    // message names scanBtn even when search_bar is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
