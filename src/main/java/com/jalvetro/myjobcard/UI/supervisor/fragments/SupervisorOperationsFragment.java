/*
 * Lists the operations of the current supervisor work order and opens the detail of a chosen one.
 * In two-pane mode the detail is an embedded SupervisorOperationsDetailFragment; otherwise it is
 * SupervisorOperationsDetailActivity. populateListAndRefresh is the central path: it fetches the
 * operations, binds them to a TabOperationsListAdapter, updates the total and empty-state texts,
 * and in two-pane mode shows the detail for selectedPos. Clicks flow from the adapter into
 * onOperationClick, which passes operation number, sub-operation and count under the keys both
 * detail screens read. The chosen row survives reloads through the static
 * SupervisorViewActivity.selectedOperationPosition.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.OperationAddEdit;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorOperationsDetailActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.adpater.TabOperationsListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class SupervisorOperationsFragment extends BaseFragment {

    private View rootView;
    private ArrayList<Operation> operations;
    private RecyclerView listOperations;
    private TextView totalOprs;
    private Operation currSelectedOpr;
    private OperationAddEdit addEditDialog;
    private ResponseObject result;
    /**
     * Index into operations of the row whose detail is shown; in two-pane mode it is reloaded from
     * the static position on each refresh.
     */
    protected int selectedPos = 0;
    private AddNoteScreen addNoteScreen;
    private TextView noOperationFoundText;
    private SupervisorWorkOrder workOrder;
    private ListView listTabActions;
    private View tabActionBar;
    private boolean mTwoPane = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        try {
            rootView = inflater.inflate(R.layout.wo_operations, container, false);
            // The presence of the embedded detail container decides two-pane mode, and in that
            // mode the add button is hidden.
            if (rootView.findViewById(R.id.operation_detail_container) != null) {
                mTwoPane = true;
                rootView.findViewById(R.id.btn_add).setVisibility(View.GONE);
            }
            // The team's orders are read only: nothing acts on ticked operations.
            rootView.findViewById(R.id.checkItem).setVisibility(View.GONE);
            listOperations = (RecyclerView) rootView.findViewById(R.id.tab_items_list);
            totalOprs = (TextView) rootView.findViewById(R.id.totalItems);
            noOperationFoundText = (TextView) rootView.findViewById(R.id.noOperationFound);
            // The first load happens here, and in single-pane mode onStart loads again right
            // after, so the list is fetched twice on first show.
            populateListAndRefresh();
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return rootView;
    }

    @Override
    public void setTabActionsClickEvent() {
    }

    /**
     * Toggles the selected operation: a complete one is marked incomplete, anything else is marked
     * complete. Only a successful result reloads the list and fires onTabAlertCountChange, which
     * is empty in this class.
     */
    private void changeOperationStatus() {
        try {
            if (currSelectedOpr.isComplete()) {
                result = currSelectedOpr.markInComplete(true);
            } else {
                    result = currSelectedOpr.markComplete(null, true, true, true);
            }
            if (!result.isError()) {
                populateListAndRefresh();
                onTabAlertCountChange();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    private void populateListAndRefresh() {
        try {
            // On a fetch error the list becomes empty, so the code below shows the empty-state
            // text and a total of 0 and skips the detail pane.
            result = Operation.getSupervisorOperations(AppSettings.FetchLevel.List, workOrder.getWorkOrderNum(), null);
            if (!result.isError()) {
                operations = (ArrayList<Operation>) result.Content();
            } else {
                operations = new ArrayList<>();
            }
            if (mTwoPane)
                selectedPos = SupervisorViewActivity.selectedOperationPosition; // retain the selected position
            if (operations != null && !operations.isEmpty()) {
                noOperationFoundText.setVisibility(View.GONE);

                TabOperationsListAdapter operationListAdapter = getOperationListAdapter(getActivity(), operations, selectedPos, mTwoPane);
                // The adapter can be null if its construction threw; the list then keeps its
                // previous adapter.
                if (operationListAdapter != null) {
                    listOperations.setAdapter(operationListAdapter);
                    noOperationFoundText.setVisibility(View.GONE);
                }

            } else if (operations.isEmpty()) {
                noOperationFoundText.setVisibility(View.VISIBLE);
            }

            // The total is formatted into txtTotalOperations; for example, 4 fetched operations
            // pass 4 to the string.
            totalOprs.setText(getString(R.string.txtTotalOperations, (operations != null ? operations.size() : 0)));
            // Replacing under the same tag keeps a single detail child; any earlier one is swapped
            // out, not stacked.
            if (!operations.isEmpty() && mTwoPane) {
                // show the detail of the selected item on load

                Fragment OperationDetailFragment = new SupervisorOperationsDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putString("Operation", operations.get(selectedPos).getOperationNum());
                arguments.putString("SUB_OPR", operations.get(selectedPos).getSubOperation());
                arguments.putInt("OPERATIONS_COUNT", operations.size());
                OperationDetailFragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction().replace(R.id.operation_detail_container, OperationDetailFragment, "Supervisor_Operation_Detail").commit();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Builds the adapter with selectedPos and the pane flag so it can mark the current row, and
     * routes each row click to onOperationClick.
     */
    protected TabOperationsListAdapter getOperationListAdapter(final Context context, final ArrayList<Operation> operations, int selectedPos, boolean mTwoPane) {
        TabOperationsListAdapter listAdapter = null;
        try {
            listAdapter = new TabOperationsListAdapter(context, operations, selectedPos, mTwoPane) {
                @Override
                public void onItemClickListener(View v, int position) {
                    onOperationClick(position);
                }

                // Select-all has no effect here, because the check control is hidden in
                // onCreateView.
                @Override
                public void onAllItemClickListener(boolean isAllSelected) {
                }
            };

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return listAdapter;
    }






    protected void onOperationClick(int position) {

        try {
            if (mTwoPane) {
                // Clicking the row that is already shown does nothing; otherwise both the field
                // and the static position are updated, so a later reload keeps the new choice.
                if (selectedPos != position) {
                    selectedPos = position;
                    SupervisorViewActivity.selectedOperationPosition = position; // save the selected position
                    Fragment OperationDetailFragment = new SupervisorOperationsDetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("Operation", operations.get(position).getOperationNum());
                    arguments.putString("SUB_OPR", operations.get(position).getSubOperation());
                    arguments.putInt("OPERATIONS_COUNT", operations.size());

                    OperationDetailFragment.setArguments(arguments);
                    getChildFragmentManager().beginTransaction().replace(R.id.operation_detail_container, OperationDetailFragment, "Supervisor_Operation_Detail").commit();
                }
            } else {
                // Single-pane mode opens a separate screen, passing the same three values under
                // the same keys the embedded fragment receives as arguments.
                Intent detailIntent = new Intent(getActivity(), SupervisorOperationsDetailActivity.class);
                detailIntent.putExtra("Operation", operations.get(position).getOperationNum());
                detailIntent.putExtra("SUB_OPR", operations.get(position).getSubOperation());
                detailIntent.putExtra("OPERATIONS_COUNT", operations.size());
                startActivity(detailIntent);
            }

    }catch(Exception ex){
        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
    }
}


@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    try {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 0 carries a scan result for the add/edit dialog, and request 100 carries
        // speech-recognition results for the note screen; other codes are ignored.
        switch (requestCode) {
            case 0:
                String result;

                if (resultCode == Activity.RESULT_OK) {
                    result = intent.getStringExtra("SCAN_RESULT");
                    // The scan is forwarded only when a dialog exists, and otherwise it is
                    // dropped.
                    if (addEditDialog != null)
                        addEditDialog.onScanCompleted(result);
                }
                break;

            case 100:
                if (resultCode == getActivity().RESULT_OK && intent != null) {
                    ArrayList<String> thingsYouSaid = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry of EXTRA_RESULTS is the recognizer's most likely match; an
                    // empty list makes get(0) throw, and that is logged.
                    String notes = thingsYouSaid.get(0);
                    addNoteScreen.getNotesFromSpeech(notes);
                }

                break;
        }
    } catch (Exception ex) {
        DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
    }
}




    @Override
    public void onRefreshContent() {
        try {
            // do the actions to reflect current changes
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder(); // refresh to get updated values
            populateListAndRefresh();
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorOperationsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // In two-pane mode onStart does not reload; loading there happens in onCreateView and
        // onRefreshContent, so returning to the screen does not replace the detail pane.
        if(!mTwoPane)
            populateListAndRefresh();
    }

    @Override
    public void onTabAlertCountChange() {


    }


}
