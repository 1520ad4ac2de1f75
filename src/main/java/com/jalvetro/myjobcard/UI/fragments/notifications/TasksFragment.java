/*
 * Shows the tasks of the current notification, or of one item in it, as a list, and on layouts
 * that contain a detail container it also shows a task detail pane beside the list. A notification
 * observer sends the notification number, itemNum and isWONotif to
 * TasksViewModel.setNotificationTaskList. The resulting task list LiveData feeds
 * populateListAndPager, which rebuilds the adapter and points the detail at the selected task. A
 * row tap either moves the selection through the view model in two-pane mode or starts a detail
 * activity. The add dialog reloads the list after a save.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotifTasksDetailActivity;
import com.jalvetro.myjobcard.UI.notificationTask.TaskAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.TasksViewModel;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationTask;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Shared state such as notification, currSelectedTask and selectedItemPos is written by LiveData
 * observers and read later by click handlers, the add dialog and the menu code.
 */
public class TasksFragment  extends BaseFragment {

    private static final String TAG ="TasksFragment";

    private View rootView;
    private TextView totalTasks;
    private Notification notification;
    private TaskAddEdit addEditDialog;

    private NotificationListViewModel mTablistViewModel;
    private TasksViewModel mTasksViewModel;
    private NotificationDetailViewModel mMobileViewModel;
    private RecyclerView listTasks;
    private TextView noTaskFoundText;
    private View selectedItemView;
    /**
     * This is an index into currSelectedTask for the highlighted row. It persists across list
     * refreshes and is reset to 0 only when it falls outside a shorter new list.
     */
    private int selectedItemPos = 0;
    /**
     * Becomes true only when the arguments carry an "ItemId" key. It enables the options menu and,
     * in single-pane mode, the extra observer on ItemsDetailsViewModel.
     */
    private boolean isFromItem = false;
    private boolean isWONotif = false;
    private View btnAdd;
    /**
     * This default is used when no "ItemId" argument is given. It is passed to every task view
     * model call, to the detail fragment and to the detail activity.
     */
    private String itemNum = "0000";
    private Observer<ArrayList<NotificationTask>> listObserver;
    /**
     * Set once in onCreateView from the layout. It decides which view model supplies the
     * notification and what a row tap does.
     */
    private boolean mTwoPane = false;

    Fragment fragment;

    private ResponseObject result;

    private Notification currentNotif;
    /**
     * A copy of the latest list emitted by TasksViewModel. It stays null until the first emission,
     * which is why readers check for null.
     */
    private ArrayList<NotificationTask> currSelectedTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            if (getArguments()!=null) {
                if (getArguments().containsKey("ItemId")) {
                    itemNum = getArguments().getString("ItemId", itemNum);
                    isFromItem = true;
                    setHasOptionsMenu(true);
                }
                // The flag is read whether or not an item id is present and keeps its false
                // default when the key is absent.
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }
            // The view models come from the activity, so the same instances are shared with other
            // fragments of that activity. Selections made elsewhere reach this fragment that way.
            mTasksViewModel = ViewModelProviders.of(getActivity()).get(TasksViewModel.class);
            mTablistViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);

        }catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.notification_tasks_tab, container, false);

            if (rootView.findViewById(R.id.notif_tasks_detail_container) != null) {
                // The detail container view is present only in large-screen layouts.
                // If this view is present, then the activity should be in two-pane mode.
                mTwoPane = true;

                btnAdd = rootView.findViewById(R.id.btn_add);

                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addTasks();
                    }
                });

            }

            listTasks = (RecyclerView) rootView.findViewById(R.id.list_tab_items);
            totalTasks = (TextView) rootView.findViewById(R.id.totalItems);
            noTaskFoundText = (TextView) rootView.findViewById(R.id.noTasksFound);


            // A new detail fragment is created on each view creation. In two-pane mode it receives
            // the same item id and flag so that it resolves tasks for the same item.
            fragment = new TaskDetailsFragment();
            if (mTwoPane) {
                Bundle arguments = new Bundle();
                arguments.putString("ItemId", itemNum);
                arguments.putBoolean("isFromWONotification",isWONotif);
                fragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.notif_tasks_detail_container, fragment, "Tasks_Detail").show(fragment).commit();

            }
            if (getDialog() != null) {
                setDialogTitle("Item's Tasks");
            }
        }catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The notification source depends on the pane mode: the list view model in two-pane mode,
        // the detail view model otherwise. Every emission reloads the task list for that
        // notification.
        if (mTwoPane) {
            mTablistViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification currentNotif) {
                    notification = currentNotif;
                    Log.d(TAG, "onChanged: "+notification.getNotification());
                    mTasksViewModel.setNotificationTaskList(notification.getNotification(), itemNum, isWONotif);
                }
            });
        } else {
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification currentNotif) {
                    notification = currentNotif;
                    Log.d(TAG, "onChanged: "+notification.getNotification());
                    mTasksViewModel.setNotificationTaskList(notification.getNotification(), itemNum, isWONotif);
                }
            });
        }
        // In single-pane mode with an item id, a third source can also trigger a task reload, so
        // setNotificationTaskList may be called from more than one observer.
        if (!mTwoPane){
            if (isFromItem) {
                ItemsDetailsViewModel itemsDetailsViewModel = ViewModelProviders.of(getActivity()).get(ItemsDetailsViewModel.class);
                itemsDetailsViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(Notification currentNotif) {
                        notification = currentNotif;
                        mTasksViewModel.setNotificationTaskList(notification.getNotification(), itemNum, isWONotif);
                    }
                });
            }
        }
        mTasksViewModel.getNotificationTaskList().observe(getViewLifecycleOwner(), new Observer<ArrayList<NotificationTask>>() {
            @Override
            public void onChanged( ArrayList<NotificationTask> notificationTasks) {
                // The emitted list is copied into a new ArrayList, so later changes to the view
                // model's list do not alter the rows the adapter and click handlers index into.
                currSelectedTask = new ArrayList<>();
                currSelectedTask.addAll(notificationTasks);
                Log.d(TAG, "onChanged: NotificationsTask List Size" +currSelectedTask.size());
                populateListAndPager();
            }
        });
    }

    /**
     * Rebuilds the list UI from currSelectedTask. A non-empty list gets a fresh adapter and a
     * detail update. An empty list shows the empty message and hides the list and detail. A null
     * list skips both branches and only sets the total to 0.
     */
    private void populateListAndPager() {
        try {
            if (currSelectedTask != null && currSelectedTask.size() > 0){
                // For example, if row 3 was selected and a refresh brings 2 tasks, the selection
                // falls back to row 0 instead of going out of range.
                if (selectedItemPos >= currSelectedTask.size()) {
                    selectedItemPos = 0;
                }

                listTasks.setVisibility(View.VISIBLE);
                if (!fragment.isVisible()) {
                    getChildFragmentManager().beginTransaction()
                            .show(fragment)
                            .commit();
                }
                // A new adapter is created on every refresh. It receives the current selection
                // index and the pane mode.
                listTasks.setAdapter(new TabRecordPointsListAdapter<NotificationTask>(getActivity(), currSelectedTask, selectedItemPos, mTwoPane) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notif_list_content, parent, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void bindItemView(final RecyclerView.ViewHolder holder, int position) {

                        final ViewHolder taskHolder = (ViewHolder) holder;
                        // Only two-pane mode highlights a row. selectedItemView keeps the
                        // highlighted view so that a later tap can clear its selected state.
                        if (selectedItemPos == position && mTwoPane) {
                            taskHolder.mView.setSelected(true);
                            selectedItemView = taskHolder.mView;
                        } else {
                            taskHolder.mView.setSelected(false);
                        }
                        taskHolder.mItem = currSelectedTask.get(position);
                        taskHolder.taskNum.setText(getString(R.string.taskListText) + " " + taskHolder.mItem.getDisplayableTaskNumber());
                        taskHolder.taskDesc.setText(taskHolder.mItem.getTaskText());
                        taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The holder's current adapter position is read at click time, not
                                // the bind-time position, because rows can move after binding.
                                int currentPos = holder.getAdapterPosition();
                                // In two-pane mode, tapping the already selected row does nothing.
                                // Tapping another row moves the highlight and asks the view model
                                // for that task's details.
                                if (selectedItemPos != currentPos && mTwoPane) {
                                    selectedItemView.setSelected(false);
                                    selectedItemPos = currentPos;
                                    selectedItemView = view;
                                    selectedItemView.setSelected(true);
                                    mTasksViewModel.setNotificationTaskItem(notification.getNotification(), itemNum, currSelectedTask.get(selectedItemPos).getTask(),isWONotif);

                                } else if (!mTwoPane) {
                                    // In single-pane mode every tap opens the detail activity. It
                                    // passes the task id, the total task count, the item id and
                                    // the notification number.
                                    Intent intent = new Intent(getActivity(), NotifTasksDetailActivity.class);
                                    intent.putExtra("TaskId", currSelectedTask.get(currentPos).getTask());
                                    intent.putExtra("TASKS_COUNT",currSelectedTask.size());
                                    intent.putExtra("isFromWONotification",isWONotif);
                                    intent.putExtra("ItemId", itemNum);
                                    intent.putExtra("notification",notification.getNotification());
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                });
                // Each time the list is refreshed, the detail view model is pointed again at the
                // task at selectedItemPos. selectedItemPos is kept across refreshes unless the
                // new list is shorter, which puts it back on the first row.
                mTasksViewModel.setNotificationTaskItem(notification.getNotification(),itemNum,  currSelectedTask.get(selectedItemPos).getTask(),isWONotif);
                noTaskFoundText.setVisibility(View.GONE);
            } else if(currSelectedTask != null && currSelectedTask.size() == 0){
                noTaskFoundText.setVisibility(View.VISIBLE);
                listTasks.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction()
                        .hide(fragment)
                        .commit();

            }
            // The total is always refreshed, including when the list is null, which shows 0.
            totalTasks.setText(getString(R.string.txtTotalTasks, currSelectedTask != null ? currSelectedTask.size(): 0));
        }catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns 0 before the first task list has arrived.
     */
    public int getTaskCount() {
        return currSelectedTask != null ? currSelectedTask.size(): 0;
    }

    /**
     * Opens the add/edit dialog, passing the current task count (for example, 4 existing tasks
     * pass 4) and relies on notification already set by an observer. After a save, single-pane
     * mode reloads the task list directly. Two-pane mode re-sets the current notification on the
     * list view model, whose observer then reloads the tasks.
     */
    public void addTasks(){
        addEditDialog = new TaskAddEdit(getActivity(),notification,
                currSelectedTask != null ? currSelectedTask.size(): 0, itemNum, isWONotif) {
            @Override
            public void onSaveSuccess() {
                if (!mTwoPane) {
                    mTasksViewModel.setNotificationTaskList(notification.getNotification(),itemNum, isWONotif);
                } else {
                mTablistViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
            }
            dismiss();
            }
        };
        addEditDialog.show();
        // The window size is applied after show, once the dialog window exists.
        addEditDialog.setWindowSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        // In single-pane mode the list is rebuilt from the cached currSelectedTask on each start,
        // for example when returning from the detail activity. Before the first emission only the
        // total text changes.
        if (!mTwoPane) {
            populateListAndPager();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without an item id, every menu entry supplied by the host is removed while this fragment
        // is active.
        if (isFromItem){
            hideshowMenuOption(menu);
        }  else {
            menu.clear();
        }
    }
    /**
     * Of the host's menu, only the add tasks, job and transmit actions stay visible. Every other
     * entry is hidden, not removed.
     */
    private void hideshowMenuOption(Menu menu) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.action_add_tasks
                        || item.getItemId() == R.id.action_job
                        || item.getItemId() == R.id.action_transmit) {
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            }
        }catch ( Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the add tasks action is handled, and only in item mode. Returning false lets the
        // activity or other fragments handle the rest.
        if (isFromItem){
            if (item.getItemId() == R.id.action_add_tasks) {
                addTasks();
                return true;
            }
        }
        return false;
    }
    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // The alert count change is forwarded to the hosting BaseActivity as a completed transmit.
        // The null check covers a fragment that is no longer attached.
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null) {
            activity.onTransmitCompleted();
        }
    }

    /**
     * Holds the row views looked up once per row from notif_list_content. mItem is reassigned on
     * each bind to the task shown in that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView taskNum;
        public final TextView taskDesc;
        public NotificationTask mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            taskNum = (TextView) view.findViewById(R.id.txtNum);
            taskDesc = (TextView) view.findViewById(R.id.txtDesc);

        }
    }
}
