/*
 * Binds the fl_overview_tab layout, a CoordinatorLayout that holds a ScrollView and two included
 * panels. Each panel is wrapped in its own binding class, so this binding nests a header panel
 * binding and an additional panel binding. Creating it through inflate or bind also runs both
 * nested binds, and a failure in either aborts the whole call.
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

public final class FlOverviewTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FlOverviewAdditionalPnlBinding additionalInfoPnl;

  @NonNull
  public final FlOverviewHeaderPnlBinding overviewInfoPnl;

  @NonNull
  public final ScrollView overviewScrollView;

  private FlOverviewTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlOverviewAdditionalPnlBinding additionalInfoPnl,
      @NonNull FlOverviewHeaderPnlBinding overviewInfoPnl,
      @NonNull ScrollView overviewScrollView) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.overviewInfoPnl = overviewInfoPnl;
    this.overviewScrollView = overviewScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlOverviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned; attaching happens
    // through addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fl_overview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlOverviewTabBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates before overviewInfoPnl is looked up, so it
      // takes precedence over a missing overviewInfoPnl.
      FlOverviewAdditionalPnlBinding binding_additionalInfoPnl = FlOverviewAdditionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.overviewInfoPnl;
      View overviewInfoPnl = rootView.findViewById(id);
      if (overviewInfoPnl == null) {
        break missingId;
      }
      // FlOverviewHeaderPnlBinding.bind needs this view to be a LinearLayout that contains all 26
      // of its TextViews. Otherwise it throws, and this method never reaches the ScrollView
      // lookup.
      FlOverviewHeaderPnlBinding binding_overviewInfoPnl = FlOverviewHeaderPnlBinding.bind(overviewInfoPnl);

      id = R.id.overviewScrollView;
      ScrollView overviewScrollView = rootView.findViewById(id);
      if (overviewScrollView == null) {
        break missingId;
      }

      return new FlOverviewTabBinding((CoordinatorLayout) rootView, binding_additionalInfoPnl,
          binding_overviewInfoPnl, overviewScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
