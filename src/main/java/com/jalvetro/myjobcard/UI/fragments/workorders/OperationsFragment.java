/*
 * Shows the operations of the current work order in a RecyclerView. Two-pane mode is detected when
 * the inflated layout contains operation_detail_container; there the list sits beside an embedded
 * OperationDetailsFragment, and otherwise a tap opens OperationsDetailActivity. Activity-scoped
 * view models drive the fragment: a new current work order makes OperationViewModel load that
 * order's operations. Each delivered list, from that view model or from the online detail view
 * model, goes through populateListAndRefresh, which picks the selected row, reports it as the
 * current operation and rebuilds the adapter. Adding and bulk completion first check that the
 * current work order is active or local, and both end by reloading the list.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.OperationAddEdit;
import com.jalvetro.myjobcard.UI.OperationAddEditActivity;
import com.jalvetro.myjobcard.UI.OperationsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabOperationsListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class OperationsFragment extends BaseFragment {
    private static final String TAG = "OperationsFragment";
    private ArrayList<Operation> operations = new ArrayList<Operation>();
    private View iconCompAllOpr;
    private TextView totalOperations, noOperationFoundText;
    private RecyclerView listOperations;
    private ResponseObject result;
    /**
     * The same checkbox as mCheckAllItems, exposed statically; onDestroyView clears it only while
     * it still points at this fragment's box.
     */
    public static CheckBox checkAllItems ;
    private CheckBox mCheckAllItems;
    private FrameLayout mDetailContainer;
    /**
     * Set true in onCreateView when the layout has a detail container, and never reset. It decides
     * the click, add and refresh paths.
     */
    private boolean mTwoPane=false;

    private OperationAddEdit addEditDialog;
    private WorkOrder workOrder;
    /**
     * Index into operations of the highlighted row. It is reset to 0 when a reload leaves it past
     * the end of the list.
     */
    public int selectedPos = 0;
    WorkOrderListViewModel workOrderListViewModel;
    WorkOrderDetailViewModel mMobileViewModel;
    OperationViewModel mOperationViewModel;
    OperationDetailViewModel mOperationDetailViewModel;
    Online_WO_Detail_ViewModel onlineWoDetailViewModel;
    WorkOrder mPreviousWorkOrder;
    private View rootView;
    private View btnAdd;

    /**
     * A single detail fragment is created in onCreate and reused for every replace into the
     * container. Each population of the list writes its operationsCount.
     */
    Fragment fragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: ");
            // The list view model is fetched only when the host is the class Common returns for
            // "workorderlistactivity". Otherwise it stays null, and the observer below for its
            // current work order is never registered.
            if(getActivity().getClass().equals(Common.getNextClass("workorderlistactivity"))) {
                Log.d(TAG, "onCreate: this is TAB View");
                workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            }
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
            mOperationViewModel = ViewModelProviders.of(getActivity()).get(OperationViewModel.class);
            mOperationDetailViewModel = ViewModelProviders.of(getActivity()).get(OperationDetailViewModel.class);
            fragment = new OperationDetailsFragment();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");

        // The online detail view model's operation list replaces the list directly, without going
        // through OperationViewModel.
        onlineWoDetailViewModel = ViewModelProviders.of(getActivity()).get(Online_WO_Detail_ViewModel.class);
        onlineWoDetailViewModel.getWoOprList().observe(getViewLifecycleOwner(), new Observer<ArrayList<Operation>>() {
            @Override
            public void onChanged(ArrayList<Operation> operations) {
                OperationsFragment.this.operations = operations;
                populateListAndRefresh();
            }
        });

        if(workOrderListViewModel != null ) {
            workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    Log.d(TAG, "onActivityCreated onChanged: "+workOrder.getWorkOrderNum());
                    OperationsFragment.this.workOrder = workOrder;
                    // Loads this order's operations into OperationViewModel's list live data; the
                    // observer registered below then repaints the list.
                    mOperationViewModel.setOperationlistLiveData(OperationsFragment.this.workOrder);
                }
            });
        }
        mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                OperationsFragment.this.workOrder = workOrder;
                Log.d(TAG, "onChanged: MobileView"+workOrder.getWorkOrderNum());
                // The list is reset to empty until the reload below delivers the new order's
                // operations.
                operations = new ArrayList<>();
                mOperationViewModel.setOperationlistLiveData(OperationsFragment.this.workOrder);
            }
        });
        // Both list sources end here, so the most recent delivery from either one wins.
        mOperationViewModel.getOperationlistLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Operation>>() {
            @Override
            public void onChanged(ArrayList<Operation> operations) {
                OperationsFragment.this.operations = operations;
                populateListAndRefresh();
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1=inflater;
        rootView= null;
        Log.d(TAG, "onCreateView: ");
        try {
            rootView = inflater1.inflate(R.layout.wo_operations, container, false);
            mCheckAllItems = rootView.findViewById(R.id.checkItem);
            checkAllItems = mCheckAllItems;


            // Only the tablet layout has the detail container, so the add button is looked up and
            // wired only in that case.
            if(rootView.findViewById(R.id.operation_detail_container) !=null) {
                mTwoPane = true;
                btnAdd = rootView.findViewById(R.id.btn_add);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addOperation();
                    }
                });
            }
            if (mTwoPane) {

                // The detail fragment is attached through the child fragment manager under the tag
                // "Operation_Detail". onOperationClick re-attaches it the same way if it is not
                // visible.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.operation_detail_container, fragment,
                                "Operation_Detail")
                        .commit();
            }
            mCheckAllItems.setVisibility(View.VISIBLE);

            listOperations = (RecyclerView) rootView.findViewById(R.id.tab_items_list);
            totalOperations = (TextView) rootView.findViewById(R.id.totalItems);
            noOperationFoundText = (TextView) rootView.findViewById(R.id.noOperationFound);
            mDetailContainer=(FrameLayout)rootView.findViewById(R.id.operation_detail_container);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
        return rootView;
    }

    private void populateListAndRefresh() {
        try {

            // An empty list hides the RecyclerView and shows the no-operations text. The count
            // text below still shows 0.
            if (operations.isEmpty()) {
                listOperations.setVisibility(View.GONE);
                noOperationFoundText.setVisibility(View.VISIBLE);
                if (mTwoPane) mDetailContainer.setVisibility(View.GONE); // not the previous order's operation beside the empty list
            }
            if (operations != null && !operations.isEmpty()) {
                listOperations.setVisibility(View.VISIBLE);
                noOperationFoundText.setVisibility(View.GONE);
                if (mTwoPane) mDetailContainer.setVisibility(View.VISIBLE);

                // With two panes and operation-level assignment enabled, the row is found by
                // operation number: the work order's current operation is used first, then
                // WorkorderListActivity's remembered number. If the lookup returns an error,
                // selectedPos keeps its old value. In every other case the position is read from
                // the static field of the activity that matches the layout.
                if (mTwoPane && ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && (workOrder.getCurrentOperation() != null || WorkorderListActivity.selectedOperationNum != null)) {
                    ResponseObject resp = Operation.getOperationPositionInList(operations, (workOrder.getCurrentOperation() != null ? workOrder.getCurrentOperation().getOperationNum() : WorkorderListActivity.selectedOperationNum));
                    if (!resp.isError()) {
                        selectedPos = (int) resp.Content();
                    }
                }
                else
                    selectedPos = mTwoPane ? WorkorderListActivity.selectedOperationPosition : WorkorderDetailActivity.selectedOperationPosition;
                // A position saved for another order can exceed this list. For example, a saved
                // position of 5 with 3 operations falls back to row 0.
                if (selectedPos >= operations.size()) selectedPos = 0;


                // A position past the end of this order's list falls back to the first row.
                if (workOrder != null)
                    mOperationViewModel.setCurrentOperation(workOrder.getWorkOrderNum(), operations.get(selectedPos).getOperationNum(),operations.get(selectedPos).getSubOperation());
                noOperationFoundText.setVisibility(View.GONE);

                // A new adapter is built on every delivery. It receives the selected row, the
                // layout mode and the current check-all state.
                TabOperationsListAdapter adapter = getOperationListAdapter(getActivity(), operations, selectedPos,mTwoPane);
                if (adapter != null)
                    listOperations.setAdapter(adapter);

                mCheckAllItems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // TabOperationsListAdapter.oprList holds the checked operations, shared
                        // statically. While any are checked, a click forces the box unchecked and
                        // clears them all; only with none checked does the click check them all.
                        if(TabOperationsListAdapter.oprList.size() != 0)
                        {
                            mCheckAllItems.setChecked(false);
                        }
                        if (mCheckAllItems.isChecked())
                            adapter.checkedAll();
                        else
                            adapter.unCheckedAll();


                    }
                });

            }
            ((OperationDetailsFragment) fragment).operationsCount = operations.size(); // its Add operation numbers the new one after these
            // The string resource is formatted with the operation count, or 0 when the list is
            // null.
            totalOperations.setText(getString(R.string.txtTotalOperations, operations != null ? operations.size() : 0));

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
    }

    /**
     * An anonymous adapter subclass routes row clicks to onOperationClick and leaves the all-items
     * callback empty. It returns null if construction throws, and the caller then keeps the
     * previous adapter.
     */
    protected TabOperationsListAdapter getOperationListAdapter(Context context, ArrayList<Operation> list, int selectedPos, boolean two_pane) {
        TabOperationsListAdapter adapter = null;
        try {


            adapter = new TabOperationsListAdapter(context, list, selectedPos,two_pane,mCheckAllItems.isChecked()) {
                @Override
                public void onItemClickListener(View view, int position) {
                    onOperationClick(position);
                }

                @Override
                public void onAllItemClickListener(boolean isChecked) {

                }

            };
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
        return adapter;
    }

    /**
     * In two-pane mode, a tap on the already selected row does nothing. A tap on another row
     * records it in selectedPos and WorkorderListActivity, sets it as the current operation for
     * this work order, and re-attaches the detail fragment if it is hidden. In single-pane mode,
     * every tap, even on the same row, records the position and opens the detail activity.
     */
    protected void onOperationClick(int position) {
        try {
            if (selectedPos != position && mTwoPane) {
                selectedPos = position;
                WorkorderListActivity.selectedOperationPosition = position;
                mOperationViewModel.setCurrentOperation(workOrder.getWorkOrderNum(), operations.get(selectedPos).getOperationNum(),operations.get(selectedPos).getSubOperation());

                if (fragment != null) {
                    if (!fragment.isVisible()) {
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.operation_detail_container, fragment,
                                        "Operation_Detail")
                                .commit();
                    }
                }
            }
            else if(!mTwoPane)
            {
                selectedPos = position;
                WorkorderDetailActivity.selectedOperationPosition = position;
                mMobileViewModel.setCurrentSelectedOperation(operations.get(selectedPos).getOperationNum(),operations.get(selectedPos).getSubOperation());
                // The detail activity receives the operation and sub-operation, the list size, the
                // work order number and the completion flag of the tapped row.
                Intent intent=new Intent(getActivity(), OperationsDetailActivity.class);
                intent.putExtra("Operation", operations.get(position).getOperationNum());
                intent.putExtra("SUB_OPR", operations.get(position).getSubOperation());
                intent.putExtra("OPERATIONS_COUNT",operations.size());
                intent.putExtra("WorkOrderNumber", workOrder.getWorkOrderNum());
                intent.putExtra("OperationStatus", operations.get(position).isComplete());
                startActivity(intent);
            }




        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                AppSettings.LogLevel.Error,
                ex.getMessage());
    }
}

    /**
     * Re-sets the current work order by number on the view model for the layout, which fires its
     * observer again and reloads the operations. workOrder must already be set.
     */
    @Override
    public void onRefreshContent() {
        Log.d(TAG, "onRefreshContent: ");
        if(mTwoPane)
            workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
        else
            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only while the static still refers to this view's box, so a newer instance's
        // checkbox is not dropped.
        if (checkAllItems == mCheckAllItems)
            checkAllItems = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // In single-pane mode the list is reloaded on each start, for example when returning from
        // OperationsDetailActivity. This needs a work order already delivered by the observer.
        if(!mTwoPane)
            if(workOrder!=null)
                mOperationViewModel.setOperationlistLiveData(workOrder);
    }

    public void addOperation() {
        try {

            // The add is refused with an alert when the current work order is neither active nor
            // local.
            if (!WorkOrder.getCurrWo().isActive() && !WorkOrder.getCurrWo().isLocal()) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),
                        getString(R.string.alertInActiveWOActionMsg));
                return;
            }
            if(mTwoPane) {
                // The dialog is passed the current operation count. On a save in two-pane mode it
                // re-sets the current work order on the list view model, which reloads the
                // operations, and updates the tab alert count before dismissing.
                addEditDialog = new OperationAddEdit(getActivity(), OperationsFragment.this, null, null, operations.size()) {
                    @Override
                    public void onOprSaveSuccess() {

                        if(OperationsFragment.this.mTwoPane){
                            OperationsFragment.this.workOrderListViewModel.setCurrentWorkOrder(OperationsFragment.this.workOrder.getWorkOrderNum());
                            OperationsFragment.this.onTabAlertCountChange();
                        }else
                            OperationsFragment.this.onRefreshContent();
                        DialogsUtility.showAlertPopup(OperationsFragment.this.getActivity(), OperationsFragment.this.getString(R.string.alertTitle),
                                "Operation Created Successfully");
                        dismiss();
                    }
                };
                addEditDialog.show();
                addEditDialog.setWindowSize();
            }
            else {
                // In single-pane mode the add screen is started with request code 107.
                // onActivityResult then reloads the list whatever the result code.
                Intent intent = new Intent(getActivity(), OperationAddEditActivity.class);
                intent.putExtra("content", operations.size());
                intent.putExtra("workorderno", (Serializable) null);
                intent.putExtra("oprcount", operations.size());
                startActivityForResult(intent, 107);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Completes every operation in the adapter's shared checked list. If the check-all box is
     * unchecked and nothing is checked, an alert is shown instead. If the box is checked, the loop
     * runs even over an empty list.
     */
    public void completeAllOperations() {
        if (!WorkOrder.getCurrWo().isActive() && !WorkOrder.getCurrWo().isLocal()) {
            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),
                    getString(R.string.alertInActiveWOActionMsg));
            return;
        }
        ArrayList<Operation> oprList = TabOperationsListAdapter.oprList;
        if(!mCheckAllItems.isChecked())
        {
            if(oprList.size() <= 0)
            {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                        getString(R.string.alertAllOperationCheckMsg));
                return;
            }
        }
        for(Operation curr_operation:oprList){
            curr_operation.markComplete(null,true,true,true);

        }
        // Reloading the list rebuilds the adapter, so the completed state shows on the rows.
        mOperationViewModel.setOperationlistLiveData(workOrder);
        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                "Completed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        try {
            super.onActivityResult(requestCode, resultCode, resultIntent);
            // 106: scan result, 107: operation added/edited
            if (requestCode == 106) {
                if (resultCode == Activity.RESULT_OK)
                {
                    String scanResult = resultIntent.getStringExtra("SCAN_RESULT");
                    // A scan result goes only to an add/edit dialog opened from this fragment;
                    // with no dialog it is dropped.
                    if (addEditDialog != null) {
                        addEditDialog.onScanCompleted(scanResult);
                    }
                }
            }
            else if (requestCode == 107)
                mOperationViewModel.setOperationlistLiveData(workOrder);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(),
                    AppSettings.LogLevel.Error,
                    ex.getMessage());
        }
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        BaseActivity baseActivity = (BaseActivity)getActivity();
        if(baseActivity!=null)
            baseActivity.onTransmitCompleted();
    }


}
