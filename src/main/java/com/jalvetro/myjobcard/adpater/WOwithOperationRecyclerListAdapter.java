/*
 * Base RecyclerView adapter that shows one row per operation, with its work order number,
 * operation and sub-operation number, short text, status icon and scheduled start date and time.
 * Rows are read from the operations list by position. The workOrders list is only searched when
 * the info icon is tapped in online mode. The selected row is tracked by
 * currentSelectedWOOperationPos: a row tap notifies the old and new positions so onBindViewHolder
 * re-marks them, then passes the position to the subclass through onSelectWOwithOprListItem. Most
 * methods catch any exception and write it to DliteLogger instead of throwing.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class WOwithOperationRecyclerListAdapter extends RecyclerView.Adapter<WOwithOperationRecyclerListAdapter.ViewHolder> {

    protected ArrayList<WorkOrder> workOrders;
    protected ArrayList<Operation> operations;
    /**
     * Adapter position of the highlighted row; onBindViewHolder compares it with each bound
     * position to set the row's selected state.
     */
    protected int currentSelectedWOOperationPos;
    protected boolean mTwoPane;
    protected View currentSelectedView;
    private Context context;
    /**
     * Reset and refilled on each info icon tap; holds the work order shown in the overview dialog.
     */
    private WorkOrder workOrder_single;
    private ResponseObject result;
    /**
     * Chooses where the info icon looks up the work order; the five-argument constructor leaves it
     * false, so that path always fetches.
     */
    private boolean isOnline;

    public WOwithOperationRecyclerListAdapter(Context context, ArrayList<WorkOrder> workOrders, ArrayList<Operation> operations,
                                              int currentSelectedWOOperationPos, boolean mTwoPane ) {
        try{
            this.context = context;
            this.workOrders = workOrders;
            this.operations = operations;
            this.currentSelectedWOOperationPos = currentSelectedWOOperationPos;
            this.mTwoPane = mTwoPane;
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }
    /**
     * isOnline is a boxed Boolean: passing null makes unboxing throw at the last assignment, the
     * exception is logged, and the field stays false.
     */
    public  WOwithOperationRecyclerListAdapter(Context context, ArrayList<WorkOrder> workOrders, ArrayList<Operation> operations,
                                               int currentSelectedWOOperationPos, boolean mTwoPane, Boolean isOnline){
        try{
            this.context = context;
            this.workOrders = workOrders;
         this.operations = operations;
            this.currentSelectedWOOperationPos = currentSelectedWOOperationPos;
            this.mTwoPane = mTwoPane;
            this.isOnline = isOnline;
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.workorderswithoperations_list_content, parent, false);
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try{
            bindView(holder, position);
            // Runs after bindView so that a recycled view that was highlighted for another row
            // takes the selected state of this position.
            holder.mView.setSelected(currentSelectedWOOperationPos == position);
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    protected void bindView(final ViewHolder holder, int position) {
        try{
            holder.mItem = operations.get(position);
            currentSelectedView = holder.mView;

            holder.woid.setText(holder.mItem.getDisplayableWorkOrderNum());
            // A non-empty sub-operation gives text like "/ 0010 / 0001" from operation "0010" and
            // sub-operation "0001"; otherwise only the truncated operation number follows the
            // slash.
            if(holder.mItem.getSubOperation() != null && !holder.mItem.getSubOperation().isEmpty())
                holder.oprid.setText("/ "+holder.mItem.getOperationNum()+ " / "+holder.mItem.getSubOperation());
            else
                holder.oprid.setText("/ "+holder.mItem.getTruncatedOprNum(holder.mItem.getOperationNum()));
            holder.mContentView.setText(holder.mItem.getShortText());
            holder.statusIcon.setImageResource(holder.mItem.getOprStatusDrawable());

            // A null start date leaves the date text empty.
            holder.scheduledStartDatetimeTxt.setText(holder.mItem.getEarlSchStartExecDate() == null ? "" :
                    Common.getFormattedDate(holder.mItem.getEarlSchStartExecDate().getTime()));

            // The time is appended after a space to whatever date text was set, so a null date
            // with a time gives text that starts with a space.
            if(holder.mItem.getEarlSchStartExecTime() != null)
                holder.scheduledStartDatetimeTxt.setText(
                        holder.scheduledStartDatetimeTxt.getText()+ " " + Common.getFormattedTime((holder.mItem.getEarlSchStartExecTime())));

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, because the holder
                    // may have been rebound or moved since.
                    int pos = holder.getAdapterPosition();
                    // Example: row 2 selected, row 5 tapped: row 2 is notified and rebinds
                    // unselected, the position becomes 5, and row 5 rebinds selected.
                    if(pos != currentSelectedWOOperationPos)
                        notifyItemChanged(currentSelectedWOOperationPos);
                    currentSelectedWOOperationPos = pos;
                    notifyItemChanged(currentSelectedWOOperationPos);
                    // The clicked view is also toggled directly so the highlight changes at once
                    // instead of waiting for the rebind.
                    if(currentSelectedView != null)
                        currentSelectedView.setSelected(false);
                    currentSelectedView = v;
                    currentSelectedView.setSelected(true);
                    onSelectWOwithOprListItem(pos);
                }
            });

            holder.woInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = holder.getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or its layout is
                    // pending, so there is no operation to look up.
                    if (pos == RecyclerView.NO_POSITION)
                        return;
                    workOrder_single = null;
                    Operation thisOperation = operations.get(pos);
                    // Online: take the work order from the loaded list; offline: fetch it
                    if(isOnline){
                        for (WorkOrder workOrder : workOrders) {
                            // Work order numbers are compared ignoring case, and the first match
                            // wins; no match means no dialog.
                            if (workOrder.getWorkOrderNum().equalsIgnoreCase(thisOperation.getWorkOrderNum())) {
                                workOrder_single = workOrder;
                                break;
                            }
                        }
                    }else {
                        // Fetches only this operation's work order; an error result or an empty
                        // list leaves workOrder_single null, so no dialog is shown.
                        result = WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single,
                                operations.get(pos).getWorkOrderNum(), null);
                        if (!result.isError()) {
                            ArrayList<WorkOrder> woArray = (ArrayList<WorkOrder>) result.Content();
                            if (woArray != null && woArray.size() > 0)
                                workOrder_single = woArray.get(0);
                        }
                    }
                    if (workOrder_single != null) {
                        DialogsUtility.showWoOprAlertPopupWithOneOpt(context, context.getString(R.string.title_workorder_overview,
                                workOrder_single.getWorkOrderNum()),
                                workOrder_single,
                                context.getString(R.string.txtNeutralBtn),
                                new DialogsUtility.OnPositiveBtnClickListener() {
                                    @Override
                                    public void onPositiveBtnClick(Dialog dialog) {
                                        // The single button only closes the overview dialog.
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            });

        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
    }

    @Override
    public int getItemCount() {
        try{
            // If operations is null, the exception is logged and the list shows zero rows.
            return operations.size();
        }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
        return 0;
    }

    /**
     * Called after the selection has moved to the tapped row, so subclasses see the new
     * currentSelectedWOOperationPos.
     */
    public abstract void onSelectWOwithOprListItem(int position);

    /**
     * Empty default that subclasses may override; nothing in this adapter calls it.
     */
    public void onUnSelectWOListItem(int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView woid;
        public final TextView oprid;
        public final TextView mContentView;
        public final ImageView statusIcon;
        public final ImageView priorityIcon;
        public final ImageView woInfoIcon;
        public final ImageView attachmentIcon;
        public final TextView scheduledStartDatetimeTxt;
        public WorkOrder workOrderItem;
        public Operation mItem;

        /**
         * Looks up each child view once per inflated row, so binding only sets values.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            woid = (TextView) view.findViewById(R.id.woid);
            oprid = (TextView) view.findViewById(R.id.oprid);
            mContentView = (TextView) view.findViewById(R.id.short_text);
            statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            priorityIcon = (ImageView) view.findViewById(R.id.wo_priority_icon);
            woInfoIcon = (ImageView) view.findViewById(R.id.woinfo_icon);
            attachmentIcon = (ImageView) view.findViewById(R.id.attach_icon);
            scheduledStartDatetimeTxt = (TextView) view.findViewById(R.id.scheduledStartDatetimeTxt);
        }

        @Override
        public String toString() {
            try{
                // Adds the row's short text in quotes to the default holder description for
                // logging.
                return super.toString() + " '" + mContentView.getText() + "'";
                }catch (Exception ex) {DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());}
            return "";
        }
    }
}
