/*
 * Shows the inspection points held by the activity-scoped InspectionOprPointsViewModel as a
 * RecyclerView list with a total count, and opens the characteristics view when a row is clicked.
 * onCreate gets the view model from the host activity, so this fragment shares its LiveData with
 * every other fragment of that activity. onCreateView inflates the list and builds an adapter over
 * an empty list. onActivityCreated then observes the points list and rebuilds the adapter for each
 * non-empty list. A click starts InspectionPointsListActivity in the single-pane layout, or places
 * InspCharacteristicsListFragment in the detail container when the layout has one.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointsViewModel;
import com.jalvetro.myjobcard.adpater.InspectionLotOprPointsListAdapter;
import com.jalvetro.myjobcard.types.qmentities.InspectionPoint;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class InsPointsListFragment extends Fragment {
    private static final String TAG = "InsPointsListFragment";
    private Fragment pointscontainerFragment;
    /**
     * Set to true in onCreateView when the detail container exists, and false otherwise; it
     * decides both the adapter's layout flag and where a click leads.
     */
    private boolean mTwoPane;

    private View rootView;
    private TextView totalItems;
    /**
     * Starts empty so that the first initAdapter call in onCreateView can build an adapter and
     * show a total of 0 before any data arrives.
     */
    private ArrayList<InspectionPoint> inspectionPoints;
    private InspectionOprPointsViewModel inspectionOprPointsViewModel;
    private RecyclerView oprPonitListRecyclerView;
    private InspectionLotOprPointsListAdapter inspectionLotOprPointsListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try {

            inspectionPoints = new ArrayList<>();

            // Scoped to the activity, so this is the same instance that
            // InspCharacteristicsListFragment gets, and a reload requested there also reaches the
            // observer below.
            inspectionOprPointsViewModel = ViewModelProviders.of(getActivity()).get(InspectionOprPointsViewModel.class);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        try {

            rootView = inflater.inflate(R.layout.inspection_opr_point__list, container, false);
            totalItems = (TextView) rootView.findViewById(R.id.totalItems);

            oprPonitListRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_tab_items_oprpoints);
            oprPonitListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            oprPonitListRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // A detail container in the layout means the two-pane (tablet) layout is in use
            if (rootView.findViewById(R.id.oprpointslist_detail_container) != null) {
                mTwoPane = true;
            }
            initAdapter();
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
                        // An empty list is ignored, so the list already on screen and its count
                        // stay as they were.
                        if (insPointsList.size() > 0) {
                            // The old list is cleared only when a different instance arrives;
                            // clearing the same instance would empty the data that is about to be
                            // shown.
                            if (inspectionPoints != insPointsList) {
                                inspectionPoints.clear();
                            }
                            inspectionPoints = insPointsList;
                            // A new adapter is built instead of updating the old one, and this
                            // also refreshes the total count text.
                            initAdapter();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void initAdapter() {
        try {
            // The anonymous subclass supplies the click handler; the clicked position is not used,
            // and the started activity receives only the isPointsList flag.
            inspectionLotOprPointsListAdapter = new InspectionLotOprPointsListAdapter(getActivity(), inspectionPoints, mTwoPane) {
                @Override
                public void onInsOprPointItemClick(View view, int item) {
                    Log.d(TAG, "onInsOprPointItemClick: ");
                    if (!InsPointsListFragment.this.mTwoPane) {
                        Intent intent = new Intent(getActivity(), InspectionPointsListActivity.class);
                        intent.putExtra("isPointsList", true);
                        startActivity(intent);
                    } else {
                        // A new characteristics fragment replaces whatever is in the detail
                        // container, and the transaction is added to the child back stack.
                        pointscontainerFragment = new InspCharacteristicsListFragment();
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.oprpointslist_detail_container, pointscontainerFragment, "InsPointCharacteristicsList")
                                .addToBackStack(null)
                                .commit();
                    }
                }
            };
            // The count comes from the list the adapter was just built with, so the text and the
            // rows always match.
            totalItems.setText(getString(R.string.TotalInspecOpePoints, inspectionPoints.size()));
            oprPonitListRecyclerView.setAdapter(inspectionLotOprPointsListAdapter);
            inspectionLotOprPointsListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
