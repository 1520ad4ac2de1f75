/*
 * Lists the operations of an online work order and opens a tapped one in OnlineOprDetailActivity.
 * Two activity-scoped sources feed the same show method: the selected order of
 * OnlineWOListViewModel, which supplies that order's operations, and the operation list of
 * Online_WO_Detail_ViewModel. Whichever emits last is what is shown. Each show replaces the
 * adapter and the field that openOperation reads. The detail screen locates the operation by its
 * index in the shared OnlineDataList, not by its index in this tab.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.adpater.TabOperationsListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * The operations tab of an online work order (read from its $expand=NAVOPERA); a tap opens the
 * operation in OnlineOprDetailActivity.
 */
public class OnlineOperationsFragment extends BaseFragment {

    private RecyclerView listOperations;
    private TextView totalOperations;
    private TextView noOperationFound;
    private ArrayList<Operation> operations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens outside the try, so a view is returned even when the lookups below
        // fail.
        View rootView = inflater.inflate(R.layout.wo_operations, container, false);
        try {
            listOperations = (RecyclerView) rootView.findViewById(R.id.tab_items_list);
            listOperations.setLayoutManager(new LinearLayoutManager(getActivity()));
            totalOperations = (TextView) rootView.findViewById(R.id.totalItems);
            noOperationFound = (TextView) rootView.findViewById(R.id.noOperationFound);
            // The shared operations layout carries controls for the offline screens: a detail
            // pane, a check-all box and an add button. Each is hidden when present.
            View detailContainer = rootView.findViewById(R.id.operation_detail_container);
            if (detailContainer != null) detailContainer.setVisibility(View.GONE);
            View checkAll = rootView.findViewById(R.id.checkItem);
            if (checkAll != null) checkAll.setVisibility(View.GONE);
            View add = rootView.findViewById(R.id.btn_add); // the tablet's Add operation: nothing adds one to an online order
            if (add != null) add.setVisibility(View.GONE);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Observer<WorkOrder> workOrderObserver = new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                // A null work order is ignored, so the rows already shown stay in place.
                if (workOrder != null) show(workOrder.getWorkOrderOperations());
            }
        };
        ViewModelProviders.of(getActivity()).get(OnlineWOListViewModel.class).getSelectedWo()
                .observe(getViewLifecycleOwner(), workOrderObserver);
        ViewModelProviders.of(getActivity()).get(Online_WO_Detail_ViewModel.class).getWoOprList()
                .observe(getViewLifecycleOwner(), new Observer<ArrayList<Operation>>() {
                    @Override
                    public void onChanged(ArrayList<Operation> list) {
                        show(list);
                    }
                });
    }

    private void show(ArrayList<Operation> list) {
        // A null list is shown as an empty one, which makes the count 0 and shows the not-found
        // text.
        operations = list == null ? new ArrayList<Operation>() : list;
        listOperations.setAdapter(new TabOperationsListAdapter(getActivity(), operations, 0, false) {
            @Override
            public void onItemClickListener(View v, int position) {
                openOperation(position);
            }

            // Left empty because the check boxes are hidden, so there is nothing to select all of.
            @Override
            public void onAllItemClickListener(boolean isItemSelected) {
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.checkItem.setVisibility(View.GONE); // nothing acts on ticked operations online
            }
        });
        totalOperations.setText(getString(R.string.txtTotalOperations, operations.size()));
        noOperationFound.setVisibility(operations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openOperation(int position) {
        // Ignores positions outside the current list, for example a click that arrives after a
        // shorter list replaced the adapter.
        if (position < 0 || position >= operations.size()) return;
        Operation operation = operations.get(position);
        Intent intent = new Intent(getActivity(), OnlineOprDetailActivity.class);
        intent.putExtra("Operation", operation.getOperationNum());
        intent.putExtra("SUB_OPR", operation.getSubOperation());
        intent.putExtra("OPERATIONS_COUNT", operations.size());
        // OprPosition is the operation's index in the shared list of all online operations, which
        // can differ from its index here. indexOf returns -1 when it is absent, and the detail
        // activity then finds the operation by its numbers.
        intent.putExtra("OprPosition", OnlineDataList.getInstance().getWorkOrdersOperationsList().indexOf(operation));
        startActivity(intent);
    }
}
