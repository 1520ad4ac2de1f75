/*
 * Lets the user add a new operation to a work order, or edit one passed in through the intent, and
 * saves it to the local store. onCreate resolves the work order, from the intent or else from
 * WorkOrder.getCurrWo(). A non-null "component" extra selects Update mode, which locks most
 * fields; otherwise Create mode pre-fills from the work order. Spinner selections, picker
 * callbacks, asset-search dialogs, barcode scans and the resource picker all write into the shared
 * newOperation and the startDate/finishDate calendars. saveOperation runs validateAllFields and
 * then writes either oldOperation or newOperation, with long texts. On success it finishes with
 * result code OPR_ADD_EDIT.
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

import androidx.appcompat.app.AppCompatActivity;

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
 * The activity is its own click and spinner listener; onClick and onItemSelected tell sources
 * apart by comparing the view or adapter against the stored fields, so any new clickable view
 * needs both a stored field and a branch there.
 */
public class OperationAddEditActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private TextView txtStartDate, txtFinishDate, txtStartTime, txtFinishTime;
    private View btnCancel, btnReset, btnSave, btnScanEquipment, btnScanFuncLoc;
    private TextView txtEquipment, txtFuncLocation, txtControlKey,lblPriority;
    /**
     * Each calendar carries both the date and the time of day of one end of the schedule.
     * validateDateTime compares their full millisecond values, and the picker callbacks change
     * them in place and restore the previous millis when a change is refused.
     */
    private Calendar startDate, finishDate;
    private EditText editTextDesc, editTextNotes;
    private Spinner spinnerPriority, spinnerWorkCenter, spinnerPlant;
    /**
     * newOperation is the working copy that every handler writes into, in both modes; oldOperation
     * is the operation passed for editing and stays null when adding.
     */
    private Operation newOperation, oldOperation;
    /**
     * newWorkOrder is only the raw intent extra; workOrder is the one actually used everywhere
     * after onCreate picks it.
     */
    private WorkOrder newWorkOrder, workOrder;
    private TimePickerDialog startTimePicker, finishTimePicker;
    private DatePickerDialog startDatePicker, finishDatePicker;

    private ArrayList<SpinnerItem> planningPlants;
    private ArrayList<SpinnerItem> priorities;
    private ArrayList<SpinnerItem> workCenters;

    /**
     * Both formatters are static and shared, with patterns from ConfigManager. Whether the text
     * views they fill are empty or not is what validateDateTime and validateAllFields test.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);
    private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);

    /**
     * These two flags record which scan button was pressed. onScanCompleted reads them after the
     * scanner returns, to decide whether the code is looked up as an equipment or as a functional
     * location.
     */
    private boolean isScannerUpForFuncLocation = false;
    private boolean isScannerUpForEquipment = false;
    private AppSettings.EntityMode mode;
    private ResponseObject result;
    /**
     * Defaults to 0 when the caller sends nothing. saveOperation turns it into the new counter
     * (count + 1, zero-padded), and a value of 0 can also make it save the work order first.
     */
    private int woOprCount;//for operation counter
    private IntentIntegrator qrScan;

    private WarrantyInfoLayoutBinding mWarrantyInfoBinding;

    /**
     * Passed to setResult when a save succeeds, so the caller can tell a saved operation from a
     * plain back or cancel.
     */
    public static final int OPR_ADD_EDIT = 107;
    /**
     * Request code given to the scanner integration; onActivityResult only handles results
     * carrying this code.
     */
    public static final int OPR_ADD_EDIT_SCAN_CODE = 106;



    /**
     * Builds the screen in a fixed order: views, then mode-specific pre-fill, then the priority,
     * plant and control key lookups, then the pickers. The pickers must come last because their
     * initial values are read from the calendars set just before. Any exception aborts the rest of
     * setup and is only logged, leaving a partly filled screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Kept for the inner classes (progress dialog, resource picker) and for
            // validateAllFields, which all take the context from this field.
            contextAct = this;
            ContentOperationAddEditBinding mBinding = ContentOperationAddEditBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            mWarrantyInfoBinding = mBinding.warrantyInfoLayout;

            //**********PreFilled Values Based on Work Order Passed by Intent***************
            newWorkOrder = (WorkOrder) getIntent().getSerializableExtra("workorderno");
            // workOrder must end up non-null: it is dereferenced on the next line, and a failure
            // there falls into the catch below, skipping the rest of setup.
            workOrder = (newWorkOrder == null ? WorkOrder.getCurrWo() : newWorkOrder);
            newOperation = new Operation(workOrder.getWorkOrderNum(), "");
            woOprCount = getIntent().getIntExtra("oprcount", 0);//operation count passed by the caller
            //****************************************

            oldOperation = (Operation) getIntent().getSerializableExtra("component");

            spinnerPriority = findViewById(R.id.prioritySpinner);
            lblPriority = findViewById(R.id.lblPriority);

            // Only the label and spinner are hidden; the spinner is still filled below and still
            // sets the operation's priority from the work order.
            if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                lblPriority.setVisibility(View.GONE);
                spinnerPriority.setVisibility(View.GONE);
            }

            spinnerWorkCenter = findViewById(R.id.spinner_workCenter);
            spinnerPlant = findViewById(R.id.plantSpinner);

            View personLayout = findViewById(R.id.personResSpinnerLayout);
            // tv_labourCode is only looked up when assignment is at operation level and stays null
            // otherwise. That is why the add branch guards it before adding a listener, and why
            // validateAllFields only reads it under the same condition.
            if(!ConfigManager.ASSIGNMENT_TYPE.equals(AppSettings.AssignmentType.OperationLevel)){
                personLayout.setVisibility(View.GONE);
            }else {
                tv_labourCode=findViewById(R.id.tv_labourCode);
            }

            txtStartDate = findViewById(R.id.startDateTxt);
            txtFinishDate = findViewById(R.id.finishDateTxt);
            txtStartTime = findViewById(R.id.startTimeTxt);
            txtFinishTime = findViewById(R.id.finishTimeTxt);
            txtEquipment = findViewById(R.id.equipmentTxt);
            txtFuncLocation = findViewById(R.id.funcLocationTxt);
            txtControlKey = findViewById(R.id.controlKeyTxt);
            editTextDesc = findViewById(R.id.descEditTxt);
            editTextNotes = findViewById(R.id.notesEditTxt);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            btnScanEquipment = findViewById(R.id.equipmentScanBtn);
            btnScanFuncLoc = findViewById(R.id.funcLocationScanBtn);

            btnCancel.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnScanEquipment.setOnClickListener(this);
            btnScanFuncLoc.setOnClickListener(this);

            startDate = Calendar.getInstance();
            finishDate = Calendar.getInstance();
            // A non-null operation from the intent selects Update mode. In that mode the calendars
            // keep "now" and the date and time fields get no click listeners, so the pickers can
            // never open and the dates are shown but not edited.
            if (oldOperation != null) {
                //PreFilled Values
                mode = AppSettings.EntityMode.Update;
                spinnerPlant.setEnabled(false);
                spinnerWorkCenter.setEnabled(false);
                btnScanEquipment.setVisibility(View.GONE);
                btnScanFuncLoc.setVisibility(View.GONE);
                txtEquipment.setText(oldOperation.getEquipment());
                txtFuncLocation.setText(oldOperation.getFuncLoc());
                editTextDesc.setText(oldOperation.getShortText());

                // Each schedule value is shown only if present. Dates go through df and times
                // through tf, so a missing value leaves its box empty.
                if (oldOperation.getEarlSchStartExecDate() != null)
                    txtStartDate.setText(df.format(oldOperation.getEarlSchStartExecDate().getTime()));

                if (oldOperation.getEarlSchFinishExecDate() != null)
                    txtFinishDate.setText(df.format(oldOperation.getEarlSchFinishExecDate().getTime()));

                if (oldOperation.getEarlSchStartExecTime() != null)
                    txtStartTime.setText(tf.format(oldOperation.getEarlSchStartExecTime().getTime()));

                if (oldOperation.getEarlSchFinishExecTime() != null)
                    txtFinishTime.setText(tf.format(oldOperation.getEarlSchFinishExecTime().getTime()));

                txtControlKey.setText(oldOperation.getControlKey());
                // These copies let the spinners start from the old values. saveOperation later
                // copies priority, work center, plant and control key back from newOperation into
                // oldOperation; short text is taken from the edit box instead.
                newOperation.setPriority(oldOperation.getPriority());
                newOperation.setShortText(oldOperation.getShortText());
                newOperation.setWorkCenter(oldOperation.getWorkCenter());
                newOperation.setPlant(oldOperation.getPlant());
                newOperation.setControlKey(oldOperation.getControlKey());
                setTitle("Edit Operation - " + oldOperation.getTruncatedOprNum(oldOperation.getOperationNum()));
                // With the notes panel hidden, editTextNotes stays empty; the Update branch of
                // saveOperation does not read it anyway.
                findViewById(R.id.notesPanel).setVisibility(View.GONE);//hide long text area in edit Mode

                // The responsible person's name is looked up only for operation-level assignment
                // with a non-empty personnel number. labourCode keeps that number, and the label
                // shows the employee name when the lookup returns one.
                if(ConfigManager.ASSIGNMENT_TYPE.equals(AppSettings.AssignmentType.OperationLevel) &&
                    oldOperation.getPersonnelNo()!=null &&
                        !oldOperation.getPersonnelNo().isEmpty()
                ){
                    labourCode = oldOperation.getPersonnelNo();
                    PersonResponsible personResponsible = (PersonResponsible) PersonResponsible.getLabour(labourCode,"").Content();
                    if(personResponsible!=null){
                        tv_labourCode.setText(personResponsible.getEmplApplName());
                    }
                }
            } else {
                //Now its for Add operation
                txtStartDate.setOnClickListener(this);
                txtStartTime.setOnClickListener(this);
                txtFinishDate.setOnClickListener(this);
                txtFinishTime.setOnClickListener(this);
                txtEquipment.setOnClickListener(this);
                txtFuncLocation.setOnClickListener(this);
                if (tv_labourCode != null) tv_labourCode.setOnClickListener(this);

                mode = AppSettings.EntityMode.Create;
                setTitle("Add Operation");
                txtEquipment.setText(workOrder.getEquipNum());
                txtFuncLocation.setText(workOrder.getFuncLocation());

                // The basic start date from the work order is copied into startDate by millis, so
                // the calendar itself is not shared with the work order; it is then stored on
                // newOperation as the operation's start date.
                if (workOrder.getBasicStrtDate() != null) {
                    txtStartDate.setText(df.format(workOrder.getBasicStrtDate().getTime()));
                    startDate.setTimeInMillis(workOrder.getBasicStrtDate().getTimeInMillis());
                    newOperation.setEarlSchStartExecDate((GregorianCalendar) startDate);
                }

                if (workOrder.getBasicFnshDate() != null) {
                    txtFinishDate.setText(df.format(workOrder.getBasicFnshDate().getTime()));
                    finishDate.setTimeInMillis(workOrder.getBasicFnshDate().getTimeInMillis());
                    newOperation.setEarlSchFinishExecDate((GregorianCalendar) finishDate);
                }

                // Times come from the work order's basic start and finish times. Their hours and
                // minutes are then written into the calendars, so a later date-only comparison
                // still includes them.
                txtStartTime.setText(tf.format(workOrder.getBasicStrtTime().getTime()));
                txtFinishTime.setText(tf.format(workOrder.getBasicFnshTime().getTime()));
                newOperation.setEarlSchStartExecTime(workOrder.getBasicStrtTime());
                newOperation.setEarlSchFinishExecTime(workOrder.getBasicFnshTime());
                startDate.set(Calendar.HOUR_OF_DAY, workOrder.getBasicStrtTime().getHours()); // the calendars hold the times shown
                startDate.set(Calendar.MINUTE, workOrder.getBasicStrtTime().getMinutes());
                finishDate.set(Calendar.HOUR_OF_DAY, workOrder.getBasicFnshTime().getHours());
                finishDate.set(Calendar.MINUTE, workOrder.getBasicFnshTime().getMinutes());

                // The pre-filled equipment and location are copied from the text views, so the
                // work order's values are saved even if the user never opens a search.
                newOperation.setEquipment(txtEquipment.getText().toString());
                newOperation.setFuncLoc(txtFuncLocation.getText().toString());
            }

            //set priority spinner
            result = Priority.getPriorities();
            // In Update mode the old operation's priority is selected. In Create mode the work
            // order's priority is selected and its id written at once, because the selection
            // listener is only attached afterwards.
            if (!result.isError()) {
                priorities = (ArrayList<SpinnerItem>) result.Content();
                if (priorities != null && priorities.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(priorities, OperationAddEditActivity.this, false);
                    spinnerPriority.setAdapter(adapter);

                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPriority.setSelection(SpinnerItem.getItemPosition(priorities, oldOperation.getPriority()));
                    }else{
                        spinnerPriority.setSelection(SpinnerItem.getItemPosition(priorities, workOrder.getPriority()));//select WO priority in Operation priority
                        if(spinnerPriority.getSelectedItem()!=null){
                            newOperation.setPriority(((SpinnerItem)spinnerPriority.getSelectedItem()).getId());
                        }
                    }
                    spinnerPriority.setOnItemSelectedListener(OperationAddEditActivity.this);
                }
            }

            //set plants spinner
            setPlantSpinner();
            //configure control key for current document
            result = OrderControlKey.getOrderTypeControlKey(workOrder.getOrderType());
            if (result != null && !result.isError()) {
                ArrayList<OrderControlKey> orderControlKeys = (ArrayList<OrderControlKey>) result.Content();
                if (orderControlKeys != null && orderControlKeys.size() > 0) {
                    txtControlKey.setText(orderControlKeys.get(0).getControlKey() + " - " + orderControlKeys.get(0).getOrderDescription());
                    newOperation.setControlKey(orderControlKeys.get(0).getControlKey());
                }
            }

            //========Date Time Picker Configuration=========
            int stYear = startDate.get(Calendar.YEAR);
            int stMonth = startDate.get(Calendar.MONTH);
            int stDay = startDate.get(Calendar.DAY_OF_MONTH);
            int stHour = startDate.get(Calendar.HOUR_OF_DAY);
            int stMinute = startDate.get(Calendar.MINUTE);
            int fnYear = finishDate.get(Calendar.YEAR);
            int fnMonth = finishDate.get(Calendar.MONTH);
            int fnDay = finishDate.get(Calendar.DAY_OF_MONTH);
            int fnHour = finishDate.get(Calendar.HOUR_OF_DAY);
            int fnMinute = finishDate.get(Calendar.MINUTE);

            // The new day is applied with the time of day kept. It is accepted if validateDateTime
            // passes, or if the start date box was still empty (first pick). Example: all four
            // fields filled, finish on the 10th, start picked as the 12th; the alert shows, false
            // comes back, and the old millis are restored.
            startDatePicker = new DatePickerDialog(OperationAddEditActivity.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    long shown = startDate.getTimeInMillis();
                    startDate.set(year, month, day);
                    if (validateDateTime() || txtStartDate.getText().toString().isEmpty()) {
                        txtStartDate.setText(df.format(startDate.getTime()));
                        newOperation.setEarlSchStartExecDate((GregorianCalendar) startDate);
                    } else {
                        startDate.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, stYear, stMonth, stDay);

            // Same accept-or-restore rule as the start date, applied to finishDate and the finish
            // date box.
            finishDatePicker = new DatePickerDialog(OperationAddEditActivity.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    long shown = finishDate.getTimeInMillis();
                    finishDate.set(year, month, day);
                    if (validateDateTime() || txtFinishDate.getText().toString().isEmpty()) {
                        txtFinishDate.setText(df.format(finishDate.getTime()));
                        newOperation.setEarlSchFinishExecDate((GregorianCalendar) finishDate);
                    } else {
                        finishDate.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, fnYear, fnMonth, fnDay);

            // Twenty-four-hour dialog. The stored Time is built from the whole startDate millis,
            // so it carries the chosen date as well as the hour and minute.
            startTimePicker = new TimePickerDialog(OperationAddEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    long shown = startDate.getTimeInMillis();
                    startDate.set(Calendar.HOUR_OF_DAY, hour);
                    startDate.set(Calendar.MINUTE, minute);
                    if (validateDateTime() || txtStartTime.getText().toString().isEmpty()) {
                        txtStartTime.setText(tf.format(startDate.getTime()));
                        newOperation.setEarlSchStartExecTime(new Time(startDate.getTimeInMillis()));
                    } else {
                        startDate.setTimeInMillis(shown); // refused: the time shown stays the one saved
                    }
                }
            }, stHour, stMinute, true);

            // Same accept-or-restore rule as the start time, applied to finishDate and the finish
            // time box.
            finishTimePicker = new TimePickerDialog(OperationAddEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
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
            }, fnHour, fnMinute, true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //loading planning plants
    protected void setPlantSpinner() {
        // In Update mode the plant of the old operation is selected. In Create mode the work
        // order's plant is selected if it has one, and otherwise the spinner keeps its first
        // entry; in both cases the selected id is written to newOperation at once.
        try {
            result = PlanningPlant.getPlanningPlants(false);
            if (!result.isError()) {
                planningPlants = (ArrayList<SpinnerItem>) result.Content();
                if (planningPlants != null && planningPlants.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(planningPlants, OperationAddEditActivity.this, true);
                    spinnerPlant.setAdapter(adapter);

                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, oldOperation.getPlant()));
                    } else {
                        if(workOrder.getPlant()!=null && !workOrder.getPlant().isEmpty()){
                            spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, workOrder.getPlant()));
                        }
                        // Reads the selection even when no work order plant was set, so
                        // newOperation always gets a plant id whenever the list is non-empty in
                        // Create mode.
                        newOperation.setPlant(((SpinnerItem) spinnerPlant.getSelectedItem()).getId());
                    }

                    spinnerPlant.setOnItemSelectedListener(OperationAddEditActivity.this);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //loading work centers with respect to a selected plant
    protected void setWorkCenterSpinner(String plantId) {
        // Rebuilt on every plant selection. A null list leaves the previous adapter and value
        // untouched. An empty list disables the spinner and clears the work center to an empty
        // string. Otherwise the old operation's work center (Update) or the work order's main work
        // center (Create) is selected.
        try {
            workCenters = WorkCenter.getPlantWorkCenters(plantId);
            if (workCenters != null) {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenters, OperationAddEditActivity.this, true);
                spinnerWorkCenter.setAdapter(adapter);
                if (workCenters.size() > 0) {
                    // Keeps the spinner locked in Update mode even after a rebuild, matching
                    // onCreate, which disabled it.
                    spinnerWorkCenter.setEnabled(mode != AppSettings.EntityMode.Update);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, oldOperation.getWorkCenter()));
                    } else {
                        if(workOrder.getMainWorkCtr()!=null && !workOrder.getMainWorkCtr().isEmpty()){
                            spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, workOrder.getMainWorkCtr()));
                        }
                        // In Create mode every plant change resets the operation's work center to
                        // the current selection, so a previous manual choice is lost when the
                        // plant changes.
                        newOperation.setWorkCenter(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());
                    }
                    spinnerWorkCenter.setOnItemSelectedListener(OperationAddEditActivity.this);
                } else {
                    spinnerWorkCenter.setEnabled(false);
                    newOperation.setWorkCenter("");
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * The position is read back from the spinner rather than from the callback arguments, and used
     * as an index into the list that filled that spinner. A plant change both stores the plant and
     * reloads the work centers, which overwrites the stored work center.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (adapterView == spinnerPriority) {
                newOperation.setPriority(priorities.get(spinnerPriority.getSelectedItemPosition()).getId());
            } else if (adapterView == spinnerPlant) {
                String plantId = planningPlants.get(spinnerPlant.getSelectedItemPosition()).getId();
                newOperation.setPlant(plantId);
                setWorkCenterSpinner(plantId);
            } else if (adapterView == spinnerWorkCenter) {
                newOperation.setWorkCenter(workCenters.get(spinnerWorkCenter.getSelectedItemPosition()).getId());
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //DO NOTHING
    }

    /**
     * Dispatches on which view was clicked. After the branches, a shared block starts the scanner
     * for either scan button, and the view is re-enabled in every case.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == btnCancel) {
                finish();
            }

            else if (view == btnReset) {//reset Activity
                // Reset relaunches the same intent and finishes this instance, so all edits are
                // dropped and onCreate rebuilds from the original extras. The 0,0 transition hides
                // the switch.
                startActivity(getIntent());
                finish();
                overridePendingTransition(0, 0);
            }
            else if (view == btnSave) {
                saveOperation();
            }
            else if (view == txtEquipment) {
                // The equipment search is scoped by the operation's current functional location. A
                // chosen equipment fills the equipment field, shows its warranty message and, when
                // it has a location, replaces the location too.
                AssetHierarchySearchDialog assetHierarchySearchDialog = new AssetHierarchySearchDialog(this, false, newOperation.getFuncLoc()) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation location) {

                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {
                        if (equipment == null) {
                            Toast.makeText(OperationAddEditActivity.this, getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();
                            return;
                        }
                        txtEquipment.setText(equipment.getEquipment());
                        String infoMsg = Equipment.warrantyInfoMsg(equipment.getCusWarrantyStatus(),equipment.getVenWarrantyStatus());
                        mWarrantyInfoBinding.warrantyInfo.setVisibility(View.VISIBLE);
                        mWarrantyInfoBinding.txtWarrantyInfo.setText(infoMsg);
                        newOperation.setEquipment(equipment.getEquipment());
                        if (equipment.getFuncLocation() != null) {
                            txtFuncLocation.setText(equipment.getFuncLocation());
                            newOperation.setFuncLoc(equipment.getFuncLocation());
                        }
                    }
                };
                assetHierarchySearchDialog.show();
                assetHierarchySearchDialog.setWindowSize();
                view.setEnabled(true);
            } else if (view == txtFuncLocation) {

                // Picking a location clears the equipment: the text view is set to an empty string
                // while newOperation's equipment is set to null.
                AssetHierarchySearchDialog assetHierarchySearchDialog = new AssetHierarchySearchDialog(this, true, null) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation location) {
                        if (location == null) {
                            Toast.makeText(OperationAddEditActivity.this, getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
                            return;
                        }
                        txtFuncLocation.setText(location.getFunctionalLoc());
                        newOperation.setFuncLoc(location.getFunctionalLoc());
                        txtEquipment.setText("");
                        newOperation.setEquipment(null);
                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {

                    }
                };
                assetHierarchySearchDialog.show();
                assetHierarchySearchDialog.setWindowSize();
                view.setEnabled(true);
            } else if (view == txtStartDate) {
                Calendar c = Calendar.getInstance();
                // The minimum date is reset to the current moment on each open, so past days
                // cannot be picked; validateAllFields checks past dates again on save.
                startDatePicker.getDatePicker().setMinDate(c.getTimeInMillis());
                startDatePicker.show();
            } else if (view == txtFinishDate) {
                Calendar c = Calendar.getInstance();
                finishDatePicker.getDatePicker().setMinDate(c.getTimeInMillis());
                finishDatePicker.show();
            } else if (view == txtStartTime) {
                startTimePicker.show();
            } else if (view == txtFinishTime) {
                finishTimePicker.show();
            } else if (view == btnScanEquipment) {
                // The scan buttons only record the target here; the scan itself starts in the
                // shared block below.
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;
            } else if (view == btnScanFuncLoc) {
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;
            }

            else if(view==tv_labourCode){
                // The 800 ms delayed runnable runs on the UI thread's looper, so the progress
                // dialog can appear before the labour codes load. The dialog is dismissed only
                // after the picker has been shown.
                final ProgressDialog progressDialog = new ProgressDialog(contextAct);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Please wait. Loading the resources...");
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        items = PersonResponsible.getLabourCodes(false,false);
                        if(items!=null){
                            // subItems is the list currently shown in the picker. The search
                            // callback replaces it, so the position given to onClickDone indexes
                            // the filtered list, not the full items list.
                            subItems = new ArrayList<>();
                            subItems.addAll(items);
                            final ResourceItemListAdapter adapter = new ResourceItemListAdapter(contextAct,items);
                            ArrayAdapter<String> searchOptionsAdapter = new ArrayAdapter<String>(contextAct, android.R.layout.simple_spinner_dropdown_item);
                            searchOptionsAdapter.addAll(Collections.getResourceSearchOptions());
                            CheckAvailability checkAvailability = new CheckAvailability(contextAct,adapter,searchOptionsAdapter) {
                                @Override
                                public BaseAdapter onSearchTextChanged(String searchOption, String query) {
                                    subItems = PersonResponsible.searchResources(query,searchOption,items);
                                    return  new ResourceItemListAdapter(contextAct,subItems);
                                }

                                @Override
                                public void onClickDone(int position) {
                                    this.dismiss();
                                    // The id goes into labourCode and the operation's personnel
                                    // number; the label shows the description, which is what
                                    // validateAllFields checks for emptiness.
                                    labourCode = subItems.get(position).getId();
                                    tv_labourCode.setText(subItems.get(position).getDescription());
                                    newOperation.setPersonnelNo(labourCode);

                                }

                                @Override
                                public void updateList() {

                                }

                            };
                            checkAvailability.setIdHeaderText("Id");
                            checkAvailability.setDescHeaderTxt("Name");
                            checkAvailability.setLastSyncVisible(true);
                            checkAvailability.setSearchVisible(true);
                            checkAvailability.show();
                            checkAvailability.setTitle("Select Resource");
                            checkAvailability.setWindowSize();
                            progressDialog.dismiss();
                        }
                    }
                }, 800);

                view.setClickable(true);
            }

            // Both scan buttons start the same ZXing integration with request code 106. Any
            // exception while starting leads to the dialog offering to search the app store for a
            // scanner.
            if (view == btnScanEquipment || view == btnScanFuncLoc) {
                try {
                    qrScan = new IntentIntegrator(this);
                    qrScan.setOrientationLocked(false);
                    qrScan.setRequestCode(OPR_ADD_EDIT_SCAN_CODE);
                    qrScan.initiateScan();
                } catch (Exception exception) {
                    showNoScannerFoundDialog(OperationAddEditActivity.this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                }
            }

            view.setEnabled(true);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == OPR_ADD_EDIT_SCAN_CODE && resultCode == RESULT_OK) {
                //handle the scanned value
                onScanCompleted(data.getStringExtra("SCAN_RESULT"));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Looks the scanned code up as an equipment or as a functional location, according to the flag
     * set by the scan button. A hit returns early. A miss shows a toast and then falls through to
     * clear both equipment and location, as does a call when neither flag is set.
     */
    public void onScanCompleted(String barcode) {
        try {
            //***************************************
            //Function for Scan completion
            //***************************************
            if (isScannerUpForEquipment) {
                ResponseObject responseObject = Equipment.getEquipment(barcode, false);
                if (responseObject != null && !responseObject.isError()) {
                    Equipment equipment = (Equipment) responseObject.Content();
                    if (equipment != null) {
                        // The text view shows the raw scanned code, while newOperation gets the id
                        // returned by the equipment lookup.
                        txtEquipment.setText(barcode);
                        newOperation.setEquipment(equipment.getEquipment());
                        if (equipment.getFuncLocation() != null) {
                            txtFuncLocation.setText(equipment.getFuncLocation());
                            newOperation.setFuncLoc(equipment.getFuncLocation());
                        }
                        return;
                    }
                }
                Toast.makeText(this, "Couldn't find equipment for Id: " + barcode, Toast.LENGTH_SHORT).show();

            } else if (isScannerUpForFuncLocation) {
                ResponseObject responseObject = FunctionalLocation.getFuncLocation(barcode, false);
                if (responseObject != null && !responseObject.isError()) {
                    FunctionalLocation location = (FunctionalLocation) responseObject.Content();
                    if (location != null) {
                        // Only the location is changed here; the equipment picked earlier is kept,
                        // unlike the location search dialog, which clears it.
                        txtFuncLocation.setText(barcode);
                        newOperation.setFuncLoc(location.getFunctionalLoc());
                        return;
                    }
                }
                Toast.makeText(this, "Couldn't find function location for Id: " + barcode, Toast.LENGTH_SHORT).show();
            }
            txtEquipment.setText("");
            newOperation.setEquipment("");
            txtFuncLocation.setText("");
            newOperation.setFuncLoc("");
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //*******************************************
    //Alert dialog for scanner app
    //*******************************************
    private static void showNoScannerFoundDialog(final Context act, CharSequence title,
                                                 CharSequence message, CharSequence btnYes, CharSequence btnNo) {
        // Each part of the dialog is added only when its argument is non-null. The positive button
        // opens an app-store search for the scanner; if no store activity exists, the
        // ActivityNotFoundException is logged and nothing else happens.
        try {
            DLiteAlertDialog d = new DLiteAlertDialog(act);
            if (title != null) d.setTitleText(title.toString());
            if (message != null) d.setAlertMessage(message.toString());

            if (btnYes != null) {
                d.setOnPositiveBtnClickListener(btnYes.toString(), new DialogsUtility.OnPositiveBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(Dialog dialog) {
                        Uri marketUri = Uri.parse("market://search?q=com.google.zxing.client.android");
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        try {
                            act.startActivity(marketIntent);
                        } catch (ActivityNotFoundException ex) {
                            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                });
            }
            if (btnNo != null) {
                d.setOnNegativeBtnClickListener(btnNo.toString(), new DialogsUtility.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
            d.show();
        } catch (Exception ex) {
            DliteLogger.WriteLog(OperationAddEdit.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns true only when both date boxes are filled and start is not after finish. If either
     * time box is empty the dates-only alert is used, otherwise the date-and-time alert. An empty
     * date box returns false with no alert. Equal instants pass. Example: all filled, start 09:00
     * and finish 08:00 on the same day gives the date-time alert and false.
     */
    private boolean validateDateTime() {
        try {
            if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty() && (txtStartTime.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty())) {
                // The full calendar millis are compared even in the dates-only case, so the hours
                // and minutes held in the calendars still decide.
                if (startDate.getTimeInMillis() <= finishDate.getTimeInMillis()) {
                    return true;
                }
                DialogsUtility.showAlertPopup(OperationAddEditActivity.this, getString(R.string.errorTitle), getString(R.string.lbl_date_alert));
            } else if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty() && !txtStartTime.getText().toString().isEmpty() && !txtFinishTime.getText().toString().isEmpty()) {
                if (startDate.getTimeInMillis() <= finishDate.getTimeInMillis()) {
                    return true;
                }
                DialogsUtility.showAlertPopup(OperationAddEditActivity.this, getString(R.string.errorTitle), getString(R.string.lbl_datetime_alert));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return false;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own alert: description
     * present and within length, labour name for operation-level assignment, then in Create mode
     * only the control key, the start and finish dates, and validateDateTime. Update mode passes
     * once the first checks hold. An exception counts as failure.
     */
    private boolean validateAllFields() {
        try {
            //validate desc
            if (editTextDesc.getText().toString().isEmpty()) {
                DialogsUtility.showAlertPopup(OperationAddEditActivity.this, getString(R.string.alertTitle), getString(R.string.alertDescriptionRequired));
                return false;
            }
            if (!Common.validateTextLength(editTextDesc.getText().toString(),ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
                DialogsUtility.showAlertPopup(OperationAddEditActivity.this, getString(R.string.alertTitle), getString(R.string.alertDescriptionOutOfRange,ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
                return false;
            }

            //validate person responsible
            if(ConfigManager.ASSIGNMENT_TYPE.equals(AppSettings.AssignmentType.OperationLevel) &&
                    tv_labourCode.getText().toString().isEmpty()

            ){
                DialogsUtility.showAlertPopup(contextAct, contextAct.getString(R.string.alertTitle), contextAct.getString(R.string.alertPersonResRequired));
                return false;
            }

            //validate start date and finish date when create operation mode
            if(mode == AppSettings.EntityMode.Create){
                //------------INVALID CONTROL KEY
                if (newOperation.getControlKey() == null || newOperation.getControlKey().isEmpty()) {
                    DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), getString(R.string.alertControlKeyUnavailableMsg, workOrder.getOrderType()));
                    return false;
                } else {
                    // Today is cut to midnight, so any time today passes the past-date checks.
                    // Example: at 15:00, a start at 08:00 today is allowed, while 23:00 yesterday
                    // is rejected.
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);

                    if (startDate.getTimeInMillis() < today.getTimeInMillis()) {
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertStartDateFromPast));
                        return false;
                    } else if (txtFinishDate.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty()) {
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertEndDateTimeRequired));
                        return false;
                    } else if(finishDate.getTimeInMillis() < today.getTimeInMillis()){
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertEndDateFromPast));
                        return false;
                    }
                }
                return validateDateTime();
            }else {
                return true;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return false;
    }

    /**
     * Runs only after validateAllFields passes. Update copies the editable values into
     * oldOperation and saves it. Create fills in the identifiers, may save the work order and its
     * long text first, then saves the operation and its notes. Each store step runs only if the
     * previous result has no error, and result ends up holding the last step's outcome.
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
                    oldOperation.setMode(mode);
                    result = oldOperation.SaveToStore(true);
                } else {
                    //change local status of the new operation
                    if(ConfigManager.ENABLE_LOCAL_STATUS_CHANGE) {
                        // When local status change is enabled, the new operation starts with the
                        // configured default status.
                        newOperation.setMobileStatus(ConfigManager.DEFAULT_STATUS_TO_SEND);
                    }
                    //setting basic properties for new Operation
                    newOperation.setOperationNum(ConfigManager.LOCAL_ID + Common.getReqTimeStamp(3));
                    newOperation.setWorkOrderNum(workOrder.getWorkOrderNum());
                    newOperation.setTempID(workOrder.getTempID());
                    newOperation.setShortText(editTextDesc.getText().toString());


                    newOperation.setPlannofOpera("");
                    // The counter is the caller's count plus one, zero-padded to eight digits; for
                    // example, 4 existing operations give "00000005".
                    newOperation.setCounter(String.format("%08d", woOprCount + 1));
                    newOperation.setMode(mode);
                    //----------------Save Both Work Order and Operation
                    if (woOprCount == 0 && ConfigManager.CREATE_WORKORDER_WITH_OPERATION) {

                        result = workOrder.SaveToStore(false);
                        //save work order long text
                        if (result != null && !result.isError() && workOrder.getLongDescription() != null && !workOrder.getLongDescription().isEmpty()) {
                            result = new WOLongText().SendLongText(workOrder.getLongDescription(), workOrder.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WorkOrder, 0, workOrder.getTempID(), false);
                        }
                        //save Operation
                        if (result != null && !result.isError()) {
                            // The flag passed to SaveToStore is whether the notes box is empty;
                            // the same test decides below whether operation long text is sent.
                            result = newOperation.SaveToStore(editTextNotes.getText().toString().isEmpty());
                        }
                    } else {
                        //----------------Save Operation Only
                        result = newOperation.SaveToStore(editTextNotes.getText().toString().isEmpty());
                    }
                    //save operation long text
                    if (result != null && !result.isError()) {
                        if (!editTextNotes.getText().toString().isEmpty()) {
                            // Notes are sent as operation long text only after the operation
                            // itself was stored without error.
                            result = new WOLongText().SendOperationLongText(editTextNotes.getText().toString(), newOperation, 0, workOrder.getTempID(), true);
                        }
                    }
                }

                // Once validation has passed, the screen closes either way. On success it sets
                // OPR_ADD_EDIT and finishes; on failure a one-button alert finishes when
                // acknowledged. Only an exception, handled in the catch below, keeps the screen
                // open with the save-failed alert.
                if (result != null && !result.isError()) {
                    setResult(OPR_ADD_EDIT);
                    finish();
                } else {
                    DialogsUtility.showAlertPopupWithOneOpt(this, getString(R.string.alertTitle), getString(R.string.alertMsgerroroprationresult), getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            try {
                                dialog.dismiss();
                                finish();
                            } catch (Exception ex) {
                                DliteLogger.WriteLog(OperationAddEditActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * contextAct is set at the start of onCreate and used as the context by the resource picker
     * and by validateAllFields.
     */
    private Context contextAct;
    private BaseFragment contextFrag;
    /**
     * Stays null unless assignment is at operation level.
     */
    private TextView tv_labourCode;
    /**
     * items is the full labour code list loaded for the picker; subItems is the list currently
     * shown after searching.
     */
    private ArrayList<SpinnerItem> items, subItems;
    /**
     * Personnel number from the old operation or from the picker; in Create mode it reaches
     * newOperation only through the picker's done callback.
     */
    private String labourCode;
}
