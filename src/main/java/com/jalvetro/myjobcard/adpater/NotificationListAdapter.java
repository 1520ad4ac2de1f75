/*
 * Binds a list of notifications to RecyclerView rows and tracks which row is selected. Each row
 * shows number, short text, status, type, priority, required dates, postal code, and attachment
 * and breakdown markers. When the list shows online notifications, the type icon and arrow are
 * hidden and the breakdown marker is always hidden. In two-pane mode a click moves the highlight
 * and calls onSelectNotifListItem only when a different row is clicked; in single-pane mode every
 * click calls it. Subclasses implement onSelectNotifListItem to react to the chosen position.
 */
package com.jalvetro.myjobcard.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class NotificationListAdapter
        extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    /**
     * Positions passed to onSelectNotifListItem index this list.
     */
    private ArrayList<Notification> notifications;
    /**
     * Position of the highlighted row; changed only by clicks in two-pane mode.
     */
    private int currentSelectedNotifPos;
    private boolean mTwoPane;
    /**
     * The row view last bound or clicked at the selected position, kept so its highlight can be
     * cleared when another row is chosen.
     */
    private View currentSelectedView;
    /**
     * When true, rows hide the type icon and arrow and always hide the breakdown marker.
     */
    private boolean isNotiOnine;

    public NotificationListAdapter(ArrayList<Notification> notifications,
                                   int currentSelectedNotifPos, boolean mTwoPane, boolean isNotiOnline) {
        try {
            this.notifications = notifications;
            this.currentSelectedNotifPos = currentSelectedNotifPos;
            this.mTwoPane = mTwoPane;
            this.isNotiOnine = isNotiOnline;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // The parent is passed only to supply layout parameters; attachToRoot is false because
            // RecyclerView attaches the row itself.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_list_content, parent, false);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.mItem = notifications.get(position);
            // The selected state is set on every bind, so a recycled view drops a stale highlight;
            // the highlight appears only in two-pane mode.
            holder.mView.setSelected(
                    position == currentSelectedNotifPos && mTwoPane);

            // Remembers the view bound at the selected position so a later click can clear its
            // highlight.
            if (position == currentSelectedNotifPos)
                currentSelectedView = holder.mView;

            holder.mIdView.setText(holder.mItem.getDisplayableNotificationNum());
            holder.mContentView.setText(notifications.get(position).getShortText());

            //Set status and status icon
            if (holder.mItem.getStatusDetail().notificationStatus != null) {

                // Without a status the icon is hidden but keeps its space.
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(
                        holder.mItem.getStatusDetail().notificationStatus.getDrawableResId());
            } else {
                holder.statusIcon.setVisibility(View.INVISIBLE);
            }

            //Set icon as notification type
            holder.typeIcon.setImageResource(holder.mItem.getNotificationTypeDrawable());
            holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());

            // Dates get a Start: or End: prefix; a missing date clears the text so a recycled row
            // shows nothing stale.
            if (holder.mItem.getRequiredStartDate() != null) holder.notificationReqStartDate.setText("Start: " + Common.getFormattedDate(holder.mItem.getRequiredStartDate().getTime()));
            else holder.notificationReqStartDate.setText("");
            if (holder.mItem.getRequiredEndDate() != null) holder.notificationReqEndDate.setText("End: " + Common.getFormattedDate(holder.mItem.getRequiredEndDate().getTime()));
            else holder.notificationReqEndDate.setText("");

            if (holder.mItem.getPostalCode() != null) {
                holder.mPostalCodeView.setText((holder.mItem.getPostalCode()));
            } else {
                holder.mPostalCodeView.setText("");
            }

            // The attachment icon is visible only when the notification reports an attachment.
            if (!holder.mItem.isAttachmentAvailable()) {
                holder.attachmentIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.attachmentIcon.setVisibility(View.VISIBLE);
            }

            // The breakdown marker shows only when the flag equals ConfigManager.STATUS_SET_FLAG,
            // ignoring case; a null flag counts as not set.
            if (holder.mItem.getBreakdown() != null && holder.mItem.getBreakdown()
                    .equalsIgnoreCase(ConfigManager.STATUS_SET_FLAG)) {
                holder.breakdownIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.breakdownIndicator.setVisibility(View.INVISIBLE);
            }
            // Online mode overrides the visibility choices made above, so this block must stay
            // after them.
            if (isNotiOnine) {
                holder.arrowImg.setVisibility(View.GONE);
                holder.typeIcon.setVisibility(View.GONE);
                holder.breakdownIndicator.setVisibility(View.INVISIBLE);
            }

            // A listener is created per bind, and it reads getAdapterPosition at click time,
            // because the position passed to this method can be stale after items move.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // In two-pane mode, clicking the row that is already selected does nothing;
                    // clicking another row moves the highlight from the remembered view to this
                    // one before notifying.
                    if (pos != currentSelectedNotifPos && mTwoPane) {
                        currentSelectedNotifPos = pos;
                        if (currentSelectedView != null)
                            currentSelectedView.setSelected(false);

                        currentSelectedView = v;
                        currentSelectedView.setSelected(true);
                        onSelectNotifListItem(pos);
                    }
                    // In single-pane mode every click notifies, including repeated clicks on the
                    // same row.
                    if (!mTwoPane)
                        onSelectNotifListItem(pos);

                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Receives the clicked row's adapter position.
     */
    public abstract void onSelectNotifListItem(int pos);

    @Override
    public int getItemCount() {
        int itemCount = 0;
        try {
            // A null list is logged and reported as zero rows.
            itemCount =  notifications.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return itemCount;
    }

    /**
     * Caches the row's child views once so that binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView mIdView;
        public final TextView mPostalCodeView;
        public final TextView mContentView;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView typeIcon;
        public final ImageView attachmentIcon;
        public final TextView notificationReqStartDate;
        public final TextView notificationReqEndDate;
        public final ImageView breakdownIndicator;
        public final ImageView arrowImg;
        /**
         * The notification bound to this row most recently.
         */
        public Notification mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.id);
            mPostalCodeView = view.findViewById(R.id.postalCode);
            mContentView = view.findViewById(R.id.short_text);
            statusIcon = view.findViewById(R.id.status_icon);
            priorityIcon = view.findViewById(R.id.wo_priority_icon);
            typeIcon = view.findViewById(R.id.type_icon);
            attachmentIcon = view.findViewById(R.id.attach_icon);
            notificationReqStartDate = view.findViewById(R.id.notificationReqStartDate);
            notificationReqEndDate = view.findViewById(R.id.notificationReqEndDate);
            breakdownIndicator = view.findViewById(R.id.breakDownIndicator);
            arrowImg = view.findViewById(R.id.arrowImg);
        }
    }
}
