/*
 * Shows the details of the functional location held in FunctionalLocation.getCurrFl(), in one of
 * two layouts picked by whether the inflated layout contains view_pager. Without it (two-pane),
 * the tabs configured for the FunctionalLocation screen drive detailViewPager through the inner
 * Adapter, and the tab strip and pager keep each other's selection in step. With it, a navigation
 * drawer drives viewPager through ViewPagerFLAdapter. In both layouts, FLDetailViewModel's live
 * data sets the title, and in asset view it also loads the classification list. The options menu
 * opens the install-equipment and job dialogs. The pager and adapter are static so that
 * refreshFragments can rebuild the two-pane pages without an instance.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.jalvetro.myjobcard.UI.equipment.InstallEquipment;
import com.jalvetro.myjobcard.UI.equipment.InstalledEquipments;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.ViewPagerFLAdapter;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FLDetailActivity extends BaseActivity {
    private static final String TAG = "FLDetailActivity";

    private TabLayout tabs;
    /**
     * Drawer-mode pager. It is static and reassigned on every onCreate, and it is null in the
     * two-pane layout because that layout has no view_pager.
     */
    private static ViewPager viewPager;
    private static ViewPagerFLAdapter pagerAdapter;

    /**
     * True when the layout lacks view_pager. It is static so that refreshFragments can tell
     * whether pager and adapter were ever set up.
     */
    private static boolean mTwoPane;
    private static ViewPager pager;
    private static Adapter adapter;

    private ArrayList<AppSettings.TabList> allScreenTabs;
    /**
     * Configured indexes of the visible tabs, in tab order. For example, if six tabs are
     * configured and index 1 is hidden, this holds [0, 2, 3, 4, 5].
     */
    private ArrayList<Integer> visibleTabPositions = new ArrayList<>();

    private DrawerLayout drawer;
    protected NavigationView navigationView;
    /**
     * Maps a navigation menu item id to the drawer pager's page index. It is written both when a
     * page is selected and when a menu item is chosen.
     */
    protected HashMap<Integer, Integer> fragmentHashMap;

    protected MenuItem selectedNavMenuItem;
    /**
     * Makes the drawer's first opening load the user details once per activity instance; later
     * openings skip it.
     */
    private boolean areUserDetailsSet = false;

    private TextView txtTitle;
    private FLDetailViewModel flDetailViewModel;
    /**
     * Set from the boolean "Asset" extra. It opens the classifications page and makes each
     * live-data update load the classification list.
     */
    private boolean isAssetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_fl_detail);
            fragmentHashMap = new HashMap<>();
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            if (getIntent().getExtras() != null) {
                boolean isAsset = getIntent().getBooleanExtra("Asset", false);
                if (isAsset) {
                    isAssetView = true;
                }
            }
            // The view model is observed before the layout branch, so the title updates in both
            // layouts.
            flDetailViewModel = ViewModelProviders.of(this).get(
                    FLDetailViewModel.class);
            // The live data is loaded before observing, so the first emission carries the current
            // location.
            flDetailViewModel.setFlLiveData();
            flDetailViewModel
                    .getFlLiveData()
                    .observe(
                            this,
                            new Observer<FunctionalLocation>() {
                                @Override
                                public void onChanged(
                                        FunctionalLocation fl) {
                                    Log.d(TAG, "onChanged: "
                                            + fl.getFunctionalLoc());
                                    // The title uses the static current location rather than the
                                    // emitted fl, so the two must refer to the same record.
                                    String functionalLocation = FunctionalLocation.getCurrFl().getFunctionalLoc();

                                    if (isAssetView) {
                                        flDetailViewModel.setFlClassificationList(fl);
                                    }

                                    setTitle(getString(R.string.title_fl_detail_shorttxt, functionalLocation));
                                }
                            });

            mTwoPane = findViewById(R.id.view_pager) == null;

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Zeroes only the start inset and keeps the end inset, so the toolbar content starts
            // at the left edge.
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);

            if (mTwoPane) {
                tabs = (TabLayout) findViewById(R.id.tab_layout);
                pager = (ViewPager) findViewById(R.id.detailViewPager);

                FunctionalLocation currFl = FunctionalLocation.getCurrFl();
                // With no current location, no tabs, pager adapter or up button are set up.
                if (currFl != null) {

                    allScreenTabs = ConfigManager
                            .getTabs(AppSettings.Screens.FunctionalLocation);
                    for (AppSettings.TabList eachTab : allScreenTabs) {
                        // Only tabs with Visibility() == 0 are added. Pager position i is the i-th
                        // visible tab, and Adapter.getItem maps it to the fragment of that tab's
                        // configured index.
                        if (eachTab.Visibility() == 0) {
                            // Stores the tab's configured index, which Adapter.getItem uses to
                            // choose the fragment for this pager position.
                            visibleTabPositions.add(allScreenTabs.indexOf(eachTab));
                            TabLayout.Tab tab = tabs.newTab();
                            View tabView = UIUtil.getTabView(this, eachTab);
                            tabView.setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                            tab.setCustomView(tabView);
                            tabs.addTab(tab);
                        }
                    }
                    // This runs after all tabs are added, because Adapter.getCount returns the tab
                    // count.
                    setViewPager();
                    tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            tab.getCustomView().setAlpha(1f);
                            // Moves the pager to the matching page. The pager's own listener then
                            // selects the same tab, which arrives as a reselection and only
                            // repeats this move, so the two do not loop.
                            pager.setCurrentItem(tab.getPosition(), true);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            tab.getCustomView().setAlpha(ConfigManager.ALPHA_VAL_UNSELECTED_TAB);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Reselecting a tab runs the full selection again, so an
                            // already-selected tab still gets full alpha and its page.
                            onTabSelected(tab);
                        }
                    });
                    // Asset view opens the tab of the classifications page when it is visible.
                    if (isAssetView && visibleTabPositions.contains(2)) {
                        // Converts the configured index 2 to its tab position. With visible
                        // indexes [0, 2, 3, 4, 5], indexOf(2) is 1, so tab 1 is selected.
                        tabs.getTabAt(visibleTabPositions.indexOf(2)).select();
                    } else {
                        tabs.getTabAt(0).select();
                    }
                    // Shows the up arrow. onOptionsItemSelected handles it by finishing the
                    // activity.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            } else {

                drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

                final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.drawer_opened,
                        R.string.drawer_closed);

                // Registers the toggle so the toolbar's drawer icon follows the drawer. The second
                // listener is added rather than replacing it.
                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(View view) {

                        // The user details are filled in lazily on the first opening, not during
                        // onCreate.
                        if (!areUserDetailsSet) {
                            setUserDetails(0);
                            areUserDetailsSet = true;
                        }
                    }

                    @Override
                    public void onDrawerClosed(View view) {

                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }
                });

                // Matches the toolbar indicator to the drawer's current open or closed state.
                toggle.syncState();

                setNavigationDrawer();
                // The asset view (the tree's Classification action) opens the classifications page.
                if (isAssetView) {
                    // Page 2 is the classifications page, matching the nav_classification mapping
                    // in onNavigationItemSelected.
                    viewPager.setCurrentItem(2);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Connects the drawer menu and viewPager both ways. Menu choices go through
     * onNavigationItemSelected to setCurrentItem, and page changes check the menu item at the same
     * index. This relies on the menu item order matching the page order.
     */
    protected void setNavigationDrawer() {
        try {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            Menu menu = navigationView.getMenu();
            MenuItem itemOverview = menu.findItem(R.id.nav_overview);
            // The overview item starts checked and is remembered, so that the first page change
            // can uncheck it.
            selectedNavMenuItem = itemOverview.setChecked(true);

            if (navigationView != null) {
                navigationView.setNavigationItemSelectedListener(this);
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("TwoColumnLayout", false);
            // TwoColumnLayout is false because this is the single-pane path.
            pagerAdapter = new ViewPagerFLAdapter(getSupportFragmentManager(),
                    bundle);
            viewPager.setAdapter(pagerAdapter);

            // On every scroll step the options menu is invalidated, so it is rebuilt for the page
            // being shown.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { // create
                // custom
                // listener

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                    // force the system to call onPrepareOptionsMenu
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageSelected(int position) {
                    // Unchecks the previously remembered item. Only when none is remembered does
                    // it uncheck the item at the new position instead.
                    if (selectedNavMenuItem != null) {
                        selectedNavMenuItem.setChecked(false);
                    } else {
                        navigationView.getMenu().getItem(position)
                                .setChecked(false);
                    }

                    // The new page's item becomes the remembered one, is checked, and its id is
                    // mapped to the page index.
                    selectedNavMenuItem = navigationView.getMenu().getItem(
                            position);
                    navigationView.getMenu().getItem(position).setChecked(true);
                    fragmentHashMap.put(selectedNavMenuItem.getItemId(),
                            position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Maps each drawer item to a page index in the same order that Adapter.getItem uses: overview
     * 0, install equipment 1, classification 2, attachments 3, breakdown 4 and record points 5. An
     * unknown id (-1) leaves the page unchanged. The drawer is closed in either case, and true is
     * returned even if an exception was logged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        try {
            selectedNavMenuItem = item;
            int id = item.getItemId();

            Bundle arguments = new Bundle();
            // The chosen item is made checkable, so the menu can show it as the current one.
            navigationView.getMenu().findItem(id).setCheckable(true);

            int fragToDisplay = -1;
            if (id == R.id.nav_overview) {
                fragToDisplay = 0;
            } else if (id == R.id.nav_install_equipment) {
                fragToDisplay = 1;
            } else if (id == R.id.nav_classification) {
                fragToDisplay = 2;
            } else if (id == R.id.nav_attachments) {
                fragToDisplay = 3;
            } else if (id == R.id.nav_breakdown) {
                fragToDisplay = 4;
            } else if (id == R.id.nav_record_points) {
                fragToDisplay = 5;
            }

            if (fragToDisplay != -1) {
                // Changing the page also fires onPageSelected, which updates the checked menu
                // item.
                viewPager.setCurrentItem(fragToDisplay);
                fragmentHashMap.put(id, fragToDisplay);

            }

            drawer.closeDrawer(Gravity.LEFT, true);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return true;
    }

    /**
     * home finishes the activity, install equipment opens its dialog, and job opens either the
     * notification form or the job dialog. Job returns false; every other path goes on to the
     * superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }

            if (item.getItemId() == R.id.action_install_equipment) {
                // The install dialog is built only once per activity and then reused. Its
                // hierarchy level is reset to the current location before each showing.
                if (installEquipment == null)
                    installEquipment = new InstallEquipment(this, null,
                            FunctionalLocation.getCurrFl().getFunctionalLoc(),
                            FunctionalLocation.getCurrFl().getFunctLocCat(),
                            new InstallEquipment.onSaveSuccessListener() {
                                @Override
                                public void onInstallSuccess() {
                                    // After a successful install the live data is reloaded, so the
                                    // observer updates the title again (and the classification
                                    // list in asset view).
                                    flDetailViewModel.setFlLiveData();
                                }
                            });
                installEquipment.setHierLevel("", FunctionalLocation
                        .getCurrFl().getFunctionalLoc());

                installEquipment.show();
                // The window size is set after show(), once the dialog window exists.
                installEquipment.setWindowSize();
            }
            if (item.getItemId() == R.id.action_job) {

                // A configuration flag chooses between the notification form and the JobAddEdit
                // dialog. The dialog is created anew on every tap and given the current location.
                if (ConfigManager.SHOW_FORM_NOTIFICATION) {
                    launchCreateNotificationForm();
                    return false;
                } else {
                    jobAddEditDialog = new JobAddEdit(this);

                    jobAddEditDialog.setFunctionLocation(FunctionalLocation
                            .getCurrFl().getFunctionalLoc());

                    jobAddEditDialog.show();
                    jobAddEditDialog.setWindowSize();
                    return false;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Both actions are then shown or hidden according to the app feature settings.
            menuInflater.inflate(R.menu.menu_fl_detail, menu);

            MenuItem installEq = menu
                    .findItem(R.id.action_install_equipment);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.DisableInstallEquipment, installEq);

            MenuItem job = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob,
                    job);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return true;
    }

    /**
     * Back finishes the activity directly, without passing through the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Attaches the tab-driven Adapter to the two-pane pager. Its page listener selects the tab for
     * a swiped-to page, which keeps the tabs in step when the user swipes instead of tapping.
     */
    private void setViewPager() {
        adapter = new Adapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // ViewPager treats an offscreen limit below 1 as 1, so the neighbouring pages are still
        // kept.
        pager.setOffscreenPageLimit(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The null check skips positions that have no tab.
                if (tabs.getTabAt(position) != null) {
                    tabs.getTabAt(position).select();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Can be called without an instance. Reattaching the adapter and notifying it, together with
     * POSITION_NONE, recreates every page. In drawer mode it does nothing.
     */
    public static void refreshFragments() {
        if (mTwoPane) {
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner (non-static) adapter that reads the activity's tabs and visibleTabPositions.
     * FragmentStatePagerAdapter saves and destroys the fragments of pages that are not kept.
     */
    class Adapter extends FragmentStatePagerAdapter {
        private Map<Integer, String> _fragmentsTags = new HashMap<Integer, String>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0–5 produce a fragment, so getCount() must stay at 6 or below.
            Fragment fragment = null;
            Bundle bundle;
            // getCount equals the number of added tabs, and each added tab has one entry here, so
            // every requested position has a configured index. An index outside 0–5 returns null.
            switch (visibleTabPositions.get(position)) {
                case 0:
                    fragment = new OverviewFragment();
                    break;
                case 1:
                    bundle = new Bundle();
                    // Installed equipment gets the current location's id as the
                    // "FunctionalLocationId" argument.
                    bundle.putString("FunctionalLocationId", FunctionalLocation
                            .getCurrFl().getFunctionalLoc());
                    fragment = new InstalledEquipments();
                    fragment.setArguments(bundle);
                    break;

                case 2:

                    fragment = new ClassificationsFragment();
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

        @Override
        public int getCount() {
            // The page count follows the tab count, so hidden tabs have no pages.
            return tabs.getTabCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every fragment as no longer present makes notifyDataSetChanged rebuild all
            // pages. refreshFragments relies on this.
            return POSITION_NONE;
        }
    }
}
