/*
 * Lists the pending entries for the equipment and functional location of the current notification
 * in an expandable list, with a fallback message when there are none. Where the current
 * notification comes from depends on the arguments: without an "IsHistory" key the fragment takes
 * the two-pane path and follows NotificationListViewModel, otherwise NotificationDetailViewModel.
 * Each change runs a new NotificationHistoryPending query and rebuilds the list adapter. The
 * history section of the layout is hidden when the view is created.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.NotificationPendingExpandableListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationHistoryPending;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class PendingNotificationFragment extends BaseFragment {

    private ExpandableListView listHistoryItems, listPendingItems;
    private TextView noHistoryItemTxt, noPendingItemTxt;
    private View layoutHistoryList, layoutPendingList;
    private NotificationDetailViewModel mMobileViewModel;
    private boolean isHistory = false;
    private Notification notification;
    private ArrayList<NotificationHistoryPending> pendingItems, historyItems;

    private boolean mTwoPane;

    public PendingNotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Pages built by NotificationDetailFragment carry no "IsHistory" key, so they take the
            // two-pane branch; isHistory is read only when the key is present.
            if (getArguments() != null && getArguments().containsKey("IsHistory")) {

                mTwoPane = false;
                isHistory = getArguments().getBoolean("IsHistory");
            } else {
                mTwoPane = true;
            }

            // Activity-scoped, so this is the same instance that other fragments of the activity
            // obtain.
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two-pane, the notification list's selection is the current notification. The view
        // lifecycle owner drops this observer when the view is destroyed. That matters because
        // onChanged writes into the list views.
        LiveData<Notification> current = mTwoPane ? ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class).getCurrentNotification()
                : mMobileViewModel.getCurrentNotification();
        current.observe(getViewLifecycleOwner(), new Observer<Notification>() {
            @Override
            public void onChanged(Notification notif) {
                notification = notif;
                // The query is keyed on the notification's equipment and functional location, not
                // on its number; the trailing false is passed unchanged.
                ResponseObject result = NotificationHistoryPending.getNotifHistoryPendingItems(notification.getEquipment(),
                        notification.getFunctionalLoc(), false);

                // A failed query gives an empty list, so the screen shows the empty state rather
                // than the previous notification's items.
                if (!result.isError()) {
                    pendingItems = (ArrayList<NotificationHistoryPending>) result.Content();

                } else {
                    pendingItems = new ArrayList<>();
                }
                refreshList();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If inflating or any lookup throws, the error is logged and whatever rootView holds by
        // then is returned, possibly null.
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.notification_historypending_tab, container, false);
            listHistoryItems = rootView.findViewById(R.id.historyLayout);
            listPendingItems = rootView.findViewById(R.id.pendingLayout);
            noHistoryItemTxt = rootView.findViewById(R.id.noHistoryItemTxt);
            noPendingItemTxt = rootView.findViewById(R.id.noPendingItemTxt);
            layoutHistoryList = rootView.findViewById(R.id.layout_history);
            layoutPendingList = rootView.findViewById(R.id.layout_pending);

            layoutHistoryList.setVisibility(View.GONE);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void refreshList() {

        try {

            NotificationPendingExpandableListAdapter adapter;


            // A new adapter is built on each refresh, so the list shows only the latest query.
            adapter = new NotificationPendingExpandableListAdapter(getActivity(), pendingItems);
            listPendingItems.setAdapter(adapter);



            // The observer sets pendingItems before calling this, using an empty list on error, so
            // a failed query ends in the noPendingItemTxt branch.
            if (pendingItems.size() == 0) {
                noPendingItemTxt.setVisibility(View.VISIBLE);
                listPendingItems.setVisibility(View.GONE);
            } else {
                noPendingItemTxt.setVisibility(View.GONE);
                listPendingItems.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }
}
