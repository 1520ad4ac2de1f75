/*
 * Shows a dashboard with a pie chart of work orders or notifications, a filter bar and tiles that
 * open other screens. Data comes from DashBoardViewModel LiveData. A refresh asks the model to
 * rebuild the slices. The slice observers then redraw the chart, copy the model's
 * position-to-query maps and fill the object list under the chart for the chosen slice. Two
 * spinner categories fill multi-select popups or fLoc text fields, whose values are written into
 * the model's selected-value lists before the apply button refreshes. Online searches run through
 * OnlineSearchFilter dialogs, and their results return through observers that open the online list
 * screens.
 */
package com.jalvetro.myjobcard.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.GIS.ShowOnMaps;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.assetTree.TreeListActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineSearchFilter;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWoOprListPage;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkOrderListPage;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotificationList;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.TimeSheetActivity;
import com.jalvetro.myjobcard.UI.viewmodels.DashBoardViewModel;
import com.jalvetro.myjobcard.adpater.DashboardNOListAdapter;
import com.jalvetro.myjobcard.adpater.DashboardWOListAdapter;
import com.jalvetro.myjobcard.adpater.DropDownListAdapter;
import com.jalvetro.myjobcard.adpater.DropDownRecyclerAdapter;
import com.jalvetro.myjobcard.adpater.LegendListViewAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.formsEngine.activity.GeneralFormActivity;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Serves as the click, spinner-selection and radio check listener for its own views, so each of
 * those callbacks tells its sources apart by view id or by comparing against the stored view
 * fields.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "DashboardActivity";
    /**
     * Chart slice listeners are rebuilt by setClickEventOnChartSlice on every refresh and attached
     * to the three charts by setUpPieChart.
     */
    private PieChartOnValueSelectListener pieWorkorderListener;
    private PieChartOnValueSelectListener pieNotificationListener;
    private PieChartOnValueSelectListener pieSupervisorListener;
    private PieChartView pieWorkorder;
    private PieChartView pieNotification;
    private PieChartView pieSupervisor;
    /**
     * Holds the filter categories, the selected filter values and the slice data. It is obtained
     * through ViewModelProviders in onCreate only for a logged-in session, so it stays null
     * otherwise.
     */
    public DashBoardViewModel mDashBoardViewModel;
    private PieChartData pieChartData;
    private RecyclerView legendListView;


    private ArrayList<SpinnerItem> mainCategories;
    private ArrayList<SpinnerItem> priorities;
    private ArrayList<SpinnerItem> dates;
    private ArrayList<SpinnerItem> status;
    private ArrayList<SpinnerItem> workcenter;
    private Spinner spinnerCategory1;
    private Spinner spinnerCategory2;
    private LinearLayout filterValue1Layout;
    private LinearLayout filterValue2Layout;
    private CheckedTextView filterCheckValue1;
    private CheckedTextView filterCheckValue2;
    private LinearLayout fLocLayout1;
    private LinearLayout fLocLayout2;
    private EditText fLocEditTxt1;
    private EditText fLocEditTxt2;
    private View fLocScan1;
    private View fLocScan2;
    private RadioButton workorderRadioBtn;
    private RadioButton notificationRadioBtn;
    private RadioButton supervisorRadioBtn;
    private boolean expanded3;
    private boolean expanded4;
    /**
     * Maps a slice position to the query string that loads that slice's work orders.
     * updatePieChart refills it from the view model whenever new slices arrive, so chart index i
     * and key i stay paired.
     */
    private HashMap<Integer, String> orderMap;
    /**
     * Same pairing for the supervisor chart: position to the priority value used to build the
     * supervisor filter query.
     */
    private HashMap<Integer, String> supOrderMap;
    /**
     * Same pairing for notification slices, read by setNOObjList.
     */
    private HashMap<Integer, String> notificationMap;
    private View applyBtn;
    /**
     * Holds the choices shown in the first and second multi-select popups. prepareSubFilter clears
     * and refills these same list objects instead of replacing them.
     */
    private ArrayList<SpinnerItem> filterSpinnerItems3;
    private ArrayList<SpinnerItem> filterSpinnerItems4;
    public static boolean[] checkSelected;
    public static boolean[] checkSelectedfilter3;
    public static boolean[] checkSelectedfilter4;
    /**
     * Holds the filter categories offered in the second spinner: a copy of the first spinner's
     * list without the category picked there. Spinner 2 gets its adapter only from this list,
     * built when spinner 1 reports a selection.
     */
    ArrayList<SpinnerItem> SortedCatageories;
    public boolean isUnAssigned;
    public View rootView;
    private ProgressDialog pDialog;
    /**
     * True when the inflated layout contains an mtwopane view. Forward arrows in the object list
     * then open a filtered list instead of a detail screen.
     */
    private boolean mTwoPane = false;
    float totalWorkOrders = 0;
    float totalNotifications = 0;
    private boolean isNewNotificationCreated = false;
    OnlineDataList onlineDataList;
    /**
     * Each online search dialog stays null until its search button is first pressed. The online
     * list observers check this to ignore values that arrive with no search started here.
     */
    public OnlineSearchFilter woOnlineSearchFilter;
    public OnlineSearchFilter onLineNotification;
    /**
     * Set by the error observer and cleared by the next online-list observer that shows errorMsg,
     * so a recorded error is reported once, on that search dialog's rootView.
     */
    public boolean isError;
    public String errorMsg;
    /**
     * Holds the last query sent in an online search, passed on as the filter extra to the result
     * list screen.
     */
    public String filterQueryNotification;
    public String filterQueryWo;
    /**
     * Request codes handed to the scanner for the two fLoc scan buttons. onActivityResult matches
     * them to write the scanned text into the right fLoc field.
     */
    private final int FLOC_SCAN_1 = 555;
    private final int FLOC_SCAN_2 = 556;
    /**
     * Kept in a field so that a result with request code 102 can be forwarded to this dialog while
     * it is showing.
     */
    private WorkOrderAddEdit woAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dashboard_layout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            rootView = findViewById(R.id.rootSnackbar);
            // Hidden only when the inflated layout has a tab bar, so layouts without one still
            // load.
            if (findViewById(R.id.tab_layout) != null) {
                View view = findViewById(R.id.tab_layout);
                view.setVisibility(View.GONE);
            }
            if (findViewById(R.id.mtwopane) != null) {
                mTwoPane = true;
            }
            // Everything below runs only for a logged-in session. Otherwise the view model,
            // filters, progress dialog and observers are not created here.
            if (AppSettings.isLoggedIn) {
                // The view model has to exist before initFilters, because resetFilterCategories
                // reads its filterCategories to fill the first spinner.
                mDashBoardViewModel = ViewModelProviders.of(this).get(DashBoardViewModel.class);
                onlineDataList = OnlineDataList.getInstance();
                initViews();
                initFilters();
                // The progress dialog and the three position maps are created before any observer
                // is registered, because the observers and updatePieChart use them.
                pDialog = new ProgressDialog(this);
                orderMap = new HashMap<>();
                supOrderMap = new HashMap<>();
                notificationMap = new HashMap<>();
                // Receives the work-order results of an online search. The observer is bound to
                // this activity's lifecycle, so it stops receiving values once the activity is
                // destroyed.
                mDashBoardViewModel.getOnlineWoList().observe(this, new Observer<ArrayList<WorkOrder>>() {
                    @Override
                    public void onChanged(ArrayList<WorkOrder> workOrders) {
                        // No search was started from this instance; the list is a replay.
                        if (woOnlineSearchFilter == null) {
                            return;
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // An error recorded by the error observer takes priority over the list.
                        // The message is shown once on the search dialog, the flag is reset, and
                        // no list screen opens.
                        if (isError) {
                            isError = false;
                            showSnackBar(errorMsg, woOnlineSearchFilter.rootView);
                            return;
                        }
                        if (workOrders.size() > 0) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // With operation-level assignment on, this observer opens nothing and
                            // the operations observer opens its page instead. An empty list shows
                            // the snackbar in either mode.
                            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                Intent intent = new Intent(DashboardActivity.this, OnlineWorkOrderListPage.class);
                                intent.putExtra("filter", filterQueryWo);
                                intent.putExtra("UnAssigned", isUnAssigned);
                                startActivity(intent);
                                Log.d(TAG, "onlineSearch: " + filterQueryWo);
                            }
                        } else {
                            showSnackBar("No WorkOrders Available...", woOnlineSearchFilter.rootView);
                        }
                    }
                });
                // Receives notification results. Here the size check runs before the error check.
                // A non-empty list dismisses the search dialog and opens OnlineNotificationList,
                // an empty one shows a snackbar, and a pending error message is shown afterwards
                // in either case.
                mDashBoardViewModel.getOnlineNotifiList().observe(this, new Observer<ArrayList<Notification>>() {
                    @Override
                    public void onChanged(ArrayList<Notification> notifications) {
                        // No search was started from this instance; the list is a replay.
                        if (onLineNotification == null) {
                            return;
                        }
                        if (notifications.size() > 0) {
                            onLineNotification.dismiss();
                            Intent intent = new Intent(DashboardActivity.this, OnlineNotificationList.class);
                            intent.putExtra("filter", filterQueryNotification);
                            startActivity(intent);
                        }
                        if (notifications.size() == 0) {
                            showSnackBar("No Notifications Available", onLineNotification.rootView);
                        }
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        if (isError) {
                            isError = false;
                            showSnackBar(errorMsg, onLineNotification.rootView);
                        }
                    }
                });
                // Only records the message and hides the progress dialog. Showing the message is
                // left to the next online-list observer, which reads isError and errorMsg.
                mDashBoardViewModel.getError().observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        isError = true;
                        errorMsg = s;
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });
                mDashBoardViewModel.getOnlineOprList().observe(this, new Observer<ArrayList<Operation>>() {
                    @Override
                    public void onChanged(ArrayList<Operation> operations) {
                        // No search was started from this instance; the list is a replay.
                        if (woOnlineSearchFilter == null) {
                            return;
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        if (isError) {
                            isError = false;
                            showSnackBar(errorMsg, woOnlineSearchFilter.rootView);
                            return;
                        }
                        // Opens OnlineWoOprListPage only when operation-level assignment is on and
                        // operations came back. Every other case, including the mode being off,
                        // ends in the snackbar.
                        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && operations.size() > 0) {
                            Log.d(TAG, "onChanged: Online Operations list Size" + operations.size());
                            Intent intent = new Intent(DashboardActivity.this, OnlineWoOprListPage.class);
                            intent.putExtra("filter", filterQueryWo);
                            startActivity(intent);
                            Log.d(TAG, "onlineSearch: " + filterQueryWo);
                        } else {
                            showSnackBar("No Operations Available", woOnlineSearchFilter.rootView);
                        }
                    }
                });

                // Handles work-order slices. Each non-null value redraws the chart, refills
                // orderMap and rebuilds the legend. updatePieChart must run first, because
                // setWOObjList looks up orderMap by slice position.
                mDashBoardViewModel.getOrdersPieChartData().observe(this, new Observer<List<SliceValue>>() {
                    @Override
                    public void onChanged(List<SliceValue> sliceValues) {

                        if (sliceValues != null) {
                            Log.d(TAG, "onChanged: Workorder" + sliceValues.size());
                            updatePieChart(sliceValues, "WO");
                            setUpWOLegendIcons();
                            if (sliceValues.size() > 0) {
                                // New slices select the first slice, which fills the object list
                                // under the chart. An empty slice list empties it.
                                setWOObjList(0);
                            } else {
                                clearObjList("WorkOrders: 0");
                            }

                        }
                    }

                });
                // Notification slices follow the same order as the work-order slices, using
                // notificationMap and setNOObjList instead. A null value is ignored in both.
                mDashBoardViewModel.getNotificationLiveData().observe(this, new Observer<List<SliceValue>>() {
                    @Override
                    public void onChanged(List<SliceValue> sliceValues) {
                        if (sliceValues != null) {
                            Log.d(TAG, "onChanged: Notification" + sliceValues.size());
                            updatePieChart(sliceValues, "NOTIFICATION");
                            setUpWOLegendIcons();
                            if (sliceValues.size() > 0) {
                                setNOObjList(0);
                            } else {
                                clearObjList("Notifications: 0");
                            }
                        }
                    }
                });
                // Supervisor slices only redraw the supervisor chart and refill supOrderMap. They
                // build no legend and no object list, because touching a supervisor slice opens a
                // screen instead.
                mDashBoardViewModel.getSupervisorsLiveData().observe(this, new Observer<List<SliceValue>>() {
                    @Override
                    public void onChanged(List<SliceValue> sliceValues) {
                        if (sliceValues != null) {
                            Log.d(TAG, "onChanged: supervisors data" + sliceValues.size());
                            updatePieChart(sliceValues, "SUP");

                        }
                    }
                });
            }
        } catch (Exception e) {
            // One catch covers all of the setup, so an exception stops the remaining observers
            // from being registered and is only logged.
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Looks up the dashboard tiles and chart images and routes their clicks to onClick. A view
     * absent from the layout throws when its listener is set; the catch logs it, and the views
     * after it get no listener.
     */
    private void initViews() {
        try {
            View wotile = findViewById(R.id.workOrdersTile);
            View woPie = findViewById(R.id.woImgPie);
            View notiTile = findViewById(R.id.notificationsTile);
            View notiPie = findViewById(R.id.notificationImgPie);
            View timesheetTile = findViewById(R.id.timesheetTile);
            View supervisorTile = findViewById(R.id.supervisorTile);
            View supervisorPie = findViewById(R.id.supervisorImgPie);
            View assetMapTile = findViewById(R.id.assetMap);
            View assetMapHierarchy = findViewById(R.id.assetHierarchy);
            View generalForm = findViewById(R.id.generalForm);
            generalForm.setOnClickListener(DashboardActivity.this);
            View createWorkOrder = findViewById(R.id.createWO);
            View createJob = findViewById(R.id.createJob);
            View createTS = findViewById(R.id.createTS);
            applyBtn = findViewById(R.id.applyBtn);
            // The same call is made again in onCheckedChanged, where notification mode passes
            // CreateJobFromDashboard for the same button.
            UIUtil.setViewVisibility(AppSettings.AppFeature.CreateWorkOrderFromDashboard, createWorkOrder, View.INVISIBLE);
            wotile.setOnClickListener(DashboardActivity.this);
            woPie.setOnClickListener(DashboardActivity.this);
            notiTile.setOnClickListener(DashboardActivity.this);
            notiPie.setOnClickListener(DashboardActivity.this);
            timesheetTile.setOnClickListener(DashboardActivity.this);
            assetMapTile.setOnClickListener(DashboardActivity.this);
            assetMapHierarchy.setOnClickListener(DashboardActivity.this);
            supervisorTile.setOnClickListener(DashboardActivity.this);
            supervisorPie.setOnClickListener(DashboardActivity.this);
            createJob.setOnClickListener(DashboardActivity.this);
            createWorkOrder.setOnClickListener(DashboardActivity.this);
            createTS.setOnClickListener(DashboardActivity.this);
            applyBtn.setOnClickListener(DashboardActivity.this);
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void initFilters() {
        try {
            spinnerCategory1 = findViewById(R.id.filterCategory1);
            spinnerCategory2 = findViewById(R.id.filterCategory2);
            filterCheckValue1 = findViewById(R.id.filterTextValue1);
            filterCheckValue2 = findViewById(R.id.filterTextValue2);
            filterValue1Layout = findViewById(R.id.filterValue1_layout);
            filterValue2Layout = findViewById(R.id.filterValue2_layout);
            fLocLayout1 = findViewById(R.id.functionalLocLayout1);
            fLocLayout2 = findViewById(R.id.functionalLocLayout2);
            fLocEditTxt1 = findViewById(R.id.funcLocationEditTxt1);
            fLocEditTxt2 = findViewById(R.id.funcLocationEditTxt2);
            fLocScan1 = findViewById(R.id.funcLocationScanBtn1);
            fLocScan2 = findViewById(R.id.funcLocationScanBtn2);
            workorderRadioBtn = findViewById(R.id.radio_workorder);
            notificationRadioBtn = findViewById(R.id.radio_notification);
            supervisorRadioBtn = findViewById(R.id.radio_supervisor);
            // The radio listeners go to onCheckedChanged, which switches the chart between work
            // orders and notifications.
            workorderRadioBtn.setOnCheckedChangeListener(this);
            notificationRadioBtn.setOnCheckedChangeListener(this);
            supervisorRadioBtn.setOnCheckedChangeListener(this);
            filterCheckValue1.setOnClickListener(this);
            filterCheckValue2.setOnClickListener(this);
            fLocScan1.setOnClickListener(this);
            fLocScan2.setOnClickListener(this);
            findViewById(R.id.filter4_popupbtn).setOnClickListener(this);
            findViewById(R.id.filter3_popupbtn).setOnClickListener(this);
            // The two popup lists start empty and are filled by prepareSubFilter once a category
            // is picked.
            filterSpinnerItems3 = new ArrayList<>();
            filterSpinnerItems4 = new ArrayList<>();
            resetFilterCategories();
            spinnerCategory1.setOnItemSelectedListener(this);
            spinnerCategory2.setOnItemSelectedListener(this);
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Gives spinner 1 a fresh adapter over the view model's current filterCategories, so it must
     * follow setFilterData when the mode changes.
     */
    private void resetFilterCategories() {
        SpinnerDDItemAdapter spinnerDDItemAdapter = new SpinnerDDItemAdapter(mDashBoardViewModel.filterCategories, this, false);
        spinnerCategory1.setAdapter(spinnerDDItemAdapter);
    }

    /**
     * Sets the title and then refreshes the chart each time the screen becomes visible, so
     * returning from another screen rebuilds the chart with the current filters. The title is the
     * dashboard string and the user's first name, followed by the role id in parentheses only when
     * that id is neither null nor empty.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Load Title
        setTitle(getString(R.string.title_dashboard) + " " + UserTable.getUserFirstName()
                + ((UserTable.getUserRoleId() == null || UserTable.getUserRoleId().isEmpty()) ? "" : " (" + UserTable.getUserRoleId() + ")"));
        refreshPieChart();
    }

    @Override
    public void onBackPressed() {
        try {
            // The exit flag comes from the base class. A second press within three seconds of the
            // first logs out through closeStoresGoToLoginScreen.
            if (exit) {
                closeStoresGoToLoginScreen();
            } else {
                // The first press shows the message from PendingRequestExists when that check
                // reports no error, and the logout hint otherwise.
                ResponseObject resObj = DataHelper.getInstance().PendingRequestExists(AppStoreSet.getAllStores());
                Toast.makeText(this, !resObj.isError() ? resObj.getMessage() : "Press Back again to Logout.",
                        Toast.LENGTH_LONG).show();
                exit = true;
                // Clears exit after 3 * 1000 ms, so a press after that window counts as a first
                // press again.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exit = false;
                    }
                }, 3 * 1000);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onTransmitCompleted() {
        // The view model's lists are reset before the chart is rebuilt, so the chart is not drawn
        // from lists held before the transmit.
        mDashBoardViewModel.resetLists();
        refreshPieChart();
    }

    private void refreshPieChart() {
        try {
            // Only one fLoc field is read: layout 2 is checked only when layout 1 is hidden. An
            // empty visible field gets an error and stops the refresh, so no chart is built from
            // an unfilled filter.
            if (fLocLayout1.getVisibility() == View.VISIBLE) {
                if (!fLocEditTxt1.getText().toString().isEmpty()) {
                    String fLoc = fLocEditTxt1.getText().toString();
                    mDashBoardViewModel.woSelectedValues1.clear();
                    // The typed text becomes the only selected value and is used as both id and
                    // description. A field holding A-100 leaves one SpinnerItem built from A-100
                    // twice.
                    mDashBoardViewModel.woSelectedValues1.add(new SpinnerItem(fLoc, fLoc));
                } else {
                    fLocEditTxt1.setError("Enter valid value!");
                    return;
                }
            } else if (fLocLayout2.getVisibility() == View.VISIBLE) {
                if (!fLocEditTxt2.getText().toString().isEmpty()) {
                    String fLoc = fLocEditTxt2.getText().toString();
                    mDashBoardViewModel.woSelectedValues2.clear();
                    mDashBoardViewModel.woSelectedValues2.add(new SpinnerItem(fLoc, fLoc));
                } else {
                    fLocEditTxt2.setError("Enter valid value!");
                    return;
                }
            }
            // The request is posted 400 ms later while the progress dialog shows. The dialog is
            // dismissed right after the request call returns, and the chart updates arrive through
            // the slice observers registered in onCreate.
            pDialog.setMessage("Please Wait...");
            pDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Listeners are recreated and reattached on every refresh before new data is
                    // requested. With the supervisor button checked, no data is requested here.
                    setUpPieChart();
                    if (workorderRadioBtn.isChecked()) {
                        getOrderPieChartData();
                    } else if (notificationRadioBtn.isChecked()) {
                        getNotificationPieChartData();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, 400);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main_menu1, menu);
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));
            return true;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Returning false after an exception keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            // The work-order tile and image follow the radio mode. In notification mode they open
            // NotificationListActivity, and in supervisor mode they do nothing.
            if (view.getId() == R.id.workOrdersTile || view.getId() == R.id.woImgPie) {
                if (workorderRadioBtn.isChecked()) {
                    Intent intent;
                    // With operation-level assignment on, the list of orders with their operations
                    // is opened. Common.getNextClass is asked first for a key, and the built-in
                    // class is used when it returns null. The same pattern recurs for the screens
                    // opened below.
                    if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                        Class clazz = Common.getNextClass("workorderswithoperationslistactivity");
                        if (clazz == null) {
                            clazz = WorkordersWithOperationsListActivity.class;
                        }
                        intent = new Intent(this, clazz);
                    } else {
                        Class clazz = Common.getNextClass("workorderlistactivity");
                        if (clazz == null) {
                            clazz = WorkorderListActivity.class;
                        }
                        intent = new Intent(this, clazz);
                    }
                    this.startActivity(intent);
                } else if (notificationRadioBtn.isChecked()) {
                    Intent intent = new Intent(this, NotificationListActivity.class);
                    this.startActivity(intent);
                }
            } else if (view.getId() == R.id.notificationsTile || view.getId() == R.id.notificationImgPie) {
                Intent intent = new Intent(this, NotificationListActivity.class);
                this.startActivity(intent);
            } else if (view.getId() == R.id.timesheetTile) {
                startActivity(new Intent(this, TimeSheetActivity.class));
            } else if (view.getId() == R.id.assetMap) {
                // Both asset tiles check their AppFeature flag first and show the same alert popup
                // when the feature is off.
                if (AppFeature.isFeatureActive(AppSettings.AppFeature.AssetMapTile)) {
                    ConfigManager.DEFAULT_ASSET_MAP.equalsIgnoreCase(ConfigManager.ESRI_ASSET_MAP);
                    this.startActivity(ShowOnMaps.openAssetMap(this));
                } else {
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle),
                            "This option is not enabled for your role!");
                }
            } else if (view.getId() == R.id.supervisorTile || view.getId() == R.id.supervisorImgPie) {
                // Only supervisors may open the supervisor view. Other users get the
                // not-supervisor alert instead.
                if (UserTable.isSupervisor()) {
                    Intent intent = new Intent(this, SupervisorViewActivity.class);
                    this.startActivity(intent);
                } else
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertMsgNotSupervisor));
            } else if (view.getId() == R.id.createJob) {
                // Creating a job depends on the base class camera permission check, and nothing
                // opens here without it. SHOW_FORM_NOTIFICATION chooses the form-based
                // notification over openCreateJobScreen.
                if (checkCameraPermission()) {
                    if (!ConfigManager.SHOW_FORM_NOTIFICATION) {
                        openCreateJobScreen();
                    } else {
                        launchCreateNotificationForm();
                    }
                }
            } else if (view.getId() == R.id.createWO) {
                // In work-order mode the button creates an order through a WorkOrderAddEdit dialog
                // built with this activity as context. In notification mode it behaves like the
                // create-job tile, and in supervisor mode it does nothing.
                if (workorderRadioBtn.isChecked()) {
                    Class clazz = Common.getNextClass("WorkOrderAddEdit");
                    if (clazz == null) {
                        clazz = WorkOrderAddEdit.class;
                    }
                    // Stored in woAdd so that scan results can reach the dialog while it is open.
                    woAdd = (WorkOrderAddEdit) Common.getClassInstanceWithContext(clazz, DashboardActivity.this);
                    woAdd.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                        @Override
                        public void onSaveSuccess(BaseDialog dialog) {
                            dialog.dismiss();
                            // A saved order triggers a new work-order slice request, so the chart
                            // and list include it, before the success popup is shown.
                            getOrderPieChartData();
                            DialogsUtility.showAlertPopup(DashboardActivity.this, getString(R.string.success),
                                    getString(R.string.msgWorkOrderCreateSuccess));
                        }

                        @Override
                        public void onFailureResponse(String s) {

                        }
                    });
                    woAdd.show();
                    woAdd.setWindowSize();
                } else if (notificationRadioBtn.isChecked()) {
                    if (checkCameraPermission()) {
                        if (!ConfigManager.SHOW_FORM_NOTIFICATION) {
                            openCreateJobScreen();
                        } else {
                            launchCreateNotificationForm();
                        }
                    }
                }
            } else if (view.getId() == R.id.generalForm) {
                startActivity(new Intent(this, GeneralFormActivity.class));
            } else if (view.getId() == R.id.createTS) {
                // A new entry is opened with a null time sheet. Saving only closes the dialog and
                // does not refresh the chart.
                AddEditTimeSheetEntry addTimeEntry = new AddEditTimeSheetEntry(DashboardActivity.this, (UserTimeSheet) null, false);
                addTimeEntry.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(ResponseObject response) {
                        addTimeEntry.dismiss();
                    }
                });
                showFragmentAsDialog(AddEditTimeSheetEntry.TAG, addTimeEntry);
            } else if (view.getId() == R.id.assetHierarchy) {
                if (AppFeature.isFeatureActive(AppSettings.AppFeature.AssetHierarchyTile)) {
                    WorkOrder.setCurrWo(null); // the asset screens belong to no order, not to the one last viewed
                    startActivity(new Intent(this, TreeListActivity.class));
                } else {
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle),
                            "This option is not enabled for your role!");
                }
            } else if (view == filterCheckValue1 || view == filterCheckValue2) {

            } else if (view == findViewById(R.id.filter3_popupbtn))
                initPopup(false);
            else if (view == findViewById(R.id.filter4_popupbtn)) {
                // Popup button 4 edits the second filter's values and popup button 3 edits the
                // first. The flag selects which list and which selected-value set the popup works
                // on.
                initPopup(true);
            } else if (view == fLocScan1) {
                // Starts a ZXing scan with request code FLOC_SCAN_1 and orientation unlocked, and
                // onActivityResult puts the scanned text into fLocEditTxt1. The second scan button
                // does the same for field 2.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setOrientationLocked(false);
                integrator.setRequestCode(FLOC_SCAN_1);
                integrator.initiateScan();
            } else if (view == fLocScan2) {
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setOrientationLocked(false);
                integrator.setRequestCode(FLOC_SCAN_2);
                integrator.initiateScan();
            } else if (view == applyBtn) {
                // Apply reruns the refresh, which reads the visible fLoc field and the selected
                // values already held in the view model.
                refreshPieChart();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void expandTextView(boolean isExpand3, boolean isExpand4) {
        if (!isExpand3) {
            StringBuilder buf = new StringBuilder();
            List<String> strings = new ArrayList<>();
            int i;
            ArrayList<SpinnerItem> spinnerItems;
            if (isExpand4) {
                spinnerItems = filterSpinnerItems4;
            } else {
                spinnerItems = filterSpinnerItems3;
            }
            boolean isactive = false;
            for (i = 0; i < spinnerItems.size(); i++) {
                if (checkSelected[i]) {
                    buf.append(spinnerItems.get(i).getDescription());
                    buf.append(", ");
                    isactive = true;
                }
            }
            if (isactive == true) {
                if (isExpand4) {
                    filterCheckValue2.setText(buf.toString());
                } else {
                    filterCheckValue1.setText(buf.toString());
                }
            } else {
                if (isExpand4) {
                    filterCheckValue2.setText("Select");
                } else {
                    filterCheckValue1.setText("Select");
                }
            }
            if (isExpand4) {
                expanded4 = true;
            } else {
                expanded3 = true;
            }
        } else {

            if (!DropDownListAdapter.getSelected().isEmpty()) {
                filterCheckValue1.setText(DropDownListAdapter.getSelected());
            } else {
                filterCheckValue1.setText("Select");
            }
            if (isExpand4) {
                expanded4 = false;
            } else {
                expanded3 = false;
            }
        }
    }

    /**
     * Shows a multi-select list of the chosen category's values below the matching value layout.
     * Ticks and unticks are written straight into the view model's woSelectedValues1 or
     * woSelectedValues2. The chart only reflects them at the next refresh.
     */
    private void initPopup(boolean fourthFilter) {
        try {
            final PopupWindow pw;
            LinearLayout target;
            if (fourthFilter == true) {
                target = filterValue2Layout;
            } else {
                target = filterValue1Layout;
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.pop_up_window, null);
            pw = new PopupWindow(popupView);
            pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setTouchable(true);
            pw.setOutsideTouchable(true);
            pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touches outside the popup close it and are consumed. Touches inside pass through to
            // the list.
            pw.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        pw.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            pw.setContentView(popupView);
            final RecyclerView dropdownlist = popupView.findViewById(R.id.dropdown_list);
            dropdownlist.setLayoutManager(new LinearLayoutManager(this));
            dropdownlist.setItemAnimator(new DefaultItemAnimator());
            RecyclerView.Adapter adapter;
            if (fourthFilter) {
                adapter = new DropDownRecyclerAdapter(this, filterSpinnerItems4, filterCheckValue2, fourthFilter) {
                    @Override
                    public void selectedItems(int position, SpinnerItem item, boolean isChecked) {
                        try {
                            Log.d(TAG, "selectedItems: in fourth filter" + item.getDescription() + " and is checked" + isChecked);
                            if (isChecked) {
                                // The contains check keeps a value from being added twice when the
                                // same row is ticked again. Removing on untick changes nothing
                                // when the value is absent.
                                if (!mDashBoardViewModel.woSelectedValues2.contains(item)) {
                                    mDashBoardViewModel.woSelectedValues2.add(item);
                                }
                            } else {
                                mDashBoardViewModel.woSelectedValues2.remove(item);
                            }

                        } catch (Exception e) {
                            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
                        }
                    }
                };
            } else {
                // Same handling for the first value filter, writing into woSelectedValues1.
                adapter = new DropDownRecyclerAdapter(this, filterSpinnerItems3, filterCheckValue1, fourthFilter) {
                    @Override
                    public void selectedItems(int position, SpinnerItem item, boolean isChecked) {
                        try {
                            Log.d(TAG, "selectedItems: in third filter" + item.getDescription() + " and is checked" + isChecked);
                            if (isChecked) {
                                if (!mDashBoardViewModel.woSelectedValues1.contains(item)) {
                                    mDashBoardViewModel.woSelectedValues1.add(item);
                                }
                            } else {
                                mDashBoardViewModel.woSelectedValues1.remove(item);
                            }

                        } catch (Exception e) {
                            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
                        }
                    }
                };
            }
            dropdownlist.setAdapter(adapter);
            // Anchored under the value layout, so the list drops down beneath the filter it edits.
            pw.showAsDropDown(target);
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Looks the three charts up again and attaches freshly built listeners. updatePieChart draws
     * on these chart fields, so it relies on this having run at least once.
     */
    private void setUpPieChart() {
        try {
            pieWorkorder = findViewById(R.id.workOrderChart);
            pieNotification = findViewById(R.id.notificationChart);
            pieSupervisor = findViewById(R.id.supervisorChart);
            setClickEventOnChartSlice();
            pieWorkorder.setOnValueTouchListener(pieWorkorderListener);
            pieNotification.setOnValueTouchListener(pieNotificationListener);
            pieSupervisor.setOnValueTouchListener(pieSupervisorListener);
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Slices on the work-order chart fill the object list for the current radio mode, because
     * notification slices are drawn on that same chart view. The listener on the notification
     * chart always fills the notification list.
     */
    private void setClickEventOnChartSlice() {
        try {
            pieWorkorderListener = new PieChartOnValueSelectListener() {
                @Override
                public void onValueSelected(int i, SliceValue sliceValue) {
                    if (workorderRadioBtn.isChecked())
                        setWOObjList(i);
                    else if (notificationRadioBtn.isChecked())
                        setNOObjList(i);
                }

                @Override
                public void onValueDeselected() {

                }
            };
            pieNotificationListener = new PieChartOnValueSelectListener() {
                @Override
                public void onValueSelected(int i, SliceValue sliceValue) {
                    setNOObjList(i);
                }

                @Override
                public void onValueDeselected() {

                }
            };
            pieSupervisorListener = new PieChartOnValueSelectListener() {
                @Override
                public void onValueSelected(int i, SliceValue sliceValue) {
                    // Builds an OData-style filter from the slice's entry in supOrderMap. For a
                    // slice whose entry is High, the query is ?$filter=Priority eq 'High', and the
                    // bare priority is passed alongside it.
                    String query = "?$filter=Priority eq '" + supOrderMap.get(i) + "'";
                    Class clazz = Common.getNextClass("supervisorviewactivity");
                    if (clazz == null) {
                        clazz = SupervisorViewActivity.class;
                    }
                    Intent intent = new Intent(DashboardActivity.this,clazz);
                    intent.putExtra("FilterQuery", query);
                    intent.putExtra("Priority", supOrderMap.get(i));
                    startActivity(intent);

                }

                @Override
                public void onValueDeselected() {

                }
            };
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Loads the work orders for slice pos with the query stored in orderMap. It shows them under
     * the chart with the count, the slice's legend text and its color. When the loader returns no
     * list, the earlier list and bar stay as they were.
     */
    private void setWOObjList(int pos) {
        try {
            RecyclerView objectList = findViewById(R.id.objectList);
            String query = orderMap.get(pos);
            // The query goes to WorkOrder.getFilteredWorkOrders at list fetch level, and its
            // Content is cast to ArrayList.
            ArrayList<WorkOrder> listOrders = (ArrayList<WorkOrder>) WorkOrder.getFilteredWorkOrders(query, AppSettings.FetchLevel.List, "").Content();
            if (listOrders != null) {
                DashboardWOListAdapter adapter = new DashboardWOListAdapter(DashboardActivity.this, listOrders) {
                    @Override
                    public void onClickForwardArrow(int position, String id) {
                        // Without two-pane mode and without operation-level assignment, the arrow
                        // opens the order detail with operation position 0. Otherwise it opens the
                        // list with the slice query narrowed to this order.
                        if (!mTwoPane && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {//Operations level not available
                            WorkorderDetailActivity.selectedOperationPosition = 0;
                            Class clazz = Common.getNextClass("workorderdetailactivity");
                            if (clazz == null) {
                                clazz = WorkorderDetailActivity.class;
                            }
                            Intent intent = new Intent(DashboardActivity.this, clazz);
                            intent.putExtra("workrodernum", id);
                            startActivity(intent);
                        } else {
                            //Taking Query + WO for Tablet in fragment
                            String filter = query + " and WorkOrderNum eq '" + id + "'";
                            // For a slice query Priority eq '1' and order 4711, the filter becomes
                            // Priority eq '1' and WorkOrderNum eq '4711'.
                            gotoWorkOrderList(filter);
                        }
                    }
                };
                objectList.setAdapter(adapter);
                TextView totalObjects = findViewById(R.id.totalObjects);
                totalObjects.setText("WorkOrders: " + listOrders.size());
                TextView sliceText = findViewById(R.id.selectedSliceTxt);
                // The legend entry at pos supplies the text and the color string. Color.parseColor
                // throws on a malformed color, which the catch logs after the adapter and count
                // are already set.
                sliceText.setText(mDashBoardViewModel.legendsMap.get(pos).getDescription());
                findViewById(R.id.selectedSliceColor).setBackgroundColor(Color.parseColor(mDashBoardViewModel.legendsMap.get(pos).getId()));
                // Tapping the bar opens the full list for the slice query, with no order
                // restriction.
                findViewById(R.id.selectedPieBar).setOnClickListener(v -> gotoWorkOrderList(query));
                findViewById(R.id.selectedPieBar).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /** No slice matches the filters: no list, count or slice bar of an earlier slice stays under the empty chart. */
    private void clearObjList(String total) {
        ((RecyclerView) findViewById(R.id.objectList)).setAdapter(null);
        ((TextView) findViewById(R.id.totalObjects)).setText(total);
        // Hiding the bar also removes the click target that would open the earlier slice's query.
        findViewById(R.id.selectedPieBar).setVisibility(View.GONE);
    }

    /**
     * Opens the work-order list, or the list with operations when operation-level assignment is
     * on, and passes the filter as the QUERY extra.
     */
    private void gotoWorkOrderList(String query) {
        Class clazz;
        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
            clazz = Common.getNextClass("workorderswithoperationslistactivity");
            if (clazz == null) {
                clazz = WorkordersWithOperationsListActivity.class;
            }
        } else {
            clazz = Common.getNextClass("workorderlistactivity");
            if (clazz == null) {
                clazz = WorkorderListActivity.class;
            }
        }
        Intent intent = new Intent(DashboardActivity.this, clazz);
        intent.putExtra("QUERY", query);
        startActivity(intent);
    }

    /**
     * Follows the same steps as setWOObjList for notifications, using notificationMap and the
     * notification detail screen. Here only the two-pane flag chooses between the detail screen
     * and the filtered list.
     */
    private void setNOObjList(int pos) {
        try {
            RecyclerView objectList = findViewById(R.id.objectList);
            String query = notificationMap.get(pos);
            ArrayList<Notification> listOfNotifications = (ArrayList<Notification>) Notification.getFilteredNotifications(query, AppSettings.FetchLevel.List, "").Content();
            if (listOfNotifications != null) {
                DashboardNOListAdapter adapter = new DashboardNOListAdapter(DashboardActivity.this, listOfNotifications) {
                    @Override
                    public void onClickForwardArrow(int position, String id) {
                        if (!mTwoPane) {
                            Class clazz = Common.getNextClass("notificationdetailactivity");
                            if (clazz == null) {
                                clazz = NotificationDetailActivity.class;
                            }
                            Intent intent = new Intent(DashboardActivity.this, clazz);
                            intent.putExtra("notification", id);
                            startActivity(intent);
                        } else {
                            //Taking Query + NO for Tablet in fragment
                            String filter = query + " and Notification eq '" + id + "'";
                            // For a slice query Status eq 'OPEN' and notification 1001, the filter
                            // becomes Status eq 'OPEN' and Notification eq '1001'.
                            gotoNotificationList(filter);
                        }

                    }
                };
                objectList.setAdapter(adapter);
                TextView totalObjects = findViewById(R.id.totalObjects);
                totalObjects.setText("Notifications: " + listOfNotifications.size());
                TextView sliceText = findViewById(R.id.selectedSliceTxt);
                sliceText.setText(mDashBoardViewModel.legendsMap.get(pos).getDescription());
                findViewById(R.id.selectedSliceColor).setBackgroundColor(Color.parseColor(mDashBoardViewModel.legendsMap.get(pos).getId()));
                findViewById(R.id.selectedPieBar).setOnClickListener(v -> gotoNotificationList(query));
                findViewById(R.id.selectedPieBar).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Passes the filter under the QUERY key, the same extra key the work-order list uses.
     */
    private void gotoNotificationList(String query) {
        Class clazz = Common.getNextClass("notificationlistactivity");
        if (clazz == null) {
            clazz = NotificationListActivity.class;
        }
        Intent intent = new Intent(DashboardActivity.this, clazz);
        intent.putExtra("QUERY", query);
        startActivity(intent);
    }

    /**
     * The view model computes and publishes the slices. The result reaches this screen only
     * through the observer on getOrdersPieChartData.
     */
    private void getOrderPieChartData() {
        try {
            mDashBoardViewModel.setOrderData();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Notification slices likewise come back only through the observer on getNotificationLiveData.
     */
    private void getNotificationPieChartData() {
        try {
            mDashBoardViewModel.setNotificationData();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Wraps the slices in chart data with labels and a center circle, then sets it on the chart
     * named by msg. It also replaces that chart's position map with the view model's current one.
     * msg is matched without regard to case, and an empty or unknown msg draws nothing.
     */
    private void updatePieChart(List<SliceValue> mData, String msg) {
        try {
            pieChartData = new PieChartData(mData);
            pieChartData.setHasLabels(true).setValueLabelTextSize(12);
            pieChartData.setValueLabelBackgroundEnabled(false);
            pieChartData.setHasCenterCircle(true);
            if (msg != null && !msg.isEmpty()) {
                if (msg.equalsIgnoreCase("WO")) {
                    pieWorkorder.setPieChartData(pieChartData);
                    if (orderMap.size() > 0) {
                        // Clearing before putAll drops positions the new slice set no longer has.
                        // Going from five slices to a model map with keys 0 to 2 removes the old
                        // keys 3 and 4.
                        orderMap.clear();
                    }
                    orderMap.putAll(mDashBoardViewModel.getOrderMap());
                }
                if (msg.equalsIgnoreCase("NOTIFICATION")) {
                    // Notification slices are drawn on the work-order chart view, the one whose
                    // listener switches on the radio mode.
                    pieWorkorder.setPieChartData(pieChartData);
                    if (notificationMap.size() > 0) {
                        notificationMap.clear();
                    }

                    notificationMap.putAll(mDashBoardViewModel.getNotificationMap());
                }
                if (msg.equalsIgnoreCase("SUP")) {
                    pieSupervisor.setPieChartData(pieChartData);
                    if (supOrderMap.size() > 0) {
                        supOrderMap.clear();
                    }
                    supOrderMap.putAll(mDashBoardViewModel.getSupOrderMap());
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void getSupervisorsPieChartData() {
        try {
            mDashBoardViewModel.setSupervisorsData();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }


    /**
     * Builds the legend from the view model's legendsMap. Tapping an entry fills the object list
     * for the current radio mode, the same way a chart slice does.
     */
    private void setUpWOLegendIcons() {
        try {
            legendListView = findViewById(R.id.legendListView);
            legendListView.setAdapter(new LegendListViewAdapter(DashboardActivity.this, mDashBoardViewModel.legendsMap) {
                @Override
                public void onLegendClick(View v, int pos) {
                    if (workorderRadioBtn.isChecked())
                        setWOObjList(pos);
                    else if (notificationRadioBtn.isChecked())
                        setNOObjList(pos);
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Opens the online work-order search dialog. Its search callback checks the network and shows
     * a progress dialog that touches outside cannot cancel. It then stores the query and the
     * unassigned flag and asks the view model to fetch. Results come back through the online
     * observers in onCreate.
     */
    public void onlineWo(View view) {
        try {
            woOnlineSearchFilter = new OnlineSearchFilter(DashboardActivity.this, "Online Workorder Search", true) {
                @Override
                protected void onlineSearch(String query) {
                    if (Common.isNetworkAvailable(DashboardActivity.this)) {
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.setMessage("Downloading...");
                        pDialog.show();
                        filterQueryWo = query;
                        Log.d(TAG, "onlineWo Search Filter Query" + filterQueryWo);
                        // isUnAssigned is copied at search time, so the observer sends the value
                        // chosen for this query in the UnAssigned extra.
                        DashboardActivity.this.isUnAssigned = woOnlineSearchFilter.isUnAssigned;
                        mDashBoardViewModel.fetchOnlineData(filterQueryWo, true);
                    } else {
                        showSnackBar("No Internet Available", rootView);
                    }

                }

            };
            woOnlineSearchFilter.show();
            woOnlineSearchFilter.setWindowSize();
        } catch (Exception e) {
            Log.e(TAG, "onlineWo: ", e);
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Shows a long red snackbar with white text and a yellow RETRY action on the given view. The
     * view decides where it appears, which is why callers pass a search dialog's rootView to place
     * it over that dialog.
     */
    public void showSnackBar(String msg, View view) {
        try {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(Color.RED);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Notification counterpart of onlineWo. It passes false to OnlineSearchFilter and to
     * fetchOnlineData where the work-order search passes true, and it stores no unassigned flag.
     */
    public void onLineNotifi(View view) {
        try {
            onLineNotification = new OnlineSearchFilter(DashboardActivity.this, "Online Notification Search", false) {

                @Override
                protected void onlineSearch(String query) {
                    Log.d(TAG,"onlineSearch: Notifications"+query);
                    if (Common.isNetworkAvailable(DashboardActivity.this)) {
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.setMessage("Downloading...");
                        pDialog.show();
                        filterQueryNotification = query;
                        mDashBoardViewModel.fetchOnlineData(filterQueryNotification, false);

                    } else {
                        showSnackBar("No Internet Connection", onLineNotification.rootView);

                    }
                }

            };
            onLineNotification.show();
            onLineNotification.setWindowSize();
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Dismisses the progress dialog and any search dialog still showing, so none of their windows
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (onLineNotification != null && onLineNotification.isShowing()) {
            onLineNotification.dismiss();
        }
        if (woOnlineSearchFilter != null && woOnlineSearchFilter.isShowing()) {
            woOnlineSearchFilter.dismiss();
        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED. Every other
     * combination of states, connecting ones included, returns false.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
// Check for network connections
        if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.DISCONNECTED &&
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            return false;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            // A result with request code 102 carries its text in SCAN_RESULT. It goes to the first
            // open dialog in this order: order creation, work-order search, notification search.
            // With none of them open, the value is dropped.
            case 102:
                if (resultCode == RESULT_OK) {
                    String scanValue = result.getStringExtra("SCAN_RESULT");
                    if (woAdd != null && woAdd.isShowing()) {
                        woAdd.onScanCompleted(scanValue);
                    } else if (woOnlineSearchFilter != null && woOnlineSearchFilter.isShowing()) {
                        woOnlineSearchFilter.onScanCompleted(scanValue);
                    } else if (onLineNotification != null && onLineNotification.isShowing()) {
                        onLineNotification.onScanCompleted(scanValue);
                    }
                }
                break;
            case FLOC_SCAN_1:
                // A scan that does not end with RESULT_OK leaves the field unchanged. The same
                // holds for field 2.
                if (resultCode == RESULT_OK) {
                    String scanValue = result.getStringExtra("SCAN_RESULT");
                    fLocEditTxt1.setText(scanValue);
                }
                break;
            case FLOC_SCAN_2:
                if (resultCode == RESULT_OK) {
                    String scanValue = result.getStringExtra("SCAN_RESULT");
                    fLocEditTxt2.setText(scanValue);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        try {
            // For spinner 1, the second spinner gets every category except the one just chosen, so
            // both filters cannot use the same category. With categories [A, B, C, D] and C chosen
            // at i = 2, spinner 2 offers [A, B, D]. Position 0 removes nothing and changes no
            // filter state.
            if (parent.getId() == spinnerCategory1.getId()) {
                SortedCatageories = new ArrayList<>();


                SortedCatageories.addAll(mDashBoardViewModel.filterCategories);
                SpinnerItem selectedItem = mDashBoardViewModel.filterCategories.get(i);
                if (i != 0)
                    SortedCatageories.remove(i);
                filterCheckValue1.setText("Select");
                SpinnerDDItemAdapter spinnerDDItemAdapter = new SpinnerDDItemAdapter(SortedCatageories, this, false);
                spinnerCategory2.setAdapter(spinnerDDItemAdapter);

                // A choice other than position 0 shows both value layouts and the apply button and
                // hides both fLoc fields. It clears both selected-value lists and records the
                // category id before the value list is prepared. A FuncLocation choice then swaps
                // value layout 1 for its fLoc field.
                if (i != 0) {
                    filterValue1Layout.setVisibility(View.VISIBLE);
                    filterValue2Layout.setVisibility(View.VISIBLE);
                    fLocLayout1.setVisibility(View.GONE);
                    fLocLayout2.setVisibility(View.GONE);
                    applyBtn.setVisibility(View.VISIBLE);
                    filterCheckValue2.setText("Select");
                    mDashBoardViewModel.woSelectedValues1.clear();
                    mDashBoardViewModel.woSelectedValues2.clear();
                    mDashBoardViewModel.woSelectedCategory1 = selectedItem.getId();
                    prepareSubFilter(selectedItem, false);
                }
            }
            // Spinner 2 indexes SortedCatageories with the same position it reports. A choice here
            // resets only the second filter's text, values and category.
            if (parent.getId() == spinnerCategory2.getId()) {
                Log.d(TAG, "onItemSelected: filter 2");

                SpinnerItem selectedItem = SortedCatageories.get(i);
                filterCheckValue2.setText("Select");
                if (i != 0) {
                    filterValue2Layout.setVisibility(View.VISIBLE);
                    fLocLayout2.setVisibility(View.GONE);
                    mDashBoardViewModel.woSelectedValues2.clear();
                    mDashBoardViewModel.woSelectedCategory2 = selectedItem.getId();
                    prepareSubFilter(selectedItem, true);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the value list for popup 3 or 4 from the view model according to the chosen category,
     * and sizes the matching checkSelectedfilter array to it. Priority, Status, WorkCenter and
     * Date match the description exactly, and Technician matches it without regard to case.
     * MaintActivityType, UserStatus, WOConversion and FuncLocation match the id without regard to
     * case. A category matching none of these leaves both lists as they were.
     */
    private void prepareSubFilter(SpinnerItem selectedItem, boolean isFilter4) {

        try {
            if (selectedItem.getDescription().equals("Priority")) {
                priorities = mDashBoardViewModel.getPriorities();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(priorities);
                    checkSelectedfilter4 = new boolean[priorities.size()];
                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(priorities);
                    checkSelectedfilter3 = new boolean[priorities.size()];
                }

            } else if (selectedItem.getDescription().equals("Status")) {
                status = mDashBoardViewModel.getStatuses();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(status);
                    checkSelectedfilter4 = new boolean[status.size()];
                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(status);
                    checkSelectedfilter3 = new boolean[status.size()];
                }
            } else if (selectedItem.getDescription().equals("WorkCenter")) {
                workcenter = mDashBoardViewModel.getWorkCenters();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(workcenter);
                    checkSelectedfilter4 = new boolean[workcenter.size()];
                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(workcenter);
                    checkSelectedfilter3 = new boolean[workcenter.size()];
                }
            } else if (selectedItem.getDescription().equals("Date")) {
                // Date options are read from a view model field rather than a getter. They are
                // copied into the popup list, so clearing that list later does not empty the
                // model's list.
                dates = mDashBoardViewModel.dateFilterOptions;
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(dates);
                    checkSelectedfilter4 = new boolean[dates.size()];

                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(dates);
                    checkSelectedfilter3 = new boolean[dates.size()];
                }


            }else if (selectedItem.getId().equalsIgnoreCase("MaintActivityType")) {
                ArrayList<SpinnerItem> maintActivityTypes = mDashBoardViewModel.getWoMaintActivityTypes();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(maintActivityTypes);
                    checkSelectedfilter4 = new boolean[maintActivityTypes.size()];

                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(maintActivityTypes);
                    checkSelectedfilter3 = new boolean[maintActivityTypes.size()];
                }
            }else if(selectedItem.getId().equalsIgnoreCase("UserStatus")){
                ArrayList<SpinnerItem> userstatuses =mDashBoardViewModel.getWoUserStatuses();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(userstatuses);
                    checkSelectedfilter4 = new boolean[userstatuses.size()];

                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(userstatuses);
                    checkSelectedfilter3 = new boolean[userstatuses.size()];
                }

            }else if(selectedItem.getDescription().equalsIgnoreCase("Technician")){
                ArrayList<SpinnerItem> tech = mDashBoardViewModel.getWoTechnicians();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(tech);
                    checkSelectedfilter4 = new boolean[tech.size()];

                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(tech);
                    checkSelectedfilter3 = new boolean[tech.size()];
                }
            }else if (selectedItem.getId().equalsIgnoreCase("WOConversion")) {
                ArrayList<SpinnerItem> woConversions = mDashBoardViewModel.getNoWOConversion();
                if (isFilter4) {
                    filterSpinnerItems4.clear();
                    filterSpinnerItems4.addAll(woConversions);
                    checkSelectedfilter4 = new boolean[woConversions.size()];

                } else {
                    filterSpinnerItems3.clear();
                    filterSpinnerItems3.addAll(woConversions);
                    checkSelectedfilter3 = new boolean[woConversions.size()];
                }
            }else if (selectedItem.getId().equalsIgnoreCase("FuncLocation")) {
                // FuncLocation swaps the multi-select for a typed field. The chosen side's fLoc
                // layout is shown empty while the other side's is hidden and emptied, so after
                // this only one fLoc field is visible for refreshPieChart to read.
                if (isFilter4) {
                    filterValue2Layout.setVisibility(View.GONE);
                    fLocLayout1.setVisibility(View.GONE);
                    fLocEditTxt1.setText("");
                    fLocLayout2.setVisibility(View.VISIBLE);
                    fLocEditTxt2.setText("");
                } else {
                    filterValue1Layout.setVisibility(View.GONE);
                    fLocLayout1.setVisibility(View.VISIBLE);
                    fLocEditTxt1.setText("");
                    fLocLayout2.setVisibility(View.GONE);
                    fLocEditTxt2.setText("");
                }

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the check of the work-order or notification button acts. The uncheck of the other
        // button and any change of the supervisor button fall through. Each mode recolors the
        // buttons, switches the view model's filter categories, swaps the chart image, reapplies
        // the create button feature, rebinds spinner 1 and refreshes.
        Log.d(TAG, "onCheckedChanged: " + isChecked);
        ImageView workorderImg = findViewById(R.id.woImgPie);
        View createWorkOrder = findViewById(R.id.createWO);
        if (buttonView.getId() == workorderRadioBtn.getId() && isChecked) {
            workorderRadioBtn.setBackgroundColor(getResources().getColor(R.color.lightBlue));
            notificationRadioBtn.setBackgroundColor(getResources().getColor(R.color.white));
            // setFilterData must run before resetFilterCategories, which builds spinner 1 from the
            // categories it sets. The notification branch keeps the same order.
            mDashBoardViewModel.setFilterData(true);
            workorderImg.setImageResource(R.drawable.wo);
            UIUtil.setViewVisibility(AppSettings.AppFeature.CreateWorkOrderFromDashboard, createWorkOrder, View.INVISIBLE);
            resetFilterCategories();
            refreshPieChart();

        } else if (buttonView.getId() == notificationRadioBtn.getId() && isChecked) {
            workorderRadioBtn.setBackgroundColor(getResources().getColor(R.color.white));
            notificationRadioBtn.setBackgroundColor(getResources().getColor(R.color.lightBlue));
            mDashBoardViewModel.setFilterData(false);
            workorderImg.setImageResource(R.drawable.notifi);
            UIUtil.setViewVisibility(AppSettings.AppFeature.CreateJobFromDashboard, createWorkOrder, View.INVISIBLE);
            resetFilterCategories();
            refreshPieChart();

        }

    }

}
