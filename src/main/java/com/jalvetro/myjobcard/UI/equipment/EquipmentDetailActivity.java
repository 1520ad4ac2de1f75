/*
 * Shows the detail pages of the current equipment in one of two layouts. The two-pane layout uses
 * tabs built from the configured Equipment tabs. The one-pane layout uses a ViewPager driven by a
 * navigation drawer. onCreate picks the layout by whether view_pager exists, creates the
 * activity-scoped EquipmentDetailViewModel, loads the current equipment and, for the asset view,
 * requests its classification sets. Listeners keep the tabs and the detail pager in step, or the
 * drawer menu and the one-pane pager with fragmentHashMap. The options menu installs equipment
 * under the current equipment or creates a job for it.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.adpater.ViewPagerEquipmentAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class EquipmentDetailActivity extends BaseActivity {

    private static final String TAG = "EquipmentDetailActivity";
    private boolean mTwoPane = false;
    private DrawerLayout drawer;
    protected MenuItem selectedNavMenuItem;
    private ViewPagerEquipmentAdapter pagerAdapter;
    private ArrayList<AppSettings.TabList> allScreenTabs;
    /**
     * Maps each shown tab position to that tab's index in allScreenTabs. For example, if the
     * configured tab 1 is hidden, positions 0, 1 and 2 map to 0, 2 and 3.
     */
    private ArrayList<Integer> visibleTabPositions = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout tabs;
    private ViewPager pager;
    private boolean areUserDetailsSet=false;
    private TextView txtTitle;
    /**
     * Read from the Asset extra. When true, the screen opens on the classifications page and the
     * equipment observer requests classification sets.
     */
    private boolean isAssetView=false;
    private Equipment mCurrentEqi;
    private EquipmentDetailViewModel mEquipmentViewModel;

    /**
     * Maps a drawer menu item id to its pager position. It is written on each drawer selection and
     * each page change.
     */
    protected HashMap<Integer, Integer> fragmentHashMap;

    protected NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        setContentView(R.layout.activity_equipment_detail);
        fragmentHashMap = new HashMap<>();
        viewPager =  findViewById(R.id.view_pager);
        // getBooleanExtra already falls back to false when the key is missing. The extras check
        // only skips the call when there are no extras at all.
        if(getIntent().getExtras() != null)
        isAssetView = getIntent().getBooleanExtra("Asset",false);

        // Scoped to this activity, so fragments calling ViewModelProviders.of(getActivity())
        // receive this same instance.
        mEquipmentViewModel = ViewModelProviders.of(this).get(EquipmentDetailViewModel.class);
        // The current equipment is loaded before the observer is attached. LiveData still delivers
        // its latest value to an observer that is added later.
        mEquipmentViewModel.setmCurrentEquipment();
        mEquipmentViewModel.getmCurrentEquipment().observe(EquipmentDetailActivity.this, new Observer<Equipment>() {
            @Override
            public void onChanged(Equipment equipment) {
                mCurrentEqi = equipment;
                if(isAssetView) mEquipmentViewModel.setEquipmentClassifactionsList(equipment);// asset view shows the classifications list

                Log.d(TAG, "onChanged: Eqipment no"+ mCurrentEqi.getEquipment());
            }
        });


        if (findViewById(R.id.view_pager) == null) {
            // Without the view pager the layout is two-pane.

            mTwoPane = true;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsRelative(0,toolbar.getContentInsetEnd()); // removes the start gap before the toolbar title
        setSupportActionBar(toolbar);
        if(mTwoPane) {
            tabs = (TabLayout) findViewById(R.id.tab_layout);
            pager =  findViewById(R.id.detailViewPager);
            // Only tabs whose Visibility() is 0 are added. The pager count equals the tab count,
            // and getItem maps each position to the fragment of its tab's configured index.
            allScreenTabs = ConfigManager.getTabs(AppSettings.Screens.Equipment);
            for(AppSettings.TabList tab:allScreenTabs){

                if(tab.Visibility()==0){
                    visibleTabPositions.add(allScreenTabs.indexOf(tab));
                    TabLayout.Tab tablayoutTab = tabs.newTab();
                    View cusView = UIUtil.getTabView(this, tab);
                    // New tabs start dimmed. onTabSelected raises the alpha to 1 for the chosen
                    // tab.
                    cusView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                    tablayoutTab.setCustomView(cusView);
                    tabs.addTab(tablayoutTab);
                }
            }
            // The adapter is attached only after all tabs are added, because its getCount reads
            // the tab count.
            setViewPager();
            tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getCustomView().setAlpha(1f);
                    // Tab positions and pager positions are equal, so the tab index is used
                    // directly as the page.
                    pager.setCurrentItem(tab.getPosition(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting a tab reapplies full alpha and scrolls the pager back to that
                    // tab's page.
                    onTabSelected(tab);
                }
            });
            // The asset view opens the tab of the classifications page when it is visible.
            if(isAssetView && visibleTabPositions.contains(2))
                tabs.getTabAt(visibleTabPositions.indexOf(2)).select();
            else
                tabs.getTabAt(0).select();

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        else {
            drawer =  findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            // setDrawerListener installs the toggle as the listener. addDrawerListener then adds a
            // second listener alongside it.
            drawer.setDrawerListener(toggle);


            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                    // User details are filled on the first opening only. The flag keeps later
                    // openings from doing it again.
                    if(!areUserDetailsSet) {
                        setUserDetails(0);
                        areUserDetailsSet = true;
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });


            // Aligns the toggle icon with the drawer's current open or closed state.
            toggle.syncState();
            setNavigationDrawer();
            // The asset view (the tree's Classification action) opens the classifications page.
            if(isAssetView)
                viewPager.setCurrentItem(2);
        }


        // The title takes the equipment number from the static Equipment.getCurrEquipment(),
        // formatted into the shorttxt title string.
        setTitle(getString(R.string.title_equipment_detail_shorttxt, Equipment.getCurrEquipment().getEquipment()));




        } catch (Exception ex) {
            // Any failure during setup is only logged, and the screen can be left partly built.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        }

    /**
     * Connects the drawer menu to the one-pane pager and starts with Overview checked. A page
     * change checks the menu item at the same index. A drawer selection maps ids to positions 0 to
     * 5. For the two to agree, the menu item order must match the page order.
     */
    protected void setNavigationDrawer() {

        try {
            navigationView = findViewById(R.id.nav_view);
            selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_overview).setChecked(true);

            if(navigationView != null) {
                navigationView.setNavigationItemSelectedListener(this);
            }

            
            Bundle bundle = new Bundle();
            bundle.putBoolean("TwoColumnLayout",false);


            pagerAdapter = new ViewPagerEquipmentAdapter(getSupportFragmentManager(),bundle);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            invalidateOptionsMenu();
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Unchecks the item that was checked before. If none is remembered
                            // yet, it unchecks the item at the new position.
                            if( selectedNavMenuItem != null) {
                                selectedNavMenuItem.setChecked(false);
                            } else {
                                navigationView.getMenu().getItem(position).setChecked(false);
                            }
                            selectedNavMenuItem = navigationView.getMenu().getItem(position);
                            navigationView.getMenu().getItem(position).setChecked(true);
                          
                            // Records which pager position this menu item leads to.
                            fragmentHashMap.put(selectedNavMenuItem.getItemId(), position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        }

    /**
     * Home finishes the activity, then passes through the checks below without matching them and
     * reaches super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            
            case android.R.id.home:
                finish();
        }
        if (item.getItemId() == R.id.action_install_equipment) {
            // The install dialog is built once and reused. Later openings only reset its hierarchy
            // level before it is shown.
            if(installEquipment==null){
                installEquipment = new InstallEquipment(this,Equipment.getCurrEquipment().getEquipment(),Equipment.getCurrEquipment().getFuncLocation(),Equipment.getCurrEquipment().getEquipCategory(),new InstallEquipment.onSaveSuccessListener() {
                    @Override
                    public void  onInstallSuccess() {
                        // After a successful install the view model reloads the current equipment,
                        // so its observers receive the refreshed equipment.
                        mEquipmentViewModel.setmCurrentEquipment();
                    }
                });
            }
            installEquipment.setHierLevel(Equipment.getCurrEquipment().getEquipment(),"");
            installEquipment.show();
            installEquipment.setWindowSize();
         }
        if (item.getItemId() == R.id.action_job){
            if(!ConfigManager.SHOW_FORM_NOTIFICATION) {
                jobAddEditDialog = new JobAddEdit(this, Equipment.getCurrEquipment().getEquipment());
                jobAddEditDialog.show();
                jobAddEditDialog.setWindowSize();
            } else {
                launchCreateNotificationForm();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        try {
            getMenuInflater().inflate(R.menu.menu_equipment_details, menu);

            MenuItem installEquipmentItem = menu.findItem(R.id.action_install_equipment);
            // UIUtil shows or hides each item according to its app feature setting.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.DisableInstallEquipment, installEquipmentItem);

            MenuItem jobItemMenu = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob, jobItemMenu);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Returns true even after an error, so the menu is still displayed.
        return true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        try {

            selectedNavMenuItem = item;
            int id = item.getItemId();
            // Drawer items map to fixed pager positions. For example, nav_classification gives 2.
            // Any other id leaves -1, so the page stays and nothing is recorded, but the drawer
            // still closes.
            int pagePos = -1;
            Bundle bundle = new Bundle();

            navigationView.getMenu().findItem(id).setCheckable(true);

            if (id == R.id.nav_overview) {
                pagePos = 0;
            }else if(id == R.id.nav_install_equipment){
                pagePos = 1;
            }
            else if(id == R.id.nav_classification){
                pagePos = 2;
            }
            else if(id == R.id.nav_attachments){
                pagePos = 3;
            }
            else if(id == R.id.nav_breakdown){
                pagePos = 4;
            }
            else if(id == R.id.nav_record_points){
                pagePos = 5;
            }

            if(pagePos != -1) {
                viewPager.setCurrentItem(pagePos);
                fragmentHashMap.put(id, pagePos);
            }
            drawer.closeDrawer(Gravity.LEFT, true);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back finishes the activity directly and does not go through the default handling.
        finish();
    }


    /**
     * Attaches the two-pane adapter and selects the matching tab when the pager is swiped. Tab
     * clicks already move the pager, so both directions stay in step.
     */
    private void setViewPager() {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so that case is skipped.
                if(tabs.getTabAt(position) != null) {
                    tabs.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * FragmentStatePagerAdapter builds pages lazily through getItem. It keeps the saved state of
     * pages scrolled away while releasing their fragments.
     */
    class Adapter extends FragmentStatePagerAdapter {
        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows the number of tabs actually added, not the full configured
            // list.
            return tabs.getTabCount();
        }


        @Override
        public Fragment getItem(int position) {
            // The tab position is first mapped through visibleTabPositions to the configured tab
            // index. For example, with tab 1 hidden, position 1 yields index 2, which is the
            // classifications page.
            Fragment fragment = null;
            // Positions above 5 return null.
            switch (visibleTabPositions.get(position)) {
                case 0:
                    fragment = new OverviewFragment();
                break;
                case 1:
                    Bundle data =new Bundle();
                    // The installed equipment page receives the current equipment's number as
                    // SuperiorEquipmentId.
                    data.putString("SuperiorEquipmentId", Equipment.getCurrEquipment().getEquipment());
                    fragment = new InstalledEquipments();
                    fragment.setArguments(data);
                    break;
                case 2:
                    // Uses the ClassificationsFragment from the functionallocation package, not
                    // the one in this package.
                    fragment = new com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment();
                    break;
               case 3:
                   fragment = new DocsFragment();
                   break;
                case 4:
                    fragment = new BreakDownReportFragment();
                    break;
                case 5:
                    fragment = new MeasuringPointsFragment();
                    break;
            }
            return fragment;
        }

    }

}
