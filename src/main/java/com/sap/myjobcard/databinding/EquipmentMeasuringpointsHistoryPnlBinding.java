/*
 * Wraps the equipment_measuringpoints_history_pnl layout for code that needs only its root. No
 * child views are looked up, so the binding holds a single LinearLayout. inflate turns the
 * resource into views and passes the root to bind, which checks for null and casts.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class EquipmentMeasuringpointsHistoryPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EquipmentMeasuringpointsHistoryPnlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentMeasuringpointsHistoryPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentMeasuringpointsHistoryPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.equipment_measuringpoints_history_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentMeasuringpointsHistoryPnlBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a LinearLayout passes
    // this check and fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EquipmentMeasuringpointsHistoryPnlBinding((LinearLayout) rootView);
  }
}
