/*
 * Runs a dialog that creates a work order or edits an existing one. A new order can be blank,
 * seeded from a notification, or a follow-on copy of a parent order. The constructors and setters
 * choose the mode and the source objects, and onCreate reads them once to bind views, fill the
 * spinners from the store and prefill the text and date fields. For that reason the setters belong
 * before the dialog is shown, and setWorkOrder must come after setNotification or
 * setCallingFragment, because both of those force Create mode. While the dialog is open, spinner
 * choices, pickers, search dialogs, scans and map picks write into newWorkOrder, and Save
 * validates the form before storing or reporting the order.
 */
package com.jalvetro.myjobcard.UI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.BusinessArea;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.LTAllowedFollowOnObjectType;
import com.jalvetro.myjobcard.types.ctentities.NotificationType;
import com.jalvetro.myjobcard.types.ctentities.OrderControlKey;
import com.jalvetro.myjobcard.types.ctentities.PMActivityType;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.StatusProfile;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.types.ctentities.WorkOrderType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.myjobcard.databinding.ContentWorkorderAddEditBinding;
import com.sap.myjobcard.databinding.WarrantyInfoLayoutBinding;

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
 * Dialog class for Adding/Editing work orders
 *
 * @see BaseDialog
 */
public class WorkOrderAddEdit extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Request code passed to the scanner intent, whether the scan is started through the calling
     * fragment or through the activity. It lets the scan result be told apart from other activity
     * results.
     */
    public static final int WO_ADD_EDIT_SCAN_CODE = 102;

    /**
     * Status selection dialog. It is built on the first tap of the status field and reused on
     * later taps, so it keeps the order type and status text it was first built with.
     */
    WorkOrderTypeSearch workOrderTypeSearch = null;
    private static final String TAG = "WorkOrderAddEdit";
    private Context context;
    /**
     * Fragment that hosts the scanner when set; without it the context itself must be a
     * BaseActivity for scanning.
     */
    private BaseFragment fragmentCtx;
    /**
     * oldWorkOrder is the order being edited, and every Update-mode path dereferences it, so it
     * must be set whenever mode is Update. newWorkOrder collects every value the form produces. It
     * is the object stored in Create mode, while in Update mode only some of its fields are copied
     * back onto oldWorkOrder at save.
     */
    private WorkOrder oldWorkOrder, newWorkOrder, workOrder;
    private Notification notification;
    /**
     * Create or Update, chosen by the constructors and setters. onCreate and each spinner setup
     * read it to choose between the edited order's values and defaults, and saveWorkOrder reads it
     * to pick the save path.
     */
    private AppSettings.EntityMode mode;

    private View btnCancel, btnReset, btnSave;

    protected TextView txtFuncLocation;
    private TextView txtLabourCode;
    private TextView txtStartDate, txt_actType, tv_statusProfile,
            txtFinishDate, txtStartTime, txtFinishTime, txtEquipment, txt_woType;
    private EditText editTextDesc;
    private Spinner spinnerPriority, spinnerPlant, spinnerWorkCenter,
            spinnerPlanPlant, spinnerWOType;
    private Spinner spinnerAssPlant;
    private View chkOnlineBtn;
    private WarrantyInfoLayoutBinding mWarrantyInfoBinding;

    private View btnScanEquipment, btnScanFuncLoc;
    private EditText editTextNotes;
    /**
     * Shared holder for the last store lookup. Each method overwrites it and reads it only right
     * after assigning it.
     */
    private ResponseObject result;

    private TimePickerDialog startTimePicker, finishTimePicker;
    private DatePickerDialog startDatePicker, finishDatePicker;
    /**
     * Working start and finish calendars. The pickers change them first and roll back refused
     * values, validateDateTime and validateAllFields compare them, and save writes them to the
     * order.
     */
    private Calendar startDateTime, finishDateTime;
    /**
     * Shared formatters for the date and time text fields, built from ConfigManager patterns. They
     * only format: the calendars, not the text, hold the values that are validated and saved.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);
    private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);

    /**
     * Results of the last online check, cleared and refilled each time a successful response
     * arrives.
     */
    private ArrayList<WorkOrder> onlineWorkorders;
    /**
     * When true, saving an edit hands the order to the online edit callback and skips the store.
     */
    private boolean isOnlineEdit;

    protected Spinner spinnerBusArea;
    private Spinner spinnerPMActivityType;

    /**
     * instance created to attach and detach the scanner onClick events
     */
    private IntentIntegrator qrScan;

    /**
     * Set by the two scan buttons to tell onScanCompleted which field the decoded code belongs to.
     * Each button sets one flag true and the other false, and with both false a scan result simply
     * clears both asset fields.
     */
    private boolean isScannerUpForEquipment = false,isScannerUpForFuncLocation= false;

    /**
     * Id of the person responsible. It comes from the edited order or from the resource picker,
     * which also writes it into newWorkOrder.
     */
    private String labourCode;
    protected View personResSpinnerLayout;
    protected View statusProfileSpinnerLayout;
    protected View businessAreaSpinnerLayout;
    /**
     * items holds every labour code loaded for the resource picker, and subItems the list
     * currently shown after search filtering. The picked position indexes subItems, so each search
     * must replace subItems together with the adapter it returns.
     */
    private ArrayList<SpinnerItem> items, subItems;
    private OnWorkOrderSaveSuccess workOrderSaveSuccess;
    private OnlineWoEditSuccess onlineWoEditSuccess;

    /**
     * Follow-on order types allowed for the parent order. When non-empty they replace the store's
     * order type list in setOrderTypeSpinner.
     */
    private ArrayList<LTAllowedFollowOnObjectType> Allowedobjecttype = new ArrayList<>();
    private ContentWorkorderAddEditBinding mBinding;
    private ArrayList<StatusProfile> statusProfilesList;
    private ArrayList<StatusProfile> subStatusProfileList;
    /**
     * Number of the parent order when this dialog creates a follow-on. A non-empty value makes
     * saveWorkOrder set the follow-up fields and clear the notification number.
     */
    private String parentOrderNum;

    /**
     * constructor called when a new WO is created without any source data
     *
     * @param context context of the activity that uses this dialog
     */
    public WorkOrderAddEdit(Context context) {
        super(context);
        this.context = context;
        // With no notification, parent order or old order, every spinner falls back to the store
        // list and the user's own plant, business area and work center, and the dates to now until
        // tomorrow.
        mode = AppSettings.EntityMode.Create;
    }

    /**
     * constructor called when new WO is created from notification screen.
     * Notification data will be available from the parameter passed to the constructor
     *
     * @param context    context of the activity that uses this dialog
     * @param fragmentCtx context of the fragment that uses this dialog
     * @param notification notif used for creating WO
     */
    public WorkOrderAddEdit(Context context,BaseFragment fragmentCtx,Notification notification) {
        super(context);
        this.context = context;
        this.fragmentCtx = fragmentCtx;
        this.notification = notification;
        mode = AppSettings.EntityMode.Create;

    }

    /**
     * constructor used when there work order exists needs to be edited. Which will have the
     * information about that work order
     * @param context    context of the activity that uses this dialog
     * @param oldWorkOrder workOrder having data that's to be edited
     */
    public WorkOrderAddEdit(Context context,WorkOrder oldWorkOrder) {
        super(context);
        this.context = context;
        this.oldWorkOrder = oldWorkOrder;

        // A null order falls back to Create mode, so passing null behaves like the plain
        // constructor.
        if(oldWorkOrder!=null)
        {
            mode = AppSettings.EntityMode.Update;
        }
        else
        {
            mode = AppSettings.EntityMode.Create;
        }
    }

    /**
     *
     * @param newWorkO parent work order when follow on functionality is active
     * @param context the activity that uses this dialog
     * @param types list of FollowOn Allowed object types
     */
    public WorkOrderAddEdit(WorkOrder newWorkO, Context context,ArrayList<LTAllowedFollowOnObjectType> types) {
        super(context);
        this.context = context;
        mode = AppSettings.EntityMode.Create;
        // types must be non-null because addAll is called on it. Its entries go into a fresh list,
        // so later changes to the caller's list do not reach the spinner.
        Allowedobjecttype=new ArrayList<>();
        this.Allowedobjecttype.addAll(types);
        // Reads the parent order from the store before onCreate runs, so the copy is what onCreate
        // keeps as newWorkOrder.
        setParentOrderDetails(newWorkO);
    }

    /**
     *
     * @param isOnlineEdit whether an edited work order is handed to the online edit callback instead of being saved to the store
     */
    public void setOnlineEdit(boolean isOnlineEdit) {
        this.isOnlineEdit = isOnlineEdit;
    }

    /**
     * Null switches back to Create. onCreate reads mode and the order only when it runs, so this
     * must be called before the dialog is shown.
     */
    public void setWorkOrder(WorkOrder oldWorkOrder) {
        this.oldWorkOrder = oldWorkOrder;

        if(this.oldWorkOrder!=null)
        {
            mode = AppSettings.EntityMode.Update;
        }
        else
        {
            mode = AppSettings.EntityMode.Create;
        }
    }


    /**
     * When set, the fragment hosts the scanner so the scan result goes to it rather than to the
     * activity. This also forces Create mode, so when editing it must come before setWorkOrder.
     */
    public void setCallingFragment(BaseFragment fragmentCtx)
    {
        this.fragmentCtx = fragmentCtx;
        mode = AppSettings.EntityMode.Create;
    }

    /**
     * The notification seeds a new order: short text, asset, required dates, priority, plant,
     * business area, work center and its mapped order type. Like setCallingFragment, this forces
     * Create mode.
     */
    public void setNotification(Notification notif) {
        this.notification = notif;
        mode = AppSettings.EntityMode.Create;
    }

    /**
     * The new order starts as a copy of the given one read from the store, so the parent order
     * shown keeps its own values; its number marks the new order as a follow-on at save. The
     * argument must be non-null.
     */
    public void setParentOrderDetails(WorkOrder newWorkOrder) {
        this.parentOrderNum = newWorkOrder.getWorkOrderNum();
        // If this lookup yields null, onCreate starts a blank order, but parentOrderNum is still
        // set and the save is still treated as a follow-on.
        this.newWorkOrder = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, parentOrderNum, null));
        mode = AppSettings.EntityMode.Create;
    }

    /**
     * initialises all the views associated with dialog layout.<br>
     * populates required drop down lists,text fields based on the context.
     * @param savedInstanceState saved bundle of keys associated with views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout is inflated through view binding, but most views are then looked up by
            // id, so this must run before any findViewById below. Reset calls onCreate again,
            // which rebuilds every view and listener here from a fresh layout.
            mBinding = ContentWorkorderAddEditBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            mWarrantyInfoBinding =  mBinding.warrantyInfoLayout;

            spinnerPriority = (Spinner) findViewById(R.id.prioritySpinner);
            spinnerWorkCenter = (Spinner) findViewById(R.id.spinner_mainWorkCenter);
            spinnerPlanPlant = (Spinner) findViewById(R.id.maintPlantSpinner);
            spinnerPlant = (Spinner) findViewById(R.id.plantSpinner);
            spinnerWOType = (Spinner) findViewById(R.id.spinner_woType);
            spinnerBusArea = (Spinner) findViewById(R.id.spinner_businessArea);
            spinnerAssPlant = (Spinner) findViewById(R.id.spinner_associatedPlant);
            spinnerPMActivityType = (Spinner) findViewById(R.id.spinner_pm_activityType);
            personResSpinnerLayout = findViewById(R.id.personResSpinnerLayout);

            statusProfileSpinnerLayout = findViewById(R.id.statusProfileSpinnerLayout);
            businessAreaSpinnerLayout = findViewById(R.id.businessAreaSpinnerLayout);

            txtLabourCode = (TextView) findViewById(R.id.tv_labourCode);
            tv_statusProfile = findViewById(R.id.tv_statusProfile);
            txt_woType = (TextView) findViewById(R.id.txt_woType);
            txt_actType = (TextView) findViewById(R.id.txt_actType);
            txtStartDate = (TextView) findViewById(R.id.txt_basicStartDate);
            txtFinishDate = (TextView) findViewById(R.id.txt_basicFinishDate);
            txtStartTime = (TextView) findViewById(R.id.txt_basicStartTime);
            txtFinishTime = (TextView) findViewById(R.id.txt_basicFinishTime);
            txtEquipment = (TextView) findViewById(R.id.equipmentTxt);
            txtFuncLocation = (TextView) findViewById(R.id.funcLocationTxt);
            editTextDesc = (EditText) findViewById(R.id.descEditTxt);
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

            // An order already set, such as the copy made by setParentOrderDetails, is kept and
            // every field below is written into that same object. Only when none is set does a
            // blank order start here.
            newWorkOrder = newWorkOrder != null ? newWorkOrder : new WorkOrder("");
            // The online check button is made visible only for new orders. In Update mode it keeps
            // whatever visibility the layout gives it.
            chkOnlineBtn = findViewById(R.id.chkOnlineBtn);
            chkOnlineBtn.setOnClickListener(this);
            if (mode == AppSettings.EntityMode.Create) {
                chkOnlineBtn.setVisibility(View.VISIBLE);
            }
            // Progress dialog shown while the online check runs and dismissed once its response
            // has been handled.
            pDialog = new ProgressDialog(context);

            // Priority, plant and business area setup read newWorkOrder, the notification and
            // mode, all settled above. The work center list is loaded only from onItemSelected
            // when a plant is selected, including the first selection the spinner reports, so it
            // depends on the plant spinner's listener.
            setPrioritySpinner();
            onlineWorkorders = new ArrayList<>();
            setPlantSpinner();

            // Person responsible is shown, and required by validateAllFields, only when assignment
            // is configured at work order level.
            if(ConfigManager.ASSIGNMENT_TYPE.equals(AppSettings.AssignmentType.WorkOrderLevel))
            {
                personResSpinnerLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                personResSpinnerLayout.setVisibility(View.GONE);
            }
            setBusinessAreaSpinner();

            // In Update mode the order type and activity type are shown as fixed text from the
            // edited order. The status field becomes the only way to open the status selection.
            if (mode == AppSettings.EntityMode.Update) {
                statusProfileSpinnerLayout.setVisibility(View.VISIBLE);
                tv_statusProfile.setOnClickListener(this);
                spinnerWOType.setVisibility(View.GONE);
                txt_woType.setVisibility(View.VISIBLE);
                spinnerPMActivityType.setVisibility(View.GONE);
                txt_actType.setVisibility(View.VISIBLE);

                tv_statusProfile.setText(oldWorkOrder.getUserStatusCode());
                txt_woType.setText(oldWorkOrder.getOrderType() + " - " + OrderControlKey.getOrderTypeDescription(oldWorkOrder.getOrderType()));
                txt_actType.setText(oldWorkOrder.getMaintActivityType() + " - " + oldWorkOrder.getMaintActivityTypeText());
            } else if (mode == AppSettings.EntityMode.Create) {
                spinnerWOType.setVisibility(View.VISIBLE);
                txt_woType.setVisibility(View.GONE);
                spinnerPMActivityType.setVisibility(View.VISIBLE);
                txt_actType.setVisibility(View.GONE);
                setOrderTypeSpinner();
                // These are emptied in every Create case, so a parent order copied for a follow-on
                // starts without its asset. Only a notification sets them again below.
                newWorkOrder.setEquipNum("");
                newWorkOrder.setFuncLocation("");
            }

            // Default window for a new order is now until the same time tomorrow. For example,
            // opening at 10:15 on the 5th gives a start of 10:15 on the 5th and a finish of 10:15
            // on the 6th.
            startDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            finishDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            finishDateTime.add(GregorianCalendar.DATE, 1);

            // the time pickers start from the current time, the date pickers from the final dates below
            int hour = startDateTime.get(Calendar.HOUR_OF_DAY);
            int minute = startDateTime.get(Calendar.MINUTE);

            int hour2 = finishDateTime.get(Calendar.HOUR_OF_DAY);
            int minute2 = finishDateTime.get(Calendar.MINUTE);

            // Editing keeps the asset, plants, order type and dates fixed. The scan buttons are
            // hidden, these spinners are disabled, and the date, time, asset and person fields get
            // no click listeners in this branch.
            if (oldWorkOrder != null) {
                btnScanEquipment.setVisibility(View.GONE);
                btnScanFuncLoc.setVisibility(View.GONE);
                spinnerPlanPlant.setEnabled(false);
                spinnerPlant.setEnabled(false);
                spinnerWOType.setEnabled(false);
                spinnerPMActivityType.setEnabled(false);

                editTextDesc.setText(oldWorkOrder.getShortText());
                txtEquipment.setText(oldWorkOrder.getEquipNum());
                txtFuncLocation.setText(oldWorkOrder.getFuncLocation());
                txtStartDate.setText(df.format(oldWorkOrder.getBasicStrtDate().getTime()));
                txtStartTime.setText(tf.format(oldWorkOrder.getBasicStrtTime()));
                txtFinishDate.setText(df.format(oldWorkOrder.getBasicFnshDate().getTime()));
                txtFinishTime.setText(tf.format(oldWorkOrder.getBasicFnshTime()));

                // These are copied so that saveWorkOrder, which copies them back onto
                // oldWorkOrder, keeps the old values when the user never touches the matching
                // spinner.
                newWorkOrder.setPriority(oldWorkOrder.getPriority());
                newWorkOrder.setShortText(oldWorkOrder.getShortText());
                newWorkOrder.setMainWorkCtr(oldWorkOrder.getMainWorkCtr());
                newWorkOrder.setBusArea(oldWorkOrder.getBusArea());
                newWorkOrder.setMaintPlant(oldWorkOrder.getMaintPlant());
                newWorkOrder.setMaintPlanningPlant(oldWorkOrder.getMaintPlanningPlant());

                setTitle(context.getString(R.string.title_workorder_edit) + " - " + oldWorkOrder.getWorkOrderNum());


                // The pickers built below open at the edited order's dates, although in this mode
                // no field shows them.
                startDateTime = oldWorkOrder.getBasicStrtDate();
                finishDateTime = oldWorkOrder.getBasicFnshDate();

                // Only the display name is resolved for the field. If the lookup fails or finds
                // nothing, the field stays empty.
                if (oldWorkOrder.getPersonResponsible() != null && !oldWorkOrder.getPersonResponsible().isEmpty()) {
                    labourCode = oldWorkOrder.getPersonResponsible();
                    result = PersonResponsible.getLabour(labourCode, "");
                    if (result != null && !result.isError()) {
                        try {
                            PersonResponsible pr = (PersonResponsible) result.Content();
                            if (pr != null)
                                txtLabourCode.setText(pr.getEmplApplName());
                        } catch (Exception e) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Warning, e.getMessage());
                        }
                    }
                }

            } else {

                // The text fields show the default window first, and notification dates then
                // replace parts of it below.
                txtStartDate.setText(df.format(startDateTime.getTime()));
                txtStartTime.setText(tf.format(startDateTime.getTime()));
                txtFinishDate.setText(df.format(finishDateTime.getTime()));
                txtFinishTime.setText(tf.format(finishDateTime.getTime()));
                if (notification != null) {
                    editTextDesc.setText(notification.getShortText());
                    txtEquipment.setText(notification.getEquipment());
                    txtFuncLocation.setText(notification.getFunctionalLoc());

                    // A notification date equal to ConfigManager's default calendar counts as
                    // unset and leaves the default in place. The same test applies to each of the
                    // four values below.
                    if(notification.getRequiredStartDate() != null &&
                            notification.getRequiredStartDate().getTimeInMillis() != ConfigManager.getDefaultCalendarVal().getTimeInMillis())
                    {
                        txtStartDate.setText(df.format(notification.getRequiredStartDate().getTime()));
                        startDateTime.setTimeInMillis(notification.getRequiredStartDate().getTimeInMillis());
                    }

                    if(notification.getRequiredStartTime() != null &&
                            notification.getRequiredStartTime().getTime() != ConfigManager.getDefaultCalendarVal().getTimeInMillis())
                    {
                        txtStartTime.setText(tf.format(notification.getRequiredStartTime().getTime()));
                        // Only the clock part of the notification's start time is taken, so the
                        // date set just above stays.
                        setClockFrom(startDateTime, notification.getRequiredStartTime().getTime());
                    }

                    if(notification.getRequiredEndDate() != null &&
                            notification.getRequiredEndDate().getTimeInMillis() != ConfigManager.getDefaultCalendarVal().getTimeInMillis())
                    {
                        txtFinishDate.setText(df.format(notification.getRequiredEndDate().getTime()));
                        finishDateTime.setTimeInMillis(notification.getRequiredEndDate().getTimeInMillis());
                    }

                    if(notification.getRequiredEndTime() != null &&
                            notification.getRequiredEndTime().getTime() != ConfigManager.getDefaultCalendarVal().getTimeInMillis())
                    {
                        txtFinishTime.setText(tf.format(notification.getRequiredEndTime().getTime()));
                        // As with the start time, only the clock part is taken and the finish
                        // date stays.
                        setClockFrom(finishDateTime, notification.getRequiredEndTime().getTime());
                    }

                    newWorkOrder.setEquipNum(notification.getEquipment());
                    newWorkOrder.setFuncLocation(notification.getFunctionalLoc());
                    // Links the new order to its notification. saveWorkOrder clears this again for
                    // follow-on orders.
                    newWorkOrder.setNotificationNum(notification.getRefId());
                }

                if (newWorkOrder != null && newWorkOrder.getEquipNum() != null && !newWorkOrder.getEquipNum().isEmpty()) {
                    txtEquipment.setText(newWorkOrder.getEquipNum());
                }

                if (newWorkOrder != null && newWorkOrder.getFuncLocation() != null && !newWorkOrder.getFuncLocation().isEmpty()) {
                    txtFuncLocation.setText(newWorkOrder.getFuncLocation());
                }



                // For a follow-on, the parent order's short text fills the description, replacing
                // any notification text set above.
                if (newWorkOrder.getShortText() != null && !newWorkOrder.getShortText().isEmpty()) {
                    editTextDesc.setText(newWorkOrder.getShortText());
                }

                // The start time is not written here. It is set when the user picks one, or at
                // save from startDateTime.
                newWorkOrder.setStrtDate((GregorianCalendar)startDateTime);
                newWorkOrder.setBasicFnshDate((GregorianCalendar)finishDateTime);

                newWorkOrder.setBasicFnshTime(new Time(finishDateTime.getTimeInMillis()));


                setTitle(context.getString(R.string.action_create_wo));


                // The date and time pickers, asset search and person search open only for new
                // orders.
                txtStartDate.setOnClickListener(this);
                txtStartTime.setOnClickListener(this);
                txtFinishDate.setOnClickListener(this);
                txtFinishTime.setOnClickListener(this);
                txtLabourCode.setOnClickListener(this);

                txtEquipment.setOnClickListener(this);
                txtFuncLocation.setOnClickListener(this);
            }

            /**
             * sets the date of the date picker equivalent to the START date selected by the user.
             */
            startDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                /**
                * assign the startDateTime instance of calendar equal to the entered value
                */
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    if (startDateTime == null) {
                        startDateTime = Calendar.getInstance();
                    }
                    // Kept so a refused choice can be rolled back. The calendar is changed before
                    // validating because validateDateTime compares the calendars, not the text.
                    long shown = startDateTime.getTimeInMillis();
                    // set(year, month, day) keeps the hour and minute already held, so only the
                    // date part changes.
                    startDateTime.set(year, month, dayOfMonth);

                    // A choice is kept when the start stays at or before the finish, or when the
                    // field had no text yet. Example: with start 5th 10:00 and finish 6th 10:00,
                    // picking the 7th gives a start of 7th 10:00, after the finish, so an alert
                    // appears and the 5th is restored.
                    if (validateDateTime() || txtStartDate.getText().toString().isEmpty()) {
                        txtStartDate.setText(df.format(startDateTime.getTime()));
                        newWorkOrder.setStrtDate((GregorianCalendar)startDateTime);
                    } else {
                        startDateTime.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, startDateTime.get(Calendar.YEAR), startDateTime.get(Calendar.MONTH), startDateTime.get(Calendar.DAY_OF_MONTH));

            // Same rules as the start date picker. Since its minimum is only today, a finish
            // before the start is caught by validateDateTime rather than by the picker.
            finishDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    if (finishDateTime == null) {
                        finishDateTime = Calendar.getInstance();
                    }
                    long shown = finishDateTime.getTimeInMillis();
                    finishDateTime.set(year, month, dayOfMonth);
                    if (validateDateTime() || txtFinishDate.getText().toString().isEmpty()) {
                        txtFinishDate.setText(df.format(finishDateTime.getTime()));
                        newWorkOrder.setBasicFnshDate((GregorianCalendar)finishDateTime);
                    } else {
                        finishDateTime.setTimeInMillis(shown); // refused: the date shown stays the one saved
                    }
                }
            }, finishDateTime.get(Calendar.YEAR), finishDateTime.get(Calendar.MONTH), finishDateTime.get(Calendar.DAY_OF_MONTH));

            // Only hour and minute change; the seconds stay as they were. An accepted time is
            // stored on the order both as the start calendar and as a separate Time value.
            startTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if (startDateTime == null) {
                        startDateTime = Calendar.getInstance();
                    }
                    long shown = startDateTime.getTimeInMillis();
                    startDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    startDateTime.set(Calendar.MINUTE, minute);
                    if (validateDateTime() || txtStartTime.getText().toString().isEmpty()) {
                        txtStartTime.setText(tf.format(startDateTime.getTime()));
                        newWorkOrder.setStrtDate((GregorianCalendar)startDateTime);
                        newWorkOrder.setBasicStrtTime(new Time(startDateTime.getTimeInMillis()));
                    } else {
                        startDateTime.setTimeInMillis(shown); // refused: the time shown stays the one saved
                    }
                }
            }, hour, minute, true);

            // An accepted finish time also rewrites the finish date on the order, because both
            // come from the same calendar.
            finishTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if (finishDateTime == null) {
                        finishDateTime = Calendar.getInstance();
                    }
                    long shown = finishDateTime.getTimeInMillis();
                    finishDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    finishDateTime.set(Calendar.MINUTE, minute);

                    if (validateDateTime() || txtFinishTime.getText().toString().isEmpty()) {
                        txtFinishTime.setText(tf.format(finishDateTime.getTime()));
                        newWorkOrder.setBasicFnshTime(new Time(finishDateTime.getTimeInMillis()));
                        newWorkOrder.setBasicFnshDate((GregorianCalendar)finishDateTime);
                    } else {
                        finishDateTime.setTimeInMillis(shown); // refused: the time shown stays the one saved
                    }
                }
            }, hour2, minute2, true);

        } catch (Exception e) {
            // Any failure ends setup at that point. The dialog stays with whatever was already
            // built, and the error is only logged.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * populates a list of priorities from the store and sets this list as
     * adapter for spinner view to bind data and views.
     */
    protected void setPrioritySpinner() {
        try {
            result = Priority.getPriorities();
            if (!result.isError()) {
                ArrayList<SpinnerItem> prList = (ArrayList<SpinnerItem>) result.Content();
                if (prList != null && prList.size() > 0) {
                    SpinnerDDItemAdapter priAdapter = new SpinnerDDItemAdapter(prList, context, false);
                    spinnerPriority.setAdapter(priAdapter);


                    // The edited order's priority is selected in Update mode. Otherwise the
                    // notification's priority is selected, then the order's own value if it has
                    // one. With no order value, the spinner's current item, which is the
                    // notification's priority when one was selected, is written to the order.
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPriority.setSelection(SpinnerItem.getItemPosition(prList, oldWorkOrder.getPriority()));
                    } else {
                        if (notification != null) {
                            spinnerPriority.setSelection(SpinnerItem.getItemPosition(prList, notification.getPriority()));
                        }

                        if (newWorkOrder.getPriority() != null && !newWorkOrder.getPriority().isEmpty()) {
                            spinnerPriority.setSelection(SpinnerItem.getItemPosition(prList, newWorkOrder.getPriority()));
                        } else {
                            newWorkOrder.setPriority(((SpinnerItem) spinnerPriority.getSelectedItem()).getId());
                        }
                    }
                    spinnerPriority.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * populates a list of plants from the store and sets this list as
     * adapter for spinner view to bind data and views.
     */
    protected void setPlantSpinner() {
        try {

            // Plant fallbacks in Create mode are the order's plant, then the notification's
            // maintenance plant, then the user's plant. The user's plant is used only when
            // getItemPosition finds it in the list.
            result = PlanningPlant.getPlanningPlants(false);
            ArrayList<SpinnerItem> plantList = new ArrayList<>();
            if (!result.isError()) {
                plantList = (ArrayList<SpinnerItem>) result.Content();

                if (plantList != null && plantList.size() > 0) {
                    SpinnerDDItemAdapter plantAdapter = new SpinnerDDItemAdapter(plantList, context, true);
                    spinnerPlant.setAdapter(plantAdapter);

                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPlant.setSelection(SpinnerItem.getItemPosition(plantList, oldWorkOrder.getPlant()));
                    } else {
                        if (newWorkOrder.getPlant() != null && !newWorkOrder.getPlant().isEmpty()) {
                            spinnerPlant.setSelection(SpinnerItem.getItemPosition(plantList, newWorkOrder.getPlant()));
                        } else {
                            if (notification != null && notification.getMaintPlant() != null && !notification.getMaintPlant().isEmpty()) {
                                spinnerPlant.setSelection(SpinnerItem.getItemPosition(plantList, notification.getMaintPlant()));
                            } else if (UserTable.getUserPlant() != null && SpinnerItem.getItemPosition(plantList, UserTable.getUserPlant()) > -1) {
                                spinnerPlant.setSelection(SpinnerItem.getItemPosition(plantList, UserTable.getUserPlant()));
                            }
                            // One selection fills plant, planning plant and maintenance plant with
                            // the same id, as onItemSelected does on later changes.
                            if ((SpinnerItem) spinnerPlant.getSelectedItem() != null) {
                                newWorkOrder.setPlant(((SpinnerItem) spinnerPlant.getSelectedItem()).getId());

                                newWorkOrder.setMaintPlanningPlant(newWorkOrder.getPlant());
                                newWorkOrder.setMaintPlant(newWorkOrder.getPlant());
                            }
                        }
                    }
                    spinnerPlant.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * populates a list of order types from the store and sets this list as
     * adapter for spinner view to bind data and views.<br/>
     * If a notification number exists for this work order, then the order type is set default as
     * per the mappings found at the back end for this notification type
     */
    protected void setOrderTypeSpinner() {
        try {

            // The notification type maps to a default order type. Only the first match is used,
            // and an empty string means there is no mapping.
            String woType = "";
            if (notification != null) {
                result = NotificationType.getNotificationType(notification.getNotificationType());
                if (result != null && !result.isError()) {
                    ArrayList<NotificationType> ntList = (ArrayList<NotificationType>) result.Content();
                    if (ntList != null && ntList.size() > 0) {
                        woType = ntList.get(0).getOrderType();
                    }
                }
            }


            // A non-empty follow-on type list replaces the configured order types, shown as
            // "<type> - <description>" like the other spinners.
            if(Allowedobjecttype.size()>0)
            {
                ArrayList<SpinnerItem> items=new ArrayList<>();

                for(LTAllowedFollowOnObjectType allowedFollowOnObjectType:Allowedobjecttype)
                {
                    items.add(new SpinnerItem(allowedFollowOnObjectType.getAllowedObjectType(),OrderControlKey.getOrderTypeDescription(allowedFollowOnObjectType.getAllowedObjectType())));
                }

                SpinnerDDItemAdapter woAdapter = new SpinnerDDItemAdapter(items, context, true);
                spinnerWOType.setAdapter(woAdapter);
                // No default is looked up for follow-on types. The spinner's first entry becomes
                // the order type until the user picks another.
                if ((SpinnerItem) spinnerWOType.getSelectedItem() != null) {
                    newWorkOrder.setOrderType(((SpinnerItem) spinnerWOType.getSelectedItem()).getId());
                }
                spinnerWOType.setOnItemSelectedListener(this);
            }
            else {
                result = WorkOrderType.getWorkOrderTypes();
                if (!result.isError()) {
                    ArrayList<SpinnerItem> woList = (ArrayList<SpinnerItem>) result.Content();
                    if (woList != null && woList.size() > 0) {
                        SpinnerDDItemAdapter woAdapter = new SpinnerDDItemAdapter(woList, context, true);
                        spinnerWOType.setAdapter(woAdapter);
                        if (mode == AppSettings.EntityMode.Update) {
                            spinnerWOType.setSelection(SpinnerItem.getItemPosition(woList, oldWorkOrder.getOrderType()));
                        } else {
                            // Order type fallbacks are the order's own type (kept across reset and
                            // on follow-on copies), then the notification mapping, then the
                            // spinner's first entry.
                            if (newWorkOrder.getOrderType() != null && !newWorkOrder.getOrderType().isEmpty()) {
                                spinnerWOType.setSelection(SpinnerItem.getItemPosition(woList, newWorkOrder.getOrderType()));
                            } else if (!woType.isEmpty()) {
                                spinnerWOType.setSelection(SpinnerItem.getItemPosition(woList, woType));
                                newWorkOrder.setOrderType(woType);
                            } else {
                                if ((SpinnerItem) spinnerWOType.getSelectedItem() != null) {
                                    newWorkOrder.setOrderType(((SpinnerItem) spinnerWOType.getSelectedItem()).getId());
                                }
                            }
                        }
                        spinnerWOType.setOnItemSelectedListener(this);
                    }
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * populates a list of businessArea from the store and sets this list as
     * adapter for spinner view to bind data and views.
     * If this dialog is used for editing work order, then the data of business area is set as already
     * assigned to that work order.
     */
    protected void setBusinessAreaSpinner() {
        try {
            result = BusinessArea.getBusinessAreas();
            if (!result.isError()) {
                ArrayList<SpinnerItem> baList = (ArrayList<SpinnerItem>) result.Content();
                if (baList != null && baList.size() > 0) {
                    SpinnerDDItemAdapter baAdapter = new SpinnerDDItemAdapter(baList, context, true);
                    spinnerBusArea.setAdapter(baAdapter);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerBusArea.setSelection(SpinnerItem.getItemPosition(baList, oldWorkOrder.getBusArea()));
                    } else {
                        // Fallbacks mirror the plant spinner: the order's value, the
                        // notification's value, then the user's business area. Whatever ends up
                        // selected is written back to the order.
                        if (newWorkOrder.getBusArea() != null && !newWorkOrder.getBusArea().isEmpty()) {
                            spinnerBusArea.setSelection(SpinnerItem.getItemPosition(baList, newWorkOrder.getBusArea()));
                        } else {
                            if (notification != null && notification.getBusinessArea() != null && !notification.getBusinessArea().isEmpty()) {
                                spinnerBusArea.setSelection(SpinnerItem.getItemPosition(baList, notification.getBusinessArea()));
                            } else if (UserTable.getUserBusArea() != null && !UserTable.getUserBusArea().isEmpty()) {
                                spinnerBusArea.setSelection(SpinnerItem.getItemPosition(baList, UserTable.getUserBusArea()));
                            }

                            if ((SpinnerItem) spinnerBusArea.getSelectedItem() != null) {
                                newWorkOrder.setBusArea(((SpinnerItem) spinnerBusArea.getSelectedItem()).getId());
                            }
                        }
                    }
                    spinnerBusArea.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * populates a list of PM Activity types from the store and sets this list as
     * adapter for spinner view to bind data and views.<br/>
     * If this dialog is used for editing work order, then the data of PM activity type is set as already
     * assigned to that work order.
     */
    protected void setPMActivityTypeSpinner(String orderType) {
        try {
            // Called with each order type choice from onItemSelected. Unlike the other lists, an
            // empty result still replaces the adapter, so a type without activity types leaves the
            // spinner empty and the order's previous activity type unchanged.
            result = PMActivityType.getPMActivityTypes(orderType);
            if (!result.isError()) {
                ArrayList<SpinnerItem> actList = (ArrayList<SpinnerItem>) result.Content();
                if (actList != null) {
                    SpinnerDDItemAdapter actAdapter = new SpinnerDDItemAdapter(actList, context, true);
                    spinnerPMActivityType.setAdapter(actAdapter);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerPMActivityType.setSelection(SpinnerItem.getItemPosition(actList, oldWorkOrder.getMaintActivityType()));
                    } else {
                        // Once the order has an activity type, later refills for another order
                        // type try to select that same value instead of writing the new list's
                        // first entry.
                        if (newWorkOrder.getMaintActivityType() != null && !newWorkOrder.getMaintActivityType().isEmpty()) {
                            spinnerPMActivityType.setSelection(SpinnerItem.getItemPosition(actList, newWorkOrder.getMaintActivityType()));
                        } else {
                            if ((SpinnerItem) spinnerPMActivityType.getSelectedItem() != null) {
                                newWorkOrder.setMaintActivityType(((SpinnerItem) spinnerPMActivityType.getSelectedItem()).getId());
                            }
                        }
                    }
                    spinnerPMActivityType.setOnItemSelectedListener(this);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * populates a list of WorkCenter from the store and sets this list as
     * adapter for spinner view to bind data and views.<br/>
     * If a Main WorkCenter is already set for the work order or the notification,
     * then loads that as selected option
     */
    protected void setWorkCenterSpinner(String plant) {
        try {
            // Called from onItemSelected each time a plant is selected. A null list leaves both
            // the spinner and the order untouched.
            ArrayList<SpinnerItem> wcList = WorkCenter.getPlantWorkCenters(plant);
            if (wcList != null) {
                SpinnerDDItemAdapter wcAdapter = new SpinnerDDItemAdapter(wcList, context, true);
                spinnerWorkCenter.setAdapter(wcAdapter);

                if (wcList.size() > 0) {
                    spinnerWorkCenter.setEnabled(true);
                    if (mode == AppSettings.EntityMode.Update) {
                        spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(wcList, oldWorkOrder.getMainWorkCtr()));
                    } else {
                        if (newWorkOrder.getMainWorkCtr() != null && !newWorkOrder.getMainWorkCtr().isEmpty()) {
                            spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(wcList, newWorkOrder.getMainWorkCtr()));
                        } else {
                            // The notification's work center is looked up in the store, and the
                            // returned entity's id is the one selected. Without a notification
                            // value, the user's own work center is tried.
                            if (notification != null && notification.getWorkCenter() != null && !notification.getWorkCenter().isEmpty()) {
                                result = WorkCenter.getWorkCenter(notification.getWorkCenter());
                                if (!result.isError()) {

                                    WorkCenter wc = (WorkCenter) result.Content();
                                    spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(wcList, wc.getWorkCenter()));
                                }
                            } else if (UserTable.getUserWorkCenter() != null && !UserTable.getUserWorkCenter().isEmpty()) {
                                spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(wcList, UserTable.getUserWorkCenter()));
                            }

                            if ((SpinnerItem) spinnerWorkCenter.getSelectedItem() != null) {
                                newWorkOrder.setMainWorkCtr(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());
                            }
                        }
                    }

                    spinnerWorkCenter.setOnItemSelectedListener(this);

                } else {
                    // A plant without work centers disables the spinner. It sets the edited
                    // order's work center, or an empty one for a new order, which
                    // validateWorkCenter then rejects when creating.
                    spinnerWorkCenter.setEnabled(false);
                    newWorkOrder.setMainWorkCtr((oldWorkOrder!=null?oldWorkOrder.getMainWorkCtr():""));
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * loader dialog shown while checking online for work orders
     */
    private ProgressDialog pDialog;


    /**
     *     Programmatic click listener for button clicks<br/>
     *     For startDate and DueDate text fields <br/>
     *     depending up on the value set we update the calendar instance with day,month,year<br/>
     *      date and set them to the text view.<br/>
     *      Similarly for startTime and finishTime instances.<br/>
     *      For EquipNum and FuncLocNum, a search dialog is opened to select the value.<br/>
     *      For onClick of chkOnlineBtn makes a call to OData to check for available online workorders.<br/>
     *          <p>
     *               Initiates the intent to start the scanner for reading barcodes of EquipNum and Functional Location
     *           </p>
     */

    @Override
    public void onClick(View v) {
        try {
            // The clicked view is disabled at once so a double tap cannot act twice. Each branch
            // turns it back on: Save does so through saveWorkOrder, and the scan buttons in the
            // shared block after the branches. Reset builds a new layout, so the disabled view is
            // replaced.
            v.setClickable(false);
            if (v == btnCancel) {

                onBackPressed();
                v.setClickable(true);

            }else if (v == btnReset) {

                // Reset reruns onCreate on a new layout but keeps newWorkOrder. For a new order,
                // values already picked are reselected in the fresh spinners, while the dates
                // return to the default window and the asset fields are emptied.
                this.onCreate(null);

            } else if (v == btnSave) {
                saveWorkOrder();

            } else if (v == chkOnlineBtn) {
                v.setClickable(true);
                checkOnlineWorkorders();


            } else if (v == txtStartDate) {
                // Past days cannot be picked because the minimum is the current moment. The finish
                // date gets the same limit, and its order against the start is checked in the
                // picker callback.
                Calendar startCal = Calendar.getInstance();
                startDatePicker.getDatePicker().setMinDate(startCal.getTimeInMillis());
                startDatePicker.show();
                v.setClickable(true);
            } else if (v == txtFinishDate) {
                Calendar startCal = Calendar.getInstance();
                finishDatePicker.getDatePicker().setMinDate(startCal.getTimeInMillis());
                finishDatePicker.show();
                v.setClickable(true);
            } else if (v == txtStartTime) {
                startTimePicker.show();
                v.setClickable(true);

            } else if (v == txtFinishTime) {
                finishTimePicker.show();
                v.setClickable(true);

            } else if (v == txtEquipment) {
                // The order's current functional location is passed to the search. A picked
                // equipment also shows its warranty status, and it replaces the functional
                // location when the equipment carries one.
                AssetHierarchySearchDialog assetHierarchySearchDialog = new AssetHierarchySearchDialog(context, false, newWorkOrder.getFuncLocation()) {
                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {
                        if (equipment != null) {
                            txtEquipment.setText(equipment.getEquipment());
                            newWorkOrder.setEquipNum(equipment.getEquipment());
                            String warrantyInfoMsg = Equipment.warrantyInfoMsg(equipment.getCusWarrantyStatus(), equipment.getVenWarrantyStatus());
                            mWarrantyInfoBinding.warrantyInfo.setVisibility(View.VISIBLE);
                            mWarrantyInfoBinding.txtWarrantyInfo.setText(warrantyInfoMsg);

                            if (equipment.getFuncLocation() != null) {
                                txtFuncLocation.setText(equipment.getFuncLocation());
                                newWorkOrder.setFuncLocation(equipment.getFuncLocation());
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation funcLoc) {
                    }
                };
                assetHierarchySearchDialog.show();
                assetHierarchySearchDialog.setWindowSize();
                v.setClickable(true);

            } else if (v == txtFuncLocation) {
                // A picked location replaces the asset pair: the equipment is cleared on both the
                // form and the order.
                AssetHierarchySearchDialog assetHierarchySearchDialog = new AssetHierarchySearchDialog(context, true, null) {
                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {
                    }

                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation funcLoc) {
                        if (funcLoc != null) {
                            txtFuncLocation.setText(funcLoc.getFunctionalLoc());
                            newWorkOrder.setFuncLocation(funcLoc.getFunctionalLoc());
                            txtEquipment.setText("");
                            newWorkOrder.setEquipNum(null);
                        } else {
                            Toast.makeText(context, context.getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
                        }
                    }
                };
                assetHierarchySearchDialog.show();
                assetHierarchySearchDialog.setWindowSize();
                v.setClickable(true);
            } else if (v == btnScanEquipment) {
                // Only a flag is set here; the scan itself starts in the shared block after the
                // branches.
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;
            } else if (v == btnScanFuncLoc) {
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;
            } else if (v == txtLabourCode) {
                // The loader is shown first, and the loading is posted 800 ms later on a Handler
                // of this thread. The loader can therefore draw before the list is read on the UI
                // thread.
                final ProgressDialog progress = new ProgressDialog(context);
                progress.setIndeterminate(true);
                progress.setMessage("Please wait. Loading the resources...");
                progress.show();
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                items = PersonResponsible.getLabourCodes(false, false);
                                if (items != null && items.size() > 0) {
                                    subItems = new ArrayList<>();
                                    subItems.addAll(items);
                                    ResourceItemListAdapter resourceItemsAdapter = new ResourceItemListAdapter(context, items);
                                    ArrayAdapter<String> searchOptionsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);
                                    searchOptionsAdapter.addAll(Collections.getResourceSearchOptions());
                                    CheckAvailability checkAvailability = new CheckAvailability(context, resourceItemsAdapter, searchOptionsAdapter) {
                                        @Override
                                        public void onClickDone(int position) {
                                            dismiss();
                                            // position refers to the filtered list on screen, so
                                            // subItems, not items, gives the chosen person.
                                            labourCode = subItems.get(position).getId();
                                            txtLabourCode.setText(subItems.get(position).getDescription());
                                            newWorkOrder.setPersonResponsible(labourCode);
                                        }

                                        @Override
                                        public void updateList() {

                                        }

                                        @Override
                                        public BaseAdapter onSearchTextChanged(String selectedOption, String searchText) {
                                            // Each search filters the full list again, so both
                                            // narrowing and widening the search text work from
                                            // every loaded person.
                                            subItems = PersonResponsible.searchResources(searchText, selectedOption, items);
                                            return new ResourceItemListAdapter(context, subItems);
                                        }
                                    };
                                    checkAvailability.setIdHeaderText("Id");
                                    checkAvailability.setDescHeaderTxt("Name");
                                    checkAvailability.setLastSyncVisible(true);
                                    checkAvailability.setSearchVisible(true);
                                    checkAvailability.show();
                                    checkAvailability.setTitle("Select Resource");
                                    checkAvailability.setWindowSize();

                                } else {
                                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), "Persons are not available for the selected workcenter!");
                                }
                                progress.dismiss();
                            }
                        }, 800);
                v.setClickable(true);
            }

            else if (v==tv_statusProfile)
            {

                // Reachable only in Update mode, where the status field gets its click listener.
                final ProgressDialog progress = new ProgressDialog(context);
                progress.setIndeterminate(true);
                progress.setMessage("Please wait. Loading the status profile...");
                progress.show();
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                try {
                                    if (workOrderTypeSearch == null)
                                        workOrderTypeSearch = new WorkOrderTypeSearch(context,oldWorkOrder.getOrderType(),tv_statusProfile.getText().toString()) {
                                            @Override
                                            void onSaveSuccess(HashMap<Integer, StatusProfile> SelectedStatusList,ArrayList<StatusProfile> statusProfilesList)
                                            {

                                                // Selected profiles are joined in the order of
                                                // statusProfilesList: descriptions with commas for
                                                // the field, codes with spaces for the order.
                                                // Example: Ready/RDY and Hold/HLD give "Ready,Hold"
                                                // and "RDY HLD" with flag Y. With nothing selected,
                                                // both strings stay empty and the flag is an empty
                                                // string.
                                                String userStatusCodes = "";
                                                String description = "";
                                                String statusFlag = "";
                                                for (StatusProfile sp:statusProfilesList)
                                                {
                                                    if (SelectedStatusList.containsValue(sp))
                                                    {
                                                        description += sp.getStatusDescription() + ",";
                                                        userStatusCodes += sp.getUserStatusCode() + " ";
                                                        statusFlag = "Y";
                                                    }
                                                }

                                                // Each selection adds exactly one separator to both
                                                // strings, so removing one last character from each
                                                // drops only the trailing comma and space.
                                                if (description.endsWith(",") || userStatusCodes.endsWith(" ")) {
                                                    description = description.substring(0, description.length() - 1);
                                                    userStatusCodes = userStatusCodes.substring(0, userStatusCodes.length() - 1);
                                                }
                                                tv_statusProfile.setText(description);
                                                // Written straight onto oldWorkOrder, the object
                                                // saved in Update mode, so the new status goes out
                                                // with the next save.
                                                oldWorkOrder.setUserStatusCode(userStatusCodes);
                                                oldWorkOrder.setStatusFlag(statusFlag);
                                                dismiss();
                                            }
                                        };
                                    workOrderTypeSearch.show();
                                    workOrderTypeSearch.setTitle("Select Status");
                                    workOrderTypeSearch.setWindowSize();
                                    progress.dismiss();
                                }catch (Exception e)
                                {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }
                        }, 800);
                v.setClickable(true);
            }

            // With a calling fragment, the scan result returns to that fragment. Otherwise the
            // context must be a BaseActivity, which receives it. If no scanner can be started, a
            // dialog offers to download one.
            if(v ==btnScanEquipment || v==btnScanFuncLoc) {
                try {
                    if (fragmentCtx != null) {
                        IntentIntegrator.forSupportFragment(fragmentCtx).setOrientationLocked(false).setRequestCode(WO_ADD_EDIT_SCAN_CODE)
                                .initiateScan();
                    }
                    else {
                        qrScan = new IntentIntegrator((BaseActivity) context);
                        qrScan.setOrientationLocked(false);
                        qrScan.setRequestCode(WO_ADD_EDIT_SCAN_CODE);
                        qrScan.initiateScan();
                    }
                } catch (Exception e) {
                    DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                }
                v.setClickable(true);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Check for the online Workorders according to userSelected filters such as <p>
     *     <li> Plant</li>
     *     <li> EquipNum</li>
     *     <li>FuncLocation</li>
     *     <li>MainWorkCenter</li>
     *     <li>the configured period up to tomorrow</li>
     * </p>
     */

    private StringBuilder filterQuery;

    private void checkOnlineWorkorders() {
        try {

            // The filter is rebuilt for every check. Each clause, including the last, ends with "
            // and ", which is trimmed after the last clause.
            filterQuery = new StringBuilder();
            filterQuery.append("?$filter=(OnlineSearch eq 'X' and Unassigned eq '' and ");

            GregorianCalendar tomorrowDateTime = Common.getDeviceDateTime();
            GregorianCalendar startDateTime = Common.getDeviceDateTime();

            tomorrowDateTime.add(Calendar.DATE, 1);
            // The window runs from ONLINE_CHECK_WORKORDER_DATE_SPAN + 1 days ago to tomorrow. For
            // example, a span of 7 on the 10th gives the 2nd and the 11th.
            startDateTime.add(Calendar.DATE, -(ConfigManager.ONLINE_CHECK_WORKORDER_DATE_SPAN + 1));

            // Counts plant and asset criteria. It starts at 1 for a plant, drops to 0 without one,
            // and equipment and location each add 1; work center never counts. With no plant,
            // equipment or location, the search is refused with a snackbar.
            int searchCriteriaCount = 1;
            SimpleDateFormat sdf = new SimpleDateFormat(OnlineSearchFilter.QUERIABLE_DATE_FORMAT, Locale.getDefault());
            String strFrom = sdf.format(new Date(startDateTime.getTimeInMillis()));

            filterQuery.append("CreatedOn eq datetime'").append(strFrom).append("' and ");

            String strTo = sdf.format(new Date(tomorrowDateTime.getTimeInMillis()));

            filterQuery.append("ChangeDtForOrderMaster eq datetime'").append(strTo).append("' and ");



            // single quotes inside filter values are doubled as required by OData string literals
            String plant = ((SpinnerItem) spinnerPlant.getSelectedItem()).getId();
            if (plant != null && !plant.isEmpty()) {
                filterQuery.append("Plant eq '").append(plant.replace("'", "''")).append("' and ");
            } else {
                searchCriteriaCount = 0;
            }

            String equipment = txtEquipment.getText().toString();
            if (!equipment.isEmpty()) {
                filterQuery.append("EquipNum eq '").append(equipment.replace("'", "''")).append("' and ");
                searchCriteriaCount += 1;
            }

            String funcLoc = txtFuncLocation.getText().toString();
            if (!funcLoc.isEmpty()) {
                filterQuery.append("FuncLocation eq '").append(funcLoc.replace("'", "''")).append("' and ");
                searchCriteriaCount += 1;
            }

            String mainWC = ((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId();
            if (mainWC != null && !mainWC.isEmpty()) {
                filterQuery.append("MainWorkCtr eq '").append(mainWC.replace("'", "''")).append("' and ");
            }



            // The prefix space makes query one character longer, so query.length() - 6 equals
            // filterQuery.length() - 5, the start of the trailing " and ". Example: a filter
            // ending "'P1' and " ends "'P1')&$expand=NAVOPERA" afterwards.
            String query = " " + filterQuery.toString();
            //remove the characters " and " before we append '&$expand=NAVOPERA' to the query.
            filterQuery.delete(query.length() - 6, filterQuery.length());
            filterQuery.append(")&$expand=NAVOPERA");

            if (searchCriteriaCount > 0) {
                String filterStr = filterQuery.toString();

                Log.d(TAG, "checkOnlineWorkorders: Online Filter query " + filterStr);
                // The builder is emptied once its string is taken, so the next check starts fresh.
                filterQuery = new StringBuilder();

                if (Common.isNetworkAvailable(getContext())) {
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMessage("Downloading WorkOrders...");
                    Log.d(TAG, "CheckinOnline: filter Query" + filterStr);
                    pDialog.show();
                    // The progress dialog stays up until getWorkordersList handles the response.
                    checkOnlineWorkOrders(filterStr);
                } else {
                    showSnackbar("No Internet Available", getRootView());
                }

            } else {
                showSnackBar();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * displays the snackbar as a means to alert the user.
     */

    private void showSnackBar() {
        try {
            // Shown only when the online check has no plant, equipment or location. It is dark red
            // and has a dismiss action, unlike the orange notice snackbar.
            final Snackbar snackbar = Snackbar.make(getRootView(), "Select At least one Option", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.getView().setBackgroundColor(getContext().getResources().getColor(R.color.ods_dark_red));
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * The operation Async task for checking online WorkOrders
     * @param filterQuery the query to be posted to server
     */
    private void checkOnlineWorkOrders(String filterQuery) {
        // The filter is appended to the entity set name, giving
        // WoHeaderSet?$filter=(...)&$expand=NAVOPERA.
        final String resPath = "WoHeaderSet" + filterQuery;
        try {
            // The request runs on the shared thread pool, and the response is handled back on the
            // UI thread in onPostExecute.
            new AsyncTask<Void, Void, ResponseObject>() {

                @Override
                protected ResponseObject doInBackground(Void... voids) {

                    // Passes the store configured for WoHeaderSet along with the path. The content
                    // of a successful response is read as an EntityValueList.
                    return DataHelper.getInstance().getEntitiesOnline(resPath, "WoHeaderSet",
                            TableConfigSet.getStore("WoHeaderSet"));
                }

                @Override
                protected void onPostExecute(ResponseObject responseObject) {
                    super.onPostExecute(responseObject);
                    try {
                        getWorkordersList(responseObject);

                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * After retriving the response object from ASyncTask, this method parses that EntityValueList
     * and generates the list of WorkOrder Objects, which is then shown to the user in a popup.
     * @param responseObject
     */

    private void getWorkordersList(ResponseObject responseObject) {
        try {

            if (!responseObject.isError()) {
                // Earlier results are dropped only on success; an error response leaves them in
                // place.
                onlineWorkorders.clear();
                EntityValueList entityValueList = (EntityValueList) responseObject.Content();

                ArrayList<WorkOrder> tempList = new ArrayList<>();
                for (EntityValue entityValue : entityValueList) {
                    WorkOrder workOrder = new WorkOrder(entityValue);
                    entityValue.getEntityType().getProperty("NAVOPERA").getEntityList(entityValue);
                    // Each order is built from its entity and given an empty operation list.
                    workOrder.setWorkOrderOperations(new ArrayList<>());
                    tempList.add(workOrder);
                }

                onlineWorkorders.addAll(tempList);
                Log.d(TAG, "getWorkordersList: "+tempList.size());
                // An empty result shows a notice. Otherwise the list popup shows every fetched
                // order, with one neutral button that only closes it.
                if (tempList.size() == 0) {
                    showSnackbar("No Work orders Available", getRootView());
                } else {
                    DialogsUtility.showOnlineWOListAlertPopupWithOneOpt(context, "", onlineWorkorders, context.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog d) {
                            d.dismiss();
                        }
                    });
                }
            } else {
                showSnackbar(responseObject.getMessage(), getRootView());
            }
            // Dismissed after both success and error so the form is usable again.
            pDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    /**
     * generalised the way to show snackbar.
     * @param message text to be displayed by snackbar
     * @param rootView the view to be passed to Snaker.make() to set the UI of the text
     */
    private void showSnackbar(String message, View rootView) {

        try {

            // Orange notice snackbar for online check outcomes and missing network. Its text view
            // is found by the material library's snackbar_text id.
            Snackbar snackBar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            View view = snackBar.getView();
            view.setBackgroundColor(getContext().getResources().getColor(R.color.ods_light_orange));
            TextView textView = view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackBar.show();

        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     *
     * @return the rootView of this dialog by reading the details of content view
     */
    private View getRootView() {
        // Prefers the first child of the dialog's content frame, the inflated layout, so the
        // snackbar anchors inside the dialog. Falls back to the window's decor root when that
        // child is missing.
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        View rootView = null;

        if (contentViewGroup != null)
            rootView = contentViewGroup.getChildAt(0);

        if (rootView == null) rootView = getWindow().getDecorView().getRootView();

        return rootView;
    }

    /**
     * set the individual fields or data associated with work order object that user has modified
     * @param parent the spinner UI screen from which this method was called
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Each spinner writes its own field of newWorkOrder. Plant and order type also reload
            // the dependent spinner, whose own listener then writes that spinner's selected value.
            if (parent == spinnerPriority) {
                newWorkOrder.setPriority(((SpinnerItem) spinnerPriority.getSelectedItem()).getId());
            } else if (parent == spinnerAssPlant) {
                newWorkOrder.setMaintPlant(((SpinnerItem) spinnerAssPlant.getSelectedItem()).getId());
            } else if (parent == spinnerBusArea) {
                newWorkOrder.setBusArea(((SpinnerItem) spinnerBusArea.getSelectedItem()).getId());
            } else if (parent == spinnerPlanPlant) {
                newWorkOrder.setMaintPlanningPlant(((SpinnerItem) spinnerPlanPlant.getSelectedItem()).getId());
            } else if (parent == spinnerPlant) {
                // Example: picking plant P1 sets plant, planning plant and maintenance plant to P1
                // and reloads the work centers of P1.
                newWorkOrder.setPlant(((SpinnerItem) spinnerPlant.getSelectedItem()).getId());

                newWorkOrder.setMaintPlanningPlant(newWorkOrder.getPlant());
                newWorkOrder.setMaintPlant(newWorkOrder.getPlant());

                setWorkCenterSpinner(newWorkOrder.getPlant());
            } else if (parent == spinnerWorkCenter) {
                newWorkOrder.setMainWorkCtr(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());
            }
            else if (parent == spinnerWOType) {
                newWorkOrder.setOrderType(((SpinnerItem) spinnerWOType.getSelectedItem()).getId());
                setPMActivityTypeSpinner(newWorkOrder.getOrderType());
            } else if (parent == spinnerPMActivityType) {
                newWorkOrder.setMaintActivityType(((SpinnerItem) spinnerPMActivityType.getSelectedItem()).getId());
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Copies the hour, minute and second of timeMillis onto target, keeping target's date and
     * milliseconds, both read in the default time zone. Example: a target on the 5th at 00:00 and
     * a time of 14:30:00 give the 5th at 14:30:00.
     */
    private static void setClockFrom(Calendar target, long timeMillis) {
        Calendar clock = Calendar.getInstance();
        clock.setTimeInMillis(timeMillis);
        target.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        target.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        target.set(Calendar.SECOND, clock.get(Calendar.SECOND));
    }

    /**
     * @return true if Dates are properly entered with start time before finish time, else false
     */
    private boolean validateDateTime() {
        try {

            // Both date fields must show text, or the result is false with no alert. The
            // comparison always uses the full calendars and allows equal start and finish. The
            // text fields only choose the alert: the date message while a time field is empty, the
            // date-time message once all four are filled.
            if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty()) {
                if (txtStartTime.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty()) {

                    if (startDateTime.getTimeInMillis() <= finishDateTime.getTimeInMillis()) {
                        return true;
                    } else {
                        DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_date_alert));
                    }
                } else if (!txtStartDate.getText().toString().isEmpty() && !txtFinishDate.getText().toString().isEmpty() && !txtStartTime.getText().toString().isEmpty() && !txtFinishTime.getText().toString().isEmpty()) {
                    if (startDateTime.getTimeInMillis() <= finishDateTime.getTimeInMillis()) {
                        return true;
                    } else {
                        DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_datetime_alert));
                    }
                }

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return false;
    }

    /**
     * depending up on the scanner current status(scanner up for Equipment/FunctionalLocation) <br/>
     * the data that's read by scanner will be used to set the text field of Equipment/FunctionalLocation<br/>
     * and will set this value to corresponding instance of the work order object
     * @param codeContent Number entered or number read by scanner for equipment and location
     */
    @Override
    public void onScanCompleted(String codeContent) {
        try {
            // An equipment code found in the store sets the equipment and, when it has one, its
            // location. If it is not found, a toast is shown and the code falls through to clear
            // both fields.
            if (isScannerUpForEquipment) {
                ResponseObject response = Equipment.getEquipment(codeContent,false);
                if (response != null && !response.isError()) {
                    Equipment scannedEquip = (Equipment) response.Content();
                    if (scannedEquip != null) {
                        // The field shows the scanned text, while the order gets the store's
                        // equipment id.
                        txtEquipment.setText(codeContent);
                        newWorkOrder.setEquipNum(scannedEquip.getEquipment());
                        if (scannedEquip.getFuncLocation() != null) {
                            txtFuncLocation.setText(scannedEquip.getFuncLocation());
                            newWorkOrder.setFuncLocation(scannedEquip.getFuncLocation());
                        }
                        return;
                    }

                }

                Toast.makeText(context, "Couldn't find equipment for Id: " + codeContent, Toast.LENGTH_SHORT).show();

            } else if (isScannerUpForFuncLocation) {
                ResponseObject response = FunctionalLocation.getFuncLocation(codeContent,false);
                if (response != null && !response.isError()) {
                    FunctionalLocation scannedFuncLoc = (FunctionalLocation) response.Content();
                    if (scannedFuncLoc != null) {
                        txtFuncLocation.setText(codeContent);
                        newWorkOrder.setFuncLocation(scannedFuncLoc.getFunctionalLoc());
                        return;
                    }
                }
                Toast.makeText(context, "Couldn't find function location for Id: " + codeContent, Toast.LENGTH_SHORT).show();

            }
            // Reached after a failed lookup of either kind, or when no scan button set a flag.
            // Both asset fields are cleared on the form and on the order.
            txtEquipment.setText("");
            newWorkOrder.setEquipNum("");
            txtFuncLocation.setText("");
            newWorkOrder.setFuncLocation("");

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * validates the work order fields entered by the user for edit/add operations
     * the required or compulsory information for different situations have been captured at this place
     * @return true if fields are properly entered by the user else false
     */
    private boolean validateAllFields() {

        // Checks stop at the first failure, each showing its own alert. The description, its
        // length limit and the person responsible apply in both modes; the remaining checks run
        // only for new orders.
        try {
            if (editTextDesc.getText().toString().trim().isEmpty()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDescriptionRequired));
                return false;
            } else if (!Common.validateTextLength(editTextDesc.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDescriptionOutOfRange, String.valueOf(ConfigManager.TEXT_MAX_LENGTH_MEDIUM)));
                return false;
            } else if (ConfigManager.ASSIGNMENT_TYPE.equals(AppSettings.AssignmentType.WorkOrderLevel) &&
                    txtLabourCode.getText().toString().isEmpty()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertPersonResRequired));
                return false;
            } else if (mode == AppSettings.EntityMode.Create && (newWorkOrder.getOrderType() == null || newWorkOrder.getOrderType().isEmpty())) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertOrderTypeRequired));
                return false;
            } else if (mode == AppSettings.EntityMode.Create) {
                // today is midnight at the start of the current day, so a start or finish earlier
                // today still passes. For example, at 10:15 on the 5th, a start of 08:00 on the
                // 5th is accepted and one on the 4th is not.
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                if (startDateTime.getTimeInMillis() < today.getTimeInMillis()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertStartDateFromPast));
                    return false;
                } else if (txtFinishDate.getText().toString().isEmpty() || txtFinishTime.getText().toString().isEmpty()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEndDateTimeRequired));
                    return false;
                } else if (finishDateTime.getTimeInMillis() < today.getTimeInMillis()) {

                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEndDateFromPast));
                    return false;
                } else if (!validateDateTime() || !validateAssetDetails() || !validateWorkCenter()) {
                    return false;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }

    /**
     * validates only asset details of the dialog.
     * @return true when either Equipment or FunctionalLocation text field shows some value else false
     */
    protected boolean validateAssetDetails() {
        // Either field is enough. Only the visible text is checked, not the order's values.
        if (txtEquipment.getText().toString().trim().isEmpty() && txtFuncLocation.getText().toString().trim().isEmpty()) {

            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertAssetRequired));
            return false;
        }
        return true;
    }


    /**
     *
     * @return true when some text is entered for workcenter else false
     */
    protected boolean validateWorkCenter() {
        try {
            // Checks the order's value, which the work center spinner writes, rather than the
            // spinner itself.
            if (newWorkOrder.getMainWorkCtr() == null || newWorkOrder.getMainWorkCtr().isEmpty()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertWorkCenterRequired));
                return false;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }


    /**
     * if validations have passed then depending up on the context of this dialog
     * the respective work order created/modified is saved to the store.<br/>
     * workOrderSaveSuccess.onSaveSuccess(this) is called once the work order has been saved successfully
     */
    public void saveWorkOrder() {
        try {

            // Nothing is written unless every check passes. The Save button is made clickable
            // again at the end in every case.
            if (validateAllFields()) {

                if (mode == AppSettings.EntityMode.Update) {

                    // Only priority, description, notes, work center, business area and the two
                    // plants flow back to the edited order, alongside any status chosen earlier.
                    // Everything else keeps its previous value, and the transfer flag is cleared.
                    oldWorkOrder.setPriority(newWorkOrder.getPriority());
                    oldWorkOrder.setShortText(editTextDesc.getText().toString());
                    oldWorkOrder.setLongDescription(editTextNotes.getText().toString());
                    oldWorkOrder.setMainWorkCtr(newWorkOrder.getMainWorkCtr());
                    oldWorkOrder.setBusArea(newWorkOrder.getBusArea());
                    oldWorkOrder.setMaintPlant(newWorkOrder.getMaintPlant());
                    oldWorkOrder.setMaintPlanningPlant(newWorkOrder.getMaintPlanningPlant());
                    oldWorkOrder.setTransferFlag("");
                    oldWorkOrder.setMode(mode);

                    // In online edit mode nothing is stored here. The edited order goes to the
                    // listener set by setOnlineWoEditSuccess, which must therefore be set.
                    if (isOnlineEdit) {

                        onlineWoEditSuccess.onlineWoSuccess(this,oldWorkOrder);

                    } else {
                        // Stores the edited order first; updateUi sends the notes as a long text
                        // only after that store succeeds.
                        boolean longTextEmpty = oldWorkOrder.getLongDescription()==null || oldWorkOrder.getLongDescription().isEmpty();
                        result = oldWorkOrder.SaveToStore(longTextEmpty);
                        updateUi(result);
                    }
                } else {
                    newWorkOrder.setMobileObjStatus(ConfigManager.DEFAULT_STATUS_TO_SEND);

                    // For a follow-on, the parent number and follow-on flag are recorded and the
                    // notification link is removed, even if a notification was also supplied.
                    if(parentOrderNum!=null && !parentOrderNum.isEmpty())
                    {
                        newWorkOrder.setFollowUpOrder(parentOrderNum);
                        newWorkOrder.setFolllowOnFlag(ConfigManager.STATUS_SET_FLAG);
                        newWorkOrder.setNotificationNum("");
                    }
                    // Two identifiers are built from ConfigManager prefixes and request timestamps
                    // of two lengths, the temp id also carrying the current user. The long text
                    // for the order is sent under both.
                    String woNum = ConfigManager.WONUM_VALUE_PREFIX + Common.getReqTimeStamp(9);
                    newWorkOrder.setWorkOrderNum(woNum);
                    woNum = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(16) + AppSettings.strUser;
                    newWorkOrder.setTempID(woNum);

                    newWorkOrder.setShortText(editTextDesc.getText().toString());
                    newWorkOrder.setBasicStrtDate((GregorianCalendar)startDateTime);
                    newWorkOrder.setBasicStrtTime(new Time(startDateTime.getTimeInMillis()));

                    // Notes are set only when non-empty; otherwise any long description the order
                    // already holds stays.
                    if (!editTextNotes.getText().toString().isEmpty()) {
                        newWorkOrder.setLongDescription(editTextNotes.getText().toString());
                    }
                    newWorkOrder.setMode(mode);

                    if(notification!=null)
                    {
                        newWorkOrder.setCreateNotifFlag(ConfigManager.STATUS_SET_FLAG);
                    }

                    // With operation-level assignment and create-with-operation both on, saving is
                    // handed to the operation dialog along with the new order. This dialog reports
                    // success only when that operation is saved, and then closes.
                    if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && ConfigManager.CREATE_WORKORDER_WITH_OPERATION) {
                        OperationAddEdit operationAddEdit = new OperationAddEdit(context, null, null,newWorkOrder,0) {
                            @Override
                            public void onOprSaveSuccess() {
                                workOrderSaveSuccess.onSaveSuccess(WorkOrderAddEdit.this);
                                dismiss();
                            }
                        };
                        operationAddEdit.show();
                        operationAddEdit.setWindowSize();
                    } else {

                        boolean longTextEmpty = newWorkOrder.getLongDescription()==null || newWorkOrder.getLongDescription().isEmpty();
                        result = newWorkOrder.SaveToStore(longTextEmpty);

                        // On a successful store, non-empty notes are sent as a long text under the
                        // new order number and temp id with index 0. The listener is then told of
                        // success.
                        if (result != null && !result.isError()) {
                            WOLongText woLongText = new WOLongText();

                            if(newWorkOrder.getLongDescription()!=null && !newWorkOrder.getLongDescription().isEmpty())
                                result = woLongText.SendLongText(newWorkOrder.getLongDescription(), newWorkOrder.getWorkOrderNum(),
                                        null, ConfigManager.Fetch_Object_Type.WorkOrder,
                                        0,newWorkOrder.getTempID(),true);

                            workOrderSaveSuccess.onSaveSuccess(this);
                        } else {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
                        }
                    }
                }
            }
        } catch (Exception e) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        btnSave.setClickable(true);
    }

    /**
     * <em>sends the long description of the edited work order and reports the save result.</em>
     * @param responseObject
     */
    private void updateUi(ResponseObject responseObject)
    {
        // After a successful edit, non-empty notes are sent as a long text. The index passed is
        // the count of long texts already stored for the order, where a new order's save passes 0.
        // The listener is then told of success.
        if(responseObject != null && !responseObject.isError()) {
            WOLongText woLongText = new WOLongText();
            if(oldWorkOrder.getLongDescription()!=null && !oldWorkOrder.getLongDescription().isEmpty())
            {
                int itemCount = WOLongText.getLongTextsCount(oldWorkOrder.getWorkOrderNum(), null, null, ConfigManager.Fetch_Object_Type.WorkOrder);
                result = woLongText.SendLongText(oldWorkOrder.getLongDescription(), oldWorkOrder.getWorkOrderNum(),
                        null, ConfigManager.Fetch_Object_Type.WorkOrder,
                        itemCount,oldWorkOrder.getTempID(),true);
            }
            workOrderSaveSuccess.onSaveSuccess(WorkOrderAddEdit.this);
        }
        else
        {
            // The failure goes to the listener with the store's message, or with null when there
            // is no response. It is also toasted and logged.
            workOrderSaveSuccess.onFailureResponse(responseObject!=null?responseObject.getMessage():null);
            Toast.makeText(context, "Result"+(responseObject!=null?responseObject.getMessage():null), Toast.LENGTH_SHORT).show();
            Log.d("WorkorderEdit", "updateUi: " + (responseObject!=null?responseObject.getMessage():null));
        }
    }


    /**
     * Sets the equipment and functional location picked on the map,
     * after looking both up in the store.
     * @param flocid - functional location ID
     * @param equipID - equipment id
     */
    public void onGISCompleted(String flocid, String equipID) {
        try {

            // Equipment and location are looked up independently. A failed lookup shows a toast
            // and leaves that field as it was. Unlike a scan, the equipment does not pull in its
            // own location.
            ResponseObject response = Equipment.getEquipment(equipID,false);
            if (response != null && !response.isError()) {
                Equipment scannedEquip = (Equipment) response.Content();
                if (scannedEquip != null) {
                    txtEquipment.setText(equipID);
                    newWorkOrder.setEquipNum(scannedEquip.getEquipment());
                }
            } else {
                Toast.makeText(context, "Couldn't find equipment for Id: " + equipID, Toast.LENGTH_SHORT).show();

            }
            response = FunctionalLocation.getFuncLocation(flocid,false);
            if (response != null && !response.isError()) {
                FunctionalLocation scannedFuncLoc = (FunctionalLocation) response.Content();
                if (scannedFuncLoc != null) {
                    txtFuncLocation.setText(flocid);
                    newWorkOrder.setFuncLocation(scannedFuncLoc.getFunctionalLoc());
                }
            } else {
                Toast.makeText(context, "Couldn't find function location for Id: " + flocid, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Callback notified with the result of saving the work order
     */
    public interface OnWorkOrderSaveSuccess {
        /**
         *
         * @param fragment object of new workorderAddEdit instance
         */
        void onSaveSuccess(BaseDialog fragment);

        /**
         *
         * @param message error message of the failed save, may be null
         */
        void onFailureResponse(String message);
    }

    /**
     * Method to set OnWorkOrderSaveSuccess callback
     * @param onWorkOrderSaveSuccess object to be set
     */
    public void setOnWorkOrderSaveSuccessListener(OnWorkOrderSaveSuccess onWorkOrderSaveSuccess) {
        // saveWorkOrder, updateUi and the operation callback call this listener without a null
        // check, so it must be set before Save is used.
        this.workOrderSaveSuccess = onWorkOrderSaveSuccess;
    }

    /**
     * Used instead of a store save when setOnlineEdit(true) is in effect. onlineWoSuccess receives
     * this dialog and the edited order.
     */
    public interface OnlineWoEditSuccess {
        void onlineWoSuccess(BaseDialog fragment, WorkOrder workOrder);

        void onFailureResponse(String message, BaseDialog fragment);
    }

    /**
     * Must be set before saving while online edit is on.
     */
    public void setOnlineWoEditSuccess(OnlineWoEditSuccess response) {
        this.onlineWoEditSuccess = response;
    }

}
