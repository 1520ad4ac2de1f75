/*
 * Supplies SpinnerItem rows to an AdapterView. Each row shows the item's truncated id and
 * description in the generic item layout, while its three value fields stay hidden. Every method
 * indexes the list passed in directly by position. Any exception is logged through DliteLogger and
 * answered with zero, null or the current view.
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

public class ResourceItemListAdapter extends BaseAdapter {

	ArrayList<SpinnerItem> items;
	Context context;
	
	public ResourceItemListAdapter(Context context, ArrayList<SpinnerItem> items)
	{
        try
        {
			this.context = context;
			this.items = items;
        }
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
	}
	
	@Override
	public int getCount() {
        try
        {
		return items.size();
        }
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		return 0;
	}

	@Override
	public Object getItem(int position) {
		try
        {
			return items.get(position);
        }
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		return null;
	}

	@Override
	public long getItemId(int position) {
		try
        {
			// The id is the index of the first equal item, so for distinct items it equals the
			// position (position 2 gives 2), while equal items share the lower id.
			return (long) items.indexOf(items.get(position));
        }
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try
        {
			// A recycled row is reused; every visible field is set below, so values left over from
			// another item are overwritten.
			if(convertView == null)
			{
				convertView = View.inflate(context, R.layout.item_list_content, null);
			}
			
			TextView idTextView = (TextView)convertView.findViewById(R.id.idTxt);
			TextView descTextView = (TextView)convertView.findViewById(R.id.descTxt);
			TextView val1 = (TextView)convertView.findViewById(R.id.val1Text);
			TextView val2 = (TextView)convertView.findViewById(R.id.val2Txt);
			TextView val3 = (TextView)convertView.findViewById(R.id.val3Txt);
			
			SpinnerItem item = items.get(position);
			
			idTextView.setText(item.getTruncatedId());
			descTextView.setText(item.getDescription());
			// The generic layout has three value fields. GONE removes them from the layout, so
			// only the id and description take space.
			val1.setVisibility(View.GONE);
			val2.setVisibility(View.GONE);
			val3.setVisibility(View.GONE);
        }
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		// Returned even after a failure, so it may be unfilled or null.
		return convertView;
	}

}
