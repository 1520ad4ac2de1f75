/*
 * Shows supervisor work orders as RecyclerView rows and tracks which row is selected.
 * onCreateViewHolder inflates a row, and ViewHolder caches its child views. onBindViewHolder fills
 * those views from the work order at that position and attaches a click listener. In two-pane mode
 * the adapter keeps the selected position and the highlighted row view, moves the highlight on
 * click and reports the new position through the abstract onSelectWOListItem. In single-pane mode
 * nothing stays highlighted and every click is reported.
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
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class SupervisorWORecyclerListAdapter
        extends RecyclerView.Adapter<SupervisorWORecyclerListAdapter.ViewHolder> {


    /**
     * Backing list, held as passed in; the adapter only reads it and never changes it.
     */
    private ArrayList<SupervisorWorkOrder> workorders;
    /**
     * Position of the highlighted row in two-pane mode, changed only by clicks; a value that
     * matches no position leaves every row unhighlighted.
     */
    private int currentSelectedWOPos;
    private boolean mTwoPane;

    /**
     * Row view currently shown as selected, kept so that a click can clear its highlight before
     * setting the new one.
     */
    private View currentSelectedView;


    public SupervisorWORecyclerListAdapter(ArrayList<SupervisorWorkOrder> workorders,
                                           int currentSelectedPos, boolean isTwoPane) {

        try {
            this.workorders = workorders;
            this.currentSelectedWOPos = currentSelectedPos;
            this.mTwoPane = isTwoPane;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout's own layout params apply.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.supervisor_workorder_list_content, parent, false);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.mItem = workorders.get(position);
            // Selection is set on every bind, not only for the selected row, because rows are
            // recycled and a reused view would otherwise keep its old highlight.
            holder.mView.setSelected(position == currentSelectedWOPos && mTwoPane);
            // Rebinding the selected position re-captures its current view, so currentSelectedView
            // follows that row after scrolling recycles it.
            if (position == currentSelectedWOPos && mTwoPane)
                currentSelectedView = holder.mView;

            holder.mIdView.setText(workorders.get(position).getWorkOrderNum());
            holder.mContentView.setText(workorders.get(position).getShortText());

            holder.statusIcon.setImageResource(holder.mItem.getMobileObjStatusDrawable());
            holder.woTypeIcon.setImageResource(holder.mItem.getWOTypeDrawable());
            holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());
            // Absent optional fields are cleared to empty text, for the same recycling reason:
            // otherwise a reused row would show the previous order's postal code, due date or
            // technician.
            if (holder.mItem.getPostalCode() != null)
                holder.postalCodeTxt.setText(holder.mItem.getPostalCode());
            else holder.postalCodeTxt.setText("");
            if (holder.mItem.getBasicFnshDate() != null) {
                holder.dueDateTxt
                        .setText(
                                Common.getFormattedDate(
                                        holder.mItem.getBasicFnshDate().getTime()));
            } else holder.dueDateTxt.setText("");

            if (holder.mItem.getTeamMember() != null) {
                holder.techNameTxt.setText(
                        holder.mItem.getTeamMember().getName());

            } else holder.techNameTxt.setText("");

            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift between in-range and out-of-range orders.
            if (holder.mItem.isReadingOutOfRange())
                holder.errorIndicator.setVisibility(View.VISIBLE);
            else holder.errorIndicator.setVisibility(View.INVISIBLE);

            //Indication for attachments
            holder.attachmentIcon.setVisibility(View.INVISIBLE);


            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at click time, which can differ
                    // from the bound position after inserts or removals without a rebind.
                    int itemPos = holder.getAdapterPosition();
                    // In two-pane mode, clicking the already-selected row does nothing. Example:
                    // with 2 selected, clicking 5 sets the position to 5, unhighlights row 2,
                    // highlights this view and calls onSelectWOListItem(5).
                    if (itemPos != currentSelectedWOPos && mTwoPane) {
                        currentSelectedWOPos = itemPos;
                        if (currentSelectedView != null)
                            currentSelectedView.setSelected(false);
                        currentSelectedView = v;
                        v.setSelected(true);
                        onSelectWOListItem(itemPos);
                    }
                    // Single-pane mode keeps no selection and reports every click, repeats
                    // included.
                    if (!mTwoPane) {
                        onSelectWOListItem(itemPos);
                    }

                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list throws here and is reported as zero items.
            return workorders.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does not repeat
     * findViewById; mItem is the only field reassigned for each position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public SupervisorWorkOrder mItem;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView woTypeIcon;
        public final ImageView attachmentIcon;
        public final TextView dueDateTxt;
        public final TextView postalCodeTxt;
        public final TextView techNameTxt;
        public final View errorIndicator;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.id);
            mContentView = view.findViewById(R.id.short_text);
            statusIcon = view.findViewById(R.id.status_icon);
            priorityIcon = view.findViewById(R.id.wo_priority_icon);
            woTypeIcon = view.findViewById(R.id.type_icon);
            attachmentIcon = view.findViewById(R.id.attach_icon);
            dueDateTxt = view.findViewById(R.id.dueDateTxt);
            postalCodeTxt = view.findViewById(R.id.postalCodeTxt);
            techNameTxt = view.findViewById(R.id.techNameTxt);
            errorIndicator = view.findViewById(R.id.errorIndicator);
        }


        @Override
        public String toString() {
            try {
                return super.toString() + " '" + mContentView.getText() + "'";
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

            }
            return "";
        }
    }

    /**
     * Receives the clicked adapter position; in two-pane mode it is called only when the selection
     * changes.
     */
    public abstract void onSelectWOListItem(int position);


}
