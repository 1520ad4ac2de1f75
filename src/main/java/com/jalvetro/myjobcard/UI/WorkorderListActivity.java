/*
 * Shows the work order list and, when the layout has a detail container, a two-pane screen with
 * the chosen order's details, status buttons and tabs beside the list; otherwise a tap opens a
 * separate detail activity. WorkOrderListViewModel feeds three observers set up in onCreate: a
 * loading flag that drives the progress dialog, the list, and the current work order. The list
 * passes from workorders (everything loaded) through workorderSubSet (after filter or sort) and
 * the search text in refreshListAfterSearch to settingUpListAdapter, which builds a new adapter
 * and records the rows as shownWorkOrders. A status tap is routed by its WorkFlow entry to a
 * dialog, a screen, a form or a direct update, and onStatusUpdateSuccess then logs times, posts
 * timesheets or confirmations and reloads. Voice commands, barcode scans and "mjc" deep links
 * enter the same selection and status paths, and the public static selection fields are shared
 * with other screens.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderHoldReject;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderTransfer;
import com.jalvetro.myjobcard.UI.fragments.workorders.WorkorderDetailFragment;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.AddTeamTimesheetFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.CompletionPreCheckMsgAdapter;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.listeners.RecyclerScrollListener;
import com.jalvetro.myjobcard.types.FormAssignmentSetModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkFlow;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on btnAdd and scanBtn through onClick; other buttons get their own listeners in
 * setLayout and setupListView.
 */
public class WorkorderListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes given to startActivityForResult; onActivityResult switches on these and on the
     * literal codes 512, 998 and 102.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 104;
    public static final int SUSPENSION_FLOW_REQ_CODE = 113;
    public static final int COMPLETION_FLOW_REQ_CODE = 103;
    /**
     * Static selection state shared across instances: setLayout resets it in two-pane mode,
     * onSelectWorkorder resets it on every row tap, and VoiceActionNavigate writes selectedTab.
     */
    public static int selectedOperationPosition = 0;
    public static int selectedComponentPosition = 0;
    public static int selectedWorkorderPosition;
    /**
     * Read by RefreshContent for the title when operation-level assignment is on; set to null when
     * the order changes or when the order came from the map.
     */
    public static String selectedOperationNum = null;
    public static AppSettings.TabList selectedTab = AppSettings.TabList.Overview;
    public static final int WORKORDER_LIST_SCAN_REQ_CODE = 112;
    private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);
    private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);
    /**
     * Static so getTabsView can give other code the tab bar of the two-pane screen; it is only
     * assigned in two-pane mode, so it is null before a two-pane screen has been laid out.
     */
    private static TabLayout TabsView;
    /**
     * workorders holds every loaded order and is refilled in place by the list observer;
     * workorderSubSet is the filtered or sorted base that the search text is applied to.
     */
    protected ArrayList<WorkOrder> workorders = null;
    protected ArrayList<WorkOrder> workorderSubSet = null;
    protected View btnAdd;
    protected ProgressDialog pDialog;
    /**
     * The work-orders menu entry, hidden in two-pane mode by onCreateOptionsMenu.
     */
    MenuItem item;
    private TextView lastSyncTime;
    private View parentView;
    private LinearLayout mainContent;
    private ImageView btnToggleMenu;
    private TextView txtTitle;
    /**
     * Last response from a status update, a timesheet build or refreshList; it is overwritten by
     * each of them.
     */
    private ResponseObject result;
    private EditText searchEditText;
    private View searchBar, appTitleBar;
    private View listSearchContainer;
    private View listLayout;
    private RecyclerView listViewSliding;
    private WORecyclerListAdapter adapter = null;
    private View btnSearch;
    /**
     * true once hideShowList has slid the list in; each call flips it, so the next call slides the
     * other way.
     */
    private boolean isListShown = false;
    /**
     * isHeightIncreased records that the list container was grown by the search bar's height while
     * the bar is slid away; isSearchShown says whether the bar is on screen. The scroll listener
     * keeps both in step so the height change is applied and undone only once.
     */
    private boolean isHeightIncreased = false;
    private boolean isSearchShown = true;
    /**
     * Row index in the list being shown, not in workorders; setCurrentSelectedItemPos recomputes
     * it whenever the shown list changes.
     */
    private int currentSelectedItemPos = 0;
    /**
     * true until RefreshContent first runs in two-pane mode, where it opens the list and adds the
     * detail fragment once.
     */
    private boolean isFirstTimeLoading = true;
    private WorkorderDetailFragment fragment;
    private TextView totalHeaderItems;
    private WorkOrder workOrder;
    private LinearLayoutManager linearLayoutManager;
    private Button filterBtn;
    private ImageView activewo;
    private TextView filterCountTxt;
    /**
     * Filter state: areRecordsFiltered and filterQuery come from the launching intent or the
     * filter dialog, and the priority, order types and status seed that dialog.
     */
    private boolean areRecordsFiltered;
    private WOFilterDialog filterDialog;
    private String filterQuery;
    private String selectedPriority;
    private String[] selectedOrderTypes;
    private AppSettings.MobileStatus selectedStatus;
    private View btn_speech;
    private IntentIntegrator qrScan;
    private View scanBtn;
    /**
     * The exact list object the current adapter was built with, so updateMobileStatus can replace
     * a row by its adapter position.
     */
    private ArrayList<WorkOrder> shownWorkOrders;
    /**
     * Kept so setupListView can remove the old listener before adding a new one; otherwise each
     * rebuild would stack another listener that slides the search bar.
     */
    private RecyclerScrollListener searchScrollListener;

    /**
     * Removes the row at pos from the given list and from the RecyclerView, then tells the
     * adapter; the range notification re-binds every row after pos, because each of them has moved
     * up by one.
     */
    public void updateItem(int pos, ArrayList<WorkOrder> workorders, WorkOrder workorder) {

        Log.d(TAG, "updateItem: ");
        workorders.remove(pos);
        listViewSliding.removeViewAt(pos);
        adapter.notifyItemRemoved(pos);
        adapter.notifyItemRangeChanged(pos, workorders.size());

    }

    private View statusIconBar;
    private View workorderTabs;
    /**
     * Kept after addNewWorkOrder so the createWO deep link and scan result 102 can pass data into
     * the open dialog.
     */
    private WorkOrderAddEdit addEditDialog;
    /**
     * Set only around the updateStatus call in VoiceActionStatusChange; when true on API 21 or
     * later, updateStatus applies the status without the confirmation popup and speaks the result.
     */
    private boolean statusChangeThroughVoice =false;
    private SharedPreferences preferences;
    private StatusCategory previousStatus;
    private TextToSpeech textToSpeech;
    /**
     * Status that a spoken yes applies in VoiceActions; cleared once it has been used.
     */
    private AppSettings.MobileStatus statusToBeUpdated;
    /**
     * Anchor for the pre-check message popup in onClickComplete; validateStatusVisibility leaves
     * it at the last button built, and a form-type tap sets it to the tapped button.
     */
    private View clickedStatus;
    /**
     * Status of the last form-type button tapped, applied in onActivityResult when the form
     * returns with request code 998.
     */
    private StatusCategory pendingFormStatus;
    /**
     * The order selected in the list; the current-work-order observer compares its number with
     * each emitted order to decide whether to update the row in place.
     */
    private WorkOrder currentSelectedWO;
    private final String TAG =  WorkorderListActivity.class.getSimpleName();

    /**
     * @return TabView for handling hide and showing it.
     */
    public static View getTabsView() {
        return TabsView;
    }

    /**
     * Obtained in onCreate before setLayout runs; onStart, the status flows and the result
     * handlers all call setFilterQuery or setCurrentWorkOrder on it.
     */
    private WorkOrderListViewModel woListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The content view must be set first because setLayout looks up every view with
            // findViewById.
            setContentView(R.layout.activity_workorder_list);
            pDialog = new ProgressDialog(this);
            // Scoped to this activity through ViewModelProviders, so the same view model instance
            // is returned across configuration changes.
            woListViewModel = ViewModelProviders.of(this).get(WorkOrderListViewModel.class);
            // setLayout runs before the observers are registered because they use workorders and
            // searchEditText, which setLayout creates and finds.
            setLayout();
            // A QUERY extra turns on filtering for the whole screen: onStart hands it to the view
            // model, and the other extras only preselect choices in the filter dialog.
            if (getIntent() != null && getIntent().hasExtra("QUERY")) {
                selectedPriority = getIntent().getStringExtra("Priority");
                selectedOrderTypes = getIntent().getStringArrayExtra("OrderTypes");
                selectedStatus = (AppSettings.MobileStatus) getIntent().getSerializableExtra("STATUS");
                filterQuery = getIntent().getStringExtra("QUERY");
                areRecordsFiltered = true;
            }
        /*
        Shows or hides the progress dialog while loading
         */
            woListViewModel.getIsLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean) {
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.setMessage(getString(R.string.msg_fetching_workorders));
                        pDialog.show();
                        Log.d(TAG, "onChanged: show Progress Bar");
                    } else {
                        if (pDialog != null) {
                            pDialog.dismiss();
                            Log.d(TAG, "onChanged: Hide ProgressBar");

                        }
                    }

                }
            });
        /*
        Work order list updates
         */
            woListViewModel.getWorkOrderList().observe(this, new Observer<List<WorkOrder>>() {
                @Override
                public void onChanged(@Nullable List<WorkOrder> workOrders) {
                    if (workorders.size() > 0) {
                        workorders.clear();
                    }
                    if (woListViewModel.getWorkOrdersList() != null && woListViewModel.getWorkOrdersList().size() > 0) {
                        workorders.addAll(woListViewModel.getWorkOrdersList());
                    }
                    if (searchEditText.getText().toString().isEmpty()) {
                        onWorkorderListSucess(workOrders);
                    } else {
                        workorderSubSet.clear();
                        workorderSubSet.addAll(workOrders);
                        refreshListAfterSearch(searchEditText.getText().toString());
                    }
                }
            });

/*
Current work order updates
       */
            woListViewModel.getCurrentWorkOrder().observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(@Nullable WorkOrder workOrder) {
                    Log.d(TAG, "onChanged: at on create"+workOrder.getWorkOrderNum());
                    if (currentSelectedWO != null && currentSelectedWO.getWorkOrderNum().equals(workOrder.getWorkOrderNum())) {
                        if (mTwoPane) {
                            updateMobileStatus(workOrder, currentSelectedItemPos);
                        }
                    }
                    currentSelectedWO = workOrder;
                    RefreshContent(currentSelectedWO);
                }
            });
        } catch (Exception ex) {

            DliteLogger.WriteLog(WorkorderListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * Turns on the loading flag that the observer in onCreate answers with the progress dialog,
     * but only while the search box is empty, and then passes the current filter query, which is
     * null when no filter was given, to the view model.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        if (woListViewModel != null && searchEditText.getText().toString().isEmpty()) {
            woListViewModel.setIsLoading(true);
        }
        try {
            woListViewModel.setFilterQuery(filterQuery);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Assumes positon is within shownWorkOrders; notifyItemChanged is followed by a full
     * notifyDataSetChanged, so every visible row is bound again.
     */
    private void updateMobileStatus(WorkOrder currenWO, int positon) {
        Log.d(TAG, "updateMobileStatus: selected Position" + positon + " position " + this.currentSelectedItemPos);
        // positon indexes the rows shown, which may be a search result, so the row is replaced
        // in the list the adapter was last built with.
        shownWorkOrders.set(positon, currenWO);
        adapter.notifyItemChanged(positon);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the screen in two shapes, chosen by whether the inflated layout contains
     * workorder_detail_container; the two-pane branch sets up the custom title, tabs, status bar,
     * speech and list toggle, and the single-pane branch sets up the navigation drawer.
     */
    protected void setLayout() {
        try {
            // A new empty list is made on every layout pass; the list observer then fills this
            // same object in place.
            workorders = new ArrayList<WorkOrder>();
            if (findViewById(R.id.workorder_detail_container) != null) {
                mTwoPane = true;
            }
            // A fresh two-pane screen starts on the Overview tab with no operation selected, so
            // statics left over from an earlier screen do not carry over.
            if (mTwoPane) {

                selectedTab = AppSettings.TabList.Overview;
                selectedOperationNum = null;
                selectedOperationPosition = 0;
                selectedComponentPosition = 0;
                selectedWorkorderPosition = 0;
            }


            totalHeaderItems = findViewById(R.id.totalHeaderItems);
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Setting the start inset to 0 while keeping the end inset lets the custom title view
            // begin at the toolbar's left edge.
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);
            if (mTwoPane) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.action_bar_custom);
                View view = actionBar.getCustomView();
                // txtTitle and btnToggleMenu live in the custom action bar view, so they are
                // looked up in that view, not in the activity layout.
                txtTitle = (TextView) view.findViewById(R.id.txt_title);
                btnToggleMenu = (ImageView) view.findViewById(R.id.toggleBtn_menu);
                appTitleBar = findViewById(R.id.app_title_bar);
                TabsView = (TabLayout) findViewById(R.id.tab_layout);
                statusIconBar = findViewById(R.id.status_icon_bar);
                lastSyncTime = findViewById(R.id.lastSyncTime);
                // The speech button is wired only when status changes are made at work order
                // level; with operation-level assignment on, it gets no click listener here.
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {


                    btn_speech = (ImageView) findViewById(R.id.btn_speech);
                    btn_speech.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptSpeechInput();
                        }
                    });
                }
                // The engine starts asynchronously; the default locale is applied only when onInit
                // reports SUCCESS, and updateStatus later uses the engine to speak or stop.
                textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            textToSpeech.setLanguage(Locale.getDefault());
                        }
                    }
                });
                // The list can slide only once it has a width. If it is already laid out it slides
                // at once over 250 ms; otherwise a background task checks every 200 ms until the
                // width is non-zero and onPostExecute, back on the main thread, starts the slide.
                // RefreshContent fires this same click on the first load.
                btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListWidth() != 0) {
                            hideShowList(getListWidth(), 250);
                        } else {
                            // Wait until the list has been laid out before sliding it
                            new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    try {
                                        while (getListWidth() == 0) {
                                            Thread.sleep(200);
                                        }
                                        return true;
                                    } catch (Exception e) {
                                        return false;
                                    }
                                }

                                @Override
                                protected void onPostExecute(Boolean success) {
                                    super.onPostExecute(success);
                                    if (success) {
                                        hideShowList(getListWidth(), 250);
                                    }
                                }
                            }.execute();
                        }

                    }
                });


                // In operation-level mode the status icon bar is hidden, as status buttons then
                // belong to operations rather than to the work order.
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    statusIconBar.setVisibility(View.GONE);

                }
            } else {
                // Single-pane mode: the toggle links the drawer to the toolbar's home button, and
                // syncState makes the icon match the drawer's current state.
                setTitle(R.string.action_workOrder);
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {
                    }

                    @Override
                    public void onDrawerOpened(View view) {
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {
                    }
                });
                toggle.syncState();
                /* Start the navigation view */

                setNavigationView();

            }
            // btnAdd may be absent from a layout, hence the null check; scanBtn is used without
            // one, so every layout this activity uses must contain it.
            btnAdd = findViewById(R.id.btn_add);
            scanBtn = findViewById(R.id.scanBtn);
            scanBtn.setOnClickListener(this);
            if (btnAdd != null) {
                btnAdd.setOnClickListener(this);
                UIUtil.setViewVisibility(AppSettings.AppFeature.WOListCreateWorkOrder, btnAdd, View.GONE);
            }

            listLayout = findViewById(R.id.sliding_layout);
            listSearchContainer = findViewById(R.id.container_list_search);
            listViewSliding = findViewById(R.id.left_list_recyclerview);
            searchBar = findViewById(R.id.search_bar);
            searchEditText = findViewById(R.id.editText_querySearch);
            btnSearch = findViewById(R.id.btn_search);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchWorkOrders(v);
                }
            });
            filterBtn = findViewById(R.id.filterBtn);
            activewo = findViewById(R.id.activewoopr);
            filterCountTxt = findViewById(R.id.filterCountTxt);
            // The dialog is created on the first tap and then reused, so its summary list and
            // preselected options are the ones present at that first tap: the filtered subset when
            // a filter is active, otherwise every order.
            filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filterDialog == null) {
                        ArrayList<WorkOrder> workOrderForSummary = new ArrayList<>();
                        if (areRecordsFiltered) {
                            workOrderForSummary.addAll(workorderSubSet);
                        } else {
                            workOrderForSummary.addAll(workorders);
                        }
                        filterDialog = new WOFilterDialog(WorkorderListActivity.this, selectedPriority, selectedOrderTypes, selectedStatus, workOrderForSummary) {
                            @Override
                            public void onSaveFilterOptions(String query) {
                                try {
                                    ResponseObject response = WorkOrder.getFilteredWorkOrders(query, AppSettings.FetchLevel.ListWithStatusAllowed, "");
                                    workorderSubSet = (ArrayList<WorkOrder>) response.Content();
                                    if (workorderSubSet != null && workorderSubSet.size() > 0) {
                                        areRecordsFiltered = true;
                                        filterQuery = query;
                                        refreshListAfterSearch(searchEditText.getText());
                                        filterCountTxt.setVisibility(View.VISIBLE);
                                        filterCountTxt.setText(workorderSubSet.size() + "");
                                    } else {
                                        DialogsUtility.showAlertPopup(WorkorderListActivity.this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                                    }

                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(WorkorderListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                                }


                            }

                            @Override
                            public void onCancelFilterOptions() {
                                if (areRecordsFiltered && workorders != null && workorders.size() > 0) {
                                    areRecordsFiltered = false;
                                    filterQuery = "";
                                    workorderSubSet.clear();
                                    workorderSubSet.addAll(workorders);
                                    refreshListAfterSearch(searchEditText.getText());
                                    filterCountTxt.setVisibility(View.GONE);
                                }

                            }
                        };
                        filterDialog.setTitle("Filter");

                    }
                    filterDialog.show();
                }
            });
            // Selects the first order whose isActive is true: the row is scrolled to and
            // highlighted, and the view model is told its number so the detail pane follows; with
            // no active order only a short toast is shown.
            activewo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isActive = false;
                    // The scan runs over the rows shown (the search result within workorderSubSet,
                    // as refreshListAfterSearch builds it), so i is a row of the list.
                    ArrayList<WorkOrder> shownOrders = searchEditText.getText().length() > 0 ? WorkOrder.searchWorkOrders(searchEditText.getText(), workorderSubSet) : workorderSubSet;
                    for (int i = 0; i < shownOrders.size(); i++) {
                        if(shownOrders.get(i).isActive()){
                            listViewSliding.scrollToPosition(i);
                            adapter.setSelectedItemPosition(i);
                             currentSelectedItemPos = i;
                             adapter.notifyItemChanged(currentSelectedItemPos);
                             adapter.notifyDataSetChanged();
                            woListViewModel.setCurrentWorkOrder(shownOrders.get(i).getWorkOrderNum());
                            isActive = true;
                            break;

                        }
                    }
                    if(!isActive){
                       Toast.makeText(WorkorderListActivity.this,"There is no Active Work Order",Toast.LENGTH_SHORT).show();
                   }
                }
            });





            // Every character typed rebuilds the shown list, and with it a new adapter, through
            // refreshListAfterSearch.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    refreshListAfterSearch(charSequence);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The last sync time is stored as epoch milliseconds under "LastSync"; a missing or
            // zero value leaves the label as it is.
            if (mTwoPane) {
                preferences = getSharedPreferences("ServerDetails_SP", MODE_PRIVATE);
                if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
                    Date date = new Date(preferences.getLong("LastSync", 0));
                    lastSyncTime.setText(Common.getFormattedDate(date) + " " + Common.getFormattedTime(date));
                }
                // mainContent and parentView are needed only by hideShowList, which runs only in
                // two-pane mode.
                mainContent = (LinearLayout) findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /* Method to set the Visibility Of the Navigation Menu Items */

    protected void setNavigationView() {
        try {

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_workorder_list).setVisible(false);
            if (UserTable.isSupervisor()) {
                navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
            }
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /* Populates the list once the work orders have been loaded */
    private void onDataLoadSuccess() {

        try {
            if (workorders.size() > 0) {


                // An order number passed in WoDetail, from the map, becomes the selection; the
                // extra is removed so later reloads do not select it again.
                if (getIntent() != null && getIntent().hasExtra("WoDetail")) {
                    currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, getIntent().getStringExtra("WoDetail"));
                    setCurrentSelectedItemPos(workorders);
                    isFromMap = true;
                    getIntent().removeExtra("WoDetail");
                }


                if (mTwoPane) {
                    if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED || workorders.size() == 0)
                        if (workorders.size() == 0) {
                            setStatusVisibility(false, findViewById(R.id.btn_speech));
                        }
                }


                // Without a filter, workorderSubSet becomes a fresh copy of every order and the
                // whole RecyclerView is set up again. With a filter, the existing subset is kept,
                // its size shown on the badge, and the search reapplied.
                if (!areRecordsFiltered) {
                    workorderSubSet = new ArrayList<WorkOrder>();
                    workorderSubSet.addAll(workorders);
                    setCurrentSelectedItemPos(workorders); // the reload comes unsorted: the chosen order keeps its row
                    setupListView(listViewSliding);

                } else {
                    if (workorderSubSet != null) {
                        filterCountTxt.setVisibility(View.VISIBLE);
                        filterCountTxt.setText(workorderSubSet.size() + "");
                        refreshListAfterSearch(searchEditText.getText());
                        // An empty filtered set shows a header such as "0 / 25" and an alert,
                        // while the full list stays loaded underneath.
                        if (workorderSubSet.size() == 0) {
                            setTotalHeaderItemsCount(workorderSubSet.size());
                            DialogsUtility.showAlertPopup(WorkorderListActivity.this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                        }
                    }
                }

            }
            // processReceivedIntents runs after the list is built because its cases look up orders
            // in workorders.
            setWorkOrderDetailsVisibility();
            setUserDetails(workorders.size());
            processReceivedIntents();

           woListViewModel.setIsLoading(false);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Either an empty load or an empty filtered set shows the "no work order" text; in two-pane
     * mode the detail container, tabs, info icons and title are hidden with it and shown again
     * when rows exist.
     */
    private void setWorkOrderDetailsVisibility() {
        try {
            if (workorders.size() == 0 || workorderSubSet == null || workorderSubSet.size() == 0) {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
                if (mTwoPane) {
                    findViewById(R.id.workorder_detail_container).setVisibility(View.GONE);
                    TabsView.setVisibility(View.GONE);
                    findViewById(R.id.infoIcons).setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);

                if (mTwoPane) {
                    findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
                    TabsView.setVisibility(View.VISIBLE);
                    findViewById(R.id.infoIcons).setVisibility(View.VISIBLE);
                    txtTitle.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Shows only the count when every order is shown, otherwise shown over total: 12 rows out of
     * 40 loaded gives "12 / 40", while 40 of 40 gives "40".
     */
    private void setTotalHeaderItemsCount(int count) {
        try {
            totalHeaderItems.setText(getString(R.string.totalWorkOrders, count == workorders.size() ? String.valueOf(count) : String.valueOf(count) + " / " + String.valueOf(workorders.size())));
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /*
    Handles deep link requests received with the launching intent
     */
    private void processReceivedIntents() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("mjc")) {
                HashMap<String, String> paramsDict = parseIntentData(Uri.parse(intent.getData().toString()));
                intent.setData(null);
                String type = paramsDict.get("REQUESTTYPE");

                if (type != null && !type.isEmpty()) {
                    String flocId = "";
                    String equipmentId = "";
                    String workOrderNum = "";
                    switch (type) {
                        // createWO opens the add dialog and then passes the FLOC and EQUI values
                        // into it; the dialog must be created first because onGISCompleted is
                        // called on addEditDialog.
                        case "createWO":
                            addNewWorkOrder();
                            flocId = paramsDict.get("FLOC");
                            equipmentId = paramsDict.get("EQUI");
                            addEditDialog.onGISCompleted(flocId, equipmentId);
                            break;
                        // displayWO and completeWO select the order in the full list, not the
                        // filtered subset; an unknown number leaves currentSelectedWO null, which
                        // setCurrentSelectedItemPos turns into row 0.
                        case "displayWO":
                            workOrderNum = paramsDict.get("WONum");
                            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, workOrderNum);
                            setCurrentSelectedItemPos(workorders);
                            settingUpListAdapter(workorders, currentSelectedItemPos);
                            break;
                        case "completeWO":
                            workOrderNum = paramsDict.get("WONum");
                            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, workOrderNum);
                            setCurrentSelectedItemPos(workorders);
                            settingUpListAdapter(workorders, currentSelectedItemPos);
                            // The completion flow starts only if a COMPLETE status category exists
                            // for this order's type.
                            StatusCategory statusCategory = StatusCategory.getStatusDetails(AppSettings.MobileStatus.COMPLETE.getMobileStatusCode(), currentSelectedWO.getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
                            if (statusCategory != null) {
                                onClickComplete(statusCategory);
                            }
                            break;
                        default:
                    }
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(WorkorderListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns 0 until the list layout has been measured, which is what the toggle button waits
     * for.
     */
    private int getListWidth() {
        return listLayout.getWidth();
    }

    /**
     * Slides the list by half its width and the main content by the full width, less one pixel
     * each. For dx = 400 on a 1280-wide parent, showing moves the list 199 and the content 399,
     * then narrows the content to 1280 − 399 = 881 when the animation ends; hiding reverses both
     * moves and restores the full width as soon as the animation starts. isListShown flips at
     * once, not when the animation ends.
     */
    private void hideShowList(final long dx, long duration) {
        try {
            if (!isListShown) {
                new SlideAnimation().slideViewByDx(listLayout, (dx / 2) - 1, duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimEnd() {
                        int newWidth = (int) (parentView.getWidth() - (dx - 1));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = newWidth;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, dx - 1, duration);
                isListShown = true;
            } else {
                new SlideAnimation().slideViewByDx(listLayout, -((dx / 2) - 1), duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimStart() {
                        int newWidth = parentView.getWidth();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = newWidth;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, -(dx - 1), duration);
                isListShown = false;
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's tab view, unless a later screen has already taken its place.
        if (TabsView != null && TabsView == findViewById(R.id.tab_layout)) {
            TabsView = null;
        }
        try {
            // Releases the speech engine's resources, and closes a still-showing filter dialog so
            // its window does not outlive the activity.
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            if (filterDialog != null && filterDialog.isShowing())
                filterDialog.dismiss();
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * The entry is looked up in the menu after the superclass call; only in two-pane mode is it
     * hidden and kept in item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (mTwoPane) {
                item = menu.findItem(R.id.action_workOrders);
                item.setVisible(false);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return true;
    }

    /**
     * The scan goes through the ZXing IntentIntegrator with request code 112, whose result is put
     * into the search box; if starting it throws, a dialog asks whether to download a scanner.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == btnAdd) {
                addNewWorkOrder();
            } else if (v == scanBtn) {
                try {
                    qrScan = new IntentIntegrator(this);
                    qrScan.setOrientationLocked(false);
                    qrScan.setRequestCode(WORKORDER_LIST_SCAN_REQ_CODE);
                    qrScan.initiateScan();
                } catch (Exception e) {
                    DialogsUtility.showNoScannerFoundDialog(this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Reloads the list after a transmit, keeping the current filter query.
     */
    @Override
    public void onTransmitCompleted() {
        Log.d(TAG, "onTransmitCompleted: ");
        woListViewModel.setFilterQuery(filterQuery);
    }


    /**
     * Does nothing unless the current order allows the status and operation-level assignment is
     * off. A status that needs confirmation shows a yes/no popup, unless the change came by voice
     * on API 21 or later; then it is applied at once and spoken, as the four-argument speak call
     * needs that API level. Other statuses are applied directly, and any successful update
     * continues in onStatusUpdateSuccess.
     */
    private void updateStatus(final StatusCategory status) {
        try {
            if (WorkOrder.getCurrWo().isStatusAllowed(status) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if (status.showStatusChangeCnfPopup()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusChangeThroughVoice) {
                        result = WorkOrder.getCurrWo().UpdateStatus(status, "", "", true, getDeviceLocation());
                        if (!result.isError()) {
                            onStatusUpdateSuccess(status, null);
                            textToSpeech.setSpeechRate((float) 0.75);
                            textToSpeech.speak("Status changed successfully!", TextToSpeech.QUEUE_FLUSH, null, null);
                        }

                        statusChangeThroughVoice = false;
                    } else {
                        DialogsUtility.showAlertPopupWithTwoOpt(WorkorderListActivity.this, getString(R.string.alertTitle), getString(R.string.statusChangeAlert, status.woOprStatus.getMobileStatusDesc()), getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(Dialog dialog) {
                                textToSpeech.stop();
                                dialog.dismiss();
                                result = WorkOrder.getCurrWo().UpdateStatus(status, "", "", true, getDeviceLocation());
                                if (!result.isError()) {
                                    onStatusUpdateSuccess(status, null);
                                }
                            }
                        }, new DialogsUtility.OnNegativeBtnClickListener() {
                            @Override
                            public void onNegativeBtnClick(Dialog dialog) {
                                textToSpeech.stop();
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    result = WorkOrder.getCurrWo().UpdateStatus(status, "", "", true, getDeviceLocation());
                    if (!result.isError()) {
                        onStatusUpdateSuccess(status, null);
                    }
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * After a status change succeeds: takes the device time, optionally logs or posts time against
     * this status, optionally opens a timesheet screen, then reloads in two-pane mode and
     * reselects the order unless the new status is HOLD. The dialog argument is the one that made
     * the change, if any, and is dismissed once the timesheet is saved.
     */
    private void onStatusUpdateSuccess(StatusCategory status, final Dialog dialog) {
        try {
            final WorkOrder currentSelectedWO = WorkOrder.getCurrWo();
            GregorianCalendar currGD = Common.getDeviceDateTime();
            if (currGD != null) {
                // Zeroing seconds and milliseconds makes start and end fall on whole minutes: a
                // change at 10:47:38.412 is recorded as 10:47:00.000.
                currGD.set(Calendar.SECOND, 0);//clear seconds and milliseconds.
                currGD.set(Calendar.MILLISECOND, 0);
            }

            long endDT = currGD.getTimeInMillis();
            // With time capture on, the change time is saved in the status change log for this
            // order and status.
            if (status.captureTimeEnabled()) {
                woListViewModel.saveStatusChangeLog(status, currentSelectedWO.getWorkOrderNum(), "", currGD);
            }
            // With time posting on, the stored log for this status gives the start time; the span
            // up to now is posted as a CATS time entry when enabled, and the log is marked updated
            // only if that post succeeds. Confirmations go to the order's first operation when
            // enabled.
            if (status.postTimeEnabled()) {
                StatusChangeLog statusChangeLog = woListViewModel.getStatusChangeLog(currentSelectedWO.getWorkOrderNum(), "",
                        status);
                if (statusChangeLog != null && statusChangeLog.getStatusChangedTime() != null) {
                    long startDT = statusChangeLog.getStatusChangedTime().getTimeInMillis();
                    if (startDT > 0) {
                        BigDecimal minutes = new BigDecimal(Common.getTimeDuration(startDT, endDT));
                        if (ConfigManager.POST_CATS_TIMESHEET) {
                            ResponseObject response = UserTimeSheet.postAutoTimeEntry(status.getActivityType(), minutes, currentSelectedWO, startDT, endDT, true);
                            if (response != null && !response.isError()) {
                                woListViewModel.updateStatusChangeLog(statusChangeLog);
                            }
                        }
                        if (ConfigManager.POST_CONFIRMATIONS) {
                            Operation infoOperation = Operation.getFirstOperation(currentSelectedWO.getWorkOrderNum());
                            if (infoOperation != null) {

                                infoOperation.PostConfirmation(status, startDT, endDT, null,false,false);
                            }
                        }
                    }
                }
            }
            if (status.showTimeSheetScreen()) {


                // Without CATS posting no timesheet screen is shown: the list is reloaded and the
                // method returns, skipping the later reload and reselect.
                if (!ConfigManager.POST_CATS_TIMESHEET) {
                    woListViewModel.setFilterQuery(filterQuery);
                    return;
                }


                final StatusChangeLog statusChangeLog = woListViewModel.getStatusChangeLog(currentSelectedWO.getWorkOrderNum(), "",
                        status);


                if (statusChangeLog != null && statusChangeLog.getStatusChangedTime() != null) {
                    long startDT = statusChangeLog.getStatusChangedTime().getTimeInMillis();
                    // The duration stays zero when the log has no positive start time, and the
                    // timesheet is still shown with it.
                    BigDecimal minutes = BigDecimal.ZERO;
                    if (startDT > 0) {
                        minutes = new BigDecimal(Common.getTimeDuration(startDT, endDT));
                    }


                    if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) {
                        // The response is kept in result and its content cast to the prefilled
                        // entry shown in the dialog.
                        UserTimeSheet userTime = (UserTimeSheet) (result = UserTimeSheet.getTimeSheetObjectForAutoPost(status.getActivityType(), minutes, startDT, endDT, currentSelectedWO))
                                .Content();
                        final AddEditTimeSheetEntry addEditTimeSheetEntry = new AddEditTimeSheetEntry(this, userTime, true);
                        final WorkOrder wo = currentSelectedWO;
                        // Saving posts the edited entry; only a successful post closes both
                        // dialogs and marks the log updated, while the order is reselected in
                        // either case.
                        addEditTimeSheetEntry.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                            @Override
                            public void onSaveClick(ResponseObject response) {
                                UserTimeSheet userTimeSheet = (UserTimeSheet) response.Content();
                                if (userTimeSheet != null) {
                                    response = userTimeSheet.postUserTime(true);
                                }
                                if (response != null && !response.isError()) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    addEditTimeSheetEntry.dismiss();

                                    woListViewModel.updateStatusChangeLog(statusChangeLog);
                                }
                                woListViewModel.setCurrentWorkOrder(wo.getWorkOrderNum());
                            }
                        });
                        showFragmentAsDialog(AddEditTimeSheetEntry.TAG, addEditTimeSheetEntry);
                    } else {
                        // In team mode the start, end, duration and activity type travel to the
                        // fragment as arguments under the keys WST, WFT, duration and
                        // activity_type.
                        AddTeamTimesheetFragment fragment = new AddTeamTimesheetFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("WST", startDT);
                        bundle.putLong("WFT", endDT);
                        bundle.putFloat("duration", minutes.floatValue());
                        bundle.putString("activity_type", status.getActivityType());
                        fragment.setArguments(bundle);
                        final AddTeamTimesheetFragment addTeamTimesheet = fragment;
                        final WorkOrder wo = currentSelectedWO;
                        addTeamTimesheet.setOnSaveResourceClickListener(new AddTeamTimesheetFragment.OnSaveResourcesClickListener() {
                            @Override
                            public ResponseObject onSaveClick(ArrayList<UserTimeSheet> timeSheets) {
                                // Starts as an Error response, which is returned unchanged for an
                                // empty list. With no sheets allPosted stays true, so the dialogs
                                // still close and the log is still marked updated.
                                ResponseObject response = new ResponseObject(ConfigManager.Status.Error);

                                try {
                                    int count = 0;
                                    boolean allPosted = true;
                                    for (UserTimeSheet userTimeSheet : timeSheets) {
                                        // The ++count == timeSheets.size() test is true only for
                                        // the last entry, so with three sheets the flags passed
                                        // are false, false, true. The first failed response, or
                                        // else the last one, is returned to the caller.
                                        ResponseObject posted = userTimeSheet.postUserTime(++count == timeSheets.size());
                                        if (allPosted) {
                                            response = posted;
                                        }
                                        if (posted == null || posted.isError()) {
                                            allPosted = false;
                                        }
                                    }

                                    // The dialogs close and the status change log is updated only
                                    // when every post succeeded.
                                    if (allPosted) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        addTeamTimesheet.dismiss();
                                        woListViewModel.updateStatusChangeLog(statusChangeLog);
                                    }
                                    woListViewModel.setCurrentWorkOrder(wo.getWorkOrderNum());
                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error
                                            , ex.getMessage());
                                    Log.e(TAG, "onSaveClick: ", ex);
                                }
                                return response;
                            }
                        });
                        showFragmentAsDialog(AddTeamTimesheetFragment.TAG, addTeamTimesheet);
                    }


                } else {
                    // Without a stored log no timesheet is shown, and only the dialog that made
                    // the change is closed.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }


            }

            if (mTwoPane) {
                woListViewModel.setFilterQuery(filterQuery);
            }


            // For HOLD the current order is not reselected here; the hold screen closes itself
            // after this method returns.
            if (status.woOprStatus != AppSettings.MobileStatus.HOLD) {
                woListViewModel.setCurrentWorkOrder(currentSelectedWO.getWorkOrderNum());
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Clicked on transfer
     *
     * @param status
     */
    private void onClickTransfer(final StatusCategory status) {
        try {
            if (WorkOrder.getCurrWo().isStatusAllowed(status)) {
                Class transferDialogClass = Common.getNextClass("workordertransfer");
                if (transferDialogClass == null) {
                    transferDialogClass = WorkorderTransfer.class;
                }

                final WorkorderTransfer woTransferDialog = (WorkorderTransfer) Common.getClassInstanceWithContext(transferDialogClass,
                        this);
                woTransferDialog.setOnSaveSuccessListener(new WorkorderTransfer.OnSaveSuccessListener() {
                    @Override
                    public void onSaveSuccess() {
                        onStatusUpdateSuccess(status, woTransferDialog);

                        Toast.makeText(WorkorderListActivity.this, "Transfer is successful", Toast.LENGTH_SHORT).show();
                    }
                });
                woTransferDialog.setWoPriorities(); // the order's own priority preselected, as on the phone
                woTransferDialog.setStatusCategory(status);
                woTransferDialog.setDeviceLocation(getDeviceLocation());

                woTransferDialog.show();
                woTransferDialog.setWindowSize();
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Shows hold or reject screen
     *
     * @param status
     */
    private void showHoldRejectScreen(final StatusCategory status) {
        try {
            if (WorkOrder.getCurrWo().isStatusAllowed(status)) {
                final WorkorderHoldReject holdReject = new WorkorderHoldReject(WorkorderListActivity.this, status.woOprStatus) {
                    @Override
                    public void onSaveSuccess() {
                        onStatusUpdateSuccess(status, this);
                        dismiss();
                    }
                };

                holdReject.setStatusCategory(status);
                holdReject.setDeviceLocation(getDeviceLocation());
                holdReject.show();
                holdReject.setWindowSize();
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Open Work Order Complete Screen
     *
     * @param status
     */
    private void onClickComplete(StatusCategory status) {
        try {
            ResponseObject responseObject = null;
            if (WorkOrder.getCurrWo().isStatusAllowed(status)) {

                if (status.preCompletionCheckEnabled()) {
                    responseObject = WorkOrder.getCurrWo().CompletionPreChecks();

                } else {
                    // Allow complete job
                    responseObject = new ResponseObject(ConfigManager.Status.Success);
                }

                if (!responseObject.isError()) {
                    Class completeDialogClass = Common.getNextClass("CompleteJobScreen");

                    if (completeDialogClass == null) {
                        completeDialogClass = CompleteWorkOrderActivity.class;
                    }
                    // The completion screen, or a configured replacement, gets the status code
                    // under StatusDesc; its result returns with COMPLETION_FLOW_REQ_CODE and
                    // reselects the order.
                    Intent completeActivityIntent = new Intent(WorkorderListActivity.this, completeDialogClass);
                    completeActivityIntent.putExtra("StatusDesc", status.getStatusCode());

                    startActivityForResult(completeActivityIntent, COMPLETION_FLOW_REQ_CODE);
                } else {
                    // Show the failed pre-check messages
                    ArrayList<String> messages = (ArrayList<String>) responseObject.Content();
                    if (messages != null && messages.size() > 0) {
                        ListPopupWindow dropDownMenu = new ListPopupWindow(this);
                        dropDownMenu.setContentWidth(UIUtil.dpToPx(this, 400));
                        dropDownMenu.setHeight(UIUtil.dpToPx(this, 300));
                        dropDownMenu.setModal(true);
                        dropDownMenu.setAdapter(new CompletionPreCheckMsgAdapter(this, messages));
                        dropDownMenu.setAnchorView(clickedStatus);
                        dropDownMenu.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);
                        dropDownMenu.show();
                    } else {
                        DialogsUtility.showAlertPopup(WorkorderListActivity.this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
                    }
                }
            } else {
                DialogsUtility.showAlertPopup(WorkorderListActivity.this, getString(R.string.alertTitle), getString(R.string.alertInActiveWOActionMsg));
            }
            clickedStatus.setClickable(true);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the same completion screen with IsSuspStatus set, with no pre-checks, and only when
     * operation-level assignment is off; the result comes back under SUSPENSION_FLOW_REQ_CODE.
     */
    private void onClickSuspend(StatusCategory statusCategory) {
        try {
            if (WorkOrder.getCurrWo().isStatusAllowed(statusCategory) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                Class completeDialogClass = Common.getNextClass("CompleteJobScreen");
                if (completeDialogClass == null) {
                    completeDialogClass = CompleteWorkOrderActivity.class;
                }
                Intent completeActivityIntent = new Intent(WorkorderListActivity.this, completeDialogClass);
                completeActivityIntent.putExtra("StatusDesc", statusCategory.getStatusCode());
                completeActivityIntent.putExtra("IsSuspStatus", true);
                startActivityForResult(completeActivityIntent, SUSPENSION_FLOW_REQ_CODE);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Rebuilds the status button bar from the current order's valid statuses; an empty or null
     * list just clears the bar. Categories without a woOprStatus get no button, and each button
     * has weight 1 so the buttons share the bar's width evenly.
     */
    private void validateStatusVisibility() {
        try {
            WorkOrder workOrder = WorkOrder.getCurrWo();
            if (workOrder != null) {
                ArrayList<StatusCategory> allowedStatuses = workOrder.getValidStatuses();
                ViewGroup statusBtnLayout = (ViewGroup) findViewById(R.id.statusBtnLayout);

                if (allowedStatuses != null && allowedStatuses.size() > 0) {

                    if (statusBtnLayout != null) {
                        statusBtnLayout.removeAllViews();
                        for (StatusCategory category : allowedStatuses) {

                            if (category.woOprStatus != null) {
                                try {
                                    View statusView = LayoutInflater.from(this).inflate(R.layout.status_bar_item, null);
                                    statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                                    ImageView imageView = (ImageView) statusView.findViewById(R.id.statusImg);
                                    if (imageView != null) {
                                        imageView.setImageResource(category.woOprStatus.getDrawableResId());
                                    }
                                    TextView statusTextView = (TextView) statusView.findViewById(R.id.statusTxt);
                                    if (statusTextView != null) {
                                        statusTextView.setText(category.woOprStatus.getMobileStatusDesc());
                                    }
                                    // The tag carries the StatusCategory that onStatusClick
                                    // reads back.
                                    statusView.setTag(category);
                                    // Added at once, as removeAllViews runs at once: a second
                                    // refresh before the next pass then leaves no duplicates.
                                    statusBtnLayout.addView(statusView);

                                    // Once the loop ends, clickedStatus holds the last button
                                    // added.
                                    clickedStatus = statusView;
                                    statusView.setOnClickListener(onStatusClick);
                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                }

                            }

                        }
                    }
                } else {
                    if (statusBtnLayout != null) {
                        statusBtnLayout.removeAllViews();
                    }
                }


            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Runs only once location permission checks pass, when location notes are on. The status's
     * WorkFlow entry decides what happens: Screen types open the transfer, hold or reject,
     * complete or suspend screens by action key, Action applies the status at once, and Form opens
     * a form first. Types and keys are compared ignoring case, and anything that matches none of
     * them does nothing.
     */
    private View.OnClickListener onStatusClick = new View.OnClickListener() {
        @Override
        public void onClick(final View anchorView) {
            if (ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES) {
                if (!checkLocationAccessPermission()) {
                    return;
                }
            }
            StatusCategory status = (StatusCategory) anchorView.getTag();
            if (status != null && status.getStatusCode() != null) {
                WorkFlow workFlow = WorkFlow.getWorkFlowEntry(status.getStatusCode(), status.getStatuscCategory());
                if (workFlow != null) {
                    if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Screen.getType())) {
                        if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOTransferScreen.getActionKey())) {
                            onClickTransfer(status);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOHoldScreen.getActionKey()) || workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WORejectScreen.getActionKey())) {
                            showHoldRejectScreen(status);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOCompleteScreen.getActionKey())) {
                            onClickComplete(status);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOSuspendScreen.getActionKey())) {
                            onClickSuspend(status);
                        }
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Action.getType())) {
                        updateStatus(status);
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Form.getType())) {
                        // Form clicks record their status so the result handler applies it
                        // even when the bar is rebuilt while the form is open.
                        clickedStatus = anchorView;
                        pendingFormStatus = status;
                        showFormAlertDialog(workFlow);
                    }
                }
            }
        }
    };

    /**
     * The action key holds the form assignment's two lookup values separated by "#", so "F1#S1"
     * looks up F1 and S1. The hybrid web form or the native form is chosen by configuration, and
     * both receive the form id twice, as formname and formid.
     */
    private void showFormAlertDialog(WorkFlow workFlow) {
        try {
            String actionKeys[] = workFlow.getActionKey().split("#");
            if (actionKeys.length > 0) {
                FormAssignmentSetModel assignmentSetModel = FormAssignmentSetModel.getFromById(actionKeys[0], actionKeys[1]);
                boolean isGridType = assignmentSetModel.isGridTheme();

                Intent intent = new Intent(this,ConfigManager.ENABLE_HYBRID_FORM ? FormWebViewActivity.class : FormEntryActivity2.class);
                intent.putExtra("formname", assignmentSetModel.getFormID());
                intent.putExtra("formid", assignmentSetModel.getFormID());
                intent.putExtra("version", assignmentSetModel.getVersion());
                intent.putExtra("formTheme", isGridType);
                // Request code 998 comes back to onActivityResult, which applies the status
                // recorded at the click once the form returns RESULT_OK.
                startActivityForResult(intent, 998);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * GONE frees the space instead of leaving a gap, and clickability follows visibility so a
     * hidden button can never fire.
     */
    private void setStatusVisibility(boolean visible, View view) {
        try {
            if (visible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
            view.setClickable(visible);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Meant to be called once the work order list has been loaded.
     *
     * @param locators
     */
    private void onWorkorderListSucess(List<WorkOrder> locators) {
        if (areRecordsFiltered) {
            workorderSubSet = new ArrayList<WorkOrder>();
            workorderSubSet.addAll(locators);
        }
        onDataLoadSuccess();

    }

    /**
     * Setup list view with the work orders.
     *
     * @param lv
     */
    private void setupListView(RecyclerView lv) {
        try {
            if (workorders != null) {
                linearLayoutManager = new LinearLayoutManager(this);
                listViewSliding.setLayoutManager(linearLayoutManager);
                settingUpListAdapter(workorders, currentSelectedItemPos);
                // The height is read from the layout params, so the bar's height must be fixed in
                // the layout for the slide distance to be a real pixel value.
                final long searchLyHeight = searchBar.getLayoutParams().height;
                if (searchScrollListener != null) {
                    lv.removeOnScrollListener(searchScrollListener);
                }
                searchScrollListener = new RecyclerScrollListener((int) searchLyHeight) {
                    @Override
                    public void hideLayout() {
                        if (isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimStart() {
                                    if (!isHeightIncreased) {
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
                                        params.height = listSearchContainer.getHeight() + searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(params);
                                        isHeightIncreased = true;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, -searchLyHeight, 70);
                            isSearchShown = false;
                        }
                    }

                    @Override
                    public void showLayout() {
                        if (!isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimEnd() {
                                    if (isHeightIncreased) {
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
                                        params.height = listSearchContainer.getHeight() - searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(params);
                                        isHeightIncreased = false;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, searchLyHeight, 70);
                            isSearchShown = true;
                        }
                    }
                };
                lv.addOnScrollListener(searchScrollListener);

                // The keyboard's search key applies the search text and hides the keyboard;
                // returning true marks the action as handled, and other actions go on to the
                // default handling.
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            refreshListAfterSearch(textView.getText());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            return true;
                        }
                        return false;
                    }
                });

            }

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }



    /**
     * Creates a new adapter for the given list and records that list as shownWorkOrders. itemPos
     * must be a valid row when the list is not empty, which setCurrentSelectedItemPos ensures by
     * falling back to 0. In two-pane mode the row's order becomes the selection and is sent to the
     * view model, and coming from the map clears the selected operation.
     */
    private void settingUpListAdapter(ArrayList<WorkOrder> workorders, int itemPos) {
        try {
            adapter = getListAdapter(workorders, itemPos);
            shownWorkOrders = workorders;
            listViewSliding.setAdapter(adapter);


            if (workorders.size() > 0) {
                if (mTwoPane) {
                    currentSelectedWO = workorders.get(itemPos);
                    findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
                    TabsView.setVisibility(View.VISIBLE);
                    if (isFromMap) {
                        selectedOperationNum = null;
                    }
                    woListViewModel.setCurrentWorkOrder(workorders.get(itemPos).getWorkOrderNum());
                }

            }

            setTotalHeaderItemsCount(workorders.size());
            if (workorders.size() == 0) {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
                currentSelectedWO = workorders.get(itemPos);
                // Row 0 is already at the top, so scrolling is needed only for a later row.
                if (itemPos > 0) {
                    listViewSliding.scrollToPosition(itemPos);
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Protected so a subclass can return a different adapter. Each tap passes the same list object
     * the adapter shows, so the position always indexes that list.
     */
    protected WORecyclerListAdapter getListAdapter(ArrayList<WorkOrder> orders, int itemPos) {
        try {
            adapter = new WORecyclerListAdapter(orders, itemPos, mTwoPane) {
                @Override
                public void onSelectWOListItem(int selectedPosition) {
                    onSelectWorkorder(orders, selectedPosition);
                }

            };

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return adapter;
    }

    private boolean isFromMap = false;

    /**
     * Resets the shared operation and component selection for the new order. In single-pane mode
     * it opens the detail activity, or a configured replacement, with the order number under the
     * "workrodernum" key; in two-pane mode it highlights the row and tells the view model, whose
     * observer then refreshes the detail side.
     */
    protected void onSelectWorkorder(ArrayList<WorkOrder> orders, int selectedPosition) {
        try {
            selectedOperationNum = null;
            selectedOperationPosition = 0;
            selectedComponentPosition = 0;
            selectedWorkorderPosition = selectedPosition;
            currentSelectedItemPos = selectedPosition;

            currentSelectedWO = orders.get(selectedPosition);

            if (!mTwoPane) {
                WorkorderDetailActivity.selectedOperationPosition = 0;
                Class workOrderDetailClass = Common.getNextClass("workorderdetailactivity");
                if (workOrderDetailClass == null) {
                    workOrderDetailClass = WorkorderDetailActivity.class;
                }
                Intent detailIntent = new Intent(this, workOrderDetailClass);
                detailIntent.putExtra("workrodernum", orders.get(selectedPosition).getWorkOrderNum());
                startActivity(detailIntent);
            }

            if (mTwoPane) {
                adapter.setSelectedItemPosition(selectedPosition);
                woListViewModel.setCurrentWorkOrder(orders.get(selectedPosition).getWorkOrderNum());
            }

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * On the first two-pane refresh it clicks the toggle to slide the list in and adds the detail
     * fragment once. commitAllowingStateLoss lets the commit go through even if the observer fires
     * after the activity state has been saved. Each refresh records the previous status, shows the
     * order's error message if it is an error entity, rebuilds the status buttons and sets the
     * title.
     */
    private void RefreshContent(WorkOrder workOrder) {

        try {

            if (isFirstTimeLoading && mTwoPane) {
                btnToggleMenu.performClick();
            }
            if (currentSelectedWO != null) {
                previousStatus = currentSelectedWO.getStatusDetail();
                if (currentSelectedWO.isErrorEntity()) {
                    DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), currentSelectedWO.parseErrorMsg(currentSelectedWO.getErrorMsg()));
                }

                if (mTwoPane) {


                    validateStatusVisibility();

                    if (isFirstTimeLoading) {
                        fragment = new WorkorderDetailFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.workorder_detail_container, fragment, "woDetail").commitAllowingStateLoss();
                        isFirstTimeLoading = false;
                    }
                    if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                        // With operation-level assignment on and no operation selected, the
                        // literal "0010" is passed as the operation for the title.
                        if (TextUtils.isEmpty(selectedOperationNum)) {
                            setTitleText("0010");
                        } else {
                            setTitleText(selectedOperationNum);
                        }
                    } else {
                        setTitleText("");
                    }
                }

            }

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * The texts and icons come from WorkOrder.getCurrWo, not from the selection field. The
     * operation appears in the title only when operation-level assignment is on and an operation
     * is given; the attachment icon shows only when the order has attachments.
     */
    public void setTitleText(String operation) {
        try {
            if (operation == null || operation.isEmpty() || !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                txtTitle.setText(getString(R.string.title_workorder_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum()));
            } else {
                txtTitle.setText(getString(R.string.title_workorder_opration_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum(), operation));
            }
            ImageView imageView = (ImageView) findViewById(R.id.icon_priority_actionBar);
            imageView.setImageResource(WorkOrder.getCurrWo().getPriorityDrawable());
            if (!WorkOrder.getCurrWo().isAttachmentAvailable()) {
                findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
            } else {
                findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Public with a View parameter, the signature a layout's android:onClick needs. The view
     * decides the order: priority gives "Priority, BasicFnshDate", date gives "BasicFnshDate", and
     * any other view sorts by status then date. The sorted list replaces workorderSubSet and the
     * search text is reapplied, so the sort survives the search.
     */
    public void sortList(View view) {
        try {
            selectAllSortOptions(false);

            view.setSelected(true);
            String orderBy = "";
            if (view == findViewById(R.id.priority_sort)) {
                orderBy = "Priority, BasicFnshDate";
            } else if (view == findViewById(R.id.date_sort)) {
                orderBy = "BasicFnshDate";
            } else {
                orderBy = "MobileObjStatus, BasicFnshDate";
            }
            ResponseObject response = null;
            // Without an active filter or query all orders are fetched in this order; otherwise
            // the filter query is run again with the new order.
            if (!areRecordsFiltered && (filterQuery == null || filterQuery.isEmpty())) {
                response = WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, orderBy);
            } else {
                response = WorkOrder.getFilteredWorkOrders(filterQuery, AppSettings.FetchLevel.ListWithStatusAllowed, orderBy);
            }

            if (response != null && !response.isError()) {
                workorderSubSet = (ArrayList<WorkOrder>) response.Content();

                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    validateStatusVisibility();
                }
                refreshListAfterSearch(searchEditText.getText());
            }


        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    private void selectAllSortOptions(boolean status) {
        try {
            findViewById(R.id.priority_sort).setSelected(status);
            findViewById(R.id.date_sort).setSelected(status);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Applies the search only when the view is the search button.
     */
    public void searchWorkOrders(View view) {
        try {
            if (view == btnSearch) {
                refreshListAfterSearch(searchEditText.getText());
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * Closes any showing progress dialog, applies the search text to workorderSubSet (an empty
     * text keeps the whole set), keeps the selected order's row and rebuilds the adapter. For
     * example, with 30 orders in the set and a search matching 4, a selected order at index 2 of
     * those 4 stays selected on row 2; if it is not among them, row 0 is selected.
     */
    private void refreshListAfterSearch(CharSequence searchTxt) {

        if (pDialog.isShowing() && pDialog != null) {
            pDialog.dismiss();
        }
        try {
            ArrayList<WorkOrder> searchResult = workorderSubSet;
            if (searchTxt.length() > 0) {
                searchResult = WorkOrder.searchWorkOrders(searchTxt, workorderSubSet);
            }
            setCurrentSelectedItemPos(searchResult);
            settingUpListAdapter(searchResult, currentSelectedItemPos);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Shows every loaded order again and puts the selection back on the same order when it is
     * found; otherwise the previous row index is kept.
     */
    public void cancelSearch() {

        try {
            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, currentSelectedWO.getWorkOrderNum());
            if (workorders.indexOf(currentSelectedWO) != -1) {
                currentSelectedItemPos = workorders.indexOf(currentSelectedWO);


            }

            settingUpListAdapter(workorders, currentSelectedItemPos);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * Finds the selected order in the given list by work order number, not by object, since
     * reloads create new objects. Without a selection, or when the number is not in the list, row
     * 0 is used: selecting 4711 in [4700, 4711, 4720] gives 1, and in [4700, 4720] gives 0.
     */
    private void setCurrentSelectedItemPos(ArrayList<WorkOrder> globalLocators) {

        try {
            if (currentSelectedWO == null) {
                currentSelectedItemPos = 0;
                return;
            }
            WorkOrder selectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(globalLocators, currentSelectedWO.getWorkOrderNum());
            if (globalLocators.indexOf(selectedWO) != -1) {
                currentSelectedItemPos = globalLocators.indexOf(selectedWO);
            } else {
                currentSelectedItemPos = 0;
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the create dialog, or a configured replacement, and keeps it in addEditDialog. A
     * successful save closes it, reloads with the current filter or an empty one, and shows a
     * confirmation; a failure response does nothing here.
     */
    public void addNewWorkOrder() {
        try {
            Class createWorkorder = Common.getNextClass("WorkOrderAddEdit");
            if (createWorkorder == null) {
                createWorkorder = WorkOrderAddEdit.class;
            }
            addEditDialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext(createWorkorder, this);
            addEditDialog.show();
            addEditDialog.setWindowSize();
            addEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                @Override
                public void onSaveSuccess(BaseDialog dialog) {
                    dialog.dismiss();
                    if (filterQuery != null) {
                        woListViewModel.setFilterQuery(filterQuery);
                    } else
                        woListViewModel.setFilterQuery("");
                    DialogsUtility.showAlertPopup(WorkorderListActivity.this, "Successful", getString(R.string.msgWorkOrderCreateSuccess));
                }

                @Override
                public void onFailureResponse(String message) {

                }
            });
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * Reloads synchronously from WorkOrder rather than through the view model. The new list
     * replaces workorders; with an active filter and query the filter is run again and the badge
     * updated, otherwise the subset becomes a copy of every order, and the search text is then
     * reapplied.
     */
    public void refreshList() {
        try {
            result = WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null);
            if (!result.isError()) {
                workorders = (ArrayList<WorkOrder>) result.Content();
                if (areRecordsFiltered && filterQuery != null && !filterQuery.isEmpty()) {
                    result = WorkOrder.getFilteredWorkOrders(filterQuery, AppSettings.FetchLevel.ListWithStatusAllowed, "");
                    if (result != null && !result.isError()) {
                        workorderSubSet = (ArrayList<WorkOrder>) result.Content();
                        filterCountTxt.setText(String.valueOf(workorderSubSet.size()));
                    }
                } else {
                    if (workorderSubSet == null) {
                        workorderSubSet = new ArrayList<WorkOrder>();
                    }
                    workorderSubSet.clear();
                    workorderSubSet.addAll(workorders);
                }
                refreshListAfterSearch(searchEditText.getText());
            }
            setWorkOrderDetailsVisibility();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Routes each result by request code; super.onActivityResult runs afterwards for every code,
     * so fragments still receive their results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case REQ_CODE_SPEECH_INPUT:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            // Only the first, most likely transcription is used.
                            VoiceActions(result.get(0));
                        } catch (Exception ex) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                    break;
                // Request codes 113, 512 and 103 all reselect the current order when the result is
                // OK, so the list and details show its new status.
                case SUSPENSION_FLOW_REQ_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        woListViewModel.setCurrentWorkOrder(WorkOrder.getCurrWo().getWorkOrderNum());
                    }
                    break;
                case 512:
                    if (resultCode == Activity.RESULT_OK) {
                        woListViewModel.setCurrentWorkOrder(WorkOrder.getCurrWo().getWorkOrderNum());
                    }
                    break;
                case 998:
                    if (resultCode == Activity.RESULT_OK) {
                        // The form result applies the status of the form-type button tapped, and
                        // may then open the create screen with the returned notification.
                        updateStatus(pendingFormStatus);
                        if (data != null && data.getBooleanExtra("openNotificationScreen", false)) {
                            Notification notification = data.hasExtra("notification")?(Notification) data.getSerializableExtra("notification"):null;
                            openCreateJobScreenWithDetails(notification);
                        }
                    }
                    break;

                case COMPLETION_FLOW_REQ_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        woListViewModel.setCurrentWorkOrder(WorkOrder.getCurrWo().getWorkOrderNum());
                    }
                    break;
                // A scanned code is put into the search box, whose text watcher then filters the
                // list.
                case WORKORDER_LIST_SCAN_REQ_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        String code = data.getStringExtra("SCAN_RESULT");
                        if (code != null && !code.isEmpty()) {
                            VoiceActionSearch(code);
                        }
                    }
                    break;
                // Hands the scanned text to the open create dialog; this case has no break and
                // continues into default, which only breaks.
                case 102:
                    if (resultCode == RESULT_OK) {
                        String scannerResult = data.getStringExtra("SCAN_RESULT");
                        if (addEditDialog != null) {
                            addEditDialog.onScanCompleted(scannerResult);
                        }
                    }
                default:
                    break;

            }


            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Asks for free-form speech in the default locale; the result returns under
     * REQ_CODE_SPEECH_INPUT. A device without a recognizer only gets a log entry.
     */
    private void promptSpeechInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up");
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {


            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Speech to Text is not supported, " + a.getMessage());
        }

    }

    /**
     * The first match wins: the navigate and status-change phrases must start the trimmed text and
     * are compared with its case, the search phrase may appear anywhere in the lowercased text,
     * and yes matches when the yes phrase contains the whole spoken text. The matched phrase is
     * removed and the rest trimmed before it is handed on.
     */
    private void VoiceActions(String voiceResult) {
        try {
            if (voiceResult != null && voiceResult.length() > 0) {
                voiceResult = voiceResult.trim();

                AppSettings.VoiceActions voiceAction = AppSettings.VoiceActions.NONE;
                if (voiceResult.startsWith(AppSettings.VoiceActions.NAVIGATE.getVoiceActionDesc())) {
                    voiceAction = AppSettings.VoiceActions.NAVIGATE;
                } else if (voiceResult.startsWith(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc())) {
                    voiceAction = AppSettings.VoiceActions.STATUSCHANGE;
                } else if (voiceResult.toLowerCase().contains(AppSettings.VoiceActions.SEARCH.getVoiceActionDesc())) {
                    voiceAction = AppSettings.VoiceActions.SEARCH;
                } else if (AppSettings.VoiceActions.YES.getVoiceActionDesc().toLowerCase().contains(voiceResult.toLowerCase())) {
                    voiceAction = AppSettings.VoiceActions.YES;
                }
                switch (voiceAction) {
                    case STATUSCHANGE:
                        VoiceActionStatusChange(voiceResult.replace(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc(), "").trim());
                        break;
                    case NAVIGATE:
                        VoiceActionNavigate(voiceResult.replace(AppSettings.VoiceActions.NAVIGATE.getVoiceActionDesc(), "").trim());
                        break;
                    case SEARCH:
                        VoiceActionSearch(voiceResult.replace(AppSettings.VoiceActions.SEARCH.getVoiceActionDesc(), "").trim());
                        break;
                    // Applies the status stored in statusToBeUpdated directly, then reselects the
                    // order; the stored status is cleared even when no category is found for it.
                    case YES:
                        if (statusToBeUpdated != null) {
                            StatusCategory categoryToBeUpdated = StatusCategory.getStatusDetails(statusToBeUpdated.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
                            if (categoryToBeUpdated != null) {
                                WorkOrder.getCurrWo().UpdateStatus(categoryToBeUpdated, "", "", true, getDeviceLocation());
                                woListViewModel.setCurrentWorkOrder(WorkOrder.getCurrWo().getWorkOrderNum());
                            }
                            statusToBeUpdated = null;
                        }
                        break;
                    case NONE:
                    default:
                        break;
                }

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Maps the spoken text to a mobile status and starts the matching status change.
     * @param stringExtra
     */
    private void VoiceActionStatusChange(String stringExtra) {
        AppSettings.MobileStatus actionStatus = AppSettings.MobileStatus.NotSet;
        try {
            AppSettings.MobileStatus status = AppSettings.MobileStatus.NotSet;
            if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.ASSIGNED.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.ASSIGNED;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.RECEIVED.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.RECEIVED;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.ENROUTE.getVoiceActionDesc()) || stringExtra.toLowerCase().contains("route")) {
                status = AppSettings.MobileStatus.ENROUTE;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.ARRIVED.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.ARRIVED;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.ACCEPT.getVoiceActionDesc()) || stringExtra.equalsIgnoreCase("except")) {
                status = AppSettings.MobileStatus.ACCEPT;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.START.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.START;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.HOLD.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.HOLD;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.SUSPEND.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.SUSPEND;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.COMPLETE.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.COMPLETE;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.REJECT.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.REJECT;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.TRANSFER.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.TRANSFER;
            } else if (stringExtra.toLowerCase().contains(AppSettings.MobileStatus.ACCEPT.getVoiceActionDesc())) {
                status = AppSettings.MobileStatus.ACCEPT;
            }
            final StatusCategory statusCategory = StatusCategory.getStatusDetails(status.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
            if (statusCategory != null) {
                switch (status) {
                    case REJECT:
                        showHoldRejectScreen(statusCategory);
                        break;
                    case HOLD:
                        showHoldRejectScreen(statusCategory);
                        break;
                    case TRANSFER:
                        onClickTransfer(statusCategory);
                        break;
                    case SUSPEND:
                        onClickSuspend(statusCategory);
                        break;
                    case COMPLETE:
                        onClickComplete(statusCategory);
                        break;
                    case NotSet:
                        break;
                    default:
                        // Marks this update as voice-driven so updateStatus skips the confirmation
                        // popup; cleared after it, also for a status the order does not allow.
                        statusChangeThroughVoice = true;
                        updateStatus(statusCategory);
                        statusChangeThroughVoice = false;
                        break;
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Navigates to the first visible work order tab whose name contains the spoken text.
     * @param stringExtra
     */
    private void VoiceActionNavigate(String stringExtra) {
        try {
            if (stringExtra != null && stringExtra.length() > 0) {
                int tabIndex = 0;
                for (AppSettings.TabList tab : ConfigManager.getTabs(AppSettings.Screens.WorkOrder)) {
                    if (getResources().getString(tab.Name()).toLowerCase().contains(stringExtra) && tab.Visibility() == View.VISIBLE) {
                        selectedTab = tab;
                        // The detail pane shows the tab's page; its tabs hold the visible tabs only.
                        TabsView.getTabAt(tabIndex).select();
                        break;
                    }
                    if (tab.Visibility() == View.VISIBLE) tabIndex++;
                }

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Search workorder with search string
     * @param stringExtra
     */
    private void VoiceActionSearch(String stringExtra) {
        try {
            if (stringExtra != null && stringExtra.length() > 0) {
                stringExtra = stringExtra.trim();
                searchEditText.setText(stringExtra);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
