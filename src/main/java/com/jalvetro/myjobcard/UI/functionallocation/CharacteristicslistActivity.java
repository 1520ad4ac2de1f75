/*
 * Hosts CharacteristicsListFragment for either a functional location or an equipment, chosen by
 * the "isFL" intent extra. The matching activity-scoped view model is given the classification
 * list of the current object, which is taken from a static getter rather than the intent. The
 * number from the intent extra is used only for the title. Back and Up both close the activity.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.equipment.CharacteristicsListFragment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;

public class CharacteristicslistActivity extends BaseActivity {
    private String mFLocationNum, mEquipmentNum;
    private Equipment mCurrentEquipment;
    private FunctionalLocation mCurrentFL;
    private Fragment fragment;
    private FLDetailViewModel mFLDetailViewModel;
    private EquipmentDetailViewModel mEquipmentDetailViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Both view models are obtained at activity scope, so a fragment asking for either one at
        // activity scope gets the same instance filled here.
        mFLDetailViewModel = ViewModelProviders.of(this).get(FLDetailViewModel.class);
        mEquipmentDetailViewModel = ViewModelProviders.of(this).get(EquipmentDetailViewModel.class);

        fragment = new CharacteristicsListFragment();
        // A missing extra defaults to false, so the equipment path runs.
        boolean isFL = getIntent().getBooleanExtra("isFL", false);
        getIntent().getIntExtra("position", 0);
        if (isFL) {
            mFLocationNum = getIntent().getStringExtra("FLNum");
            // The location comes from the static current-location holder. mFLocationNum, read from
            // the extras above, feeds only the title.
            mCurrentFL = FunctionalLocation.getCurrFl();
            mFLDetailViewModel.setFlClassificationList(mCurrentFL);
            setTitle(getString(R.string.title_fl_detail_shorttxt, mFLocationNum));
        } else {
            mEquipmentNum = getIntent().getStringExtra("EquipmentNum");
            mCurrentEquipment = Equipment.getCurrEquipment();
            mEquipmentDetailViewModel.setEquipmentClassifactionsList(mCurrentEquipment);
            setTitle(getString(R.string.title_equipment_detail_shorttxt, mEquipmentNum));
        }

        // replace puts the fragment into the container under the tag "Characteristics_List",
        // displacing any fragment already there.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.characteristics_detail_container, fragment, "Characteristics_List")
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so Up and Back behave the same and return to the launching screen.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
