/*
 * Supplies a pager with exactly two pages: position 0 builds a new OnlineWorkorderOverview and
 * every other position a new OnlineOperationsFragment, so each getItem call returns a fresh
 * fragment.
 */
package com.jalvetro.myjobcard.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvetro.myjobcard.UI.onlinesearch.OnlineOperationsFragment;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkorderOverview;

/** The two pages of an online work order: overview and operations. */
public class Online_WO_Detail_PageAdapter extends FragmentStatePagerAdapter {

    public Online_WO_Detail_PageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new OnlineWorkorderOverview() : new OnlineOperationsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
