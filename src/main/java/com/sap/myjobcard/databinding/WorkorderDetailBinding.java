/*
 * Binds the workorder_detail layout, exposing its ViewPager and its root LinearLayout, which bind
 * stores both as workorderDetailParent and as the root. inflate creates the tree and passes it to
 * bind. bind requires only detailViewPager; without it, bind throws a NullPointerException naming
 * that ID.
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

public final class WorkorderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager detailViewPager;

  @NonNull
  public final LinearLayout workorderDetailParent;

  private WorkorderDetailBinding(@NonNull LinearLayout rootView,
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
  public static WorkorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workorder_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // No lookup happens here: the parent field is the root itself, so workorderDetailParent and
      // getRoot() return the same object.
      LinearLayout workorderDetailParent = (LinearLayout) rootView;

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WorkorderDetailBinding((LinearLayout) rootView, detailViewPager,
          workorderDetailParent);
    }
    // Only one lookup in the block can fail, so id here is always R.id.detailViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
