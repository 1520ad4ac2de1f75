/*
 * Holds direct references to the views of the asset overview panel layout, so callers can read and
 * fill them without looking each one up again. A caller gets an instance in one of two ways: call
 * an inflate overload, which loads the layout and passes its root to bind, or call bind directly
 * with a view that is already inflated. bind looks up every child by resource ID, stops and throws
 * at the first one that is absent, and otherwise passes them all to the private constructor in a
 * single call. Every field is final and set once, so a binding never changes after bind returns
 * it.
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
 * The public fields come in lblEquipment and txtEquipment pairs that share a suffix, fourteen
 * pairs in all, plus assetMapLink, assetMapLinkLayout and localNoteLayout. Every one of them is
 * marked NonNull because bind refuses to build an instance if any lookup fails.
 */
public final class AssetOverviewPnlBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as ViewBinding requires. It is the same object
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assetMapLink;

  @NonNull
  public final LinearLayout assetMapLinkLayout;

  @NonNull
  public final TextView lblEquipmentCategory;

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
   * Required like every other view here: a layout variant without this ID makes bind throw rather
   * than leaving the field null.
   */
  @NonNull
  public final LinearLayout localNoteLayout;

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
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned non-null. Arguments are stored without checks in the order bind passes them. Adding a
   * view therefore means changing the field list, this parameter list and the call in bind
   * together, or arguments will land in the wrong fields.
   */
  private AssetOverviewPnlBinding(@NonNull LinearLayout rootView, @NonNull TextView assetMapLink,
      @NonNull LinearLayout assetMapLinkLayout, @NonNull TextView lblEquipmentCategory,
      @NonNull TextView lblEquipmentDescription, @NonNull TextView lblEquipmentFL,
      @NonNull TextView lblEquipmentLocation, @NonNull TextView lblEquipmentManufacturer,
      @NonNull TextView lblEquipmentModelNum, @NonNull TextView lblEquipmentPartNum,
      @NonNull TextView lblEquipmentPlant, @NonNull TextView lblEquipmentSection,
      @NonNull TextView lblEquipmentSerialNum, @NonNull TextView lblEquipmentStatus,
      @NonNull TextView lblEquipmentSuperior, @NonNull TextView lblEquipmentType,
      @NonNull TextView lblEquipmentWorkCenter, @NonNull LinearLayout localNoteLayout,
      @NonNull TextView txtEquipmentCategory, @NonNull TextView txtEquipmentDescription,
      @NonNull TextView txtEquipmentFL, @NonNull TextView txtEquipmentLocation,
      @NonNull TextView txtEquipmentManufacturer, @NonNull TextView txtEquipmentModelNum,
      @NonNull TextView txtEquipmentPartNum, @NonNull TextView txtEquipmentPlant,
      @NonNull TextView txtEquipmentSection, @NonNull TextView txtEquipmentSerialNum,
      @NonNull TextView txtEquipmentStatus, @NonNull TextView txtEquipmentSuperior,
      @NonNull TextView txtEquipmentType, @NonNull TextView txtEquipmentWorkCenter) {
    this.rootView = rootView;
    this.assetMapLink = assetMapLink;
    this.assetMapLinkLayout = assetMapLinkLayout;
    this.lblEquipmentCategory = lblEquipmentCategory;
    this.lblEquipmentDescription = lblEquipmentDescription;
    this.lblEquipmentFL = lblEquipmentFL;
    this.lblEquipmentLocation = lblEquipmentLocation;
    this.lblEquipmentManufacturer = lblEquipmentManufacturer;
    this.lblEquipmentModelNum = lblEquipmentModelNum;
    this.lblEquipmentPartNum = lblEquipmentPartNum;
    this.lblEquipmentPlant = lblEquipmentPlant;
    this.lblEquipmentSection = lblEquipmentSection;
    this.lblEquipmentSerialNum = lblEquipmentSerialNum;
    this.lblEquipmentStatus = lblEquipmentStatus;
    this.lblEquipmentSuperior = lblEquipmentSuperior;
    this.lblEquipmentType = lblEquipmentType;
    this.lblEquipmentWorkCenter = lblEquipmentWorkCenter;
    this.localNoteLayout = localNoteLayout;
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
   * Returns the view handed to bind, typed as LinearLayout because bind casts it. This is the view
   * to place on screen; the public fields are all descendants of it or the view itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Root-level layout attributes in the XML then get no LayoutParams from
   * a container, and the view is returned detached, so the caller must attach it.
   */
  @NonNull
  public static AssetOverviewPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so that LayoutParams are built for it. If attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AssetOverviewPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the inflated root. With true,
    // it would return the parent, and bind would then search the parent instead of the panel.
    View root = inflater.inflate(R.layout.asset_overview_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 31 child views with findViewById, which searches rootView and its descendants.
   * The labelled block missingId lets any failed lookup jump past the constructor call straight to
   * the throw.
   */
  @NonNull
  public static AssetOverviewPnlBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds exactly the ID that findViewById
    // could not resolve.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent ID ends the search, so only one missing
      // view is reported. For example, if both txtEquipmentPlant and txtEquipmentType were absent,
      // the break at txtEquipmentPlant would skip every later check, and only that ID would appear
      // in the exception.
      id = R.id.assetMapLink;
      TextView assetMapLink = rootView.findViewById(id);
      if (assetMapLink == null) {
        break missingId;
      }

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

      id = R.id.localNoteLayout;
      LinearLayout localNoteLayout = rootView.findViewById(id);
      if (localNoteLayout == null) {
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

      // Reached only when all 31 lookups returned non-null. The cast throws ClassCastException if
      // bind is given a root that is not a LinearLayout, even when every child is present.
      return new AssetOverviewPnlBinding((LinearLayout) rootView, assetMapLink, assetMapLinkLayout,
          lblEquipmentCategory, lblEquipmentDescription, lblEquipmentFL, lblEquipmentLocation,
          lblEquipmentManufacturer, lblEquipmentModelNum, lblEquipmentPartNum, lblEquipmentPlant,
          lblEquipmentSection, lblEquipmentSerialNum, lblEquipmentStatus, lblEquipmentSuperior,
          lblEquipmentType, lblEquipmentWorkCenter, localNoteLayout, txtEquipmentCategory,
          txtEquipmentDescription, txtEquipmentFL, txtEquipmentLocation, txtEquipmentManufacturer,
          txtEquipmentModelNum, txtEquipmentPartNum, txtEquipmentPlant, txtEquipmentSection,
          txtEquipmentSerialNum, txtEquipmentStatus, txtEquipmentSuperior, txtEquipmentType,
          txtEquipmentWorkCenter);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name in
    // package:type/entry form, for example one ending in id/lblEquipmentType, so the message names
    // the missing view instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
