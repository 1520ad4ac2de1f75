/*
 * Wraps an inflated details screen that mixes plain views, four nested panel bindings and several
 * optional action controls. bind first collects the optional views without any checks, then walks
 * the required views in order. Each required panel is bound through its own binding class as soon
 * as it is found, so a failure inside a panel surfaces before later lookups run. The result is a
 * tree of bindings rooted at a LinearLayout, in which optional fields may be null and required
 * ones never are.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class OnlineOperationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageView fields, the tab action row and the floating button are null whenever the
   * inflated tree lacks them, so callers must check each one before attaching listeners.
   */
  @Nullable
  public final ImageView btnAddOprnotes;

  @Nullable
  public final ImageView btnAssignOpr;

  @Nullable
  public final ImageView btnEditOpr;

  @Nullable
  public final ImageView btnTransferOpr;

  /**
   * The four nested bindings are built by their own classes from subviews found by ID and are
   * never null in a returned instance.
   */
  @NonNull
  public final OperationAddtionalPnlBinding operationAdditionalPnl;

  @NonNull
  public final OperationDatePnlBinding operationDatesPnl;

  @NonNull
  public final ScrollView operationDetailScrollView;

  @NonNull
  public final OperationHeaderPnlBinding operationHeaderInfoPnl;

  @Nullable
  public final LinearLayout oprOverviewTabAction;

  @NonNull
  public final TextView oprWoInfo;

  @NonNull
  public final LinearLayout oprWoInfoLL;

  @Nullable
  public final FloatingActionButton oprfloatingButtonNotes;

  @NonNull
  public final WoOverviewBinding workorderoverviewPnl;

  private OnlineOperationDetailsBinding(@NonNull LinearLayout rootView,
      @Nullable ImageView btnAddOprnotes, @Nullable ImageView btnAssignOpr,
      @Nullable ImageView btnEditOpr, @Nullable ImageView btnTransferOpr,
      @NonNull OperationAddtionalPnlBinding operationAdditionalPnl,
      @NonNull OperationDatePnlBinding operationDatesPnl,
      @NonNull ScrollView operationDetailScrollView,
      @NonNull OperationHeaderPnlBinding operationHeaderInfoPnl,
      @Nullable LinearLayout oprOverviewTabAction, @NonNull TextView oprWoInfo,
      @NonNull LinearLayout oprWoInfoLL, @Nullable FloatingActionButton oprfloatingButtonNotes,
      @NonNull WoOverviewBinding workorderoverviewPnl) {
    this.rootView = rootView;
    this.btnAddOprnotes = btnAddOprnotes;
    this.btnAssignOpr = btnAssignOpr;
    this.btnEditOpr = btnEditOpr;
    this.btnTransferOpr = btnTransferOpr;
    this.operationAdditionalPnl = operationAdditionalPnl;
    this.operationDatesPnl = operationDatesPnl;
    this.operationDetailScrollView = operationDetailScrollView;
    this.operationHeaderInfoPnl = operationHeaderInfoPnl;
    this.oprOverviewTabAction = oprOverviewTabAction;
    this.oprWoInfo = oprWoInfo;
    this.oprWoInfoLL = oprWoInfoLL;
    this.oprfloatingButtonNotes = oprfloatingButtonNotes;
    this.workorderoverviewPnl = workorderoverviewPnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineOperationDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // These lookups leave id untouched because a null result is accepted and never reported, so
      // id only needs to track the required lookups.
      ImageView btnAddOprnotes = rootView.findViewById(R.id.btn_add_oprnotes);
      ImageView btnAssignOpr = rootView.findViewById(R.id.btn_assign_opr);
      ImageView btnEditOpr = rootView.findViewById(R.id.btn_edit_opr);
      ImageView btnTransferOpr = rootView.findViewById(R.id.btn_transfer_opr);

      id = R.id.operationAdditionalPnl;
      View operationAdditionalPnl = rootView.findViewById(id);
      if (operationAdditionalPnl == null) {
        break missingId;
      }
      // Binding immediately after the check means a problem inside this panel is thrown by the
      // nested bind before operationDatesPnl is examined.
      OperationAddtionalPnlBinding bindingOperationAdditionalPnl = OperationAddtionalPnlBinding.bind(operationAdditionalPnl);

      id = R.id.operationDatesPnl;
      View operationDatesPnl = rootView.findViewById(id);
      if (operationDatesPnl == null) {
        break missingId;
      }
      OperationDatePnlBinding bindingOperationDatesPnl = OperationDatePnlBinding.bind(operationDatesPnl);

      id = R.id.operationDetailScrollView;
      ScrollView operationDetailScrollView = rootView.findViewById(id);
      if (operationDetailScrollView == null) {
        break missingId;
      }

      id = R.id.operationHeaderInfoPnl;
      View operationHeaderInfoPnl = rootView.findViewById(id);
      if (operationHeaderInfoPnl == null) {
        break missingId;
      }
      OperationHeaderPnlBinding bindingOperationHeaderInfoPnl = OperationHeaderPnlBinding.bind(operationHeaderInfoPnl);

      // Optional views are fetched between required lookups without touching id, because id is
      // reassigned right after this line.
      LinearLayout oprOverviewTabAction = rootView.findViewById(R.id.oprOverviewTabAction);
      id = R.id.opr_woInfo;
      TextView oprWoInfo = rootView.findViewById(id);
      if (oprWoInfo == null) {
        break missingId;
      }

      id = R.id.opr_woInfoLL;
      LinearLayout oprWoInfoLL = rootView.findViewById(id);
      if (oprWoInfoLL == null) {
        break missingId;
      }

      // Also optional; a null result is passed straight to the constructor.
      FloatingActionButton oprfloatingButtonNotes = rootView.findViewById(R.id.oprfloatingButton_notes);
      id = R.id.workorderoverviewPnl;
      View workorderoverviewPnl = rootView.findViewById(id);
      if (workorderoverviewPnl == null) {
        break missingId;
      }
      WoOverviewBinding bindingWorkorderoverviewPnl = WoOverviewBinding.bind(workorderoverviewPnl);

      // The root must be a LinearLayout, or this cast fails with a ClassCastException once every
      // required view has been found.
      return new OnlineOperationDetailsBinding((LinearLayout) rootView, btnAddOprnotes,
          btnAssignOpr, btnEditOpr, btnTransferOpr, bindingOperationAdditionalPnl,
          bindingOperationDatesPnl, operationDetailScrollView, bindingOperationHeaderInfoPnl,
          oprOverviewTabAction, oprWoInfo, oprWoInfoLL, oprfloatingButtonNotes,
          bindingWorkorderoverviewPnl);
    }
    // Only one of the seven required IDs can appear here, and it is the first one, in lookup
    // order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
