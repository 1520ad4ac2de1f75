/*
 * Binds a checkbox row per item and keeps each checked state in a static array of
 * DashboardActivity, chosen by fourthFilter. A click stores the new state first, then rewrites the
 * summary view, then calls the subclass's selectedItems, so both see the updated array.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Multi-select list of the dashboard's third or fourth filter. The checked state of each row lives
 * in DashboardActivity.checkSelectedfilter4 (fourth filter) or checkSelectedfilter3, so it is kept
 * between openings of the popup. The summary view shows the first checked item and how many more.
 */
public abstract class DropDownRecyclerAdapter extends RecyclerView.Adapter<DropDownRecyclerAdapter.ViewHolder> {

    private ArrayList<SpinnerItem> mListItems;
    private CheckedTextView mSelectedItems;
    private boolean fourthFilter;

    public DropDownRecyclerAdapter(Context context, ArrayList<SpinnerItem> items, CheckedTextView selectedItems, boolean fourthFilter) {
        this.mListItems = items;
        this.mSelectedItems = selectedItems;
        this.fourthFilter = fourthFilter;
    }

    /** Called after a row was checked or unchecked. */
    public abstract void selectedItems(int position, SpinnerItem item, boolean isChecked);

    /**
     * The static array is read on every call instead of being stored, so a new array assigned in
     * DashboardActivity is picked up at once.
     */
    private boolean[] checkSelected() {
        return fourthFilter ? DashboardActivity.checkSelectedfilter4 : DashboardActivity.checkSelectedfilter3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            holder.tv.setText(mListItems.get(position).getDescription());
            // The state array must be at least as long as the item list; a shorter one throws here
            // and the exception is only logged.
            holder.chkbox.setChecked(checkSelected()[position]);
            holder.chkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind, because
                    // a recycled holder may now show a different row.
                    int pos = holder.getAdapterPosition();
                    // Stored before setText so the summary counts this click.
                    checkSelected()[pos] = holder.chkbox.isChecked();
                    setText();
                    selectedItems(pos, mListItems.get(pos), holder.chkbox.isChecked());
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mListItems == null ? 0 : mListItems.size();
    }

    // "Select" with nothing checked, the item with one, "<first> & n more" with more.
    private void setText() {
        boolean[] checked = checkSelected();
        String first = null;
        int count = 0;
        // The loop stops at the shorter of the array and the list. With items A, B, C and A and C
        // checked, first is A and count is 2, giving "A & 1 more".
        for (int i = 0; i < checked.length && i < mListItems.size(); i++) {
            if (checked[i]) {
                if (first == null) first = mListItems.get(i).getDescription();
                count++;
            }
        }
        // The summary is worked out first, but nothing is written when there is no summary view.
        if (mSelectedItems == null) return;
        if (count == 0) mSelectedItems.setText("Select");
        else if (count == 1) mSelectedItems.setText(first);
        else mSelectedItems.setText(first + " & " + (count - 1) + " more");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        CheckBox chkbox;

        ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.SelectOption);
            chkbox = view.findViewById(R.id.dropdown_check);
        }
    }
}
