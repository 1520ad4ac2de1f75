/*
 * Shows one work order's details as a ViewPager with one page per visible configured tab, kept in
 * step with a TabLayout that the hosting activity owns. The activity-scoped list view model
 * supplies the current work order. Each new order is handed to a fragment-scoped tab-count view
 * model, whose count map fills the fields that drive each tab's badge colour and number. Call
 * order matters: onCreate fetches both view models, onCreateView builds the pager and the tabs,
 * and onActivityCreated starts the observers. The pager and adapter are static so refreshFragments
 * can rebuild the pages without a reference to this instance, and the selected tab is kept in the
 * activity's static selectedTab field.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.QMProcess.InspectionLotFragment;
import com.jalvetro.myjobcard.UI.WorkordersWithOperationsListActivity;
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

public class WorkorderDetailFragment_Opr extends Fragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout = null;
    /**
     * Static so that refreshFragments can reach them. onDestroyView clears them only when they
     * belong to this instance's view.
     */
    private static Adapter adapter;
    private static ViewPager pager;
    private WorkOrder mItem;
    private static final String TAG="WorkorderDetailFragment_Opr";
    /**
     * Filled from the count map by setTabCounts, then read by updateTabAlertCount when it picks
     * each badge's text and colour.
     */
    private int activeOperations, totalOperations, compOperations, totalComponents, unIssuedComponents, partialIssuedComponents, totalAttachments, totalForms,
            totalPoints, savedInspectionCharacteristics, totalInspectionCharacteristics, unSubmittedOptionalForms, unSubmittedForm, totalReadingTaken, userUploaded;
    /**
     * allScreenTabs is the full configured tab list for the work order screen. activeScreenTabs
     * keeps only entries whose Visibility() is 0, in the same order, so an index into it equals
     * both the TabLayout tab position and the pager page index.
     */
    private ArrayList<AppSettings.TabList> allScreenTabs, activeScreenTabs;
    private ArrayList<String> orderTypes = new ArrayList<>();
    WorkOrderListViewModel mCurrent_Wo_ViewModel;
    WorkorderDetailFragmentViewModel mTabCountViewModel;
    ProgressDialog pDialog;
    public static void refreshFragments() {
        //Refresh form fragment
        if (pager == null || adapter == null) {
            return;
        }
        // getItemPosition returns POSITION_NONE, so reattaching the adapter and notifying makes
        // the pager drop and recreate every page before it moves to visible page index 3.
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");

        // Uses the view lifecycle owner so the observers stop when the view is destroyed. Each new
        // work order makes the tab-count model recompute its counts, and the second observer then
        // receives the result.
        mCurrent_Wo_ViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                mItem = workOrder;
                Log.d(TAG, "onChanged: "+mItem.getWorkOrderNum());
                mTabCountViewModel.setTabCount(mItem);
            }
        });

        mTabCountViewModel.getTabCount().observe(getViewLifecycleOwner(), new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> stringIntegerHashMap) {
                // A null map is ignored, and the badges keep their previous counts.
                if(null != stringIntegerHashMap){
                    Log.d(TAG, "onChanged: "+stringIntegerHashMap.toString());
                    setTabCounts(stringIntegerHashMap);

                }
            }
        });
    }

    /**
     * The map keys mostly match the field names, but the inspection counts are read from
     * "totalCharacteristics" and "savedCharacteristics".
     */
    private void setTabCounts(HashMap<String, Integer> stringIntegerHashMap) {

        totalOperations=stringIntegerHashMap.get("totalOperations");
        compOperations=stringIntegerHashMap.get("compOperations");
        activeOperations= stringIntegerHashMap.get("activeOperations");

        unIssuedComponents=stringIntegerHashMap.get("unIssuedComponents");
        partialIssuedComponents=stringIntegerHashMap.get("partialIssuedComponents");
        totalComponents=stringIntegerHashMap.get("totalComponents");
        totalAttachments=stringIntegerHashMap.get("totalAttachments") ;
        userUploaded= stringIntegerHashMap.get("userUploaded") ;

        unSubmittedForm= stringIntegerHashMap.get("unSubmittedForm") ;
        unSubmittedOptionalForms= stringIntegerHashMap.get("unSubmittedOptionalForms") ;
        totalForms= stringIntegerHashMap.get("totalForms") ;

        totalPoints= stringIntegerHashMap.get("totalPoints") ;
        totalReadingTaken= stringIntegerHashMap.get("totalReadingTaken") ;

        totalInspectionCharacteristics= stringIntegerHashMap.get("totalCharacteristics") ;
        savedInspectionCharacteristics=stringIntegerHashMap.get("savedCharacteristics") ;
        // The TabLayout holds only visible tabs, so i advances only on visible entries. For
        // example, if the second configured tab is hidden, the third configured tab is updated at
        // tab index 1.
        int i = 0;
        for (AppSettings.TabList tabDetails : allScreenTabs)
        {
            if (tabDetails.Visibility() == 0)
            {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                updateTabAlertCount(tab,tabDetails);
                i++;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // Scoped to the activity so this fragment sees the same current work order as the list.
        // The tab-count model is scoped to this fragment.
        mCurrent_Wo_ViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mTabCountViewModel = ViewModelProviders.of(this).get(WorkorderDetailFragmentViewModel.class);



    }
    private void initTab() {
        allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.WorkOrder);
        activeScreenTabs=new ArrayList<>();

        // The TabLayout lives in the activity, so a previous instance of this fragment may already
        // have added the tabs. In that case only activeScreenTabs is rebuilt and no duplicate tabs
        // are added.
        if (tabLayout.getTabCount() == 0)
        {

            for (AppSettings.TabList tabDetails : allScreenTabs)
            {
                if (tabDetails.Visibility() == 0)
                {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View tabView = UIUtil.getTabView(getActivity(), tabDetails);
                    // Every tab starts dimmed. onTabSelected raises the selected tab to full
                    // opacity.
                    tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                    tab.setCustomView(tabView);
                    tabLayout.addTab(tab);
                    activeScreenTabs.add(tabDetails);

                }
            }
        }
        else
        {
            for (AppSettings.TabList tabDetails : allScreenTabs)
            {
                if (tabDetails.Visibility() == 0)
                {
                    activeScreenTabs.add(tabDetails);
                }
            }
        }

        // Reselects the tab remembered in the activity, looked up by its position among the
        // visible tabs. The tab listener is already registered, so this runs onTabSelected, which
        // moves the pager.
        tabLayout.getTabAt(activeScreenTabs.indexOf(WorkordersWithOperationsListActivity.selectedTab)).select();

        // The adapter's count comes from the TabLayout, so it is notified after the tabs exist.
        adapter.notifyDataSetChanged();
    }
    public WorkorderDetailFragment_Opr() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.workorder_detail, container, false);
        Log.d(TAG, "onCreateView: ");


            tabLayout = (TabLayout) WorkordersWithOperationsListActivity.getTabsView();
        pager = rootView.findViewById(R.id.detailViewPager);

        // The pager and adapter must exist before the listener is set and initTab runs, because
        // the tab selection in initTab calls pager.setCurrentItem.
        setViewPager();

        tabLayout.setOnTabSelectedListener(this);
        initTab();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Compares the static pager with the pager in this instance's view. An older instance
        // tearing down therefore cannot clear a pager and adapter that a newer instance has
        // installed.
        if (pager != null && getView() != null && getView().findViewById(R.id.detailViewPager) == pager) {
            pager = null;
            adapter = null;
        }
        super.onDestroyView();
    }

    private void setViewPager() {

        // Uses the child fragment manager, so the page fragments are owned by this fragment.
        adapter = new Adapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When a swipe lands on a page whose tab is not the remembered one, the matching
                // tab is selected, and onTabSelected then updates selectedTab. The check skips
                // reselecting a tab that is already current.
                if (WorkordersWithOperationsListActivity.selectedTab != activeScreenTabs.get(i))
                {
                    if(tabLayout.getTabAt(i) != null) {
                        tabLayout.getTabAt(i).select();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });

    }
    /**
     * The switch runs on the tab's index in the full configured tab list, so a hidden tab does
     * not shift the pages after it. Any index not listed returns null.
     */
    private BaseFragment getFragmentForPosition(int position) {
        BaseFragment fragment = null;
        // Maps the visible position back to the configured index. For example, if configured tab 1
        // is hidden, visible position 1 is tab 2 and gets a DocsFragment.
        int tabPosition = allScreenTabs.indexOf(activeScreenTabs.get(position));
        switch (tabPosition) {

            case 0:
                // Common.getNextClass may name a class to use instead. When it returns null, the
                // built-in fragment class is created.
                Class nextclas = Common.getNextClass("operationdetailsfragment_oprassgin");
            fragment = (BaseFragment) Common
                    .getClassInstance(nextclas != null ? nextclas : OperationDetailsFragment_OprAssgin.class);
                break;
            case 1:
                Class componentsClass = Common.getNextClass("componentsfragment");

            fragment = (BaseFragment) Common.getClassInstance(componentsClass != null ? componentsClass : ComponentsFragment.class);
                    break;
            case 2:
                fragment = new DocsFragment();
                break;
            case 3:
                fragment = new DisplayFormList();
                break;
             case 4:

                 fragment = new RecordPointsFragment();
                    break;

            case 5:
                fragment = new ObjectsFragment();
               break;
        case 6:
            fragment = new HistoryFragment();
            break;
            case 7:
                fragment = new InspectionLotFragment();
                break;

        }

        return fragment;
    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tab position is also the page index, because both come from the visible tab
            // list.
            int position = tab.getPosition();
            tab.getCustomView().setAlpha(1.0f);
            // Changing the page only when it differs avoids a redundant setCurrentItem while
            // onPageSelected is selecting this same tab.
            if (pager.getCurrentItem() != position)
            {
                pager.setCurrentItem(position);
            }
            if (WorkordersWithOperationsListActivity.selectedTab != activeScreenTabs.get(position))
            {
                WorkordersWithOperationsListActivity.selectedTab = activeScreenTabs.get(position);
            }
        }
        catch (Exception e)
        {
            // Any exception here, such as a tab without a custom view, is logged by message only,
            // and the selection is left half-applied.
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Returns the tab to the dimmed alpha it had when it was created.
        tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting runs the full selection again, which re-syncs the pager and selectedTab.
        onTabSelected(tab);
    }

    private void setTabActions(int tabPosition)
    {

    }


    /**
     * The badge starts visible. Every branch that shows a number returns early. Any case that
     * falls through, either a tab type without a badge or all-zero counts, reaches the final GONE.
     * Red marks items that the order type's features require, amber marks pending items, and blue
     * shows a plain total.
     */
    public void updateTabAlertCount(TabLayout.Tab tab, AppSettings.TabList tabIn)
    {
        TextView tvBadgeAlert = tab.getCustomView().findViewById(R.id.tabAlertNum);
        tvBadgeAlert.setVisibility(View.VISIBLE);
        // The feature list for the current order type decides whether pending parts, readings or
        // inspections are shown red or amber.
        orderTypes = OrderTypeFeature.getOrderTypeFeatures(WorkOrder.getCurrWo().getOrderType());

        if (tabIn == AppSettings.TabList.Parts)
        {
            // The checks are made in order. For example, 2 unissued parts with the COMPONENT
            // feature shows red "2", and without it amber "2". With 0 unissued and 1 partly issued
            // it shows amber "1". If all counts are zero, the badge is hidden.
            if(unIssuedComponents > 0 && orderTypes.contains(AppSettings.Features.COMPONENT.getFeatureValue()))
            {
                tvBadgeAlert.setText(String.valueOf(unIssuedComponents));
                tvBadgeAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                return;
            }
            else if (unIssuedComponents > 0)
            {
                tvBadgeAlert.setText(String.valueOf(unIssuedComponents));
                tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                return;
            }
            else if (partialIssuedComponents > 0)
            {
                tvBadgeAlert.setText(String.valueOf(partialIssuedComponents));
                tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                return;
            }
            else if (totalComponents > 0)
            {
                tvBadgeAlert.setText(String.valueOf(totalComponents));
                tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                return;
            }
        }
        else if (tabIn == AppSettings.TabList.Attachments)
        {
            // With no user uploads, the total shows in amber, or the badge is hidden if there are
            // no attachments. A negative userUploaded matches neither branch and also hides the
            // badge.
            if (userUploaded == 0)
            {
                tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                if (totalAttachments > 0)
                {
                    tvBadgeAlert.setText(String.valueOf(totalAttachments));
                    return;
                }
                tvBadgeAlert.setVisibility(View.GONE);
            }
            else if (userUploaded > 0)
            {
                tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                tvBadgeAlert.setText(String.valueOf(totalAttachments));
                return;
            }
        }
        else if (tabIn == AppSettings.TabList.Forms)
        {
            // Unsubmitted mandatory forms take precedence over optional ones, which take
            // precedence over the plain total.
            if(unSubmittedForm > 0)
            {
                tvBadgeAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                tvBadgeAlert.setText(String.valueOf(unSubmittedForm));
                return;
            }
            else  if(unSubmittedOptionalForms > 0)
            {
                tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                tvBadgeAlert.setText(String.valueOf(unSubmittedOptionalForms));
                return;
            }
            else if(totalForms > 0)
            {
                tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                tvBadgeAlert.setText(String.valueOf(totalForms));
                return;
            }
        }
        else if (tabIn == AppSettings.TabList.MeasurementPoints)
        {
            if(totalPoints>0)
            {
                if (orderTypes.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue()))
                {
                    tvBadgeAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);

                    // For example, with 5 points and 2 readings under the RECORDPOINTS feature,
                    // the badge shows "3". It is amber when the mandatory flag equals Single and
                    // red otherwise. With 5 readings it shows blue "5".
                    if(totalReadingTaken >=0 && totalReadingTaken<totalPoints)
                    {
                        if(ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId()))
                            tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                        else
                            tvBadgeAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);

                    }
                    else
                        tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                }
                else
                {


                    // Without the feature, incomplete readings are only amber, never red.
                    if(totalReadingTaken >=0 && totalReadingTaken<totalPoints)
                        tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);

                    else
                        tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                }
                // Show the readings still missing, or the total once all readings are taken
                tvBadgeAlert.setText(String.valueOf(totalReadingTaken == totalPoints ? totalReadingTaken : totalPoints - totalReadingTaken));
                return;
            }

        }
        else if(tabIn == AppSettings.TabList.InspectionLot)
        {
            // The total and a blue or amber colour are set first. The INSPECTIONLOT feature then
            // overrides them: for example, total 6 with 4 saved shows amber "2", with 0 saved
            // shows red "6", and with 6 saved shows blue "6".
            if (totalInspectionCharacteristics > 0)
            {
                tvBadgeAlert.setText(String.valueOf(totalInspectionCharacteristics));
                tvBadgeAlert.setBackgroundResource(totalInspectionCharacteristics ==
                        savedInspectionCharacteristics ? R.drawable.round_blue_bg_20dp : R.drawable.round_amber_bg_20dp);
                if (orderTypes.contains(AppSettings.Features.INSPECTIONLOT.getFeatureValue()))
                {
                    tvBadgeAlert.setBackgroundResource(R.drawable.round_red_bg_20dp);
                    if (savedInspectionCharacteristics == 0 || totalInspectionCharacteristics <= savedInspectionCharacteristics){
                        if (totalInspectionCharacteristics == savedInspectionCharacteristics){
                            tvBadgeAlert.setBackgroundResource(R.drawable.round_blue_bg_20dp);
                        }
                    }
                    else {
                        tvBadgeAlert.setText(String.valueOf(totalInspectionCharacteristics - savedInspectionCharacteristics));
                        tvBadgeAlert.setBackgroundResource(R.drawable.round_amber_bg_20dp);
                    }
                }
                return;
            }
        }

        // Reached only when no branch above returned.
        tvBadgeAlert.setVisibility(View.GONE);
    }

    public void SelectTab(String param) {
        try {
            if (tabLayout != null && param != null) {
                for (AppSettings.TabList tabValue : ConfigManager.getTabs(AppSettings.Screens.WorkOrder))
                {
                    // Matches when the lowercased localized tab name contains param, and the tab
                    // is visible.
                    if (getResources().getString(tabValue.Name()).toLowerCase().contains(param) && tabValue.Visibility() == 0)
                    {
                        // Passes the tab at index Position() straight to the listener method
                        // instead of calling select on it.
                        onTabSelected(tabLayout.getTabAt(tabValue.Position()));
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Errors such as a missing tab or resource are logged and otherwise ignored.
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    public void refreshWorkOrderDetails()
    {
        // Only reloads the current order and redraws the badges from the counts already stored.
        // The counts themselves are not recomputed here.
        mItem = WorkOrder.getCurrWo();
        int i = 0;
        for (AppSettings.TabList tabDetails : allScreenTabs)
        {
            if (tabDetails.Visibility() == 0)
            {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                updateTabAlertCount(tab,tabDetails);
                i++;
            }
        }
    }

    /**
     * Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged destroys
     * the existing pages and calls getItem again for each one.
     */
    class Adapter extends FragmentStatePagerAdapter {
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public Adapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int pos) {
            // May return null for a configured index that the switch does not list.
            return getFragmentForPosition(pos);
        }


        @Override
        public int getCount() {
            // The page count follows the TabLayout, so tabs must be added before the pager is
            // asked to lay out pages.
            return tabLayout.getTabCount();
        }
    }
}
