/*
 * Lists the user's time entries for one day and lets the user pick the day and add, edit and
 * delete entries. onCreate picks a two-pane setup when the layout contains a calendar view, using
 * an inline CalendarView, or otherwise a date picker dialog and a navigation drawer. Every date
 * change writes into the shared currentSelectedDate and passes it to TimeSheetViewModel; lists
 * come back through the LiveData observer, which rebuilds the adapter and the totals. Add, edit
 * and delete each end by passing the date to the view model again, as does a completed
 * transmission.
 */
package com.jalvetro.myjobcard.UI.timesheet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.viewmodels.TimeSheetViewModel;
import com.jalvetro.myjobcard.adpater.TimeSheetExpandableListAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows the user's time entries for a selected day.
 */
public class TimeSheetActivity extends BaseActivity {

    private static final String TAG = "TimeSheetActivity";
    private ArrayList<UserTimeSheet> timeSheets;
    private ResponseObject result;
    /**
     * Sum of the hours of the entries last shown, recomputed from zero for each new list.
     */
    private float ttlHours;
    private ExpandableListView expList;
    private TextView txtTtlEntries, txtTtlHours;
    private TimeSheetExpandableListAdapter expListAdapter;
    /**
     * True when the layout has the calendar view; decides the date control, menu handling and
     * whether the drawer is set up.
     */
    private boolean mTwoPane = false;
    private TimeSheetViewModel mViewModel;
    /**
     * One calendar object mutated in place by both date controls and handed to the view model on
     * each change.
     */
    private GregorianCalendar currentSelectedDate;
    private DrawerLayout drawer;
    protected NavigationView navigationView;
    private boolean isUserInformationSet = false;
    private CalendarView calendarView;
    private View btnAddTimeEntry;
    private DatePickerDialog datePicker;
    /**
     * Today at onCreate time; used only as the date picker's starting date.
     */
    private Calendar date;
    private Button openCalenderButton;
    private TextView selectedDate;
    /**
     * Formats the selected date for the single-pane header; static, so shared by all instances.
     */
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_timesheet);
            expList = findViewById(R.id.exp_list);
            txtTtlEntries = findViewById(R.id.totalTimeEntries);
            txtTtlHours = findViewById(R.id.totalHours);

            currentSelectedDate = (GregorianCalendar) GregorianCalendar.getInstance();
            date = Calendar.getInstance();
            // Two-pane mode is detected only by whether the inflated layout contains
            // R.id.calendar.
            if (findViewById(R.id.calendar) != null) {
                // Two-pane layout
                mTwoPane = true;

            }
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(getString(R.string.title_time_sheet));


            // Scoped to this activity, so the same view model instance survives configuration
            // changes such as rotation.
            mViewModel = ViewModelProviders.of(this).get(TimeSheetViewModel.class);
            if (mTwoPane) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                btnAddTimeEntry = findViewById(R.id.btn_addTimeEntry);
                UIUtil.setViewVisibility(AppSettings.AppFeature.AddTimeSheet,btnAddTimeEntry,  View.GONE);

                calendarView = findViewById(R.id.calendar);

                findViewById(R.id.tab_layout).setVisibility(View.GONE);
                Calendar cal = Calendar.getInstance();
                Calendar max = Calendar.getInstance();
                // The allowed range runs from the 1st of the current month to 23:00 today; on the
                // 17th, days 1 through 17 can be picked.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                calendarView.setMinDate(cal.getTimeInMillis());
                final int today = max.get(Calendar.DAY_OF_MONTH);
                max.set(Calendar.DAY_OF_MONTH, today);
                max.set(Calendar.HOUR_OF_DAY, 23);
                calendarView.setMaxDate(max.getTimeInMillis());
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                        // Only year, month and day change here, so the hour and minute from when
                        // the activity started remain, unlike the date picker path, which resets
                        // to midnight.
                        currentSelectedDate.set(year, month, dayOfMonth);
                        refreshListAndSetAdapter();
                    }
                });
                btnAddTimeEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addEditTimeEntry(null, "ADD");
                    }
                });
            } else {
                if (!mTwoPane) {
                    selectedDate = findViewById(R.id.selected_date);
                    selectedDate.setText(getString(R.string.timesheetDate, df.format(currentSelectedDate.getTime())));
                    // The picker opens on the date held in date; choosing a date sets
                    // currentSelectedDate to midnight with seconds and milliseconds cleared,
                    // updates the header and passes the date to the view model.
                    datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            currentSelectedDate.set(year, month, dayOfMonth, 0, 0);
                            currentSelectedDate.set(Calendar.SECOND, 0);
                            currentSelectedDate.set(Calendar.MILLISECOND, 0);
                            selectedDate.setText(getString(R.string.timesheetDate, df.format(currentSelectedDate.getTime())));
                            refreshListAndSetAdapter();
                        }
                    }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                    openCalenderButton = findViewById(R.id.DatePickerButton);

                    openCalenderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The maximum is recomputed on each open as 23:00 today, so days after
                            // today stay blocked even when the activity was opened on an earlier
                            // day.
                            Calendar today = Calendar.getInstance();
                            today.set(Calendar.HOUR_OF_DAY, 23);
                            long todayMillis = today.getTimeInMillis();
                            datePicker.getDatePicker().setMaxDate(todayMillis);
                            datePicker.show();
                        }
                    });
                    drawer = findViewById(R.id.drawer_layout);
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened,
                            R.string.drawer_closed);
                    drawer.setDrawerListener(toggle);
                    drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                        }

                        @Override
                        public void onDrawerOpened(@NonNull View drawerView) {
                            // User details are filled on the first opening of the drawer only; the
                            // flag keeps later openings from repeating it.
                            if (!isUserInformationSet) {
                                setUserDetails(0);
                                isUserInformationSet = true;
                            }
                        }

                        @Override
                        public void onDrawerClosed(@NonNull View drawerView) {
                        }

                        @Override
                        public void onDrawerStateChanged(int newState) {
                        }
                    });
                    toggle.syncState();
                    navigationView = findViewById(R.id.nav_view);
                    navigationView.getMenu().findItem(R.id.nav_timesheet).setVisible(false);
                    if (UserTable.isSupervisor()) {
                        navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
                        navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
                    }
                    navigationView.setNavigationItemSelectedListener(this);

                }
            }
            // The initial date is passed before the observer is registered; LiveData delivers any
            // list it already holds once the observer becomes active.
            mViewModel.setCurrentSelectedDate(currentSelectedDate);
            mViewModel.getmTimeSheetLiveData().observe(this, new Observer<ArrayList<UserTimeSheet>>() {

                @Override
                public void onChanged(ArrayList<UserTimeSheet> userTimeSheets) {
                    Log.d(TAG, "onChanged: " + userTimeSheets.size());
                    // Each emitted list replaces the adapter entirely through setListAdapter,
                    // which also recomputes the total hours and entry count.
                    if (userTimeSheets.size() >= 0) {
                        setListAdapter(userTimeSheets);
                        expListAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Two-pane uses the base activity's menu with action_timesheet hidden; single-pane
            // inflates its own timesheet menu. Returning false after an exception means no menu is
            // shown.
            if (mTwoPane) {
                super.onCreateOptionsMenu(menu);
                menu.findItem(R.id.action_timesheet).setVisible(false);
            } else {
                MenuInflater menuInflater = getMenuInflater();
                menuInflater.inflate(R.menu.timesheet_menu_items, menu);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Home finishes the activity only in two-pane mode, and only single-pane handles the
            // add action here; super is called for every item, so base handling still runs.
            if (mTwoPane) {
                if (item.getItemId() == android.R.id.home) {
                    finish();
                }
            } else {
                if (item.getItemId() == R.id.action_add_timesheet) {
                    addEditTimeEntry(null, "ADD");
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only passes the date to the view model; the list and totals are rebuilt only when the
     * LiveData observer in onCreate receives a list.
     */
    private void refreshListAndSetAdapter() {
        mViewModel.setCurrentSelectedDate(currentSelectedDate);
    }

    /**
     * Builds a new adapter for each list, wiring its delete and edit callbacks back to this
     * activity, then sums getCatsHours as floats: entries of 1.5 and 2.25 hours give 3.75 and the
     * label "Total Entries :2".
     */
    private void setListAdapter(ArrayList<UserTimeSheet> userTimeSheets) {
        try {
            expListAdapter = new TimeSheetExpandableListAdapter(this, userTimeSheets) {
                @Override
                public void deleteTimeEntry(UserTimeSheet timeEntry) {
                    deleteUserTimeEntry(timeEntry);
                }

                @Override
                public void editTimeEntry(UserTimeSheet timeEntry) {
                    addEditTimeEntry(timeEntry, "EDIT");
                }
            };
            expList.setAdapter(expListAdapter);

            ttlHours = 0.0f;
            for (UserTimeSheet timeEntry : userTimeSheets) {
                ttlHours += timeEntry.getCatsHours().floatValue();
            }
            txtTtlHours.setText(getString(R.string.totalTime, Common.getTwoDecimalPlacesStr(ttlHours)));
            String totalE = String.valueOf(userTimeSheets.size());
            txtTtlEntries.setText("Total Entries :" + totalE);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * timeEntry is null for a new entry; title only chooses which toast appears on success. The
     * dialog is dismissed and the date re-sent on every save callback, including an error
     * response, where no toast is shown.
     */
    private void addEditTimeEntry(final UserTimeSheet timeEntry, final String title) {
        try {
            AddEditTimeSheetEntry dialog = new AddEditTimeSheetEntry(this, timeEntry, false);
            dialog.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                @Override
                public void onSaveClick(ResponseObject response) {
                    dialog.dismiss();
                    if (!response.isError()) {
                        if (title.equalsIgnoreCase("EDIT")) {
                            Toast.makeText(TimeSheetActivity.this, "TimeSheet has been Edited Successfully", Toast.LENGTH_SHORT).show();
                        } else if (title.equalsIgnoreCase("ADD")) {
                            Toast.makeText(TimeSheetActivity.this, "TimeSheet has been Created Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                    refreshListAndSetAdapter();
                }
            });
            showFragmentAsDialog(AddEditTimeSheetEntry.TAG, dialog);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Asks for confirmation; on confirm the entry is marked Delete and posted with
     * postUserTime(true). Only a successful post refreshes the list and closes the dialog; after
     * an error it stays open with no message.
     */
    private void deleteUserTimeEntry(final UserTimeSheet timeEntry) {
        try {
            DLiteAlertDialog dialog = new DLiteAlertDialog(this);
            dialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick(final Dialog alertDialogwindow) {
                    timeEntry.setMode(AppSettings.EntityMode.Delete);
                    ResponseObject response = timeEntry.postUserTime(true);
                    if (!response.isError()) {
                        refreshListAndSetAdapter();
                        alertDialogwindow.dismiss();
                    }
                }
            });
            dialog.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * After a transmission finishes, the current date is re-sent to the view model, the same step
     * a date change takes.
     */
    @Override
    public void onTransmitCompleted() {
        refreshListAndSetAdapter();
    }
}
