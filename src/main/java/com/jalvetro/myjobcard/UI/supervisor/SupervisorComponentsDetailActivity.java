/*
 * Hosts SupervisorComponentsDetailFragment for one component of a supervisor operation. onCreate
 * reads the component number, operation number and component count from the intent, titles the
 * screen with the component number without leading zeros, and passes the same three values to the
 * fragment as arguments. Back and up both finish the activity.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorComponentsDetailFragment;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class SupervisorComponentsDetailActivity extends BaseActivity {

    private String componentNum, truncCompNum, operationNum;
    private int componentCount = 0;
    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.supervisor_components_detailcontainer);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Both CURRENT_SELECTED_COMPONENT and COMPONENT_COUNT must be present; the Operation
            // extra is read without a check and may be null.
            if (getIntent() != null
                    && getIntent().hasExtra("CURRENT_SELECTED_COMPONENT")
                    && getIntent().hasExtra("COMPONENT_COUNT")) {

                Bundle bundle = getIntent().getExtras();
                componentNum = bundle.getString("CURRENT_SELECTED_COMPONENT");
                operationNum = bundle.getString("Operation");
                componentCount = getIntent().getIntExtra("COMPONENT_COUNT", 0);
            }

            if (componentNum != null) {
                // The int round trip drops leading zeros, so "0010" becomes "10"; a non-numeric
                // value throws, the catch logs it, and the fragment is then never added.
                truncCompNum = String.valueOf(Integer.parseInt(componentNum));
                String title = getString(R.string.title_component_detail, truncCompNum);
                setTitle(title);
            }

            // Create new fragment and transaction
            Bundle args = new Bundle();
            fragment = new SupervisorComponentsDetailFragment();
            args.putString("CURRENT_SELECTED_COMPONENT",componentNum);
            args.putInt("COMPONENT_COUNT", componentCount);
            args.putString("Operation", operationNum);
            fragment.setArguments(args);

            // replace swaps out any fragment already in the container; the tag allows looking the
            // fragment up later.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.supervisor_components_detail_container, fragment, "Supervisor_Component_Detail")
                    .commit();

        } catch (Exception e) {
            DliteLogger.WriteLog(SupervisorComponentsDetailActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back, which finishes the activity.
        onBackPressed();
        return true;
    }

}
