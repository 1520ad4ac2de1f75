/*
 * Full-screen detail of one supervisor operation, identified by the "WoDetail" and "Operation"
 * intent extras. onCreate sets up the toolbar with an up arrow and, when both extras are present,
 * titles the screen with the operation number and fills three panels through PanelUtil. The same
 * fill runs again from onReFetchCompleted, so the panels are redrawn after BaseActivity's re-fetch
 * finishes. Back and up both finish the activity.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class OperationDetailActivity extends BaseActivity {

    String woNum;
    String oprNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_operation_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Without both extras the layout stays unfilled and no title is set here.
        if (getIntent().hasExtra("WoDetail") && getIntent().hasExtra("Operation")) {
            woNum = getIntent().getStringExtra("WoDetail");
            oprNum = getIntent().getStringExtra("Operation");
            setTitle(getString(R.string.title_operation_detail, oprNum));
            setOperationDetails();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
            // Hides the location and supervisor items the inherited menu may add; findItem returns
            // null when an item is absent, hence the checks.
            MenuItem locationMenu = menu.findItem(R.id.action_location);
            if (locationMenu != null) {
                locationMenu.setVisible(false);
            }
            // Supervisor Responsibility information
            MenuItem supervisatorMenu = menu.findItem(R.id.action_supervisor);
            if (supervisatorMenu != null) {
                supervisatorMenu.setVisible(false);
            }
            return true;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            // Returning false keeps the menu from being shown.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setOperationDetails() {
        try {
            // Fetches a single operation for this work order and operation; on error the panels
            // are left as they were.
            ResponseObject result = Operation.getSupervisorOperations(AppSettings.FetchLevel.Single, woNum, oprNum);
            if (result.isError())
                return;

            ArrayList<Operation> operations = (ArrayList<Operation>) result.Content();
            // Only the first returned operation is shown; an empty list throws, and the catch
            // below only logs it.
            Operation operation = operations.get(0);
            PanelUtil.getOperationHeaderInfoPanel(this, operation, findViewById(R.id.operationHeaderInfoPnl));

            PanelUtil.getOperationDatePanel(this, operation, findViewById(R.id.operationDatesPnl));

            PanelUtil.getOperationAdditionInfoPanel(this, operation, findViewById(R.id.operationAdditionalPnl));

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    //region ReFetch data
    @Override
    protected void onReFetchCompleted() {
        try {
            // Hook from BaseActivity after a re-fetch; rerunning the fetch redraws the panels with
            // the new data.
            setOperationDetails();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    //endregion
}
