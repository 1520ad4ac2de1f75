/*
 * Shows the customer panel of the current work order, which onCreate fetches once from
 * WorkOrder.getCurrWo(). onCreateView fills three TextViews: the customer number, plus the address
 * text and telephone of the order's default partner address.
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

public class CustomerInfoFragment extends Fragment {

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
        View view = inflater.inflate(R.layout.overview_cust_pnl, container, false);

        TextView txtCustName = (TextView)view.findViewById(R.id.txtCustName);
        txtCustName.setText(wo.getCustomerNum());

        TextView txtCustAdd = (TextView)view.findViewById(R.id.txtCustAdd);
        // getDefaultPartnerAddress is called once here for the address text and again below for
        // the telephone, so it must return a non-null address both times. The address text comes
        // from that object's toString overload called with false.
        txtCustAdd.setText(wo.getDefaultPartnerAddress().toString(false));

        TextView txtCustContact = (TextView)view.findViewById(R.id.txtCustContact);
        txtCustContact.setText(wo.getDefaultPartnerAddress().getTelephone());


        return view;
    }
}
