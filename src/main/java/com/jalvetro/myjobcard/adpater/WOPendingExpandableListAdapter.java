/*
 * Shows pending work-order history entries as expandable groups. Each group row gives the entry's
 * short text, order type, number and priority, and its child row gives start and finish dates plus
 * a button for notes. The list and the context are kept from construction and read by every
 * callback. Groups map one to one onto list entries, and each group's single child is backed by
 * the same entry. When a child row binds, the entry's long-text notes are fetched by order number,
 * and the button opens them in a dialog fragment through the hosting BaseActivity.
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
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WOPendingHistory;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.types.ctentities.Priority;

import java.util.ArrayList;

public class WOPendingExpandableListAdapter extends BaseExpandableListAdapter {
	private ArrayList<WOPendingHistory> pendingWOs;
	private Context context;

	public WOPendingExpandableListAdapter(Context pcontext,
			ArrayList<WOPendingHistory> woList) {
		try {
			this.context = pcontext;
			this.pendingWOs = woList;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getGroupCount() {
		int groupCount = 0;
		try {
			// A null list throws here; the error is logged and the count stays 0, so the list
			// shows empty.
			groupCount = pendingWOs.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return groupCount;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childrenCount = 0;
		try {
			// Each pending work order shows a single detail row
			childrenCount = 1;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return childrenCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object group = null;
		try {
			group = pendingWOs.get(groupPosition);

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return group;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object child = null;
		try {
			// The child is the whole WOPendingHistory of its group, the same object getGroup
			// returns, because the one child row shows more fields of that entry.
			child = pendingWOs.get(groupPosition);

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return child;
	}

	@Override
	public long getGroupId(int groupPosition) {
		long result = 0;
		try {
			// indexOf finds the first equal entry, so the id matches groupPosition unless an equal
			// entry sits earlier: for a list [A, B, A], group 2 gets id 0. An out-of-range
			// position is logged and gives 0.
			result = pendingWOs.indexOf(pendingWOs.get(groupPosition));

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return result;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		long result = 0;
		try {
			// The child id reuses its group's id, since each group has exactly one child.
			result = pendingWOs.indexOf(pendingWOs.get(groupPosition));

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return result;
	}

	@Override
	public boolean hasStableIds() {
		// The group and child ids above are list positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		try {
			// A recycled row is reused when the list offers one, and the parent layout is inflated
			// only for a new row; every field below is then rewritten for this entry.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.wopending_list_parent_content, null);
			}

			TextView txtViewShortText = (TextView) convertView
					.findViewById(R.id.txtWOPendingShortText);
			TextView txtViewWOType = (TextView) convertView
					.findViewById(R.id.txtWOPendingWOType);
			TextView txtViewWONum = (TextView) convertView
					.findViewById(R.id.txtWOPendingWoNum);
			TextView txtViewPriority = (TextView) convertView
					.findViewById(R.id.txtWOPendingPriority);
			ImageView arrow = (ImageView) convertView
					.findViewById(R.id.bottom_arrow);

			WOPendingHistory woHistory = pendingWOs.get(groupPosition);
			txtViewShortText.setText(woHistory.getShortText());

			txtViewWOType.setText(woHistory.getOrderType());

			txtViewWONum.setText(woHistory.getWorkOrderNum());

			// The stored priority value becomes display text through Priority.getPriorityText.
			txtViewPriority.setText(Priority.getPriorityText(woHistory.getPriority()));

			// The expanded state comes in on every bind, so the arrow points up for an open group
			// and down for a closed one, even on a recycled row.
			if (isExpanded) {
				arrow.setImageResource(android.R.drawable.arrow_up_float);

			} else {
				arrow.setImageResource(android.R.drawable.arrow_down_float);

			}

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.wopending_list_child_content, null);

			}

			TextView txtViewStartDate = (TextView) convertView
					.findViewById(R.id.txtWOPendingStartDate);
			TextView txtViewEndDate = (TextView) convertView
					.findViewById(R.id.txtWOPendingEndDate);
			Button btnViewNote = (Button) convertView
					.findViewById(R.id.viewPendingNotes);

			WOPendingHistory woHistory = pendingWOs.get(groupPosition);
			// A missing date is shown as empty text, so a recycled row does not keep the previous
			// entry's date.
			txtViewStartDate.setText(woHistory.getStartdate() != null ? Common.getFormattedDate(woHistory
					.getStartdate().getTime()) : "");

			txtViewEndDate.setText(woHistory.getBasicFinishDate() != null ? Common.getFormattedDate(woHistory
					.getBasicFinishDate().getTime()) : "");
			// The notes are fetched on every bind of the child row, keyed by the order number and
			// the pending-history fetch type.
			ResponseObject response = WOLongText.getLongTexts(woHistory.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WOHistoryPending);
			if (response != null && !response.isError()) 
			{
				@SuppressWarnings("unchecked")
				final ArrayList<String> notes = (ArrayList<String>)response.Content();
				// The button is shown only when a non-error response carries at least one note;
				// INVISIBLE rather than GONE keeps the button's space in the row.
				if (notes != null && notes.size()>0) 
				{
					btnViewNote.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) 
						{
							// The cast requires the adapter's context to be a BaseActivity; the
							// dialog shows the notes list captured at bind time.
							AddNoteScreen anInstance = new AddNoteScreen(context, notes, false,true);
							((BaseActivity) context).showFragmentAsDialog(AddNoteScreen.TAG,anInstance);

						}
					}) ;
					btnViewNote.setVisibility(View.VISIBLE);
				}else
				{
					btnViewNote.setVisibility(View.INVISIBLE);
				}	
			}else
			{
				btnViewNote.setVisibility(View.INVISIBLE);
			}
			
			

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected; the notes button handles its own clicks.
		return false;
	}

}
