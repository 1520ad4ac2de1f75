/*
 * Binds the view tree of the overview_cust_pnl layout to one object, so callers reach each of its
 * child views through a typed final field instead of looking ids up themselves. Both inflate
 * methods build the layout and then call bind, and bind is the only place a new instance is
 * created. bind finds every required id under the given root, stops at the first lookup that
 * returns null, and otherwise passes all the views to the private constructor, which only stores
 * them. The resulting object holds references only, so any text or click listeners must be set by
 * the caller on the exposed fields.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * The private constructor means every instance comes from bind, directly or through inflate, so
 * each public field has passed bind's null check before it is stored.
 */
public final class OverviewCustPnlBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; it is kept private and reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and set once in the constructor, so a binding keeps pointing at
   * the views it was created with even if the tree is changed later.
   */
  @NonNull
  public final LinearLayout customerInfo;

  @NonNull
  public final TextView lblCustAdd;

  @NonNull
  public final TextView lblCustContact;

  @NonNull
  public final TextView lblCustName;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblInspLotNo;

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
  public final TextView lblPriority;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final LinearLayout overviewInfo;

  /**
   * Only the reference is held here; no click handling is attached to either ImageButton by this
   * class.
   */
  @NonNull
  public final ImageButton readAddress;

  @NonNull
  public final ImageButton readWODesc;

  @NonNull
  public final TextView txtCustAdd;

  @NonNull
  public final TextView txtCustContact;

  @NonNull
  public final TextView txtCustName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInspLotNo;

  @NonNull
  public final TextView txtInspLotNotext;

  @NonNull
  public final TextView txtMaintPlant;

  @NonNull
  public final TextView txtMaintenanceactivitytype;

  @NonNull
  public final TextView txtNotificationNo;

  @NonNull
  public final TextView txtNotificationNotext;

  @NonNull
  public final TextView txtOrderCategory;

  @NonNull
  public final TextView txtOrderType;

  @NonNull
  public final TextView txtPlant;

  @NonNull
  public final TextView txtPriority;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtWorkOrderStatus;

  @NonNull
  public final TextView txtWorkOrderUserStatus;

  /**
   * Stores its arguments without checking them; the non-null guarantee comes entirely from bind.
   */
  private OverviewCustPnlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customerInfo, @NonNull TextView lblCustAdd,
      @NonNull TextView lblCustContact, @NonNull TextView lblCustName,
      @NonNull TextView lblDescription, @NonNull TextView lblInspLotNo,
      @NonNull TextView lblMaintenancePlanningPlant, @NonNull TextView lblMaintenanceactivitytype,
      @NonNull TextView lblMobileObjectStatus, @NonNull TextView lblNotificationNo,
      @NonNull TextView lblOrderType, @NonNull TextView lblOrdercategory,
      @NonNull TextView lblPlant, @NonNull TextView lblPriority, @NonNull TextView lblStartDate,
      @NonNull LinearLayout overviewInfo, @NonNull ImageButton readAddress,
      @NonNull ImageButton readWODesc, @NonNull TextView txtCustAdd,
      @NonNull TextView txtCustContact, @NonNull TextView txtCustName,
      @NonNull TextView txtDescription, @NonNull TextView txtInspLotNo,
      @NonNull TextView txtInspLotNotext, @NonNull TextView txtMaintPlant,
      @NonNull TextView txtMaintenanceactivitytype, @NonNull TextView txtNotificationNo,
      @NonNull TextView txtNotificationNotext, @NonNull TextView txtOrderCategory,
      @NonNull TextView txtOrderType, @NonNull TextView txtPlant, @NonNull TextView txtPriority,
      @NonNull TextView txtStartDate, @NonNull TextView txtWorkOrderStatus,
      @NonNull TextView txtWorkOrderUserStatus) {
    // Most parameters share the type TextView, so swapping two arguments in bind's constructor
    // call would still compile and would silently store the wrong view in a field; the order here
    // must match that call.
    this.rootView = rootView;
    this.customerInfo = customerInfo;
    this.lblCustAdd = lblCustAdd;
    this.lblCustContact = lblCustContact;
    this.lblCustName = lblCustName;
    this.lblDescription = lblDescription;
    this.lblInspLotNo = lblInspLotNo;
    this.lblMaintenancePlanningPlant = lblMaintenancePlanningPlant;
    this.lblMaintenanceactivitytype = lblMaintenanceactivitytype;
    this.lblMobileObjectStatus = lblMobileObjectStatus;
    this.lblNotificationNo = lblNotificationNo;
    this.lblOrderType = lblOrderType;
    this.lblOrdercategory = lblOrdercategory;
    this.lblPlant = lblPlant;
    this.lblPriority = lblPriority;
    this.lblStartDate = lblStartDate;
    this.overviewInfo = overviewInfo;
    this.readAddress = readAddress;
    this.readWODesc = readWODesc;
    this.txtCustAdd = txtCustAdd;
    this.txtCustContact = txtCustContact;
    this.txtCustName = txtCustName;
    this.txtDescription = txtDescription;
    this.txtInspLotNo = txtInspLotNo;
    this.txtInspLotNotext = txtInspLotNotext;
    this.txtMaintPlant = txtMaintPlant;
    this.txtMaintenanceactivitytype = txtMaintenanceactivitytype;
    this.txtNotificationNo = txtNotificationNo;
    this.txtNotificationNotext = txtNotificationNotext;
    this.txtOrderCategory = txtOrderCategory;
    this.txtOrderType = txtOrderType;
    this.txtPlant = txtPlant;
    this.txtPriority = txtPriority;
    this.txtStartDate = txtStartDate;
    this.txtWorkOrderStatus = txtWorkOrderStatus;
    this.txtWorkOrderUserStatus = txtWorkOrderUserStatus;
  }

  /**
   * Returns the root handed to bind, which after inflate is the top view of the layout, for
   * example to pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static OverviewCustPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Flow is inflate, optionally add to parent, then bind; an exception from bind is thrown only
   * after the view has already been added.
   */
  @NonNull
  public static OverviewCustPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from the parent while leaving the adding to the next step.
    View root = inflater.inflate(R.layout.overview_cust_pnl, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids below, not only on one produced by inflate;
   * the root itself must also be a LinearLayout for the final cast.
   */
  @NonNull
  public static OverviewCustPnlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    // Locals declared in this block are visible only inside it, and the return at its end leaves
    // the method, so code after the block runs only after a break.
    missingId: {
      // Lookups run in a fixed order, so only the first missing id is reported: if both lblCustAdd
      // and txtPlant were absent, the message would name lblCustAdd, and txtPlant would show up
      // only after that one is added.
      id = R.id.customerInfo;
      LinearLayout customerInfo = rootView.findViewById(id);
      if (customerInfo == null) {
        break missingId;
      }

      id = R.id.lblCustAdd;
      TextView lblCustAdd = rootView.findViewById(id);
      if (lblCustAdd == null) {
        break missingId;
      }

      id = R.id.lblCustContact;
      TextView lblCustContact = rootView.findViewById(id);
      if (lblCustContact == null) {
        break missingId;
      }

      id = R.id.lblCustName;
      TextView lblCustName = rootView.findViewById(id);
      if (lblCustName == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = rootView.findViewById(id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblInspLotNo;
      TextView lblInspLotNo = rootView.findViewById(id);
      if (lblInspLotNo == null) {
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

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = rootView.findViewById(id);
      if (lblStartDate == null) {
        break missingId;
      }

      // findViewById returns its generic type, so a view with this id that is not a LinearLayout
      // fails with ClassCastException at this assignment instead of taking the missing-view path.
      id = R.id.overviewInfo;
      LinearLayout overviewInfo = rootView.findViewById(id);
      if (overviewInfo == null) {
        break missingId;
      }

      // The same rule holds for the two ImageButton lookups: the id must be found and must also
      // belong to an ImageButton.
      id = R.id.readAddress;
      ImageButton readAddress = rootView.findViewById(id);
      if (readAddress == null) {
        break missingId;
      }

      id = R.id.readWODesc;
      ImageButton readWODesc = rootView.findViewById(id);
      if (readWODesc == null) {
        break missingId;
      }

      id = R.id.txtCustAdd;
      TextView txtCustAdd = rootView.findViewById(id);
      if (txtCustAdd == null) {
        break missingId;
      }

      id = R.id.txtCustContact;
      TextView txtCustContact = rootView.findViewById(id);
      if (txtCustContact == null) {
        break missingId;
      }

      id = R.id.txtCustName;
      TextView txtCustName = rootView.findViewById(id);
      if (txtCustName == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInspLotNo;
      TextView txtInspLotNo = rootView.findViewById(id);
      if (txtInspLotNo == null) {
        break missingId;
      }

      id = R.id.txtInspLotNotext;
      TextView txtInspLotNotext = rootView.findViewById(id);
      if (txtInspLotNotext == null) {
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

      id = R.id.txtNotificationNotext;
      TextView txtNotificationNotext = rootView.findViewById(id);
      if (txtNotificationNotext == null) {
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

      id = R.id.txtPriority;
      TextView txtPriority = rootView.findViewById(id);
      if (txtPriority == null) {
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

      id = R.id.txtWorkOrderUserStatus;
      TextView txtWorkOrderUserStatus = rootView.findViewById(id);
      if (txtWorkOrderUserStatus == null) {
        break missingId;
      }

      // The cast of rootView is reached only after every lookup succeeded; a root that is not a
      // LinearLayout throws ClassCastException here even though all child ids were found.
      return new OverviewCustPnlBinding((LinearLayout) rootView, customerInfo, lblCustAdd,
          lblCustContact, lblCustName, lblDescription, lblInspLotNo, lblMaintenancePlanningPlant,
          lblMaintenanceactivitytype, lblMobileObjectStatus, lblNotificationNo, lblOrderType,
          lblOrdercategory, lblPlant, lblPriority, lblStartDate, overviewInfo, readAddress,
          readWODesc, txtCustAdd, txtCustContact, txtCustName, txtDescription, txtInspLotNo,
          txtInspLotNotext, txtMaintPlant, txtMaintenanceactivitytype, txtNotificationNo,
          txtNotificationNotext, txtOrderCategory, txtOrderType, txtPlant, txtPriority, txtStartDate,
          txtWorkOrderStatus, txtWorkOrderUserStatus);
    }
    // At this point id still holds the value set just before the failed lookup, and
    // getResourceName turns it into the package:type/entry form, for example one ending in
    // id/lblCustAdd.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message reads "Missing required view with ID: "
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
