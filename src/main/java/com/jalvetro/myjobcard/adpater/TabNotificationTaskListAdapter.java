/*
 * Feeds a list view with notification tasks, one row per task in the list given. Rows use the
 * operation_list_content layout: the displayable task number goes into txtOprNum and the task text
 * into txtOprStartDateTime. The list is held by reference, and every method logs any exception
 * through DliteLogger at error level before falling back to 0, null or the row view unchanged.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.NotificationTask;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class TabNotificationTaskListAdapter extends BaseAdapter {

	Context context;
	ArrayList<NotificationTask> tasks;

	public TabNotificationTaskListAdapter(Context context, ArrayList<NotificationTask> tasks) {
		try {
			this.context = context;
			this.tasks = tasks;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getCount() {

		try {
			// A null task list makes this throw; the count then falls back to 0.
			return tasks.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		try {
			return tasks.get(position);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		try {
			// indexOf compares with equals(), so a task equal to an earlier one gets that earlier
			// index as its id.
			return tasks.indexOf(tasks.get(position));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			if (convertView == null)
				convertView = View.inflate(context, R.layout.operation_list_content, null);

			TextView oprNumText = (TextView) convertView.findViewById(R.id.txtOprNum);
			TextView oprStartDateTimeText = (TextView) convertView.findViewById(R.id.txtOprStartDateTime);

			// An out-of-range position throws here and is logged; the row keeps whatever texts it
			// had.
			NotificationTask task = tasks.get(position);
			
			oprNumText.setText(task.getDisplayableTaskNumber());
			oprStartDateTimeText.setText(task.getTaskText());

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return convertView;
	}

}
