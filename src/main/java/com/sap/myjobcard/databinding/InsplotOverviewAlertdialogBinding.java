/*
 * Binds the insplot_overview_alertdialog layout. It exposes one Button and twelve TextViews as
 * public final fields, and keeps the root as a plain View that getRoot returns. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up all thirteen views in a
 * fixed order and builds the binding only if every one is present; otherwise it throws
 * NullPointerException with the resource name of the first missing ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class InsplotOverviewAlertdialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView inspActualInsQty;

  @NonNull
  public final TextView inspCreatedby;

  @NonNull
  public final TextView inspCreatedon;

  @NonNull
  public final TextView inspDefectiveQty;

  @NonNull
  public final TextView inspDestroyedQty;

  @NonNull
  public final TextView inspEnd;

  @NonNull
  public final TextView inspLot;

  @NonNull
  public final TextView inspSampleSize;

  @NonNull
  public final TextView inspStart;

  @NonNull
  public final TextView inspValidation;

  @NonNull
  public final TextView systemStatus;

  @NonNull
  public final TextView tileWoAlert;

  /**
   * Private; bind is the only caller, and it passes only references it has already null-checked.
   */
  private InsplotOverviewAlertdialogBinding(@NonNull View rootView, @NonNull Button btnPositive,
      @NonNull TextView inspActualInsQty, @NonNull TextView inspCreatedby,
      @NonNull TextView inspCreatedon, @NonNull TextView inspDefectiveQty,
      @NonNull TextView inspDestroyedQty, @NonNull TextView inspEnd, @NonNull TextView inspLot,
      @NonNull TextView inspSampleSize, @NonNull TextView inspStart, @NonNull TextView inspValidation,
      @NonNull TextView systemStatus, @NonNull TextView tileWoAlert) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.inspActualInsQty = inspActualInsQty;
    this.inspCreatedby = inspCreatedby;
    this.inspCreatedon = inspCreatedon;
    this.inspDefectiveQty = inspDefectiveQty;
    this.inspDestroyedQty = inspDestroyedQty;
    this.inspEnd = inspEnd;
    this.inspLot = inspLot;
    this.inspSampleSize = inspSampleSize;
    this.inspStart = inspStart;
    this.inspValidation = inspValidation;
    this.systemStatus = systemStatus;
    this.tileWoAlert = tileWoAlert;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root every time; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static InsplotOverviewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no container is known yet: the root is neither given layout
    // params from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsplotOverviewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root instead of the parent, while parent,
    // if given, still supplies layout params. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.insplot_overview_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsplotOverviewAlertdialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the ID that failed;
      // if btnPositive and insp_actual_ins_qty are both present but insp_createdby is missing, the
      // exception names insp_createdby.
      id = R.id.btnPositive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.insp_actual_ins_qty;
      TextView inspActualInsQty = rootView.findViewById(id);
      if (inspActualInsQty == null) {
        break missingId;
      }

      id = R.id.insp_createdby;
      TextView inspCreatedby = rootView.findViewById(id);
      if (inspCreatedby == null) {
        break missingId;
      }

      id = R.id.insp_createdon;
      TextView inspCreatedon = rootView.findViewById(id);
      if (inspCreatedon == null) {
        break missingId;
      }

      id = R.id.insp_defective_qty;
      TextView inspDefectiveQty = rootView.findViewById(id);
      if (inspDefectiveQty == null) {
        break missingId;
      }

      id = R.id.insp_destroyed_qty;
      TextView inspDestroyedQty = rootView.findViewById(id);
      if (inspDestroyedQty == null) {
        break missingId;
      }

      id = R.id.insp_end;
      TextView inspEnd = rootView.findViewById(id);
      if (inspEnd == null) {
        break missingId;
      }

      id = R.id.insp_lot;
      TextView inspLot = rootView.findViewById(id);
      if (inspLot == null) {
        break missingId;
      }

      id = R.id.insp_sample_size;
      TextView inspSampleSize = rootView.findViewById(id);
      if (inspSampleSize == null) {
        break missingId;
      }

      id = R.id.insp_start;
      TextView inspStart = rootView.findViewById(id);
      if (inspStart == null) {
        break missingId;
      }

      id = R.id.insp_validation;
      TextView inspValidation = rootView.findViewById(id);
      if (inspValidation == null) {
        break missingId;
      }

      id = R.id.system_status;
      TextView systemStatus = rootView.findViewById(id);
      if (systemStatus == null) {
        break missingId;
      }

      id = R.id.tileWo_Alert;
      TextView tileWoAlert = rootView.findViewById(id);
      if (tileWoAlert == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new InsplotOverviewAlertdialogBinding(rootView, btnPositive, inspActualInsQty,
          inspCreatedby, inspCreatedon, inspDefectiveQty, inspDestroyedQty, inspEnd, inspLot,
          inspSampleSize, inspStart, inspValidation, systemStatus, tileWoAlert);
    }
    // Converts the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
