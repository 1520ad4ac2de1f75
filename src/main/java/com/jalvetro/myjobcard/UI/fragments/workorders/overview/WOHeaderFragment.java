/*
 * Fills the work order header panel from the order that WorkOrder.getCurrWo() returns in onCreate.
 * onCreateView inflates the layout and copies eight values into TextViews: order type, category,
 * long description, plant, maintenance plant, maintenance activity type, basic start date and
 * notification number.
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

public class WOHeaderFragment extends Fragment {

    WorkOrder wo;
    SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance. A later change of the current order shows here only
        // once a new fragment is created.
        wo = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overview_header_pnl, container, false);

        TextView txtOrdType = (TextView)view.findViewById(R.id.txtOrderType);
        txtOrdType.setText(wo.getOrderType());

        TextView txtOrdCat = (TextView)view.findViewById(R.id.txtOrderCategory);
        txtOrdCat.setText(wo.getCategory());
        
        TextView txtDesc = (TextView)view.findViewById(R.id.txtDescription);
        txtDesc.setText(wo.getLongDescription());

        TextView txtPlant = (TextView)view.findViewById(R.id.txtPlant);
        txtPlant.setText(wo.getPlant());

        TextView txtMaintPlant = (TextView)view.findViewById(R.id.txtMaintPlant);
        txtMaintPlant.setText(wo.getMaintPlant());

        TextView txtMaintenanceactivitytype = (TextView)view.findViewById(R.id.txtMaintenanceactivitytype);
        txtMaintenanceactivitytype.setText(wo.getMaintActivityType());

        TextView txtStartDate = (TextView)view.findViewById(R.id.txtStartDate);
        // Only the date part of the basic start is shown here, through getTime() and toString. The
        // overview dates panel shows the same date joined with its time.
        txtStartDate.setText(wo.getBasicStrtDate().getTime().toString());

        TextView txtNotifNum = (TextView)view.findViewById(R.id.txtNotificationNo);
        txtNotifNum.setText(wo.getNotificationNum());

        return view;
    }
}
