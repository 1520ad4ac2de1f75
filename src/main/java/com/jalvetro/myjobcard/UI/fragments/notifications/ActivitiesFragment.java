/*
 * Shows the activities of a notification, or of one of its items, as a list and routes a tap to a
 * detail view. onCreate reads the arguments and picks the view models, onCreateView chooses
 * two-pane or single-pane, and onActivityCreated wires the observers. A new current notification
 * asks ActivitiesFragmentViewModel to reload, and the reloaded list is redrawn by populateList. In
 * two-pane mode the selected row is pushed into ActivitiesDetailViewModel, which feeds the
 * embedded ActivitiesDetailsFragment; single-pane starts NotifActivitiesDetailActivity with
 * extras. The selected position and the last notification are fields shared by the click handler,
 * showDetail and addActivity.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotifActivitiesDetailActivity;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.notificationActivity.ActivityAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ActivitiesDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ActivitiesFragmentViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationActivity;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * The activities tab of a notification, or the activities of one item when opened with an "ItemId"
 * argument (then also as a dialog with its own add menu). Two-pane (inside the notification list)
 * shows the selected activity in ActivitiesDetailsFragment; single-pane opens
 * NotifActivitiesDetailActivity.
 */
public class ActivitiesFragment extends BaseFragment {

    private View rootView;
    private RecyclerView listActivities;
    private TextView totalActivities;
    private TextView noActivityFoundText;
    /**
     * The row view currently marked selected, kept so a tap on another row can clear its highlight
     * without rebuilding the adapter.
     */
    private View selectedItemView;
    /**
     * Index of the row shown in the detail pane. populateList resets it to 0 when a reload leaves
     * it past the end: with the third row selected (2) and a reload returning two rows, it becomes
     * 0.
     */
    private int selectedItemPos = 0;
    private boolean mTwoPane = false;
    private boolean isFromItem = false;
    private boolean isWONotif = false;
    /**
     * Item filter sent to the list view model, the detail fragment and the detail activity; it
     * keeps this literal unless an ItemId argument replaces it.
     */
    private String itemNum = "0000";
    /**
     * Last notification delivered by an observer; it is null until the first delivery, which is
     * why addActivity returns early when it is unset.
     */
    private Notification notification;
    private ArrayList<NotificationActivity> activities = new ArrayList<>();
    private ActivitiesDetailsFragment fragment;

    private ActivitiesFragmentViewModel mActivitiesViewModel;
    private ActivitiesDetailViewModel mActivityDetailViewModel;
    private NotificationListViewModel mTablistViewModel;
    private NotificationDetailViewModel mMobileViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                if (getArguments().containsKey("ItemId")) {
                    itemNum = getArguments().getString("ItemId", itemNum);
                    isFromItem = true;
                    setHasOptionsMenu(true);
                }
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }
            // With an ItemId argument the list view model is scoped to this fragment, so the
            // item's list gets its own instance instead of the one the host activity shares with
            // its other fragments.
            mActivitiesViewModel = (isFromItem ? ViewModelProviders.of(this) : ViewModelProviders.of(getActivity())).get(ActivitiesFragmentViewModel.class);
            // These three are activity-scoped, so this fragment, its detail pane and the host read
            // and write the same instances.
            mActivityDetailViewModel = ViewModelProviders.of(getActivity()).get(ActivitiesDetailViewModel.class);
            mTablistViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);
        } catch (Exception ex) {
            // Failures here are only logged, so the fragment still goes on to onCreateView.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.notification_activities_tab, container, false);
            listActivities = (RecyclerView) rootView.findViewById(R.id.list_tab_items);
            totalActivities = (TextView) rootView.findViewById(R.id.totalItems);
            noActivityFoundText = (TextView) rootView.findViewById(R.id.noActivityFound);
            // The tablet layout's add button, as the Items and Tasks tabs have.
            if (rootView.findViewById(R.id.btn_add) != null) rootView.findViewById(R.id.btn_add).setOnClickListener(v -> addActivity());
            // Only the notification list hosts the tabs beside its list (two-pane).
            mTwoPane = rootView.findViewById(R.id.activity_detail_container) != null
                    && getActivity() instanceof NotificationListActivity && !isFromItem;
            // In two-pane mode the detail fragment is added through the child fragment manager, so
            // its lifetime follows this fragment. It receives the same item filter and work-order
            // flag as the list.
            if (mTwoPane) {
                fragment = new ActivitiesDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putString("ItemId", itemNum);
                arguments.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.activity_detail_container, fragment, "Activities_Detail").commit();
            } else if (rootView.findViewById(R.id.activity_detail_container) != null) {
                rootView.findViewById(R.id.activity_detail_container).setVisibility(View.GONE);
            }
            // getDialog is non-null only when the fragment is shown as a dialog, which happens in
            // the item case.
            if (getDialog() != null) {
                setDialogTitle("Item's Activities");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One observer serves every notification source. It stores the notification and triggers a
        // reload, and the result comes back through the getActivityList observer below.
        Observer<Notification> notificationObserver = new Observer<Notification>() {
            @Override
            public void onChanged(Notification currentNotif) {
                notification = currentNotif;
                mActivitiesViewModel.setActivityList(notification.getNotification(), itemNum, isWONotif);
            }
        };
        // Inside the notification list the current notification comes from
        // NotificationListViewModel. For an item it comes from ItemsDetailsViewModel.
        if (mTwoPane || getActivity() instanceof NotificationListActivity) {
            mTablistViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), notificationObserver);
        } else if (isFromItem) {
            ViewModelProviders.of(getActivity()).get(ItemsDetailsViewModel.class).getCurrentNotification()
                    .observe(getViewLifecycleOwner(), notificationObserver);
        }
        // Outside two-pane mode NotificationDetailViewModel is observed as well. When more than
        // one source is registered, the source that emits last decides the notification.
        if (!mTwoPane) {
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), notificationObserver);
        }
        mActivitiesViewModel.getActivityList().observe(getViewLifecycleOwner(), new Observer<ArrayList<NotificationActivity>>() {
            @Override
            public void onChanged(ArrayList<NotificationActivity> notificationActivities) {
                // Copies the delivered list, so the adapter and the click handlers index this
                // fragment's own list.
                activities = new ArrayList<>(notificationActivities);
                populateList();
            }
        });
    }

    /**
     * Rebuilds the whole adapter on every reload. It toggles the list and the empty text and
     * updates the count header.
     */
    private void populateList() {
        try {
            // Two-pane, the detail pane stands beside the list only while there is an activity to show.
            if (mTwoPane) rootView.findViewById(R.id.activity_detail_container).setVisibility(activities.size() > 0 ? View.VISIBLE : View.GONE);
            if (activities.size() > 0) {
                if (selectedItemPos >= activities.size()) selectedItemPos = 0;
                listActivities.setVisibility(View.VISIBLE);
                noActivityFoundText.setVisibility(View.GONE);
                listActivities.setAdapter(new TabRecordPointsListAdapter<NotificationActivity>(getActivity(), activities, selectedItemPos, mTwoPane) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.notif_list_content, parent, false));
                    }

                    @Override
                    public void bindItemView(final RecyclerView.ViewHolder holder, int position) {
                        final ViewHolder activityHolder = (ViewHolder) holder;
                        // Only two-pane mode highlights the selected row. The row's view is
                        // remembered so the next tap can unselect it.
                        if (selectedItemPos == position && mTwoPane) {
                            activityHolder.mView.setSelected(true);
                            selectedItemView = activityHolder.mView;
                        }
                        activityHolder.mItem = activities.get(position);
                        activityHolder.activityNum.setText(getString(R.string.title_activity_detail, activityHolder.mItem.getDisplayableActivityNumber()));
                        activityHolder.activityDesc.setText(activityHolder.mItem.getActivityText());
                        activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the holder's current adapter position at click time, not
                                // the position it was bound with.
                                int currentPos = holder.getAdapterPosition();
                                if (mTwoPane) {
                                    // Tapping the row that is already selected does nothing, so
                                    // the detail pane is not reloaded.
                                    if (selectedItemPos == currentPos) return;
                                    if (selectedItemView != null) selectedItemView.setSelected(false);
                                    selectedItemPos = currentPos;
                                    selectedItemView = view;
                                    selectedItemView.setSelected(true);
                                    showDetail();
                                } else {
                                    // Single-pane mode sends the activity number, the list size,
                                    // the notification number, the item filter and both flags, so
                                    // the detail activity can find the same activity on its own.
                                    Intent intent = new Intent(getActivity(), NotifActivitiesDetailActivity.class);
                                    intent.putExtra("ActivityId", activities.get(currentPos).getActivity());
                                    intent.putExtra("ACTIVITY_COUNT", activities.size());
                                    intent.putExtra("notification", notification.getNotification());
                                    intent.putExtra("ItemId", itemNum);
                                    intent.putExtra("isFromItem", isFromItem);
                                    intent.putExtra("isFromWONotification", isWONotif);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                // After every reload the detail pane is refreshed for the selection, which may
                // have been reset to 0, so it follows changes to the list.
                if (mTwoPane) showDetail();
            } else {
                // With no activities, the list is hidden and the empty message is shown.
                noActivityFoundText.setText(R.string.lbl_notif_activities_no_act_available);
                noActivityFoundText.setVisibility(View.VISIBLE);
                listActivities.setVisibility(View.GONE);
            }
            // The header always shows the count, for example "Activities (3)" or "Activities (0)".
            totalActivities.setText("Activities (" + activities.size() + ")");
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sets the notification on the detail view model first, then the activity selected by
     * notification, item and activity number. Both calls pass the work-order flag.
     */
    private void showDetail() {
        NotificationActivity activity = activities.get(selectedItemPos);
        mActivityDetailViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
        mActivityDetailViewModel.setSingleActivity(notification.getNotification(), activity.getItem(), activity.getActivity(), isWONotif);
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Does nothing until a notification has arrived. Work-order notifications get an alert and no
     * dialog. The dialog is given the current activity count and the item filter. On save it
     * reloads the list, updates the tab counts through onTabAlertCountChange, and closes.
     */
    public void addActivity() {
        if (notification == null) return;
        if (isWONotif) {
            com.jalvetro.myjobcard.util.DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                    getString(R.string.lbl_notif_activities_WO_changes_notallowed));
            return;
        }
        ActivityAddEdit addEditDialog = new ActivityAddEdit(getActivity(), notification, activities.size(), itemNum, isWONotif) {
            @Override
            public void onSaveSuccess() {
                mActivitiesViewModel.setActivityList(notification.getNotification(), itemNum, isWONotif);
                onTabAlertCountChange();
                dismiss();
            }
        };
        addEditDialog.show();
        addEditDialog.setWindowSize();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isFromItem) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(item.getItemId() == R.id.action_add_activity || item.getItemId() == R.id.action_job
                        || item.getItemId() == R.id.action_transmit);
            }
        } else {
            menu.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isFromItem && item.getItemId() == R.id.action_add_activity) {
            addActivity();
            return true;
        }
        return false;
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.onTransmitCompleted();
        }
    }

    /**
     * Holds the number and description views of a notif_list_content row. mItem is set on each
     * bind so the row knows its activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView activityNum;
        public final TextView activityDesc;
        public NotificationActivity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            activityNum = (TextView) view.findViewById(R.id.txtNum);
            activityDesc = (TextView) view.findViewById(R.id.txtDesc);
        }
    }
}
