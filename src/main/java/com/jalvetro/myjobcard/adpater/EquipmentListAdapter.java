/*
 * List adapter for an equipment search list. The caller hands in the equipment list and later
 * moves the highlight with setSelectedPosition, which redraws every row. getView fills each row
 * from the equipment at its position and colours only the row matching selectedPosition light
 * blue. Each accessor catches any exception, logs its message and falls back to zero, null or the
 * row as it stands.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Shows each equipment's id, description and technical id, and highlights the row at selectedPosition.
 */
public class EquipmentListAdapter extends BaseAdapter {

    ArrayList<Equipment> equipments;
    Context context;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;
    /**
     * Holds current selected view
     */
    protected View currentSelectedView;



    public EquipmentListAdapter(Context context, ArrayList<Equipment> equipments) {
        try {
            this.equipments = equipments;
            this.context = context;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list throws inside the try; the failure is logged and 0 rows are reported.
        int count = 0;
        try {
            count = this.equipments.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return count;
    }

    @Override
    public Object getItem(int i) {

        Object item = null;
        try {
            item = equipments.get(i);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return item;

    }

    @Override
    public long getItemId(int i) {

        long objId = 0;
        try {
            Equipment equipment = equipments.get(i);
            // indexOf returns the index of the first equal element, so with two equal equipments
            // at positions 2 and 5 both rows get id 2.
            objId = equipments.indexOf(equipment);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return objId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        try {
            if (view == null) {
                view = View.inflate(context, R.layout.search_cmplx_list_item, null);
            }

            TextView itemId = (TextView) view.findViewById(R.id.txt_Id);
            TextView itemDesc = (TextView) view.findViewById(R.id.txt_desc);

            Equipment equipment = equipments.get(i);
            itemId.setText(equipment.getEquipment());
            itemDesc.setText(equipment.getEquipDescription());

            TextView txtTechId = (TextView) view.findViewById(R.id.txt_TechId);
            txtTechId.setVisibility(View.VISIBLE);
            txtTechId.setText(equipment.getTechIdentNo());


            // Rows are recycled, so every state set for the selected row is reset in the else
            // branch; otherwise a reused highlighted view would keep its blue background at
            // another position.
            view.setSelected((i == selectedPosition));
            view.setFocusable(selectedPosition == i);
            if (i == selectedPosition) {
                // Only the last rendered selected row is kept here; with selectedPosition 3 it is
                // the view drawn for position 3.
                currentSelectedView = view;
                currentSelectedView.setSelected(true);
                currentSelectedView.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;

    }

}
