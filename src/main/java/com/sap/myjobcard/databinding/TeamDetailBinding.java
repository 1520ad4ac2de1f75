/*
 * Binds the team_detail layout, whose LinearLayout root holds a ViewPager. inflate builds the tree
 * and calls bind. bind finds the pager by ID and stores it. workorderDetailParent is not a
 * separate child: it is the root itself, so one lookup can fail and two fields end up pointing at
 * the same view.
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

public final class TeamDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager detailViewPager;

  /**
   * This refers to the same object as rootView, so changes made through either field affect the
   * same view.
   */
  @NonNull
  public final LinearLayout workorderDetailParent;

  private TeamDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager detailViewPager,
      @NonNull LinearLayout workorderDetailParent) {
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
  public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the pager is searched; if it is absent, id holds R.id.detailViewPager for the message
    // below.
    missingId: {
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this ID, so the root is cast and reused; it
      // cannot be null here.
      LinearLayout workorderDetailParent = (LinearLayout) rootView;

      return new TeamDetailBinding((LinearLayout) rootView, detailViewPager, workorderDetailParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
