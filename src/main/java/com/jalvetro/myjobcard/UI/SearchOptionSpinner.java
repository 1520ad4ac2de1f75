/*
 * Spinner whose ArrayAdapter is wrapped so the shown text comes from string resources while
 * getItem still returns the field name the search uses.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/** The "search by" spinner: its items stay the field (property) names the search uses, each shown by its words (string search_by_ + name). */
public class SearchOptionSpinner extends Spinner {

    public SearchOptionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter names) {
        // Only an ArrayAdapter is wrapped; any other adapter is used as given. The wrapper passes
        // count, items and ids straight through.
        super.setAdapter(!(names instanceof ArrayAdapter) ? names : new BaseAdapter() {
            public int getCount() { return names.getCount(); }
            public Object getItem(int i) { return names.getItem(i); }
            public long getItemId(int i) { return names.getItemId(i); }
            public View getView(int i, View v, ViewGroup p) { return words(names.getView(i, v, p), i); }
            public View getDropDownView(int i, View v, ViewGroup p) { return words(names.getDropDownView(i, v, p), i); }
        });
    }

    private View words(View view, int i) {
        // getAdapter() returns the wrapper, whose getItem gives the field name, so the name is
        // read and not the shown text.
        String name = String.valueOf(getAdapter().getItem(i));
        // Example: the name "City" looks up the string search_by_City; getIdentifier returns 0
        // when no such string exists.
        int id = getResources().getIdentifier("search_by_" + name, "string", getContext().getPackageName());
        // With no matching string, the view keeps the adapter's own text.
        if (id != 0 && view instanceof TextView) ((TextView) view).setText(id);
        return view;
    }
}
