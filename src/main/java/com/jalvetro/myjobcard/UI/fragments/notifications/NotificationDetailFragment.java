/*
 * Shows one notification as a row of tabs over a ViewPager, with one child page per visible
 * configured tab. The tab strip belongs to NotificationListActivity and is fetched from it in
 * onCreateView. The current notification arrives through the activity-scoped
 * NotificationListViewModel. The first notification builds the tabs; each later one only refreshes
 * their count badges, and then the pager adapter is told, since its page count is the tab count.
 * Tab selection and page swipes are kept in step through the static
 * NotificationListActivity.selectedTabPosition, which also reselects the same tab when the
 * notification changes.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class NotificationDetailFragment extends Fragment {
    private static final String TAG = "NotificationDetailFragm";
    public static final String ARG_ITEM_ID = "item_id";

    /**
     * Latest notification from the view model; read for the badge counts and, in work order mode,
     * for the number passed to child pages.
     */
    private Notification mItem;
    private ViewPager pager;
    Adapter adapter;
    private TabLayout tabLayout = null;
    private ArrayList<AppSettings.TabList> allScreenTabs;
    NotificationListViewModel mListViewModel;
    /**
     * Set once in onCreate when the arguments carry "WoDetail"; passed to every count query and
     * copied into child page arguments.
     */
    private boolean isWONotif = false;
    /**
     * Number of the latest observed notification, published again to the view model when a page is
     * selected while NotificationListActivity.isFromItem is raised.
     */
    private String notifNum;

    public NotificationDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);

            // The observer is tied to the fragment, and LiveData delivers only while it is at
            // least started, which comes after onCreateView has set tabLayout, allScreenTabs and
            // adapter that initTabCount uses.
            mListViewModel.getCurrentNotification().observe(this, new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    Log.d(TAG, "onChanged: " +notification.getNotification());
                    notifNum = notification.getNotification();
                    mItem = notification;
                    initTabCount();
                }
            });

        if (getArguments() != null) {
            if (getArguments().containsKey("WoDetail")) {
                isWONotif = true;
            }
        }
    }


    /**
     * Takes one of two paths, depending on whether the shared tab strip is still empty: the first
     * notification creates a dimmed tab for each visible configured tab, and later ones reuse
     * those tabs in the same order and only rewrite their badges.
     */
    private void initTabCount(){
        if (tabLayout.getTabCount() == 0) {

            for (AppSettings.TabList tabEnum : allScreenTabs) {

                if (tabEnum.Visibility() == View.VISIBLE) {
                    TabLayout.Tab newTab = tabLayout.newTab();
                    View tabView = UIUtil.getTabView(getActivity(), tabEnum);
                    tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                    newTab.setCustomView(tabView);
                    updateTabAlertCount(newTab, tabEnum);
                    tabLayout.addTab(newTab);
                }

            }
        } else {
            // i counts visible tabs only, so it matches the strip index: with configured tabs
            // visible, hidden, visible, the third configured tab updates strip tab 1.
            int i = 0;
            for (AppSettings.TabList tabEnum : allScreenTabs) {

                if (tabEnum.Visibility() == View.VISIBLE) {
                    TabLayout.Tab newTab = tabLayout.getTabAt(i);
                    updateTabAlertCount(newTab, tabEnum);
                    i++;
                }

            }
        }

        // The adapter's count is the tab count, so this is what makes pages appear after the first
        // build; selecting selectedTabPosition afterwards keeps the tab the user was on when the
        // notification changes.
        adapter.notifyDataSetChanged();
        tabLayout.getTabAt(NotificationListActivity.selectedTabPosition).select();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.notification_detail, container, false);
        // The TabLayout lives in NotificationListActivity, not in this fragment's layout; the
        // fragment only reads it and sets its listener.
        tabLayout = (TabLayout) NotificationListActivity.getTabsView();

        pager = rootView.findViewById(R.id.detailViewPager);
        // Configured tabs for the notification screen, hidden ones included; their order decides
        // both the tab order and which fragment each page gets.
        allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.Notification);
        adapter = new Adapter(getChildFragmentManager());


        setViewPager();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    int position = tab.getPosition();
                    // Full alpha marks the selected tab; onTabUnselected dims it back to
                    // ConfigManager.ALPHA_VAL_UNSELECTED_TAB.
                    tab.getCustomView().setAlpha(1.0f);

                    // The position is stored in the activity's static field so that initTabCount
                    // and onPageSelected can compare against it. The pager moves only when it is
                    // not already on that page, so a select caused by a swipe does not move it
                    // again.
                    NotificationListActivity.selectedTabPosition = position;
                    if (pager.getCurrentItem() != position) {
                        pager.setCurrentItem(position);
                    }
                } catch (Exception ex) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting applies full alpha and the stored position again.
                onTabSelected(tab);
            }
        });

        return  rootView;
    }

    private void setViewPager() {
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // A swipe selects the matching tab, whose listener then records the position; the
                // pager is already on page i, so it is not moved.
                if (NotificationListActivity.selectedTabPosition != i)
                    if (tabLayout.getTabAt(i) != null)
                        tabLayout.getTabAt(i).select();

                // TaskDetailsFragment raises NotificationListActivity.isFromItem when it is opened
                // for an item other than "0000"; the next page change publishes the current
                // notification number again and clears the flag, so this runs once.
                if (NotificationListActivity.isFromItem) {
                    mListViewModel.setCurrentNotification(notifNum, isWONotif);
                    NotificationListActivity.isFromItem = false;
                }
                BaseFragment fragment = getFragmentForPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }



    /**
     * Each getItem call builds a new fragment from the visible tab position; the count follows the
     * tab strip, so it is zero until initTabCount adds tabs.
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
            return tabLayout.getTabCount();
        }
    }

    /**
     * Pages map to fragments by the tab's index in the configured tab list, hidden tabs included.
     * Any index from 6 up gets
     * PendingNotificationFragment.
     */
    private BaseFragment getFragmentForPosition(int position) {

        BaseFragment fragment = null;
        // Converts the visible page position to the configured-list index: with tabs visible,
        // hidden, visible, visible, page 1 stops at j = 2 and gives ActivitiesFragment. If fewer
        // than position + 1 tabs are visible, position keeps its page value.
        int visible = -1;
        for (int j = 0; j < allScreenTabs.size(); j++) {
            if (allScreenTabs.get(j).Visibility() == View.VISIBLE && ++visible == position) {
                position = j;
                break;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (position == 0) {
            fragment = new DetailsFragment();
        } else if (position == 1) {
            fragment = new ItemsFragment();
        } else if (position == 2) {
            fragment = new ActivitiesFragment();
        } else if (position == 3) {
            fragment = new TasksFragment();
        } else if (position == 4) {
            fragment = new DocsFragment();
        } else if (position == 5) {
            fragment = new HistoryPendingFragment();
        } else {
            fragment = new PendingNotificationFragment();
        }
        // In work order mode every page gets the notification number under "WoDetail" plus the
        // isFromWONotification flag; mItem is already set because pages exist only after the
        // observer has run initTabCount.
        if (isWONotif) {
            Bundle arguments = new Bundle();
            arguments.putString("WoDetail", mItem.getNotification());
            arguments.putBoolean("isFromWONotification", true);
            fragment.setArguments(arguments);
        }


        return fragment;
    }
    /**
     * Shows the badge for Items, Activities, NotifAttachments and Tasks tabs when mItem's count is
     * above zero: 3 items shows "3" on the blue background. A zero count, or any other tab, falls
     * through to hiding the badge.
     */
    public void updateTabAlertCount(TabLayout.Tab tab, AppSettings.TabList selectedTab) {
        int tabCount = 0;
        TextView txtAlert = tab.getCustomView().findViewById(R.id.tabAlertNum);
        txtAlert.setVisibility(View.VISIBLE);

        if (selectedTab == AppSettings.TabList.Items) {

            tabCount = mItem.getTotalNumItems(isWONotif);
            if (tabCount > 0) {
                txtAlert.setText(String.valueOf(tabCount));
                txtAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                return;
            }
        } else if (selectedTab == AppSettings.TabList.Activities) {

            tabCount = mItem.getTotalNumActivities(isWONotif);
            if (tabCount > 0) {
                txtAlert.setText(String.valueOf(tabCount));
                txtAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                return;
            }
        } else if (selectedTab == AppSettings.TabList.NotifAttachments) {

            tabCount = mItem.getTotalNumAttachments(isWONotif);
            if (tabCount > 0) {
                txtAlert.setText(String.valueOf(tabCount));
                txtAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                return;
            }
        } else if (selectedTab == AppSettings.TabList.Tasks) {

            tabCount = mItem.getTotalNumTasks(isWONotif);
            if (tabCount > 0) {
                txtAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                txtAlert.setText(String.valueOf(tabCount));
                return;

            }
        }
        txtAlert.setVisibility(View.GONE);

    }


}
