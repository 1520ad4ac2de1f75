/*
 * Builds the detail screen for the currently selected team member as a set of tabs with a matching
 * swipeable pager. onCreate takes the member from a static holder. If a member is set,
 * onCreateView fills the activity-owned tab strip with the Team screen tabs whose visibility is 0,
 * attaches the pager, and selects the tab stored in TeamActivity.selectedTabPosition. Tabs and
 * pages stay in step both ways: choosing a tab moves the pager, and swiping the pager selects the
 * tab. The shared static position, checked before each move, keeps the two listeners from driving
 * each other in a loop.
 */
package com.jalvetro.myjobcard.UI.team.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.team.TeamActivity;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class TeamDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private TeamMember mItem;
    private TabLayout tabLayout = null;
    private ViewPager pager;
    private ArrayList<AppSettings.TabList> allScreenTabs;

    public TeamDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no member is selected, mItem stays null and onCreateView returns the bare layout
        // with no tabs or pager.
        if (TeamMember.getCurrentSelectedMember() != null) {
            mItem = TeamMember.getCurrentSelectedMember();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.team_detail, container, false);

        if (mItem != null) {
            // The tab strip belongs to TeamActivity, not this layout, so it may already hold tabs
            // from an earlier view; the count check below keeps them from being added twice.
            tabLayout = (TabLayout) TeamActivity.getTabsView();
            pager = (ViewPager) rootView.findViewById(R.id.detailViewPager);
            allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.Team);
            TabLayout.Tab tmpTab;
            if (tabLayout.getTabCount() == 0) {
                for (AppSettings.TabList list : allScreenTabs) {
                    // Only tabs with visibility 0 are added, so a tab's index can differ from its
                    // index in allScreenTabs.
                    if (list.Visibility() == 0) {
                        tmpTab = tabLayout.newTab();
                        View tabView = UIUtil.getTabView(getActivity(), list);
                        // New tabs start dimmed; onTabSelected raises the chosen one to full
                        // opacity.
                        tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                        tmpTab.setCustomView(tabView);
                        tabLayout.addTab(tmpTab);
                    }
                }
            }

            // The adapter must be in place before a tab is selected, because onTabSelected calls
            // pager.setCurrentItem.
            setViewPager();

            // The listener is registered after the tabs are added, so adding a tab does not yet
            // run onTabSelected.
            tabLayout.setOnTabSelectedListener(this);

            // Restores the stored tab, for example 1 for the timesheet page. select() runs
            // onTabSelected, or onTabReselected when that tab is already selected, and either path
            // moves the pager.
            tabLayout.getTabAt(TeamActivity.selectedTabPosition).select();
        }
        return rootView;
    }

    private void setViewPager() {
        Adapter adapter = new Adapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // After a tab tap, onTabSelected has already stored this position, so the tab is
                // not selected a second time.
                if (TeamActivity.selectedTabPosition != position) {
                    if (tabLayout.getTabAt(position) != null) {
                        tabLayout.getTabAt(position).select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Maps a page index to a new page fragment: 0 gives the overview and 1 gives the timesheet.
     * Any other index returns null.
     */
    private BaseFragment getFragmentForPosition(int tabPosition) {
        BaseFragment baseFragment = null;

        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);

        switch (tab.getPosition()) {
            case 0:
                baseFragment = new TeamOverviewFragment();
                break;

            case 1:
                baseFragment = new TeamMemberTimeSheetFragment();
                break;

        }

        return baseFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            int position = tab.getPosition();
            // The selected tab is shown at full opacity, and onTabUnselected dims it again.
            tab.getCustomView().setAlpha(1f);
            // The position is stored before the pager moves, so the onPageSelected that follows
            // sees a match and leaves the tabs alone.
            TeamActivity.selectedTabPosition = position;
            if (pager.getCurrentItem() != position) {
                pager.setCurrentItem(position);
            }

        } catch (Exception e) {
            // Failures, such as a tab with no custom view, are logged and otherwise ignored.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab runs the full select path again, which re-applies the alpha and
        // re-syncs the pager.
        onTabSelected(tab);
    }

    /**
     * Builds page fragments on demand through getItem.
     */
    class Adapter extends FragmentStatePagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPosition(position);
        }

        @Override
        public int getCount() {
            // The page count follows the tab count, so pages and tabs match one to one.
            return tabLayout.getTabCount();
        }
    }
}
