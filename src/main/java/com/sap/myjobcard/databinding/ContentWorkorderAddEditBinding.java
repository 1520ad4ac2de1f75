/*
 * Turns the content_workorder_add_edit layout into one object of typed view references. Either
 * inflate method builds the view tree and hands its root to bind. bind looks up each required
 * child by resource ID, wraps the warrantyInfoLayout view in its own WarrantyInfoLayoutBinding,
 * and passes everything to the private constructor, which stores it in final public fields. If any
 * view is missing, bind stops and throws a NullPointerException naming that view's resource. The
 * object holds no mutable state, so callers reach the form's views through its fields instead of
 * calling findViewById again.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Instances exist only after bind has found every view, so each field below is non-null for the
 * object's whole life and callers need no null checks.
 */
public final class ContentWorkorderAddEditBinding implements ViewBinding {
  /**
   * Holds the view that bind received. bind casts it to LinearLayout, so binding a root of any
   * other type throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessAreaSpinnerLayout;

  @NonNull
  public final EditText descEditTxt;

  /**
   * Typed as ImageView despite the Btn suffix. bind assigns the lookup result to an ImageView
   * local, so the layout element with this ID must be an ImageView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView equipmentTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  /**
   * The lbl-prefixed label views are required just like the input views. Removing any of them from
   * the layout makes bind throw, even if nothing reads the field.
   */
  @NonNull
  public final TextView lblActivityType;

  @NonNull
  public final TextView lblBasicFinish;

  @NonNull
  public final TextView lblBasicStart;

  @NonNull
  public final TextView lblBussArea;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblMaintenancePlanningPlant;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblPlanPlant;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final TextView lblWOType;

  @NonNull
  public final TextView lblWorkCenterPlant;

  @NonNull
  public final TextView lblstatusProfile;

  /**
   * Found under R.id.left_section. An underscore in a layout ID is dropped and the next letter
   * capitalised to form the field name, so pnl_leftRight becomes pnlLeftRight and spinner_woType
   * becomes spinnerWoType.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final Spinner maintPlantSpinner;

  @NonNull
  public final EditText notesEditTxt;

  @NonNull
  public final LinearLayout notesPanel;

  @NonNull
  public final LinearLayout personResSpinnerLayout;

  @NonNull
  public final Spinner plantSpinner;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final Spinner prioritySpinner;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final Spinner spinnerAssociatedPlant;

  @NonNull
  public final Spinner spinnerBusinessArea;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner spinnerPmActivityType;

  @NonNull
  public final Spinner spinnerWoType;

  @NonNull
  public final LinearLayout statusProfileSpinnerLayout;

  @NonNull
  public final TextView tvLabourCode;

  @NonNull
  public final TextView tvStatusProfile;

  @NonNull
  public final TextView txtActType;

  @NonNull
  public final TextView txtBasicFinishDate;

  @NonNull
  public final TextView txtBasicFinishTime;

  @NonNull
  public final TextView txtBasicStartDate;

  @NonNull
  public final TextView txtBasicStartTime;

  @NonNull
  public final TextView txtWoType;

  /**
   * A nested binding rather than a view. bind finds the view under R.id.warrantyInfoLayout and
   * passes it to WarrantyInfoLayoutBinding.bind, so the children of that layout are reached
   * through this object.
   */
  @NonNull
  public final WarrantyInfoLayoutBinding warrantyInfoLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Many
   * parameters share a type, for example the run of TextViews, so a swapped argument here or in
   * bind would still compile but wire the wrong view to a field.
   */
  private ContentWorkorderAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessAreaSpinnerLayout, @NonNull EditText descEditTxt,
      @NonNull ImageView equipmentScanBtn, @NonNull TextView equipmentTxt,
      @NonNull ImageView funcLocationScanBtn, @NonNull TextView funcLocationTxt,
      @NonNull TextView lblActivityType, @NonNull TextView lblBasicFinish,
      @NonNull TextView lblBasicStart, @NonNull TextView lblBussArea, @NonNull TextView lblDescription,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLocation,
      @NonNull TextView lblMainWorkCenter, @NonNull TextView lblMaintenancePlanningPlant,
      @NonNull TextView lblNotes, @NonNull TextView lblPlanPlant, @NonNull TextView lblPriority,
      @NonNull TextView lblTransferLabourCode, @NonNull TextView lblWOType,
      @NonNull TextView lblWorkCenterPlant, @NonNull TextView lblstatusProfile,
      @NonNull LinearLayout leftSection, @NonNull Spinner maintPlantSpinner,
      @NonNull EditText notesEditTxt, @NonNull LinearLayout notesPanel,
      @NonNull LinearLayout personResSpinnerLayout, @NonNull Spinner plantSpinner,
      @NonNull LinearLayout pnlLeftRight, @NonNull Spinner prioritySpinner,
      @NonNull LinearLayout rightSection, @NonNull Spinner spinnerAssociatedPlant,
      @NonNull Spinner spinnerBusinessArea, @NonNull Spinner spinnerMainWorkCenter,
      @NonNull Spinner spinnerPmActivityType, @NonNull Spinner spinnerWoType,
      @NonNull LinearLayout statusProfileSpinnerLayout, @NonNull TextView tvLabourCode,
      @NonNull TextView tvStatusProfile, @NonNull TextView txtActType,
      @NonNull TextView txtBasicFinishDate, @NonNull TextView txtBasicFinishTime,
      @NonNull TextView txtBasicStartDate, @NonNull TextView txtBasicStartTime,
      @NonNull TextView txtWoType, @NonNull WarrantyInfoLayoutBinding warrantyInfoLayout) {
    // Only assigns fields and runs no checks of its own; the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.businessAreaSpinnerLayout = businessAreaSpinnerLayout;
    this.descEditTxt = descEditTxt;
    this.equipmentScanBtn = equipmentScanBtn;
    this.equipmentTxt = equipmentTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.lblActivityType = lblActivityType;
    this.lblBasicFinish = lblBasicFinish;
    this.lblBasicStart = lblBasicStart;
    this.lblBussArea = lblBussArea;
    this.lblDescription = lblDescription;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblMaintenancePlanningPlant = lblMaintenancePlanningPlant;
    this.lblNotes = lblNotes;
    this.lblPlanPlant = lblPlanPlant;
    this.lblPriority = lblPriority;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.lblWOType = lblWOType;
    this.lblWorkCenterPlant = lblWorkCenterPlant;
    this.lblstatusProfile = lblstatusProfile;
    this.leftSection = leftSection;
    this.maintPlantSpinner = maintPlantSpinner;
    this.notesEditTxt = notesEditTxt;
    this.notesPanel = notesPanel;
    this.personResSpinnerLayout = personResSpinnerLayout;
    this.plantSpinner = plantSpinner;
    this.pnlLeftRight = pnlLeftRight;
    this.prioritySpinner = prioritySpinner;
    this.rightSection = rightSection;
    this.spinnerAssociatedPlant = spinnerAssociatedPlant;
    this.spinnerBusinessArea = spinnerBusinessArea;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.spinnerPmActivityType = spinnerPmActivityType;
    this.spinnerWoType = spinnerWoType;
    this.statusProfileSpinnerLayout = statusProfileSpinnerLayout;
    this.tvLabourCode = tvLabourCode;
    this.tvStatusProfile = tvStatusProfile;
    this.txtActType = txtActType;
    this.txtBasicFinishDate = txtBasicFinishDate;
    this.txtBasicFinishTime = txtBasicFinishTime;
    this.txtBasicStartDate = txtBasicStartDate;
    this.txtBasicStartTime = txtBasicStartTime;
    this.txtWoType = txtWoType;
    this.warrantyInfoLayout = warrantyInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Required by ViewBinding. Returns the same root that bind was given, typed as LinearLayout,
    // so the whole form can be added to a window or parent through this one reference.
    return rootView;
  }

  @NonNull
  public static ContentWorkorderAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot resolve the root element's layout_ attributes. Use
    // the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true the inflater would return parent
    // instead of this layout's root. parent is still supplied so that the root gets layout params
    // suited to that container.
    View root = inflater.inflate(R.layout.content_workorder_add_edit, parent, false);
    // When attachToParent is true, parent must be non-null despite the @Nullable mark, or addView
    // throws NullPointerException. The view is added before bind runs, so it is attached even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so each goes through the same lookups and the same failure
    // on a missing view.
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderAddEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception.
    int id;
    // id is set just before each lookup, so a break leaves it holding the ID that failed. Breaking
    // out of the labeled block skips the constructor call and lands on the shared error path after
    // it.
    missingId: {
      id = R.id.businessAreaSpinnerLayout;
      // findViewById searches rootView and all of its descendants, so a required view may sit at
      // any depth of the layout.
      LinearLayout businessAreaSpinnerLayout = rootView.findViewById(id);
      if (businessAreaSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.descEditTxt;
      EditText descEditTxt = rootView.findViewById(id);
      if (descEditTxt == null) {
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

      // The label views are checked in the same way as the inputs. Any of them that is absent ends
      // bind here, before the later lookups run.
      id = R.id.lblActivityType;
      TextView lblActivityType = rootView.findViewById(id);
      if (lblActivityType == null) {
        break missingId;
      }

      id = R.id.lblBasicFinish;
      TextView lblBasicFinish = rootView.findViewById(id);
      if (lblBasicFinish == null) {
        break missingId;
      }

      id = R.id.lblBasicStart;
      TextView lblBasicStart = rootView.findViewById(id);
      if (lblBasicStart == null) {
        break missingId;
      }

      id = R.id.lblBussArea;
      TextView lblBussArea = rootView.findViewById(id);
      if (lblBussArea == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = rootView.findViewById(id);
      if (lblDescription == null) {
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

      id = R.id.lblMaintenancePlanningPlant;
      TextView lblMaintenancePlanningPlant = rootView.findViewById(id);
      if (lblMaintenancePlanningPlant == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblPlanPlant;
      TextView lblPlanPlant = rootView.findViewById(id);
      if (lblPlanPlant == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblTransferLabourCode;
      TextView lblTransferLabourCode = rootView.findViewById(id);
      if (lblTransferLabourCode == null) {
        break missingId;
      }

      id = R.id.lblWOType;
      TextView lblWOType = rootView.findViewById(id);
      if (lblWOType == null) {
        break missingId;
      }

      id = R.id.lblWorkCenterPlant;
      TextView lblWorkCenterPlant = rootView.findViewById(id);
      if (lblWorkCenterPlant == null) {
        break missingId;
      }

      id = R.id.lblstatusProfile;
      TextView lblstatusProfile = rootView.findViewById(id);
      if (lblstatusProfile == null) {
        break missingId;
      }

      // The order of the lookups has no effect on a successful result. It only decides which view
      // is reported when several are missing: if both left_section and txt_woType were absent, the
      // message names left_section, because it is tried first.
      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.maintPlantSpinner;
      Spinner maintPlantSpinner = rootView.findViewById(id);
      if (maintPlantSpinner == null) {
        break missingId;
      }

      id = R.id.notesEditTxt;
      EditText notesEditTxt = rootView.findViewById(id);
      if (notesEditTxt == null) {
        break missingId;
      }

      id = R.id.notesPanel;
      LinearLayout notesPanel = rootView.findViewById(id);
      if (notesPanel == null) {
        break missingId;
      }

      id = R.id.personResSpinnerLayout;
      LinearLayout personResSpinnerLayout = rootView.findViewById(id);
      if (personResSpinnerLayout == null) {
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

      id = R.id.prioritySpinner;
      Spinner prioritySpinner = rootView.findViewById(id);
      if (prioritySpinner == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.spinner_associatedPlant;
      Spinner spinnerAssociatedPlant = rootView.findViewById(id);
      if (spinnerAssociatedPlant == null) {
        break missingId;
      }

      id = R.id.spinner_businessArea;
      Spinner spinnerBusinessArea = rootView.findViewById(id);
      if (spinnerBusinessArea == null) {
        break missingId;
      }

      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.spinner_pm_activityType;
      Spinner spinnerPmActivityType = rootView.findViewById(id);
      if (spinnerPmActivityType == null) {
        break missingId;
      }

      id = R.id.spinner_woType;
      Spinner spinnerWoType = rootView.findViewById(id);
      if (spinnerWoType == null) {
        break missingId;
      }

      id = R.id.statusProfileSpinnerLayout;
      LinearLayout statusProfileSpinnerLayout = rootView.findViewById(id);
      if (statusProfileSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.tv_labourCode;
      TextView tvLabourCode = rootView.findViewById(id);
      if (tvLabourCode == null) {
        break missingId;
      }

      id = R.id.tv_statusProfile;
      TextView tvStatusProfile = rootView.findViewById(id);
      if (tvStatusProfile == null) {
        break missingId;
      }

      id = R.id.txt_actType;
      TextView txtActType = rootView.findViewById(id);
      if (txtActType == null) {
        break missingId;
      }

      id = R.id.txt_basicFinishDate;
      TextView txtBasicFinishDate = rootView.findViewById(id);
      if (txtBasicFinishDate == null) {
        break missingId;
      }

      id = R.id.txt_basicFinishTime;
      TextView txtBasicFinishTime = rootView.findViewById(id);
      if (txtBasicFinishTime == null) {
        break missingId;
      }

      id = R.id.txt_basicStartDate;
      TextView txtBasicStartDate = rootView.findViewById(id);
      if (txtBasicStartDate == null) {
        break missingId;
      }

      id = R.id.txt_basicStartTime;
      TextView txtBasicStartTime = rootView.findViewById(id);
      if (txtBasicStartTime == null) {
        break missingId;
      }

      id = R.id.txt_woType;
      TextView txtWoType = rootView.findViewById(id);
      if (txtWoType == null) {
        break missingId;
      }

      // Only a missing root view for the nested layout is caught here. Lookups inside that layout
      // are done by WarrantyInfoLayoutBinding.bind on the next line.
      id = R.id.warrantyInfoLayout;
      View warrantyInfoLayout = rootView.findViewById(id);
      if (warrantyInfoLayout == null) {
        break missingId;
      }
      WarrantyInfoLayoutBinding binding_warrantyInfoLayout = WarrantyInfoLayoutBinding.bind(warrantyInfoLayout);

      // The cast relies on the layout's root being a LinearLayout. The arguments follow the
      // constructor's parameter order one for one.
      return new ContentWorkorderAddEditBinding((LinearLayout) rootView,
          businessAreaSpinnerLayout, descEditTxt, equipmentScanBtn, equipmentTxt, funcLocationScanBtn,
          funcLocationTxt, lblActivityType, lblBasicFinish, lblBasicStart, lblBussArea, lblDescription,
          lblEquipmentNumber, lblFunctionalLocation, lblMainWorkCenter, lblMaintenancePlanningPlant,
          lblNotes, lblPlanPlant, lblPriority, lblTransferLabourCode, lblWOType, lblWorkCenterPlant,
          lblstatusProfile, leftSection, maintPlantSpinner, notesEditTxt, notesPanel,
          personResSpinnerLayout, plantSpinner, pnlLeftRight, prioritySpinner, rightSection,
          spinnerAssociatedPlant, spinnerBusinessArea, spinnerMainWorkCenter, spinnerPmActivityType,
          spinnerWoType, statusProfileSpinnerLayout, tvLabourCode, tvStatusProfile, txtActType,
          txtBasicFinishDate, txtBasicFinishTime, txtBasicStartDate, txtBasicStartTime, txtWoType,
          binding_warrantyInfoLayout);
    }
    // Reached only through a break. id then holds the first missing ID, and getResourceName turns
    // it into a package:type/entry string so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a null out of a @NonNull field, where it would only
    // surface later at the first use of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
