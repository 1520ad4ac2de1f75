/*
 * Renders the scheduled and actual execution dates and times of one Operation. onCreateView
 * inflates the date panel and takes the Operation parcelable stored in the arguments under
 * "Operation". It then writes eight values into TextViews: earliest scheduled start and finish
 * date and time, and actual start and finish date and time. Every value is shown through toString,
 * so each getter must return a non-null object.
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

public class DatesFragment extends Fragment  {

    Operation opr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operation_date_pnl, container, false);

        // The key must match the one used when the arguments Bundle was built; the result is cast
        // straight to Operation.
        opr =  (Operation) this.getArguments().getParcelable("Operation");

        TextView txtEarlsstartExecDate = (TextView) view.findViewById(R.id.txtEarliestscheduledstartExecutiondate);
        txtEarlsstartExecDate.setText(opr.getEarlSchStartExecDate().toString());

        TextView txtEarlsstartExecTime = (TextView) view.findViewById(R.id.txtEarliestscheduledstartExecutiontime);
        txtEarlsstartExecTime.setText(opr.getEarlSchStartExecTime().toString());

        TextView txtEarlsfinishExecDate = (TextView) view.findViewById(R.id.txtEarliestscheduledfinishExecutiondate);
        txtEarlsfinishExecDate.setText(opr.getEarlSchFinishExecDate().toString());

        TextView txtEarlsfinishExecTime = (TextView) view.findViewById(R.id.txtEarliestscheduledfinishExecutiontime);
        txtEarlsfinishExecTime.setText(opr.getEarlSchFinishExecTime().toString());

        TextView txtActStartExecDate = (TextView) view.findViewById(R.id.txtActualstartExecutiondate);
        // Unlike the scheduled dates above, the actual start and finish dates are shown through
        // getTime(). The text is therefore the toString of that result, not of the date object
        // itself, and no formatter is applied.
        txtActStartExecDate.setText(opr.getActStartExecDate().getTime().toString());

        TextView txtActStartExecTime = (TextView) view.findViewById(R.id.txtActualstartExecutiontime);
        txtActStartExecTime.setText(opr.getActStartExecTime().toString());

        TextView txtActFinishExecDate = (TextView) view.findViewById(R.id.txtActualfinishExecutiondate);
        txtActFinishExecDate.setText(opr.getActFinishExecDate().getTime().toString());

        TextView txtActFinishExecTime = (TextView) view.findViewById(R.id.txtActualfinishExecutiontime);
        txtActFinishExecTime.setText(opr.getActFinishExectime().toString());

        return view;
    }
}
