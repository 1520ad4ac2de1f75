/*
 * Shows work order operations in a RecyclerView, each with its number, description, start date,
 * completion and error markers and a checkbox. Checked operations are kept in the static oprList,
 * shared by every instance, which binding, checkbox clicks, checkedAll and unCheckedAll all
 * update. Operations that are complete, in error or lack a confirmation number never get a visible
 * checkbox and are never added by binding or checkedAll. In two-pane mode the adapter also tracks
 * a highlighted row through selectedPos and selectedView. Subclasses supply the row click and
 * selection callbacks.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class TabOperationsListAdapter extends
		RecyclerView.Adapter<TabOperationsListAdapter.ViewHolder> {

	/**
	 * Looks up the row views once; the click listener is set here once per holder and reads the
	 * row at click time through getLayoutPosition, so a recycled holder reports its current row.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public final View itemView;
		public final TextView oprNum;
		public final TextView oprDescription;
		public final TextView oprStartDateTime;
		public final CheckBox checkItem;
		public final View oprIncompleteInd;
		public final ImageView oprCompleteInd;
		public final View itemContentLayout;
		public final View errorIndicator;

		public ViewHolder(View view) {
			super(view);
			itemView = view;
			oprNum = (TextView) (view.findViewById(R.id.txtOprNum));
			oprStartDateTime = (TextView) (view
					.findViewById(R.id.txtOprStartDateTime));
			oprDescription = (TextView) (view
					.findViewById(R.id.txtOprDescription));
			checkItem = (CheckBox) (view.findViewById(R.id.checkItem));
			oprCompleteInd = (ImageView) view
					.findViewById(R.id.oprCompleteInd);
			oprIncompleteInd = view.findViewById(R.id.incompleteIndicator);
			itemContentLayout = view.findViewById(R.id.itemContentLayout);
			errorIndicator = view.findViewById(R.id.errorIndicator);

			try {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Single-pane: every click goes to the callback, even on the row already
						// selected.
						if (!mTwoPane) {
							onItemClickListener(v, getLayoutPosition());
							return;
						}

						// In two-pane mode only a click on a different row moves the highlight and
						// fires the callback. selectedView points at the old row once
						// onBindViewHolder has bound it (not when it was never on the screen).
						if (selectedPos != getLayoutPosition()) {
							if (selectedView != null) selectedView.setSelected(false);
							selectedPos = getLayoutPosition();
							// The highlight sits on the inner content layout, the same view
							// onBindViewHolder selects.
							selectedView = v.findViewById(R.id.itemContentLayout);
							selectedView.setSelected(true);
							onItemClickListener(v, selectedPos);
						}

					}
				});
			} catch (Exception e) {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			}
		}
	}

	/**
	 * Static, so the checked operations are shared by all adapter instances and outlive any one of
	 * them; contains and remove match by Operation's equals().
	 */
	public static ArrayList<Operation> oprList = new ArrayList<>();
	/**
	 * Row highlighted in two-pane mode; 0 by default, the first row.
	 */
	protected int selectedPos = 0;
	/**
	 * Content layout of the highlighted row, kept so a click on another row can clear its selected
	 * state without a rebind.
	 */
	protected View selectedView;
	protected ArrayList<Operation> operations;
	protected Context context;
	protected boolean mTwoPane;
	/**
	 * When true, every checkable row bound is shown checked and joins oprList.
	 */
	private boolean isCheckedAll;

    /**
     * Leaves all fields at their defaults, so operations must be assigned before the adapter is
     * used.
     */
    public TabOperationsListAdapter()
    {

	}

	public TabOperationsListAdapter(Context context,
			ArrayList<Operation> operations, int selectedPos, boolean mTwoPane) {
		try {
			this.operations = operations;
			this.context = context;
			this.selectedPos = selectedPos;
			this.mTwoPane = mTwoPane;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	public TabOperationsListAdapter(Context context,
			ArrayList<Operation> operations, int selectedPos, boolean mTwoPane,
			boolean isCheckedAll) {
		try {
			this.operations = operations;
			this.context = context;
			this.selectedPos = selectedPos;
			this.mTwoPane = mTwoPane;
			this.isCheckedAll = isCheckedAll;
			// The new list starts with nothing checked; the four-argument constructor keeps any
			// earlier selection.
			oprList.clear();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = null;

		try {
			// attachToRoot is false because RecyclerView adds the row itself; parent is only used
			// to resolve layout params.
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.operation_list_content, parent, false);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if (holder == null)
			return;

		try {

			// Highlight is drawn only in two-pane mode, but selectedView is recorded in both.
			holder.itemContentLayout.setSelected(selectedPos == position
					&& mTwoPane);

			if (selectedPos == position)
				selectedView = holder.itemContentLayout;

			final Operation operation = operations.get(position);

			// Without check-all, a bound row shows whether it is in the shared selection.
			if (!isCheckedAll) {
				holder.checkItem.setChecked(oprList.contains(operation));
			} else {
				holder.checkItem.setChecked(true);
			}
			holder.checkItem.setVisibility(View.VISIBLE);

			// Same test as checkedAll: such rows are unchecked and hidden, so the step below never
			// adds them.
			if (operation.isComplete() || operation.isError() || operation.getConfNo() == null || operation.getConfNo().isEmpty()) {
				holder.checkItem.setChecked(false);
				holder.checkItem.setVisibility(View.GONE);
			}

			// Brings the shared list in line with what the row shows; with isCheckedAll, each
			// checkable row joins oprList as it is bound.
			if (holder.checkItem.isChecked() && !oprList.contains(operation)) {
				oprList.add(operations.get(position));
			}

			// A non-empty sub-operation shows both numbers through subOperationListText, otherwise
			// only the operation number is shown.
			if (operation.getSubOperation() != null
					&& !operation.getSubOperation().isEmpty()) {

				holder.oprNum.setText(context.getString(
						R.string.subOperationListText,
						operation.getTruncatedOprNum(operation
								.getOperationNum()),
						operation.getTruncatedOprNum(operation
								.getSubOperation())));

			} else {

				holder.oprNum
						.setText(context.getString(R.string.operationListText,
								operation.getTruncatedOprNum(operation
										.getOperationNum())));
			}

			if (holder.oprDescription != null)
				holder.oprDescription.setText(operation.getShortText());
			setOperationCompletionIndicator(operation, holder);

			if (operation.isError()) {
				holder.errorIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.errorIndicator.setVisibility(View.GONE);
			}

			setOperationStartDate(operation, holder);

			// Set again at every bind so the listener refers to this holder; the position is read
			// at click time since the holder may have moved.
			holder.checkItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {

						// Local name hides the field, so a checkbox click never moves the two-pane
						// highlight.
						final int selectedPos = holder.getAdapterPosition();

						// When onClick runs, isChecked already holds the state after the toggle.
						if (holder.checkItem.isChecked()) {
							oprList.add(operations.get(selectedPos));
						} else {
							oprList.remove(operations.get(selectedPos));
						}

						// The selection callback fires only in two-pane mode, with true while at
						// least one operation is checked.
						if (!mTwoPane)
							return;
						onAllItemClickListener(oprList.size() > 0);

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
								e.getMessage());
					}
				}
			});
		} catch (Exception e) {
			DliteLogger
					.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	protected void setOperationStartDate(Operation operation, ViewHolder holder) {
		try {
			// The start label and date show only when a scheduled start date exists; the time,
			// when present, is appended after one space.
			if (operation.getEarlSchStartExecDate() != null) {

				holder.itemView.findViewById(R.id.lblStartDate).setVisibility(
						View.VISIBLE);
				holder.oprStartDateTime.setText(Common
						.getFormattedDate(operation.getEarlSchStartExecDate()
								.getTime()));

				if (operation.getEarlSchStartExecTime() != null)
					holder.oprStartDateTime.setText(holder.oprStartDateTime
							.getText()
							+ " "
							+ Common.getFormattedTime(operation
									.getEarlSchStartExecTime()));

			} else {
				holder.itemView.findViewById(R.id.lblStartDate).setVisibility(
						View.GONE);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	protected void setOperationCompletionIndicator(Operation operation,
			ViewHolder holder) {
		try {

			if (operation.isComplete()) {
				holder.oprCompleteInd.setVisibility(View.VISIBLE);
				holder.oprIncompleteInd.setVisibility(View.GONE);
			} else {
				// Red when the order type's features include the OPERATION feature value, else
				// orange; with operation level assignment enabled this is replaced by orange for
				// active and red for inactive operations.
				if (OrderTypeFeature
						.getOrderTypeFeatures(operation.getOrderType())
						.contains(AppSettings.Features.OPERATION
						.getFeatureValue())) {
					holder.oprIncompleteInd
							.setBackgroundResource(R.color.ods_dark_red);
				} else {
					holder.oprIncompleteInd
							.setBackgroundResource(R.color.ods_dark_orange);
				}

				holder.oprCompleteInd.setVisibility(View.GONE);
				if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
					if (operation.isActive()) {
						holder.oprIncompleteInd
								.setBackgroundResource(R.color.ods_dark_orange);
					} else {
						holder.oprIncompleteInd
								.setBackgroundResource(R.color.ods_dark_red);
					}
				}

				holder.oprIncompleteInd.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Called on a row click with the clicked view and its layout position.
	 */
	public abstract void onItemClickListener(View v, int position);

	/**
	 * Called in two-pane mode after a checkbox toggle.
	 */
	public abstract void onAllItemClickListener(boolean isItemSelected);

	@Override
	public int getItemCount() {
		return operations.size();
	}

	public void checkedAll() {
		isCheckedAll = true;
		// Also adds rows not yet on screen, using the same checkable test as onBindViewHolder.
		for (Operation operation : operations)
			if (!(operation.isComplete() || operation.isError() || operation.getConfNo() == null || operation.getConfNo().isEmpty()) && !oprList.contains(operation)) oprList.add(operation);
		notifyDataSetChanged();
	}

	public void unCheckedAll() {
		isCheckedAll = false;
		// Also drops selections made through any other adapter instance, since the list is shared.
		oprList.clear();
		notifyDataSetChanged();
	}
}
