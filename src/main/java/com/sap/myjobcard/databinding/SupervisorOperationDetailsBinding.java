/*
 * Binds the supervisor_operation_details layout, a LinearLayout root with a scroll view, an
 * optional main_layout and three included panels. bind looks up each panel root by id and wraps it
 * with that panel's binding class, so callers reach panel contents through operationAdditionalPnl,
 * operationDatesPnl and operationHeaderInfoPnl. Only main_layout may be missing. Every other id is
 * required, and the first missing one is reported by name in the exception bind throws.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SupervisorOperationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound layout has no main_layout view, so callers must check it before use; every
   * other field is guaranteed non-null by bind.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final OperationAddtionalPnlBinding operationAdditionalPnl;

  @NonNull
  public final OperationDatePnlBinding operationDatesPnl;

  @NonNull
  public final ScrollView operationDetailScrollView;

  @NonNull
  public final OperationHeaderPnlBinding operationHeaderInfoPnl;

  private SupervisorOperationDetailsBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout mainLayout,
      @NonNull OperationAddtionalPnlBinding operationAdditionalPnl,
      @NonNull OperationDatePnlBinding operationDatesPnl,
      @NonNull ScrollView operationDetailScrollView,
      @NonNull OperationHeaderPnlBinding operationHeaderInfoPnl) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operationAdditionalPnl = operationAdditionalPnl;
    this.operationDatesPnl = operationDatesPnl;
    this.operationDetailScrollView = operationDetailScrollView;
    this.operationHeaderInfoPnl = operationHeaderInfoPnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is separate so bind receives the root
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.supervisor_operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorOperationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional view, may be absent in some layout variants.
      LinearLayout mainLayout = rootView.findViewById(R.id.main_layout);

      id = R.id.operationAdditionalPnl;
      View operationAdditionalPnl = rootView.findViewById(id);
      if (operationAdditionalPnl == null) {
        break missingId;
      }
      // Any exception from a nested bind propagates immediately, so later lookups such as
      // operationDatesPnl are not reached.
      OperationAddtionalPnlBinding binding_operationAdditionalPnl = OperationAddtionalPnlBinding.bind(operationAdditionalPnl);

      id = R.id.operationDatesPnl;
      View operationDatesPnl = rootView.findViewById(id);
      if (operationDatesPnl == null) {
        break missingId;
      }
      // Order decides the error reported: if both operationDatesPnl and operationDetailScrollView
      // are missing, the message names operationDatesPnl.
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
      // The header panel is bound last, after the scroll view check has passed.
      OperationHeaderPnlBinding binding_operationHeaderInfoPnl = OperationHeaderPnlBinding.bind(operationHeaderInfoPnl);

      // The root is cast to LinearLayout only after all required lookups and nested binds succeed,
      // so a root of another type fails here with ClassCastException.
      return new SupervisorOperationDetailsBinding((LinearLayout) rootView, mainLayout,
          binding_operationAdditionalPnl, binding_operationDatesPnl, operationDetailScrollView,
          binding_operationHeaderInfoPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
