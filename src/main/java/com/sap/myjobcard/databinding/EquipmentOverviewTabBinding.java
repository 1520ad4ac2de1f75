/*
 * Binds the equipment overview tab layout, whose CoordinatorLayout root holds a ScrollView and
 * three included panels. inflate inflates R.layout.equipment_overview_tab and passes the root to
 * bind. For each panel, bind finds the included view by id and immediately calls that panel
 * binding's own bind on it, so nested lookups run in the middle of the outer ones. The result
 * exposes the nested bindings, not the raw panel views.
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

import com.sap.myjobcard.R;

public final class EquipmentOverviewTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the view found by the additionalInfoPnl id, produced by its class's bind.
   */
  @NonNull
  public final EquipmentOverviewAdditionalPnlBinding additionalInfoPnl;

  /**
   * Header panel binding built from the view with the overviewInfoPnl id; its fields reach the
   * individual equipment text views.
   */
  @NonNull
  public final EquipmentOverviewHeaderPnlBinding overviewInfoPnl;

  @NonNull
  public final ScrollView overviewScrollView;

  @NonNull
  public final EquipmentOverviewWarrantyInfoPnlBinding warrantyInfoPnl;

  private EquipmentOverviewTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EquipmentOverviewAdditionalPnlBinding additionalInfoPnl,
      @NonNull EquipmentOverviewHeaderPnlBinding overviewInfoPnl,
      @NonNull ScrollView overviewScrollView,
      @NonNull EquipmentOverviewWarrantyInfoPnlBinding warrantyInfoPnl) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.overviewInfoPnl = overviewInfoPnl;
    this.overviewScrollView = overviewScrollView;
    this.warrantyInfoPnl = warrantyInfoPnl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentOverviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the tab's own root; adding it is done
    // separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.equipment_overview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentOverviewTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: additionalInfoPnl, overviewInfoPnl, overviewScrollView,
    // warrantyInfoPnl.
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      // A nested bind that cannot find one of its own ids throws at once with that panel's id, so
      // for example a header missing txtEquipmentType fails here before overviewScrollView is ever
      // checked.
      EquipmentOverviewAdditionalPnlBinding binding_additionalInfoPnl = EquipmentOverviewAdditionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.overviewInfoPnl;
      View overviewInfoPnl = rootView.findViewById(id);
      if (overviewInfoPnl == null) {
        break missingId;
      }
      EquipmentOverviewHeaderPnlBinding binding_overviewInfoPnl = EquipmentOverviewHeaderPnlBinding.bind(overviewInfoPnl);

      id = R.id.overviewScrollView;
      ScrollView overviewScrollView = rootView.findViewById(id);
      if (overviewScrollView == null) {
        break missingId;
      }

      id = R.id.warrantyInfoPnl;
      View warrantyInfoPnl = rootView.findViewById(id);
      if (warrantyInfoPnl == null) {
        break missingId;
      }
      EquipmentOverviewWarrantyInfoPnlBinding binding_warrantyInfoPnl = EquipmentOverviewWarrantyInfoPnlBinding.bind(warrantyInfoPnl);

      // The root is cast to CoordinatorLayout, so binding any other root type fails with
      // ClassCastException after all lookups succeeded.
      return new EquipmentOverviewTabBinding((CoordinatorLayout) rootView,
          binding_additionalInfoPnl, binding_overviewInfoPnl, overviewScrollView,
          binding_warrantyInfoPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
