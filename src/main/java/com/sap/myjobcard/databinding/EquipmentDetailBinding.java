/*
 * Inflates or wraps the equipment_detail layout, whose root must be a LinearLayout, and binds its
 * single required ViewPager. bind throws NullPointerException naming detailViewPager if that ID is
 * absent, so a returned binding always holds a non-null pager.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sap.myjobcard.R;

public final class EquipmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager detailViewPager;

  private EquipmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager detailViewPager) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added by hand after inflating with attachToRoot false, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static EquipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.equipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches descendants, so the pager may sit at any depth under the root; a
      // view with this ID that is not a ViewPager throws ClassCastException at this assignment.
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the pager has been found.
      return new EquipmentDetailBinding((LinearLayout) rootView, detailViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
