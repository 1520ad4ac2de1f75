/*
 * Binds the wo_overview layout, whose CoordinatorLayout root holds three required included panels,
 * a required ScrollView and three optional parts. bind finds the root view of each included panel
 * by id and passes it to that panel's own binding class. The result therefore nests
 * OverviewAdditionalPnlBinding, OverviewAssetPnlBinding and OverviewCustPnlBinding, plus
 * TabIndexLayoutBinding and TabActionBarBinding when those are present. The first required view
 * not found, in the order the code checks them, ends binding with a NullPointerException naming
 * its id. Optional views that are absent leave their fields null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class WoOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final OverviewAdditionalPnlBinding additionalInfoPnl;

  @NonNull
  public final OverviewAssetPnlBinding assetInfoHeader;

  @NonNull
  public final OverviewCustPnlBinding customerInfoHeader;

  /**
   * Null when the layout has no floatingButton_notes, so callers must check it before setting
   * listeners or changing visibility.
   */
  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @NonNull
  public final ScrollView overviewScrollView;

  /**
   * Null when no tabindexlayout view exists; no nested binding is built in that case.
   */
  @Nullable
  public final TabIndexLayoutBinding tabindexlayout;

  /**
   * Null when no woOverviewTabaction view exists, following the same rule as tabindexlayout.
   */
  @Nullable
  public final TabActionBarBinding woOverviewTabaction;

  private WoOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OverviewAdditionalPnlBinding additionalInfoPnl,
      @NonNull OverviewAssetPnlBinding assetInfoHeader,
      @NonNull OverviewCustPnlBinding customerInfoHeader,
      @Nullable FloatingActionButton floatingButtonNotes, @NonNull ScrollView overviewScrollView,
      @Nullable TabIndexLayoutBinding tabindexlayout,
      @Nullable TabActionBarBinding woOverviewTabaction) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.assetInfoHeader = assetInfoHeader;
    this.customerInfoHeader = customerInfoHeader;
    this.floatingButtonNotes = floatingButtonNotes;
    this.overviewScrollView = overviewScrollView;
    this.tabindexlayout = tabindexlayout;
    this.woOverviewTabaction = woOverviewTabaction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wo_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up as a plain View, because only its root is needed to hand to the
      // nested bind.
      View additionalInfoPnl = rootView.findViewById(R.id.additionalInfoPnl);
      if (additionalInfoPnl == null) {
        id = R.id.additionalInfoPnl;
        break missingId;
      }
      // The nested binding is built at once, before the later required checks, so this nested bind
      // runs even if a view further down turns out to be missing.
      OverviewAdditionalPnlBinding binding_additionalInfoPnl = OverviewAdditionalPnlBinding.bind(additionalInfoPnl);
      View assetInfoHeader = rootView.findViewById(R.id.assetInfoHeader);
      if (assetInfoHeader == null) {
        id = R.id.assetInfoHeader;
        break missingId;
      }
      OverviewAssetPnlBinding binding_assetInfoHeader = OverviewAssetPnlBinding.bind(assetInfoHeader);
      View customerInfoHeader = rootView.findViewById(R.id.customerInfoHeader);
      if (customerInfoHeader == null) {
        id = R.id.customerInfoHeader;
        break missingId;
      }
      OverviewCustPnlBinding binding_customerInfoHeader = OverviewCustPnlBinding.bind(customerInfoHeader);
      // Optional: not present in every layout variant
      FloatingActionButton floatingButtonNotes = rootView.findViewById(R.id.floatingButton_notes);
      // Checked after the optional floating button, so the button's absence never stops binding,
      // while a missing ScrollView still does.
      ScrollView overviewScrollView = rootView.findViewById(R.id.overviewScrollView);
      if (overviewScrollView == null) {
        id = R.id.overviewScrollView;
        break missingId;
      }
      View tabindexlayout = rootView.findViewById(R.id.tabindexlayout);
      TabIndexLayoutBinding binding_tabindexlayout;
      // Only a found view is passed to the nested bind; when the view is absent, the field is left
      // null instead.
      if (tabindexlayout != null) {
        binding_tabindexlayout = TabIndexLayoutBinding.bind(tabindexlayout);
      } else {
        binding_tabindexlayout = null;
      }
      View woOverviewTabaction = rootView.findViewById(R.id.woOverviewTabaction);
      TabActionBarBinding binding_woOverviewTabaction;
      if (woOverviewTabaction != null) {
        binding_woOverviewTabaction = TabActionBarBinding.bind(woOverviewTabaction);
      } else {
        binding_woOverviewTabaction = null;
      }

      // Stores the nested bindings rather than the raw include views, so callers reach panel
      // children through them, for example customerInfoHeader's own fields.
      return new WoOverviewBinding((CoordinatorLayout) rootView, binding_additionalInfoPnl,
          binding_assetInfoHeader, binding_customerInfoHeader, floatingButtonNotes,
          overviewScrollView, binding_tabindexlayout, binding_woOverviewTabaction);
    }
    // Example: with customerInfoHeader absent, the two panels before it are already bound, and the
    // message names customerInfoHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
