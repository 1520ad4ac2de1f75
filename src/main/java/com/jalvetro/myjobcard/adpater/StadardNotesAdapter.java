package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/*
 * This adapter class provides the rows of a list of standard note texts
 */

public class StadardNotesAdapter extends ArrayAdapter<String> {

    public StadardNotesAdapter(Context context, List<String> notes) {
        super(context, android.R.layout.simple_list_item_1, notes);
    }
}
