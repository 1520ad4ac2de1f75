/*
 * Pager adapter whose pages PanelUtil builds from the one measuring point given to the
 * constructor. instantiateItem builds the panel for a position, adds it to the container and
 * returns the panel itself as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.ctentities.EquipmentMeasurementPoint;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

/**
 * Two-page pager for one measuring point of an equipment: the detail panel, where a reading is taken, comes first,
 * the reading history second.
 */
public class EquipmentMeasuringPointsTabAdapter extends PagerAdapter {

	Context context;
	EquipmentMeasurementPoint measuringPoint;

	public EquipmentMeasuringPointsTabAdapter(Context context,
			EquipmentMeasurementPoint measuringPoint) {
		try {
			this.context = context;
			this.measuringPoint = measuringPoint;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View panel = null;

		// Position 1 gets the history. Position 0 and any other value fall to the detail panel,
		// which is built with the equipment point and no functional location point.
		switch (position) {
		case 1:
			try {
				panel = PanelUtil.getEquipmentMeasuringPointsHistoryPanel(context, measuringPoint);
			} catch (Exception e) {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
				// When a panel cannot be built, the failure is logged and null is returned without
				// adding anything to the container.
				return panel;
			}
			break;

		default:
			try {
				panel = PanelUtil.getEquipmentMeasuringPointsDetailPanel(context, measuringPoint, null);
			} catch (Exception e) {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
				return panel;
			}
			break;
		}

		// Add the panel to the ViewPager
		try {
			container.addView(panel);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return panel;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			// Remove the panel from the ViewPager
			container.removeView((View) object);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

	}

	@Override
	public float getPageWidth(int position) {
		int numberOfFragments;
		try {
			numberOfFragments = getCount();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			return 0.60f;
		}
		// With getCount of 2, position 0 takes 0.60 of the pager width and position 1, the last
		// page, takes the full width.
		return (position == numberOfFragments - 1) ? 1f : 0.60f;
	}
}
