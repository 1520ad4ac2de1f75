/*
 * Shows the pending items of the current work order in an ExpandableListView and keeps the history
 * section of the shared layout hidden. Activity-scoped view models drive it: each current work
 * order from WorkOrderDetailViewModel makes PendingHistoryViewModel load that order's pending
 * list, and each delivered list is bound by setPendingList with a new adapter. refreshLists reads
 * the same data directly through WOPendingHistory and uses an empty list on error.
 * onRefreshContent only re-reads the current work order from WorkOrder.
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
import com.jalvetro.myjobcard.UI.viewmodels.workorder.PendingHistoryViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.adpater.WOPendingExpandableListAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOPendingHistory;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class PendingFragment extends BaseFragment {
    private static final String TAG = "PendingFragment";
    private View layoutHistoryList;
    private View layoutPendingList;
    private ExpandableListView listHistoryItems;
    private ExpandableListView listPendingItems;
    private TextView noHistoryItemFoundTxt;
    private TextView noPendingItemFoundTxt;
    private WorkOrder workOrder;
    private boolean isHistory;
    private boolean mTwoPane;
    WorkOrderDetailViewModel mMobileViewModel;
    PendingHistoryViewModel mPendingViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        mMobileViewModel =ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        mPendingViewModel=ViewModelProviders.of(getActivity()).get(PendingHistoryViewModel.class);
        // Each new current work order requests its pending list, passing false, the same flag
        // refreshLists passes to its direct query.
        mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                PendingFragment.this.workOrder = workOrder;
                mPendingViewModel.setWoPendingList(workOrder.getWorkOrderNum(),false);
            }
        });
        // Observers are registered on the view lifecycle. The views from onCreateView already
        // exist when a list arrives, and deliveries stop after the view is destroyed.
        mPendingViewModel.getPendingList().observe(getViewLifecycleOwner(), new Observer<ArrayList<WOPendingHistory>>() {
            @Override
            public void onChanged(ArrayList<WOPendingHistory> woPendingHistories) {
                setPendingList(woPendingHistories);
                Log.d(TAG, "onChanged: Mobile View Pending List size"+ woPendingHistories.size());
            }
        });

    }

    /**
     * A new adapter replaces the old one on every delivery.
     */
    private void setPendingList(ArrayList<WOPendingHistory> woPendingHistories) {
        try {
            WOPendingExpandableListAdapter adapter = new WOPendingExpandableListAdapter(this.getActivity(), woPendingHistories);
            listPendingItems.setAdapter(adapter);
            // An empty list shows the no-items text and registers it as the list's empty view.
            if (woPendingHistories.size() == 0) {
                noPendingItemFoundTxt.setVisibility(View.VISIBLE);
                listPendingItems.setEmptyView(noPendingItemFoundTxt);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.wo_historypending_tab, container, false);
            listHistoryItems = (ExpandableListView) v.findViewById(R.id.historyLayout);
            listPendingItems = (ExpandableListView) v.findViewById(R.id.pendingLayout);
            noHistoryItemFoundTxt = (TextView) v.findViewById(R.id.noHistoryItemsFound);
            noPendingItemFoundTxt = (TextView) v.findViewById(R.id.noPendingItemsFound);
            layoutHistoryList = (View) v.findViewById(R.id.layout_historyWOs);
            layoutPendingList = (View) v.findViewById(R.id.layout_pendingWOs);

            // Only the pending section is shown; the history list views are looked up but never
            // filled.
            layoutHistoryList.setVisibility(View.GONE);
            layoutPendingList.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return v;
    }

    private void refreshLists() {
        try {
            // workOrder must already be set by the observer or onRefreshContent. If it is null,
            // the exception is caught and logged, and the list is left unchanged.
            ResponseObject resp = WOPendingHistory.getWOHistoryPendingItems(workOrder.getWorkOrderNum(), false);
            ArrayList<WOPendingHistory> list = null;
            if (!resp.isError()) {
                list = (ArrayList<WOPendingHistory>) resp.Content();
            } else {
                list = new ArrayList<>();
            }
            WOPendingExpandableListAdapter adapter = new WOPendingExpandableListAdapter(this.getActivity(), list);
            listPendingItems.setAdapter(adapter);
            // For an empty result, unlike setPendingList, the list itself is hidden rather than
            // given an empty view.
            if (list.size() == 0) {
                noPendingItemFoundTxt.setVisibility(View.VISIBLE);
                listPendingItems.setVisibility(View.GONE);
            }
            layoutHistoryList.setVisibility(View.GONE);
            layoutPendingList.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
    }

    @Override
    public void onRefreshContent() {
        // Updates only the field from WorkOrder.getCurrWo(); no list is reloaded here.
        workOrder = WorkOrder.getCurrWo();
    }

}
