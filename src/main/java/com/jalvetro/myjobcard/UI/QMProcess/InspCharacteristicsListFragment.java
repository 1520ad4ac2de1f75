/*
 * Shows one inspection point at a time, with its characteristics and recorded results, and lets
 * the user step between points with next and previous buttons. Three activity-scoped view models
 * form a chain through LiveData. A points update picks the current point by nextPointIndex and
 * requests its characteristics. A characteristics update sets the buttons and header and requests
 * the results, and a results update rebuilds the adapter. Both navigation and a save from the
 * adapter only reload the points list for the stored lot and operation, so the whole chain runs
 * again with the updated index.
 */
package com.jalvetro.myjobcard.UI.QMProcess;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointCharacteristicsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionResultGetViewModel;
import com.jalvetro.myjobcard.adpater.InspectionLotOprPointCharListAdapter;
import com.jalvetro.myjobcard.types.qmentities.InspectionCharacteristic;
import com.jalvetro.myjobcard.types.qmentities.InspectionPoint;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class InspCharacteristicsListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "InspCharacteristicsList";
    private TextView totalChar;
    private View rootView;
    private ArrayList<InspectionPoint> inspPoints;
    private ArrayList<InspectionCharacteristic> inspectionCharacteristics;
    private boolean mTwoPane;
    private TextView totalItems;
    private RecyclerView list_tab_items_oprpoints;
    private InspectionOprPointCharacteristicsViewModel inspOprPointCharViewModel;
    private InspectionLotOprPointCharListAdapter inspectionLotOprPointCharListAdapter;
    private Fragment pointscontainerFragment;
    private InspectionOprPointsViewModel inspectionOprPointsViewModel;

    private TextView pointNum, pointDesc, totalPoints;
    private TextView equipmentNum, funcLocNum;
    private ImageButton nextPoint_btn, previousPointBtn, nextPointBtn;
    /**
     * nextPointIndex is the 0-based position in inspPoints and pointCount is the 1-based number
     * shown to the user; every change moves both together, so pointCount stays nextPointIndex + 1.
     */
    private int nextPointIndex = 0;
    private int pointCount = 1;
    InspectionPoint inspectionPoint;
    private TextView noOprPointsFound, noOperationPointCharFound;
    private View FLBLTextView, EQLblTextView;
    private InspectionCharacteristic inspectionCharDetails;
    private InspectionResultGetViewModel inspectionResultGetViewModel;
    InspectionResultsGet inspectionResultsGet;
    private ArrayList<InspectionResultsGet> inspectionResultsGetList;
    private String inspLot, inspOprNum;
    /**
     * True only when arguments were supplied, as InspCharacteristicListActivity does; the two-pane
     * path in InsPointsListFragment sets no arguments, so there it stays false.
     */
    private boolean isMobileView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try {
            inspectionCharacteristics = new ArrayList<InspectionCharacteristic>();
            inspPoints = new ArrayList<InspectionPoint>();
            inspectionResultsGetList = new ArrayList<>();
            inspectionOprPointsViewModel = ViewModelProviders.of(getActivity()).get(InspectionOprPointsViewModel.class);
            inspOprPointCharViewModel = ViewModelProviders.of(getActivity()).get(InspectionOprPointCharacteristicsViewModel.class);
            inspectionResultGetViewModel = ViewModelProviders.of(getActivity()).get(InspectionResultGetViewModel.class);
            Bundle arguments = getArguments();
            if (arguments != null) {
                inspLot = arguments.getString("Insplot");
                inspOprNum = arguments.getString("Operation");
                isMobileView = true;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        try {

            // Unlike the points list, no adapter is set here; the first one is built when results,
            // or an empty points or characteristics list, arrive.
            rootView = inflater.inflate(R.layout.insp_opr_pointchar__list, container, false);

            list_tab_items_oprpoints = (RecyclerView) rootView.findViewById(R.id.list_tab_items_oprpoints);
            list_tab_items_oprpoints.setLayoutManager(new LinearLayoutManager(getActivity()));
            list_tab_items_oprpoints.setItemAnimator(new DefaultItemAnimator());
            totalPoints = rootView.findViewById(R.id.totalPoints);
            pointNum = rootView.findViewById(R.id.pointNum);
            pointDesc = rootView.findViewById(R.id.pointDesc);
            equipmentNum = rootView.findViewById(R.id.equipmentNum);
            funcLocNum = rootView.findViewById(R.id.funcLocNum);
            totalChar = rootView.findViewById(R.id.totalChar);
            nextPoint_btn = rootView.findViewById(R.id.nextPoint_btn);
            noOprPointsFound = rootView.findViewById(R.id.noOperationPointlistFound);
            noOperationPointCharFound = rootView.findViewById(R.id.noOperationPointCharFound);
            previousPointBtn = rootView.findViewById(R.id.PreviousPoint_btn);
            FLBLTextView = rootView.findViewById(R.id.lblInspFLText);
            EQLblTextView = rootView.findViewById(R.id.lblInspEqText);
            nextPoint_btn.setOnClickListener(this);
            previousPointBtn.setOnClickListener(this);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        try {
            inspectionOprPointsViewModel.getInspectionOprPointsListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionPoint>>() {
                @Override
                public void onChanged(ArrayList<InspectionPoint> insPointsList) {
                    try {
                        // A non-empty list selects the point at the current index; an empty one
                        // resets everything in the else branch.
                        if (insPointsList.size() > 0) {
                            // Start again at the first point when the lot or operation has changed
                            if (inspPoints.size() > 0 && !inspPoints.get(0).getInspLot().equals(insPointsList.get(0).getInspLot())) {
                                // The index is reset only when the first point shows a different
                                // lot or operation than the previous list. For example, at point 3
                                // of lot A (index 2), a list for lot B starts again at index 0 and
                                // count 1, while a reload of lot A keeps index 2.
                                nextPointIndex = 0;
                                pointCount = 1;
                            } else if (inspPoints.size() > 0 && !inspPoints.get(0).getInspOper().equals(insPointsList.get(0).getInspOper())) {
                                nextPointIndex = 0;
                                pointCount = 1;
                            }

                            inspPoints = insPointsList;
                            // After onClick has moved the index, this reload of the same lot picks
                            // the new point; with 3 points, pressing next on point 1 makes the
                            // index 1, so get(1) is used.
                            inspectionPoint = insPointsList.get(nextPointIndex);
                            // Requesting the characteristics of this point triggers the second
                            // observer below.
                            inspOprPointCharViewModel.setInspectionOprPointCharListLiveData(inspectionPoint.getInspLot(), inspectionPoint.getInspOper(), inspectionPoint.getInspPoint());
                        } else {
                            // With no points, the selection and both lists are cleared and the
                            // adapter is rebuilt straight away, because no characteristics or
                            // results request will follow.
                            noOprPointsFound.setVisibility(View.VISIBLE);
                            inspPoints = insPointsList;
                            inspectionPoint = null;
                            nextPointIndex = 0;
                            pointCount = 1;
                            inspectionCharacteristics = new ArrayList<>();
                            inspectionResultsGetList = new ArrayList<>();
                            initAdapter();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            inspOprPointCharViewModel.getInspectionOprPointCharListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionCharacteristic>>() {
                @Override
                public void onChanged(ArrayList<InspectionCharacteristic> insPointsList) {
                    try {
                        inspectionCharacteristics = insPointsList;
                        // Button visibility follows the position. With 3 points, count 1 shows
                        // only next, count 2 shows both, and count 3 shows only previous; a single
                        // point hides both.
                        if (inspPoints.size() == 1) {
                            nextPoint_btn.setVisibility(View.GONE);
                            previousPointBtn.setVisibility(View.GONE);
                        } else if (pointCount == 1) {
                            nextPoint_btn.setVisibility(View.VISIBLE);
                            previousPointBtn.setVisibility(View.GONE);
                        } else if (pointCount >= inspPoints.size()) {
                            previousPointBtn.setVisibility(View.VISIBLE);
                            nextPoint_btn.setVisibility(View.GONE);
                        } else {
                            previousPointBtn.setVisibility(View.VISIBLE);
                            nextPoint_btn.setVisibility(View.VISIBLE);
                        }

                        // The null check lets a missing characteristics list fall through to the
                        // empty branch.
                        if (insPointsList != null && insPointsList.size() > 0) {
                            noOprPointsFound.setVisibility(View.GONE);
                            noOperationPointCharFound.setVisibility(View.GONE);
                            inspectionCharDetails = insPointsList.get(0);
                            // Lot and operation are overwritten from the characteristic, and later
                            // reloads from onClick and onSaveSuccess use these values.
                            inspLot = inspectionCharDetails.getInspLot();
                            inspOprNum = inspectionCharDetails.getInspOper();
                            // Results are requested for the first characteristic's lot, operation
                            // and point, which are those of the current point; the third observer
                            // then rebuilds the adapter.
                            inspectionResultGetViewModel.setInspectionResultGetLiveData(inspectionCharDetails.getInspLot(),
                                    inspectionCharDetails.getInspOper(), inspectionCharDetails.getInspPoint());
                        } else {
                            // With no characteristics, the results are cleared and the adapter is
                            // rebuilt at once, because no results request is made.
                            noOperationPointCharFound.setVisibility(View.VISIBLE);
                            inspectionResultsGetList = new ArrayList<>();
                            initAdapter();
                        }
                        // The header is refreshed on each characteristics update, using the
                        // inspectionPoint chosen by the points observer.
                        setInspLotPointDetails();
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
            inspectionResultGetViewModel.getInspectionResultGetListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<InspectionResultsGet>>() {
                @Override
                public void onChanged(ArrayList<InspectionResultsGet> inspectionResultsGets) {
                    try {
                        // Each results update builds a new adapter over the current
                        // characteristics and these results.
                        inspectionResultsGetList = inspectionResultsGets;
                        initAdapter();
                        inspectionLotOprPointCharListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the header with "point n of total", the point number and description, and the
     * equipment and functional-location values; a label is hidden when its value is an empty
     * string.
     */
    private void setInspLotPointDetails() {
        try {
            totalPoints.setText(getString(R.string.title_workordersopr_detail_portrait, pointCount, inspPoints.size()));
            pointNum.setText(inspectionPoint.getInspPoint());
            pointDesc.setText(inspectionPoint.getPointDesc());
            if (inspectionPoint.getEquipment().isEmpty()) {
                EQLblTextView.setVisibility(View.GONE);
            } else {
                EQLblTextView.setVisibility(View.VISIBLE);
                equipmentNum.setText(inspectionPoint.getEquipment());
            }

            if (inspectionPoint.getFunctLoc().isEmpty()) {
                FLBLTextView.setVisibility(View.GONE);
            } else {
                FLBLTextView.setVisibility(View.VISIBLE);
                funcLocNum.setText(inspectionPoint.getFunctLoc());
            }

            // Only the wording of the characteristics total depends on the view mode; the count is
            // the same.
            if (!isMobileView) {
                totalChar.setText("Total Characteristics :" + String.valueOf(inspectionCharacteristics.size()));
            } else {
                totalChar.setText("Total Char :" + String.valueOf(inspectionCharacteristics.size()));
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void initAdapter() {
        try {

            // The adapter receives the current point's equipment, or an empty string when no point
            // is selected.
            inspectionLotOprPointCharListAdapter = new InspectionLotOprPointCharListAdapter(getActivity(), inspectionCharacteristics,
                    inspectionResultsGetList, isMobileView, inspectionPoint != null ? inspectionPoint.getEquipment() : "") {
                @Override
                public void onInsOprPointCharItemClick(View view, int item) {
                    Log.d(TAG, "onInsOprPointcharItemClick: ");
                }

                @Override
                public void onSaveSuccess() {
                    // After a save, the points list is reloaded for the same lot and operation, so
                    // the index is kept and the characteristics and results of the same point are
                    // fetched again.
                    inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspLot, inspOprNum);
                }
            };
            list_tab_items_oprpoints.setAdapter(inspectionLotOprPointCharListAdapter);
            inspectionLotOprPointCharListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    @Override
    public void onClick(View vButton) {
        try {
            if (vButton == nextPoint_btn) {
                nextPointIndex = nextPointIndex + 1;
                pointCount = pointCount + 1;
            } else if (vButton == previousPointBtn) {
                nextPointIndex = nextPointIndex - 1;
                pointCount = pointCount - 1;
            }
            // The new point is not shown directly; reloading the points list lets the points
            // observer select it by the updated index.
            inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspLot, inspOprNum);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
