/*
 * Binds the asset_fl_overview_pnl layout's LinearLayout root and 26 TextViews to final fields: 13
 * named lblFL... and 13 named txtFL..., paired by the same suffix. Either inflate overload builds
 * the view tree and forwards its root to bind, and bind can also be used on a view inflated
 * elsewhere. bind resolves every id before calling the private constructor, so a returned binding
 * has no null field, and a missing view aborts with an exception naming its id. Each binding holds
 * references into one view tree only and shares no state with other instances.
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

public final class AssetFlOverviewPnlBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The thirteen lblFL fields come first, in the suffix order Category, Description, Location,
   * Manufacturer, ModelNum, PartNum, Plant, Section, SerialNum, Status, Superior, Type,
   * WorkCenter; the txtFL fields repeat that order.
   */
  @NonNull
  public final TextView lblFLCategory;

  @NonNull
  public final TextView lblFLDescription;

  @NonNull
  public final TextView lblFLLocation;

  @NonNull
  public final TextView lblFLManufacturer;

  @NonNull
  public final TextView lblFLModelNum;

  @NonNull
  public final TextView lblFLPartNum;

  @NonNull
  public final TextView lblFLPlant;

  @NonNull
  public final TextView lblFLSection;

  @NonNull
  public final TextView lblFLSerialNum;

  @NonNull
  public final TextView lblFLStatus;

  @NonNull
  public final TextView lblFLSuperior;

  @NonNull
  public final TextView lblFLType;

  @NonNull
  public final TextView lblFLWorkCenter;

  /**
   * Each txtFL field shares its suffix with one lblFL field, but the two are separate views with
   * separate ids.
   */
  @NonNull
  public final TextView txtFLCategory;

  @NonNull
  public final TextView txtFLDescription;

  @NonNull
  public final TextView txtFLLocation;

  @NonNull
  public final TextView txtFLManufacturer;

  @NonNull
  public final TextView txtFLModelNum;

  @NonNull
  public final TextView txtFLPartNum;

  @NonNull
  public final TextView txtFLPlant;

  @NonNull
  public final TextView txtFLSection;

  @NonNull
  public final TextView txtFLSerialNum;

  @NonNull
  public final TextView txtFLStatus;

  @NonNull
  public final TextView txtFLSuperior;

  @NonNull
  public final TextView txtFLType;

  @NonNull
  public final TextView txtFLWorkCenter;

  /**
   * Private and reached only from bind, which passes the 26 found views by position. Since every
   * parameter is a TextView, swapping two arguments would still compile but bind the wrong views,
   * so the order must track the field order.
   */
  private AssetFlOverviewPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblFLCategory, @NonNull TextView lblFLDescription,
      @NonNull TextView lblFLLocation, @NonNull TextView lblFLManufacturer,
      @NonNull TextView lblFLModelNum, @NonNull TextView lblFLPartNum, @NonNull TextView lblFLPlant,
      @NonNull TextView lblFLSection, @NonNull TextView lblFLSerialNum,
      @NonNull TextView lblFLStatus, @NonNull TextView lblFLSuperior, @NonNull TextView lblFLType,
      @NonNull TextView lblFLWorkCenter, @NonNull TextView txtFLCategory,
      @NonNull TextView txtFLDescription, @NonNull TextView txtFLLocation,
      @NonNull TextView txtFLManufacturer, @NonNull TextView txtFLModelNum,
      @NonNull TextView txtFLPartNum, @NonNull TextView txtFLPlant, @NonNull TextView txtFLSection,
      @NonNull TextView txtFLSerialNum, @NonNull TextView txtFLStatus,
      @NonNull TextView txtFLSuperior, @NonNull TextView txtFLType,
      @NonNull TextView txtFLWorkCenter) {
    this.rootView = rootView;
    this.lblFLCategory = lblFLCategory;
    this.lblFLDescription = lblFLDescription;
    this.lblFLLocation = lblFLLocation;
    this.lblFLManufacturer = lblFLManufacturer;
    this.lblFLModelNum = lblFLModelNum;
    this.lblFLPartNum = lblFLPartNum;
    this.lblFLPlant = lblFLPlant;
    this.lblFLSection = lblFLSection;
    this.lblFLSerialNum = lblFLSerialNum;
    this.lblFLStatus = lblFLStatus;
    this.lblFLSuperior = lblFLSuperior;
    this.lblFLType = lblFLType;
    this.lblFLWorkCenter = lblFLWorkCenter;
    this.txtFLCategory = txtFLCategory;
    this.txtFLDescription = txtFLDescription;
    this.txtFLLocation = txtFLLocation;
    this.txtFLManufacturer = txtFLManufacturer;
    this.txtFLModelNum = txtFLModelNum;
    this.txtFLPartNum = txtFLPartNum;
    this.txtFLPlant = txtFLPlant;
    this.txtFLSection = txtFLSection;
    this.txtFLSerialNum = txtFLSerialNum;
    this.txtFLStatus = txtFLStatus;
    this.txtFLSuperior = txtFLSuperior;
    this.txtFLType = txtFLType;
    this.txtFLWorkCenter = txtFLWorkCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetFlOverviewPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetFlOverviewPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which is what
    // bind expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.asset_fl_overview_pnl, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetFlOverviewPnlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run through the lblFL fields first, then the txtFL fields, each in declaration
    // suffix order; the first null stops the search.
    missingId: {
      id = R.id.lblFLCategory;
      // findViewById searches rootView and every descendant, so a view with this id is found at
      // any depth; if two views share an id, the first one found in the traversal is used.
      TextView lblFLCategory = rootView.findViewById(id);
      if (lblFLCategory == null) {
        break missingId;
      }

      id = R.id.lblFLDescription;
      TextView lblFLDescription = rootView.findViewById(id);
      if (lblFLDescription == null) {
        break missingId;
      }

      id = R.id.lblFLLocation;
      TextView lblFLLocation = rootView.findViewById(id);
      if (lblFLLocation == null) {
        break missingId;
      }

      id = R.id.lblFLManufacturer;
      TextView lblFLManufacturer = rootView.findViewById(id);
      if (lblFLManufacturer == null) {
        break missingId;
      }

      id = R.id.lblFLModelNum;
      TextView lblFLModelNum = rootView.findViewById(id);
      if (lblFLModelNum == null) {
        break missingId;
      }

      id = R.id.lblFLPartNum;
      TextView lblFLPartNum = rootView.findViewById(id);
      if (lblFLPartNum == null) {
        break missingId;
      }

      id = R.id.lblFLPlant;
      TextView lblFLPlant = rootView.findViewById(id);
      if (lblFLPlant == null) {
        break missingId;
      }

      id = R.id.lblFLSection;
      TextView lblFLSection = rootView.findViewById(id);
      if (lblFLSection == null) {
        break missingId;
      }

      id = R.id.lblFLSerialNum;
      TextView lblFLSerialNum = rootView.findViewById(id);
      if (lblFLSerialNum == null) {
        break missingId;
      }

      id = R.id.lblFLStatus;
      TextView lblFLStatus = rootView.findViewById(id);
      if (lblFLStatus == null) {
        break missingId;
      }

      id = R.id.lblFLSuperior;
      TextView lblFLSuperior = rootView.findViewById(id);
      if (lblFLSuperior == null) {
        break missingId;
      }

      id = R.id.lblFLType;
      TextView lblFLType = rootView.findViewById(id);
      if (lblFLType == null) {
        break missingId;
      }

      id = R.id.lblFLWorkCenter;
      TextView lblFLWorkCenter = rootView.findViewById(id);
      if (lblFLWorkCenter == null) {
        break missingId;
      }

      // Example: if only txtFLPlant is absent, the 13 lblFL lookups and the six txtFL lookups
      // before it succeed, the 20th lookup returns null, id stays R.id.txtFLPlant, and
      // txtFLSection onward are never searched.
      id = R.id.txtFLCategory;
      TextView txtFLCategory = rootView.findViewById(id);
      if (txtFLCategory == null) {
        break missingId;
      }

      id = R.id.txtFLDescription;
      TextView txtFLDescription = rootView.findViewById(id);
      if (txtFLDescription == null) {
        break missingId;
      }

      id = R.id.txtFLLocation;
      TextView txtFLLocation = rootView.findViewById(id);
      if (txtFLLocation == null) {
        break missingId;
      }

      id = R.id.txtFLManufacturer;
      TextView txtFLManufacturer = rootView.findViewById(id);
      if (txtFLManufacturer == null) {
        break missingId;
      }

      id = R.id.txtFLModelNum;
      TextView txtFLModelNum = rootView.findViewById(id);
      if (txtFLModelNum == null) {
        break missingId;
      }

      id = R.id.txtFLPartNum;
      TextView txtFLPartNum = rootView.findViewById(id);
      if (txtFLPartNum == null) {
        break missingId;
      }

      id = R.id.txtFLPlant;
      TextView txtFLPlant = rootView.findViewById(id);
      if (txtFLPlant == null) {
        break missingId;
      }

      id = R.id.txtFLSection;
      TextView txtFLSection = rootView.findViewById(id);
      if (txtFLSection == null) {
        break missingId;
      }

      id = R.id.txtFLSerialNum;
      TextView txtFLSerialNum = rootView.findViewById(id);
      if (txtFLSerialNum == null) {
        break missingId;
      }

      id = R.id.txtFLStatus;
      TextView txtFLStatus = rootView.findViewById(id);
      if (txtFLStatus == null) {
        break missingId;
      }

      id = R.id.txtFLSuperior;
      TextView txtFLSuperior = rootView.findViewById(id);
      if (txtFLSuperior == null) {
        break missingId;
      }

      id = R.id.txtFLType;
      TextView txtFLType = rootView.findViewById(id);
      if (txtFLType == null) {
        break missingId;
      }

      id = R.id.txtFLWorkCenter;
      TextView txtFLWorkCenter = rootView.findViewById(id);
      if (txtFLWorkCenter == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class makes bind throw
      // ClassCastException instead of the missing-view exception.
      return new AssetFlOverviewPnlBinding((LinearLayout) rootView, lblFLCategory, lblFLDescription,
          lblFLLocation, lblFLManufacturer, lblFLModelNum, lblFLPartNum, lblFLPlant, lblFLSection,
          lblFLSerialNum, lblFLStatus, lblFLSuperior, lblFLType, lblFLWorkCenter, txtFLCategory,
          txtFLDescription, txtFLLocation, txtFLManufacturer, txtFLModelNum, txtFLPartNum,
          txtFLPlant, txtFLSection, txtFLSerialNum, txtFLStatus, txtFLSuperior, txtFLType,
          txtFLWorkCenter);
    }
    // Reached only through a break, so id holds the failing lookup's id, and getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
