/*
 * Serves as the base adapter for a RecyclerView of work orders. Each row shows the order number,
 * short text, status, type and priority icons, due date, postal code, attachment icon and error
 * marker. The adapter tracks one selected row through two pieces of shared state: the selected
 * position and the View that shows it. bindView marks the row at that position as selected and
 * remembers its View, and a row click moves the selection to the clicked row and reports its
 * position to onSelectWOListItem, which a subclass must supply.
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
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class WORecyclerListAdapter extends RecyclerView.Adapter<WORecyclerListAdapter.ViewHolder>  {

	protected ArrayList<WorkOrder> workorders;
	/**
	 * The adapter position of the selected row, compared with each bound position to set the row's
	 * selected state.
	 */
	protected int currentSelectedWOPos;
	/**
	 * The View of the row last marked as selected, kept so that a click can clear its highlight
	 * before another row is selected.
	 */
	protected View currentSelectedView;
	protected boolean mTwoPane;
	
	/**
	 * Leaves workorders null; getItemCount then returns 0 through its catch until a list is set.
	 */
	public WORecyclerListAdapter() {
		

	}
	
	public WORecyclerListAdapter(ArrayList<WorkOrder> workorders, int currentSelectedPosition, boolean mTwoPane) {
		try
		{
			this.workorders = workorders;
			this.currentSelectedWOPos = currentSelectedPosition;
			this.mTwoPane = mTwoPane;
			
			
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try
        {
        
		 // attachToRoot is false because RecyclerView adds the row to the parent itself.
		 view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workorder_list_content, parent, false);
        
        }catch(Exception e)
        {
        	DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return new ViewHolder(view);
    }
	
	@Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try
        {
        	bindView(holder, position);
        
        }catch(Exception e)
        {
        	DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

	/**
	 * Protected so subclasses can change how a row is filled; onBindViewHolder routes every bind
	 * through it.
	 */
	protected void bindView(final ViewHolder holder, final int position) {
		try {
			holder.mItem = workorders.get(position);

			// Is this a Selected View ??
			holder.mView.setSelected(position == currentSelectedWOPos);
			if (position == currentSelectedWOPos)
				currentSelectedView = holder.mView;

			// UI Update
			holder.mIdView.setText(workorders.get(position)
					.getDisplayableWorkOrderNum());
			holder.mContentView.setText(workorders.get(position).getShortText());
			holder.statusIcon.setImageResource(holder.mItem
					.getMobileObjStatusDrawable());
			
			// The type icon is optional in the row layout, so the step is skipped when the view is
			// missing.
			if(holder.woTypeIcon!=null)
				holder.woTypeIcon.setImageResource(holder.mItem
						.getWOTypeDrawable());
			
			holder.priorityIcon.setImageResource(holder.mItem
					.getPriorityDrawable());
			if (holder.mItem.getBasicFnshDate() != null)
				holder.dueDateTxt.setText(Common.getFormattedDate(holder.mItem
						.getBasicFnshDate().getTime()));
			else
				holder.dueDateTxt.setText("");

			if (holder.mItem.getPostalCode() != null)
				holder.postalCodeTxt.setText(holder.mItem.getPostalCode());
			else
				holder.postalCodeTxt.setText("");
			// The attachment icon uses INVISIBLE and keeps its space, while the error marker uses
			// GONE and frees its space.
			if (!holder.mItem.isAttachmentAvailable())
				holder.attachmentIcon.setVisibility(View.INVISIBLE);
			else
				holder.attachmentIcon.setVisibility(View.VISIBLE);
			if (holder.mItem.isError())
				holder.errorIndicator.setVisibility(View.VISIBLE);
			else
				holder.errorIndicator.setVisibility(View.GONE);

			holder.mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than taken from the bind, because
					// items may have moved since then; RecyclerView gives NO_POSITION (-1) when
					// the holder is no longer bound.
					int currentPosition = holder.getAdapterPosition();
					currentSelectedWOPos = currentPosition;
					if (currentSelectedView != null) {
						currentSelectedView.setSelected(false);
					}
					currentSelectedView = v;
					currentSelectedView.setSelected(true);
					// The subclass is told only after the old highlight is cleared and the clicked
					// row is selected.
					onSelectWOListItem(currentPosition);
				}
			});
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
    }
	
	@Override
	public int getItemCount() {
		try
		{
			return workorders.size();
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			return 0;
		}
		
	}
	
	/**
	 * Only stores the position; the highlight moves when rows are next bound.
	 */
	public void setSelectedItemPosition(int pos)
	{
		this.currentSelectedWOPos = pos;
	}

	/**
	 * Looks up the child views of a row once, so each bind can set them without repeated
	 * findViewById calls.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public final View mView;
		public final TextView mIdView;
		public final TextView mContentView;
		public  WorkOrder mItem;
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
			priorityIcon = (ImageView) view
					.findViewById(R.id.wo_priority_icon);
			woTypeIcon = (ImageView) view
					.findViewById(R.id.type_icon);
			attachmentIcon = (ImageView) view
					.findViewById(R.id.attach_icon);
			dueDateTxt = (TextView) view.findViewById(R.id.dueDateTxt);
			postalCodeTxt = (TextView) view.findViewById(R.id.postalCodeTxt);
			errorIndicator = (View)view.findViewById(R.id.errorIndicator);
			
		}

		@Override
		public String toString() {
			try
			{
				return super.toString() + " '" + mContentView.getText() + "'";
				
			}
			catch(Exception e)
			{
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
				return "";
			}
		}
	}
	
	/**
	 * Called after a row click has moved the selection, with the clicked adapter position.
	 */
	public abstract void onSelectWOListItem(int pos);
	
	/**
	 * An empty default that subclasses may override.
	 */
	public void onUnSelectWOListItem(int pos)
	{
		// Do nothing
	}

}
