/*
 * Shows one component of the current supervisor work order in a detail view. onCreate reads the
 * component number, operation number and count from the arguments and looks up that single
 * component. onCreateView then inflates the layout and hands the component to PanelUtil to fill a
 * header panel and an additional-info panel. The lookup has to finish before the view is built,
 * because both panels read currSelectedComp. If the arguments are missing or the fetch fails, that
 * field stays null and the panels are given null.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class SupervisorComponentsDetailFragment extends BaseFragment {

    protected View rootView;
    private SupervisorWorkOrder workOrder;
    private String operationNum;
    private int componentCount = 0;
    private String componentNum;
    protected Components currSelectedComp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
            // Only the component number and the count are required keys; a missing "Operation"
            // leaves operationNum null for the query.
            if (getArguments() != null && getArguments().containsKey("CURRENT_SELECTED_COMPONENT") && getArguments().containsKey("COMPONENT_COUNT")) {
                componentNum = getArguments().getString("CURRENT_SELECTED_COMPONENT");
                operationNum = getArguments().getString("Operation");
                componentCount = getArguments().getInt("COMPONENT_COUNT");
                getCurrentSelectedComponents();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws, the method returns null; if filling the panels throws, the inflated
        // view is still returned, with panels left unfilled.
        rootView = null;
        try {
            rootView = inflater.inflate(R.layout.supervisor_component_details, container, false);
            setComponentDetails();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    /**
     * The header is filled before the additional info, and both are protected so a subclass can
     * swap either panel.
     */
    protected void setComponentDetails() {
        setHeaderInfo();
        setAdditionalInfo();
    }

    protected void setHeaderInfo() {
        PanelUtil.getComponentHeaderPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.headerInfoPnl));
    }

    protected void setAdditionalInfo() {
        PanelUtil.getComponentAdditionalInfoPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.additionalInfoPnl));
    }

    private void getCurrentSelectedComponents(){
        try {
            // The fetch is at Single level, keyed by work order, operation and component numbers,
            // and only the first element of the result list is kept; an empty list makes get(0)
            // throw, which is logged and leaves currSelectedComp null.
            ResponseObject response = Components.getSupervisorComponents(AppSettings.FetchLevel.Single, workOrder.getWorkOrderNum(), operationNum, componentNum, null);
            if(!response.isError()){
                currSelectedComp = ((ArrayList<Components>)response.Content()).get(0);
            }
        }catch (Exception ex){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
