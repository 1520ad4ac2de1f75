/*
 * Binds the children of the overview_additional_pnl layout to final, typed fields, so callers can
 * reach twenty TextViews without doing their own lookups. There are two ways in. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind can also be called
 * directly on a tree that is already inflated. bind finds every required child by ID and calls the
 * private constructor only when all of them exist. If any child is missing, binding stops with a
 * NullPointerException that names the ID, so this class and the layout must keep the same set of
 * IDs.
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
 * An instance exists only after every lookup has succeeded, so none of its view fields needs a
 * null check once the binding is built.
 */
public final class OverviewAdditionalPnlBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lbl fields and txt fields come in ten pairs with matching suffixes. Each field holds the
   * TextView found under the R.id of the same name.
   */
  @NonNull
  public final TextView lblBusinessArea;

  @NonNull
  public final TextView lblControllingArea;

  @NonNull
  public final TextView lblCreatedon;

  @NonNull
  public final TextView lblIdentifierforworkpermitissued;

  @NonNull
  public final TextView lblMaintenanceplant;

  @NonNull
  public final TextView lblMainworkcenterformaintenancetasks;

  @NonNull
  public final TextView lblNameofPersonResponsibleforTechnicalInspection;

  @NonNull
  public final TextView lblPlantassociatedwithmainworkcenter;

  @NonNull
  public final TextView lblResponsibleplannergroupdepartment;

  @NonNull
  public final TextView lblWorkbreakdownstructureelementWBSelement;

  @NonNull
  public final TextView txtBusinessArea;

  @NonNull
  public final TextView txtControllingArea;

  @NonNull
  public final TextView txtCreatedon;

  @NonNull
  public final TextView txtIdentifierforworkpermitissued;

  @NonNull
  public final TextView txtMaintenanceplant;

  @NonNull
  public final TextView txtMainworkcenterformaintenancetasks;

  @NonNull
  public final TextView txtNameofPersonResponsibleforTechnicalInspection;

  @NonNull
  public final TextView txtPlantassociatedwithmainworkcenter;

  @NonNull
  public final TextView txtResponsibleplannergroupdepartment;

  @NonNull
  public final TextView txtWorkbreakdownstructureelementWBSelement;

  /**
   * The constructor is private so that only bind, after checking every lookup, can build an
   * instance; it only stores references. Parameter order must match the argument order in bind.
   * Every parameter after the root is a TextView, so a swapped pair would compile without warning
   * and leave two fields pointing at each other's views.
   */
  private OverviewAdditionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblBusinessArea, @NonNull TextView lblControllingArea,
      @NonNull TextView lblCreatedon, @NonNull TextView lblIdentifierforworkpermitissued,
      @NonNull TextView lblMaintenanceplant, @NonNull TextView lblMainworkcenterformaintenancetasks,
      @NonNull TextView lblNameofPersonResponsibleforTechnicalInspection,
      @NonNull TextView lblPlantassociatedwithmainworkcenter,
      @NonNull TextView lblResponsibleplannergroupdepartment,
      @NonNull TextView lblWorkbreakdownstructureelementWBSelement,
      @NonNull TextView txtBusinessArea, @NonNull TextView txtControllingArea,
      @NonNull TextView txtCreatedon, @NonNull TextView txtIdentifierforworkpermitissued,
      @NonNull TextView txtMaintenanceplant, @NonNull TextView txtMainworkcenterformaintenancetasks,
      @NonNull TextView txtNameofPersonResponsibleforTechnicalInspection,
      @NonNull TextView txtPlantassociatedwithmainworkcenter,
      @NonNull TextView txtResponsibleplannergroupdepartment,
      @NonNull TextView txtWorkbreakdownstructureelementWBSelement) {
    this.rootView = rootView;
    this.lblBusinessArea = lblBusinessArea;
    this.lblControllingArea = lblControllingArea;
    this.lblCreatedon = lblCreatedon;
    this.lblIdentifierforworkpermitissued = lblIdentifierforworkpermitissued;
    this.lblMaintenanceplant = lblMaintenanceplant;
    this.lblMainworkcenterformaintenancetasks = lblMainworkcenterformaintenancetasks;
    this.lblNameofPersonResponsibleforTechnicalInspection = lblNameofPersonResponsibleforTechnicalInspection;
    this.lblPlantassociatedwithmainworkcenter = lblPlantassociatedwithmainworkcenter;
    this.lblResponsibleplannergroupdepartment = lblResponsibleplannergroupdepartment;
    this.lblWorkbreakdownstructureelementWBSelement = lblWorkbreakdownstructureelementWBSelement;
    this.txtBusinessArea = txtBusinessArea;
    this.txtControllingArea = txtControllingArea;
    this.txtCreatedon = txtCreatedon;
    this.txtIdentifierforworkpermitissued = txtIdentifierforworkpermitissued;
    this.txtMaintenanceplant = txtMaintenanceplant;
    this.txtMainworkcenterformaintenancetasks = txtMainworkcenterformaintenancetasks;
    this.txtNameofPersonResponsibleforTechnicalInspection = txtNameofPersonResponsibleforTechnicalInspection;
    this.txtPlantassociatedwithmainworkcenter = txtPlantassociatedwithmainworkcenter;
    this.txtResponsibleplannergroupdepartment = txtResponsibleplannergroupdepartment;
    this.txtWorkbreakdownstructureelementWBSelement = txtWorkbreakdownstructureelementWBSelement;
  }

  /**
   * Returns the root held since bind rather than inflating again, so repeated calls give the same
   * view object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent, the root's
   * layout_ attributes are not turned into layout params until the caller adds the view somewhere.
   */
  @NonNull
  public static OverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. When attachToParent is true the parent must not be
   * null, because parent.addView is called on it directly.
   */
  @NonNull
  public static OverviewAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets LayoutInflater build layout params
    // from the parent without adding the view. Attaching by hand below keeps the returned view as
    // the layout root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.overview_additional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws while the view is already a child of
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and returns a binding only when all
   * twenty are found. The lookups search rootView's subtree, so rootView must be the layout's root
   * view and not some ancestor with other IDs.
   */
  @NonNull
  public static OverviewAdditionalPnlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each findViewById, so after a
    // break it still names the view that was not found.
    int id;
    // Labeled block: any missing view breaks out to the throw that follows it. The successful path
    // ends in the return inside the block, so the throw is reached only on failure.
    missingId: {
      id = R.id.lblBusinessArea;
      TextView lblBusinessArea = rootView.findViewById(id);
      // Null means no view with this ID exists under rootView. A view that has the ID but is not a
      // TextView fails earlier, with a ClassCastException at the assignment.
      if (lblBusinessArea == null) {
        break missingId;
      }

      id = R.id.lblControllingArea;
      TextView lblControllingArea = rootView.findViewById(id);
      if (lblControllingArea == null) {
        break missingId;
      }

      id = R.id.lblCreatedon;
      TextView lblCreatedon = rootView.findViewById(id);
      if (lblCreatedon == null) {
        break missingId;
      }

      id = R.id.lblIdentifierforworkpermitissued;
      TextView lblIdentifierforworkpermitissued = rootView.findViewById(id);
      if (lblIdentifierforworkpermitissued == null) {
        break missingId;
      }

      id = R.id.lblMaintenanceplant;
      TextView lblMaintenanceplant = rootView.findViewById(id);
      if (lblMaintenanceplant == null) {
        break missingId;
      }

      id = R.id.lblMainworkcenterformaintenancetasks;
      TextView lblMainworkcenterformaintenancetasks = rootView.findViewById(id);
      if (lblMainworkcenterformaintenancetasks == null) {
        break missingId;
      }

      id = R.id.lblNameofPersonResponsibleforTechnicalInspection;
      TextView lblNameofPersonResponsibleforTechnicalInspection = rootView.findViewById(id);
      if (lblNameofPersonResponsibleforTechnicalInspection == null) {
        break missingId;
      }

      id = R.id.lblPlantassociatedwithmainworkcenter;
      TextView lblPlantassociatedwithmainworkcenter = rootView.findViewById(id);
      if (lblPlantassociatedwithmainworkcenter == null) {
        break missingId;
      }

      id = R.id.lblResponsibleplannergroupdepartment;
      TextView lblResponsibleplannergroupdepartment = rootView.findViewById(id);
      if (lblResponsibleplannergroupdepartment == null) {
        break missingId;
      }

      id = R.id.lblWorkbreakdownstructureelementWBSelement;
      TextView lblWorkbreakdownstructureelementWBSelement = rootView.findViewById(id);
      if (lblWorkbreakdownstructureelementWBSelement == null) {
        break missingId;
      }

      id = R.id.txtBusinessArea;
      TextView txtBusinessArea = rootView.findViewById(id);
      if (txtBusinessArea == null) {
        break missingId;
      }

      id = R.id.txtControllingArea;
      TextView txtControllingArea = rootView.findViewById(id);
      if (txtControllingArea == null) {
        break missingId;
      }

      id = R.id.txtCreatedon;
      TextView txtCreatedon = rootView.findViewById(id);
      if (txtCreatedon == null) {
        break missingId;
      }

      id = R.id.txtIdentifierforworkpermitissued;
      TextView txtIdentifierforworkpermitissued = rootView.findViewById(id);
      if (txtIdentifierforworkpermitissued == null) {
        break missingId;
      }

      id = R.id.txtMaintenanceplant;
      TextView txtMaintenanceplant = rootView.findViewById(id);
      if (txtMaintenanceplant == null) {
        break missingId;
      }

      id = R.id.txtMainworkcenterformaintenancetasks;
      TextView txtMainworkcenterformaintenancetasks = rootView.findViewById(id);
      if (txtMainworkcenterformaintenancetasks == null) {
        break missingId;
      }

      id = R.id.txtNameofPersonResponsibleforTechnicalInspection;
      TextView txtNameofPersonResponsibleforTechnicalInspection = rootView.findViewById(id);
      if (txtNameofPersonResponsibleforTechnicalInspection == null) {
        break missingId;
      }

      id = R.id.txtPlantassociatedwithmainworkcenter;
      TextView txtPlantassociatedwithmainworkcenter = rootView.findViewById(id);
      if (txtPlantassociatedwithmainworkcenter == null) {
        break missingId;
      }

      id = R.id.txtResponsibleplannergroupdepartment;
      TextView txtResponsibleplannergroupdepartment = rootView.findViewById(id);
      if (txtResponsibleplannergroupdepartment == null) {
        break missingId;
      }

      // This is the last lookup. Adding a view to the layout means adding a matching field, a
      // constructor parameter, a block like this one and an argument in the return below.
      id = R.id.txtWorkbreakdownstructureelementWBSelement;
      TextView txtWorkbreakdownstructureelementWBSelement = rootView.findViewById(id);
      if (txtWorkbreakdownstructureelementWBSelement == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child lookup has passed.
      return new OverviewAdditionalPnlBinding((LinearLayout) rootView, lblBusinessArea,
          lblControllingArea, lblCreatedon, lblIdentifierforworkpermitissued, lblMaintenanceplant,
          lblMainworkcenterformaintenancetasks, lblNameofPersonResponsibleforTechnicalInspection,
          lblPlantassociatedwithmainworkcenter, lblResponsibleplannergroupdepartment,
          lblWorkbreakdownstructureelementWBSelement, txtBusinessArea, txtControllingArea,
          txtCreatedon, txtIdentifierforworkpermitissued, txtMaintenanceplant,
          txtMainworkcenterformaintenancetasks, txtNameofPersonResponsibleforTechnicalInspection,
          txtPlantassociatedwithmainworkcenter, txtResponsibleplannergroupdepartment,
          txtWorkbreakdownstructureelementWBSelement);
    }
    // getResourceName turns the failing ID into its full resource name. Lookups run in order, so
    // if both lblCreatedon and txtCreatedon are absent, the message names only lblCreatedon
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
