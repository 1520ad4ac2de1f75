/*
 * Hosts InspCharacteristicsListFragment for one inspection lot and operation, read from the
 * "Insplot" and "Operation" intent extras. The same extras bundle becomes the fragment's
 * arguments, and the activity-scoped InspectionOprPointsViewModel is asked to load the points for
 * that lot and operation. The fragment gets that same view model through getActivity() and reacts
 * to the load. onTransmitCompleted repeats the load so the shown data refreshes after a transmit.
 */
package com.jalvetro.myjobcard.UI.QMProcess;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.viewmodels.qm.InspectionOprPointsViewModel;
import com.jalvetro.myjobcard.types.qmentities.InspectionOperation;
import com.jalvetro.myjobcard.util.DliteLogger;

public class InspCharacteristicListActivity extends BaseActivity {
    private static final String TAG = "InspCharacteristicListA";
    private Fragment fragment;
    private InspectionOprPointsViewModel inspectionOprPointsViewModel;
    private String inspLot, oprNum;
    InspectionOperation currentOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_insp_characteristic_list);
            fragment = new InspCharacteristicsListFragment();

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // setSupportActionBar on the line above is what gives getSupportActionBar a bar to
            // return here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            inspectionOprPointsViewModel = ViewModelProviders.of(this).get(InspectionOprPointsViewModel.class);

            Bundle arguments = getIntent().getExtras();
            // Without extras, no load is requested and the fragment gets no arguments, so its
            // isMobileView flag stays false.
            if (arguments != null) {
                inspLot = arguments.getString("Insplot");
                oprNum = arguments.getString("Operation");
                fragment.setArguments(arguments);
                inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspLot, oprNum);
            }
            // The transaction is put on the back stack, but the overridden onBackPressed finishes
            // the activity, so Back closes the screen instead of popping the fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ins_characteristic_list_container, fragment, "inspection_CharList")
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, which finishes the activity before the
        // default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onTransmitCompleted() {
        Log.d(TAG, "onTransmitCompleted: ");
        // Reloads with the lot and operation taken from the extras, and the fragment's observers
        // then fetch the characteristics and results again.
        inspectionOprPointsViewModel.setInspectionOprPointListLiveData(inspLot, oprNum);
    }
}
