/*
 * Binds the components_addtional_pnl layout: it finds thirteen required child views under a
 * LinearLayout root and keeps them in final public fields. The fields come in label and value
 * TextView pairs for batch number, operation activity number, plant, business area and storage
 * location, plus three LinearLayout containers. The inflate overloads produce a root and pass it
 * to bind, and ComponentDetailBinding.bind also calls bind directly on its nested panel view. bind
 * looks up each child in a fixed order, jumps to a NullPointerException naming the first missing
 * ID, and only then casts the root and builds the instance.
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
 * The type Components addtional pnl binding.
 */
public final class ComponentsAddtionalPnlBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the root view to it, so when ComponentDetailBinding
   * uses this panel, the view with ID additionalInfoPnl must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like layoutbusinessArea and operationActivity, a container looked up by its own ID and
   * required to be a LinearLayout, since findViewById infers the declared type and a different
   * widget class fails when it is assigned.
   */
  @NonNull
  public final LinearLayout layoutBatch;

  @NonNull
  public final LinearLayout layoutbusinessArea;

  /**
   * The Lbl batch number.
   */
  @NonNull
  public final TextView lblBatchNumber;

  /**
   * The Lbl component opr activity number.
   */
  @NonNull
  public final TextView lblComponentOprActivityNumber;

  /**
   * The Lbl component plant.
   */
  @NonNull
  public final TextView lblComponentPlant;

  /**
   * The Lbl components business area.
   */
  @NonNull
  public final TextView lblComponentsBusinessArea;

  /**
   * The Lbl storage location.
   */
  @NonNull
  public final TextView lblStorageLocation;

  /**
   * The Operation activity.
   */
  @NonNull
  public final LinearLayout operationActivity;

  /**
   * The Txt batch number.
   */
  @NonNull
  public final TextView txtBatchNumber;

  /**
   * The Txt component opr activity number.
   */
  @NonNull
  public final TextView txtComponentOprActivityNumber;

  /**
   * The Txt component plant.
   */
  @NonNull
  public final TextView txtComponentPlant;

  /**
   * The Txt components business area.
   */
  @NonNull
  public final TextView txtComponentsBusinessArea;

  /**
   * The Txt storage location.
   */
  @NonNull
  public final TextView txtStorageLocation;

  /**
   * Private, so bind is the only path to an instance and every field is known to be non-null.
   */
  private ComponentsAddtionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBatch, @NonNull LinearLayout layoutbusinessArea,
      @NonNull TextView lblBatchNumber, @NonNull TextView lblComponentOprActivityNumber,
      @NonNull TextView lblComponentPlant, @NonNull TextView lblComponentsBusinessArea,
      @NonNull TextView lblStorageLocation, @NonNull LinearLayout operationActivity,
      @NonNull TextView txtBatchNumber, @NonNull TextView txtComponentOprActivityNumber,
      @NonNull TextView txtComponentPlant, @NonNull TextView txtComponentsBusinessArea,
      @NonNull TextView txtStorageLocation) {
    this.rootView = rootView;
    this.layoutBatch = layoutBatch;
    this.layoutbusinessArea = layoutbusinessArea;
    this.lblBatchNumber = lblBatchNumber;
    this.lblComponentOprActivityNumber = lblComponentOprActivityNumber;
    this.lblComponentPlant = lblComponentPlant;
    this.lblComponentsBusinessArea = lblComponentsBusinessArea;
    this.lblStorageLocation = lblStorageLocation;
    this.operationActivity = operationActivity;
    this.txtBatchNumber = txtBatchNumber;
    this.txtComponentOprActivityNumber = txtComponentOprActivityNumber;
    this.txtComponentPlant = txtComponentPlant;
    this.txtComponentsBusinessArea = txtComponentsBusinessArea;
    this.txtStorageLocation = txtStorageLocation;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate components addtional pnl binding.
   *
   * @param inflater the inflater
   * @return the components addtional pnl binding
   */
  @NonNull
  public static ComponentsAddtionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached view: with a null parent the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate components addtional pnl binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent att to parent
   * @return the components addtional pnl binding
   */
  @NonNull
  public static ComponentsAddtionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below with addView, so the same
    // root reaches bind either way.
    View root = inflater.inflate(R.layout.components_addtional_pnl, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind components addtional pnl binding.
   *
   * @param rootView the root view
   * @return the components addtional pnl binding
   */
  @NonNull
  public static ComponentsAddtionalPnlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes each failed null check a break that skips the constructor and lands
    // on the throw below.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the ID that came back
      // null, and the exception names exactly that view.
      id = R.id.layoutBatch;
      LinearLayout layoutBatch = rootView.findViewById(id);
      if (layoutBatch == null) {
        break missingId;
      }

      id = R.id.layoutbusinessArea;
      LinearLayout layoutbusinessArea = rootView.findViewById(id);
      if (layoutbusinessArea == null) {
        break missingId;
      }

      // Label views come first and value views after, so when both a lbl and a txt view are
      // missing, the label's ID is the one reported.
      id = R.id.lblBatchNumber;
      TextView lblBatchNumber = rootView.findViewById(id);
      if (lblBatchNumber == null) {
        break missingId;
      }

      id = R.id.lblComponentOprActivityNumber;
      TextView lblComponentOprActivityNumber = rootView.findViewById(id);
      if (lblComponentOprActivityNumber == null) {
        break missingId;
      }

      id = R.id.lblComponentPlant;
      TextView lblComponentPlant = rootView.findViewById(id);
      if (lblComponentPlant == null) {
        break missingId;
      }

      id = R.id.lblComponentsBusinessArea;
      TextView lblComponentsBusinessArea = rootView.findViewById(id);
      if (lblComponentsBusinessArea == null) {
        break missingId;
      }

      id = R.id.lblStorageLocation;
      TextView lblStorageLocation = rootView.findViewById(id);
      if (lblStorageLocation == null) {
        break missingId;
      }

      id = R.id.operationActivity;
      LinearLayout operationActivity = rootView.findViewById(id);
      if (operationActivity == null) {
        break missingId;
      }

      // Values are checked in the same order as their labels: batch number, operation activity
      // number, plant, business area, storage location.
      id = R.id.txtBatchNumber;
      TextView txtBatchNumber = rootView.findViewById(id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txtComponentOprActivityNumber;
      TextView txtComponentOprActivityNumber = rootView.findViewById(id);
      if (txtComponentOprActivityNumber == null) {
        break missingId;
      }

      id = R.id.txtComponentPlant;
      TextView txtComponentPlant = rootView.findViewById(id);
      if (txtComponentPlant == null) {
        break missingId;
      }

      id = R.id.txtComponentsBusinessArea;
      TextView txtComponentsBusinessArea = rootView.findViewById(id);
      if (txtComponentsBusinessArea == null) {
        break missingId;
      }

      id = R.id.txtStorageLocation;
      TextView txtStorageLocation = rootView.findViewById(id);
      if (txtStorageLocation == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed, so a missing child is reported before any
      // ClassCastException from a root that is not a LinearLayout.
      return new ComponentsAddtionalPnlBinding((LinearLayout) rootView, layoutBatch,
          layoutbusinessArea, lblBatchNumber, lblComponentOprActivityNumber, lblComponentPlant,
          lblComponentsBusinessArea, lblStorageLocation, operationActivity, txtBatchNumber,
          txtComponentOprActivityNumber, txtComponentPlant, txtComponentsBusinessArea,
          txtStorageLocation);
    }
    // Example: a layout without txtStorageLocation gets through every earlier check, breaks with
    // id equal to R.id.txtStorageLocation, and the message ends with id/txtStorageLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
