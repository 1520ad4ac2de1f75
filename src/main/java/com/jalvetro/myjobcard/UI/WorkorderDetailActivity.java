/*
 * Shows one work order in a drawer-driven ViewPager and lets the user change its status from a
 * status bar, a spoken command or a form, then records status times and posts time entries.
 * onCreate obtains the activity-scoped WorkOrderDetailViewModel, builds the single-pane layout and
 * observes the current work order; each emission updates the title, rebuilds the status bar and
 * recomputes the drawer badges. A status tap is routed through its WorkFlow entry to a transfer,
 * hold/reject, complete or suspend screen, a direct update, or a form whose OK result (request
 * 998) applies the pending status. After any status change onStatusUpdateSuccess logs and posts
 * time, rebuilds the pager and calls refreshContent, which reloads the order through the view
 * model and re-runs the current drawer selection.
 */
package com.jalvetro.myjobcard.UI;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderHoldReject;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderTransfer;
import com.jalvetro.myjobcard.UI.component.AddComponent;
import com.jalvetro.myjobcard.UI.fragments.workorders.ComponentsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.DocsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.OperationsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.WOOverviewFragment;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.AddTeamTimesheetFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.adpater.CompletionPreCheckMsgAdapter;
import com.jalvetro.myjobcard.adpater.ViewPagerAdapter;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.types.FormAssignmentSetModel;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.types.ctentities.WorkFlow;
import com.jalvetro.myjobcard.types.glassentities.OperationGlassEntity;
import com.jalvetro.myjobcard.types.glassentities.WorkOrderGlassEntity;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Passes itself to the navigation view as the item listener, so drawer taps arrive in the
 * onNavigationItemSelected override; the View.OnClickListener onClick at the end has an empty
 * body.
 */
public class WorkorderDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set by the LiveData observer and by onTransmitCompleted; it stays null until the view model
     * first emits, and most status and badge methods dereference it.
     */
    protected WorkOrder workOrder;

    /**
     * Each instance of this activity holds the pager and adapter assigned in its own setWOLayout.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Page positions are fixed, and the code depends on them: 0 is WOOverviewFragment, 1
     * OperationsFragment, 2 ComponentsFragment and 3 DocsFragment, and drawer menu index i is
     * taken to be page i.
     */
    private ViewPager viewPager;
    /**
     * The menu captured in onCreateOptionsMenu; hideShowMenuActions looks up every toolbar action
     * in it.
     */
    protected Menu menuWorkOrder;
    /**
     * Holds the last ResponseObject from a status update or from showTimeEntryScreen; the status
     * paths only check isError on it before running the follow-up steps.
     */
    private ResponseObject result;
    private NotificationAddEdit createNotifDialog;
    private AddNoteScreen addNoteScreen;
    /**
     * Anchor for the completion pre-check popup. validateStatusVisibility leaves it on the last
     * status item it adds, only the form path replaces it with the tapped view, and
     * onClickComplete makes it clickable again when it finishes.
     */
    protected View clickedStatus;
    /**
     * The status chosen on a Form-type workflow tap, kept until the form activity returns
     * RESULT_OK under request 998, when onActivityResult passes it to updateStatus.
     */
    private StatusCategory pendingFormStatus;
    /**
     * Created in setWOLayout, stopped whenever a confirmation button is pressed, and shut down in
     * onDestroy; it speaks only on the voice status path.
     */
    private TextToSpeech textToSpeech;
    private DrawerLayout drawer;
    protected NavigationView navigationView;
    /**
     * The drawer item currently shown. refreshContent re-dispatches it through
     * onNavigationItemSelected, and refreshFragments uses its id as the key into fragmentHashMap.
     */
    private MenuItem selectedNavMenuItem;
    /**
     * Maps a drawer item id to its pager position; filled both when a page is swiped to and when
     * an item is tapped, and read back by refreshFragments to restore the page.
     */
    protected HashMap<Integer,Integer> fragmentHashMap;
    Toolbar toolbar;
    private Menu mMenu;
    /**
     * Collects the drawer menu items in initializeCountDrawer, where contains checks on it decide
     * which badges are updated.
     */
    private ArrayList<MenuItem> mMenuItems;
    /**
     * Badge TextViews are the action views of the drawer menu items; initializeCountDrawer writes
     * the counts and colours into them.
     */
    TextView tv_nav_operations;
    TextView tv_nav_components;
    TextView tv_nav_attachments;
    TextView tv_nav_forms;
    TextView tv_nav_viewongg;
    TextView tv_nav_recordpoints;
    TextView tv_nav_inspectionLot;
    /**
     * Counts cached from the most recent initializeCountDrawer pass; each pass reads them again
     * from the work order before using them.
     */
    private int totalOperations;
    private int compOperations;
    private int totalComponents;
    private int activeOperations;
    private int unIssuedComponents;
    private int partialIssuedComponents;
    private int totalAttachments;
    private int userUploaded;
    private int unSubmittedForm;
    private int unSubmittedOptionalForms;
    private int totalForms;
    private int totalPoints;
    private int totalReadingTaken;
    private OperationAddEdit addEditDialog;
    private AddComponent addDialog;
    /**
     * The toolbar actions wanted for the current tab. hideShowMenuActions shows an action only if
     * it is in this list and its feature is active.
     */
    protected ArrayList<AppSettings.WorkOrderMenuActions> actionsToShow;
    private SharedPreferences preferences;
    protected WorkOrderGlassEntity woGlass;
    protected ArrayList<OperationGlassEntity> oprGlass;
    /**
     * Static, reassigned on every onCreate and onStart, and reachable from other classes through
     * the class itself.
     */
    public static WorkOrderDetailViewModel mViewModel;

    /**
     * The feature values enabled for the work order's type. When a tab's feature is in this list
     * and items are outstanding, that tab's badge turns red instead of orange.
     */
    ArrayList<String> orderTypeFeatureList = new ArrayList<>();
    /**
     * Makes setUserDetails(0) run only on the first drawer open of this activity instance.
     */
    private boolean isUserInformationSet = false;
    /**
     * Read by updateStatus: while true, a status that has a confirmation popup is applied without
     * the dialog and the result is spoken.
     */
    private boolean statusChangeThroughVoice = false;
    private static final String TAG = "WorkorderDetailActivity";
    public static int selectedOperationPosition;
    private StatusCategory previousStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_workorder_detail);
        // The view model is scoped to this activity, so it outlives configuration changes; the
        // same instance is also published through the static field.
        mViewModel = ViewModelProviders.of(this).get(WorkOrderDetailViewModel.class);

        // The check compares the exact runtime class, so a subclass skips this setup, and the
        // pager, drawer, toolbar and badge fields stay null unless the subclass assigns them.
        if(getClass() == WorkorderDetailActivity.class) {
            setWOLayout();
        }

        // Fires for every work order the view model publishes, including the reload started by
        // refreshContent, so the title, status bar and badges always follow the latest record.
        mViewModel.getCurrentWorkOrder().observe(WorkorderDetailActivity.this, new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                WorkorderDetailActivity.this.workOrder = workOrder;
                Log.d(TAG, "onChanged: Mobile View " + workOrder.getWorkOrderNum());
                previousStatus = WorkorderDetailActivity.this.workOrder.getStatusDetail();
                String title = WorkorderDetailActivity.this.workOrder.getDisplayableWorkOrderNum();
                WorkorderDetailActivity.this.setTitle(getString(R.string.title_workorder_detail_portrait,title));


                // With operation-level assignment enabled the work-order status bar is not
                // rebuilt; updateStatus and the screen launchers also refuse to act in that mode.
                if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    validateStatusVisibility();
                }
                // Badges are recomputed on every emission as well as on every drawer open, so
                // counts changed by a status update show without reopening the screen.
                initializeCountDrawer();
            }
        });
        try {

            // Two extra keys are accepted and "WoDetail" is checked first, so when both are
            // present "workrodernum" is ignored; the sender must use these exact spellings.
            if (getIntent().hasExtra("WoDetail")) {
                String selectedWorkOrderId = getIntent().getStringExtra("WoDetail");
                mViewModel.setCurrentWorkOrder(selectedWorkOrderId);
            } else if (getIntent().hasExtra("workrodernum")) {
                String selectedWorkOrderId = getIntent().getStringExtra("workrodernum");
                mViewModel.setCurrentWorkOrder(selectedWorkOrderId);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Builds the phone layout in a fixed order: toolbar, speech button, last-sync label, speech
     * engine, drawer, navigation badges, then the pager. One try block covers all of it, so an
     * exception stops the remaining steps and is only logged.
     */
    protected void setWOLayout() {
        try{
            fragmentHashMap = new HashMap<>();
            viewPager = findViewById(R.id.view_pager);
            toolbar = findViewById(R.id.toolbar);

            // Setting the actionbar to toolbar
            setSupportActionBar(toolbar);

            // The speech button is optional in the layout; when it exists it becomes visible, and
            // a tap starts the recognizer, whose result comes back as request 104.
            View tv = findViewById(R.id.btn_speech);
            if(tv != null){
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptSpeechInput();
                    }
                });
            }
            // The status bar's last sync time, as the two-pane list fills its own.
            preferences = getSharedPreferences("ServerDetails_SP", MODE_PRIVATE);
            // A stored value of 0 means no sync has been recorded, so the label keeps its layout
            // text; any other value is read as epoch milliseconds and shown as a date and a time.
            if (preferences.getLong("LastSync", 0) != 0) {
                Date date = new Date(preferences.getLong("LastSync", 0));
                ((TextView) findViewById(R.id.lastSyncTime)).setText(Common.getFormattedDate(date) + " " + Common.getFormattedTime(date));
            }

            // The engine starts asynchronously; the device locale is applied only when onInit
            // reports SUCCESS, otherwise the engine keeps its default language.
            textToSpeech = new TextToSpeech(WorkorderDetailActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS){
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });

            drawer = findViewById(R.id.drawer_layout);
            // setDrawerListener registers the toggle that drives the hamburger icon, and
            // addDrawerListener then adds a second listener, so both receive drawer events;
            // syncState afterwards aligns the icon with the drawer's current state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            drawer.setDrawerListener(toggle);
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // User details are loaded lazily on the first open only, while the badge
                    // counts are recomputed on every open.
                    if(!isUserInformationSet) {
                        WorkorderDetailActivity.this.setUserDetails(0);
                        isUserInformationSet = true;
                    }
                    initializeCountDrawer();
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            toggle.syncState();

            navigationView = findViewById(R.id.nav_view);
            Menu menu = navigationView.getMenu();
            // Overview is checked at start because the pager opens on page 0.
            selectedNavMenuItem = menu.findItem(R.id.nav_overview);
            selectedNavMenuItem.setChecked(true);
            navigationView.setNavigationItemSelectedListener(this);
            mMenuItems = new ArrayList<>();
            // Each cast expects the item's action view to be a TextView; if an item has none, the
            // call that follows throws, the catch block ends setWOLayout, and the pager is never
            // set up.
            tv_nav_operations = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_operations)));
            tv_nav_components = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_components)));
            tv_nav_attachments = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_attachments)));
            tv_nav_recordpoints= ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_record_points)));
            tv_nav_forms = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_forms)));
            tv_nav_viewongg = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_viewongg)));
            tv_nav_inspectionLot = ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_inspection)));
            tv_nav_operations.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_operations.setTypeface(null, Typeface.BOLD);

            tv_nav_components.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_components.setTypeface(null, Typeface.BOLD);

            tv_nav_attachments.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_attachments.setTypeface(null, Typeface.BOLD);

            tv_nav_forms.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_forms.setTypeface(null, Typeface.BOLD);

            tv_nav_recordpoints.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_recordpoints.setTypeface(null, Typeface.BOLD);

            tv_nav_inspectionLot.setGravity(Gravity.CENTER_VERTICAL);
            tv_nav_inspectionLot.setTypeface(null, Typeface.BOLD);

            // The bundle handed to the adapter carries TwoColumnLayout set to false for this
            // single-pane screen.
            Bundle bundle = new Bundle();
            bundle.putBoolean("TwoColumnLayout", false);

            // Setting ViewPager for each Tabs
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), bundle);
            viewPager.setAdapter(pagerAdapter);
            // Keeps every page, so the toolbar actions reach the overview's and operations' fragments
            // from any page.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            // Keeps the drawer in step with swipes. onPageScrolled invalidates the options menu on
            // every scroll callback, which makes onCreateOptionsMenu rebuild the toolbar for the
            // page now showing.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageSelected(int position) {
                    // Unchecks the previously selected item, or the item at the new position when
                    // nothing is recorded, then checks the item at the same index as the page.
                    // Example: swiping to page 2 checks drawer item 2 and records its id mapped to
                    // 2.
                    if (selectedNavMenuItem != null)
                        selectedNavMenuItem.setChecked(false);
                    else
                        navigationView.getMenu().getItem(position).setChecked(false);

                    navigationView.getMenu().getItem(position).setChecked(true);
                    selectedNavMenuItem = navigationView.getMenu().getItem(position);
                    fragmentHashMap.put(selectedNavMenuItem.getItemId(), position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * The static view model is reassigned here because another instance's onCreate may have
     * replaced it. The title uses the portrait string outside two-pane mode and the other string
     * otherwise.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        mViewModel = ViewModelProviders.of(this).get(WorkOrderDetailViewModel.class);
        if(workOrder != null && !mTwoPane)
            setTitle(getString(R.string.title_workorder_detail_portrait,workOrder.getDisplayableWorkOrderNum()));
        else if (workOrder != null)
            setTitle(getString(R.string.title_workorder_detail, workOrder.getDisplayableWorkOrderNum()));

        // Coming back to this activity while the forms tab is shown reloads the order, so a form
        // submitted in another activity appears in the counts.
        if(selectedNavMenuItem !=null && selectedNavMenuItem.getItemId() == R.id.nav_forms){
            refreshContent();
        }
    }

    /**
     * Builds the toolbar for the page showing. The transmit item is looked up before menu_wo is
     * inflated, so it has to come from the menu set up by the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);

            setTransmitMenuItem(menu.findItem(R.id.action_transmit));

            getMenuInflater().inflate(R.menu.menu_wo, menu);
            menuWorkOrder = menu;
            // initialize the list with values
            if(viewPager.getCurrentItem() == 0) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Overview);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 1) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
                // These two operation actions are taken out of the list, so the toolbar on the
                // operations page never shows them.
                actionsToShow.remove(AppSettings.WorkOrderMenuActions.EditOperation);
                actionsToShow.remove(AppSettings.WorkOrderMenuActions.OperationCreateFollowUpWo);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 2) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Parts);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 3) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Attachments);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 4) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 5) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 6) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 7) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 8) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            } else if(viewPager.getCurrentItem() == 9) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                hideShowMenuActions();
            }
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }

        // Returns true even after a logged exception, so the menu is still displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar menu items
        try {
            if (item.getItemId() == R.id.action_create_notif) {
                // instantiateItem on a position returns that page's fragment; all pages are kept
                // alive, so the overview fragment exists even when another page is showing. A cast
                // fails if the adapter's page order changes, and the catch only logs it.
                WOOverviewFragment fragment = (WOOverviewFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                fragment.createNotification();
            } else  if (item.getItemId() == R.id.action_edit_wo) {
                WOOverviewFragment fragment = (WOOverviewFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                fragment.editWorkOrder();
            } else if (item.getItemId() == R.id.action_followup_wo) {
                WOOverviewFragment fragment = (WOOverviewFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                fragment.createFollowUpWo();
            } else if (item.getItemId() == R.id.action_add_opr) {
                OperationsFragment fragment = (OperationsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                fragment.addOperation();
            }

            else if (item.getItemId() == R.id.action_completeAll_opr) {
                OperationsFragment fragment = (OperationsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                fragment.completeAllOperations();
            } else if (item.getItemId() == R.id.action_add_component) {
                ComponentsFragment fragment = (ComponentsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.addComponent();
            } else if (item.getItemId() == R.id.action_issueall_component) {
                ComponentsFragment fragment = (ComponentsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.issueAllComponents();
            } else if (item.getItemId() == R.id.action_attach_camera) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                fragment.captureImage();
            } else if (item.getItemId() == R.id.action_attach_videocam) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                fragment.captureVideo();
            } else if (item.getItemId() == R.id.action_attach_photo_library) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                fragment.uploadImage();
            } else if (item.getItemId() == R.id.action_attach_insert_file) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                fragment.uploadFile();
            } else if (item.getItemId() == R.id.action_attach_url) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                fragment.uploadURL();
            }
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
        // Every item, handled or not, still goes to the superclass, which covers items added by
        // the superclass menu such as transmit.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        try {
            // Releases the speech engine; the null check covers a layout setup that never reached
            // its creation.
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
        } catch(Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Maps the tapped drawer item to a pager position from 0 to 10 and to its toolbar action list;
     * ids not listed keep position -1. The viewongg item also moves to page 9, but its main effect
     * is the device flow below, and its action list stays empty.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        try {
            selectedNavMenuItem = item;
            int id = item.getItemId();
            int position = -1;

            Bundle args = new Bundle();

            actionsToShow = new ArrayList<>();
            // The tapped item is made checkable so the drawer can highlight it.
            navigationView.getMenu().findItem(id).setCheckable(true);
            if (id == R.id.nav_overview) {
                position = 0;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Overview);
            } else if (id == R.id.nav_operations) {
                position = 1;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
            } else if (id == R.id.nav_components) {
                position = 2;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Parts);
            } else if (id == R.id.nav_attachments) {
                position = 3;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Attachments);
            } else if (id == R.id.nav_forms) {
                position = 4;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (id == R.id.nav_record_points) {
                position = 5;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (id == R.id.nav_objects) {
                position = 6;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (id == R.id.nav_history) {
                position = 7;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (id == R.id.nav_pending) {
                position = 8;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (id == R.id.nav_viewongg) {
                position = 9;
                // When BluetoothService is already running the user picks an option. Positive
                // rebuilds the payload and starts the service again with it; negative rebuilds it
                // and opens BluetoothConnectActivity. With no running service it goes straight to
                // the connect screen.
                if(isMyServiceRunning(BluetoothService.class)){
                    DialogsUtility.showAlertPopupWithTwoOpt(this, "Blutooth Alert",
                            "Do you want to continue with the connected Google Glass device or not?",
                            getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                            new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    dialog.dismiss();
                                    AppSettings.resopr="";
                                    woGlass = WorkOrderGlassEntity.getWorkOrder();
                                    // The work order from WorkOrderGlassEntity.getWorkOrder is
                                    // serialized to JSON with Gson into the static
                                    // AppSettings.resopr before the service or screen is started.
                                    AppSettings.resopr = new Gson().toJson(woGlass);
                                    startService(new Intent(WorkorderDetailActivity.this, BluetoothService.class));
                                }
                            }, new DialogsUtility.OnNegativeBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(Dialog dialog) {
                                    dialog.dismiss();
                                    AppSettings.resopr="";
                                    woGlass = WorkOrderGlassEntity.getWorkOrder();
                                    AppSettings.resopr = new Gson().toJson(woGlass);
                                    System.out.println(AppSettings.resopr);
                                    Intent i = new Intent(WorkorderDetailActivity.this, BluetoothConnectActivity.class);
                                    startActivity(i);
                                }
                            });

                }else{

                    woGlass = WorkOrderGlassEntity.getWorkOrder();
                    AppSettings.resopr="";
                    AppSettings.resopr=new Gson().toJson(woGlass);
                    System.out.println(AppSettings.resopr);
                    Intent i = new Intent(WorkorderDetailActivity.this, BluetoothConnectActivity.class);
                    startActivity(i);

                }

            } else if (id == R.id.nav_inspection) {
                position = 10;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            }

            // Unknown ids leave position at -1, so neither the page nor fragmentHashMap changes,
            // but the drawer still closes.
            if (position != -1) {
                viewPager.setCurrentItem(position);
                fragmentHashMap.put(id,position);
            }

            // Closes the drawer with animation on every tap, including those that start the device
            // flow.
            drawer.closeDrawer(Gravity.LEFT, true);
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
        return true;
    }

    /**
     * Walks the running services and compares their class names with the fully qualified name of
     * the class given. From Android 8.0 the platform reports only this app's own services here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hiding and showing the menu actions based on the tab selection
     */
    protected void hideShowMenuActions() {
        try{
            for (AppSettings.WorkOrderMenuActions menuActions : AppSettings.WorkOrderMenuActions.values()) {
                MenuItem item = menuWorkOrder.findItem(menuActions.getActionId());
                boolean isFeatureAllowed = AppFeature.isFeatureActive(AppSettings.getFeatureByMenuAction(menuActions.getActionId()));
                boolean isActionRequired = actionsToShow.contains(menuActions);
                item.setVisible(isFeatureAllowed && isActionRequired);
            }
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    //region Status Change
    public void updateStatus(final StatusCategory statusObj) {
        try {
            if (workOrder.isStatusAllowed(statusObj) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if(statusObj.showStatusChangeCnfPopup()) {

                    // The four-argument speak call used on the voice path exists from API 21, so
                    // on older devices a voice command falls through to the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (statusChangeThroughVoice) {
                            // The voice path updates directly, then speaks the confirmation at
                            // 0.75 times normal speed, replacing anything already queued.
                            result = workOrder.UpdateStatus(statusObj, "", "", true, getDeviceLocation());
                            if (!result.isError()) {
                                onStatusUpdateSuccess(statusObj, null);
                                textToSpeech.setSpeechRate(0.75f);
                                textToSpeech.speak("Status changed successfully!", TextToSpeech.QUEUE_FLUSH, null, null);
                            }
                            // The flag is cleared even when the update returned an error, and the
                            // return skips the dialog below.
                            statusChangeThroughVoice = false;
                            return;
                        }
                    }

                    DialogsUtility.showAlertPopupWithTwoOpt(WorkorderDetailActivity.this, getString(R.string.alertTitle),
                            getString(R.string.statusChangeAlert, statusObj.woOprStatus.getMobileStatusDesc()),
                            getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                            new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    // Stops any speech still playing before the dialog closes.
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                    result = workOrder.UpdateStatus(statusObj, "", "", true, getDeviceLocation());
                                    if (!result.isError()) {
                                        onStatusUpdateSuccess(statusObj, null);
                                    }
                                }
                            }, new DialogsUtility.OnNegativeBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(Dialog dialog) {
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                }
                            });
                } else {
                    result = workOrder.UpdateStatus(statusObj, "", "", true, getDeviceLocation());
                    if (!result.isError()) {
                        onStatusUpdateSuccess(statusObj, null);
                    }
                }
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    // Its common place called for both send and without send status update to server
    protected void onStatusUpdateSuccess(final StatusCategory statusObj, final Dialog dialog) {
        try {
            final WorkOrder currentWo = WorkOrder.getCurrWo();

            // Seconds and milliseconds are zeroed, so the logged time and the duration below are
            // in whole minutes; 10:42:37.512 becomes 10:42:00.000. If the calendar is null,
            // getTimeInMillis throws and every step below is skipped apart from the log entry.
            GregorianCalendar devicDateTime = Common.getDeviceDateTime();
            if (devicDateTime != null) {
                devicDateTime.set(Calendar.SECOND, 0);
                devicDateTime.set(Calendar.MILLISECOND, 0);
            }
            long woFinished = devicDateTime.getTimeInMillis();

            // region Capturing status change time
            if (statusObj.captureTimeEnabled()) {
                // create database entry for the status change with TIME.now()
                mViewModel.saveStatusChangeLog(statusObj,currentWo.getWorkOrderNum(), "",devicDateTime);
            }
            //endregion

            // Region Posting Time Entry
            if (statusObj.postTimeEnabled()
                    ) { // for posting time entry and postConfirmation
                // The log entry stored for this order and status supplies the start time, and the
                // minute-truncated now is the end. Nothing is posted when there is no entry, no
                // time, or a time that is not above 0.
                StatusChangeLog statusEntity = mViewModel.getStatusChangeLog(currentWo.getWorkOrderNum(),"",statusObj);
                if (statusEntity != null && statusEntity.getStatusChangedTime() != null) {
                    long woStarted = statusEntity.getStatusChangedTime().getTimeInMillis();
                    if (woStarted > 0) {
                        BigDecimal duration = new BigDecimal(Common.getTimeDuration(woStarted, woFinished));
                        ResponseObject responseObjCats = null;
                        // CATS posting and confirmation posting are controlled by separate flags
                        // and can both run for one change. The log entry is updated only after a
                        // CATS post returns without error.
                        if (ConfigManager.POST_CATS_TIMESHEET) { //POST TIME ENTRY
                            responseObjCats = UserTimeSheet.postAutoTimeEntry(statusObj.getActivityType(), duration, currentWo, woStarted, woFinished, true);
                            if (responseObjCats != null
                                    && !responseObjCats.isError()
                                    ) {
                                mViewModel.updateStatusChangeLog(statusEntity);
                            }
                        }

                        if (ConfigManager.POST_CONFIRMATIONS) {
                            // A confirmation is posted against the order's first operation only,
                            // and skipped when the order has none.
                            Operation operation = Operation.getFirstOperation(currentWo.getWorkOrderNum());
                            if (operation != null) { //POST TIME CONFIRMATION
                                operation.PostConfirmation(statusObj, woStarted, woFinished, null, false, false);
                            }
                        }
                    }
                }
            }
            //endregion

            if (statusObj.showTimeSheetScreen()
                    && ConfigManager.POST_CATS_TIMESHEET) {
                StatusChangeLog statusEntity = mViewModel.getStatusChangeLog(currentWo.getWorkOrderNum(),"",statusObj);
                if (statusEntity != null && statusEntity.getStatusChangedTime() != null) {
                    // The log entry is updated from the entry screen once the time is saved.
                    result = showTimeEntryScreen(statusEntity.getStatusChangedTime().getTimeInMillis(), statusObj);
                }
            }

            // Setting the adapter again makes the pager recreate its pages. refreshContent then
            // reloads the order and reselects the current drawer item.
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            refreshContent();
        }  catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Duration runs from startTime to the current device time, which is not truncated to minutes
     * here. A single-resource setup shows an editable prefilled entry; the team setup shows a
     * fragment that posts one sheet per resource. It returns the template response, or null for
     * the team path.
     */
    protected ResponseObject showTimeEntryScreen(long startTime, StatusCategory statusCategory) {
        ResponseObject response = null;
        try {
            Calendar wofinish = Common.getDevicDateTime();
            long woFinished = wofinish.getTimeInMillis();

            long woStarted = startTime;
            WorkOrder currentWo = WorkOrder.getCurrWo();

            BigDecimal duration;

            // A start time of 0 or less, for example a missing log time, gives a duration of 0
            // rather than a span measured from the epoch.
            if (woStarted > 0) {
                duration = new BigDecimal(Common.getTimeDuration(woStarted, woFinished));
            } else {
                duration = new BigDecimal(0);
            }

            if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) { // single resource POST
                response = UserTimeSheet.getTimeSheetObjectForAutoPost(statusCategory.getActivityType(), duration, woStarted, woFinished, currentWo);
                final UserTimeSheet timeSheet = (UserTimeSheet) response.Content();
                final AddEditTimeSheetEntry addTimeEntry = new AddEditTimeSheetEntry(this, timeSheet, true);

                addTimeEntry.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(ResponseObject response) {
                        UserTimeSheet timeSheet = (UserTimeSheet) response.Content();
                        if (timeSheet != null) {
                            response = timeSheet.postUserTime(true);
                        }
                        if (response != null && !response.isError()) {
                            StatusChangeLog statusEntity = mViewModel.getStatusChangeLog(currentWo.getWorkOrderNum(), "", statusCategory);
                            if (statusEntity != null) {
                                mViewModel.updateStatusChangeLog(statusEntity);
                            }
                            addTimeEntry.dismiss();
                        }
                        refreshContent();
                    }
                });
                showFragmentAsDialog(AddEditTimeSheetEntry.TAG,addTimeEntry);

            }

            else {

                final AddTeamTimesheetFragment addTeamTimesheet = new AddTeamTimesheetFragment();

                // The fragment receives start and end in milliseconds under "WST" and "WFT", the
                // duration as a float, and the status's activity type, or an empty string when no
                // status is given.
                Bundle bundle = new Bundle();
                bundle.putLong("WST", woStarted);
                bundle.putLong("WFT", woFinished);
                bundle.putFloat("duration", duration.floatValue());
                String statusCode = "";
                if (statusCategory != null) {
                    statusCode = statusCategory.getActivityType();
                }
                bundle.putString("activity_type", statusCode);

                addTeamTimesheet.setArguments(bundle);

                addTeamTimesheet.setOnSaveResourceClickListener(new AddTeamTimesheetFragment.OnSaveResourcesClickListener() {
                    @Override
                    public ResponseObject onSaveClick(ArrayList<UserTimeSheet> timeSheetArrayList) {
                        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
                        try {
                            int count = 0;
                            // Only the final sheet is posted with true. Example: for three sheets
                            // the calls pass false, false and true. The method returns the last
                            // sheet's response, or the Error response when the list is empty.
                            for(UserTimeSheet timeSheet : timeSheetArrayList) {
                                count++;
                                boolean lastItem;
                                if(count == timeSheetArrayList.size())
                                    lastItem = true;
                                else
                                    lastItem = false;

                                response = timeSheet.postUserTime(lastItem);
                            }
                            addTeamTimesheet.dismiss();
                            refreshContent();
                        } catch (Exception e) {
                            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
                            Log.e(TAG, "onSaveClick: ", e);
                        }
                        return response;
                    }
                });
                showFragmentAsDialog(AddTeamTimesheetFragment.TAG, addTeamTimesheet);
            }

        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
        return response;
    }

    /**
     * Shows the hold/reject dialog for a status the order allows. Its save callback runs the
     * shared post-status steps and then closes the dialog. Status and location are set before
     * show, and setWindowSize is called after it.
     */
    protected void showHoldRejectScreen(final StatusCategory status) {
        try {
            if (workOrder.isStatusAllowed(status) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                WorkorderHoldReject reject = new WorkorderHoldReject(WorkorderDetailActivity.this,status.woOprStatus) {
                    @Override
                    public void onSaveSuccess() {
                        onStatusUpdateSuccess(status, this);
                        dismiss();
                    }
                };
                reject.setStatusCategory(status);
                reject.setDeviceLocation(getDeviceLocation());
                reject.show();
                reject.setWindowSize();
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }
    //endregion

    //region Complete, Suspend, Transfer
    protected void onClickTransfer(final StatusCategory status) {
        try {
            if (workOrder.isStatusAllowed(status) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                Class<?> classToStart = Common.getNextClass("workordertransfer");
                if (classToStart == null)
                    classToStart = WorkorderTransfer.class;
                final WorkorderTransfer classInstance = (WorkorderTransfer) Common.getClassInstanceWithContext(classToStart, this);
                classInstance.setOnSaveSuccessListener(new WorkorderTransfer.OnSaveSuccessListener() {
                    @Override
                    public void onSaveSuccess() {
                        onStatusUpdateSuccess(status, null);
                    }
                });
                classInstance.setWoPriorities();
                classInstance.setStatusCategory(status);
                classInstance.setDeviceLocation(getDeviceLocation());
                classInstance.show();
                classInstance.setWindowSize();
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Suspension reuses the completion screen with IsSuspStatus set to true, under request 113; a
     * RESULT_OK return refreshes the content.
     */
    protected void onClickSuspend(StatusCategory status) {
        try {
            if (workOrder.isStatusAllowed(status) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                Class<?> classToStart = Common.getNextClass("completejobscreen");
                if (classToStart == null) {
                    classToStart = CompleteWorkOrderActivity.class;
                }

                Intent intent = new Intent(this, classToStart);
                intent.putExtra("StatusDesc", status.getStatusCode());
                intent.putExtra("IsSuspStatus", true);
                startActivityForResult(intent, 113);
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * For an allowed status, runs the pre-checks when the status enables them and opens the
     * completion screen only if they pass. A disallowed status shows an alert, unlike the other
     * screen launchers, which stay silent.
     */
    protected void onClickComplete(StatusCategory status) {
        try {
            if (workOrder.isStatusAllowed(status) && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if(status.preCompletionCheckEnabled()) {
                    ResponseObject result = workOrderCompletionPreCheck();
                    if (!result.isError()) {
                        gotoCompletionScreen(status);
                    } else {
                        // A failed pre-check carries its messages as the Content of the response;
                        // they are listed in a popup anchored to the status bar.
                        ArrayList<String> messages = (ArrayList<String>) result.Content();
                        // show popup for the incomplete items
                        showIncompletedItemsPopup(messages);
                    }
                } else {
                    gotoCompletionScreen(status);
                }
            } else {
                DialogsUtility.showAlertPopup(WorkorderDetailActivity.this, getString(R.string.alertTitle), getString(R.string.alertInActiveWOActionMsg));
            }

            clickedStatus.setClickable(true);
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * An overridable hook whose error response, as onClickComplete reads it, holds a list of
     * message strings.
     */
    protected ResponseObject workOrderCompletionPreCheck() {
        return workOrder.CompletionPreChecks();
    }

    /**
     * Shows message popup for all incomplete tasks
     */
    protected void showIncompletedItemsPopup(ArrayList<String> messages) {
        try {
            if (messages != null && messages.size() > 0) {
                ListPopupWindow popupWindow = new ListPopupWindow(WorkorderDetailActivity.this);
                popupWindow.setContentWidth(UIUtil.dpToPx(WorkorderDetailActivity.this, 400));
                popupWindow.setHeight(UIUtil.dpToPx(WorkorderDetailActivity.this, 300));
                popupWindow.setModal(true);
                final CompletionPreCheckMsgAdapter adapter = new CompletionPreCheckMsgAdapter(WorkorderDetailActivity.this, messages);
                popupWindow.setAdapter(adapter);
                popupWindow.setAnchorView(clickedStatus);
                popupWindow.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);
                popupWindow.show();
            } else {
                DialogsUtility.showAlertPopup(WorkorderDetailActivity.this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Opens the configured completion screen, or CompleteWorkOrderActivity, under request 103. It
     * does no allowed-status check itself, so callers make it.
     */
    protected void gotoCompletionScreen(StatusCategory status) {
        try {
            Class<?> classToStart = Common.getNextClass("completejobscreen");
            if (classToStart == null) {
                classToStart = CompleteWorkOrderActivity.class;
            }

            Intent intent = new Intent(this, classToStart);
            intent.putExtra("StatusDesc", status.getStatusCode());
            startActivityForResult(intent, 103);
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }
    //endregion

    //region Voice Calling

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }

    }

    /**
     * Starts free-form recognition in the device locale under request 104. A device without a
     * recognizer only writes a log entry.
     */
    private void promptSpeechInput() {
        try {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            i.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    "Speak Up");
            startActivityForResult(i, 104);
        } catch (ActivityNotFoundException a) {
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,"Speech to Text is not supported, " + a.getMessage());

        }
    }

    /**
     * Only the status-change prefix is recognized, and startsWith is case-sensitive. Every
     * occurrence of the prefix is removed and the remainder is trimmed before it is matched
     * against statuses; any other phrase does nothing.
     */
    private void VoiceActions(String actionCode){
        try {
            if(actionCode != null && actionCode.length() > 0){
                actionCode = actionCode.trim();
                // check action
                AppSettings.VoiceActions actions = AppSettings.VoiceActions.NONE;
                if (actionCode.startsWith(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc())) {
                    actions = AppSettings.VoiceActions.STATUSCHANGE;
                }

                switch (actions) {
                    case STATUSCHANGE:
                        actionCode = actionCode.replace(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc(),"").trim();
                        VoiceActionStatusChange(actionCode);
                        break;
                }
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Matches on lowercase substrings in a fixed order, so the first match wins. A phrase
     * containing both the hold and complete words becomes HOLD. "route" also selects ENROUTE, and
     * a whole phrase equal to "except", ignoring case, selects ACCEPT.
     */
    private void VoiceActionStatusChange(String actionCode){
        AppSettings.MobileStatus status = AppSettings.MobileStatus.NotSet;
        try{
            if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.ASSIGNED.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.ASSIGNED;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.RECEIVED.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.RECEIVED;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.ENROUTE.getVoiceActionDesc())
                    || actionCode.toLowerCase().contains("route")){
                status = AppSettings.MobileStatus.ENROUTE;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.ARRIVED.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.ARRIVED;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.ACCEPT.getVoiceActionDesc())
                      || actionCode.equalsIgnoreCase("except")){
                status = AppSettings.MobileStatus.ACCEPT;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.START.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.START;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.HOLD.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.HOLD;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.SUSPEND.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.SUSPEND;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.COMPLETE.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.COMPLETE;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.REJECT.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.REJECT;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.TRANSFER.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.TRANSFER;
            } else if (actionCode.toLowerCase().contains(AppSettings.MobileStatus.ACCEPT.getVoiceActionDesc())){
                status = AppSettings.MobileStatus.ACCEPT;
            }
            // The matched status is looked up for the current order's type. When nothing is found,
            // the command has no effect.
            StatusCategory statusCategory = StatusCategory.getStatusDetails(status.getMobileStatusCode(),
            WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
            if(statusCategory != null){
                // Statuses with their own screens go to the same launchers as a tap. The default
                // branch covers the simple statuses such as START and ARRIVED, which update
                // directly.
                switch (status){
                    case REJECT:
                        showHoldRejectScreen(statusCategory);
                        break;
                    case HOLD:
                        showHoldRejectScreen(statusCategory);
                        break;
                    case TRANSFER:
                        onClickTransfer(statusCategory);
                        break;
                    case SUSPEND:
                        onClickSuspend(statusCategory);
                        break;
                    case COMPLETE:
                        onClickComplete(statusCategory);
                        break;
                    case NotSet:
                        // do nothing
                        break;
                    default:
                        // Set before updateStatus, so that the update skips the confirmation
                        // dialog and speaks the result; cleared after it, also for a status the
                        // order does not allow, so the next tap asks again.
                        statusChangeThroughVoice = true;
                        updateStatus(statusCategory);
                        statusChangeThroughVoice = false;
                        break;
                }
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }
    //endregion

    private void validateStatusVisibility() {
        try{
            if (workOrder != null) {
                //rebuilding the status bar with the statuses which are allowed
                ArrayList<StatusCategory> allowedStatusesList = workOrder.getValidStatuses();

                ViewGroup layStatusBar = findViewById(R.id.statusBtnLayout);

                if (allowedStatusesList != null && allowedStatusesList.size() > 0) {

                    if(layStatusBar != null) {
                        // Views are removed without requesting a layout pass; the addView calls
                        // that follow request one.
                        layStatusBar.removeAllViewsInLayout();
                        for (StatusCategory statusObj : allowedStatusesList) {
                            if(statusObj.woOprStatus != null){
                                try {
                                    View view = View.inflate(this, R.layout.status_bar_item, null);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                    view.setLayoutParams(layoutParams);
                                    ImageView imgStatus = view.findViewById(R.id.statusImg);

                                    if (imgStatus != null) {
                                        imgStatus.setImageResource(statusObj.woOprStatus.getDrawableResId());
                                    }
                                    TextView tvTitle = view.findViewById(R.id.statusTxt);
                                    if (tvTitle != null) {
                                        tvTitle.setText(statusObj.woOprStatus.getMobileStatusDesc());
                                    }
                                    // The tag carries the StatusCategory that onStatusClick
                                    // reads back.
                                    view.setTag(statusObj);
                                    layStatusBar.addView(view);
                                    // Once the loop ends this holds the last item added, which is
                                    // where the completion pre-check popup anchors unless the form
                                    // path has replaced it.
                                    clickedStatus = view;
                                    view.setOnClickListener(onStatusClick);
                                } catch (Exception e){
                                    DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

                                }
                            }
                        }
                    }
                } else {
                    if(layStatusBar != null)
                        layStatusBar.removeAllViews();
                }
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Routes a tap by the WorkFlow entry for the tapped status. A Screen entry opens transfer,
     * hold/reject, complete or suspend, chosen by action key; an Action entry updates directly; a
     * Form entry opens a form first. Types and keys are compared ignoring case, and a missing
     * entry does nothing.
     */
    private View.OnClickListener onStatusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When device location is posted with status notes, the tap is dropped while
            // checkLocationAccessPermission returns false.
            if (ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES) {
                if (!checkLocationAccessPermission()) {
                    return;
                }
            }

            StatusCategory statusCategory = (StatusCategory) v.getTag();

            if (statusCategory != null && statusCategory.getStatusCode() != null) {
                WorkFlow workFlow = WorkFlow.getWorkFlowEntry(statusCategory.getStatusCode(), statusCategory.getStatuscCategory());
                if (workFlow != null) {
                    if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Screen.getType())) {
                        if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOTransferScreen.getActionKey())) {
                            onClickTransfer(statusCategory);
                        } else if(workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOHoldScreen.getActionKey())
                                || workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WORejectScreen.getActionKey())) {
                            showHoldRejectScreen(statusCategory);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOCompleteScreen.getActionKey())) {
                            onClickComplete(statusCategory);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOSuspendScreen.getActionKey())) {
                            onClickSuspend(statusCategory);
                        }
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Action.getType())) {
                        updateStatus(statusCategory);
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Form.getType())) {
                        // show form
                        clickedStatus = v;
                        pendingFormStatus = statusCategory;
                        showFormAlertDialog(workFlow);
                    }
                }
            }
        }
    };

    /**
     * Request codes in use: 998 form, 113 suspend, 103 completion, 104 speech. An exception in the
     * switch returns before super runs; otherwise super is called for every code, including those
     * handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 998:
                    if(resultCode == RESULT_OK) {
                        // Updating the status once the form is submitted from status click
                        updateStatus(pendingFormStatus);
                        // After the pending status is applied, a form result can ask for the
                        // create-job screen and may carry a Notification to prefill it; without
                        // that extra, null is passed.
                        if (data != null && data.getBooleanExtra("openNotificationScreen", false)) {
                            Notification notification = null;
                            if(data.hasExtra("notification"))
                                notification = (Notification) data.getSerializableExtra("notification");
                            openCreateJobScreenWithDetails(notification);
                        }
                    }
                    break;
                case 113:
                    if(resultCode == RESULT_OK) {
                        //After saving the WO Status and Other details options has to Disabled so Refresh the fragment contents.
                        refreshContent();
                    }
                    break;
                case 103:
                    if(resultCode == RESULT_OK) {
                        //After saving the WO Status and Other details options has to Disabled so Refresh the fragment contents.
                        refreshContent();
                    }
                    break;
                case 104:
                    if(resultCode == RESULT_OK && null != data) {
                        try {
                            // Only the first, top-ranked recognition result is acted on.
                            ArrayList<String> result = data
                                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            VoiceActions(result.get(0));
                        } catch (Exception e){
                            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

                        }
                    }
                    break;
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
            return;
        }

        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Splits the workflow action key on '#' and passes the first two parts to
     * FormAssignmentSetModel.getFromById. A key with no '#' yields one part, so reading the second
     * one throws, the catch logs it, and no form opens.
     */
    private void showFormAlertDialog(WorkFlow workFlow) {
        try {
            String[] ids = workFlow.getActionKey().split("#");
            if (ids.length > 0) {
                FormAssignmentSetModel assignmentSet = FormAssignmentSetModel.getFromById(ids[0],ids[1]);
                // ENABLE_HYBRID_FORM chooses the web-view form activity over FormEntryActivity2.
                // Both receive the form id as "formname" and "formid" and report back under
                // request 998.
                Intent formEntry = new Intent(this,ConfigManager.ENABLE_HYBRID_FORM ?  FormWebViewActivity.class : FormEntryActivity2.class);
                formEntry.putExtra("formname", assignmentSet.getFormID());
                formEntry.putExtra("formid", assignmentSet.getFormID());
                formEntry.putExtra("version", assignmentSet.getVersion());
                formEntry.putExtra("formTheme", assignmentSet.isGridTheme());
                startActivityForResult(formEntry,998);
            }
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * Hidden views use GONE, so they give up their space, and they are made non-clickable as well.
     */
    protected void setStatusVisibility(boolean isVisible, View view) {
        try {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            view.setClickable(isVisible);
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * setCurrentWorkOrder makes the observer fire, which refreshes the title, the status bar and
     * the badges. Re-dispatching the current drawer item restores the page and toolbar actions;
     * when that item is viewongg, its device prompt or connect screen runs again.
     */
    protected void refreshContent(){
        try {
            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
            onNavigationItemSelected(selectedNavMenuItem);
        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * This is one the call back method by transmit service on transmission is complete;
     */
    @Override
    public void onTransmitCompleted() {
        try {
            // The field is replaced first because refreshContent reloads by its order number.
            workOrder = WorkOrder.getCurrWo();
            Log.d(TAG, "onTransmitCompleted: ");
            refreshContent();
            initializeCountDrawer();

            // The pager is rebuilt and returned to the page stored in fragmentHashMap for the
            // current drawer item.
            refreshFragments();

        } catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());

        }
    }

    /**
     * This is the callback method triggered once the user provide permission to access for the selected device feature (gallery/camera).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        try {
            if (requestCode == 201
                    && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                    if (fragment != null) {
                        fragment.captureImage();
                    }
                }
            }
            if (requestCode == 202
                    && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                    if (fragment != null) {
                        fragment.captureVideo();
                    }
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * Each badge is computed only when its drawer item exists. Red marks outstanding work on a tab
     * whose feature is enabled for the order type, orange marks outstanding work otherwise, and
     * the primary colour marks a finished tab.
     */
    private void initializeCountDrawer(){
        try{
            if(workOrder != null) {
                orderTypeFeatureList = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());
                mMenu = navigationView.getMenu();
                for (int i = 0; i < mMenu.size(); i++) {
                    mMenuItems.add(mMenu.getItem(i));
                }

                //changes for the operations
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_operations))) {
                    tv_nav_operations.setVisibility(View.VISIBLE);
                    totalOperations = workOrder.getTotalNumOperations();
                    compOperations = workOrder.getTotalNumCompletedOperations();
                    activeOperations = Operation.getNumberOfActiveOperations(workOrder.getWorkOrderNum());

                    // progressOpr counts operations not yet completed, and notAssignedOpr removes
                    // the active ones, so progressOpr equals notAssignedOpr exactly when none is
                    // active. Example: 5 total, 1 completed, 0 active gives 4; with the OPERATION
                    // feature enabled the badge is a red 4. Example: 5 total, 2 completed, 2
                    // active gives a red 1.
                    int progressOpr = totalOperations - compOperations;
                    int notAssignedOpr = progressOpr - activeOperations;
                    if(orderTypeFeatureList.contains(AppSettings.Features.OPERATION.getFeatureValue()) && notAssignedOpr > 0 && progressOpr == notAssignedOpr){
                        if(totalOperations == activeOperations){
                            tv_nav_operations.setText(String.valueOf(notAssignedOpr));
                            tv_nav_operations.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));

                        }else{
                            tv_nav_operations.setText(String.valueOf(notAssignedOpr));
                            tv_nav_operations.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                        }
                    } else if (notAssignedOpr > 0 && activeOperations > 0){
                        tv_nav_operations.setText(String.valueOf(notAssignedOpr));
                        tv_nav_operations.setTextColor(ContextCompat.getColor(this,R.color.ods_dark_red));
                    } else if(notAssignedOpr == 0 && totalOperations == compOperations) {
                        tv_nav_operations.setText(String.valueOf(totalOperations));
                        tv_nav_operations.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    } else{
                        tv_nav_operations.setText(String.valueOf(notAssignedOpr));
                        tv_nav_operations.setTextColor(ContextCompat.getColor(this,R.color.ods_dark_orange));
                    }
                }

                //changes for the components
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_components))) {
                    unIssuedComponents = workOrder.getTotalNumUnIssuedComponents();
                    partialIssuedComponents = workOrder.getTotalNumPartialIssuedComponents();
                    totalComponents = workOrder.getTotalNumComponents();
                    tv_nav_components.setVisibility(View.VISIBLE);
                    // Priority runs from unissued (red with the COMPONENT feature, orange without)
                    // to partially issued (orange) to the total (primary); an order with no
                    // components hides the badge. Example: 2 unissued and 1 partial shows 2.
                    if (unIssuedComponents > 0 && orderTypeFeatureList.contains(AppSettings.Features.COMPONENT.getFeatureValue())) {
                        tv_nav_components.setText(String.valueOf(unIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                    } else if (unIssuedComponents > 0){
                        tv_nav_components.setText(String.valueOf(unIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                    } else if (partialIssuedComponents > 0){
                        tv_nav_components.setText(String.valueOf(partialIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                    } else if (totalComponents > 0){
                        tv_nav_components.setText(String.valueOf(totalComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (totalComponents == 0){
                        tv_nav_components.setVisibility(View.GONE);
                    }
                }

                //changes for the attachments
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_attachments))) {
                    totalAttachments = workOrder.getTotalNumAttachments();
                    userUploaded = workOrder.getTotalNumUserUploadedAttachments();
                    tv_nav_attachments.setVisibility(View.VISIBLE);
                    // With no user uploads and the ATTACHMENT feature enabled, the badge is red
                    // and shows the total, or "!" when there are none; without the feature it is
                    // orange, or hidden when empty. Any upload shows the total in the primary
                    // colour.
                    if (userUploaded == 0 && (orderTypeFeatureList.contains(AppSettings.Features.ATTACHMENT.getFeatureValue()))) {
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                        if (totalAttachments > 0) {
                            tv_nav_attachments.setText(String.valueOf(totalAttachments));
                        } else {
                            tv_nav_attachments.setText("!");
                        }
                    } else if (userUploaded == 0) {
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                        if (totalAttachments > 0) {
                            tv_nav_attachments.setText(String.valueOf(totalAttachments));
                        } else {
                            tv_nav_attachments.setVisibility(View.GONE);
                        }
                    } else if (userUploaded > 0){
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        tv_nav_attachments.setText(String.valueOf(totalAttachments));
                    }
                }

                //changes for the forms
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_forms))) {
                    unSubmittedForm = workOrder.getTotalNumUnSubmittedMandatoryForms();
                    unSubmittedOptionalForms = workOrder.getTotalNumUnSubmittedOptionalForms();
                    totalForms = workOrder.getTotalNumForms();
                    tv_nav_forms.setVisibility(View.VISIBLE);
                    // Unsubmitted mandatory forms come first (red), then optional ones (orange),
                    // then the total (primary). With no forms at all, none of these runs and the
                    // badge keeps its earlier text.
                    if (unSubmittedForm > 0) {
                        tv_nav_forms.setText(String.valueOf(unSubmittedForm));
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                    } else if (unSubmittedOptionalForms > 0) {
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                        tv_nav_forms.setText(String.valueOf(unSubmittedOptionalForms));
                    } else if (totalForms > 0){
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        tv_nav_forms.setText(String.valueOf(totalForms));
                    }
                }

                //changes for the record point
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_record_points))) {
                    totalPoints = workOrder.getTotalNumMeasurementPoints();
                    totalReadingTaken = workOrder.getTotalNumReadingTaken();
                    tv_nav_recordpoints.setVisibility(View.VISIBLE);
                    // The colour depends on the feature, and the text set last is the remaining
                    // count, or the total once every reading is taken. Example: 4 points, 1
                    // reading, feature enabled and the Single mandatory flag gives an orange 3;
                    // with no readings it stays red.
                    if (totalPoints > 0) {
                        if(orderTypeFeatureList.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue())){
                            tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                            if (totalReadingTaken > 0 && totalReadingTaken < totalPoints) {
                                if(ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId())) {
                                    tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                                } else{
                                    tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                                }
                            } else if(totalReadingTaken == totalPoints) {
                                tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            }
                        } else if(totalPoints == totalReadingTaken) {
                            tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        } else{
                            tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                            tv_nav_recordpoints.setText(String.valueOf(totalPoints-totalReadingTaken));
                        }
                        tv_nav_recordpoints.setText(String.valueOf(totalReadingTaken == totalPoints ? totalReadingTaken : (totalPoints-totalReadingTaken)));
                    }
                    // Zero measurement points hides the badge whatever was set above.
                    if(totalPoints == 0) {
                        tv_nav_recordpoints.setVisibility(View.GONE);
                    }
                }

                //changes for the inspectionLot operations
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_inspection))) {
                    int totalCharacteristicsCount = workOrder.getTotalInspectionCharacteristicsCount(workOrder.getInspectionLot(), null);
                    int savedCount = workOrder.getSavedInspectionCharacteristicsCount(workOrder.getInspectionLot(), null);

                    tv_nav_inspectionLot.setVisibility(View.VISIBLE);
                    // The default colour is primary when every characteristic is saved and orange
                    // otherwise; the INSPECTIONLOT feature overrides it. Example: 10
                    // characteristics with 4 saved and the feature enabled shows an orange 6, and
                    // 0 saved shows a red 10.
                    if (totalCharacteristicsCount > 0) {
                        tv_nav_inspectionLot.setText(String.valueOf(totalCharacteristicsCount));
                        tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, (savedCount == totalCharacteristicsCount) ? R.color.colorPrimary : R.color.ods_dark_orange));
                        if(orderTypeFeatureList.contains(AppSettings.Features.INSPECTIONLOT.getFeatureValue())) {
                            tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                            if (savedCount != 0 && savedCount < totalCharacteristicsCount) {
                                tv_nav_inspectionLot.setText(String.valueOf(totalCharacteristicsCount - savedCount));
                                tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                            } else if (totalCharacteristicsCount == savedCount) {
                                tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            }
                        }
                    } else {
                        tv_nav_inspectionLot.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            DliteLogger.WriteLog(WorkorderDetailActivity.this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }
    /**
     * Restores the page from fragmentHashMap, so the current drawer item must already have an
     * entry there, which is made when that page is tapped or swiped to.
     */
    public void refreshFragments() {
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(fragmentHashMap.get(selectedNavMenuItem.getItemId()));
    }

    @Override
    public void onClick(View view) {

    }
}
