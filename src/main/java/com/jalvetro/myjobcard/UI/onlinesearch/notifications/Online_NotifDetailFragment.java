/*
 * Shows the detail of one online-search notification as up to two tabs that drive a ViewPager,
 * using a TabLayout taken from OnlineNotificationList rather than one in its own layout.
 * onCreateView inflates the layout, builds the pager adapter, installs the tab listener and then
 * fills the tabs. The pager's page count is read from the tab count, so tabs must exist before the
 * adapter is notified. Tab and page selection mirror each other through the static
 * OnlineNotificationList.selectedTabPosition, which also restores the chosen tab when the view is
 * rebuilt. The shown notification starts as Notification.getCurrNotification() and is then
 * replaced by each value the activity-scoped view model publishes.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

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
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotificationViewModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class Online_NotifDetailFragment extends Fragment {

    private static final String TAG = "NotificationDetailFragm";
    public static final String ARG_ITEM_ID = "item_id";
    /**
     * Last notification number published through the view model; written by the observer
     * registered in onActivityCreated.
     */
    private String notifNum;
    /**
     * Assigned from OnlineNotificationList.getTabsView() in onCreateView, so it may already hold
     * tabs from an earlier view of this screen, which initTabCount checks for.
     */
    private TabLayout tabLayout = null;
    private ViewPager pager;
    /**
     * Supplies the badge counts and the number passed to child fragments; follows the view model
     * once the observer fires.
     */
    private Notification mItem;
    OnlineNotificationViewModel mListViewModel;
    private ArrayList<AppSettings.TabList> allScreenTabs;
    /**
     * Set when the fragment's arguments contain "WoDetail"; passed to the view model and the
     * Notification count methods and forwarded to child fragments.
     */
    private boolean isWONotif = false;

    public Online_NotifDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Only the presence of the key matters here; its value is not read.
            if (getArguments() != null && getArguments().containsKey("WoDetail"))
                isWONotif = true;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Adds a tab for each visible configured tab, up to two, only when the TabLayout has no tabs
     * yet, then refreshes the pager and reselects the stored tab. Example: configured tabs A
     * (hidden), B, C and D give tabs B and C, and D is dropped.
     */
    private void initTabCount() {
        try{
            // Read before any tab is added: adding the first tab selects it, and the listener then
            // stores position 0.
            int selectedTabPosition = OnlineNotificationList.selectedTabPosition;
            // True when tabs already exist from an earlier view, in which case no tabs are added
            // again.
            boolean onlyEmptyTabs = tabLayout.getTabCount() != 0;
            int i = 0;
            if (!onlyEmptyTabs) {
                for (AppSettings.TabList tabObj : allScreenTabs) {
                    // Skip non-visible tabs
                    if (tabObj.Visibility() != 0)
                        continue;

                    // At most two tabs are shown
                    if (i == 2)
                        break;

                    TabLayout.Tab tabItem = tabLayout.newTab();

                    View tabView = UIUtil.getTabView(getActivity(), tabObj);
                    // New tabs start dimmed; onTabSelected raises the selected one to full
                    // opacity.
                    tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                    tabItem.setCustomView(tabView);
                    tabLayout.addTab(tabItem);
                    i++;
                }
            } else {
                for (AppSettings.TabList tabObj : allScreenTabs) {
                    tabObj.Visibility();
                }
            }


            // The adapter's count is the tab count, so it must be notified after the tabs change.
            adapter.notifyDataSetChanged();
            // Selecting the stored position fires the listener, which moves the pager to it; a
            // position with no tab makes getTabAt return null, and the exception is caught and
            // logged.
            tabLayout.getTabAt(selectedTabPosition).select();

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try{
            super.onActivityCreated(savedInstanceState);

            // Scoped to the activity, so other fragments of the same activity get the same view
            // model instance.
            mListViewModel = ViewModelProviders.of(getActivity()).get(OnlineNotificationViewModel.class);
            mItem = Notification.getCurrNotification();

            // Uses the fragment as lifecycle owner; each published notification replaces mItem,
            // which later badge counts and child-fragment arguments read.
            mListViewModel.getNotification().observe(this, new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    Log.d(TAG, "onChanged: "+ notification.getNotification());
                    notifNum =  notification.getNotification();
                    mItem = notification;
                }
            });
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = null;
        try{

            rootView = inflater.inflate(R.layout.notification_detail, container, false);
            tabLayout = (TabLayout) OnlineNotificationList.getTabsView();
            pager = rootView.findViewById(R.id.detailViewPager);

            allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.Notification);
            // Must exist before setViewPager, which attaches it to the pager; the child fragment
            // manager keeps page fragments under this fragment.
            adapter = new Adapter(getChildFragmentManager());
            setViewPager();

            // Installed before initTabCount so that adding and selecting the first tabs already
            // updates opacity, the stored position and the pager.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try{
                        int position = tab.getPosition();
                        tab.getCustomView().setAlpha(1f);
                        // Stored statically so a rebuilt view can restore this tab in
                        // initTabCount.
                        OnlineNotificationList.selectedTabPosition = position;

                        // Skips the call when the pager already shows this page, as it does when
                        // the selection came from a swipe.
                        if (pager.getCurrentItem() != position) {
                            pager.setCurrentItem(position);
                        }

                    }catch (Exception e){
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting runs the same path, restoring full opacity and resyncing the
                    // pager.
                    onTabSelected(tab);
                }
            });
            initTabCount();

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return rootView;
    }

    /**
     * Attaches the adapter and keeps the tab selection in step with swipes; relies on adapter and
     * tabLayout already being set.
     */
    private void setViewPager() {
        try{
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Comparing with the stored position stops the tab and page listeners from
                    // selecting each other back and forth.
                    if ((OnlineNotificationList.selectedTabPosition != position)) {
                        if (tabLayout.getTabAt(position) != null)
                            tabLayout.getTabAt(position).select();
                    }
                    // isFromItem is a one-shot static flag: the first page change after it is set
                    // pushes the current notification into the view model and clears the flag.
                    if (OnlineNotificationList.isFromItem) {
                        mListViewModel.setNotification(Notification.getCurrNotification(), isWONotif);
                        OnlineNotificationList.isFromItem = false;
                    }

                    getFragmentForPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    Adapter adapter;

    /**
     * Creates pages on demand through getFragmentForPosition; the page count follows the tab
     * count, which initTabCount keeps at two or fewer.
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
     * Maps page 0 to the notification details fragment and page 1 to the items fragment; for a
     * work-order notification each page also receives the notification number under "WoDetail" and
     * isFromWONotification set to true. Exceptions are logged and null is returned.
     */
    private BaseFragment getFragmentForPosition(int position) {
        BaseFragment result = null;
        try{

            tabLayout.getTabAt(position);

            if (position == 0) {
                result = new OnlineNotifiDetailsFragment();
            } else if (position == 1) {
                result = new OnlineNotifItemsFragment();
            }
            if (isWONotif) {
                Bundle args = new Bundle();
                args.putString("WoDetail", mItem.getNotification());
                args.putBoolean("isFromWONotification", true);
                result.setArguments(args);
            }
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return result;
    }

    //region Refresh
    public void updateTabAlertCount(TabLayout.Tab tab, AppSettings.TabList tabType) {
        // Shows a count badge on the tab's custom view for the Items, Activities, NotifAttachments
        // and Tasks types when the matching total from mItem is above zero; any other type, or a
        // total of zero or less, hides the badge.
        try{
            View customView = tab.getCustomView();
            TextView tabNumAlerts = customView.findViewById(R.id.tabAlertNum);
            // Made visible first; each branch returns once it sets a count, so falling through to
            // the end hides the badge again.
            tabNumAlerts.setVisibility(View.VISIBLE);
            if (tabType == AppSettings.TabList.Items) {
                // Every total is computed with isWONotif, so the same notification can report
                // different counts in work-order mode.
                int totItems = mItem.getTotalNumItems(isWONotif);
                // Update Alert Count
                if (totItems > 0) {
                    tabNumAlerts.setText(String.valueOf(totItems));
                    tabNumAlerts.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    return;
                }
            } else if (tabType == AppSettings.TabList.Activities) {
                int totActivities = mItem.getTotalNumActivities(isWONotif);
                if (totActivities > 0) {
                    tabNumAlerts.setText(String.valueOf(totActivities));
                    tabNumAlerts.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    return;
                }
            } else if (tabType == AppSettings.TabList.NotifAttachments) {
                int totAttachments = mItem.getTotalNumAttachments(isWONotif);
                // Update Alert Count
                if (totAttachments > 0) {
                    tabNumAlerts.setText(String.valueOf(totAttachments));
                    tabNumAlerts.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    return;
                }
            } else if (tabType == AppSettings.TabList.Tasks) {
                int totTasks = mItem.getTotalNumTasks(isWONotif);
                if (totTasks > 0) {
                    tabNumAlerts.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    tabNumAlerts.setText(String.valueOf(totTasks));
                    return;
                }
            }
            tabNumAlerts.setVisibility(View.GONE);

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    //endregion

}
