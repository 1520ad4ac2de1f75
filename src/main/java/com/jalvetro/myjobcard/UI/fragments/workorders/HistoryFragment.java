/*
 * Shows a work order's history and pending entries in two expandable lists. onCreate picks the
 * display mode from the arguments and gets the activity-scoped view models. onActivityCreated then
 * observes the current work order and passes its number to a fragment-scoped HistoryViewModel. The
 * history and pending LiveData of that view model rebuild the list adapters. Android calls
 * onCreate, onCreateView and then onActivityCreated, so the list views exist before any observer
 * can fire. onRefreshContent restarts this chain by pushing the current work order back into the
 * list view model.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.os.Bundle;
import android.util.Log;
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
import com.jalvetro.myjobcard.UI.viewmodels.workorder.HistoryViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.WOHistoryExpandableListAdapter;
import com.jalvetro.myjobcard.adpater.WOPendingExpandableListAdapter;
import com.jalvetro.myjobcard.types.WOPendingHistory;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment
{
    private static final String TAG = "HistoryFragment";

    private WorkOrderListViewModel workOrderListViewModel;
    private WorkOrderDetailViewModel workOrderDetailViewModel;

    private HistoryViewModel historyViewModel;

    private ExpandableListView listHistoryItems;
    private ExpandableListView listPendingItems;
    private TextView noHistoryItemFoundTxt;
    private TextView noPendingItemFoundTxt;
    /**
     * True when the fragment has no "IsHistory" argument. In that case the list view model is also
     * fetched and the layout keeps the visibility it declares for both containers.
     */
    private boolean mTwoPane;

    private WorkOrder workOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Log.d(TAG, "onCreate: ");

            // Only the presence of the key decides the mode, not its value.
            if (getArguments() != null && getArguments().containsKey("IsHistory")) {
                mTwoPane = false;
                getArguments().getBoolean("IsHistory");
            }
            else
                mTwoPane = true;

            // Scoped to the activity, so this fragment shares one instance with the activity and
            // any sibling fragment that asks for it.
            workOrderDetailViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);

            if (mTwoPane) {
                // This is set only in two-pane mode. Otherwise it stays null, and both its
                // observer below and onRefreshContent do nothing.
                workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            }
        }
        catch (Exception ex)
        {
            // Only the message is logged, and the fragment goes on with whatever fields were set
            // before the failure.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so each HistoryFragment has its own history and pending
        // LiveData.
        historyViewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observer never touches views that no longer exist.
        if (workOrderListViewModel != null)
            workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder wo) {
                    workOrder = wo;
                    Log.d(TAG, "onChanged: " + wo.getWorkOrderNum());
                    // One work order change asks for both lists for the same number, history with
                    // true and pending with false. The results come back through the two LiveData
                    // observers below.
                    historyViewModel.setWoHistoryList(workOrder.getWorkOrderNum(), true);
                    historyViewModel.setWoPendingList(workOrder.getWorkOrderNum(), false);
                }
            });

        if (workOrderDetailViewModel != null)
            workOrderDetailViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder wo) {
                    // A change from the detail view model refreshes only the history list, so the
                    // pending list keeps its last content.
                    historyViewModel.setWoHistoryList(wo.getWorkOrderNum(), true);
                }
            });

        historyViewModel.getWOHistory().observe(getViewLifecycleOwner(), new Observer<ArrayList<WOPendingHistory>>() {
            @Override
            public void onChanged(ArrayList<WOPendingHistory> wopending) {
                // Each emission replaces the history adapter as a whole.
                historyList(wopending);
                Log.d(TAG, "onChanged: Hisotry list" + wopending.size());
            }
        });

        historyViewModel.getPendingList().observe(getViewLifecycleOwner(), new Observer<ArrayList<WOPendingHistory>>() {
            @Override
            public void onChanged(ArrayList<WOPendingHistory> wopending) {
                pendingHistoryList(wopending);
                Log.d(TAG, "onChanged: pending list" + wopending.size());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView: ");

        View rootView = null;
        try
        {
            rootView = inflater.inflate(R.layout.wo_historypending_tab, container, false);
            listHistoryItems = rootView.findViewById(R.id.historyLayout);
            listPendingItems = rootView.findViewById(R.id.pendingLayout);
            noHistoryItemFoundTxt = rootView.findViewById(R.id.noHistoryItemsFound);
            noPendingItemFoundTxt = rootView.findViewById(R.id.noPendingItemsFound);

            View hisotryContainer = rootView.findViewById(R.id.layout_historyWOs);
            View pendingContainer = rootView.findViewById(R.id.layout_pendingWOs);

        /*UI should adapt. Phone - Single View: History/Pending, Tab - Split View: Shows both History & Pending items simultaneously*/
            if (!mTwoPane) {
                hisotryContainer.setVisibility(View.VISIBLE);
                pendingContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // This is null if inflation threw. The error is logged above.
        return rootView;
    }

    /**
     * Builds a new adapter over the given list on every call instead of updating the old one. For
     * an empty list the "no history" text is shown and registered as the list's empty view. From
     * then on the list view shows or hides that text as later adapters are empty or not.
     */
    private void historyList(ArrayList<WOPendingHistory> historyList) {
        WOHistoryExpandableListAdapter woHistoryExpandableListAdapter = new WOHistoryExpandableListAdapter(getActivity(), historyList);
        listHistoryItems.setAdapter(woHistoryExpandableListAdapter);
        if(historyList.size() == 0) {
            noHistoryItemFoundTxt.setVisibility(View.VISIBLE);
            listHistoryItems.setEmptyView(noHistoryItemFoundTxt);
        }
        woHistoryExpandableListAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors historyList for the pending list and its own "no pending" text.
     */
    private void pendingHistoryList(ArrayList<WOPendingHistory> pendingList) {
        WOPendingExpandableListAdapter woPendingExpandableListAdapter = new WOPendingExpandableListAdapter(getActivity(), pendingList);
        listPendingItems.setAdapter(woPendingExpandableListAdapter);
        if(pendingList.size() == 0) {
            noPendingItemFoundTxt.setVisibility(View.VISIBLE);
            listPendingItems.setEmptyView(noPendingItemFoundTxt);
        }
        woPendingExpandableListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the history list when in two-pane mode or isHistory is true, and the pending list when
     * in two-pane mode or isHistory is false. For example, with mTwoPane false and isHistory true
     * only the history list changes, while in two-pane mode both lists get the same records. The
     * records are copied into a new ArrayList for each adapter.
     */
    private void refreshLists(List<WOPendingHistory> records, boolean isHistory){
        Log.d(TAG, "refreshLists: ");
        if (mTwoPane || isHistory) {
            ArrayList<WOPendingHistory> allowedItems = new ArrayList<>();
            allowedItems.addAll(records);
            WOHistoryExpandableListAdapter expandableListAdapter = new WOHistoryExpandableListAdapter(getActivity(), allowedItems);
            listHistoryItems.setAdapter(expandableListAdapter);

            if(allowedItems.size() == 0) {
                expandableListAdapter.notifyDataSetChanged();
                noHistoryItemFoundTxt.setVisibility(View.VISIBLE);

                listHistoryItems.setEmptyView(noHistoryItemFoundTxt);

            }
            expandableListAdapter.notifyDataSetChanged();
        }
        if (mTwoPane || !isHistory) {
            ArrayList<WOPendingHistory> allowedItems = new ArrayList<>();
            allowedItems.addAll(records);
            WOPendingExpandableListAdapter expandableListAdapter = new WOPendingExpandableListAdapter(getActivity(), allowedItems);
            listPendingItems.setAdapter(expandableListAdapter);

            if(allowedItems.size() == 0) {
                noPendingItemFoundTxt.setVisibility(View.VISIBLE);
                listPendingItems.setEmptyView(noPendingItemFoundTxt);
                expandableListAdapter.notifyDataSetChanged();
            }
            expandableListAdapter.notifyDataSetChanged();
        }
    }

    /***
     * This method is used to refresh the current content being displayed in the fragment
     */
    @Override
    public void onRefreshContent() {
        // Only acts in two-pane mode. Setting the current work order number fires the list view
        // model observer, which reloads both lists. WorkOrder.getCurrWo() must return a work order
        // here.
        if (this.workOrderListViewModel != null)
            this.workOrderListViewModel.setCurrentWorkOrder(WorkOrder.getCurrWo().getWorkOrderNum());
    }

}
