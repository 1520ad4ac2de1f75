/*
 * Backs a multi-select drop-down list where each row shows a SpinnerItem description with a
 * checkbox. Checkbox taps toggle the static DashboardActivity.checkSelected array at the row's
 * position, then rewrite the summary label and the static selected string. The check flags, the
 * count and the summary are all static, so every instance shares them and they outlast any single
 * adapter. The array must be at least as long as the item list, since getView and setText index it
 * by position. getItem and getItemId return null and 0 for every position.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;

import java.util.ArrayList;

public class DropDownListAdapter extends BaseAdapter {

    /**
     * addAll copies the caller's elements into this adapter's own list, so later changes to the
     * caller's list do not change the rows shown.
     */
    private ArrayList<SpinnerItem> mListItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private static String firstSelected = "";
    /**
     * A single holder field is reassigned on each getView call and only used within that call.
     */
    private ViewHolder holder;
    private static String selected = "";
    /**
     * Changed only in setText, so it equals the number of true entries in checkSelected only if
     * every change to that array goes through that method.
     */
    private static int selectedCount = 0;
    /**
     * The CheckedTextView passed in is kept as a plain TextView, and only its text is changed, to
     * show the selection summary.
     */
    private TextView mSelectedItems;

    public static String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        DropDownListAdapter.selected = selected;
    }

    public DropDownListAdapter(Context context, ArrayList<SpinnerItem> results, CheckedTextView mSelectedItems) {
        mListItems.addAll(results);
        mInflater = LayoutInflater.from(context);
        this.mSelectedItems = mSelectedItems;
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder as the tag, so findViewById runs only when a
        // row is newly inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drop_down_list_row, null);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.SelectOption);
            holder.chkbox = convertView.findViewById(R.id.dropdown_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(mListItems.get(position).getDescription());
        // The listener is reset on each bind so a tap toggles the position the row shows now, not
        // the one it showed before recycling.
        holder.chkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setText(position);
            }
        });

        // The checkbox is set from the shared array on every bind, so a recycled row does not keep
        // the previous row's check mark.
        if (DashboardActivity.checkSelected[position] == true) {
            holder.chkbox.setChecked(true);
        } else {
            holder.chkbox.setChecked(false);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv;
        CheckBox chkbox;
    }

    // Toggles the item and updates the summary text of the current selection
    private void setText(int position) {
        // Flips the flag and moves the count by one in the same direction, keeping the count in
        // step with the array.
        if (DashboardActivity.checkSelected[position] == false) {
            DashboardActivity.checkSelected[position] = true;
            selectedCount = selectedCount + 1;
        } else {
            DashboardActivity.checkSelected[position] = false;
            selectedCount = selectedCount - 1;
        }

        // The summary names the lowest-indexed checked item. With no items checked the label shows
        // "Select" and selected is empty. With one checked it shows that item's description, e.g.
        // "Pump". With three checked, the first being "Pump", it shows "Pump & 2 more".
        switch (selectedCount) {

            case 0:
                mSelectedItems.setText("Select");
                setSelected("");
                break;
            case 1:
                for (int i = 0; i < DashboardActivity.checkSelected.length; i++) {
                    if (DashboardActivity.checkSelected[i] == true) {
                        firstSelected = mListItems.get(i).getDescription();
                        break;
                    }
                }
                mSelectedItems.setText(firstSelected);
                setSelected(firstSelected);
                break;
            default:
                // Only counts above 1 reach this branch's text; a negative count matches no case,
                // and the label and selection stay unchanged.
                if (selectedCount > 1) {
                    for (int i = 0; i < DashboardActivity.checkSelected.length; i++) {
                        if (DashboardActivity.checkSelected[i] == true) {
                            firstSelected = mListItems.get(i).getDescription();
                            break;
                        }
                    }
                    mSelectedItems.setText(firstSelected + " & " + (selectedCount - 1) + " more");
                    setSelected(firstSelected + " & " + (selectedCount - 1) + " more");
                }
        }
    }
}
