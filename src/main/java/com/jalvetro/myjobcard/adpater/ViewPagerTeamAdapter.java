/*
 * Supplies two team pages to a ViewPager via FragmentPagerAdapter: the team overview at position 0
 * and the member timesheet at position 1. Neither page receives the stored bundle; instantiateItem
 * only records each page's tag by position.
 */
package com.jalvetro.myjobcard.adpater;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvetro.myjobcard.UI.team.fragments.TeamMemberTimeSheetFragment;
import com.jalvetro.myjobcard.UI.team.fragments.TeamOverviewFragment;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerTeamAdapter extends FragmentPagerAdapter
{
    private final Bundle fragmentBundle;
    private static int NUM_ITEMS = 2;
    private Map<Integer, String> _fragmentsTags = new HashMap<Integer, String>();
    private FragmentManager mFragmentMnager;

    public ViewPagerTeamAdapter(FragmentManager fragmentManager, Bundle fragmentBundle) {
        super(fragmentManager);
        this.mFragmentMnager = fragmentManager;

        this.fragmentBundle = fragmentBundle;

    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position other than 0 yields the timesheet page; getCount keeps that to position 1.
        if (position == 0)
            return new TeamOverviewFragment();
        else
            return new TeamMemberTimeSheetFragment();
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
     * POSITION_NONE makes both pages count as changed, so notifyDataSetChanged rebuilds them.
     */
    @Override
    public int getItemPosition(Object item)
    {
        return POSITION_NONE;
    }
}
