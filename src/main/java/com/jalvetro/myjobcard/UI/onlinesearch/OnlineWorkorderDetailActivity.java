/*
 * Shows one online work order in a two-page ViewPager, with page 0 the overview and page 1 the
 * operations, driven by a navigation drawer and an options menu. onCreate takes the current order
 * from WorkOrder.getCurrWo, hands it to the list and detail view models, and observes the detail
 * view model. A newly selected order feeds its operations list, and an updated order is written
 * back into OnlineDataList at the index the screen was opened with. Overview menu commands are
 * forwarded to the page-0 fragment. Most methods catch any exception and only log its message
 * through DliteLogger.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.adpater.Online_WO_Detail_PageAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlineWorkorderDetailActivity extends BaseActivity {
    private static final String TAG = "OnlineWorkorderDetailAc";
    protected Menu menuWorkOrder;
    /**
     * Maps a drawer item id to the pager position it opened; filled in onNavigationItemSelected.
     */
    protected HashMap<Integer, Integer> fragmentsMap;
    /**
     * Menu actions allowed for the current page; hideShowMenuActions shows an action only if it is
     * in this list and its feature is active.
     */
    protected ArrayList<AppSettings.WorkOrderMenuActions> actionsToShow;
    /**
     * Static, so it is shared by all instances of this activity; initViews of the most recently
     * created instance assigns it.
     */
    private static ViewPager viewPager;
    private Online_WO_Detail_ViewModel viewModel;
    private boolean isUserInformationSet = false;
    /**
     * Index of this order in OnlineDataList's online work order list, taken from the "position"
     * extra with 0 as default.
     */
    private int currentSelectedPos;
    Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    /**
     * Drawer item currently checked, kept so onPageSelected can uncheck it before checking the
     * item for the new page.
     */
    private MenuItem selectedNavMenuItem;
    public static int selectedOperationPosition = 0;
    public WorkOrder workOrder;
    private Operation currSelectedOpr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_online_workorder_detail );
            fragmentsMap = new HashMap<>();
            viewModel = ViewModelProviders.of(this).get(Online_WO_Detail_ViewModel.class);

            // Read before the extra check, so the field holds the static current order even when
            // the screen is opened without a number.
            workOrder = WorkOrder.getCurrWo();

            // Without this extra, no title or position is set here, neither view model is given
            // the order, and actionsToShow stays null until a drawer item is chosen.
            if (getIntent().getStringExtra("workrodernum") != null) {
                String workOrderNum = getIntent().getStringExtra("workrodernum");
                Log.d(TAG, "onCreate: " + workOrderNum);
                setTitle("WO Number " + workOrderNum);
                actionsToShow = new ArrayList<AppSettings.WorkOrderMenuActions>();
                currentSelectedPos = getIntent().getIntExtra("position", 0);
                ViewModelProviders.of(this).get(OnlineWOListViewModel.class).setSelectedWo(workOrder);
                viewModel.setSelectedWorkOrder(workOrder);
            }

            // A non-empty operations list is pushed on to the view model; an order with no
            // operations leaves the previously set list in place.
            viewModel.getSelectedWorkOrder().observe(OnlineWorkorderDetailActivity.this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    OnlineWorkorderDetailActivity.this.workOrder = workOrder;
                    if (OnlineWorkorderDetailActivity.this.workOrder.getWorkOrderOperations().size() > 0) {
                        viewModel.setWoOprList(OnlineWorkorderDetailActivity.this.workOrder.getWorkOrderOperations());
                    }
                }
            });
            viewModel.getUpdatedWo().observe(OnlineWorkorderDetailActivity.this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    // Replaces the entry in the shared online list at currentSelectedPos, so that
                    // list holds the edited order at the index this screen was opened for.
                    OnlineDataList.getInstance().getOnlineWorkOrderList().set(currentSelectedPos, workOrder);
                }
            });
            // Called after the observers are registered; any exception in onCreate skips it,
            // leaving the pager and drawer unset.
            initViews();
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void initViews() {
        try {
            viewPager = findViewById(R.id.view_pager);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            Online_WO_Detail_PageAdapter woDetailPagerAdapter = new Online_WO_Detail_PageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(woDetailPagerAdapter);
            // Keeps the drawer check mark in step with swipes; this listener fires only after
            // navigationView is assigned further down.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int pos) {
                    if (selectedNavMenuItem != null) {
                        selectedNavMenuItem.setChecked(false);
                    } else {
                        // Uses the page index as the drawer menu index, so drawer item 0 must be
                        // the overview and item 1 the operations. This branch unchecks the item it
                        // checks again just below.
                        navigationView.getMenu().getItem(pos).setChecked(false);
                    }
                    //set the item checked when user swipes over the viewpager
                    navigationView.getMenu().getItem(pos).setChecked(true);
                    selectedNavMenuItem = navigationView.getMenu().getItem(pos);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            drawer = findViewById(R.id.drawer_layout);
            // The toggle links the toolbar's home icon to opening and closing the drawer; the
            // custom listener below is added alongside it.
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            drawer.setDrawerListener(actionBarDrawerToggle);


            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    // Called when a drawer's position changes.
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // User details are filled in the first time the drawer opens, once per
                    // activity instance.
                    if (!isUserInformationSet) {
                        setUserDetails(0);
                        isUserInformationSet = true;
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // Called when a drawer has settled in a completely closed state.
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    // Called when the drawer motion state changes.
                    // The new state will be one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
                }
            });


            // Aligns the toggle icon with the drawer's current open or closed state.
            actionBarDrawerToggle.syncState();

            navigationView = findViewById(R.id.nav_view);

            // Checks the overview item to match the pager, which starts on page 0.
            selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_overview);
            selectedNavMenuItem.setChecked(true);
            navigationView.setNavigationItemSelectedListener(this);
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try
        {
            // Finishes the activity directly instead of calling the superclass handler.
            finish();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Needs menuWorkOrder from onCreateOptionsMenu and a non-null actionsToShow. Every enum action
     * must have an item in that menu; a missing item or null list throws, the error is logged, and
     * the remaining items keep their old visibility.
     */
    protected void hideShowMenuActions() {
        try
        {
            for (AppSettings.WorkOrderMenuActions action : AppSettings.WorkOrderMenuActions.values()) {
                this.menuWorkOrder.findItem(action.getActionId()).setVisible((AppFeature.isFeatureActive(AppSettings.getFeatureByMenuAction(action.getActionId())) && actionsToShow.contains(action)));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_online_wo, menu);
        try
        {
            this.menuWorkOrder = menu;
            // Visibility follows the page showing when the menu is built. On page 0, operation
            // items are hidden and the assignment item is titled from Collections.isUnAssigned.
            if (viewPager.getCurrentItem() == 0) {
                menu.findItem(R.id.action_edit_opr).setVisible(false);
                menu.findItem(R.id.action_add_opr).setVisible(false);
                MenuItem asgnMenuItem = menu.findItem(R.id.action_assignment);
                if (Collections.isUnAssigned) {
                    asgnMenuItem.setTitle("Assignment");
                }
                else
                    asgnMenuItem.setTitle("Transfer");
            } else if (viewPager.getCurrentItem() == 1) {
                // hideShowMenuActions runs first, so the explicit hides after it override anything
                // it made visible on the operations page.
                this.actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
                hideShowMenuActions();
                menu.findItem(R.id.action_edit_wo).setVisible(false);
                menu.findItem(R.id.action_assignment).setVisible(false);
                menu.findItem(R.id.action_add_notes).setVisible(false);
                for (int action : new int[]{R.id.action_add_opr, R.id.action_edit_opr, R.id.action_followup_wo_opr})
                    menu.findItem(action).setVisible(false); // nothing handles them on an online order
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Returns true even after a logged error, so the menu is still shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            if (item.getItemId() == R.id.action_edit_wo) {
                // Asks the adapter for the page-0 item and casts it, so position 0 must always be
                // an OnlineWorkorderOverview. The same lookup serves edit, notes and assignment.
                OnlineWorkorderOverview workorderOverview = (OnlineWorkorderOverview) viewPager.getAdapter().instantiateItem(viewPager, 0);
                workorderOverview.editWorkOrder();
            }
            item.getItemId();
            if (item.getItemId() == R.id.action_add_notes) {
                OnlineWorkorderOverview workorderOverview = (OnlineWorkorderOverview) viewPager.getAdapter().instantiateItem(viewPager, 0);
                workorderOverview.addViewNotes();
            }
            if (item.getItemId() == R.id.action_assignment) {
                OnlineWorkorderOverview workorderOverview = (OnlineWorkorderOverview) viewPager.getAdapter().instantiateItem(viewPager, 0);
                workorderOverview.transferWorkOrder();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Every item, handled above or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            selectedNavMenuItem = item;
            Bundle bundle = new Bundle();
            actionsToShow = new ArrayList<>();
            int id = item.getItemId();
            // -1 marks a drawer item that is not a pager page; such an item only resets
            // actionsToShow to an empty list and closes the drawer.
            int position = -1;
            navigationView.getMenu().findItem(id).setCheckable(true);
            if (id == R.id.nav_overview) {
                position = 0;
                this.actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Overview);
            } else if (id == R.id.nav_operations) {
                position = 1;
                this.actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
            }
            if (position != -1) {
                // For example, nav_operations gives position 1: the pager moves to page 1,
                // onPageSelected moves the check mark, and the map records that id against 1.
                viewPager.setCurrentItem(position);
                fragmentsMap.put(id, position);
            }
            drawer.closeDrawer(Gravity.LEFT, true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Returning true shows the tapped item as the selected one.
        return true;
    }
}
