/*
 * Shows the operations of online work orders in a sliding RecyclerView and lets the user search,
 * filter, date-sort, scan or speak to pick rows; in two-pane layouts it also hosts the operation
 * detail fragment. onCreate creates the view models, calls setLayout to wire the views, registers
 * observers, and finally seeds OnlineWOListViewModel from the OnlineDataList singleton. From there
 * the operation list observer runs onWorkorderListSucess, then onDataLoadSuccess, then
 * setupListView and settingUpListAdapter. That last step publishes the selected operation to
 * OnlineOprViewModel, whose observers resolve its work order, store it with WorkOrder.setCurrWo
 * and refresh the title. The methods share several fields: operations, the filtered
 * operationSubSet, areRecordsFiltered, currentSelectedItemPos and the static selection fields, and
 * they keep one another's indexes consistent through them.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.OperationFilterDialog;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineOprViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationViewModel;
import com.jalvetro.myjobcard.adpater.WOwithOperationRecyclerListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.listeners.RecyclerScrollListener;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Activity for the online operation list. It implements View.OnClickListener for the add and scan
 * buttons. Most other views get anonymous listeners in setLayout and setupListView.
 */
public class OnlineWoOprListPage extends BaseActivity implements View.OnClickListener {

    /**
     * Add button; may be absent from the layout, and when present its visibility follows the
     * WOListCreateWorkOrder feature setting; a click opens addNewWorkOrder.
     */
    protected View btnAdd;
    /**
     * Shown while woListViewModel reports loading, and also dismissed by refreshListAfterSearch so
     * a search never sits behind the loading dialog.
     */
    protected ProgressDialog pDialog;
    /**
     * Work orders of the online list; created empty in setLayout and then cleared and refilled in
     * place by the online work order observer, so it stays non-null after setLayout.
     */
    protected ArrayList<WorkOrder> workorders = null;
    public static final int COMPLETION_FLOW_REQ_CODE = 103;
    public static final int SUSPENSION_FLOW_REQ_CODE = 113;
    /**
     * Request code given to the QR scanner; onActivityResult routes a result with this code into
     * the search box through VoiceActionSearch.
     */
    public static final int WORKORDER_LIST_SCAN_REQ_CODE = 112;
    /**
     * Static so getTabsView can hand it to other classes; set only in the two-pane layout and
     * cleared in onDestroy when it still belongs to this activity.
     */
    private static TabLayout TabsView;
    /**
     * These static selection fields are reset in two-pane setLayout and in onSelectOperation, so a
     * new screen or a new row selection starts from the first operation, tab and component.
     */
    public static int selectedWorkorderPosition;
    public static int selectedOperationPosition;
    public static String selectedOperationNum;
    public static int selectedComponentPosition;
    public static AppSettings.TabList selectedTab = AppSettings.TabList.Operations;
    protected ArrayList<WorkOrder> workorderSubSet = null;
    /**
     * Full operation list as last delivered by the online operation observer, which replaces this
     * reference; search text is always matched against this list.
     */
    private ArrayList<Operation> operations = null;
    /**
     * Rows that remain after a filter; null until the first data load, then rebuilt by
     * onDataLoadSuccess, onWorkorderListSucess, the filter observer and the filter dialog's
     * cancel.
     */
    private ArrayList<Operation> operationSubSet = null;
    private IntentIntegrator qrScan;
    private SharedPreferences preferences;
    private ResponseObject result;
    private Button filterBtn;
    private TextView totalHeaderItems;
    private View scanBtn;
    private View listLayout;
    /**
     * Created on the first filter click and reused afterwards, so the dialog and its selections
     * survive between openings.
     */
    private OperationFilterDialog filterDialog;
    /**
     * True when the launching intent carried a QUERY extra or a filter returned rows; it decides
     * whether sorting and operation updates use operationSubSet or operations.
     */
    private boolean areRecordsFiltered;
    /**
     * Replaced by a new adapter on every settingUpListAdapter call, so any code holding it must
     * read the field again after a search, sort or selection change.
     */
    private WOwithOperationRecyclerListAdapter adapter = null;
    /**
     * Tracks which way hideShowList slides next: false means the list is hidden and the next call
     * slides it in.
     */
    private boolean isListShown = false;
    /**
     * True while listSearchContainer has been made taller by the search bar height because the bar
     * slid away; it stops the container from growing or shrinking twice.
     */
    private boolean isHeightIncreased = false;
    /**
     * True while the search bar is visible; the scroll listener only animates when this flag
     * actually changes.
     */
    private boolean isSearchShown = true;
    private View listSearchContainer;
    private LinearLayout mainContent;
    private View parentView;
    private View searchBar;
    private EditText searchEditText;
    private View btnSearch;
    /**
     * Query from the launching intent, set to "" when a filter is cancelled and passed to
     * fetchOnlineWorkOrders after a transmit; any non-null value, even "", makes
     * updateMobileStatus write into operationSubSet.
     */
    private String filterQuery;
    private RecyclerView listViewSliding;
    private WorkOrderAddEdit addEditDialog;
    /**
     * Index of the selected row inside the list last given to the adapter, which can be the
     * searched, filtered or sorted rows rather than operations.
     */
    public int currentSelectedItemPos = 0;

    /**
     * Selected operation as delivered by OnlineOprViewModel; it is the key getSelectedOperationPos
     * uses to find the selected row again in a rebuilt list.
     */
    private Operation currentSelectedOPR;
    /**
     * Work order chosen through a WoDetail extra, an mjc link or cancelSearch; RefreshContent
     * shows its error message when it is an error entity.
     */
    private WorkOrder currentSelectedWO;
    /**
     * Work order of the selected operation, with that operation set as its current one, and also
     * published as the global current work order.
     */
    private WorkOrder workOrder;
    private TextToSpeech textToSpeech;
    private View statusIconBar;
    /**
     * True until the first RefreshContent in two-pane mode, which slides the list in and attaches
     * the detail fragment only once.
     */
    private boolean isFirstTimeLoading = true;
    /**
     * Set when the intent names a work order through WoDetail; while true, settingUpListAdapter
     * clears selectedOperationNum each time it rebuilds the list.
     */
    private boolean isFromMap = false;
    private ImageView btnToggleMenu;
    /**
     * Status waiting for a spoken confirmation; the YES voice action applies it to the current
     * operation and then clears it.
     */
    private AppSettings.MobileStatus statusToBeUpdated;
    private ImageView btn_speech;
    private OnlineOprDetailsFragment fragment;
    private TextView txtTitle;
    private View workorderTabs;
    private TextView lastSyncTime;
    private boolean statusChangeThroughVoice = false;
    private View appTitleBar;
    private TextView filterCountTxt;
    private OnlineWOListViewModel woListViewModel;
    /**
     * Filter selections read from the launching intent and handed to the filter dialog when it is
     * first created.
     */
    private String[] selectedOrderTypes;
    private String selectedPriority;
    private AppSettings.MobileStatus selectedStatus;
    private AppSettings.MobileStatus previousStatus;
    /**
     * Request code for the speech recognizer started by promptSpeechInput; onActivityResult passes
     * the first recognized phrase to VoiceActions.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 104;
    /**
     * Activity-scoped view models; settingUpListAdapter updates mOperationViewModel in two-pane
     * mode and mMobileOprDetailViewModel in single-pane mode with the selected operation.
     */
    OperationViewModel mOperationViewModel;
    OperationDetailViewModel mMobileOprDetailViewModel;
    OnlineOprViewModel onlineOprViewModel;
    private ImageView activewoopr;

    private final String TAG = OnlineWoOprListPage.class.getSimpleName();

    /**
     * Returns null before a two-pane setLayout has run and after this activity has been destroyed.
     */
    public static View getTabsView() {
        return TabsView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_workorder_list);
            pDialog = new ProgressDialog(this);
            woListViewModel = ViewModelProviders.of(this).get(OnlineWOListViewModel.class);
            mOperationViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
            mMobileOprDetailViewModel = ViewModelProviders.of(this).get(OperationDetailViewModel.class);
            onlineOprViewModel = ViewModelProviders.of(this).get(OnlineOprViewModel.class);
            // setLayout must run before the observers below because it creates workorders and
            // operations and finds searchEditText and filterCountTxt, which those observers read.
            setLayout();
            // The QUERY extra alone marks the records as filtered; Priority, OrderTypes and STATUS
            // are read without checks, so each may be null.
            if (getIntent() != null && getIntent().hasExtra("QUERY")) {
                selectedPriority = getIntent().getStringExtra("Priority");
                selectedOrderTypes = getIntent().getStringArrayExtra("OrderTypes");
                selectedStatus = (AppSettings.MobileStatus) getIntent().getSerializableExtra("STATUS");
                filterQuery = getIntent().getStringExtra("QUERY");
                areRecordsFiltered = true;
            }
            // True shows a non-cancellable progress dialog with the fetching message; false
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
            woListViewModel.getOnlineWoList().observe(this, new Observer<ArrayList<WorkOrder>>() {
                @Override
                public void onChanged(ArrayList<WorkOrder> listWo) {
                    // The list is cleared and refilled rather than replaced, so the field keeps
                    // the list created in setLayout; a null or empty delivery leaves it empty and
                    // skips the operation view model update.
                    if (workorders.size() > 0) {
                        workorders.clear();
                    }
                    if (listWo != null && listWo.size() > 0) {
                        workorders.addAll(listWo);
                        mOperationViewModel.setAllWorkOrdersOprerationLiveData(listWo);
                    }

                }
            });


            // The list is only rebuilt while the search box is empty, so a delivery during a typed
            // search keeps the searched rows on screen until the next refresh.
            woListViewModel.getOnlineOprList().observe(this, new Observer<ArrayList<Operation>>() {
                @Override
                public void onChanged(ArrayList<Operation> listOpr) {
                    Log.d(TAG, "onChanged: ");
                    operations = listOpr;
                    woListViewModel.setOperations(listOpr);

                    if (searchEditText.getText().toString().isEmpty()) {
                        onWorkorderListSucess(listOpr);
                    }

                }
            });

            // Filter results arrive here after onlineOnSaveFilterOptions hands the dialog's
            // choices to the view model. operationSubSet is created in onDataLoadSuccess or
            // onWorkorderListSucess, so a load has to have run first.
            woListViewModel.getFilterOprListLiveData().observe(this, new Observer<ArrayList<Operation>>() {
                @Override
                public void onChanged(ArrayList<Operation> operations) {
                    Log.d(TAG, "onChanged: Filter operations " + operations.size());
                    // A non-empty result replaces the subset contents and re-runs the current
                    // search. An empty result only shows a toast and keeps the previous rows and
                    // filter state.
                    if (operations.size() > 0) {
                        areRecordsFiltered = true;
                        operationSubSet.clear();
                        operationSubSet.addAll(operations);
                        filterQuery = filterQuery;
                        refreshListAfterSearch(searchEditText.getText());
                        filterCountTxt.setVisibility(View.VISIBLE);
                        filterCountTxt.setText(operationSubSet.size() + "");

                    } else {
                        showNoFilterList();
                    }

                }
            });

            // Runs each time settingUpListAdapter or onSelectOperation publishes an operation. It
            // asks the view model for that operation's work order, which arrives through
            // getCurrentOprWo below, and then refreshes the detail and title.
            onlineOprViewModel.getCurrentOpr().observe(this, new Observer<Operation>() {
                @Override
                public void onChanged(Operation operation) {
                    currentSelectedOPR = operation;
                    onlineOprViewModel.setCurrentOprWo(workorders, operation.getWorkOrderNum());
                    RefreshContent(currentSelectedOPR);
                }
            });

            // Links the selected operation to its work order and stores the result as the global
            // current work order that setTitleText and the YES voice action read.
            onlineOprViewModel.getCurrentOprWo().observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workorder) {
                    workOrder = workorder;
                    if (currentSelectedOPR != null) {
                        workOrder.setCurrentOperation(currentSelectedOPR);
                    }
                    WorkOrder.setCurrWo(workOrder);
                }
            });


            onlineOprViewModel.getUpdatedOpr().observe(this, new Observer<Operation>() {
                @Override
                public void onChanged(Operation operation) {
                    // operations is the shared OnlineDataList list: there the updated operation
                    // replaces the selected one at that one's own position, not at
                    // currentSelectedItemPos, its row among those shown after a search, filter or sort.
                    int position = OnlineDataList.getInstance().getWorkOrdersOperationsList().indexOf(currentSelectedOPR);
                    if (areRecordsFiltered) {
                        // With a filter it also replaces the selected operation at its own
                        // position in operationSubSet.
                        int subSetPosition = operationSubSet.indexOf(currentSelectedOPR);
                        if (subSetPosition != -1) {
                            operationSubSet.set(subSetPosition, operation);
                        }
                    } else {
                        operations.set(position, operation);
                    }
                    // Both branches end here, so the shared OnlineDataList list holds the updated
                    // operation whether or not a filter is active.
                    OnlineDataList.getInstance().getWorkOrdersOperationsList().set(position, operation);
                    adapter.notifyItemChanged(currentSelectedItemPos);
                    adapter.notifyDataSetChanged();

                }
            });

            // Seeding the view model with the singleton lists fires the observers above once the
            // activity is active, which starts the whole load path.
            woListViewModel.setOnlineOprList(OnlineDataList.getInstance().getWorkOrdersOperationsList());
            woListViewModel.setOnlineWoList(OnlineDataList.getInstance().getOnlineWorkOrderList());
        } catch (Exception ex) {
            // A failure anywhere above is only logged, so the screen can be left partly wired.
            DliteLogger.WriteLog(OnlineWoOprListPage.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void showNoFilterList() {
        Toast.makeText(this, getString(R.string.alertNoFilterRecords), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    /**
     * Writes the updated operation at position into operationSubSet when filterQuery is non-null,
     * else into operations; because a cancelled filter leaves filterQuery as "", the subset is
     * used from then on.
     */
    private void updateMobileStatus(Operation operation, int position) {

        Log.d(TAG, "updateMobileStatus: selected Position" + position + " position " + currentSelectedItemPos);
        if (filterQuery != null) {
            operationSubSet.set(position, operation);
        } else {
            operations.set(position, operation);
        }
        adapter.notifyItemChanged(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at position from the given list and the child view at the same index, then
     * tells the adapter. For example, with 5 items and position 2 the list drops to 4 and rows 2
     * onward are rebound through notifyItemRangeChanged(2, 4).
     */
    public void updateItem(int position, ArrayList<WorkOrder> workOrders, WorkOrder workorder) {
        Log.d(TAG, "updateItem: ");
        workOrders.remove(position);
        listViewSliding.removeViewAt(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, workOrders.size());
    }

    /**
     * Creates the lists, decides two-pane mode from the layout, builds the toolbar or drawer, and
     * wires every button and the search views; it is called once from onCreate.
     */
    protected void setLayout() {
        Toolbar toolbar;

        try {
            workorders = new ArrayList<>();
            operations = new ArrayList<>();
            // The active-operation icon is hidden here, although it still gets a click listener
            // further down.
            View mActiveOperations = (View) findViewById(R.id.activewoopr);
            mActiveOperations.setVisibility(View.GONE);

            // Two-pane mode is chosen only by whether the inflated layout contains the detail
            // container.
            if (findViewById(R.id.workorder_detail_container) != null) {
                mTwoPane = true;
            }

            findViewById(R.id.priority_sort).setVisibility(View.GONE);

            // In two-pane mode the static selection is reset so the first operation, first
            // component and Operations tab are shown.
            if (mTwoPane) {
                selectedTab = AppSettings.TabList.Operations;
                selectedOperationNum = null;
                selectedOperationPosition = 0;
                selectedComponentPosition = 0;
                selectedWorkorderPosition = 0;
            }

            totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // A zero start inset lets the custom action bar view start at the toolbar edge.
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);
            if (mTwoPane) {
                // Two-pane mode uses a custom action bar holding the title, the list toggle and
                // the speech button in place of the plain title.
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.action_bar_custom);
                View view = actionBar.getCustomView();

                txtTitle = (TextView) view.findViewById(R.id.txt_title);

                btnToggleMenu = (ImageView) view.findViewById(R.id.toggleBtn_menu);
                appTitleBar = findViewById(R.id.app_title_bar);

                TabsView = (TabLayout) findViewById(R.id.tab_layout);

                statusIconBar = findViewById(R.id.status_icon_bar);
                lastSyncTime = (TextView) findViewById(R.id.lastSyncTime);
                statusIconBar.setVisibility(View.GONE);

                btn_speech = (ImageView) findViewById(R.id.btn_speech);
                btn_speech.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptSpeechInput();
                    }
                });
                // The speech engine gets the device locale only after it reports successful
                // initialization; before that it keeps its own default.
                textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            textToSpeech.setLanguage(Locale.getDefault());
                        }
                    }
                });

                btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The width is 0 until the list has been laid out, and hideShowList needs
                        // the real width to compute how far to slide.
                        if (getListWidth() != 0) {
                            hideShowList(getListWidth(), 250L);
                        } else {
                            // wait until the list has been laid out before sliding it
                            new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... voids) {
                                    try {
                                        // Polls every 200 ms on a background thread; an
                                        // interrupted sleep returns false and the list does not
                                        // slide.
                                        while (getListWidth() == 0) {
                                            Thread.sleep(200);
                                        }
                                        return true;
                                    } catch (Exception e) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                    }
                                    return false;
                                }

                                @Override
                                protected void onPostExecute(Boolean aBoolean) {
                                    super.onPostExecute(aBoolean);
                                    // onPostExecute runs on the main thread, so the slide
                                    // animation starts there with the width measured at that
                                    // moment.
                                    if (aBoolean) {
                                        hideShowList(getListWidth(), 250L);
                                    }
                                }
                            }.execute();
                        }
                    }
                });
                if (!mTwoPane) {
                    statusIconBar.setVisibility(View.GONE);
                }
            } else {
                // Single-pane mode uses a fixed title and a navigation drawer opened from the
                // toolbar toggle.
                setTitle("Online Work orders");
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);

                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
                // syncState makes the toolbar toggle icon match the drawer's current open or
                // closed state.
                toggle.syncState();
                setNavigationView();
            }
            btnAdd = findViewById(R.id.btn_add);
            scanBtn = findViewById(R.id.scanBtn);
            scanBtn.setOnClickListener(this);

            if (btnAdd != null) {
                btnAdd.setOnClickListener(this);
                UIUtil.setViewVisibility(AppSettings.AppFeature.WOListCreateWorkOrder, btnAdd, View.GONE);
            }

            listLayout = findViewById(R.id.sliding_layout);
            listSearchContainer = findViewById(R.id.container_list_search);
            listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
            searchBar = findViewById(R.id.search_bar);
            searchEditText = (EditText) findViewById(R.id.editText_querySearch);
            btnSearch = findViewById(R.id.btn_search);
            // The search button only repeats the current text; typing already searches through the
            // text watcher added in setupListView.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchWorkOrders(v);
                }
            });
            filterBtn = (Button) findViewById(R.id.filterBtn);
            activewoopr = (ImageView) findViewById(R.id.activewoopr);
            filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);

            filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built with the intent's priority, order types and status, and
                    // the final true argument selects its online callbacks.
                    if (filterDialog == null) {
                        filterDialog = new OperationFilterDialog(OnlineWoOprListPage.this, selectedPriority, selectedOrderTypes, selectedStatus, true) {
                            @Override
                            public void onSaveFilterOptions(String query) {
                            }

                            @Override
                            public void onlineOnSaveFilterOptions(HashMap<String, ArrayList<String>> filterObj) {
                                OnlineWoOprListPage.this.woListViewModel.setFilterOprListLiveData(filterObj);
                            }

                            @Override
                            public void onCancelFilterOptions() {
                                // Cancelling acts only when a filter is active and operations has
                                // rows. It restores every operation into operationSubSet, sets
                                // filterQuery to "", re-runs the typed search and hides the count
                                // badge.
                                if (OnlineWoOprListPage.this.areRecordsFiltered) {
                                    if (OnlineWoOprListPage.this.operations != null && OnlineWoOprListPage.this.operations.size() > 0) {
                                        OnlineWoOprListPage.this.areRecordsFiltered = false;
                                        OnlineWoOprListPage.this.filterQuery = "";
                                        OnlineWoOprListPage.this.operationSubSet.clear();
                                        OnlineWoOprListPage.this.operationSubSet.addAll(OnlineWoOprListPage.this.operations);
                                        OnlineWoOprListPage.this.refreshListAfterSearch(OnlineWoOprListPage.this.searchEditText.getText());
                                        OnlineWoOprListPage.this.filterCountTxt.setVisibility(View.GONE);
                                    }
                                }

                            }
                        };
                        filterDialog.setTitle("Filter");
                    }
                    filterDialog.show();
                }
            });
            // Scans operations from the top and stops at the first one with a non-zero active
            // count. For example, if rows 0 and 1 have none and row 2 has one, the list is rebuilt
            // with row 2 selected and scrolled into view.
            activewoopr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int activityCount = 0;
                    for (int i = 0; i < operations.size(); i++) {

                        activityCount = Operation.getNumberOfActiveOperation(operations.get(i).getWorkOrderNum(), operations.get(i).getOperationNum());
                        if (activityCount > 0) {
                            setCurrentSelectedOperationItemPos(operations);
                            // The rebuilt list is the full operations list, not the searched or
                            // filtered rows, and i is its index there.
                            settingUpListAdapter(workorders, operations, i);
                            listViewSliding.smoothScrollToPosition(i);
                            break;
                        }

                    }
                    // After a break the count is above zero, so only a full pass with no active
                    // operation, or an empty list, reaches the toast.
                    if (activityCount == 0) {
                        Toast.makeText(OnlineWoOprListPage.this, "There is no Active Operation", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            if (mTwoPane) {
                // The last sync time is read in milliseconds and shown only when it is present and
                // non-zero; otherwise the label keeps its layout text.
                preferences = getSharedPreferences("ServerDetails_SP", MODE_PRIVATE);
                if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
                    Date lastSyncTimeStamp = new Date(preferences.getLong("LastSync", 0));
                    lastSyncTime.setText(Common.getFormattedDate(lastSyncTimeStamp) + " " + Common.getFormattedTime(lastSyncTimeStamp));
                }

                mainContent = (LinearLayout) findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Hides the work order list item of the drawer, shows the team and supervisor items for
     * supervisors, and routes item clicks to this activity's navigation handling.
     */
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

    /**
     * Runs after every operation delivery while the search box is empty. It selects a row, builds
     * or refreshes the list, updates the empty-state views and user details, handles a link
     * intent, and ends the loading state.
     */
    private void onDataLoadSuccess() {
        try {

            if (operations.size() > 0) {
                // A WoDetail extra selects the first operation of that work order; if the order is
                // not found, getFirstOperationPos gives 0.
                if (getIntent() != null && getIntent().hasExtra("WoDetail")) {
                    currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, getIntent().getStringExtra("WoDetail"));
                    currentSelectedItemPos = getFirstOperationPos(operations, currentSelectedWO);
                    isFromMap = true;
                }
                // Unfiltered loads copy every operation into a new subset and build the list,
                // scroll and search listeners through setupListView.
                if (!areRecordsFiltered) {
                    operationSubSet = new ArrayList<>();
                    operationSubSet.addAll(operations);
                    setupListView(listViewSliding);
                } else {
                    // Filtered loads keep the subset, show the operations count in the badge and
                    // re-run the typed search; an empty subset triggers the no-records alert.
                    if (operationSubSet != null) {
                        filterCountTxt.setVisibility(View.VISIBLE);
                        filterCountTxt.setText(operations.size() + "");
                        refreshListAfterSearch(searchEditText.getText());
                        if (operationSubSet.size() == 0) {
                            setTotalHeaderItemsCount(operations.size());
                            DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                        }
                    }
                }
            }
            // These steps also run when no operations arrived, so an empty load still shows the
            // empty-state text and clears the loading flag.
            setWorkOrderDetailsVisibility();
            setUserDetails(workorders.size());
            processReceivedIntents();
            woListViewModel.setIsLoading(false);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * The empty state is shown when operations is empty or operationSubSet is null or empty; in
     * two-pane mode the detail container, tabs, icons and title are hidden with it.
     */
    private void setWorkOrderDetailsVisibility() {
        try {

            if (operations.size() == 0 || operationSubSet == null || operationSubSet.size() == 0) {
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
     * Shows the count alone when it equals the full operation count, otherwise as shown / total.
     * For example, 5 of 12 operations gives "5 / 12" and 12 of 12 gives "12".
     */
    private void setTotalHeaderItemsCount(int count) {
        try {

            String text = getString(R.string.totalWorkOrdersOperations, count == operations.size() ? String.valueOf(count) : (String.valueOf(count) + " / " + String.valueOf(operations.size())));
            totalHeaderItems.setText(text);

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Handles links with the mjc scheme. Their data is split into keys by parseIntentData;
     * REQUESTTYPE picks the action and other keys carry its values.
     */
    private void processReceivedIntents() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("mjc")) {
                HashMap<String, String> parsedData = parseIntentData(Uri.parse(intent.getData().toString()));
                String requestType = parsedData.get("REQUESTTYPE");
                if (requestType == null || requestType.isEmpty()) return;
                switch (requestType) {
                    // createWO opens the add dialog and passes it the FLOC and EQUI values from
                    // the link.
                    case "createWO":
                        addNewWorkOrder();
                        addEditDialog.onGISCompleted(parsedData.get("FLOC"), parsedData.get("EQUI"));
                        break;

                    // displayWO and completeWO both select the first operation of the WONum work
                    // order and rebuild the full list around it.
                    case "displayWO":
                        currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, parsedData.get("WONum"));
                        currentSelectedItemPos = getFirstOperationPos(operations, currentSelectedWO);
                        settingUpListAdapter(workorders, operations, currentSelectedItemPos);
                        break;

                    case "completeWO":
                        currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, parsedData.get("WONum"));
                        currentSelectedItemPos = getFirstOperationPos(operations, currentSelectedWO);
                        settingUpListAdapter(workorders, operations, currentSelectedItemPos);

                        break;
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineWoOprListPage.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns 0 until the sliding list has been laid out.
     */
    private int getListWidth() {
        return listLayout.getWidth();
    }

    /**
     * hides and shows sliding list with animation
     *
     * @param horizontalDisplacement width of the sliding list
     * @param duration               animation duration in milliseconds
     */
    private void hideShowList(long horizontalDisplacement, long duration) {

        try {

            // Showing: the list slides by half its width minus 1 and the main content by the full
            // width minus 1, then narrows. For example, with a 1200 px parent and a 400 px list,
            // the list moves 199 px and the content moves 399 px and is resized to 801 px wide.
            if (!isListShown) {
                new SlideAnimation().slideViewByDx(listLayout, horizontalDisplacement / 2 - 1, duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimEnd() {
                        int dx = (int) (parentView.getWidth() - (horizontalDisplacement - 1));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = dx;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, horizontalDisplacement - 1, duration);
                isListShown = true;
            } else {
                // Hiding reverses both moves and gives the main content the full parent width when
                // the animation starts, so it is wide enough while sliding back.
                new SlideAnimation().slideViewByDx(listLayout, -(horizontalDisplacement / 2 - 1), duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimStart() {
                        int dx = parentView.getWidth();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        params.width = dx;
                        mainContent.setLayoutParams(params);
                    }
                }).slideViewByDx(mainContent, -(horizontalDisplacement - 1), duration);
                isListShown = false;
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            // Shutting down the speech engine releases it when the activity goes away.
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            // The static tab layout is cleared only when it is this activity's view, so another
            // instance that set its own tabs keeps them.
            if (TabsView != null && TabsView == findViewById(R.id.tab_layout)) {
                TabsView = null;
            }
            Collections.isUnAssigned = false;
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The transmit action is hidden on this screen in both layouts, and the map action is
        // hidden in two-pane mode.
        MenuItem transmit = menu.findItem(R.id.action_transmit);
        transmit.setVisible(false);

        try {

            if (mTwoPane) {
                MenuItem mapMenuItem = menu.findItem(R.id.action_workOrders);
                mapMenuItem.setVisible(false);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        try {

            if (v == btnAdd) {
                addNewWorkOrder();
            } else if (v == scanBtn) {
                try {
                    // The scanner is started with the list scan request code so onActivityResult
                    // can tell its result apart from the add dialog's scan; if it cannot start,
                    // the user is offered a download dialog.
                    qrScan = new IntentIntegrator(this);
                    qrScan.setOrientationLocked(false);
                    qrScan.setRequestCode(WORKORDER_LIST_SCAN_REQ_CODE);
                    qrScan.initiateScan();
                } catch (Exception ex) {
                    DialogsUtility.showNoScannerFoundDialog(OnlineWoOprListPage.this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * In filtered mode the subset is first replaced with a copy of every operation, so
     * onDataLoadSuccess takes its filtered branch with a full subset.
     */
    private void onWorkorderListSucess(List<Operation> operations) {

        if (areRecordsFiltered) {
            operationSubSet = new ArrayList<Operation>();
            operationSubSet.addAll(operations);
        }
        onDataLoadSuccess();
    }

    /**
     * Builds the list and attaches the search behaviour: a scroll listener that slides the search
     * bar away and back, an IME search action, and a text watcher that searches on every change.
     */
    private void setupListView(RecyclerView listView) {

        try {

            if (workorders != null) {
                settingUpListAdapter(workorders, operations, currentSelectedItemPos);
                listViewSliding.smoothScrollToPosition(currentSelectedItemPos);
                // The slide distance is the search bar's layout height. For example, with a 56 px
                // bar, hiding moves the container up 56 px in 70 ms and showing moves it back
                // down.
                int searchBarHeight = searchBar.getLayoutParams().height;
                listView.addOnScrollListener(new RecyclerScrollListener(searchBarHeight) {
                    @Override
                    public void showLayout() {
                        if (!isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimEnd() {
                                    // When the bar returns, the container loses the extra height
                                    // it gained while hidden, once the slide has finished.
                                    if (isHeightIncreased) {
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
                                        params.height = listSearchContainer.getHeight() - searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(params);
                                        isHeightIncreased = false;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, searchBarHeight, 70);
                            isSearchShown = true;
                        }
                    }

                    @Override
                    public void hideLayout() {
                        if (isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimStart() {
                                    // Before hiding, the container grows by the bar's height so
                                    // the list still reaches the bottom after sliding up.
                                    if (!isHeightIncreased) {
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listSearchContainer
                                                .getLayoutParams();
                                        params.height = listSearchContainer.getHeight() + searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(params);
                                        isHeightIncreased = true;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, -searchBarHeight, 70);
                            isSearchShown = false;
                        }
                    }
                });
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // Only the keyboard's search action is consumed; it searches and closes
                        // the keyboard, while other actions fall through.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            refreshListAfterSearch(v.getText());
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            return true;
                        }
                        return false;
                    }
                });
                searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke rebuilds the adapter through refreshListAfterSearch, and
                        // clearing the text restores the unsearched rows.
                        refreshListAfterSearch(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Builds a new adapter for the given lists and selected index, updates the header count and
     * publishes the selected operation. The index must be inside operations: an index out of range
     * throws after the adapter is set, and the error is only logged.
     */
    private void settingUpListAdapter(ArrayList<WorkOrder> workorders, ArrayList<Operation> operations, int currentSelectedItemPos) {
        try {
            adapter = getListAdapter(workorders, operations, currentSelectedItemPos);
            listViewSliding.setAdapter(adapter);
            setTotalHeaderItemsCount(operations.size());
            // Two-pane mode shows the detail container and tabs, scrolls to a non-zero selection
            // and sends the operation to both OnlineOprViewModel and OperationViewModel.
            if (operations.size() > 0 && mTwoPane) {
                findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
                TabsView.setVisibility(View.VISIBLE);
                if (isFromMap) {
                    selectedOperationNum = null;
                }
                if (currentSelectedItemPos > 0) {
                    listViewSliding.scrollToPosition(currentSelectedItemPos);
                }

                onlineOprViewModel.setCurrentOpr(operations.get(currentSelectedItemPos));
                mOperationViewModel.setCurrentOperation(operations.get(currentSelectedItemPos).getWorkOrderNum(), operations.get(currentSelectedItemPos).getOperationNum(), operations.get(currentSelectedItemPos).getSubOperation());
            } else if (operations.size() > 0 && !mTwoPane) {
                mMobileOprDetailViewModel.setCurrentOperation(operations.get(currentSelectedItemPos).getWorkOrderNum(), operations.get(currentSelectedItemPos).getOperationNum(), operations.get(currentSelectedItemPos).getSubOperation());

            }

            if (operations.size() == 0) {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }
    }

    /**
     * The adapter reports taps as indexes in the same operations list it was given, so
     * onSelectOperation receives the list and index that match the visible rows.
     */
    protected WOwithOperationRecyclerListAdapter getListAdapter(ArrayList<WorkOrder> workorders, ArrayList<Operation> operations, int selectedWoPosition) {
        try {
            adapter = new WOwithOperationRecyclerListAdapter(this, workorders, operations, selectedWoPosition, mTwoPane, true) {
                @Override
                public void onSelectWOwithOprListItem(int selectedOperationPosition) {
                    OnlineWoOprListPage.this.onSelectOperation(operations, selectedOperationPosition);
                }

            };
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return adapter;
    }

    /**
     * Resets the static operation and component selection, records the tapped row, then opens the
     * detail activity in single-pane mode or publishes the operation in two-pane mode.
     */
    protected void onSelectOperation(ArrayList<Operation> operations, int position) {
        try {

            selectedOperationNum = null;
            selectedOperationPosition = 0;
            selectedComponentPosition = 0;

            selectedWorkorderPosition = position;
            currentSelectedItemPos = position;

            if (!mTwoPane) {
                // The detail activity's static position and the OPERATIONS_COUNT extra use the
                // visible rows; only OprPosition is converted to the position in the shared list.
                OnlineWorkorderDetailActivity.selectedOperationPosition = position;
                Intent intent = new Intent(this, OnlineOprDetailActivity.class);
                intent.putExtra("Operation", operations.get(position).getOperationNum());
                intent.putExtra("SUB_OPR", operations.get(position).getSubOperation());
                intent.putExtra("OPERATIONS_COUNT", operations.size());
                // The detail screen reads the position in all the orders' operations, not in the searched, filtered or sorted rows.
                intent.putExtra("OprPosition", OnlineDataList.getInstance().getWorkOrdersOperationsList().indexOf(operations.get(position)));
                startActivity(intent);
            }
            if (mTwoPane) {
                onlineOprViewModel.setCurrentOpr(operations.get(position));
            }

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * On the first two-pane call it slides the list in and attaches the detail fragment. After
     * that it only updates the title and shows an error popup for a work order marked as an error
     * entity.
     */
    private void RefreshContent(Operation opration) {
        try {

            if (isFirstTimeLoading && mTwoPane) {
                btnToggleMenu.performClick();
            }
            if (mTwoPane) {
                if (isFirstTimeLoading) {
                    fragment = new OnlineOprDetailsFragment();
                    // commitAllowingStateLoss lets the fragment be attached even when the observer
                    // fires after the activity's state has been saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.workorder_detail_container, fragment, "woDetail").commitAllowingStateLoss();
                    isFirstTimeLoading = false;
                }
                // With operation-level assignment the title carries selectedOperationNum, falling
                // back to the fixed "0010" when none is set; without it the title shows only the
                // work order.
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    if (TextUtils.isEmpty(selectedOperationNum)) {
                        setTitleText("0010");
                    } else {
                        setTitleText(selectedOperationNum);
                    }
                } else {
                    setTitleText("");
                }
            }
            if (currentSelectedWO != null && currentSelectedWO.isErrorEntity()) {
                DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), currentSelectedWO.parseErrorMsg(currentSelectedWO.getErrorMsg()));
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Builds the title from the global current work order, with the operation number when one is
     * given and operation-level assignment is on. It also sets the priority icon and shows the
     * attachment icon only when the order has attachments.
     */
    public void setTitleText(String operation) {
        try {
            if (operation != null && !operation.isEmpty() && ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                txtTitle.setText(getString(R.string.title_workorder_opration_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum(), operation));
            } else {
                txtTitle.setText(getString(R.string.title_workorder_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum()));
            }
            ImageView priorityIcon = (ImageView) findViewById(R.id.icon_priority_actionBar);
            priorityIcon.setImageResource(WorkOrder.getCurrWo().getPriorityDrawable());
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
     * On Sort Selection, list is displayed with latest Operation at Top
     *
     * @param viewClicked the sort option that was tapped
     */
    public void sortList(View viewClicked) {
        try {

            // Sorting works on a copy of the filtered subset or of all operations, so neither
            // stored list is reordered; only the rebuilt adapter shows the new order.
            ArrayList<Operation> oprList = new ArrayList<>();
            if (areRecordsFiltered) {
                oprList.addAll(operationSubSet);
            } else {
                oprList.addAll(operations);
            }

            selectAllSortOptions(false);

            viewClicked.setSelected(true);

            // Only the date option sorts; clicking any other view passed here just marks it as
            // selected.
            if (viewClicked == findViewById(R.id.date_sort)) {
                dateSort(oprList);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sorts by earliest scheduled start date, latest first, then rebuilds the list with the
     * previously selected operation still selected. A null date makes the sort throw, and the
     * error is logged without rebuilding.
     */
    private void dateSort(ArrayList<Operation> order) {
        try {
            for (Operation wO : order) {
                Log.d(TAG, " Before dateSort: WoNumber and Operation" + wO.getWorkOrderNum() + "/" + wO.getOperationNum());
                Log.d(TAG, "Before dateSort: SchStart " + wO.getEarlSchStartExecTime());
            }

            java.util.Collections.sort(order, new Comparator<Operation>() {
                @Override
                public int compare(Operation lhs, Operation rhs) {
                    // Comparing rhs to lhs reverses the natural order, so an operation that starts
                    // later is placed above one that starts earlier.
                    return rhs.getEarlSchStartExecDate().compareTo(lhs.getEarlSchStartExecDate());
                }

                @Override
                public boolean equals(Object object) {
                    Log.d(TAG, "equals: " + object.toString());
                    return false;
                }
            });

            for (Operation wO : order) {
                Log.d(TAG, " After dateSort: WoNumber and Operation" + wO.getWorkOrderNum() + "/" + wO.getOperationNum());
                Log.d(TAG, " After dateSort: SchStart " + wO.getEarlSchStartExecTime());
            }

            // The selection follows the operation object rather than its old index, so it stays on
            // the same operation after reordering.
            currentSelectedItemPos = getSelectedOperationPos(order);
            settingUpListAdapter(workorders, order, currentSelectedItemPos);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void selectAllSortOptions(boolean b) {
        try {

            findViewById(R.id.priority_sort).setSelected(b);
            findViewById(R.id.date_sort).setSelected(b);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Only the search button triggers a search here; any other view passed in is ignored.
     */
    public void searchWorkOrders(View v) {

        try {

            if (v == btnSearch) {
                refreshListAfterSearch(searchEditText.getText());
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void refreshListAfterSearch(CharSequence s) {
        // The loading dialog is closed before searching so that results are not hidden behind it.
        if (pDialog.isShowing()) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
        try {

            ArrayList<WorkOrder> refreshedList = new ArrayList<>();
            ArrayList<Operation> filteredList = new ArrayList<>();
            String filterText = s.toString();
            // Non-empty text is matched case-insensitively against all operations, not the
            // filtered subset. The work order number, short text and equipment match anywhere; the
            // functional location must start with the trimmed text. For example, "ab" matches a
            // location "AB-100" but not "X-AB".
            if (filterText.length() > 0) {
                for (Operation wo : operations) {
                    if (wo.getWorkOrderNum().toLowerCase().contains(s.toString().toLowerCase())
                            || (wo.getShortText() != null && wo.getShortText().toLowerCase().contains(s.toString().toLowerCase()))
                            || (wo.getEquipment() != null && wo.getEquipment().toLowerCase().contains(s.toString().toLowerCase()))
                            || (wo.getFuncLoc() != null && wo.getFuncLoc().toLowerCase().startsWith(s.toString().toLowerCase().trim()))) {
                        filteredList.add(wo);
                    }
                }
            } else {
                // Empty text restores the full work order list and the filtered subset, or all
                // operations when no subset exists yet; with text, the work order list passed on
                // stays empty.
                refreshedList = workorders;
                if (operationSubSet == null) {
                    filteredList = operations;
                } else
                    filteredList = operationSubSet;
            }

            // This finds the selected operation in the list shown below and uses 0 when none is
            // selected or it is not listed. The adapter below then marks that index in the list it is given.
            currentSelectedItemPos = getSelectedOperationPos(filteredList);
            settingUpListAdapter(refreshedList, filteredList, currentSelectedItemPos);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Looks up the current work order again by its number, uses its index in workorders as the
     * selected position when it is present, and rebuilds the list with all operations.
     */
    public void cancelSearch() {
        try {

            WorkOrder selectedWO = currentSelectedWO = WorkOrder.getWOByOrderIdFromWorkOrders(workorders, currentSelectedWO.getWorkOrderNum());
            //to select position for current selected workorder
            if (workorders.indexOf(selectedWO) != -1) {
                currentSelectedItemPos = workorders.indexOf(currentSelectedWO);
            }
            settingUpListAdapter(workorders, operations, currentSelectedItemPos);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sets the selected position to the index of the current work order in the given list, or 0
     * when none is selected or it is not in the list.
     */
    private void setCurrentSelectedItemPos(ArrayList<WorkOrder> listWO) {
        try {

            if (currentSelectedWO == null) {
                currentSelectedItemPos = 0;
                return;
            }
            WorkOrder current = WorkOrder.getWOByOrderIdFromWorkOrders(listWO, currentSelectedWO.getWorkOrderNum());
            if (listWO.indexOf(current) != -1) {
                currentSelectedItemPos = listWO.indexOf(current);
            } else {
                currentSelectedItemPos = 0;
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Resets the selected position to 0 when no operation is selected; otherwise it returns the
     * current position unchanged.
     */
    private int setCurrentSelectedOperationItemPos(ArrayList<Operation> operations) {
        try {

            if (currentSelectedOPR == null) {
                currentSelectedItemPos = 0;
                return 0;
            }
            return currentSelectedItemPos;
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return 0;
    }

    /**
     * Returns the index of the first operation belonging to the work order, or 0 when the order is
     * null or has none. For example, rows [A/10, B/10, B/20] and order B give 1.
     */
    private int getFirstOperationPos(ArrayList<Operation> list, WorkOrder wo) {
        if (wo == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (wo.getWorkOrderNum().equals(list.get(i).getWorkOrderNum())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * indexOf relies on Operation.equals, so a rebuilt list must contain an equal object for the
     * selection to survive; otherwise the first row is used.
     */
    private int getSelectedOperationPos(ArrayList<Operation> list) {
        int position = currentSelectedOPR == null ? -1 : list.indexOf(currentSelectedOPR);
        return position != -1 ? position : 0;
    }

    /**
     * Opens the work order add dialog, using the class that Common.getNextClass supplies when
     * there is one. On success the dialog is dismissed and a confirmation is shown; a failure
     * response does nothing here.
     */
    public void addNewWorkOrder() {

        try {
            Class dialogClass = WorkOrderAddEdit.class;
            Class classInOtherModule;
            classInOtherModule = Common.getNextClass("WorkOrderAddEdit");
            if (classInOtherModule != null) {
                dialogClass = classInOtherModule;
            }
            addEditDialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext(dialogClass, this);
            // The dialog is shown before its window is resized, so the size is applied to a window
            // that already exists.
            addEditDialog.show();
            addEditDialog.setWindowSize();
            addEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                @Override
                public void onSaveSuccess(BaseDialog dialog) {
                    dialog.dismiss();
                    DialogsUtility.showAlertPopup(OnlineWoOprListPage.this, "Successful", getString(R.string.msgWorkOrderCreateSuccess));
                }

                @Override
                public void onFailureResponse(String error) {
                }
            });
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Re-applies the current search text and then updates the empty-state views for the result.
     */
    public void refreshList() {
        try {

            refreshListAfterSearch(searchEditText.getText());
            setWorkOrderDetailsVisibility();
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A scan result is written into the search box, and the text watcher runs the search
            // from there.
            if (requestCode == WORKORDER_LIST_SCAN_REQ_CODE) {
                if (resultCode == RESULT_OK) {
                    String scannedResult = data.getStringExtra("SCAN_RESULT");
                    if (scannedResult != null && !scannedResult.isEmpty()) {
                        VoiceActionSearch(scannedResult);
                    }
                }
            }
            // Only the first and most likely phrase from the recognizer is used as the voice
            // command.
            if (requestCode == REQ_CODE_SPEECH_INPUT) {
                if (resultCode == RESULT_OK && null != data) {
                    try {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        VoiceActions(result.get(0));
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            }
            // result of the scan started from the work order add/edit dialog
            if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    String scannedResult = data.getStringExtra("SCAN_RESULT");
                    if (addEditDialog != null) {
                        addEditDialog.onScanCompleted(scannedResult);
                    }
                }
            }
            // The superclass is called after the local handling, so it still sees every result.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Asks for free-form speech in the device locale; if no recognizer is installed, the failure
     * is only logged.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up");

        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Speech to Text is not supported, " + a.getMessage());
        }
    }

    /**
     * Checks run in order: a case-sensitive NAVIGATE prefix, then the SEARCH phrase anywhere
     * regardless of case, then YES when the whole command is contained in the YES phrase. Anything
     * else becomes NONE and does nothing, and null or empty input also does nothing.
     */
    private void VoiceActions(String commandReceived) {
        AppSettings.VoiceActions action = null;
        try {

            if (commandReceived != null && commandReceived.length() > 0) {
                commandReceived = commandReceived.trim();
                if (commandReceived.startsWith(AppSettings.VoiceActions.NAVIGATE.getVoiceActionDesc())) {
                    action = AppSettings.VoiceActions.NAVIGATE;
                } else if (commandReceived.toLowerCase().contains(AppSettings.VoiceActions.SEARCH.getVoiceActionDesc())) {
                    action = AppSettings.VoiceActions.SEARCH;
                } else if (AppSettings.VoiceActions.YES.getVoiceActionDesc().toLowerCase().contains(commandReceived.toLowerCase())) {
                    action = AppSettings.VoiceActions.YES;
                } else {
                    action = AppSettings.VoiceActions.NONE;
                }
            }
            if (action != null) {
                switch (action) {
                    case NAVIGATE:

                        VoiceActionNavigate(commandReceived.replace(AppSettings.VoiceActions.NAVIGATE.getVoiceActionDesc(), "").trim());
                        break;
                    case SEARCH:
                        // The search phrase is removed regardless of case and quoted so that regex
                        // characters in it are taken literally; what remains becomes the search
                        // text.
                        VoiceActionSearch(commandReceived.replaceAll("(?i)" + Pattern.quote(AppSettings.VoiceActions.SEARCH.getVoiceActionDesc()), "").trim());
                        break;
                    case YES:
                        // YES applies the pending status to the current operation of the current
                        // work order, together with the device location. The pending status is
                        // cleared even when no status category is found.
                        if (statusToBeUpdated != null) {
                            StatusCategory statusCategory = StatusCategory.getStatusDetails(statusToBeUpdated.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.Operation);

                            if (statusCategory != null) {
                                WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(statusCategory, "", "", true, getDeviceLocation());
                                refreshListAfterSearch("");
                            }
                            statusToBeUpdated = null;
                        }
                        break;
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void VoiceActionNavigate(String commandReceived) {
        try {

            if (commandReceived != null && commandReceived.length() > 0) {
                // Tabs are taken from the work order screen configuration, and a match only
                // changes the static selectedTab before the list is refreshed with empty search
                // text.
                List<AppSettings.TabList> tabs = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);
                for (AppSettings.TabList tab : tabs) {
                    // Both the tab name and the command are lowercased. Only
                    // visible tabs are considered, and the first match is selected.
                    if (getResources().getString(tab.Name()).toLowerCase().contains(commandReceived.toLowerCase())
                            && tab.Visibility() == View.VISIBLE) {
                        selectedTab = tab;
                        refreshListAfterSearch("");
                        break;
                    }
                }
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void VoiceActionSearch(String commandReceived) {
        try {

            if (commandReceived != null && commandReceived.length() > 0) {
                commandReceived = commandReceived.trim();

                // Setting the text fires the search box's text watcher, which performs the actual
                // search.
                searchEditText.setText(commandReceived);
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Two-pane mode uses the default back handling; single-pane mode simply finishes this
        // activity.
        if (mTwoPane) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onTransmitCompleted() {
        Log.d(TAG, "onTransmitCompleted: ");
        // After a transmit, the list is fetched again with the last filter query, and the results
        // arrive through the observers registered in onCreate.
        woListViewModel.fetchOnlineWorkOrders(filterQuery, true);
    }
}
