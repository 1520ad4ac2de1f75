/*
 * Wraps the equipment_measuringpoints_tab layout, whose root is a CoordinatorLayout, in a binding
 * that exposes only that root. Both inflate overloads route through bind, so a view from inflate
 * and a view from elsewhere get the same checks.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class EquipmentMeasuringpointsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private EquipmentMeasuringpointsTabBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentMeasuringpointsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentMeasuringpointsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root is returned rather than parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.equipment_measuringpoints_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentMeasuringpointsTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EquipmentMeasuringpointsTabBinding((CoordinatorLayout) rootView);
  }
}
