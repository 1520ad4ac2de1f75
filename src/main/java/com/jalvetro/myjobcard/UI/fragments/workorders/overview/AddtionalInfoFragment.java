/*
 * Shows the additional details of the work order the app currently holds. onCreate takes that
 * order from the static WorkOrder.getCurrWo() once, so this fragment instance keeps showing the
 * same object. onCreateView then inflates the panel and copies ten values into TextViews: creation
 * date, business area, controlling area, work permit identifier, WBS element, main work center and
 * its plant, planner group, responsible person and maintenance plant.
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

public class AddtionalInfoFragment extends Fragment {

    WorkOrder wo;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in onCreateView, so a view rebuilt on the same fragment instance
        // reuses this reference. getCurrWo must already return an order before the fragment is
        // created.
        wo = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overview_additional_pnl, container, false);

        TextView txtCreatedOn = (TextView)view.findViewById(R.id.txtCreatedon);
        // The text is whatever toString of getTime()'s result produces; no date formatter is
        // applied here.
        txtCreatedOn.setText(wo.getCreatedOn().getTime().toString());

        TextView txtBusinessArea = (TextView)view.findViewById(R.id.txtBusinessArea);
        txtBusinessArea.setText(wo.getBusArea());

        TextView txtControllingArea = (TextView)view.findViewById(R.id.txtControllingArea);
        txtControllingArea.setText(wo.getControllingArea());

        TextView txtIdentforworkpermitissued = (TextView)view.findViewById(R.id.txtIdentifierforworkpermitissued);
        txtIdentforworkpermitissued.setText(wo.getWorkPermitIssued());

        TextView txtWorkbreakdownstructureelementWB = (TextView)view.findViewById(R.id.txtWorkbreakdownstructureelementWBSelement);
        txtWorkbreakdownstructureelementWB.setText(wo.getWBSElem());

        TextView txtMainworkcenterformaintenancetas = (TextView)view.findViewById(R.id.txtMainworkcenterformaintenancetasks);
        txtMainworkcenterformaintenancetas.setText(wo.getMainWorkCtr());

        TextView txtPlantassociated = (TextView)view.findViewById(R.id.txtPlantassociatedwithmainworkcenter);
        txtPlantassociated.setText(wo.getPlantMainWorkCtr());

        TextView txtResplannergroup = (TextView)view.findViewById(R.id.txtResponsibleplannergroupdepartment);
        txtResplannergroup.setText(wo.getResponsiblPlannerGrp());

        TextView txtNameofPerson = (TextView)view.findViewById(R.id.txtNameofPersonResponsibleforTechnicalInspection);
        txtNameofPerson.setText(wo.getPersonResponsibleTechInsp());

        TextView txtMaintenanceplant = (TextView)view.findViewById(R.id.txtMaintenanceplant);
        txtMaintenanceplant.setText(wo.getMaintPlant());

        return view;
    }
}
