/*
 * Supplies a spinner's rows from a list of SpinnerItem objects, building the closed view and each
 * drop-down row from the same layout with the same text rules. Flags set by the constructors pick
 * the row text: the created-by flag shows only the description; otherwise the id flag prefixes
 * either the truncated or the full id. The list is held by reference, so the views show whatever
 * it holds when the spinner asks for them. Most methods log any exception, swallow it and return a
 * fallback.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class SpinnerDDItemAdapter implements SpinnerAdapter{ 

	Context                    context;
	ArrayList<SpinnerItem> spinnerItems;
	/**
	 * truncId starts true, so the three-argument constructors leave it true, and any id prefix
	 * then uses the truncated id.
	 */
	boolean isDescIncldsId,truncId = true,isCreatedBy;

	/**
	 * Created-by mode: rows show only the description, whatever the other flags hold.
	 */
	public SpinnerDDItemAdapter(Context context,ArrayList<SpinnerItem> spinnerListItems,boolean isCreatedBy) {
		
		this.context = context;
		this.spinnerItems = spinnerListItems;
		this.isCreatedBy = isCreatedBy;
	}
	
	public SpinnerDDItemAdapter(ArrayList<SpinnerItem> spinnerItems, Context context,boolean isDescIncldsId) {
		try {
			this.spinnerItems = spinnerItems;
			this.context = context;
			this.isDescIncldsId = isDescIncldsId;
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
	}
	
	public SpinnerDDItemAdapter(ArrayList<SpinnerItem> spinnerItems, Context context,boolean isDescIncldsId,boolean truncId) {
		try {
			this.spinnerItems = spinnerItems;
			this.context = context;
			this.isDescIncldsId = isDescIncldsId;
			this.truncId = truncId;
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
	}
	
	@Override
	public int getCount() {
		try {
			return spinnerItems.size();
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
		// Reached when reading the list throws, for example when it is null, so the spinner sees
		// no rows.
		return 0;
	}

	@Override
	public SpinnerItem getItem(int position) {
		try {
			return spinnerItems.get(position);
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
		// Out-of-range positions or a null list end here after logging, so callers must allow for
		// a null item.
		return null;
	}

	@Override
	public long getItemId(int position) {
		try {
			// The id is the index of the first element equal to the item, so duplicates can make
			// it differ from position: for [A, B, A], position 2 gives 0.
			return spinnerItems.indexOf(getItem(position));
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.spinner_list_item, null);
			}
			CheckedTextView txt = (CheckedTextView) convertView.findViewById(R.id.txt_spinnerItem);
			// Text rule: with the id flag set, id "42" and description "Pump" give "42 - Pump";
			// without the flag the row reads just "Pump".
			if(isCreatedBy) {
				txt.setText(spinnerItems.get(position).getDescription());				
			} else {
				if(isDescIncldsId) {
					if(truncId) {
						txt.setText(spinnerItems.get(position).getTruncatedId()+" - "+(spinnerItems.get(position).getDescription()));
					} else {
						txt.setText(spinnerItems.get(position).getId()+" - "+(spinnerItems.get(position).getDescription()));
					}
					
				} else {
					txt.setText(spinnerItems.get(position).getDescription());
				}
			}
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
		// After an exception the view is returned as far as it got, which is null if inflation
		// itself failed.
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	/**
	 * Builds drop-down rows by the same rules as getView, so both must change together to keep the
	 * closed spinner and its list matching.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		try {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.spinner_list_item, null);
			}
			CheckedTextView txt = (CheckedTextView) convertView.findViewById(R.id.txt_spinnerItem);
			if(isCreatedBy) {
				txt.setText(spinnerItems.get(position).getDescription());	
			} else {
				if(isDescIncldsId) {
					if(truncId) {
						txt.setText(spinnerItems.get(position).getTruncatedId()+" - "+(spinnerItems.get(position).getDescription()));
					} else {
						txt.setText(spinnerItems.get(position).getId()+" - "+(spinnerItems.get(position).getDescription()));
					}
					
				} else {
					txt.setText(spinnerItems.get(position).getDescription());
				}
			}
		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
		}
		return convertView;
	}
	
}
