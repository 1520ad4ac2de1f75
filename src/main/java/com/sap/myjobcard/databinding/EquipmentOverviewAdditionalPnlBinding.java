/*
 * Maps one inflated layout onto typed fields, so callers reach its 40 TextViews without repeated
 * lookups. Callers either use an inflate overload, which creates the layout and passes its root to
 * bind, or call bind on a view tree that already exists. bind looks up every required id in a
 * fixed order. If any id is absent, it throws an exception naming the first absent one; otherwise
 * it builds one instance whose fields never change afterwards. getRoot then returns the same root
 * view that bind received.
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
 * Each field is final and is assigned once, in the private constructor. Because bind is the only
 * place that calls that constructor, every instance that exists has all 41 references non-null.
 */
public final class EquipmentOverviewAdditionalPnlBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It holds the exact view passed to bind, cast to LinearLayout, so a
   * root of any other view type fails with ClassCastException at construction time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first 20 public fields are the lbl views. Each has a txt counterpart with the same suffix
   * (for example lblWeight and txtWeight), but nothing in this class links the two members of a
   * pair.
   */
  @NonNull
  public final TextView lblAddNumber;

  @NonNull
  public final TextView lblCompanyCode;

  @NonNull
  public final TextView lblConstructMth;

  @NonNull
  public final TextView lblConstructYear;

  @NonNull
  public final TextView lblCurCustomer;

  @NonNull
  public final TextView lblDrawingno;

  @NonNull
  public final TextView lblEquipmentABCIndicator;

  @NonNull
  public final TextView lblEquipmentBusinessArea;

  @NonNull
  public final TextView lblEquipmentCostCenter;

  @NonNull
  public final TextView lblEquipmentMaintPlant;

  @NonNull
  public final TextView lblEquipmentObjectType;

  @NonNull
  public final TextView lblEquipmentStorLocation;

  @NonNull
  public final TextView lblEquipmentVendor;

  @NonNull
  public final TextView lblMaintenancePlan;

  @NonNull
  public final TextView lblPosition;

  @NonNull
  public final TextView lblSizeDimens;

  @NonNull
  public final TextView lblStockBatch;

  @NonNull
  public final TextView lblStockType;

  @NonNull
  public final TextView lblUnitofWeight;

  @NonNull
  public final TextView lblWeight;

  /**
   * The txt views, in the same suffix order as the lbl group. bind looks them up only after all 20
   * lbl views have been found.
   */
  @NonNull
  public final TextView txtAddNumber;

  @NonNull
  public final TextView txtCompanyCode;

  @NonNull
  public final TextView txtConstructMth;

  @NonNull
  public final TextView txtConstructYear;

  @NonNull
  public final TextView txtCurCustomer;

  @NonNull
  public final TextView txtDrawingno;

  @NonNull
  public final TextView txtEquipmentABCIndicator;

  @NonNull
  public final TextView txtEquipmentBusinessArea;

  @NonNull
  public final TextView txtEquipmentCostCenter;

  @NonNull
  public final TextView txtEquipmentMaintPlant;

  @NonNull
  public final TextView txtEquipmentObjectType;

  @NonNull
  public final TextView txtEquipmentStorLocation;

  @NonNull
  public final TextView txtEquipmentVendor;

  @NonNull
  public final TextView txtMaintenancePlan;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtSizeDimens;

  @NonNull
  public final TextView txtStockBatch;

  @NonNull
  public final TextView txtStockType;

  @NonNull
  public final TextView txtUnitofWeight;

  @NonNull
  public final TextView txtWeight;

  /**
   * Private, so instances come only from bind. All parameters share the type TextView, so swapping
   * two arguments at the call in bind still compiles but silently stores the wrong view in a
   * field. The argument order there must match this parameter list exactly.
   */
  private EquipmentOverviewAdditionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblAddNumber, @NonNull TextView lblCompanyCode,
      @NonNull TextView lblConstructMth, @NonNull TextView lblConstructYear,
      @NonNull TextView lblCurCustomer, @NonNull TextView lblDrawingno,
      @NonNull TextView lblEquipmentABCIndicator, @NonNull TextView lblEquipmentBusinessArea,
      @NonNull TextView lblEquipmentCostCenter, @NonNull TextView lblEquipmentMaintPlant,
      @NonNull TextView lblEquipmentObjectType, @NonNull TextView lblEquipmentStorLocation,
      @NonNull TextView lblEquipmentVendor, @NonNull TextView lblMaintenancePlan,
      @NonNull TextView lblPosition, @NonNull TextView lblSizeDimens,
      @NonNull TextView lblStockBatch, @NonNull TextView lblStockType,
      @NonNull TextView lblUnitofWeight, @NonNull TextView lblWeight, @NonNull TextView txtAddNumber,
      @NonNull TextView txtCompanyCode, @NonNull TextView txtConstructMth,
      @NonNull TextView txtConstructYear, @NonNull TextView txtCurCustomer,
      @NonNull TextView txtDrawingno, @NonNull TextView txtEquipmentABCIndicator,
      @NonNull TextView txtEquipmentBusinessArea, @NonNull TextView txtEquipmentCostCenter,
      @NonNull TextView txtEquipmentMaintPlant, @NonNull TextView txtEquipmentObjectType,
      @NonNull TextView txtEquipmentStorLocation, @NonNull TextView txtEquipmentVendor,
      @NonNull TextView txtMaintenancePlan, @NonNull TextView txtPosition,
      @NonNull TextView txtSizeDimens, @NonNull TextView txtStockBatch,
      @NonNull TextView txtStockType, @NonNull TextView txtUnitofWeight,
      @NonNull TextView txtWeight) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from the null tests
    // bind runs before it calls this constructor.
    this.rootView = rootView;
    this.lblAddNumber = lblAddNumber;
    this.lblCompanyCode = lblCompanyCode;
    this.lblConstructMth = lblConstructMth;
    this.lblConstructYear = lblConstructYear;
    this.lblCurCustomer = lblCurCustomer;
    this.lblDrawingno = lblDrawingno;
    this.lblEquipmentABCIndicator = lblEquipmentABCIndicator;
    this.lblEquipmentBusinessArea = lblEquipmentBusinessArea;
    this.lblEquipmentCostCenter = lblEquipmentCostCenter;
    this.lblEquipmentMaintPlant = lblEquipmentMaintPlant;
    this.lblEquipmentObjectType = lblEquipmentObjectType;
    this.lblEquipmentStorLocation = lblEquipmentStorLocation;
    this.lblEquipmentVendor = lblEquipmentVendor;
    this.lblMaintenancePlan = lblMaintenancePlan;
    this.lblPosition = lblPosition;
    this.lblSizeDimens = lblSizeDimens;
    this.lblStockBatch = lblStockBatch;
    this.lblStockType = lblStockType;
    this.lblUnitofWeight = lblUnitofWeight;
    this.lblWeight = lblWeight;
    this.txtAddNumber = txtAddNumber;
    this.txtCompanyCode = txtCompanyCode;
    this.txtConstructMth = txtConstructMth;
    this.txtConstructYear = txtConstructYear;
    this.txtCurCustomer = txtCurCustomer;
    this.txtDrawingno = txtDrawingno;
    this.txtEquipmentABCIndicator = txtEquipmentABCIndicator;
    this.txtEquipmentBusinessArea = txtEquipmentBusinessArea;
    this.txtEquipmentCostCenter = txtEquipmentCostCenter;
    this.txtEquipmentMaintPlant = txtEquipmentMaintPlant;
    this.txtEquipmentObjectType = txtEquipmentObjectType;
    this.txtEquipmentStorLocation = txtEquipmentStorLocation;
    this.txtEquipmentVendor = txtEquipmentVendor;
    this.txtMaintenancePlan = txtMaintenancePlan;
    this.txtPosition = txtPosition;
    this.txtSizeDimens = txtSizeDimens;
    this.txtStockBatch = txtStockBatch;
    this.txtStockType = txtStockType;
    this.txtUnitofWeight = txtUnitofWeight;
    this.txtWeight = txtWeight;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower return type LinearLayout, so callers can use
   * LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and no attaching. With no parent,
   * the inflater has nothing to build layout params from, so the root keeps the params it gets
   * without one.
   */
  @NonNull
  public static EquipmentOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout root itself rather than the parent. The parent is still passed so the root
    // receives layout params suited to that parent.
    View root = inflater.inflate(R.layout.equipment_overview_additional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView call, so the view lookups run on the tree that was just
    // inflated, whether or not it has been attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 40 ids, since findViewById searches the view and
   * its descendants. Construction still needs the view itself to be a LinearLayout. On success it
   * returns a new instance; it never returns null.
   */
  @NonNull
  public static EquipmentOverviewAdditionalPnlBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a break it still holds the id that failed, which is what
    // lets the code after the block report the missing view.
    int id;
    // A labeled block used as a single failure exit. Any break jumps straight to the error
    // reporting after the block, skipping every remaining lookup and the constructor call.
    missingId: {
      // Lookups run in a fixed order: the 20 lbl ids first, then the 20 txt ids. Only the first
      // missing id in that order is reported. For example, if both lblCompanyCode and txtWeight
      // are absent, the exception names lblCompanyCode and says nothing about txtWeight.
      id = R.id.lblAddNumber;
      TextView lblAddNumber = rootView.findViewById(id);
      if (lblAddNumber == null) {
        break missingId;
      }

      // Same pattern as above. Set id, look the view up, and leave the block if the result is
      // null. The found view stays in a local variable until the constructor call.
      id = R.id.lblCompanyCode;
      TextView lblCompanyCode = rootView.findViewById(id);
      if (lblCompanyCode == null) {
        break missingId;
      }

      id = R.id.lblConstructMth;
      TextView lblConstructMth = rootView.findViewById(id);
      if (lblConstructMth == null) {
        break missingId;
      }

      id = R.id.lblConstructYear;
      TextView lblConstructYear = rootView.findViewById(id);
      if (lblConstructYear == null) {
        break missingId;
      }

      id = R.id.lblCurCustomer;
      TextView lblCurCustomer = rootView.findViewById(id);
      if (lblCurCustomer == null) {
        break missingId;
      }

      id = R.id.lblDrawingno;
      TextView lblDrawingno = rootView.findViewById(id);
      if (lblDrawingno == null) {
        break missingId;
      }

      id = R.id.lblEquipmentABCIndicator;
      TextView lblEquipmentABCIndicator = rootView.findViewById(id);
      if (lblEquipmentABCIndicator == null) {
        break missingId;
      }

      id = R.id.lblEquipmentBusinessArea;
      TextView lblEquipmentBusinessArea = rootView.findViewById(id);
      if (lblEquipmentBusinessArea == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCostCenter;
      TextView lblEquipmentCostCenter = rootView.findViewById(id);
      if (lblEquipmentCostCenter == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMaintPlant;
      TextView lblEquipmentMaintPlant = rootView.findViewById(id);
      if (lblEquipmentMaintPlant == null) {
        break missingId;
      }

      id = R.id.lblEquipmentObjectType;
      TextView lblEquipmentObjectType = rootView.findViewById(id);
      if (lblEquipmentObjectType == null) {
        break missingId;
      }

      id = R.id.lblEquipmentStorLocation;
      TextView lblEquipmentStorLocation = rootView.findViewById(id);
      if (lblEquipmentStorLocation == null) {
        break missingId;
      }

      id = R.id.lblEquipmentVendor;
      TextView lblEquipmentVendor = rootView.findViewById(id);
      if (lblEquipmentVendor == null) {
        break missingId;
      }

      id = R.id.lblMaintenancePlan;
      TextView lblMaintenancePlan = rootView.findViewById(id);
      if (lblMaintenancePlan == null) {
        break missingId;
      }

      id = R.id.lblPosition;
      TextView lblPosition = rootView.findViewById(id);
      if (lblPosition == null) {
        break missingId;
      }

      id = R.id.lblSizeDimens;
      TextView lblSizeDimens = rootView.findViewById(id);
      if (lblSizeDimens == null) {
        break missingId;
      }

      id = R.id.lblStockBatch;
      TextView lblStockBatch = rootView.findViewById(id);
      if (lblStockBatch == null) {
        break missingId;
      }

      id = R.id.lblStockType;
      TextView lblStockType = rootView.findViewById(id);
      if (lblStockType == null) {
        break missingId;
      }

      id = R.id.lblUnitofWeight;
      TextView lblUnitofWeight = rootView.findViewById(id);
      if (lblUnitofWeight == null) {
        break missingId;
      }

      // Last lbl lookup. If this succeeds, all 20 label views are known to be present.
      id = R.id.lblWeight;
      TextView lblWeight = rootView.findViewById(id);
      if (lblWeight == null) {
        break missingId;
      }

      // The txt lookups start here, so a txt id can be reported as missing only when every lbl id
      // was found.
      id = R.id.txtAddNumber;
      TextView txtAddNumber = rootView.findViewById(id);
      if (txtAddNumber == null) {
        break missingId;
      }

      id = R.id.txtCompanyCode;
      TextView txtCompanyCode = rootView.findViewById(id);
      if (txtCompanyCode == null) {
        break missingId;
      }

      id = R.id.txtConstructMth;
      TextView txtConstructMth = rootView.findViewById(id);
      if (txtConstructMth == null) {
        break missingId;
      }

      id = R.id.txtConstructYear;
      TextView txtConstructYear = rootView.findViewById(id);
      if (txtConstructYear == null) {
        break missingId;
      }

      id = R.id.txtCurCustomer;
      TextView txtCurCustomer = rootView.findViewById(id);
      if (txtCurCustomer == null) {
        break missingId;
      }

      id = R.id.txtDrawingno;
      TextView txtDrawingno = rootView.findViewById(id);
      if (txtDrawingno == null) {
        break missingId;
      }

      id = R.id.txtEquipmentABCIndicator;
      TextView txtEquipmentABCIndicator = rootView.findViewById(id);
      if (txtEquipmentABCIndicator == null) {
        break missingId;
      }

      id = R.id.txtEquipmentBusinessArea;
      TextView txtEquipmentBusinessArea = rootView.findViewById(id);
      if (txtEquipmentBusinessArea == null) {
        break missingId;
      }

      id = R.id.txtEquipmentCostCenter;
      TextView txtEquipmentCostCenter = rootView.findViewById(id);
      if (txtEquipmentCostCenter == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMaintPlant;
      TextView txtEquipmentMaintPlant = rootView.findViewById(id);
      if (txtEquipmentMaintPlant == null) {
        break missingId;
      }

      id = R.id.txtEquipmentObjectType;
      TextView txtEquipmentObjectType = rootView.findViewById(id);
      if (txtEquipmentObjectType == null) {
        break missingId;
      }

      id = R.id.txtEquipmentStorLocation;
      TextView txtEquipmentStorLocation = rootView.findViewById(id);
      if (txtEquipmentStorLocation == null) {
        break missingId;
      }

      id = R.id.txtEquipmentVendor;
      TextView txtEquipmentVendor = rootView.findViewById(id);
      if (txtEquipmentVendor == null) {
        break missingId;
      }

      id = R.id.txtMaintenancePlan;
      TextView txtMaintenancePlan = rootView.findViewById(id);
      if (txtMaintenancePlan == null) {
        break missingId;
      }

      id = R.id.txtPosition;
      TextView txtPosition = rootView.findViewById(id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txtSizeDimens;
      TextView txtSizeDimens = rootView.findViewById(id);
      if (txtSizeDimens == null) {
        break missingId;
      }

      id = R.id.txtStockBatch;
      TextView txtStockBatch = rootView.findViewById(id);
      if (txtStockBatch == null) {
        break missingId;
      }

      id = R.id.txtStockType;
      TextView txtStockType = rootView.findViewById(id);
      if (txtStockType == null) {
        break missingId;
      }

      id = R.id.txtUnitofWeight;
      TextView txtUnitofWeight = rootView.findViewById(id);
      if (txtUnitofWeight == null) {
        break missingId;
      }

      // Final check. Passing it means all 40 lookups returned a view.
      id = R.id.txtWeight;
      TextView txtWeight = rootView.findViewById(id);
      if (txtWeight == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast is the only
      // other way bind can fail after all lookups succeed.
      return new EquipmentOverviewAdditionalPnlBinding((LinearLayout) rootView, lblAddNumber,
          lblCompanyCode, lblConstructMth, lblConstructYear, lblCurCustomer, lblDrawingno,
          lblEquipmentABCIndicator, lblEquipmentBusinessArea, lblEquipmentCostCenter,
          lblEquipmentMaintPlant, lblEquipmentObjectType, lblEquipmentStorLocation,
          lblEquipmentVendor, lblMaintenancePlan, lblPosition, lblSizeDimens, lblStockBatch,
          lblStockType, lblUnitofWeight, lblWeight, txtAddNumber, txtCompanyCode, txtConstructMth,
          txtConstructYear, txtCurCustomer, txtDrawingno, txtEquipmentABCIndicator,
          txtEquipmentBusinessArea, txtEquipmentCostCenter, txtEquipmentMaintPlant,
          txtEquipmentObjectType, txtEquipmentStorLocation, txtEquipmentVendor, txtMaintenancePlan,
          txtPosition, txtSizeDimens, txtStockBatch, txtStockType, txtUnitofWeight, txtWeight);
    }
    // Runs only after a break. It turns the numeric id kept in id into its full resource name
    // (package:type/entry), so the message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null or a partly filled binding, so callers either get every
    // view or get an exception naming the first id that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
