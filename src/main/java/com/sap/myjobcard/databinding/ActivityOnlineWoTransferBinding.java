/*
 * Binds the activity_online_wo_transfer layout, whose root is a LinearLayout, to fields for two
 * labels and two spinners: priority and transfer labour code. The inflate overloads build the tree
 * and pass its root to bind. bind checks the four children in a fixed order and throws on the
 * first one missing. Unlike several other bindings in this package, the root has no extra
 * parentView alias.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityOnlineWoTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final Spinner prioritySpinner;

  /**
   * Field name follows the spinner_tarnsfer_labourCode resource id it is looked up by.
   */
  @NonNull
  public final Spinner spinnerTarnsferLabourCode;

  private ActivityOnlineWoTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblPriority, @NonNull TextView lblTransferLabourCode,
      @NonNull Spinner prioritySpinner, @NonNull Spinner spinnerTarnsferLabourCode) {
    this.rootView = rootView;
    this.lblPriority = lblPriority;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.prioritySpinner = prioritySpinner;
    this.spinnerTarnsferLabourCode = spinnerTarnsferLabourCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineWoTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineWoTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_online_wo_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineWoTransferBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress. The order is lblPriority, lblTransferLabourCode,
    // prioritySpinner, spinner_tarnsfer_labourCode. If both labels exist but prioritySpinner does
    // not, the message names prioritySpinner and the last spinner is never looked up.
    int id;
    missingId: {
      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblTransferLabourCode;
      TextView lblTransferLabourCode = rootView.findViewById(id);
      if (lblTransferLabourCode == null) {
        break missingId;
      }

      id = R.id.prioritySpinner;
      Spinner prioritySpinner = rootView.findViewById(id);
      if (prioritySpinner == null) {
        break missingId;
      }

      id = R.id.spinner_tarnsfer_labourCode;
      Spinner spinnerTarnsferLabourCode = rootView.findViewById(id);
      if (spinnerTarnsferLabourCode == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityOnlineWoTransferBinding((LinearLayout) rootView, lblPriority,
          lblTransferLabourCode, prioritySpinner, spinnerTarnsferLabourCode);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
