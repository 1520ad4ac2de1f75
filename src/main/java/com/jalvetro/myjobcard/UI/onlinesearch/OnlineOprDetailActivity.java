/*
 * Hosts OnlineOprDetailsFragment for one online operation in a FrameLayout built in code. onCreate
 * resolves the operation from the shared OnlineDataList list: the OprPosition index is tried
 * first, and the operation and sub-operation numbers are the fallback. It then primes the view
 * models and the static current work order before adding the fragment. The resolved position is
 * kept, so an updated operation emitted by OnlineOprViewModel replaces the entry at that same
 * index of the shared list.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineOprViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Single-pane detail of an operation of the online search (extras Operation, SUB_OPR,
 * OPERATIONS_COUNT, OprPosition): shows OnlineOprDetailsFragment for the operation at that position
 * of the shared online operations, and writes a changed operation back there.
 */
public class OnlineOprDetailActivity extends BaseActivity {

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The content view is built in code, so it needs a generated id before it can be the
            // target of the fragment transaction.
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);

            ArrayList<Operation> operations = OnlineDataList.getInstance().getWorkOrdersOperationsList();
            // The position must be set before find, which reads it and may replace it with the
            // index it actually found.
            position = getIntent().getIntExtra("OprPosition", 0);
            Operation operation = find(operations, getIntent().getStringExtra("Operation"), getIntent().getStringExtra("SUB_OPR"));
            // When no operation matches, the title shows "Operation " with no number.
            setTitle("Operation " + (operation == null ? "" : operation.getTruncatedOprNum(operation.getOperationNum())));

            OnlineWOListViewModel woListViewModel = ViewModelProviders.of(this).get(OnlineWOListViewModel.class);
            woListViewModel.setOnlineOprList(operations);
            final OnlineOprViewModel oprViewModel = ViewModelProviders.of(this).get(OnlineOprViewModel.class);
            // Only when a match is found does it mark the operation current on its work order,
            // make that order the static current one, and set both on the operation view model.
            if (operation != null) {
                ArrayList<WorkOrder> workOrders = OnlineDataList.getInstance().getOnlineWorkOrderList();
                WorkOrder workOrder = WorkOrder.getWOByOrderIdFromWorkOrders(workOrders, operation.getWorkOrderNum());
                if (workOrder != null) {
                    workOrder.setCurrentOperation(operation);
                    WorkOrder.setCurrWo(workOrder);
                }
                oprViewModel.setCurrentOprWo(workOrders, operation.getWorkOrderNum());
                oprViewModel.setCurrentOpr(operation);
            }
            oprViewModel.getUpdatedOpr().observe(this, new Observer<Operation>() {
                @Override
                public void onChanged(Operation updated) {
                    ArrayList<Operation> list = OnlineDataList.getInstance().getWorkOrdersOperationsList();
                    // The bounds check drops updates when find failed and the passed position lies
                    // outside the list.
                    if (position >= 0 && position < list.size()) list.set(position, updated);
                }
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new OnlineOprDetailsFragment(), "Online_Opr_Detail").commit();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /** The operation at the position when it has the number, else the first with the number. */
    private Operation find(ArrayList<Operation> operations, String operationNum, String subOperation) {
        // The passed position is used only when the entry there has the requested numbers.
        // Otherwise the first match wins: with OprPosition 4 and the operation now at index 1, the
        // result is index 1 and the position becomes 1.
        if (position >= 0 && position < operations.size() && same(operations.get(position), operationNum, subOperation)) {
            return operations.get(position);
        }
        for (int i = 0; i < operations.size(); i++) {
            if (same(operations.get(i), operationNum, subOperation)) {
                position = i;
                return operations.get(i);
            }
        }
        return null;
    }

    private static boolean same(Operation operation, String operationNum, String subOperation) {
        // A null operation number never matches, and a null sub-operation matches any. An
        // operation without a sub-operation is compared as an empty string, so an empty SUB_OPR
        // matches it.
        return operationNum != null && operationNum.equals(operation.getOperationNum())
                && (subOperation == null || subOperation.equals(operation.getSubOperation() == null ? "" : operation.getSubOperation()));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
