/*
 * Shows a list of WorkOrder objects as dashboard rows in the same way: inflate a row, cache its
 * views in the ViewHolder, and fill them on bind from the item at a position. The per-item
 * isBadgeLayoutVisible flag drives an expandable panel with operation, component and form counts,
 * toggled by tapping the row. A tap on the arrow area calls onClickForwardArrow with the work
 * order number. Unlike the notification adapter, the constructor and getItemCount have no
 * try/catch.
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
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class DashboardWOListAdapter extends RecyclerView.Adapter<DashboardWOListAdapter.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which is kept by reference;
     * getItemCount calls size() on it with no guard, so a null argument makes counting throw.
     */
    ArrayList<WorkOrder> workOrders = new ArrayList<>();
    Context context;

    public DashboardWOListAdapter(Context context, ArrayList<WorkOrder> workOrders) {
        this.context = context;
        this.workOrders = workOrders;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dashboard_wo_list_content, parent, false);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // If inflation threw, the exception was logged and view is still null here.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            holder.mItem = workOrders.get(position);
            holder.mIdView.setText(holder.mItem.getDisplayableWorkOrderNum());
            holder.mContentView.setText(holder.mItem.getShortText());
            // The status icon is always set and never hidden here, unlike the notification row,
            // whose icon depends on a status value.
            holder.statusIcon.setImageResource(holder.mItem.getMobileObjStatusDrawable());
            holder.statusTxt.setText("Status: " + holder.mItem.getSysStatus());

            // findViewById returns null when the inflated layout has no view with that id, so this
            // check lets the holder work with a row layout that lacks type_icon.
            if (holder.woTypeIcon != null) {
                holder.woTypeIcon.setImageResource(holder.mItem.getWOTypeDrawable());
            }

            holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());

            // The date alone is written first and then overwritten with "date time" when a time
            // exists; a null date clears the field even if a time is present.
            if (holder.mItem.getBasicFnshDate() != null) {
                holder.dueDateTxt.setText(Common.getFormattedDate(holder.mItem.getBasicFnshDate().getTime()));
                if (holder.mItem.getBasicFnshTime() != null) {
                    holder.dueDateTxt.setText(Common.getFormattedDate(holder.mItem.getBasicFnshDate().getTime())
                    + " " + Common.getFormattedTime(holder.mItem.getBasicFnshTime()));
                }
            } else {
                holder.dueDateTxt.setText("");
            }

            if (holder.mItem.getBasicStrtDate() != null) {
                holder.startDateTxt.setText(Common.getFormattedDate(holder.mItem.getBasicStrtDate().getTime()));
                if (holder.mItem.getBasicStrtTime() != null) {
                    holder.startDateTxt.setText(Common.getFormattedDate(holder.mItem.getBasicStrtDate().getTime())
                            + " " + Common.getFormattedTime(holder.mItem.getBasicStrtTime()));
                }
            } else {
                holder.startDateTxt.setText("");
            }

            if (holder.mItem.getPostalCode() != null) {
                holder.postalCodeTxt.setText(holder.mItem.getPostalCode());
            }else {
                holder.postalCodeTxt.setText("");
            }

            if (!holder.mItem.isAttachmentAvailable()) {
                holder.attachmentIcon.setVisibility(View.INVISIBLE);
            }else {
                holder.attachmentIcon.setVisibility(View.VISIBLE);
            }

            // GONE removes the indicator's space entirely, while the attachment icon above uses
            // INVISIBLE and keeps its space, so only error-free rows collapse here.
            if (holder.mItem.isError()) {
                holder.errorIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.errorIndicator.setVisibility(View.GONE);
            }

            // The panel state is restored from the item, and all three counts are recomputed only
            // when it is shown.
            if (!holder.mItem.isBadgeLayoutVisible) {
                holder.itemCountBadgesLayout.setVisibility(View.GONE);
                holder.arrowImg.setImageResource(R.drawable.woinfo_downarrow);
            } else {
                holder.itemCountBadgesLayout.setVisibility(View.VISIBLE);
                holder.arrowImg.setImageResource(R.drawable.woinfo_uparrow);
                holder.operationNumTxt.setText(String.valueOf(holder.mItem.getTotalNumOperations()));
                holder.componentNumTxt.setText(String.valueOf(holder.mItem.getTotalNumComponents()));
                holder.formNumTxt.setText(String.valueOf(holder.mItem.getTotalNumForms()));
            }

            // The views are updated from the flag's value before the flag is negated, so a
            // collapsed row expands and stores true; the flag lives on the WorkOrder, so the state
            // survives recycling.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!holder.mItem.isBadgeLayoutVisible) {
                            holder.itemCountBadgesLayout.setVisibility(View.VISIBLE);
                            holder.arrowImg.setImageResource(R.drawable.woinfo_uparrow);
                            holder.operationNumTxt.setText(String.valueOf(holder.mItem.getTotalNumOperations()));
                            holder.componentNumTxt.setText(String.valueOf(holder.mItem.getTotalNumComponents()));
                            holder.formNumTxt.setText(String.valueOf(holder.mItem.getTotalNumForms()));
                        } else {
                            holder.itemCountBadgesLayout.setVisibility(View.GONE);
                            holder.arrowImg.setImageResource(R.drawable.woinfo_downarrow);
                        }
                        holder.mItem.isBadgeLayoutVisible = !holder.mItem.isBadgeLayoutVisible;
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            });

            holder.arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw work order number from getWorkOrderNum(), not the displayable
                    // form shown in mIdView.
                    onClickForwardArrow(position, holder.mItem.getWorkOrderNum());
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Empty body, so a tap on the arrow area has no effect unless this method is overridden.
     */
    public void onClickForwardArrow(int position, String workOrderNum) {
    }

    @Override
    public int getItemCount() {
        return workOrders.size();
    }

    /**
     * Caches the row's child views by id; the arrow image uses the id arrowImg, not the
     * downArrowImg id used by the notification row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public final TextView statusTxt;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView woTypeIcon;
        public final ImageView attachmentIcon;
        public final View errorIndicator;
        public final ImageView arrowImg;
        public final TextView dueDateTxt;
        public final TextView startDateTxt;
        public final TextView postalCodeTxt;

        public final View itemCountBadgesLayout;
        public final TextView operationNumTxt;
        public final TextView componentNumTxt;
        public final TextView formNumTxt;
        public final View arrowLayout;
        public WorkOrder mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.id);
            mContentView = view.findViewById(R.id.short_text);
            statusIcon = view.findViewById(R.id.status_icon);
            priorityIcon = view.findViewById(R.id.wo_priority_icon);
            woTypeIcon = view.findViewById(R.id.type_icon);
            attachmentIcon = view.findViewById(R.id.attach_icon);
            arrowImg = view.findViewById(R.id.arrowImg);
            dueDateTxt = view.findViewById(R.id.dueDateTxt);
            startDateTxt = view.findViewById(R.id.startDateTxt);
            postalCodeTxt = view.findViewById(R.id.postalCodeTxt);
            errorIndicator = view.findViewById(R.id.errorIndicator);
            itemCountBadgesLayout = view.findViewById(R.id.itemCountBadges);
            operationNumTxt = view.findViewById(R.id.operationNumTxt);
            componentNumTxt = view.findViewById(R.id.componentNumTxt);
            formNumTxt = view.findViewById(R.id.formNumTxt);
            statusTxt = view.findViewById(R.id.statusTxt);
            arrowLayout = view.findViewById(R.id.arrow_layout);
        }
    }
}
