/*
 * Shows a list of Notification objects as dashboard rows in a RecyclerView. onCreateViewHolder
 * inflates one row layout, the ViewHolder looks up its child views once, and onBindViewHolder
 * fills those views from the item at the given position. Whether a row's count badges are expanded
 * is kept in each item's isBadgeLayoutVisible flag. A tap on the row flips that flag and the
 * panel, and a later bind of any recycled holder restores the same state. A tap on the arrow area
 * calls onClickForwardArrow, which has an empty body here, and errors in each step are logged
 * instead of thrown.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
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

public class DashboardNOListAdapter extends RecyclerView.Adapter<DashboardNOListAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list by reference and never adds or removes items itself, so
     * changes the caller makes show up at the next count or bind.
     */
    private ArrayList<Notification> notifications;
    private Context context;

    public DashboardNOListAdapter(Context context, ArrayList<Notification> notifications) {

        try {
            this.notifications = notifications;
            this.context = context;
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        try {
            // Inflating against parent with attachToRoot false gives the row the layout params of
            // the XML root without adding it; RecyclerView attaches the row itself later. If
            // inflation throws, the message is logged and view is still null when it reaches the
            // ViewHolder constructor.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dashboard_notification_list_content, parent, false);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return new ViewHolder(view);
    }

    /**
     * Every field is set on every bind, including the blank or hidden else branches, because a
     * recycled holder still shows its previous item; dropping an else branch would leave another
     * row's data visible.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            // The item is stored on the holder so the click listeners below read whichever item is
            // bound to the holder when they fire.
            holder.mItem = notifications.get(position);
            holder.mIdView.setText(holder.mItem.getDisplayableNotificationNum());
            holder.mContentView.setText(holder.mItem.getShortText());
            holder.statusTxt.setText("Status: " + holder.mItem.getSystemStatus());

            // getStatusDetail() is dereferenced directly and only its notificationStatus is
            // null-checked. INVISIBLE hides the icon but keeps its space, so the row layout does
            // not shift between items.
            if (holder.mItem.getStatusDetail().notificationStatus != null) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(holder.mItem.getStatusDetail().notificationStatus.getDrawableResId());

            } else {
                holder.statusIcon.setVisibility(View.INVISIBLE);
            }
            holder.typeIcon.setImageResource(holder.mItem.getNotificationTypeDrawable());
            holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());

            // The date is formatted from its epoch milliseconds; a null date clears the field so
            // no stale value remains from a recycled row.
            if (holder.mItem.getRequiredStartDate() != null) {
                holder.notificationReqStartDate.setText("Start: " +
                        Common.getFormattedDate(holder.mItem.getRequiredStartDate().getTime()));
            } else {
                holder.notificationReqStartDate.setText("");
            }

            if (holder.mItem.getRequiredEndDate() != null) {
                holder.notificationReqEndDate.setText("End: " +
                        Common.getFormattedDate(holder.mItem.getRequiredEndDate().getTime()));
            } else {
                holder.notificationReqEndDate.setText("");
            }

            if (holder.mItem.getPostalCode() != null) {
                holder.mPostalCodeView.setText(holder.mItem.getPostalCode());
            } else {
                holder.mPostalCodeView.setText("");
            }

            if (!holder.mItem.isAttachmentAvailable()) {
                holder.attachmentIcon.setVisibility(View.INVISIBLE);
            }else {
                holder.attachmentIcon.setVisibility(View.VISIBLE);
            }

            // The null check runs first so equalsIgnoreCase is never called on null; the marker
            // shows only when the value matches ConfigManager.STATUS_SET_FLAG ignoring case, e.g.
            // "x" and "X" both match a flag of "X".
            if (holder.mItem.getBreakdown() != null && holder.mItem.getBreakdown().equalsIgnoreCase(ConfigManager.STATUS_SET_FLAG)) {
                holder.breakdownIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.breakdownIndicator.setVisibility(View.INVISIBLE);
            }

            // The expansion state comes from the item, not the holder, and the counts are computed
            // only when the panel is shown.
            if (!holder.mItem.isBadgeLayoutVisible) {
                holder.itemCountBadgesLayout.setVisibility(View.GONE);
                holder.arrowImg.setImageResource(R.drawable.woinfo_downarrow);
            } else {
                holder.itemCountBadgesLayout.setVisibility(View.VISIBLE);
                holder.arrowImg.setImageResource(R.drawable.woinfo_uparrow);
                holder.itemNumTxt.setText(String.valueOf(holder.mItem.getTotalNumItems(false)));
                holder.attachmentNumTxt.setText(String.valueOf(holder.mItem.getTotalNumAttachments(false)));
            }

            // A new listener replaces the old one on each bind. The views are updated from the
            // flag's current value first, then the flag is negated, so panel and flag stay in
            // step: a collapsed row (false) expands and the flag becomes true.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!holder.mItem.isBadgeLayoutVisible) {
                            holder.itemCountBadgesLayout.setVisibility(View.VISIBLE);
                            holder.arrowImg.setImageResource(R.drawable.woinfo_uparrow);
                            holder.itemNumTxt.setText(String.valueOf(holder.mItem.getTotalNumItems(false)));
                            holder.attachmentNumTxt.setText(String.valueOf(holder.mItem.getTotalNumAttachments(false)));
                        } else {
                            holder.itemCountBadgesLayout.setVisibility(View.GONE);
                            holder.arrowImg.setImageResource(R.drawable.woinfo_downarrow);
                        }
                        // Because the flag lives on the Notification, the state survives scrolling
                        // the row off screen and back.
                        holder.mItem.isBadgeLayoutVisible = !holder.mItem.isBadgeLayoutVisible;
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            });

            // position is the value captured at bind time; the notification number passed comes
            // from getNotification(), not the displayable number shown in the row.
            holder.arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickForwardArrow(position, holder.mItem.getNotification());
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {

        // If size() throws, for example because the constructor was given a null list, the
        // exception is logged and the count stays 0, so the list shows no rows.
        int count = 0;
        try {
            count = notifications.size();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return count;
    }

    /**
     * Holds the row's child views, found once by id when the row is inflated so binds do not
     * search the view tree again; mItem is the only field that changes, being reassigned on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mPostalCodeView;
        public final TextView mContentView;
        public final TextView statusTxt;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView typeIcon;
        public final ImageView attachmentIcon;
        public final TextView notificationReqStartDate;
        public final TextView notificationReqEndDate;
        public final ImageView breakdownIndicator;
        public final View itemCountBadgesLayout;
        public final ImageView arrowImg;
        public final TextView itemNumTxt;
        public final TextView attachmentNumTxt;
        public final View arrowLayout;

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
            arrowImg = view.findViewById(R.id.downArrowImg);
            itemCountBadgesLayout = view.findViewById(R.id.itemCountBadges);
            itemNumTxt = view.findViewById(R.id.itemNumTxt);
            attachmentNumTxt = view.findViewById(R.id.attachmentCountTxt);
            statusTxt = view.findViewById(R.id.statusTxt);
            arrowLayout = view.findViewById(R.id.arrow_layout);
        }
    }

    /**
     * Called from the arrow area's click listener with the bound position and notification number;
     * the body is empty, so a tap does nothing unless this method is overridden.
     */
    public void onClickForwardArrow(int position, String notificationNum) {

    }
}
