/*
 * Wraps a dialog layout whose root is a LinearLayout and gives typed, non-null access to its 22
 * inner views: a checkbox, two image buttons, three spinners, four layouts and twelve text views.
 * Callers either call inflate, which builds the layout and passes it to bind, or call bind
 * directly on a view they already have. bind looks up every view by id in a fixed order and then
 * calls the private constructor, which only stores the references. The object holds no state
 * beyond those final references, so it can be read from for as long as the views exist.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Holds one reference per required view. Every public field is set exactly once, by bind through
 * the constructor, and is never null in an instance that has been built.
 */
public final class OnlinesearchWoDialogBinding implements ViewBinding {
  /**
   * The root LinearLayout that getRoot returns. It is a different object from the public rootView
   * field below, which is a RelativeLayout inside this root.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CheckBox checkboxNoassignment;

  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView equipmentTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  @NonNull
  public final TextView lblBasicFinish;

  @NonNull
  public final TextView lblBasicStart;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblMaintenancePlanningPlant;

  @NonNull
  public final TextView lblPlanPlant;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final Spinner maintPlantSpinner;

  @NonNull
  public final LinearLayout noAssignmentCheckLL;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  /**
   * Inner RelativeLayout found through R.id.rootView. It is not the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner spinnerPlant;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtToDate;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private OnlinesearchWoDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull CheckBox checkboxNoassignment, @NonNull ImageView equipmentScanBtn,
      @NonNull TextView equipmentTxt, @NonNull ImageView funcLocationScanBtn,
      @NonNull TextView funcLocationTxt, @NonNull TextView lblBasicFinish,
      @NonNull TextView lblBasicStart, @NonNull TextView lblEquipmentNumber,
      @NonNull TextView lblFunctionalLocation, @NonNull TextView lblMainWorkCenter,
      @NonNull TextView lblMaintenancePlanningPlant, @NonNull TextView lblPlanPlant,
      @NonNull LinearLayout leftSection, @NonNull Spinner maintPlantSpinner,
      @NonNull LinearLayout noAssignmentCheckLL, @NonNull LinearLayout pnlLeftRight,
      @NonNull LinearLayout rightSection, @NonNull RelativeLayout rootView,
      @NonNull Spinner spinnerMainWorkCenter, @NonNull Spinner spinnerPlant,
      @NonNull TextView txtFromDate, @NonNull TextView txtToDate) {
    this.rootView_ = rootView_;
    this.checkboxNoassignment = checkboxNoassignment;
    this.equipmentScanBtn = equipmentScanBtn;
    this.equipmentTxt = equipmentTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.lblBasicFinish = lblBasicFinish;
    this.lblBasicStart = lblBasicStart;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblMaintenancePlanningPlant = lblMaintenancePlanningPlant;
    this.lblPlanPlant = lblPlanPlant;
    this.leftSection = leftSection;
    this.maintPlantSpinner = maintPlantSpinner;
    this.noAssignmentCheckLL = noAssignmentCheckLL;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.rootView = rootView;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.spinnerPlant = spinnerPlant;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  /**
   * Returns the view that the caller places on screen, for example as a dialog's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams from a container and is not
   * attached to one; the caller must add it somewhere.
   */
  @NonNull
  public static OnlinesearchWoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand instead. With attachToRoot set to
   * true, LayoutInflater returns the parent rather than the new layout, and bind would then search
   * the wrong view.
   */
  @NonNull
  public static OnlinesearchWoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build LayoutParams suited to it, even though
    // nothing is attached at this point.
    View root = inflater.inflate(R.layout.onlinesearch_wo_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null. addView
      // with one argument puts the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a LinearLayout and contains all 22 ids, at any depth, because
   * findViewById searches the whole subtree. If a view with a matching id has a different type,
   * the typed assignment throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static OnlinesearchWoDialogBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block and skips the return, so control falls through to the throw
    // below with id still holding the lookup that failed.
    missingId: {
      id = R.id.checkbox_noassignment;
      CheckBox checkboxNoassignment = rootView.findViewById(id);
      if (checkboxNoassignment == null) {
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

      id = R.id.maintPlantSpinner;
      Spinner maintPlantSpinner = rootView.findViewById(id);
      if (maintPlantSpinner == null) {
        break missingId;
      }

      id = R.id.noAssignmentCheck_LL;
      LinearLayout noAssignmentCheckLL = rootView.findViewById(id);
      if (noAssignmentCheckLL == null) {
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

      id = R.id.rootView;
      // The local variable named rootView_ is the inner RelativeLayout and goes to the
      // constructor's rootView parameter. The cast root goes to the rootView_ field, so the two
      // names are swapped between bind and the fields.
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.spinner_plant;
      Spinner spinnerPlant = rootView.findViewById(id);
      if (spinnerPlant == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      TextView txtFromDate = rootView.findViewById(id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      TextView txtToDate = rootView.findViewById(id);
      if (txtToDate == null) {
        break missingId;
      }

      // Reached only after all 22 lookups have succeeded. If the root is not a LinearLayout, this
      // cast throws ClassCastException.
      return new OnlinesearchWoDialogBinding((LinearLayout) rootView, checkboxNoassignment,
          equipmentScanBtn, equipmentTxt, funcLocationScanBtn, funcLocationTxt, lblBasicFinish,
          lblBasicStart, lblEquipmentNumber, lblFunctionalLocation, lblMainWorkCenter,
          lblMaintenancePlanningPlant, lblPlanPlant, leftSection, maintPlantSpinner,
          noAssignmentCheckLL, pnlLeftRight, rightSection, rootView_, spinnerMainWorkCenter,
          spinnerPlant, txtFromDate, txtToDate);
    }
    // Only the first missing view is named. For example, if checkbox_noassignment is found but
    // equipmentTxt is not, id still holds R.id.equipmentTxt, and any later views that are also
    // missing are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException, not a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
