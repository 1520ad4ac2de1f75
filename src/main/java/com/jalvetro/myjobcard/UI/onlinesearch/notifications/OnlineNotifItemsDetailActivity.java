/*
 * Shows one item of the current notification in online search mode. It hosts
 * OnlineNotifItemsDetailFragment in notif_items_detail_container and, in single-pane layouts, a
 * navigation drawer that swaps in cause, activity or task fragments. onCreate reads ItemId,
 * itemPos and isFromWONotification from the intent. It then picks the item from the static current
 * notification and hands it to the activity-scoped OnlineNotfiItemDetailViewModel, which the
 * fragment observes. For work-order notifications every option except transmit and job shows a
 * not-allowed alert. When a transmit completes, refreshContent reloads the notification header,
 * stores it as current and replays the last drawer choice to rebuild the shown fragment.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemCausesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.TasksFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotfiItemDetailViewModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class OnlineNotifItemsDetailActivity extends BaseActivity
{
    protected NavigationView navigationView;
    protected Menu menuNotofication;

    private DrawerLayout drawer;
    /**
     * Flips to true on the first drawer opening, so setUserDetails runs only once per activity
     * instance.
     */
    private boolean isUserInformationSet=false;
    private Notification notification;
    private String notificationNum;
    private ItemsDetailsViewModel mViewModel;
    private String itemNum;
    private boolean isWONotif=false;
    private OnlineNotfiItemDetailViewModel onLineViewModel;
    /**
     * The overview fragment last committed. The edit menu action calls into it, and choosing the
     * overview drawer entry replaces it with a new instance.
     */
    private OnlineNotifItemsDetailFragment fragment;
    private  String truncItemNum;
    private int itemCount;
    /**
     * Last drawer entry chosen, starting at the overview entry. refreshContent replays it to
     * rebuild the same screen after a reload.
     */
    protected MenuItem selectedNavMenuItem;
    private NotificationItem selectedItem;
    private static final String TAG = "OnlineNotifItemsDetailA";
    /**
     * Index into the current notification's item list; getInt returns 0 when the extras have no
     * itemPos.
     */
    private int itemPos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.items_detail_activity);
        // Any failure while building the screen drops to the catch below, which logs the message
        // and finishes the activity. So a bad intent closes the screen instead of leaving it half
        // built.
        try
        {
            notification = Notification.getCurrNotification();
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if(getIntent() != null){
                // getExtras must be non-null here; an intent started without extras throws, and
                // the screen closes.
                itemNum = getIntent().getExtras().getString("ItemId");
                itemPos=getIntent().getExtras().getInt("itemPos" );
                // Falls back to the field's initial false when the extra is absent.
                isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
            }
            // Scoped to this activity, so the hosted fragment obtains the same instance and sees
            // the item stored below.
            onLineViewModel = ViewModelProviders.of(this).get(OnlineNotfiItemDetailViewModel.class);
            // The item is picked by position from the static current notification, so
            // Notification.setCurrNotification must run before this activity starts. An itemPos
            // outside the item list throws; the catch below logs it and closes the screen.
            selectedItem = Notification.getCurrNotification().getNotificationItems().get(itemPos);
            if (selectedItem != null) {
                Log.d(TAG, "onCreate: Notification Item "+selectedItem.getItem());
                onLineViewModel.setSingleItem(selectedItem);
            }

            // Also activity-scoped and shared with the fragment's mMobileViewmodel.
            mViewModel = ViewModelProviders.of(this).get(ItemsDetailsViewModel.class);

            if(itemNum != null) {
                mViewModel.setCurrentNotification(notificationNum, isWONotif);
                mViewModel.setSingleItem(notificationNum, itemNum, isWONotif);
                // The round trip through int drops leading zeros for the title, so "0010" shows as
                // "10". A non-numeric ItemId throws here, and the screen is then closed.
                truncItemNum=String.valueOf((Integer.parseInt(itemNum)));
                setTitle(getString(R.string.title_item_detail,truncItemNum ));
            }
            // mTwoPane is inherited from the base class. The drawer, its toggle and the navigation
            // menu are wired only in single-pane layouts.
            if (!mTwoPane)
            {
                drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {
                    }

                    @Override
                    public void onDrawerOpened(View view) {

                        // The guard keeps later openings from reloading the user details.
                        if (!isUserInformationSet)
                        {
                            setUserDetails(0);
                            isUserInformationSet = true;
                        }
                    }

                    @Override
                    public void onDrawerClosed(View view) {

                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }
                });

                // Brings the toolbar's drawer icon in line with the drawer's current open or
                // closed state.
                toggle.syncState();
                setNavigationDrawer();
            }
            fragment = new OnlineNotifItemsDetailFragment();

            // The arguments mirror the intent extras, so the fragment can read the item id and the
            // work-order flag in its own onCreate.
            Bundle bundle = new Bundle();
            bundle.putString("ItemId", itemNum);
            bundle.putInt("ITEMS_COUNT", itemCount);
            bundle.putBoolean("isFromWONotification", isWONotif);

            fragment.setArguments(bundle);
            // Uses replace under the Items_Detail tag, so a rebuild swaps out whatever the
            // container holds rather than stacking a second fragment over it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.notif_items_detail_container, fragment, "Items_Detail")
                    .commit();
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            finish();
        }
    }


    /**
     * Checks the overview entry and shows or hides the causes entry according to the
     * NotificationItemCauses feature setting. It then registers this activity as the drawer's
     * selection listener.
     */
    protected void setNavigationDrawer()
    {
        try {
            navigationView = findViewById(R.id.nav_view);
            selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_item_overview).setChecked(true);

            MenuItem causes = navigationView.getMenu().findItem(R.id.nav_item_cause);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.NotificationItemCauses, causes);

            if (navigationView != null)
                navigationView.setNavigationItemSelectedListener(this);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
    /**
     * Leaves the screen at once. Fragment swaps here are never put on a back stack, so there is
     * nothing to pop first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same exit as the back button.
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            getMenuInflater().inflate(R.menu.menu_notification_items, menu);
            // Kept so onNavigationItemSelected can hide and restore the edit action. A drawer
            // selection made before this menu exists throws there, and the exception is only
            // logged.
            menuNotofication = menu;

            MenuItem editItem = menu.findItem(R.id.action_edit_item);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationItem, editItem);

            // The four add and transmit actions are always hidden on this screen; only edit
            // follows a feature setting.
            MenuItem actionaddCause = menu.findItem(R.id.action_add_activity);
            actionaddCause.setVisible(false);

            MenuItem actiontransmit = menu.findItem(R.id.action_add_tasks);
            actiontransmit.setVisible(false);

            MenuItem actionadditem = menu.findItem(R.id.action_add_cause);
            actionadditem.setVisible(false);

            MenuItem actionedit = menu.findItem(R.id.action_transmit);
            actionedit.setVisible(false);


        }
        catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {

            int actionId = item.getItemId();
            boolean isItemSelected ;

            // For plain notifications, edit goes to the overview fragment. For work-order
            // notifications, every option except transmit and job shows the not-allowed alert, and
            // this includes edit.
            if(actionId == R.id.action_edit_item && !isWONotif ) {
                fragment.editItem();
            } else if (isWONotif) {

                isItemSelected = true;

                if (item.getItemId() == R.id.action_transmit || item.getItemId() == R.id.action_job) {
                    isItemSelected = false;
                }

                if (isItemSelected)
                    DialogsUtility.showAlertPopup(OnlineNotifItemsDetailActivity.this, getString(R.string.alertTitle), getString(R.string.lbl_notif_activities_WO_changes_notallowed));
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Always hands the item on to the superclass, even after it was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the content pane from the chosen drawer entry. The same bundle, holding the item
     * id, count, work-order flag and layout flags, goes to whichever fragment is made.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        try {
            selectedNavMenuItem = item;
            // Edit is hidden for every entry and turned back on, per feature setting, only for the
            // overview.
            menuNotofication.findItem(R.id.action_edit_item).setVisible(false);
            int id = item.getItemId();
            // This local shadows the field. The overview branch sets this.fragment and commits it
            // itself, leaving this local null so the shared commit below is skipped.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putBoolean("TwoColumnLayout", false);
            bundle.putBoolean("isSubItems", true);
            bundle.putString("ItemId", itemNum);
            bundle.putInt("ITEMS_COUNT", itemCount);
            bundle.putBoolean("isFromWONotification", isWONotif);

            if (id == R.id.nav_item_cause)
                fragment = new ItemCausesFragment();
            else if (id == R.id.nav_item_activities)
                fragment = new ActivitiesFragment();
            else if (id == R.id.nav_item_tasks)
                fragment = new TasksFragment();
            else if (id == R.id.nav_item_overview) {

                UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationItem, menuNotofication.findItem(R.id.action_edit_item));
                this.fragment = new OnlineNotifItemsDetailFragment();
                this.fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.notif_items_detail_container, this.fragment, "Items_Detail")
                        .commit();
                drawer.closeDrawer(Gravity.LEFT, true);
            }

            // Reached only for the cause, activity and task entries; an unrecognised id leaves the
            // current fragment in place.
            if (fragment != null) {
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.notif_items_detail_container, fragment, "Items_Detail")
                        .commit();
                drawer.closeDrawer(Gravity.LEFT, true);
            }


        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return true;
    }

    @Override
    public void onTransmitCompleted()
    {
        // Also reached from the fragment's onTabAlertCountChange after a save in two-pane mode.
        refreshContent();
    }

    private void refreshContent()
    {
        try {


            // Fetches the current notification again by its number, at Single fetch level with the
            // HeaderOnly hierarchy.
            ResponseObject result = Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, Notification.getCurrNotification().getNotification(), null, false);
            if (!result.isError()) {

                ArrayList<Notification> Notifications = (ArrayList<Notification>) result.Content();
                // Only the first notification returned is used. An error, a null list or an empty
                // list leaves the current notification and the screen unchanged.
                if (Notifications != null && Notifications.size() > 0) {
                    Notification.setCurrNotification(Notifications.get(0));
                    // Replaying the last drawer choice recreates the shown fragment, so it reads
                    // the refreshed current notification.
                    onNavigationItemSelected(selectedNavMenuItem);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


}
