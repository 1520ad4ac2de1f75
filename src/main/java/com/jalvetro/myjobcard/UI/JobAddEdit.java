/*
 * Dialog that gathers a new job notification and saves it as a header with notes, one damage item,
 * one cause and an optional attachment, in that order. setLayout preselects spinners and seeds the
 * date and time fields from any notification given through setNotificationDetails. It then wires
 * pickers whose callbacks keep the working calendars, the texts and newNotification in step. A
 * plant choice reloads the work centers, and each catalog group choice reloads its codes. Search
 * dialogs, scans and a resource picker fill equipment, location and planner, while the shared
 * result field carries each save step's outcome to the next check.
 */
package com.jalvetro.myjobcard.UI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineSearchFilter;
import com.jalvetro.myjobcard.adpater.ResourceItemListAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.adpater.StadardNotesAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationActivity;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.CatalogProfile;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.NotificationType;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.StandardTextSet;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.myjobcard.databinding.ContentJobTaskAddEditBinding;
import com.sap.myjobcard.databinding.WarrantyInfoLayoutBinding;

import java.io.File;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * This dialog is used for adding a new job.
 */
public class JobAddEdit extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Request code handed to the barcode scan launcher in onClick on both the fragment path and
     * the activity path, so the scan result returned to that host carries this value.
     */
    public static final int JOB_REQUEST_CODE_SCAN = 101;

    private EditText descEditTxt, notesEditTxt;

    /**
     * The notification being built. It is given through setNotificationDetails before the dialog
     * is created, to prefill the form, or else created empty in setLayout. Every picker, selector
     * and save step writes into this one object.
     */
    private Notification newNotification;
    /**
     * Created with empty values in every constructor. setLayout numbers both the item and the
     * cause "0001", and the save steps add codes, text and the header keys.
     */
    private NotificationItem newItem;
    private NotificationItemCauses newCause;
    private NotificationActivity newActivity;

    private Spinner JobTaskTypeSpinner, prioritySpinner, standardTextSpinner, maintPlantSpinner, spinnerWorkCenter, itemDamageGrpSpinner,
            itemDamageSpinner, itemCauseGrpSpinner, itemCauseSpinner;

    /**
     * Host context. When fragmentContext is null, the file chooser, camera and scanner are started
     * by casting this to BaseActivity, so in that case it must be one.
     */
    private Context context;
    private ProgressDialog pDialog;
    /**
     * When set, the file chooser, camera and scanner are started from this fragment, so their
     * results return to it rather than to the activity.
     */
    private BaseFragment fragmentContext;
    /**
     * Scratch outcome shared by setLayout, the spinner loaders and every save step. Each call
     * overwrites it, and saveNotification checks it between steps, so any assignment made in
     * between changes what the next check sees.
     */
    private ResponseObject result;

    /**
     * Working calendars behind the date and time texts. Picker callbacks change them in place and
     * the validators compare their milliseconds, so the date part and the time part of one value
     * live in the same object.
     */
    private GregorianCalendar startDateTime, endDateTime, malFunstartDateTime, malFunfinishDateTime, notifDateTime;
    private TimePickerDialog startTimePicker, finishTimePicker, malFunstartTimePicker, malFunFinishTimePicker;
    private DatePickerDialog startDatePicker, finishDatePicker, malFunStartDatePicker, malFunFinishDatePicker, notifDatePicker;
    private TextView startTimeTxt, startDateTxt, malStartTimeTxt, malStartDateTxt, txtAttachPath, malfinishTimeTxt, malfinishDateTxt, endTimeTxt, endDateTxt, equipmentTxt, funcLocationTxt;
    private TextView jobTaskDateTxt, jobTaskTimeTxt, tv_planner;
    private UploadNotificationAttachmentContent attachmentContent;
    public View rootView;
    private View captureImageBtn, chooseImageBtn, chkOnlineBtn, eqpScanBtn, flScanBtn, pnl_malfunLayout;
    private IntentIntegrator qrScan;
    /**
     * Choose which lookup onScanCompleted runs for a scanned or passed-in id. The scan buttons and
     * setLayout set exactly one of them to true before the lookup.
     */
    private boolean isScannerUpForEquipment, isScannerUpForFuncLocation;

    private Switch breakdownSwt;
    public int count = 0;
    private ContentJobTaskAddEditBinding mBinding;
    /**
     * Warranty panel inside the main binding; it is made visible with a message once an equipment
     * is picked from the search dialog.
     */
    private WarrantyInfoLayoutBinding mWarrantyInfoBinding;
    /**
     * notifTypes and priorities are the lists given to their spinners, so a spinner position
     * indexes them directly at save time. items holds all resources, and subItems holds the list
     * currently shown in the resource picker.
     */
    private ArrayList<SpinnerItem> priorities, notifTypes, items, subItems;
    private StadardNotesAdapter notesAdapter;
    /**
     * plannerCode is the id of the resource picked in the resource dialog. It stays null until one
     * is picked and is written as the notification partner.
     */
    private String plannerCode, StandardText;

    private String equipmentLoc, functionalLoc, plant, workctr, functionLocation, equipmentId;
    /**
     * Rebuilt on every online check: it is emptied at the start of CheckinOnline and replaced with
     * a new builder once a query is sent.
     */
    private StringBuilder filterQuery;
    private HashMap<String, String> filterMap = new HashMap<>();
    private ListView notes;
    /**
     * Reused list of notifications from the last online check, cleared before each successful
     * response is loaded into it.
     */
    private ArrayList<Notification> onlineNotifications = new ArrayList<>();
    /**
     * Formats for every date and time text, built from the ConfigManager patterns and shared by
     * all instances of the dialog.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT),
            tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);

    /**
     * Called after a fully successful save, once the dialog is dismissed. It stays null unless
     * setOnSaveSuccessListener was called.
     */
    private OnSaveSuccessListener saveSuccessListener;



    /**
     * Plain constructor with no fragment, equipment or location, so the chooser, camera and
     * scanner go through the context as a BaseActivity.
     */
    public JobAddEdit(Context context) {
        super(context);
        this.context = context;
        newItem = new NotificationItem("", "", false);
        newCause = new NotificationItemCauses("", "", false);

    }

    /**
     * Full constructor. A non-empty equipmentId or functionLocation is looked up in setLayout as
     * if it had been scanned, and fragmentContext routes activity results to the fragment.
     */
    public JobAddEdit(Context context, BaseFragment fragmentContext, String equipmentId, String functionLocation) {
        super(context);
        this.context = context;
        this.equipmentId = equipmentId;
        this.functionLocation = functionLocation;
        this.fragmentContext = fragmentContext;
        newItem = new NotificationItem("", "", false);
        newCause = new NotificationItemCauses("", "", false);
    }

    /**
     * Equipment-only constructor. The id is resolved in setLayout and fills the equipment and,
     * when the equipment has one, its functional location.
     */
    public JobAddEdit(Context context, String equipmentId) {
        super(context);
        this.context = context;
        this.equipmentId = equipmentId;
        newItem = new NotificationItem("", "", false);
        newCause = new NotificationItemCauses("", "", false);
    }

    /**
     * Read only in setLayout, so it takes effect only when called before the dialog is created or
     * reset.
     */
    public void setEquipmentId(String equipmentId){ this.equipmentId = equipmentId; }

    /**
     * Like setEquipmentId, this is read only in setLayout; a location set here is resolved after
     * any equipment id.
     */
    public void setFunctionLocation(String functionLocation){ this.functionLocation = functionLocation; }

    /**
     * Decides whether onClick starts the chooser, camera and scanner from this fragment or from
     * the context activity.
     */
    public void setFragmentContext(BaseFragment fragment) {
        fragmentContext = fragment;
    }
    /**
     * Prefill source. setLayout keeps this object, so its type, priority, plant, work center,
     * dates, equipment, location and breakdown flag preselect the form, and saving writes into the
     * same object.
     */
    public void setNotificationDetails(Notification notification) {
        newNotification = notification;
    }


    /**
     * Inflates the binding and, for this exact class, builds the form. Reset calls this again with
     * null, so the layout and all listeners are created afresh while newNotification is kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            mBinding = ContentJobTaskAddEditBinding.inflate(getLayoutInflater());
            mWarrantyInfoBinding = mBinding.warrantyInfoLayout;
            setContentView(mBinding.getRoot());
            // A subclass instance gets the inflated layout from this call but not setLayout.
            if (getClass() == JobAddEdit.class)
                setLayout();

        } catch (Exception ex) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Binds every view, fills the spinners from lookup tables, seeds the date and time fields from
     * newNotification or from now, creates the pickers and wires the listeners. Any exception ends
     * the rest of the setup and is only logged, so views after the failing line stay unwired.
     */
    protected void setLayout() {

        try {

            // Progress dialog shown by CheckinOnline while the online query runs;
            // getNotificationsList dismisses it.
            pDialog = new ProgressDialog(getContext());

            filterQuery = new StringBuilder();


            // An existing notification, whether passed in or kept across a Reset, is reused so its
            // values refill the form. Only a fresh dialog without details starts from an empty
            // notification.
            if (newNotification == null) {
                newNotification = new Notification("");
            }

            standardTextSpinner = (Spinner) findViewById(R.id.standardTextSpinner);
            JobTaskTypeSpinner = (Spinner) findViewById(R.id.JobTaskTypeSpinner);
            spinnerWorkCenter = (Spinner) findViewById(R.id.spinner_mainWorkCenter);
            maintPlantSpinner = (Spinner) findViewById(R.id.spinner_plant);
            descEditTxt = (EditText) findViewById(R.id.descEditTxt);
            prioritySpinner = (Spinner) findViewById(R.id.prioritySpinner);
            jobTaskDateTxt = (TextView) findViewById(R.id.jobTaskDateTxt);
            jobTaskTimeTxt = (TextView) findViewById(R.id.jobTaskTimeTxt);
            startDateTxt = (TextView) findViewById(R.id.startDateTxt);
            startTimeTxt = (TextView) findViewById(R.id.startTimeTxt);
            endDateTxt = (TextView) findViewById(R.id.finishDateTxt);
            endTimeTxt = (TextView) findViewById(R.id.finishTimeTxt);
            malStartDateTxt = (TextView) findViewById(R.id.malStartDateTxt);
            malStartTimeTxt = (TextView) findViewById(R.id.malStartTimeTxt);
            malfinishDateTxt = (TextView) findViewById(R.id.malfinishDateTxt);
            malfinishTimeTxt = (TextView) findViewById(R.id.malfinishTimeTxt);
            equipmentTxt = (TextView) findViewById(R.id.txtEquipmentNumber);
            funcLocationTxt = (TextView) findViewById(R.id.funcLocationTxt);
            breakdownSwt = (Switch) findViewById(R.id.breakdownSwitch);
            notesEditTxt = (EditText) findViewById(R.id.notesEditTxt);
            chooseImageBtn = findViewById(R.id.chooseImageBtn);
            captureImageBtn = findViewById(R.id.captureImageBtn);
            chkOnlineBtn = findViewById(R.id.chkOnlineBtn);
            // The online check button is always shown. The malfunction panel starts hidden and is
            // opened by the breakdown switch listener.
            chkOnlineBtn.setVisibility(View.VISIBLE);
            pnl_malfunLayout = findViewById(R.id.pnl_malfunLayout);
            pnl_malfunLayout.setVisibility(View.GONE);
            txtAttachPath = (TextView) findViewById(R.id.txtAttachPath);
            tv_planner = (TextView) findViewById(R.id.tv_planner);
            rootView = findViewById(R.id.rootView);

            View personResSpinnerLayout = findViewById(R.id.personResSpinnerLayout);
            // The resource picker row is shown only for the PersonelNumber assignment type, the
            // same condition under which validateData requires a planner.
            if (!ConfigManager.NOTIFICATION_ASSIGNMENT_TYPE.equals(AppSettings.NotificationAssignmentType.PersonelNumber))
                personResSpinnerLayout.setVisibility(View.GONE);
            itemDamageGrpSpinner = (Spinner) findViewById(R.id.itemDamageGrpSpinner);
            itemDamageSpinner = (Spinner) findViewById(R.id.itemDamageSpinner);
            itemCauseGrpSpinner = (Spinner) findViewById(R.id.itemCauseGrpSpinner);
            itemCauseSpinner = (Spinner) findViewById(R.id.itemCauseSpinner);
            btnCancel = (View) findViewById(R.id.cancelBtn);
            btnReset = (View) findViewById(R.id.resetBtn);
            btnSave = (View) findViewById(R.id.saveBtn);
            eqpScanBtn = (View) findViewById(R.id.equipmentScanBtn);
            flScanBtn = (View) findViewById(R.id.funcLocationScanBtn);

            equipmentTxt.setOnClickListener(this);
            funcLocationTxt.setOnClickListener(this);
            startDateTxt.setOnClickListener(this);
            startTimeTxt.setOnClickListener(this);
            malStartDateTxt.setOnClickListener(this);
            malStartTimeTxt.setOnClickListener(this);
            malfinishDateTxt.setOnClickListener(this);
            malfinishTimeTxt.setOnClickListener(this);
            endDateTxt.setOnClickListener(this);
            endTimeTxt.setOnClickListener(this);
            jobTaskDateTxt.setOnClickListener(this);
            jobTaskTimeTxt.setOnClickListener(this);
            tv_planner.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            chkOnlineBtn.setOnClickListener(this);
            eqpScanBtn.setOnClickListener(this);
            flScanBtn.setOnClickListener(this);
            chooseImageBtn.setOnClickListener(this);
            captureImageBtn.setOnClickListener(this);


            setTitle("Create New Job");

            // Notification types come back as spinner items. On an error or empty result the
            // spinner gets no adapter, and saveNotificationHeader's lookup by position then throws
            // and ends in the save-failed alert.
            result = NotificationType.getNotificationTypes(null, AppSettings.FetchLevel.ListSpinner);
            if (!result.isError()) {
                notifTypes = (ArrayList<SpinnerItem>) result.Content();

                if (notifTypes != null && notifTypes.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(notifTypes, context, true);
                    JobTaskTypeSpinner.setAdapter(adapter);
                    // Preselects the type already on newNotification by matching its id in
                    // notifTypes.
                    if (newNotification.getNotificationType() != null && !newNotification.getNotificationType().isEmpty()) {
                        JobTaskTypeSpinner.setSelection(SpinnerItem.getItemPosition(notifTypes, newNotification.getNotificationType()));
                    }
                }
            }

            result = Priority.getPriorities();
            if (!result.isError()) {
                priorities = (ArrayList<SpinnerItem>) result.Content();

                if (priorities != null && priorities.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(priorities, context, false);
                    prioritySpinner.setAdapter(adapter);
                    if (newNotification.getPriority() != null && !newNotification.getPriority().isEmpty()) {
                        // The notification's priority, when present, is preselected the same way
                        // from the priorities list.
                        prioritySpinner.setSelection(SpinnerItem.getItemPosition(priorities, newNotification.getPriority()));
                    }
                }
            }

            //If table entries are present then only show Standard Text Spinner.
            ArrayList<SpinnerItem> standardTexts = StandardTextSet.getStandardTextNames();
            // A null list leaves the spinner without an adapter or listener. Otherwise a "Select"
            // entry with id "0" is put at position 0 as the no-choice option.
            if (standardTexts != null) {
                standardTexts.add(0, new SpinnerItem("0", "Select"));
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(standardTexts, context, false);
                standardTextSpinner.setAdapter(adapter);
                standardTextSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the "Select" placeholder, so choosing it adds no text to
                        // the notes.
                        if (position > 0) {
                            setStandardText(((SpinnerItem) standardTextSpinner.getSelectedItem()).getId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // curDateTime feeds the notification date and time. The start and notification
            // calendars start at now, while the end and malfunction finish calendars start one day
            // later.
            GregorianCalendar curDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            startDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            malFunstartDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            malFunfinishDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            malFunfinishDateTime.add(Calendar.DATE, 1);
            notifDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            endDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            endDateTime.add(Calendar.DATE, 1);

            if (newNotification.getRequiredStartDate() != null && newNotification.getRequiredStartTime() != null) {

                startDateTxt.setText(df.format(newNotification.getRequiredStartDate().getTime()));
                startTimeTxt.setText(tf.format(newNotification.getRequiredStartTime().getTime()));
                // Date and time are stored in two fields, so they are merged here: the time
                // value's milliseconds set the clock, then the year, month and day of the date
                // calendar replace the date. A 09:30 time with a date on the 5th gives 09:30 on
                // the 5th.
                startDateTime.setTimeInMillis(newNotification.getRequiredStartTime().getTime());
                startDateTime.set(newNotification.getRequiredStartDate().get(Calendar.YEAR),
                        newNotification.getRequiredStartDate().get(Calendar.MONTH),
                        newNotification.getRequiredStartDate().get(Calendar.DATE));

                // Storing the merged calendar gives the date field the time of day as well.
                newNotification.setRequiredStartDate(startDateTime);

            } else {

                startDateTxt.setText(df.format(startDateTime.getTime()));
                startTimeTxt.setText(tf.format(startDateTime.getTime()));

                // Without prefilled values the start is now; the date calendar and a Time built
                // from the same milliseconds are both stored.
                newNotification.setRequiredStartDate(startDateTime);
                newNotification.setRequiredStartTime(new Time(startDateTime.getTimeInMillis()));

            }

            // Same merge as for the start, falling back to now plus one day for a new
            // notification.
            if (newNotification.getRequiredEndDate() != null && newNotification.getRequiredEndTime() != null) {

                endDateTxt.setText(df.format(newNotification.getRequiredEndDate().getTime()));
                endTimeTxt.setText(tf.format(newNotification.getRequiredEndTime().getTime()));
                endDateTime.setTimeInMillis(newNotification.getRequiredEndTime().getTime());
                endDateTime.set(newNotification.getRequiredEndDate().get(Calendar.YEAR),
                        newNotification.getRequiredEndDate().get(Calendar.MONTH),
                        newNotification.getRequiredEndDate().get(Calendar.DATE));

                newNotification.setRequiredEndDate(endDateTime);

            } else {

                endDateTxt.setText(df.format(endDateTime.getTime()));
                endTimeTxt.setText(tf.format(endDateTime.getTime()));

                newNotification.setRequiredEndDate(endDateTime);
                newNotification.setRequiredEndTime(new Time(endDateTime.getTimeInMillis()));

            }

            // Malfunction values are shown only when both date and time exist. Otherwise their
            // texts stay empty, which validateData rejects when the breakdown switch is on.
            if (newNotification.getMalfunctStart() != null && newNotification.getMalFunctStartTime() != null) {

                malStartDateTxt.setText(df.format(newNotification.getMalfunctStart().getTime()));
                malStartTimeTxt.setText(tf.format(newNotification.getMalFunctStartTime()));
                malFunstartDateTime.setTimeInMillis(newNotification.getMalFunctStartTime().getTime());
                malFunstartDateTime.set(newNotification.getMalfunctStart().get(Calendar.YEAR),
                        newNotification.getMalfunctStart().get(Calendar.MONTH),
                        newNotification.getMalfunctStart().get(Calendar.DATE));

                newNotification.setMalfunctStart(malFunstartDateTime);

            }

            if (newNotification.getMalfunctEnd() != null && newNotification.getMalfunctEndTime() != null) {

                malfinishDateTxt.setText(df.format(newNotification.getMalfunctEnd().getTime()));
                malfinishTimeTxt.setText(tf.format(newNotification.getMalfunctEndTime()));
                malFunfinishDateTime.setTimeInMillis(newNotification.getMalfunctEndTime().getTime());
                malFunfinishDateTime.set(newNotification.getMalfunctEnd().get(Calendar.YEAR),
                        newNotification.getMalfunctEnd().get(Calendar.MONTH),
                        newNotification.getMalfunctEnd().get(Calendar.DATE));

                newNotification.setMalfunctEnd(malFunfinishDateTime);

            }

            // The job date and time texts always show the current moment. The notification's own
            // date and time are filled only when missing.
            jobTaskDateTxt.setText(df.format(curDateTime.getTime()));
            jobTaskTimeTxt.setText(tf.format(curDateTime.getTime()));

            if (newNotification.getNotifDate() == null) {
                newNotification.setNotifDate(curDateTime);
            }

            if (newNotification.getNotifTime() == null) {
                newNotification.setNotifTime(new Time(curDateTime.getTimeInMillis()));
            }

            // Each picker is created once per setLayout run and opens on its calendar's value at
            // this moment.
            notifDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    notifDateTime.set(year, monthOfYear, dayOfMonth);
                    jobTaskDateTxt.setText(df.format(notifDateTime.getTime()));
                    newNotification.setNotifDate(notifDateTime);
                }
            }, notifDateTime.get(Calendar.YEAR), notifDateTime.get(Calendar.MONTH), notifDateTime.get(Calendar.DATE));

            startDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // The calendar is changed before validation because validateDateTime compares
                    // the calendars themselves, not the texts.
                    startDateTime = (startDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : startDateTime;
                    startDateTime.set(year, monthOfYear, dayOfMonth);

                    // validateDateTime is on the left so it always runs and shows its alert when
                    // the start is after the end. The empty-text check still lets a first value
                    // through.
                    if (validateDateTime() || startDateTxt.getText().toString().isEmpty()) {
                        startDateTxt.setText(df.format(startDateTime.getTime()));
                        newNotification.setRequiredStartDate(startDateTime);
                    }
                }
            }, startDateTime.get(Calendar.YEAR), startDateTime.get(Calendar.MONTH), startDateTime.get(Calendar.DATE));

            finishDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    endDateTime = (endDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : endDateTime;
                    endDateTime.set(year, monthOfYear, dayOfMonth);

                    // Same rule for the finish date. The end calendar was seeded one day after the
                    // start, so the first check normally passes.
                    if (validateDateTime() || endDateTxt.getText().toString().isEmpty()) {
                        endDateTxt.setText(df.format(endDateTime.getTime()));
                        newNotification.setRequiredEndDate(endDateTime);
                    }
                }
            }, endDateTime.get(Calendar.YEAR), endDateTime.get(Calendar.MONTH), endDateTime.get(Calendar.DATE));

            startTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    startDateTime = (startDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : startDateTime;
                    startDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    startDateTime.set(Calendar.MINUTE, minute);

                    // Only the time of day changes here, but the stored Time is built from the
                    // full calendar milliseconds.
                    if (validateDateTime() || startTimeTxt.getText().toString().isEmpty()) {
                        startTimeTxt.setText(tf.format(startDateTime.getTime()));
                        newNotification.setRequiredStartTime(new Time(startDateTime.getTimeInMillis()));
                    }
                }
            }, startDateTime.get(Calendar.HOUR_OF_DAY), startDateTime.get(Calendar.MINUTE), true);

            malFunStartDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    malFunstartDateTime = (malFunstartDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : malFunstartDateTime;
                    malFunstartDateTime.set(year, monthOfYear, dayOfMonth);
                    // Malfunction values are shown and stored only when validateMalFunDateTime
                    // accepts them. Unlike the required dates, an empty text gives no way past the
                    // check.
                    if (validateMalFunDateTime()) {
                        malStartDateTxt.setText(df.format(malFunstartDateTime.getTime()));
                        newNotification.setMalfunctStart(malFunstartDateTime);
                    }

                }
            }, malFunstartDateTime.get(Calendar.YEAR), malFunstartDateTime.get(Calendar.MONTH), malFunstartDateTime.get(Calendar.DATE));

            malFunstartTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    malFunstartDateTime = (malFunstartDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : malFunstartDateTime;
                    malFunstartDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    malFunstartDateTime.set(Calendar.MINUTE, minute);

                    if (validateMalFunDateTime()) {
                        malStartTimeTxt.setText(tf.format(malFunstartDateTime.getTime()));
                        newNotification.setMalFunctStartTime(new Time(malFunstartDateTime.getTimeInMillis()));
                    }
                }
            }, malFunstartDateTime.get(Calendar.HOUR_OF_DAY), malFunstartDateTime.get(Calendar.MINUTE), true);

            malFunFinishDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    malFunfinishDateTime = (malFunfinishDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : malFunfinishDateTime;
                    malFunfinishDateTime.set(year, monthOfYear, dayOfMonth);
                    // A rejected finish date clears both finish texts, so with breakdown on
                    // validateData then asks for the finish date and time again.
                    if (validateMalFunDateTime()) {
                        malfinishDateTxt.setText(df.format(malFunfinishDateTime.getTime()));
                        newNotification.setMalfunctEnd(malFunfinishDateTime);
                    } else {
                        malfinishDateTxt.setText("");
                        malfinishTimeTxt.setText("");
                    }

                }
            }, malFunfinishDateTime.get(Calendar.YEAR), malFunfinishDateTime.get(Calendar.MONTH), malFunfinishDateTime.get(Calendar.DATE));

            malFunFinishTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    malFunfinishDateTime = (malFunfinishDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : malFunfinishDateTime;
                    malFunfinishDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    malFunfinishDateTime.set(Calendar.MINUTE, minute);

                    // The finish time follows the same rule: accepted values are shown and stored,
                    // and a rejected one clears both finish texts.
                    if (validateMalFunDateTime()) {
                        malfinishTimeTxt.setText(tf.format(malFunfinishDateTime.getTime()));
                        newNotification.setMalfunctEndTime(new Time(malFunfinishDateTime.getTimeInMillis()));
                    } else {
                        malfinishTimeTxt.setText("");
                        malfinishDateTxt.setText("");
                    }

                }
            }, malFunfinishDateTime.get(Calendar.HOUR_OF_DAY), malFunfinishDateTime.get(Calendar.MINUTE), true);

            finishTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    endDateTime = (endDateTime == null) ? (GregorianCalendar) GregorianCalendar.getInstance() : endDateTime;
                    endDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    endDateTime.set(Calendar.MINUTE, minute);

                    if (validateDateTime() || endTimeTxt.getText().toString().isEmpty()) {
                        endTimeTxt.setText(tf.format(endDateTime.getTime()));
                        newNotification.setRequiredEndTime(new Time(endDateTime.getTimeInMillis()));
                    }
                }
            }, endDateTime.get(Calendar.HOUR_OF_DAY), endDateTime.get(Calendar.MINUTE), true);

            // Builds the four-digit number "0001", used as item, item sort number, cause and cause
            // sort number. The form creates exactly one item with one cause.
            String item = String.format("%04d", Integer.valueOf(1));
            newItem.setItem(item);
            newItem.setSortNumber(item);
            newCause.setCause(item);
            newCause.setSortNumber(item);

            // Plant goes first because its selection drives the work center spinner. The two group
            // spinners then get the listeners that load their codes.
            setPlantSpinner();
            setDamageGroupSpinner();
            setCauseGroupSpinner();


            // Passed-in ids go through the same lookup as a scan. When both are given, the
            // equipment is resolved first and the location second, so a location that is not found
            // clears the equipment as well.
            if (equipmentId!=null && !equipmentId.isEmpty()){
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;
                onScanCompleted(equipmentId);
            }

            if (functionLocation!=null && !functionLocation.isEmpty()){
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;
                onScanCompleted(functionLocation);
            }


            // Turning breakdown off hides the panel and clears the malfunction texts;
            // saveNotificationHeader then also nulls the malfunction fields.
            breakdownSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        pnl_malfunLayout.setVisibility(View.VISIBLE);
                    } else {
                        pnl_malfunLayout.setVisibility(View.GONE);
                        malStartDateTxt.setText("");
                        malStartTimeTxt.setText("");
                        malfinishDateTxt.setText("");
                        malfinishTimeTxt.setText("");
                    }
                }
            });


            if (newNotification.getFunctionalLoc() != null && !newNotification.getFunctionalLoc().isEmpty()) {
                funcLocationTxt.setText(newNotification.getFunctionalLoc());
            }

            if (newNotification.getEquipment() != null && !newNotification.getEquipment().isEmpty()) {
                equipmentTxt.setText(newNotification.getEquipment());

            } else {
                equipmentTxt.setOnClickListener(this);
                funcLocationTxt.setOnClickListener(this);
            }

            // The listener is attached first, so a stored breakdown value of "x", in any case,
            // also opens the malfunction panel.
            if (newNotification.getBreakdown() != null) {
                breakdownSwt.setChecked(newNotification.getBreakdown().equalsIgnoreCase("x"));
            }


            // While the notes field has focus, the parent is asked not to take its touch events,
            // so the text scrolls inside the field; a scroll action hands control back to the
            // parent. Returning false lets the EditText handle the touch as usual.
            notesEditTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (notesEditTxt.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Appends the formatted long text of the chosen standard text after a line break. With empty
     * notes the result starts with that line break; notes "A" and text "B" become A, a line break,
     * then B.
     */
    private void setStandardText(String Id) {
        StandardTextSet standardText = StandardTextSet.getStandardText(Id);
        if (standardText != null) {
            StandardText = standardText.getFormattedLongText();
            StandardText = notesEditTxt.getText().toString() + '\n' + StandardText;
            notesEditTxt.setText(StandardText);
        }

    }

    /**
     * Fills the plants and picks the notification's plant first, or else the user's plant, but
     * only when it is in the list (a position above -1). The listener is set after the selection,
     * and each reported plant selection reloads the work centers.
     */
    protected void setPlantSpinner() {
        try {

            result = PlanningPlant.getPlanningPlants(false);
            ArrayList<SpinnerItem> plantItems = new ArrayList<>();
            if (!result.isError()) {
                plantItems = (ArrayList<SpinnerItem>) result.Content();
                if (plantItems != null && plantItems.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(plantItems, context, true);
                    maintPlantSpinner.setAdapter(adapter);

                    if (newNotification.getMaintPlant() != null && !newNotification.getMaintPlant().isEmpty()) {
                        maintPlantSpinner.setSelection(SpinnerItem.getItemPosition(plantItems, newNotification.getMaintPlant()));
                    } else if (UserTable.getUserPlant() != null &&
                            SpinnerItem.getItemPosition(plantItems, UserTable.getUserPlant()) > -1) {
                        maintPlantSpinner.setSelection(SpinnerItem.getItemPosition(plantItems, UserTable.getUserPlant()));
                    }
                    maintPlantSpinner.setOnItemSelectedListener(this);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }
    }

    /**
     * Loads the work centers of the given plant. An empty list still replaces the adapter but
     * disables the spinner; a null list leaves the previous adapter in place.
     */
    protected void setWorkCenterSpinner(String plantId) {

        try {

            ArrayList<SpinnerItem> workCenterItems = WorkCenter.getPlantWorkCenters(plantId);
            if (workCenterItems != null) {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenterItems, context, true);
                spinnerWorkCenter.setAdapter(adapter);
                if (workCenterItems.size() > 0) {
                    spinnerWorkCenter.setEnabled(true);

                    // The stored work center is matched against each item's object id, then the
                    // spinner position is found by that item's id, so both identifiers come from
                    // the same item. Without a stored value, the user's work center is selected by
                    // id.
                    if (newNotification.getWorkCenter() != null && !newNotification.getWorkCenter().isEmpty()) {
                        for (SpinnerItem item : workCenterItems) {
                            if (newNotification.getWorkCenter().equals(item.getObjectID())) {
                                spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenterItems, item.getId()));
                                break;
                            }
                        }
                    } else if (UserTable.getUserWorkCenter() != null && !UserTable.getUserWorkCenter().isEmpty()) {
                        spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenterItems, UserTable.getUserWorkCenter()));
                    }
                } else {
                    spinnerWorkCenter.setEnabled(false);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Loads the damage code groups for catalog "C"; choosing a group calls setDamageSpinner
     * through onItemSelected. An error or empty list leaves the spinner empty, which makes
     * saveItem fail.
     */
    protected void setDamageGroupSpinner() {
        try {

            result = CatalogProfile.getCodeGroups("C");
            if (!result.isError()) {
                ArrayList<SpinnerItem> groupItems = (ArrayList<SpinnerItem>) result.Content();
                if (groupItems != null && groupItems.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(groupItems, context, false);
                    itemDamageGrpSpinner.setAdapter(adapter);
                    itemDamageGrpSpinner.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Same as the damage groups, for catalog "5", feeding setCauseSpinner.
     */
    protected void setCauseGroupSpinner() {
        try {

            result = CatalogProfile.getCodeGroups("5");
            if (!result.isError()) {
                ArrayList<SpinnerItem> groupItems = (ArrayList<SpinnerItem>) result.Content();
                if (groupItems != null && groupItems.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(groupItems, context, false);
                    itemCauseGrpSpinner.setAdapter(adapter);
                    itemCauseGrpSpinner.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Codes of the chosen damage group. On an error or empty result, the previous group's codes
     * stay in the spinner.
     */
    protected void setDamageSpinner(String groupId) {
        try {

            result = CatalogCode.getCodes("C", groupId);
            if (!result.isError()) {
                ArrayList<SpinnerItem> codeItems = (ArrayList<SpinnerItem>) result.Content();
                if (codeItems != null && codeItems.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(codeItems, context, false);
                    itemDamageSpinner.setAdapter(adapter);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Codes of the chosen cause group, under the same rule: no result keeps the earlier codes.
     */
    protected void setCauseSpinner(String groupId) {
        try {

            result = CatalogCode.getCodes("5", groupId);
            if (!result.isError()) {
                ArrayList<SpinnerItem> codeItems = (ArrayList<SpinnerItem>) result.Content();
                if (codeItems != null && codeItems.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(codeItems, context, false);
                    itemCauseSpinner.setAdapter(adapter);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Shared handler for the plant spinner and both group spinners. Each branch reads the selected
     * item and reloads the dependent spinner; the standard text spinner uses its own listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent == itemDamageGrpSpinner) {
                SpinnerItem item = (SpinnerItem) itemDamageGrpSpinner.getSelectedItem();
                setDamageSpinner(item.getId());
            }
            if (parent == itemCauseGrpSpinner) {
                SpinnerItem item = (SpinnerItem) itemCauseGrpSpinner.getSelectedItem();
                setCauseSpinner(item.getId());
            }
            if (parent == maintPlantSpinner) {
                SpinnerItem item = (SpinnerItem) maintPlantSpinner.getSelectedItem();
                setWorkCenterSpinner(item.getId());
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each click first makes the view unclickable to block double taps. Most branches re-enable it
     * right after opening their dialog, Save is re-enabled by saveNotificationHeader, and the scan
     * buttons after the scan is started.
     */
    @Override
    public void onClick(View v) {
        try {
            v.setClickable(false);
            if (v == btnCancel) {
                dismiss();
                v.setClickable(true);
            } else if (v == btnReset) {
                // Reset rebuilds the form through onCreate. newNotification is kept, so the values
                // it holds come back, while the description and notes start empty.
                onCreate(null);
            } else if (v == btnSave) {
                // Save is re-enabled at the end of saveNotificationHeader, after either a failed
                // validation or a save.
                saveNotification();
            } else if (v == chkOnlineBtn) {
                CheckinOnline();
                v.setClickable(true);
            } else if (v == startDateTxt) {
                startDatePicker.show();
                v.setClickable(true);
            } else if (v == endDateTxt) {
                finishDatePicker.show();
                v.setClickable(true);
            } else if (v == startTimeTxt) {
                startTimePicker.show();
                v.setClickable(true);
            } else if (v == endTimeTxt) {
                finishTimePicker.show();
                v.setClickable(true);
            } else if (v == malStartDateTxt) {
                malFunStartDatePicker.show();
                v.setClickable(true);
            } else if (v == malStartTimeTxt) {
                malFunstartTimePicker.show();
                v.setClickable(true);
            } else if (v == malfinishDateTxt) {
                malFunFinishDatePicker.show();
                v.setClickable(true);
            } else if (v == malfinishTimeTxt) {
                malFunFinishTimePicker.show();
                v.setClickable(true);
            } else if (v == jobTaskDateTxt) {
                notifDatePicker.show();
                v.setClickable(true);
            } else if (v == equipmentTxt) {

                // Search dialog for equipment, given the current functional location; only the
                // equipment callback acts.
                AssetHierarchySearchDialog assetHierarchyDialog = new AssetHierarchySearchDialog(context, false, newNotification.getFunctionalLoc()) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation functionalLoc) {

                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {
                        if (equipment == null) {
                            Toast.makeText(JobAddEdit.this.context, JobAddEdit.this.context.getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();

                        } else {
                            equipmentTxt.setText(equipment.getEquipment());
                            newNotification.setEquipment(equipment.getEquipment());
                            // The warranty text is built from the equipment's customer and vendor
                            // warranty statuses and shown in the warranty panel.
                            String warrantyInfo = Equipment.warrantyInfoMsg(equipment.getCusWarrantyStatus(), equipment.getVenWarrantyStatus());
                            mWarrantyInfoBinding.warrantyInfo.setVisibility(View.VISIBLE);
                            mWarrantyInfoBinding.txtWarrantyInfo.setText(warrantyInfo);

                            // When the equipment has its own functional location, that location
                            // replaces the current one.
                            if (equipment.getFuncLocation() != null) {
                                funcLocationTxt.setText(equipment.getFuncLocation());
                                newNotification.setFunctionalLoc(equipment.getFuncLocation());
                            }
                        }
                    }
                };
                assetHierarchyDialog.show();
                assetHierarchyDialog.setWindowSize();

                v.setClickable(true);


            } else if (v == funcLocationTxt) {
                // Location search. Picking a location clears the equipment text and sets the
                // notification's equipment to null; a null pick only shows a message.
                AssetHierarchySearchDialog assetHierarchy = new AssetHierarchySearchDialog(context, true, null) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation functionalLoc) {
                        if (functionalLoc == null) {

                            Toast.makeText(JobAddEdit.this.context, JobAddEdit.this.context.getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
                        } else {
                            funcLocationTxt.setText(functionalLoc.getFunctionalLoc());
                            newNotification.setFunctionalLoc(functionalLoc.getFunctionalLoc());
                            equipmentTxt.setText("");
                            newNotification.setEquipment(null);
                        }
                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {

                    }
                };
                assetHierarchy.show();
                assetHierarchy.setWindowSize();

                v.setClickable(true);

            } else if (v == tv_planner) {
                // Handler posts to the thread running onClick, so the load below happens on the UI
                // thread; the 800 ms delay lets the progress dialog appear first.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Please wait. Loading the resources...");
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        items = PersonResponsible.getLabourCodes(true, false);
                        if (items != null) {

                            // subItems starts as a copy of all resources and is what the picker
                            // shows, while items stays the full list that every search filters.
                            subItems = new ArrayList<>();
                            subItems.addAll(items);

                            final ResourceItemListAdapter resourceItemListAdapter = new ResourceItemListAdapter(context, items);

                            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);
                            spinnerAdapter.addAll(Collections.getResourceSearchOptions());

                            CheckAvailability checkAvailability = new CheckAvailability(context, resourceItemListAdapter, spinnerAdapter) {
                                @Override
                                public void onClickDone(int position) {
                                    dismiss();
                                    // position indexes the list currently shown, which after a
                                    // search is the filtered subItems, so the id and name match
                                    // the row tapped.
                                    plannerCode = subItems.get(position).getId();
                                    tv_planner.setText(subItems.get(position).getDescription());
                                }

                                @Override
                                public BaseAdapter onSearchTextChanged(String selectedSearchBy, String query) {
                                    // Each search filters the full items list, not the previous
                                    // result, and replaces subItems with the matches.
                                    subItems = PersonResponsible.searchResources(query,selectedSearchBy, items);
                                    return new ResourceItemListAdapter(JobAddEdit.this.context, subItems);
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


                        }
                        progressDialog.dismiss();

                    }
                }, 800);

                v.setClickable(true);

            } else if (v == eqpScanBtn) {
                // Only the flags are set here; the scan itself starts in the shared block after
                // the branch chain.
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;

            } else if (v == flScanBtn) {
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;

            } else if (v == chooseImageBtn) {
                // Opens a file chooser with request code 203. A null intent from DocsUtil is
                // passed on unwrapped. Results go to the fragment when one is set, or else to the
                // activity.
                Intent intent = DocsUtil.showFileChooser(true);
                if (intent != null) {
                    intent = Intent.createChooser(intent, "Select media");
                }
                if (fragmentContext != null)
                    fragmentContext.startActivityForResult(intent, 203);
                else
                    ((BaseActivity) context).startActivityForResult(intent, 203);
                v.setClickable(true);
            } else if (v == captureImageBtn) {
                // Camera capture with request code 201. It is launched only when some app can
                // handle the intent, and the fragment's activity is preferred for that lookup.
                Context captureImageContext = context;
                if (fragmentContext != null) {
                    captureImageContext = fragmentContext.getActivity();
                }
                Intent intent = DocsUtil.captureImage(captureImageContext);
                if (fragmentContext != null && intent.resolveActivity(fragmentContext.getActivity().getPackageManager()) != null) {
                    fragmentContext.startActivityForResult(intent, 201);
                } else if (intent.resolveActivity(captureImageContext.getPackageManager()) != null) {
                    ((BaseActivity) captureImageContext).startActivityForResult(intent, 201);
                }
                v.setClickable(true);

            }
            // Starts the scanner for either scan button with JOB_REQUEST_CODE_SCAN and unlocked
            // orientation, through the fragment when one is set and through the activity
            // otherwise.
            if (v == eqpScanBtn || v == flScanBtn) {
                //instantiate qr code scan
                try {
                    if (fragmentContext != null) {
                        IntentIntegrator.forSupportFragment(fragmentContext).setOrientationLocked(false).
                                setRequestCode(JOB_REQUEST_CODE_SCAN).initiateScan();
                    } else {
                        qrScan = new IntentIntegrator((BaseActivity) context);
                        qrScan.setOrientationLocked(false);
                        qrScan.setRequestCode(JOB_REQUEST_CODE_SCAN);
                        qrScan.initiateScan();
                    }
                    v.setClickable(true);

                } catch (Exception e) {
                    // Any failure to start the scan offers to download a scanner app, and the
                    // button is re-enabled.
                    DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                    v.setClickable(true);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Resolves an id from a scan or a constructor into an equipment or a functional location,
     * depending on which flag is set. A match fills the text and the notification and returns
     * early.
     */
    @Override
    public void onScanCompleted(String intentData) {

        try {
            if (isScannerUpForEquipment) {
                String equipment = intentData;
                ResponseObject responseObject = Equipment.getEquipment(equipment, false);

                if (responseObject != null && !responseObject.isError()) {
                    Equipment equi = (Equipment) responseObject.Content();
                    if (equi != null) {
                        equipmentTxt.setText(equipment);
                        newNotification.setEquipment(equi.getEquipment());

                        // An equipment that has a functional location also sets that location.
                        if (equi.getFuncLocation() != null) {
                            funcLocationTxt.setText(equi.getFuncLocation());
                            newNotification.setFunctionalLoc(equi.getFuncLocation());
                        }
                        return;
                    }
                }
                // A lookup that finds nothing shows a message and falls through, so both equipment
                // and location are cleared. With neither flag set, they are cleared without a
                // message.
                Toast.makeText(context, "Couldn't find equipment for Id: " + equipment, Toast.LENGTH_SHORT).show();
            } else if (isScannerUpForFuncLocation) {
                String functionalLoc = intentData;
                ResponseObject responseObject = FunctionalLocation.getFuncLocation(functionalLoc, false);
                if (responseObject != null && !responseObject.isError()) {
                    FunctionalLocation funcLocation = (FunctionalLocation) responseObject.Content();
                    if (funcLocation != null) {
                        funcLocationTxt.setText(functionalLoc);
                        newNotification.setFunctionalLoc(funcLocation.getFunctionalLoc());
                        return;
                    }
                }
                Toast.makeText(context, "Couldn't find functional location for Id: " + functionalLoc, Toast.LENGTH_SHORT).show();
            }
            equipmentTxt.setText("");
            newNotification.setEquipment("");
            funcLocationTxt.setText("");
            newNotification.setFunctionalLoc("");
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Sets or clears the pending attachment. A null or empty path drops it, so saveNotification
     * skips the attachment step.
     */
    public void onFileSelected(String selectedFilePath, boolean isCamera) {

        try {
            if (selectedFilePath == null || selectedFilePath.isEmpty()) {
                txtAttachPath.setText("");
                attachmentContent = null;
                return;
            }

            File documentFile = new File(selectedFilePath);
            String filename = documentFile.getName();
            // The label shows the file name taken from the path, and isCamera tells the
            // preparation whether the file came from the camera.
            ResponseObject resobj = UploadNotificationAttachmentContent.PrepareAttachmentObject(selectedFilePath, filename, isCamera, "", null);
            attachmentContent = (UploadNotificationAttachmentContent) resobj.Content();
            txtAttachPath.setText(filename);


        } catch (Exception e) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Checks the start against the end for the required dates. With an end date but a missing time
     * text it uses the date-only message, and with all three texts the date-time message; both
     * compare full milliseconds. With no end date, or with both in order, it returns true; an
     * exception returns false. A start at 10:00 and an end at 09:00 on the same day, with both
     * times shown, fails with the date-time alert.
     */
    private boolean validateDateTime() {
        try {
            if (!endDateTxt.getText().toString().isEmpty() && (startTimeTxt.getText().toString().isEmpty() || endTimeTxt.getText().toString().isEmpty())) {
                if (startDateTime.getTimeInMillis() > endDateTime.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_date_alert));
                    return false;
                }

            } else if (!endDateTxt.getText().toString().isEmpty() && !startTimeTxt.getText().toString().isEmpty() && !endTimeTxt.getText().toString().isEmpty()) {
                if (startDateTime.getTimeInMillis() > endDateTime.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_datetime_alert));
                    return false;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Same checks for the malfunction start and finish calendars and their texts.
     */
    private boolean validateMalFunDateTime() {
        try {
            if (!malfinishDateTxt.getText().toString().isEmpty() && (malStartTimeTxt.getText().toString().isEmpty() || malfinishTimeTxt.getText().toString().isEmpty())) {
                if (malFunstartDateTime.getTimeInMillis() > malFunfinishDateTime.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_date_alert));
                    return false;
                }

            } else if (!malfinishDateTxt.getText().toString().isEmpty() && !malStartTimeTxt.getText().toString().isEmpty() && !malfinishTimeTxt.getText().toString().isEmpty()) {
                if (malFunstartDateTime.getTimeInMillis() > malFunfinishDateTime.getTimeInMillis()) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_datetime_alert));
                    return false;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns true. validateData calls it last, so a subclass can add a location rule by
     * overriding it.
     */
    protected boolean validateFunctionLocation() {
        return true;
    }

    /**
     * Returns true. validateData calls it before the date check, as an override point for extra
     * fields.
     */
    protected boolean validateAdditionalFields() {
        return true;
    }

    /**
     * Checks the fields in order and stops at the first failure with an alert: description present
     * and within TEXT_MAX_LENGTH_MEDIUM, planner when required, start not in the past, end present
     * and not in the past, and the malfunction start and finish when breakdown is on. It then runs
     * the hooks and validateDateTime.
     */
    private boolean validateData() {
        try {
            if (descEditTxt.getText().toString().isEmpty()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDescriptionRequired));
                return false;

            } else if (!Common.validateTextLength(descEditTxt.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDescriptionOutOfRange, ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
                return false;

            } else if (ConfigManager.NOTIFICATION_ASSIGNMENT_TYPE.equals(AppSettings.NotificationAssignmentType.PersonelNumber)
                    && tv_planner.getText().toString().isEmpty()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertPlannerRequired));
                return false;
            } else {

                // Midnight today: a start at 23:59 yesterday fails while 00:00 today passes, so
                // only the date part of the start decides.
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                cal.set(java.util.Calendar.MINUTE, 0);
                cal.set(java.util.Calendar.SECOND, 0);
                cal.set(java.util.Calendar.MILLISECOND, 0);


                if (startDateTime.getTimeInMillis() < cal.getTimeInMillis()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertStartDateFromPast));
                    return false;

                } else if (endDateTxt.getText().toString().isEmpty() || endTimeTxt.getText().toString().isEmpty()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEndDateTimeRequired));
                    return false;

                } else if (endDateTime.getTimeInMillis() < cal.getTimeInMillis()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEndDateFromPast));
                    return false;

                } else if (breakdownSwt.isChecked() && (malStartDateTxt.getText().toString().isEmpty() || malStartTimeTxt.getText().toString().isEmpty())) {

                    // With breakdown on, both malfunction start texts must be filled, and the next
                    // branch then requires both finish texts.
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertMalFunEndDateTimeRequired));
                    return false;

                } else if (breakdownSwt.isChecked() && (malfinishDateTxt.getText().toString().isEmpty() || malfinishTimeTxt.getText().toString().isEmpty())) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertMalfinishFunEndDateTimeRequired));
                    return false;

                }
            }
        } catch (Exception e) {
            // An exception in these checks is logged and does not fail validation; the final
            // checks below still decide the result.
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        // validateAdditionalFields runs first, then validateDateTime, then
        // validateFunctionLocation; the first false skips the rest.
        if (!validateAdditionalFields() || !validateDateTime() || !validateFunctionLocation()) {
            return false;
        }

        return true;
    }

    /**
     * Runs the save chain: the header with its notes, then the item, then the cause only after a
     * successful item, then any attachment. A null header means validation failed or the header
     * save failed, and nothing further is written.
     */
    private void saveNotification() {
        try {

            if (saveNotificationHeader() != null) {

                result = saveItem();
                if (result != null && !result.isError()) {
                    result = saveItemCause();
                }

                // The attachment is saved whenever one was chosen, even after an item or cause
                // failure, and its result replaces the earlier one only when that one succeeded.
                // It is linked by notification number and temp id, which exist only after the
                // header save.
                if (attachmentContent != null) {
                    attachmentContent.setNotification(newNotification.getNotification());
                    attachmentContent.setDescription(newNotification.getShortText());
                    attachmentContent.setTempID(newNotification.getTempID());
                    ResponseObject attachResult = attachmentContent.SaveToStore(true);
                    if (result != null && !result.isError())
                        result = attachResult;
                }

                // Only a chain whose checked steps all succeeded closes the dialog, shows the
                // success message and calls the listener.
                if (result != null && !result.isError()) {
                    dismiss();
                    DialogsUtility.showAlertPopup(context, "Successful", context.getString(R.string.msgNotificationCreateSuccess));
                    if (saveSuccessListener != null)
                        saveSuccessListener.onSaveSuccess();
                }
            }
        } catch (Exception ex) {
            //Show error message
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Callback for a completed save, registered with setOnSaveSuccessListener.
     */
    public interface OnSaveSuccessListener {
        public void onSaveSuccess();
    }

    public void onSaveSuccess() {

    }

    /**
     * Builds a filter for notifications flagged for online search within a date window and
     * matching the chosen plant, equipment and functional location. It sends the filter only when
     * at least one of those three is set and a network is available.
     */
    private void CheckinOnline() {
        try {
            filterQuery.setLength(0);
            filterQuery.append("?$filter=(OnlineSearch eq 'X' and ");
            //Get current date time
            GregorianCalendar today = Common.getDeviceDateTime();

            //Get device date time minus ONLINE_CHECK_NOTIFICATION_DATE_SPAN
            GregorianCalendar defaultDate = Common.getDeviceDateTime();

            // Counts only plant, equipment and location; the flag and the two date terms are
            // always present and do not count.
            int searchParamCount = 0;

            //Advance current date time by one day
            today.add(Calendar.DATE, 1);

            //Deduct date span from Device date (Now)
            defaultDate.add(Calendar.DATE, -(ConfigManager.ONLINE_CHECK_NOTIFICATION_DATE_SPAN + 1));

            // The window runs from ONLINE_CHECK_NOTIFICATION_DATE_SPAN plus one day before now to
            // one day after now. With a span of 30, CreatedOn gets the date 31 days back and
            // ChangedOn gets tomorrow's date.
            String pattern = OnlineSearchFilter.QUERIABLE_DATE_FORMAT;
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            String dateVal = sdf.format(new Date(defaultDate.getTimeInMillis()));
            filterQuery.append("CreatedOn eq datetime'" + dateVal + "' and ");

            dateVal = sdf.format(new Date(today.getTimeInMillis()));
            filterQuery.append("ChangedOn eq datetime'" + dateVal + "' and ");

            //Check with plant spinner
            plant = ((SpinnerItem) maintPlantSpinner.getSelectedItem()).getId();
            if (plant != null && !plant.isEmpty()) {
                // Values are quoted with StoreQuery.q before they go into the filter.
                filterQuery.append("PlanningPlant eq " + StoreQuery.q(plant) + " and ");
                searchParamCount++;
            }

            //Check with equipment
            equipmentLoc = equipmentTxt.getText().toString();
            if (!equipmentLoc.isEmpty()) {
                filterQuery.append("Equipment eq " + StoreQuery.q(equipmentLoc) + " and ");
                searchParamCount++;
            }
            functionalLoc = funcLocationTxt.getText().toString();
            if (!functionalLoc.isEmpty()) {
                filterQuery.append("FunctionalLoc eq " + StoreQuery.q(functionalLoc) + " and ");
                searchParamCount++;
            }

            // Removes the trailing " and ". filter is one character longer than filterQuery, so
            // filter.length() - 6 equals filterQuery.length() - 5, the start of that
            // five-character tail. The date terms always end with " and ", so there is always a
            // tail to cut.
            String filter = " " + filterQuery.toString();
            filterQuery.delete(filter.length() - 6, filterQuery.length());
            filterQuery.append(")&$expand=NavNOItem");

            // Without a plant, equipment or location the query is dropped, and a prompt to choose
            // an option is shown.
            if (searchParamCount > 0) {
                String queryStr = filterQuery.toString();
                filterQuery = new StringBuilder();
                if (Common.isNetworkAvailable(getContext())) {
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMessage("Downloading Notifications...");
                    pDialog.show();
                    checkOnlineNotifications(queryStr);
                } else {
                    showSnackBar("No Internet Available", rootView);

                }
            } else {
                showSnackBar();
            }
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Fetches NotificationHeaderSet with the query online on the thread pool, using the store
     * configured for that table. The response is handled on the UI thread in onPostExecute.
     */
    public void checkOnlineNotifications(final String queryStr) {

        final String resPath = "NotificationHeaderSet" + queryStr;
        try {
            new AsyncTask<Void, Void, ResponseObject>() {
                @Override
                protected ResponseObject doInBackground(Void... params) {
                    String tableName = "NotificationHeaderSet";
                    return DataHelper.getInstance().getEntitiesOnline(resPath, tableName, TableConfigSet.getStore(tableName));
                }

                @Override
                protected void onPostExecute(ResponseObject result) {
                    super.onPostExecute(result);
                    try {
                        getNotificationsList(result);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * Closes the progress dialog first on every outcome. It then turns each returned entity into a
     * Notification and lists them in a popup whose only button dismisses it; no results or an
     * error show a snackbar instead.
     */
    private void getNotificationsList(ResponseObject result) {
        try {

            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

            if (!result.isError()) {

                onlineNotifications.clear();

                EntityValueList entities = (EntityValueList) result.Content();
                ArrayList<Notification> notifications = new ArrayList<>();
                for (EntityValue entity : entities)
                    notifications.add(new Notification(entity));

                onlineNotifications.addAll(notifications);

                if (onlineNotifications.size() == 0) {
                    showSnackBar("No Notifications Available", rootView);

                } else {

                    DialogsUtility.OnPositiveBtnClickListener confirmBtnClickListener = new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };

                    DialogsUtility.showOnlineNOListAlertPopupWithOneOpt(context, "", onlineNotifications, context.getString(R.string.txtNeutralBtn), confirmBtnClickListener);



                }
            } else {
                showSnackBar("Not able to fetch the notifications online at the moment!", rootView);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Long snackbar over the given view, with the primary color as background and white text.
     */
    public void showSnackBar(String message, View view) {
        try {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Dark red snackbar asking the user to select an option, with an OK action that dismisses it.
     * Only a missing resource is caught.
     */
    private void showSnackBar() {

        try {

            final Snackbar snackbar = Snackbar.make(rootView, "Select At least one Option", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getContext().getResources().getColor(R.color.ods_dark_red));
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }catch (Resources.NotFoundException e){
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,e.getMessage());
        }

    }

    private boolean validateDates() {
        try {

            if (startDateTxt.getText().toString().trim().isEmpty() &&
                    endDateTxt.getText().toString().trim().isEmpty()) {
                return true;
            } else if (!endDateTxt.getText().toString().trim().isEmpty() && startDateTime.after(endDateTime)) {
                startDateTxt.setError("From date after to date");
                Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!startDateTxt.getText().toString().trim().isEmpty() && endDateTime.before(startDateTime)) {
                endDateTxt.setError("To date before from date");
                Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return true;
    }


    /**
     * Validates, fills the header from the form and saves it, then saves the notes. It returns the
     * notification only when the header save succeeded, and null otherwise.
     */
    private Notification saveNotificationHeader() {

        Notification savedNotification = null;

        try {

            if (validateData()) {
                //Set property values for Notification
                String userDate = Common.getReqTimeStamp(12);

                // The notification number comes from Common.getReqTimeStamp. The temp id joins
                // LOCAL_ID, that same stamp and the current user, so the notes, item, cause and
                // attachment can refer to the header by both keys.
                newNotification.setNotification(userDate);

                // Type and priority are taken by spinner position from the lists the spinners were
                // built with, so those lists must keep the adapters' order.
                newNotification.setNotificationType(notifTypes.get(JobTaskTypeSpinner.getSelectedItemPosition()).getId());
                newNotification.setPriority(priorities.get(prioritySpinner.getSelectedItemPosition()).getId());

                newNotification.setShortText(descEditTxt.getText().toString());

                // Breakdown is stored as STATUS_SET_FLAG when the switch is on and as an empty
                // string otherwise.
                newNotification.setBreakdown((breakdownSwt != null && breakdownSwt.isChecked()) ? ConfigManager.STATUS_SET_FLAG : "");

                // The partner is plannerCode, which is null when no resource was picked.
                if (tv_planner != null) newNotification.setPartner(plannerCode);

                if (maintPlantSpinner != null)
                    newNotification.setMaintPlant(((SpinnerItem) maintPlantSpinner.getSelectedItem()).getId());

                // The work center is written only when one is selected, since the spinner may be
                // empty or disabled for the plant.
                if (spinnerWorkCenter != null && spinnerWorkCenter.getSelectedItem() != null)
                    newNotification.setMainWorkCenter(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());

                newNotification.setReportedBy(UserTable.getUserPersonnelNumber());

                newNotification.setMode(AppSettings.EntityMode.Create);
                newNotification.setTempID(ConfigManager.LOCAL_ID + userDate + AppSettings.strUser);
                newNotification.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());

                // Malfunction dates and times are cleared when breakdown is off, whatever was
                // picked before.
                if (!breakdownSwt.isChecked()) {
                    newNotification.setMalfunctStart(null);
                    newNotification.setMalFunctStartTime(null);
                    newNotification.setMalfunctEnd(null);
                    newNotification.setMalfunctEndTime(null);
                }

                // Saved with false. The notes are sent only after the header save succeeds, using
                // its number and temp id.
                result = newNotification.SaveToStore(false);

                if (!result.isError()) {
                    savedNotification = newNotification;

                    result = saveNotes(notesEditTxt.getText().toString());
                }

            }

            // Re-enables Save, which onClick disabled, after either a failed validation or a
            // finished save.
            btnSave.setClickable(true);

        } catch (Exception ex) {
            //Show error message
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return savedNotification;
    }

    /**
     * Sends non-empty notes as notification long text, keyed by number and temp id; empty notes
     * count as success. An exception leaves the Error result created first.
     */
    protected ResponseObject saveNotes(String notes) {
        ResponseObject result;
        result = new ResponseObject(ConfigManager.Status.Error);

        try {
            if (notes != null && !notes.isEmpty()) {
                result = new NotifLongText().SendNotificationText(notes, newNotification.getNotification(), newNotification.getTempID(), false);
            } else {
                result.setStatus(ConfigManager.Status.Success);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return result;
    }

    private void saveActivity() {

        try {
            newActivity.setMode(AppSettings.EntityMode.Create);
            newActivity.setActivityText(descEditTxt.getText().toString());
            newActivity.setItem("0000");

            newActivity.setTempID(newNotification.getTempID());
            newActivity.setNotification(newNotification.getNotification());

            result = newActivity.SaveToStore(false);
        } catch (Exception e) {
            DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the single item with the selected damage group and code, the description and the
     * header keys, then saves it. An empty group or code spinner makes the lookups throw, which
     * ends in a save-failed alert and an Error result.
     */
    protected ResponseObject saveItem() {

        try {
            newItem.setMode(AppSettings.EntityMode.Create);
            newItem.setDamageCodeGroup(((SpinnerItem) itemDamageGrpSpinner.getSelectedItem()).getId());
            newItem.setDamageCode(((SpinnerItem) itemDamageSpinner.getSelectedItem()).getId());
            newItem.setShortText(descEditTxt.getText().toString());

            newItem.setTempID(newNotification.getTempID());
            newItem.setNotification(newNotification.getNotification());

            result = newItem.SaveToStore(false);
        } catch (Exception ex) {
            //Show error message
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            result = new ResponseObject(ConfigManager.Status.Error);
        }

        return result;
    }

    /**
     * Saves the cause under the item's number, notification and temp id, with the selected cause
     * group and code and the description as text.
     */
    protected ResponseObject saveItemCause() {

        try {
            newCause.setMode(AppSettings.EntityMode.Create);
            newCause.setItem(newItem.getItem());
            newCause.setNotification(newItem.getNotification());
            newCause.setCodeGroup(((SpinnerItem) itemCauseGrpSpinner.getSelectedItem()).getId());
            newCause.setCauseCode(((SpinnerItem) itemCauseSpinner.getSelectedItem()).getId());
            newCause.setCauseText(descEditTxt.getText().toString());

            newCause.setTempID(newItem.getTempID());
            // Passes true only when no attachment follows, so true goes to the last write of the
            // chain: either this cause or the attachment's SaveToStore(true).
            result = newCause.SaveToStore((attachmentContent == null));
        } catch (Exception ex) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            result = new ResponseObject(ConfigManager.Status.Error);
        }
        return result;
    }

    /**
     * Registers the listener that is called after a successful save.
     */
    public void setOnSaveSuccessListener(OnSaveSuccessListener callback) {
        this.saveSuccessListener = callback;
    }


}
