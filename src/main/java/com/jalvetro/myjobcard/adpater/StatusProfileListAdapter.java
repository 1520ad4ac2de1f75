/*
 * Shows status profiles as rows of code and description and lets the user pick one profile by
 * tapping a row. The selection lives in a map keyed by list position, and it is the same map the
 * caller passed in and getSelectedProfiles returns. A tap replaces the map's contents with the
 * tapped entry, flips that profile's selected flag and makes the list rebind, which greys the row
 * whose profile the map holds.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.StatusProfile;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusProfileListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<StatusProfile> statusProfiles;
	private HashMap<Integer, StatusProfile> selectedProfiles;
	private int previousSelection;
	private View previousView, view;
	/**
	 * Last profile touched by getView or a click; one field shared by all rows.
	 */
	StatusProfile profile = null;

	public StatusProfileListAdapter(Context context,
			ArrayList<StatusProfile> statusProfiles,
			HashMap<Integer, StatusProfile> selectedProfiles) {
		super();
		this.context = context;
		this.statusProfiles = statusProfiles;
		this.selectedProfiles = selectedProfiles;
	}

	@Override
	public int getCount() {
		return statusProfiles.size();
	}

	@Override
	public Object getItem(int position) {
		return statusProfiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf matches by equals, so a duplicate profile gets the index of its first copy.
		return statusProfiles.indexOf(statusProfiles.get(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			StatusViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.search_cmplx_list_item, null);
				holder = new StatusViewHolder();
				holder.view = convertView;
				holder.textId = (TextView) convertView.findViewById(R.id.txt_Id);
				holder.textDes = (TextView) convertView.findViewById(R.id.txt_desc);
				// The tech-id column of this layout is hidden once at inflation; recycled rows
				// keep it hidden.
				convertView.findViewById(R.id.txt_TechId).setVisibility(
						View.GONE);
				convertView.setTag(holder);
			} else
				holder = (StatusViewHolder) convertView.getTag();

			// Reset before highlighting, because a recycled row may still be grey from the profile
			// it showed before.
			convertView.setBackgroundColor(Color.WHITE);
			if (selectedProfiles.size() > 0) {
				if (selectedProfiles
						.containsValue(statusProfiles.get(position))) {
					profile = selectedProfiles.get(position);
					convertView
							.setBackgroundColor(context.getResources().getColor(
									R.color.grey));
				}
			}
			holder.textId.setText(statusProfiles.get(position).getStatusCode());
			holder.textDes.setText(statusProfiles.get(position)
					.getStatusDescription());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					profile = statusProfiles.get(position);
					
					// Only a single profile can be selected at a time
					if(selectedProfiles.size()>0)
						selectedProfiles.clear();
					
					selectedProfiles.put(position,
							statusProfiles.get(position));
					profile.setSelected(!profile.isSelected());
					
					// Rebinding every visible row moves the grey highlight to the newly chosen
					// profile.
					notifyDataSetChanged();
				}
			});

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
		return convertView;
	}

	public HashMap<Integer, StatusProfile> getSelectedProfiles() {
		return selectedProfiles;
	}

	public class StatusViewHolder {
		TextView textId, textDes;
		View view;
	}
}
