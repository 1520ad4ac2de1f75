/*
 * Lists work orders as simple rows showing the work order number and short text, read by index
 * from the list given to the constructor. Each request for a row view inflates a fresh layout.
 * Count and item lookups log errors through DliteLogger and return zero or null.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class SlidingMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WorkOrder> workOrders;

	public SlidingMenuAdapter (Context context, ArrayList<WorkOrder> workOrders) {
        try
        {
			this.context = context;
			this.workOrders = workOrders;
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
		return workOrders.size();
        }
        
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		return 0;
	}

	@Override
	public Object getItem(int index) {
        try
        {
		return workOrders.get(index);
        }
        
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		return null;
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0, so the id cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = null;
        try
        {
        	// convertView is ignored, so each call inflates a new row instead of reusing one that
        	// has scrolled off.
        	view = View.inflate(context, R.layout.workorder_list_content, null);

        	TextView idView = (TextView)view.findViewById(R.id.id);
        	TextView woTitle =(TextView)view.findViewById(R.id.short_text);

        	WorkOrder wo = workOrders.get(index);

        	idView.setText(wo.getWorkOrderNum());
        	woTitle.setText(wo.getShortText());
        }      
	    catch(Exception ex)
	    {
	        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
	    }
		// Null if inflation failed; otherwise the row, filled as far as it got before any error.
		return view;
	}
}
