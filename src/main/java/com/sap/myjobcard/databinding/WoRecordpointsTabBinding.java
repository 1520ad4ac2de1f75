/*
 * Binds the wo_recordpoints_tab layout: a CoordinatorLayout root with a ListView of items, a
 * total-count TextView, a no-record-points TextView and an optional included measuring-point
 * detail panel. bind resolves the optional panel first and wraps it in
 * EquipmentMeasuringpointsDetailPnlBinding when it is present. It then requires the three
 * remaining views in order, throwing NullPointerException with the resource name of the first one
 * not found.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoRecordpointsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the layout lacks mPoint_detail_container; otherwise a nested binding over that
   * included panel.
   */
  @Nullable
  public final EquipmentMeasuringpointsDetailPnlBinding mPointDetailContainer;

  @NonNull
  public final TextView noRecordPointTxt;

  @NonNull
  public final ListView tabItemsList;

  @NonNull
  public final TextView totalItems;

  private WoRecordpointsTabBinding(@NonNull CoordinatorLayout rootView,
      @Nullable EquipmentMeasuringpointsDetailPnlBinding mPointDetailContainer,
      @NonNull TextView noRecordPointTxt, @NonNull ListView tabItemsList,
      @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.mPointDetailContainer = mPointDetailContainer;
    this.noRecordPointTxt = noRecordPointTxt;
    this.tabItemsList = tabItemsList;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoRecordpointsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoRecordpointsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; adding to it happens through addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wo_recordpoints_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoRecordpointsTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before any required check, so its nested bind runs even when a required view
      // below is missing.
      View mPointDetailContainer = rootView.findViewById(R.id.mPoint_detail_container);
      EquipmentMeasuringpointsDetailPnlBinding binding_mPointDetailContainer;
      if (mPointDetailContainer != null) {
        binding_mPointDetailContainer = EquipmentMeasuringpointsDetailPnlBinding.bind(mPointDetailContainer);
      } else {
        binding_mPointDetailContainer = null;
      }
      // The required views are checked in this order; with both noRecordPointTxt and totalItems
      // absent, only noRecordPointTxt is reported.
      TextView noRecordPointTxt = rootView.findViewById(R.id.noRecordPointTxt);
      if (noRecordPointTxt == null) {
        id = R.id.noRecordPointTxt;
        break missingId;
      }
      ListView tabItemsList = rootView.findViewById(R.id.tab_items_list);
      if (tabItemsList == null) {
        id = R.id.tab_items_list;
        break missingId;
      }
      TextView totalItems = rootView.findViewById(R.id.totalItems);
      if (totalItems == null) {
        id = R.id.totalItems;
        break missingId;
      }
      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new WoRecordpointsTabBinding((CoordinatorLayout) rootView,
          binding_mPointDetailContainer, noRecordPointTxt, tabItemsList, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
