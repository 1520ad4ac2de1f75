/*
 * Hosts the supervisor work order detail as tabbed pages: one tab per visible entry of the
 * SupervisorView tab config, shown in the activity's shared TabLayout and backed by a ViewPager.
 * Pages are created on demand by mapping a page position to its config index. onTabSelected and
 * onPageSelected keep tab and page in step, and both record the position in the static
 * SupervisorViewActivity.selectedTabPosition, which onCreateView reads to restore the selection.
 * The TabLayout belongs to the activity, so tabs are built only when it is empty; on later builds
 * only their badges are refreshed. Nothing is set up unless a current work order exists.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class SupervisorWorkorderDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private View rootView;
    /**
     * Stays null when there is no current work order; onCreateView then returns the bare layout
     * with no tabs or pager.
     */
    private SupervisorWorkOrder mItem;
    private TabLayout tabLayout = null;
    private ViewPager pager;
    /**
     * Holds every configured entry, hidden ones included; page and tab positions count only the
     * visible ones.
     */
    private ArrayList<AppSettings.TabList> allScreenTabs;

    public SupervisorWorkorderDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (SupervisorWorkOrder.getCurrentSupervisorWorkOrder()!= null) {
                mItem = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.supervisor_workorder_detail, container, false);

            if (mItem != null) {
                tabLayout = (TabLayout) SupervisorViewActivity.getTabsView();
                pager = rootView.findViewById(R.id.detailViewPager);

                // Counts visible entries only, so it matches tab positions, e.g. visibility
                // [visible, hidden, visible] refreshes tab 0 with entry 0 and tab 1 with entry 2.
                int index = 0;
                allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.SupervisorView);
                // An empty tab strip means the first build for the activity; otherwise the
                // existing tabs are reused.
                if (tabLayout.getTabCount() == 0) {
                    for (AppSettings.TabList currentTabListItem : allScreenTabs) {
                        //Check for visibility
                        if (currentTabListItem.Visibility() == View.VISIBLE) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            View v = UIUtil.getTabView(getActivity(), currentTabListItem);
                            // Every tab starts dimmed; onTabSelected restores full opacity on the
                            // chosen one.
                            v.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                            tab.setCustomView(v);
                            updateTabAlertCount(tab, currentTabListItem);
                            tabLayout.addTab(tab);
                        }
                    }
                } else {
                    for (AppSettings.TabList currentTabListItem : allScreenTabs) {
                        //Check for visibility
                        if (currentTabListItem.Visibility() == View.VISIBLE) {
                            // Relies on the existing tabs having been built from the same config,
                            // in the same order.
                            updateTabAlertCount(tabLayout.getTabAt(index), currentTabListItem);
                            index++;
                        }
                    }
                }
                // Set up after the tabs exist, because the adapter's page count is read from the
                // tab strip.
                setViewPager();

                // Registered after the tabs are added, so building them does not drive the pager.
                // The select call that follows restores the stored position; if that tab is
                // already selected, TabLayout reports a reselection, which is forwarded to
                // onTabSelected, so the pager still moves.
                tabLayout.setOnTabSelectedListener(this);
                (tabLayout.getTabAt(SupervisorViewActivity.selectedTabPosition)).select();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class,AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void setViewPager() {
        try {
            // The child fragment manager ties the pages to this fragment's lifecycle.
            Adapter adapter = new Adapter(getChildFragmentManager());
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //If tab is changed by swipe then change corresponding tabItem
                    if (SupervisorViewActivity.selectedTabPosition != position && tabLayout.getTabAt(position) != null) {
                        tabLayout.getTabAt(position).select();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Get Fragment for selected tab position
     */
    private BaseFragment getFragmentForPosition(int position) {
        BaseFragment tabFragment = null;
        try {
            // The page position maps to the config index of its visible entry, which maps to a
            // fixed fragment type: 0 overview, 1 operations, 2 components, 3 readings.
            int selectedTabIndex = -1;
            // Example: visibility [visible, hidden, visible, visible] with position 1 gives i=0
            // visible, count becomes 1; i=1 hidden; i=2 visible with count 1, so the index is 2
            // and a components page is created.
            int visibleCount = 0;
            for (int i = 0; i < allScreenTabs.size(); i++) {
                if (allScreenTabs.get(i).Visibility() == View.VISIBLE) {
                    if (visibleCount == position) {
                        selectedTabIndex = i;
                        break;
                    }
                    visibleCount++;
                }
            }

            // If no visible entry has that position, or the index is above 3, no case matches and
            // null is returned.
            switch (selectedTabIndex) {
                case 0: {
                    tabFragment = new SupervisorWOOverviewFragment();
                }
                break;
                case 1: {
                    tabFragment = new SupervisorOperationsFragment();
                }
                break;
                case 2: {
                    tabFragment = new SupervisorComponentFragment();
                }
                break;
                case 3: {
                    tabFragment = new SupervisorReadingsFragment();
                }
                break;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return tabFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // A tab's position equals its page index, because both count only visible entries.
            int selectedIndex = tab.getPosition();
            tab.getCustomView().setAlpha(1);
            SupervisorViewActivity.selectedTabPosition = selectedIndex;
            // Avoids a redundant move when a swipe has already set the pager to this page.
            if (pager.getCurrentItem() != selectedIndex) {
                pager.setCurrentItem(selectedIndex);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselection is treated as a selection so opacity, the stored position and the pager
        // are set again.
        onTabSelected(tab);
    }

    /**
     * getItem creates a new fragment each time the state adapter asks for one.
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
            // The page count follows the tab strip, not the config list.
            return tabLayout.getTabCount();
        }
    }

    public void updateTabAlertCount(TabLayout.Tab selectedTab, AppSettings.TabList tabDetail) {
        try {
            // Expects a custom view from UIUtil.getTabView holding the tabAlertNum badge; the
            // badge is hidden.
            TextView lbadge = selectedTab.getCustomView().findViewById(R.id.tabAlertNum);
            lbadge.setVisibility(View.GONE);
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //Highlights the tab whose name contains the given text
    public void SelectTab(String tabName) {
        try {
            if (tabLayout != null && tabName != null) {
                // Read fresh from ConfigManager; this local list shadows the field.
                ArrayList<AppSettings.TabList> allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.SupervisorView);
                for (AppSettings.TabList currentTabListItem : allScreenTabs) {
                    String tabKeyString = getResources().getString(currentTabListItem.Name());
                    // The first visible entry whose lowercased label contains tabName wins, e.g.
                    // "oper" matches a label "Operations".
                    if (tabKeyString.toLowerCase().contains(tabName) && currentTabListItem.Visibility() == View.VISIBLE) {
                        // This selects the tab, whose listener sets opacity, stores the position
                        // and moves the pager.
                        tabLayout.getTabAt(currentTabListItem.Position()).select();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWorkorderDetailFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
