/*
 * Holds typed references to the views of the content_notification_add_edit layout so callers can
 * reach them without doing their own lookups. A caller gets an instance in one of two ways: an
 * inflate overload builds the view tree and hands its root to bind, or the caller calls bind
 * directly on a tree that already exists. bind finds each required view by its R.id and wraps the
 * nested warranty section with WarrantyInfoLayoutBinding. It then passes everything to the private
 * constructor, so every instance has all of its fields set. If a required view is absent, bind
 * stops with a NullPointerException that names the missing view's resource id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Fixed once built: every field is final and assigned once by the constructor, and bind is the
 * only caller of that constructor.
 */
public final class ContentNotificationAddEditBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; it is kept private and exposed through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch breakdownSwitch;

  @NonNull
  public final EditText descEditTxt;

  @NonNull
  public final Switch effectSwitch;

  @NonNull
  public final ImageView equipmentScanBtn;

  @NonNull
  public final TextView equipmentTxt;

  @NonNull
  public final ImageView funcLocationScanBtn;

  @NonNull
  public final TextView funcLocationTxt;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblMaintenanceplant;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblNotifDate;

  @NonNull
  public final TextView lblNotificationType;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblStadardText;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final TextView lblWorkOrderNum;

  /**
   * Field names follow the view ids with underscores folded into camel case. So leftSection is
   * looked up by R.id.left_section, and the same holds for rightSection, pnlLeftRight,
   * pnlMalfunLayout, spinnerMainWorkCenter and tvPlanner.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final Spinner maintPlantSpinner;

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
  public final LinearLayout notesPanel;

  @NonNull
  public final TextView notifDateTxt;

  @NonNull
  public final TextView notifTimeTxt;

  @NonNull
  public final Spinner notifTypeSpinner;

  @NonNull
  public final TextView orderNumTxt;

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

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner standardTextSpinner;

  @NonNull
  public final TextView tvPlanner;

  /**
   * A nested binding rather than a view. bind finds the included section's root and wraps it with
   * WarrantyInfoLayoutBinding.bind, so the section's own views are reached through this object.
   */
  @NonNull
  public final WarrantyInfoLayoutBinding warrantyInfoLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null view. The
   * parameter order must match the argument list at the end of bind; many parameters share a type,
   * so a swapped pair would still compile and silently put views in the wrong fields.
   */
  private ContentNotificationAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull Switch breakdownSwitch, @NonNull EditText descEditTxt, @NonNull Switch effectSwitch,
      @NonNull ImageView equipmentScanBtn, @NonNull TextView equipmentTxt,
      @NonNull ImageView funcLocationScanBtn, @NonNull TextView funcLocationTxt,
      @NonNull TextView lblDescription, @NonNull TextView lblEquipmentNumber,
      @NonNull TextView lblFunctionalLocation, @NonNull TextView lblMainWorkCenter,
      @NonNull TextView lblMaintenanceplant, @NonNull TextView lblNotes,
      @NonNull TextView lblNotifDate, @NonNull TextView lblNotificationType,
      @NonNull TextView lblPriority, @NonNull TextView lblStadardText,
      @NonNull TextView lblTransferLabourCode, @NonNull TextView lblWorkOrderNum,
      @NonNull LinearLayout leftSection, @NonNull Spinner maintPlantSpinner,
      @NonNull TextView malStartDateTxt, @NonNull TextView malStartTimeTxt,
      @NonNull TextView malfinishDateTxt, @NonNull TextView malfinishTimeTxt,
      @NonNull TextView mallblStartDate, @NonNull EditText notesEditTxt,
      @NonNull LinearLayout notesPanel, @NonNull TextView notifDateTxt,
      @NonNull TextView notifTimeTxt, @NonNull Spinner notifTypeSpinner,
      @NonNull TextView orderNumTxt, @NonNull LinearLayout personResSpinnerLayout,
      @NonNull LinearLayout pnlLeftRight, @NonNull LinearLayout pnlMalfunLayout,
      @NonNull Spinner prioritySpinner, @NonNull LinearLayout rightSection,
      @NonNull Spinner spinnerMainWorkCenter, @NonNull Spinner standardTextSpinner,
      @NonNull TextView tvPlanner, @NonNull WarrantyInfoLayoutBinding warrantyInfoLayout) {
    this.rootView = rootView;
    this.breakdownSwitch = breakdownSwitch;
    this.descEditTxt = descEditTxt;
    this.effectSwitch = effectSwitch;
    this.equipmentScanBtn = equipmentScanBtn;
    this.equipmentTxt = equipmentTxt;
    this.funcLocationScanBtn = funcLocationScanBtn;
    this.funcLocationTxt = funcLocationTxt;
    this.lblDescription = lblDescription;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblMaintenanceplant = lblMaintenanceplant;
    this.lblNotes = lblNotes;
    this.lblNotifDate = lblNotifDate;
    this.lblNotificationType = lblNotificationType;
    this.lblPriority = lblPriority;
    this.lblStadardText = lblStadardText;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.lblWorkOrderNum = lblWorkOrderNum;
    this.leftSection = leftSection;
    this.maintPlantSpinner = maintPlantSpinner;
    this.malStartDateTxt = malStartDateTxt;
    this.malStartTimeTxt = malStartTimeTxt;
    this.malfinishDateTxt = malfinishDateTxt;
    this.malfinishTimeTxt = malfinishTimeTxt;
    this.mallblStartDate = mallblStartDate;
    this.notesEditTxt = notesEditTxt;
    this.notesPanel = notesPanel;
    this.notifDateTxt = notifDateTxt;
    this.notifTimeTxt = notifTimeTxt;
    this.notifTypeSpinner = notifTypeSpinner;
    this.orderNumTxt = orderNumTxt;
    this.personResSpinnerLayout = personResSpinnerLayout;
    this.pnlLeftRight = pnlLeftRight;
    this.pnlMalfunLayout = pnlMalfunLayout;
    this.prioritySpinner = prioritySpinner;
    this.rightSection = rightSection;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.standardTextSpinner = standardTextSpinner;
    this.tvPlanner = tvPlanner;
    this.warrantyInfoLayout = warrantyInfoLayout;
  }

  /**
   * Returns the view this binding was built from, which is the top of the layout tree whether it
   * came from inflate or from a caller's own view passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not create
   * layout parameters for the root from its layout attributes, so those are applied only once some
   * container adds the view.
   */
  @NonNull
  public static ContentNotificationAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   * When a parent is given, it still supplies the layout parameters for the inflated root even if
   * the view is not attached.
   */
  @NonNull
  public static ContentNotificationAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment so that the call returns the new root instead
    // of the parent. Passing true would hand back the parent, and bind would then search and cast
    // the parent's tree instead of this layout's.
    View root = inflater.inflate(R.layout.content_notification_add_edit, parent, false);
    if (attachToParent) {
      // The view joins parent before bind runs, so if bind then throws, the inflated root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout, or the final cast throws ClassCastException.
   * findViewById searches rootView and all its descendants, so a matching id anywhere under it
   * satisfies a lookup. If an id occurs more than once in the tree, only one match is kept.
   */
  @NonNull
  public static ContentNotificationAddEditBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one aborts with its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it. id is
    // assigned before every lookup so that, after a break, it still holds the id that was not
    // found.
    missingId: {
      id = R.id.breakdownSwitch;
      // findViewById is generic, so its result goes into the declared type with an implicit cast.
      // A view of another class under this id fails here with ClassCastException rather than
      // reaching the null check.
      Switch breakdownSwitch = rootView.findViewById(id);
      if (breakdownSwitch == null) {
        break missingId;
      }

      id = R.id.descEditTxt;
      EditText descEditTxt = rootView.findViewById(id);
      if (descEditTxt == null) {
        break missingId;
      }

      id = R.id.effectSwitch;
      Switch effectSwitch = rootView.findViewById(id);
      if (effectSwitch == null) {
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

      id = R.id.lblMaintenanceplant;
      TextView lblMaintenanceplant = rootView.findViewById(id);
      if (lblMaintenanceplant == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblNotifDate;
      TextView lblNotifDate = rootView.findViewById(id);
      if (lblNotifDate == null) {
        break missingId;
      }

      id = R.id.lblNotificationType;
      TextView lblNotificationType = rootView.findViewById(id);
      if (lblNotificationType == null) {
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

      id = R.id.lblTransferLabourCode;
      TextView lblTransferLabourCode = rootView.findViewById(id);
      if (lblTransferLabourCode == null) {
        break missingId;
      }

      id = R.id.lblWorkOrderNum;
      TextView lblWorkOrderNum = rootView.findViewById(id);
      if (lblWorkOrderNum == null) {
        break missingId;
      }

      // Lookups run in the order of this block, not the order of the layout file. When several
      // views are missing, the one reported is whichever comes first here.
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

      // Example: for a tree that lacks notesPanel but has every view checked before it, the 27
      // earlier lookups succeed. This lookup then returns null, the break leaves id equal to
      // R.id.notesPanel, and the error names that id.
      id = R.id.notesPanel;
      LinearLayout notesPanel = rootView.findViewById(id);
      if (notesPanel == null) {
        break missingId;
      }

      id = R.id.notifDateTxt;
      TextView notifDateTxt = rootView.findViewById(id);
      if (notifDateTxt == null) {
        break missingId;
      }

      id = R.id.notifTimeTxt;
      TextView notifTimeTxt = rootView.findViewById(id);
      if (notifTimeTxt == null) {
        break missingId;
      }

      id = R.id.notifTypeSpinner;
      Spinner notifTypeSpinner = rootView.findViewById(id);
      if (notifTypeSpinner == null) {
        break missingId;
      }

      id = R.id.orderNumTxt;
      TextView orderNumTxt = rootView.findViewById(id);
      if (orderNumTxt == null) {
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

      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.standardTextSpinner;
      Spinner standardTextSpinner = rootView.findViewById(id);
      if (standardTextSpinner == null) {
        break missingId;
      }

      id = R.id.tv_planner;
      TextView tvPlanner = rootView.findViewById(id);
      if (tvPlanner == null) {
        break missingId;
      }

      // The included section is fetched as a plain View because only its presence is checked here.
      // Its typed children are resolved by WarrantyInfoLayoutBinding.bind on the next line.
      id = R.id.warrantyInfoLayout;
      View warrantyInfoLayout = rootView.findViewById(id);
      if (warrantyInfoLayout == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this method directly, without
      // going through the missing-id handling below.
      WarrantyInfoLayoutBinding binding_warrantyInfoLayout = WarrantyInfoLayoutBinding.bind(warrantyInfoLayout);

      // Reached only when all 41 lookups have succeeded, so no constructor argument is null. The
      // arguments must stay in the constructor's parameter order.
      return new ContentNotificationAddEditBinding((LinearLayout) rootView, breakdownSwitch,
          descEditTxt, effectSwitch, equipmentScanBtn, equipmentTxt, funcLocationScanBtn,
          funcLocationTxt, lblDescription, lblEquipmentNumber, lblFunctionalLocation,
          lblMainWorkCenter, lblMaintenanceplant, lblNotes, lblNotifDate, lblNotificationType,
          lblPriority, lblStadardText, lblTransferLabourCode, lblWorkOrderNum, leftSection,
          maintPlantSpinner, malStartDateTxt, malStartTimeTxt, malfinishDateTxt, malfinishTimeTxt,
          mallblStartDate, notesEditTxt, notesPanel, notifDateTxt, notifTimeTxt, notifTypeSpinner,
          orderNumTxt, personResSpinnerLayout, pnlLeftRight, pnlMalfunLayout, prioritySpinner,
          rightSection, spinnerMainWorkCenter, standardTextSpinner, tvPlanner, binding_warrantyInfoLayout);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object. The message ends with the
    // resource name, for example one ending in id/notesPanel when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
