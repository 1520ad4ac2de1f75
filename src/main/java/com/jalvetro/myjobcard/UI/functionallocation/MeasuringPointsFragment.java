/*
 * Shows the measurement points of the current functional location as a list beside a pager. The
 * list is filled from FunctionalLocation.getCurrFl(), the pager first shows the first point, and
 * tapping a row builds a new pager adapter for the tapped point. Any exception while building the
 * view is logged, and whatever root view exists by then is returned.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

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
import com.jalvetro.myjobcard.adpater.FLMeasuringPointsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabFLMeasuringPointListAdapter;
import com.jalvetro.myjobcard.types.ctentities.FLMeasurementPoint;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class MeasuringPointsFragment  extends BaseFragment {

    private ViewPager pager;
    private ListView listActivities;
    private ArrayList<FLMeasurementPoint> measurementPoints;
    /**
     * Holds the first point of the list once the view is built; row taps do not update it, because
     * they pass the tapped point straight to a new adapter.
     */
    private FLMeasurementPoint currMeasuringPoint;

    FLMeasuringPointsTabAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        try {

            rootView = inflater.inflate(R.layout.fl_measuringpoints_tab, container, false);
            pager = rootView.findViewById(R.id.pager_tabPanels);
            listActivities = rootView.findViewById(R.id.list_tab_items);

            // If getCurrFl() or its point list is null, the NullPointerException is caught below
            // and only logged.
            measurementPoints = FunctionalLocation.getCurrFl().getMeasurementPoints();
            // With no measurement points, currMeasuringPoint stays null and the pager below is
            // left without pages.
            if(measurementPoints.size()>0){
                currMeasuringPoint = measurementPoints.get(0);
            }
            TabFLMeasuringPointListAdapter listViewAdapter = new TabFLMeasuringPointListAdapter(getActivity(),measurementPoints);
            listActivities.setAdapter(listViewAdapter);
            // Without points the page says so instead of showing an empty point form.
            listActivities.setEmptyView(rootView.findViewById(R.id.noPointsTxt));

            // The adapter is built even when currMeasuringPoint is null, so getCount below has an
            // object to call.
            pagerAdapter = new FLMeasuringPointsTabAdapter(getActivity(),currMeasuringPoint);
            if (currMeasuringPoint != null)
                pager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current page alive while swiping.
            pager.setOffscreenPageLimit(2);

            // Sets a 15 dp gap between pages, converted to pixels for this display.
            pager.setPageMargin(UIUtil.dpToPx(getActivity(),15));
            pageCount = pagerAdapter.getCount();

            listActivities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped row as selected so it stays highlighted.
                    view.setSelected(true);
                    // Each tap replaces the adapter instead of updating it, so the pager's pages
                    // are built fresh for the tapped point.
                    pagerAdapter = new FLMeasuringPointsTabAdapter(getActivity(),measurementPoints.get(position));
                    pager.setAdapter(pagerAdapter);
                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return rootView;
    }
}
