/*
 * Finds the 21 value TextViews of fl_overview_additional_pnl by id and keeps them in final fields,
 * so callers reach each view without further lookups. inflate creates the layout and hands its
 * root to bind. bind looks up the ids in a fixed order, then either builds the binding or throws
 * naming the first id it did not find. The root must be a LinearLayout, and getRoot returns it.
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
 * Binding for fl_overview_additional_pnl: a LinearLayout with the value TextViews of the additional
 * functional location fields. Every view is required, so bind throws for the first one missing.
 */
public final class FlOverviewAdditionalPnlBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind; getRoot returns it so it can be added to a parent or set
   * as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view whose id has the same name, found anywhere under the root; fields,
   * constructor parameters and lookups all follow the same alphabetical order.
   */
  @NonNull
  public final TextView txtFLABCIndicator;

  @NonNull
  public final TextView txtFLBusinessArea;

  @NonNull
  public final TextView txtFLCompanyCode;

  @NonNull
  public final TextView txtFLConstructMth;

  @NonNull
  public final TextView txtFLConstructYear;

  @NonNull
  public final TextView txtFLCostCenter;

  @NonNull
  public final TextView txtFLCurCustomer;

  @NonNull
  public final TextView txtFLDrawingno;

  @NonNull
  public final TextView txtFLMaintPlant;

  @NonNull
  public final TextView txtFLMaintenancePlan;

  @NonNull
  public final TextView txtFLObjectType;

  @NonNull
  public final TextView txtFLPosition;

  @NonNull
  public final TextView txtFLSizeDimens;

  @NonNull
  public final TextView txtFLSortField;

  @NonNull
  public final TextView txtFLStockBatch;

  @NonNull
  public final TextView txtFLStockType;

  @NonNull
  public final TextView txtFLStorLocation;

  @NonNull
  public final TextView txtFLUnitofWeight;

  @NonNull
  public final TextView txtFLVendor;

  @NonNull
  public final TextView txtFLWarrantyEnd;

  @NonNull
  public final TextView txtFLWeight;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private FlOverviewAdditionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFLABCIndicator, @NonNull TextView txtFLBusinessArea,
      @NonNull TextView txtFLCompanyCode, @NonNull TextView txtFLConstructMth,
      @NonNull TextView txtFLConstructYear, @NonNull TextView txtFLCostCenter,
      @NonNull TextView txtFLCurCustomer, @NonNull TextView txtFLDrawingno,
      @NonNull TextView txtFLMaintPlant, @NonNull TextView txtFLMaintenancePlan,
      @NonNull TextView txtFLObjectType, @NonNull TextView txtFLPosition,
      @NonNull TextView txtFLSizeDimens, @NonNull TextView txtFLSortField,
      @NonNull TextView txtFLStockBatch, @NonNull TextView txtFLStockType,
      @NonNull TextView txtFLStorLocation, @NonNull TextView txtFLUnitofWeight,
      @NonNull TextView txtFLVendor, @NonNull TextView txtFLWarrantyEnd,
      @NonNull TextView txtFLWeight) {
    this.rootView = rootView;
    this.txtFLABCIndicator = txtFLABCIndicator;
    this.txtFLBusinessArea = txtFLBusinessArea;
    this.txtFLCompanyCode = txtFLCompanyCode;
    this.txtFLConstructMth = txtFLConstructMth;
    this.txtFLConstructYear = txtFLConstructYear;
    this.txtFLCostCenter = txtFLCostCenter;
    this.txtFLCurCustomer = txtFLCurCustomer;
    this.txtFLDrawingno = txtFLDrawingno;
    this.txtFLMaintPlant = txtFLMaintPlant;
    this.txtFLMaintenancePlan = txtFLMaintenancePlan;
    this.txtFLObjectType = txtFLObjectType;
    this.txtFLPosition = txtFLPosition;
    this.txtFLSizeDimens = txtFLSizeDimens;
    this.txtFLSortField = txtFLSortField;
    this.txtFLStockBatch = txtFLStockBatch;
    this.txtFLStockType = txtFLStockType;
    this.txtFLStorLocation = txtFLStorLocation;
    this.txtFLUnitofWeight = txtFLUnitofWeight;
    this.txtFLVendor = txtFLVendor;
    this.txtFLWarrantyEnd = txtFLWarrantyEnd;
    this.txtFLWeight = txtFLWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the new root rather than the parent, which is
    // what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fl_overview_additional_pnl, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind throws NullPointerException if the layout lacks any of the ids.
    return bind(root);
  }

  @NonNull
  public static FlOverviewAdditionalPnlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the message after the block names the first missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below it; the return inside
    // is reached only when all 21 views are found.
    missingId: {
      // findViewById checks rootView itself and all its descendants.
      id = R.id.txtFLABCIndicator;
      TextView txtFLABCIndicator = rootView.findViewById(id);
      if (txtFLABCIndicator == null) {
        break missingId;
      }

      id = R.id.txtFLBusinessArea;
      TextView txtFLBusinessArea = rootView.findViewById(id);
      if (txtFLBusinessArea == null) {
        break missingId;
      }

      id = R.id.txtFLCompanyCode;
      TextView txtFLCompanyCode = rootView.findViewById(id);
      if (txtFLCompanyCode == null) {
        break missingId;
      }

      id = R.id.txtFLConstructMth;
      TextView txtFLConstructMth = rootView.findViewById(id);
      if (txtFLConstructMth == null) {
        break missingId;
      }

      id = R.id.txtFLConstructYear;
      TextView txtFLConstructYear = rootView.findViewById(id);
      if (txtFLConstructYear == null) {
        break missingId;
      }

      id = R.id.txtFLCostCenter;
      TextView txtFLCostCenter = rootView.findViewById(id);
      if (txtFLCostCenter == null) {
        break missingId;
      }

      id = R.id.txtFLCurCustomer;
      TextView txtFLCurCustomer = rootView.findViewById(id);
      if (txtFLCurCustomer == null) {
        break missingId;
      }

      id = R.id.txtFLDrawingno;
      TextView txtFLDrawingno = rootView.findViewById(id);
      if (txtFLDrawingno == null) {
        break missingId;
      }

      id = R.id.txtFLMaintPlant;
      TextView txtFLMaintPlant = rootView.findViewById(id);
      if (txtFLMaintPlant == null) {
        break missingId;
      }

      id = R.id.txtFLMaintenancePlan;
      TextView txtFLMaintenancePlan = rootView.findViewById(id);
      if (txtFLMaintenancePlan == null) {
        break missingId;
      }

      id = R.id.txtFLObjectType;
      TextView txtFLObjectType = rootView.findViewById(id);
      // When several views are missing, only the first in this sequence is reported: with
      // txtFLObjectType and txtFLVendor both gone, the message names txtFLObjectType.
      if (txtFLObjectType == null) {
        break missingId;
      }

      id = R.id.txtFLPosition;
      TextView txtFLPosition = rootView.findViewById(id);
      if (txtFLPosition == null) {
        break missingId;
      }

      id = R.id.txtFLSizeDimens;
      TextView txtFLSizeDimens = rootView.findViewById(id);
      if (txtFLSizeDimens == null) {
        break missingId;
      }

      id = R.id.txtFLSortField;
      TextView txtFLSortField = rootView.findViewById(id);
      if (txtFLSortField == null) {
        break missingId;
      }

      id = R.id.txtFLStockBatch;
      TextView txtFLStockBatch = rootView.findViewById(id);
      if (txtFLStockBatch == null) {
        break missingId;
      }

      id = R.id.txtFLStockType;
      TextView txtFLStockType = rootView.findViewById(id);
      if (txtFLStockType == null) {
        break missingId;
      }

      id = R.id.txtFLStorLocation;
      TextView txtFLStorLocation = rootView.findViewById(id);
      if (txtFLStorLocation == null) {
        break missingId;
      }

      id = R.id.txtFLUnitofWeight;
      TextView txtFLUnitofWeight = rootView.findViewById(id);
      if (txtFLUnitofWeight == null) {
        break missingId;
      }

      id = R.id.txtFLVendor;
      TextView txtFLVendor = rootView.findViewById(id);
      if (txtFLVendor == null) {
        break missingId;
      }

      id = R.id.txtFLWarrantyEnd;
      TextView txtFLWarrantyEnd = rootView.findViewById(id);
      if (txtFLWarrantyEnd == null) {
        break missingId;
      }

      // The last lookup; once it passes, all 21 locals are non-null.
      id = R.id.txtFLWeight;
      TextView txtFLWeight = rootView.findViewById(id);
      if (txtFLWeight == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new FlOverviewAdditionalPnlBinding((LinearLayout) rootView, txtFLABCIndicator,
          txtFLBusinessArea, txtFLCompanyCode, txtFLConstructMth, txtFLConstructYear,
          txtFLCostCenter, txtFLCurCustomer, txtFLDrawingno, txtFLMaintPlant, txtFLMaintenancePlan,
          txtFLObjectType, txtFLPosition, txtFLSizeDimens, txtFLSortField, txtFLStockBatch,
          txtFLStockType, txtFLStorLocation, txtFLUnitofWeight, txtFLVendor, txtFLWarrantyEnd,
          txtFLWeight);
    }
    // getResourceName returns the full "package:id/name" form, e.g. ending in id/txtFLVendor,
    // using the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding makes a layout that lost a view fail on its
    // first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
