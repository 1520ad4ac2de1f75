/*
 * Wraps an inflated details panel so callers can reach its twenty-eight text views through typed
 * fields instead of repeated ID lookups. Either inflate overload loads the layout and hands the
 * root to bind, which looks up every view by ID and passes them all to the private constructor.
 * Nothing is cached or shared between instances, so each call to inflate or bind yields a fresh
 * object tied to one view tree. If any required view is missing, bind throws a
 * NullPointerException naming that ID, and the half-built object is never returned.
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
 * Every public field is final and non-null, so once a binding exists a caller can set text on any
 * of its views without a null check.
 */
public final class OnlineNotificationOtherDetailsPanelBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fourteen lbl-prefixed views follow, and each has a txt-prefixed field below it with the same
   * suffix.
   */
  @NonNull
  public final TextView lblCreatedOn;

  @NonNull
  public final TextView lblCustAdd;

  @NonNull
  public final TextView lblCustContact;

  @NonNull
  public final TextView lblCustName;

  @NonNull
  public final TextView lblCustomer;

  @NonNull
  public final TextView lblMalfunctEnd;

  @NonNull
  public final TextView lblMalfunctStart;

  @NonNull
  public final TextView lblNotifDate;

  @NonNull
  public final TextView lblNotificationWorkCenter;

  @NonNull
  public final TextView lblPartner;

  @NonNull
  public final TextView lblPlanningPlant;

  @NonNull
  public final TextView lblPltforWorkCtr;

  @NonNull
  public final TextView lblReportedBy;

  @NonNull
  public final TextView lblWorkOrderNum;

  /**
   * Fourteen txt-prefixed views, with suffixes matching the lbl fields above one for one.
   */
  @NonNull
  public final TextView txtCreatedOn;

  @NonNull
  public final TextView txtCustAdd;

  @NonNull
  public final TextView txtCustContact;

  @NonNull
  public final TextView txtCustName;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtMalfunctEnd;

  @NonNull
  public final TextView txtMalfunctStart;

  @NonNull
  public final TextView txtNotifDate;

  @NonNull
  public final TextView txtNotificationWorkCenter;

  @NonNull
  public final TextView txtPartner;

  @NonNull
  public final TextView txtPlanningPlant;

  @NonNull
  public final TextView txtPltforWorkCtr;

  @NonNull
  public final TextView txtReportedBy;

  @NonNull
  public final TextView txtWorkOrderNum;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so none of the
   * twenty-eight references can be null.
   */
  private OnlineNotificationOtherDetailsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCreatedOn, @NonNull TextView lblCustAdd, @NonNull TextView lblCustContact,
      @NonNull TextView lblCustName, @NonNull TextView lblCustomer, @NonNull TextView lblMalfunctEnd,
      @NonNull TextView lblMalfunctStart, @NonNull TextView lblNotifDate,
      @NonNull TextView lblNotificationWorkCenter, @NonNull TextView lblPartner,
      @NonNull TextView lblPlanningPlant, @NonNull TextView lblPltforWorkCtr,
      @NonNull TextView lblReportedBy, @NonNull TextView lblWorkOrderNum,
      @NonNull TextView txtCreatedOn, @NonNull TextView txtCustAdd, @NonNull TextView txtCustContact,
      @NonNull TextView txtCustName, @NonNull TextView txtCustomer, @NonNull TextView txtMalfunctEnd,
      @NonNull TextView txtMalfunctStart, @NonNull TextView txtNotifDate,
      @NonNull TextView txtNotificationWorkCenter, @NonNull TextView txtPartner,
      @NonNull TextView txtPlanningPlant, @NonNull TextView txtPltforWorkCtr,
      @NonNull TextView txtReportedBy, @NonNull TextView txtWorkOrderNum) {
    this.rootView = rootView;
    this.lblCreatedOn = lblCreatedOn;
    this.lblCustAdd = lblCustAdd;
    this.lblCustContact = lblCustContact;
    this.lblCustName = lblCustName;
    this.lblCustomer = lblCustomer;
    this.lblMalfunctEnd = lblMalfunctEnd;
    this.lblMalfunctStart = lblMalfunctStart;
    this.lblNotifDate = lblNotifDate;
    this.lblNotificationWorkCenter = lblNotificationWorkCenter;
    this.lblPartner = lblPartner;
    this.lblPlanningPlant = lblPlanningPlant;
    this.lblPltforWorkCtr = lblPltforWorkCtr;
    this.lblReportedBy = lblReportedBy;
    this.lblWorkOrderNum = lblWorkOrderNum;
    this.txtCreatedOn = txtCreatedOn;
    this.txtCustAdd = txtCustAdd;
    this.txtCustContact = txtCustContact;
    this.txtCustName = txtCustName;
    this.txtCustomer = txtCustomer;
    this.txtMalfunctEnd = txtMalfunctEnd;
    this.txtMalfunctStart = txtMalfunctStart;
    this.txtNotifDate = txtNotifDate;
    this.txtNotificationWorkCenter = txtNotificationWorkCenter;
    this.txtPartner = txtPartner;
    this.txtPlanningPlant = txtPlanningPlant;
    this.txtPltforWorkCtr = txtPltforWorkCtr;
    this.txtReportedBy = txtReportedBy;
    this.txtWorkOrderNum = txtWorkOrderNum;
  }

  /**
   * Returns the LinearLayout given to bind; when inflate ran with attachToParent true, this is
   * also the child that was added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_width and layout_height are not applied until the caller adds it to a container.
   */
  @NonNull
  public static OnlineNotificationOtherDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineNotificationOtherDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params can be resolved against it, while
    // attaching is left false. Attaching here would make inflate return the parent rather than the
    // new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.online_notification_other_details_panel, parent, false);
    // Passing attachToParent true with a null parent fails here with a NullPointerException, so
    // any caller that asks to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineNotificationOtherDetailsPanelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the error can name it.
    int id;
    // The lookups run in a fixed order, and reaching the return statement means all twenty-eight
    // were found. For example, if both lblCustAdd and txtCustName are absent, the loop breaks at
    // lblCustAdd, which is second in the order, and the error names only that ID.
    missingId: {
      id = R.id.lblCreatedOn;
      // findViewById checks rootView itself and then its descendants, so a matching view anywhere
      // in the subtree satisfies the lookup.
      TextView lblCreatedOn = rootView.findViewById(id);
      if (lblCreatedOn == null) {
        break missingId;
      }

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

      id = R.id.lblMalfunctEnd;
      TextView lblMalfunctEnd = rootView.findViewById(id);
      if (lblMalfunctEnd == null) {
        break missingId;
      }

      id = R.id.lblMalfunctStart;
      TextView lblMalfunctStart = rootView.findViewById(id);
      if (lblMalfunctStart == null) {
        break missingId;
      }

      id = R.id.lblNotifDate;
      TextView lblNotifDate = rootView.findViewById(id);
      if (lblNotifDate == null) {
        break missingId;
      }

      id = R.id.lblNotificationWorkCenter;
      TextView lblNotificationWorkCenter = rootView.findViewById(id);
      if (lblNotificationWorkCenter == null) {
        break missingId;
      }

      id = R.id.lblPartner;
      TextView lblPartner = rootView.findViewById(id);
      if (lblPartner == null) {
        break missingId;
      }

      id = R.id.lblPlanningPlant;
      TextView lblPlanningPlant = rootView.findViewById(id);
      if (lblPlanningPlant == null) {
        break missingId;
      }

      id = R.id.lblPltforWorkCtr;
      TextView lblPltforWorkCtr = rootView.findViewById(id);
      if (lblPltforWorkCtr == null) {
        break missingId;
      }

      id = R.id.lblReportedBy;
      TextView lblReportedBy = rootView.findViewById(id);
      if (lblReportedBy == null) {
        break missingId;
      }

      id = R.id.lblWorkOrderNum;
      TextView lblWorkOrderNum = rootView.findViewById(id);
      if (lblWorkOrderNum == null) {
        break missingId;
      }

      id = R.id.txtCreatedOn;
      TextView txtCreatedOn = rootView.findViewById(id);
      if (txtCreatedOn == null) {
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

      id = R.id.txtMalfunctEnd;
      TextView txtMalfunctEnd = rootView.findViewById(id);
      if (txtMalfunctEnd == null) {
        break missingId;
      }

      id = R.id.txtMalfunctStart;
      TextView txtMalfunctStart = rootView.findViewById(id);
      if (txtMalfunctStart == null) {
        break missingId;
      }

      id = R.id.txtNotifDate;
      TextView txtNotifDate = rootView.findViewById(id);
      if (txtNotifDate == null) {
        break missingId;
      }

      id = R.id.txtNotificationWorkCenter;
      TextView txtNotificationWorkCenter = rootView.findViewById(id);
      if (txtNotificationWorkCenter == null) {
        break missingId;
      }

      id = R.id.txtPartner;
      TextView txtPartner = rootView.findViewById(id);
      if (txtPartner == null) {
        break missingId;
      }

      id = R.id.txtPlanningPlant;
      TextView txtPlanningPlant = rootView.findViewById(id);
      if (txtPlanningPlant == null) {
        break missingId;
      }

      id = R.id.txtPltforWorkCtr;
      TextView txtPltforWorkCtr = rootView.findViewById(id);
      if (txtPltforWorkCtr == null) {
        break missingId;
      }

      id = R.id.txtReportedBy;
      TextView txtReportedBy = rootView.findViewById(id);
      if (txtReportedBy == null) {
        break missingId;
      }

      id = R.id.txtWorkOrderNum;
      TextView txtWorkOrderNum = rootView.findViewById(id);
      if (txtWorkOrderNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type passed to bind fails this cast with a
      // ClassCastException after all lookups have succeeded.
      return new OnlineNotificationOtherDetailsPanelBinding((LinearLayout) rootView, lblCreatedOn,
          lblCustAdd, lblCustContact, lblCustName, lblCustomer, lblMalfunctEnd, lblMalfunctStart,
          lblNotifDate, lblNotificationWorkCenter, lblPartner, lblPlanningPlant, lblPltforWorkCtr,
          lblReportedBy, lblWorkOrderNum, txtCreatedOn, txtCustAdd, txtCustContact, txtCustName,
          txtCustomer, txtMalfunctEnd, txtMalfunctStart, txtNotifDate, txtNotificationWorkCenter,
          txtPartner, txtPlanningPlant, txtPltforWorkCtr, txtReportedBy, txtWorkOrderNum);
    }
    // id still holds the last value assigned before the break, which is the ID whose lookup came
    // back null; getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
