/*
 * Binds the notification_overview_additional_pnl layout: a LinearLayout root and six TextViews.
 * Three have lbl names and three have txt names, for ABCIndicator, Assembly and ObjectNumber.
 * inflate builds the view tree and hands its root to bind, which finds each TextView by id and
 * builds the instance in one step. Callers therefore get either every field set or an exception.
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

public final class NotificationOverviewAdditionalPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields are final and set once in the constructor. They keep pointing at the views
   * found by bind for the life of this object.
   */
  @NonNull
  public final TextView lblABCIndicator;

  @NonNull
  public final TextView lblAssembly;

  @NonNull
  public final TextView lblObjectNumber;

  @NonNull
  public final TextView txtABCIndicator;

  @NonNull
  public final TextView txtAssembly;

  @NonNull
  public final TextView txtObjectNumber;

  private NotificationOverviewAdditionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblABCIndicator, @NonNull TextView lblAssembly,
      @NonNull TextView lblObjectNumber, @NonNull TextView txtABCIndicator,
      @NonNull TextView txtAssembly, @NonNull TextView txtObjectNumber) {
    this.rootView = rootView;
    this.lblABCIndicator = lblABCIndicator;
    this.lblAssembly = lblAssembly;
    this.lblObjectNumber = lblObjectNumber;
    this.txtABCIndicator = txtABCIndicator;
    this.txtAssembly = txtAssembly;
    this.txtObjectNumber = txtObjectNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a parent; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but never attached automatically. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.notification_overview_additional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOverviewAdditionalPnlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The three lbl ids are checked before the three txt ids. When several views are absent, the
      // error names the earliest in this order, for example lblAssembly before txtABCIndicator.
      id = R.id.lblABCIndicator;
      TextView lblABCIndicator = rootView.findViewById(id);
      if (lblABCIndicator == null) {
        break missingId;
      }

      id = R.id.lblAssembly;
      TextView lblAssembly = rootView.findViewById(id);
      if (lblAssembly == null) {
        break missingId;
      }

      id = R.id.lblObjectNumber;
      TextView lblObjectNumber = rootView.findViewById(id);
      if (lblObjectNumber == null) {
        break missingId;
      }

      id = R.id.txtABCIndicator;
      TextView txtABCIndicator = rootView.findViewById(id);
      if (txtABCIndicator == null) {
        break missingId;
      }

      id = R.id.txtAssembly;
      TextView txtAssembly = rootView.findViewById(id);
      if (txtAssembly == null) {
        break missingId;
      }

      id = R.id.txtObjectNumber;
      TextView txtObjectNumber = rootView.findViewById(id);
      if (txtObjectNumber == null) {
        break missingId;
      }

      return new NotificationOverviewAdditionalPnlBinding((LinearLayout) rootView, lblABCIndicator,
          lblAssembly, lblObjectNumber, txtABCIndicator, txtAssembly, txtObjectNumber);
    }
    // This turns the int id into its full resource name, type and entry included, so the message
    // reads like id/txtObjectNumber rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
