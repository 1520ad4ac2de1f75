/*
 * Wraps the operation_details layout so callers get typed references to its views and to the
 * bindings of four nested panels. inflate builds the view tree and hands it to bind. bind looks up
 * each view by id, binds nested panels through their own bind methods, and throws, naming the
 * first required id it cannot find. Two views may be absent and are then left null; all other
 * fields are non-null once construction succeeds. Fields are final and set once, so a binding
 * always refers to the tree it was built from.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class OperationDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OperationAddtionalPnlBinding operationAdditionalPnl;

  @NonNull
  public final OperationDatePnlBinding operationDatesPnl;

  @NonNull
  public final ScrollView operationDetailScrollView;

  @NonNull
  public final OperationHeaderPnlBinding operationHeaderInfoPnl;

  /**
   * Nullable because bind does not require this view: when the id is not found the field is null,
   * and callers must check before use.
   */
  @Nullable
  public final TabActionBarBinding oprOverviewTabAction;

  @NonNull
  public final TextView oprWoInfo;

  @NonNull
  public final LinearLayout oprWoInfoLL;

  @Nullable
  public final FloatingActionButton oprfloatingButtonNotes;

  @NonNull
  public final WoOverviewBinding workorderoverviewPnl;

  private OperationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull OperationAddtionalPnlBinding operationAdditionalPnl,
      @NonNull OperationDatePnlBinding operationDatesPnl,
      @NonNull ScrollView operationDetailScrollView,
      @NonNull OperationHeaderPnlBinding operationHeaderInfoPnl,
      @Nullable TabActionBarBinding oprOverviewTabAction, @NonNull TextView oprWoInfo,
      @NonNull LinearLayout oprWoInfoLL, @Nullable FloatingActionButton oprfloatingButtonNotes,
      @NonNull WoOverviewBinding workorderoverviewPnl) {
    this.rootView = rootView;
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
  public static OperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters, then adds the
    // root itself; parent must be non-null whenever attachToParent is true, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below, reporting its id.
    int id;
    // Each step sets id before its lookup so that, on break, id still holds the view that was
    // missing; checks run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.operationAdditionalPnl;
      View operationAdditionalPnl = rootView.findViewById(id);
      if (operationAdditionalPnl == null) {
        break missingId;
      }
      // The child binding's own bind runs here and may throw for a missing view inside that panel
      // before any later id in this method is checked.
      OperationAddtionalPnlBinding binding_operationAdditionalPnl = OperationAddtionalPnlBinding.bind(operationAdditionalPnl);

      id = R.id.operationDatesPnl;
      View operationDatesPnl = rootView.findViewById(id);
      if (operationDatesPnl == null) {
        break missingId;
      }
      OperationDatePnlBinding binding_operationDatesPnl = OperationDatePnlBinding.bind(operationDatesPnl);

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
      OperationHeaderPnlBinding binding_operationHeaderInfoPnl = OperationHeaderPnlBinding.bind(operationHeaderInfoPnl);

      // Optional lookup: a null result becomes a null binding instead of breaking out, which is
      // why the matching field is @Nullable.
      id = R.id.oprOverviewTabAction;
      View oprOverviewTabAction = rootView.findViewById(id);
      TabActionBarBinding binding_oprOverviewTabAction;
      if (oprOverviewTabAction != null) {
        binding_oprOverviewTabAction = TabActionBarBinding.bind(oprOverviewTabAction);
      } else {
        binding_oprOverviewTabAction = null;
      }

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

      id = R.id.oprfloatingButton_notes;
      // No null check follows, so a missing floating button leaves a null field rather than
      // raising the exception.
      FloatingActionButton oprfloatingButtonNotes = rootView.findViewById(id);

      id = R.id.workorderoverviewPnl;
      View workorderoverviewPnl = rootView.findViewById(id);
      if (workorderoverviewPnl == null) {
        break missingId;
      }
      WoOverviewBinding binding_workorderoverviewPnl = WoOverviewBinding.bind(workorderoverviewPnl);

      return new OperationDetailsBinding((LinearLayout) rootView, binding_operationAdditionalPnl,
          binding_operationDatesPnl, operationDetailScrollView, binding_operationHeaderInfoPnl,
          binding_oprOverviewTabAction, oprWoInfo, oprWoInfoLL, oprfloatingButtonNotes,
          binding_workorderoverviewPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
