/*
 * Shows the header, dates and additional-info panels for one operation of the current supervisor
 * work order. onCreate needs the "Operation", "SUB_OPR" and "OPERATIONS_COUNT" arguments, then
 * loads the operation by work order, operation and sub-operation number. onCreateView inflates the
 * layout and fills the three panels from that operation. When the inflated layout contains
 * main_layout, the fragment counts as two-pane and writes the operation number into the static
 * SupervisorViewActivity.selectedOperationNum, state it shares with the hosting screen.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class SupervisorOperationsDetailFragment extends BaseFragment {

    protected Operation currSelectedOpr;
    protected View rootView;
    private SupervisorWorkOrder workOrder;
    private String operationNum, subOprNum;
    /**
     * Public so the host can read how many operations the list held when this detail was opened.
     */
    public int operationsCount = 0;
    private boolean mTwoPane = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
            // All three keys must be present; if any is missing, no lookup runs and
            // currSelectedOpr stays null.
            if (getArguments() != null && getArguments().containsKey("Operation") && getArguments().containsKey("OPERATIONS_COUNT") && getArguments().containsKey("SUB_OPR")) {
                operationNum = getArguments().getString("Operation");
                subOprNum = getArguments().getString("SUB_OPR");
                operationsCount = getArguments().getInt("OPERATIONS_COUNT");
                getCurrentSelectedOperation();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        try {
        	  rootView = inflater.inflate(R.layout.supervisor_operation_details, container, false);
        	
        	 // Only a layout variant that contains main_layout turns on the two-pane flag; the
        	 // flag is recomputed on every view creation.
        	 if(rootView.findViewById(R.id.main_layout) !=null)
        		 mTwoPane=true;
        	 
        	 if(mTwoPane)
             {
        		 // If the lookup failed, currSelectedOpr is null and this line throws; the catch
        		 // below then skips setOperationDetail, so all three panels stay empty.
        		 SupervisorViewActivity.selectedOperationNum = currSelectedOpr.getOperationNum();
             }
        	  
              setOperationDetail();
            
          
        }catch(Exception ex)
        {
        	 DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void getCurrentSelectedOperation(){
        try {
            // Any failure in the lookup is only logged, and the later view setup has to cope with
            // a null operation.
            currSelectedOpr = Operation.getSupervisorOperation(workOrder.getWorkOrderNum(), operationNum, subOprNum);
        }catch (Exception ex){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }



    /**
     * The panels are filled in order (header, dates, additional info), and an exception in one
     * skips the ones after it.
     */
    private void setOperationDetail() {
        try {


            // set operation header info
            PanelUtil.getOperationHeaderInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationHeaderInfoPnl));
            // set operation dates panel
            PanelUtil.getOperationDatePanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationDatesPnl));
            // set operation Additional Info panel
            PanelUtil.getOperationAdditionInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationAdditionalPnl));





        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


}
