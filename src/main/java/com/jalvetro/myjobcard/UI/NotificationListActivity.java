/*
 * Lists notifications from a view model and, on wide layouts, shows the selected record's detail
 * fragment and status buttons beside the list. Data arrives through three observers: the list
 * observer copies records into notifications or notificationSubSet depending on areRecordsFiltered
 * and rebuilds the adapter, the count observer writes the header, and the current-notification
 * observer redraws the detail pane. Intent extras must be read before initViews and
 * startObservers, because both branch on woNotifNum and the filter flag. Filtering, searching,
 * sorting, adding and finished transmits all lead back to the view model or the adapter, so the
 * observers redraw the screen.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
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
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.notifications.NotificationDetailFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.CompletionPreCheckMsgAdapter;
import com.jalvetro.myjobcard.adpater.NotificationListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.listeners.RecyclerScrollListener;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener for the add and scan buttons; setNavigationView also passes this
 * activity as the drawer's item listener, so that interface comes through BaseActivity.
 */
public class NotificationListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG =  "NotificationListActivit";
    /**
     * Static so getTabsView can hand out the tab layout without a reference to this activity; only
     * the two-pane branch of initViews assigns it.
     */
    private static TabLayout TabsView;

    public static boolean isFromItem;
    public static int selectedTabPosition;

    public static View getTabsView() {
        return TabsView;
    }

    private TextView txtTitle;
    private ImageView btnToggleMenu;
    private RecyclerView listViewSliding;
    private View listLayout;
    private View mainContent;
    private View listSearchContainer, appTitleBar, parentView, searchBar, scanBtn;
    private TextView totalHeaderItems,filterCountTxt;
    private EditText searchEditText;
    private View btnSearch, btnAddNotification;
    /**
     * isListShown records which way hideShowList slid last. isHeightIncreased records whether the
     * search container was enlarged by the search bar's height, so the enlarge and shrink steps
     * each happen only once.
     */
    private boolean isListShown = false, isHeightIncreased = false;
    private boolean isSearchShown = true;
    private Notification mCurrentNotification;
    private NotificationListViewModel mListViewModel;
    /**
     * notifications holds an unfiltered load and notificationSubSet a filtered one; each list
     * emission fills only one of them and leaves the other empty. Both stay null until the first
     * emission, except that the work-order path fills notifications directly.
     */
    private ArrayList<Notification> notifications = null;
    private ArrayList<Notification> notificationSubSet = null;;
    private NotificationListAdapter adapter = null;
    private Button filterBtn;
    private NotificationFilterDialog filterDialog;
    /**
     * Index into whichever list the adapter was last built from; it falls back to 0 when the
     * current notification is not in that list.
     */
    private int currentSelectedItemPos=0;
    /**
     * Lets the first current-notification emission on a two-pane layout slide the list in and
     * attach the detail fragment; later emissions skip that step.
     */
    private boolean isFirstTimeLoading = true;
    /**
     * Chooses which list the observer fills and which list refreshListAfterSearch searches.
     */
    private boolean areRecordsFiltered =false;
    private SharedPreferences preferences;
    private TextView lastSyncTime;
    /**
     * filterQuery is handed to the view model on every reload; null or "" loads without a filter.
     */
    private String selectedPriority,filterQuery;
    private String[] selectedNotificationTypes;
    private ProgressDialog pDialog;
    /**
     * Notification number from the "WoDetail" extra; when it is non-empty the screen shows only
     * that record, and back or the toggle button finish the activity.
     */
    private String woNotifNum;
    private boolean isFromWorkOrder = false;
    private NotificationAddEdit notificationAddEditDialog;
    private Notification currentSelectedNoitf;
    /**
     * Request code for the list scanner; onActivityResult also handles 105, which feeds scans to
     * the add dialog.
     */
    public static final int NOTIFICATION_LIST_SCAN_REQ_CODE = 112;
    private IntentIntegrator qrScan;
    /**
     * Kept so setupListView can remove the previous listener before adding a new one; otherwise
     * each rebuild would stack another listener on the RecyclerView.
     */
    private RecyclerView.OnScrollListener listScrollListener;
    private View selectedSortView;

    //Setting listener for status layouts in details page for status update
    private View.OnClickListener onStatusClick = v -> {

        // Requires location access permission when device location notes are posted
        if (ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES &&
                !checkLocationAccessPermission()) {
            // Stops without acting when location notes are enabled and the base class reports no
            // location permission; the tap is not retried.
            return;
        }

        // validateStatuses stores the StatusCategory as the tag of each status button, so a view
        // without a tag did not come from there.
        Object o = v.getTag();
        if (o == null)
            return;

        StatusCategory stat = (StatusCategory) o;


        // When confirmation is needed, only the positive button leads to updateStatus. The message
        // needs notificationStatus for its description, so a category without it is logged and the
        // tap does nothing.
        if (stat.showStatusChangeCnfPopup()) {

            if (stat.notificationStatus != null) {
                DialogsUtility.showAlertPopupWithTwoOpt(NotificationListActivity.this, getString(R.string.alertTitle),
                        getString(R.string.notificationStatusChangeAlert, stat.notificationStatus.getMobileStatusDesc()),
                        getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn), dialog -> {
                            dialog.dismiss();
                            updateStatus(stat, v);

                    }, Dialog::dismiss);
            } else {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Status confirmation popup details for " + stat.getStatusCode() + " are not available.");
            }
        } else {
            updateStatus(stat, v);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Passes null to the base class when a saved state exists, so the previous instance's
            // state, including its fragments, is not restored; RefreshContent attaches a fresh
            // detail fragment instead.
            super.onCreate(savedInstanceState != null ? null : savedInstanceState);
            setContentView(R.layout.activity_notification_list);

            // Two-pane mode is decided purely by whether the inflated layout contains the detail
            // container.
            if (findViewById(R.id.notification_detail_container) != null) {
                mTwoPane = true;
            }

            if(this.getIntent()!= null && this.getIntent().getStringExtra("WoDetail")!= null) {
                this.woNotifNum = this.getIntent().getStringExtra("WoDetail");
            }
            // A launch with a prebuilt "QUERY" marks the records as filtered, so the first load
            // lands in notificationSubSet and the filter badge is shown.
            if(this.getIntent()!= null && this.getIntent().hasExtra("QUERY")){
                selectedPriority = this.getIntent().getStringExtra("Priority");
                selectedNotificationTypes = this.getIntent().getStringArrayExtra("NotificationTypes");
                filterQuery = this.getIntent().getStringExtra("QUERY");
                areRecordsFiltered= true;
            }

            // The view model is scoped to this activity, so it outlives configuration changes
            // while the observers are re-registered each time onCreate runs.
            mListViewModel = ViewModelProviders.of(this).get(NotificationListViewModel.class);

            initViews();

            // The progress dialog stays up until the list observer dismisses it after an emission.
            pDialog = new ProgressDialog(this);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage(getString(R.string.msg_fetching_notifications));
            pDialog.show();


            // Observers start after initViews because their callbacks use searchEditText and
            // totalHeaderItems.
            startObservers();

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    private void startObservers() {

        mListViewModel.getNotificationsList().observe(this, new Observer<ArrayList<Notification>>() {
            @Override
            public void onChanged(ArrayList<Notification> notificationList) {

                // Fresh lists on every emission keep earlier records from carrying over; only the
                // list matching the filter flag is filled.
                notifications = new ArrayList<>();
                notificationSubSet = new ArrayList<>();
                if (areRecordsFiltered) {
                    notificationSubSet.addAll(notificationList);
                    Log.d(TAG, "onChanged: Filtered Notfications list size" + notificationSubSet.size());

                } else {
                    notifications.addAll(notificationList);
                    Log.d(TAG, "onChanged: without filter notifications list size" + notificationList.size());
                }
                // With text in the search box the new data is searched again, so a reload keeps
                // what the user typed; an empty box takes the full onDataLoadSuccess path.
                if(searchEditText.getText().toString().isEmpty())
                    onDataLoadSuccess();
                else
                refreshListAfterSearch(searchEditText.getText().toString());

                if(pDialog!=null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        });


        // With a non-empty filtered subset the header reads as part of the total, for example 12
        // filtered of 40 gives "Notifications:12/40"; otherwise it shows only the total.
        mListViewModel.getmTotalNotificationCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {

                if(notificationSubSet==null || notificationSubSet.size()==0)
                    totalHeaderItems.setText("Notifications:" + count);
                else
                    totalHeaderItems.setText("Notifications:" + notificationSubSet.size() + "/" + count);

            }
        });


        // Each selection pushed to the view model comes back here and redraws the detail pane
        // through RefreshContent.
        mListViewModel.getCurrentNotification().observe(this, new Observer<Notification>() {
            @Override
            public void onChanged(Notification currentNotification) {

                    Log.d(TAG,"onChanged: Current Notification number "+ currentNotification.getNotification());
                    mCurrentNotification = currentNotification;
                    RefreshContent(mCurrentNotification);
                }

        });

    }

    private void updateItem(Notification noitf){
        if(filterQuery!=null && !filterQuery.isEmpty()){
            notificationSubSet.remove(currentSelectedItemPos);
            notificationSubSet.set(currentSelectedItemPos,noitf);
        }else{
            notifications.remove(currentSelectedItemPos);
            notifications.set(currentSelectedItemPos,noitf);
        }
        adapter.notifyItemChanged(currentSelectedItemPos);
        adapter.notifyDataSetChanged();
    }



    /**
     * Reloads the list every time the activity becomes visible, so returning from a detail screen
     * shows current data. filterQuery is null when unfiltered. It is set from the launch intent or
     * from a query picked in the filter dialog, or cleared on cancel.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try{
            if (mListViewModel != null) {
                mListViewModel.setNotificationsList(filterQuery);

            }
        } catch (Exception ex){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void initViews() {

        totalHeaderItems = findViewById(R.id.totalHeaderItems);
        ((ImageView) findViewById(R.id.activewoopr)).setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Removes the toolbar's start inset while keeping its end inset, so the custom action bar
        // view starts at the edge.
        toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
        setSupportActionBar(toolbar);
        // Two-pane layouts replace the title with a custom action bar view holding the title text
        // and a toggle button that slides the list.
        if (mTwoPane) {

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.action_bar_custom);
            View actionBarLayout = actionBar.getCustomView();

            txtTitle = (TextView) actionBarLayout.findViewById(R.id.txt_title);
            btnToggleMenu = (ImageView) actionBarLayout.findViewById(R.id.toggleBtn_menu);
            appTitleBar = findViewById(R.id.app_title_bar);
            TabsView = findViewById(R.id.tab_layout);


            btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list's width is 0 until the layout is measured. A tap before that starts
                    // a background task that polls every 200 ms and slides the list on the UI
                    // thread once a width appears.
                    if (getListWidth() != 0) {
                        hideShowList(getListWidth(), 250);
                    } else {
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... voids) {

                                try {
                                    while (getListWidth() == 0) {
                                        Thread.sleep(200);  // Wait until the list layout has a width
                                    }
                                    return true;
                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                                }

                                // Reached only when the wait is interrupted or fails;
                                // onPostExecute then skips the slide.
                                return false;
                            }

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {
                                super.onPostExecute(aBoolean);

                                if (aBoolean) {
                                    hideShowList(getListWidth(), 250);
                                }
                            }
                        }.execute();
                    }
                }
            });

        } else {

            // Single-pane layouts use a navigation drawer opened from the toolbar.
            setTitle(getString(R.string.action_notifications));

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            setNavigationView();

        }

        listLayout = findViewById(R.id.sliding_layout);
        listSearchContainer = findViewById(R.id.container_list_search);
        listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
        searchBar = findViewById(R.id.search_bar);
        searchEditText = (EditText) findViewById(R.id.editText_querySearch);
        btnSearch = findViewById(R.id.btn_search);
        btnAddNotification = findViewById(R.id.btn_add);
        scanBtn = findViewById(R.id.scanBtn);
        scanBtn.setOnClickListener(this);

        btnAddNotification.setOnClickListener(this);
        UIUtil.setViewVisibility(AppSettings.AppFeature.CreateListNotification, btnAddNotification, View.GONE);

        //Initialize search button
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNotifications(v);
            }
        });
        // Work-order path: loads just this notification's header synchronously and pushes it as
        // the current notification, so the observer opens its detail. The filter button, search
        // watcher and last-sync text are not set up in this branch.
        if(woNotifNum!= null && !woNotifNum.isEmpty()){
            ResponseObject respObj = Notification.getNotifications(AppSettings.FetchLevel.Single,
                    AppSettings.Hierarchy.HeaderOnly,woNotifNum,null,true);

            if(!respObj.isError()){
                // On an error response notifications stays null, and setupListView then skips
                // building the list.
                notifications = (ArrayList<Notification>) respObj.Content();
            }
            isFromWorkOrder = true;
            mListViewModel.setCurrentNotification(woNotifNum,isFromWorkOrder);

            if (btnToggleMenu != null)
                btnToggleMenu.setImageResource(R.drawable.ic_arrow_back);

            if (btnToggleMenu != null)
            btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    NotificationListActivity.this.finish();
                }
            });
            setupListView(listViewSliding);
        }
        else{
            filterBtn = (Button) findViewById(R.id.filterBtn);
            filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);
            filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The filter dialog is built on the first tap and reused afterwards, so its
                    // selections persist between openings.
                    if (filterDialog == null) {
                        filterDialog = new NotificationFilterDialog(NotificationListActivity.this, selectedPriority, null) {
                            @Override
                            public void onSaveFilterOptions(String selectQryString) {
                                try {
                                    // The progress dialog shown here is dismissed by the list
                                    // observer when the filtered data arrives.
                                    if (pDialog!=null && !pDialog.isShowing())
                                        pDialog.show();

                                    areRecordsFiltered = true;
                                    filterQuery = selectQryString;
                                    mListViewModel.setNotificationsList(selectQryString);

                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                                }
                            }

                            @Override
                            public void onCancelFilterOptions() {
                                // Cancel clears the filter only if one was applied, then reloads
                                // with the remaining query, which is "" or still null if no filter
                                // was ever saved.
                                if (areRecordsFiltered) {
                                    areRecordsFiltered = false;
                                    filterQuery = "";
                                }
                                mListViewModel.setNotificationsList( filterQuery);
                                filterCountTxt.setVisibility(View.GONE);

                            }
                        };
                        filterDialog.setTitle("Filter");
                    }
                    filterDialog.show();
                }

            });
            // Each keystroke searches the lists already in memory and rebuilds the adapter; it
            // does not reload from the view model.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    refreshListAfterSearch(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            if (mTwoPane) {

                lastSyncTime = findViewById(R.id.lastSyncTime);

                preferences = getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
                // "LastSync" holds epoch milliseconds; a missing key or 0 leaves the label
                // unchanged.
                if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
                    Date d = new Date(preferences.getLong("LastSync", 0));
                    lastSyncTime.setText(Common.getFormattedDate(d) + " " + Common.getFormattedTime(d));
                }

                mainContent = findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);

            }
        }


    }


    /**
     * Only a sender equal to btnSearch runs the search; any other view does nothing.
     */
    public void searchNotifications(View sender) {
        try {
            if (sender == btnSearch) {

                refreshListAfterSearch(searchEditText.getText());
            }
        }
        catch (Exception ex){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }
    }

    protected void setNavigationView() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Hides the entry for this screen; the team and supervisor items become visible only for
        // supervisors and are otherwise left as the menu defines them.
        navigationView.getMenu().findItem(R.id.nav_notification_list).setVisible(false);

        if (UserTable.isSupervisor()) {
            navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
        }

        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Shows "N" when the count equals the number of notifications held, else "N / total"; for
     * example, 5 of 40 gives "5 / 40". The total is the view model's count, which is loaded before
     * the list (a filtered list leaves notifications empty).
     */
    private void setTotalHeaderItemsCount(int filteredItemsCount){

        if(filteredItemsCount ==0)
            totalHeaderItems.setText("Notifications:" + filteredItemsCount);

        // getValue() is unboxed into an int, so the count LiveData must already hold a value; both
        // callers catch and log the exception otherwise thrown.
        int total = mListViewModel.getmTotalNotificationCount().getValue();
        totalHeaderItems.setText(getString(R.string.totalNotifications,filteredItemsCount == total ? String.valueOf(filteredItemsCount) :
                String.valueOf(filteredItemsCount) + " / " + String.valueOf(total)));


    }


    /**
     * Called after a list emission when the search box is empty: it resolves a deep-linked
     * selection, toggles the empty message and rebuilds the list from whichever set was loaded.
     */
    private void onDataLoadSuccess() {

        try {
            setUserDetails(notifications.size());

            // A "NotificationId" extra preselects that record, found in the unfiltered list, and
            // sets currentSelectedItemPos to its index.
            if (getIntent() != null && getIntent().hasExtra("NotificationId")) {
                mCurrentNotification = Notification.getNotifByIDFromCollection(getIntent().
                                getStringExtra("NotificationId"),
                        notifications);
                setCurrentSelectedItemPos(notifications);
            }

            // The empty message depends on both lists, since only one of them is filled per load.
            if (notificationSubSet.size()==0 && notifications.size()==0){
                findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
            } else
                findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);



            // Unfiltered loads rebuild the adapter from notifications. Filtered loads show the
            // badge count and run the current search over the subset, which also rebuilds the
            // adapter.
            if(!areRecordsFiltered) {
                setupListView(listViewSliding);
            }
            else {

                if (notificationSubSet != null) {
                    filterCountTxt.setVisibility(View.VISIBLE);
                    filterCountTxt.setText("" + notificationSubSet.size());
                    refreshListAfterSearch(searchEditText.getText());

                    // An empty filter result sets the header to zero and tells the user nothing
                    // matched.
                    if (notificationSubSet.size() == 0) {
                        setTotalHeaderItemsCount(notificationSubSet.size());
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                    }
                }
            }

        } catch (Exception ex) {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    public void onBackPressed() {

        // A work-order screen closes itself directly instead of going through BaseActivity's back
        // handling.
        if(woNotifNum!=null && !woNotifNum.isEmpty())
            this.finish();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        // Hides the notification menu action on two-pane layouts.
        if (mTwoPane) {
            menu.findItem(R.id.action_notification).setVisible(false);
        }

        return true;
    }


    @Override
    public void onClick(View v) {

        if (v == btnAddNotification) {
            // Unless SHOW_FORM_NOTIFICATION is set, new notifications are created in an inline
            // dialog whose success path dismisses it, confirms, and reloads the list. The failure
            // callback is empty.
            if(!ConfigManager.SHOW_FORM_NOTIFICATION) {
                notificationAddEditDialog = new NotificationAddEdit(this, null, null) {
                    @Override
                    public void onSaveSuccess() {
                        this.dismiss();
                        DialogsUtility.showAlertPopup(NotificationListActivity.this, "Successful", NotificationListActivity.this.getString(R.string.msgNotificationCreateSuccess));
                        refreshList();
                    }

                    @Override
                    public void onFailure(ResponseObject respObj){

                    }
                };
                notificationAddEditDialog.show();
                notificationAddEditDialog.setWindowSize();
            } else
                launchCreateNotificationForm();
        }
        else if(v == scanBtn) {
            try {
                // Starts a ZXing scan with request code 112; the result returns through
                // onActivityResult. If the scan cannot start, the dialog offers to download a
                // scanner.
                qrScan = new IntentIntegrator(this);
                qrScan.setOrientationLocked(false);
                qrScan.setRequestCode(NOTIFICATION_LIST_SCAN_REQ_CODE);
                qrScan.initiateScan();
            }catch (Exception ex){
                DialogsUtility.showNoScannerFoundDialog(NotificationListActivity.this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
            }
        }
    }

    /**
     * Returns 0 until the list layout has been measured, which the toggle button relies on to
     * decide whether to wait.
     */
    private int getListWidth() {
        return listLayout.getWidth();
    }


    /**
     *  Function to show or hide Notification list layout
     *  based on {@link com.jalvetro.myjobcard.UI.NotificationListActivity#isListShown} flag
     *
     *  @param listWidth    width to slide the view layout to
     *  @param duration     duration in milli seconds
     */
    private void hideShowList(long listWidth, long duration) {
        // Showing slides the list by half its width minus 1 and the content by its full width
        // minus 1, then narrows the content once that animation ends. For example, with listWidth
        // 400 and a parent 1200 wide, the list moves 199, the content moves 399 and becomes 801
        // wide.
        try {
            if (!isListShown) {
                new SlideAnimation().slideViewByDx(listLayout, (listWidth / 2) - 1, duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimEnd() {
                        int parentWidth = (int) (parentView.getWidth() - (listWidth - 1));
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        layoutParams.width = parentWidth;
                        mainContent.setLayoutParams(layoutParams);
                    }
                }).slideViewByDx(mainContent, listWidth - 1, duration);

                isListShown = true;
            } else {
                // Hiding reverses both slides, restoring the content to full parent width as the
                // animation starts so no gap shows while it moves.
                new SlideAnimation().slideViewByDx(listLayout, -((listWidth / 2) - 1), duration);
                new SlideAnimation().setAnimListener(new AnimationListener() {
                    @Override
                    public void doOnAnimStart() {
                        int parentWidth = parentView.getWidth();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                        layoutParams.width = parentWidth;
                        mainContent.setLayoutParams(layoutParams);
                    }
                }).slideViewByDx(mainContent, -(listWidth - 1), duration);

                isListShown = false;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }



    private void setupListView(final RecyclerView listView) {

        try {

            // Nothing is built while notifications is null, as after a failed work-order load.
            if (notifications != null) {

                settingUpListAdapter(notifications, currentSelectedItemPos);
                // The search bar's layout height is both the scroll threshold given to
                // RecyclerScrollListener and the distance the search container slides.
                final long transLength = searchBar.getLayoutParams().height;

                if (listScrollListener != null)
                    listView.removeOnScrollListener(listScrollListener);
                listView.addOnScrollListener(listScrollListener = new RecyclerScrollListener((int) transLength) {
                    @Override
                    public void hideLayout() {

                        // Hiding slides the container up by the bar's height and, at the start,
                        // grows it by the same amount so the list fills the freed space. For
                        // example, an 800-pixel container with a 56-pixel bar becomes 856 and
                        // moves up 56 in 70 ms.
                        if (isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimStart() {

                                    if (!isHeightIncreased) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
                                        layoutParams.height = listSearchContainer.getHeight() + searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(layoutParams);

                                        isHeightIncreased = true;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, -transLength, 70);

                            isSearchShown = false;
                        }
                    }

                    @Override
                    public void showLayout() {

                        // Showing slides the container back down and shrinks it by the bar's
                        // height at the end; isHeightIncreased ensures it shrinks only after a
                        // matching grow.
                        if (!isSearchShown) {
                            new SlideAnimation().setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimEnd() {
                                    // Restore the container height once the search bar is shown again
                                    if (isHeightIncreased) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
                                        layoutParams.height = listSearchContainer.getHeight() - searchBar.getHeight();
                                        listSearchContainer.setLayoutParams(layoutParams);

                                        isHeightIncreased = false;
                                    }
                                }
                            }).slideViewByDy(listSearchContainer, transLength, 70);

                            isSearchShown = true;
                        }
                    }
                });



                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // The keyboard's search action reruns the search and hides the keyboard;
                        // returning true consumes the action, and any other action falls through
                        // to the default.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            refreshListAfterSearch(v.getText());

                            InputMethodManager idm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            idm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            return true;
                        }
                        return false;
                    }
                });

            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    private void settingUpListAdapter(final ArrayList<Notification> notifications, int selectedPos) {
        try {

            // Builds a new adapter around the passed list, which may be a search result, so tapped
            // positions index that list. A tap opens a detail activity on phones, the class coming
            // from Common.getNextClass with NotificationDetailActivity as fallback, or updates the
            // view model's selection on two-pane layouts outside work-order mode.
            adapter = new NotificationListAdapter(notifications, selectedPos, mTwoPane,false) {
                @Override
                public void onSelectNotifListItem(int position) {

                    currentSelectedItemPos = position;

                    if ( !mTwoPane) {
                        Class<?> _class = Common.getNextClass("notificationdetailactivity");
                        if (_class ==null)_class= NotificationDetailActivity.class;

                        Intent notificationDetailIntent = new Intent(NotificationListActivity.this, _class);
                        notificationDetailIntent.putExtra("notification",
                                notifications.get(position).getNotification());
                        startActivity(notificationDetailIntent);

                    } else {
                        if (woNotifNum == null) {
                            mListViewModel.setCurrentNotification(notifications.get(position).getNotification(),isFromWorkOrder);
                        }
                    }
                }
            };

            listViewSliding.setAdapter(adapter);

            // Scrolling is only needed on two-pane layouts and for positions past the first row.
            if (notifications.size() > 0 && mTwoPane && selectedPos > 0) {
                listViewSliding.scrollToPosition(selectedPos);
            }

            // Outside work-order mode, pushing the item at selectedPos to the view model triggers
            // the current-notification observer and so redraws the detail pane.
            if(woNotifNum == null) {
                if (notifications.size() > 0)
                    mListViewModel.setCurrentNotification(notifications.get(selectedPos).getNotification(), isFromWorkOrder);
                }
                // These lines run in every case; the brace above closes only the woNotifNum check.
                setTotalHeaderItemsCount(notifications.size());
                if(notifications.size() == 0)
                    findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        }



    private void setCurrentSelectedItemPos(ArrayList<Notification> notifList) {
        try {

            if (mCurrentNotification == null) {
                currentSelectedItemPos = 0;
                return;
            }

            // Replaces mCurrentNotification with the entry matching its number in notifList so
            // indexOf can find it. For example, if a search leaves three records and the current
            // one is second, the position becomes 1; if it is absent, the position becomes 0.
            mCurrentNotification = Notification.getNotifByIDFromCollection(
                    mCurrentNotification.getNotification(), notifList);

            if (notifList.indexOf(mCurrentNotification) != -1) {
                currentSelectedItemPos = notifList.indexOf(mCurrentNotification);
            } else {
                currentSelectedItemPos = 0;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void refreshList() {
        try {

            // Reloads with the current filter so new or transmitted records show up; the observers
            // then redraw the list and header.
            mListViewModel.setNotificationsList(filterQuery);

            if(notifications.size() ==0 && notificationSubSet.size()==0)
                findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void RefreshContent(Notification notification) {

        try {

            Bundle bundle = new Bundle();

            // Work-order mode shows the single record: two-pane layouts attach a detail fragment
            // given the "WoDetail" number, and phones start a detail activity flagged
            // isFromWONotification. isFromWorkOrder is cleared here, so later calls pass false.
            if (woNotifNum != null && !woNotifNum.isEmpty()) {

                bundle.putString("WoDetail", woNotifNum);
                isFromWorkOrder = false;
                if (mTwoPane) {

                    NotificationDetailFragment nFragment = new NotificationDetailFragment();
                    nFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.notification_detail_container, nFragment).commit();

                    txtTitle.setText(getString(R.string.title_notification_detail, notification.getDisplayableNotificationNum()));
                    ((ImageView) findViewById(R.id.icon_priority_actionBar)).setImageResource(notification.getPriorityDrawable());
                    if (!notification.isAttachmentAvailable())
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                    else
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);

                    validateStatuses();
                } else if (!mTwoPane) {
                    Class<?> _class = Common.getNextClass("notificationdetailactivity");
                    if (_class == null) _class = NotificationDetailActivity.class;

                    Intent notificationDetailIntent = new Intent(NotificationListActivity.this, _class);
                    notificationDetailIntent.putExtra("isFromWONotification",true);
                    notificationDetailIntent.putExtra("notification",
                            woNotifNum);

                    startActivity(notificationDetailIntent);
                }
            }else {

                // The first two-pane load slides the list in through the toggle button and
                // attaches a detail fragment with an empty bundle; later loads skip this step.
                if (isFirstTimeLoading) {
                    if (mTwoPane) {
                        // performClick runs the same handler as a user tap, including the wait for
                        // the list to be measured.
                        btnToggleMenu.performClick();
                        NotificationDetailFragment nFragment = new NotificationDetailFragment();
                        nFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.notification_detail_container, nFragment).commit();

                        txtTitle.setText(getString(R.string.title_notification_detail, notification.getDisplayableNotificationNum()));
                        ((ImageView) findViewById(R.id.icon_priority_actionBar)).setImageResource(notification.getPriorityDrawable());
                        if (!notification.isAttachmentAvailable())
                            findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                        else
                            findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
                        isFirstTimeLoading = false;
                        validateStatuses();
                    }
                }
            }


            // Whenever a current notification exists on a two-pane layout, the title, priority
            // icon, attachment icon and status buttons are refreshed for it.
            if (mCurrentNotification != null) {

                if (mTwoPane) {

                    txtTitle.setText(getString(R.string.title_notification_detail, notification.getDisplayableNotificationNum()));
                    ((ImageView) findViewById(R.id.icon_priority_actionBar)).setImageResource(notification.getPriorityDrawable());
                    if (!notification.isAttachmentAvailable())
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                    else
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);

                    validateStatuses();
                }

            }


        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void refreshListAfterSearch(CharSequence charSequence) {
        try {
            ArrayList<Notification> notifToShow = new ArrayList<>();
            // An empty query shows a copy of the whole source list; otherwise
            // Notification.searchNotifications returns the matches. The selection is then
            // recomputed against the shown list, so the current record stays selected if it
            // matches and the first row is chosen if not.
            if(areRecordsFiltered) {
                notifToShow.addAll(notificationSubSet);
                if (charSequence.length() > 0)
                    notifToShow = Notification.searchNotifications(charSequence.toString(), notificationSubSet);
            } else {
                notifToShow.addAll(notifications);
                if (charSequence.length() > 0)
                    notifToShow = Notification.searchNotifications(charSequence.toString(), notifications);
            }


            setCurrentSelectedItemPos(notifToShow);
            settingUpListAdapter(notifToShow, currentSelectedItemPos);

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void sortList(View sender) {
        try
        {
            // Clears every sort button, marks the sender, and maps it to an order-by string:
            // priority, date, or status for any other view, each ending with NotifDate. The view
            // model then reloads in that order.
            selectAllSortOptions(false);
            sender.setSelected(true);
            selectedSortView = sender;

            String sortBy = "";

            if (sender == findViewById(R.id.priority_sort))

                sortBy = "Priority, NotifDate";

            else if (sender == findViewById(R.id.date_sort))

                sortBy = "NotifDate";

            else

                sortBy = "MobileStatus, NotifDate";

            mListViewModel.setSortList(sortBy);

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Covers the two buttons found by id and the previously chosen view, which is how any other
     * sort option gets cleared.
     */
    private void selectAllSortOptions(boolean b) {
        try {
            findViewById(R.id.priority_sort).setSelected(b);
            findViewById(R.id.date_sort).setSelected(b);
            if (selectedSortView != null)
                selectedSortView.setSelected(b);

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTransmitCompleted() {
        super.onTransmitCompleted();
        // After the base class handles the finished transmit, the list is reloaded; updateStatus
        // also calls this after a successful status change.
        refreshList();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        try {
            switch (requestCode) {
                // Scans started from the add dialog with code 105 deliver their "SCAN_RESULT" to
                // that dialog.
                case 105:
                    if (resultCode == RESULT_OK) {
                        String scanContent = dataIntent.getStringExtra("SCAN_RESULT");
                        //  for locations
                        if (notificationAddEditDialog != null)
                            notificationAddEditDialog.onScanCompleted(scanContent);
                    }
                    break;

                case NOTIFICATION_LIST_SCAN_REQ_CODE:
                    if (resultCode == RESULT_OK) {
                        String scanCode = dataIntent.getStringExtra("SCAN_RESULT");
                        if(scanCode != null && !scanCode.isEmpty()){
                            // Putting the code in the search box fires the text watcher, which
                            // runs the search; that watcher is only added outside work-order mode.
                            searchEditText.setText(scanCode);
                        }
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, dataIntent);
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Lets go of this screen's tab view, unless a later screen has already taken its place.
        if (TabsView != null && TabsView == findViewById(R.id.tab_layout)) {
            TabsView = null;
        }
        if (pDialog != null) {
            pDialog.dismiss();
        }

    }

    private void updateStatus(StatusCategory stat, View statusView) {

        // With the pre-completion check enabled, any outstanding item blocks the change and is
        // listed in a popup anchored to the tapped status button.
        if (stat.preCompletionCheckEnabled()) {
            ArrayList<String> incompleteItems  = Notification.getCurrNotification().getPreCompletionMessages(isFromWorkOrder);

            if (incompleteItems.size() > 0) {
                showIncompletedItemsPopup(incompleteItems, statusView);
                return;
            }
        }

        // The change is applied to the static current notification with an empty note and the
        // device location; only a true result triggers the reload through onTransmitCompleted.
        if (Notification.getCurrNotification().updateStatus(stat, "", true, getDeviceLocation()))
            onTransmitCompleted();


    }


    /**
     * Function to display the pending items found by the pre-completion check
     *
     * @param incompleteItems the list of messages to be displayed
     */
    private void showIncompletedItemsPopup(ArrayList<String> incompleteItems, View statusView) {

        try {

            // updateStatus only calls this with a non-empty list; an empty or null list shows a
            // generic failure alert instead of the popup.
            if (incompleteItems == null || incompleteItems.size() <= 0) {
                DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
                return;
            }

            // A modal popup of 400 by 300 dp lists the messages under the tapped status button.
            final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
            listPopupWindow.setContentWidth(UIUtil.dpToPx(this, 400));
            listPopupWindow.setHeight(UIUtil.dpToPx(this, 300));
            listPopupWindow.setModal(true);
            listPopupWindow.setAdapter(new CompletionPreCheckMsgAdapter(this, incompleteItems));
            listPopupWindow.setAnchorView(statusView);
            listPopupWindow.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);
            listPopupWindow.show();

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Add the valid status buttons in the layout
     */
    private void validateStatuses() {

        // Rebuilds the status buttons for the current notification: removeAllViews keeps repeated
        // calls from adding duplicates, and an empty or null list just clears the bar.
        ArrayList<StatusCategory> validStats = Notification.getCurrNotification().getValidStatuses();

        ViewGroup statusBar = findViewById(R.id.statusBtnLayout);
        if (validStats != null && validStats.size() > 0) {

            if (statusBar != null) {
                statusBar.removeAllViews();
                for (StatusCategory s : validStats) {
                    // Categories without a notificationStatus are skipped, because both the icon
                    // and the label come from it.
                    if (s.notificationStatus != null) {
                        try {
                            View statusView = View.inflate(this, R.layout.status_bar_item, null);
                            // Equal weight makes every status button take an equal share of the
                            // bar's width.
                            statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            ImageView statusImg = statusView.findViewById(R.id.statusImg);
                            if (statusImg != null) {
                                statusImg.setImageResource(s.notificationStatus.getDrawableResId());
                            }

                            TextView statusTxt = statusView.findViewById(R.id.statusTxt);
                            if (statusTxt != null) {
                                statusTxt.setText(s.notificationStatus.getMobileStatusDesc());
                            }

                            // The tag is the StatusCategory that onStatusClick reads back; a
                            // failure building one button is logged and the loop continues with
                            // the rest.
                            statusView.setTag(s);
                            statusBar.addView(statusView);
                            statusView.setOnClickListener(onStatusClick);

                        } catch (Exception ex) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                }
            }

        } else {
            if (statusBar != null) {
                statusBar.removeAllViews();
            }
        }
    }
}
