/*
 * Shows one work order as tabbed pages. The tabs live in a TabLayout taken from
 * WorkorderListActivity, and a ViewPager in this fragment holds one page fragment per visible tab.
 * The configured tab list for the work order screen is filtered by visibility into
 * activeScreenTabs, whose positions match both tab and page positions, while positions in the full
 * list decide which page fragment is built. Tab selection and page swipes keep each other in step
 * and record the choice in WorkorderListActivity.selectedTab. When the activity-scoped current
 * work order changes, a fragment-scoped view model computes a map of counts, which are copied into
 * fields and shown as coloured badges on each visible tab.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.jalvetro.myjobcard.UI.QMProcess.InspectionLotFragment;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.measurementPoints.RecordPointsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkorderDetailFragmentViewModel;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayFormList;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkorderDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    /**
     * Owned by WorkorderListActivity and assigned in onCreateView; its tab positions match
     * activeScreenTabs and the pager's page positions.
     */
    public TabLayout tabLayout = null;
    private WorkOrder mItem;
    private final static String TAG = "WorkorderDetailFragment";

    WorkOrderListViewModel mCurrent_Wo_ViewModel;
    WorkorderDetailFragmentViewModel mTabCountViewModel;
    ProgressDialog pDialog;

    private ArrayList<String> orderTypes = new ArrayList<>();
    private Adapter adapter;
    private ViewPager pager;

    /**
     * Visible tabs in configured order; an index here is both a tab position and a page position.
     */
    private ArrayList<AppSettings.TabList> activeScreenTabs;
    /**
     * Every tab configured for the work order screen, visible or not; getFragmentForPosition keys
     * its switch on indexes in this list.
     */
    private ArrayList<AppSettings.TabList> allScreenTabs;

    /**
     * Badge counts copied from the view model's map in setTabCounts and read by
     * updateTabAlertCount; they keep their last values until the next map arrives.
     */
    private int activeOperations;
    private int compOperations;
    private int totalOperations;

    private int totalComponents;
    private int partialIssuedComponents;
    private int unIssuedComponents;

    private int totalAttachments;
    private int userUploaded;

    private int totalForms;
    private int unSubmittedForm;
    private int unSubmittedOptionalForms;

    private int totalPoints;
    private int totalReadingTaken;

    /**
     * Filled from the map keys totalCharacteristics and savedCharacteristics, not from keys
     * matching these field names.
     */
    private int totalInspectionCharacteristics;
    private int savedInspectionCharacteristics;


    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");

        // Both observers use the view lifecycle, so they stop when the view is destroyed. A new
        // current work order goes to the tab-count view model, whose result reaches setTabCounts
        // through the second observer.
        mCurrent_Wo_ViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                mItem = workOrder;
                Log.d(TAG, "onChanged: " + mItem.getWorkOrderNum());
                mTabCountViewModel.setTabCount(mItem);
            }
        });
        mTabCountViewModel.getTabCount().observe(getViewLifecycleOwner(), new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> tabCountList) {
                // A null map is ignored, leaving the previous badges in place.
                if (tabCountList != null) {
                    Log.d(TAG, "onChanged: " + tabCountList.toString());
                    WorkorderDetailFragment.this.setTabCounts(tabCountList);
                }
            }
        });

    }

    private void setTabCounts(HashMap<String, Integer> tabCountList) {
        try {
            // Each get unboxes an Integer, so a missing key gives null and the unboxing throws.
            // The catch logs it; fields before the missing key take new values, later ones keep
            // old ones, and no badge is redrawn.
            totalOperations = tabCountList.get("totalOperations");
            compOperations = tabCountList.get("compOperations");
            activeOperations = tabCountList.get("activeOperations");

            unIssuedComponents = tabCountList.get("unIssuedComponents");
            partialIssuedComponents = tabCountList.get("partialIssuedComponents");
            totalComponents = tabCountList.get("totalComponents");

            totalAttachments = tabCountList.get("totalAttachments");
            userUploaded = tabCountList.get("userUploaded");;

            unSubmittedForm = tabCountList.get("unSubmittedForm");
            unSubmittedOptionalForms = tabCountList.get("unSubmittedOptionalForms");
            totalForms = tabCountList.get("totalForms");

            totalPoints = tabCountList.get("totalPoints");
            totalReadingTaken =tabCountList.get("totalReadingTaken");

            totalInspectionCharacteristics = tabCountList.get("totalCharacteristics");
            savedInspectionCharacteristics = tabCountList.get("savedCharacteristics");

            // tabCount advances only on visible tabs, turning a position in the full list into the
            // tab position that initTab gave that tab.
            int tabCount = 0;
            for (AppSettings.TabList tab : allScreenTabs) {
                if (tab.Visibility() == View.VISIBLE) {
                    updateTabAlertCount(tabLayout.getTabAt(tabCount), tab);
                    tabCount++;
                }
            }

        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // Scoped to the activity, so the current work order is shared with the activity's other
        // fragments; the tab-count model is scoped to this fragment.
        mCurrent_Wo_ViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mTabCountViewModel = ViewModelProviders.of(this).get(WorkorderDetailFragmentViewModel.class);
    }

    private void initTab() {
        try {
            // Both tab lists are rebuilt from the configuration on every view creation.
            allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);
            activeScreenTabs = new ArrayList<>();

            // The TabLayout outlives this fragment's view, so tabs are added only when it is
            // empty; otherwise only activeScreenTabs is rebuilt, and the existing tabs are taken
            // to follow the same visible order.
            if (tabLayout.getTabCount() == 0) {
                for (AppSettings.TabList tab : allScreenTabs) {
                    if (tab.Visibility() == View.VISIBLE) {
                        TabLayout.Tab t = tabLayout.newTab();
                        View v = UIUtil.getTabView(getActivity(), tab);
                        v.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);

                        t.setCustomView(v);
                        // activeScreenTabs gets the tab before addTab. TabLayout selects the first
                        // tab added to an empty layout, and the onTabSelected call that follows
                        // reads activeScreenTabs at that position.
                        activeScreenTabs.add(tab);
                        tabLayout.addTab(t);
                    }
                }
            } else {
                for (AppSettings.TabList tab : allScreenTabs) {
                    if (tab.Visibility() == View.VISIBLE)
                        activeScreenTabs.add(tab);
                }
            }
            // Restores the tab last recorded in WorkorderListActivity.selectedTab, then makes the
            // adapter rebuild its pages, since getCount follows the tab count.
            tabLayout.getTabAt(activeScreenTabs.indexOf(WorkorderListActivity.selectedTab)).select();
            adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.workorder_detail, container, false);
        Log.d(TAG, "onCreateView: ");

        // The tabs come from the activity, not from rootView.
        tabLayout = (TabLayout) WorkorderListActivity.getTabsView();
        pager = rootView.findViewById(R.id.detailViewPager);

        // The adapter must exist before initTab, which notifies it. The tab listener must be set
        // before initTab so that its tab selection reaches onTabSelected.
        setViewPager();


        tabLayout.setOnTabSelectedListener(this);
        initTab();
        return rootView;
    }

    private void setViewPager() {
        try {
            adapter = new Adapter(getChildFragmentManager());
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    //NoOp
                }

                @Override
                public void onPageSelected(int i) {
                    // A swipe to page i selects tab i, which runs onTabSelected and records
                    // selectedTab; nothing is selected when selectedTab already names that page's
                    // tab.
                    if (WorkorderListActivity.selectedTab != activeScreenTabs.get(i) && tabLayout.getTabAt(i) != null)
                        tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    //no op
                }
            });
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Pages are created on demand by getFragmentForPosition, and their count always equals the
     * TabLayout's tab count.
     */
    class Adapter extends FragmentStatePagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int tabIndex) {
            return getFragmentForPosition(tabIndex);
        }

        @Override
        public int getCount() {
            return tabLayout.getTabCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every existing page be dropped and recreated on each
            // notifyDataSetChanged, as initTab triggers.
            return POSITION_NONE;
        }
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            final int tabIndex = tab.getPosition();
            // The selected tab is drawn fully opaque; onTabUnselected dims it again.
            tab.getCustomView().setAlpha(1.0F);
            // The pager moves only when it is not already on this page, and selectedTab is
            // replaced only when it differs, so a selection that came from a swipe does not move
            // the pager again.
            if (pager.getCurrentItem() != tabIndex) {
                pager.setCurrentItem(tabIndex);
            }
            if (WorkorderListActivity.selectedTab != activeScreenTabs.get(tabIndex)) {
                WorkorderListActivity.selectedTab = activeScreenTabs.get(tabIndex);
            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void setTabActions(int tabIndex) {
    }

    /**
     * Returns a new fragment on every call, which the adapter then owns.
     */
    private BaseFragment getFragmentForPosition(int tabIndex) {
        BaseFragment fragment = null;
        try {
            // The switch uses the index, in the full configured tab list, of the visible tab at
            // this index. An index outside 0 to 8, or an exception, returns null.
            switch (allScreenTabs.indexOf(activeScreenTabs.get(tabIndex))) {
                case 0: // overview
                    // For overview, operations and components, Common.getNextClass can supply a
                    // class to instantiate instead; the default class is used when it returns
                    // null.
                    Class classType = Common.getNextClass("wooverviewfragment");
                    fragment = (BaseFragment) Common.getClassInstance(classType == null ? WOOverviewFragment.class: classType);
                    break;
                case 1: // operation
                    classType = Common.getNextClass("operationsfragment");
                    fragment = (BaseFragment) Common.getClassInstance(classType == null ? OperationsFragment.class: classType);
                    break;
                case 2: // components
                    classType = Common.getNextClass("componentsfragment");
                    fragment = (BaseFragment) Common.getClassInstance(classType == null ? ComponentsFragment.class: classType);
                    break;
                case 3: // documents
                    fragment = new DocsFragment();
                    break;
                case 4: // Forms
                    fragment = new DisplayFormList();
                    break;
                case 5: // Record Points
                    fragment = new RecordPointsFragment();
                    break;
                case 6: // Objects
                    fragment = new ObjectsFragment();
                    break;
                case 7: // History
                    fragment = new HistoryFragment();
                    break;
                case 8: // Inspection Lots
                    fragment = new InspectionLotFragment();
                    break;
            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the dimmed alpha that tabs get when initTab adds them.
        tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection repeats the selection steps, syncing the pager and selectedTab again.
        onTabSelected(tab);
    }

    /**
     * Sets one tab's badge from the count fields as red, amber or blue, or hides it. For several
     * tabs, having the matching feature in the current order type turns an amber case red.
     */
    public void updateTabAlertCount(TabLayout.Tab tab, AppSettings.TabList mTab) {
        try {
            TextView tabAlert = (TextView)tab.getCustomView().findViewById(R.id.tabAlertNum);
            // Shown by default; each branch hides it when there is nothing to show.
            tabAlert.setVisibility(View.VISIBLE);

            int unCompletedOperation = 0;
            ArrayList<String> orderTypes = new ArrayList<>();

            // The order type comes from WorkOrder.getCurrWo(), not from mItem.
            WorkOrder workOrder = WorkOrder.getCurrWo();
            orderTypes = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());
            if (mTab == AppSettings.TabList.Operations) {
                // Operations neither completed nor active. For example, 5 total, 1 completed and 2
                // active gives 2.
                unCompletedOperation = (totalOperations - compOperations)  - activeOperations;
                // (totalOperations - compOperations) equals unCompletedOperation only when
                // activeOperations is 0. So this branch means the feature is present and no
                // operation is active, e.g. 5 total, 1 completed, 0 active shows red 4.
                if (orderTypes.contains(AppSettings.Features.OPERATION.getFeatureValue())
                        && unCompletedOperation > 0
                        && (totalOperations - compOperations)  == unCompletedOperation)  {
                    if (totalOperations == activeOperations) {
                        tabAlert.setText(String.valueOf(unCompletedOperation));
                        tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    }
                    else {
                        tabAlert.setText(String.valueOf(unCompletedOperation));
                        tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    }
                }
                else if (unCompletedOperation > 0 && activeOperations > 0) {
                    // Some operations active and some untouched: the total shows in red, e.g. 5
                    // total, 1 completed, 2 active shows red 5.
                    tabAlert.setText(String.valueOf(totalOperations));
                    tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                }
                else if (unCompletedOperation == 0  && totalOperations == compOperations)  {
                    // Reached when every operation is completed: blue total, or hidden when there
                    // are none.
                    if (totalOperations != 0) {
                        tabAlert.setText(String.valueOf(totalOperations));
                        tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    }
                    else {
                        tabAlert.setVisibility(View.GONE);
                    }
                }
                else {
                    // Remaining cases are amber with the untouched count. For example, 5 total, 3
                    // completed, 2 active shows amber 0, and 5 total, 1 completed, 0 active
                    // without the feature shows amber 4.
                    tabAlert.setText(String.valueOf(unCompletedOperation));
                    tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                }
            }
            else if (mTab == AppSettings.TabList.Parts) {
                // Unissued components win over partial issues, then the total shows in blue;
                // unissued is red only when the order type has the component feature.
                if (unIssuedComponents > 0
                        && orderTypes.contains(AppSettings.Features.COMPONENT.getFeatureValue())) {
                    tabAlert.setText(String.valueOf(unIssuedComponents));
                    tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                }
                else if (unIssuedComponents > 0) {
                    tabAlert.setText(String.valueOf(unIssuedComponents));
                    tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                }
                else if (partialIssuedComponents > 0) {
                    tabAlert.setText(String.valueOf(partialIssuedComponents));
                    tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                }
                else if (totalComponents > 0) {
                    tabAlert.setText(String.valueOf(totalComponents));
                    tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                }
                else {
                    tabAlert.setVisibility(View.GONE);
                }
            }
            else if (mTab == AppSettings.TabList.Attachments) {
                // No user upload: red with the feature, amber without, showing the attachment
                // total or ! when there are none. Any upload gives blue with the total; only a
                // negative userUploaded reaches the hidden case.
                if (userUploaded== 0
                        && orderTypes.contains(AppSettings.Features.ATTACHMENT.getFeatureValue())) {
                    tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    if (totalAttachments > 0)  {
                        tabAlert.setText(String.valueOf(totalAttachments));
                    }
                    else  {
                        tabAlert.setText("!");
                    }
                }
                else if (userUploaded== 0) {
                    tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    if (totalAttachments > 0) {
                        tabAlert.setText(String.valueOf(totalAttachments));
                    }
                    else  {
                        tabAlert.setText("!");
                    }
                }
                else if (userUploaded > 0){
                    tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    tabAlert.setText(String.valueOf(totalAttachments));
                }
                else {
                    tabAlert.setVisibility(View.GONE);
                }
            }
            else if (mTab == AppSettings.TabList.Forms) {
                // Required unsubmitted forms (red) come before optional ones (amber), then the
                // blue total.
                if (unSubmittedForm > 0) {
                    tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    tabAlert.setText(String.valueOf(unSubmittedForm));
                }
                else if (unSubmittedOptionalForms > 0) {
                    tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    tabAlert.setText(String.valueOf(unSubmittedOptionalForms));
                }
                else if(totalForms > 0) {
                    tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    tabAlert.setText(String.valueOf(totalForms));
                }
                else {
                    tabAlert.setVisibility(View.GONE);
                }
            }
            else if (mTab == AppSettings.TabList.MeasurementPoints) {
                if (totalPoints > 0) {
                    // Also stores the feature list in the orderTypes field.
                    this.orderTypes = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());
                    if (this.orderTypes.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue())) {
                        // With the feature, red is the starting colour. Readings short of the
                        // total turn amber when RECORDS_POINT_MANDATORY_FLAG equals the Single id
                        // and stay red otherwise, and all readings taken turns blue.
                        tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                        if (totalReadingTaken >= 0 && totalReadingTaken < totalPoints) {
                            if (ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId())) {
                                tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                            } else {
                                tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                            }
                        } else {
                            tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                        }
                    }
                    else if (totalReadingTaken >= 0 && totalReadingTaken < totalPoints) {
                        tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    } else {
                        tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    }
                    // Shows the total when every point has a reading, otherwise how many remain;
                    // e.g. 6 points with 2 readings shows 4, and with 6 readings shows 6.
                    int tabRecordsCount = (totalReadingTaken == totalPoints) ? totalReadingTaken : totalPoints - totalReadingTaken;
                    tabAlert.setText(String.valueOf(tabRecordsCount));
                }
                else {
                    tabAlert.setVisibility(View.GONE);
                }
            }
            else if (mTab == AppSettings.TabList.InspectionLot) {
                // First shows the total, blue when all are saved and amber otherwise; the feature
                // check below can override both.
                if (totalInspectionCharacteristics > 0 ) {
                    tabAlert.setText(String.valueOf(totalInspectionCharacteristics));
                    if (totalInspectionCharacteristics == savedInspectionCharacteristics) {
                        tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                    } else {
                        tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    }

                    if (orderTypes.contains(AppSettings.Features.INSPECTIONLOT.getFeatureValue())) {
                        tabAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                        // With the feature, nothing saved keeps red and the total, some saved
                        // shows the remainder in amber, and all saved is blue. For example, 10
                        // total with 4 saved shows amber 6.
                        if (savedInspectionCharacteristics != 0 && totalInspectionCharacteristics > savedInspectionCharacteristics) {
                            tabAlert.setText(String.valueOf(totalInspectionCharacteristics - savedInspectionCharacteristics));
                            tabAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                        }
                        else if (totalInspectionCharacteristics == savedInspectionCharacteristics) {
                            tabAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                        }
                    }
                }
                else {
                    tabAlert.setVisibility(View.GONE);
                }
            }
            else {
                // Tabs without badge rules, such as the overview, have the badge hidden.
                tabAlert.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Picks the first visible configured tab whose lowercased name contains targetFragment. The
     * target itself is not lowercased, so it matches only when given in lower case. It calls
     * onTabSelected directly, which moves the pager and records selectedTab.
     */
    public void SelectTab(String targetFragment) {
        try {
            if (tabLayout != null && targetFragment != null) {
                ArrayList<AppSettings.TabList> tabList = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);
                for (AppSettings.TabList tab : tabList) {
                    if (getResources().getString(tab.Name()).toLowerCase().contains(targetFragment)
                            && tab.Visibility() == View.VISIBLE) {
                        onTabSelected(tabLayout.getTabAt(activeScreenTabs.indexOf(tab)));
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
