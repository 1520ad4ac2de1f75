/*
 * Binds the activity_operation_details layout, whose root is a CoordinatorLayout, to typed access
 * for its title bar, three included panels (additional, dates, header) and the scroll view. Both
 * inflate overloads end in bind, which looks up each required view by id in a fixed order. Each
 * include view is passed to its own binding class's bind, and that nested binding is stored
 * instead of the raw view. The scroll view is kept as a plain ScrollView, and parentView aliases
 * the root. A missing view stops bind with an exception naming its id.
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

import com.sap.myjobcard.R;

public final class ActivityOperationDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarBinding appTitleBar;

  /**
   * Holds the binding built by OperationAddtionalPnlBinding.bind from the operationAdditionalPnl
   * include view, not the view itself.
   */
  @NonNull
  public final OperationAddtionalPnlBinding operationAdditionalPnl;

  @NonNull
  public final OperationDatePnlBinding operationDatesPnl;

  @NonNull
  public final ScrollView operationDetailScrollView;

  @NonNull
  public final OperationHeaderPnlBinding operationHeaderInfoPnl;

  /**
   * Same CoordinatorLayout instance as rootView and getRoot.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  private ActivityOperationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarBinding appTitleBar,
      @NonNull OperationAddtionalPnlBinding operationAdditionalPnl,
      @NonNull OperationDatePnlBinding operationDatesPnl,
      @NonNull ScrollView operationDetailScrollView,
      @NonNull OperationHeaderPnlBinding operationHeaderInfoPnl,
      @NonNull CoordinatorLayout parentView) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.operationAdditionalPnl = operationAdditionalPnl;
    this.operationDatesPnl = operationDatesPnl;
    this.operationDetailScrollView = operationDetailScrollView;
    this.operationHeaderInfoPnl = operationHeaderInfoPnl;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView below does the attaching and fails if the
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationDetailsBinding bind(@NonNull View rootView) {
    // Lookups run in order: app_title_bar, operationAdditionalPnl, operationDatesPnl,
    // operationDetailScrollView, operationHeaderInfoPnl. id is set before each one, so if the
    // first two exist but operationDatesPnl does not, the message names operationDatesPnl and the
    // later views are never searched.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // Nested binds run in the same pass as the lookups. An exception from one propagates
      // immediately, before any later view is looked up.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.operationAdditionalPnl;
      View operationAdditionalPnl = rootView.findViewById(id);
      if (operationAdditionalPnl == null) {
        break missingId;
      }
      // Reached only after the include view was found, so the panel binding never receives null.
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
      // The header panel is checked last even though its field is declared after the scroll view.
      // A missing header is therefore reported only once every earlier view exists.
      OperationHeaderPnlBinding binding_operationHeaderInfoPnl = OperationHeaderPnlBinding.bind(operationHeaderInfoPnl);

      // parentView needs no lookup because it is the root. A root of another type throws
      // ClassCastException here, after all the child lookups have already succeeded.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      return new ActivityOperationDetailsBinding((CoordinatorLayout) rootView,
          binding_appTitleBar, binding_operationAdditionalPnl, binding_operationDatesPnl,
          operationDetailScrollView, binding_operationHeaderInfoPnl, parentView);
    }
    // Reached only through a break. getResourceName maps the numeric id to its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
