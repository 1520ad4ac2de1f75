/*
 * Wraps an inflated overview tab that contains a scroll view, a required header panel and two
 * optional detail panels. bind looks up each child by ID and, for the panels, hands the found
 * subview to that panel's own binding class, so one call builds the whole nested set of bindings.
 * The two detail panels are bound with OnlineNotificationOtherDetailsPanelBinding, so each one,
 * when present, must itself contain all of that class's required views.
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

public final class OnlineNotificationOverviewTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the tree has no view with this ID; callers must check before using it. When the view
   * is present, every child required by OnlineNotificationOtherDetailsPanelBinding must also be
   * present.
   */
  @Nullable
  public final OnlineNotificationOtherDetailsPanelBinding materialInfoHeader;

  @Nullable
  public final OnlineNotificationOtherDetailsPanelBinding otherInfoHeader;

  /**
   * Always bound, because a missing overviewInfoPnl stops bind with an exception.
   */
  @NonNull
  public final NotificationOverviewHeaderPnlBinding overviewInfoPnl;

  @NonNull
  public final ScrollView overviewScrollView;

  private OnlineNotificationOverviewTabBinding(@NonNull CoordinatorLayout rootView,
      @Nullable OnlineNotificationOtherDetailsPanelBinding materialInfoHeader,
      @Nullable OnlineNotificationOtherDetailsPanelBinding otherInfoHeader,
      @NonNull NotificationOverviewHeaderPnlBinding overviewInfoPnl,
      @NonNull ScrollView overviewScrollView) {
    this.rootView = rootView;
    this.materialInfoHeader = materialInfoHeader;
    this.otherInfoHeader = otherInfoHeader;
    this.overviewInfoPnl = overviewInfoPnl;
    this.overviewScrollView = overviewScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineNotificationOverviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineNotificationOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_notification_overview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineNotificationOverviewTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The two optional lookups also assign id, but they never break out, and id is set again
      // before each required lookup, so the error message always names a required view.
      id = R.id.materialInfoHeader;
      View materialInfoHeader = rootView.findViewById(id);
      OnlineNotificationOtherDetailsPanelBinding bindingMaterialInfoHeader;
      if (materialInfoHeader != null) {
        // A header that is present but lacks one of its own children makes this nested bind throw,
        // and that message names the inner child's ID rather than materialInfoHeader. The header
        // must also be a LinearLayout for the nested cast to succeed.
        bindingMaterialInfoHeader = OnlineNotificationOtherDetailsPanelBinding.bind(materialInfoHeader);
      } else {
        bindingMaterialInfoHeader = null;
      }

      id = R.id.otherInfoHeader;
      View otherInfoHeader = rootView.findViewById(id);
      OnlineNotificationOtherDetailsPanelBinding bindingOtherInfoHeader;
      if (otherInfoHeader != null) {
        bindingOtherInfoHeader = OnlineNotificationOtherDetailsPanelBinding.bind(otherInfoHeader);
      } else {
        bindingOtherInfoHeader = null;
      }

      id = R.id.overviewInfoPnl;
      View overviewInfoPnl = rootView.findViewById(id);
      if (overviewInfoPnl == null) {
        break missingId;
      }
      // Binding happens right after the null check, so a fault inside this panel is reported
      // before overviewScrollView is even looked up.
      NotificationOverviewHeaderPnlBinding bindingOverviewInfoPnl = NotificationOverviewHeaderPnlBinding.bind(overviewInfoPnl);

      id = R.id.overviewScrollView;
      ScrollView overviewScrollView = rootView.findViewById(id);
      if (overviewScrollView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws a ClassCastException.
      return new OnlineNotificationOverviewTabBinding((CoordinatorLayout) rootView,
          bindingMaterialInfoHeader, bindingOtherInfoHeader, bindingOverviewInfoPnl,
          overviewScrollView);
    }
    // Only overviewInfoPnl or overviewScrollView can be named here, since only those two lookups
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
