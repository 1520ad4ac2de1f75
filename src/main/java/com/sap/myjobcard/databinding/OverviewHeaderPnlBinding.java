/*
 * Holds direct references to the eighteen TextViews of the overview_header_pnl layout, nine lbl
 * views and nine txt views under a LinearLayout root, so callers can use them without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id in a fixed order and creates an instance only when all of them are found. A
 * missing view ends binding with a NullPointerException that names its id, so no field of a built
 * instance is ever null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Every public field is final and set once, and only bind calls the private constructor, so every
 * instance comes from a lookup in which every view was found.
 */
public final class OverviewHeaderPnlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it is given to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblMaintenancePlanningPlant;

  @NonNull
  public final TextView lblMaintenanceactivitytype;

  @NonNull
  public final TextView lblMobileObjectStatus;

  @NonNull
  public final TextView lblNotificationNo;

  @NonNull
  public final TextView lblOrderType;

  @NonNull
  public final TextView lblOrdercategory;

  @NonNull
  public final TextView lblPlant;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMaintPlant;

  @NonNull
  public final TextView txtMaintenanceactivitytype;

  @NonNull
  public final TextView txtNotificationNo;

  @NonNull
  public final TextView txtOrderCategory;

  @NonNull
  public final TextView txtOrderType;

  @NonNull
  public final TextView txtPlant;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtWorkOrderStatus;

  /**
   * Only stores references and makes no null checks of its own; it depends on bind having found
   * every view first.
   */
  private OverviewHeaderPnlBinding(@NonNull LinearLayout rootView, @NonNull TextView lblDescription,
      @NonNull TextView lblMaintenancePlanningPlant, @NonNull TextView lblMaintenanceactivitytype,
      @NonNull TextView lblMobileObjectStatus, @NonNull TextView lblNotificationNo,
      @NonNull TextView lblOrderType, @NonNull TextView lblOrdercategory,
      @NonNull TextView lblPlant, @NonNull TextView lblStartDate, @NonNull TextView txtDescription,
      @NonNull TextView txtMaintPlant, @NonNull TextView txtMaintenanceactivitytype,
      @NonNull TextView txtNotificationNo, @NonNull TextView txtOrderCategory,
      @NonNull TextView txtOrderType, @NonNull TextView txtPlant, @NonNull TextView txtStartDate,
      @NonNull TextView txtWorkOrderStatus) {
    this.rootView = rootView;
    this.lblDescription = lblDescription;
    this.lblMaintenancePlanningPlant = lblMaintenancePlanningPlant;
    this.lblMaintenanceactivitytype = lblMaintenanceactivitytype;
    this.lblMobileObjectStatus = lblMobileObjectStatus;
    this.lblNotificationNo = lblNotificationNo;
    this.lblOrderType = lblOrderType;
    this.lblOrdercategory = lblOrdercategory;
    this.lblPlant = lblPlant;
    this.lblStartDate = lblStartDate;
    this.txtDescription = txtDescription;
    this.txtMaintPlant = txtMaintPlant;
    this.txtMaintenanceactivitytype = txtMaintenanceactivitytype;
    this.txtNotificationNo = txtNotificationNo;
    this.txtOrderCategory = txtOrderCategory;
    this.txtOrderType = txtOrderType;
    this.txtPlant = txtPlant;
    this.txtStartDate = txtStartDate;
    this.txtWorkOrderStatus = txtWorkOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static OverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.overview_header_pnl, parent, false);
    // With attachToParent true, parent must be non-null; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one built by inflate; findViewById
   * also checks rootView itself and takes the first match when an id repeats.
   */
  @NonNull
  public static OverviewHeaderPnlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, labels before values, so when several views are missing the
      // error names the earliest one: if lblPlant and txtPlant are both absent, the message names
      // lblPlant.
      id = R.id.lblDescription;
      TextView lblDescription = rootView.findViewById(id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblMaintenancePlanningPlant;
      TextView lblMaintenancePlanningPlant = rootView.findViewById(id);
      if (lblMaintenancePlanningPlant == null) {
        break missingId;
      }

      id = R.id.lblMaintenanceactivitytype;
      TextView lblMaintenanceactivitytype = rootView.findViewById(id);
      if (lblMaintenanceactivitytype == null) {
        break missingId;
      }

      id = R.id.lblMobileObjectStatus;
      TextView lblMobileObjectStatus = rootView.findViewById(id);
      if (lblMobileObjectStatus == null) {
        break missingId;
      }

      id = R.id.lblNotificationNo;
      TextView lblNotificationNo = rootView.findViewById(id);
      if (lblNotificationNo == null) {
        break missingId;
      }

      id = R.id.lblOrderType;
      TextView lblOrderType = rootView.findViewById(id);
      if (lblOrderType == null) {
        break missingId;
      }

      id = R.id.lblOrdercategory;
      TextView lblOrdercategory = rootView.findViewById(id);
      if (lblOrdercategory == null) {
        break missingId;
      }

      id = R.id.lblPlant;
      TextView lblPlant = rootView.findViewById(id);
      if (lblPlant == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = rootView.findViewById(id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMaintPlant;
      TextView txtMaintPlant = rootView.findViewById(id);
      if (txtMaintPlant == null) {
        break missingId;
      }

      id = R.id.txtMaintenanceactivitytype;
      TextView txtMaintenanceactivitytype = rootView.findViewById(id);
      if (txtMaintenanceactivitytype == null) {
        break missingId;
      }

      id = R.id.txtNotificationNo;
      TextView txtNotificationNo = rootView.findViewById(id);
      if (txtNotificationNo == null) {
        break missingId;
      }

      id = R.id.txtOrderCategory;
      TextView txtOrderCategory = rootView.findViewById(id);
      if (txtOrderCategory == null) {
        break missingId;
      }

      id = R.id.txtOrderType;
      TextView txtOrderType = rootView.findViewById(id);
      if (txtOrderType == null) {
        break missingId;
      }

      id = R.id.txtPlant;
      TextView txtPlant = rootView.findViewById(id);
      if (txtPlant == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = rootView.findViewById(id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtWorkOrderStatus;
      TextView txtWorkOrderStatus = rootView.findViewById(id);
      if (txtWorkOrderStatus == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so the LinearLayout cast is the last
      // check made.
      return new OverviewHeaderPnlBinding((LinearLayout) rootView, lblDescription,
          lblMaintenancePlanningPlant, lblMaintenanceactivitytype, lblMobileObjectStatus,
          lblNotificationNo, lblOrderType, lblOrdercategory, lblPlant, lblStartDate,
          txtDescription, txtMaintPlant, txtMaintenanceactivitytype, txtNotificationNo,
          txtOrderCategory, txtOrderType, txtPlant, txtStartDate, txtWorkOrderStatus);
    }
    // id still holds the value assigned just before the break, which is the missing view's id;
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // If lblDescription is present and lblMaintenancePlanningPlant is absent, the message ends
    // with the second view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
