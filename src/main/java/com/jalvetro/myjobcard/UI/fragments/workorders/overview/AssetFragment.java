/*
 * Shows the asset side of the current work order: the equipment number, the technical object's
 * location and account assignment, its system condition and description, and the functional
 * location. The order is fetched once in onCreate from WorkOrder.getCurrWo(). onCreateView then
 * inflates the asset panel and copies each getter's result into the TextView with the matching id.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders.overview;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.WorkOrder;

public class AssetFragment extends Fragment {

    WorkOrder wo;
    SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must return an order before the view is built, because onCreateView calls its getters
        // directly.
        wo = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overview_asset_pnl, container, false);

        TextView txtEquipnum = (TextView)view.findViewById(R.id.txtEquipmentNumber);
        txtEquipnum.setText(wo.getEquipNum());

        TextView txtTechObjLocation = (TextView)view.findViewById(R.id.txtLocationandaccountassignmentfortechnicalobject);
        txtTechObjLocation.setText(wo.getTechObjLocAndAssgnmnt());

        TextView txtSysCondition = (TextView)view.findViewById(R.id.txtSyst_Condition);
        txtSysCondition.setText(wo.getSysCondition());

        TextView txtDescTechObject = (TextView)view.findViewById(R.id.txtDescriptionoftechnicalobject);
        txtDescTechObject.setText(wo.getTechObjDescription());

        TextView txtFuncLocation = (TextView)view.findViewById(R.id.txtFunctionalLocation);
        txtFuncLocation.setText(wo.getFuncLocation());

        return view;
    }
}
