/*
 * Supplies spinner rows that pair an item description with a checkbox, keeping each checkbox state
 * in the SpinnerItem selected flag of the list given to the constructor. getView and
 * getDropDownView both build rows through getCustomView, which reuses rows through a ViewHolder
 * tag, hides the checkbox for position 0 and copies user toggles back into the list.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.SpinnerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.List;

public class CheckbleSpinnerAdapter implements SpinnerAdapter {

    private Context mContext;
    private ArrayList<SpinnerItem> spinnerItems;
    private boolean isFromView = false;
    private CheckbleSpinnerAdapter checkbleSpinnerAdapter;
    /**
     * The list must be an ArrayList because of the cast; it is held rather than copied, so toggles
     * show up in the caller's list.
     */
    public CheckbleSpinnerAdapter(Context context, List<SpinnerItem> list) {
        this.mContext = context;
        this.spinnerItems = (ArrayList<SpinnerItem>) list;
        checkbleSpinnerAdapter= this;
    }
    /**
     * Observers are not kept, so this adapter sends no change notifications.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return spinnerItems.size();
    }

    /**
     * An out-of-range position is logged and gives null instead of throwing.
     */
    @Override
    public SpinnerItem getItem(int position) {
        try {
            return spinnerItems.get(position);
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    /**
     * The id is the first index whose item equals the one at position. A failed lookup passes
     * null, for which indexOf gives -1 when the list holds no null.
     */
    @Override
    public long getItemId(int position) {
        try {
            return  spinnerItems.indexOf(getItem(position));
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {

            // Inflated without a parent; the checkbox starts hidden and is made visible or
            // invisible below.
            convertView = View.inflate(mContext, R.layout.checkble_spinner_item, null);
            mViewHolder = new ViewHolder();

            mViewHolder.mTextView = (CheckedTextView) convertView.findViewById(R.id.spinner_text);
            mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.spinner_check);
            mViewHolder.mCheckBox.setVisibility(View.GONE);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mTextView.setText(spinnerItems.get(position).getDescription());
        // Suppress the change listener while restoring the stored checked state
        isFromView = true;
        // On a recycled row the listener from its earlier position is still attached when
        // setChecked runs, so without the flag it would copy this item's state into that other
        // item.
        mViewHolder.mCheckBox.setChecked(spinnerItems.get(position).isSelected());
        isFromView = false;
        // Position 0 keeps the checkbox's space but shows no box.
        if ((position == 0)) {
            mViewHolder.mCheckBox.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }
        mViewHolder.mCheckBox.setTag(position);
        // A new listener replaces the one left on a recycled row, so toggles update the item at
        // this row's current position.
        mViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(!isFromView) {
                    spinnerItems.get(position).setSelected(isChecked);
                }
            }
        });

        return convertView;

    }
    private class ViewHolder {
        private CheckBox mCheckBox;
        private CheckedTextView mTextView;
    }
}
