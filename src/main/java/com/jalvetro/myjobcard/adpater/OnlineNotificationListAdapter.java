/*
 * Binds a list of Notification objects into RecyclerView rows. Each holder gets one inflated row
 * layout, which binding fills with the number, short text, status, type and priority icons,
 * required dates, postal code, attachment marker and a functional location/equipment line. The row
 * at the remembered selected position is marked selected only in two-pane mode. Concrete
 * subclasses must supply onSelectNotifListItem. Failures while creating, binding or counting rows
 * are logged through DliteLogger instead of propagated.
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

public abstract  class OnlineNotificationListAdapter extends RecyclerView.Adapter<OnlineNotificationListAdapter.ViewHolder> {

	private ArrayList<Notification> notifications;
	/**
	 * Position drawn as selected. It only has an effect when mTwoPane is true, so with mTwoPane
	 * false no row is ever shown as selected.
	 */
	private int currentSelectedNotifPos;
	private View currentSelectedView;
	private boolean mTwoPane;
	public OnlineNotificationListAdapter (ArrayList<Notification> notifications, int currentSelectedNotifPos, boolean mTwoPane) {
		try
		{
			this.notifications = notifications;
			this.currentSelectedNotifPos = currentSelectedNotifPos;
			this.mTwoPane = mTwoPane;
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		try
		{
			// attachToRoot is false because the RecyclerView adds the row itself; the parent still
			// supplies the layout parameters.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_notification_list_content, parent, false);
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		return new ViewHolder(view);
	}

	/**
	 * Looks up each child view once when the holder is created, so binding only sets values. mItem
	 * is reassigned on every bind to the notification currently shown.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder  {
		public Notification mItem;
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

		public final TextView functionalLocation;
		public final ImageView breakdownIndicator;
		public final ImageView arrowImg;
		public ViewHolder(View view) {
			super(view);
			mView = view;
			mIdView = (TextView) view.findViewById(R.id.id);
			mPostalCodeView = (TextView) view.findViewById(R.id.postalCode);
			mContentView = (TextView) view.findViewById(R.id.short_text);
			statusIcon = (ImageView) view.findViewById(R.id.status_icon);
			priorityIcon = (ImageView) view.findViewById(R.id.wo_priority_icon);
			typeIcon = (ImageView) view.findViewById(R.id.type_icon);
			attachmentIcon = (ImageView) view.findViewById(R.id.attach_icon);
			notificationReqStartDate = (TextView) view.findViewById(R.id.notificationReqStartDate);
			notificationReqEndDate = (TextView) view.findViewById(R.id.notificationReqEndDate);
			functionalLocation = (TextView) view.findViewById(R.id.functionalLoc);
			breakdownIndicator = (ImageView) mView.findViewById(R.id.breakDownIndicator);
			arrowImg = (ImageView) mView.findViewById(R.id.arrowImg);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		try
		{
			holder.mItem = notifications.get(position);
			// Selection is set on every bind, including to false, so a recycled view does not keep
			// the highlight of a different row.
			holder.mView.setSelected((position == currentSelectedNotifPos) && mTwoPane);
			if (position == currentSelectedNotifPos && mTwoPane) {
				currentSelectedView = holder.mView;
			}
			holder.mIdView.setText(holder.mItem.getDisplayableNotificationNum());
			holder.mContentView.setText(notifications.get(position).getShortText());
			// A notification without a status entry hides the icon but keeps its space.
			if(holder.mItem.getStatusDetail().notificationStatus != null){
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setImageResource(holder.mItem.getStatusDetail().notificationStatus.getDrawableResId());
			} else {
				holder.statusIcon.setVisibility(View.INVISIBLE);
			}
			holder.typeIcon.setImageResource(holder.mItem.getNotificationTypeDrawable());
			holder.priorityIcon.setImageResource(holder.mItem.getPriorityDrawable());

			// Each date line gets a "Start: " or "End: " prefix when the date is present and is
			// cleared otherwise, so recycled rows do not keep stale dates.
			if(holder.mItem.getRequiredStartDate() != null){
				holder.notificationReqStartDate.setText("Start: "+Common.getFormattedDate(holder.mItem.getRequiredStartDate().getTime()));
			} else {
				holder.notificationReqStartDate.setText("");
			}

			if(holder.mItem.getRequiredEndDate() != null){
				holder.notificationReqEndDate.setText("End: "+Common.getFormattedDate(holder.mItem.getRequiredEndDate().getTime()));
			} else {
				holder.notificationReqEndDate.setText("");
			}

			// A missing postal code shows as empty text.
			if(holder.mItem.getPostalCode() != null){
				holder.mPostalCodeView.setText(holder.mItem.getPostalCode());
			} else {
				holder.mPostalCodeView.setText("");
			}

			if(!holder.mItem.isAttachmentAvailable()){
				holder.attachmentIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.attachmentIcon.setVisibility(View.VISIBLE);
			}

			if (null != holder.mItem.getBreakdown() && holder.mItem.getBreakdown().equalsIgnoreCase(ConfigManager.STATUS_SET_FLAG)) {
				holder.breakdownIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.breakdownIndicator.setVisibility(View.INVISIBLE);
			}

			// These come after the earlier icon settings: the arrow and the type icon are removed
			// from the layout entirely with GONE in this list.
			holder.arrowImg.setVisibility(View.GONE);
			holder.typeIcon.setVisibility(View.GONE);
			holder.breakdownIndicator.setVisibility(View.INVISIBLE);

			// Empty values display as "-"; for example an empty functional location with equipment
			// E100 gives "FLoc / Eq: -  /  E100". A null value throws, the catch logs it, and this
			// text keeps what the holder showed before.
			String floc = holder.mItem.getFunctionalLoc().isEmpty() ? "-" : holder.mItem.getFunctionalLoc();
			String equip = holder.mItem.getEquipment().isEmpty() ? "-" : holder.mItem.getEquipment();

			holder.functionalLocation.setText("FLoc / Eq: "+floc+"  /  "+equip);
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	@Override
	public int getItemCount() {
		try
		{
			// A null list throws; the catch logs it and reports zero rows.
			return notifications.size();
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return 0;
		}
	}

	/**
	 * Each concrete subclass must implement this; it takes the position of a row.
	 */
	public abstract void onSelectNotifListItem(int position);
}
