/*
 * Holds typed references to the views of the content_job_task_add_edit layout, so callers can
 * reach each spinner, text field, button and panel without doing their own lookups. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * every required child by ID in a fixed order and hands them all to the private constructor. If
 * any lookup returns null, bind stops at that view and throws with its resource name, so an
 * instance exists only when every view was found. The nested warranty section is wrapped in its
 * own WarrantyInfoLayoutBinding rather than exposed as a bare view.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Every field is final and is set once by the constructor, so the binding reflects the view tree
 * as it was at bind time. Views added or replaced in the tree later are not picked up by these
 * fields.
 */
public final class ContentJobTaskAddEditBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts it to LinearLayout. It is
   * distinct from the public field rootView, which holds an inner RelativeLayout whose ID is
   * rootView and is not the root.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Spinner JobTaskTypeSpinner;

  @NonNull
  public final Switch breakdownSwitch;

  @NonNull
  public final ImageButton captureImageBtn;

  @NonNull
  public final ImageButton chooseImageBtn;

  @NonNull
  public final EditText descEditTxt;

  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView finishDateTxt;

  @NonNull
  public final TextView finishTimeTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  @NonNull
  public final Spinner itemCauseGrpSpinner;

  @NonNull
  public final Spinner itemCauseSpinner;

  @NonNull
  public final Spinner itemDamageGrpSpinner;

  @NonNull
  public final Spinner itemDamageSpinner;

  @NonNull
  public final TextView jobTaskDateTxt;

  @NonNull
  public final TextView jobTaskTimeTxt;

  @NonNull
  public final TextView lblAttachment;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblItemCause;

  @NonNull
  public final TextView lblItemCauseGroup;

  @NonNull
  public final TextView lblItemDamage;

  @NonNull
  public final TextView lblItemDamageGroup;

  @NonNull
  public final TextView lblJobTaskDate;

  @NonNull
  public final TextView lblJobTaskType;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblPlant;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblStadardText;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final TextView malStartDateTxt;

  @NonNull
  public final TextView malStartTimeTxt;

  @NonNull
  public final TextView malfinishDateTxt;

  @NonNull
  public final TextView malfinishTimeTxt;

  @NonNull
  public final TextView mallblStartDate;

  @NonNull
  public final EditText notesEditTxt;

  @NonNull
  public final LinearLayout personResSpinnerLayout;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout pnlMalfunLayout;

  @NonNull
  public final Spinner prioritySpinner;

  @NonNull
  public final LinearLayout rightSection;

  /**
   * Not the binding's root: this is the descendant with the ID rootView, found by bind like any
   * other child. Use getRoot to get the outermost LinearLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner spinnerPlant;

  @NonNull
  public final Spinner standardTextSpinner;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final TextView startTimeTxt;

  @NonNull
  public final TextView tvPlanner;

  @NonNull
  public final TextView txtAttachPath;

  @NonNull
  public final TextView txtEquipmentNumber;

  /**
   * Nested binding for the warranty section, built by WarrantyInfoLayoutBinding.bind from the view
   * with the ID warrantyInfoLayout. Reach that section's children through this object, not through
   * fields of this class.
   */
  @NonNull
  public final WarrantyInfoLayoutBinding warrantyInfoLayout;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there. The parameter rootView is the outer LinearLayout and rootView2 is the
   * inner RelativeLayout; the other arguments follow the field order.
   */
  private ContentJobTaskAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner JobTaskTypeSpinner, @NonNull Switch breakdownSwitch,
      @NonNull ImageButton captureImageBtn, @NonNull ImageButton chooseImageBtn,
      @NonNull EditText descEditTxt, @NonNull ImageView equipmentScanBtn,
      @NonNull TextView finishDateTxt, @NonNull TextView finishTimeTxt,
      @NonNull ImageView funcLocationScanBtn, @NonNull TextView funcLocationTxt,
      @NonNull Spinner itemCauseGrpSpinner, @NonNull Spinner itemCauseSpinner,
      @NonNull Spinner itemDamageGrpSpinner, @NonNull Spinner itemDamageSpinner,
      @NonNull TextView jobTaskDateTxt, @NonNull TextView jobTaskTimeTxt,
      @NonNull TextView lblAttachment, @NonNull TextView lblDescription,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLocation,
      @NonNull TextView lblItemCause, @NonNull TextView lblItemCauseGroup,
      @NonNull TextView lblItemDamage, @NonNull TextView lblItemDamageGroup,
      @NonNull TextView lblJobTaskDate, @NonNull TextView lblJobTaskType,
      @NonNull TextView lblMainWorkCenter, @NonNull TextView lblNotes, @NonNull TextView lblPlant,
      @NonNull TextView lblPriority, @NonNull TextView lblStadardText,
      @NonNull TextView lblStartDate, @NonNull TextView lblTransferLabourCode,
      @NonNull LinearLayout leftSection, @NonNull TextView malStartDateTxt,
      @NonNull TextView malStartTimeTxt, @NonNull TextView malfinishDateTxt,
      @NonNull TextView malfinishTimeTxt, @NonNull TextView mallblStartDate,
      @NonNull EditText notesEditTxt, @NonNull LinearLayout personResSpinnerLayout,
      @NonNull LinearLayout pnlLeftRight, @NonNull LinearLayout pnlMalfunLayout,
      @NonNull Spinner prioritySpinner, @NonNull LinearLayout rightSection,
      @NonNull RelativeLayout rootView2, @NonNull Spinner spinnerMainWorkCenter,
      @NonNull Spinner spinnerPlant, @NonNull Spinner standardTextSpinner,
      @NonNull TextView startDateTxt, @NonNull TextView startTimeTxt, @NonNull TextView tvPlanner,
      @NonNull TextView txtAttachPath, @NonNull TextView txtEquipmentNumber,
      @NonNull WarrantyInfoLayoutBinding warrantyInfoLayout) {
    // The parameter rootView goes into rootView_, the value getRoot returns.
    this.rootView_ = rootView;
    this.JobTaskTypeSpinner = JobTaskTypeSpinner;
    this.breakdownSwitch = breakdownSwitch;
    this.captureImageBtn = captureImageBtn;
    this.chooseImageBtn = chooseImageBtn;
    this.descEditTxt = descEditTxt;
    this.equipmentScanBtn = equipmentScanBtn;
    this.finishDateTxt = finishDateTxt;
    this.finishTimeTxt = finishTimeTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.itemCauseGrpSpinner = itemCauseGrpSpinner;
    this.itemCauseSpinner = itemCauseSpinner;
    this.itemDamageGrpSpinner = itemDamageGrpSpinner;
    this.itemDamageSpinner = itemDamageSpinner;
    this.jobTaskDateTxt = jobTaskDateTxt;
    this.jobTaskTimeTxt = jobTaskTimeTxt;
    this.lblAttachment = lblAttachment;
    this.lblDescription = lblDescription;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblItemCause = lblItemCause;
    this.lblItemCauseGroup = lblItemCauseGroup;
    this.lblItemDamage = lblItemDamage;
    this.lblItemDamageGroup = lblItemDamageGroup;
    this.lblJobTaskDate = lblJobTaskDate;
    this.lblJobTaskType = lblJobTaskType;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblNotes = lblNotes;
    this.lblPlant = lblPlant;
    this.lblPriority = lblPriority;
    this.lblStadardText = lblStadardText;
    this.lblStartDate = lblStartDate;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.leftSection = leftSection;
    this.malStartDateTxt = malStartDateTxt;
    this.malStartTimeTxt = malStartTimeTxt;
    this.malfinishDateTxt = malfinishDateTxt;
    this.malfinishTimeTxt = malfinishTimeTxt;
    this.mallblStartDate = mallblStartDate;
    this.notesEditTxt = notesEditTxt;
    this.personResSpinnerLayout = personResSpinnerLayout;
    this.pnlLeftRight = pnlLeftRight;
    this.pnlMalfunLayout = pnlMalfunLayout;
    this.prioritySpinner = prioritySpinner;
    this.rightSection = rightSection;
    // The parameter rootView2 lands in the public field rootView. The names cross over here, so
    // keep this assignment and the rootView_ assignment in step when editing.
    this.rootView = rootView2;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.spinnerPlant = spinnerPlant;
    this.standardTextSpinner = standardTextSpinner;
    this.startDateTxt = startDateTxt;
    this.startTimeTxt = startTimeTxt;
    this.tvPlanner = tvPlanner;
    this.txtAttachPath = txtAttachPath;
    this.txtEquipmentNumber = txtEquipmentNumber;
    this.warrantyInfoLayout = warrantyInfoLayout;
  }

  /**
   * Returns the outermost LinearLayout captured in bind. It is the same View object that was
   * passed to bind or produced by inflate, now typed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Convenience form with no parent. The root is inflated detached, so its layout_ attributes have
   * no parent to produce LayoutParams from, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ContentJobTaskAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent must stay false here because there is no parent to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentJobTaskAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent, which is the view bind needs. parent is still passed so that the root
    // gets LayoutParams generated from it.
    View root = inflater.inflate(R.layout.content_job_task_add_edit, parent, false);
    // The view is attached here rather than by the inflater. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException. Because attaching happens before
    // bind, a bind failure leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, never on parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. rootView must be a LinearLayout or the final cast
   * throws ClassCastException. Each view that is found must also match its declared type, or the
   * generic findViewById assignment throws the same exception.
   */
  @NonNull
  public static ContentJobTaskAddEditBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // Labelled block used as a single exit. Any null lookup breaks out to the throw below, while
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Each step assigns id before searching so that, after a break, id names the view that was
      // missing rather than an earlier one.
      id = R.id.JobTaskTypeSpinner;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth.
      // Lookups run in this fixed order, and only the first missing view is reported even when
      // several are absent.
      Spinner JobTaskTypeSpinner = rootView.findViewById(id);
      if (JobTaskTypeSpinner == null) {
        break missingId;
      }

      id = R.id.breakdownSwitch;
      Switch breakdownSwitch = rootView.findViewById(id);
      if (breakdownSwitch == null) {
        break missingId;
      }

      id = R.id.captureImageBtn;
      ImageButton captureImageBtn = rootView.findViewById(id);
      if (captureImageBtn == null) {
        break missingId;
      }

      id = R.id.chooseImageBtn;
      ImageButton chooseImageBtn = rootView.findViewById(id);
      if (chooseImageBtn == null) {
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

      id = R.id.itemCauseGrpSpinner;
      Spinner itemCauseGrpSpinner = rootView.findViewById(id);
      if (itemCauseGrpSpinner == null) {
        break missingId;
      }

      id = R.id.itemCauseSpinner;
      Spinner itemCauseSpinner = rootView.findViewById(id);
      if (itemCauseSpinner == null) {
        break missingId;
      }

      id = R.id.itemDamageGrpSpinner;
      Spinner itemDamageGrpSpinner = rootView.findViewById(id);
      if (itemDamageGrpSpinner == null) {
        break missingId;
      }

      id = R.id.itemDamageSpinner;
      Spinner itemDamageSpinner = rootView.findViewById(id);
      if (itemDamageSpinner == null) {
        break missingId;
      }

      id = R.id.jobTaskDateTxt;
      TextView jobTaskDateTxt = rootView.findViewById(id);
      if (jobTaskDateTxt == null) {
        break missingId;
      }

      id = R.id.jobTaskTimeTxt;
      TextView jobTaskTimeTxt = rootView.findViewById(id);
      if (jobTaskTimeTxt == null) {
        break missingId;
      }

      id = R.id.lblAttachment;
      TextView lblAttachment = rootView.findViewById(id);
      if (lblAttachment == null) {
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

      id = R.id.lblItemCause;
      TextView lblItemCause = rootView.findViewById(id);
      if (lblItemCause == null) {
        break missingId;
      }

      id = R.id.lblItemCauseGroup;
      TextView lblItemCauseGroup = rootView.findViewById(id);
      if (lblItemCauseGroup == null) {
        break missingId;
      }

      id = R.id.lblItemDamage;
      TextView lblItemDamage = rootView.findViewById(id);
      if (lblItemDamage == null) {
        break missingId;
      }

      id = R.id.lblItemDamageGroup;
      TextView lblItemDamageGroup = rootView.findViewById(id);
      if (lblItemDamageGroup == null) {
        break missingId;
      }

      id = R.id.lblJobTaskDate;
      TextView lblJobTaskDate = rootView.findViewById(id);
      if (lblJobTaskDate == null) {
        break missingId;
      }

      id = R.id.lblJobTaskType;
      TextView lblJobTaskType = rootView.findViewById(id);
      if (lblJobTaskType == null) {
        break missingId;
      }

      id = R.id.lblMainWorkCenter;
      TextView lblMainWorkCenter = rootView.findViewById(id);
      if (lblMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblPlant;
      TextView lblPlant = rootView.findViewById(id);
      if (lblPlant == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblStadardText;
      TextView lblStadardText = rootView.findViewById(id);
      if (lblStadardText == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = rootView.findViewById(id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.lblTransferLabourCode;
      TextView lblTransferLabourCode = rootView.findViewById(id);
      if (lblTransferLabourCode == null) {
        break missingId;
      }

      // The resource ID is left_section while the field is leftSection. Renaming the ID in the
      // layout means changing this R.id reference, not the field.
      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.malStartDateTxt;
      TextView malStartDateTxt = rootView.findViewById(id);
      if (malStartDateTxt == null) {
        break missingId;
      }

      id = R.id.malStartTimeTxt;
      TextView malStartTimeTxt = rootView.findViewById(id);
      if (malStartTimeTxt == null) {
        break missingId;
      }

      id = R.id.malfinishDateTxt;
      TextView malfinishDateTxt = rootView.findViewById(id);
      if (malfinishDateTxt == null) {
        break missingId;
      }

      id = R.id.malfinishTimeTxt;
      TextView malfinishTimeTxt = rootView.findViewById(id);
      if (malfinishTimeTxt == null) {
        break missingId;
      }

      id = R.id.mallblStartDate;
      TextView mallblStartDate = rootView.findViewById(id);
      if (mallblStartDate == null) {
        break missingId;
      }

      id = R.id.notesEditTxt;
      EditText notesEditTxt = rootView.findViewById(id);
      if (notesEditTxt == null) {
        break missingId;
      }

      id = R.id.personResSpinnerLayout;
      LinearLayout personResSpinnerLayout = rootView.findViewById(id);
      if (personResSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.pnl_malfunLayout;
      LinearLayout pnlMalfunLayout = rootView.findViewById(id);
      if (pnlMalfunLayout == null) {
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

      // findViewById also matches the view it is called on. If the outer view carried this ID, it
      // would be returned here and the RelativeLayout assignment would throw ClassCastException.
      id = R.id.rootView;
      RelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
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

      id = R.id.standardTextSpinner;
      Spinner standardTextSpinner = rootView.findViewById(id);
      if (standardTextSpinner == null) {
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

      id = R.id.tv_planner;
      TextView tvPlanner = rootView.findViewById(id);
      if (tvPlanner == null) {
        break missingId;
      }

      id = R.id.txtAttachPath;
      TextView txtAttachPath = rootView.findViewById(id);
      if (txtAttachPath == null) {
        break missingId;
      }

      id = R.id.txtEquipmentNumber;
      TextView txtEquipmentNumber = rootView.findViewById(id);
      if (txtEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.warrantyInfoLayout;
      // Fetched as a plain View, so any layout type is accepted at this step. Its children are
      // then resolved by the nested binding.
      View warrantyInfoLayout = rootView.findViewById(id);
      if (warrantyInfoLayout == null) {
        break missingId;
      }
      // Builds the nested binding before the outer one exists. Any exception thrown here leaves
      // this method before the constructor is called.
      WarrantyInfoLayoutBinding binding_warrantyInfoLayout = WarrantyInfoLayoutBinding.bind(warrantyInfoLayout);

      // Reached only when every lookup above succeeded. The cast is the point where a root that is
      // not a LinearLayout fails.
      return new ContentJobTaskAddEditBinding((LinearLayout) rootView, JobTaskTypeSpinner,
          breakdownSwitch, captureImageBtn, chooseImageBtn, descEditTxt, equipmentScanBtn,
          finishDateTxt, finishTimeTxt, funcLocationScanBtn, funcLocationTxt, itemCauseGrpSpinner,
          itemCauseSpinner, itemDamageGrpSpinner, itemDamageSpinner, jobTaskDateTxt, jobTaskTimeTxt,
          lblAttachment, lblDescription, lblEquipmentNumber, lblFunctionalLocation, lblItemCause,
          lblItemCauseGroup, lblItemDamage, lblItemDamageGroup, lblJobTaskDate, lblJobTaskType,
          lblMainWorkCenter, lblNotes, lblPlant, lblPriority, lblStadardText, lblStartDate,
          lblTransferLabourCode, leftSection, malStartDateTxt, malStartTimeTxt, malfinishDateTxt,
          malfinishTimeTxt, mallblStartDate, notesEditTxt, personResSpinnerLayout, pnlLeftRight,
          pnlMalfunLayout, prioritySpinner, rightSection, rootView2, spinnerMainWorkCenter,
          spinnerPlant, standardTextSpinner, startDateTxt, startTimeTxt, tvPlanner, txtAttachPath,
          txtEquipmentNumber, binding_warrantyInfoLayout);
    }
    // Turns the numeric ID into its name for the message. For example, if only descEditTxt is
    // absent, the four lookups before it succeed and id is left at R.id.descEditTxt. The name, in
    // package:type/entry form, then ends in id/descEditTxt.
    String name = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers get either a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
