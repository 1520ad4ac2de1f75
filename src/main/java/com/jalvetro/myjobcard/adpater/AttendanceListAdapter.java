/*
 * Fills a ListView-style widget with SpinnerItem rows showing id and description, hiding the three
 * value fields of the shared item layout. Every accessor wraps list access in a try block, logs
 * any exception and returns a fallback: zero, null, or the view as far as it got.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class AttendanceListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SpinnerItem> items;

    public AttendanceListAdapter(Context context, ArrayList<SpinnerItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        try
        {
            return items.size();
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        try
        {
            return items.get(i);
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        try
        {
            // indexOf returns the first equal element, so with duplicates the ids repeat; for
            // items [A, B, A], position 2 gets id 0.
            return items.indexOf(items.get(i));
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View vi = view;
        try
        {
            // A recycled row is reused as is; only when none is given is a new one inflated, with
            // no parent.
            if (vi == null) {
                vi = View.inflate(context, R.layout.item_list_content, null);
            }
            TextView idTxt = (TextView) vi.findViewById(R.id.idTxt);
            TextView descTxt = (TextView) vi.findViewById(R.id.descTxt);
            TextView val1Text = (TextView) vi.findViewById(R.id.val1Text);
            TextView val2Txt = (TextView) vi.findViewById(R.id.val2Txt);
            TextView val3Txt = (TextView) vi.findViewById(R.id.val3Txt);

            SpinnerItem item = items.get(i);
            idTxt.setText(item.getId());
            descTxt.setText(item.getDescription());

            // The value fields are hidden on every call so that only id and description appear,
            // even in reused rows.
            val1Text.setVisibility(View.GONE);
            val2Txt.setVisibility(View.GONE);
            val3Txt.setVisibility(View.GONE);

            return vi;
        }catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Reached only after an exception: the returned view may be partly filled, or null if
        // inflation itself failed.
        return vi;
    }
}
