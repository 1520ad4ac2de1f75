/*
 * An Android screen that lists notifications fetched from the server and lets the user search them
 * by text, narrow them with a filter dialog, sort them by priority or date, and open one to see
 * its details. In a two-pane layout the details sit beside a sliding list; otherwise a tap opens a
 * separate detail activity. onCreate registers observers on three view-model streams: the full
 * list, the filter result and the current selection. It then seeds the view model from the
 * OnlineDataList singleton. The full list is kept in notifications and the filter result in
 * notificationSubSet, and areRecordsFiltered decides which of the two the search and sort work on.
 * Each list rebuild runs through refreshListAfterSearch or a sort, then setCurrentSelectedItemPos,
 * then settingUpListAdapter, which builds a fresh adapter every time.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.NotificationAddEdit;
import com.jalvetro.myjobcard.UI.NotificationDetailActivity;
import com.jalvetro.myjobcard.UI.fragments.notifications.NotificationDetailFragment;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotifiListViewModel;
import com.jalvetro.myjobcard.adpater.NotificationListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.listeners.RecyclerScrollListener;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * The userFullName, userId and userImg views used below are inherited from BaseActivity. This
 * activity also serves as the navigation drawer's item listener through that base class.
 */
public class OnlineNotificationList extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OnlineNotificationList";
    NavigationView navigationView;
    private NotificationListAdapter adapter;
    private String woNotifNum;
    private ProgressDialog pDialog;
    private TextView txtTitle;
    private OnlineNotifiListViewModel mOnlineViewModel;
    private LinearLayout mainContent;
    private View listLayout, parentView, listSearchContainer, searchBar, btnSearch;
    private RecyclerView listViewSliding;
    private EditText searchEditText;
    /**
     * mTwoPane is set in onCreate when the layout has a detail container. isListShown records the
     * slide state of the list panel. isSearchShown and isHeightIncreased record whether the search
     * bar has been scrolled away and whether the list container was enlarged to cover the gap.
     */
    private boolean mTwoPane, isListShown = false, isHeightIncreased = false, isSearchShown = true;
    private TextView totalHeaderItems;
    private String userFirstName;
    private String userLastName;
    private ImageView btnToggleMenu;
    /**
     * notifications holds the complete list from the view model, and notificationSubSet holds the
     * filter result. Both are replaced or refilled by the observers in onCreate.
     */
    private ArrayList<Notification> notifications = null, notificationSubSet = null;
    /**
     * Index into whichever list was last handed to the adapter, not into notifications itself.
     */
    private int currentSelectedItemPos = 0;
    private Notification mCurrentNotification;
    private Notification currentSelectedNoitf;
    /**
     * Lets RefreshContent attach the detail fragment and slide the list in only once, on the first
     * selection.
     */
    private boolean isFirstTimeLoading = true;
    /**
     * True after the filter dialog saves options and false again after it is cancelled. While
     * true, search and sort start from notificationSubSet instead of notifications.
     */
    private boolean areRecordsFiltered = false;
    private boolean isFromWorkOrder = false;
    private String filterQuery;
    /**
     * Static, so it outlives a single activity instance; onDestroy clears it only when it still
     * refers to this instance's tab view.
     */
    private static TabLayout TabsView;
    public static int selectedTabPosition;
    private View statusIconBar, appTitleBar;
    private TextView lastSyncTime;

    private Button filterBtn;
    private TextView filterCountTxt;

    private OnlineNotifiFilterDialog filterDialog;
    private View btnAddNotification;
    private String[] selectedNotificationTypes;
    public static boolean isFromItem;
    private NotificationAddEdit notificationAddEditDialog;
    private String selectedPriority;
    private SharedPreferences preferences;
    /**
     * Kept so setupListView can remove the previous watcher before adding a new one. Otherwise
     * each call would stack another watcher, and one keystroke would run the search several times.
     */
    private TextWatcher searchTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_online_notification_list);

            // The "filter" extra becomes filterQuery, which is passed to every later
            // fetchOnlineNotifications call.
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("filter") != null) {
                filterQuery = bundle.getString("filter");
                Log.d(TAG, "onCreate: " + filterQuery);
            }

            // Only the two-pane layout contains the detail container, so its presence selects
            // two-pane behaviour for the whole activity.
            if (findViewById(R.id.notification_detail_container) != null) {
                mTwoPane = true;
            }

            mOnlineViewModel = ViewModelProviders.of(this).get(OnlineNotifiListViewModel.class);
            // Must run before the observers are registered, because their callbacks read
            // searchEditText, totalHeaderItems and filterCountTxt.
            initViews();
            // The progress dialog stays up until one of the observers or setupListView dismisses
            // it.
            pDialog = new ProgressDialog(this);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage(getString(R.string.msg_fetching_notifications));
            pDialog.show();

            // Starts empty so the size() calls in the observers work before any filter has run.
            notificationSubSet = new ArrayList<>();

            // Receives every full list, both on first load and on each refetch. The subset is
            // reset only when no filter is active, so filter results survive a reload. Only a
            // non-empty list rebuilds the rows. With search text present, the rows are rebuilt
            // from the search result instead of the full setup, so the user's query stays applied.
            mOnlineViewModel.getOnlineNotifiListLiveData().observe(this, new Observer<ArrayList<Notification>>() {
                @Override
                public void onChanged(ArrayList<Notification> notifications) {

                    if (notifications.size() == 0) {
                        OnlineNotificationList.this.notifications = new ArrayList<>();
                        setTotalHeaderItemsCount(notificationSubSet.size());
                        DialogsUtility.showAlertPopup(getApplicationContext(), getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                    }

                    OnlineNotificationList.this.notifications = new ArrayList<>();
                    if (!areRecordsFiltered) {
                        OnlineNotificationList.this.notificationSubSet = new ArrayList<>();
                    }

                    if (notifications.size() > 0) {
                        OnlineNotificationList.this.notifications.addAll(notifications);


                        if (searchEditText.getText().toString().isEmpty()) {
                            onDataLoadSuccess();
                        } else
                            refreshListAfterSearch((searchEditText.getText().toString()));
                    }

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });

            // Receives filter results. It refills the existing notificationSubSet in place instead
            // of replacing it, so references already held elsewhere see the new contents.
            mOnlineViewModel.getFilterNotifications().observe(this, new Observer<ArrayList<Notification>>() {
                @Override
                public void onChanged(ArrayList<Notification> notifications) {
                    notificationSubSet.clear();
                    notificationSubSet.addAll(notifications);

                    Log.d(TAG, "onChanged: Filtered Notfications list size" + notificationSubSet.size());

                    if (searchEditText.getText().toString().isEmpty()) {
                        onDataLoadSuccess();
                    } else
                        refreshListAfterSearch(searchEditText.getText().toString());

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // Runs after the rebuild so it overrides the count written by
                    // settingUpListAdapter, e.g. "Notifications:12/40" when 12 of 40 records pass
                    // the filter.
                    totalHeaderItems.setText("Notifications:" + notificationSubSet.size() + "/" + OnlineNotificationList.this.notifications.size());

                }
            });


            // Fires when a row is picked in two-pane mode, or when the adapter auto-selects one,
            // and refreshes the detail title bar through RefreshContent.
            mOnlineViewModel.getCurrentNotification().observe(this, new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    mCurrentNotification = notification;
                    RefreshContent(notification);
                }
            });

            // Hands the notifications held by the OnlineDataList singleton to the view model; the
            // list observer registered above is the consumer of this data.
            mOnlineViewModel.setOnlineNotifiListLiveData(OnlineDataList.getInstance().getOnLineNotifications());

        } catch (Exception exe) {
            // Any failure during setup is only logged, so the screen may stay partly initialised.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this page's tab view, unless a later page has already taken its place.
        if (TabsView != null && TabsView == findViewById(R.id.tab_layout)) {
            TabsView = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Hides the transmit action in the menu built by the base class; this screen shows server
        // data only.
        menu.findItem(R.id.action_transmit).setVisible(false);
        return true;
    }

    private void initViews() {
        try {
            totalHeaderItems = findViewById(R.id.totalHeaderItems);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Keeps the end inset but drops the start inset, so custom action-bar content starts
            // flush at the left edge.
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);
            findViewById(R.id.activewoopr).setVisibility(View.GONE);
            // Two-pane mode replaces the title with a custom action-bar view holding the detail
            // title and a button that slides the list in and out.
            if (mTwoPane) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.action_bar_custom);
                View view = getSupportActionBar().getCustomView();
                txtTitle = view.findViewById(R.id.txt_title);
                btnToggleMenu = view.findViewById(R.id.toggleBtn_menu);
                appTitleBar = findViewById(R.id.app_title_bar);

                TabsView = findViewById(R.id.tab_layout);
                statusIconBar = findViewById(R.id.status_icon_bar);
                // Dims the status button group to 25% opacity.
                findViewById(R.id.statusBtnLayout).setAlpha(0.25f);

                btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A width of 0 means the list has not been laid out yet; sliding by 0
                        // would do nothing.
                        if (getListWidth() != 0) {
                            hideShowList(getListWidth(), 250);
                        } else {
                            // Wait until the list has been laid out before sliding it
                            AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... voids) {
                                    try {
                                        while (getListWidth() == 0) {
                                            Thread.sleep(200);
                                        }
                                    } catch (Exception exe) {
                                        DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
                                        return false;
                                    }
                                    return true;
                                }

                                @Override
                                protected void onPostExecute(Boolean aBoolean) {
                                    super.onPostExecute(aBoolean);
                                    if (aBoolean) {
                                        hideShowList(getListWidth(), 250);
                                    }
                                }
                            };
                            task.execute();
                        }
                    }
                });
            } else {
                // Single-pane mode uses a navigation drawer; syncState makes the toolbar icon
                // match the drawer's current open or closed state.
                setTitle("Online Notifications");
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                        toolbar, R.string.drawer_opened, R.string.drawer_closed);
                drawer.setDrawerListener(toggle);
                toggle.syncState();
                setNavigationView();
            }

            findViewById(R.id.scanBtn).setVisibility(View.GONE);
            listLayout = findViewById(R.id.sliding_layout);
            listSearchContainer = findViewById(R.id.container_list_search);
            listViewSliding = findViewById(R.id.left_list_recyclerview);
            searchBar = findViewById(R.id.search_bar);
            searchEditText = findViewById(R.id.editText_querySearch);
            btnSearch = findViewById(R.id.btn_search);
            btnAddNotification = findViewById(R.id.btn_add);
            btnAddNotification.setOnClickListener(this);

            // Lets UIUtil set the add button to GONE according to the CreateListNotification
            // feature setting.
            UIUtil.setViewVisibility(AppSettings.AppFeature.CreateListNotification, btnAddNotification, View.GONE);

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchNotifications(v);
                }
            });

            // When a work-order notification number is set, only that single notification is
            // loaded, as header data only. The toggle button becomes a back arrow that closes the
            // screen, and the filter button is not wired.
            if (woNotifNum != null && !woNotifNum.isEmpty()) {
                try {
                    ResponseObject result = Notification.getNotifications(
                            AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly,
                            woNotifNum, null, true);
                    if (!result.isError()) {
                        notifications = (ArrayList<Notification>) result.Content();
                    }


                    isFromWorkOrder = true;
                    btnToggleMenu.setImageResource(R.drawable.ic_arrow_back);
                    btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                } catch (Exception exe) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,
                            exe.getMessage());
                }
            } else {
                filterBtn = findViewById(R.id.filterBtn);
                filterCountTxt = findViewById(R.id.filterCountTxt);
                filterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The dialog is built once and reused, so chosen options persist
                            // between openings. It is given whichever list was active when it was
                            // first created.
                            if (filterDialog == null) {
                                filterDialog = new OnlineNotifiFilterDialog(OnlineNotificationList.this,
                                        selectedPriority, null,
                                        (areRecordsFiltered ? notificationSubSet : notifications)) {
                                    @Override
                                    public void onSaveFilterOptions(HashMap<String, ArrayList<String>> filterOptions) {
                                        try {
                                            if (pDialog != null && !pDialog.isShowing()) {
                                                pDialog.show();
                                            }
                                            // A non-empty option map marks the screen filtered and
                                            // sends the full list and the options to the view
                                            // model. The result comes back through the filter
                                            // observer in onCreate. An empty map leaves the lists
                                            // unchanged.
                                            if (filterOptions.size() > 0) {

                                                OnlineNotificationList.this.areRecordsFiltered = true;
                                                mOnlineViewModel.setOnlineNotificationsList(OnlineNotificationList.this.notifications);
                                                mOnlineViewModel.setFilterNotifications(filterOptions);
                                            }
                                        } catch (Exception exe) {
                                            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelFilterOptions() {
                                        filterCountTxt.setVisibility(View.GONE);
                                        // Undoing a filter only acts when one is active and there
                                        // is data. It copies the full list back into the subset,
                                        // reapplies the current search text and resets the header
                                        // to the total count.
                                        if (OnlineNotificationList.this.areRecordsFiltered && OnlineNotificationList.this.notifications != null && OnlineNotificationList.this.notifications.size() > 0) {
                                            OnlineNotificationList.this.areRecordsFiltered = false;
                                            OnlineNotificationList.this.notificationSubSet.clear();
                                            OnlineNotificationList.this.notificationSubSet.addAll(OnlineNotificationList.this.notifications);
                                            refreshListAfterSearch(searchEditText.getText());
                                            filterCountTxt.setVisibility(View.GONE);
                                            totalHeaderItems.setText("Notifications:"
                                                    + OnlineNotificationList.this.notifications.size());
                                        }
                                    }
                                };
                            }
                            filterDialog.setTitle("Filter");
                            filterDialog.show();

                        } catch (Exception exe) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, exe.getMessage());
                        }
                    }
                });

                // Two-pane only: shows the last sync time stored as epoch milliseconds under
                // "LastSync". A missing key or a value of 0 leaves the label as it is. mainContent
                // and parentView are needed later by hideShowList.
                if (mTwoPane) {
                    try {
                        lastSyncTime = findViewById(R.id.lastSyncTime);
                        preferences = getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
                        if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
                            Date date = new Date(preferences.getLong("LastSync", 0));
                            lastSyncTime.setText(Common.getFormattedDate(date) + " " + Common.getFormattedTime(date));
                        }

                        mainContent = findViewById(R.id.main_content);
                        parentView = findViewById(R.id.parent_view);
                    } catch (Exception exe) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, exe.getMessage());
                    }
                }
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    private void onDataLoadSuccess() {
        try {
            // Needs navigationView in single-pane mode; setNavigationView in initViews has set it
            // by the time data arrives.
            setUserDetails(notifications.size());

            // A "NotificationId" extra preselects that record, so the adapter opens scrolled to it
            // and shows it in the detail pane.
            if (getIntent() != null && getIntent().hasExtra("NotificationId")) {
                mCurrentNotification = Notification.getNotifByIDFromCollection(getIntent().getStringExtra("NotificationId"), notifications);
                setCurrentSelectedItemPos(notifications);
            }

            if (OnlineNotificationList.this.notificationSubSet.size() == 0 && OnlineNotificationList.this.notifications.size() == 0) {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);
            }

            // Unfiltered data gets the full list setup, which attaches the adapter, the scroll
            // listener and the search listeners. Filtered data only updates the badge with the
            // subset size and rebuilds rows from the subset through the search path.
            if (!areRecordsFiltered) {
                setupListView(listViewSliding);
            } else if (notificationSubSet != null) {
                filterCountTxt.setVisibility(View.VISIBLE);
                filterCountTxt.setText(notificationSubSet.size() + "");
                refreshListAfterSearch(searchEditText.getText());
                // An empty filter result leaves the header at 0 and tells the user nothing
                // matched.
                if (OnlineNotificationList.this.notificationSubSet.size() == 0) {
                    setTotalHeaderItemsCount(OnlineNotificationList.this.notificationSubSet.size());
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                }
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    /**
     * Returns the tab view of the most recently created two-pane instance, or null after that
     * instance is destroyed.
     */
    public static View getTabsView() {
        return TabsView;
    }

    @Override
    public void onBackPressed() {
        // Screens opened for a work-order notification always close directly instead of taking the
        // base class's back handling.
        if (woNotifNum != null && !woNotifNum.isEmpty()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes a View so it can be bound as a click handler; it only searches when the view is the
     * search button.
     */
    public void searchNotifications(View view) {
        try {
            if (view == btnSearch) {
                refreshListAfterSearch(searchEditText.getText());
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    @Override
    protected void setUserDetails(int count) {
        try {
            if (mTwoPane) {
                userFullName = findViewById(R.id.userFullName);
                userId = findViewById(R.id.userId);
                userImg = findViewById(R.id.userImg);
            } else {
                userFullName = navigationView.getHeaderView(0)
                        .findViewById(R.id.userFullName);
                userId = userId == null ? navigationView.getHeaderView(0)
                        .findViewById(R.id.userId) : userId;
                userImg = userImg == null ? navigationView.getHeaderView(0)
                        .findViewById(R.id.userImg) : userImg;
            }
            if (userFullName != null && userId != null && userImg != null) {
                userId.setText(AppSettings.strUser);
                if (AppSettings.userFirstName != null) {
                    userFirstName = AppSettings.userFirstName;
                    userLastName = (AppSettings.userLastName == null) ? "" :
                            AppSettings.userLastName;
                    userFullName.setText(getString(
                            R.string.userFullName, userFirstName, userLastName));
                }
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,
                    exe.getMessage());
        }
    }

    protected void setNavigationView() {
        try {
            navigationView = findViewById(R.id.nav_view);
            // Hides this screen's own drawer entry. Team and supervisor entries are shown only to
            // supervisors.
            navigationView.getMenu().findItem(R.id.nav_notification_list).setVisible(false);
            if (UserTable.isSupervisor()) {
                navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
            }
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,
                    exe.getMessage());
        }
    }

    /**
     * Returns 0 until the list panel has been laid out.
     */
    private int getListWidth() {
        return listLayout.getWidth();
    }

    /**
     * Slides the list by half its width and the main content by its full width, less 1 px each.
     * For example, with dx 400 the list moves 199 px and the content 399 px. When the content
     * animation ends, its width becomes the parent width minus 399, e.g. 1200 - 399 = 801, so it
     * fits beside the list. Hiding resets the width to the parent's at the start, then moves both
     * views back by the same amounts. isListShown flips as soon as the animations start, not when
     * they end.
     */
    private void hideShowList(final long dx, long animTime) {
        try {
            if (!isListShown) {
                new SlideAnimation().slideViewByDx(listLayout,
                        (dx / 2) - 1, animTime);
                new SlideAnimation().
                        setAnimListener(new AnimationListener() {

                            public void doOnAnimEnd() {
                                int calculatedWidth = (int) (parentView.getWidth() - (dx - 1));
                                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)
                                        mainContent.getLayoutParams();
                                param.width = calculatedWidth;
                                mainContent.setLayoutParams(param);
                            }
                        }).
                        slideViewByDx(mainContent, dx - 1, animTime);
                isListShown = true;
            } else {
                new SlideAnimation().slideViewByDx(listLayout, -((dx / 2) - 1),
                        animTime);
                new SlideAnimation().
                        setAnimListener(new AnimationListener() {
                            public void doOnAnimStart() {
                                int calculatedWidth = parentView.getWidth();
                                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)
                                        mainContent.getLayoutParams();
                                param.width = calculatedWidth;
                                mainContent.setLayoutParams(param);
                            }
                        }).
                        slideViewByDx(mainContent, -(dx - 1), animTime);
                isListShown = false;
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,
                    exe.getMessage());
        }
    }

    private void setupListView(RecyclerView listView) {
        try {

            // The first full list ends the loading state here as well as in the observers.
            if (pDialog != null) {
                pDialog.dismiss();
            }
            if (notifications != null) {
                //Setting the Adapter
                settingUpListAdapter(notifications, currentSelectedItemPos);

                // The search bar's declared layout height serves as both the scroll distance that
                // triggers hiding and the slide distance.
                final long height = searchBar.getLayoutParams().height;
                // Removes listeners from earlier calls so each scroll triggers only one hide or
                // show.
                listView.clearOnScrollListeners();
                listView.addOnScrollListener(new RecyclerScrollListener((int) height) {
                    @Override
                    public void hideLayout() {
                        // Hiding slides the container up by the bar height over 70 ms. At the
                        // start it grows the container by the bar's height, e.g. 800 + 56 = 856,
                        // so its lower edge stays in place after moving up. isHeightIncreased
                        // stops the growth from being applied twice.
                        if (isSearchShown) {
                            new SlideAnimation()
                                    .setAnimListener(new AnimationListener() {
                                        public void doOnAnimStart() {
                                            if (!isHeightIncreased) {
                                                FrameLayout.LayoutParams lParam =
                                                        (FrameLayout.
                                                                LayoutParams) listSearchContainer.
                                                                getLayoutParams();
                                                lParam.height = searchBar.getHeight() +
                                                        listSearchContainer.getHeight();
                                                listSearchContainer.setLayoutParams(lParam);
                                                isHeightIncreased = true;
                                            }
                                        }
                                    }).
                                    slideViewByDy(listSearchContainer, -height, 70);
                            isSearchShown = false;
                        }
                    }

                    @Override
                    public void showLayout() {
                        // Showing slides the container back down and, once the animation ends,
                        // removes the extra height added when hiding.
                        if (!isSearchShown) {
                            new SlideAnimation()
                                    .setAnimListener(new AnimationListener() {

                                        public void doOnAnimEnd() {
                                            if (isHeightIncreased) {
                                                FrameLayout.LayoutParams lParam =
                                                        (FrameLayout.
                                                                LayoutParams) listSearchContainer.
                                                                getLayoutParams();
                                                lParam.height = listSearchContainer.getHeight() -
                                                        searchBar.getHeight();
                                                listSearchContainer.setLayoutParams(lParam);
                                                isHeightIncreased = false;
                                            }
                                        }
                                    }).
                                    slideViewByDy(listSearchContainer, height, 70);
                            isSearchShown = true;
                        }
                    }
                });
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Runs the search from the keyboard's search key and hides the keyboard.
                        // Returning true consumes the action; other actions fall through to
                        // default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            refreshListAfterSearch(v.getText());
                            InputMethodManager imm =
                                    (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            return true;
                        }
                        return false;
                    }
                });
                if (searchTextWatcher != null) {
                    searchEditText.removeTextChangedListener(searchTextWatcher);
                }
                searchTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every edit reruns the search, so the rows narrow as the user types.
                        refreshListAfterSearch(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                searchEditText.addTextChangedListener(searchTextWatcher);
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    private void settingUpListAdapter(final ArrayList<Notification> notifications, final int position) {
        try {
            // The adapter receives the exact list being shown and captures it, so a tapped pos
            // always indexes that same list, whether it is the search result, the sorted copy or
            // the full list.
            adapter = new NotificationListAdapter(notifications, position,
                    mTwoPane, false) {
                public void onSelectNotifListItem(int pos) {
                    OnlineNotificationList.this.currentSelectedItemPos =
                            pos;
                    if (!OnlineNotificationList.this.mTwoPane) {
                        // Single pane: the detail screen class comes from Common.getNextClass,
                        // falling back to OnlineNotificationDetailActivity. The tapped record is
                        // placed in Notification's static current slot before the activity starts,
                        // because the Intent carries no record.
                        Class screenToOpen = Common.getNextClass("notificationdetailactivity");
                        if (screenToOpen == null) {
                            screenToOpen = OnlineNotificationDetailActivity.class;
                        }
                        Intent intent = new Intent(OnlineNotificationList.this,
                                screenToOpen);

                        Notification.setCurrNotification(notifications.get(pos));
                        startActivity(intent);
                    } else {
                        // Two pane: the selection goes through the view model, and the
                        // current-notification observer then updates the title bar.
                        mOnlineViewModel.setCurrentNotification(notifications.get(pos));
                    }
                }
            };

            listViewSliding.setAdapter(adapter);

            // In two-pane mode a record is always selected after a rebuild, so the detail pane is
            // never empty while rows exist. position 0 needs no scroll. position must be within
            // this list, which setCurrentSelectedItemPos guarantees by falling back to 0.
            if (notifications.size() > 0 && mTwoPane) {
                if (position > 0) {
                    listViewSliding.scrollToPosition(position);
                }

                mOnlineViewModel.setCurrentNotification(notifications.get(position));
                mCurrentNotification = notifications.get(position);
                RefreshContent(mCurrentNotification);
            }

            setTotalHeaderItemsCount(notifications.size());
            if (notifications.size() == 0) {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);
            }

        } catch (Exception exe) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    /**
     * Shows just the count when it equals the full list size, or "shown / total" otherwise, e.g.
     * "5 / 20" after a search leaves 5 of 20. Requires notifications to be non-null.
     */
    private void setTotalHeaderItemsCount(int itemSize) {
        if (itemSize == 0) {
            totalHeaderItems.setText("Notifications:" + itemSize);
        }

        totalHeaderItems.setText(getString(R.string.totalNotifications, itemSize == notifications.size() ? String.valueOf(itemSize) : String.valueOf(itemSize) + " / " + String.valueOf(notifications.size())));
    }

    /**
     * Looks the current record up again by its notification number in the given list, so the
     * selection follows the same record through search, filter and sort. For example, a record at
     * index 7 in the full list that ends up at index 2 after a search gives position 2. No
     * selection, or a record not found in the list, gives 0.
     */
    private void setCurrentSelectedItemPos(ArrayList<Notification> modifiedSubset) {
        try {
            if (mCurrentNotification == null) {
                currentSelectedItemPos = 0;
                return;
            }

            mCurrentNotification = Notification.getNotifByIDFromCollection(mCurrentNotification.getNotification(), modifiedSubset);

            if (modifiedSubset.indexOf(mCurrentNotification) != -1) {
                currentSelectedItemPos = modifiedSubset.indexOf(mCurrentNotification);
            } else {
                currentSelectedItemPos = 0;
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    private void refreshList() {
        try {
            // Asks the view model to refetch with the same filter query; the new data arrives
            // through the list observer. The empty-text label is set from the lists as they are
            // before that.
            mOnlineViewModel.fetchOnlineNotifications(filterQuery);

            if (notifications.size() == 0 || notificationSubSet.size() == 0) {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.noNotificationFoundText).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void RefreshContent(final Notification n) {
        try {
            Bundle arguments = new Bundle();

            // Work-order path: the detail is identified by the "WoDetail" argument. Two pane swaps
            // in NotificationDetailFragment and updates the action bar. Single pane opens the
            // detail activity chosen by Common.getNextClass, falling back to
            // NotificationDetailActivity, with the work-order notification number as an extra.
            if (woNotifNum != null && !woNotifNum.isEmpty()) {
                arguments.putString("WoDetail", woNotifNum);
                isFromWorkOrder = false;
                if (mTwoPane) {
                    NotificationDetailFragment fragment = new NotificationDetailFragment();
                    fragment.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.notification_detail_container, fragment)
                            .commit();
                    txtTitle.setText(getString(R.string.title_notification_detail,
                            n.getDisplayableNotificationNum()));
                    ((ImageView) findViewById(R.id.icon_priority_actionBar)).
                            setImageResource(n.getPriorityDrawable());

                    if (!n.isAttachmentAvailable()) {
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
                    }
                } else if (!mTwoPane) {
                    Class screenToOpen = Common.getNextClass("notificationdetailactivity");
                    if (screenToOpen == null) {
                        screenToOpen = NotificationDetailActivity.class;
                    }
                    Intent i = new Intent(this, screenToOpen);
                    i.putExtra("isFromWONotification", true);
                    i.putExtra("notification", woNotifNum);
                    startActivity(i);
                }
            } else if (isFirstTimeLoading && mTwoPane) {
                btnToggleMenu.performClick();
                Online_NotifDetailFragment fragment = new Online_NotifDetailFragment();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.notification_detail_container, fragment)
                        .commit();
                txtTitle.setText(getString(R.string.title_notification_detail,
                        n.getDisplayableNotificationNum()));
                ((ImageView) findViewById(R.id.icon_priority_actionBar)).
                        setImageResource(n.getPriorityDrawable());

                if (!n.isAttachmentAvailable()) {
                    findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
                }
                isFirstTimeLoading = false;
            }

            // Runs for every selection in two-pane mode: the title, priority icon and attachment
            // icon always match the record passed in.
            if (mCurrentNotification != null && mTwoPane) {
                txtTitle.setText(getString(R.string.title_notification_detail,
                        n.getDisplayableNotificationNum()));
                ((ImageView) findViewById(R.id.icon_priority_actionBar)).
                        setImageResource(n.getPriorityDrawable());
                if (!n.isAttachmentAvailable()) {
                    findViewById(R.id.actionBarIconAttachment).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.actionBarIconAttachment).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exe) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    private void refreshListAfterSearch(CharSequence s) {
        try {
            ArrayList<Notification> listSub = new ArrayList<>();
            // Starts from the subset when filtered and from the full list otherwise. An empty
            // query shows a copy of that list. Any text replaces it with
            // Notification.searchNotifications' result over the same source, and the stored lists
            // are never modified.
            if (areRecordsFiltered) {
                listSub.addAll(notificationSubSet);
                if (s.length() > 0) {
                    listSub = Notification.searchNotifications(s.toString(), notificationSubSet);
                }
            } else {
                listSub.addAll(notifications);
                if (s.length() > 0) {
                    listSub = Notification.searchNotifications(s.toString(), notifications);
                }
            }

            setCurrentSelectedItemPos(listSub);

            // Keeps the selection on the same record and rebuilds the adapter from the search
            // result.
            settingUpListAdapter(listSub, currentSelectedItemPos);
        } catch (Exception exe) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    /**
     * Takes a View so it can be bound as a click handler. Both sort buttons are deselected before
     * the tapped one is selected, so only one shows as active. A copy of the active list is
     * sorted, which leaves the stored lists in their original order. The current search text is
     * not applied to the sorted rows, and the next search or data change rebuilds the rows
     * unsorted.
     */
    public void sortList(View view) {
        try {
            selectAllSortOptions(false);
            view.setSelected(true);
            ArrayList<Notification> list = new ArrayList<>();
            // An active filter with no results sorts the full list instead.
            if (areRecordsFiltered && notificationSubSet.size() > 0) {
                list.addAll(notificationSubSet);
            } else {
                list.addAll(notifications);
            }
            if (view == findViewById(R.id.priority_sort)) {
                sortByPriority(list);
            } else if (view == findViewById(R.id.date_sort)) {
                sortByDate(list);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void sortDate(ArrayList<Notification> list) {
    }

    /**
     * Sorts oldest first by getNotifDate. List.sort is used from API level 24 and Collections.sort
     * before it, with the same order. A null date throws inside the comparator; the exception is
     * logged and the rows stay as they were.
     */
    private void sortByDate(ArrayList<Notification> list) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list.sort(Comparator.comparing(Notification::getNotifDate));
            } else {
                Collections.sort(list,
                        new Comparator<Notification>() {
                            @Override
                            public int compare(Notification lhs,
                                               Notification rhs) {
                                return lhs.getNotifDate().compareTo(rhs.getNotifDate());
                            }
                        }
                );
            }
            setCurrentSelectedItemPos(list);

            settingUpListAdapter(list, currentSelectedItemPos);
        } catch (Exception e) {
            Log.e(TAG, "dateSort: ", e);
        }
    }

    /**
     * Orders records by the natural compareTo order of getPriority, with the same API-level split
     * as the date sort. A failure is logged and leaves the rows unchanged.
     */
    private void sortByPriority(ArrayList<Notification> list) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list.sort(Comparator.comparing(Notification::getPriority));
            } else {
                Collections.sort(list,
                        new Comparator<Notification>() {
                            @Override
                            public int compare(Notification lhs,
                                               Notification rhs) {
                                return lhs.getPriority().compareTo(rhs.getPriority());
                            }
                        }
                );
            }
            setCurrentSelectedItemPos(list);

            settingUpListAdapter(list, currentSelectedItemPos);
        } catch (Exception e) {
            Log.e(TAG, "dateSort: ", e);
        }
    }

    /**
     * Clears or sets the selected state of both sort buttons at once.
     */
    private void selectAllSortOptions(boolean selected) {
        try {
            findViewById(R.id.priority_sort).setSelected(selected);
            findViewById(R.id.date_sort).setSelected(selected);
        } catch (Exception e) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onTransmitCompleted() {
        super.onTransmitCompleted();
        // After a transmit, refetches with the same filter query so the list reflects the server
        // state.
        mOnlineViewModel.fetchOnlineNotifications(filterQuery);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A RESULT_OK result for request code 105 passes the SCAN_RESULT extra to the add
            // dialog, if one has been opened. The base class still receives every result.
            if (requestCode == 105) {
                if (resultCode == RESULT_OK) {
                    String contents = data.getStringExtra("SCAN_RESULT");
                    if (notificationAddEditDialog != null) notificationAddEditDialog.onScanCompleted(contents);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception exe) {
            DliteLogger.WriteLog(OnlineNotificationList.class, AppSettings.LogLevel.Error, exe.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnAddNotification) {
            // Each tap builds a new add dialog. On a successful save it closes, confirms, and
            // refetches the list through the view model. Failures are ignored here.
            notificationAddEditDialog = new NotificationAddEdit(this, null, null) {
                @Override
                public void onSaveSuccess() {
                    dismiss();
                    DialogsUtility.showAlertPopup(OnlineNotificationList.this, "Successful", OnlineNotificationList.this.getString(R.string.msgNotificationCreateSuccess));
                    mOnlineViewModel.fetchOnlineNotifications(filterQuery);
                }

                @Override
                public void onFailure(ResponseObject failedResponseObject) {

                }
            };
            notificationAddEditDialog.show();
            // Sizing is applied after show, once the dialog has a window.
            notificationAddEditDialog.setWindowSize();

        }
    }
}
