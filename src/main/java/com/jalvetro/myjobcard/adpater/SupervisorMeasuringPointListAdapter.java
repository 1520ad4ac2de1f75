/*
 * Binds a supervisor work order's measuring-point readings into list rows and leaves fault
 * reporting to a subclass through one abstract callback. Each row goes to one of two
 * near-identical binders, chosen by whether the reading has an equipment: one labels the location
 * field with the equipment, the other with the functional location. Both show the operation
 * number, unit, counter flag, limits, the last reading or valuation code and an out-of-range
 * marker, and both wire a history button and a report-fault button for the row. Display rules must
 * be changed in both binders.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.measurementPoints.ReadingHistoryDialog;
import com.jalvetro.myjobcard.types.SupMeasurementPointReading;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class SupervisorMeasuringPointListAdapter extends BaseAdapter{
	/**
	 * Typed as Object, but getView casts each element to SupMeasurementPointReading, so any other
	 * type throws ClassCastException there, outside any catch.
	 */
	ArrayList<Object> mPoints;
    Context context;
	SupervisorWorkOrder workOrder;
	boolean mTwoPane;
	public SupervisorMeasuringPointListAdapter(Context context,ArrayList<Object> points, SupervisorWorkOrder workOrder) {
		this.context = context;
		this.mPoints = points;
		this.workOrder = workOrder;
	}

	public SupervisorMeasuringPointListAdapter(Context context,ArrayList<Object> points, SupervisorWorkOrder workOrder,boolean isTwoPane) {
		this.context = context;
		this.mPoints = points;
		this.workOrder = workOrder;
		this.mTwoPane = isTwoPane;
	}

	@Override
	public int getCount() {
		return mPoints.size();
	}

	@Override
	public Object getItem(int pos) {
		return mPoints.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Ids are positions, so they change whenever the list is reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		// The holder is built only for new views; a recycled view reuses the holder stored in its
		// tag.
		if(view == null) {
			view = View.inflate(context, R.layout.supervisor_mpoint_list_content, null);
			holder = new ViewHolder();
			holder.oprFieldLayout = view.findViewById(R.id.oprFieldLayout);
			holder.incompleteIndicator = view.findViewById(R.id.incompleteIndicator);
			holder.counterReadingLayout = view.findViewById(R.id.counterReadingLayout);
			holder.mPoint = (TextView) view.findViewById(R.id.mPoint);
			holder.description = (TextView) view.findViewById(R.id.description);
			holder.lblEquipmentFL = (TextView) view.findViewById(R.id.lblEquipmentFL);
			holder.fLocation = (TextView) view.findViewById(R.id.fLocation);
			holder.operationNum= (TextView) view.findViewById(R.id.operationNum);
			holder.measuringUnit= (TextView) view.findViewById(R.id.measuringUnit);
			holder.limit= (TextView) view.findViewById(R.id.limit);
			holder.lblLastReading= (TextView) view.findViewById(R.id.lblLastReading);
			holder.lastReading= (TextView) view.findViewById(R.id.lastReading);
			holder.counterReading= (TextView) view.findViewById(R.id.counterReading);
			holder.viewHistoryBtn = view.findViewById(R.id.viewHistoryBtn);
			holder.reportFaultBtn = view.findViewById(R.id.reportFaultBtn);			
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Rows with an equipment go to the equipment layout, the others to the functional-location
		// layout. Both setters log their own exceptions.
		final SupMeasurementPointReading point = (SupMeasurementPointReading) mPoints.get(pos);
		if (point.getEquipment() != null && !point.getEquipment().isEmpty()) {
		setEqpMPointFields(holder, point);
		} else {
		setFLMPointFields(holder, point);
		}
		
		// Set after either branch so a new view carries its holder into its next reuse; for a
		// recycled view it stores the same holder again.
		view.setTag(holder);
		
		return view;
	}

	/**
	 * Binds a row whose reading has an equipment; if an exception is logged here, fields not yet
	 * set keep the values of the row's previous point.
	 */
	private void setEqpMPointFields(ViewHolder holder, final SupMeasurementPointReading point)
	{
		try {
			holder.mPoint.setText(point.getMeasuringPoint());
			holder.description.setText(point.getDescription());
			holder.fLocation.setText(point.getEquipment());
			holder.lblEquipmentFL.setText(context.getString(R.string.lblListEquipment));
			String oprNo = point.getOperationNum();
			// A missing or empty operation number shows the not-applicable string instead of a
			// blank.
			if(oprNo != null && !oprNo.isEmpty()) {
				holder.operationNum.setText(oprNo);	
			} else {
				holder.operationNum.setText(context.getString(R.string.valListNA));
			}
			holder.measuringUnit.setText(point.getIntMeasUnit());
			// INVISIBLE rather than GONE keeps the counter area's space, so rows line up whether
			// or not the point is a counter.
			if(point.isRefCounter()) {
				holder.counterReadingLayout.setVisibility(View.VISIBLE);
				holder.counterReading.setText(context.getString(R.string.valListCounterYes));
			} else {
				holder.counterReadingLayout.setVisibility(View.INVISIBLE);
				holder.counterReading.setText(context.getString(R.string.valListCounterNo));
			}
			// Limits show when at least one bound is set, and a missing bound reads "Not Defined":
			// min "10" with no max fills the limit string with "10" and "Not Defined". With
			// neither bound the field is just "Not Defined".
			if((point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty()) 
					|| (point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty())) {
				String min = (point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty())
						? point.getLimitMinChar() : "Not Defined";
				String max = (point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty())
						? point.getLimitMaxChar() : "Not Defined";
				holder.limit.setText(context.getString(R.string.valListLimit,min,max));
			} else {
				holder.limit.setText("Not Defined");
			}
			// When the valuation code suffices, the row shows "code - text" under the valuation
			// label; otherwise it shows the raw reading text.
			if(point.isValCodeSuff()) {
				holder.lblLastReading.setText(context.getString(R.string.lblListLastValuationCode));
				holder.lastReading.setText(point.getMeasValuationCode()+" - "+point.getValuationCodeText());
			} else {
				holder.lblLastReading.setText(context.getString(R.string.lblListLastReading));
				holder.lastReading.setText(point.getMeasReadingChar());
			}
			
			// The indicator is shown only when the reading is out of range.
			if(!point.isReadingOutOfRange())
				holder.incompleteIndicator.setVisibility(View.GONE);
			else
				holder.incompleteIndicator.setVisibility(View.VISIBLE);
			
			holder.viewHistoryBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// History opens only if the point has a previous document; otherwise an alert
					// says that no reading is available.
					if(point.isPrevDoc()) {
						ReadingHistoryDialog dialog = new ReadingHistoryDialog(context,point);
						dialog.show();
						dialog.setWindowSize();
					} else {
						DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertNoReadingAvailable));
					}
				}
			});
			
			holder.reportFaultBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Equipment rows report faults with the equipment and a null functional
					// location.
					onClickReportFault(point.getEquipment(), null);
				}
			});
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
	}
	
	/**
	 * Same binding as setEqpMPointFields, except that the location field shows the functional
	 * location under its own label and fault reports carry only that location.
	 */
	private void setFLMPointFields(ViewHolder holder, final SupMeasurementPointReading point)	
	{
		try {
			holder.mPoint.setText(point.getMeasuringPoint());
			holder.description.setText(point.getDescription());
			holder.fLocation.setText(point.getFunctionalLocation());
			holder.lblEquipmentFL.setText(context.getString(R.string.lblListFLocation));
			String oprNo = point.getOperationNum();
			if(oprNo != null && !oprNo.isEmpty()) {
				holder.operationNum.setText(oprNo);	
			} else {
				holder.operationNum.setText(context.getString(R.string.valListNA));
			}
			holder.measuringUnit.setText(point.getIntMeasUnit());
			if(point.isRefCounter()) {
				holder.counterReadingLayout.setVisibility(View.VISIBLE);
				holder.counterReading.setText(context.getString(R.string.valListCounterYes));
			} else {
				holder.counterReadingLayout.setVisibility(View.INVISIBLE);
				holder.counterReading.setText(context.getString(R.string.valListCounterNo));
			}
			if((point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty()) 
					|| (point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty())) {
				String min = (point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty())
						? point.getLimitMinChar() : "Not Defined";
				String max = (point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty())
						? point.getLimitMaxChar() : "Not Defined";
				holder.limit.setText(context.getString(R.string.valListLimit,min,max));
			} else {
				holder.limit.setText("Not Defined");
			}
			
			if(point.isValCodeSuff()) {
				holder.lblLastReading.setText(context.getString(R.string.lblListLastValuationCode));
				holder.lastReading.setText(point.getMeasValuationCode()+" - "+point.getValuationCodeText());
			} else {
				holder.lblLastReading.setText(context.getString(R.string.lblListLastReading));
				holder.lastReading.setText(point.getMeasReadingChar());
			}
			
			if(!point.isReadingOutOfRange())
				holder.incompleteIndicator.setVisibility(View.GONE);
			else
				holder.incompleteIndicator.setVisibility(View.VISIBLE);
			
			holder.viewHistoryBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(point.isPrevDoc()) {
						ReadingHistoryDialog dialog = new ReadingHistoryDialog(context,point);
						dialog.show();
						dialog.setWindowSize();
					} else {
						DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertNoReadingAvailable));
					}
				}
			});
			
			holder.reportFaultBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Functional-location rows pass a null equipment.
					 onClickReportFault(null,point.getFunctionalLocation());
				}
			});
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
	}
	
	/**
	 * Caches a row's child views so a recycled row skips findViewById; it is filled only when a
	 * row is inflated.
	 */
	private class ViewHolder
	{
		public View oprFieldLayout,incompleteIndicator,counterReadingLayout,viewHistoryBtn,reportFaultBtn;
		public TextView mPoint,description,operationNum,measuringUnit,lowerLimit,upperLimit,lastReading,fLocation,lblLastReading, lblEquipmentFL,limit,counterReading;
	}

	/**
	 * Called from each row's report-fault button, with the equipment for equipment rows and the
	 * functional location for the others; the other argument is always null.
	 */
	public abstract void onClickReportFault(String eqp, String fLoc);
}
