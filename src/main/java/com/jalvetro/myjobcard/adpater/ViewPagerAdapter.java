/*
 * Supplies the pages of a work-order detail pager whose page set depends on
 * ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED. When the flag is on there are nine pages,
 * starting with the operation-assignment detail page; when it is off there are ten, starting with
 * an overview followed by an operations page. getCount and getItem read the same flag, and getItem
 * builds a new fragment for each position, handing the shared bundle from construction to some
 * pages. instantiateItem records each page fragment's tag by position, and getItemPosition makes
 * the pager rebuild every page whenever the data set is reported changed.
 */
package com.jalvetro.myjobcard.adpater;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvetro.myjobcard.UI.QMProcess.InspectionLotFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.ComponentsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.DocsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.HistoryFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.ObjectsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.OperationDetailsFragment_OprAssgin;
import com.jalvetro.myjobcard.UI.fragments.workorders.OperationsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.PendingFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.WOOverviewFragment;
import com.jalvetro.myjobcard.UI.measurementPoints.RecordPointsFragment;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayFormList;
import com.jalvetro.myjobcard.util.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFragmentMnager;
    /**
     * Rewritten by getCount on each call to match the current page count.
     */
    private static int NUM_ITEMS = 9;
    /**
     * One Bundle instance is passed as arguments to the forms, measurement-point and history
     * pages.
     */
    private final Bundle fragmentBundle;
    /**
     * Fragment tag per page position, overwritten each time that position is instantiated.
     */
    private Map<Integer, String> _fragmentsTags;

    public ViewPagerAdapter(FragmentManager fragmentManager, Bundle dataBundle) {
        super(fragmentManager);
        _fragmentsTags = new HashMap<Integer, String>();
        mFragmentMnager = fragmentManager;
        fragmentBundle = dataBundle;
    }

    // Returns the fragment to display for a particular page.
    @Override
    public Fragment getItem(int position) {
        // With the flag off, every page after the first sits one position later. For example,
        // ComponentsFragment is page 1 with the flag on and page 2 with it off.
        if (position == 0) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new OperationDetailsFragment_OprAssgin();
            } else {
                return new WOOverviewFragment();
            }
        } else if (position == 1) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new ComponentsFragment();
            } else {
                return new OperationsFragment();
            }
        } else if (position == 2) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new DocsFragment();
            } else {
                return new ComponentsFragment();
            }
        } else if (position == 3) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                DisplayFormList df = new DisplayFormList();
                df.setArguments(fragmentBundle);
                return df;
            } else {
                return new DocsFragment();
            }
        } else if (position == 4) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                RecordPointsFragment rpf = new RecordPointsFragment();
                rpf.setArguments(fragmentBundle);
                return rpf;
            } else {
                DisplayFormList df = new DisplayFormList();
                df.setArguments(fragmentBundle);
                return df;
            }
        } else if (position == 5) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new ObjectsFragment();
            } else {
                RecordPointsFragment rpf = new RecordPointsFragment();
                rpf.setArguments(fragmentBundle);
                return rpf;
            }
        } else if (position == 6) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                HistoryFragment hf = new HistoryFragment();
                // Sets IsHistory on the shared bundle itself, so the flag stays in it for any page
                // built from that bundle afterwards.
                fragmentBundle.putBoolean("IsHistory", true);
                hf.setArguments(fragmentBundle);
                return hf;
            } else {
                return new ObjectsFragment();
            }
        } else if (position == 7) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new PendingFragment();
            } else {
                HistoryFragment hf = new HistoryFragment();
                fragmentBundle.putBoolean("IsHistory", true);
                hf.setArguments(fragmentBundle);
                return hf;
            }
        } else if (position == 8) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                return new InspectionLotFragment();
            } else {
                return new PendingFragment();
            }
        } else  {
            // Reached at position 9, which only exists in the ten-page layout used when the flag
            // is off.
            return new InspectionLotFragment();
        }

    }

    @Override
    public int getCount() {
        // The flag is read on every call, so the count follows it: 9 when on and 10 when off.
        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
            NUM_ITEMS = 9;
            return NUM_ITEMS;
        } else {
            NUM_ITEMS = 10;
            return NUM_ITEMS;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class creates or restores the fragment. This override only records the tag the
        // fragment carries.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            _fragmentsTags.put(position, tag);
        }
        return obj;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and recreates all pages and picks up a changed flag.
        return POSITION_NONE;
    }
}
