/*
 * Shows a dialog that adds an operation to a work order or edits an existing one, then saves it to
 * the local store, or to the online store for edits made in online mode. onCreate builds the form
 * and picks Update mode when an existing operation was passed, and Create mode otherwise. Every
 * later choice is written into newOperation: spinners, date and time pickers, asset search,
 * barcode scan and the resource picker. The startDate and finishDate calendars are shared by the
 * pickers and validateDateTime, and each lookup and save reuses the result field. The Save button
 * runs validateAllFields, then saveOperation, then updateUI, which passes success to the subclass
 * through onOprSaveSuccess.
 */
package com.jalvetro.myjobcard.UI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.adpater.ResourceItemListAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.OrderControlKey;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.ContentOperationAddEditBinding;
import com.sap.myjobcard.databinding.WarrantyInfoLayoutBinding;

import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Abstract because the step after a successful save is left to subclasses through
 * onOprSaveSuccess. The class is its own click and spinner-selection listener, so onClick and
 * onItemSelected tell sources apart by comparing the view or parent with the stored fields.
 */
public abstract class OperationAddEdit extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private ContentOperationAddEditBinding mBinding;
    private WarrantyInfoLayoutBinding mWarrantyInfoBinding;
    private View btnSave, btnCancel, btnReset;
    private Spinner spinnerPriority, spinnerPlant, spinnerWorkCenter;
    private TextView txtStartDate, txtStartTime, txtFinishDate, txtFinishTime, txtEquipment, txtFuncLocation, txtControlKey;
    private View btnScanEquipment, btnScanFuncLoc;
    private EditText editTextDesc, editTextNotes;
    private TextView tv_labourCode, lblPriority;
    private BaseFragment contextFrag;
    private Context contextAct;
    /**
     * Holds the chosen start date and time in one calendar. The pickers change it in place, and
     * validateDateTime and validateAllFields compare its milliseconds with finishDate.
     */
    private Calendar startDate;
    /**
     * Counterpart of startDate for the finish; a start later than this moment is refused by
     * validateDateTime.
     */
    private Calendar finishDate;
    /**
     * Personnel number picked in the resource dialog or read from the existing operation; on edit
     * it replaces the operation's personnel number only when non-empty.
     */
    private String labourCode;
    /**
     * Lists behind the spinners. onItemSelected maps the selected position back into these lists,
     * so each must be the same list its adapter was built from.
     */
    private ArrayList<SpinnerItem> priorities;
    private ArrayList<SpinnerItem> planningPlants;
    private ArrayList<SpinnerItem> workCenters;
    private Operation oldOperation;
    private Operation newOperation;
    private WorkOrder workOrder;
    /**
     * Latest response from any lookup or save. onCreate, setPlantSpinner and saveOperation
     * overwrite it in turn, so it only describes the most recent call.
     */
    private ResponseObject result;
    /**
     * Number of operations the order already has. The new operation's counter is this plus one,
     * and zero marks the order's first operation in saveOperation.
     */
    private int woOprCount;
    private AppSettings.EntityMode mode;
    /**
     * Patterns from ConfigManager, shared by every instance, used to format dates and times into
     * the form's text views.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);
    private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);
    private DatePickerDialog startDatePicker;
    private TimePickerDialog startTimePicker;
    private DatePickerDialog finishDatePicker;
    private TimePickerDialog finishTimePicker;
    /**
     * Request code passed with the scanner launch so the scan result can be matched to this
     * dialog.
     */
    public static final int OPR_ADD_EDIT_SCAN_CODE = 106;
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private IntentIntegrator qrScan;
    /**
     * Set through setOprEditSuccess; it is public, so callers may also assign it directly.
     */
    public OnlineOprEditSuccess EditSuccess;
    /**
     * items holds every person loaded for the selected work center. subItems holds the list
     * currently shown, narrowed by search, so a position from the picker is looked up in subItems.
     */
    private ArrayList<SpinnerItem> items;
    private ArrayList<SpinnerItem> subItems;
    /**
     * Tell onScanCompleted whether the scanned text is an equipment id or a functional-location
     * id; each scan button sets one flag and clears the other.
     */
    private boolean isScannerUpForEquipment = false, isScannerUpForFuncLocation = false;
    /**
     * Chooses how newOperation is constructed and whether an edit is saved to the online store on
     * a background task.
     */
    private boolean isOnline = false;

    /**
     * With a null work order the current one from WorkOrder.getCurrWo is used; a null operation
     * puts onCreate into Create mode.
     */
    public OperationAddEdit(Context contextAct, BaseFragment contextFrag, Operation operation, WorkOrder wo, int woOprCount) {
        super(contextAct);
        this.contextAct = contextAct;
        this.contextFrag = contextFrag;
        oldOperation = operation;
        workOrder = wo == null ? WorkOrder.getCurrWo() : wo;
        this.woOprCount = woOprCount;
    }

    /**
     * Same as the constructor above, and also sets the online flag.
     */
    public OperationAddEdit(Context contextAct, BaseFragment contextFrag, Operation operation, WorkOrder wo, int woOprCount, boolean isOnline) {
        super(contextAct);
        this.contextAct = contextAct;
        this.contextFrag = contextFrag;
        oldOperation = operation;
        workOrder = wo == null ? WorkOrder.getCurrWo() : wo;
        this.woOprCount = woOprCount;
        this.isOnline = isOnline;
    }

    /**
     * Leaves the fragment unset, so the scan buttons start no scanner. It also leaves woOprCount
     * at zero, which saveOperation treats as the order's first operation.
     */
    public OperationAddEdit(Context contextAct, WorkOrder wo) {
        super(contextAct);
        this.contextAct = contextAct;
        workOrder = wo;
    }

    /**
     * Passing an operation selects Update mode; as with the constructor above, the fragment is
     * unset and woOprCount stays zero.
     */
    public OperationAddEdit(Context contextAct, WorkOrder wo, Operation operation) {
        super(contextAct);
        this.contextAct = contextAct;
        workOrder = wo;
        oldOperation = operation;

    }

    /**
     * method to show the QR scan code download dialog, if the user does not
     * have it installed
     *
     * @param acti      - activity reference
     * @param title     - dialog title
     * @param message   - message text
     * @param buttonYes - button 1 text
     * @param buttonNo  - button 2 text
     */
    private static void showNoScannerFoundDialog(final Context acti, CharSequence title,
                                                 CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {

        // The whole alert is built inside a try, so any failure while building or showing it is
        // only logged.
        try {
            DLiteAlertDialog alert = new DLiteAlertDialog(acti);

            // A null title or message leaves that part unset, and a null button text adds no
            // button of that kind.
            if (title != null) {
                alert.setTitleText(title.toString());
            }
            if (message != null) {
                alert.setAlertMessage(message.toString());
            }
            if (buttonYes != null) {
                alert.setOnPositiveBtnClickListener(buttonYes.toString(), new DialogsUtility.OnPositiveBtnClickListener() {

                    @Override
                    public void onPositiveBtnClick(Dialog dialog) {
                        // Opens a store search for the scanner app. If no app can handle the
                        // market URI, the ActivityNotFoundException is logged and nothing else
                        // happens.
                        Uri uri = Uri.parse("market://search?q=com.google.zxing.client.android");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            acti.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, anfe.getMessage());
                        }
                    }


                });
            }

            if (buttonNo != null) {
                alert.setOnNegativeBtnClickListener(buttonNo.toString(), new DialogsUtility.OnNegativeBtnClickListener() {

                    public void onNegativeBtnClick(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
            }
            alert.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(OperationAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * interface implementation reference for online data operation request
     * success or failure status of operation
     *
     * @param EditSuccess listener to store
     */
    public void setOprEditSuccess(OnlineOprEditSuccess EditSuccess) {
        this.EditSuccess = EditSuccess;
    }

    /**
     * The Reset button calls this again with null, so a reset re-inflates the layout and finds the
     * views again. It also rebuilds newOperation, the calendars and the pickers from oldOperation
     * or the work order. Any exception stops the remaining setup and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Inflated anew on each run; the warranty panel comes from this binding and is made
            // visible when an equipment is picked.
            mBinding = ContentOperationAddEditBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            mWarrantyInfoBinding = mBinding.warrantyInfoLayout;

            // Offline, the new operation starts tied to the order's number; online it starts empty
            // and only collects the edited values.
            if (!isOnline) {
                newOperation = new Operation(workOrder.getWorkOrderNum(), "");
            } else {
                newOperation = new Operation();
            }

            // initialize controls
            // lbls
            lblPriority = this.findViewById(R.id.lblPriority);
            // spinners
            spinnerPriority = (Spinner) this.findViewById(R.id.prioritySpinner);
            // Hide priority panel, if it's disabled.
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                lblPriority.setVisibility(View.GONE);
                spinnerPriority.setVisibility(View.GONE);
            }
            spinnerWorkCenter = (Spinner) this.findViewById(R.id.spinner_workCenter);
            spinnerPlant = (Spinner) this.findViewById(R.id.plantSpinner);
            View v = this.findViewById(R.id.personResSpinnerLayout);
            // The person-responsible row is shown only when the configured assignment type matches
            // the operation-level text, ignoring case. validateAllFields and the Update branch
            // below use the same test.
            if (!ConfigManager.DEFAULT_ASSIGNMENT_TYPE.equalsIgnoreCase(AppSettings.AssignmentType.OperationLevel.getAssignmentTypeText())) {
                v.setVisibility(View.GONE);
            }

            // editTexts
            txtStartDate = (TextView) this.findViewById(R.id.startDateTxt);
            txtFinishDate = (TextView) this.findViewById(R.id.finishDateTxt);
            txtStartTime = (TextView) this.findViewById(R.id.startTimeTxt);
            txtFinishTime = (TextView) this.findViewById(R.id.finishTimeTxt);
            txtEquipment = (TextView) this.findViewById(R.id.equipmentTxt);
            txtFuncLocation = (TextView) this.findViewById(R.id.funcLocationTxt);
            txtControlKey = (TextView) this.findViewById(R.id.controlKeyTxt);
            editTextDesc = (EditText) this.findViewById(R.id.descEditTxt);
            editTextNotes = (EditText) this.findViewById(R.id.notesEditTxt);
            tv_labourCode = (TextView) this.findViewById(R.id.tv_labourCode);

            // buttons
            btnCancel = this.findViewById(R.id.cancelBtn);
            btnReset = this.findViewById(R.id.resetBtn);
            btnSave = this.findViewById(R.id.saveBtn);
            btnScanEquipment = this.findViewById(R.id.equipmentScanBtn);
            btnScanFuncLoc = this.findViewById(R.id.funcLocationScanBtn);

            // register events
            btnCancel.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnScanEquipment.setOnClickListener(this);
            btnScanFuncLoc.setOnClickListener(this);

            // Both calendars start at the current moment. Create mode then moves them to the
            // order's basic dates and times. Update mode leaves them at now, because its date and
            // time views get no click listeners.
            startDate = Calendar.getInstance();
            finishDate = Calendar.getInstance();

            // In Update mode the plant, equipment and functional location are fixed, and dates and
            // times are shown read-only. newOperation is seeded with the old values, so spinners
            // the user does not touch still save the same values.
            if (oldOperation != null) {
                mode = AppSettings.EntityMode.Update;
                spinnerPlant.setEnabled(false);
                btnScanEquipment.setVisibility(View.GONE);
                btnScanFuncLoc.setVisibility(View.GONE);
                txtEquipment.setText(oldOperation.getEquipment());
                txtFuncLocation.setText(oldOperation.getFuncLoc());
                editTextDesc.setText(oldOperation.getShortText());
                if (oldOperation.getEarlSchStartExecDate() != null) {
                    txtStartDate.setText(df.format(oldOperation.getEarlSchStartExecDate().getTime()));
                }
                if (oldOperation.getEarlSchFinishExecDate() != null) {
                    txtFinishDate.setText(df.format(oldOperation.getEarlSchFinishExecDate().getTime()));
                }
                if (oldOperation.getEarlSchStartExecTime() != null) {
                    txtStartTime.setText(tf.format(oldOperation.getEarlSchStartExecTime().getTime()));
                }
                if (oldOperation.getEarlSchFinishExecTime() != null) {
                    txtFinishTime.setText(tf.format(oldOperation.getEarlSchFinishExecTime().getTime()));
                }
                txtControlKey.setText(oldOperation.getControlKey());
                newOperation.setPriority(oldOperation.getPriority());
                newOperation.setShortText(oldOperation.getShortText());
                newOperation.setWorkCenter(oldOperation.getWorkCenter());
                newOperation.setPlant(oldOperation.getPlant());
                newOperation.setControlKey(oldOperation.getControlKey());
                // The title shows the operation number as returned by getTruncatedOprNum.
                this.setTitle("Edit Operation - " + oldOperation.getTruncatedOprNum(oldOperation.getOperationNum()));
                // Notes are only taken when creating, so the panel is hidden on edit.
                this.findViewById(R.id.notesPanel).setVisibility(View.GONE);
                if (ConfigManager.DEFAULT_ASSIGNMENT_TYPE.equalsIgnoreCase(AppSettings.AssignmentType.OperationLevel.getAssignmentTypeText())) {
                    // The stored personnel number is looked up only to show the person's name. If
                    // the lookup errors or throws, labourCode is still set and the label keeps its
                    // layout text.
                    if (oldOperation.getPersonnelNo() != null && !oldOperation.getPersonnelNo().isEmpty()) {
                        labourCode = oldOperation.getPersonnelNo();
                        result = PersonResponsible.getLabour(labourCode, "");
                        if (result != null && !result.isError()) {
                            try {
                                PersonResponsible pr = (PersonResponsible) result.Content();
                                if (pr != null) {
                                    tv_labourCode.setText(pr.getEmplApplName());
                                }
                            } catch (Exception e) {
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Warning, e.getMessage());
                            }
                        }
                    }
                    tv_labourCode.setOnClickListener(this);
                }
            } else {
                // Only in Create mode do the date, time, equipment and functional-location views
                // get click listeners, so these fields can be changed only when adding.
                txtStartDate.setOnClickListener(this);
                txtStartTime.setOnClickListener(this);
                txtFinishDate.setOnClickListener(this);
                txtFinishTime.setOnClickListener(this);
                txtEquipment.setOnClickListener(this);
                txtFuncLocation.setOnClickListener(this);
                tv_labourCode.setOnClickListener(this);
                mode = AppSettings.EntityMode.Create;
                this.setTitle("Add Operation");

                // The new operation defaults to the order's equipment, functional location, dates
                // and times, and these are written to newOperation as well as to the form.
                txtEquipment.setText(workOrder.getEquipNum());
                txtFuncLocation.setText(workOrder.getFuncLocation());

                if (workOrder.getBasicStrtDate() != null) {
                    txtStartDate.setText(df.format(workOrder.getBasicStrtDate().getTime()));
                    // Copying milliseconds moves this dialog's own calendar, so later picker
                    // changes don't alter the calendar held by the work order.
                    this.startDate.setTimeInMillis(workOrder.getBasicStrtDate().getTimeInMillis());
                    newOperation.setEarlSchStartExecDate((GregorianCalendar) this.startDate);
                }

                if (workOrder.getBasicFnshDate() != null) {
                    txtFinishDate.setText(df.format(workOrder.getBasicFnshDate().getTime()));
                    this.finishDate.setTimeInMillis(workOrder.getBasicFnshDate().getTimeInMillis());
                    newOperation.setEarlSchFinishExecDate((GregorianCalendar) this.finishDate);
                }

                txtStartTime.setText(tf.format(workOrder.getBasicStrtTime().getTime()));
                txtFinishTime.setText(tf.format(workOrder.getBasicFnshTime().getTime()));
                newOperation.setEarlSchStartExecTime(workOrder.getBasicStrtTime());
                newOperation.setEarlSchFinishExecTime(workOrder.getBasicFnshTime());
                startDate.set(Calendar.HOUR_OF_DAY, workOrder.getBasicStrtTime().getHours()); // the calendars hold the times shown
                startDate.set(Calendar.MINUTE, workOrder.getBasicStrtTime().getMinutes());
                finishDate.set(Calendar.HOUR_OF_DAY, workOrder.getBasicFnshTime().getHours());
                finishDate.set(Calendar.MINUTE, workOrder.getBasicFnshTime().getMinutes());

                newOperation.setEquipment(txtEquipment.getText().toString());
                newOperation.setFuncLoc(txtFuncLocation.getText().toString());
            }

            // set spinners
            // priority spinner
            result = Priority.getPriorities();
            // Priorities load in both modes. Update selects the old priority. Create selects the
            // order's priority and writes it to newOperation at once, so the value is set even if
            // no selection event follows.
            if (!result.isError()) {
                priorities = (ArrayList<SpinnerItem>) result.Content();
                if (priorities != null && priorities.size() > 0) {
                    SpinnerDDItemAdapter priAdapter = new SpinnerDDItemAdapter(priorities, contextAct, false);
                    spinnerPriority.setAdapter(priAdapter);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPriority.setSelection(SpinnerItem.getItemPosition(priorities, oldOperation.getPriority()));
                    } else {
                        spinnerPriority.setSelection(SpinnerItem.getItemPosition(priorities, workOrder.getPriority()));
                        if (spinnerPriority.getSelectedItem() != null) {
                            newOperation.setPriority(((SpinnerItem) spinnerPriority.getSelectedItem()).getId());
                        }
                    }
                    spinnerPriority.setOnItemSelectedListener(this);
                }
            }

            // plant spinner
            setPlantSpinner();

            // control key
            result = OrderControlKey.getOrderTypeControlKey(workOrder.getOrderType());
            // The first control key returned for the order type is shown as key and description
            // and stored on newOperation in both modes. If none is returned, Create mode's
            // validation stops the save.
            if (result != null && !result.isError()) {
                ArrayList<OrderControlKey> controlKeys = (ArrayList<OrderControlKey>) result.Content();
                if (controlKeys != null && controlKeys.size() > 0) {
                    txtControlKey.setText(controlKeys.get(0).getControlKey() + " - " + controlKeys.get(0).getOrderDescription());
                    newOperation.setControlKey(controlKeys.get(0).getControlKey());
                }
            }

            // Date-Time objects for the pickers
            int year1 = startDate.get(Calendar.YEAR);
            // The pickers open at the calendars' current values, so in Create mode they start at
            // the order's basic dates and times.
            int month1 = startDate.get(Calendar.MONTH);
            int day1 = startDate.get(Calendar.DAY_OF_MONTH);
            int hour1 = startDate.get(Calendar.HOUR_OF_DAY);
            int minute1 = startDate.get(Calendar.MINUTE);

            int year2 = finishDate.get(Calendar.YEAR);
            int month2 = finishDate.get(Calendar.MONTH);
            int day2 = finishDate.get(Calendar.DAY_OF_MONTH);
            int hour2 = finishDate.get(Calendar.HOUR_OF_DAY);
            int minute2 = finishDate.get(Calendar.MINUTE);

            startDatePicker = new DatePickerDialog(contextAct, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    long shown = startDate.getTimeInMillis();
                    startDate.set(year, monthOfYear, dayOfMonth);
                    // Accepted when validateDateTime passes or this field was still empty.
                    // Example: a finish date is shown and no start date yet. validateDateTime sees
                    // an empty start date, matches neither branch and returns false, so only the
                    // empty-field clause lets the first start date in.
                    if (validateDateTime() || txtStartDate.getText().toString().isEmpty()) {
                        txtStartDate.setText(df.format(startDate.getTime()));
                        newOperation.setEarlSchStartExecDate((GregorianCalendar) startDate);
                    } else {
                        startDate.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, year1, month1, day1);

            finishDatePicker = new DatePickerDialog(contextAct, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    long shown = finishDate.getTimeInMillis();
                    finishDate.set(year, monthOfYear, dayOfMonth);
                    // Same acceptance rule as the start date, tested against the finish field's
                    // own text.
                    if (validateDateTime() || txtFinishDate.getText().toString().isEmpty()) {
                        txtFinishDate.setText(df.format(finishDate.getTime()));
                        newOperation.setEarlSchFinishExecDate((GregorianCalendar) finishDate);
                    } else {
                        finishDate.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, year2, month2, day2);

            startTimePicker = new TimePickerDialog(contextAct, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                    long shown = startDate.getTimeInMillis();
                    // Only hour and minute change; the calendar keeps its date, so
                    // validateDateTime compares full moments.
                    startDate.set(Calendar.HOUR_OF_DAY, hour);
                    startDate.set(Calendar.MINUTE, minute);
                    if (validateDateTime() || txtStartTime.getText().toString().isEmpty()) {
                        txtStartTime.setText(tf.format(startDate.getTime()));
                        // The Time is built from the calendar's full milliseconds, so it carries
                        // the date part as well as the time.
                        newOperation.setEarlSchStartExecTime(new Time(startDate.getTimeInMillis()));
                    } else {
                        startDate.setTimeInMillis(shown); // refused: the time shown stays the one saved
                    }
                }
            }, hour1, minute1, true);

            finishTimePicker = new TimePickerDialog(contextAct, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                    long shown = finishDate.getTimeInMillis();
                    finishDate.set(Calendar.HOUR_OF_DAY, hour);
                    finishDate.set(Calendar.MINUTE, minute);
                    if (validateDateTime() || txtFinishTime.getText().toString().isEmpty()) {
                        txtFinishTime.setText(tf.format(finishDate.getTime()));
                        newOperation.setEarlSchFinishExecTime(new Time(finishDate.getTimeInMillis()));
                    } else {
                        finishDate.setTimeInMillis(shown); // refused: the time shown stays the one saved
                    }
                }
            }, hour2, minute2, true);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the plant spinner from PlanningPlant.getPlanningPlants(false); an error or an empty
     * list leaves the spinner without an adapter or listener. Update selects the old plant. Create
     * selects the order's plant when it has one, otherwise the spinner keeps position 0, and
     * stores the selected plant on newOperation. The work-center list is loaded from
     * onItemSelected when this spinner reports a selection.
     */
    protected void setPlantSpinner() {
        try {
            result = PlanningPlant.getPlanningPlants(false);
            if (!result.isError()) {
                planningPlants = (ArrayList<SpinnerItem>) result.Content();
                if (planningPlants != null && planningPlants.size() > 0) {
                    SpinnerDDItemAdapter plantAdapter = new SpinnerDDItemAdapter(planningPlants, contextAct, true);
                    spinnerPlant.setAdapter(plantAdapter);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, oldOperation.getPlant()));
                    } else {
                        if (workOrder.getPlant() != null && !workOrder.getPlant().isEmpty()) {
                            spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, workOrder.getPlant()));
                        }
                        newOperation.setPlant(((SpinnerItem) spinnerPlant.getSelectedItem()).getId());
                    }
                    spinnerPlant.setOnItemSelectedListener(this);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Rebuilds the work-center spinner for a plant on every plant selection; a null list leaves
     * the previous adapter in place. A non-empty list enables the spinner and selects the old work
     * center on edit, or the order's main work center on create. Create then stores the selected
     * one. An empty list disables the spinner and blanks the work center.
     */
    protected void setWorkCenterSpinner(String plant) {
        try {
            workCenters = WorkCenter.getPlantWorkCenters(plant);
            if (workCenters != null) {
                SpinnerDDItemAdapter wcAdapter = new SpinnerDDItemAdapter(workCenters, contextAct, true);
                spinnerWorkCenter.setAdapter(wcAdapter);
                if (workCenters.size() > 0) {
                    spinnerWorkCenter.setEnabled(true);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, oldOperation.getWorkCenter()));
                    } else {
                        if (workOrder.getMainWorkCtr() != null && !workOrder.getMainWorkCtr().isEmpty()) {
                            spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, workOrder.getMainWorkCtr()));
                        }
                        newOperation.setWorkCenter(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());
                    }
                    spinnerWorkCenter.setOnItemSelectedListener(this);
                } else {
                    // no work centers for this plant: disable the spinner
                    spinnerWorkCenter.setEnabled(false);
                    newOperation.setWorkCenter("");
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Maps the selected position back into the list behind each spinner. A plant change stores the
     * plant and rebuilds the work-center spinner for it, so work centers always come from the
     * plant last selected.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent == spinnerPriority) {
                newOperation.setPriority(priorities.get(spinnerPriority.getSelectedItemPosition()).getId());
            } else if (parent == spinnerPlant) {
                String planningPlant = planningPlants.get(spinnerPlant.getSelectedItemPosition()).getId();
                newOperation.setPlant(planningPlant);
                setWorkCenterSpinner(planningPlant);
            } else if (parent == spinnerWorkCenter) {
                newOperation.setWorkCenter(workCenters.get(spinnerWorkCenter.getSelectedItemPosition()).getId());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each branch matches the clicked view against a stored field. The view is disabled on entry
     * and enabled again at the end, after the branch has run or its dialog has been shown.
     */
    @Override
    public void onClick(View view) {

        try {
            view.setEnabled(false);
            if (view == btnCancel) {
                this.onBackPressed();
            } else if (view == btnReset) {
                // Re-runs the whole setup, which discards everything typed or picked in the form.
                onCreate(null);
            } else if (view == btnSave) {
                saveOperation();
            } else if (view == txtEquipment) {

                // The equipment search is given newOperation's current functional location as its
                // starting point.
                AssetHierarchySearchDialog objAssetHierarchySearchDialog = new AssetHierarchySearchDialog(contextAct, false, newOperation.getFuncLoc()) {

                    @Override
                    public void onDoneEquipmentSelect(Equipment selectedEquipment) {
                        // A null pick is not an equipment and only shows a toast. Otherwise the
                        // form and newOperation get the equipment, and its functional location
                        // when it has one. The warranty message is also shown.
                        if (selectedEquipment == null) {
                            Toast.makeText(contextAct, contextAct.getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();
                        } else {
                            txtEquipment.setText(selectedEquipment.getEquipment());
                            String warrantyInfoMsg = Equipment.warrantyInfoMsg(selectedEquipment.getCusWarrantyStatus(), selectedEquipment.getVenWarrantyStatus());
                            mWarrantyInfoBinding.warrantyInfo.setVisibility(View.VISIBLE);
                            mWarrantyInfoBinding.txtWarrantyInfo.setText(warrantyInfoMsg);
                            newOperation.setEquipment(selectedEquipment.getEquipment());
                            if (selectedEquipment.getFuncLocation() != null) {
                                txtFuncLocation.setText(selectedEquipment.getFuncLocation());
                                newOperation.setFuncLoc(selectedEquipment.getFuncLocation());
                            }
                        }
                    }

                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation mFuncLocation) {

                    }
                };
                objAssetHierarchySearchDialog.show();
                objAssetHierarchySearchDialog.setWindowSize();
                view.setEnabled(true);
            } else if (view == txtFuncLocation) {

                // Opened in functional-location mode with no starting location; only
                // onDoneFunctionalLocationSelect acts on the pick.
                AssetHierarchySearchDialog objAssetHierarchySearchDialog = new AssetHierarchySearchDialog(contextAct, true, null) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation mFuncLocation) {
                        if (mFuncLocation == null) {
                            Toast.makeText(contextAct, contextAct.getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
                        } else {
                            txtFuncLocation.setText(mFuncLocation.getFunctionalLoc());
                            newOperation.setFuncLoc(mFuncLocation.getFunctionalLoc());
                            // clear existing equipment
                            txtEquipment.setText("");
                            newOperation.setEquipment(null);
                        }
                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment selectedEquipment) {
                    }
                };

                objAssetHierarchySearchDialog.show();
                objAssetHierarchySearchDialog.setWindowSize();
                view.setEnabled(true);
            } else if (view == txtStartDate) {
                // Today's current moment is the lowest date the picker offers, so earlier days
                // can't be chosen.
                Calendar saveDate = Calendar.getInstance();
                startDatePicker.getDatePicker().setMinDate(saveDate.getTimeInMillis());
                startDatePicker.show();
            } else if (view == txtFinishDate) {
                Calendar saveDate = Calendar.getInstance();
                finishDatePicker.getDatePicker().setMinDate(saveDate.getTimeInMillis());
                finishDatePicker.show();
                //start Time - End Time
            } else if (view == txtStartTime) {
                startTimePicker.show();
            } else if (view == txtFinishTime) {
                finishTimePicker.show();
                //QR code button for equipment
            } else if (view == btnScanEquipment) {
                // Only records which field the scan will fill; the scanner itself is launched
                // after the if-chain.
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;
                //QR code button for functional location
            } else if (view == btnScanFuncLoc) {
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;

                // resources
            } else if (view == tv_labourCode) {
                // The resource list is loaded on the main thread after 800 ms, so the progress
                // dialog appears first. finally dismisses it whether loading succeeds or not.
                final ProgressDialog pDialog = new ProgressDialog(contextAct);
                pDialog.setIndeterminate(true);
                pDialog.setMessage("Please wait. Loading the resources...");
                pDialog.show();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        // Persons are loaded for the work center selected in the spinner, and a
                        // null id becomes an empty string. If the work-center list was never
                        // loaded, the exception is logged and no picker opens.
                        String str_work_center_id = workCenters.get(spinnerWorkCenter.getSelectedItemPosition()).getId();
                        str_work_center_id = str_work_center_id == null ? "" : str_work_center_id;
                        items = PersonResponsible.getOprWorkCenterSpinnerItems(str_work_center_id);
                        if (items != null && items.size() > 0) {
                            // subItems starts as a copy of the full list and is replaced by each
                            // search. It therefore matches the list on screen, and onClickDone's
                            // position indexes into it.
                            subItems = new ArrayList<>();
                            subItems.addAll(items);
                            ResourceItemListAdapter adapter = new ResourceItemListAdapter(contextAct, items);

                            ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(contextAct, android.R.layout.simple_spinner_dropdown_item);
                            spnAdapter.addAll(Collections.getResourceSearchOptions());

                            CheckAvailability objCheckAvailability = new CheckAvailability(contextAct, adapter, spnAdapter) {

                                @Override
                                public void onClickDone(int position) {
                                    dismiss();
                                    // The chosen person's id becomes labourCode and newOperation's
                                    // personnel number, and the label shows the person's
                                    // description.
                                    labourCode = subItems.get(position).getId();
                                    tv_labourCode.setText(subItems.get(position).getDescription());
                                    newOperation.setPersonnelNo(labourCode);
                                }

                                @Override
                                public BaseAdapter onSearchTextChanged(String searchOption, String searchString) {
                                    // Each search filters the full loaded list in items rather
                                    // than the previous result.
                                    subItems = PersonResponsible.searchResources(searchString, searchOption, items);
                                    return new ResourceItemListAdapter(contextAct, subItems);
                                }

                                @Override
                                public void updateList() {

                                }
                            };
                            objCheckAvailability.setIdHeaderText("Id");
                            objCheckAvailability.setDescHeaderTxt("Name");
                            objCheckAvailability.setLastSyncVisible(true);
                            objCheckAvailability.setSearchVisible(true);
                            objCheckAvailability.show();
                            objCheckAvailability.setTitle("Select Resource");
                            objCheckAvailability.setWindowSize();
                        } else {
                            DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), "Persons are not available for the selected workcenter!");
                        }
                        } catch (Exception e) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        } finally {
                            pDialog.dismiss();
                        }
                    }
                }, 800);

                // Execution continues to the common setEnabled(true) below.
                view.setClickable(true);
            }

            // Both scan buttons launch the scanner through IntentIntegrator with
            // OPR_ADD_EDIT_SCAN_CODE from the host fragment. With no fragment, nothing starts. Any
            // exception during launch offers to download a scanner.
            if (view == btnScanEquipment || view == btnScanFuncLoc) {
                try {
                    if (contextFrag != null) {
                        IntentIntegrator.forSupportFragment(contextFrag).setOrientationLocked(false).setRequestCode(OPR_ADD_EDIT_SCAN_CODE).initiateScan();
                    }
                } catch (Exception anfe) {
                    OperationAddEdit.showNoScannerFoundDialog(
                            contextAct,
                            "No Scanner Found",
                            "Download a scanner code activity?", "Yes", "No");
                }
            }
            view.setEnabled(true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Looks up the scanned text as equipment or as a functional location, depending on which
     * button started the scan. A match fills the form and newOperation and returns early. No match
     * shows a toast and falls through to clear equipment and functional location in both places.
     * With neither flag set, they are cleared as well.
     */
    @Override
    public void onScanCompleted(String result) {
        try {
            ResponseObject res;
            if (isScannerUpForEquipment) {
                res = Equipment.getEquipment(result, false);
                if (res != null && !res.isError()) {
                    Equipment equipment = (Equipment) res.Content();
                    if (equipment != null) {
                        // The view shows the scanned text, while newOperation gets the id from the
                        // loaded record.
                        txtEquipment.setText(result);
                        newOperation.setEquipment(equipment.getEquipment());
                        if (equipment.getFuncLocation() != null) {
                            txtFuncLocation.setText(equipment.getFuncLocation());
                            newOperation.setFuncLoc(equipment.getFuncLocation());
                        }
                        return;
                    }
                }
                Toast.makeText(this.contextAct, "Couldn't find equipment for Id: " + result, Toast.LENGTH_SHORT).show();
            } else if (isScannerUpForFuncLocation) {
                res = FunctionalLocation.getFuncLocation(result, false);
                if (res != null && !res.isError()) {
                    FunctionalLocation funcLoc = (FunctionalLocation) res.Content();
                    if (funcLoc != null) {
                        txtFuncLocation.setText(result);
                        newOperation.setFuncLoc(funcLoc.getFunctionalLoc());
                        return;
                    }
                }
                Toast.makeText(this.contextAct, "Couldn't find function location for Id: " + result, Toast.LENGTH_SHORT).show();
            }
            txtEquipment.setText("");
            newOperation.setEquipment("");
            txtFuncLocation.setText("");
            newOperation.setFuncLoc("");
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns true only when both dates are filled and the start is not after the finish. If a
     * time field is empty, the calendars are still compared and the date alert is used; with all
     * four fields filled, the date-time alert is used. Example: start 10:00 and finish 09:00 on
     * the same day, all filled, gives the second branch, the alert and false. Equal moments pass;
     * an empty date field returns false without any message.
     */
    private boolean validateDateTime() {
        try {
            if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty() && (txtStartTime.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty())) {
                if (startDate.getTimeInMillis() > finishDate.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.errorTitle), contextAct.getString(R.string.lbl_date_alert));
                } else {
                    return true;
                }
            } else if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty() && !txtStartTime.getText().toString().isEmpty() && !txtFinishTime.getText().toString().isEmpty()) {
                if (startDate.getTimeInMillis() > finishDate.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.errorTitle), contextAct.getString(R.string.lbl_datetime_alert));
                } else {
                    return true;
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return false;
    }

    /**
     * Checks run in order, and the first failure shows its alert and returns false. Both modes
     * require a description within TEXT_MAX_LENGTH_MEDIUM and, under operation-level assignment, a
     * person when the plant is the user's. Create also checks the control key and that dates are
     * not before today. It requires the finish date and time, then ends with validateDateTime.
     * Update returns true after the first checks.
     */
    private boolean validateAllFields() {
        try {

            if (editTextDesc.getText().toString().isEmpty()) {
                DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertDescriptionRequired));
                return false;
            } else if (!Common.validateTextLength(editTextDesc.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
                DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertDescriptionOutOfRange, ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
                return false;
            }

            if (ConfigManager.DEFAULT_ASSIGNMENT_TYPE.equalsIgnoreCase(AppSettings.AssignmentType.OperationLevel.getAssignmentTypeText())) {
                if (tv_labourCode.getText().toString().isEmpty()) {
                    // On edit the old operation's plant is compared, since the plant spinner is
                    // disabled then; on create the plant chosen in the form is used, matched
                    // against the user's plant ignoring case.
                    String plant = oldOperation != null ? oldOperation.getPlant() : newOperation.getPlant();
                    if (UserTable.getUserPlant().equalsIgnoreCase(plant)) {
                        DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertPersonResRequired));
                        return false;
                    }
                }
            }

            if (mode == AppSettings.EntityMode.Create) {

                if (newOperation.getControlKey() == null || newOperation.getControlKey().isEmpty()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.errorTitle), contextAct.getString(R.string.alertControlKeyUnavailableMsg, workOrder.getOrderType()));
                    return false;
                }

                // start and finish dates must not lie before today
                Calendar today = Calendar.getInstance();
                // today is cut to midnight, so any time today passes. Example: a start at 00:30
                // today passes, while 23:59 yesterday fails with the start-date alert.
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                if (startDate.getTimeInMillis() < today.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertStartDateFromPast));
                    return false;
                }

                if (txtFinishDate.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertEndDateTimeRequired));
                    return false;
                }
                if (finishDate.getTimeInMillis() < today.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertEndDateFromPast));
                    return false;
                }
                // validate date & time
                return validateDateTime();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Runs only after validateAllFields passes. Update copies the form's values into oldOperation
     * and saves that. Create fills in the ids and counter of newOperation and saves it. Any
     * exception shows the save-failed alert and is logged.
     */
    private void saveOperation() {
        try {
            if (validateAllFields()) {
                if (mode == AppSettings.EntityMode.Update) {
                    oldOperation.setPriority(newOperation.getPriority());
                    oldOperation.setShortText(editTextDesc.getText().toString());
                    oldOperation.setWorkCenter(newOperation.getWorkCenter());
                    oldOperation.setPlant(newOperation.getPlant());
                    oldOperation.setControlKey(newOperation.getControlKey());
                    // Status and transfer flags are reset to empty on every edit before the save.
                    oldOperation.setStatusFlag("");
                    oldOperation.setTransferFlag("");
                    oldOperation.setMode(mode);

                    if (labourCode != null && !labourCode.isEmpty()) {
                        oldOperation.setPersonnelNo(labourCode);
                    }

                    if (isOnline) {
                        // The online save runs on the thread pool, and the progress dialog is
                        // shown and removed on the main thread around it. The response's message
                        // is toasted when present, then the response is passed to updateUI.
                        new AsyncTask<Void, Void, ResponseObject>() {

                            ProgressDialog progressDialog;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                progressDialog = new ProgressDialog(contextAct);
                                progressDialog.setMessage("Please wait...");
                                progressDialog.show();
                            }

                            @Override
                            protected ResponseObject doInBackground(Void... voids) {
                                if (isOnline) {
                                    // Stored in the shared result field and also returned to
                                    // onPostExecute.
                                    result = oldOperation.saveToOnlineStore();
                                }
                                return result;
                            }

                            @Override
                            protected void onPostExecute(ResponseObject responseObject) {
                                super.onPostExecute(responseObject);
                                if (responseObject.getMessage() != null)
                                    Toast.makeText(contextAct, responseObject.getMessage(), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                updateUI(responseObject);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Offline edits go to the local store with true, and updateUI reports the
                        // outcome.
                        result = oldOperation.SaveToStore(true);
                        updateUI(result);
                    }
                } else {
                    if (ConfigManager.ENABLE_LOCAL_STATUS_CHANGE) {
                        // With local status change on, the new operation first gets the configured
                        // default status before the received-status override below.
                        newOperation.setMobileStatus(ConfigManager.DEFAULT_STATUS_TO_SEND);
                        // The status of new orders is none of an operation's (no status follows it): the operation is added received.
                        if (newOperation.getStatusDetail() == null)
                            newOperation.setMobileStatus(AppSettings.MobileStatus.RECEIVED.getMobileStatusCode());
                    }
                    String generateOperationId = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(3);// sent as 3 for operation
                    // The operation number is ConfigManager.LOCAL_ID followed by the generated
                    // timestamp; the order's number and temporary id tie the operation to its
                    // order.
                    newOperation.setOperationNum(generateOperationId);
                    newOperation.setWorkOrderNum(workOrder.getWorkOrderNum());
                    newOperation.setTempID(workOrder.getTempID());
                    newOperation.setShortText(editTextDesc.getText().toString());
                    newOperation.setPlannofOpera("");
                    // The counter is the next number padded to eight digits; for example,
                    // woOprCount 2 gives "00000003".
                    newOperation.setCounter(String.format("%08d", woOprCount + 1));
                    newOperation.setMode(mode);
                    // When this is the order's first operation and the config asks for it, the
                    // work order is stored first. If it is stored and has a long description, result then
                    // holds the outcome of sending that text, so a failure there also stops the
                    // operation from being saved.
                    if (woOprCount == 0 && ConfigManager.CREATE_WORKORDER_WITH_OPERATION) {
                        // save wo first
                        result = this.workOrder.SaveToStore(false);
                        // save wo notes if any
                        if (result != null && !result.isError() && this.workOrder.getLongDescription() != null && !this.workOrder.getLongDescription().isEmpty()) {
                            result = new WOLongText().SendLongText(this.workOrder.getLongDescription(),
                                    this.workOrder.getWorkOrderNum(), null,
                                    ConfigManager.Fetch_Object_Type.WorkOrder,
                                    0, this.workOrder.getTempID(), false);
                        }
                        // if work order saved, save operation
                        if (result != null && !result.isError()) {
                            // The boolean passed is true when no notes were typed. Notes, if any,
                            // are sent as long text only after this save succeeds.
                            result = newOperation.SaveToStore(editTextNotes.getText().toString().isEmpty());
                        }
                    } else {
                        result = newOperation.SaveToStore(editTextNotes.getText().toString().isEmpty());
                    }

                    // A failure when sending the notes replaces result, so updateUI reports an
                    // error even though the operation itself was stored.
                    if (result != null && !result.isError() && !editTextNotes.getText().toString().isEmpty()) {
                        result = new WOLongText().SendOperationLongText(editTextNotes.getText().toString(), newOperation, 0, workOrder.getTempID(), true);
                    }

                    updateUI(result);
                }
            }
        } catch (Exception e) {
            DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.errorTitle), contextAct.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * A non-null result without an error goes to onOprSaveSuccess. Anything else, null included,
     * shows an alert whose single button only closes the alert and leaves the form open.
     */
    private void updateUI(ResponseObject result) {
        if (result != null && !result.isError()) {
            onOprSaveSuccess();
        } else {
            DialogsUtility.showAlertPopupWithOneOpt(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertMsgerroroprationresult), contextAct.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick(Dialog dialog) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Called only after a save reported success; what follows is up to the subclass.
     */
    public abstract void onOprSaveSuccess();

    /**
     * Callbacks for adding or editing an operation against the online store.
     */
    public interface OnlineOprEditSuccess {

        void onSaveSuccess(Operation operation);

        void onFailureResponse(ResponseObject result, BaseDialog iAppActivity);
    }
}
