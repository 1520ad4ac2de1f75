/*
 * Shows the measurement-point readings of the current work order as a list, with a total count and
 * an empty-state text. In onActivityCreated it fetches three view models scoped to the activity.
 * Either work-order observer stores the delivered order and asks RecordPointsViewModel to load its
 * points. The points observer then stores the list and calls refreshList, which rebuilds the
 * adapter. A successful save in the adapter sets the order again on the view model for the current
 * pane mode, which re-runs the same chain. onActivityResult forwards scan and file-pick results to
 * the JobAddEdit dialog opened from a reading.
 */
package com.jalvetro.myjobcard.UI.measurementPoints;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.RecordPointsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.MeasuringPointListAdapter;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.attachments.FilePath;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.util.ArrayList;

public class RecordPointsFragment extends BaseFragment {
    private static final String TAG = "RecordPointsFragment";
    OperationDetailViewModel mMobileViewModel;
    RecordPointsViewModel mViewModel;
    WorkOrderListViewModel workOrderListViewModel;
    private View tabActionBar;
    private ArrayList<MeasurementPointReading> measurmentPointCollection;
    private ArrayList<MeasurementPointReading> equipmentMeasurementPoints = null;
    private ArrayList<MeasurementPointReading> flMeasurementPoints = null;
    /**
     * Starts true and is replaced only by a "TwoColumnLayout" argument. It decides which view
     * model is seeded in onActivityCreated and refreshed after a save, and it is passed to the
     * list adapter.
     */
    private boolean mTwoPane = true;
    private TextView totalPoints;
    private ListView listPoints;
    private boolean isFromSupervisor;
    String equipNum = "";
    String funcLocNum = "";
    private View rootView;
    private TextView noPointsFoundText;
    private ResponseObject resultEquip;
    /**
     * Set only when a report-fault click opens JobAddEdit; onActivityResult forwards results only
     * while this is non-null.
     */
    private JobAddEdit createJobDialog;
    /**
     * The last order delivered by either work-order observer; refreshList passes it to the adapter
     * and onSaveSuccess reads its number.
     */
    private WorkOrder workOrder;
    public RecordPointsFragment() {
        Log.d(TAG, "RecordPointsFragment: Constructor");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exceptions are logged rather than thrown, so a bad argument leaves mTwoPane at its
        // default of true.
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: ");
            // check two pane layout
            if (getArguments() != null && getArguments().containsKey("TwoColumnLayout")) {
                mTwoPane = getArguments().getBoolean("TwoColumnLayout");
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The owner is the activity, so other fragments of the same activity share these instances
        // and a selection made there reaches this fragment's observers.
        workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mViewModel = ViewModelProviders.of(getActivity()).get(RecordPointsViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(OperationDetailViewModel.class);
        // In single-pane mode the mobile view model is seeded with the number of
        // WorkOrder.getCurrWo(), so the second observer below has an order to deliver.
        if(!mTwoPane)
        {
            mMobileViewModel.setCurrentSelectedWO(WorkOrder.getCurrWo().getWorkOrderNum());
        }
        // These observers use the view lifecycle, which exists here because onActivityCreated runs
        // after onCreateView, and they stop when the view is destroyed.
        workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(com.jalvetro.myjobcard.types.WorkOrder workOrder) {

                RecordPointsFragment.this.workOrder = workOrder;
                RecordPointsFragment.this.mViewModel.setMeasurementPoints(RecordPointsFragment.this.workOrder);
                Log.d(TAG, "onChanged: RecordPoints WO" + workOrder.getWorkOrderNum());
            }
        });
        mMobileViewModel.getCurrentSelectedWO().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                RecordPointsFragment.this.workOrder = workOrder;
                RecordPointsFragment.this.mViewModel.setMeasurementPoints(RecordPointsFragment.this.workOrder);
                Log.d(TAG, "onChanged:Mobile view  RecordPoints WO" + workOrder.getWorkOrderNum());
            }
        });
        // Each emission replaces the whole collection and rebuilds the list from it.
        mViewModel.getMeasurementPoints().observe(getViewLifecycleOwner(), new Observer<ArrayList<MeasurementPointReading>>() {
            @Override
            public void onChanged(ArrayList<MeasurementPointReading> measurementPointReadings) {
                measurmentPointCollection = new ArrayList<>();
                RecordPointsFragment.this.measurmentPointCollection = measurementPointReadings;
                Log.d(TAG, "onChanged: RecordPoints Size " + RecordPointsFragment.this.measurmentPointCollection.size());
                refreshList();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation fails, the error is logged and null is returned, which leaves the three
            // view fields unset.
            rootView = inflater.inflate(
                    R.layout.wo_recordpoints_tab, container, false);
            listPoints = rootView.findViewById(R.id.tab_items_list);
            totalPoints = rootView.findViewById(R.id.totalItems);
            noPointsFoundText = (TextView) rootView.findViewById(R.id.noRecordPointTxt);


        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    /**
     * Sets tab click event for action bar.
     */
    @Override
    public void setTabActionsClickEvent() {
        // Fills the action list with the icons configured for the MeasurementPoints tab; errors
        // are logged rather than thrown.
        try {

            ((ListView) tabActionBar.findViewById(R.id.list_tabActions)).setAdapter(new TabActionBarItemsListAdapter(this
                    .getActivity(), ConfigManager
                    .getTabActionBarIcons(AppSettings.TabList.MeasurementPoints)) {

                @Override
                protected void TabMenuItemClick(AppSettings.TabActions action) {
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }


    }


    /**
     * A non-empty collection gets a new adapter bound to the current order and pane mode; an empty
     * one hides the list and shows the no-points text. In both cases the total label is set, e.g.
     * 3 readings gives TotalItems formatted with 3. A null collection throws at size(), which is
     * caught and logged, leaving the views as they were.
     */
    private void refreshList() {
        try {
            int count;

            count = measurmentPointCollection.size();
            if (measurmentPointCollection.size() > 0) {
                noPointsFoundText.setVisibility(View.GONE);
                listPoints.setVisibility(View.VISIBLE);
                listPoints.setAdapter(new MeasuringPointListAdapter(
                        getActivity(), measurmentPointCollection,workOrder,mTwoPane) {
                    @Override
                    public void onClickReportFault(String measPosnNum, String readingId) {

                        if (!ConfigManager.SHOW_FORM_NOTIFICATION) {
                            createJobDialog = new JobAddEdit(
                                    getActivity(), RecordPointsFragment.this,
                                    measPosnNum, readingId);
                            createJobDialog.show();
                            createJobDialog
                                    .setWindowSize();
                        } else {
                            ((BaseActivity) getActivity())
                                    .launchCreateNotificationForm();
                        }
                    }


                    @Override
                    public void onSaveSuccess() {
                            if(mTwoPane)
                            {
                                workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                            }
                            else
                            {
                                mMobileViewModel.setCurrentSelectedWO(workOrder.getWorkOrderNum());
                            }

                    }

                });
            } else {
                // The list is also hidden and the text shown directly, so the empty state does not
                // depend on the adapter the list still holds.
                listPoints.setEmptyView(noPointsFoundText);
                listPoints.setVisibility(View.GONE);
                noPointsFoundText.setVisibility(View.VISIBLE);
            }

            totalPoints.setText(getString(R.string.TotalItems, count));

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onTabAlertCountChange() {
        // The host is cast to WorkorderListActivity; any other host throws here, and that is
        // caught and logged. The null check covers a fragment that is no longer attached.
        try {
            super.onTabAlertCountChange();
            WorkorderListActivity baseActivity = ((WorkorderListActivity) getActivity());
            if (baseActivity != null) {
                baseActivity.onTransmitCompleted();
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 carries a scan result, 203 a picked file as a content URI, and 201 a picked file as
        // a path extra.
        switch (requestCode) {

            // Scan result
            case 101:
                if (Activity.RESULT_OK == resultCode) {
                    // The scanned text is read from the SCAN_RESULT extra and passed to the open
                    // dialog.
                    String contents = data.getStringExtra("SCAN_RESULT");
                    if (createJobDialog != null)
                        createJobDialog.onScanCompleted(contents);
                }
                break;
            // Selected file returned as a content uri
            case 203:
                if (data == null
                        || Activity.RESULT_OK != resultCode)
                    break;
                // A null from DocsUtil ends the handling. Otherwise the path is resolved from this
                // result's own URI, not from the intent DocsUtil returns.
                if (DocsUtil.getIntentForFinalUpload(requestCode,
                        resultCode, data, Activity.RESULT_OK, 0, getActivity()) == null)
                    break;
                Uri uri = data.getData();

                String path = FilePath.getPath(getActivity(), uri);
                if (createJobDialog != null)
                    createJobDialog.onFileSelected(path, true);

                break;
            // Selected file returned as a file path extra
            case 201:
                if (Activity.RESULT_OK == resultCode) {
                    String filePath = null;
                    // In this case the path comes from the "filePath" extra of the intent returned
                    // by DocsUtil, not from the original result.
                    Intent intent = DocsUtil.getIntentForFinalUpload(requestCode,
                            resultCode, data, Activity.RESULT_OK, 0, getActivity());
                    if (intent != null) {
                        filePath = intent.getStringExtra("filePath");
                        if (createJobDialog != null)
                            createJobDialog.onFileSelected(filePath, true);
                    }
                }
                break;
        }
    }

}
