/*
 * Binds the equipment warranty panel layout, exposing sixteen text views as final fields on an
 * instance built around a LinearLayout root. inflate inflates
 * R.layout.equipment_overview_warranty_info_pnl and passes the root to bind, which resolves each
 * id in field order. A missing id stops bind at the first failure and raises NullPointerException
 * with the resource name. The tab binding in this package calls bind on the view with the
 * warrantyInfoPnl id, so any failure here also stops that tab's binding.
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
 * Holds the views of one warranty panel; instances come only from inflate or bind, and the stored
 * references never change afterward.
 */
public final class EquipmentOverviewWarrantyInfoPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four lbl fields are TextViews found by the ids of the same names anywhere under the root.
   */
  @NonNull
  public final TextView lblCompanyCode;

  @NonNull
  public final TextView lblCurCustomer;

  @NonNull
  public final TextView lblCusWarrantyType;

  @NonNull
  public final TextView lblWarranty;

  /**
   * The twelve txt fields are TextViews found by the ids of the same names; Cus and Ven prefixes
   * separate two parallel groups of six and five fields plus txtCompanyCode.
   */
  @NonNull
  public final TextView txtCompanyCode;

  @NonNull
  public final TextView txtCurCustomer;

  @NonNull
  public final TextView txtCusMasterWarranty;

  @NonNull
  public final TextView txtCusWarrantyEnd;

  @NonNull
  public final TextView txtCusWarrantyStartDate;

  @NonNull
  public final TextView txtCusWarrantyStatus;

  @NonNull
  public final TextView txtCusWarrantyType;

  @NonNull
  public final TextView txtVenMasterWarranty;

  @NonNull
  public final TextView txtVenWarrantyEndDate;

  @NonNull
  public final TextView txtVenWarrantyStartDate;

  @NonNull
  public final TextView txtVenWarrantyStatus;

  @NonNull
  public final TextView txtVenWarrantyType;

  /**
   * Private; bind is the only caller and supplies the views in the same order as the fields.
   */
  private EquipmentOverviewWarrantyInfoPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCompanyCode, @NonNull TextView lblCurCustomer,
      @NonNull TextView lblCusWarrantyType, @NonNull TextView lblWarranty,
      @NonNull TextView txtCompanyCode, @NonNull TextView txtCurCustomer,
      @NonNull TextView txtCusMasterWarranty, @NonNull TextView txtCusWarrantyEnd,
      @NonNull TextView txtCusWarrantyStartDate, @NonNull TextView txtCusWarrantyStatus,
      @NonNull TextView txtCusWarrantyType, @NonNull TextView txtVenMasterWarranty,
      @NonNull TextView txtVenWarrantyEndDate, @NonNull TextView txtVenWarrantyStartDate,
      @NonNull TextView txtVenWarrantyStatus, @NonNull TextView txtVenWarrantyType) {
    this.rootView = rootView;
    this.lblCompanyCode = lblCompanyCode;
    this.lblCurCustomer = lblCurCustomer;
    this.lblCusWarrantyType = lblCusWarrantyType;
    this.lblWarranty = lblWarranty;
    this.txtCompanyCode = txtCompanyCode;
    this.txtCurCustomer = txtCurCustomer;
    this.txtCusMasterWarranty = txtCusMasterWarranty;
    this.txtCusWarrantyEnd = txtCusWarrantyEnd;
    this.txtCusWarrantyStartDate = txtCusWarrantyStartDate;
    this.txtCusWarrantyStatus = txtCusWarrantyStatus;
    this.txtCusWarrantyType = txtCusWarrantyType;
    this.txtVenMasterWarranty = txtVenMasterWarranty;
    this.txtVenWarrantyEndDate = txtVenWarrantyEndDate;
    this.txtVenWarrantyStartDate = txtVenWarrantyStartDate;
    this.txtVenWarrantyStatus = txtVenWarrantyStatus;
    this.txtVenWarrantyType = txtVenWarrantyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentOverviewWarrantyInfoPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentOverviewWarrantyInfoPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params for the root can be created; attachToRoot stays
    // false so the layout's own root is returned and bind receives it.
    View root = inflater.inflate(R.layout.equipment_overview_warranty_info_pnl, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentOverviewWarrantyInfoPnlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so when a view is missing, for example
    // txtCusWarrantyEnd, id still equals R.id.txtCusWarrantyEnd when control leaves the block.
    missingId: {
      id = R.id.lblCompanyCode;
      // findViewById matches the root itself as well as its descendants and returns the first view
      // with the id.
      TextView lblCompanyCode = rootView.findViewById(id);
      if (lblCompanyCode == null) {
        break missingId;
      }

      id = R.id.lblCurCustomer;
      TextView lblCurCustomer = rootView.findViewById(id);
      if (lblCurCustomer == null) {
        break missingId;
      }

      id = R.id.lblCusWarrantyType;
      TextView lblCusWarrantyType = rootView.findViewById(id);
      if (lblCusWarrantyType == null) {
        break missingId;
      }

      id = R.id.lblWarranty;
      TextView lblWarranty = rootView.findViewById(id);
      if (lblWarranty == null) {
        break missingId;
      }

      id = R.id.txtCompanyCode;
      TextView txtCompanyCode = rootView.findViewById(id);
      if (txtCompanyCode == null) {
        break missingId;
      }

      id = R.id.txtCurCustomer;
      TextView txtCurCustomer = rootView.findViewById(id);
      if (txtCurCustomer == null) {
        break missingId;
      }

      id = R.id.txtCusMasterWarranty;
      TextView txtCusMasterWarranty = rootView.findViewById(id);
      if (txtCusMasterWarranty == null) {
        break missingId;
      }

      id = R.id.txtCusWarrantyEnd;
      TextView txtCusWarrantyEnd = rootView.findViewById(id);
      if (txtCusWarrantyEnd == null) {
        break missingId;
      }

      id = R.id.txtCusWarrantyStartDate;
      TextView txtCusWarrantyStartDate = rootView.findViewById(id);
      if (txtCusWarrantyStartDate == null) {
        break missingId;
      }

      id = R.id.txtCusWarrantyStatus;
      TextView txtCusWarrantyStatus = rootView.findViewById(id);
      if (txtCusWarrantyStatus == null) {
        break missingId;
      }

      id = R.id.txtCusWarrantyType;
      TextView txtCusWarrantyType = rootView.findViewById(id);
      if (txtCusWarrantyType == null) {
        break missingId;
      }

      id = R.id.txtVenMasterWarranty;
      TextView txtVenMasterWarranty = rootView.findViewById(id);
      if (txtVenMasterWarranty == null) {
        break missingId;
      }

      id = R.id.txtVenWarrantyEndDate;
      TextView txtVenWarrantyEndDate = rootView.findViewById(id);
      if (txtVenWarrantyEndDate == null) {
        break missingId;
      }

      id = R.id.txtVenWarrantyStartDate;
      TextView txtVenWarrantyStartDate = rootView.findViewById(id);
      if (txtVenWarrantyStartDate == null) {
        break missingId;
      }

      id = R.id.txtVenWarrantyStatus;
      TextView txtVenWarrantyStatus = rootView.findViewById(id);
      if (txtVenWarrantyStatus == null) {
        break missingId;
      }

      id = R.id.txtVenWarrantyType;
      TextView txtVenWarrantyType = rootView.findViewById(id);
      if (txtVenWarrantyType == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new EquipmentOverviewWarrantyInfoPnlBinding((LinearLayout) rootView, lblCompanyCode,
          lblCurCustomer, lblCusWarrantyType, lblWarranty, txtCompanyCode, txtCurCustomer,
          txtCusMasterWarranty, txtCusWarrantyEnd, txtCusWarrantyStartDate, txtCusWarrantyStatus,
          txtCusWarrantyType, txtVenMasterWarranty, txtVenWarrantyEndDate, txtVenWarrantyStartDate,
          txtVenWarrantyStatus, txtVenWarrantyType);
    }
    // Converts the integer id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
