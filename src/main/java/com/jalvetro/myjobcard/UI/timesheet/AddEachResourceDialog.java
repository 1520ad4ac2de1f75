/*
 * Collects one timesheet entry for the current work order: a chosen technician plus either a start
 * and finish date-time or a plain duration, depending on ConfigManager.ENABLE_CAPTURE_DURATION. In
 * date-time mode, onCreate seeds two calendars from the technician's work window (wst, wft), and
 * the date and time pickers edit those calendars in place. Each edit runs validateDateTime, which
 * also redraws the labels from the calendars. In duration mode, a time picker is used to enter
 * hours and minutes. Save builds a WOConfirmation and hands it to the callback from
 * setDialogResult, which must be registered before Save is pressed.
 */
package com.jalvetro.myjobcard.UI.timesheet;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.adpater.ResourceItemListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOConfirmation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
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
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class AddEachResourceDialog extends BaseDialog implements OnClickListener {
    /**
     * Shared static formatters for the date and time labels; the date text "01-01-1970" is also
     * matched in onCreate to detect a missing start.
     */
    @SuppressLint("SimpleDateFormat")
    private static DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
    @SuppressLint("SimpleDateFormat")
    private static DateFormat tf = new SimpleDateFormat("HH:mm");
    /**
     * Cleared in onCreate when the start label shows the epoch date; while false,
     * validateFutureTimeEntry skips both work-window checks.
     */
    private boolean isStartDateAvailable = true;
    /**
     * Epoch milliseconds from the three-argument constructor; seed the start and finish calendars
     * and bound them in validateFutureTimeEntry.
     */
    long wst, wft; //Technician's Work start & finish date& time

    private TextView tv_basicStartDate, tv_basicFinishDate, tv_basicStartTime, tv_basicFinishTime, tv_resource;
    private TextView tv_duration, tv_lblDuration, tv_lblStart;
    private View endDateLayout, startDateLayout, endLblLayout;
    private Button btn_save, btn_cancel;
    private ResponseObject result;

    private ArrayList<SpinnerItem> items;
    /**
     * Replaced on Save in date-time mode, and in duration mode only when duration is non-null;
     * otherwise this default instance is what the callback receives.
     */
    WOConfirmation woConfirmation = new WOConfirmation();
    private SpinnerItem selectedResource;
    /**
     * Duration in hours, from setDuration or from the duration picker, and sent as the actual
     * duration on Save.
     */
    BigDecimal duration;
    private ArrayList<SpinnerItem> subItems;

    private DatePickerDialog startDatePicker, finishDatePicker;
    private TimePickerDialog startTimePicker, finishTimePicker;
    /**
     * Start and finish are edited in place by the pickers and read by validation and Save, so
     * every path sees the same values.
     */
    private Calendar startDateTime;
    private Calendar finishDateTime;
    private Calendar currentDateTime;
    /**
     * Save calls this without a prior check, so setDialogResult has to run before the user can
     * press Save.
     */
    OnMyDialogResult mDialogResult;
    /**
     * Picker start values; months stay 0-based as Calendar gives them, which DatePickerDialog also
     * expects. In duration mode sthour and stminute hold the duration's hours and minutes instead.
     */
    int styear, stmonth, stday, sthour, stminute;
    int fnyear, fnmonth, fnday, fnhour, fnminute;
    int cryear, crmonth, crday, crhour, crminute;
    private Context context;

    public interface OnMyDialogResult {
        void finishResult(WOConfirmation result);
    }

    public AddEachResourceDialog(Context context) {
        super(context);
    }

    /**
     * The context stored here is the one later used by the pickers, the progress dialog and every
     * alert.
     */
    public AddEachResourceDialog(Context context, long wst, long wft) {
        super(context);
        this.context = context;
        this.wst = wst;
        this.wft = wft;
    }

    /**
     * Read in onCreate to prefill the duration label, so it must be set before the dialog is first
     * shown to appear there.
     */
    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_resource_timesheet);
        setTitle("Add Resource Timings");

        try {

            tv_basicStartDate = (TextView) findViewById(R.id.txt_basicStartDate);
            tv_basicFinishDate = (TextView) findViewById(R.id.txt_basicFinishDate);
            tv_basicStartTime = (TextView) findViewById(R.id.txt_basicStartTime);
            tv_basicFinishTime = (TextView) findViewById(R.id.txt_basicFinishTime);
            tv_resource = (TextView) findViewById(R.id.txt_resource);

            tv_duration = (TextView) findViewById(R.id.txt_duration);
            tv_lblDuration = (TextView) findViewById(R.id.lblDuration);
            tv_lblStart = (TextView) findViewById(R.id.lblBasicStart);
            endLblLayout = findViewById(R.id.endLblLayout);
            endDateLayout = findViewById(R.id.endDateLayout);
            startDateLayout = findViewById(R.id.startDateLayout);

            btn_save = (Button) findViewById(R.id.saveBtn);
            btn_cancel = (Button) findViewById(R.id.cancelBtn);
            View btn_reset = findViewById(R.id.resetBtn);
            // The shared layout may have a reset button; this dialog never offers one.
            if (btn_reset != null) {
                btn_reset.setVisibility(View.GONE);
            }

            tv_resource.setOnClickListener(this);
            // Date-time mode shows both date rows and wires four pickers; duration mode hides them
            // and shows only the duration row.
            if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                startDateLayout.setVisibility(View.VISIBLE);
                endDateLayout.setVisibility(View.VISIBLE);
                endLblLayout.setVisibility(View.VISIBLE);
                tv_lblStart.setVisibility(View.VISIBLE);
                tv_lblDuration.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);

                tv_basicStartDate.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();
                        // The upper bound is reset to the current moment on every open, so it
                        // moves as the dialog stays up.
                        startDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
                        startDatePicker.show();
                    }
                });

                tv_basicFinishDate.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();
                        // Same moving upper bound as the start date, so neither date can be set
                        // past today.
                        finishDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
                        finishDatePicker.show();
                    }
                });

                tv_basicStartTime.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        startTimePicker.show();
                    }
                });

                tv_basicFinishTime.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        finishTimePicker.show();
                    }
                });
            } else {
                startDateLayout.setVisibility(View.GONE);
                endDateLayout.setVisibility(View.GONE);
                endLblLayout.setVisibility(View.GONE);
                tv_lblStart.setVisibility(View.GONE);
                tv_lblDuration.setVisibility(View.VISIBLE);
                tv_duration.setVisibility(View.VISIBLE);

                // In duration mode the start time picker acts as an hours-and-minutes entry, not a
                // clock time.
                tv_duration.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        startTimePicker.show();
                    }
                });
            }


            btn_save.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        // Validation runs again on Save only in date-time mode; duration mode
                        // skips it, so a resource is not required there.
                        if (!ConfigManager.ENABLE_CAPTURE_DURATION && !validateDateTime())
                            return;
                        // The operation number defaults to "0010"; with operation-level assignment
                        // it becomes the current operation's number, and that operation also
                        // supplies the activity type below.
                        String actType = "0010";


                        String woNum = WorkOrder.getCurrWo().getWorkOrderNum();
                        Operation operation = null;
                        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            operation = WorkOrder.getCurrWo().getCurrentOperation();
                            actType = operation.getOperationNum();
                        }

                        if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                            // Both calendars come from GregorianCalendar.getInstance in onCreate,
                            // so the casts match the constructor this confirmation needs.
                            GregorianCalendar sCal = (GregorianCalendar) startDateTime;
                            GregorianCalendar eCal = (GregorianCalendar) finishDateTime;

                            woConfirmation = new WOConfirmation(woNum, actType, "", sCal, eCal);
                            woConfirmation.setExecStartDate(sCal);
                            // A java.sql.Time built from the full millis carries the time of day
                            // alongside the separate date.
                            woConfirmation.setExecStartTime(new Time(startDateTime.getTimeInMillis()));
                            woConfirmation.setExecFinDate(eCal);
                            woConfirmation.setExecFinTime(new Time(finishDateTime.getTimeInMillis()));
                        } else if (duration != null) {
                            woConfirmation = new WOConfirmation();
                            woConfirmation.setWorkOrderNum(woNum);
                            woConfirmation.setOperationNum(actType);
                            woConfirmation.setActualDur(duration);
                        }

                        // The person number is set only once a resource has been picked from the
                        // list.
                        if (selectedResource != null)
                            woConfirmation.setPersNo(selectedResource.getId());

                if (operation != null)
					woConfirmation.setActType(operation.getActivityType());

                        // The callback runs before dismiss; if anything above throws, the error is
                        // logged and the dialog stays open.
                        mDialogResult.finishResult(woConfirmation);
                        dismiss();

                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();
                }
            });

            // Created in both modes; in duration mode it is only scratch storage for the picker's
            // hour and minute.
            startDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
            if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                startDateTime.setTimeInMillis(wst);

                finishDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
                finishDateTime.setTimeInMillis(wft);

                currentDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
                tv_basicStartDate.setText(df.format(startDateTime.getTime()));
                tv_basicStartTime.setText(tf.format(startDateTime.getTime()));
                tv_basicFinishDate.setText(df.format(finishDateTime.getTime()));
                tv_basicFinishTime.setText(tf.format(finishDateTime.getTime()));

                Log.v("##tv_basicStartDate", "##tv_basicStartDate : " + tv_basicStartDate.getText().toString());
                // A start that formats to the epoch date counts as missing: it is replaced by the
                // finish time and the window checks are turned off. With wst = 0 and wft at 17:30,
                // both start labels then show the finish date and 17:30.
                if (tv_basicStartDate.getText().toString().equals("01-01-1970")) {
                    isStartDateAvailable = false;
                    startDateTime.setTimeInMillis(finishDateTime.getTimeInMillis());
                    tv_basicStartDate.setText(df.format(startDateTime.getTime()));
                    tv_basicStartTime.setText(tf.format(startDateTime.getTime()));
                }

                styear = startDateTime.get(Calendar.YEAR);
                stmonth = startDateTime.get(Calendar.MONTH);
                stday = startDateTime.get(Calendar.DAY_OF_MONTH);
                sthour = startDateTime.get(Calendar.HOUR_OF_DAY);
                stminute = startDateTime.get(Calendar.MINUTE);

                fnyear = finishDateTime.get(Calendar.YEAR);
                fnmonth = finishDateTime.get(Calendar.MONTH);
                fnday = finishDateTime.get(Calendar.DAY_OF_MONTH);
                fnhour = finishDateTime.get(Calendar.HOUR_OF_DAY);
                fnminute = finishDateTime.get(Calendar.MINUTE);

                // A snapshot of the current moment taken when the dialog is created; unlike the
                // start and finish fields, crmonth is shifted to be 1-based.
                cryear = currentDateTime.get(Calendar.YEAR);
                crmonth = currentDateTime.get(Calendar.MONTH) + 1;
                crday = currentDateTime.get(Calendar.DAY_OF_MONTH);
                crhour = currentDateTime.get(Calendar.HOUR_OF_DAY);
                crminute = currentDateTime.get(Calendar.MINUTE);

                Log.v("##", "## currentDateTime : " + currentDateTime.getTime());

                // Date Picker dialog
                startDatePicker = new DatePickerDialog(context, new OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int monthOfYear, int day) {
                        if (startDateTime == null)
                            startDateTime = Calendar.getInstance();

                        // This changes only the date fields, so the previously chosen hour and
                        // minute stay the same.
                        startDateTime.set(year, monthOfYear, day);
                        // When a resource is chosen, validateDateTime redraws all four labels from
                        // the calendars, so the new value is shown even if it is rejected. With no
                        // resource, the alert appears and the calendar changes but the label keeps
                        // its old text until it is empty or validated later.
                        if (validateDateTime() || tv_basicStartDate.getText().toString().isEmpty())
                            tv_basicStartDate.setText(df.format(startDateTime.getTime()));
                    }
                }, styear, stmonth, stday);

                finishDatePicker = new DatePickerDialog(context, new OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int monthOfYear, int day) {
                        if (finishDateTime == null)
                            finishDateTime = Calendar.getInstance();

                        // Only the date changes, as with the start; the label follows the same
                        // rule as the start date label.
                        finishDateTime.set(year, monthOfYear, day);


                        if (validateDateTime() || tv_basicFinishDate.getText().toString().isEmpty())
                            tv_basicFinishDate.setText(df.format(finishDateTime.getTime()));
                    }
                }, fnyear, fnmonth, fnday);

                // Time Picker dialog
                startTimePicker = new TimePickerDialog(context, new OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker arg0, int hour, int min) {
                        if (startDateTime == null)
                            startDateTime = Calendar.getInstance();
                        startDateTime.set(Calendar.HOUR_OF_DAY, hour);
                        startDateTime.set(Calendar.MINUTE, min);
                        if (validateDateTime() || tv_basicStartTime.getText().toString().isEmpty())
                            tv_basicStartTime.setText(tf.format(startDateTime.getTime()));
                    }
                }, sthour, stminute, true);

                finishTimePicker = new TimePickerDialog(context, new OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker arg0, int hour, int min) {
                        if (finishDateTime == null)
                            finishDateTime = Calendar.getInstance();
                        finishDateTime.set(Calendar.HOUR_OF_DAY, hour);
                        finishDateTime.set(Calendar.MINUTE, min);
                        if (validateDateTime() || tv_basicFinishTime.getText().toString().isEmpty())
                            tv_basicFinishTime.setText(tf.format(finishDateTime.getTime()));
                    }
                }, fnhour, fnminute, true);
            } else {
                // With no preset duration, the picker opens at the current clock time.
                sthour = startDateTime.get(Calendar.HOUR_OF_DAY);
                stminute = startDateTime.get(Calendar.MINUTE);

                if (duration != null) {
                    // The fraction of an hour becomes minutes: 2.75 gives sthour 2 and stminute
                    // (2.75 - 2) * 60 = 45, shown as "2 hr 45 min".
                    sthour = duration.intValue();
                    stminute = (int) ((duration.floatValue() - sthour) * 60);
                    tv_duration.setText(sthour + " hr " + stminute + " min");
                }

                startTimePicker = new TimePickerDialog(context, new OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker arg0, int hour, int min) {
                        if (startDateTime == null)
                            startDateTime = Calendar.getInstance();
                        startDateTime.set(Calendar.HOUR_OF_DAY, hour);
                        startDateTime.set(Calendar.MINUTE, min);

                        // The label shows the raw picked hour and minute, while duration is
                        // recalculated from them for Save.
                        tv_duration.setText(hour + " hr " + min + " min");

                        duration = Common.getDurationInHours(hour, min);
                    }
                }, sthour, stminute, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == tv_resource) {
                final ProgressDialog pDialog = new ProgressDialog(this.context);
                pDialog.setIndeterminate(true);
                pDialog.setMessage("Please wait. Loading the resources...");
                pDialog.show();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        items = PersonResponsible.getPlantTechniciansForSpinner(UserTable.getUserPlant(), UserTable.getUserWorkCenter());
                        // With an empty list no selector opens, and only the spinner is closed.
                        if (items.size() > 0) {
                            // subItems starts as a copy of the full list and is replaced by each
                            // search, so the index reported by onClickDone refers to the list
                            // shown at that moment.
                            subItems = new ArrayList<>();
                            subItems.addAll(items);

                            ResourceItemListAdapter resourceAdapter = new ResourceItemListAdapter(AddEachResourceDialog.this.context, items);
                            ArrayAdapter searchAdapter = new ArrayAdapter<>(AddEachResourceDialog.this.context, android.R.layout.simple_spinner_dropdown_item);
                            searchAdapter.addAll(Collections.getResourceSearchOptions());
                            CheckAvailability availability = new CheckAvailability(AddEachResourceDialog.this.context, resourceAdapter, searchAdapter) {
                                @Override
                                public void updateList() {

                                }

                                @Override
                                public void onClickDone(int selIndex) {
                                    dismiss();
                                    // A selection made after filtering is taken from the filtered
                                    // list: picking row 0 after a search returns the first match,
                                    // not the first technician overall.
                                    selectedResource = subItems.get(selIndex);
                                    tv_resource.setText(selectedResource.getTruncatedId() + " - " + selectedResource.getDescription());
                                }

                                @Override
                                public BaseAdapter onSearchTextChanged(String searchBy, String ipString) {
                                    // Searching always filters the full list held in items, not
                                    // the previous result, so clearing the search text goes back
                                    // to the full set.
                                    subItems = PersonResponsible.searchResources(ipString, searchBy, items);
                                    return new ResourceItemListAdapter(AddEachResourceDialog.this.context, subItems);
                                }
                            };
                            availability.setIdHeaderText("Id");
                            availability.setDescHeaderTxt("Name");
                            availability.setLastSyncVisible(true);
                            availability.setSearchVisible(true);
                            availability.show();
                            availability.setTitle("Select Resource");
                            availability.setWindowSize();
                        }
                        pDialog.dismiss();
                    }
                }, 800);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Registers the receiver for the finished WOConfirmation; it must be set before Save is
     * pressed.
     */
    public void setDialogResult(OnMyDialogResult dialogResult) {
        this.mDialogResult = dialogResult;
    }

    /**
     * Returns true only when a resource is chosen, both date labels are filled and
     * validateFutureTimeEntry passes. The two time-label branches together cover every state of
     * the time labels, so once both dates are present the outcome rests on
     * validateFutureTimeEntry. An empty date label or an exception gives false.
     */
    private boolean validateDateTime() {
        try {
            // The resource check comes first, so with no resource no other rule is checked and
            // only the resource alert is shown.
            if (tv_resource.getText().toString().isEmpty()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.alertResourceRequired));
                return false;
            } else if (!tv_basicStartDate.getText().toString().isEmpty() && !tv_basicFinishDate.getText().toString().isEmpty() &&
                    (tv_basicStartTime.getText().toString().isEmpty() || tv_basicFinishTime.getText().toString().isEmpty()))
                return validateFutureTimeEntry();
            else if (!tv_basicStartDate.getText().toString().isEmpty() && !tv_basicFinishDate.getText().toString().isEmpty() &&
                    !tv_basicStartTime.getText().toString().isEmpty() && !tv_basicFinishTime.getText().toString().isEmpty())
                return validateFutureTimeEntry();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Redraws all four labels from the calendars, then applies the rules in order and shows the
     * alert for the first one that fails: start after finish, finish later than the device clock,
     * finish after wft, start before wst. The window checks apply only while isStartDateAvailable
     * is true.
     */
    private boolean validateFutureTimeEntry() {
        boolean isValid = false;
        try {
            tv_basicStartDate.setText(df.format(startDateTime.getTime()));
            tv_basicStartTime.setText(tf.format(startDateTime.getTime()));
            tv_basicFinishDate.setText(df.format(finishDateTime.getTime()));
            tv_basicFinishTime.setText(tf.format(finishDateTime.getTime()));

            // The comparison is strict, so a start equal to the finish passes this check.
            if (startDateTime.getTimeInMillis() > finishDateTime.getTimeInMillis()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.lbl_date_alert));

            } else if (finishDateTime.getTimeInMillis() > Common.getDeviceDateTime().getTimeInMillis()) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.msgFutureTime));

            } else if (isStartDateAvailable && finishDateTime.getTimeInMillis() > wft) {

                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.msgAheadOfTech));

            } else if (isStartDateAvailable && startDateTime.getTimeInMillis() < wst) {


                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.msgEarlyOfTech));

            } else {
                // Reached only when no rule fired; an exception during the checks leaves the
                // result false.
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    public void showAlertMsgDialog() {
        // Shows a single-button alert whose only action closes the alert itself; nothing in this
        // dialog changes.
        DialogsUtility.showAlertPopupWithOneOpt(context, context.getString(R.string.alertTitle),
                context.getString(R.string.msgShowAlertSelfData), context.getString(R.string.txtNeutralBtn),
                new DialogsUtility.OnPositiveBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
