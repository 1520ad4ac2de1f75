/*
 * Shows a list of WorkOrder objects as RecyclerView rows, filling each row's number, short text,
 * status and priority icons, due date, postal code and error marker from its work order. In
 * two-pane mode the adapter tracks one highlighted row by its position and view, moves the
 * highlight when another row is clicked, and then reports the new position. In single-pane mode
 * every click is reported. Subclasses receive these reports through onSelectWOListItem. Each step
 * catches and logs its own exceptions, so a failure leaves a row partly filled instead of stopping
 * the list.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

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

public abstract class OnlineWORecyclerListAdapter extends RecyclerView.Adapter<OnlineWORecyclerListAdapter.ViewHolder> {
    protected ArrayList<WorkOrder> workorders;
    protected boolean mTwoPane;
    /**
     * Adapter position of the highlighted row in two-pane mode; bindView compares each bound
     * position against it.
     */
    protected int currentSelectedWOPos;
    /**
     * The row view that holds the highlight, kept so its selected state can be cleared when a
     * different row is clicked.
     */
    protected View currentSelectedView;

    /**
     * This constructor leaves mTwoPane false, so no row is ever highlighted and every click goes
     * straight to onSelectWOListItem.
     */
    public OnlineWORecyclerListAdapter(Context context, ArrayList<WorkOrder> workorders) {
        this.workorders =workorders;
    }
    /**
     * Passing the position of an already chosen work order lets bindView restore its highlight
     * when that row is bound.
     */
    public OnlineWORecyclerListAdapter(ArrayList<WorkOrder> workorders,int currentSelectedWOPos, boolean mTwoPane) {
        try {
            this.workorders =workorders;
            this.currentSelectedWOPos = currentSelectedWOPos;
            this.mTwoPane = mTwoPane;
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.workorder_list_content, parent, false);
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        try {
            // Binding is in a protected method so subclasses can extend it while keeping this
            // logging wrapper.
            bindView(holder,position);
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    protected void bindView(final ViewHolder holder, final int position) {
        try {
            holder.mItem = workorders.get(position);
            // The selected state is set on every bind, to true or false, because a recycled view
            // may have shown the highlighted row before.
            holder.mView.setSelected(position == currentSelectedWOPos && mTwoPane);
            if(position == currentSelectedWOPos && mTwoPane)
                currentSelectedView=holder.mView;
            holder.mIdView.setText(workorders.get(position).getDisplayableWorkOrderNum());
            holder.mContentView.setText(workorders.get(position).getShortText());
            holder.statusIcon.setImageResource(holder.mItem.getMobileObjStatusDrawable());
            holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());

            // The due date is formatted from its millisecond time. A missing date or postal code
            // sets empty text, so a recycled row does not keep the previous work order's value.
            if(holder.mItem.getBasicFnshDate()!=null) {
                holder.dueDateTxt.setText(Common.getFormattedDate(holder.mItem.getBasicFnshDate().getTime()));
            }
            else{
                holder.dueDateTxt.setText("");
            }
            if(holder.mItem.getPostalCode()!=null) {
                holder.postalCodeTxt.setText(holder.mItem.getPostalCode());
            }
            else{
                holder.postalCodeTxt.setText("");
            }
            // GONE also frees the marker's layout space for rows without an error.
            if(holder.mItem.isError())
                holder.errorIndicator.setVisibility(View.VISIBLE);
            else
                holder.errorIndicator.setVisibility(View.GONE);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not taken from the bound
                    // position, because the row may have moved since binding. While a layout
                    // update is pending it can be RecyclerView.NO_POSITION (-1), and then the
                    // click is ignored.
                    int idx= holder.getAdapterPosition();
                    if (idx == RecyclerView.NO_POSITION)
                        return;
                    // Clicking the row that is already highlighted does nothing in two-pane mode.
                    // For example, with row 2 highlighted, a click on row 5 clears row 2,
                    // highlights row 5 and reports 5. A second click on row 5 reports nothing.
                    if (idx != currentSelectedWOPos && mTwoPane)
                    {
                        currentSelectedWOPos=idx;
                        if(currentSelectedView!=null)
                            currentSelectedView.setSelected(false);
                        currentSelectedView=view;
                        view.setSelected(true);
                        onSelectWOListItem(idx);
                    }
                    if (!mTwoPane) {
                        onSelectWOListItem(idx);
                    }
                }
            });
            // The type and attachment icons are hidden on every bind, whatever the work order
            // holds.
            holder.woTypeIcon.setVisibility(View.GONE);
            holder.attachmentIcon.setVisibility(View.GONE);
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // If the list is null, size() throws, the exception is caught, and the adapter reports 0
        // rows.
        int size =0;
        try {
            size = workorders.size();
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
        return size;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;

        /**
         * Not final because a holder is reused, and each bind assigns the work order it now shows.
         */
        public WorkOrder mItem;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView woTypeIcon;
        public final ImageView attachmentIcon;
        public final TextView dueDateTxt;
        public final TextView postalCodeTxt;
        public final View errorIndicator;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.id);
            mContentView = (TextView) view.findViewById(R.id.short_text);
            statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            priorityIcon = (ImageView) view.findViewById(R.id.wo_priority_icon);
            woTypeIcon = (ImageView) view.findViewById(R.id.type_icon);
            attachmentIcon = (ImageView) view.findViewById(R.id.attach_icon);
            dueDateTxt = (TextView) view.findViewById(R.id.dueDateTxt);
            postalCodeTxt = (TextView) view.findViewById(R.id.postalCodeTxt);
            errorIndicator = view.findViewById(R.id.errorIndicator);
        }

        @Override
        public String toString() {
            try {
                // Appends the row's short text so that logged holders can be told apart.
                return super.toString() + " '" + mContentView.getText() + "'";
            }
            catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
            return "";
        }
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onUnSelectWOListItem(int position){ }

    /**
     * Receives the adapter position read at click time, which is an index into workorders.
     */
    public abstract void onSelectWOListItem(int position);
}
