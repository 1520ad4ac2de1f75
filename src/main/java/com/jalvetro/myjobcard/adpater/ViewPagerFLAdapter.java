/*
 * Supplies the six functional location detail pages to a ViewPager through
 * FragmentStatePagerAdapter, building a new fragment in getItem for each position it needs. Only
 * the installed-equipment page receives arguments: the constructor's bundle, holding the current
 * location's id and "TwoColumnLayout" set to false. instantiateItem records each page's tag by
 * position. getItemPosition marks every page as changed, so a data-set change rebuilds all six.
 */
package com.jalvetro.myjobcard.adpater;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvetro.myjobcard.UI.equipment.InstalledEquipments;
import com.jalvetro.myjobcard.UI.functionallocation.BreakDownReportFragment;
import com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment;
import com.jalvetro.myjobcard.UI.functionallocation.DocsFragment;
import com.jalvetro.myjobcard.UI.functionallocation.OverviewFragment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager with six fixed tabs for the current functional location. Position 1 reuses the
 * installed-equipment page, filtered by location id rather than by superior equipment.
 */
public class ViewPagerFLAdapter extends FragmentStatePagerAdapter
{
    /**
     * Bundle received from the caller; position 1 writes into this same instance before passing it
     * on.
     */
    private final Bundle fragmentBundle;
    /**
     * Matches the six cases in getItem; other positions return null.
     */
    private static int NUM_ITEMS = 6;
    private Map<Integer, String> _fragmentsTags = new HashMap<Integer, String>();
    private FragmentManager mFragmentMnager;

    public ViewPagerFLAdapter(FragmentManager fragmentManager, Bundle fragmentBundle) {
        super(fragmentManager);
        this.mFragmentMnager = fragmentManager;

        this.fragmentBundle = fragmentBundle;

    }

    /**
     * Called only when the base adapter has no fragment for the position, so the location id is
     * taken from FunctionalLocation.getCurrFl() at that moment.
     */
    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return new OverviewFragment();
            case 1:
                InstalledEquipments installedEquipments = new InstalledEquipments();
                // Same page class as the equipment pager, but keyed by "FunctionalLocationId"
                // instead of "SuperiorEquipmentId".
                fragmentBundle.putString("FunctionalLocationId", FunctionalLocation.getCurrFl().getFunctionalLoc());
                fragmentBundle.putBoolean("TwoColumnLayout", false);
                installedEquipments.setArguments(fragmentBundle);
                return installedEquipments;
            case 2:
                return new ClassificationsFragment();
            case 3:
                return new DocsFragment();
            case 4:
                return new BreakDownReportFragment();
            case 5:
                return new com.jalvetro.myjobcard.UI.functionallocation.MeasuringPointsFragment();
            default:
                return null;
        }
    }

    @Override

    public int getCount()
    {
        return NUM_ITEMS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // Keep the tag of the fragment shown at this position up to date.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            _fragmentsTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy every page and recreate it
     * through getItem with the then-current location.
     */
    @Override
    public int getItemPosition(Object item)
    {
        return POSITION_NONE;
    }
}
