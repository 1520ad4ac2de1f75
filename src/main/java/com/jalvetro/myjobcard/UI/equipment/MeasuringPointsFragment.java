/*
 * Lists the measuring points of the current equipment and shows the details of one point in a
 * paged panel beside the list. onCreateView loads the points once at list fetch level and
 * preselects the first one. It builds the pager adapter for that first point. Tapping a list row
 * replaces the pager adapter with one built for the tapped point. Any exception while building the
 * view is logged, and the root view is returned as far as it got.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.adpater.EquipmentMeasuringPointsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabEquipmentMeasuringPointListAdapter;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentMeasurementPoint;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class MeasuringPointsFragment extends BaseFragment {

	/**
	 * Replaced on every list tap with an adapter for the tapped point.
	 */
	EquipmentMeasuringPointsTabAdapter pagerAdapter;
	private ViewPager pager;
	private ListView listActivities;
	private EquipmentMeasurementPoint currMeasuringPoint;
	private ArrayList<EquipmentMeasurementPoint> measurementPoints;

	public MeasuringPointsFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;

		try {
			rootView = inflater.inflate(
				R.layout.equipment_measuringpoints_tab, container, false);
			
			pager = (ViewPager) rootView.findViewById(R.id.pager_tabPanels);
			listActivities = (ListView) rootView.findViewById(R.id.list_tab_items);
			// Reads the static current equipment, so it must already be set before this tab's view
			// is created.
			measurementPoints = StoreQuery.items(EquipmentMeasurementPoint.getEquipmentMeasurementPoint(
					Equipment.getCurrEquipment().getEquipment(), AppSettings.FetchLevel.List, null, null));
			
			// With an empty list no point is selected, so the pager below is left without pages.
			if (measurementPoints.size() > 0)
				currMeasuringPoint = measurementPoints.get(0);
			
			TabEquipmentMeasuringPointListAdapter adapter = new TabEquipmentMeasuringPointListAdapter(
					getActivity(), measurementPoints);

			listActivities.setAdapter(adapter);
			// Without points the page says so instead of showing an empty point form.
			listActivities.setEmptyView(rootView.findViewById(R.id.noPointsTxt));
			pagerAdapter = new EquipmentMeasuringPointsTabAdapter(getActivity(), currMeasuringPoint);
			
			if (currMeasuringPoint != null)
				pager.setAdapter(pagerAdapter);
			// Keeps two pages alive on each side of the visible one; the 15 dp margin is converted
			// to pixels for the current display.
			pager.setOffscreenPageLimit(2);
			pager.setPageMargin(UIUtil.dpToPx(getActivity(),15));

			// Taken from the adapter built for the first point; the tap handler below does not
			// recompute it.
			pageCount = pagerAdapter.getCount();  
			
			listActivities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					view.setSelected(true);

                    // The list adapter was built from this same list, so the row position indexes
                    // measurementPoints directly. A fresh adapter makes the pager rebuild every
                    // page for the tapped point.
                    pagerAdapter = new EquipmentMeasuringPointsTabAdapter(getActivity(), measurementPoints.get(position));
                    pager.setAdapter(pagerAdapter);
				}
			});
		}
		catch (Exception e) {
			// Only the exception message is logged, so a failure here leaves the tab partly wired
			// without surfacing to the user.
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return rootView;
	}
}
