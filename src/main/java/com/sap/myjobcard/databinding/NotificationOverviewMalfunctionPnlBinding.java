/*
 * Wraps a LinearLayout layout that shows paired lbl and txt text fields, fourteen TextViews in
 * all, and exposes each one as a public final field. The inflate overloads build the tree from the
 * layout resource and then pass it to bind. bind resolves every ID in order and throws on the
 * first missing one. Construction goes only through bind, so no instance holds a null reference.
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
 * Each field points into the view tree returned by getRoot; nothing is copied, so changes made
 * through a field show up in that tree.
 */
public final class NotificationOverviewMalfunctionPnlBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind, after the cast to LinearLayout succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lbl and txt fields are all TextView; bind looks up one field per ID and fails if any of
   * the fourteen IDs is missing.
   */
  @NonNull
  public final TextView lblCustAdd;

  @NonNull
  public final TextView lblCustContact;

  @NonNull
  public final TextView lblCustName;

  @NonNull
  public final TextView lblCustomer;

  @NonNull
  public final TextView lblPartner;

  @NonNull
  public final TextView lblReportedBy;

  @NonNull
  public final TextView lblVendor;

  @NonNull
  public final TextView txtCustAdd;

  @NonNull
  public final TextView txtCustContact;

  @NonNull
  public final TextView txtCustName;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtPartner;

  @NonNull
  public final TextView txtReportedBy;

  @NonNull
  public final TextView txtVendor;

  /**
   * Reachable only from bind, which passes references it has already found non-null.
   */
  private NotificationOverviewMalfunctionPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCustAdd, @NonNull TextView lblCustContact, @NonNull TextView lblCustName,
      @NonNull TextView lblCustomer, @NonNull TextView lblPartner, @NonNull TextView lblReportedBy,
      @NonNull TextView lblVendor, @NonNull TextView txtCustAdd, @NonNull TextView txtCustContact,
      @NonNull TextView txtCustName, @NonNull TextView txtCustomer, @NonNull TextView txtPartner,
      @NonNull TextView txtReportedBy, @NonNull TextView txtVendor) {
    this.rootView = rootView;
    this.lblCustAdd = lblCustAdd;
    this.lblCustContact = lblCustContact;
    this.lblCustName = lblCustName;
    this.lblCustomer = lblCustomer;
    this.lblPartner = lblPartner;
    this.lblReportedBy = lblReportedBy;
    this.lblVendor = lblVendor;
    this.txtCustAdd = txtCustAdd;
    this.txtCustContact = txtCustContact;
    this.txtCustName = txtCustName;
    this.txtCustomer = txtCustomer;
    this.txtPartner = txtPartner;
    this.txtReportedBy = txtReportedBy;
    this.txtVendor = txtVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the overload below with no parent and attachToParent false.
   */
  @NonNull
  public static NotificationOverviewMalfunctionPnlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static NotificationOverviewMalfunctionPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false still gives the root layout params suited to
    // that parent, without adding it yet.
    View root = inflater.inflate(R.layout.notification_overview_malfunction_pnl, parent, false);
    // The root is added before bind runs, so a bind failure leaves the view already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, even one inflated elsewhere, as long as it has every ID below and its
   * root is a LinearLayout.
   */
  @NonNull
  public static NotificationOverviewMalfunctionPnlBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the break it still names the ID that could not be found.
    int id;
    missingId: {
      id = R.id.lblCustAdd;
      TextView lblCustAdd = rootView.findViewById(id);
      if (lblCustAdd == null) {
        break missingId;
      }

      id = R.id.lblCustContact;
      TextView lblCustContact = rootView.findViewById(id);
      if (lblCustContact == null) {
        break missingId;
      }

      id = R.id.lblCustName;
      TextView lblCustName = rootView.findViewById(id);
      if (lblCustName == null) {
        break missingId;
      }

      id = R.id.lblCustomer;
      TextView lblCustomer = rootView.findViewById(id);
      if (lblCustomer == null) {
        break missingId;
      }

      id = R.id.lblPartner;
      TextView lblPartner = rootView.findViewById(id);
      if (lblPartner == null) {
        break missingId;
      }

      id = R.id.lblReportedBy;
      TextView lblReportedBy = rootView.findViewById(id);
      if (lblReportedBy == null) {
        break missingId;
      }

      id = R.id.lblVendor;
      TextView lblVendor = rootView.findViewById(id);
      if (lblVendor == null) {
        break missingId;
      }

      id = R.id.txtCustAdd;
      TextView txtCustAdd = rootView.findViewById(id);
      if (txtCustAdd == null) {
        break missingId;
      }

      id = R.id.txtCustContact;
      TextView txtCustContact = rootView.findViewById(id);
      if (txtCustContact == null) {
        break missingId;
      }

      id = R.id.txtCustName;
      TextView txtCustName = rootView.findViewById(id);
      if (txtCustName == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      TextView txtCustomer = rootView.findViewById(id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtPartner;
      TextView txtPartner = rootView.findViewById(id);
      if (txtPartner == null) {
        break missingId;
      }

      id = R.id.txtReportedBy;
      TextView txtReportedBy = rootView.findViewById(id);
      if (txtReportedBy == null) {
        break missingId;
      }

      id = R.id.txtVendor;
      TextView txtVendor = rootView.findViewById(id);
      if (txtVendor == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed; the LinearLayout cast throws
      // ClassCastException if the root has any other type.
      return new NotificationOverviewMalfunctionPnlBinding((LinearLayout) rootView, lblCustAdd,
          lblCustContact, lblCustName, lblCustomer, lblPartner, lblReportedBy, lblVendor,
          txtCustAdd, txtCustContact, txtCustName, txtCustomer, txtPartner, txtReportedBy,
          txtVendor);
    }
    // The numeric ID is mapped to its resource name so that the NullPointerException names the
    // view that is missing, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
