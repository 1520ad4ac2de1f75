/*
 * Shows the detail screen of a work order found by online search: a pager of pages under a tab
 * strip that belongs to OnlineWorkOrderListPage, holding at most two visible configured tabs. Tab
 * and pager selection are kept in step, and the chosen tab is written to the static
 * OnlineWorkOrderListPage.selectedTab so it can be selected again when the tabs are rebuilt.
 * refreshWorkOrderDetails puts a coloured count badge on each tab from the counter fields. It
 * needs onCreateView to have run first, because tabLayout and allScreenTabs are set there.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.adpater.Online_WO_Detail_PageAdapter;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class OnlineWorkorderDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "WorkorderDetailFragment";
    /**
     * This is not created here: it is the list page's shared tab strip, so tabs added by an
     * earlier detail fragment may already be on it.
     */
    public TabLayout tabLayout = null;
    ProgressDialog pDialog;
    private OnlineWOListViewModel woListViewModel;
    /**
     * Each instance of this fragment holds its own pager and adapter.
     */
    private ViewPager pager;
    private Online_WO_Detail_PageAdapter adapter;
    /**
     * Overwritten in the measurement-points branch of updateTabAlertCount with the features of the
     * current order type.
     */
    private ArrayList<String> orderTypes = new ArrayList<String>();
    /**
     * Every tab configured for the WorkOrder screen, visible or not, in configured order;
     * refreshWorkOrderDetails walks this list.
     */
    private ArrayList<AppSettings.TabList> allScreenTabs;
    /**
     * The visible configured tabs actually on the strip, at most two, where list index equals tab
     * position; onTabSelected and initTab rely on this match.
     */
    private ArrayList<AppSettings.TabList> activeScreenTabs;
    /**
     * These counters are read only by updateTabAlertCount, where they choose each badge's number
     * and colour.
     */
    private int activeOperations;
    private int compOperations;
    private int totalOperations;
    private int unIssuedComponents;
    private int partialIssuedComponents;
    private int totalComponents;
    private int totalAttachments;
    private int totalForms;
    private int unSubmittedForm;
    private int totalReadingTaken;
    private int totalPoints;
    private int unSubmittedOptionalForms;
    private int userUploaded;
    /**
     * Set to the current work order on each refreshWorkOrderDetails call.
     */
    private WorkOrder mItem;

    public OnlineWorkorderDetailFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Scoped to the host activity, so every fragment of that activity asking for this class
        // gets the same view model instance.
        woListViewModel = ViewModelProviders.of(getActivity()).get(OnlineWOListViewModel.class);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = null;
        try {
            root = inflater.inflate(R.layout.workorder_detail, container, false);

            Log.d(TAG, "onCreateView: ");

            tabLayout = (TabLayout) OnlineWorkOrderListPage.getTabsView();
            pager = root.findViewById(R.id.detailViewPager);

            // The adapter must be on the pager before initTab selects a tab, because selecting
            // calls pager.setCurrentItem through onTabSelected.
            setViewPager();
            tabLayout.setOnTabSelectedListener(this);
            initTab();

        } catch (Exception ex) {
            // Any failure is only logged; root is still returned and is null if inflation itself
            // threw.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return root;
    }


    private void setViewPager() {
        try {

            // The pager uses Online_WO_Detail_PageAdapter, not the inner Adapter class declared
            // below.
            adapter = new Online_WO_Detail_PageAdapter(getChildFragmentManager());
            pager.setAdapter(adapter);

            // Set PageChangeListener
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void initTab() {
        try {
            allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);

            activeScreenTabs = new ArrayList<>();

            // only the first two visible tabs are used online
            if (tabLayout.getTabCount()==0){

                for (AppSettings.TabList tabs : allScreenTabs) {

                    if (tabs.Visibility() == 0) {
                        // The loop stops at the third visible tab, so later visible tabs never
                        // appear online.
                        if(activeScreenTabs.size() == 2) {
                            break;
                        }else{
                            TabLayout.Tab newTab = tabLayout.newTab();
                            View tabView = UIUtil.getTabView(getActivity(), tabs);
                            // New tabs start dimmed; onTabSelected raises the chosen tab's alpha
                            // to 1 and onTabUnselected dims it again.
                            tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                            newTab.setCustomView(tabView);
                            tabLayout.addTab(newTab);
                            activeScreenTabs.add(tabs);
                        }
                    }
                }
            }else{
                for (AppSettings.TabList tabs : allScreenTabs) {
                    if (tabs.Visibility() == 0) {
                        if(activeScreenTabs.size() == 2)
                            break;
                        activeScreenTabs.add(tabs);
                    }
                }
            }

            // set selected tab
            int selectedTabPosition = activeScreenTabs.indexOf(OnlineWorkOrderListPage.selectedTab);
            tabLayout.getTabAt(selectedTabPosition).select();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private BaseFragment getFragmentForPosition(int position) {
        Class fragClass = null;
        BaseFragment fragInstance = null;
        try {
            // The tab's own position equals the requested position, so 0 gives the overview page,
            // 1 gives the operations page, and any other position leaves fragClass null and
            // returns null.
            switch (tabLayout.getTabAt(position).getPosition()) {
                case 0:
                    fragClass = OnlineWorkorderOverview.class;
                    break;
                case 1:
                    fragClass = OnlineOperationsFragment.class;
                    break;
            }
            if (fragClass != null) {
                fragInstance = (BaseFragment) Common.getClassInstance(fragClass);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return fragInstance;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            int position = tab.getPosition();
            // The custom view is the one built by UIUtil.getTabView in initTab. A tab without one
            // makes this line throw, and the catch below logs it.
            tab.getCustomView().setAlpha(1);
            // The check skips setCurrentItem when the pager already shows this page.
            if (pager.getCurrentItem() != position) {
                pager.setCurrentItem(position);
            }
            // Remembering the tab lets initTab select it again the next time the detail view is
            // built.
            if (OnlineWorkOrderListPage.selectedTab != activeScreenTabs.get(position))
                OnlineWorkOrderListPage.selectedTab = activeScreenTabs.get(position);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting goes through the same steps, so the alpha, pager page and stored tab are
        // applied again.
        onTabSelected(tab);
    }

    /**
     * The badge is made visible first. Each branch that has something to show sets a number and
     * colour and returns, and every other path reaches the last line, which hides the badge. Red,
     * amber and blue are used as colours; red appears when the order type's features include the
     * tab's feature and work is outstanding.
     */
    public void updateTabAlertCount(TabLayout.Tab tab, AppSettings.TabList tabItem) {

        TextView alertCountTV = tab.getCustomView().findViewById(R.id.tabAlertNum);
        alertCountTV.setVisibility(View.VISIBLE);
        WorkOrder currWo = WorkOrder.getCurrWo();
        ArrayList<String> features = new ArrayList<String>();

        features = OrderTypeFeature.getOrderTypeFeatures(currWo.getOrderType());

        // check for each tab and set alert count
        if (tabItem == AppSettings.TabList.Operations) {
            // Example: total 5, completed 1, active 0 gives pending 4. Then total minus completed
            // is also 4, a match that happens only when active is 0. With the OPERATION feature
            // the badge is red showing 4.
            int pendingOperation = totalOperations - compOperations - activeOperations;
            if (features.contains(AppSettings.Features.OPERATION.getFeatureValue()) && pendingOperation > 0
                    && (totalOperations - compOperations) == pendingOperation) {
                if (totalOperations == activeOperations) {
                    alertCountTV.setText(String.valueOf(pendingOperation));
                    alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    return;
                } else {
                    alertCountTV.setText(String.valueOf(pendingOperation));
                    alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    return;
                }
            } else if (pendingOperation > 0 && activeOperations > 0) {
                alertCountTV.setText(String.valueOf(totalOperations));
                alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                return;
            } else if (pendingOperation != 0 || totalOperations != compOperations) {
                alertCountTV.setText(String.valueOf(activeOperations));
                alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                return;
            } else if (totalOperations != 0) {
                alertCountTV.setText(String.valueOf(totalOperations));
                alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                return;
            }

        } else if (tabItem == AppSettings.TabList.Parts) {
            // Unissued parts are red only when the order type has the COMPONENT feature; otherwise
            // unissued, then partly issued, are shown in amber and a plain total in blue.
            if (unIssuedComponents > 0 && features.contains(AppSettings.Features.COMPONENT.getFeatureValue())) {
                alertCountTV.setText(String.valueOf(unIssuedComponents));
                alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                return;
            }else {
                if (unIssuedComponents > 0) {
                    alertCountTV.setText(String.valueOf(unIssuedComponents));
                    alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    return;
                } else if (partialIssuedComponents > 0) {
                    alertCountTV.setText(String.valueOf(partialIssuedComponents));
                    alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    return;
                }else if (totalComponents > 0){
                    alertCountTV.setText(String.valueOf(totalComponents));
                    alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    return;
                }
            }
        } else if (tabItem == AppSettings.TabList.Attachments) {
            // No user upload with the ATTACHMENT feature gives red, without the feature amber;
            // either shows the attachment count, or "!" when there are none.
            if (userUploaded == 0 && features.contains(AppSettings.Features.ATTACHMENT.getFeatureValue())) {
                alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                if (totalAttachments > 0) {
                    alertCountTV.setText(String.valueOf(totalAttachments));
                } else {
                    alertCountTV.setText("!");
                }
                return;
            }else{
                if (userUploaded == 0) {
                    alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    if (totalAttachments > 0) {
                        alertCountTV.setText(String.valueOf(totalAttachments));
                    } else {
                        alertCountTV.setText("!");
                    }
                    return;
                } else if (userUploaded > 0) {
                    alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    alertCountTV.setText(String.valueOf(totalAttachments));
                    return;
                }
            }

        } else if (tabItem == AppSettings.TabList.Forms) {
            // Unsubmitted forms (red) come before unsubmitted optional forms (amber), which come
            // before the form total (blue).
            if (unSubmittedForm > 0) {
                alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                alertCountTV.setText(String.valueOf(unSubmittedForm));
                return;
            } else if (unSubmittedOptionalForms > 0) {
                alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                alertCountTV.setText(String.valueOf(unSubmittedOptionalForms));
                return;
            }else if(totalForms > 0){
                alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                alertCountTV.setText(String.valueOf(totalForms));
                return;
            }
        } else if (tabItem == AppSettings.TabList.MeasurementPoints) {
            if (totalPoints > 0) {
                orderTypes = OrderTypeFeature.getOrderTypeFeatures(currWo.getOrderType());
                if (orderTypes.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue())) {
                    // This red is always replaced by one of the colours set next. Incomplete
                    // readings are amber when the mandatory flag equals the Single id and red
                    // otherwise, and complete readings are blue.
                    alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    if (totalReadingTaken >= 0 && totalReadingTaken < totalPoints) {
                        if (ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId()))
                            alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                        else
                            alertCountTV.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    } else
                        alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                } else {
                    if (totalReadingTaken >= 0 && totalReadingTaken < totalPoints) {
                        alertCountTV.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    } else {
                        alertCountTV.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    }
                }
                // Example: 4 points with 1 reading shows 3 still to take; 4 points with 4 readings
                // shows 4.
                alertCountTV.setText(String.valueOf((totalReadingTaken == totalPoints ? totalReadingTaken : totalPoints - totalReadingTaken)));
                return;
            }
        }
        alertCountTV.setVisibility(View.GONE);
    }

    /**
     * A tab matches when its localised name, in lower case, contains tabName, so a tabName with
     * capitals never matches. tab.Position() is used as the strip index and onTabSelected is
     * called directly, so TabLayout's own selected tab does not change. A position past the tabs
     * on the strip gives null, and the exception is caught and logged.
     */
    public void SelectTab(String tabName) {
        try {
            if (tabLayout != null && tabName != null) {
                ArrayList<AppSettings.TabList> tabs = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);
                for (AppSettings.TabList tab : tabs) {
                    if ((getResources().getString(tab.Name()).toLowerCase().contains(tabName) && tab.Visibility() == 0)) {
                        onTabSelected(tabLayout.getTabAt(tab.Position()));
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setTabActions(int position) {

    }

    /**
     * counter advances only on visible tabs and stops at the strip's tab count, so badges go to
     * the first visible configured tabs in order, matching how initTab added them.
     */
    public void refreshWorkOrderDetails() {
        mItem = WorkOrder.getCurrWo();
        int counter = 0;
        for (AppSettings.TabList tabs : allScreenTabs) {
            if (tabs.Visibility() == 0 && counter < tabLayout.getTabCount()) {
                updateTabAlertCount(tabLayout.getTabAt(counter), tabs);
                counter++;
            }
        }


    }

    /**
     * Pages are built through getFragmentForPosition, and the page count follows the tab strip.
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
        public int getCount(){
            return tabLayout.getTabCount();
        }

        // Workaround to force view to re-create
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // rebuild all pages rather than keep existing ones.
            return POSITION_NONE;
        }

    }

}
