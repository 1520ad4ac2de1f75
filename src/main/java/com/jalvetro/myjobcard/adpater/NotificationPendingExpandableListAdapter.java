/*
 * Feeds an ExpandableListView with pending notification history. Each NotificationHistoryPending
 * in the list becomes one group row showing its description, type, number and priority text. Each
 * group has exactly one child row, which shows the required start and end dates and a button for
 * the notification's notes. Every lookup indexes the constructor's list by group position, so the
 * group and the child for a position come from the same element. Every callback that has a try
 * block catches exceptions, logs the message through DliteLogger and falls back to zero, null or
 * the view as far as it was filled.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.NotificationHistoryPending;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.types.ctentities.Priority;

import java.util.ArrayList;

public class NotificationPendingExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate row layouts and, when the notes button is tapped, cast to BaseActivity to
	 * show the notes dialog, so it must be a BaseActivity instance for that tap to work.
	 */
	private Context context;  
	private ArrayList<NotificationHistoryPending> pendingNotifications;  

	public NotificationPendingExpandableListAdapter(Context context, ArrayList<NotificationHistoryPending> pendingNotifications) {
		try
		{
			this.context = context;  
			this.pendingNotifications = pendingNotifications;
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	@Override
	public int getGroupCount() {
		try
		{
			// A null list throws here; the catch logs it and the list shows no groups.
			return pendingNotifications.size() ; 
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return 0;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each notification has exactly one expandable detail row, so the child position is never
		// consulted.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		try
		{
			return pendingNotifications.get(groupPosition); 
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return null;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		try
		{
			// The child has no data of its own: this returns the group's notification, whatever
			// the child position.
			return pendingNotifications.get(groupPosition); 
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return null;
		}
	}

	@Override
	public long getGroupId(int groupPosition) { 
		try
		{
			// indexOf returns the first element equal to this one, so for distinct items the id is
			// the group position itself (position 3 gives id 3), while items equal under their
			// equals method share the lower id.
			return pendingNotifications.indexOf(pendingNotifications.get(groupPosition)); 
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return 0;
		}
	} 

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		try
		{
			// Uses the same value as the group id, which works because each group has only one
			// child.
			return pendingNotifications.indexOf(pendingNotifications.get(groupPosition));
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return 0;
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		try
		{
			// Reuses a recycled row when the list offers one, so every field below must be set on
			// each call or a previous notification's values would show.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.notificationpending_list_parent_content, null); 
			}  

			TextView txtShortText;
			TextView txtNotifType;
			TextView txtNotifNum;
			TextView txtPriorityType;
			ImageView bottomArrowImg;

			txtShortText = (TextView) convertView.findViewById(R.id.txtPendingShortText);
			txtNotifType = (TextView) convertView.findViewById(R.id.txtPendingNotificationType);
			txtNotifNum = (TextView) convertView.findViewById(R.id.txtPendingNotificationNum);
			txtPriorityType = (TextView) convertView.findViewById(R.id.txtPendingPriority);
			bottomArrowImg = (ImageView) convertView.findViewById(R.id.bottom_arrow);

			NotificationHistoryPending notifPending = pendingNotifications.get(groupPosition);

			txtShortText.setText(notifPending.getDescription());
			txtNotifType.setText(notifPending.getNotificationType());
			txtNotifNum.setText(notifPending.getNotification());
			// Converts the stored priority value into its display label through
			// Priority.getPriorityText.
			txtPriorityType.setText(Priority.getPriorityText(notifPending.getPriority()));

			// The arrow points up while the group is open and down while it is closed. It is reset
			// on every bind because the view may come from a group in the other state.
			if(isExpanded){
				bottomArrowImg.setImageResource(android.R.drawable.arrow_up_float);
			}
			else{
				bottomArrowImg.setImageResource(android.R.drawable.arrow_down_float);
			}

			return convertView;
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try
		{
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.notificationpending_list_child_content, null);
			}
			// Gather content views
			TextView txtReqStartDate;
			TextView txtReqEndDate;
			Button btnViewNotes;

			txtReqStartDate = (TextView) convertView
					.findViewById(R.id.txtPendingStartDate);
			txtReqEndDate = (TextView) convertView
					.findViewById(R.id.txtPendingEndDate);
			btnViewNotes = (Button) convertView
					.findViewById(R.id.viewPendingNotes);

			NotificationHistoryPending notifPending = pendingNotifications.get(groupPosition);
			// Each date field is cleared when its value is missing, so a recycled row does not
			// keep old text.
			if (notifPending.getReqStart() != null) {
				txtReqStartDate.setText(Common.getFormattedDate(notifPending.getReqStart().getTime()));
			}
			else {
				txtReqStartDate.setText("");
			}
			// When both a date and its time exist, the date-only text set just above is replaced
			// by the formatted date, a space, then the formatted time. A time without a date is
			// ignored.
			if (notifPending.getReqStartTime() != null && notifPending.getReqStart() != null) {
				txtReqStartDate.setText(Common.getFormattedDate(notifPending.getReqStart().getTime())+" "+ Common.getFormattedTime(notifPending.getReqStartTime()));
			}
			if (notifPending.getRequiredEnd() != null) {
				txtReqEndDate.setText(Common.getFormattedDate(notifPending.getRequiredEnd().getTime()));
			}
			else {
				txtReqEndDate.setText("");
			}
			if (notifPending.getReqEndtTime() != null && notifPending.getRequiredEnd() != null) {
				txtReqEndDate.setText(Common.getFormattedDate(notifPending.getRequiredEnd().getTime())+" "+Common.getFormattedTime(notifPending.getReqEndtTime()));
			}
			// The notes are fetched on every bind of the child row, keyed by the notification
			// number and the pending-history object type.
			ResponseObject responseObject = NotifLongText.getLongTexts(notifPending.getNotification() , ConfigManager.Fetch_Object_Type.NotificationHistoryPending);

			if(responseObject != null && !responseObject.isError())
			{
				// Captured as final so the click listener below opens the dialog with exactly the
				// notes found at bind time.
				final ArrayList notes = (ArrayList) responseObject.Content();
				if(notes != null && notes.size() > 0 )
				{
					btnViewNotes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This handler runs on click, outside this method's try block, so an
							// exception thrown here is not caught or logged by it.
							AddNoteScreen frag = new AddNoteScreen(context, notes, false, true);
							((BaseActivity)(context)).showFragmentAsDialog(AddNoteScreen.TAG, frag);
						}
					});

					btnViewNotes.setVisibility(View.VISIBLE);
				}
				else {
					// INVISIBLE rather than GONE keeps the button's space, so the row layout is
					// the same with or without notes.
					btnViewNotes.setVisibility(View.INVISIBLE);
				}
			}
			else {
				// An error response, or no response at all, also hides the button.
				btnViewNotes.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
		catch(Exception ex)
		{
			// Whatever convertView holds at the point of failure is returned, which may be a
			// partly filled row.
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows only display details; the notes button handles its own clicks.
		return false;
	} 
}
