/*
 * Feeds a list view with notification items, showing each item's getItem() value in txtOprNum and
 * its short text in txtOprStartDateTime of the shared operation_list_content row layout. The
 * adapter keeps the caller's list by reference, so later changes show after the view refreshes.
 * Each override traps any exception, logs it at error level through DliteLogger and then returns
 * 0, null or the current row view.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class TabNotificationItemsListAdapter extends BaseAdapter {

	Context context;
	ArrayList<NotificationItem> items;

	public TabNotificationItemsListAdapter(Context context, ArrayList<NotificationItem> items) {
		try {
			this.context = context;
			this.items = items;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getCount() {

		try {
			// With a null list the exception is logged and 0 is returned, so nothing is drawn.
			return items.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		try {
			return items.get(position);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		try {
			// Position of the first element equal to the one at position; equal items earlier in
			// the list make this smaller than position.
			return items.indexOf(items.get(position));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			// Reuses the recycled row when there is one, so the layout is inflated once per
			// visible row rather than once per bind.
			if (convertView == null)
				convertView = View.inflate(context, R.layout.operation_list_content, null);

			TextView oprNumText = (TextView) convertView.findViewById(R.id.txtOprNum);
			TextView oprStartDateTimeText = (TextView) convertView.findViewById(R.id.txtOprStartDateTime);

			NotificationItem notificationItem = items.get(position);
			
			oprNumText.setText(notificationItem.getItem());
			oprStartDateTimeText.setText(notificationItem.getShortText());

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return convertView;
	}

}
