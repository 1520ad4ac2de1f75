/*
 * Shows the details of one notification item cause in a fragment inside a single-pane activity.
 * onCreate reads the cause id, cause count, item id, work-order flag, notification number and list
 * position from the intent. It loads the item's causes into the view model, and when that list
 * arrives it marks the cause at the given position as the selected single item. The same extras
 * are passed to the fragment as arguments. The menu hands editing to the fragment only for
 * standalone notifications, and for work-order notifications it shows a "changes not allowed"
 * alert for most items.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemCauseDetailsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemCausesListViewModel;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class ItemCauseDetailsActivity extends BaseActivity {

    private String itemNum;
    private String notificationNum;
    /**
     * Zero unless both the cause id and the count extras are present.
     */
    private int causeCount;
    private boolean isWONotif = false;
    /**
     * Index into the loaded causes list that picks the selected cause; it defaults to 0 when the
     * extra is absent.
     */
    private int position;
    NotificationItemCauses currSelectedCause = null;
    private ItemCausesListViewModel mViewModel;
    private String causeNum;
    ItemCauseDetailsFragment fragment;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_cause_details);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The view model is scoped to this activity, so it is kept across configuration
            // changes.
            mViewModel = ViewModelProviders.of(this).get(ItemCausesListViewModel.class);

            //set data after getting data from intent.
            if (getIntent() != null) {
                // Both extras are required together. If either is missing, causeNum stays null, no
                // title is set, and the fragment receives a null id and a count of 0.
                if (getIntent().hasExtra("CauseId") && getIntent().hasExtra("ITEMS_CAUSE_COUNT")) {
                    causeNum = getIntent().getStringExtra("CauseId");
                    causeCount = getIntent().getIntExtra("ITEMS_CAUSE_COUNT", 0);
                }
                if (getIntent().hasExtra("ItemId")) {
                    itemNum = getIntent().getStringExtra("ItemId");
                }

                // The field's initial false value is used as the default when the extra is absent.
                isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
                notificationNum = getIntent().getStringExtra("notification");
                position = getIntent().getIntExtra("position", 0);
            }

            // The list is requested before observing, and the observer runs on every change. For
            // example, position 2 with three causes selects the third cause, while an empty list
            // leaves currSelectedCause null and selects nothing.
            mViewModel.setCausesList(notificationNum, itemNum, isWONotif);
            mViewModel.getCausesList().observe(this, new Observer<ArrayList<NotificationItemCauses>>() {
                @Override
                public void onChanged(ArrayList<NotificationItemCauses> notificationItemCauses) {
                    if (notificationItemCauses.size() > 0) {
                        currSelectedCause = notificationItemCauses.get(position);
                        mViewModel.setSingleItem(currSelectedCause);
                    }
                }
            });

            if (causeNum != null ) {
                setTitle(causeNum);
            }

            fragment = new ItemCauseDetailsFragment();
            Bundle arguments = new Bundle();
            // The fragment gets the cause, item, count and work-order flag, but not the
            // notification number or position; those only go to the view model.
            arguments.putString("CauseId", causeNum);
            arguments.putString("ItemId", itemNum);
            arguments.putInt("ITEMS_CAUSE_COUNT", causeCount);
            arguments.putBoolean("isFromWONotification", isWONotif);

            fragment.setArguments(arguments);

            // The fragment is replaced under the "ItemCauseDetails" tag each time onCreate runs.
            getSupportFragmentManager().beginTransaction().replace(R.id.cause_detail_container, fragment, "ItemCauseDetails").commit();
        } catch (Exception ex) {
            DliteLogger.WriteLog(ItemCauseDetailsActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through the same back handling and reports the event as
        // consumed.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_notification_causes, menu);

            // The transmit item is handed to BaseActivity.
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));

            MenuItem editItem = menu.findItem(R.id.action_edit_cause);
            // Feature settings decide whether the edit and create-job items are shown.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationItemCause, editItem);

            MenuItem createJob = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, createJob);
        } catch (Exception ex) {
            DliteLogger.WriteLog(ItemCauseDetailsActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns true even if inflation throws, so a menu is still requested.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // On a work-order notification, the edit item does nothing, and no alert is shown for
            // it.
            if (item.getItemId() == R.id.action_edit_cause) {
                if(!isWONotif) {
                    fragment.editCause();
                }
            } else {
                if (isWONotif) {
                    // For work-order notifications, up navigation, transmit and create-job pass
                    // through. Any other item shows the "changes not allowed" alert.
                    if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.action_transmit || item.getItemId() == R.id.action_job) {

                    } else {
                        DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.lbl_notif_activities_WO_changes_notallowed));
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(ItemCauseDetailsActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Every item, including one that just showed the alert, still goes on to the base
        // handling.
        return super.onOptionsItemSelected(item);
    }

}
