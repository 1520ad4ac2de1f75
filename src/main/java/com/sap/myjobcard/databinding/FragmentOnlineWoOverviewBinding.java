/*
 * Binds fragment_online_wo_overview, a CoordinatorLayout screen built from three included panels,
 * a scroll view and several action controls. bind wraps each included panel in its own binding
 * (OverviewAdditionalPnlBinding, OverviewAssetPnlBinding, OverviewCustPnlBinding, and
 * TabIndexLayoutBinding when present), so panel contents are reached through those fields. Four
 * views are required: the three panels and overviewScrollView. If one is missing, bind stops with
 * its resource name. The four image buttons, the notes button, the tab action row and the tab
 * index include may be absent, and each is then stored as null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class FragmentOnlineWoOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding wrapping the additionalInfoPnl include, so its children are accessed through
   * this object.
   */
  @NonNull
  public final OverviewAdditionalPnlBinding additionalInfoPnl;

  @NonNull
  public final OverviewAssetPnlBinding assetInfoHeader;

  /**
   * Null when the layout lacks btn_add_wo_notes. The other three image buttons behave the same
   * way, so every use needs a null check.
   */
  @Nullable
  public final ImageView btnAddWoNotes;

  @Nullable
  public final ImageView btnAssignWo;

  @Nullable
  public final ImageView btnEditWo;

  @Nullable
  public final ImageView btnTransferWo;

  @NonNull
  public final OverviewCustPnlBinding customerInfoHeader;

  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @Nullable
  public final LinearLayout oprOverviewTabAction;

  @NonNull
  public final ScrollView overviewScrollView;

  /**
   * Null rather than an empty binding when the include is absent, because bind calls
   * TabIndexLayoutBinding.bind only on a found view.
   */
  @Nullable
  public final TabIndexLayoutBinding tabindexlayout;

  /**
   * Receives each nested binding already built, so construction does no lookups of its own.
   */
  private FragmentOnlineWoOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OverviewAdditionalPnlBinding additionalInfoPnl,
      @NonNull OverviewAssetPnlBinding assetInfoHeader, @Nullable ImageView btnAddWoNotes,
      @Nullable ImageView btnAssignWo, @Nullable ImageView btnEditWo,
      @Nullable ImageView btnTransferWo, @NonNull OverviewCustPnlBinding customerInfoHeader,
      @Nullable FloatingActionButton floatingButtonNotes, @Nullable LinearLayout oprOverviewTabAction,
      @NonNull ScrollView overviewScrollView, @Nullable TabIndexLayoutBinding tabindexlayout) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.assetInfoHeader = assetInfoHeader;
    this.btnAddWoNotes = btnAddWoNotes;
    this.btnAssignWo = btnAssignWo;
    this.btnEditWo = btnEditWo;
    this.btnTransferWo = btnTransferWo;
    this.customerInfoHeader = customerInfoHeader;
    this.floatingButtonNotes = floatingButtonNotes;
    this.oprOverviewTabAction = oprOverviewTabAction;
    this.overviewScrollView = overviewScrollView;
    this.tabindexlayout = tabindexlayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineWoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineWoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout parameters come from it while attaching stays under the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_online_wo_overview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineWoOverviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    // Required checks run in the order additionalInfoPnl, assetInfoHeader, customerInfoHeader,
    // overviewScrollView. Optional lookups in between never touch id, so on a break id still names
    // the required view that failed.
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      // Each panel is wrapped right after its null check, so a panel's nested bind runs only for a
      // view that was found.
      OverviewAdditionalPnlBinding binding_additionalInfoPnl = OverviewAdditionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.assetInfoHeader;
      View assetInfoHeader = rootView.findViewById(id);
      if (assetInfoHeader == null) {
        break missingId;
      }
      OverviewAssetPnlBinding binding_assetInfoHeader = OverviewAssetPnlBinding.bind(assetInfoHeader);

      // Optional buttons are taken as found, and a null here does not stop the bind.
      ImageView btnAddWoNotes = rootView.findViewById(R.id.btn_add_wo_notes);

      ImageView btnAssignWo = rootView.findViewById(R.id.btn_assign_wo);

      ImageView btnEditWo = rootView.findViewById(R.id.btn_edit_wo);

      ImageView btnTransferWo = rootView.findViewById(R.id.btn_transfer_wo);

      id = R.id.customerInfoHeader;
      View customerInfoHeader = rootView.findViewById(id);
      if (customerInfoHeader == null) {
        break missingId;
      }
      OverviewCustPnlBinding binding_customerInfoHeader = OverviewCustPnlBinding.bind(customerInfoHeader);

      FloatingActionButton floatingButtonNotes = rootView.findViewById(R.id.floatingButton_notes);

      LinearLayout oprOverviewTabAction = rootView.findViewById(R.id.oprOverviewTabAction);

      id = R.id.overviewScrollView;
      ScrollView overviewScrollView = rootView.findViewById(id);
      if (overviewScrollView == null) {
        break missingId;
      }

      // Branches instead of failing, so an absent tab index include leaves tabindexlayout null
      // while the rest still binds.
      View tabindexlayout = rootView.findViewById(R.id.tabindexlayout);
      TabIndexLayoutBinding binding_tabindexlayout;
      if (tabindexlayout == null) {
        binding_tabindexlayout = null;
      } else {
        binding_tabindexlayout = TabIndexLayoutBinding.bind(tabindexlayout);
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, after all
      // required lookups passed.
      return new FragmentOnlineWoOverviewBinding((CoordinatorLayout) rootView,
          binding_additionalInfoPnl, binding_assetInfoHeader, btnAddWoNotes, btnAssignWo, btnEditWo,
          btnTransferWo, binding_customerInfoHeader, floatingButtonNotes, oprOverviewTabAction,
          overviewScrollView, binding_tabindexlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
