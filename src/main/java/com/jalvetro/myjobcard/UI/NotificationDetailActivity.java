/*
 * Shows one notification, or a work-order notification, as a pager of tabs with a navigation
 * drawer that mirrors the tabs, a toolbar menu filtered per tab and a row of status buttons.
 * Intent extras pass the notification number to the view model, and the view model's observer is
 * the only place mItem is set. Each delivery from the observer refreshes the drawer badges, the
 * status buttons, the pager and the title. Drawer taps and page swipes both keep
 * selectedNavMenuItem and fragmentsMap in step. Menu and permission callbacks reach the tab
 * fragments by fixed page index. A status change that succeeds reloads the notification through
 * the view model.
 */
package com.jalvetro.myjobcard.UI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.DetailsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.DocsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.TasksFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.adpater.CompletionPreCheckMsgAdapter;
import com.jalvetro.myjobcard.adpater.ViewPagerNotificationAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity itself is registered as the drawer's item-selected listener, so drawer taps arrive
 * in onNavigationItemSelected.
 */
public class NotificationDetailActivity extends BaseActivity {

    /**
     * Each instance of this activity holds its own adapter and pager, set up in onCreate.
     */
    private ViewPagerNotificationAdapter pagerAdapter;
    /**
     * Page indices are fixed across this class: 0 overview, 1 items, 2 activities, 3 tasks, 4
     * attachments, 5 history and 6 pending.
     */
    private ViewPager viewPager;
    /**
     * Maps a drawer menu item id to its page index. It is written on drawer selection and on page
     * change, and read by refreshFragments.
     */
    protected HashMap<Integer, Integer> fragmentsMap;
    /**
     * Set only in onCreateOptionsMenu. hideShowActions reads it, so a call made before the menu
     * exists throws inside its try block and is only logged.
     */
    public Menu menuNotifications;
    NavigationView navigationView;
    private DrawerLayout drawer;
    private TextView tv_nav_items, tv_nav_activities, tv_nav_tasks, tv_nav_attachments;
    private NotificationDetailViewModel mViewModel;
    /**
     * Latest notification delivered by the view model. While it is null, setTitle and the badge
     * counts do nothing.
     */
    private Notification mItem;
    private int itemsCount;
    /**
     * Guard that makes setUserDetails run only on the first drawer open.
     */
    private boolean isUserInformationSet = false;
    private Menu mMenu;
    /**
     * The drawer entry currently checked. It starts as the overview item and is replaced by drawer
     * taps and page swipes, and refreshContent selects it again.
     */
    private MenuItem selectedNavMenuItem;
    /**
     * The drawer menu items are appended here each time the badges are rebuilt, and the list is
     * only used for membership checks.
     */
    private ArrayList<MenuItem> mMenuItems;
    private Toolbar toolbar;
    /**
     * Toolbar actions allowed for the current tab. hideShowActions shows an action only if it is
     * in this list and its feature is active, so an empty list hides every action.
     */
    protected ArrayList<AppSettings.NotificationMenuActions> actionsToShow = new ArrayList<>();
    /**
     * True only when the intent carries isFromWONotification as true. It keeps the action list
     * empty and is passed to every count, status and pre-check call.
     */
    protected boolean isWONotif = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The map must exist before the drawer or the page listener can write to it.
            fragmentsMap = new HashMap<Integer, Integer>();
            setContentView(R.layout.activity_notification_detail);
            // Scoped to this activity, so the same view model instance survives configuration
            // changes.
            mViewModel = ViewModelProviders.of(this).get(NotificationDetailViewModel.class);
            viewPager = findViewById(R.id.view_pager);

            //initialize toolbar
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // LiveData delivers to this observer only once the activity is started, which is after
            // onCreate returns, so pagerAdapter is already assigned when the callback first runs.
            if (mItem == null) {
                mViewModel.getCurrentNotification().observe(this, new Observer<Notification>() {
                    @Override
                    public void onChanged(Notification notification) {
                        mItem = notification;
                        // Badges, status buttons, pager pages and title are all rebuilt from the
                        // newly delivered notification.
                        initializeNotificationCountDrawer();
                        validateStatuses();
                        pagerAdapter.notifyDataSetChanged();
                        setTitle();
                    }
                });
            }

            // The drawer must be set up before the pager, because the page listener reads
            // navigationView.
            drawerInitialisation();

            // The work-order flag is read first so that it is already set when the notification
            // extra is loaded below. If both extras are present, the view model is asked twice,
            // and the second request uses the notification extra.
            if (getIntent().hasExtra("isFromWONotification")) {
                isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
                String searchWO = getIntent().getStringExtra("WoDetail");
                mViewModel.setCurrentNotification(searchWO, isWONotif);
            }
            if (getIntent().hasExtra("notification")) {
                mViewModel.setCurrentNotification(getIntent().getStringExtra("notification"), isWONotif);
            }
            setPagerAdapter();
            setTitle();
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    protected void drawerInitialisation() {
        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to the drawer, and syncState below draws its
        // indicator for the current open or closed state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_opened, R.string.drawer_closed);
        // setDrawerListener installs the toggle, and addDrawerListener then adds a second
        // listener, so both receive drawer events.
        drawer.setDrawerListener(mDrawerToggle);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // User details are filled in lazily on the first open only. The counts below are
                // refreshed on every open.
                if (!isUserInformationSet) {
                    setUserDetails(0);
                    isUserInformationSet = true;
                }
                initializeNotificationCountDrawer();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //Called when a drawer has settled in a closed state.
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //	Called when the drawer motion state changes. The new state will be one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
            }
        });
        mDrawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);
        // setChecked returns the same MenuItem, so the overview entry is both checked and
        // remembered as the current selection.
        selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_overview).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        mMenuItems = new ArrayList<>();


        // The action views of these four entries act as count badges. The cast expects each entry
        // to define a TextView action view.
        tv_nav_items = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_items));
        tv_nav_activities = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_activities));
        tv_nav_tasks = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_tasks));
        tv_nav_attachments = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_attachments));

        tv_nav_items.setGravity(Gravity.CENTER_VERTICAL);
        tv_nav_items.setTypeface(null, Typeface.BOLD);
        tv_nav_activities.setGravity(Gravity.CENTER_VERTICAL);
        tv_nav_activities.setTypeface(null, Typeface.BOLD);
        tv_nav_tasks.setGravity(Gravity.CENTER_VERTICAL);
        tv_nav_tasks.setTypeface(null, Typeface.BOLD);
        tv_nav_attachments.setGravity(Gravity.CENTER_VERTICAL);
        tv_nav_attachments.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Maps a drawer id to a page index and a per-tab action list. For example, tapping Tasks on a
     * regular notification loads the Tasks actions, shows or hides the menu items, moves the pager
     * to page 3 and records nav_tasks as 3.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            selectedNavMenuItem = item;
            int id = item.getItemId();
            Bundle bundle = new Bundle();
            int position = -1;
            // Reset first, so a work-order notification keeps an empty list and every toolbar
            // action is hidden.
            actionsToShow = new ArrayList<>();
            navigationView.getMenu().findItem(id).setCheckable(true);
            if (id == R.id.nav_overview) {
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Overview);
                position = 0;
            } else if (id == R.id.nav_items) {
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Items);
                position = 1;
            } else if (id == R.id.nav_activities) {
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Activities);
                position = 2;
            } else if (id == R.id.nav_tasks) {
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Tasks);
                position = 3;
            } else if (id == R.id.nav_attachments) {
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Attachments);
                position = 4;
            } else if (id == R.id.nav_history) {
                // History and pending pass a null tab to the action lookup.
                position = 5;
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(null);
            } else if (id == R.id.nav_pending) {
                position = 6;
                if (!isWONotif)
                    actionsToShow = AppSettings.getMenuActionsforNotifications(null);
            }

            // An unrecognised id leaves the position at -1, so the pager and the menu stay
            // unchanged but the drawer still closes.
            if (position != -1) {
                hideShowActions();
                // When the page actually changes, this also fires onPageSelected, which updates
                // the drawer check and the map again.
                viewPager.setCurrentItem(position);
                fragmentsMap.put(id, position);
            }
            drawer.closeDrawer(Gravity.LEFT, true);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Always returns true, so the tapped entry is shown as selected even after an error.
        return true;
    }

    /**
     * Also runs again after every invalidateOptionsMenu call from the page listener, so the action
     * set follows the page that is currently showing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_notifications, menu);
            menuNotifications = menu;
            // The transmit item is handed to the base class.
            setTransmitMenuItem(menuNotifications.findItem(R.id.action_transmit));

            // The action list is chosen from the page currently showing, and page 4 uses the
            // NotifAttachments tab list here.
            if (viewPager.getCurrentItem() == 0) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Overview);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 1) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Items);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 2) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Activities);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 3) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Tasks);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 4) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.NotifAttachments);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 5) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(null);
                hideShowActions();
            } else if (viewPager.getCurrentItem() == 6) {
                actionsToShow = AppSettings.getMenuActionsforNotifications(null);
                hideShowActions();
            }
            // For work-order notifications the per-page list is discarded afterwards, which hides
            // every action.
            if (isWONotif) {
                actionsToShow = new ArrayList<>();
                hideShowActions();
            }

            // Notes are added with the overview's notes button; this item serves the online detail.
            menuNotifications.findItem(R.id.action_add_notes).setVisible(false);

            MenuItem createWOButton = menuNotifications.findItem(R.id.action_job);

            // The create-job item's visibility follows the app-level create-job feature.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, createWOButton);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns true so the menu is displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {

        try {
            // Each action is passed to the fragment at a fixed page index, obtained through
            // instantiateItem. The casts expect DetailsFragment at 0, ItemsFragment at 1,
            // ActivitiesFragment at 2, TasksFragment at 3 and DocsFragment at 4.
            if (paramMenuItem.getItemId() == R.id.action_create_wo) {
                DetailsFragment detailsFragment = (DetailsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                detailsFragment.createWorkOrder();
            } else if (paramMenuItem.getItemId() == R.id.action_edit_notification) {
                DetailsFragment detailsFragment = (DetailsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                detailsFragment.editNotification();
            } else if (paramMenuItem.getItemId() == R.id.action_assignment) {
                DetailsFragment detailsFragment = (DetailsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                detailsFragment.transferNotification();
            } else if (paramMenuItem.getItemId() == R.id.action_add_items) {
                ItemsFragment itemsFragment = (ItemsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                itemsFragment.addItem();
            } else if (paramMenuItem.getItemId() == R.id.action_add_tasks) {
                TasksFragment tasksFragment = (TasksFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                tasksFragment.addTasks();
            } else if (paramMenuItem.getItemId() == R.id.action_add_activities) {
                ActivitiesFragment activities = (ActivitiesFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                activities.addActivity();
            } else if (paramMenuItem.getItemId() == R.id.action_noattach_camera) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                activities.captureImage();
            } else if (paramMenuItem.getItemId() == R.id.action_noattach_videocam) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                activities.captureVideo();
            } else if (paramMenuItem.getItemId() == R.id.action_noattach_photo_library) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                activities.uploadMedia();
            } else if (paramMenuItem.getItemId() == R.id.action_noattach_insert_file) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                activities.uploadFile();
            } else if (paramMenuItem.getItemId() == R.id.action_noattach_url) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                activities.uploadURL();
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(NotificationDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        // The superclass is always called, so it can still handle ids not matched here, such as
        // the transmit item.
        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling is not called, so back simply ends the activity.
        finish();
    }

    /**
     * Checks every NotificationMenuActions value against the inflated menu. An action is visible
     * only when its mapped feature is active and it is in actionsToShow, so an action in the list
     * whose feature is off stays hidden.
     */
    public void hideShowActions() {
        try {
            for (AppSettings.NotificationMenuActions action : AppSettings.NotificationMenuActions.values()) {
                MenuItem menuItem = menuNotifications.findItem(action.getActionId());
                boolean isActive = AppFeature.isFeatureActive(AppSettings.getFeatureByMenuAction(action.getActionId())) && actionsToShow.contains(action);
                menuItem.setVisible(isActive);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void refreshContent() {
        try {

            // Reloads only the header of the current notification, looked up by its number.
            ResponseObject res = Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, Notification.getCurrNotification().getNotification(), null, false);
            if (!res.isError()) {
                ArrayList<Notification> mNotifications = (ArrayList<Notification>) res.Content();
                // Only a non-empty result replaces the current notification and re-runs the drawer
                // selection, which rebuilds the actions and the page. The title is updated on any
                // result without an error, even an empty one.
                if (mNotifications != null && mNotifications.size() > 0) {
                    Notification.setCurrNotification(mNotifications.get(0));
                    onNavigationItemSelected(selectedNavMenuItem);
                }
                setTitle();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTransmitCompleted() {
        try {
            // Asks the view model for the same number again, and its observer then refreshes
            // badges, status buttons and pages. If mItem is still null, the exception is only
            // logged.
            mViewModel.setCurrentNotification(mItem.getNotification(), isWONotif);
            setTitle();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // 201: camera permission request, 202: video permission request
            if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                if (activities != null)
                    activities.captureImage();
            }
            if (requestCode == 202 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DocsFragment activities = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                if (activities != null)
                    activities.captureVideo();
            }

            // Called last so the base class also sees every permission result.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void initializeNotificationCountDrawer() {
        try {
            // Does nothing until a notification has been delivered.
            if (mItem != null) {
                int count;
                mMenu = navigationView.getMenu();
                for (int i = 0; i < mMenu.size(); i++) {
                    mMenuItems.add(mMenu.getItem(i));
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_items))) {
                    // For example, a notification with 3 items shows "3" in the primary colour.
                    count = mItem.getTotalNumItems(isWONotif);
                    // A count of zero clears the badge text.
                    if (count > 0) {
                        tv_nav_items.setText(String.valueOf(count));
                        tv_nav_items.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else {
                        tv_nav_items.setText("");
                    }
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_activities))) {
                    count = mItem.getTotalNumActivities(isWONotif);
                    // For activities, tasks and attachments, a zero count leaves the badge text as
                    // it was.
                    if (count > 0) {
                        tv_nav_activities.setText(String.valueOf(count));
                        tv_nav_activities.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_tasks))) {
                    count = mItem.getTotalNumTasks(isWONotif);
                    if (count > 0) {
                        tv_nav_tasks.setText(String.valueOf(count));
                        tv_nav_tasks.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_attachments))) {
                    count = mItem.getTotalNumAttachments(isWONotif);
                    if (count > 0) {
                        tv_nav_attachments.setText(String.valueOf(count));
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setPagerAdapter() {
        try {
            Bundle notificationBundle = new Bundle();
            // The bundle is handed to the adapter for its tab fragments: single-column layout plus
            // the work-order flag.
            notificationBundle.putBoolean("TwoColumnLayout", false);
            notificationBundle.putBoolean("isFromWONotification", isWONotif);

            pagerAdapter = new ViewPagerNotificationAdapter(getSupportFragmentManager(), notificationBundle, false);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Fires repeatedly during a swipe, and each call rebuilds the options menu for
                    // the current page.
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageSelected(int position) {
                    // Unchecks the previous entry. If none is remembered, the entry at the new
                    // position is unchecked, and it is then checked again just below.
                    if (selectedNavMenuItem != null)
                        selectedNavMenuItem.setChecked(false);
                    else
                        navigationView.getMenu().getItem(position).setChecked(false);
                    // Expects the drawer menu order to match the page order, so the entry at index
                    // i belongs to page i.
                    navigationView.getMenu().getItem(position).setChecked(true);
                    selectedNavMenuItem = navigationView.getMenu().getItem(position);
                    fragmentsMap.put(selectedNavMenuItem.getItemId(), position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the pages can rebind to the latest data.
        // pagerAdapter must have been created in onCreate.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Reattaches the adapter and returns to the remembered page. The id of selectedNavMenuItem
     * must already be in fragmentsMap from a drawer tap or page change, because a missing entry
     * unboxes null.
     */
    public void refreshFragments() {
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        int pos = fragmentsMap.get(selectedNavMenuItem.getItemId());
        viewPager.setCurrentItem(pos);
    }

    private void setTitle() {
        try {
            // mTwoPane picks between two title formats. Both show the displayable notification
            // number.
            if (mItem != null && mTwoPane) {
                setTitle(getString(R.string.title_notification_detail, mItem.getDisplayableNotificationNum()));
            } else if (mItem != null) {
                setTitle(getString(R.string.title_notification_detail_portrait, mItem.getDisplayableNotificationNum()));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Runs when a status button is tapped. It goes ahead only if location notes are disabled or
     * the location permission check passes, and the tapped view's tag holds its StatusCategory.
     */
    private View.OnClickListener onStatusClick = (View view) -> {

        if (!ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES || checkLocationAccessPermission()) {
            StatusCategory statusCategory = (StatusCategory) view.getTag();
            if (statusCategory != null) {
                // Statuses that need confirmation show a two-button alert, and only the positive
                // button goes on to update the status.
                if (statusCategory.showStatusChangeCnfPopup()) {
                    if (statusCategory.notificationStatus != null) {
                        DialogsUtility.showAlertPopupWithTwoOpt(this, getString(R.string.alertTitle),
                                getString(R.string.notificationStatusChangeAlert, statusCategory.notificationStatus.getMobileStatusDesc()),
                                getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                                (Dialog dialog) -> {
                                    dialog.dismiss(); // dismiss dialog
                                    updateStatus(statusCategory, view);
                                },
                                (Dialog dialog) -> {
                                    dialog.dismiss(); // dismiss dialog
                                });
                    } else {
                        // If there is no status description for the confirmation text, the tap is
                        // only logged and the status stays unchanged.
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Status confirmation popup details for " + statusCategory.getStatusCode() + " are not available.");
                    }
                } else {
                    updateStatus(statusCategory, view);
                }
            }
        }
    };

    /**
     * With pre-completion checks on, any outstanding messages are listed in a popup and the status
     * is left unchanged. Otherwise the status is updated with empty text, the true flag and the
     * device location, and a true result reloads the notification.
     */
    private void updateStatus(StatusCategory statusCategory, View view) {

        if (statusCategory.preCompletionCheckEnabled()) {
            // Reads the static current notification rather than mItem.
            ArrayList<String> preCompletionMessages = Notification.getCurrNotification().getPreCompletionMessages(isWONotif);
            if (preCompletionMessages.size() > 0) {
                showIncompletedItemsPopup(preCompletionMessages, view);
            } else if (Notification.getCurrNotification().updateStatus(statusCategory, "", true, getDeviceLocation())) {
                onTransmitCompleted();
            }
        } else if (Notification.getCurrNotification().updateStatus(statusCategory, "", true, getDeviceLocation())) {
            onTransmitCompleted();
        }
    }

    /**
     * Show list popup window with list of items whose work to be done prior notification completion.
     */
    protected void showIncompletedItemsPopup(ArrayList<String> preCompletionMessages, View view) {
        try {
            if (preCompletionMessages != null && preCompletionMessages.size() > 0) {

                final ListPopupWindow listPopupWindow = new ListPopupWindow(NotificationDetailActivity.this);
                listPopupWindow.setContentWidth(UIUtil.dpToPx(NotificationDetailActivity.this, 400));
                listPopupWindow.setHeight(UIUtil.dpToPx(NotificationDetailActivity.this, 300));
                listPopupWindow.setModal(true);

                CompletionPreCheckMsgAdapter preCheckMsgAdapter = new CompletionPreCheckMsgAdapter(NotificationDetailActivity.this, preCompletionMessages);
                listPopupWindow.setAdapter(preCheckMsgAdapter);

                listPopupWindow.setAnchorView(view);
                listPopupWindow.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);

                listPopupWindow.show();
            } else {
                DialogsUtility.showAlertPopup(NotificationDetailActivity.this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Display status options on notification/work order view.
     */
    @SuppressLint("InflateParams")
    private void validateStatuses() {
        // Buttons are rebuilt from scratch on every delivery, and an empty or null status list
        // just clears the row.
        ViewGroup statusBtnLayout = findViewById(R.id.statusBtnLayout);
        ArrayList<StatusCategory> statuses = Notification.getCurrNotification().getValidStatuses();
        if (statuses != null && statuses.size() > 0) {
            if (statusBtnLayout != null) {
                statusBtnLayout.removeAllViews();

                for (StatusCategory statusCategory : statuses) {
                    // Statuses without notificationStatus details get no button.
                    if (statusCategory.notificationStatus != null) {
                        try {
                            View sep = View.inflate(this, R.layout.status_bar_item, null);
                            // A weight of 1 lets the buttons share the row width equally when the
                            // parent is a LinearLayout.
                            sep.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

                            ImageView imgStatus = sep.findViewById(R.id.statusImg);
                            if (imgStatus != null)
                                imgStatus.setImageResource(statusCategory.notificationStatus.getDrawableResId());

                            TextView txtStatusName = sep.findViewById(R.id.statusTxt);

                            if (txtStatusName != null) {
                                txtStatusName.setText(statusCategory.notificationStatus.getMobileStatusDesc());
                            }
                            // The tag carries the StatusCategory that onStatusClick reads back.
                            sep.setTag(statusCategory);
                            statusBtnLayout.addView(sep);
                            sep.setOnClickListener(onStatusClick);
                        } catch (Exception ex) {
                            // A failure on one button skips only that button, and the loop
                            // continues.
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                }
            }
        } else {
            //hide the status buttons
            if (statusBtnLayout != null) {
                statusBtnLayout.removeAllViews();
            }
        }
    }
}
