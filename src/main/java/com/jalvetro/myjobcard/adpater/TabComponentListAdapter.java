/*
 * Lists components in a BaseAdapter using the operation row layout. The operation-number field
 * shows the component's truncated item value, and the start-date field shows its required
 * quantity. The count, item and id accessors read the same list, and each logs an exception and
 * returns 0 or null instead of throwing.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/*
 * This adapter class provides views for components
 */

public class TabComponentListAdapter extends BaseAdapter {
    private ArrayList<Components> components;
    private Context context;


    public TabComponentListAdapter(Context context, ArrayList<Components> components) {
        try {
            this.components = components;
            this.context = context;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {

        try {
            return components.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        try {
            return components.get(position);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            // The id is the index of the first equal component, so equal entries share an id: for
            // [A, B, A] with equal A's, position 2 gives id 0.
            return components.indexOf(components.get(position));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A recycled convertView is rebound in place; only a missing view is inflated.
            if (convertView == null) {
                view = View.inflate(context, R.layout.operation_list_content, null);
            }
            TextView operationNumTxt = (TextView) view.findViewById(R.id.txtOprNum);
            TextView operationStartDateText = (TextView) view.findViewById(R.id.txtOprStartDateTime);
            Components comp = components.get(position);
            operationNumTxt.setText(comp.getTruncated(comp.getItem()));
            // The quantity text is cleared when absent so that a recycled row does not keep the
            // previous component's quantity.
            if (comp.getReqmtQty() != null) {
                operationStartDateText.setText(comp.getReqmtQty().toString());
            } else {
                operationStartDateText.setText("");
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }
}
