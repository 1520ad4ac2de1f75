/*
 * Shows one operation: onCreate reads the order, operation and sub-operation numbers from the
 * extras, sets the title, hands the numbers to OperationDetailViewModel and places the fragment.
 * The options menu keeps only the operation actions and gives itself to the view model. Menu taps
 * go to the fragment's action methods. After a transmit, onTransmitCompleted sets the same numbers
 * on the view model again.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.workorders.OperationDetailsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

/**
 * Shows one operation of a work order on a phone (OperationDetailsFragment), opened from the
 * operations tab. The menu offers the operation actions; its complete / incomplete items follow the
 * operation through OperationDetailViewModel.getMenu().
 */
public class OperationsDetailActivity extends BaseActivity {

    /**
     * Kept from the extras so onTransmitCompleted can reuse them.
     */
    private String workOrderNum, operationNum, subOprNum;
    private int operationsCount = 0;
    /**
     * Status passed in the extras; used for the menu only until the view model holds the
     * operation.
     */
    private boolean isComplete;
    /**
     * May be any BaseFragment; menu actions run only when it is an OperationDetailsFragment.
     */
    private BaseFragment fragment;
    private OperationDetailViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wo_operations_detail);
        try {
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mViewModel = ViewModelProviders.of(this).get(OperationDetailViewModel.class);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                workOrderNum = extras.getString("WorkOrderNumber");
                operationNum = extras.getString("Operation");
                subOprNum = extras.getString("SUB_OPR");
                operationsCount = extras.getInt("OPERATIONS_COUNT", 0);
                isComplete = extras.getBoolean("OperationStatus", false);
            }
            if (operationNum != null) {
                // Strips leading zeros but keeps at least one digit: "0010" gives "10" and "0000"
                // gives "0".
                String truncOprNum = operationNum.replaceFirst("^0+(?!$)", "");
                if (subOprNum == null || subOprNum.isEmpty())
                    setTitle(getString(R.string.title_operation_detail, truncOprNum));
                else
                    setTitle(getString(R.string.title_sub_operation_detail, truncOprNum, subOprNum.replaceFirst("^0+(?!$)", "")));
            }

            // The fragment observes these two once its view exists.
            mViewModel.setCurrentSelectedWO(workOrderNum);
            // Set before the fragment is committed, so the values are in place when its view
            // observes them.
            mViewModel.setCurrentOperation(workOrderNum, operationNum, subOprNum);

            // Takes the class registered under the key, or the default fragment when the lookup
            // returns null.
            Class<?> cls = Common.getNextClass("operationdetailsfragment");
            fragment = (BaseFragment) Common.getClassInstance(cls == null ? OperationDetailsFragment.class : cls);
            // The count reaches only an OperationDetailsFragment or its subclasses.
            if (fragment instanceof OperationDetailsFragment)
                ((OperationDetailsFragment) fragment).operationsCount = operationsCount;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.operation_detail_container, fragment, "Operation_Detail")
                    .commit();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_wo, menu);
            setTransmitMenuItem(menu.findItem(R.id.action_transmit));
            // Every item except the four operation actions is hidden.
            for (int i = 0; i < menu.size(); i++) {
                int id = menu.getItem(i).getItemId();
                menu.getItem(i).setVisible(id == R.id.action_add_opr || id == R.id.action_edit_opr
                        || id == R.id.action_followup_wo_opr || id == R.id.action_transmit);
            }
            // The value is null until the view model has the operation; the status from the extras
            // is used then.
            Operation operation = mViewModel.getCurrentOperation().getValue();
            boolean complete = operation != null ? operation.isComplete() : isComplete;
            // These run after the loop hid both items, so exactly one of complete or incomplete is
            // shown.
            menu.findItem(R.id.action_complete_opr).setVisible(!complete);
            menu.findItem(R.id.action_incomplete_opr).setVisible(complete);
            // The view model keeps the menu so it can switch the two items when the operation
            // changes.
            mViewModel.setMenu(menu);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (fragment instanceof OperationDetailsFragment) {
                OperationDetailsFragment detail = (OperationDetailsFragment) fragment;
                int id = item.getItemId();
                if (id == R.id.action_add_opr) {
                    detail.addOperation();
                    return true;
                } else if (id == R.id.action_edit_opr) {
                    detail.editOperation();
                    return true;
                } else if (id == R.id.action_complete_opr || id == R.id.action_incomplete_opr) {
                    // Both items go to the same markComplete call.
                    detail.markComplete();
                    return true;
                } else if (id == R.id.action_followup_wo_opr) {
                    detail.createFollowUpWo();
                    return true;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Reached for unhandled items and after any exception.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTransmitCompleted() {
        mViewModel.setCurrentSelectedWO(workOrderNum);
        mViewModel.setCurrentOperation(workOrderNum, operationNum, subOprNum);
    }

    @Override
    public void onBackPressed() {
        // Just finishes the activity.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back.
        onBackPressed();
        return true;
    }
}
