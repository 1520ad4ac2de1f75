/*
 * Fragment, shown as a dialog, that creates or edits one timesheet entry for a work order,
 * recording either a duration or a start and finish time depending on a config flag. The
 * constructors choose the mode: an existing UserTimeSheet means edit, while a null entry or a
 * WorkOrder means add. setupLayout then fills spinners, pickers and search popups whose listeners
 * copy each choice into newTimeEntry, or into oldTimeEntry for the responsible person and premium.
 * On save, the input is checked, overlaps with the same day's entries are rejected and edits are
 * copied onto oldTimeEntry. The result is then posted or, in the completion flow, passed unposted
 * to the OnSaveClickListener.
 */
package com.jalvetro.myjobcard.UI.timesheet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.adpater.AttendanceListAdapter;
import com.jalvetro.myjobcard.adpater.ResourceItemListAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.ActivityType;
import com.jalvetro.myjobcard.types.ctentities.AttendanceType;
import com.jalvetro.myjobcard.types.ctentities.LTPremiumID;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.math.BigDecimal;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AddEditTimeSheetEntry extends BaseFragment implements View.OnClickListener{

    public static final String TAG = AddEditTimeSheetEntry.class.getName();
    private View rootView;
    private TextView txtDate;
    private TextView txtAbsAttType;
    private Spinner spinnerActType;
    private Spinner spinnerWorkOrder;
    private Spinner spinnerOperations;
    private Spinner spinnerWorkCenter;
    private TextView txtStartTime;
    private TextView txtFinishTime;
    private EditText editTxtOpr;
    private EditText editTxtWO;
    private Calendar date;
    private DatePickerDialog datePicker;

    /**
     * Entry being edited, or null when adding. When it is non-null, save copies the edited values
     * onto it, and this object, not newTimeEntry, is what gets posted or returned.
     */
    UserTimeSheet oldTimeEntry;
    /**
     * Working copy that the spinner, picker and text listeners write into. Both argument
     * constructors create it; when editing, setupLayout seeds it from oldTimeEntry.
     */
    UserTimeSheet newTimeEntry;
    /**
     * Work order that supplies the fixed order and current operation in the completion flow.
     * onCreate replaces whatever the constructor stored with WorkOrder.getCurrWo().
     */
    private WorkOrder currWO;
    /**
     * When true, save hands the entry to the listener without posting it, cancel goes to
     * onCompletionCancelClk, and the back key only shows a toast.
     */
    private boolean isForCompFlow;
    private OnSaveClickListener saveClickListener;

    private ArrayList<SpinnerItem> actTypes;
    /**
     * Same order as workOrdersSpinnerItems without its leading '-none-' item, so spinner position
     * p maps to workOrders index p-1.
     */
    private ArrayList<WorkOrder> workOrders;
    private ArrayList<SpinnerItem> workOrdersSpinnerItems;
    private ArrayList<SpinnerItem> subAttendanceTypes;
    private ArrayList<SpinnerItem> attendanceTypes;
    private ArrayList<SpinnerItem> workCenters;

    /**
     * Current operation list that the operations spinner listener indexes by position.
     * getSpinnerOperations replaces it whenever another order is chosen.
     */
    private ArrayList<SpinnerItem> operations;
    private ArrayList<SpinnerItem> hourOptions,minuteOptions;
    private ArrayList<SpinnerItem> premiumIdItems;

    /**
     * Formats the chosen day for txtDate. It is static, so all instances of this fragment share
     * it.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);

    private SpinnerDDItemAdapter adapterWorkCenter;
    private SpinnerDDItemAdapter adapterActType;
    private SpinnerDDItemAdapter adapterAttType;
    private SpinnerDDItemAdapter adapterWorkOrder;
    private SpinnerDDItemAdapter adapterOperations;
    private SpinnerDDItemAdapter adapterHours;
    private SpinnerDDItemAdapter adapterMinutes;

    /**
     * Last duration picked in the hours picker; only that picker writes it.
     */
    private Calendar hours;
    private TimePickerDialog timePicker;
    private TextView txtHours;

    /**
     * Only their hour and minute change after setupLayout, so validateDateTime effectively
     * compares times of day on one shared date.
     */
    private Calendar startDateTime,finishDateTime;
    private TimePickerDialog startTimePicker, finishTimePicker;
    /**
     * Used both to display start and finish and to parse the displayed text back at save, so
     * stored times carry only the fields this format prints.
     */
    private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);

    Context context;
    TextView txtPersonResponsible;
    ArrayList<SpinnerItem> personsResponsible;
    ArrayList<SpinnerItem> subPersonsResponsible;
    /**
     * Person picked in the resource popup. When adding, save reads it to fill the new entry's
     * personnel number.
     */
    SpinnerItem responsiblePerson;
    private CheckBox checkFinalConfirmation;
    private SpinnerItem selectedPremium;
    private Spinner spinnerPremiumId;
    private SpinnerDDItemAdapter adapterPremiumId;
    private TextView txtLblHours;
    private TextView txtLblStartTime;
    private TextView txtLblFinishTime;
    /**
     * Shared holder for the latest lookup response. setupLayout, onClick and
     * isDateTimeAlreadyExist each overwrite it, so its value only means something right after the
     * call that set it.
     */
    private ResponseObject result;

    /**
     * No-argument constructor that leaves context, newTimeEntry and every other field unset. Only
     * the two argument constructors create newTimeEntry.
     */
    public AddEditTimeSheetEntry() {
    }

    //timeEntry param: null for add timeEntry; existing timeEntry for edit timeEntry
    //isForCompFlow param: Whether flow triggered from completion layout
    public AddEditTimeSheetEntry(Context context,UserTimeSheet timeEntry, boolean isForCompFlow) {
        // Stores the entry to edit (null means add) and creates an empty newTimeEntry; setupLayout
        // later copies the old entry's fields into it. A failure here is only logged.
        try {
            this.context=context;
            newTimeEntry = new UserTimeSheet();
            this.oldTimeEntry = timeEntry;
            this.isForCompFlow = isForCompFlow;
        }
        catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    /**
     * Add-mode constructor that pre-fills the new entry's order number from the work order. The
     * completion-flow branch of setupLayout relies on that number being non-empty to lock the
     * order field.
     */
    public AddEditTimeSheetEntry(Context context,WorkOrder wo,boolean isForCompFlow){
        try {
            this.context = context;
            newTimeEntry = new UserTimeSheet();
            currWO=wo;
            if(currWO!=null)
                newTimeEntry.setRecOrder(currWO.getWorkOrderNum());
            this.isForCompFlow = isForCompFlow;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the work order passed to the constructor with the one WorkOrder.getCurrWo()
        // returns; the order number already copied into newTimeEntry stays. The completion-flow
        // branch reads the current operation from this value.
        currWO = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated outside the try, so the view is returned even when binding or a lookup below
        // throws. Such an error is logged and leaves the later views unbound or unconfigured.
        rootView = inflater.inflate(R.layout.content_timeentry_add_edit, container, false);
        try {
            txtDate = (TextView) rootView.findViewById(R.id.txt_date);
            txtHours = (TextView) rootView.findViewById(R.id.txt_hours);
            txtLblHours = (TextView) rootView.findViewById(R.id.txt_lblHours);
            txtAbsAttType = (TextView) rootView.findViewById(R.id.txtAbsAttType);
            spinnerActType = (Spinner) rootView.findViewById(R.id.spinner_activityType);
            spinnerWorkOrder = (Spinner) rootView.findViewById(R.id.spinner_woNum);
            spinnerOperations = (Spinner) rootView.findViewById(R.id.oprSpinner);
            spinnerWorkCenter = (Spinner) rootView.findViewById(R.id.spinner_workCenter);
            txtStartTime = (TextView) rootView.findViewById(R.id.txt_basicStartTime);
            txtLblStartTime = (TextView) rootView.findViewById(R.id.txt_lblStartTime);
            txtFinishTime = (TextView) rootView.findViewById(R.id.txt_basicFinishTime);
            txtLblFinishTime = (TextView) rootView.findViewById(R.id.txt_lblFinishTime);
            editTxtOpr = (EditText) rootView.findViewById(R.id.edittext_opr);
            editTxtWO = (EditText) rootView.findViewById(R.id.edittext_woNum);
            // btnSave, btnReset and btnCancel are inherited fields, bound here so that onClick can
            // compare the tapped view against them.
            btnSave = rootView.findViewById(R.id.saveBtn);
            btnReset = rootView.findViewById(R.id.resetBtn);
            btnCancel = rootView.findViewById(R.id.cancelBtn);
            txtPersonResponsible = (TextView) rootView.findViewById(R.id.txtPersonResponsible);
            spinnerPremiumId = (Spinner) rootView.findViewById(R.id.spinner_premiumId);

            checkFinalConfirmation = (CheckBox) rootView.findViewById(R.id.checkFinalConfirmation);

            txtDate.setOnClickListener(this);
            txtHours.setOnClickListener(this);
            txtAbsAttType.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            txtPersonResponsible.setOnClickListener(this);

            // Without operation-level assignment, the operation row is hidden. The operation
            // branches in setupLayout, validateData and the listeners are all skipped under the
            // same flag.
            if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                rootView.findViewById(R.id.oprFieldLayout).setVisibility(View.GONE);
            }

            // Duration mode shows only the hours field; otherwise only start and finish are shown.
            // saveTimeEntry, validateDateTime and validateData branch on the same flag.
            if(ConfigManager.ENABLE_CAPTURE_DURATION){
                txtHours.setVisibility(View.VISIBLE);
                txtLblHours.setVisibility(View.VISIBLE);
                txtStartTime.setVisibility(View.GONE);
                txtLblStartTime.setVisibility(View.GONE);
                txtFinishTime.setVisibility(View.GONE);
                txtLblFinishTime.setVisibility(View.GONE);
            }
            else {
                txtHours.setVisibility(View.GONE);
                txtLblHours.setVisibility(View.GONE);
                txtStartTime.setVisibility(View.VISIBLE);
                txtLblStartTime.setVisibility(View.VISIBLE);
                txtFinishTime.setVisibility(View.VISIBLE);
                txtLblFinishTime.setVisibility(View.VISIBLE);
            }

            // Runs here and again from the reset button, each time rebuilding pickers, adapters
            // and listeners from fresh lookups.
            setupLayout();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    /**
     * Resets the form and reloads every lookup. It first prefills from oldTimeEntry or sets up the
     * add path, then builds the date and hours pickers, the attendance, activity and work center
     * lists and the premiums, and finally the start and finish pickers. Most stages sit in their
     * own try, so one failed lookup does not stop the next.
     */
    private void setupLayout() {
        try {
            int startYear,startMonth,startDay,startHour,startMinute;
            int finishYear,finishMonth,finishDay,finishHour,finishMinute;

            // Re-enables reset, which onClick made unclickable before calling this method.
            btnReset.setClickable(true);
            // Fresh calendar at the current moment. The date picker, and in duration mode the
            // hours picker, take their initial values from it.
            date = Calendar.getInstance();
            editTxtWO.setText("");

            // Both calendars start at now. Their hour and minute are read below to seed the start
            // and finish pickers before any edit-mode parse changes them.
            startDateTime = Calendar.getInstance();
            finishDateTime = Calendar.getInstance();
            startYear = startDateTime.get(Calendar.YEAR);
            startMonth = startDateTime.get(Calendar.MONTH);
            startDay = startDateTime.get(Calendar.DAY_OF_MONTH);

            startHour = startDateTime.get(Calendar.HOUR_OF_DAY);
            startMinute = startDateTime.get(Calendar.MINUTE);


            finishYear = finishDateTime.get(Calendar.YEAR);
            finishMonth = finishDateTime.get(Calendar.MONTH);
            finishDay = finishDateTime.get(Calendar.DAY_OF_MONTH);

            finishHour = finishDateTime.get(Calendar.HOUR_OF_DAY);
            finishMinute = finishDateTime.get(Calendar.MINUTE);

            txtStartTime.setOnClickListener(this);
            txtFinishTime.setOnClickListener(this);

            if (oldTimeEntry != null) {
                oldTimeEntry.setMode(AppSettings.EntityMode.Update);
                newTimeEntry.setDate(oldTimeEntry.getDate());
                newTimeEntry.setAttAbsType(oldTimeEntry.getAttAbsType());
                newTimeEntry.setActivityType(oldTimeEntry.getActivityType());
                newTimeEntry.setRecOrder(oldTimeEntry.getRecOrder());
                // In the completion flow an edited entry is titled as an add, matching save, which
                // switches it to Create mode there.
                if (getDialog() != null)
                    getDialog().setTitle(!isForCompFlow ? "Edit Time Entry" : "Add Time Entry");
                if(ConfigManager.ENABLE_CAPTURE_DURATION){
                    newTimeEntry.setCatsHours(oldTimeEntry.getCatsHours());
                    // Splits decimal hours into hours and minutes: 7.5 gives hr 7 and min
                    // (7.5-7)*60 = 30. The int cast truncates, so 7.99 gives 59 rather than 59.4.
                    int hr = oldTimeEntry.getCatsHours().intValue();
                    int min = (int)((oldTimeEntry.getCatsHours().floatValue()-hr)*60);
                    // Moves date to the entry's day with the duration as its time, so the hours
                    // picker built below opens at hr:min.
                    date.set(oldTimeEntry.getDate().get(Calendar.YEAR),oldTimeEntry.getDate().get(Calendar.MONTH),oldTimeEntry.getDate().get(Calendar.DAY_OF_MONTH),hr,min);
                    txtHours.setText(hr+" hr "+min+" min");
                }
                else {
                    // Round-trips the stored times through tf, so the fields show the same format
                    // that new picks produce. startDateTime and finishDateTime then hold the
                    // parsed times on tf's base date rather than today.
                    txtStartTime.setText(tf.format(tf.parse(oldTimeEntry.getStartTime().toString())));
                    txtFinishTime.setText(tf.format(tf.parse(oldTimeEntry.getEndTime().toString())));
                    startDateTime.setTime(tf.parse(txtStartTime.getText().toString()));
                    finishDateTime.setTime(tf.parse(txtFinishTime.getText().toString()));
                }
                // When editing, the order cannot change: the spinner is hidden and the text field
                // is locked. The work center spinner is disabled as well.
                spinnerWorkOrder.setVisibility(View.GONE);
                spinnerWorkCenter.setEnabled(false);
                editTxtWO.setText(oldTimeEntry.getRecOrder());
                editTxtWO.setFocusable(false);
                editTxtWO.setClickable(false);
                if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    // A stored operation is shown locked and copied into the working entry.
                    // Otherwise the operation spinner is filled from the order, and
                    // getSpinnerOperations preselects its first entry.
                    if (oldTimeEntry.getOperAct() != null) {
                        editTxtOpr.setText(oldTimeEntry.getOperAct());
                        editTxtOpr.setFocusable(false);
                        editTxtOpr.setClickable(false);
                        newTimeEntry.setOperAct(oldTimeEntry.getOperAct());
                    } else {
                        operations = getSpinnerOperations(oldTimeEntry.getRecOrder());
                    }
                }
                txtDate.setText(df.format(date.getTime()));

                // Shows the name found for the signed-in user's personnel number, not the entry's
                // stored person. The text is empty when the lookup fails or returns nothing.
                ResponseObject res= PersonResponsible.getLabour(UserTable.getUserPersonnelNumber(),null);
                PersonResponsible m = null;
                if(res!=null && !res.isError()) {
                    m =(PersonResponsible) res.Content();
                }
                txtPersonResponsible.setText(m!=null?m.getEmplApplName():"");
                // 'X' marks final confirmation; saveTimeEntry writes 'X' or an empty string back
                // from the checkbox.
                checkFinalConfirmation.setChecked("X".equals(oldTimeEntry.getFinalConfirmtn()));
            } else {
                // Add mode starts with today as the date and Create as the entity mode.
                txtDate.setText(df.format(date.getTime()));
                newTimeEntry.setDate((GregorianCalendar) date);
                newTimeEntry.setMode(AppSettings.EntityMode.Create);
                if (getDialog() != null)
                    getDialog().setTitle("Add Time Entry");
                //In the completion flow with a known work order, the order and operation are fixed
                if(newTimeEntry.getRecOrder()!=null && !newTimeEntry.getRecOrder().isEmpty() && isForCompFlow){
                    spinnerWorkOrder.setEnabled(false);
                    editTxtWO.setText(newTimeEntry.getRecOrder());
                    editTxtWO.setFocusable(false);
                    editTxtWO.setClickable(false);

                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                        // The display uses getTruncatedOprNum, but the entry stores the full
                        // operation number.
                        if (currWO.getCurrentOperation()!=null) {
                            editTxtOpr.setText(currWO.getCurrentOperation().getTruncatedOprNum(currWO.getCurrentOperation().getOperationNum()));
                            editTxtOpr.setFocusable(false);
                            editTxtOpr.setClickable(false);
                            newTimeEntry.setOperAct(currWO.getCurrentOperation().getOperationNum());
                        } else {
                            // Without a current operation, the spinner is filled using the work
                            // order's reference id rather than its order number.
                            operations = getSpinnerOperations(currWO.getRefId());
                        }
                    }
                } else {
                    try {
                            // Loads all work orders for the picker. A '-none-' item with an empty
                            // id is put first so that the user can type an order number instead.
                            result = WorkOrder.getWorkOrders(AppSettings.FetchLevel.ListSpinner, null,null);
                            if (!result.isError()) {
                                workOrders = (ArrayList<WorkOrder>) result.Content();
                                if (workOrders != null && workOrders.size() > 0) {
                                    SpinnerItem s = new SpinnerItem();
                                    s.setId("");
                                    s.setDescription("-none-");
                                    workOrdersSpinnerItems = new ArrayList<>();
                                    workOrdersSpinnerItems.add(s);
                                    workOrdersSpinnerItems.addAll(getSpinnerWorkOrders(workOrders));
                                    adapterWorkOrder = new SpinnerDDItemAdapter(workOrdersSpinnerItems, context, true);
                                    spinnerWorkOrder.setAdapter(adapterWorkOrder);
                                    spinnerWorkOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            try {
                                                SpinnerItem item = workOrdersSpinnerItems.get(position);
                                                //0th item is empty item, has to allow user to enter value
                                                if (!item.getId().equalsIgnoreCase("")) {
                                                    newTimeEntry.setRecOrder(item.getId());
                                                    editTxtWO.setFocusable(false);
                                                    editTxtWO.setClickable(false);
                                                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                                                        // Subtracts one because the '-none-' entry sits at
                                                        // position 0. For example, choosing spinner position
                                                        // 3 loads operations for workOrders.get(2).
                                                        operations = getSpinnerOperations(workOrders.get(position-1).getRefId());
                                                    }
                                                } else {
                                                    // Choosing '-none-' reopens the text field and
                                                    // switches operation input from the spinner back to
                                                    // free text, storing whatever the operation field
                                                    // holds right now.
                                                    if (!editTxtWO.isFocusable())
                                                        editTxtWO.setFocusable(true);
                                                    if (!editTxtWO.isFocusableInTouchMode())
                                                        editTxtWO.setFocusableInTouchMode(true);
                                                    if (!editTxtWO.isClickable())
                                                        editTxtWO.setClickable(true);

                                                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                                        spinnerOperations.setVisibility(View.GONE);
                                                        editTxtOpr.setVisibility(View.VISIBLE);
                                                        newTimeEntry.setOperAct(editTxtOpr.getText().toString());
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }

                                if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                    operations = new ArrayList<>();
                                    if (operations != null && operations.size() > 0) {
                                        adapterOperations = new SpinnerDDItemAdapter(operations, context, true);
                                        spinnerOperations.setAdapter(adapterOperations);
                                    }
                                }
                            }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                    // Typing an order disables the spinner and makes the text the order number.
                    // Clearing the text re-enables the spinner but leaves the last typed number in
                    // newTimeEntry.
                    editTxtWO.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                if (s.toString().isEmpty()) {
                                    spinnerWorkOrder.setEnabled(true);
                                } else {
                                    spinnerWorkOrder.setEnabled(false);
                                    newTimeEntry.setRecOrder(s.toString());
                                }
                            } catch (Exception e) {
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                            }
                        }
                    });

                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                        // Only non-empty text replaces the operation, so clearing the field keeps
                        // the previous value.
                        editTxtOpr.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                try {
                                    if (!s.toString().isEmpty()) {
                                        newTimeEntry.setOperAct(s.toString());
                                    }
                                }
                                catch(Exception e){
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }
                        });
                    }

                }
            }

            if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                // Spinner positions index operations directly, since that list has no placeholder
                // item. An empty list makes the listener do nothing.
                spinnerOperations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (operations != null && operations.size() > 0) {
                            newTimeEntry.setOperAct(operations.get(position).getId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // A picked day is set at midnight on the shared date calendar and passed to
            // newTimeEntry. The picker opens on whatever day date holds when setupLayout builds
            // it.
            datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    date.set(year, month, day, 0, 0);
                    date.set(Calendar.SECOND, 0);
                    date.set(Calendar.MILLISECOND, 0);
                    txtDate.setText(df.format(date.getTime()));
                    newTimeEntry.setDate((GregorianCalendar) date);
                }
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));


           // 24-hour picker used as a duration: 2 hr 15 min is picked as 02:15, so the longest
           // duration is 23 hr 59 min. It opens at date's hour and minute, which is the edited
           // duration in edit mode or the current clock time when adding.
           timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
               @Override
               public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                   hours = Calendar.getInstance();
                   hours.set(Calendar.HOUR_OF_DAY, hourOfDay);
                   hours.set(Calendar.MINUTE, minute);
                   txtHours.setText(hourOfDay+" hr "+minute+" min");
                   newTimeEntry.setCatsHours(Common.getDurationInHours(hourOfDay,minute));
               }
           },date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);

            // The lookup filter defaults to the configured costing attendance type, or the edited
            // entry's own type. The first match is shown as 'id - description' and its id is
            // written to newTimeEntry.
            String attType = ConfigManager.ATT_TYPE_HOURS_OF_COSTING;
            if(oldTimeEntry!=null
                    && oldTimeEntry.getAttAbsType()!=null
                    && !oldTimeEntry.getAttAbsType().isEmpty()) {
                attType = oldTimeEntry.getAttAbsType();
            }
            result= AttendanceType.getAttendanceTypes(attType);
            if (result!=null && !result.isError()) {
                ArrayList<SpinnerItem> types = (ArrayList<SpinnerItem>) result.Content();
                if (types.size() > 0) {
                    SpinnerItem s = types.get(0);
                    txtAbsAttType.setText(s.getId() + " - " + s.getDescription());
                    newTimeEntry.setAttAbsType(s.getId());
                }
            }
            try {
                // Activity types fill the spinner with no placeholder item, so positions index
                // actTypes directly. An edited entry's stored type is preselected.
                result = ActivityType.getActivityTypes();
                if (!result.isError()) {
                    actTypes = (ArrayList<SpinnerItem>) result.Content();
                    if (actTypes != null && actTypes.size() > 0) {
                        adapterActType = new SpinnerDDItemAdapter(actTypes, context, true);
                        spinnerActType.setAdapter(adapterActType);
                        spinnerActType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                newTimeEntry.setActivityType(actTypes.get(position).getId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        if (oldTimeEntry != null && oldTimeEntry.getActivityType() != null && !oldTimeEntry.getActivityType().isEmpty()) {
                            spinnerActType.setSelection(SpinnerItem.getItemPosition(actTypes, oldTimeEntry.getActivityType()));
                        }
                    }
                }
            }catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }

            try {
                    result = WorkCenter.getWorkCenters();
                    if (!result.isError()) {
                        workCenters = (ArrayList<SpinnerItem>) result.Content();
                    if (workCenters != null && workCenters.size() > 0) {
                        adapterWorkCenter = new SpinnerDDItemAdapter(workCenters, context, true);
                        spinnerWorkCenter.setAdapter(adapterWorkCenter);
                        spinnerWorkCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Each pick sets both the work center and its plant, taken from
                                // the same SpinnerItem.
                                newTimeEntry.setWorkCenter(workCenters.get(position).getId());
                                newTimeEntry.setPlant(workCenters.get(position).getPlantId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // When editing, the stored work center is preselected and its plant is
                        // copied straight onto oldTimeEntry, since the spinner is disabled. When
                        // adding, the user's own work center is preselected if one is set.
                        if (oldTimeEntry != null && oldTimeEntry.getWorkCenter() != null && !oldTimeEntry.getWorkCenter().isEmpty()) {
                            int selectedIndex = SpinnerItem.getItemPosition(workCenters, oldTimeEntry.getWorkCenter());
                            spinnerWorkCenter.setSelection(selectedIndex);
                            oldTimeEntry.setPlant(workCenters.get(selectedIndex).getPlantId());
                        } else {
                            if (UserTable.getUserWorkCenter() != null && !UserTable.getUserWorkCenter().isEmpty()) {
                                spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, UserTable.getUserWorkCenter()));
                            }
                        }
                    }
                }

            // Runs inside the work center try, so premium setup is skipped if the work center
            // lookup throws.
            getPremiumIdSpinnerItems();
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }


            try {
                // The start picker opens at the clock time read at the top of setupLayout. A pick
                // sets hour and minute with seconds cleared, and the text updates only if
                // validateDateTime accepts. A rejected pick leaves the calendar at the new time
                // and the text at the old one.
                startTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if(startDateTime==null){
                            startDateTime = Calendar.getInstance();
                        }
                        startDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        startDateTime.set(Calendar.MINUTE, minute);
                        startDateTime.set(Calendar.SECOND, 0);
                        startDateTime.set(Calendar.MILLISECOND, 0);
                        if(validateDateTime())
                            txtStartTime.setText(tf.format(startDateTime.getTime()));
                    }
                }, startHour, startMinute, true);

                // The finish picker follows the same rule; onClick opens it only once a start time
                // is shown.
                finishTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        if(finishDateTime==null){
                            finishDateTime = Calendar.getInstance();
                        }
                        finishDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        finishDateTime.set(Calendar.MINUTE, minute);
                        finishDateTime.set(Calendar.SECOND, 0);
                        finishDateTime.set(Calendar.MILLISECOND, 0);
                        if(validateDateTime())
                            txtFinishTime.setText(tf.format(finishDateTime.getTime()));
                    }
                }, finishHour, finishMinute, true);
            }
            catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Returns true in duration mode or while no finish time is shown, so a start picked before any
     * finish passes. Otherwise it returns false after the alert, and also returns false if
     * anything throws.
     */
    private boolean validateDateTime() {
        try {
            if (!txtFinishTime.getText().toString().isEmpty() && !ConfigManager.ENABLE_CAPTURE_DURATION) {
                // Both calendars share one date from setupLayout (today, or the parsed shown times
                // when editing) and only their hour and minute are changed, so after() compares
                // times of day. Equal times (by formatted text)
                // or a finish before the start are rejected, including overnight ranges such as
                // 22:00 to 06:00.
                if (tf.format(startDateTime.getTime()).equals(tf.format(finishDateTime.getTime())) || startDateTime.getTime().after(finishDateTime.getTime())) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_strfinitime_alert));
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return false;

    }


    /**
     * Each tapped view is made unclickable first so repeated taps do nothing. Most branches
     * re-enable it when they finish; save is re-enabled by the last line of saveTimeEntry and
     * reset by setupLayout.
     */
    @Override
    public void onClick(final View v) {
        try {
            v.setClickable(false);
            if (v == txtDate) {
                Calendar cal = Calendar.getInstance();
                // The latest selectable day is today, and the earliest is
                // TIMESHEET_FETCH_INTERVAL-1 days back. For example, an interval of 7 allows today
                // and the 6 days before it.
                cal.set(Calendar.HOUR_OF_DAY,23);
                datePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
                cal.add(Calendar.DAY_OF_MONTH, -(ConfigManager.TIMESHEET_FETCH_INTERVAL-1));
                datePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
                datePicker.show();
                v.setClickable(true);
            } else if (v == txtHours) {
                timePicker.show();
                v.setClickable(true);
            } else if (v == txtStartTime) {
                startTimePicker.show();
                v.setClickable(true);
            } else if (v == txtFinishTime) {
                // Finish can only be picked after a start time is shown; otherwise an alert
                // appears.
                if (txtStartTime.getText().toString().isEmpty()) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.lbl_strtime_alert));
                } else {
                    finishTimePicker.show();
                }
                v.setClickable(true);
            } else if (v == btnReset) {
                setupLayout();
            } else if (v == btnSave) {
                saveTimeEntry();
            } else if (v == btnBack) {
                onBackClick();
            } else if (v == btnCancel) {
                // In the completion flow, cancel goes to the inherited onCompletionCancelClk.
                // Otherwise the dialog closes, if there is one.
                if (isForCompFlow) {
                    onCompletionCancelClk();
                    btnCancel.setClickable(true);
                } else {
                    if(getDialog()!=null)
                    getDialog().dismiss();
                }
            } else if (v == txtPersonResponsible) {

                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Please wait. Loading the resources...");
                progressDialog.show();

                // The lookup runs 800 ms later on this thread's looper, after the progress dialog
                // is shown. The progress dialog is dismissed at the end of the runnable whether or
                // not anyone was found.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                personsResponsible = PersonResponsible.getLabourCodes(false,false);
                                // An empty list shows an alert instead of the popup.
                                if (personsResponsible.size() > 0) {
                                    subPersonsResponsible = new ArrayList<>();
                                    subPersonsResponsible.addAll(personsResponsible);

                                    ResourceItemListAdapter resourceAdapter = new ResourceItemListAdapter(context, subPersonsResponsible);
                                    ArrayAdapter<String> searchCategories = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);

                                    searchCategories.addAll(Collections.getResourceSearchOptions());

                                    CheckAvailability resourcesPopup = new CheckAvailability(context, resourceAdapter, searchCategories) {
                                        @Override
                                        public void onClickDone(int itemPosition) {
                                            dismiss();
                                            // itemPosition indexes subPersonsResponsible, which
                                            // the search callback replaces with the filtered list,
                                            // so it matches whichever list is on screen. An empty
                                            // id stores null. When adding, save reads
                                            // responsiblePerson again to set the personnel number.
                                            responsiblePerson = subPersonsResponsible.get(itemPosition);
                                            txtPersonResponsible.setText(subPersonsResponsible.get(itemPosition).getDescription());
                                            if(oldTimeEntry!=null)
                                                oldTimeEntry.setPersonnelNo(!responsiblePerson.getId().isEmpty() ? responsiblePerson.getId() : null);
                                            else
                                                newTimeEntry.setPersonnelNo(!responsiblePerson.getId().isEmpty() ? responsiblePerson.getId() : null);
                                        }

                                        @Override
                                        public void updateList() {
                                        }

                                        @Override
                                        public BaseAdapter onSearchTextChanged(String string, String searchCategory) {
                                            // Each search filters the full personsResponsible
                                            // list, not the previous result.
                                            subPersonsResponsible = PersonResponsible.searchResources(searchCategory,string,personsResponsible);
                                            return new ResourceItemListAdapter(context, subPersonsResponsible);

                                        }
                                    };

                                    resourcesPopup.setIdHeaderText("Id");
                                    resourcesPopup.setDescHeaderTxt("Name");
                                    resourcesPopup.setLastSyncVisible(true);
                                    resourcesPopup.setSearchVisible(true);
                                    resourcesPopup.show();
                                    resourcesPopup.setTitle("Select Resource");
                                    resourcesPopup.setWindowSize();
                                } else {
                                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                                            "Persons are not available for the selected workcenter!");
                                }

                                progressDialog.dismiss();
                            }
                        }, 800);
                v.setClickable(true);
            } else if (v == txtAbsAttType) {
                try {
                    // A null filter loads every attendance type for the popup.
                    result = AttendanceType.getAttendanceTypes(null);
                    if (!result.isError()) {
                        attendanceTypes = (ArrayList<SpinnerItem>) result.Content();
                        // subAttendanceTypes starts as a copy in the same order as the list the
                        // popup first shows, so a pick made before any search indexes the same
                        // item.
                        subAttendanceTypes = new ArrayList<>();
                        subAttendanceTypes.addAll(attendanceTypes);
                        AttendanceListAdapter list = new AttendanceListAdapter(context, attendanceTypes);
                        ArrayAdapter<String> searchCategories = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);
                        searchCategories.addAll(Collections.getCTSearchOptions());
                        CheckAvailability attTypePopup = new CheckAvailability(context, list, searchCategories) {
                            @Override
                            public void onClickDone(int itemPosition) {
                                dismiss();
                                // Shows 'id - description' as setupLayout does, and stores only
                                // the id.
                                txtAbsAttType.setText(subAttendanceTypes.get(itemPosition).getId() + " - " + subAttendanceTypes.get(itemPosition).getDescription());
                                newTimeEntry.setAttAbsType(subAttendanceTypes.get(itemPosition).getId());
                            }

                            @Override
                            public void updateList() {

                            }

                            @Override
                            public BaseAdapter onSearchTextChanged(String query, String filterCategory) {
                                subAttendanceTypes = AttendanceType.searchAttendanceTypes(filterCategory,query,attendanceTypes);
                                return new AttendanceListAdapter(context, subAttendanceTypes);
                            }
                        };
                        attTypePopup.setIdHeaderText(getString(R.string.DefaultId));
                        attTypePopup.setDescHeaderTxt(getString(R.string.DefaultDesc));
                        attTypePopup.setLastSyncVisible(true);
                        attTypePopup.setSearchVisible(true);
                        attTypePopup.show();
                        attTypePopup.setTitle("Absent/Attendance Types");
                        attTypePopup.setWindowSize();
                        v.setClickable(true);
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
                v.setClickable(true);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    //Validate user input data
    private boolean validateData() {
        // Checks run in order and stop at the first failure with an alert: date set and, in
        // duration mode, non-zero hours; date not after now; attendance type; order number; and
        // operation when enabled. An exception is logged and the method still returns true.
        try {
            if (newTimeEntry.getDate() == null ||
                    (ConfigManager.ENABLE_CAPTURE_DURATION && (newTimeEntry.getCatsHours() == null || newTimeEntry.getCatsHours().doubleValue() == 0))) {
                DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.alertDateAndHoursRequired));
                return false;
            }
            // Picked dates sit at midnight, so today passes; for example, today at 00:00 is
            // earlier than the current time.
            if (newTimeEntry.getDate().getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.alertFutureDateRestricted));
                return false;
            }
            if (newTimeEntry.getAttAbsType() == null || newTimeEntry.getAttAbsType().isEmpty()) {
                DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.alertAbsentAttendanceRequired));
                return false;
            }
            if (newTimeEntry.getRecOrder() == null || newTimeEntry.getRecOrder().isEmpty()) {
                DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.alertWorkOrderRequired));
                return false;
            }
            if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if(newTimeEntry.getOperAct() == null || newTimeEntry.getOperAct().isEmpty()) {
                        DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.alertOperationRequired));
                        return false;
                }

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return true;

    }

    //Validate data and store the timeEntry to backend
    private void saveTimeEntry() {
        // There are three outcomes. In time mode, a missing start or finish gives one alert; an
        // overlap with another entry that day gives a second; otherwise the entry is built and
        // saved. Duration mode skips the overlap check.
        try {
            if(!ConfigManager.ENABLE_CAPTURE_DURATION && (txtStartTime.getText().toString().isEmpty()
                    || txtFinishTime.getText().toString().isEmpty())){
                String alertMessage = context.getString(R.string.msgSaveFaileddatetime);
                DialogsUtility.showAlertPopup(context,context.getString(R.string.errorTitle),alertMessage);
            }
            else if (ConfigManager.ENABLE_CAPTURE_DURATION || !(isDateTimeAlreadyExist(newTimeEntry.getDate(), new Time(tf.parse(txtStartTime.getText().toString()).getTime()), new Time(tf.parse(txtFinishTime.getText().toString()).getTime())))) {
                try {
                    ResponseObject res=new ResponseObject(ConfigManager.Status.Error);
                    // The entry's date keeps only the day; times of day go into the separate start
                    // and end fields.
                    newTimeEntry.getDate().set(Calendar.HOUR_OF_DAY, 0);
                    newTimeEntry.getDate().set(Calendar.MINUTE, 0);
                    newTimeEntry.getDate().set(Calendar.SECOND, 0);
                    newTimeEntry.getDate().set(Calendar.MILLISECOND, 0);
                    if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                        // Start and end are parsed from the displayed text rather than from the
                        // calendars, so they carry tf's base date and only the time of day.
                        newTimeEntry.setStartTime(new Time(tf.parse(txtStartTime.getText().toString()).getTime()));
                        newTimeEntry.setEndTime(new Time(tf.parse(txtFinishTime.getText().toString()).getTime()));
                        Date startTime = tf.parse(txtStartTime.getText().toString());
                        Date finishTime = tf.parse(txtFinishTime.getText().toString());
                        // Hours are derived from the two parsed times, so time mode overwrites any
                        // duration held in newTimeEntry.
                        newTimeEntry.setCatsHours(new BigDecimal(Common.getTimeDuration(startTime.getTime(), finishTime.getTime())));
                    }
                    // Editing copies the edited values onto oldTimeEntry, which is the object
                    // posted or returned. Order, operation and work center are not copied, since
                    // the form locks them when editing.
                    if (oldTimeEntry != null) {
                        oldTimeEntry.setActivityType(newTimeEntry.getActivityType());
                        oldTimeEntry.setAttAbsType(newTimeEntry.getAttAbsType());
                        oldTimeEntry.setDate(newTimeEntry.getDate());
                        if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                            oldTimeEntry.setStartTime(new Time(tf.parse(txtStartTime.getText().toString()).getTime()));
                            oldTimeEntry.setEndTime(new Time(tf.parse(txtFinishTime.getText().toString()).getTime()));
                        }
                        oldTimeEntry.setCatsHours(newTimeEntry.getCatsHours());

                        // The personnel number passes through Integer.parseInt and back, which
                        // drops leading zeros ("00001234" becomes "1234"). A missing value skips
                        // the lookup; a non-numeric value throws, and the inner catch shows the
                        // save-failed alert.
                        ResponseObject labour= (oldTimeEntry.getPersonnelNo()!=null && !oldTimeEntry.getPersonnelNo().isEmpty()) ? PersonResponsible.getLabour(String.valueOf(Integer.parseInt(oldTimeEntry.getPersonnelNo())),null) : null;
                        PersonResponsible m = null;
                        if(labour!=null && !labour.isError()) {
                            m =(PersonResponsible) labour.Content();
                        }
                        // The personnel number becomes whatever the lookup returns, or null if
                        // there was no number or the lookup failed.
                        oldTimeEntry.setPersonnelNo(m!=null?m.getPersonnelNo():null);
                        oldTimeEntry.setFinalConfirmtn(checkFinalConfirmation.isChecked() ? "X" : "");

                        // Outside the completion flow, an edit is posted without validateData.
                        // Inside it, a valid entry is switched to Create and returned unposted.
                        if (!isForCompFlow) {
                            res=oldTimeEntry.postUserTime(true);
                        } else {
                            if(validateData()) {
                                oldTimeEntry.setMode(AppSettings.EntityMode.Create);
                                res=new ResponseObject(ConfigManager.Status.Success,"",oldTimeEntry);
                            }
                        }
                    } else if(validateData()) {
                        // Only a new entry gets a creation timestamp, a counter and the user's
                        // controlling area.
                        newTimeEntry.setCreatedOn((GregorianCalendar) Calendar.getInstance());
                        newTimeEntry.setCreatedonTime(new Time(newTimeEntry.getCreatedOn().getTimeInMillis()));
                        //Set Counter from a request timestamp
                        newTimeEntry.setCounter(Common.getReqTimeStamp(12));

                        // The personnel number comes from the popup choice, and an empty id gives
                        // null, overriding what the popup callback stored.
                        newTimeEntry.setPersonnelNo((responsiblePerson!=null && !responsiblePerson.getId().isEmpty()) ? responsiblePerson.getId() : null);
                        newTimeEntry.setFinalConfirmtn(checkFinalConfirmation.isChecked() ? "X" : "");
                        newTimeEntry.setCOArea(UserTable.getUserCntrlArea());
                        if (!isForCompFlow) {
                            res=newTimeEntry.postUserTime(true);
                        } else {
                            res=new ResponseObject(ConfigManager.Status.Success,"",newTimeEntry);
                        }
                    }
                    // res starts as Error, so a failed validateData ends here with nothing
                    // delivered. The dialog is dismissed only when a listener is set and the
                    // fragment is showing as a dialog.
                    if (!res.isError()) {
                        if (saveClickListener != null) {
                            saveClickListener.onSaveClick(res);
                            if (getShowsDialog())
                                dismiss();
                        }
                    }
                } catch (Exception e) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            } else {
                // Reached when isDateTimeAlreadyExist found an overlapping entry on the same day.
                String alertMessage = context.getString(R.string.msgSaveFailedfordatetime);
                DialogsUtility.showAlertPopup(context,context.getString(R.string.errorTitle),alertMessage);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Re-enables save on every path, including alerts and failures.
        btnSave.setClickable(true);
    }

    private boolean isDateTimeAlreadyExist(GregorianCalendar date, Time startTime, Time finishTime) {
        // Loads the day's entries and returns true at the first one that overlaps, skipping the
        // entry being edited by matching counters. A failed lookup leaves the list empty, so
        // nothing counts as an overlap.
        boolean isTimeEntryAlreadyExist = false;
        try {
            ArrayList<UserTimeSheet> userTimeSheetList = new ArrayList<>();
            result= UserTimeSheet.getUserTimeSheets(date, AppSettings.FetchLevel.List);
            if(!result.isError())
                userTimeSheetList=(ArrayList<UserTimeSheet>) result.Content();

            if (userTimeSheetList.size() > 0) {
                // With an existing 09:00-11:00: 10:00-12:00 overlaps because its start is inside,
                // 08:00-12:00 overlaps because it covers the range, and 09:00-11:00 matches
                // exactly. 11:00-12:00 passes, because its start is not strictly between 09:00 and
                // 11:00 and it does not cover the range.
                for (UserTimeSheet timeSheet : userTimeSheetList) {
                    //The entry being edited is skipped
                    if (!(oldTimeEntry != null && oldTimeEntry.getCounter().equalsIgnoreCase(timeSheet.getCounter()))
                            && ((tf.format((startTime.getTime())).equals(tf.format(timeSheet.getStartTime().getTime())) && tf.format((finishTime.getTime())).equals(tf.format(timeSheet.getEndTime().getTime())))
                            || ((startTime.after(timeSheet.getStartTime()) && startTime.before(timeSheet.getEndTime())))
                            || ((finishTime.after(timeSheet.getStartTime()) && finishTime.before(timeSheet.getEndTime())))
                            || ((startTime.before(timeSheet.getStartTime()) || tf.format((startTime.getTime())).equals(tf.format(timeSheet.getStartTime().getTime()))) && (finishTime.after(timeSheet.getEndTime()) || tf.format((finishTime.getTime())).equals(tf.format(timeSheet.getEndTime().getTime())))))) {
                        isTimeEntryAlreadyExist = true;
                        break;
                    }
                }
            }

        } catch (NumberFormatException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return isTimeEntryAlreadyExist;

    }

    /**
     * Builds one item per work order in list order, with the order number as id and the order type
     * as description. A failure part way through returns the items built so far.
     */
    private ArrayList<SpinnerItem> getSpinnerWorkOrders(ArrayList<WorkOrder> workOrders) {
        ArrayList<SpinnerItem> spnrItms = new ArrayList<>();
        try {

            for (WorkOrder e : workOrders) {
                SpinnerItem s = new SpinnerItem();
                s.setId(e.getWorkOrderNum());
                s.setDescription(e.getOrderType());
                spnrItms.add(s);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return spnrItms;
    }
    /**
     * Loads an order's operations into the operation spinner, hides the free-text field and shows
     * the spinner. It returns the items so that the caller can store them in operations for the
     * selection listener. On a lookup error, the views are left unchanged and an empty list is
     * returned.
     */
    private ArrayList<SpinnerItem> getSpinnerOperations(String woNum) {
        ArrayList<SpinnerItem> spinnerItems = new ArrayList<>();
        try {
            ResponseObject res=Operation.getOperations(AppSettings.FetchLevel.ListSpinner,woNum,null);
            if(!res.isError()) {
                ArrayList<Operation> operations = (ArrayList<Operation>) res.Content();
                for (Operation o : operations) {
                    SpinnerItem si = new SpinnerItem();
                    si.setId(o.getOperationNum());
                    // The description is the operation's own text, while the id is the full
                    // operation number that the entry stores.
                    si.setDescription(o.getPlannofOpera());
                    spinnerItems.add(si);
                }
                adapterOperations = new SpinnerDDItemAdapter(spinnerItems, context, true);
                spinnerOperations.setAdapter(adapterOperations);
                editTxtOpr.setVisibility(View.GONE);
                spinnerOperations.setVisibility(View.VISIBLE);
                // The first operation becomes the default, so validateData passes without the user
                // touching the spinner.
                if (spinnerItems.size() > 0)
                    newTimeEntry.setOperAct(spinnerItems.get(0).getId());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return spinnerItems;
    }

    /**
     * Fills the premium spinner, with a placeholder at position 0, and writes each pick to
     * oldTimeEntry when editing or to newTimeEntry when adding.
     */
    private void getPremiumIdSpinnerItems() {
        try{
            premiumIdItems = new ArrayList<>();
            premiumIdItems = LTPremiumID.getPermiumIdItems();
            SpinnerItem si = new SpinnerItem("","Select-");
            // The placeholder with an empty id shifts every premium up one position; the listener
            // treats position 0 as no premium.
            premiumIdItems.add(0,si);
            adapterPremiumId = new SpinnerDDItemAdapter(premiumIdItems,context,true,false);
            spinnerPremiumId.setAdapter(adapterPremiumId);
            spinnerPremiumId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears both the premium id and number. Any other position stores
                    // the item's id and object id.
                    if(position == 0){
                        if (oldTimeEntry != null) {
                            oldTimeEntry.setPremiumID("");
                            oldTimeEntry.setPremiumNo("");
                        }
                        else{
                            newTimeEntry.setPremiumID("");
                            newTimeEntry.setPremiumNo("");
                        }
                    }
                    else {
                        selectedPremium = premiumIdItems.get(position);
                        if (oldTimeEntry != null) {
                            oldTimeEntry.setPremiumID(selectedPremium.getId());
                            oldTimeEntry.setPremiumNo(selectedPremium.getObjectID());
                        }
                        else{
                        newTimeEntry.setPremiumID(selectedPremium.getId());
                        newTimeEntry.setPremiumNo(selectedPremium.getObjectID());
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // An edited entry opens on its own premium, which a save then keeps.
            if (oldTimeEntry != null)
                spinnerPremiumId.setSelection(SpinnerItem.getItemPosition(premiumIdItems, oldTimeEntry.getPremiumID()));
        }catch (Exception e){
            DliteLogger.WriteLog(AddEditTimeSheetEntry.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Without a listener, a successful save delivers nothing and the dialog stays open.
     */
    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.saveClickListener = listener;
    }

    /**
     * Receives the save result: the posted response, or in the completion flow a Success response
     * whose content is the entry.
     */
    public interface OnSaveClickListener {
        void onSaveClick(ResponseObject result);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside the completion flow, the back key goes to the inherited onCancelClick instead of
        // the dialog's default dismissal.
        return new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                //Back is blocked in the completion flow
                if (isForCompFlow) {
                    Toast.makeText(getContext(),getString(R.string.noBackOptionOnAddTimeEntryMsg),Toast.LENGTH_LONG).show();
                } else {
                    onCancelClick();
                }
            }
        };
    }

}
