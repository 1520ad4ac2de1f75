/*
 * Wraps the notification_itemcauses_detail_pnl layout in an object that exposes its twelve
 * TextViews as final fields, so callers can use them without further lookups. Either inflate
 * overload creates the view tree and passes it to bind; bind can also be called directly on a view
 * that is already inflated. bind resolves every child by ID and builds the binding through the
 * private constructor. All twelve children are required: the first one not found aborts binding
 * with a NullPointerException naming that ID, and the root must be a LinearLayout.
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

public final class NotificationItemcausesDetailPnlBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot returns it with that type, so callers need no cast
   * to use LinearLayout methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblItemCause;

  @NonNull
  public final TextView lblItemCauseCatalog;

  @NonNull
  public final TextView lblItemCauseCode;

  @NonNull
  public final TextView lblItemCauseDescription;

  @NonNull
  public final TextView lblItemCauseNotificationNum;

  @NonNull
  public final TextView lblItemCauseNumber;

  @NonNull
  public final TextView txtItemCause;

  @NonNull
  public final TextView txtItemCauseCatalog;

  @NonNull
  public final TextView txtItemCauseCode;

  @NonNull
  public final TextView txtItemCauseDescription;

  @NonNull
  public final TextView txtItemCauseNotificationNum;

  @NonNull
  public final TextView txtItemCauseNumber;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found and is non-null.
   */
  private NotificationItemcausesDetailPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblItemCause, @NonNull TextView lblItemCauseCatalog,
      @NonNull TextView lblItemCauseCode, @NonNull TextView lblItemCauseDescription,
      @NonNull TextView lblItemCauseNotificationNum, @NonNull TextView lblItemCauseNumber,
      @NonNull TextView txtItemCause, @NonNull TextView txtItemCauseCatalog,
      @NonNull TextView txtItemCauseCode, @NonNull TextView txtItemCauseDescription,
      @NonNull TextView txtItemCauseNotificationNum, @NonNull TextView txtItemCauseNumber) {
    this.rootView = rootView;
    this.lblItemCause = lblItemCause;
    this.lblItemCauseCatalog = lblItemCauseCatalog;
    this.lblItemCauseCode = lblItemCauseCode;
    this.lblItemCauseDescription = lblItemCauseDescription;
    this.lblItemCauseNotificationNum = lblItemCauseNotificationNum;
    this.lblItemCauseNumber = lblItemCauseNumber;
    this.txtItemCause = txtItemCause;
    this.txtItemCauseCatalog = txtItemCauseCatalog;
    this.txtItemCauseCode = txtItemCauseCode;
    this.txtItemCauseDescription = txtItemCauseDescription;
    this.txtItemCauseNotificationNum = txtItemCauseNotificationNum;
    this.txtItemCauseNumber = txtItemCauseNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemcausesDetailPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemcausesDetailPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params suited to it, but always with attach
    // false, because inflate with attach true returns the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.notification_itemcauses_detail_pnl, parent, false);
    // Attaching is done here by hand; parent must be non-null when attachToParent is true,
    // otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemcausesDetailPnlBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Labeled block: each lookup first stores its ID in id, so a break leaves id naming exactly
    // the view that was missing; reaching the return skips the throw below.
    missingId: {
      id = R.id.lblItemCause;
      TextView lblItemCause = rootView.findViewById(id);
      if (lblItemCause == null) {
        break missingId;
      }

      id = R.id.lblItemCauseCatalog;
      TextView lblItemCauseCatalog = rootView.findViewById(id);
      if (lblItemCauseCatalog == null) {
        break missingId;
      }

      id = R.id.lblItemCauseCode;
      TextView lblItemCauseCode = rootView.findViewById(id);
      if (lblItemCauseCode == null) {
        break missingId;
      }

      id = R.id.lblItemCauseDescription;
      TextView lblItemCauseDescription = rootView.findViewById(id);
      if (lblItemCauseDescription == null) {
        break missingId;
      }

      id = R.id.lblItemCauseNotificationNum;
      TextView lblItemCauseNotificationNum = rootView.findViewById(id);
      if (lblItemCauseNotificationNum == null) {
        break missingId;
      }

      id = R.id.lblItemCauseNumber;
      TextView lblItemCauseNumber = rootView.findViewById(id);
      if (lblItemCauseNumber == null) {
        break missingId;
      }

      id = R.id.txtItemCause;
      TextView txtItemCause = rootView.findViewById(id);
      if (txtItemCause == null) {
        break missingId;
      }

      id = R.id.txtItemCauseCatalog;
      TextView txtItemCauseCatalog = rootView.findViewById(id);
      if (txtItemCauseCatalog == null) {
        break missingId;
      }

      id = R.id.txtItemCauseCode;
      TextView txtItemCauseCode = rootView.findViewById(id);
      if (txtItemCauseCode == null) {
        break missingId;
      }

      id = R.id.txtItemCauseDescription;
      TextView txtItemCauseDescription = rootView.findViewById(id);
      if (txtItemCauseDescription == null) {
        break missingId;
      }

      id = R.id.txtItemCauseNotificationNum;
      TextView txtItemCauseNotificationNum = rootView.findViewById(id);
      if (txtItemCauseNotificationNum == null) {
        break missingId;
      }

      id = R.id.txtItemCauseNumber;
      TextView txtItemCauseNumber = rootView.findViewById(id);
      if (txtItemCauseNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class fails here with
      // ClassCastException even when every child was found.
      return new NotificationItemcausesDetailPnlBinding((LinearLayout) rootView, lblItemCause,
          lblItemCauseCatalog, lblItemCauseCode, lblItemCauseDescription,
          lblItemCauseNotificationNum, lblItemCauseNumber, txtItemCause, txtItemCauseCatalog,
          txtItemCauseCode, txtItemCauseDescription, txtItemCauseNotificationNum, txtItemCauseNumber
          );
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so a missing
    // txtItemCauseNumber is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
