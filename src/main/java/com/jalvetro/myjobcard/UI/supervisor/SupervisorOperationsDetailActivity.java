/*
 * Hosts SupervisorOperationsDetailFragment for one operation or sub-operation of a supervisor work
 * order. onCreate reads the operation, sub-operation and operation count from the intent, builds a
 * title from them and forwards the same values to the fragment as arguments. Back and up both
 * finish the activity.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorOperationsDetailFragment;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class SupervisorOperationsDetailActivity extends BaseActivity {

    private String operationNum, truncOprNum, subOprNum;
    /**
     * Set from OPERATIONS_COUNT and forwarded to the fragment; stays 0 when the extras are
     * incomplete.
     */
    public int operationsCount = 0;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.supervisor_operations_detailcontainer);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // All three extras are required; otherwise the fields stay null and 0, no title is
            // set, and the fragment still receives those values.
            if (getIntent() != null
                    && getIntent().hasExtra("Operation")
                    && getIntent().hasExtra("SUB_OPR")
                    && getIntent().hasExtra("OPERATIONS_COUNT")) {

                Bundle bundle = getIntent().getExtras();
                operationNum = bundle.getString("Operation");
                subOprNum = bundle.getString("SUB_OPR");
                operationsCount = getIntent().getIntExtra("OPERATIONS_COUNT", 0);
            }

            if (operationNum != null) {
                // Parsing as an int strips leading zeros, so "0020" becomes "20".
                truncOprNum = String.valueOf(Integer.parseInt(operationNum));
                // A null or empty sub-operation gives the plain operation title; otherwise both
                // numbers appear, e.g. operation "0020" with sub-operation "0001" gives 20 and 1.
                if (subOprNum == null || (subOprNum != null && subOprNum.isEmpty())) {
                    String title = getString(R.string.title_operation_detail, truncOprNum);
                    setTitle(title);
                }
                else {
                    // A non-numeric value throws here, so the catch logs it and the fragment
                    // transaction below never runs.
                    String truncSubOprNum = String.valueOf(Integer.parseInt(subOprNum));
                    String title = getString(R.string.title_sub_operation_detail, truncOprNum, truncSubOprNum);
                    setTitle(title);
                }
            }

            // Create new fragment and transaction
            fragment = new SupervisorOperationsDetailFragment();
            Bundle args = new Bundle();
            args.putString("Operation", operationNum);
            args.putString("SUB_OPR", subOprNum);
            args.putInt("OPERATIONS_COUNT", operationsCount);
            fragment.setArguments(args);

            // replace swaps out any fragment already in the container; the tag allows looking the
            // fragment up later.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.supervisor_operations_detail_container, fragment,"Supervisor_Operation_Detail")
                    .commit();

        } catch (Exception e) {
            DliteLogger.WriteLog(SupervisorOperationsDetailActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
