/*
 * Binds the views of the content_operation_add_edit layout to typed, non-null fields so callers
 * can reach them without their own findViewById calls. The inflate overloads build the view tree
 * and then hand its root to bind. bind looks up every required view and returns an instance only
 * when all of them exist. If any is missing, it throws instead, so a half-filled binding can never
 * exist. The included warranty section is wrapped in its own WarrantyInfoLayoutBinding rather than
 * flattened into fields here.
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

public final class ContentOperationAddEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the
   * supplied root to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView controlKeyTxt;

  @NonNull
  public final EditText descEditTxt;

  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView equipmentTxt;

  @NonNull
  public final TextView finishDateTxt;

  @NonNull
  public final TextView finishTimeTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  @NonNull
  public final TextView lblControlKey;

  @NonNull
  public final TextView lblEarliestscheduledfinishExecutiondate;

  @NonNull
  public final TextView lblEarliestscheduledstartExecutiondate;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblOperationShortText;

  @NonNull
  public final TextView lblPlanPlant;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final TextView lblWorkCenter;

  @NonNull
  public final LinearLayout leftSection;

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
  public final Spinner spinnerWorkCenter;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final TextView startTimeTxt;

  @NonNull
  public final TextView tvLabourCode;

  /**
   * Views inside the included warranty section are reached through this nested binding, for
   * example warrantyInfoLayout.getRoot(), not through fields on this class.
   */
  @NonNull
  public final WarrantyInfoLayoutBinding warrantyInfoLayout;

  private ContentOperationAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView controlKeyTxt, @NonNull EditText descEditTxt,
      @NonNull ImageView equipmentScanBtn, @NonNull TextView equipmentTxt,
      @NonNull TextView finishDateTxt, @NonNull TextView finishTimeTxt,
      @NonNull ImageView funcLocationScanBtn, @NonNull TextView funcLocationTxt,
      @NonNull TextView lblControlKey, @NonNull TextView lblEarliestscheduledfinishExecutiondate,
      @NonNull TextView lblEarliestscheduledstartExecutiondate,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLocation,
      @NonNull TextView lblNotes, @NonNull TextView lblOperationShortText,
      @NonNull TextView lblPlanPlant, @NonNull TextView lblPriority,
      @NonNull TextView lblTransferLabourCode, @NonNull TextView lblWorkCenter,
      @NonNull LinearLayout leftSection, @NonNull EditText notesEditTxt,
      @NonNull LinearLayout notesPanel, @NonNull LinearLayout personResSpinnerLayout,
      @NonNull Spinner plantSpinner, @NonNull LinearLayout pnlLeftRight,
      @NonNull Spinner prioritySpinner, @NonNull LinearLayout rightSection,
      @NonNull Spinner spinnerWorkCenter, @NonNull TextView startDateTxt,
      @NonNull TextView startTimeTxt, @NonNull TextView tvLabourCode,
      @NonNull WarrantyInfoLayoutBinding warrantyInfoLayout) {
    this.rootView = rootView;
    this.controlKeyTxt = controlKeyTxt;
    this.descEditTxt = descEditTxt;
    this.equipmentScanBtn = equipmentScanBtn;
    this.equipmentTxt = equipmentTxt;
    this.finishDateTxt = finishDateTxt;
    this.finishTimeTxt = finishTimeTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.lblControlKey = lblControlKey;
    this.lblEarliestscheduledfinishExecutiondate = lblEarliestscheduledfinishExecutiondate;
    this.lblEarliestscheduledstartExecutiondate = lblEarliestscheduledstartExecutiondate;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblNotes = lblNotes;
    this.lblOperationShortText = lblOperationShortText;
    this.lblPlanPlant = lblPlanPlant;
    this.lblPriority = lblPriority;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.lblWorkCenter = lblWorkCenter;
    this.leftSection = leftSection;
    this.notesEditTxt = notesEditTxt;
    this.notesPanel = notesPanel;
    this.personResSpinnerLayout = personResSpinnerLayout;
    this.plantSpinner = plantSpinner;
    this.pnlLeftRight = pnlLeftRight;
    this.prioritySpinner = prioritySpinner;
    this.rightSection = rightSection;
    this.spinnerWorkCenter = spinnerWorkCenter;
    this.startDateTxt = startDateTxt;
    this.startTimeTxt = startTimeTxt;
    this.tvLabourCode = tvLabourCode;
    this.warrantyInfoLayout = warrantyInfoLayout;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so callers can use it as an activity or
   * dialog content view, or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes have no parent to produce
   * LayoutParams and are not applied until the view is added somewhere.
   */
  @NonNull
  public static ContentOperationAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent; the parent is still used to build the
   * root's LayoutParams even when attachToParent is false.
   */
  @NonNull
  public static ContentOperationAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.content_operation_add_edit, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but it searches only within root, so attaching does not change
    // which views it finds.
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be a LinearLayout containing every listed id;
   * findViewById also searches descendants, so nested views are found at any depth.
   */
  @NonNull
  public static ContentOperationAddEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the view that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the first in this order is reported.
      id = R.id.controlKeyTxt;
      TextView controlKeyTxt = rootView.findViewById(id);
      if (controlKeyTxt == null) {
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

      id = R.id.finishDateTxt;
      TextView finishDateTxt = rootView.findViewById(id);
      if (finishDateTxt == null) {
        break missingId;
      }

      id = R.id.finishTimeTxt;
      TextView finishTimeTxt = rootView.findViewById(id);
      if (finishTimeTxt == null) {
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

      id = R.id.lblControlKey;
      TextView lblControlKey = rootView.findViewById(id);
      if (lblControlKey == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledfinishExecutiondate;
      TextView lblEarliestscheduledfinishExecutiondate = rootView.findViewById(id);
      if (lblEarliestscheduledfinishExecutiondate == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledstartExecutiondate;
      TextView lblEarliestscheduledstartExecutiondate = rootView.findViewById(id);
      if (lblEarliestscheduledstartExecutiondate == null) {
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

      id = R.id.lblNotes;
      TextView lblNotes = rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblOperationShortText;
      TextView lblOperationShortText = rootView.findViewById(id);
      if (lblOperationShortText == null) {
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

      id = R.id.lblWorkCenter;
      TextView lblWorkCenter = rootView.findViewById(id);
      if (lblWorkCenter == null) {
        break missingId;
      }

      // The resource id spelling can differ from the field name: if left_section is absent, the
      // message ends in "id/left_section", not "leftSection".
      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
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

      id = R.id.spinner_workCenter;
      Spinner spinnerWorkCenter = rootView.findViewById(id);
      if (spinnerWorkCenter == null) {
        break missingId;
      }

      id = R.id.startDateTxt;
      TextView startDateTxt = rootView.findViewById(id);
      if (startDateTxt == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = rootView.findViewById(id);
      if (startTimeTxt == null) {
        break missingId;
      }

      id = R.id.tv_labourCode;
      TextView tvLabourCode = rootView.findViewById(id);
      if (tvLabourCode == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding below.
      id = R.id.warrantyInfoLayout;
      View warrantyInfoLayout = rootView.findViewById(id);
      if (warrantyInfoLayout == null) {
        break missingId;
      }
      // Delegates to the warranty section's own bind, which finds that section's views starting
      // from this included root.
      WarrantyInfoLayoutBinding binding_warrantyInfoLayout = WarrantyInfoLayoutBinding.bind(warrantyInfoLayout);

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // supplied root is not a LinearLayout, a case none of the id checks catch.
      return new ContentOperationAddEditBinding((LinearLayout) rootView, controlKeyTxt, descEditTxt,
          equipmentScanBtn, equipmentTxt, finishDateTxt, finishTimeTxt, funcLocationScanBtn,
          funcLocationTxt, lblControlKey, lblEarliestscheduledfinishExecutiondate,
          lblEarliestscheduledstartExecutiondate, lblEquipmentNumber, lblFunctionalLocation,
          lblNotes, lblOperationShortText, lblPlanPlant, lblPriority, lblTransferLabourCode,
          lblWorkCenter, leftSection, notesEditTxt, notesPanel, personResSpinnerLayout, plantSpinner,
          pnlLeftRight, prioritySpinner, rightSection, spinnerWorkCenter, startDateTxt, startTimeTxt,
          tvLabourCode, binding_warrantyInfoLayout);
    }
    // getResourceName gives the full "package:type/entry" form of the id that failed, for example
    // "<package>:id/descEditTxt", so the error names a view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once, at bind time, instead of causing a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
