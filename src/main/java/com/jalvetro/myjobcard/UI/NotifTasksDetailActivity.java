/*
 * Shows the detail of one notification task. It reads the task number, task count, optional item
 * number, WO flag and notification number from the launching intent, loads that task into an
 * activity-scoped TasksViewModel and places a TaskDetailsFragment in the detail container. The
 * options menu shows edit and job only when their features are enabled, and edit goes to the
 * fragment only outside the WO case. Back and up both finish the activity.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.notifications.TaskDetailsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.TasksViewModel;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

public class NotifTasksDetailActivity extends BaseActivity
{
    private TasksViewModel mTaskViewModel;
    private TaskDetailsFragment fragment;
    private String taskNum;
    private String notification;
    private ResponseObject result;
    /**
     * Stays 0 unless both TaskId and TASKS_COUNT are in the intent.
     */
    private int taskCount = 0;
    /**
     * "0000" means the task has no item; any other value sets isFromItem.
     */
    private String itemNum = "0000";
    private Boolean isWONotif = false;
    private String truncTaskNum;
    boolean isFromItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notif_task_details);
        try
        {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mTaskViewModel = ViewModelProviders.of(this).get(TasksViewModel.class);
            if (getIntent() != null)
            {
                // Both extras are required together; with only one, taskNum stays null and no task
                // is loaded or titled.
                if (getIntent().hasExtra("TaskId") && getIntent().hasExtra("TASKS_COUNT"))
                {
                    taskNum = getIntent().getStringExtra("TaskId");
                    taskCount = getIntent().getIntExtra("TASKS_COUNT", 0);
                }
                // ItemId is optional; if the extra holds a null or non-string value, itemNum
                // becomes null and the equals call below throws, which the catch only logs.
                if (getIntent().hasExtra("ItemId"))
                    itemNum = getIntent().getStringExtra("ItemId");

                isFromItem = !itemNum.equals("0000");
                isWONotif = getIntent().getBooleanExtra("isFromWONotification", isWONotif);
                // Read unconditionally and may be null when the intent lacks it.
                notification = getIntent().getStringExtra("notification");
            }
            if (taskNum != null)
            {
                // Loads the task by notification, item and task number, using "0000" as the item
                // when none was given.
                mTaskViewModel.setNotificationTaskItem(notification, itemNum, taskNum, isWONotif);
                // Leading zeros are dropped, for example "0003" becomes "3"; a non-numeric value
                // throws and the fragment below is never added.
                truncTaskNum = String.valueOf(Integer.parseInt(taskNum));
                setTitle(getString(R.string.title_task_detail, truncTaskNum));
            }
            fragment = new TaskDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TaskId", taskNum);
            bundle.putBoolean("isFromWONotification", isWONotif);
            bundle.putString("ItemId", itemNum);
            // The fragment receives the count under the key TASK_COUNT, not the intent's
            // TASKS_COUNT.
            bundle.putInt("TASK_COUNT", taskCount);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.notif_tasks_detail_container, fragment,"Tasks_Detail").commit();
        }
        catch(Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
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
        // Inflate the menu; this adds items to the action bar if it is present.
        try
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_notification_tasks, menu);
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));
            MenuItem menuItem = menu.findItem(R.id.action_edit_task);
            // Visibility comes from the EditNotificationTask feature setting.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.EditNotificationTask, menuItem);
            menuItem = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, menuItem);
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns true so the menu shows even if its setup threw.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try
        {
            // Edit reaches the fragment only outside the WO case; in the WO case the item falls
            // through to the base class.
            if(item.getItemId() == R.id.action_edit_task && !isWONotif)
            {
                fragment.editTasks();
            }
            else if(isWONotif && item.getItemId() != R.id.action_transmit)
            {
                item.getItemId();
            }
        }
        catch(Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Every item, including transmit, is also passed on to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is reloaded here after a transmit, unlike the items screen.
     */
    @Override
    public void onTransmitCompleted() {

    }
}
