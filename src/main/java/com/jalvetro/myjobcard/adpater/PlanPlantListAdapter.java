/*
 * Shows planning plants in a RecyclerView, one search list row per plant. Each row puts the plant
 * code in the id field and the Name1 value in the description field. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder from the list given to the constructor. That
 * list is kept by reference, so the adapter reads whatever it holds when a row is bound.
 */
package com.jalvetro.myjobcard.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class PlanPlantListAdapter extends RecyclerView.Adapter<PlanPlantListAdapter.ViewHolder> {

	ArrayList<PlanningPlant> plants;
	public PlanPlantListAdapter (ArrayList<PlanningPlant> plants) {
		this.plants = plants;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		try
		{
			// Uses the shared search list item layout; attachToRoot is false because the
			// RecyclerView adds the row to the parent itself.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cmplx_list_item, parent, false);
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		return new PlanPlantListAdapter.ViewHolder(view);
	}

	/**
	 * Caches the two text views once per holder. mItem tracks the plant last bound to this holder.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public PlanningPlant mItem;
		public final View mView;
		public final TextView txtPlant;
		public final TextView txtPlantDescription;
		public ViewHolder(View view) {
			super(view);
			mView = view;
			txtPlant = (TextView) view.findViewById(R.id.txt_Id);
			txtPlantDescription = (TextView) view.findViewById(R.id.txt_desc);
		}
	}

	@Override
	public void onBindViewHolder(final PlanPlantListAdapter.ViewHolder holder, final int position) {
		try
		{
			holder.mItem = plants.get(position);

			holder.txtPlant.setText(holder.mItem.getPlanningPlant());
			holder.txtPlantDescription.setText(holder.mItem.getName1());

			holder.mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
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
			// A null list is logged and treated as empty.
			return plants.size();
		}
		catch(Exception ex)
		{
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
			return 0;
		}
	}
}
