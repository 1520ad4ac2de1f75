/*
 * Binds the operation_header_pnl layout, a LinearLayout root holding 35 required child views: two
 * image buttons, two linear layouts and 31 text views. bind is the single place that resolves
 * them; it checks each id in declaration order and throws, naming the first one it cannot find, so
 * a successful call means every field is non-null. inflate only builds the tree and delegates to
 * bind, and OperationDetailsBinding reaches this class by calling bind on its
 * operationHeaderInfoPnl view. The constructor is private, so a binding can only come from these
 * static methods.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class OperationHeaderPnlBinding implements ViewBinding {
  /**
   * Root of the panel returned by getRoot; typed LinearLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both map-link buttons are required ImageButtons; a view with this id of another class fails
   * the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final ImageButton eqpExternalMapLink;

  @NonNull
  public final ImageButton flExternalMapLink;

  /**
   * Held as LinearLayout, so bind requires the view with this id to be that class or a subclass of
   * it.
   */
  @NonNull
  public final LinearLayout layoutPersonalNo;

  /**
   * The lbl fields are 15 TextViews and the txt fields 16; txtNameofPersonResponsible is the one
   * txt field with no lbl field of the same suffix, so the two groups cannot be walked in
   * lockstep.
   */
  @NonNull
  public final TextView lblActivityType;

  @NonNull
  public final TextView lblActualwork;

  @NonNull
  public final TextView lblControlkey;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblInspectionType;

  @NonNull
  public final TextView lblOperationActivityNumber;

  @NonNull
  public final TextView lblOperationSystCondition;

  @NonNull
  public final TextView lblOperationshorttext;

  @NonNull
  public final TextView lblPersonalNo;

  @NonNull
  public final TextView lblPlant;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblSuboperation;

  @NonNull
  public final TextView lblSystemStatus;

  @NonNull
  public final TextView lblWorkcenter;

  /**
   * Second LinearLayout child, checked between the lbl and txt groups in bind, so it is reported
   * missing before any txt view is looked up.
   */
  @NonNull
  public final LinearLayout priorityRowLayout;

  @NonNull
  public final TextView txtActivityType;

  @NonNull
  public final TextView txtActualwork;

  @NonNull
  public final TextView txtControlkey;

  @NonNull
  public final TextView txtEquipmentNumber;

  @NonNull
  public final TextView txtFunctionalLocation;

  @NonNull
  public final TextView txtInspectionType;

  @NonNull
  public final TextView txtNameofPersonResponsible;

  @NonNull
  public final TextView txtOperationActivityNumber;

  @NonNull
  public final TextView txtOperationSystCondition;

  @NonNull
  public final TextView txtOperationshorttext;

  @NonNull
  public final TextView txtPersonalNo;

  @NonNull
  public final TextView txtPlant;

  @NonNull
  public final TextView txtPriority;

  @NonNull
  public final TextView txtSuboperation;

  @NonNull
  public final TextView txtSystemStatus;

  /**
   * Last field and last lookup in bind; reaching its check means all 34 earlier views were found.
   */
  @NonNull
  public final TextView txtWorkcenter;

  /**
   * Takes the root plus 35 views in declaration order; 31 of them are TextViews, so two text
   * arguments swapped at the call in bind would still compile and bind a field to the wrong view.
   */
  private OperationHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton eqpExternalMapLink, @NonNull ImageButton flExternalMapLink,
      @NonNull LinearLayout layoutPersonalNo, @NonNull TextView lblActivityType,
      @NonNull TextView lblActualwork, @NonNull TextView lblControlkey,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLocation,
      @NonNull TextView lblInspectionType, @NonNull TextView lblOperationActivityNumber,
      @NonNull TextView lblOperationSystCondition, @NonNull TextView lblOperationshorttext,
      @NonNull TextView lblPersonalNo, @NonNull TextView lblPlant, @NonNull TextView lblPriority,
      @NonNull TextView lblSuboperation, @NonNull TextView lblSystemStatus,
      @NonNull TextView lblWorkcenter, @NonNull LinearLayout priorityRowLayout,
      @NonNull TextView txtActivityType, @NonNull TextView txtActualwork,
      @NonNull TextView txtControlkey, @NonNull TextView txtEquipmentNumber,
      @NonNull TextView txtFunctionalLocation, @NonNull TextView txtInspectionType,
      @NonNull TextView txtNameofPersonResponsible, @NonNull TextView txtOperationActivityNumber,
      @NonNull TextView txtOperationSystCondition, @NonNull TextView txtOperationshorttext,
      @NonNull TextView txtPersonalNo, @NonNull TextView txtPlant, @NonNull TextView txtPriority,
      @NonNull TextView txtSuboperation, @NonNull TextView txtSystemStatus,
      @NonNull TextView txtWorkcenter) {
    // Assignments only: no checks are repeated here, since bind has already ruled out null for
    // each argument.
    this.rootView = rootView;
    this.eqpExternalMapLink = eqpExternalMapLink;
    this.flExternalMapLink = flExternalMapLink;
    this.layoutPersonalNo = layoutPersonalNo;
    this.lblActivityType = lblActivityType;
    this.lblActualwork = lblActualwork;
    this.lblControlkey = lblControlkey;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblInspectionType = lblInspectionType;
    this.lblOperationActivityNumber = lblOperationActivityNumber;
    this.lblOperationSystCondition = lblOperationSystCondition;
    this.lblOperationshorttext = lblOperationshorttext;
    this.lblPersonalNo = lblPersonalNo;
    this.lblPlant = lblPlant;
    this.lblPriority = lblPriority;
    this.lblSuboperation = lblSuboperation;
    this.lblSystemStatus = lblSystemStatus;
    this.lblWorkcenter = lblWorkcenter;
    this.priorityRowLayout = priorityRowLayout;
    this.txtActivityType = txtActivityType;
    this.txtActualwork = txtActualwork;
    this.txtControlkey = txtControlkey;
    this.txtEquipmentNumber = txtEquipmentNumber;
    this.txtFunctionalLocation = txtFunctionalLocation;
    this.txtInspectionType = txtInspectionType;
    this.txtNameofPersonResponsible = txtNameofPersonResponsible;
    this.txtOperationActivityNumber = txtOperationActivityNumber;
    this.txtOperationSystCondition = txtOperationSystCondition;
    this.txtOperationshorttext = txtOperationshorttext;
    this.txtPersonalNo = txtPersonalNo;
    this.txtPlant = txtPlant;
    this.txtPriority = txtPriority;
    this.txtSuboperation = txtSuboperation;
    this.txtSystemStatus = txtSystemStatus;
    this.txtWorkcenter = txtWorkcenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; it is also the view that inflate adds to parent when
    // attaching.
    return rootView;
  }

  @NonNull
  public static OperationHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce LayoutParams
    // from, so they are dropped; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching; addView then attaches explicitly, and throws NullPointerException if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.operation_header_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static OperationHeaderPnlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below, reporting its id.
    int id;
    // Lookups stop at the first null, so with both lblPlant and txtPlant absent only lblPlant is
    // reported; the next missing view shows only once that one exists.
    missingId: {
      id = R.id.eqpExternalMapLink;
      // findViewById is generic and casts to the declared local type, so a view of the wrong class
      // throws ClassCastException here instead of the missing-view exception.
      ImageButton eqpExternalMapLink = rootView.findViewById(id);
      if (eqpExternalMapLink == null) {
        break missingId;
      }

      id = R.id.flExternalMapLink;
      ImageButton flExternalMapLink = rootView.findViewById(id);
      if (flExternalMapLink == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, including rootView itself, so how
      // deeply a view is nested inside the panel does not matter.
      id = R.id.layoutPersonalNo;
      LinearLayout layoutPersonalNo = rootView.findViewById(id);
      if (layoutPersonalNo == null) {
        break missingId;
      }

      id = R.id.lblActivityType;
      TextView lblActivityType = rootView.findViewById(id);
      if (lblActivityType == null) {
        break missingId;
      }

      id = R.id.lblActualwork;
      TextView lblActualwork = rootView.findViewById(id);
      if (lblActualwork == null) {
        break missingId;
      }

      id = R.id.lblControlkey;
      TextView lblControlkey = rootView.findViewById(id);
      if (lblControlkey == null) {
        break missingId;
      }

      id = R.id.lblEquipmentNumber;
      TextView lblEquipmentNumber = rootView.findViewById(id);
      if (lblEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.lblFunctionalLocation;
      TextView lblFunctionalLocation = rootView.findViewById(id);
      if (lblFunctionalLocation == null) {
        break missingId;
      }

      id = R.id.lblInspectionType;
      TextView lblInspectionType = rootView.findViewById(id);
      if (lblInspectionType == null) {
        break missingId;
      }

      id = R.id.lblOperationActivityNumber;
      TextView lblOperationActivityNumber = rootView.findViewById(id);
      if (lblOperationActivityNumber == null) {
        break missingId;
      }

      id = R.id.lblOperationSystCondition;
      TextView lblOperationSystCondition = rootView.findViewById(id);
      if (lblOperationSystCondition == null) {
        break missingId;
      }

      id = R.id.lblOperationshorttext;
      TextView lblOperationshorttext = rootView.findViewById(id);
      if (lblOperationshorttext == null) {
        break missingId;
      }

      // id is reassigned before every lookup; it is the only state read after the block, and on a
      // break it names the view just looked up.
      id = R.id.lblPersonalNo;
      TextView lblPersonalNo = rootView.findViewById(id);
      if (lblPersonalNo == null) {
        break missingId;
      }

      id = R.id.lblPlant;
      TextView lblPlant = rootView.findViewById(id);
      if (lblPlant == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblSuboperation;
      TextView lblSuboperation = rootView.findViewById(id);
      if (lblSuboperation == null) {
        break missingId;
      }

      id = R.id.lblSystemStatus;
      TextView lblSystemStatus = rootView.findViewById(id);
      if (lblSystemStatus == null) {
        break missingId;
      }

      id = R.id.lblWorkcenter;
      TextView lblWorkcenter = rootView.findViewById(id);
      if (lblWorkcenter == null) {
        break missingId;
      }

      id = R.id.priorityRowLayout;
      LinearLayout priorityRowLayout = rootView.findViewById(id);
      if (priorityRowLayout == null) {
        break missingId;
      }

      id = R.id.txtActivityType;
      TextView txtActivityType = rootView.findViewById(id);
      if (txtActivityType == null) {
        break missingId;
      }

      id = R.id.txtActualwork;
      TextView txtActualwork = rootView.findViewById(id);
      if (txtActualwork == null) {
        break missingId;
      }

      id = R.id.txtControlkey;
      TextView txtControlkey = rootView.findViewById(id);
      if (txtControlkey == null) {
        break missingId;
      }

      id = R.id.txtEquipmentNumber;
      TextView txtEquipmentNumber = rootView.findViewById(id);
      if (txtEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.txtFunctionalLocation;
      TextView txtFunctionalLocation = rootView.findViewById(id);
      if (txtFunctionalLocation == null) {
        break missingId;
      }

      id = R.id.txtInspectionType;
      TextView txtInspectionType = rootView.findViewById(id);
      if (txtInspectionType == null) {
        break missingId;
      }

      // Checked like any other value view even though no label lookup precedes it, so a layout
      // without it fails bind.
      id = R.id.txtNameofPersonResponsible;
      TextView txtNameofPersonResponsible = rootView.findViewById(id);
      if (txtNameofPersonResponsible == null) {
        break missingId;
      }

      id = R.id.txtOperationActivityNumber;
      TextView txtOperationActivityNumber = rootView.findViewById(id);
      if (txtOperationActivityNumber == null) {
        break missingId;
      }

      id = R.id.txtOperationSystCondition;
      TextView txtOperationSystCondition = rootView.findViewById(id);
      if (txtOperationSystCondition == null) {
        break missingId;
      }

      id = R.id.txtOperationshorttext;
      TextView txtOperationshorttext = rootView.findViewById(id);
      if (txtOperationshorttext == null) {
        break missingId;
      }

      id = R.id.txtPersonalNo;
      TextView txtPersonalNo = rootView.findViewById(id);
      if (txtPersonalNo == null) {
        break missingId;
      }

      id = R.id.txtPlant;
      TextView txtPlant = rootView.findViewById(id);
      if (txtPlant == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      TextView txtPriority = rootView.findViewById(id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtSuboperation;
      TextView txtSuboperation = rootView.findViewById(id);
      if (txtSuboperation == null) {
        break missingId;
      }

      id = R.id.txtSystemStatus;
      TextView txtSystemStatus = rootView.findViewById(id);
      if (txtSystemStatus == null) {
        break missingId;
      }

      id = R.id.txtWorkcenter;
      TextView txtWorkcenter = rootView.findViewById(id);
      if (txtWorkcenter == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeeded; the LinearLayout cast of rootView happens
      // here, so a wrong root type surfaces only after the missing-view checks pass.
      return new OperationHeaderPnlBinding((LinearLayout) rootView, eqpExternalMapLink,
          flExternalMapLink, layoutPersonalNo, lblActivityType, lblActualwork, lblControlkey,
          lblEquipmentNumber, lblFunctionalLocation, lblInspectionType, lblOperationActivityNumber,
          lblOperationSystCondition, lblOperationshorttext, lblPersonalNo, lblPlant, lblPriority,
          lblSuboperation, lblSystemStatus, lblWorkcenter, priorityRowLayout, txtActivityType,
          txtActualwork, txtControlkey, txtEquipmentNumber, txtFunctionalLocation,
          txtInspectionType, txtNameofPersonResponsible, txtOperationActivityNumber,
          txtOperationSystCondition, txtOperationshorttext, txtPersonalNo, txtPlant, txtPriority,
          txtSuboperation, txtSystemStatus, txtWorkcenter);
    }
    // Example: if txtPriority is missing, id holds R.id.txtPriority and the message ends with
    // id/txtPriority, taken from the package:type/entry name that getResourceName builds.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of bind and inflate get
    // no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
