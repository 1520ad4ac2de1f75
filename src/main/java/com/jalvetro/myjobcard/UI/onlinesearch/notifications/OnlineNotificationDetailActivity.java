/*
 * Shows one online notification's details in a ViewPager of fragments, with a navigation drawer
 * whose entries pick pages and an action bar whose visible actions depend on the current page.
 * onCreate reads the current notification from Notification's static holder, hands it to
 * OnlineNotificationViewModel and observes the view model. Each emitted notification is stored in
 * mItem, its items go back to the view model, and the drawer count badge, the pager and the title
 * are refreshed. Drawer taps and page swipes keep selectedNavMenuItem and fragmentsMap (menu id to
 * page index) in step. Menu actions reach a page's fragment by asking the pager adapter for a
 * fixed page index.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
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
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.fragments.notifications.DocsFragment;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineTransfer;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotificationViewModel;
import com.jalvetro.myjobcard.adpater.ViewPagerNotificationAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.util.AsyncHelper;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity representing a single online Notification detail screen.
 */
public class OnlineNotificationDetailActivity extends BaseActivity {

    private static final String TAG = "OnlineNotificationDetai";
    private DrawerLayout drawer;
    NavigationView navigationView;
    private MenuItem selectedNavMenuItem;
    private Toolbar toolbar;
    /**
     * Set on the first drawer opening, so setUserDetails(0) runs once per activity instance while
     * the count badge is recomputed on every opening.
     */
    private boolean isUserInformationSet = false;
    private TextView tv_nav_items, tv_nav_activities, tv_nav_tasks, tv_nav_attachments;
    private ViewPager viewPager;
    protected Menu menuNotifications;
    private int itemsCount;
    /**
     * Menu items in a navigation drawer.
     */
    private ArrayList<MenuItem> mMenuItems;
    /**
     * Notification Menu
     */
    private Menu mMenu;
    /**
     * Maps a drawer menu item id to its pager index. Drawer selection and onPageSelected fill it,
     * and refreshFragments reads it to restore the page.
     */
    protected HashMap<Integer, Integer> fragmentsMap;
    private ViewPagerNotificationAdapter pagerAdapter;
    /**
     * Taken from the static current notification at create time. This object is pushed to the view
     * model and is edited in place by the assignment dialog.
     */
    public Notification mCurrentNotification;
    /**
     * Latest notification emitted by the view model. It stays null until the first emission, so
     * the count badge and title do nothing before then.
     */
    private Notification mItem;
    /**
     * Actions allowed for the current page. hideShowActions shows an action only if it is in this
     * list and its feature is active. An empty list hides every action.
     */
    protected ArrayList<AppSettings.NotificationMenuActions> actionsToShow = new ArrayList<>();
    private OnlineNotificationViewModel mViewModel;
    /**
     * True when the intent says the notification comes from a work order. Every branch that fills
     * actionsToShow skips it then, so no page actions show.
     */
    protected boolean isWONotif = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_notification_detail);
            findViewById(R.id.lastSyncTime).setVisibility(View.GONE); // nothing fills the last-sync time on this screen
            fragmentsMap = new HashMap<>();
            // Scoped to this activity through ViewModelProviders.of(this), so the same view model
            // instance is returned across configuration changes.
            mViewModel= ViewModelProviders.of(this).get(OnlineNotificationViewModel.class);
            mCurrentNotification = Notification.getCurrNotification();
            // Each instance of this activity holds the pager from its own layout.
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // mItem is only assigned by the observer registered here, so at create time it is null
            // and the observer is always registered.
            if(mItem==null){
                // LiveData delivers to this observer only once the activity is started, which is
                // after onCreate has built pagerAdapter below, so the notifyDataSetChanged call
                // has an adapter.
                mViewModel.getNotification().observe(this, new Observer<Notification>() {
                    @Override
                    public void onChanged(Notification notification) {
                        mItem = notification;
                        mViewModel.setOnLineitemsList(mItem.getNotificationItems());
                        initializeNotificationCountDrawer();
                        pagerAdapter.notifyDataSetChanged();
                        setTitle();
                    }
                });
            }
            drawerInitialisation();
            // The flag keeps its default false unless the extra is present.
            if(getIntent().hasExtra("isFromWONotification")){
                isWONotif=getIntent().getBooleanExtra("isFromWONotification",isWONotif);
                getIntent().getStringExtra("WoDetail");

            }
            // Pushing the notification with the work-order flag makes the view model emit, which
            // drives the observer above.
            mViewModel.setNotification(mCurrentNotification,isWONotif);
            // onResume and the observer call pagerAdapter. It is created here on every create.
            setPagerAdapter();
            // mItem is still null at this point, so this call sets no title; the observer sets it
            // after the first emission.
            setTitle();
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineNotificationDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Initialising Drawer along with the items
     */
    protected void drawerInitialisation() {
        try {
            //navigataion details drawing
            drawer = findViewById(R.id.drawer_layout);
            // The toggle ties the drawer to the toolbar's navigation button; syncState below makes
            // the icon match the drawer's open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            drawer.setDrawerListener(toggle);
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    if (!isUserInformationSet) {
                        setUserDetails(0);
                        isUserInformationSet = true;
                    }
                    initializeNotificationCountDrawer();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
            toggle.syncState();
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            // setChecked returns the item itself, so the overview entry becomes both the checked
            // entry and the tracked selection.
            selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_overview).setChecked(true);
            // hide unnecessary items
            navigationView.getMenu().findItem(R.id.nav_tasks).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_activities).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_attachments).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_history).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_pending).setVisible(false);
            // Drawer taps are routed to onNavigationItemSelected in this class.
            navigationView.setNavigationItemSelectedListener(this);

            //getting Notification items count
            mMenuItems = new ArrayList<>();
            // The items entry's action view serves as a count badge that
            // initializeNotificationCountDrawer fills.
            tv_nav_items = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_items));
            tv_nav_items.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_items.setTypeface(null, Typeface.BOLD);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void setPagerAdapter() {
        try {
            Bundle mParams = new Bundle();
            // These parameters reach the adapter, which builds the pages; the work-order flag is
            // passed through to them.
            mParams.putBoolean("TwoColumnLayout", false);
            mParams.putBoolean("isFromWONotification",isWONotif);
            pagerAdapter = new ViewPagerNotificationAdapter(getSupportFragmentManager(), mParams, true);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Invalidating the menu on every scroll callback makes onCreateOptionsMenu
                    // rerun, so the action bar follows the page being shown.
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageSelected(int position) {
                    // Unchecks the previously tracked drawer entry. Without one, it unchecks the
                    // entry at the new position, which is then checked again below.
                    if (selectedNavMenuItem != null) {
                        selectedNavMenuItem.setChecked(false);
                    } else {
                        navigationView.getMenu().getItem(position).setChecked(false);
                    }
                    // Assumes the drawer menu's item order matches the page order: menu index 2 is
                    // page 2, counting hidden entries too.
                    navigationView.getMenu().getItem(position).setChecked(true);
                    selectedNavMenuItem = navigationView.getMenu().getItem(position);
                    fragmentsMap.put(selectedNavMenuItem.getItemId(), position);

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            selectedNavMenuItem = item;
            int id = item.getItemId();
            // Stays -1 for an unknown id. Then no page change happens, the drawer still closes and
            // the method still returns true.
            int pageNum = -1;
            Bundle mParams = new Bundle();
            // Reset first so that, for work-order notifications, the action list ends up empty
            // whatever entry was tapped.
            actionsToShow = new ArrayList<>();
            navigationView.getMenu().findItem(id).setCheckable(true);
            //notification details fragment
            if (id == R.id.nav_overview) {
                pageNum = 0;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Overview);
                }
            }
            //notification items
            else if (id == R.id.nav_items) {
                pageNum = 1;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Items);
                }
            }
            //Notification activities
            else if (id == R.id.nav_activities) {
                pageNum = 2;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Activities);
                }
            }
            //Notification tasks
            else if (id == R.id.nav_tasks) {
                pageNum = 3;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Tasks);
                }
            }
            //Notification attachments
            else if (id == R.id.nav_attachments) {
                pageNum = 4;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Attachments);
                }
            }
            //history
            else if (id == R.id.nav_history) {
                pageNum = 5;
                if (!isWONotif) {
                    // History and pending pass a null tab to the settings lookup.
                    actionsToShow = AppSettings.getMenuActionsforNotifications(null);
                }
            }

            //pending transaction
            else if (id == R.id.nav_pending) {
                pageNum = 6;
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(null);
                }
            }


            if (pageNum != -1) {
                // If the options menu has not been created yet, menuNotifications is null. The
                // failure is caught and logged inside hideShowActions, and the page still changes.
                hideShowActions();
                // Changing the page also fires onPageSelected, which updates the checked entry and
                // fragmentsMap.
                viewPager.setCurrentItem(pageNum);
                //setting current fragment for drawer item
                fragmentsMap.put(id, pageNum);
            }
            drawer.closeDrawer(Gravity.LEFT, true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returning true displays the tapped entry as the selected item.
        return true;
    }

    @Override
    /**
     * Initialising menu
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_notifications, menu);
            // Kept so hideShowActions and later calls can toggle actions without a menu argument.
            menuNotifications = menu;
            // Only pages 0 and 1 recompute the actions here. On any other page the list from the
            // last drawer selection is reused. For work-order notifications the list stays empty.
            if (viewPager.getCurrentItem() == 0) {
                actionsToShow = new ArrayList<>();
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Overview);
                }
                hideShowActions();
                // Assignment is shown on the overview page, except for work-order notifications.
                menuNotifications.findItem(R.id.action_assignment).setVisible(!isWONotif);
            } else if (viewPager.getCurrentItem() == 1) {
                actionsToShow = new ArrayList<>();
                if (!isWONotif) {
                    actionsToShow = AppSettings.getMenuActionsforNotifications(AppSettings.TabList.Items);
                }
                hideShowActions();

            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    /**
     * Handling Menu item click
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_create_wo) {
                // locate the fragment at position 0 of the viewpager
                // and create a work order
                OnlineNotifiDetailsFragment detailsFragment = (OnlineNotifiDetailsFragment) viewPager.getAdapter().
                        instantiateItem(viewPager, 0);
                detailsFragment.createWorkOrder();
            } else if (item.getItemId() == R.id.action_edit_notification) {
                // locate the fragment at position 0 of the viewpager
                // and open the notification for editing
                OnlineNotifiDetailsFragment detailsFragment = (OnlineNotifiDetailsFragment) viewPager.getAdapter().
                        instantiateItem(viewPager, 0);
                detailsFragment.editNotification();
            } else if (item.getItemId() == R.id.action_add_notes) {
                // locate the fragment at position 1 of the viewpager
                // and add a note item
                OnlineNotifItemsFragment itemsFragment = (OnlineNotifItemsFragment) viewPager.getAdapter().
                        instantiateItem(viewPager, 1);
                itemsFragment.addItem();
            } else if (item.getItemId() == R.id.action_add_items) {
                ((OnlineNotifItemsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1)).addItem();
            }else if (item.getItemId() == R.id.action_assignment) {
                // Opens a transfer dialog for the current notification; the listener below
                // receives its saved values.
                OnlineTransfer onlineTransfer=new OnlineTransfer(this,mCurrentNotification,true);
                onlineTransfer.setOnSaveClickListener(new OnlineTransfer.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(String bpNum, String partnerFunction) {
                        try{
                            // The chosen number is stored via setPriority and the partner function
                            // via setPartner. The Update mode then marks the notification for
                            // saving.
                            mCurrentNotification.setPriority(bpNum);
                            mCurrentNotification.setPartner(partnerFunction);
                            mCurrentNotification.setMode(AppSettings.EntityMode.Update);
                            // AsyncHelper works on the notification off the main thread and
                            // reports back through onResult, which shows an Error or Success
                            // toast.
                            AsyncHelper helper=new AsyncHelper(mCurrentNotification, new AsyncHelper.Callbacks() {
                                @Override
                                public void onResult(ResponseObject resp) {
                                    if(resp.isError()){
                                        Toast.makeText(OnlineNotificationDetailActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(OnlineNotificationDetailActivity.this,"Success",Toast.LENGTH_SHORT).show();

                                        // Re-pushing the notification to the view model makes the
                                        // observer refresh the count badge, the pager and the
                                        // title.
                                        mViewModel.setNotification(mCurrentNotification,isWONotif);
                                    }
                                }
                            });
                            // THREAD_POOL_EXECUTOR runs the task in parallel rather than on
                            // AsyncTask's default serial executor.
                            helper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }catch (Exception ex){
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                });
                onlineTransfer.show();
                // Called after show so the size applies to the window now on screen.
                onlineTransfer.setWindowSize();


            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineNotificationDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Every item, handled or not, ends in the superclass, which handles ids not matched above
        // such as the home button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Closes this screen directly rather than first closing the drawer.
        finish();
    }

    /**
     * Hides and shows the actions buttons in the action bar
     */
    public void hideShowActions() {
        try {
            // Visits every declared action. Each action's id must exist in menu_notifications,
            // otherwise findItem returns null and the loop stops with the rest left as they were.
            for (AppSettings.NotificationMenuActions mA : AppSettings.NotificationMenuActions.values()) {
                menuNotifications.findItem(mA.getActionId()).setVisible(AppFeature.isFeatureActive(AppSettings.getFeatureByMenuAction(mA.getActionId())) && actionsToShow.contains(mA));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void refreshContent() {
        try {
            // Reloads only the header of the current notification by its number, in a single
            // fetch.
            ResponseObject response = Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, Notification.getCurrNotification().getNotification(), null, false);
            if (!response.isError()) {
                ArrayList<Notification> notifications = (ArrayList<Notification>) response.Content();
                if (notifications != null && notifications.size() > 0) {
                    // On a non-empty result, the first notification replaces the static current
                    // one, and the last drawer selection is replayed to recompute the actions and
                    // page.
                    Notification.setCurrNotification(notifications.get(0));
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

            // After a transmission, the notification is pushed to the view model again so the
            // observer redraws the pages and count.
            mViewModel.setNotification(mCurrentNotification,isWONotif);
            setTitle();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    /**
     * Handling request permission calls for DocsFragment
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Request 201 is the camera permission flow for images and 202 the one for video. Each
            // acts only when the first permission was granted, on the DocsFragment at page 4.
            if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DocsFragment docsfrag = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                if (docsfrag != null) {
                    docsfrag.captureImage();
                }
            }

            if (requestCode == 202 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DocsFragment docsfrag = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                if (docsfrag != null) {
                    docsfrag.captureVideo();
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Initialises,Fills and updates the counts for notification items
     */
    private void initializeNotificationCountDrawer() {
        try {
            // Does nothing until the view model has emitted a notification.
            if(mItem!=null) {
                mMenu = navigationView.getMenu();
                // Menu items are appended on every call, so the list holds repeats. Only the
                // contains test below reads it.
                for (int i = 0; i < mMenu.size(); i++) {
                    mMenuItems.add(mMenu.getItem(i));
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_items))) {
                    // The count depends on the work-order flag. For example, 3 items show as "3"
                    // in the primary colour.
                    itemsCount = mItem.getTotalNumItems(isWONotif);
                    // A count of zero clears the badge text.
                    if (itemsCount > 0) {
                        tv_nav_items.setText(String.valueOf(itemsCount));
                        tv_nav_items.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else {
                        tv_nav_items.setText("");
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the pager rebuild its pages when the user returns, so edits made elsewhere appear.
        pagerAdapter.notifyDataSetChanged();
    }

    public void refreshFragments() {
        try {
            // Re-setting the adapter rebuilds the pages. The page is then taken from fragmentsMap
            // for the tracked drawer entry. An entry with no mapping gives null, whose unboxing
            // throws, and that is caught and logged.
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(fragmentsMap.get(selectedNavMenuItem.getItemId()));
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Set Activity Title
     **/
    private void setTitle() {
        try {
            // mTwoPane comes from BaseActivity. Two-pane and single-pane layouts use different
            // title strings, both formatted with the displayable notification number.
            if (mItem != null && mTwoPane)
                setTitle(getString(R.string.title_notification_detail, mItem.getDisplayableNotificationNum()));
            else if (mItem != null) {
                setTitle(getString(R.string.title_notification_detail_portrait, mItem.getDisplayableNotificationNum()));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
