/*
 * Shows the header of one notification task and offers edit and note actions on it. The task
 * arrives through TasksViewModel's single-task LiveData. The owning notification comes from
 * NotificationListViewModel in two-pane layouts or from NotificationDetailViewModel otherwise,
 * seeded in onCreate from Notification.getCurrNotification. Two-pane is detected by the layout
 * holding a tab action bar, which routes edit and notes through a list of configured actions;
 * otherwise a floating button opens notes only. The TaskAddEdit and AddNoteScreen dialogs are
 * built around currSelectedTask.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.notificationTask.TaskAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.TasksViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationTask;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class TaskDetailsFragment extends BaseFragment {

    private static final String TAG = "TaskDetailsFragment";
    private TaskAddEdit addEditDialog;
    private Notification notification;
    private NotificationTask currSelectedTask;
    /**
     * itemNum defaults to "0000", the value onCreate treats as no item.
     */
    private String taskNum, itemNum = "0000";
    private ResponseObject result;
    private int taskCount = 0;
    private ListView listTabActions;
    private View tabActionBar;
    private boolean isWONotif = false;
    private boolean mTwoPane = false, isFromItem = false;
    private View rootView;
    NotificationDetailViewModel mMobileViewModel;
    NotificationListViewModel mTbLViewModel;
    private TasksViewModel mTasksViewModel;

    public TaskDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("TaskId")) {
                    // Task and item numbers are read from the arguments only when "TaskId" is
                    // present; a missing "ItemId" leaves "0000".
                    taskNum = getArguments().getString("TaskId", taskNum);
                    itemNum = getArguments().getString("ItemId", itemNum);

                    // Raising this static flag makes NotificationDetailFragment publish the
                    // current notification again on its next page change, and that fragment then
                    // clears it.
                    NotificationListActivity.isFromItem = !itemNum.equals("0000");
                }
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }

            mTasksViewModel = ViewModelProviders.of(getActivity()).get(TasksViewModel.class);
            mTbLViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);
            // Serves as the notification until one of the observers in onActivityCreated delivers
            // one.
            notification = Notification.getCurrNotification();

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {

            rootView = inflater.inflate(R.layout.notif_tasks_detail, container, false);

            // Only the two-pane layout variant contains the tab action bar, so its presence picks
            // the mode for the rest of the fragment.
            if (rootView.findViewById(R.id.tabActionBar) != null) {

                mTwoPane = true;
            }

            if (mTwoPane) {
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            } else {

                ((FloatingActionButton) rootView.findViewById(R.id.floatingButton_notes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addViewNotes();
                    }
                });

            }


        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Each delivered task replaces currSelectedTask, taskNum and itemNum and redraws the
        // header, so edit and notes act on whichever task arrived last.
        mTasksViewModel.getSingleTaskItem().observe(getViewLifecycleOwner(), new Observer<NotificationTask>() {
            @Override
            public void onChanged(NotificationTask item) {

                currSelectedTask = item;
                Log.d(TAG, "onChanged: Task " + currSelectedTask.getItem());

                taskNum = item.getTask();
                itemNum = item.getItem();
                setTasksDetails();

            }
        });

        // Two-pane follows the list's selected notification and single-pane follows the detail
        // view model's; either way only the notification field changes and nothing is redrawn.
        if (mTwoPane) {
            mTbLViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notif) {

                    notification = notif;
                    Log.d(TAG, "onChanged: " + notification.getNotification());

                }
            });
        } else {
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notif) {

                    notification = notif;
                    Log.d(TAG, "onChanged: " + notification.getNotification());
                }
            });
        }


    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = rootView.findViewById(R.id.list_tabActions);
            // Actions come from configuration for the Tasks tab; TaskEdit and TaskNotes are
            // handled, and any other configured action shows a no-action alert.
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Tasks)) {

                @Override
                protected void TabMenuItemClick(AppSettings.TabActions selectedOption) {
                    if (selectedOption == AppSettings.TabActions.TaskEdit) {
                        editTasks();
                    } else if (selectedOption == AppSettings.TabActions.TaskNotes) {
                        addViewNotes();
                    } else {
                        DialogsUtility.showAlertPopup(TaskDetailsFragment.this.getActivity(), TaskDetailsFragment.this.getString(R.string.alertTitle), TaskDetailsFragment.this.getString(R.string.lbl_notif_tasks_no_act_available));
                    }
                }

            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setTasksDetails() {
        // Fills headerInfoPnl from currSelectedTask, so the header reflects whichever task was
        // last observed or fetched.
        PanelUtil.getNotificationTaskHeaderPanel(getActivity(), currSelectedTask, rootView.findViewById(R.id.headerInfoPnl));
    }

    @Override
    public void onTabAlertCountChange() {

        try {//Update Alert counter of  Tab items.

            // After the base handling, the activity's onTransmitCompleted is called; this is
            // skipped when getActivity returns null because the fragment is detached.
            super.onTabAlertCountChange();

            BaseActivity activity = ((BaseActivity) getActivity());
            if (activity != null) {
                activity.onTransmitCompleted();
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void updateData() {
        // Reloads the task at list fetch level by the notification's refId, itemNum and taskNum
        // and takes the first match; on error currSelectedTask keeps its previous value and the
        // header is redrawn from it.
        result = NotificationTask.getTasks(AppSettings.FetchLevel.List, notification.getRefId(), this.itemNum, taskNum, isWONotif);

        if (!result.isError()) {
            currSelectedTask = ((ArrayList<NotificationTask>) result.Content()).get(0);
        }

        setTasksDetails();
    }

    public void addTasks() {
        try {
            // New tasks belong to the current notification; after a successful save the tab
            // counters are refreshed only in two-pane, then the dialog closes.
            addEditDialog = new TaskAddEdit(getActivity(), notification, taskCount) {
                @Override
                public void onSaveSuccess() {

                    if (mTwoPane) {
                        TaskDetailsFragment.this.onTabAlertCountChange();
                    }
                    dismiss();
                }
            };
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void editTasks() {

        try {
            // Edits the selected task under the current itemNum and mode. On save, two-pane
            // refreshes the tab counters, while single-pane hands the task's notification, item
            // and task numbers back to mTasksViewModel instead.
            addEditDialog = new TaskAddEdit(getActivity(), currSelectedTask, itemNum, isWONotif) {
                @Override
                public void onSaveSuccess() {
                    if (mTwoPane) {
                        TaskDetailsFragment.this.onTabAlertCountChange();
                    } else {
                        mTasksViewModel.setNotificationTaskItem(currSelectedTask.getNotification(), itemNum, currSelectedTask.getTask(), isWONotif);
                    }


                    dismiss();
                }
            };
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    public void addViewNotes() {
        try {

            // No notes screen opens until a task has been selected.
            if (currSelectedTask != null) {
                ResponseObject result = NotifLongText.getTaskLongTexts(currSelectedTask.getNotification(), currSelectedTask.getTask(),
                        currSelectedTask.getItem(), isWONotif);
                ArrayList<NotifLongText> longText = null;

                // A null or failed lookup passes null to AddNoteScreen instead of a list.
                if (result != null && !result.isError()) {
                    longText = (ArrayList<NotifLongText>) result.Content();
                }

                AddNoteScreen screen = new AddNoteScreen(getActivity(), longText, false, false);
                screen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                    @Override
                    public boolean onSaveClick(EditText txtEdit, View b, boolean forCompFlow) {

                        NotifLongText longText = new NotifLongText();

                        // The object type follows work order mode, and itemNum is the field that
                        // tracks the last observed task; the save counts as done only when
                        // SendLongText returns a result that is not an error.
                        ResponseObject result = longText.
                                SendLongText(txtEdit.getText().toString(), currSelectedTask.getNotification(),
                                        currSelectedTask.getTask(), itemNum,
                                        isWONotif ? ConfigManager.Fetch_Object_Type.WONotificationTasks :
                                                ConfigManager.Fetch_Object_Type.NotificationTasks
                                        , notification.getTempID(), isWONotif, false);
                        if (result != null && !result.isError()) {
                            return true;
                        }
                        return false;
                    }

                });

                showFragmentAsDialog(AddNoteScreen.TAG, screen);

            }


        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
