/*
 * Feeds an ExpandableListView of past work orders from a list of WOPendingHistory entries, one
 * group per work order with exactly one child. The group row shows short text, order type, number,
 * priority text and an arrow that follows the expanded state. The child row shows formatted start
 * and completion dates and a notes button. getGroup and getChild both return the same list entry,
 * and ids come from the entry's list index. Each method catches its exceptions, logs them and
 * returns what it had built so far.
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

public class WOHistoryExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Held as passed, without a copy; group positions index it directly.
	 */
	private ArrayList<WOPendingHistory> historyWOs;
	private Context context;

	public WOHistoryExpandableListAdapter(Context context,
			ArrayList<WOPendingHistory> historyWOs) {
		try {
			this.context = context;
			this.historyWOs = historyWOs;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object item = null;
		try {
			// childPosition is ignored because each group's single child is the work order itself.
			item = historyWOs.get(groupPosition);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return item;

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		long result = 0;
		try {
			// indexOf returns the first equal entry, so for distinct entries the id equals
			// groupPosition, while an entry equal to an earlier one gets that earlier index. An
			// out-of-range position is logged and gives 0.
			result = historyWOs.indexOf(historyWOs.get(groupPosition));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return result;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			// A recycled row is reused as is; every view in it is bound again below.
			if (convertView == null)
				convertView = View.inflate(context,
						R.layout.wohistory_list_child_content, null);

			TextView txtWOStartDate = (TextView) convertView
					.findViewById(R.id.txtWOHistoryStartDate);
			TextView txtWOEndDate = (TextView) convertView
					.findViewById(R.id.txtWOHistoryEndDate);
			Button btnViewNotes = (Button) convertView
					.findViewById(R.id.viewHistoryNotes);

			final WOPendingHistory woHistory = historyWOs
					.get(groupPosition);
			// A null start or completion date is shown as empty text so the rest of the row is
			// still bound.
			txtWOStartDate.setText(woHistory.getBasicStartDate() == null ? ""
					: Common.getFormattedDate(woHistory
					.getBasicStartDate().getTime()));
			;
			txtWOEndDate.setText(woHistory.getTechCompletion() == null ? ""
					: Common.getFormattedDate(woHistory
					.getTechCompletion().getTime()));
			// Notes are fetched on each bind of the child row, keyed by the work order number.
			ResponseObject notesResponse = WOLongText.getLongTexts(
					woHistory.getWorkOrderNum(), null,
					ConfigManager.Fetch_Object_Type.WOHistoryPending);
			// The button is shown only when the response exists, is not an error and carries a
			// non-empty list; otherwise it is made invisible, which keeps its space in the row.
			if (notesResponse != null && !notesResponse.isError()
					&& notesResponse != null) {
				final ArrayList<String> notes = (ArrayList<String>) notesResponse
						.Content();
				if (notes != null && notes.size() > 0) {
					btnViewNotes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Opens the notes as a dialog; the click casts the context to
							// BaseActivity, so the adapter must be given one. The two flags passed
							// are plain false and true.
							AddNoteScreen _addNoteScreen = new AddNoteScreen(
									context, notes,
									Boolean.valueOf(false).booleanValue(),
									Boolean.valueOf(true).booleanValue());
							((BaseActivity) context).showFragmentAsDialog(
									AddNoteScreen.TAG, _addNoteScreen);

						}
					});
					btnViewNotes.setVisibility(View.VISIBLE);
				} else {
					btnViewNotes.setVisibility(View.INVISIBLE);
				}
			} else {
				btnViewNotes.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		// If inflation failed this is null; if a later step threw, the row comes back only partly
		// bound.
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each work order has one child row holding its dates and the notes button.
		return 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		long result = 0;
		try {
			result = historyWOs.indexOf(historyWOs.get(groupPosition));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return result;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		try {
			if (convertView == null)
				convertView = View.inflate(context,
						R.layout.wohistory_list_parent_content, null);

			TextView txtWOShortText = (TextView) convertView
					.findViewById(R.id.txtWOHistoryShortText);
			TextView txtWOType = (TextView) convertView
					.findViewById(R.id.txtWOHistoryWOType);
			TextView txtWONum = (TextView) convertView
					.findViewById(R.id.txtWOHistoryWoNum);
			TextView txtWOPriority = (TextView) convertView
					.findViewById(R.id.txtWOHistoryPriority);
			ImageView bottom_arrow = (ImageView) convertView
					.findViewById(R.id.bottom_arrow);

			WOPendingHistory workOrder = historyWOs
					.get(groupPosition);
			txtWOShortText.setText(workOrder.getShortText());
			txtWOType.setText(workOrder.getOrderType());
			txtWONum.setText(workOrder.getWorkOrderNum());
			txtWOPriority.setText(Priority.getPriorityText(workOrder.getPriority()));
			// The arrow is set in both states, so a recycled row never keeps the previous group's
			// arrow.
			if (isExpanded) {
				bottom_arrow.setImageResource(android.R.drawable.arrow_up_float);
			} else {
				bottom_arrow
						.setImageResource(android.R.drawable.arrow_down_float);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids given by getGroupId and getChildId are list indexes.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected; only the notes button reacts to taps.
		return false;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object item = null;
		try {
			item = historyWOs.get(groupPosition);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return item;
	}

	@Override
	public int getGroupCount() {
		int count = 0;
		try {
			// A null list throws here, the exception is caught, and the count stays 0, so no
			// groups are shown.
			count = historyWOs.size();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return count;
	}
}
