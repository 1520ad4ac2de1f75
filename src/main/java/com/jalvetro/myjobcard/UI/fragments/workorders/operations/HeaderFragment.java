/*
 * Fills the operation header panel with fifteen fields of a single Operation, taken from the
 * fragment arguments under the key "Operation". onCreateView inflates the layout and, for each
 * field, looks up a TextView by id and copies in the matching getter's value. The fields don't
 * depend on each other, so their order here only follows the layout. The arguments must be set
 * before the view is built.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Operation;

public class HeaderFragment extends Fragment {
    Operation opr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operation_header_pnl, container, false);
        // Same key as the other operation panels in this package read.
        opr =  (Operation) this.getArguments().getParcelable("Operation");

        TextView txtHdrOperationActivityNumber = (TextView) view.findViewById(R.id.txtOperationActivityNumber);
        txtHdrOperationActivityNumber.setText(opr.getOperationNum());

        TextView txtHdrControlkey = (TextView) view.findViewById(R.id.txtControlkey);
        txtHdrControlkey.setText(opr.getControlKey());

        TextView txtHdrPlant = (TextView) view.findViewById(R.id.txtPlant);
        txtHdrPlant.setText(opr.getPlant());

        TextView txtHdrShorttext = (TextView) view.findViewById(R.id.txtOperationshorttext);
        txtHdrShorttext.setText(opr.getShortText());

        TextView txtHdrActivityType = (TextView) view.findViewById(R.id.txtActivityType);
        txtHdrActivityType.setText(opr.getActivityType());

        TextView txtHdrSystCondition = (TextView) view.findViewById(R.id.txtOperationSystCondition);
        txtHdrSystCondition.setText(opr.getSystemCondition());

        TextView txtHdrPriority = (TextView) view.findViewById(R.id.txtPriority);
        txtHdrPriority.setText(opr.getPriority());

        TextView txtHdrInspType = (TextView) view.findViewById(R.id.txtInspectionType);
        txtHdrInspType.setText(opr.getInspectionType());

        TextView txtHdrFuncLoc = (TextView) view.findViewById(R.id.txtFunctionalLocation);
        txtHdrFuncLoc.setText(opr.getFuncLoc());

        TextView txtHdrEquipNum = (TextView) view.findViewById(R.id.txtEquipmentNumber);
        txtHdrEquipNum.setText(opr.getEquipment());

        TextView txtHdrSubOpr = (TextView) view.findViewById(R.id.txtSuboperation);
        txtHdrSubOpr.setText(opr.getSubOperation());

        TextView txtHdrWorkCtr = (TextView) view.findViewById(R.id.txtWorkcenter);
        txtHdrWorkCtr.setText(opr.getWorkCenter());

        TextView txtHdrNlydate = (TextView) view.findViewById(R.id.txtNotificationNo);
        txtHdrNlydate.setText(opr.getNotificationNum());

        TextView txtActualwork = (TextView) view.findViewById(R.id.txtActualwork);
        // The actual work value is turned into text with String.valueOf before display. If it were
        // passed as an int, setText would treat it as a string resource id instead of text. A
        // value such as 2.5 shows as "2.5".
        txtActualwork.setText(String.valueOf(opr.getActualWork()));

        TextView txtSysstatus = (TextView) view.findViewById(R.id.txtSystemStatus);
        txtSysstatus.setText(opr.getSystemStatus());

        return view;
    }
}
