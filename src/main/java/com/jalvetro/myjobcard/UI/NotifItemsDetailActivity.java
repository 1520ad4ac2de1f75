/*
 * Shows the detail of one notification item. It reads the item number, item count, notification
 * number and WO flag from the launching intent, loads them into an activity-scoped
 * ItemsDetailsViewModel and puts an ItemsDetailFragment in the detail container. On single-pane
 * layouts a navigation drawer swaps that container between the overview, causes, activities and
 * tasks pages, and every page gets the same argument bundle. The options menu hides the add
 * actions and shows edit and job only when their features are enabled. onResume and
 * onTransmitCompleted point the view model at the notification again so the shown pages reload.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemCausesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemsDetailFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.TasksFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

public class NotifItemsDetailActivity extends BaseActivity
{

    /**
     * Kept to 23 characters, the log tag length Android accepts on older API levels.
     */
    private static final String TAG = "NotifItemsDetailActivit";
    /**
     * Set from the intent only when both ItemId and ITEMS_COUNT are present, otherwise it stays 0.
     */
    private int itemCount;
    /**
     * Stays null unless both extras are present, and then no view model load and no title happen
     * in onCreate.
     */
    private String itemNum;
    private Notification notification;
    /**
     * Always the most recent ItemsDetailFragment, even while a causes, activities or tasks page is
     * shown, so the edit action reaches the overview page.
     */
    private ItemsDetailFragment fragment;
    private String notificationNum;
    private ItemsDetailsViewModel mItemsViewModel;
    protected Menu menuNotofication;
    protected NavigationView navigationView;
    protected MenuItem selectedNavMenuItem;
    private DrawerLayout drawer;
    /**
     * Makes the drawer load user details only on its first opening during this activity's life.
     */
    private boolean isUserInformationSet = false;
    private boolean isWONotif = false;
    /**
     * itemNum parsed to an int and back, which drops leading zeros, for example "0012" becomes
     * "12".
     */
    private String truncItemNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.items_detail_activity);
        try
        {
            notification = Notification.getCurrNotification();
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (getIntent() != null)
            {
                // Both extras are required together: with only one, itemNum stays null and the
                // fragment later gets a null ItemId and a count of 0.
                if (getIntent().hasExtra("ItemId") && getIntent().hasExtra("ITEMS_COUNT"))
                {
                    itemNum = getIntent().getStringExtra("ItemId");
                    itemCount = getIntent().getIntExtra("ITEMS_COUNT", 0);
                    notificationNum = (getIntent().getStringExtra("notification"));
                }
               // Read outside the extras check so the flag is set even without an item, defaulting
               // to false.
               isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
            }
            // Scoped to this activity, so the instance survives configuration changes.
            mItemsViewModel = ViewModelProviders.of(this).get(ItemsDetailsViewModel.class);
            if (itemNum != null)
            {
                // The same setCurrentNotification call is repeated in onResume and
                // onTransmitCompleted to reload the data.
                mItemsViewModel.setCurrentNotification(notificationNum, isWONotif);
                mItemsViewModel.setSingleItem(notificationNum, itemNum, isWONotif);
                // A non-numeric item number throws here; the outer catch only logs it, so the
                // title, drawer and fragment setup below are skipped.
                truncItemNum = String.valueOf(Integer.parseInt(itemNum));
                setTitle(getString(R.string.title_item_detail,truncItemNum));
            }
            // The drawer is built only when mTwoPane is false, so drawer stays null in the
            // two-pane layout.
            if (!mTwoPane)
            {
                // Set up the navigation drawer; user details are loaded on first open.
                drawer = findViewById(R.id.drawer_layout);
                // Ties the drawer to the toolbar's home button; the two strings are the
                // accessibility texts for opened and closed.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        if (!isUserInformationSet){
                            setUserDetails(0);
                            isUserInformationSet = true;
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
                // Brings the toggle icon in line with the drawer's current open or closed state.
                toggle.syncState();
                setNavigationDrawer();
            }

            // Create the detail fragment and add it to the activity
            fragment = new ItemsDetailFragment();
            Bundle arguments = new Bundle();
            // Passes the same keys the intent used, so the fragment sees the item, count and WO
            // flag.
            arguments.putString("ItemId", itemNum);
            arguments.putInt("ITEMS_COUNT", itemCount);
            arguments.putBoolean("isFromWONotification", isWONotif);
            fragment.setArguments(arguments);
            // replace removes whatever the container held, and the tag Items_Detail is reused by
            // every page placed there.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.notif_items_detail_container, fragment,"Items_Detail").commit();
        }
        catch(Exception ex)
        {
            DliteLogger.WriteLog(NotifItemsDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    protected void setNavigationDrawer()
    {
        try
        {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            Menu nav_Menu = navigationView.getMenu();
            // Overview starts checked, matching the ItemsDetailFragment that onCreate places.
            selectedNavMenuItem = nav_Menu.findItem(R.id.nav_item_overview).setChecked(true);
            if (navigationView != null)
            {
                // Drawer selections are handled by onNavigationItemSelected below.
                navigationView.setNavigationItemSelectedListener(this);
            }
        } 
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed()
    {
        // Activity must finish itself so that it will terminate.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_notification_items, menu);
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));
            // Kept so onNavigationItemSelected can hide the edit action when another page is
            // chosen.
            menuNotofication = menu;
            MenuItem menuItem = menu.findItem(R.id.action_edit_item);
            // Visibility comes from the EditNotificationItem feature setting.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationItem, menuItem);
            // The add actions are hidden on this screen, and onOptionsItemSelected also refuses
            // them.
            menu.findItem(R.id.action_add_activity).setVisible(false);
            menu.findItem(R.id.action_add_tasks).setVisible(false);
            menu.findItem(R.id.action_add_cause).setVisible(false);
            menuItem = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, menuItem);
        } 
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns true so the menu shows even if its setup threw and was logged.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            if(item.getItemId() == R.id.action_edit_item)
            {
                // Edit goes to the field fragment, which the overview branch of the drawer keeps
                // current.
                fragment.editItem();
            }
            else if(isWONotif && item.getItemId() != R.id.action_transmit)
            {
                item.getItemId();
            }
            // Returning false leaves add activity and add tasks unhandled; add cause is refused
            // only outside the WO case and otherwise falls through to the base class.
            if (item.getItemId() == R.id.action_add_activity || item.getItemId() == R.id.action_add_tasks){

                return false;/*Disables item detailed screen add tasks/activities.*/
            }
            else if(item.getItemId() ==  R.id.action_add_cause && !isWONotif){
                return false;
            }
        }
        catch(Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Every other item, including transmit, goes to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        try
        {
            selectedNavMenuItem = menuItem;
            // Edit applies only to the overview page, so it is hidden whenever a drawer page is
            // chosen.
            menuNotofication.findItem(R.id.action_edit_item).setVisible(false);
            int itemId = menuItem.getItemId();
            // This local shadows the field, so choosing causes, activities or tasks leaves the
            // field pointing at the last detail fragment.
            Fragment fragment = null;
            Bundle arguments = new Bundle();
            // One bundle serves all four pages: single column, sub-item mode, plus the item, count
            // and WO flag.
            arguments.putBoolean("TwoColumnLayout", false);
            arguments.putBoolean("isSubItems", true);
            arguments.putString("ItemId", itemNum);
            arguments.putInt("ITEMS_COUNT", itemCount);
            arguments.putBoolean("isFromWONotification", isWONotif);
            if (itemId == R.id.nav_item_cause)
            {
                fragment = new ItemCausesFragment();
            }
            else if (itemId == R.id.nav_item_activities)
            {
                fragment = new ActivitiesFragment();
            }
            else if (itemId == R.id.nav_item_tasks)
            {
                fragment = new TasksFragment();
            }
            else if (itemId == R.id.nav_item_overview)
            {
                // Overview is placed separately so the field fragment is updated for the edit
                // action.
                this.fragment = new ItemsDetailFragment();
                this.fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.notif_items_detail_container, this.fragment,"Items_Detail").commit();
                drawer.closeDrawer(Gravity.LEFT,true);
            }
            // Stays null for overview or for an id matching none of the four pages, and then
            // nothing more is replaced.
            if (fragment != null)
            {
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.notif_items_detail_container, fragment, "Items_Detail").commit();
                drawer.closeDrawer(Gravity.LEFT, true);
            }
        } 
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returning true marks the chosen drawer entry as selected.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a cause's, task's or activity's detail screen, the pages read their rows again.
        mItemsViewModel.setCurrentNotification(notificationNum, isWONotif);
    }

    @Override
    public void onTransmitCompleted() {
        Log.d(TAG, "onTransmitCompleted: ");
        // Reloads the notification's data after a transmit finishes.
        mItemsViewModel.setCurrentNotification(notificationNum, isWONotif);
    }
}
