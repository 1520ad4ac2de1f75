/*
 * Lists the classification characteristics of an equipment or a functional location, taken from
 * two activity-scoped view models. For each kind, one observer takes the first classification set
 * and asks its view model to load that set's characteristics. A second observer then rebuilds the
 * adapter and the total counter from them. Both kinds share one `RecyclerView`, one adapter field
 * and one counter, so whichever list arrived last is what is shown. `onCreateView` must have run
 * before `onActivityCreated`, because the observers write into the views it finds.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.CharacteristicsAdapter;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLClassificationSet;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Shows the characteristics of the current equipment or functional location.
 */
public class CharacteristicsListFragment extends BaseFragment
{
    /**
     * Holds whichever adapter, equipment or functional location, was set last.
     */
    private CharacteristicsAdapter mAdapter;
    /**
     * One instance is kept for the fragment's view and is cleared and refilled in place. The
     * equipment adapter is built on this same list.
     */
    private ArrayList<EquipmentCharacteristics> eqcharacteristicsList;
    private ArrayList<FLCharacteristics> flCharacteristicsList;

    private TextView totalCharacteristics;
    protected View selectedCharacteristicItemView;
    protected View rootView;

    private RecyclerView listCharacteristics;

    private EquipmentDetailViewModel mEquipmentDetailViewModel;
    private FLDetailViewModel mFLDetailViewModel;

    String TAG = getTag();

    EquipmentClassificationSet equipmentClassificationSet;
    FLClassificationSet flClassificationSet;
    private int selectedCharacteristicItemPos;
    private EquipmentCharacteristics currCharacteristic;
    private EquipmentClassificationSet currClassification;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: ");
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private boolean mTwoPane = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            Log.d(TAG, "onCreateView: ");

            rootView = inflater.inflate(R.layout.characteristics_list, container, false);
            // Created here so that the observers in `onActivityCreated` always find non-null
            // lists.
            eqcharacteristicsList = new ArrayList<>();
            flCharacteristicsList = new ArrayList<>();

            if (rootView.findViewById(R.id.tabActionBar) != null) {
                // If this view is present, then the fragment is in two-pane mode.
                mTwoPane = true;
            }
            listCharacteristics = (RecyclerView) rootView.findViewById(R.id.list_tab_items_characteristics);
            totalCharacteristics = rootView.findViewById(R.id.totalItems);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Activity-scoped, so these are the same view models other detail screens of the
            // activity fill with the current object.
            mEquipmentDetailViewModel = ViewModelProviders.of(getActivity()).get(EquipmentDetailViewModel.class);
            mFLDetailViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);

            mEquipmentDetailViewModel.getEquipmentClassificationList().observe(getViewLifecycleOwner(), new Observer<ArrayList<EquipmentClassificationSet>>() {
                @Override
                public void onChanged(ArrayList<EquipmentClassificationSet> EquipmentClassificationSets) {
                    // Only the first classification set is used. A null or empty list changes
                    // nothing, so earlier characteristics stay on screen.
                    if (EquipmentClassificationSets != null && EquipmentClassificationSets.size() > 0) {
                        equipmentClassificationSet = EquipmentClassificationSets.get(0);
                        // The loaded characteristics come back through
                        // `getEquipmentCharacteristicsList`, which is observed just below.
                        mEquipmentDetailViewModel.setEquipmentCharacteristicsList(equipmentClassificationSet, equipmentClassificationSet.getEquipment());
                    }
                }
            });


            /**
             * LiveData
             * Observe changes in equipment
             */
            mEquipmentDetailViewModel.getEquipmentCharacteristicsList().observe(getViewLifecycleOwner(), new Observer<ArrayList<EquipmentCharacteristics>>() {
                @Override
                public void onChanged(ArrayList<EquipmentCharacteristics> eqChars) {

                    // Clearing the shared list first makes an empty or null update show zero rows.
                    eqcharacteristicsList.clear();
                    if (eqChars != null && eqChars.size() > 0) {
                        eqcharacteristicsList.addAll(eqChars);
                    }
                    populateEQCharacteristics(eqcharacteristicsList);
                }
            });


            /**
             * LiveData
             * Observe changes in FunctionLocation
             */
            mFLDetailViewModel.getFlClassificationList().observe(getViewLifecycleOwner(), new Observer<ArrayList<FLClassificationSet>>() {
                @Override
                public void onChanged(ArrayList<FLClassificationSet> FLClassificationSets) {
                    // Same rule as for equipment: only the first set is used, and empty input is
                    // ignored.
                    if (FLClassificationSets != null && FLClassificationSets.size() > 0) {
                        flClassificationSet = FLClassificationSets.get(0);
                        // The result is delivered to the `getmFLCharacteristics` observer below.
                        mFLDetailViewModel.setmFLCharacteristics(flClassificationSet, flClassificationSet.getFunctionalLoc());
                    }
                }
            });

            mFLDetailViewModel.getmFLCharacteristics().observe(getViewLifecycleOwner(), new Observer<ArrayList<FLCharacteristics>>() {
                @Override
                public void onChanged(ArrayList<FLCharacteristics> flChars) {


                    // Unlike the equipment list, a new instance is made each time. The previous
                    // adapter keeps its old list, so an empty result removes that adapter.
                    flCharacteristicsList = new ArrayList<>();

                    if (flChars != null && flChars.size() > 0) {
                        flCharacteristicsList.addAll(flChars);
                    }
                    populateFLCharacteristics(flCharacteristicsList);
                }
            });


        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Wraps its work in try/catch and logs failures, unlike the functional-location version.
     */
    private void populateEQCharacteristics(ArrayList<EquipmentCharacteristics> eqcharacteristicsList) {

        try {
            // For an empty list the adapter is kept and told that the shared list was emptied, so
            // the rows go and the counter shows 0.
            if (eqcharacteristicsList.size() > 0) {
                // `onSaveSuccess` reloads the characteristics with the stored classification set.
                // The refreshed list then flows back through the observer and rebuilds this
                // adapter.
                mAdapter = new CharacteristicsAdapter(getContext(), false, eqcharacteristicsList) {
                    @Override
                    public void onSaveSuccess() {
                        mEquipmentDetailViewModel.setEquipmentCharacteristicsList(equipmentClassificationSet, equipmentClassificationSet.getEquipment());
                    }
                };
                listCharacteristics.setAdapter(mAdapter);
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Shows the count through a formatted string resource. For 3 characteristics, the
            // number 3 is placed into `TotalCharacteristics`.
            totalCharacteristics.setText(getString(R.string.TotalCharacteristics, eqcharacteristicsList.size()));
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }


    /**
     * A non-empty list gets a new adapter (constructor arguments in a different order and flag
     * true). An empty list detaches the adapter so no rows remain. The counter is updated in both
     * cases.
     */
    private void populateFLCharacteristics(ArrayList<FLCharacteristics> flCharacteristicsList) {

        if (flCharacteristicsList.size() > 0) {
            mAdapter = new CharacteristicsAdapter(getContext(), flCharacteristicsList, true) {
                @Override
                public void onSaveSuccess() {
                    // After a save, the functional location's characteristics are reloaded through
                    // the view model, which calls this method again.
                    mFLDetailViewModel.setmFLCharacteristics(flClassificationSet, flClassificationSet.getFunctionalLoc());
                }
            };
            listCharacteristics.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        } else {
            listCharacteristics.setAdapter(null);
        }

        // Shows 0 when the list is empty, matching the detached adapter.
        totalCharacteristics.setText(getString(R.string.TotalCharacteristics, flCharacteristicsList.size()));

    }

}
