/*
 * Feeds a list view with notification item causes, one row per entry in the list passed in. Each
 * row reuses the operation_list_content layout, with getCause() in the txtOprNum field and
 * getCauseText() in txtOprStartDateTime. The list is kept by reference, so the count and rows
 * follow whatever the caller's list holds when the view asks. Every method catches any exception,
 * logs it through DliteLogger at error level and falls back to 0, null or the view as it stands.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class TabNotificationItemCausesListAdapter extends BaseAdapter {

	Context context;
	ArrayList<NotificationItemCauses> itemCauses;

	public TabNotificationItemCausesListAdapter(Context context,
			ArrayList<NotificationItemCauses> itemCauses) {
		try {
			this.context = context;
			this.itemCauses = itemCauses;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getCount() {

		try {
			// A null list throws here, so the count falls back to 0 below and the list view shows
			// no rows.
			return itemCauses.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		try {
			// An out-of-range position or null list is logged and gives null.
			return itemCauses.get(position);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return null;
	}

	@Override
	public long getItemId(int position) {

		try {
			// indexOf returns the first index holding an element equal by equals(), so the id is
			// the position unless an earlier entry is equal; with equal causes at 0 and 3, both
			// get id 0.
			return itemCauses.indexOf(itemCauses.get(position));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			// Inflates only when no recycled row is offered; a recycled row keeps its views and
			// has both texts overwritten below.
			if (convertView == null)
				convertView = View.inflate(context,
						R.layout.operation_list_content, null);

			TextView oprNumText = (TextView) convertView
					.findViewById(R.id.txtOprNum);
			TextView oprStartDateTimeText = (TextView) convertView
					.findViewById(R.id.txtOprStartDateTime);

			NotificationItemCauses notificationItemCauses = itemCauses.get(position);
			
			oprNumText.setText(notificationItemCauses.getCause());
			oprStartDateTimeText
					.setText(notificationItemCauses.getCauseText());

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return convertView;
	}

}
