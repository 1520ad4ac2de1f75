/*
 * Wraps the inflated notification overview tab layout, whose root is a CoordinatorLayout. It
 * exposes a scroll view, an optional notes floating action button and five panels, each held as
 * its own nested binding. Both inflate overloads end in bind, which finds each view under the root
 * by id. It stops at the first required view that is absent and throws a NullPointerException
 * naming it; otherwise it builds the binding through the private constructor. Every field is
 * final, so a binding is fixed once created.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class NotificationOverviewTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NotificationOverviewAdditionalPnlBinding additionalInfoPnl;

  @NonNull
  public final NotificationOverviewDatesPanelBinding datesInfoHeader;

  /**
   * bind looks this up without a null check, so it is null when the inflated layout has no view
   * with this id; check it before use.
   */
  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @NonNull
  public final NotificationOverviewMalfunctionPnlBinding locationInfoHeader;

  @NonNull
  public final NotificationOverviewMaterialPnlBinding materialInfoHeader;

  @NonNull
  public final NotificationOverviewHeaderPnlBinding overviewInfoPnl;

  @NonNull
  public final ScrollView overviewScrollView;

  private NotificationOverviewTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotificationOverviewAdditionalPnlBinding additionalInfoPnl,
      @NonNull NotificationOverviewDatesPanelBinding datesInfoHeader,
      @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull NotificationOverviewMalfunctionPnlBinding locationInfoHeader,
      @NonNull NotificationOverviewMaterialPnlBinding materialInfoHeader,
      @NonNull NotificationOverviewHeaderPnlBinding overviewInfoPnl,
      @NonNull ScrollView overviewScrollView) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.datesInfoHeader = datesInfoHeader;
    this.floatingButtonNotes = floatingButtonNotes;
    this.locationInfoHeader = locationInfoHeader;
    this.materialInfoHeader = materialInfoHeader;
    this.overviewInfoPnl = overviewInfoPnl;
    this.overviewScrollView = overviewScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOverviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_overview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOverviewTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each required lookup assigns id first, so a break out of this labeled block leaves id naming
    // exactly the missing view. For example, if datesInfoHeader is absent, id stays
    // R.id.datesInfoHeader and every later lookup is skipped.
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      // The found panel view is handed to its own binding class's bind, so the nested binding
      // exists before the next lookup runs.
      NotificationOverviewAdditionalPnlBinding binding_additionalInfoPnl = NotificationOverviewAdditionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.datesInfoHeader;
      View datesInfoHeader = rootView.findViewById(id);
      if (datesInfoHeader == null) {
        break missingId;
      }
      NotificationOverviewDatesPanelBinding binding_datesInfoHeader = NotificationOverviewDatesPanelBinding.bind(datesInfoHeader);

      // Optional view: it does not touch id and is never checked, so a missing notes button yields
      // a null field instead of an error.
      FloatingActionButton floatingButtonNotes = rootView.findViewById(R.id.floatingButton_notes);

      id = R.id.locationInfoHeader;
      View locationInfoHeader = rootView.findViewById(id);
      if (locationInfoHeader == null) {
        break missingId;
      }
      NotificationOverviewMalfunctionPnlBinding binding_locationInfoHeader = NotificationOverviewMalfunctionPnlBinding.bind(locationInfoHeader);

      id = R.id.materialInfoHeader;
      View materialInfoHeader = rootView.findViewById(id);
      if (materialInfoHeader == null) {
        break missingId;
      }
      NotificationOverviewMaterialPnlBinding binding_materialInfoHeader = NotificationOverviewMaterialPnlBinding.bind(materialInfoHeader);

      id = R.id.overviewInfoPnl;
      View overviewInfoPnl = rootView.findViewById(id);
      if (overviewInfoPnl == null) {
        break missingId;
      }
      NotificationOverviewHeaderPnlBinding binding_overviewInfoPnl = NotificationOverviewHeaderPnlBinding.bind(overviewInfoPnl);

      id = R.id.overviewScrollView;
      ScrollView overviewScrollView = rootView.findViewById(id);
      if (overviewScrollView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws ClassCastException
      // here even after every lookup succeeded.
      return new NotificationOverviewTabBinding((CoordinatorLayout) rootView,
          binding_additionalInfoPnl, binding_datesInfoHeader, floatingButtonNotes,
          binding_locationInfoHeader, binding_materialInfoHeader, binding_overviewInfoPnl,
          overviewScrollView);
    }
    // Reached only through a break; the integer id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
