/*
 * Lists measurement points for the current supervisor work order and lets the user report a fault
 * from a row. onCreateView builds one combined list. When operation-level readings are enabled
 * without operation-level assignment, it takes the work order's own points; otherwise it takes the
 * equipment points followed by the functional-location points. refreshList binds that list to
 * SupervisorMeasuringPointListAdapter and sets the count and empty texts. A fault report opens a
 * JobAddEdit dialog or the notification form depending on config, and onActivityResult forwards
 * scan, picked-file and camera results to that dialog.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.measurementPoints.ReadingHistoryDialog;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.adpater.SupervisorMeasuringPointListAdapter;
import com.jalvetro.myjobcard.attachments.FilePath;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupMeasurementPointReading;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.util.ArrayList;

public class SupervisorReadingsFragment extends BaseFragment {

    private View rootView;
    private SupervisorWorkOrder workOrder;
    private ListView listPoints;
    private TextView totalPoints;
    private TextView noRecordPointTxt;
    private View tabActionBar;
    /**
     * Mixed list of rows for the adapter; it is built once per view creation and stays null when
     * there is no current work order.
     */
    private ArrayList<Object> measurmentPointCollection;
    private JobAddEdit createJobDialog;
    private ReadingHistoryDialog historyDialog;
    private ArrayList<SupMeasurementPointReading> equipmentMeasurementPoints = null;
    private ArrayList<SupMeasurementPointReading> flMeasurementPoints = null;
    /**
     * Defaults to two columns and is changed only by the "TwoColumnLayout" argument; the value is
     * handed to the adapter.
     */
    private boolean mTwoPane = true;

    String equipNum = "";
    String funcLocNum = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
            if (getArguments() != null && getArguments().containsKey("TwoColumnLayout")) {
                mTwoPane = getArguments().getBoolean("TwoColumnLayout");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorReadingsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {


            rootView = inflater.inflate(R.layout.wo_recordpoints_tab, container, false);

            listPoints = (ListView) rootView.findViewById(R.id.tab_items_list);
            totalPoints = (TextView) rootView.findViewById(R.id.totalItems);
            noRecordPointTxt = (TextView) rootView.findViewById(R.id.noRecordPointTxt);
            // With no current work order the collection stays null, so refreshList throws on
            // size(), logs it, and leaves the list, count and empty text untouched.
            if (workOrder != null) {
                measurmentPointCollection = new ArrayList<Object>();
                // This branch applies only when operation-level readings are on and
                // operation-level assignment is off; every other combination falls through to the
                // equipment and functional-location sources.
                if (ConfigManager.ENABLE_OPERATION_MEASUREMENTPOINT_READINGS && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    measurmentPointCollection.addAll((ArrayList<Object>) SupervisorWorkOrder.getSupWorkOrderMeasurementPoints(workOrder).Content());
                } else {
                    // collect the measurement points of the equipment and the functional location
                    equipNum = workOrder.getEquipNum();
                    // Both numbers are kept in fields, though the lookups below also receive them
                    // directly.
                    funcLocNum = workOrder.getFuncLocation();
                    // A failed fetch leaves that source's list null, so it simply adds no rows;
                    // the other source is still queried.
                    ResponseObject equpRsp = SupMeasurementPointReading.getEquipmentMeasurementPoint(equipNum, AppSettings.FetchLevel.List, null, null);
                    if (!equpRsp.isError()) {
                        equipmentMeasurementPoints = (ArrayList<SupMeasurementPointReading>) equpRsp.Content();
                    }
                    ResponseObject flRsp = SupMeasurementPointReading.getFLMeasurementPoint(funcLocNum, AppSettings.FetchLevel.List, null, null);
                    if (!flRsp.isError()) {
                        flMeasurementPoints = (ArrayList<SupMeasurementPointReading>) flRsp.Content();
                    }
                    // Equipment points are added before functional-location points, so 2 equipment
                    // and 3 location points give 5 rows with the equipment rows first.
                    if (equipmentMeasurementPoints != null && equipmentMeasurementPoints.size() > 0) {
                        for (SupMeasurementPointReading rdg : equipmentMeasurementPoints) {
                            measurmentPointCollection.add(rdg);
                        }
                    }
                    if (flMeasurementPoints != null && flMeasurementPoints.size() > 0) {
                        for (SupMeasurementPointReading rdg : flMeasurementPoints) {
                            measurmentPointCollection.add(rdg);
                        }
                    }
                }
            }

            refreshList();

        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorReadingsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void refreshList() {
        try {
            // The count is taken once and used both to choose between list and empty text and for
            // the total label.
            int measuringPointsCnt = measurmentPointCollection.size();
            if (measurmentPointCollection.size() > 0) {
                listPoints.setAdapter(new SupervisorMeasuringPointListAdapter(getActivity(), measurmentPointCollection, workOrder, mTwoPane) {
                    @Override
                    public void onClickReportFault(String custId, String componentNum) {
                        // With the notification form off, a JobAddEdit dialog is created for the
                        // row's ids and given this fragment; its window size is set after show.
                        // Otherwise the host activity, which has to be a BaseActivity, launches
                        // the notification form.
                        if (!ConfigManager.SHOW_FORM_NOTIFICATION) {
                            createJobDialog = new JobAddEdit(getActivity(), SupervisorReadingsFragment.this, custId, componentNum);
                            createJobDialog.show();
                            createJobDialog.setWindowSize();
                        } else {
                            ((BaseActivity) getActivity()).launchCreateNotificationForm();
                        }
                    }
                });

                noRecordPointTxt.setVisibility(View.GONE);
            } else if (measurmentPointCollection.size() == 0) {
                noRecordPointTxt.setVisibility(View.VISIBLE);
            }
            // The count is passed as a string; for example, 5 rows give "5" to the TotalItems
            // format.
            totalPoints.setText(getString(R.string.TotalItems, String.valueOf(measuringPointsCnt)));

        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorReadingsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    @Override
    public void onTabAlertCountChange() {
        try {
            super.onTabAlertCountChange();
            // The host is cast to SupervisorViewActivity, and the null check skips the call once
            // the fragment is detached; a different host makes the cast throw, which is logged.
            SupervisorViewActivity activity = (SupervisorViewActivity) getActivity();
            if (activity != null)
                activity.onTransmitCompleted();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);

            switch (requestCode) {
                // A successful scan is forwarded only if a fault dialog is open.
                case 101: // barcode scan
                    String result;

                    if (resultCode == Activity.RESULT_OK) {
                        result = intent.getStringExtra("SCAN_RESULT");
                        if (createJobDialog != null) {
                            createJobDialog.onScanCompleted(result);
                        }
                    }
                    break;

                case 203: // file picked from the explorer
                    if (resultCode == getActivity().RESULT_OK) {

                        if (intent != null) {
                            // The converted intent only gates the step here; the path itself is
                            // resolved from the original result's data URI.
                            Intent intent2 = DocsUtil.getIntentForFinalUpload(requestCode, resultCode, intent, -1, 0, getActivity());

                            if (intent2 != null) {
                                Uri sourceUri = null;
                                sourceUri = intent.getData();
                                String filePath = FilePath.getPath(getActivity(), sourceUri);
                                // With no open dialog this throws, and the error is caught and
                                // logged below.
                                createJobDialog.onFileSelected(filePath, true);


                            }

                        }
                    }
                    break;
                case 201: // file captured by the camera
                    if (resultCode == getActivity().RESULT_OK) {

                        // Unlike the picker case, the camera path is read from the "filePath"
                        // extra of the converted intent, not from the original result.
                        Intent intent2 = DocsUtil.getIntentForFinalUpload(requestCode, resultCode, intent, -1, 0, getActivity());
                        if (intent2 != null) {
                            final String resultPath = intent2.getStringExtra("filePath");
                            createJobDialog.onFileSelected(resultPath, true);
                        }

                    }

                    break;

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorReadingsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }





}
