/*
 * Supplies four supervisor work order pages to a ViewPager through FragmentPagerAdapter: overview,
 * operations, components and readings, each built new in getItem. Only the readings page receives
 * the constructor's bundle, with "TwoColumnLayout" set to false. instantiateItem records each
 * page's tag by position. getItemPosition marks every page as changed on a data-set change.
 */
package com.jalvetro.myjobcard.adpater;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorComponentFragment;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorOperationsFragment;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorReadingsFragment;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorWOOverviewFragment;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerSupervisorAdapter extends FragmentPagerAdapter
{
    private final Bundle fragmentBundle;
    /**
     * getItem's default branch serves position 3, the last of these four pages.
     */
    private static int NUM_ITEMS = 4;
    private Map<Integer, String> _fragmentsTags = new HashMap<Integer, String>();
    private FragmentManager mFragmentMnager;

    public ViewPagerSupervisorAdapter(FragmentManager fragmentManager, Bundle fragmentBundle) {
        super(fragmentManager);
        this.mFragmentMnager = fragmentManager;
        this.fragmentBundle = fragmentBundle;

    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return new SupervisorWOOverviewFragment();
            case 1:
                return new SupervisorOperationsFragment();
            case 2:
                return new SupervisorComponentFragment();
            // Handles position 3 and any position outside 0 to 2; the flag is written into the
            // shared bundle instance before it is handed over.
            default:
                SupervisorReadingsFragment readingsFragment = new SupervisorReadingsFragment();
                fragmentBundle.putBoolean("TwoColumnLayout", false);
                readingsFragment.setArguments(fragmentBundle);
                return readingsFragment;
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
     * POSITION_NONE makes the pager drop and re-add every page when notifyDataSetChanged is
     * called.
     */
    @Override
    public int getItemPosition(Object item)
    {
        return POSITION_NONE;
    }
}
