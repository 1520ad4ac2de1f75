/*
 * Wraps the supervisor_workorder_detail layout for view binding. inflate builds the tree, and bind
 * checks for the ViewPager child before returning an object that exposes it alongside the root
 * LinearLayout. The root is exposed twice, through getRoot and through the workorderDetailParent
 * field, and both hold the same object.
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

public final class SupervisorWorkorderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager detailViewPager;

  /**
   * Same instance as rootView. bind assigns it by casting the root rather than by a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout workorderDetailParent;

  private SupervisorWorkorderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager detailViewPager, @NonNull LinearLayout workorderDetailParent) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
    this.workorderDetailParent = workorderDetailParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorWorkorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view. The manual addView then attaches it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.supervisor_workorder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorWorkorderDetailBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a different root type throws ClassCastException
      // here instead of the missing-view exception.
      LinearLayout workorderDetailParent = (LinearLayout) rootView;

      return new SupervisorWorkorderDetailBinding((LinearLayout) rootView, detailViewPager,
          workorderDetailParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
