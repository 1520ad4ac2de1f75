/*
 * Lists the inspection operations of the inspection lot that belongs to the current work order,
 * and opens an operation's characteristics either in a separate activity or in a detail pane
 * beside the list. The lifecycle callbacks build a chain of activity-scoped LiveData. A work order
 * change requests its lots, the first lot requests its operations, and the operations refill the
 * list and request the first operation's points. When the inflated layout contains a detail
 * container, the fragment runs in two-pane mode and hosts the characteristics fragment as a child.
 * Each data change rebuilds the adapter over the current operation list.
 */
package com.jalvetro.myjobcard.UI.QMProcess;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionLotOprViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionLotViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointCharacteristicsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.InspectionLotOprListAdapter;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.qmentities.InspectionLot;
import com.jalvetro.myjobcard.types.qmentities.InspectionOperation;
import com.jalvetro.myjobcard.types.qmentities.InspectionPoint;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class InspectionLotFragment extends BaseFragment {
    private static final String TAG = "InspectionLotFragment";
    private WorkOrderDetailViewModel mMobileViewModel;
    private WorkOrderListViewModel workOrderListViewModel;
    private InspectionLotViewModel inspectionLotViewModel;
    private InspectionLotOprViewModel inspectionLotOprViewModel;
    private InspectionOprPointsViewModel inspectionOprPointsViewModel;
    private InspectionOprPointCharacteristicsViewModel inspOprPointCharViewModel;

    private TextView noOperationsText,totalItems;
    private ArrayList<InspectionPoint> inspOprPoints;
    /**
     * Backing list of the adapter; the operations observer swaps in the list it receives, so the
     * adapter must be rebuilt through initAdapter after each swap rather than only notified.
     */
    private ArrayList<InspectionOperation> inspectionOperations;
    private InspectionLotOprListAdapter oprListAdapter;
    private RecyclerView oprListRecyclerView;
    private View rootView;
    /**
     * True only when the inflated layout includes the ins_operation_detail_container view; it
     * decides whether a click opens an activity or fills the pane beside the list.
     */
    private boolean mTwoPane;

    int selectedItemPosition = 0;
    /**
     * First lot returned for the current work order, set by the lot observer; clicks and point
     * requests read its lot number.
     */
    private InspectionLot inspectionLotDetails;

    private FragmentTransaction mFragmentTransaction;
    /**
     * Detail pane fragment in two-pane mode; it stays null in single-pane mode, so the click
     * handler never re-attaches anything there.
     */
    private Fragment containerFragment;
    /**
     * Latest work order from either observer in onActivityCreated; the lot observer reads its
     * number and current operation.
     */
    protected WorkOrder workOrder;

    public InspectionLotFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try {
            // This check only writes a log line; it sets no state.
            if(getActivity().getClass().equals(Common.getNextClass("workorderlistactivity"))){
                Log.d(TAG, "onCreate: this is TAB View");
            }
            inspectionOperations = new ArrayList<>();
            inspOprPoints = new ArrayList<>();
            // Scoping every ViewModel to the activity makes this fragment share instances with
            // other fragments of the same activity, so values set here are visible to them and the
            // reverse.
            inspectionLotViewModel = ViewModelProviders.of(getActivity()).get(InspectionLotViewModel.class);
            inspectionLotOprViewModel = ViewModelProviders.of(getActivity()).get(InspectionLotOprViewModel.class);
            inspectionOprPointsViewModel = ViewModelProviders.of(getActivity()).get(InspectionOprPointsViewModel.class);
            inspOprPointCharViewModel = ViewModelProviders.of(getActivity()).get(InspectionOprPointCharacteristicsViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
            workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);

        } catch (Exception e) {
            // Errors are only logged; creation continues without rethrowing.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        try {
            rootView = inflater.inflate(R.layout.wo_inp_operations, container, false);
            noOperationsText = rootView.findViewById(R.id.noOperationFound);
            oprListRecyclerView = rootView.findViewById(R.id.tab_items_list);
            totalItems = rootView.findViewById(R.id.totalItems);
            oprListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            oprListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Two-pane mode is inferred from the layout itself: only a layout with the detail
            // container sets mTwoPane and gets the characteristics list attached through the child
            // fragment manager.
            if (rootView.findViewById(R.id.ins_operation_detail_container) != null) {
                mTwoPane = true;
                containerFragment = new InspCharacteristicsListFragment();
                // Adding to the back stack lets a back press remove the pane fragment, which is
                // the case the click handler later re-attaches for.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.ins_operation_detail_container, containerFragment,"InsCharacteristics")
                        .addToBackStack(null)
                        .commit();

            }
            // Builds the adapter over the still empty operation list, so the RecyclerView has an
            // adapter and a zero count before any data arrives.
            initAdapter();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }


        return rootView;
    }

    /**
     * Creates a new adapter over the current inspectionOperations list and mTwoPane on every call
     * instead of updating the old one; the observers call it after replacing or clearing the list.
     * Clicks are handled by overriding the adapter's onInsOprItemClick.
     */
    private void initAdapter() {
        try {
            oprListAdapter = new InspectionLotOprListAdapter(
                    getActivity(),
                    this.inspectionOperations, mTwoPane) {
                @Override
                public void onInsOprItemClick(final View view, final int position) {
                    Log.d(TAG, "onInsOprItemClick: ");
                    if (!mTwoPane) {
                        // Single-pane: the characteristics open in their own activity, identified
                        // by the lot number and the clicked operation's number, with isPointsList
                        // passed as false.
                        Intent intent1 = new Intent(getActivity(), InspCharacteristicListActivity.class);
                        intent1.putExtra("isPointsList",false);
                        InspectionOperation inOperation = inspectionOperations.get(position);
                        intent1.putExtra("Insplot", inspectionLotDetails.getInspLot());
                        intent1.putExtra("Operation", inspectionOperations.get(position).getOperation());
                        startActivity(intent1);

                    } else {
                        // Two-pane: instead of starting an activity, the clicked operation's lot
                        // and operation are written into the shared points ViewModel.
                        inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspectionOperations.get(position).getInspectionLot(), inspectionOperations.get(position).getOperation());
                        // Re-attach the detail pane if it is no longer shown
                        if (containerFragment != null && !containerFragment.isVisible()){

                                containerFragment = new InspCharacteristicsListFragment();
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ins_operation_detail_container, containerFragment,"InsCharacteristics")
                                    .addToBackStack(null)
                                    .commit();
                        }
                    }
                }
            };
            // The count reflects the list at build time; for example, 3 operations pass 3 as the
            // format argument of TotalInspecOperation, and an empty list shows 0.
            totalItems.setText(getString(R.string.TotalInspecOperation,inspectionOperations.size()));

            oprListRecyclerView.setAdapter(oprListAdapter);
            oprListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            Log.d(TAG, "onActivityCreated: ");
        try {
            // Both work order sources are observed because the current work order may be set
            // through either the list or the detail ViewModel; whichever changes last decides
            // which lots are loaded.
            workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrderObject) {
                    try {
                        workOrder = workOrderObject;
                        Log.d(TAG, "onChanged: "+workOrderObject.getWorkOrderNum());
                        // A null work order leaves the lot request unchanged.
                        if (workOrder != null)
                            inspectionLotViewModel.setInspectionLotLiveData(workOrder.getWorkOrderNum());
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {


                @Override
                public void onChanged(WorkOrder workOrderObject) {
                    try {
                        workOrder = workOrderObject;
                        Log.d(TAG, "onChanged: "+workOrderObject.getWorkOrderNum());
                        if (workOrder != null)
                            inspectionLotViewModel.setInspectionLotLiveData(workOrder.getWorkOrderNum());
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            inspectionLotViewModel.getInspectionLotLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionLot>>() {
                @Override
                public void onChanged(ArrayList<InspectionLot> inspectionLots) {
                    try {

                        if (inspectionLots != null && inspectionLots.size() > 0) {
                            // Only the first lot of the result is used; any further lots are
                            // ignored.
                            inspectionLotDetails = inspectionLots.get(0);
                            // The operation number stays empty unless operation-level assignment
                            // is enabled and the work order has a current operation, in which case
                            // that operation's number is passed to the request as well.
                            String operationNum = "";
                            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ) {
                                if( workOrder.getCurrentOperation() != null)
                               operationNum = workOrder.getCurrentOperation().getOperationNum();
                            }
                            inspectionLotOprViewModel.setInspectionOprListLiveData(inspectionLotDetails.getInspLot(),workOrder.getWorkOrderNum(),operationNum);
                        } else {
                            // No lot: clear the list in place, show the message, hide the detail
                            // pane and rebuild the adapter so the count reads zero.
                            inspectionOperations.clear();
                            noOperationsText.setVisibility(View.VISIBLE);
                            oprListRecyclerView.setVisibility(View.INVISIBLE);
                            if (mTwoPane) // no point to show beside the message: the pane's header would be labels without values
                                rootView.findViewById(R.id.ins_operation_detail_container).setVisibility(View.GONE);
                            initAdapter();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            inspectionLotOprViewModel.getInspectionOprListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionOperation>>() {
                @Override
                public void onChanged(ArrayList<InspectionOperation> inspectionOperations) {
                    try {

                        // An empty operation list shows the no-operations message in place of the
                        // previous rows.
                        if(inspectionOperations.size() > 0) {
                            // The old list is emptied only when a different list object arrives;
                            // clearing when the same object is delivered again would wipe the data
                            // just received.
                            if (InspectionLotFragment.this.inspectionOperations != inspectionOperations)
                                InspectionLotFragment.this.inspectionOperations.clear();
                            InspectionLotFragment.this.inspectionOperations = inspectionOperations;
                            // The first operation's points are requested right away, so the pane
                            // has data before any click.
                            inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspectionLotDetails.getInspLot(), inspectionOperations.get(0).getOperation());

                            noOperationsText.setVisibility(View.GONE);
                            oprListRecyclerView.setVisibility(View.VISIBLE);
                            if (mTwoPane)
                                rootView.findViewById(R.id.ins_operation_detail_container).setVisibility(View.VISIBLE);
                            initAdapter();
                        } else {
                            // An empty result replaces the list and rebuilds the adapter over it,
                            // so the count shows zero and the pane is hidden.
                            InspectionLotFragment.this.inspectionOperations = inspectionOperations;
                            noOperationsText.setVisibility(View.VISIBLE);
                            oprListRecyclerView.setVisibility(View.INVISIBLE);
                            if (mTwoPane)
                                rootView.findViewById(R.id.ins_operation_detail_container).setVisibility(View.GONE);
                            initAdapter();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            inspectionOprPointsViewModel.getInspectionOprPointsListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionPoint>>() {
                @Override
                public void onChanged(ArrayList<InspectionPoint> inspectionPoints) {
                    // Empty point lists are ignored, so the previously stored points remain.
                    if (inspectionPoints.size() > 0) {
                        inspOprPoints = inspectionPoints;
                    }
                }
            });
        } catch (Exception e) {
            // A failure while registering leaves any later observers unregistered; it is only
            // logged.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    private void setInspectionLotDetails() {

    }

}
