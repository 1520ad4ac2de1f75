/*
 * Gives typed, non-null references to the fourteen views of the content_install_equipment layout,
 * whose root must be a LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every view by id and stops at the first one absent, throwing with that
 * view's resource name, so a holder is never built with a gap. Callers read the public fields and
 * use getRoot to place or return the tree.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Holds only view references, each set once in the constructor, and keeps no other state.
 */
public final class ContentInstallEquipmentBinding implements ViewBinding {
  /**
   * The tree that bind was given; it stays private, is exposed through getRoot, and is cast to
   * LinearLayout when the holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView equipmentTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblPlanPlant;

  /**
   * Found by the id left_section; pnlLeftRight, rightSection and spinnerMainWorkCenter likewise
   * carry camel-case forms of their underscore ids.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final Spinner plantSpinner;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * body just stores the references.
   */
  private ContentInstallEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner categorySpinner, @NonNull ImageView equipmentScanBtn,
      @NonNull TextView equipmentTxt, @NonNull ImageView funcLocationScanBtn,
      @NonNull TextView funcLocationTxt, @NonNull TextView lblEquipmentNumber,
      @NonNull TextView lblFunctionalLocation, @NonNull TextView lblMainWorkCenter,
      @NonNull TextView lblPlanPlant, @NonNull LinearLayout leftSection,
      @NonNull Spinner plantSpinner, @NonNull LinearLayout pnlLeftRight,
      @NonNull LinearLayout rightSection, @NonNull Spinner spinnerMainWorkCenter) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.equipmentScanBtn = equipmentScanBtn;
    this.equipmentTxt = equipmentTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblPlanPlant = lblPlanPlant;
    this.leftSection = leftSection;
    this.plantSpinner = plantSpinner;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInstallEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInstallEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout root itself; passing true would make inflate return parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.content_install_equipment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree is checked the same way as one
    // passed straight to bind.
    return bind(root);
  }

  /**
   * Accepts any tree that already holds these ids; findViewById searches rootView and all its
   * descendants, so how deeply a view is nested in the layout does not matter.
   */
  @NonNull
  public static ContentInstallEquipmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first absent view is reported: if
      // categorySpinner is found but equipmentScanBtn is not, id still holds R.id.equipmentScanBtn
      // at the break and the remaining lookups are skipped.
      id = R.id.categorySpinner;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException on assignment rather than yielding null.
      Spinner categorySpinner = rootView.findViewById(id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.equipmentScanBtn;
      ImageView equipmentScanBtn = rootView.findViewById(id);
      if (equipmentScanBtn == null) {
        break missingId;
      }

      id = R.id.equipmentTxt;
      TextView equipmentTxt = rootView.findViewById(id);
      if (equipmentTxt == null) {
        break missingId;
      }

      id = R.id.funcLocationScanBtn;
      ImageView funcLocationScanBtn = rootView.findViewById(id);
      if (funcLocationScanBtn == null) {
        break missingId;
      }

      id = R.id.funcLocationTxt;
      TextView funcLocationTxt = rootView.findViewById(id);
      if (funcLocationTxt == null) {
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

      id = R.id.lblMainWorkCenter;
      TextView lblMainWorkCenter = rootView.findViewById(id);
      if (lblMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.lblPlanPlant;
      TextView lblPlanPlant = rootView.findViewById(id);
      if (lblPlanPlant == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.plantSpinner;
      Spinner plantSpinner = rootView.findViewById(id);
      if (plantSpinner == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ContentInstallEquipmentBinding((LinearLayout) rootView, categorySpinner,
          equipmentScanBtn, equipmentTxt, funcLocationScanBtn, funcLocationTxt,
          lblEquipmentNumber, lblFunctionalLocation, lblMainWorkCenter, lblPlanPlant, leftSection,
          plantSpinner, pnlLeftRight, rightSection, spinnerMainWorkCenter);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // as the layout file names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
