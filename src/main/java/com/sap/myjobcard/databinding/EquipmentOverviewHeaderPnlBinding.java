/*
 * Wraps an already-inflated equipment overview header layout and exposes its label and value text
 * views as final fields, so callers do not look them up by id themselves. Both inflate overloads
 * inflate R.layout.equipment_overview_header_pnl and then hand the root to bind, which is the
 * single place where views are resolved. bind checks the required ids one at a time, in
 * declaration order, and fails on the first one it cannot find, so a binding object only exists
 * when all thirty-one child views were found. Once built, the instance holds no other state and
 * never re-queries the hierarchy.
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
 * Immutable holder for one inflated header panel; the only way to obtain one is through inflate or
 * bind, because the constructor is private.
 */
public final class EquipmentOverviewHeaderPnlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view found by the assetMapLink id anywhere under the root, not necessarily a direct child
   * of it.
   */
  @NonNull
  public final TextView assetMapLink;

  /**
   * Layout found by the assetMapLinkLayout id, held separately from the assetMapLink text view so
   * callers can act on the layout itself.
   */
  @NonNull
  public final LinearLayout assetMapLinkLayout;

  @NonNull
  public final TextView lblEquipmentCategory;

  /**
   * Each lbl field is a TextView resolved from the id of the same name; there are fifteen of them.
   */
  @NonNull
  public final TextView lblEquipmentDescription;

  @NonNull
  public final TextView lblEquipmentFL;

  @NonNull
  public final TextView lblEquipmentLocation;

  @NonNull
  public final TextView lblEquipmentManufacturer;

  @NonNull
  public final TextView lblEquipmentModelNum;

  /**
   * lblEquipmentNumber is the one lbl field in this class with no txt field of the same suffix.
   */
  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblEquipmentPartNum;

  @NonNull
  public final TextView lblEquipmentPlant;

  @NonNull
  public final TextView lblEquipmentSection;

  @NonNull
  public final TextView lblEquipmentSerialNum;

  @NonNull
  public final TextView lblEquipmentStatus;

  @NonNull
  public final TextView lblEquipmentSuperior;

  @NonNull
  public final TextView lblEquipmentType;

  @NonNull
  public final TextView lblEquipmentWorkCenter;

  /**
   * Each txt field is a TextView resolved from the id of the same name; there are fourteen of
   * them.
   */
  @NonNull
  public final TextView txtEquipmentCategory;

  @NonNull
  public final TextView txtEquipmentDescription;

  @NonNull
  public final TextView txtEquipmentFL;

  @NonNull
  public final TextView txtEquipmentLocation;

  @NonNull
  public final TextView txtEquipmentManufacturer;

  @NonNull
  public final TextView txtEquipmentModelNum;

  @NonNull
  public final TextView txtEquipmentPartNum;

  @NonNull
  public final TextView txtEquipmentPlant;

  @NonNull
  public final TextView txtEquipmentSection;

  @NonNull
  public final TextView txtEquipmentSerialNum;

  @NonNull
  public final TextView txtEquipmentStatus;

  @NonNull
  public final TextView txtEquipmentSuperior;

  @NonNull
  public final TextView txtEquipmentType;

  @NonNull
  public final TextView txtEquipmentWorkCenter;

  /**
   * Only bind calls this, passing views it has already checked for null, so it just stores them;
   * the argument order must match the call at the end of bind.
   */
  private EquipmentOverviewHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assetMapLink, @NonNull LinearLayout assetMapLinkLayout,
      @NonNull TextView lblEquipmentCategory, @NonNull TextView lblEquipmentDescription,
      @NonNull TextView lblEquipmentFL, @NonNull TextView lblEquipmentLocation,
      @NonNull TextView lblEquipmentManufacturer, @NonNull TextView lblEquipmentModelNum,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblEquipmentPartNum,
      @NonNull TextView lblEquipmentPlant, @NonNull TextView lblEquipmentSection,
      @NonNull TextView lblEquipmentSerialNum, @NonNull TextView lblEquipmentStatus,
      @NonNull TextView lblEquipmentSuperior, @NonNull TextView lblEquipmentType,
      @NonNull TextView lblEquipmentWorkCenter, @NonNull TextView txtEquipmentCategory,
      @NonNull TextView txtEquipmentDescription, @NonNull TextView txtEquipmentFL,
      @NonNull TextView txtEquipmentLocation, @NonNull TextView txtEquipmentManufacturer,
      @NonNull TextView txtEquipmentModelNum, @NonNull TextView txtEquipmentPartNum,
      @NonNull TextView txtEquipmentPlant, @NonNull TextView txtEquipmentSection,
      @NonNull TextView txtEquipmentSerialNum, @NonNull TextView txtEquipmentStatus,
      @NonNull TextView txtEquipmentSuperior, @NonNull TextView txtEquipmentType,
      @NonNull TextView txtEquipmentWorkCenter) {
    this.rootView = rootView;
    this.assetMapLink = assetMapLink;
    this.assetMapLinkLayout = assetMapLinkLayout;
    this.lblEquipmentCategory = lblEquipmentCategory;
    this.lblEquipmentDescription = lblEquipmentDescription;
    this.lblEquipmentFL = lblEquipmentFL;
    this.lblEquipmentLocation = lblEquipmentLocation;
    this.lblEquipmentManufacturer = lblEquipmentManufacturer;
    this.lblEquipmentModelNum = lblEquipmentModelNum;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblEquipmentPartNum = lblEquipmentPartNum;
    this.lblEquipmentPlant = lblEquipmentPlant;
    this.lblEquipmentSection = lblEquipmentSection;
    this.lblEquipmentSerialNum = lblEquipmentSerialNum;
    this.lblEquipmentStatus = lblEquipmentStatus;
    this.lblEquipmentSuperior = lblEquipmentSuperior;
    this.lblEquipmentType = lblEquipmentType;
    this.lblEquipmentWorkCenter = lblEquipmentWorkCenter;
    this.txtEquipmentCategory = txtEquipmentCategory;
    this.txtEquipmentDescription = txtEquipmentDescription;
    this.txtEquipmentFL = txtEquipmentFL;
    this.txtEquipmentLocation = txtEquipmentLocation;
    this.txtEquipmentManufacturer = txtEquipmentManufacturer;
    this.txtEquipmentModelNum = txtEquipmentModelNum;
    this.txtEquipmentPartNum = txtEquipmentPartNum;
    this.txtEquipmentPlant = txtEquipmentPlant;
    this.txtEquipmentSection = txtEquipmentSection;
    this.txtEquipmentSerialNum = txtEquipmentSerialNum;
    this.txtEquipmentStatus = txtEquipmentStatus;
    this.txtEquipmentSuperior = txtEquipmentSuperior;
    this.txtEquipmentType = txtEquipmentType;
    this.txtEquipmentWorkCenter = txtEquipmentWorkCenter;
  }

  /**
   * Returns the same LinearLayout that bind received, which is what a caller passes to
   * setContentView or returns from a fragment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static EquipmentOverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static EquipmentOverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent only lets the inflater build layout params
    // for the root, so the returned view is the layout's own root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.equipment_overview_header_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same id checks as any view passed to bind
    // directly, so a layout lacking an id fails here too.
    return bind(root);
  }

  /**
   * Resolves every required child by id and returns a binding, or throws NullPointerException
   * naming the first id not found; views are looked up in field order, assetMapLink first and
   * txtEquipmentWorkCenter last.
   */
  @NonNull
  public static EquipmentOverviewHeaderPnlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Normal completion of this block is the return statement; any break falls through to the
    // error code below with id still holding the id that failed.
    missingId: {
      id = R.id.assetMapLink;
      // findViewById checks the root itself and then its descendants and returns the first match,
      // so a duplicated id binds whichever view is found first.
      TextView assetMapLink = rootView.findViewById(id);
      if (assetMapLink == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, whichever lookup breaks out, the error path
      // reports exactly that id; for example a missing assetMapLinkLayout leaves id equal to
      // R.id.assetMapLinkLayout.
      id = R.id.assetMapLinkLayout;
      LinearLayout assetMapLinkLayout = rootView.findViewById(id);
      if (assetMapLinkLayout == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCategory;
      TextView lblEquipmentCategory = rootView.findViewById(id);
      if (lblEquipmentCategory == null) {
        break missingId;
      }

      id = R.id.lblEquipmentDescription;
      TextView lblEquipmentDescription = rootView.findViewById(id);
      if (lblEquipmentDescription == null) {
        break missingId;
      }

      id = R.id.lblEquipmentFL;
      TextView lblEquipmentFL = rootView.findViewById(id);
      if (lblEquipmentFL == null) {
        break missingId;
      }

      id = R.id.lblEquipmentLocation;
      TextView lblEquipmentLocation = rootView.findViewById(id);
      if (lblEquipmentLocation == null) {
        break missingId;
      }

      id = R.id.lblEquipmentManufacturer;
      TextView lblEquipmentManufacturer = rootView.findViewById(id);
      if (lblEquipmentManufacturer == null) {
        break missingId;
      }

      id = R.id.lblEquipmentModelNum;
      TextView lblEquipmentModelNum = rootView.findViewById(id);
      if (lblEquipmentModelNum == null) {
        break missingId;
      }

      id = R.id.lblEquipmentNumber;
      TextView lblEquipmentNumber = rootView.findViewById(id);
      if (lblEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.lblEquipmentPartNum;
      TextView lblEquipmentPartNum = rootView.findViewById(id);
      if (lblEquipmentPartNum == null) {
        break missingId;
      }

      id = R.id.lblEquipmentPlant;
      TextView lblEquipmentPlant = rootView.findViewById(id);
      if (lblEquipmentPlant == null) {
        break missingId;
      }

      id = R.id.lblEquipmentSection;
      TextView lblEquipmentSection = rootView.findViewById(id);
      if (lblEquipmentSection == null) {
        break missingId;
      }

      id = R.id.lblEquipmentSerialNum;
      TextView lblEquipmentSerialNum = rootView.findViewById(id);
      if (lblEquipmentSerialNum == null) {
        break missingId;
      }

      id = R.id.lblEquipmentStatus;
      TextView lblEquipmentStatus = rootView.findViewById(id);
      if (lblEquipmentStatus == null) {
        break missingId;
      }

      id = R.id.lblEquipmentSuperior;
      TextView lblEquipmentSuperior = rootView.findViewById(id);
      if (lblEquipmentSuperior == null) {
        break missingId;
      }

      id = R.id.lblEquipmentType;
      TextView lblEquipmentType = rootView.findViewById(id);
      if (lblEquipmentType == null) {
        break missingId;
      }

      id = R.id.lblEquipmentWorkCenter;
      TextView lblEquipmentWorkCenter = rootView.findViewById(id);
      if (lblEquipmentWorkCenter == null) {
        break missingId;
      }

      id = R.id.txtEquipmentCategory;
      TextView txtEquipmentCategory = rootView.findViewById(id);
      if (txtEquipmentCategory == null) {
        break missingId;
      }

      id = R.id.txtEquipmentDescription;
      TextView txtEquipmentDescription = rootView.findViewById(id);
      if (txtEquipmentDescription == null) {
        break missingId;
      }

      id = R.id.txtEquipmentFL;
      TextView txtEquipmentFL = rootView.findViewById(id);
      if (txtEquipmentFL == null) {
        break missingId;
      }

      id = R.id.txtEquipmentLocation;
      TextView txtEquipmentLocation = rootView.findViewById(id);
      if (txtEquipmentLocation == null) {
        break missingId;
      }

      id = R.id.txtEquipmentManufacturer;
      TextView txtEquipmentManufacturer = rootView.findViewById(id);
      if (txtEquipmentManufacturer == null) {
        break missingId;
      }

      id = R.id.txtEquipmentModelNum;
      TextView txtEquipmentModelNum = rootView.findViewById(id);
      if (txtEquipmentModelNum == null) {
        break missingId;
      }

      id = R.id.txtEquipmentPartNum;
      TextView txtEquipmentPartNum = rootView.findViewById(id);
      if (txtEquipmentPartNum == null) {
        break missingId;
      }

      id = R.id.txtEquipmentPlant;
      TextView txtEquipmentPlant = rootView.findViewById(id);
      if (txtEquipmentPlant == null) {
        break missingId;
      }

      id = R.id.txtEquipmentSection;
      TextView txtEquipmentSection = rootView.findViewById(id);
      if (txtEquipmentSection == null) {
        break missingId;
      }

      id = R.id.txtEquipmentSerialNum;
      TextView txtEquipmentSerialNum = rootView.findViewById(id);
      if (txtEquipmentSerialNum == null) {
        break missingId;
      }

      id = R.id.txtEquipmentStatus;
      TextView txtEquipmentStatus = rootView.findViewById(id);
      if (txtEquipmentStatus == null) {
        break missingId;
      }

      id = R.id.txtEquipmentSuperior;
      TextView txtEquipmentSuperior = rootView.findViewById(id);
      if (txtEquipmentSuperior == null) {
        break missingId;
      }

      id = R.id.txtEquipmentType;
      TextView txtEquipmentType = rootView.findViewById(id);
      if (txtEquipmentType == null) {
        break missingId;
      }

      id = R.id.txtEquipmentWorkCenter;
      TextView txtEquipmentWorkCenter = rootView.findViewById(id);
      if (txtEquipmentWorkCenter == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null views.
      return new EquipmentOverviewHeaderPnlBinding((LinearLayout) rootView, assetMapLink,
          assetMapLinkLayout, lblEquipmentCategory, lblEquipmentDescription, lblEquipmentFL,
          lblEquipmentLocation, lblEquipmentManufacturer, lblEquipmentModelNum,
          lblEquipmentNumber, lblEquipmentPartNum, lblEquipmentPlant, lblEquipmentSection,
          lblEquipmentSerialNum, lblEquipmentStatus, lblEquipmentSuperior, lblEquipmentType,
          lblEquipmentWorkCenter, txtEquipmentCategory, txtEquipmentDescription, txtEquipmentFL,
          txtEquipmentLocation, txtEquipmentManufacturer, txtEquipmentModelNum,
          txtEquipmentPartNum, txtEquipmentPlant, txtEquipmentSection, txtEquipmentSerialNum,
          txtEquipmentStatus, txtEquipmentSuperior, txtEquipmentType, txtEquipmentWorkCenter);
    }
    // getResourceName turns the failing integer id into its full resource name of the form
    // package:type/entry, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; callers see it from
    // inflate as well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
