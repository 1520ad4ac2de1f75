/*
 * Wraps one inflated panel and exposes its twenty-six child views as typed final fields, so
 * callers can reach them without repeated lookups. Every instance comes from bind. bind is called
 * directly on an existing view, or through the inflate overloads, which inflate the
 * components_header_pnl layout and then pass its root to bind. bind resolves each child id in a
 * fixed order, then either builds the object through the private constructor or throws on the
 * first id it cannot find. After construction nothing changes: the root and every field are final
 * and keep pointing at the same views.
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
 * The constructor is private and only bind calls it, so a binding exists only when every listed
 * view was found and every field is non-null.
 */
public final class ComponentsHeaderPnlBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever view it receives to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two LinearLayout children, alongside objectType; the other twenty-four fields are
   * TextViews, twelve prefixed lbl and twelve prefixed txt.
   */
  @NonNull
  public final LinearLayout RequiredItem;

  @NonNull
  public final TextView lblBaseUnitofMeasure;

  @NonNull
  public final TextView lblComponentMaterialGroup;

  @NonNull
  public final TextView lblConfirmedquantityforavailabilitycheckinSKU;

  @NonNull
  public final TextView lblFinalIssueforThisReservation;

  @NonNull
  public final TextView lblItemNumberofReservationDependentRequirement;

  @NonNull
  public final TextView lblItemText;

  @NonNull
  public final TextView lblMaterialDescriptionShortText;

  @NonNull
  public final TextView lblMaterialNumber;

  @NonNull
  public final TextView lblNumberofReservationDependentRequirement;

  @NonNull
  public final TextView lblObjectType;

  @NonNull
  public final TextView lblQuantityWithdrawn;

  @NonNull
  public final TextView lblRequirementQuantity;

  @NonNull
  public final LinearLayout objectType;

  @NonNull
  public final TextView txtBaseUnitofMeasure;

  @NonNull
  public final TextView txtComponentMaterialGroup;

  @NonNull
  public final TextView txtConfirmedquantityforavailabilitycheckinSKU;

  @NonNull
  public final TextView txtFinalIssueforThisReservation;

  @NonNull
  public final TextView txtItemNumberofReservationDependentRequirement;

  @NonNull
  public final TextView txtItemText;

  @NonNull
  public final TextView txtMaterialDescriptionShortText;

  @NonNull
  public final TextView txtMaterialNumber;

  @NonNull
  public final TextView txtNumberofReservationDependentRequirement;

  @NonNull
  public final TextView txtObjectType;

  @NonNull
  public final TextView txtQuantityWithdrawn;

  @NonNull
  public final TextView txtRequirementQuantity;

  /**
   * Arguments are matched purely by position, and twenty-four of them share the TextView type.
   * Swapping two in the call from bind still compiles but wires each field to the other's view, so
   * the argument order must stay identical to the field list.
   */
  private ComponentsHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RequiredItem, @NonNull TextView lblBaseUnitofMeasure,
      @NonNull TextView lblComponentMaterialGroup,
      @NonNull TextView lblConfirmedquantityforavailabilitycheckinSKU,
      @NonNull TextView lblFinalIssueforThisReservation,
      @NonNull TextView lblItemNumberofReservationDependentRequirement,
      @NonNull TextView lblItemText, @NonNull TextView lblMaterialDescriptionShortText,
      @NonNull TextView lblMaterialNumber,
      @NonNull TextView lblNumberofReservationDependentRequirement,
      @NonNull TextView lblObjectType, @NonNull TextView lblQuantityWithdrawn,
      @NonNull TextView lblRequirementQuantity, @NonNull LinearLayout objectType,
      @NonNull TextView txtBaseUnitofMeasure, @NonNull TextView txtComponentMaterialGroup,
      @NonNull TextView txtConfirmedquantityforavailabilitycheckinSKU,
      @NonNull TextView txtFinalIssueforThisReservation,
      @NonNull TextView txtItemNumberofReservationDependentRequirement,
      @NonNull TextView txtItemText, @NonNull TextView txtMaterialDescriptionShortText,
      @NonNull TextView txtMaterialNumber,
      @NonNull TextView txtNumberofReservationDependentRequirement,
      @NonNull TextView txtObjectType, @NonNull TextView txtQuantityWithdrawn,
      @NonNull TextView txtRequirementQuantity) {
    this.rootView = rootView;
    this.RequiredItem = RequiredItem;
    this.lblBaseUnitofMeasure = lblBaseUnitofMeasure;
    this.lblComponentMaterialGroup = lblComponentMaterialGroup;
    this.lblConfirmedquantityforavailabilitycheckinSKU = lblConfirmedquantityforavailabilitycheckinSKU;
    this.lblFinalIssueforThisReservation = lblFinalIssueforThisReservation;
    this.lblItemNumberofReservationDependentRequirement = lblItemNumberofReservationDependentRequirement;
    this.lblItemText = lblItemText;
    this.lblMaterialDescriptionShortText = lblMaterialDescriptionShortText;
    this.lblMaterialNumber = lblMaterialNumber;
    this.lblNumberofReservationDependentRequirement = lblNumberofReservationDependentRequirement;
    this.lblObjectType = lblObjectType;
    this.lblQuantityWithdrawn = lblQuantityWithdrawn;
    this.lblRequirementQuantity = lblRequirementQuantity;
    this.objectType = objectType;
    this.txtBaseUnitofMeasure = txtBaseUnitofMeasure;
    this.txtComponentMaterialGroup = txtComponentMaterialGroup;
    this.txtConfirmedquantityforavailabilitycheckinSKU = txtConfirmedquantityforavailabilitycheckinSKU;
    this.txtFinalIssueforThisReservation = txtFinalIssueforThisReservation;
    this.txtItemNumberofReservationDependentRequirement = txtItemNumberofReservationDependentRequirement;
    this.txtItemText = txtItemText;
    this.txtMaterialDescriptionShortText = txtMaterialDescriptionShortText;
    this.txtMaterialNumber = txtMaterialNumber;
    this.txtNumberofReservationDependentRequirement = txtNumberofReservationDependentRequirement;
    this.txtObjectType = txtObjectType;
    this.txtQuantityWithdrawn = txtQuantityWithdrawn;
    this.txtRequirementQuantity = txtRequirementQuantity;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, so the root and the child fields belong
   * to one view hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout is inflated standalone. As LayoutInflater does with a null
   * root, the top-level layout_ attributes are not turned into LayoutParams, and the caller must
   * attach the view and supply params itself.
   */
  @NonNull
  public static ComponentsHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ComponentsHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit
    // parent's type while keeping the view detached. If the inflater attached it instead, inflate
    // would return parent rather than the layout's root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.components_header_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view turns out to be missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a LinearLayout, or the cast at construction fails with
   * ClassCastException. Each id must also resolve to a view of the declared field type, since the
   * generic result of findViewById is cast on assignment. findViewById checks rootView itself as
   * well as its descendants.
   */
  @NonNull
  public static ComponentsHeaderPnlBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block works as a forward jump: each null check breaks out past the return and
    // lands on the error path below.
    missingId: {
      // id is overwritten just before each lookup, so after a break it holds the id of the one
      // view that came back null, not any earlier view that was found.
      id = R.id.RequiredItem;
      // If the layout reuses an id, findViewById yields only the first match it reaches, and later
      // views with that id are never bound.
      LinearLayout RequiredItem = rootView.findViewById(id);
      if (RequiredItem == null) {
        break missingId;
      }

      id = R.id.lblBaseUnitofMeasure;
      TextView lblBaseUnitofMeasure = rootView.findViewById(id);
      if (lblBaseUnitofMeasure == null) {
        break missingId;
      }

      id = R.id.lblComponentMaterialGroup;
      TextView lblComponentMaterialGroup = rootView.findViewById(id);
      if (lblComponentMaterialGroup == null) {
        break missingId;
      }

      id = R.id.lblConfirmedquantityforavailabilitycheckinSKU;
      TextView lblConfirmedquantityforavailabilitycheckinSKU = rootView.findViewById(id);
      if (lblConfirmedquantityforavailabilitycheckinSKU == null) {
        break missingId;
      }

      id = R.id.lblFinalIssueforThisReservation;
      TextView lblFinalIssueforThisReservation = rootView.findViewById(id);
      if (lblFinalIssueforThisReservation == null) {
        break missingId;
      }

      id = R.id.lblItemNumberofReservationDependentRequirement;
      TextView lblItemNumberofReservationDependentRequirement = rootView.findViewById(id);
      if (lblItemNumberofReservationDependentRequirement == null) {
        break missingId;
      }

      id = R.id.lblItemText;
      TextView lblItemText = rootView.findViewById(id);
      if (lblItemText == null) {
        break missingId;
      }

      id = R.id.lblMaterialDescriptionShortText;
      TextView lblMaterialDescriptionShortText = rootView.findViewById(id);
      if (lblMaterialDescriptionShortText == null) {
        break missingId;
      }

      id = R.id.lblMaterialNumber;
      TextView lblMaterialNumber = rootView.findViewById(id);
      if (lblMaterialNumber == null) {
        break missingId;
      }

      id = R.id.lblNumberofReservationDependentRequirement;
      TextView lblNumberofReservationDependentRequirement = rootView.findViewById(id);
      if (lblNumberofReservationDependentRequirement == null) {
        break missingId;
      }

      id = R.id.lblObjectType;
      TextView lblObjectType = rootView.findViewById(id);
      if (lblObjectType == null) {
        break missingId;
      }

      id = R.id.lblQuantityWithdrawn;
      TextView lblQuantityWithdrawn = rootView.findViewById(id);
      if (lblQuantityWithdrawn == null) {
        break missingId;
      }

      id = R.id.lblRequirementQuantity;
      TextView lblRequirementQuantity = rootView.findViewById(id);
      if (lblRequirementQuantity == null) {
        break missingId;
      }

      // The second LinearLayout lookup. A view with this id that is a TextView or any other type
      // fails the implicit cast here with ClassCastException instead of returning null and
      // reaching the missing-id path.
      id = R.id.objectType;
      LinearLayout objectType = rootView.findViewById(id);
      if (objectType == null) {
        break missingId;
      }

      id = R.id.txtBaseUnitofMeasure;
      TextView txtBaseUnitofMeasure = rootView.findViewById(id);
      if (txtBaseUnitofMeasure == null) {
        break missingId;
      }

      id = R.id.txtComponentMaterialGroup;
      TextView txtComponentMaterialGroup = rootView.findViewById(id);
      if (txtComponentMaterialGroup == null) {
        break missingId;
      }

      id = R.id.txtConfirmedquantityforavailabilitycheckinSKU;
      TextView txtConfirmedquantityforavailabilitycheckinSKU = rootView.findViewById(id);
      if (txtConfirmedquantityforavailabilitycheckinSKU == null) {
        break missingId;
      }

      id = R.id.txtFinalIssueforThisReservation;
      TextView txtFinalIssueforThisReservation = rootView.findViewById(id);
      if (txtFinalIssueforThisReservation == null) {
        break missingId;
      }

      id = R.id.txtItemNumberofReservationDependentRequirement;
      TextView txtItemNumberofReservationDependentRequirement = rootView.findViewById(id);
      if (txtItemNumberofReservationDependentRequirement == null) {
        break missingId;
      }

      id = R.id.txtItemText;
      TextView txtItemText = rootView.findViewById(id);
      if (txtItemText == null) {
        break missingId;
      }

      id = R.id.txtMaterialDescriptionShortText;
      TextView txtMaterialDescriptionShortText = rootView.findViewById(id);
      if (txtMaterialDescriptionShortText == null) {
        break missingId;
      }

      id = R.id.txtMaterialNumber;
      TextView txtMaterialNumber = rootView.findViewById(id);
      if (txtMaterialNumber == null) {
        break missingId;
      }

      id = R.id.txtNumberofReservationDependentRequirement;
      TextView txtNumberofReservationDependentRequirement = rootView.findViewById(id);
      if (txtNumberofReservationDependentRequirement == null) {
        break missingId;
      }

      id = R.id.txtObjectType;
      TextView txtObjectType = rootView.findViewById(id);
      if (txtObjectType == null) {
        break missingId;
      }

      id = R.id.txtQuantityWithdrawn;
      TextView txtQuantityWithdrawn = rootView.findViewById(id);
      if (txtQuantityWithdrawn == null) {
        break missingId;
      }

      // This is the last check; getting past it means all twenty-six lookups returned views.
      id = R.id.txtRequirementQuantity;
      TextView txtRequirementQuantity = rootView.findViewById(id);
      if (txtRequirementQuantity == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast. For example, a FrameLayout root would
      // pass every lookup above and then throw ClassCastException on this line.
      return new ComponentsHeaderPnlBinding((LinearLayout) rootView, RequiredItem,
          lblBaseUnitofMeasure, lblComponentMaterialGroup,
          lblConfirmedquantityforavailabilitycheckinSKU, lblFinalIssueforThisReservation,
          lblItemNumberofReservationDependentRequirement, lblItemText,
          lblMaterialDescriptionShortText, lblMaterialNumber,
          lblNumberofReservationDependentRequirement, lblObjectType, lblQuantityWithdrawn,
          lblRequirementQuantity, objectType, txtBaseUnitofMeasure, txtComponentMaterialGroup,
          txtConfirmedquantityforavailabilitycheckinSKU, txtFinalIssueforThisReservation,
          txtItemNumberofReservationDependentRequirement, txtItemText,
          txtMaterialDescriptionShortText, txtMaterialNumber,
          txtNumberofReservationDependentRequirement, txtObjectType, txtQuantityWithdrawn,
          txtRequirementQuantity);
    }
    // getResourceName returns the full package:type/entry form, so a layout lacking txtItemText
    // produces a message ending in ":id/txtItemText".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception rather than a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
