/*
 * Shows three values of one Operation in a panel. onCreateView inflates the layout and reads the
 * Operation parcelable from the fragment arguments under the key "Operation". It then copies the
 * material group, business area and plant into the matching TextViews. Whoever creates the
 * fragment must supply those arguments before the view is built.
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

public class AddtionalInfoFragment extends Fragment {
    /**
     * Filled in on each onCreateView from the arguments; null until the first view is built.
     */
    Operation opr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operation_addtional_pnl, container, false);
        opr =  (Operation) this.getArguments().getParcelable("Operation");

        TextView txtMaterialGroup = (TextView) view.findViewById(R.id.txtMaterialGroup);
        txtMaterialGroup.setText(opr.getMaterialGroup());

        TextView txtOpBusinessArea = (TextView) view.findViewById(R.id.txtOperationBusinessArea);
        txtOpBusinessArea.setText(opr.getBusinessArea());

        TextView txtActualPlant = (TextView) view.findViewById(R.id.txtActualplant);
        txtActualPlant.setText(opr.getPlant());

        return view;
    }
}
