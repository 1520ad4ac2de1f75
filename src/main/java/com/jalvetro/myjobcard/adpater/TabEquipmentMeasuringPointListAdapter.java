/*
 * BaseAdapter for a list of an equipment's measuring points, with one row per point from the list
 * passed to the constructor. Each row reuses the view the list hands back when there is one and
 * inflates the measuring point row layout otherwise, then sets the point number and description.
 * Every method catches exceptions, logs the message and falls back to 0, null or the view as it
 * stands.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.EquipmentMeasurementPoint;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/*
 * Rows of the measuring points of an equipment: point number and description.
 */

public class TabEquipmentMeasuringPointListAdapter extends BaseAdapter {
    private ArrayList<EquipmentMeasurementPoint> points;
    private Context context;


    public TabEquipmentMeasuringPointListAdapter(Context context, ArrayList<EquipmentMeasurementPoint> points) {
        try {
            this.points = points;
            this.context = context;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {

        try {
            // A null list makes size() throw; the exception is logged and the list shows 0 rows.
            return points.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        try {
            return points.get(position);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            // The id is the first index of an equal point, so in a list without equal points it
            // equals the position.
            return points.indexOf(points.get(position));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as the recycled row; a new one is inflated only when the list has none to give.
        View view = convertView;
        try {
            if (convertView == null) {
                view = View.inflate(context, R.layout.mpoint_tab_list_content, null);
            }
            // The point row: the point beside its label, the description beside its own (ids as in an operation row).
            TextView pointTxt = (TextView) view.findViewById(R.id.txtOprNum);
            TextView descTxt = (TextView) view.findViewById(R.id.txtOprDescription);
            // If building the row fails after inflating, the row is returned with whatever texts
            // were set so far.
            EquipmentMeasurementPoint point = points.get(position);
            pointTxt.setText(point.getMeasuringPoint());
            descTxt.setText(point.getDescription());
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }
}
