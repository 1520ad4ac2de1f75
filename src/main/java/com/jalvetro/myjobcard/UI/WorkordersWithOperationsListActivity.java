package com.jalvetro.myjobcard.UI;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.AppSettings.AppFeature;
import com.jalvetro.myjobcard.AppSettings.FetchLevel;
import com.jalvetro.myjobcard.AppSettings.LogLevel;
import com.jalvetro.myjobcard.AppSettings.MobileStatus;
import com.jalvetro.myjobcard.AppSettings.Screens;
import com.jalvetro.myjobcard.AppSettings.TabList;
import com.jalvetro.myjobcard.AppSettings.VoiceActions;
import com.jalvetro.myjobcard.AppSettings.WorkFlowActionKey;
import com.jalvetro.myjobcard.AppSettings.WorkFlowActionType;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderHoldReject;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderTransfer;
import com.jalvetro.myjobcard.UI.fragments.workorders.WorkorderDetailFragment_Opr;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.AddTeamTimesheetFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.CompletionPreCheckMsgAdapter;
import com.jalvetro.myjobcard.adpater.WOwithOperationRecyclerListAdapter;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener so the add and scan buttons share onClick. setNavigationView also
 * passes this activity as the navigation item listener, so BaseActivity must supply that
 * interface.
 */
public class WorkordersWithOperationsListActivity extends BaseActivity implements OnClickListener
{
    /**
     * Request codes for startActivityForResult; onActivityResult switches on request codes, so
     * these values must stay distinct from each other and from the literal codes 102, 512 and 998
     * used there, or two results would land in the same branch.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 104;
    public static final int REQ_CODE_COMPLETINGOPERATION_INPUT = 109;
    public static final int COMPLETION_FLOW_REQ_CODE = 103;
    public static final int SUSPENSION_FLOW_REQ_CODE = 113;
    public static final int WORKORDER_LIST_SCAN_REQ_CODE = 112;

    /**
     * Full work order list from the latest view model emission. setLayout creates it once and the
     * work order observer clears and refills the same object, so any other holder of the reference
     * sees the new contents.
     */
    protected ArrayList<WorkOrder> workorders = null;
    protected ArrayList<WorkOrder> workorderSubSet =null;

    /**
     * Every operation of the loaded work orders, replaced by the operation observer. Text searches
     * always filter this full list, and row indexes from activewoopr and onDataLoadSuccess refer
     * to it.
     */
    private ArrayList<Operation> operations = null;
    /**
     * Operations left after a filter or sort; null until the first load. With empty search text
     * refreshListAfterSearch shows this list instead of operations, so a filter or sort stays on
     * screen until it is cancelled or the next unfiltered load resets it.
     */
    private ArrayList<Operation> operationSubSet =null;

    /**
     * Rebuilt from scratch by each settingUpListAdapter call; updateItem and updateMobileStatus
     * notify whatever adapter is current.
     */
    private WOwithOperationRecyclerListAdapter adapter = null;
    private LinearLayout mainContent;
    private View listSearchContainer,listLayout;

    /**
     * Whether the side list is slid in. hideShowList flips it at the start of the slide and reads
     * it to pick the direction, so a second tap during a slide reverses it.
     */
    private boolean isListShown = false;
    /**
     * True while the search container has been grown by the search bar height; keeps the grow in
     * hideLayout and the shrink in showLayout paired so the height never changes twice in a row.
     */
    private boolean isHeightIncreased = false;
    /**
     * Whether the search bar is currently in view; the scroll listener slides it only when its
     * state actually changes.
     */
    private boolean isSearchShown = true;
    private View searchBar;
    private RecyclerView listViewSliding;
    private EditText searchEditText;
    private View btnSearch;
    protected View btnAdd;
    private View scanBtn;
    /**
     * Work order and operation treated as selected. The view model observers set them,
     * setCurrentSelectedItemPos uses them to find the row again after a reload or search, and the
     * status actions read the operation.
     */
    private WorkOrder currentSelectedWO;
    private Operation currentSelectedOPR;
    /**
     * Static so other screens can reach it through getTabsView. It is only assigned in two-pane
     * layouts, so it stays null until such a layout is created, and it refers to the most recent
     * one until that one is destroyed.
     */
    private static TabLayout TabsView ;
    /**
     * Row index into whatever operation list the adapter was last built from. settingUpListAdapter
     * reads operations.get at this index when the list is not empty, so it must stay below that
     * list's size.
     */
    private int currentSelectedItemPos = 0;
    /**
     * Static selection read by other screens. setLayout resets these in two-pane layouts and
     * onSelectWorkorder resets the operation and component parts on each row tap, so a new
     * selection starts from its defaults.
     */
    public static int selectedWorkorderPosition;
    public static int selectedOperationPosition;
    /**
     * Truncated number of the current operation, set by the current-operation observer.
     * RefreshContent shows it in the title and uses a fixed number when it is empty.
     */
    public static String selectedOperationNum;
    public static int selectedComponentPosition;
    /**
     * Tab the detail screen should show; VoiceActionNavigate changes it by spoken tab name.
     */
    public static AppSettings.TabList selectedTab = AppSettings.TabList.Operations;
    /**
     * True until the first work order arrives. In two-pane mode RefreshContent then opens the side
     * list and adds the detail fragment, and clears it so both happen once.
     */
    private boolean isFirstTimeLoading = true;
    /**
     * Set when the screen was opened with a WoDetail extra; settingUpListAdapter then clears
     * selectedOperationNum so the title falls back to its default.
     */
    private boolean isFromMap = false;

    private TextView lastSyncTime, txtTitle;
    private ImageView btnToggleMenu, activewoopr;
    private View parentView, statusIconBar, appTitleBar;
    /**
     * Shared preferences holding the last sync time, read only in two-pane layouts.
     */
    private SharedPreferences preferences;
    /**
     * Created in onCreate and shown or dismissed by the loading observer; refreshListAfterSearch
     * also dismisses it because a search result ends the wait.
     */
    protected ProgressDialog pDialog;
    private Button filterBtn;
    private TextView filterCountTxt;
    /**
     * True once a filter is active, from intent extras or from the filter dialog.
     * onWorkorderListSucess and onDataLoadSuccess then keep the emitted list as operationSubSet
     * instead of resetting it to all operations.
     */
    private boolean areRecordsFiltered;
    /**
     * Initial selections for OperationFilterDialog, taken from intent extras when the screen is
     * opened with a QUERY extra.
     */
    private String[] selectedOrderTypes;
    private String selectedPriority;
    private AppSettings.MobileStatus selectedStatus;
    /**
     * Created on the first filter tap and reused, so its initial selections come from the fields
     * as they were at that moment.
     */
    private OperationFilterDialog filterDialog;

    /**
     * ZXing scan integrator; its result arrives in onActivityResult under
     * WORKORDER_LIST_SCAN_REQ_CODE.
     */
    private IntentIntegrator qrScan;
    /**
     * Created only in two-pane layouts; updateStatus uses it to speak the outcome of a
     * voice-triggered change and to stop speech when the confirm popup closes.
     */
    private TextToSpeech textToSpeech;
    /**
     * Set only around the updateStatus call in VoiceActionStatusChange; it makes updateStatus skip
     * the confirm popup and speak the result instead on Lollipop and later.
     */
    private boolean statusChangeThroughVoice = false;
    /**
     * Status waiting for a spoken yes; the YES voice action applies it and then clears it.
     */
    private AppSettings.MobileStatus statusToBeUpdated;

    MenuItem item;

    /**
     * Status button used as the anchor for the completion pre-check popup and made clickable again
     * at the end of onClickComplete. validateStatusVisibility leaves it at the last button added,
     * and a form-type click sets it to the pressed button.
     */
    private View clickedStatus;
    /**
     * Null until a form-type status button is pressed; onActivityResult hands it to updateStatus
     * when the form screen returns RESULT_OK.
     */
    private StatusCategory pendingFormStatus;
    private TextView totalHeaderItems;
    /**
     * Last create dialog opened by addNewWorkOrder; onActivityResult forwards request 102 results
     * to it and processReceivedIntents passes location data to it for createWO links.
     */
    private WorkOrderAddEdit addEditDialog;
    private WorkorderDetailFragment_Opr fragment;

    private View btn_speech;

    private View workorderTabs;
    public static View getTabsView()
    {
        return TabsView;
    }


    /**
     * Three view models scoped to this activity, so they outlive configuration changes. The list
     * model loads work orders, tracks loading, the current work order and status change logs; the
     * operation model turns work orders into operations and tracks the current one; the detail
     * model is given the selected operation for the detail screen.
     */
    OperationDetailViewModel mMobileOprDetailViewModel ;
    OperationViewModel mOperationViewModel;
    private WorkOrderListViewModel woListViewModel;

    private StatusCategory previousStatus;
    /**
     * Filter query sent to the list view model on start, after a create and after a transmit. It
     * is null when no filter was ever set and an empty string after the filter is cancelled;
     * updateMobileStatus uses null to choose which list to touch.
     */
    private String filterQuery;
    /**
     * Result of the last status update, shared with the confirm popup callback;
     * onStatusUpdateSuccess may overwrite it with the time-entry response.
     */
    private ResponseObject result;
    private final String TAG = WorkordersWithOperationsListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views and observers are built in order: layout first, then view models' observers in the
        // order the data flows, from loading flag to work orders, current work order, operations
        // and current operation.
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_workorder_list);
            pDialog = new ProgressDialog(this);
            woListViewModel = ViewModelProviders.of(this).get(WorkOrderListViewModel.class);
            mOperationViewModel  = ViewModelProviders.of(this).get(OperationViewModel.class);
            mMobileOprDetailViewModel = ViewModelProviders.of(this).get(OperationDetailViewModel.class);

            // Must come before the observers below, which use searchEditText, listViewSliding,
            // pDialog's message and mTwoPane, all set or decided here.
            setLayout();

            // A QUERY extra opens the screen already filtered: the other extras seed the filter
            // dialog, and filterQuery is sent to the view model in onStart.
            if(getIntent() != null && getIntent().hasExtra("QUERY"))
            {
                selectedPriority = getIntent().getStringExtra("Priority");
                selectedOrderTypes = getIntent().getStringArrayExtra("OrderTypes");
                selectedStatus = (AppSettings.MobileStatus) getIntent().getSerializableExtra("STATUS");
                filterQuery = getIntent().getStringExtra("QUERY");
                areRecordsFiltered= true;
            }

            // Mirrors the loading flag in a non-cancellable progress dialog; any false value
            // dismisses it.
            woListViewModel.getIsLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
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
            // With no work orders nothing reaches the operation view model, so the empty list is
            // set up here and loading is stopped directly. Otherwise the work orders go to
            // OperationViewModel, whose operation observer finishes the load.
            woListViewModel.getWorkOrderList().observe(this, new Observer<List<WorkOrder>>() {
                @Override
                public void onChanged(List<WorkOrder> workOrders) {
                    if(workOrders.size() == 0) {

                        woListViewModel.setIsLoading(false);
                        setupListView(listViewSliding);
                        if(mTwoPane)
                            clickonSlideAnimation();

                        setUserDetails(0);
                    } else {

                        // Clears and refills the list object created in setLayout instead of
                        // replacing the reference.
                        if (workorders.size() > 0) {
                            workorders.clear();
                        }

                        if(workOrders.size() >0 && workOrders != null) {
                            workorders.addAll(workOrders);
                            mOperationViewModel.setAllWorkOrdersOprerationLiveData(workOrders);
                        }
                    }
                }
            });

            // Runs whenever the view model selects a work order, including after each
            // settingUpListAdapter call in two-pane mode. The operation taken from the work order
            // may be replaced by the current-operation observer that follows.
            woListViewModel.getCurrentWorkOrder().observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {

                    Log.d(TAG, "onChanged: at on create"+workOrder.getWorkOrderNum());
                    currentSelectedOPR = workOrder.getCurrentOperation();
                    currentSelectedWO = workOrder;
                    if (mTwoPane) {
                        // Rebuilds the status buttons for the newly selected operation before the
                        // title and detail pane are refreshed.
                        validateStatusVisibility();
                    }
                    RefreshContent(currentSelectedWO);
                }
            });

            // The cast requires the view model to emit an ArrayList. With empty search text the
            // full load path runs; otherwise the typed search is reapplied to the new operations
            // so it survives a reload.
            mOperationViewModel.getWosOperationlistLiveData().observe(this, new Observer<List<Operation>>() {
                @Override
                public void onChanged(List<Operation> operations) {

                     woListViewModel.setIsLoading(false);
                    WorkordersWithOperationsListActivity.this.operations = (ArrayList<Operation>) operations;
                    if (searchEditText.getText().toString().isEmpty() == true) {
                        onWorkorderListSucess(operations);
                    } else {
                        refreshListAfterSearch(searchEditText.getText().toString());
                    }

                }
            });

            // Also stores the operation on WorkOrder.getCurrWo, which the status update paths and
            // the title read.
            mOperationViewModel.getCurrentOperation().observe(this, new Observer<Operation>() {
                @Override
                public void onChanged(Operation operation) {
                    Log.d(TAG, "onChanged: Mobile View"+ operation.getOperationNum());
                    currentSelectedOPR = operation;
                    selectedOperationNum = operation.getTruncatedOprNum(operation.getOperationNum());
                    WorkOrder.getCurrWo().setCurrentOperation(operation);
                }
            });

            // Shows progress at once unless a search is already typed; onStart sets the flag again
            // and starts the query.
            if (woListViewModel != null && searchEditText.getText().toString().isEmpty() == true)
                woListViewModel.setIsLoading(true);
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(WorkordersWithOperationsListActivity.class, LogLevel.Error, err.getMessage());
        }
    }

    @Override
    protected void onStart()
    {
        // Runs on every return to the screen, so the list is reloaded with the current filterQuery
        // each time; a null query is passed through when no filter was set.
        super.onStart();
        Log.d(TAG, "onStart: ");
        try
        {
            woListViewModel.setIsLoading(true);
            woListViewModel.setFilterQuery(filterQuery);
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }

    }

    private void updateMobileStatus(int position)
    {
        try
        {
            if(filterQuery != null)
                operationSubSet.set(position, operationSubSet.get(position));
            else
                operations.set(position, operations.get(position));
            adapter.notifyItemChanged(position);
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }
    }
    /**
     * Removes one row from the given list and tells the adapter; notifyItemRangeChanged then
     * rebinds the rows after it so their shown positions move up by one. The adapter must be
     * backed by the same list for the counts to match.
     */
    public void updateItem(int position, ArrayList<WorkOrder> workorders, WorkOrder workOrder){
        Log.d(TAG, "updateItem: ");
        try
        {
            workorders.remove(position);
            listViewSliding.removeViewAt(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position,workorders.size());
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }
    }
    protected void setLayout()
    {
        // Any exception here is only logged, so a layout missing one of these views leaves the
        // rest of the setup undone.
        try
        {
            workorders = new ArrayList<>();
            operations = new ArrayList<>();
            // mTwoPane becomes true only when the layout has the detail container; every two-pane
            // branch in this class depends on it.
            if (findViewById(R.id.workorder_detail_container) != null) {
                mTwoPane = true;
            }

            // A new two-pane screen starts at the first row, its first operation and the
            // Operations tab, whatever an earlier screen left in the statics.
            if(mTwoPane)
            {
                selectedTab = AppSettings.TabList.Operations;
                selectedOperationNum = null;
                selectedOperationPosition = 0;
                selectedComponentPosition = 0;
                selectedWorkorderPosition = 0;
            }
                totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
                setSupportActionBar(toolbar);
                // Two-pane layouts use a custom action bar with a title and a toggle for the side
                // list; single-pane layouts use the navigation drawer instead.
                if(mTwoPane) {
                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setCustomView(R.layout.action_bar_custom);
                    View actionBarView = actionBar.getCustomView();
                    txtTitle = (TextView) actionBarView.findViewById(R.id.txt_title);
                    btnToggleMenu = (ImageView) actionBarView.findViewById(R.id.toggleBtn_menu);

                    appTitleBar = findViewById(R.id.app_title_bar);
                    TabsView = (TabLayout) findViewById(R.id.tab_layout);
                    statusIconBar = findViewById(R.id.status_icon_bar);
                    lastSyncTime = (TextView) findViewById(R.id.lastSyncTime);

                    btn_speech = (ImageView) findViewById(R.id.btn_speech);
                    btn_speech.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptSpeechInput();
                        }
                    });

                    // TextToSpeech starts asynchronously; the device language is set only once
                    // onInit reports success, and onDestroy shuts the engine down.
                    textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS)
                                textToSpeech.setLanguage(Locale.getDefault());
                        }
                    });

                    // The toggle slides the side list in or out; RefreshContent also clicks it
                    // programmatically on the first load.
                    btnToggleMenu.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickonSlideAnimation();
                        }
                    });
                    if (!mTwoPane)
                        statusIconBar.setVisibility(View.GONE);
                }
                else
                {
                    setTitle(R.string.action_workOrderswithOpr);

                    // The drawer toggle ties the toolbar icon to the drawer, and the extra
                    // listener refreshes the user details each time the drawer opens.
                    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                            this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
                    drawer.setDrawerListener(toggle);
                    drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerOpened(View drawerView) {
                            setUserDetails(0);
                        }
                        @Override
                        public void onDrawerClosed(View drawerView) {
                        }
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset) {
                        }
                        @Override
                        public void onDrawerStateChanged(int newState) {
                        }
                    });
                    toggle.syncState();
                    setNavigationView();
                }


            btnAdd = findViewById(R.id.btn_add);
            scanBtn = findViewById(R.id.scanBtn);

            scanBtn.setOnClickListener(this);

            // The add button may be absent from a layout; its visibility is left to
            // UIUtil.setViewVisibility for the WOListCreateWorkOrder feature.
            if(btnAdd != null)
            {
                btnAdd.setOnClickListener(this);
                UIUtil.setViewVisibility(AppFeature.WOListCreateWorkOrder, btnAdd, View.GONE);
            }

            listLayout = (View) findViewById(R.id.sliding_layout);
            listSearchContainer = findViewById(R.id.container_list_search);
            listViewSliding =(RecyclerView) findViewById(R.id.left_list_recyclerview);

            searchBar = findViewById(R.id.search_bar);
            searchEditText = (EditText) findViewById(R.id.editText_querySearch);

            btnSearch = findViewById(R.id.btn_search);
            btnSearch.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    searchWorkOrders(v);
                }
            });
            filterBtn = (Button) findViewById(R.id.filterBtn);
            activewoopr = (ImageView) findViewById(R.id.activewoopr);
            filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);
            // The filter dialog reports through three callbacks: save with an offline query,
            // cancel, and an online variant that does nothing here.
            filterBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(filterDialog == null) {
                        filterDialog = new OperationFilterDialog(WorkordersWithOperationsListActivity.this, selectedPriority,
                                selectedOrderTypes, selectedStatus) {
                            @Override
                            public void onSaveFilterOptions(String query) {
                                try {
                                    // Queries operations for the filter directly. An empty result
                                    // keeps the previous list and shows an alert instead of an
                                    // empty screen; a non-empty one becomes the subset, the badge
                                    // shows its size and any typed search is reapplied.
                                    operationSubSet = Operation.getFilteredWorkOrdersOperations(query, FetchLevel.ListWithStatusAllowed, "");
                                    if (operationSubSet != null && operationSubSet.size() > 0) {
                                        areRecordsFiltered = true;
                                        filterQuery = query;
                                        refreshListAfterSearch(searchEditText.getText());
                                        filterCountTxt.setVisibility(View.VISIBLE);
                                        filterCountTxt.setText("" + operationSubSet.size());
                                    } else {
                                        DialogsUtility.showAlertPopup(WorkordersWithOperationsListActivity.this,
                                                getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                                }
                            } catch (Exception err) {
                                    DliteLogger.WriteLog(WorkordersWithOperationsListActivity.class, LogLevel.Error, err.getMessage());
                                }
                            }

                            @Override
                            public void onCancelFilterOptions() {
                                // Only an active filter with loaded work orders is cleared.
                                // Resending the view model's work orders makes the operation
                                // observer rebuild, and onDataLoadSuccess then resets
                                // operationSubSet to all operations because areRecordsFiltered is
                                // now false.
                                if (areRecordsFiltered && workorders != null && workorders.size() > 0) {
                                    areRecordsFiltered = false;
                                    filterQuery = "";
                                    mOperationViewModel.setAllWorkOrdersOprerationLiveData(woListViewModel.getWorkOrdersList());
                                    filterCountTxt.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onlineOnSaveFilterOptions(HashMap<String, ArrayList<String>> listHashMap) {

                            }
                        };
                        filterDialog.setTitle("Filter");
                    }
                    filterDialog.show();
                }
            });

            // Jumps to the first operation, in full-list order, that
            // Operation.getNumberOfActiveOperation counts as active. number is zero after the loop
            // only when no row matched or the list is empty, which shows the toast.
            activewoopr.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = 0;
                    for (int i = 0 ; i<operations.size() ; i++) {
                        number = Operation.getNumberOfActiveOperation(operations.get(i).getWorkOrderNum(), operations.get(i).getOperationNum());
                        if(number>0){
                            setCurrentSelectedOperationItemPos(i);
                            // Rebuilds the adapter on the full lists, because index i comes from
                            // operations and must name the same row.
                            settingUpListAdapter(workorders, operations, i);
                            listViewSliding.scrollToPosition(i);
                            break;
                        }
                    }
                    if(number == 0){
                        Toast.makeText(WorkordersWithOperationsListActivity.this, "There is no Active Operation", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Each keystroke refilters and rebuilds the whole adapter; VoiceActionSearch and the
            // scan result also search by setting this text.
            searchEditText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        refreshListAfterSearch(s);
                }
            });

            if (mTwoPane) {

                preferences = getSharedPreferences("ServerDetails_SP", MODE_PRIVATE);

                // LastSync holds epoch milliseconds; a missing key or zero leaves the label as the
                // layout has it.
                if (preferences.contains("LastSync")) {
                    if (preferences.getLong("LastSync", 0) != 0) {
                        Date date = new Date(preferences.getLong("LastSync", 0));
                        lastSyncTime.setText(Common.getFormattedDate(date) + " " + Common.getFormattedTime(date));
                    }
                }

                mainContent = (LinearLayout) findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);
            }

        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    protected void setNavigationView()
    {
        try
        {
            // Hides the entry for this screen and shows the team and supervisor entries only for
            // supervisors.
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_workorder_list).setVisible(false);
            if(UserTable.isSupervisor())
            {
                navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
            }
            navigationView.setNavigationItemSelectedListener(this);
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void onDataLoadSuccess()
    {
        // Last step of a load when no search text is typed: restores the selection, rebuilds the
        // list from all operations or the filtered subset, updates empty-state views, handles mjc
        // links and stops the loading flag.
        try
        {
            if(operations.size() >0) {
                // The intent does not change between loads, so a WoDetail extra reselects that
                // work order's row after every reload.
                if (getIntent() != null && getIntent().hasExtra("WoDetail")) {
                    currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, getIntent().getStringExtra("WoDetail"));
                    setCurrentSelectedItemPos(operations);
                    isFromMap = true;
                }

                if (mTwoPane) {
                    if(operations.size() == 0) {
                        if(operations.size() == 0) {
                            setStatusVisibility(false, findViewById(R.id.btn_speech));
                        }
                    } else {
                        validateStatusVisibility();
                    }
                }

                // Without a filter the subset becomes a copy of all operations, and setupListView
                // builds the list from operations at the restored row.
                if (!areRecordsFiltered) {
                    operationSubSet = new ArrayList<>();
                    operationSubSet.addAll(operations);
                    setupListView(listViewSliding);
                } else if (operationSubSet != null) {
                    filterCountTxt.setVisibility(View.VISIBLE);
                    filterCountTxt.setText("" + operations.size());
                    refreshListAfterSearch(searchEditText.getText());
                    if (operationSubSet.size() == 0) {
                        setTotalHeaderItemsCount(operations.size());
                        DialogsUtility.showAlertPopup(WorkordersWithOperationsListActivity.this,
                                getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                    }
                }
            }

            // Runs on both branches, including when there are no operations, so the empty-state
            // text and hidden detail pane follow every load.
            setWorkOrderDetailsVisibility();
            setUserDetails(workorders.size());
            processReceivedIntents();
            woListViewModel.setIsLoading(false);
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void setWorkOrderDetailsVisibility()
    {
        // Either list empty, or no subset yet, shows the no-work-order text and in two-pane hides
        // the detail pane, tabs, info icons and title; otherwise all of these come back.
        try
        {
            if(operations.size() == 0 || operationSubSet == null || operationSubSet.size() == 0)
            {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
                if(mTwoPane)
                {
                    findViewById(R.id.workorder_detail_container).setVisibility(View.GONE);
                    TabsView.setVisibility(View.GONE);
                    findViewById(R.id.infoIcons).setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                }
            }
            else
            {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
                if(mTwoPane)
                {
                    findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
                    TabsView.setVisibility(View.VISIBLE);
                    findViewById(R.id.infoIcons).setVisibility(View.VISIBLE);
                    txtTitle.setVisibility(View.VISIBLE);

                }
            }
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void setTotalHeaderItemsCount(int size)
    {
        try
        {
            // Shows just the count when the shown list is the full list, else shown over total;
            // e.g. 5 rows out of 20 operations gives "5 / 20" and 20 out of 20 gives "20".
            totalHeaderItems.setText(getString(R.string.totalWorkOrdersOperations, (size == operations.size())?String.valueOf(size): String.valueOf(size) + " / " +  String.valueOf(operations.size())));
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void processReceivedIntents()
    {
        try
        {
            Intent processingIntent = getIntent();
            // Handles only mjc links; parseIntentData turns the URI into a map, and REQUESTTYPE
            // picks the action. Unknown request types are ignored.
            if(processingIntent != null && processingIntent.getData() != null && processingIntent.getData().getScheme().equals("mjc"))
            {
                HashMap<String, String> intentData = parseIntentData(Uri.parse(processingIntent.getData().toString()));

                String requestType = intentData.get("REQUESTTYPE");
                if(requestType!=null && !requestType.isEmpty())
                {
                    switch (requestType)
                    {
                        case "completeWO":
                            // Sets currentSelectedWO from WONum, keeps the current row index (0
                            // when no operation is selected), rebuilds the list and then runs the
                            // completion flow if a COMPLETE status exists for the order type.
                            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, intentData.get("WONum"));
                            setCurrentSelectedOperationItemPos(currentSelectedItemPos);
                            settingUpListAdapter(workorders, operations, currentSelectedItemPos);

                            StatusCategory statusDetails = StatusCategory.getStatusDetails(MobileStatus.COMPLETE.getMobileStatusCode(), currentSelectedWO.getOrderType(), ConfigManager.Fetch_Object_Type.Operation);
                            if(statusDetails != null)
                                onClickComplete(statusDetails);
                            break;

                        case "createWO":
                            // Opens the create dialog first, so addEditDialog exists when the FLOC
                            // and EQUI values are handed to it.
                            addNewWorkOrder();
                            addEditDialog.onGISCompleted(intentData.get("FLOC"), intentData.get("EQUI"));
                            break;

                        case "displayWO":
                            // Same selection and rebuild as completeWO, without any status change.
                            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, intentData.get("WONum"));
                            setCurrentSelectedOperationItemPos(currentSelectedItemPos);
                            settingUpListAdapter(workorders, operations, currentSelectedItemPos);
                            break;
                    }
                }
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(WorkordersWithOperationsListActivity.class, LogLevel.Error, err.getMessage());
        }
    }

    private void clickonSlideAnimation()
    {
        // Width is 0 until the list is laid out. In that case a background task polls every 200 ms
        // until it has a width and slides on the main thread in onPostExecute; an interrupted wait
        // skips the slide.
        if (getListWidth() != 0)
        {
            hideShowList(getListWidth(), 250);
        }
        else
        {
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
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);

                    if (result) {
                        hideShowList(getListWidth(), 250);
                    }
                }

            }.execute();
        }
        setUserDetails(0);
    }

    private int getListWidth()
    {
        return listLayout.getWidth();
    }

    private void hideShowList(final long dx, long animTime)
    {
        try
        {
            if (!isListShown) {
                // Slides the list by half its width and the content by the full width less one;
                // e.g. dx 600 moves the list 299 px and the content 599 px.
                new SlideAnimation().slideViewByDx(listLayout, dx / 2 - 1, animTime);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimEnd() {
                        // After sliding in, the content shrinks to the parent width minus dx minus
                        // one so it fits beside the list; e.g. parent 1800 and dx 600 gives 1201.
                        int width = (int) (parentView.getWidth() - (dx - 1));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = width;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, dx - 1, animTime);
                // The flag flips when the slide starts, not when it ends.
                isListShown = true;
            } else {
                // Sliding out reverses both moves, and the content grows back to the full parent
                // width before the slide starts.
                new SlideAnimation().slideViewByDx(listLayout, -(dx / 2 - 1), animTime);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimStart() {
                        int width = parentView.getWidth();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = width;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, -(dx - 1), animTime);
                isListShown = false;
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Lets go of this screen's tab view, unless a later screen has already taken its place.
        if (TabsView != null && TabsView == findViewById(R.id.tab_layout))
            TabsView = null;
        try
        {
            // The engine exists only in two-pane layouts, so it may be null here.
            if(textToSpeech != null)
                textToSpeech.shutdown();
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        try
        {
            // Two-pane screens hide the work orders action; the transmit item is handed to
            // setTransmitMenuItem in both layouts.
            if (mTwoPane)
            {
                item =menu.findItem(R.id.action_workOrders);
                item.setVisible(false);
            }
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }

        return true;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // Add opens the create dialog; scan starts a ZXing scan whose text later lands in the
            // search box.
            if(v == btnAdd)
                addNewWorkOrder();

            else if (v == scanBtn) {
                // Any exception while starting the scan shows the no-scanner dialog instead.
                try {
                    qrScan = new IntentIntegrator(this);
                    qrScan.setOrientationLocked(false);
                    qrScan.setRequestCode(WORKORDER_LIST_SCAN_REQ_CODE);
                    qrScan.initiateScan();

                } catch (Exception e) {

                    DialogsUtility.showNoScannerFoundDialog(this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                }
            }
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    protected void updateStatus(StatusCategory newStatus)
    {
        // Nothing happens unless the selected operation allows the status. Only a non-error
        // ResponseObject from UpdateStatus leads to onStatusUpdateSuccess.
        if (currentSelectedOPR.isStatusAllowed(newStatus))
        {
            if (newStatus.showStatusChangeCnfPopup() && newStatus.woOprStatus != null)
            {
                // Voice-triggered changes skip the confirm popup; the four-argument speak overload
                // needs Lollipop (API 21), hence the version check. Earlier versions fall through
                // to the popup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusChangeThroughVoice) {
                    result = currentSelectedOPR.UpdateStatus( newStatus, "", "", false, getDeviceLocation());
                    if (!result.isError()) {
                        onStatusUpdateSuccess(newStatus);
                        // Rate 0.75 speaks slower than the normal 1.0.
                        textToSpeech.setSpeechRate(0.75f);
                        textToSpeech.speak("Status changed successfully!", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    statusChangeThroughVoice = false;
                }
                else{
                    // The popup shows the status description; yes applies the change to
                    // currentSelectedOPR, and both buttons stop any speech in progress.
                    DialogsUtility.showAlertPopupWithTwoOpt(this,
                            getString(R.string.alertTitle),
                            getString(R.string.statusChangeAlert, newStatus.woOprStatus.getMobileStatusDesc()),
                            getString(R.string.txtPositiveBtn),
                            getString(R.string.txtNegativeBtn),
                            new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                    result = currentSelectedOPR.UpdateStatus(newStatus, "", "", false, getDeviceLocation());
                                    if (!result.isError()) {
                                        onStatusUpdateSuccess(newStatus);
                                    }
                                }
                            },
                            new DialogsUtility.OnNegativeBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(Dialog dialog) {
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                }
                            });
                }
            }
            else
            {
                // Statuses without a confirm popup are applied at once through the current
                // operation of WorkOrder.getCurrWo.
                result = WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(newStatus, "", "", false, getDeviceLocation());
                if (!result.isError())
                    onStatusUpdateSuccess(newStatus);
            }
        }
    }

    private void onStatusUpdateSuccess(StatusCategory statusCategory)
    {
        try {
            // Runs after any successful status change, from direct updates and from the transfer
            // and hold/reject screens. It records the change time, posts time for the interval
            // since the logged change, may open the time-entry screen, then reloads.
            WorkOrder workOrder = WorkOrder.getCurrWo();

            GregorianCalendar currentTime = Common.getDeviceDateTime();
            if (currentTime != null) {
                // Seconds and milliseconds are zeroed so logged times and durations are whole
                // minutes; e.g. 10:15:42.500 becomes 10:15:00.000.
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MILLISECOND, 0);
            }
            long currentTimeInMilli = currentTime.getTimeInMillis();

            if (statusCategory.captureTimeEnabled())
                woListViewModel.saveStatusChangeLog(statusCategory, workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), currentTime);

            if (statusCategory.postTimeEnabled()) {
                boolean postSuccess = false;
                // The log the view model returns for this work order, operation and status gives
                // the start time; a missing log or a non-positive time posts nothing.
                StatusChangeLog currentStatusChangedLog = woListViewModel.getStatusChangeLog(workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), statusCategory);
                if (currentStatusChangedLog != null && currentStatusChangedLog.getStatusChangedTime() != null) {
                    long previousStatusChangeTimeInMilli = currentStatusChangedLog.getStatusChangedTime().getTimeInMillis();
                    if (previousStatusChangeTimeInMilli > 0) {
                        // Hours between the logged start and now, as computed by
                        // Common.getTimeDuration; the same interval is sent to both posting paths.
                        BigDecimal duration = new BigDecimal(Common.getTimeDuration(previousStatusChangeTimeInMilli, currentTimeInMilli));

                        if (ConfigManager.POST_CATS_TIMESHEET) {
                            ResponseObject timeEntryResult = UserTimeSheet.postAutoTimeEntry(statusCategory.getActivityType(), duration, workOrder, previousStatusChangeTimeInMilli, currentTimeInMilli, true);
                            if (timeEntryResult != null && !timeEntryResult.isError())
                                postSuccess = true;
                        }

                        // When a confirmation is posted, its outcome decides whether the log is updated
                        if (ConfigManager.POST_CONFIRMATIONS) {
                            if (Operation.getFirstOperation(workOrder.getWorkOrderNum()) != null) {
                                postSuccess = workOrder.getCurrentOperation().PostConfirmation(statusCategory, previousStatusChangeTimeInMilli, currentTimeInMilli, null, false, false);
                            }
                        }
                        // The log is marked as posted only when the last post attempted succeeded;
                        // a failed post leaves it untouched.
                        if (postSuccess) {
                            woListViewModel.updateStatusChangeLog(currentStatusChangedLog);
                        }
                    }
                }
            }
            // Opens the time-entry screen when the status asks for it and timesheet posting is on,
            // starting from the logged change time.
            if (statusCategory.showTimeSheetScreen() && ConfigManager.POST_CATS_TIMESHEET) {
                StatusChangeLog currentStatusChangedLog = woListViewModel.getStatusChangeLog(workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), statusCategory);
                if (currentStatusChangedLog != null && currentStatusChangedLog.getStatusChangedTime() != null) {
                    // In single-entry mode the result is the pre-filled time sheet object. The log
                    // is updated from the entry screen once the time is saved.
                    result = showTimeEntryScreen(currentStatusChangedLog.getStatusChangedTime().getTimeInMillis(), statusCategory);
                }
            }
            // Two-pane screens reload the whole list; reselecting the work order then makes its
            // observer refresh the title, detail pane and status buttons.
            if (mTwoPane)
                woListViewModel.setWOList();
            woListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }

    }

    protected ResponseObject showTimeEntryScreen(long previousStatusChangeTimeInMilli, StatusCategory statusCategory)
    {
        // Opens a time entry for the span from previousStatusChangeTimeInMilli to now: one
        // pre-filled entry dialog, or the team timesheet fragment when team capture is enabled.
        // Returns the pre-filled object's response in single mode and null in team mode or on an
        // exception.
        ResponseObject responseObject = null;
        try {
            long currentTimeInMilli = Common.getDevicDateTime().getTimeInMillis();

            final WorkOrder wo = WorkOrder.getCurrWo();

            BigDecimal consumedHours;
            // A non-positive start time gives zero hours rather than a span from the epoch.
            if (previousStatusChangeTimeInMilli > 0)
                consumedHours = new BigDecimal(Common.getTimeDuration(previousStatusChangeTimeInMilli, currentTimeInMilli));
            else
                consumedHours = new BigDecimal(0);

            if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET)
            {
                responseObject = UserTimeSheet.getTimeSheetObjectForAutoPost(statusCategory.getActivityType(), consumedHours, previousStatusChangeTimeInMilli, currentTimeInMilli, wo);
                UserTimeSheet userTimeSheet = (UserTimeSheet) responseObject.Content();

                final AddEditTimeSheetEntry addTimeEntry = new AddEditTimeSheetEntry(this, userTimeSheet, true);
                final long finalCurrentTimeInMilli = currentTimeInMilli;
                final long finalPreviousStatusChangeTimeInMilli = previousStatusChangeTimeInMilli;
                addTimeEntry.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(ResponseObject responseObject) {
                        UserTimeSheet userTimeSheet = (UserTimeSheet) responseObject.Content();
                        if (userTimeSheet != null)
                        {
                            // Posts the edited entry; the confirmation and the log update follow
                            // only when that post succeeds, and only then is the dialog dismissed,
                            // so a failed post leaves it open.
                            responseObject = userTimeSheet.postUserTime(true);
                        }

                        if (responseObject != null && !responseObject.isError() && wo.getCurrentOperation() != null && ConfigManager.POST_CONFIRMATIONS)
                            wo.getCurrentOperation().PostConfirmation(statusCategory, finalPreviousStatusChangeTimeInMilli, finalCurrentTimeInMilli, null, true, false);

                        if (responseObject != null && !responseObject.isError()) {
                            StatusChangeLog statusChangeLog = woListViewModel.getStatusChangeLog(wo.getWorkOrderNum(), wo.getCurrentOperation() != null ? wo.getCurrentOperation().getOperationNum() : "", statusCategory);
                            if (statusChangeLog != null)
                                woListViewModel.updateStatusChangeLog(statusChangeLog);
                            addTimeEntry.dismiss();
                        }
                    }
                });
                showFragmentAsDialog(AddEditTimeSheetEntry.TAG, addTimeEntry);
            }
            else
            {
                final AddTeamTimesheetFragment addTeamTimesheet = new AddTeamTimesheetFragment();
                Bundle arguments = new Bundle();
                arguments.putLong("WST", previousStatusChangeTimeInMilli);
                arguments.putLong("WFT", currentTimeInMilli);
                // The duration is passed as a float, so any BigDecimal precision beyond a float's
                // is lost.
                arguments.putFloat("duration", consumedHours.floatValue());
                arguments.putString("activity_type", (statusCategory != null) ? statusCategory.getActivityType() : "");

                addTeamTimesheet.setArguments(arguments);

                final long finalCurrentTimeInMilli = currentTimeInMilli;
                final long finalPreviousStatusChangeTimeInMilli = previousStatusChangeTimeInMilli;
                addTeamTimesheet.setOnSaveResourceClickListener(new AddTeamTimesheetFragment.OnSaveResourcesClickListener() {
                    @Override
                    public ResponseObject onSaveClick(ArrayList<UserTimeSheet> userTimeSheets) {
                        ResponseObject responseObjectVal = new ResponseObject(ConfigManager.Status.Error);
                        try {
                            int pos = 0;
                            // Only the last post gets true as its argument, since pos reaches the
                            // list size only on the last entry; e.g. three entries post with
                            // false, false, true. The returned response is the last entry's, or
                            // the initial Error when the list is empty.
                            for (UserTimeSheet userTimeSheet : userTimeSheets) {
                                pos++;
                                responseObjectVal = userTimeSheet.postUserTime(pos == userTimeSheets.size());
                            }

                            // The confirmation is posted and the dialog closed whatever the time
                            // posts returned.
                            if (wo.getCurrentOperation() != null && ConfigManager.POST_CONFIRMATIONS)
                                wo.getCurrentOperation().PostConfirmation(statusCategory, finalPreviousStatusChangeTimeInMilli, finalCurrentTimeInMilli, null, true, false);
                            addTeamTimesheet.dismiss();
                        } catch (Exception err) {
                            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
                            Log.e(TAG, "onSaveClick: ", err);
                        }
                        return responseObjectVal;
                    }
                });
                showFragmentAsDialog(AddTeamTimesheetFragment.TAG, addTeamTimesheet);
            }
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }

        return responseObject;
    }

    protected void onClickTransfer(final StatusCategory statusCategory)
    {
        // The allowed check uses the current operation of WorkOrder.getCurrWo. Common.getNextClass
        // may name a configured replacement dialog, which must extend WorkorderTransfer for the
        // cast to hold.
        if (WorkOrder.getCurrWo().getCurrentOperation().isStatusAllowed(statusCategory)) {
            Class transferClassToDisplay = Common.getNextClass("workordertransfer");
            WorkorderTransfer dialogWOTransfer = (WorkorderTransfer) Common.getClassInstanceWithContext(transferClassToDisplay != null ? transferClassToDisplay : WorkorderTransfer.class, this);

            // A saved transfer runs the same post-processing as a direct status change.
            dialogWOTransfer.setOnSaveSuccessListener(new WorkorderTransfer.OnSaveSuccessListener() {
                @Override
                public void onSaveSuccess() {
                    onStatusUpdateSuccess(statusCategory);
                }
            });
            dialogWOTransfer.setWoPriorities(); // the order's own priority preselected, as on the order screens
            dialogWOTransfer.setDeviceLocation(getDeviceLocation());
            dialogWOTransfer.setStatusCategory(statusCategory);
            dialogWOTransfer.show();
            dialogWOTransfer.setWindowSize();
        }
    }

    protected void showHoldRejectScreen(final StatusCategory statusCategory)
    {
        try {
            if (currentSelectedOPR.isStatusAllowed(statusCategory)) {

                // The anonymous subclass keeps the base save handling by calling super first, then
                // runs the status post-processing.
                WorkorderHoldReject workorderHoldReject = new WorkorderHoldReject(this, statusCategory.woOprStatus) {
                    @Override
                    public void onSaveSuccess () {
                        super.onSaveSuccess();
                        onStatusUpdateSuccess(statusCategory);
                    }
                };
                workorderHoldReject.setDeviceLocation(getDeviceLocation());
                workorderHoldReject.setStatusCategory(statusCategory);
                workorderHoldReject.show();
                workorderHoldReject.setWindowSize();
            }
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }
    protected void onClickComplete(final StatusCategory statusCategory)
    {
        try {
            ResponseObject responseObject;
            // Runs the operation's pre-checks only when the status enables them. Passing starts
            // the completion screen with the status code; failing lists the check messages in a
            // 400 by 300 dp popup anchored at clickedStatus, or shows a generic alert when there
            // are none.
            if (currentSelectedOPR.isStatusAllowed(statusCategory))
            {
                if (statusCategory.preCompletionCheckEnabled())
                    responseObject = currentSelectedOPR.CompletionPreChecks();
                else
                    responseObject = new ResponseObject(ConfigManager.Status.Success);


                if (!responseObject.isError()) {
                    // Common.getNextClass may name a configured completion screen;
                    // CompleteWorkOrderActivity is used otherwise.
                    Class completionFlowClassToDisplay = Common.getNextClass("CompleteJobScreen");
                    Intent intent = new Intent(WorkordersWithOperationsListActivity.this, (completionFlowClassToDisplay != null ? completionFlowClassToDisplay :CompleteWorkOrderActivity.class));
                    intent.putExtra("StatusDesc", statusCategory.getStatusCode());
                    startActivityForResult(intent, REQ_CODE_COMPLETINGOPERATION_INPUT);
                } else {
                    HashMap<String, String> msgList = (HashMap<String, String>) responseObject.Content();
                    if (msgList != null && msgList.size() > 0) {
                        ListPopupWindow ml = new ListPopupWindow(this);

                        ml.setContentWidth(UIUtil.dpToPx(this, 400));
                        ml.setHeight(UIUtil.dpToPx(this, 300));
                        ml.setModal(true);

                        CompletionPreCheckMsgAdapter cpcma = new CompletionPreCheckMsgAdapter(this, msgList.values());
                        ml.setAdapter(cpcma);
                        ml.setAnchorView(clickedStatus);
                        ml.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);
                        ml.show();
                    } else {
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
                    }
                }
            }

            // Re-enables the status button after every outcome, including a status that is not
            // allowed; an exception before this line skips it.
            clickedStatus.setClickable(true);
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }
    protected void onClickSuspend(final StatusCategory statusCategory){
        try{
            // Uses the same completion screen with IsSuspStatus set; a RESULT_OK reply to
            // SUSPENSION_FLOW_REQ_CODE reapplies an empty search.
            if(currentSelectedOPR.isStatusAllowed(statusCategory)){
                Class suspendFlowClassToDisplay = Common.getNextClass("CompleteJobScreen");
                Intent intent = new Intent(WorkordersWithOperationsListActivity.this, (suspendFlowClassToDisplay != null ? suspendFlowClassToDisplay :CompleteWorkOrderActivity.class));
                intent.putExtra("StatusDesc", statusCategory.getStatusCode());
                intent.putExtra("IsSuspStatus",true);
                startActivityForResult(intent, SUSPENSION_FLOW_REQ_CODE);
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    protected void validateStatusVisibility()
    {
        try {
            // Rebuilds the status bar from the selected operation's valid statuses: one button per
            // status that has a woOprStatus, the rest skipped; no valid statuses empties the bar.
            // Without a selected operation the bar is left as it is.
            if (currentSelectedOPR != null)
            {
                ArrayList<StatusCategory> validStatuses = currentSelectedOPR.getValidStatuses();

                ViewGroup layout = (ViewGroup) findViewById(R.id.statusBtnLayout);
                if (validStatuses != null && validStatuses.size() > 0) {
                    if (layout != null) {

                        layout.removeAllViewsInLayout();

                        for (StatusCategory status : validStatuses) {
                            if (status.woOprStatus != null) {
                                try {
                                    View view = View.inflate(this, R.layout.status_bar_item, null);
                                    // Weight 1 on every button shares the bar width equally among
                                    // them.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                    view.setLayoutParams(params);

                                    ImageView img = (ImageView) view.findViewById(R.id.statusImg);
                                    if (img != null)
                                        img.setImageResource(status.woOprStatus.getDrawableResId());

                                    TextView txt = (TextView) view.findViewById(R.id.statusTxt);
                                    if (txt != null)
                                        txt.setText(status.woOprStatus.getMobileStatusDesc());

                                    // The tag carries the StatusCategory that onStatusClick
                                    // reads back.
                                    view.setTag(status);
                                    layout.addView(view);
                                    // Left pointing at the last button added, which
                                    // onClickComplete uses as its popup anchor until a form-type
                                    // click replaces it.
                                    clickedStatus = view;
                                    view.setOnClickListener(onStatusClick);
                                } catch (Exception e) {
                                    DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
                                }
                            }
                        }
                    }
                } else {
                    if (layout != null)
                        layout.removeAllViews();
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }
    }

    private void showFormAlertDialog(WorkFlow workflow)
    {
        try
        {
            // The action key holds two parts joined by "#"; e.g. "A#B" splits into "A" and "B",
            // the two arguments to getFromById.
            String[] formInfo = workflow.getActionKey().split("#");
            if(formInfo.length > 0) {
                FormAssignmentSetModel assignedForm = FormAssignmentSetModel.getFromById(formInfo[0], formInfo[1]);
                // The form screen is the web view or the native one depending on
                // ENABLE_HYBRID_FORM; request 998 brings the result back to onActivityResult,
                // which applies pendingFormStatus.
                Intent intent = new Intent(this, (ConfigManager.ENABLE_HYBRID_FORM ? FormWebViewActivity.class : FormEntryActivity2.class));
                intent.putExtra("formname", assignedForm.getFormID());
                intent.putExtra("formid", assignedForm.getFormID());
                intent.putExtra("version", assignedForm.getVersion());
                intent.putExtra("formTheme", (assignedForm.isGridTheme()) ? true : false);
                startActivityForResult(intent, 998);
            }

        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void setStatusVisibility(boolean isVisible, View view)
    {
        try {
            // Hiding also makes the view unclickable, so a hidden button cannot receive taps.
            if(isVisible) {
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }

            view.setClickable(isVisible);
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }
    }

    private void onWorkorderListSucess(List<Operation> operations)
    {
        // When filtered, the emitted list is taken as the subset before the common load step runs.
        if (areRecordsFiltered) {
            operationSubSet = new ArrayList<>();
            operationSubSet.addAll(operations);
        }
        onDataLoadSuccess();
    }

    private void setupListView(final RecyclerView listView)
    {
        // Builds the adapter at the current row, then attaches a scroll listener that slides the
        // search bar away and back. Each call adds one more scroll listener and replaces the
        // editor action listener.
        try
        {
            if(workorders != null) {
                settingUpListAdapter(workorders, operations, currentSelectedItemPos);
                listViewSliding.scrollToPosition(currentSelectedItemPos);
                final long animTime = 70;
                final long searchBarHeight = searchBar.getLayoutParams().height;
                listView.addOnScrollListener(new RecyclerScrollListener((int) searchBarHeight) {

                    @Override
                    public void hideLayout() {
                        // Before sliding up, the container is grown by the bar height so the list
                        // fills the space the bar leaves; isHeightIncreased stops it from growing
                        // twice.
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
                            }).slideViewByDy(listSearchContainer, -searchBarHeight, animTime);
                            isSearchShown = false;
                        }
                    }

                    @Override
                    public void showLayout() {
                        // After sliding back down the extra height is removed again.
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
                            }).slideViewByDy(listSearchContainer, searchBarHeight, animTime);
                            isSearchShown = true;
                        }
                    }
                });

                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard search key refilters and hides the keyboard; other editor
                        // actions are left to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            refreshListAfterSearch(v.getText());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }
    }

    private void settingUpListAdapter(ArrayList<WorkOrder> workorders, ArrayList<Operation> operations,  int selectedIndex) {
        try
        {
            // Replaces the adapter with a new one over the given lists, highlighting
            // selectedIndex, and updates the header count.
            adapter = getListAdapter(workorders, operations, selectedIndex);

            listViewSliding.setAdapter(adapter);
            setTotalHeaderItemsCount(operations.size());

            // In two-pane mode the row's work order and operation are pushed into both view
            // models, which fires their observers and refreshes the detail pane, title and status
            // bar.
            if (operations.size() > 0 && mTwoPane) {
                findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
                TabsView.setVisibility(View.VISIBLE);
                if (isFromMap)
                    selectedOperationNum = null;
                // Row 0 is already in view, so only later rows are scrolled to.
                if (selectedIndex > 0)
                   listViewSliding.scrollToPosition(selectedIndex);

                mOperationViewModel.setCurrentOpetationWorkOrder(operations.get(selectedIndex).getWorkOrderNum());
                mOperationViewModel.setCurrentOperation(operations.get(selectedIndex).getWorkOrderNum(), operations.get(selectedIndex).getOperationNum(), operations.get(selectedIndex).getSubOperation());
                woListViewModel.setCurrentWorkOrder(operations.get(selectedIndex).getWorkOrderNum());
            }
            if(operations.size() == 0){
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
            } else{
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
                // The detail view model gets the same selection in both layouts.
                mMobileOprDetailViewModel.setCurrentOperation(operations.get(selectedIndex).getWorkOrderNum(), operations.get(selectedIndex).getOperationNum(), operations.get(selectedIndex).getSubOperation());
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    protected WOwithOperationRecyclerListAdapter getListAdapter( final ArrayList<WorkOrder> workorders,final ArrayList<Operation> operations,  int selectedWorkorderPosition)
    {
        try {
            // Row taps report positions into the operations list passed here, which may be a
            // search result rather than the full list.
            adapter = new WOwithOperationRecyclerListAdapter(this, workorders, operations, selectedWorkorderPosition, mTwoPane) {

                @Override
                public void onSelectWOwithOprListItem(int pos) {

                    setCurrentSelectedOperationItemPos(pos);
                    onSelectWorkorder(operations, pos);
                }
            };
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }

        return adapter;
    }

    protected void onSelectWorkorder(ArrayList<Operation> operations, int pos) {
        try {
            // Clears the static operation and component selection so the detail view opens on its
            // defaults for the new row.
            selectedOperationNum = null;
            selectedOperationPosition = 0;
            selectedComponentPosition = 0;
            selectedWorkorderPosition = pos;
            currentSelectedItemPos = pos;

            if (!mTwoPane) {

                // Single-pane opens the detail activity, or a configured replacement from
                // Common.getNextClass, for the row's work order; two-pane instead updates the view
                // models so the detail pane follows.
                mMobileOprDetailViewModel.setCurrentSelectedWO(operations.get(pos).getWorkOrderNum());
                mMobileOprDetailViewModel.setCurrentOperation(operations.get(pos).getWorkOrderNum(), operations.get(pos).getOperationNum(), operations.get(pos).getSubOperation());
                Class workOrderDetailClassToDisplay = Common.getNextClass("workorderdetailactivity_opr");
                Intent workOrderDetailIntent = new Intent(WorkordersWithOperationsListActivity.this, (workOrderDetailClassToDisplay != null ? workOrderDetailClassToDisplay : WorkorderDetailActivity_Opr.class));
                workOrderDetailIntent.putExtra("workrodernum", operations.get(pos).getWorkOrderNum());
                startActivity(workOrderDetailIntent);
            }

            if (mTwoPane) {
                mOperationViewModel.setCurrentOpetationWorkOrder(operations.get(pos).getWorkOrderNum());
                mOperationViewModel.setCurrentOperation(operations.get(pos).getWorkOrderNum(), operations.get(pos).getOperationNum(), operations.get(pos).getSubOperation());
                woListViewModel.setCurrentWorkOrder(operations.get(pos).getWorkOrderNum());
            }
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }


    /* Logic To Handle REFESH */

    private void RefreshContent(WorkOrder currentWo) {
        // In two-pane mode the first call opens the side list through the toggle button and adds
        // the detail fragment; later calls only update the title.
        try {
            if (isFirstTimeLoading && mTwoPane) {
               btnToggleMenu.performClick();
            }

            if (currentSelectedWO != null) {

                previousStatus = currentSelectedWO.getCurrentOperation().getStatusDetail();

                // A work order flagged as an error entity shows its parsed error message each time
                // it is selected.
                if (currentSelectedWO != null && currentSelectedWO.isErrorEntity())
                    DialogsUtility.showAlertPopup(WorkordersWithOperationsListActivity.this, getString(R.string.errorTitle), currentSelectedWO.parseErrorMsg(currentSelectedWO.getErrorMsg()));

                if (mTwoPane) {
                    if (isFirstTimeLoading) {

                        fragment = new WorkorderDetailFragment_Opr();
                        // commitAllowingStateLoss lets the commit run even after the activity
                        // state was saved, at the cost of the transaction being lost if the state
                        // is restored.
                        getSupportFragmentManager().beginTransaction().
                                replace(R.id.workorder_detail_container, fragment, "woDetail").commitAllowingStateLoss();

                        isFirstTimeLoading = false;
                    }

                    // An empty operation number falls back to a fixed number in the title.
                    if (TextUtils.isEmpty(selectedOperationNum)) {
                        setTitleText("0010");
                    }else {
                        setTitleText(selectedOperationNum);
                    }
                }
            }
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    public void setTitleText(String oprNum) {
        try {
            // Without an operation number the title shows only the work order; the priority icon
            // and the attachment icon follow WorkOrder.getCurrWo.
            if (oprNum == null || oprNum.isEmpty()){
                txtTitle.setText(getString(R.string.title_workorder_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum()));
            }else{
                txtTitle.setText(getString(R.string.title_workorder_opration_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum(), oprNum));
            }
            ((ImageView) findViewById(R.id.icon_priority_actionBar)).setImageResource(WorkOrder.getCurrWo().getPriorityDrawable());

            if(!WorkOrder.getCurrWo().isAttachmentAvailable())
                findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
            else
                findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    // Sort click listner
    public void sortList(View view) {

        try {

            // Marks only the tapped option as selected. Priority sort orders by mobile status then
            // earliest start date, date sort by earliest start alone, and any other view gets no
            // sort.
            selectAllSortOptions(false);
            view.setSelected(true);
            String sortParams = "";


            if (view == findViewById(R.id.priority_sort)) {
                sortParams += "MobileStatus, EarlSchStartExecDate";
            }else if (view == findViewById(R.id.date_sort)) {
                sortParams += "EarlSchStartExecDate";
            }

            // The subset is refetched with an empty query, so a filter is replaced by the sorted
            // full set; any typed search is then reapplied.
            operationSubSet = Operation.getFilteredWorkOrdersOperations("", FetchLevel.ListWithStatusAllowed, sortParams);
            if (mTwoPane)
                validateStatusVisibility();
            refreshListAfterSearch(searchEditText.getText());

        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void selectAllSortOptions(boolean isSelected)
    {
        try
        {
            findViewById(R.id.priority_sort).setSelected(isSelected);
            findViewById(R.id.date_sort).setSelected(isSelected);
        }catch (Exception e)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
        }

    }
    /* Search Operations */
    public void searchWorkOrders(View view) {

        try {
            // Only the search button triggers this; other views passed in are ignored.
            if (view == btnSearch) {
                refreshListAfterSearch(searchEditText.getText());
            }
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void refreshListAfterSearch(CharSequence search) {
        if(pDialog.isShowing() && pDialog != null )
            pDialog.dismiss();
        try {
            // With text, the full operations list is matched case-insensitively: contains on work
            // order number, short text and equipment, and a prefix match on the functional
            // location against the trimmed text. e.g. "pump" matches short text "Replace PUMP
            // seal", and "a1" matches location "A1-02" but not "X-A1".
            ArrayList<WorkOrder> searchedworkOrders = new ArrayList<>();
            ArrayList<Operation> searchedoperations = new ArrayList<>();

            if (search.length() > 0) {
                for (Operation d : operations) {
                    if (d.getWorkOrderNum().toLowerCase().contains(search.toString().toLowerCase())
                            || (d.getShortText() != null
                            && d.getShortText().toLowerCase().contains(search.toString().toLowerCase()))
                            ||(d.getEquipment()!=null && d.getEquipment().toLowerCase().contains(search.toString().toLowerCase())) ||
                    (d.getFuncLoc() !=null && d.getFuncLoc().toLowerCase().startsWith(search.toString().toLowerCase().trim()))
                    || (d.getShortText() !=null && d.getShortText().toLowerCase().contains(search.toString().toLowerCase()))) {
                        searchedoperations.add(d);
                    }
                }
            } else {
                // Empty text shows the subset, or all operations when there is none; the work
                // order list passed on is empty for text searches and the full list otherwise.
                searchedworkOrders = workorders;
                if(operationSubSet == null)
                    searchedoperations = operations;
                else
                    searchedoperations = operationSubSet;
            }

            // The selection is kept by work order and operation across searches, and falls back
            // to the first row, so it stays below the size of the operation list shown.
            setCurrentSelectedItemPos(searchedoperations);
            settingUpListAdapter(searchedworkOrders, searchedoperations, currentSelectedItemPos);

        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }


    }

    public void cancelSearch() {
        try {

            // Finds the selected work order again in the full list; if it is no longer there the
            // previous row index is kept, and the list is rebuilt on all operations.
            currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, currentSelectedWO.getWorkOrderNum());
            if (workorders.indexOf(currentSelectedWO) != -1)
                setCurrentSelectedItemPos(operations);
            settingUpListAdapter(workorders, operations, currentSelectedItemPos);

        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void setCurrentSelectedItemPos(ArrayList<Operation> operations) {
        try
        {
            // Falls back to index 0 when nothing is selected or the work order has no row in the
            // list.
            if(currentSelectedWO == null)
            {
                currentSelectedItemPos = 0;
                return;
            }

            // Rows are operations: the row of the selected operation when it is listed and belongs
            // to the selected work order, else that work order's first row.
            int position = -1;
            // e.g. rows [WO1/0010, WO2/0010, WO2/0020] with WO2/0020 selected give 2; WO2/0030
            // selected gives 1, the first WO2 row; a WO3 selection gives 0.
            for (int i = 0; i < operations.size(); i++) {
                Operation operation = operations.get(i);
                if (!currentSelectedWO.getWorkOrderNum().equals(operation.getWorkOrderNum()))
                    continue;
                if (position == -1)
                    position = i;
                if (currentSelectedOPR != null && operation.getWorkOrderNum().equals(currentSelectedOPR.getWorkOrderNum())
                        && TextUtils.equals(operation.getOperationNum(), currentSelectedOPR.getOperationNum())
                        && TextUtils.equals(operation.getSubOperation(), currentSelectedOPR.getSubOperation())) {
                    position = i;
                    break;
                }
            }
            currentSelectedItemPos = position != -1 ? position : 0;
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }
    private int setCurrentSelectedOperationItemPos(int currentSelectedOperationItemPos) {
        try
        {
            // Takes the given row only when an operation is selected; without one the position is
            // forced to 0.
            if(currentSelectedOPR == null)
            {
                currentSelectedItemPos = 0;
                return 0;
            }
            currentSelectedItemPos = currentSelectedOperationItemPos;
            return currentSelectedItemPos;
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
            return 0;
        }
    }

    public void addNewWorkOrder()
    {
        try
        {
          // Common.getNextClass may name a configured replacement dialog, which must extend
          // WorkOrderAddEdit for the cast to hold.
          Class addEditDialogClassToDisplay = Common.getNextClass("WorkOrderAddEdit");
            addEditDialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext((addEditDialogClassToDisplay != null ? addEditDialogClassToDisplay : WorkOrderAddEdit.class), this);
            addEditDialog.show();
            addEditDialog.setWindowSize();
            addEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                @Override
                public void onSaveSuccess(BaseDialog dialog) {

                    // A saved work order reloads the list by resending the filter query, or an
                    // empty query when none was set, then shows a success alert.
                    dialog.dismiss();
                    if (filterQuery != null){
                        woListViewModel.setFilterQuery(filterQuery);
                    }else{
                        woListViewModel.setFilterQuery("");
                    }

                    DialogsUtility.showAlertPopup(WorkordersWithOperationsListActivity.this, "Successful", getString(R.string.msgWorkOrderCreateSuccess));
                }

                @Override
                public void onFailureResponse(String message) {

                }
            });
        }
        catch(Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    public void refreshList() {
        try {
            // Reapplies the typed search to the current lists and refreshes the empty-state views;
            // nothing is reloaded from the view model.
            refreshListAfterSearch(searchEditText.getText());
            setWorkOrderDetailsVisibility();
        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            switch (requestCode)
            {
                // Scanned text goes into the search box, whose text watcher runs the search.
                case WORKORDER_LIST_SCAN_REQ_CODE:
                    if (resultCode == RESULT_OK) {
                        String scanData = data.getStringExtra("SCAN_RESULT");
                        if (scanData != null && !scanData.isEmpty()) {
                            VoiceActionSearch(scanData);
                        }
                    }
                    break;

                case REQ_CODE_SPEECH_INPUT: {
                    if (resultCode == RESULT_OK && null != data) {
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        try {
                            // Only the first of the recognizer's results is acted on.
                            VoiceActions(result.get(0));
                        } catch (Exception err) {
                            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
                        }
                    }
                    break;
                }
                // Request 102 results are forwarded to the create dialog's onScanCompleted, if one
                // has been opened.
                case 102:
                    if (resultCode == RESULT_OK) {
                        String strBrcode = data.getStringExtra("SCAN_RESULT");
                        if (addEditDialog != null)
                            addEditDialog.onScanCompleted(strBrcode);
                    }
                    break;
                // These results reapply an empty search, which rebuilds from operationSubSet or
                // operations without reloading from the view model.
                case COMPLETION_FLOW_REQ_CODE:
                    if (resultCode == RESULT_OK)
                        refreshListAfterSearch("");
                    break;
                case SUSPENSION_FLOW_REQ_CODE:
                    if (resultCode == RESULT_OK)
                        refreshListAfterSearch("");
                    break;
                case 512:
                    if (resultCode == RESULT_OK)
                        refreshListAfterSearch("");
                    break;
                // A completed form applies the status stored when its button was pressed, and may
                // open the create-job screen with a Notification passed back.
                case 998 :
                    if (resultCode == RESULT_OK) {
                        updateStatus(pendingFormStatus);
                    if(data != null && data.getBooleanExtra("openNotificationScreen", false))
                        openCreateJobScreenWithDetails((data.hasExtra("notification")) ? (Notification) data.getSerializableExtra("notification") : null);
                    }
            }

            // Called after the switch so BaseActivity and any fragments also receive the result.
            super.onActivityResult(requestCode, resultCode, data);
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    /**
     * Shared by every status button. When location notes are required it proceeds only with
     * location permission. The button's StatusCategory is looked up in WorkFlow by code and
     * category, and the action type picks the path: Screen by action key (transfer, hold or
     * reject, complete, suspend), Action through updateStatus, Form through a form screen.
     */
    private View.OnClickListener onStatusClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (!ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES || checkLocationAccessPermission())
            {
                StatusCategory statusCategory = (StatusCategory) v.getTag();

                if (statusCategory != null && statusCategory.getStatusCode() != null) {
                    WorkFlow wf = WorkFlow.getWorkFlowEntry(statusCategory.getStatusCode(), statusCategory.getStatuscCategory());

                    // A status with no workflow entry does nothing when pressed.
                    if (wf != null) {
                        if (wf.getActionType().equalsIgnoreCase(WorkFlowActionType.Screen.getType())) {
                            if (wf.getActionKey().equalsIgnoreCase(WorkFlowActionKey.WOTransferScreen.getActionKey()))
                                onClickTransfer(statusCategory);

                            else if (wf.getActionKey().equalsIgnoreCase(WorkFlowActionKey.WOHoldScreen.getActionKey()) || wf.getActionKey().equalsIgnoreCase(WorkFlowActionKey.WORejectScreen.getActionKey()))
                                showHoldRejectScreen(statusCategory);

                            else if (wf.getActionKey().equalsIgnoreCase(WorkFlowActionKey.WOCompleteScreen.getActionKey()))
                                onClickComplete(statusCategory);

                            else if(wf.getActionKey().equalsIgnoreCase(WorkFlowActionKey.WOSuspendScreen.getActionKey()))
                                onClickSuspend(statusCategory);

                        } else if (wf.getActionType().equalsIgnoreCase(WorkFlowActionType.Action.getType()))
                            updateStatus(statusCategory);
                        else if (wf.getActionType().equalsIgnoreCase(WorkFlowActionType.Form.getType())) {
                            // Stored so that request 998 in onActivityResult applies the status
                            // of this button.
                            clickedStatus = v;
                            pendingFormStatus = statusCategory;
                            showFormAlertDialog(wf);
                        }
                    }
                }
            }
        }
    };

    private void promptSpeechInput()
    {
        try
        {
            // Free-form recognition in the device language; a device without a recognizer activity
            // only logs the failure.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up");

            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

        } catch (ActivityNotFoundException e) {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, "Speech to Text is not supported, " + e.getMessage());
        }
    }

    private void VoiceActions(String userearnedvoiceinput) {

        try
        {
            // Classifies the phrase in order: starts with the navigate phrase, starts with the
            // status-change phrase, contains the search phrase, or appears inside the yes phrase;
            // the first match wins. The first two checks are case-sensitive; search lowercases the
            // input first.
            if (userearnedvoiceinput != null && userearnedvoiceinput.length() > 0)
            {
                userearnedvoiceinput = userearnedvoiceinput.trim();

                VoiceActions voiceaction = VoiceActions.NONE;

                if (userearnedvoiceinput.startsWith(VoiceActions.NAVIGATE.getVoiceActionDesc()))
                    voiceaction = VoiceActions.NAVIGATE;
                else if (userearnedvoiceinput.startsWith(VoiceActions.STATUSCHANGE.getVoiceActionDesc()))
                    voiceaction = VoiceActions.STATUSCHANGE;
                else if (userearnedvoiceinput.toLowerCase().contains(VoiceActions.SEARCH.getVoiceActionDesc()))
                    voiceaction = VoiceActions.SEARCH;
                else if (VoiceActions.YES.getVoiceActionDesc().toLowerCase().contains(userearnedvoiceinput.toLowerCase()))
                    voiceaction = VoiceActions.YES;

                switch (voiceaction)
                {
                    case STATUSCHANGE:
                        // The keyword is removed and the rest passed on; e.g. with phrase P, "P
                        // start" passes "start".
                        userearnedvoiceinput = userearnedvoiceinput.replace(VoiceActions.STATUSCHANGE.getVoiceActionDesc(), "");
                        VoiceActionStatusChange(userearnedvoiceinput.trim());
                        break;

                    case NAVIGATE:
                        userearnedvoiceinput = userearnedvoiceinput.replace(VoiceActions.NAVIGATE.getVoiceActionDesc(), "");
                        VoiceActionNavigate(userearnedvoiceinput.trim());
                        break;

                    case SEARCH:
                        userearnedvoiceinput = userearnedvoiceinput.replace(VoiceActions.SEARCH.getVoiceActionDesc(), "");
                        VoiceActionSearch(userearnedvoiceinput.trim());
                        break;

                    case YES:
                        // A spoken yes applies the waiting status with true as the fourth
                        // UpdateStatus argument, rebuilds the list and clears the waiting status.
                        if (statusToBeUpdated != null) {
                            StatusCategory sc = StatusCategory.getStatusDetails(statusToBeUpdated.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.Operation);
                            if (sc != null) {
                                WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(sc, "", "", true, getDeviceLocation());
                                refreshListAfterSearch("");
                            }

                            statusToBeUpdated = null;
                        }
                        break;
                }
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void VoiceActionStatusChange(String userearnedvoiceinput)
    {
        // Maps the phrase to the first status whose voice phrase it contains, in the order
        // written, so order decides ties. "route" also gives ENROUTE and "except" on its own, in
        // any case, gives ACCEPT; no match leaves NotSet.
        MobileStatus status = MobileStatus.NotSet;

        try
        {
            if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.ASSIGNED.getVoiceActionDesc()))
                status = MobileStatus.ASSIGNED;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.RECEIVED.getVoiceActionDesc()))
                status = MobileStatus.RECEIVED;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.ENROUTE.getVoiceActionDesc()) || userearnedvoiceinput.toLowerCase().contains("route"))
                status = MobileStatus.ENROUTE;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.ARRIVED.getVoiceActionDesc()))
                status = MobileStatus.ARRIVED;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.ACCEPT.getVoiceActionDesc()) || userearnedvoiceinput.equalsIgnoreCase("except"))
                status = MobileStatus.ACCEPT;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.START.getVoiceActionDesc()))
                status = MobileStatus.START;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.HOLD.getVoiceActionDesc()))
                status = MobileStatus.HOLD;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.SUSPEND.getVoiceActionDesc()))
                status = MobileStatus.SUSPEND;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.COMPLETE.getVoiceActionDesc()))
                status = MobileStatus.COMPLETE;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.REJECT.getVoiceActionDesc()))
                status = MobileStatus.REJECT;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.TRANSFER.getVoiceActionDesc()))
                status = MobileStatus.TRANSFER;
            else if (userearnedvoiceinput.toLowerCase().contains(MobileStatus.ACCEPT.getVoiceActionDesc()))
                status = MobileStatus.ACCEPT;

            // The status is looked up for the current work order's order type; no definition for
            // it means no action.
            final StatusCategory sc = StatusCategory.getStatusDetails(status.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.Operation);
            if (sc != null) {

                // Hold, reject, transfer, suspend and complete open their screens; any other
                // status goes through updateStatus with the voice flag set, so it skips the
                // confirm popup.
                switch (status) {
                    case NotSet:
                        break;

                    case REJECT:
                        showHoldRejectScreen(sc);
                        break;

                    case HOLD:
                        showHoldRejectScreen(sc);
                        break;

                    case TRANSFER:
                        onClickTransfer(sc);
                        break;
                    case SUSPEND:
                        onClickSuspend(sc);
                        break;
                    case COMPLETE:
                        onClickComplete(sc);
                        break;
                    default:
                        statusChangeThroughVoice = true;
                        updateStatus(sc);
                        statusChangeThroughVoice = false;
                        break;
                }
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    private void VoiceActionNavigate(String userearnedvoiceinput)
    {
        try
        {
            // Selects the first visible work order tab whose name contains the phrase, ignoring
            // case, then rebuilds the list so the selection is pushed to the view models again.
            if (userearnedvoiceinput != null && userearnedvoiceinput.length() > 0)
            {
                for (TabList tab : ConfigManager.getTabs(Screens.WorkOrder)) {
                    if (getResources().getString(tab.Name()).toLowerCase().contains(userearnedvoiceinput.toLowerCase()) && tab.Visibility() == View.VISIBLE) {
                        WorkordersWithOperationsListActivity.selectedTab = tab;
                        refreshListAfterSearch("");
                        break;
                    }
                }
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }


    private void VoiceActionSearch(String userearnedvoiceinput)
    {
        try
        {
            // Setting the text fires the text watcher, which runs the search; an empty phrase
            // changes nothing.
            if (userearnedvoiceinput != null && userearnedvoiceinput.length() > 0)
            {
                userearnedvoiceinput = userearnedvoiceinput.trim();
                searchEditText.setText(userearnedvoiceinput);
            }
        }
        catch (Exception err)
        {
            DliteLogger.WriteLog(getClass(), LogLevel.Error, err.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTransmitCompleted() {
        Log.d(TAG, "onTransmitCompleted: ");
        // After a transmit the list is reloaded with the current filter query.
        woListViewModel.setFilterQuery(filterQuery);
    }
}
