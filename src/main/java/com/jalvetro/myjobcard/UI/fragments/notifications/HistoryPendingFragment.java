/*
 * Shows the maintenance history and pending notifications for the current notification's equipment
 * and functional location, as two expandable lists that each fall back to a "no items" text.
 * onCreate picks single-pane or two-pane mode from the arguments and gets two activity-scoped view
 * models. onCreateView binds the list, text and panel views. onActivityCreated then observes the
 * current notification of whichever view model the mode selects, and each change reloads the
 * lists. Single-pane mode shows and reloads only history; two-pane mode reloads both lists.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.NotificationHistoryExpandableListAdapter;
import com.jalvetro.myjobcard.adpater.NotificationPendingExpandableListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationHistoryPending;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class HistoryPendingFragment extends BaseFragment {


    private Notification notification;

    private View layoutHistoryList;
    private View layoutPendingList;
    private ExpandableListView listHistoryItems;
    private ExpandableListView listPendingItems;
    private TextView noHistoryItemTxt;
    private TextView noPendingItemTxt;
    private ArrayList<NotificationHistoryPending> historyItems;
    private ArrayList<NotificationHistoryPending> pendingItems;
    /**
     * Starts false but onCreate overwrites it: true exactly when the arguments lack an "IsHistory"
     * key. It decides which view model is observed and whether the pending panel is hidden.
     */
    private boolean mTwoPane = false;
    private boolean isHistory;
    private NotificationListViewModel mTabListViewModel;
    private NotificationDetailViewModel mMobileViewModel;

    public HistoryPendingFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Initial value from the static current notification; the view-model observers replace
            // it before any list is loaded.
            notification = Notification.getCurrNotification();
            // A fragment created with "IsHistory" is treated as the single-pane history tab; any
            // other creation, including with no arguments, is two-pane.
            if(getArguments() != null && getArguments().containsKey("IsHistory")) {
                mTwoPane = false;
                isHistory = getArguments().getBoolean("IsHistory");
            }
            else
                mTwoPane = true;

            // Scoping both view models to the activity shares the instances with other fragments
            // of the same activity, so a selection made elsewhere reaches this fragment.
            mTabListViewModel = ViewModelProviders.of(this.getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(this.getActivity()).get(NotificationDetailViewModel.class);
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observation starts here, after onCreateView has bound the list views that historyList
        // and pendingList write to. It is tied to the view lifecycle, so it stops when the view is
        // destroyed.
        if(mTwoPane)
            mTabListViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification pItem) {
                    // The new notification must be stored before reloading, because both list
                    // methods read equipment and functional location from this field.
                    notification = pItem;
                    historyList();
                    pendingList();
                }
            });
        else
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification pItem) {
                    // Single-pane mode reloads history only; the pending panel is hidden in
                    // onCreateView.
                    notification = pItem;
                    historyList();
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        try {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.notification_historypending_tab, container, false);

            listHistoryItems = (ExpandableListView) view.findViewById(R.id.historyLayout);
            listPendingItems = (ExpandableListView) view.findViewById(R.id.pendingLayout);

            noHistoryItemTxt = view.findViewById(R.id.noHistoryItemTxt);
            noPendingItemTxt = view.findViewById(R.id.noPendingItemTxt);

            layoutHistoryList = view.findViewById(R.id.layout_history);
            layoutPendingList = view.findViewById(R.id.layout_pending);

            // In single-pane mode the layout shows only the history panel.
            if (!mTwoPane) {
                layoutHistoryList.setVisibility(View.VISIBLE);
                layoutPendingList.setVisibility(View.GONE);

            }
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returns null if inflation or a lookup threw, since the exception is only logged.
        return view;
    }

    //refreshes history and pending lists
    private void refreshList()
    {
        try {
            // Same panel split as onCreateView: single-pane reloads history only, two-pane makes
            // the pending list visible and reloads both.
            if (!mTwoPane) {
                layoutHistoryList.setVisibility(View.VISIBLE);
                layoutPendingList.setVisibility(View.GONE);

                historyList();

            } else {
                listPendingItems.setVisibility(View.VISIBLE);
                historyList();
                pendingList();
            }
        } catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void pendingList() {
        try {
            // Both lookup keys come from the notification last delivered by the observer.
            String equipmentNum = notification.getEquipment();
            String ElID = notification.getFunctionalLoc();
            // Starting from an empty list means an error response still leaves a usable list,
            // which shows the "no pending" text.
            pendingItems = new ArrayList<NotificationHistoryPending>();
            ResponseObject objHistoryPending = NotificationHistoryPending.getNotifHistoryPendingItems(equipmentNum, ElID, false);//to get list of pending

            if (!objHistoryPending.isError()) {
                pendingItems = (ArrayList<NotificationHistoryPending>) objHistoryPending.Content();
            }


            // A new adapter is built on every reload and replaces the previous one, so the list
            // always reflects the latest query.
            NotificationPendingExpandableListAdapter adapter = new NotificationPendingExpandableListAdapter(getActivity(), pendingItems);


            listPendingItems.setAdapter(adapter);

            // Exactly one of the list and its "no items" text ends up visible: a non-empty result
            // shows the list, an empty one shows the text.
            if (pendingItems.size() > 0) {
                listPendingItems.setVisibility(View.VISIBLE);
                noPendingItemTxt.setVisibility(View.GONE);
            } else if (pendingItems.size() == 0) {
                noPendingItemTxt.setVisibility(View.VISIBLE);
                listPendingItems.setVisibility(View.GONE);
            }

        }catch (Exception ex){
            ex.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void historyList(){
        try {
            String equipmentNum = notification.getEquipment();
            String ElID = notification.getFunctionalLoc();
            ResponseObject objHistoryPending = NotificationHistoryPending.getNotifHistoryPendingItems(equipmentNum, ElID, true);//to get list of history


            // An error response is replaced by an empty list so the "no history" text is shown
            // instead of stale items.
            if (!objHistoryPending.isError()) {
                historyItems = (ArrayList<NotificationHistoryPending>) objHistoryPending.Content();
            }
            else
                historyItems = new ArrayList<NotificationHistoryPending>();

            NotificationHistoryExpandableListAdapter historyAdapter = new NotificationHistoryExpandableListAdapter(getActivity(), historyItems);
            listHistoryItems.setAdapter(historyAdapter);

            // Same visibility toggle as the pending list, applied to the history widgets.
            if (historyItems.size() > 0) {
                listHistoryItems.setVisibility(View.VISIBLE);
                noHistoryItemTxt.setVisibility(View.GONE);
            } else if (historyItems.size() == 0) {
                noHistoryItemTxt.setVisibility(View.VISIBLE);
                listHistoryItems.setVisibility(View.GONE);
            }

        }catch (Exception ex){
            ex.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
