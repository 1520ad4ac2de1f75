/*
 * Backs an expandable list of past notifications in which each entry of the supplied list becomes
 * one group row and each group has exactly one child row. The group row shows description, type,
 * number and priority text. The child row shows the required start and completion dates and a
 * notes button. Group and child lookups both index the same list by group position, so the child
 * position is never consulted. The stored context inflates both layouts and, when the notes button
 * is clicked, is cast to BaseActivity to open the notes dialog. Exceptions in the callbacks are
 * logged and not rethrown.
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

/**
 * ExpandableListAdapter for Notification History. Single child view data
 * supplied by child view layout.
 */
public class NotificationHistoryExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Inflates both row layouts and is handed to the notes screen; it is also cast to BaseActivity
     * inside the notes click handler.
     */
    private Context context;
    /**
     * Read on every callback, so the adapter always reflects the list object the caller passed in.
     */
    private ArrayList<NotificationHistoryPending> historicalNotifications;

    public NotificationHistoryExpandableListAdapter(
            Context context,
            ArrayList<NotificationHistoryPending> historicalNotifications) {
        try {
            this.context = context;
            this.historicalNotifications = historicalNotifications;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        try {
            // If the list is null, size() throws, the error is logged and zero groups are
            // reported, so the list shows empty.
            count = historicalNotifications.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        try {
            // Every notification has exactly one detail row.
            count = 1;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object object = null;
        try {
            // Returns null after logging when the position is out of range or the list is null.
            object = historicalNotifications.get(groupPosition);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return object;
    }

    @Override
    public Object getChild(int groupPosition,
                           int childPosition) {
        Object object = null;
        try {
            // The child's data is its group's notification; childPosition is ignored because each
            // group has one child.
            object = historicalNotifications.get(groupPosition);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return object;
    }

    @Override
    public long getGroupId(int groupPosition) {
        long groupId = 0;
        try {

            // indexOf returns the first equal element, so for a list without duplicates the id
            // equals groupPosition. With equal entries at 0 and 3, for example, group 3 gets id 0.
            groupId = this.historicalNotifications.indexOf(historicalNotifications.get(groupPosition));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long groupId = 0;
        try {

            // Uses the same lookup as getGroupId, so a child shares its group's id.
            groupId = this.historicalNotifications.indexOf(historicalNotifications.get(groupPosition));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return groupId;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from list positions, so they stay tied to a notification only while the
        // list order is unchanged.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        try {
            // A new parent row is inflated only when there is no recycled view; every field below
            // is rewritten, so a reused row keeps no old data.
            if (convertView == null)
                convertView = View.inflate(context, R.layout.notificationhistory_list_parent_content, null);

            TextView txtHistoryShortText = convertView.findViewById(R.id.txtHistoryShortText);
            TextView txtHistoryNotificationType = convertView.findViewById(R.id.txtHistoryNotificationType);
            TextView txtHistoryNotificationNum = convertView.findViewById(R.id.txtHistoryNotificationNum);
            TextView txtHistoryPriority = convertView.findViewById(R.id.txtHistoryPriority);
            ImageView expandableImage = (ImageView) convertView.findViewById(R.id.bottom_arrow);

            // The priority code is turned into display text by Priority.getPriorityText.
            NotificationHistoryPending notification = historicalNotifications.get(groupPosition);
            txtHistoryShortText.setText(notification.getDescription());
            txtHistoryNotificationType.setText(notification.getNotificationType());
            txtHistoryNotificationNum.setText(notification.getNotification());
            txtHistoryPriority.setText(Priority.getPriorityText(notification.getPriority()));
            // The arrow image is reset on each bind because views are recycled: up while expanded,
            // down while collapsed.
            if (isExpanded) {
                expandableImage.setImageResource(android.R.drawable.arrow_up_float);
            } else {
                expandableImage.setImageResource(android.R.drawable.arrow_down_float);

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        // If inflation itself failed, null is returned; a failure after inflation returns a partly
        // filled row.
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {

        try {
            if (convertView == null)
                convertView = View.inflate(context, R.layout.notificationhistory_list_child_content, null);

            TextView txtHistoryStartDate = convertView.findViewById(R.id.txtHistoryStartDate);
            TextView txtHistoryEndDate = convertView.findViewById(R.id.txtHistoryEndDate);
            Button viewHistoryNotes = convertView.findViewById(R.id.viewHistoryNotes);

            NotificationHistoryPending notification = historicalNotifications.get(groupPosition);
            // Start text is set in two steps: first the date alone, then it is overwritten with
            // date plus time when both parts exist. A date without a time shows only the date, and
            // a time without a date shows empty text.
            if (notification.getReqStart() != null)
                txtHistoryStartDate.setText(Common.getFormattedDate(notification.getReqStart().getTime()));
            else
                txtHistoryStartDate.setText("");
            if (notification.getReqStart() != null && notification.getReqStartTime() != null)
                txtHistoryStartDate.setText(Common.getFormattedDate(notification.getReqStart().getTime()) + " " + Common.getFormattedTime(notification.getReqStartTime()));

            // Completion text follows the same two-step rule as the start text.
            if (notification.getCompletionDate() != null)
                txtHistoryEndDate.setText(Common.getFormattedDate(notification.getCompletionDate().getTime()));
            else
                txtHistoryEndDate.setText("");
            if (notification.getCompletionDate() != null && notification.getCompletionTime() != null)
                txtHistoryEndDate.setText(Common.getFormattedDate(notification.getCompletionDate().getTime()) + " " + Common.getFormattedTime(notification.getCompletionTime()));

            // Long texts are fetched for this notification number on every child bind; the notes
            // button is shown only when the lookup succeeds and returns at least one note.
            ResponseObject response = NotifLongText.getLongTexts(notification.getNotification(), ConfigManager.Fetch_Object_Type.NotificationHistoryPending);
            if (response != null && !response.isError()) {
                // The unchecked cast expects the response content to hold NotifLongText items.
                final ArrayList<NotifLongText> notes = (ArrayList) response.Content();
                if (notes != null && notes.size() > 0) {
                    // A fresh listener is attached per bind, capturing this group's notes and
                    // replacing any listener left on a recycled view.
                    viewHistoryNotes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This runs later, on click, outside the surrounding try block, so the
                            // context must be a BaseActivity or the cast throws uncaught.
                            final AddNoteScreen addNotesFragment = new AddNoteScreen(context, notes,
                                    false, true);

                            ((BaseActivity) context).showFragmentAsDialog(
                                    AddNoteScreen.TAG, addNotesFragment);
                        }
                    });

                    viewHistoryNotes.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's layout space.
                    viewHistoryNotes.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHistoryNotes.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; the notes button handles its own clicks.
        return false;
    }
}
