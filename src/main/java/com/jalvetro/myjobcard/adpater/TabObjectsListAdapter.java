/*
 * Feeds a list view with object list entries, filling six text fields of the object_list_content
 * layout per row: material, serial number, object number, notification, functional location and
 * equipment. The caller's list is held by reference, so rows show its contents at the time each
 * row is drawn. All methods catch any exception, log it at error level through DliteLogger and
 * return 0, null or the row view as it is.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ObjectList;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class TabObjectsListAdapter extends BaseAdapter {

	private ArrayList<ObjectList> objectLists;
	private Context context;

	public TabObjectsListAdapter(Context context, ArrayList<ObjectList> objectLists) {
		try {
			this.objectLists = objectLists;
			this.context = context;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getCount() {
		try {
			// Falls back to 0 below when the list is null.
			return objectLists.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		try {
			return objectLists.get(position);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		try {
			// The id is the first index with an element equal by equals(); duplicates share the id
			// of the earliest one.
			return objectLists.indexOf(objectLists.get(position));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {

			// Only a missing row is inflated; a recycled row already holds the six text views
			// looked up below.
			if (convertView == null)
				convertView = View.inflate(context, R.layout.object_list_content, null);

			TextView materialIDText = (TextView) convertView.findViewById(R.id.txtMaterialID);
			TextView serialText = (TextView) convertView.findViewById(R.id.txtSerial);
			TextView objectText = (TextView) convertView.findViewById(R.id.txtObject);
			TextView notificationText = (TextView) convertView.findViewById(R.id.txtNotification);
			TextView funtionalLocText = (TextView) convertView.findViewById(R.id.txtFLocation);
			TextView equipmentText = (TextView) convertView.findViewById(R.id.txtEquipment);

			// If position is out of range this throws before any text is set, so a recycled row
			// keeps its previous values.
			ObjectList objectList = objectLists.get(position);

			materialIDText.setText(objectList.getMaterial());
			serialText.setText(objectList.getSerialNumber());
			objectText.setText(objectList.getObjectNumber());
			notificationText.setText(objectList.getNotification());
			funtionalLocText.setText(objectList.getFunctionalLoc());
			equipmentText.setText(objectList.getEquipment());

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return convertView;
	}

}
