/*
 * Shows one notification activity in a fragment inside a single-pane activity. onCreate reads the
 * activity id, activity count, notification number, item id and work-order flag from the intent,
 * sets the title from the activity number, and loads the notification and the single activity into
 * the view model. It then adds an ActivitiesDetailsFragment with the matching arguments. The menu
 * hands editing to the fragment only for standalone notifications, and for work-order
 * notifications it shows a "changes not allowed" alert for most items.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesDetailsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ActivitiesDetailViewModel;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

public class NotifActivitiesDetailActivity extends BaseActivity {

    ActivitiesDetailViewModel mMobileViewModel;
    private String notificationNum;
    private String activityNum;
    private String itemNum;
    /**
     * Activity number without leading zeros, used only in the title.
     */
    private String truncActivityNum;
    private int activityCount = 0;
    private boolean isWONotif = false;
    private boolean isFromItem = false;
    private ResponseObject result;
    private ActivitiesDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notif_activities_detail);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mMobileViewModel = ViewModelProviders.of(this).get(ActivitiesDetailViewModel.class);

            //set data after getting data from intent.
            if (getIntent() != null) {
                // The notification number is read only inside this check, so if either extra is
                // missing it stays null and is passed to the view model as null.
                if (getIntent().hasExtra("ActivityId") && getIntent().hasExtra("ACTIVITY_COUNT")) {
                    activityNum = getIntent().getStringExtra("ActivityId");
                    activityCount = getIntent().getIntExtra("ACTIVITY_COUNT", 0);
                    notificationNum = getIntent().getStringExtra("notification");
                }
                if (getIntent().hasExtra("ItemId")) {
                    itemNum = getIntent().getStringExtra("ItemId");
                }
                isFromItem = getIntent().getBooleanExtra("isFromItem", false);
                // Falls back to the field's initial false when the extra is absent.
                isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
            }

            if (activityNum != null ) {
                // Parsing as an integer drops leading zeros, so "0020" becomes "20". A non-numeric
                // id throws NumberFormatException, which the catch below only logs, so neither the
                // view model nor the fragment is set up.
                truncActivityNum = String.valueOf(Integer.parseInt(activityNum));
                setTitle(getString(R.string.title_activity_detail, truncActivityNum));
            }
            // Both calls get the same notification number and work-order flag; the second also
            // gets the item and activity ids.
            mMobileViewModel.setCurrentNotification(notificationNum, isWONotif);
            mMobileViewModel.setSingleActivity(notificationNum, itemNum, activityNum, isWONotif);

            fragment = new ActivitiesDetailsFragment();
            Bundle arguments = new Bundle();
            // The fragment gets the untrimmed activity id, the item id, the count and the
            // work-order flag, but not the notification number.
            arguments.putString("ActivityId", this.activityNum);
            arguments.putString("ItemId", itemNum);
            arguments.putInt("ACTIVITY_COUNT", activityCount);
            arguments.putBoolean("isFromWONotification", isWONotif);

            fragment.setArguments(arguments);

            // The fragment is replaced under the "Activities_Detail" tag each time onCreate runs.
            getSupportFragmentManager().beginTransaction().replace(R.id.activities_detail_container, fragment, "Activities_Detail").commit();
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotifActivitiesDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow uses the same back handling and reports the event as consumed.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_notification_activities, menu);

            setTransmitMenuItem(menu.findItem(R.id.action_transmit));

            MenuItem editItem = menu.findItem(R.id.action_edit_activity);
            // Feature settings decide whether the edit and create-job items are visible.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationActivity, editItem);

            MenuItem createJob = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, createJob);
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotifActivitiesDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns true even when inflation throws, so a menu is still requested.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_edit_activity) {
                // On a work-order notification, the edit item is ignored, and no alert is shown
                // for it.
                if(!isWONotif) {
                    fragment.editNotificationActivity();
                }
            } else {
                if (isWONotif) {
                    // For work-order notifications, transmit, create-job and the up arrow pass through. Every
                    // other item shows the "changes not allowed" alert.
                    if (item.getItemId() == R.id.action_transmit || item.getItemId() == R.id.action_job || item.getItemId() == android.R.id.home) {

                    } else {
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.lbl_notif_activities_WO_changes_notallowed));
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotifActivitiesDetailActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Every item, including one that just showed the alert, still goes on to the base
        // handling.
        return super.onOptionsItemSelected(item);

    }

}
