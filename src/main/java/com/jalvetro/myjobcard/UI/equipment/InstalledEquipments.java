/*
 * Fragment tab that lists the equipment installed under a functional location or a superior
 * equipment. The starting id comes from the fragment arguments. Activity-scoped view models then
 * supply the current location and equipment, and each change asks FLDetailViewModel to reload the
 * installed list with both ids. That list's observer copies the result into the adapter's backing
 * list and updates the total count.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.InstalledEquipmentListAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class InstalledEquipments extends BaseFragment {

    private ListView installedEqpList;
    private String functionalLocationId;
    private String superiorEquipmentId;
    InstalledEquipmentListAdapter adapter;
    private FLDetailViewModel flDetailViewModel;
    private EquipmentDetailViewModel mEquipmentViewModel;
    private Equipment mCurrentEquipment;
    private FunctionalLocation mCurrentFL;
    private ArrayList<Equipment> installedEquipments;
    private TextView totalEquipments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.installed_equipments_tab, container, false);

            installedEqpList = (ListView) view.findViewById(R.id.tab_items_list);
            totalEquipments = view.findViewById(R.id.totalItems);
            // The location key is checked first, so when both keys are present only the location
            // id is read.
            if (getArguments().containsKey("FunctionalLocationId")) {
                functionalLocationId = getArguments().getString("FunctionalLocationId");
            } else if (getArguments().containsKey("SuperiorEquipmentId")) {
                superiorEquipmentId = getArguments().getString("SuperiorEquipmentId");
            }
            installedEquipments = new ArrayList<>();
            // The adapter calls back after an equipment is uninstalled, and this reloads the list
            // with the current ids.
            adapter = new InstalledEquipmentListAdapter(getActivity(), installedEquipments) {
                @Override
                public void refreshUnisnstalledEuipment(ArrayList <Equipment> installedEQList) {
                    flDetailViewModel.setInstalledEQList(superiorEquipmentId, functionalLocationId);
                }
            };
            installedEqpList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both view models come from the activity, so this tab shares their data with other
        // fragments of the same activity.
        flDetailViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);
        mEquipmentViewModel = ViewModelProviders.of(getActivity()).get(EquipmentDetailViewModel.class);

        flDetailViewModel.getFlLiveData().observe(getViewLifecycleOwner(), new Observer<FunctionalLocation>() {
            @Override
            public void onChanged(FunctionalLocation location) {
                // A new location updates the id and reloads the list; the superior equipment id is
                // passed along unchanged.
                functionalLocationId = location.getFunctionalLoc();
                mCurrentFL = location;
                flDetailViewModel.setInstalledEQList(superiorEquipmentId, functionalLocationId);
            }
        });

        mEquipmentViewModel.getmCurrentEquipment().observe(getViewLifecycleOwner(), new Observer<Equipment>() {
            @Override
            public void onChanged(Equipment equipment) {
                // A new current equipment becomes the superior equipment for the reload; the
                // location id is passed along unchanged.
                superiorEquipmentId = equipment.getEquipment();
                mCurrentEquipment = equipment;
                flDetailViewModel.setInstalledEQList(superiorEquipmentId, functionalLocationId);
            }
        });

        flDetailViewModel.getInstalledEQList().observe(getViewLifecycleOwner(), new Observer<ArrayList<Equipment>>() {
            @Override
            public void onChanged(ArrayList<Equipment> equipments) {
                // The list is refilled in place because the adapter holds this same instance;
                // replacing it would leave the adapter showing the old list.
                installedEquipments.clear();
                installedEquipments.addAll(equipments);
                adapter.notifyDataSetChanged();
                totalEquipments.setText(getString(R.string.totalEntries, installedEquipments.size()));
            }
        });
    }
}
