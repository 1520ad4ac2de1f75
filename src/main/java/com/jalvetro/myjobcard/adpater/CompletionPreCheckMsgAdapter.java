/*
 * Supplies the popup list with one text row per pre-check message, reusing a recycled row view
 * when the list offers one.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;

import java.util.ArrayList;
import java.util.Collection;

/*
 * This adapter class provides the rows of the popup listing why a completion pre-check failed
 */

public class CompletionPreCheckMsgAdapter extends BaseAdapter {
    private final ArrayList<String> messages;
    private final Context context;

    public CompletionPreCheckMsgAdapter(Context context, Collection<String> messages) {
        this.context = context;
        // The messages are copied, so later changes to the caller's collection do not change the
        // rows; a null collection throws here.
        this.messages = new ArrayList<>(messages);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the messages change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.precheck_msg_item, null);
        }
        ((TextView) view.findViewById(R.id.msgTxt)).setText(messages.get(position));
        return view;
    }
}
