/*
 * Binds a LinearLayout-rooted detail screen whose one required child is a ViewPager. inflate
 * builds the layout and passes its root to bind, which finds the pager by ID and casts the root.
 * If the pager is absent, bind throws with the pager's resource name.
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

public final class FlDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from a lookup anywhere below the root; the class sets no adapter and only holds the
   * reference.
   */
  @NonNull
  public final ViewPager detailViewPager;

  private FlDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager detailViewPager) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching gives the root its layout params, yet still returns the
    // LinearLayout itself for bind.
    View root = inflater.inflate(R.layout.fl_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when the pager was found.
      return new FlDetailBinding((LinearLayout) rootView, detailViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
