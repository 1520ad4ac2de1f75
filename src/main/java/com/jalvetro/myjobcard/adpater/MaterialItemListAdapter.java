/*
 * Shows materials in an AdapterView in one of two modes fixed by the constructor used:
 * storage-location stock items, or BOM components when isBomList is true. Every data method
 * branches on isBomList to pick its list, and getView fills the same five text fields from
 * whichever item type is active, hiding the quantity field when isQuantityShown is false. Failures
 * are caught and logged, leaving a count of 0, a null item, an id of 0 or a partly filled row.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.MaterialStorageLocation;
import com.jalvetro.myjobcard.types.ctentities.WoBomItemSet;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class MaterialItemListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MaterialStorageLocation> items;
    private boolean isQuantityShown;
    private ArrayList<WoBomItemSet> bomItems;
    /**
     * False unless set by the BOM constructor, so the first constructor selects the
     * storage-location list.
     */
    private boolean isBomList;

    public MaterialItemListAdapter(Context context, ArrayList<MaterialStorageLocation> items, boolean isQuantityShown) {
        try {
            this.context = context;
            this.items = items;
            this.isQuantityShown = isQuantityShown;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    //bom load adapter
    public MaterialItemListAdapter(Context context, ArrayList<WoBomItemSet> bomItems, boolean isQuantityShown, boolean isBomList) {
        try {
            this.context = context;
            this.bomItems = bomItems;
            this.isQuantityShown = isQuantityShown;
            this.isBomList = isBomList;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {

        int count = 0;
        try {
             // Each constructor sets only one list and the other stays null, so the flag must
             // match the list that was passed.
             count = isBomList ? this.bomItems.size():this.items.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return count;
    }

    @Override
    public Object getItem(int i) {

        Object item = null;
        try {
            item = isBomList?bomItems.get(i):items.get(i);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return item;

    }

    @Override
    public long getItemId(int i) {

        long objId = 0;
        try {
            if(isBomList){
                // indexOf returns the first equal element, so the id equals i unless an earlier
                // item is equal to this one.
                objId = bomItems.indexOf(bomItems.get(i));
            }else {
                objId = items.indexOf(items.get(i));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return objId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        try {

            // A recycled view skips inflation, so each field below is filled again on every call.
            if (view == null) {
                view = View.inflate(context, R.layout.item_list_content, null);
            }

            TextView tvId = view.findViewById(R.id.idTxt);
            TextView tvDesc =  view.findViewById(R.id.descTxt);
            TextView tvUnit = view.findViewById(R.id.val1Text);
            TextView tvLoc = view.findViewById(R.id.val2Txt);
            TextView tvQty =  view.findViewById(R.id.val3Txt);

            if (isBomList) {
                WoBomItemSet item = this.bomItems.get(i);
                tvId.setText(item.getComponent());
                tvDesc.setText(item.getMaterialDescription());
                tvUnit.setText(item.getComponentUnit());
                // In BOM mode the location column shows the BOM category instead.
                tvLoc.setText(item.getBOMCategory());
                if (isQuantityShown) {
                    // The quantity is an object turned into text; a null quantity throws, is
                    // logged, and leaves the row with the fields set so far.
                    tvQty.setText(item.getQuantity().toString());
                } else {
                    // Nothing here makes the field visible again, but the flag is fixed for the
                    // adapter's life, so every row agrees.
                    tvQty.setVisibility(View.GONE);
                }
            } else {
                MaterialStorageLocation item = this.items.get(i);
                tvId.setText(item.getMaterial());
                tvDesc.setText(item.getMaterialDescription());
                tvUnit.setText(item.getBaseUnit());
                tvLoc.setText(item.getMaterialStorageLocation());

                if (isQuantityShown) {
                    // The stock is an object turned into text; a null stock throws and is logged
                    // like the BOM quantity.
                    tvQty.setText(item.getStock().toString());
                } else {
                    tvQty.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;

    }

}
