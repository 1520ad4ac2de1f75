/*
 * BaseAdapter for a list of PersonResponsible entries that fills a generic row layout with the
 * personnel number as the id and the name as the description, hiding the three value fields.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;

import java.util.ArrayList;

public class WorkCenterUsersListAdapter extends BaseAdapter{
    Context context;
    ArrayList<PersonResponsible> users;

    public WorkCenterUsersListAdapter(Context context, ArrayList<PersonResponsible> users) {
        this.context = context;
        this.users = users;

    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids do not stay with a person if the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // A recycled row passed in is reused; a new one is only inflated, with no parent, when
        // none is given.
        if(v == null)
            v = View.inflate(context, R.layout.item_list_content,null);

        TextView idTxt =  v.findViewById(R.id.idTxt);
        TextView descTxt =  v.findViewById(R.id.descTxt);
        TextView val1Text = v.findViewById(R.id.val1Text);
        TextView val2Text = v.findViewById(R.id.val2Txt);
        TextView val3Text = v.findViewById(R.id.val3Txt);

        idTxt.setText(users.get(i).getPersonnelNo());
        descTxt.setText(users.get(i).getEmplApplName());
        // The three value fields are hidden on every call because this list uses only the id and
        // description.
        val1Text.setVisibility(View.GONE);
        val2Text.setVisibility(View.GONE);
        val3Text.setVisibility(View.GONE);

        return v;
    }
}
