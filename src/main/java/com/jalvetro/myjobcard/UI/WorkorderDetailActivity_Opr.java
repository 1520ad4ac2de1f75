/*
 * Shows an operation of a work order. Two activity-scoped view models pass the work order and its
 * current operation to observers, which set the title, rebuild the status bar and recount the
 * drawer badges. Drawer and toolbar actions reach the tab fragments through fixed ViewPager page
 * indexes. A tapped or spoken status goes through its workflow entry to one of several outcomes: a
 * direct update, a confirmation popup, a form, or a hold, reject, transfer, complete or suspend
 * screen. On success, the configured time handling runs and both view models reload. The observers
 * use views that setWOLayout sets up, so it runs before them.
 */
package com.jalvetro.myjobcard.UI;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderHoldReject;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderTransfer;
import com.jalvetro.myjobcard.UI.component.AddComponent;
import com.jalvetro.myjobcard.UI.fragments.workorders.ComponentsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.DocsFragment;
import com.jalvetro.myjobcard.UI.fragments.workorders.OperationDetailsFragment_OprAssgin;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.AddTeamTimesheetFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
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
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Work order detail screen for the current operation, with a navigation
 * drawer and a ViewPager holding the different tabs.
 */

public class WorkorderDetailActivity_Opr extends BaseActivity implements View.OnClickListener

{
    private static final String TAG = "WorkorderDetailActivity";

    /**
     * Speech button. setWOLayout finds it, shows it and registers this activity as its click
     * listener. onClick compares the clicked view with it by identity.
     */
    private View btn_speech;
    /**
     * Request code for the completion screen started by onClickComplete. A RESULT_OK return with
     * this code reloads the work order through refreshContent.
     */
    public static final int REQ_CODE_COMPLETINGOPERATION_INPUT = 109;
    /**
     * Request code for the same completion screen when onClickSuspend starts it with the
     * suspension flag. A RESULT_OK return also ends in refreshContent.
     */
    public static final int SUSPENSION_FLOW_REQ_CODE = 113;
    /**
     * Created in setWOLayout, so it stays null when that method is not run. Its language is set
     * only after a successful init. updateStatus speaks through it, the popup buttons stop it, and
     * onDestroy shuts it down.
     */
    private TextToSpeech textToSpeech;
    /**
     * Feature values of the work order's order type, replaced on each initializeCountDrawer call.
     * A listed COMPONENT, RECORDPOINTS or INSPECTIONLOT value switches the matching badge to its
     * dark red rules.
     */
    ArrayList<String> orderTypeFeatureList = new ArrayList<>();
    private SharedPreferences preferences;
    private AddComponent addDialog;
    private OperationAddEdit addEditDialog;
    private AddNoteScreen addNoteScreen;
    private NotificationAddEdit createNotifDialog;
    /**
     * Makes setUserDetails(0) run on the first drawer open only. It is never reset, so later opens
     * skip it.
     */
    private boolean isUserInformationSet = false;
    /**
     * Status view used as the anchor of the completion precheck popup, and made clickable again at
     * the end of onClickComplete. Building the bar leaves it on the last button added. A tap on a
     * form-type status replaces it with the tapped view.
     */
    private View clickedStatus;
    /**
     * Status waiting for its form. It is set before the form screen starts and applied through
     * updateStatus when that screen returns RESULT_OK under request code 998.
     */
    private StatusCategory pendingFormStatus;
    /**
     * Holds the tab fragments. The page indexes are fixed and shared by onCreateOptionsMenu,
     * onOptionsItemSelected, onNavigationItemSelected and onRequestPermissionsResult.
     */
    private ViewPager viewPager;
    /**
     * Kept so refreshFragments can attach the same adapter again.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Last response from an operation status update, or the prefilled timesheet response from
     * showTimeEntryScreen. onStatusUpdateSuccess declares a local boolean with the same name, so
     * it writes this field as this.result.
     */
    private ResponseObject result;
    /**
     * Attachment counts read from the work order in initializeCountDrawer. userUploaded chooses
     * the badge colour; totalAttachments is the number shown.
     */
    private int totalAttachments;
    private int userUploaded;
    /**
     * Component counts. initializeCountDrawer shows the first non-zero value among unissued,
     * partly issued and total, in that order.
     */
    private int totalComponents;
    private int unIssuedComponents;
    private int partialIssuedComponents;
    private int activeOperations;
    private int totalOperations;
    private int compOperations;
    private StatusCategory previousStatus;
    /**
     * True only while VoiceActionStatusChange calls updateStatus. During that call the
     * confirmation popup is skipped and the result is spoken.
     */
    private boolean statusChangeThroughVoice = false;

    /**
     * Form counts. The unsubmitted mandatory count shows in dark red, otherwise the unsubmitted
     * optional count in dark orange, otherwise the total in the primary colour.
     */
    private int totalForms;
    private int unSubmittedForm;
    private int unSubmittedOptionalForms;

    // Drawer Param
    private MenuItem selectedNavMenuItem;
    /**
     * Filled from the drawer menu on every initializeCountDrawer call without being cleared. Only
     * contains is used on it, so repeated entries change no check.
     */
    private ArrayList<MenuItem> mMenuItems;
    /**
     * Badge views taken from the action views of the drawer items in setWOLayout.
     * initializeCountDrawer writes counts and colours to them.
     */
    TextView tv_nav_operations;
    TextView tv_nav_components;
    TextView tv_nav_attachments;
    TextView tv_nav_recordpoints;
    TextView tv_nav_forms;
    TextView tv_nav_inspectionLot;
    protected NavigationView navigationView;
    private DrawerLayout drawer;
    private Menu mMenu;
    /**
     * Operation shown on screen. Both observers replace it, and status updates, menu visibility
     * and inspection counts read it.
     */
    protected Operation currSelectedOpr;
    /**
     * Work order delivered by the first observer. onTransmitCompleted replaces it with
     * WorkOrder.getCurrWo().
     */
    protected WorkOrder workOrder;

    /**
     * Options menu from the latest onCreateOptionsMenu call. hideShowMenuActions looks up action
     * items in it.
     */
    protected Menu menuWorkOrder;

    /**
     * Maps a drawer item ID to the ViewPager page it opened. onPageSelected and
     * onNavigationItemSelected write it; refreshFragments reads it to restore the page.
     */
    protected HashMap<Integer, Integer> fragmentHashMap;
    /**
     * Actions allowed for the current page. hideShowMenuActions shows an item only when it is in
     * this list and its feature is active.
     */
    protected ArrayList<AppSettings.WorkOrderMenuActions> actionsToShow;

    /**
     * Record point counts. The badge shows the readings still missing, or the readings taken once
     * every point has one.
     */
    private int totalPoints;
    private int totalReadingTaken;

    /**
     * Operation view model. The first observer pushes the current operation into it, and the
     * second observer reacts to its LiveData.
     */
    OperationDetailViewModel mMobileOprDetailViewModel;
    WorkOrderDetailViewModel mViewModel;
    Toolbar toolbar;
    public static int selectedOperationPosition;

    /**
     * Builds the layout, wires two observers and loads the work order named by the intent. The
     * work order observer sets the current operation on the operation view model, so a loaded
     * order reaches both observers. Exceptions inside each observer are logged, not thrown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_workorder_detail);

        // Both view models are scoped to this activity, so fragments that ask the same activity
        // scope get these same instances.
        mViewModel = ViewModelProviders.of(this).get(WorkOrderDetailViewModel.class);
        mMobileOprDetailViewModel = ViewModelProviders.of(WorkorderDetailActivity_Opr.this).get(OperationDetailViewModel.class);

        // Only this exact class builds the layout here. A subclass does its own setup, and the
        // observers below still use the drawer and badge views that setWOLayout creates.
        if (this.getClass() == WorkorderDetailActivity_Opr.class) {
            setWOLayout();
        }

        mViewModel.getCurrentWorkOrder().observe(this, new Observer<WorkOrder>() {
            @Override
            public void onChanged(@Nullable WorkOrder workOrder) {
                // A null work order makes the first call here throw. The catch logs it and leaves
                // the screen as it was.
                try {
                    WorkorderDetailActivity_Opr.this.workOrder = workOrder;
                    currSelectedOpr = workOrder.getCurrentOperation();
                    // Passes the operation's keys to the operation view model. Its
                    // getCurrentOperation LiveData is what the second observer watches.
                    mMobileOprDetailViewModel.setCurrentSelectedWO(currSelectedOpr.getWorkOrderNum());
                    mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                    previousStatus = currSelectedOpr.getStatusDetail();
// To update the title based on the current operation
                    Log.d(TAG, "onChanged: Mobile View " + workOrder.getWorkOrderNum());
                    String strWONum = WorkorderDetailActivity_Opr.this.workOrder.getDisplayableWorkOrderNum();
                    // The title format takes the displayable work order number and the truncated
                    // operation number.
                    WorkorderDetailActivity_Opr.this.setTitle(getString(R.string.title_workordersopr_detail_portrait, strWONum, currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum())));

                    // To check if current sub operation is null to display / hide status icon bar.
                    if (currSelectedOpr.getSubOperation() == null || TextUtils.isEmpty(currSelectedOpr.getSubOperation())) {
                        validateStatusVisibility();
                    } else {
                        // Any non-empty sub operation hides the whole bar. hideShowMenuActions
                        // applies the same rule to the toolbar actions.
                        LinearLayout statusBar = ((LinearLayout) WorkorderDetailActivity_Opr.this.findViewById(R.id.status_icon_bar));
                        statusBar.setVisibility(View.GONE);
                    }
                    // Badges are recounted on every work order emission, so they follow status and
                    // data changes.
                    initializeCountDrawer();
                } catch (Exception e) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });

        // Runs for each operation the view model emits. Unlike the first observer, it leaves the
        // title and the drawer badges as they are.
        mMobileOprDetailViewModel.getCurrentOperation().observe(this, new Observer<Operation>() {
            @Override
            public void onChanged(@Nullable Operation opr) {
                try {
                    Log.d(TAG, "onChanged: Mobile View" + opr.getOperationNum());
                    currSelectedOpr = opr;
                    previousStatus = currSelectedOpr.getStatusDetail();

                    // To check if current sub operation is null to display / hide status icon bar.
                    if (currSelectedOpr.getSubOperation() == null || TextUtils.isEmpty(currSelectedOpr.getSubOperation())) {
                        validateStatusVisibility();
                    } else {
                        LinearLayout statusBar = ((LinearLayout) WorkorderDetailActivity_Opr.this.findViewById(R.id.status_icon_bar));
                        statusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });


        try {
            // The WoDetail extra takes precedence over workrodernum. With neither extra, no work
            // order is set here and nothing triggers the observers from this call.
            if (getIntent().hasExtra("WoDetail")) {
                String selectedWO = getIntent().getStringExtra("WoDetail");
                // Registering WO to view Model
                mViewModel.setCurrentWorkOrder(selectedWO);
            } else if (getIntent().hasExtra("workrodernum")) {
                String selectedWO = getIntent().getStringExtra("workrodernum");
                mViewModel.setCurrentWorkOrder(selectedWO);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }


    }


    /***
     * Sets up the toolbar, the navigation drawer and the view pager
     ***/
    protected void setWOLayout() {
        try {
            // Created here so onPageSelected and onNavigationItemSelected can record pages. It
            // stays null when this method is not run.
            fragmentHashMap = new HashMap<Integer, Integer>();
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            btn_speech = findViewById(R.id.btn_speech);
            btn_speech.setVisibility(View.VISIBLE);
            btn_speech.setOnClickListener(this);
            // Initialization is asynchronous. onInit sets the device default locale only on
            // SUCCESS, so an engine that fails to start keeps its own default.
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Check for the initialisation result, and set the Language.
                    if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(Locale.getDefault());
                }
            });

            drawer = findViewById(R.id.drawer_layout);
            final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
            // The toggle drives the drawer icon on the toolbar. The listener added after it works
            // alongside it.
            drawer.setDrawerListener(toggle);
            DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Invalidating rebuilds the options menu through onCreateOptionsMenu while the
                    // drawer moves.
                    supportInvalidateOptionsMenu();
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    supportInvalidateOptionsMenu();
                    // User details load on the first open only, while the badges are recounted on
                    // every open.
                    if (!isUserInformationSet) {
                        setUserDetails(0);
                        isUserInformationSet = true;
                    }
                    initializeCountDrawer();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    supportInvalidateOptionsMenu();
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            };
            drawer.addDrawerListener(drawerListener);

            // syncState runs after the listeners are attached, so the icon matches whether the
            // drawer is open.
            toggle.syncState();
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            // The operation screen has no overview entry, so the operations item is relabelled as
            // the overview and starts checked. It does not send to the glasses either.
            navigationView.getMenu().removeItem(R.id.nav_overview);
            navigationView.getMenu().removeItem(R.id.nav_viewongg);
            selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_operations);
            selectedNavMenuItem.setTitle(R.string.operatinaoverviewtxt);
            selectedNavMenuItem.setChecked(true);
            navigationView.setNavigationItemSelectedListener(this);

            mMenuItems = new ArrayList<MenuItem>();

            // Each listed drawer item's action view must be a TextView. If a cast fails, the outer
            // catch skips the rest of this method, including the pager adapter setup.
            tv_nav_operations = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_operations));
            tv_nav_components = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_components));
            tv_nav_attachments = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_attachments));
            tv_nav_recordpoints = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_record_points));
            tv_nav_forms = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_forms));
            tv_nav_inspectionLot = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_inspection));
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


            // TwoColumnLayout false is passed to the adapter in its arguments bundle.
            Bundle args = new Bundle();
            args.putBoolean("TwoColumnLayout", false);
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), args);
            viewPager.setAdapter(pagerAdapter);
            // Page changes keep the drawer check marks, the page map and the options menu in step
            // with the visible tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Called on every scroll frame, so the menu is rebuilt again and again during
                    // a swipe.
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageSelected(int position) {
                    // The drawer item at the page's index is checked and remembered, so the drawer
                    // order must match the page order. After a swipe to page 2, the third visible
                    // item is checked and its ID maps to 2 in fragmentHashMap.
                    if (selectedNavMenuItem != null) {
                        selectedNavMenuItem.setChecked(false);
                    } else {
                        navigationView.getMenu().getItem(position).setChecked(false);
                    }
                    navigationView.getMenu().getItem(position).setChecked(true);
                    selectedNavMenuItem = navigationView.getMenu().getItem(position);
                    fragmentHashMap.put(selectedNavMenuItem.getItemId(), position);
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
     * Restores the title when the activity comes back to the front. Both the one-pane and the
     * two-pane case use the portrait title format. currSelectedOpr is set in the same observer
     * call as workOrder.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");

        if (workOrder != null && !mTwoPane) {
            String strWONum = workOrder.getDisplayableWorkOrderNum();
            setTitle(getString(R.string.title_workordersopr_detail_portrait, strWONum, currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum())));
        } else if (workOrder != null) {
            String strWONum = workOrder.getDisplayableWorkOrderNum();
            setTitle(getString(R.string.title_workordersopr_detail_portrait, strWONum, currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum())));
        }

        // When the forms tab is selected, returning to the screen reloads it, so results from a
        // form screen appear.
        if (selectedNavMenuItem != null && selectedNavMenuItem.getItemId() == R.id.nav_forms) {
            refreshContent();
        }
    }

    /**
     * Inflates the action menu, hides the order-level items, then picks the action list by page
     * index: 0 operations, 1 parts, 2 attachments, 3 to 8 the list for no tab. Exceptions are
     * logged and true is still returned, so the menu shows with whatever visibility was set before
     * the failure.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.menu_wo, menu);
            this.menuWorkOrder = menu;
            MenuItem transmit_menu_item = menu.findItem(R.id.action_transmit);
            // Hands the transmit item to setTransmitMenuItem before any visibility is changed.
            setTransmitMenuItem(transmit_menu_item);
            // Editing the order, creating a notification, the order's follow-up and completing all its operations are served by the order's own screen.
            menu.findItem(R.id.action_edit_wo).setVisible(false);
            menu.findItem(R.id.action_create_notif).setVisible(false);
            menu.findItem(R.id.action_followup_wo).setVisible(false);
            menu.findItem(R.id.action_completeAll_opr).setVisible(false);

            // On page 0 the edit action is forced visible after hideShowMenuActions runs. This
            // overrides that method's choice, including for sub operations.
            if (viewPager.getCurrentItem() == 0) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
                this.hideShowMenuActions();
                menu.findItem(R.id.action_edit_opr).setVisible(true);
                menu.findItem(R.id.action_completeAll_opr).setVisible(false);
            } else if (viewPager.getCurrentItem() == 1) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Parts);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 2) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Attachments);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 3) {
                // Pages 3 to 8 all take the list for a null tab. On a page above 8 the previous
                // list is kept and hideShowMenuActions is not called.
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 4) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 5) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 6) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 7) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            } else if (viewPager.getCurrentItem() == 8) {
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
                this.hideShowMenuActions();
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;


    }

    /**
     * Routes each toolbar action to the fragment on its fixed page: 0 operation details, 1
     * components, 2 attachments. instantiateItem gets that page's fragment; if the pages were
     * reordered, the cast would fail and the catch would log it. The superclass handler runs
     * afterwards for every item, whether handled here or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_add_opr) {
                OperationDetailsFragment_OprAssgin fragment = (OperationDetailsFragment_OprAssgin) viewPager.getAdapter().instantiateItem(viewPager, 0);
                fragment.addOperation();
            } else if (item.getItemId() == R.id.action_edit_opr) {
                OperationDetailsFragment_OprAssgin fragment = (OperationDetailsFragment_OprAssgin) viewPager.getAdapter().instantiateItem(viewPager, 0);
                fragment.editOperation();
            } else if (item.getItemId() == R.id.action_add_component) {

                ComponentsFragment componentsFragment = (ComponentsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                componentsFragment.addComponent();
            } else if (item.getItemId() == R.id.action_issueall_component) {
                ComponentsFragment componentsFragment = (ComponentsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                componentsFragment.issueAllComponents();
            } else if (item.getItemId() == R.id.action_attach_camera) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.captureImage();
            } else if (item.getItemId() == R.id.action_attach_videocam) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.captureVideo();
            } else if (item.getItemId() == R.id.action_attach_photo_library) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.uploadImage();
            } else if (item.getItemId() == R.id.action_attach_insert_file) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.uploadFile();
            } else if (item.getItemId() == R.id.action_attach_url) {
                DocsFragment fragment = (DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
                fragment.uploadURL();
            } else if (item.getItemId() == R.id.action_followup_wo_opr) {
                OperationDetailsFragment_OprAssgin operationDetailsFragment = (OperationDetailsFragment_OprAssgin) viewPager.getAdapter().instantiateItem(viewPager, 0);
                operationDetailsFragment.createFollowUpWo();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the speech engine, which exists only if setWOLayout ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        try {
            if (textToSpeech != null)
                textToSpeech.shutdown();
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the speech button is handled; clicks on other views do nothing.
        try {
            if (v == btn_speech) {
                promptSpeechInput();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Maps a drawer item to a page index and moves the pager there. With operation level
     * assignment enabled, each index is one lower: forms opens page 3 instead of 4, and inspection
     * opens 8 or 9, after history and pending. An unknown item leaves -1, so the page does not
     * change, but the item is still remembered and the drawer closes. refreshContent calls this
     * with the remembered item to return to its page.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            selectedNavMenuItem = item;
            Bundle args;
            int itemId = item.getItemId();
            int selectFragment = -1;
            args = new Bundle();
            // actionsToShow is set here, but onCreateOptionsMenu recomputes it from the page index
            // whenever the menu is rebuilt.
            actionsToShow = new ArrayList<>();

            navigationView.getMenu().findItem(itemId).setCheckable(true);
            if (itemId == R.id.nav_overview) {
                selectFragment = 0;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Overview);
            } else if (itemId == R.id.nav_operations) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 0 : 1;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Operations);
            } else if (itemId == R.id.nav_components) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 1 : 2;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Parts);
            } else if (itemId == R.id.nav_attachments) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 2 : 3;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(AppSettings.TabList.Attachments);
            } else if (itemId == R.id.nav_forms) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 3 : 4;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (itemId == R.id.nav_record_points) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 4 : 5;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (itemId == R.id.nav_objects) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 5 : 6;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (itemId == R.id.nav_inspection) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 8 : 9;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (itemId == R.id.nav_history) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 6 : 7;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            } else if (itemId == R.id.nav_pending) {
                selectFragment = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? 7 : 8;
                actionsToShow = AppSettings.getMenuActionsBySelectedNavItem(null);
            }
            // Mapping the item to its page lets refreshFragments reopen that page after the
            // adapter is reset.
            if (selectFragment != -1) {
                viewPager.setCurrentItem(selectFragment);
                fragmentHashMap.put(itemId, selectFragment);
            }

            drawer.closeDrawer(Gravity.LEFT, true);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }

    /**
     * Visits every WorkOrderMenuActions value. A non-empty sub operation hides them all; otherwise
     * an item shows only when its mapped feature is active and it is in actionsToShow.
     * menuWorkOrder and currSelectedOpr must be set. A missing menu item or a null operation
     * throws at that value, and the catch leaves the remaining items as they were.
     */
    protected void hideShowMenuActions() {
        try {
            for (AppSettings.WorkOrderMenuActions workordermenuitem : AppSettings.WorkOrderMenuActions.values()) {
                MenuItem menu = menuWorkOrder.findItem(workordermenuitem.getActionId());
                if(currSelectedOpr.getSubOperation() != null && !currSelectedOpr.getSubOperation().isEmpty()) {
                    menu.setVisible(false);
                } else {
                    menu.setVisible(AppFeature.isFeatureActive(AppSettings.getFeatureByMenuAction(workordermenuitem.getActionId()))
                            && actionsToShow.contains(workordermenuitem));
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(WorkorderDetailActivity_Opr.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Closes the screen with finish instead of calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Showing the speech input dialog
     **/
    private void promptSpeechInput() {
        try {
            // Requests free-form recognition in the device locale, and the result returns under
            // request code 104. Without a recognizer app, startActivityForResult throws
            // ActivityNotFoundException, which is only logged.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up");
            startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, "Speech to Text is not supported, " + e.getMessage());
        }
    }

    /**
     * Recognizes one command: text that starts with the status change phrase. The prefix test is
     * case-sensitive, while the later status matching is done on lowercased text. Any other text,
     * and null or empty text, is ignored.
     */
    private void VoiceActions(String Message) {
        try {
            if (Message != null && Message.length() > 0) {
                AppSettings.VoiceActions action = AppSettings.VoiceActions.NONE;
                String curText = Message.trim();
                if (curText.startsWith(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc())) {
                    action = AppSettings.VoiceActions.STATUSCHANGE;
                }
                switch (action) {
                    case STATUSCHANGE:
                        //Take the remaining message
                        curText = curText.replace(AppSettings.VoiceActions.STATUSCHANGE.getVoiceActionDesc(), "");
                        curText = curText.trim();
                        VoiceActionStatusChange(curText);
                        break;
                    case NONE:

                        break;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Picks the first status whose voice word occurs in the lowercased text, checked in the order
     * listed. Text holding both the hold and the complete word gives HOLD. "route" also selects
     * ENROUTE, and the exact word "except" selects ACCEPT. Statuses with a screen open that
     * screen, NotSet does nothing, and the rest go through updateStatus.
     */
    private void VoiceActionStatusChange(String message) {
        AppSettings.MobileStatus changedStatus = AppSettings.MobileStatus.NotSet;
        try {
            if (message.toLowerCase().contains(AppSettings.MobileStatus.ASSIGNED.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.ASSIGNED;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.RECEIVED.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.RECEIVED;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.ENROUTE.getVoiceActionDesc()) || message.toLowerCase().contains("route")) {
                changedStatus = AppSettings.MobileStatus.ENROUTE;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.ARRIVED.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.ARRIVED;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.ACCEPT.getVoiceActionDesc()) || (message.equalsIgnoreCase("except"))) {
                changedStatus = AppSettings.MobileStatus.ACCEPT;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.START.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.START;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.HOLD.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.HOLD;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.SUSPEND.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.SUSPEND;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.COMPLETE.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.COMPLETE;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.REJECT.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.REJECT;
            } else if (message.toLowerCase().contains(AppSettings.MobileStatus.TRANSFER.getVoiceActionDesc())) {
                changedStatus = AppSettings.MobileStatus.TRANSFER;
            }

            // The chosen status is looked up as an operation status for the current order type. A
            // null result ends the method without action.
            StatusCategory statusCategory = StatusCategory.getStatusDetails(changedStatus.getMobileStatusCode(), WorkOrder.getCurrWo().getOrderType(), ConfigManager.Fetch_Object_Type.Operation);
            if (statusCategory != null) {
                switch (changedStatus) {
                    case NotSet: {
                    }
                    break;
                    case REJECT: {
                        showHoldRejectScreen(statusCategory);
                    }
                    break;
                    case HOLD: {
                        showHoldRejectScreen(statusCategory);
                    }
                    break;
                    case TRANSFER: {
                        onClickTransfer(statusCategory);
                    }
                    break;
                    case SUSPEND: {
                        onClickSuspend(statusCategory);
                    }
                    break;
                    case COMPLETE: {
                        onClickComplete(statusCategory);
                    }
                    break;
                    // Statuses without their own screen are applied through updateStatus. The
                    // voice flag makes updateStatus skip the popup and speak the result; it is
                    // cleared after it, also for a status the operation does not allow.
                    default: {
                        statusChangeThroughVoice = true;
                        updateStatus(statusCategory);
                        statusChangeThroughVoice = false;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Rebuilds the status bar from the operation's valid statuses. Each entry with a non-null
     * woOprStatus gets one button with layout weight 1, so the buttons share the width equally. An
     * empty or null list clears the bar, a missing layout is left alone, and a null operation does
     * nothing. An entry that fails is logged and skipped while the rest are still added.
     */
    protected void validateStatusVisibility() {
        try {
            if (currSelectedOpr != null) {
                ArrayList<StatusCategory> statusList = currSelectedOpr.getValidStatuses();
                ViewGroup statusBtnLayout = (ViewGroup) this.findViewById(R.id.statusBtnLayout);
                if (statusList != null && statusList.size() > 0) {
                    if (statusBtnLayout != null) {
                        statusBtnLayout.removeAllViews();
                        for (StatusCategory statusEntry : statusList) {
                            if (statusEntry.woOprStatus != null) {
                                try {
                                    View statusBar = android.view.View.inflate(this, R.layout.status_bar_item, null);
                                    statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                                    ImageView actionIcon = (ImageView) statusBar.findViewById(R.id.statusImg);
                                    if (actionIcon != null) {
                                        actionIcon.setImageResource(statusEntry.woOprStatus.getDrawableResId());
                                    }
                                    TextView textView = (TextView) statusBar.findViewById(R.id.statusTxt);
                                    if (textView != null) {
                                        textView.setText(statusEntry.woOprStatus.getMobileStatusDesc());
                                    }
                                    // The StatusCategory travels on the view tag, where the
                                    // click handler reads it.
                                    statusBar.setTag(statusEntry);
                                    statusBtnLayout.addView(statusBar);
                                    // After the loop this holds the last button added, which is
                                    // the default anchor for the precheck popup.
                                    clickedStatus = statusBar;
                                    statusBar.setOnClickListener(onStatusClick);
                                } catch (Exception e) {
                                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }
                        }
                    }
                } else if (statusBtnLayout != null) {
                    statusBtnLayout.removeAllViews();
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Handles a tap on a status button. When location notes are enabled, the tap proceeds only if
     * checkLocationAccessPermission returns true. The status's workflow entry decides the path: a
     * Screen type opens transfer, hold or reject, complete or suspend by its action key; Action
     * applies updateStatus directly; Form opens the form first. No entry, an unmatched type or an
     * unmatched key does nothing.
     */
    private View.OnClickListener onStatusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        if (ConfigManager.ENABLE_POST_DEVICE_LOCATION_NOTES ? checkLocationAccessPermission() : true) {
            StatusCategory newStatus = (StatusCategory) v.getTag();
            if (newStatus != null && newStatus.getStatusCode() != null) {
                WorkFlow workFlow = WorkFlow.getWorkFlowEntry(newStatus.getStatusCode(), newStatus.getStatuscCategory());
                if (workFlow != null) {
                    if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Screen.getType())) {
                        if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOTransferScreen.getActionKey())) {
                            onClickTransfer(newStatus);


                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOHoldScreen.getActionKey()) || workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WORejectScreen.getActionKey())) {
                            showHoldRejectScreen(newStatus);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOCompleteScreen.getActionKey())) {
                            onClickComplete(newStatus);
                        } else if (workFlow.getActionKey().equalsIgnoreCase(AppSettings.WorkFlowActionKey.WOSuspendScreen.getActionKey())) {
                            onClickSuspend(newStatus);
                        }
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Action.getType())) {
                        updateStatus(newStatus);
                    } else if (workFlow.getActionType().equalsIgnoreCase(AppSettings.WorkFlowActionType.Form.getType())) {

                        // Remembered so the status can be applied once the form returns
                        clickedStatus = v;
                        pendingFormStatus = newStatus;
                        showFormAlertDialog(workFlow);
                    }
                }
            }
        }
        }
    };


    /**
     * Dispatches returns by request code: 104 for speech, the completion and suspension codes for
     * a refresh, and 998 for a submitted form. The superclass receives the result afterwards
     * unless a branch throws.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        try {
            // Returned from speech input
            if (requestCode == 104 && resultCode == RESULT_OK && null != intent) {
                try {
                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first candidate is used. A null or empty list throws, and the inner
                    // catch logs it.
                    String message = result.get(0);
                    VoiceActions(message);
                } catch (Exception e) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            } else if (requestCode == REQ_CODE_COMPLETINGOPERATION_INPUT && resultCode == Activity.RESULT_OK) {
                refreshContent();
            } else if (requestCode == SUSPENSION_FLOW_REQ_CODE && resultCode == Activity.RESULT_OK) {
                refreshContent();
            } else if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
                // A form return applies the status saved when the button was tapped. The form can
                // also request the notification screen, which opens with the serialized
                // notification, or null when none was sent.
                updateStatus(pendingFormStatus);
                if (intent != null && intent.getBooleanExtra("openNotificationScreen", false)) {
                    Notification notification = intent.hasExtra("notification") ? (Notification) intent.getSerializableExtra("notification") : null;
                    openCreateJobScreenWithDetails(notification);
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * For a Form workflow, the action key holds two parts joined by "#". They are passed as the
     * two arguments of FormAssignmentSetModel.getFromById; for "A#B" they are "A" and "B". A key
     * without "#" yields one part, so data[1] throws and the catch logs it without opening a form.
     * ENABLE_HYBRID_FORM selects the web form screen over the native one, and either returns under
     * 998.
     */
    private void showFormAlertDialog(WorkFlow workFlow) {
        try {
            String[] data = workFlow.getActionKey().split("#");
            if (data.length > 0) {
                FormAssignmentSetModel formAssignmentSetModel = FormAssignmentSetModel.getFromById(data[0], data[1]);
                Intent intent = null;
                if (ConfigManager.ENABLE_HYBRID_FORM) {
                    intent = new Intent(WorkorderDetailActivity_Opr.this, FormWebViewActivity.class);
                } else {
                    intent = new Intent(WorkorderDetailActivity_Opr.this, FormEntryActivity2.class);
                }
                intent.putExtra("formname", formAssignmentSetModel.getFormID());
                intent.putExtra("formid", formAssignmentSetModel.getFormID());
                intent.putExtra("version", formAssignmentSetModel.getVersion());
                intent.putExtra("formTheme", formAssignmentSetModel.isGridTheme());
                startActivityForResult(intent, 998);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /*
     @param visibility = true|false, true means is visible = VISIBLE, false is invisible GONE
     @param targetView is the icon view
     */
    private void setStatusVisibility(boolean visibility, View targetView) {
        if (visibility) {
            try {
                targetView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                return;
            }
        } else {
            try {
                targetView.setVisibility(View.GONE);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                return;
            }
        }
        try {
            targetView.setClickable(visibility);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Reloads the work order into the view model, which fires the observers again. It then
     * reselects the remembered drawer item, so the pager returns to that page.
     */
    protected void refreshContent() {
        try {
            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
            onNavigationItemSelected(selectedNavMenuItem);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * After a transmit, takes the current work order from WorkOrder.getCurrWo(), reloads it,
     * recounts the badges and rebuilds the pages. refreshContent needs the work order to be set
     * first.
     */
    @Override
    public void onTransmitCompleted() {
        try {
            workOrder = WorkOrder.getCurrWo();
            refreshContent();
            initializeCountDrawer();
            refreshFragments();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Retries the attachment action after permission is granted: code 201 captures an image and
     * 202 captures a video, both on page 2. Only the first grant result is checked; a denial does
     * nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode == 201) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (viewPager.getAdapter().instantiateItem(viewPager, 2) != null) {
                        ((DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2)).captureImage();
                    }
                }
            }

            if (requestCode == 202) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (viewPager.getAdapter().instantiateItem(viewPager, 2) != null) {
                        ((DocsFragment) viewPager.getAdapter().instantiateItem(viewPager, 2)).captureVideo();
                    }
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Sets each drawer badge from the work order's counts and the order type's features. A badge
     * gets a count and a colour, or is hidden when there is nothing to show. The drawer items are
     * collected first, so each block runs only for an item present in the menu; items removed in
     * setWOLayout return null from findItem and fail the contains test.
     */
    private void initializeCountDrawer() {
        try {
            orderTypeFeatureList = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());
            if (workOrder != null) {

                mMenu = navigationView.getMenu();
                for (int i = 0; i < mMenu.size(); i++) {
                    mMenuItems.add(mMenu.getItem(i));
                }

                if (mMenuItems.contains(mMenu.findItem(R.id.nav_components))) {
                    unIssuedComponents = workOrder.getTotalNumUnIssuedComponents();
                    partialIssuedComponents = workOrder.getTotalNumPartialIssuedComponents();
                    totalComponents = workOrder.getTotalNumComponents();
                    tv_nav_components.setVisibility(View.VISIBLE);
                    // With 3 unissued and COMPONENT listed, the badge shows "3" in dark red, or
                    // dark orange without the feature. With 0 unissued and 2 partly issued, it
                    // shows "2" in dark orange. With nothing pending and 5 in total, it shows "5"
                    // in the primary colour. A total of 0 hides it.
                    if (unIssuedComponents > 0 && orderTypeFeatureList.contains(AppSettings.Features.COMPONENT.getFeatureValue())) {
                        tv_nav_components.setText(String.valueOf(unIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                    } else if (unIssuedComponents > 0) {
                        tv_nav_components.setText(String.valueOf(unIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                    } else if (partialIssuedComponents > 0) {
                        tv_nav_components.setText(String.valueOf(partialIssuedComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                    } else if (totalComponents > 0) {
                        tv_nav_components.setText(String.valueOf(totalComponents));
                        tv_nav_components.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (totalComponents == 0) {
                        tv_nav_components.setVisibility(View.GONE);
                    }
                }
                if (mMenuItems.contains(mMenu.findItem(R.id.nav_attachments))) {
                    totalAttachments = workOrder.getTotalNumAttachments();
                    userUploaded = workOrder.getTotalNumUserUploadedAttachments();
                    tv_nav_attachments.setVisibility(View.VISIBLE);
                    // The badge always shows the total. It is dark orange while no user upload
                    // exists, and hidden if the total is also 0. It turns primary once any user
                    // upload exists, so 4 in total with 1 user upload shows "4" in primary.
                    if (userUploaded == 0) {
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                        if (totalAttachments > 0) {
                            tv_nav_attachments.setText(String.valueOf(totalAttachments));
                        } else {
                            tv_nav_attachments.setVisibility(View.GONE);
                        }

                    } else if (userUploaded > 0) {
                        tv_nav_attachments.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        tv_nav_attachments.setText(String.valueOf(totalAttachments));
                    }
                }

                if (mMenuItems.contains(mMenu.findItem(R.id.nav_forms))) {
                    unSubmittedForm = workOrder.getTotalNumUnSubmittedMandatoryForms();
                    unSubmittedOptionalForms = workOrder.getTotalNumUnSubmittedOptionalForms();
                    totalForms = workOrder.getTotalNumForms();
                    tv_nav_forms.setVisibility(View.VISIBLE);
                    // 2 unsubmitted mandatory forms show "2" in dark red. No mandatory and 1
                    // optional show "1" in dark orange. All submitted with 3 in total show "3" in
                    // primary. A total of 0 hides the badge after the colour choice.
                    if (unSubmittedForm > 0) {
                        tv_nav_forms.setText(String.valueOf(unSubmittedForm));
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                    } else if (unSubmittedOptionalForms > 0) {
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                        tv_nav_forms.setText(String.valueOf(unSubmittedOptionalForms));
                    } else if (totalForms > 0) {
                        tv_nav_forms.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        tv_nav_forms.setText(String.valueOf(totalForms));
                    }
                    if (totalForms == 0) {
                        tv_nav_forms.setVisibility(View.GONE);
                    }
                }

                if (mMenuItems.contains(mMenu.findItem(R.id.nav_record_points))) {
                    totalPoints = workOrder.getTotalNumMeasurementPoints();
                    totalReadingTaken = workOrder.getTotalNumReadingTaken();
                    tv_nav_recordpoints.setVisibility(View.VISIBLE);
                    // With the feature listed, 5 points and 2 readings show "3" in dark orange
                    // when the mandatory flag is Single, and in dark red otherwise. 0 readings
                    // keep a dark red "5", and 5 readings show "5" in primary. Without the
                    // feature, missing readings show dark orange and full readings primary.
                    if (totalPoints > 0) {
                        if (orderTypeFeatureList.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue())) {
                            tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));

                            if (totalReadingTaken > 0 && totalReadingTaken < totalPoints) {
                                if (ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId())) {
                                    tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                                } else {
                                    tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_red));
                                }
                            } else if (totalReadingTaken == totalPoints) {
                                tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            }
                        } else {
                            if (totalPoints == totalReadingTaken) {
                                tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            } else {
                                tv_nav_recordpoints.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                                tv_nav_recordpoints.setText(String.valueOf(totalPoints - totalReadingTaken));
                            }
                        }
                        // This text replaces any set above. It is the missing count, or the taken
                        // count once every point has a reading.
                        tv_nav_recordpoints.setText(String.valueOf(totalReadingTaken == totalPoints ? totalReadingTaken : (totalPoints - totalReadingTaken)));
                    }
                    if (totalPoints == 0) {
                        tv_nav_recordpoints.setVisibility(View.GONE);
                    }
                }

                if (mMenuItems.contains(mMenu.findItem(R.id.nav_inspection))) {
                    // Inspection Counts
                    int totalInspectionCharacteristicsCount = workOrder.getTotalInspectionCharacteristicsCount(workOrder.getInspectionLot(),currSelectedOpr.getOperationNum());
                    // Both counts refer to the work order's inspection lot and the current
                    // operation, so currSelectedOpr must be set here.
                    int savedInspectionCharacteristicsCount = workOrder.getSavedInspectionCharacteristicsCount(workOrder.getInspectionLot(),currSelectedOpr.getOperationNum());
                    tv_nav_inspectionLot.setVisibility(View.VISIBLE);
                    if (totalInspectionCharacteristicsCount > 0) {
                        tv_nav_inspectionLot.setText(String.valueOf(totalInspectionCharacteristicsCount));
                        // The colour first shows whether every characteristic is saved. With
                        // INSPECTIONLOT listed, it is reset to dark red and then refined below.
                        tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this,(savedInspectionCharacteristicsCount == totalInspectionCharacteristicsCount ? R.color.colorPrimary : R.color.ods_dark_orange)));
                        if (orderTypeFeatureList.contains(AppSettings.Features.INSPECTIONLOT.getFeatureValue())) {

                            tv_nav_inspectionLot.setTextColor(ContextCompat.getColor((this), R.color.ods_dark_red));

                            // With the feature listed, 6 characteristics and 2 saved show "4" in
                            // dark orange. 0 saved keeps a dark red "6", and 6 saved keeps "6" in
                            // primary.
                            if (savedInspectionCharacteristicsCount != 0 && savedInspectionCharacteristicsCount < totalInspectionCharacteristicsCount) {
                                tv_nav_inspectionLot.setText(String.valueOf(totalInspectionCharacteristicsCount - savedInspectionCharacteristicsCount));
                                tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, R.color.ods_dark_orange));
                            } else if (totalInspectionCharacteristicsCount == savedInspectionCharacteristicsCount) {
                                tv_nav_inspectionLot.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            }
                        }
                    } else {
                        tv_nav_inspectionLot.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Applies a status to the current operation only when isStatusAllowed accepts it; otherwise
     * nothing happens. With a confirmation popup configured and a woOprStatus present, a voice
     * change on LOLLIPOP or later applies at once and speaks the result, and every other case asks
     * first. Without the popup, the status applies at once. Success leads to
     * onStatusUpdateSuccess, while an error result is only kept in result.
     */
    protected void updateStatus(final StatusCategory newStatus) {
        if (currSelectedOpr.isStatusAllowed(newStatus)) {
            if (newStatus.showStatusChangeCnfPopup() && newStatus.woOprStatus != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusChangeThroughVoice) {
                    // The voice path updates through the workOrder field. The popup and direct
                    // paths update through WorkOrder.getCurrWo().
                    result = workOrder.getCurrentOperation().UpdateStatus(newStatus, "", "", false, getDeviceLocation());
                    if (!result.isError()) {
                        onStatusUpdateSuccess(newStatus);
                        // Speaks at three quarters of the normal rate. The four-argument speak
                        // call is the LOLLIPOP form, which matches the version check above.
                        textToSpeech.setSpeechRate(0.75f);
                        textToSpeech.speak("Status changed successfully!", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    // Cleared here as well as by the caller, and only a successful update is
                    // spoken.
                    statusChangeThroughVoice = false;
                } else {
                    DialogsUtility.showAlertPopupWithTwoOpt(this, getString(R.string.alertTitle), getString(R.string.statusChangeAlert, newStatus.woOprStatus.getMobileStatusDesc()), getString(R.string.txtPositiveBtn),
                            getString(R.string.txtNegativeBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    // Both popup buttons stop any speech in progress before
                                    // closing the dialog.
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                    result = WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(newStatus, "", "", false, getDeviceLocation());
                                    if (!result.isError()) {
                                        onStatusUpdateSuccess(newStatus);
                                    }
                                }
                            }, new DialogsUtility.OnNegativeBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(Dialog dialog) {
                                    textToSpeech.stop();
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                result = WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(newStatus, "", "", false, getDeviceLocation());
                if (!result.isError()) {
                    onStatusUpdateSuccess(newStatus);
                }
            }
        }
    }

    /**
     * Runs the time handling configured for a status after it was applied, then reloads both view
     * models so the screen refreshes. Times are cut to the whole minute: 10:42:37.512 becomes
     * 10:42:00.000, so logged and posted times share minute precision.
     */
    private void onStatusUpdateSuccess(StatusCategory newStatus) {
        try {
            boolean result = false;
            WorkOrder workOrder = WorkOrder.getCurrWo();

            GregorianCalendar currentTime = Common.getDeviceDateTime();
            // If the device time is null, the rounding is skipped and getTimeInMillis throws. The
            // catch then skips the rest, including the view model reload.
            if (currentTime != null) {
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MILLISECOND, 0);
            }
            long curSec = currentTime.getTimeInMillis();

            // captureTimeEnabled saves a status change log entry at this minute for the work order
            // and its current operation.
            if (newStatus.captureTimeEnabled()) {
                mViewModel.saveStatusChangeLog(newStatus, workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), currentTime);
            }

            // postTimeEnabled measures from the log's stored time to now and posts a timesheet
            // entry, a confirmation, or both. The flag reflects the last post attempted: the
            // confirmation result replaces the timesheet result. So a good timesheet with a failed
            // confirmation leaves it false, and the log is not updated.
            if (newStatus.postTimeEnabled()) {
                StatusChangeLog statusChangeLog = mViewModel.getStatusChangeLog(workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), newStatus);

                    if (statusChangeLog != null&& statusChangeLog.getStatusChangedTime() != null) {
                        long startdate = statusChangeLog.getStatusChangedTime().getTimeInMillis();
                        if (startdate > 0) {
                            BigDecimal duration = new BigDecimal(Common.getTimeDuration(startdate, curSec));

                            if (ConfigManager.POST_CATS_TIMESHEET) {
                                ResponseObject objectResponse = UserTimeSheet.postAutoTimeEntry(newStatus.getActivityType(), duration, workOrder, startdate, curSec, true);
                                if (objectResponse != null && !objectResponse.isError()) {
                                    result = true;
                                }
                            }

                            if (ConfigManager.POST_CONFIRMATIONS) {
                                // A confirmation is posted only when the work order has a first
                                // operation.
                                if (Operation.getFirstOperation(workOrder.getWorkOrderNum()) != null) {
                                    result = workOrder.getCurrentOperation().PostConfirmation(newStatus, startdate, curSec, null, false, false);
                                }
                            }

                            if (result) {
                                mViewModel.updateStatusChangeLog(statusChangeLog);
                            }
                        }
                    }
            }

            // When a timesheet screen is configured, the entry screen opens prefilled from the log
            // time, and its return value is stored in result.
            if (newStatus.showTimeSheetScreen() && ConfigManager.POST_CATS_TIMESHEET) {
                StatusChangeLog statusChangeLog = mViewModel.getStatusChangeLog(workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), newStatus);
                if (statusChangeLog != null && statusChangeLog.getStatusChangedTime() != null) {
                    // The log entry is updated from the entry screen once the time is saved.
                    ResponseObject timeEntryResponse = showTimeEntryScreen(statusChangeLog.getStatusChangedTime().getTimeInMillis(),newStatus);
                    this.result = timeEntryResponse;
                }
            }

            // The reload uses the workOrder field and currSelectedOpr, not the local order, so the
            // observers refresh this screen's operation.
            mViewModel.setCurrentWorkOrder(this.workOrder.getWorkOrderNum());
            mMobileOprDetailViewModel.setCurrentSelectedWO(this.workOrder.getWorkOrderNum());
            mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Opens a timesheet dialog for the time since startDate: a single-user entry, or a team entry
     * when ENABLE_CAPTURE_TEAM_TIMESHEET is on. Saving happens later in the dialog callbacks. The
     * returned value is therefore the prefill response in single-user mode and null in team mode.
     */
    protected ResponseObject showTimeEntryScreen(long startDate, StatusCategory newStatus) {
        ResponseObject response = null;
        try {
            // The end time keeps its seconds, unlike the minute-rounded time in
            // onStatusUpdateSuccess.
            long statusEndTime = Common.getDevicDateTime().getTimeInMillis();
            WorkOrder wo = WorkOrder.getCurrWo();

            // The duration stays zero when the start time is not positive.
            BigDecimal duration = new BigDecimal(0);
            if (startDate > 0) {
                duration = new BigDecimal(Common.getTimeDuration(startDate, statusEndTime));
            }

            if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) {
                response = UserTimeSheet.getTimeSheetObjectForAutoPost(newStatus.getActivityType(), duration, startDate, statusEndTime, wo);
                UserTimeSheet objTimeSheet = (UserTimeSheet) response.Content();
                final AddEditTimeSheetEntry addTimeEntry = new AddEditTimeSheetEntry(WorkorderDetailActivity_Opr.this, objTimeSheet, true);
                addTimeEntry.setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(ResponseObject addResponse) {
                        // On save, posts the entered time. It then posts a confirmation when
                        // operation level assignment and confirmations are enabled and an
                        // operation exists. Next it marks the status log updated and dismisses the
                        // dialog. A failed post leaves the dialog open.
                        UserTimeSheet userTimeSheet = (UserTimeSheet) addResponse.Content();
                        if (userTimeSheet != null) {
                            addResponse = userTimeSheet.postUserTime(true);
                        }

                        if (addResponse != null && !addResponse.isError() && ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && (wo.getCurrentOperation() != null && ConfigManager.POST_CONFIRMATIONS)) {
                            wo.getCurrentOperation().PostConfirmation(newStatus, startDate, statusEndTime, null, true, false);
                        }

                        if (addResponse != null && !addResponse.isError()) {
                            StatusChangeLog statusChangeLog = mViewModel.getStatusChangeLog(wo.getWorkOrderNum(), wo.getCurrentOperation() != null ? wo.getCurrentOperation().getOperationNum() : "", newStatus);
                            if (statusChangeLog != null) {
                                mViewModel.updateStatusChangeLog(statusChangeLog);
                            }
                            addTimeEntry.dismiss();
                        }
                    }
                });
                showFragmentAsDialog(AddEditTimeSheetEntry.TAG, addTimeEntry);
            } else {
                final AddTeamTimesheetFragment addTeamTimesheetFragment = new AddTeamTimesheetFragment();
                Bundle args = new Bundle();
                // Arguments for the team screen: WST is the start in millis, WFT the end in
                // millis, duration is a float, and activity_type is the status's type or empty
                // text.
                args.putLong("WST", startDate);
                args.putLong("WFT", statusEndTime);
                args.putFloat("duration", duration.floatValue());
                args.putString("activity_type", newStatus != null ? newStatus.getActivityType() : "");
                addTeamTimesheetFragment.setArguments(args);
                addTeamTimesheetFragment.setOnSaveResourceClickListener(new AddTeamTimesheetFragment.OnSaveResourcesClickListener() {
                    @Override
                    public ResponseObject onSaveClick(ArrayList<UserTimeSheet> userTimeSheets) {
                        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
                        try {
                            // Posts each sheet, passing true only for the last one: with 3 sheets
                            // the calls get false, false, true. The returned response is the last
                            // post's result, or an Error response for an empty list. The
                            // confirmation, dismiss and refresh follow whatever the posts
                            // returned.
                            int index = 0;
                            for (UserTimeSheet item : userTimeSheets) {
                                index = index + 1;
                                response = item.postUserTime(index == userTimeSheets.size());
                            }
                            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && (wo.getCurrentOperation() != null && ConfigManager.POST_CONFIRMATIONS)) {
                                wo.getCurrentOperation().PostConfirmation(newStatus, startDate, statusEndTime, null, true, false);
                            }
                            addTeamTimesheetFragment.dismiss();
                            refreshContent();
                        } catch (Exception ex) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                        return response;
                    }
                });
                showFragmentAsDialog(AddTeamTimesheetFragment.TAG, addTeamTimesheetFragment);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }


    /**
     * Opens the hold or reject dialog for an allowed status when operation level assignment is on;
     * otherwise nothing opens. The dialog saves the status itself. Its overridden onSaveSuccess
     * then runs the same follow-up as a direct update.
     */
    protected void showHoldRejectScreen(final StatusCategory newStatus) {
        try {
            if (WorkOrder.getCurrWo().getCurrentOperation().isStatusAllowed(newStatus)) {
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    final WorkorderHoldReject holdReject = new WorkorderHoldReject(this, newStatus.woOprStatus) {
                        @Override
                        public void onSaveSuccess() {
                            super.onSaveSuccess();
                            onStatusUpdateSuccess(newStatus);
                        }
                    };
                    holdReject.setDeviceLocation(getDeviceLocation());
                    holdReject.setStatusCategory(newStatus);
                    holdReject.show();
                    holdReject.setWindowSize();
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the transfer dialog under the same conditions as hold and reject. Common.getNextClass
     * can supply another class for "workordertransfer"; it must be a WorkorderTransfer, or the
     * cast throws. This method has no catch, so an exception reaches the caller: the voice path
     * logs it, and the tap listener has no catch.
     */
    protected void onClickTransfer(final StatusCategory newStatus) {
        if (WorkOrder.getCurrWo().getCurrentOperation().isStatusAllowed(newStatus)) {
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                Class<?> klass = Common.getNextClass("workordertransfer");
                WorkorderTransfer trnsfr = ((WorkorderTransfer) Common.getClassInstanceWithContext(klass != null ? klass : WorkorderTransfer.class, WorkorderDetailActivity_Opr.this));
                trnsfr.setOnSaveSuccessListener(new WorkorderTransfer.OnSaveSuccessListener() {
                    @Override
                    public void onSaveSuccess() {
                        onStatusUpdateSuccess(newStatus);
                    }
                });
                trnsfr.setWoPriorities(); // the order's own priority preselected, as on the order screens
                trnsfr.setDeviceLocation(getDeviceLocation());
                trnsfr.setStatusCategory(newStatus);
                trnsfr.show();
                trnsfr.setWindowSize();
            }
        }
    }


    /**
     * For an allowed status with operation level assignment, runs the completion prechecks when
     * the status asks for them, then opens the completion screen. Failed prechecks list their
     * messages in a 400 by 300 dp popup anchored at clickedStatus, or show a generic alert when no
     * messages come back. clickedStatus is made clickable again on every path, and a null anchor
     * ends in the catch.
     */
    protected void onClickComplete(StatusCategory newStatus) {
        try {
            if (WorkOrder.getCurrWo().getCurrentOperation().isStatusAllowed(newStatus)) {
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    ResponseObject prechecks;
                    if (newStatus.preCompletionCheckEnabled()) {
                        prechecks = workOrder.getCurrentOperation().CompletionPreChecks();
                    } else {
                        prechecks = new ResponseObject(ConfigManager.Status.Success);
                    }
                    if (!prechecks.isError()) {
                        Class<?> klass = Common.getNextClass("CompleteJobScreen");
                        Intent intent = new Intent(WorkorderDetailActivity_Opr.this, klass != null ? klass : CompleteWorkOrderActivity.class);
                        // The extra named StatusDesc carries the status code.
                        intent.putExtra("StatusDesc", newStatus.getStatusCode());
                        startActivityForResult(intent, REQ_CODE_COMPLETINGOPERATION_INPUT);
                    } else {
                        HashMap<String, String> errorMessages = (HashMap<String, String>) prechecks.Content();
                        if (errorMessages != null && errorMessages.size() > 0) {
                            final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
                            listPopupWindow.setContentWidth(UIUtil.dpToPx(this, 400));
                            listPopupWindow.setHeight(UIUtil.dpToPx(this, 300));
                            listPopupWindow.setModal(true);
                            ListAdapter listAdapter = new CompletionPreCheckMsgAdapter(this, errorMessages.values());
                            listPopupWindow.setAdapter(listAdapter);
                            listPopupWindow.setAnchorView(clickedStatus);
                            listPopupWindow.setAnimationStyle(R.style.PopWindowEnterExitAnimStyle);
                            listPopupWindow.show();
                        } else {
                            DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), getString(R.string.alertCompletionCheckFailed));
                        }
                    }
                }
            }

            clickedStatus.setClickable(true);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Starts the same completion screen with IsSuspStatus true and SUSPENSION_FLOW_REQ_CODE, so
     * onActivityResult can tell the return apart. No prechecks run on this path.
     */
    protected void onClickSuspend(StatusCategory newStatus) {
        try {
            if (WorkOrder.getCurrWo().getCurrentOperation().isStatusAllowed(newStatus)) {
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    Intent intent;
                    Class<?> klass = Common.getNextClass("CompleteJobScreen");
                    intent = new Intent(WorkorderDetailActivity_Opr.this, klass != null ? klass : CompleteWorkOrderActivity.class);
                    intent.putExtra("StatusDesc", newStatus.getStatusCode());
                    intent.putExtra("IsSuspStatus", true);
                    startActivityForResult(intent, SUSPENSION_FLOW_REQ_CODE);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

    }

    /**
     * Setting the same adapter again makes the pager rebuild its pages, and then the selected
     * drawer item's page is restored. That item must have an entry in fragmentHashMap. A missing
     * entry fails on unboxing, and the caller's catch logs it.
     */
    public void refreshFragments() {
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(fragmentHashMap.get(selectedNavMenuItem.getItemId()));
    }
}
