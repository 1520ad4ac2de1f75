/*
 * Builds the site risk panel for the current work order. onCreate stores the order from
 * WorkOrder.getCurrWo(). onCreateView inflates the layout and sets the risk date and risk info
 * TextViews to the same fixed text.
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

public class SiteRiskFragment extends Fragment {

    WorkOrder wo;
    SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before onCreateView.
        wo = WorkOrder.getCurrWo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overview_siterisk_pnl, container, false);

        TextView txtRiskDate = (TextView)view.findViewById(R.id.txtRiskDate);
        txtRiskDate.setText("Todo: Pending");

        TextView txtRiskInfo= (TextView) view.findViewById(R.id.txtRiskInfo);
        txtRiskInfo.setText("Todo: Pending");

        return view;
    }
}
