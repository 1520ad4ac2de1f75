/*
 * Shows the current work order's basic, scheduled, actual and confirmed finish dates. The order is
 * fetched once in onCreate from WorkOrder.getCurrWo(). onCreateView inflates the date panel and
 * writes seven TextViews, each from the toString of a date getter's getTime() result, so every one
 * of those getters must return a non-null value.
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

public class DatesFragment extends Fragment {

    WorkOrder wo;
    SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wo = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overview_date_pnl, container, false);

        TextView txtBasiStart = (TextView) view.findViewById(R.id.txtBasiStart);
        // Basic start joins date and time with a colon, as "<date text>:<time text>", where the
        // time part is the time object's own toString.
        txtBasiStart.setText(wo.getBasicStrtDate().getTime().toString()+ ":" +wo.getBasicStrtTime().toString());

        TextView txtBasicFinish = (TextView) view.findViewById(R.id.txtBasicFinish);
        // Unlike the start line, the finish time is appended through getTime(), so the part after
        // the colon is that result's string form rather than the time object's.
        txtBasicFinish.setText(wo.getBasicFnshDate().getTime().toString()+ ":" +wo.getBasicFnshTime().getTime());

        TextView txtScheduleStart = (TextView) view.findViewById(R.id.txtScheduleStart);
        txtScheduleStart.setText(wo.getSchdStrtDate().getTime().toString());

        TextView txtScheduleFinish = (TextView) view.findViewById(R.id.txtScheduleFinish);
        txtScheduleFinish.setText(wo.getSchdFnshDate().getTime().toString());

        TextView txtActualStart = (TextView) view.findViewById(R.id.txtActualStart);
        txtActualStart.setText(wo.getActlStrtDate().getTime().toString());

        TextView txtActualFinish = (TextView) view.findViewById(R.id.txtActualFinish);
        txtActualFinish.setText(wo.getActlFnshDate().getTime().toString());

        TextView txtConfirmedOrderFinishDate = (TextView) view.findViewById(R.id.txtConfirmedOrderFinishDate);
        txtConfirmedOrderFinishDate.setText(wo.getCnfOrderFinishDate().getTime().toString());

        return view;
    }
}
