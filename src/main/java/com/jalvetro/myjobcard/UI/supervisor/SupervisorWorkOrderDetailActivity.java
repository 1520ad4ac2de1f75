package com.jalvetro.myjobcard.UI.supervisor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.adpater.ViewPagerSupervisorAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Detail screen for one supervisor work order. Its view pager pages mirror the items of the
 * navigation drawer menu. The pager and its adapter belong to each instance of the screen.
 */
public class SupervisorWorkOrderDetailActivity extends BaseActivity {
    Toolbar toolbar;
    private DrawerLayout drawer;
    protected NavigationView navigationView;
    private MenuItem selectedNavMenuItem;
    private boolean isUserInformationSet = false;
    protected HashMap<Integer, Integer> fragmentHashMap;
    SupervisorWorkOrder workOrder;
    String woNum;
    private ViewPager viewPager;
    private ViewPagerSupervisorAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_supervisor_workorder_detail);
            viewPager = findViewById(R.id.view_pager);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            fragmentHashMap = new HashMap<Integer, Integer>();
            setSupportActionBar(toolbar);

            final ActionBar actionBar = getSupportActionBar();if (actionBar != null) {
                // Show the up (back) button in the action bar
                actionBar.setDisplayHomeAsUpEnabled(true);
            }


            //Retrieve selected workorder
            if(this.getIntent() != null &&
                    this.getIntent().hasExtra("WoDetail")){
                // The extra carries a work order number. It is looked up and made the shared
                // current supervisor work order, which the pager's fragments read.
                woNum = this.getIntent().getStringExtra("WoDetail");
                if(woNum != null && !woNum.isEmpty()) {
                    ResponseObject result = SupervisorWorkOrder.getSupervisorWorkOrders(woNum, AppSettings.FetchLevel.Single,"");
                    ArrayList<SupervisorWorkOrder> woListResult = (ArrayList<SupervisorWorkOrder>)result.Content();
                    // Takes the first match. An empty result throws here, and the catch at the end
                    // then closes the screen rather than leave it without drawer and pager.
                    workOrder = woListResult.get(0);
                    SupervisorWorkOrder.setCurrentSupervisorWorkOrder(workOrder);
                }
            }

            // Without the extra, this falls back to whichever work order is already current. woNum
            // is also the number that onReFetchCompleted fetches again.
            if(SupervisorWorkOrder.getCurrentSupervisorWorkOrder() != null){
                woNum = SupervisorWorkOrder.getCurrentSupervisorWorkOrder().getWorkOrderNum();
                setTitle(woNum);
            }
            // Navigation drawer
            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            drawer.setDrawerListener(toggle);

            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

                @Override public void onDrawerSlide(View drawerView, float slideOffset) {}

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Set the navigation user details, when it is opened
                    // with the latest information
                    if (!isUserInformationSet) {
                        setUserDetails(0); // Set it
                        isUserInformationSet = true; // Set the flag, so it is not set again
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {}

            });

            toggle.syncState();

            navigationView =  findViewById(R.id.nav_view);
            // The overview item starts checked because the pager opens on page 0. It is
            // recorded in fragmentHashMap here with that page.
            MenuItem itemMenu = navigationView.getMenu().findItem(R.id.nav_overview);
            selectedNavMenuItem = itemMenu;
            itemMenu.setChecked(true);
            fragmentHashMap.put(R.id.nav_overview, 0);
            navigationView.setNavigationItemSelectedListener(this);

            Bundle bundle = new Bundle();
            bundle.putBoolean("TwoColumnLayout", false);


            pagerAdapter = new ViewPagerSupervisorAdapter(getSupportFragmentManager(), bundle);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //called when the page is scrolling
                    invalidateOptionsMenu();
                }

                // getItem(position) assumes the drawer menu's item order matches the pager's page
                // order.
                @Override
                public void onPageSelected(int position) {
                    //called when page is selected
                    if (selectedNavMenuItem != null) {
                        selectedNavMenuItem.setChecked(false);
                    } else {
                        navigationView.getMenu().getItem(position).setChecked(false);
                    }
                    selectedNavMenuItem = navigationView.getMenu().getItem(position);
                    navigationView.getMenu().getItem(position).setChecked(true);
                    // Remember which page belongs to the selected menu item
                    int fragmentId = selectedNavMenuItem.getItemId();
                    fragmentHashMap.put(fragmentId, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    //called when the scroll state changes
                }
            });

        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try {
            super.onCreateOptionsMenu(menu);
        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returning false means the options menu is never displayed for this activity, even after
        // the base class has filled it.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Always ends the screen, whichever pager page is showing.
        finish();
    }


    @Override
    protected void onReFetchCompleted() {
        try {
            // Fetches the same work order number again after a refetch. The detail is replaced and
            // the pager rebuilt only when a first result exists.
            ResponseObject result = SupervisorWorkOrder.getSupervisorWorkOrders(woNum, AppSettings.FetchLevel.Single,"");
            ArrayList<SupervisorWorkOrder> woListResult = (ArrayList<SupervisorWorkOrder>) result.Content();
            SupervisorWorkOrder workOrder = woListResult.get(0);
            if(workOrder!=null){
                SupervisorWorkOrder.setCurrentSupervisorWorkOrder(workOrder);
                refreshFragments();
            }

        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        try {
            selectedNavMenuItem = item;
            int id = item.getItemId();
            // update highlighted item in the navigation menu
            Bundle bundle = new Bundle();
            navigationView.getMenu().findItem(id).setCheckable(true);
            // Drawer ids map to fixed pager pages 0 to 3. Any other id leaves the page unchanged,
            // but the drawer still closes and the selection is still reported as handled.
            int paneNum = -1;
            if (id == R.id.nav_overview) {
                paneNum = 0;
            } else if (id == R.id.nav_operations) {
                paneNum = 1;
            } else if (id == R.id.nav_components) {
                paneNum = 2;
            } else if (id == R.id.nav_record_points) {
                paneNum = 3;
            }

            //launch new fragment
            if(paneNum != -1) {
                viewPager.setCurrentItem(paneNum);
                fragmentHashMap.put(id, paneNum);
            }

            //close navigation drawer
            drawer.closeDrawer(Gravity.LEFT, true);
        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unset when onCreate closed the screen before building the pager.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    public void refreshFragments(){
        // Setting the adapter again makes the pager rebuild its pages from the current work order.
        // The page for the selected drawer item is restored afterwards.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
       // Needs a map entry for the selected item's id. Entries are added at setup, by page changes
       // and by drawer selections, and a missing entry throws when unboxed.
       viewPager.setCurrentItem(fragmentHashMap.get(selectedNavMenuItem.getItemId()));
    }
}
