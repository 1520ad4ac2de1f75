/*
 * Shows a supervisor's work orders as markers on a Google map, with a route from the user's
 * location to the selected order and a detail panel for it. In two-pane layouts a sliding list
 * beside the map also lists the orders. onCreate loads every order into orderList and copies it
 * into workorderSubSet; the filter dialog and sortList replace that subset, and
 * refreshListAfterSearch narrows it by the search text before rebuilding the list and the markers.
 * The location client connects in onStart, and onConnected or the permission result passes the
 * user's position to setSourceAndDrawPath, which plots the markers and fetches the route in the
 * background. The map and the location can arrive in either order: whichever comes second draws
 * the path.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.FontManager;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.adpater.SupervisorWORecyclerListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.parsers.JSONParser;
import com.jalvetro.myjobcard.types.Address;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for the supervisor map screen; it is its own map-ready callback and its own
 * location-client connection listener, so the map fragment and the client call back into this
 * instance.
 */
public class SupervisorWOMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ImageView toggleBtnMenu;
    /**
     * Order whose fields fill the detail panel; looked up by work order number in orderList and
     * re-resolved in sortList after a new list is loaded.
     */
    private SupervisorWorkOrder currentSelectedWO;
    private ProgressDialog pDialog;
    /**
     * Every order loaded at creation or by refreshList, unfiltered; it is the list that markers,
     * routes and detail lookups use.
     */
    private ArrayList<SupervisorWorkOrder> orderList;
    /**
     * Current base list: the filtered or sorted result, or a copy of orderList when no filter is
     * active; search text narrows it further without changing it.
     */
    private ArrayList<SupervisorWorkOrder> workorderSubSet;
    private RecyclerView listViewSliding;
    private SupervisorWORecyclerListAdapter adapter;
    private View listLayout, mainContent, parentView, btnSearch;
    private EditText searchEditText;
    private GoogleMap mMap;
    /**
     * sourcePoint is the user's position and destPoint the position of the selected marker; a
     * route is requested only when both are set, and a null destPoint makes loadLocationsOnMap
     * pick the first plotted order.
     */
    private LatLng sourcePoint = null, destPoint = null;
    private TextView txtNotfNum, txtEqpNum, distDurTxt, txtTime, filterCountTxt,
                     txtAddress, txtDesc, txtOrderId, linkMoreInfo, totalHeaderItems;
    private Button filterBtn;
    private ImageView priorityIcn, statusIcn;
    private LinearLayout weatherInfo, woDetail;
    private View line3;
    /**
     * isListShown tracks whether the side list is slid in, and isWODetailOnMap whether the detail
     * panel is slid up; each slide animation flips the matching flag so the next one moves the
     * view the other way.
     */
    private boolean isListShown = true, isFirstTimeLoading = true,
                    areRecordsFiltered = false, areUserDetailsSet = false, isWODetailOnMap = false;
    /**
     * Title of the user's own marker; marker clicks compare against it to tell that marker apart
     * from work order markers.
     */
    private String currLocStr = "User Location";
    /**
     * Number of the order shown in the detail panel; toggleWODetailPanel refills the fields only
     * when the requested number differs.
     */
    private String currShownWO = "";
    private Polyline route = null;
    /**
     * currSelectedMarker is the highlighted order marker (cyan, info window open); every other
     * order marker is reset to red when the selection moves.
     */
    private Marker currSelectedMarker, currLocMarker = null;
    private Location lastKnownLoc;
    Geocoder geocoder;

    private int currentSelectedItemPos = 0;

    /**
     * dx holds the side list's measured width in pixels; duration is passed to every slide
     * animation.
     */
    private long dx, duration = 250;

    private GoogleApiClient mGoogleAPIClient;

    /**
     * Private preferences that keep the last fix as Latitude and Longitude floats, used when no
     * fresh location is available.
     */
    private SharedPreferences lastKnownLocation;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location permission
     * request made in onConnected.
     */
    private int REQUEST_LOCATION_PERMISSION = 21;
    /**
     * Filter query last applied with a non-empty result; sortList and refreshList reuse it so a
     * sort or a refresh keeps the filter.
     */
    private String filterQuery;

    private SupervisorWOFilterDialog filterDialog;

    private View selectedSortView;

    /**
     * Markers keyed by work order number, so that a list selection or the navigation action can
     * find the marker of an order.
     */
    private HashMap<String, Marker> workOrderMarkers;

    /**
     * Logs the reason and closes the loading dialog opened in onStart, since no location callback
     * will follow to dismiss it.
     */
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
        Log.d("fail reason: ", arg0.getErrorMessage() + "");
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Builds one of two layouts: the two-pane layout, detected by the presence of the left list,
     * gets a custom action bar with a slide toggle, and the single-pane layout gets a navigation
     * drawer. Both load the orders, set up filtering and search, create the location client and
     * ask for the map. The whole body sits in one try, so a failure part-way leaves later views
     * unset and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_supervisor_wo_map);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);

            // mTwoPane is the inherited flag; the rest of the class branches on it.
            if(findViewById(R.id.left_list_recyclerview) != null) {
                //The two-pane layout is in use
                mTwoPane = true;
            }

            if(mTwoPane) {
                findViewById(R.id.search_bar).setVisibility(View.GONE);
                findViewById(R.id.scanBtn).setVisibility(View.GONE);

                // These views are only looked up in two-pane mode, and the slide animations that
                // use them are only reachable there.
                listLayout = findViewById(R.id.sliding_layout);
                listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
                mainContent = findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);

                findViewById(R.id.btn_add).setVisibility(View.GONE);

                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setCustomView(R.layout.action_bar_custom);

                View v = actionBar.getCustomView();
                findViewById(R.id.tab_layout).setVisibility(View.GONE);

                // Make the custom ActionBar view half the screen width.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(dm.widthPixels/2, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(layoutParams);

                v.setBackgroundColor(Color.TRANSPARENT);

                LinearLayout searchLayout = v.findViewById(R.id.searchBar_holder);
                searchLayout.setVisibility(View.VISIBLE);
                searchLayout.findViewById(R.id.btn_filter).setVisibility(View.GONE);

                toggleBtnMenu = v.findViewById(R.id.toggleBtn_menu);
                // Toggles the side list. Showing it slides the list back by half its width and the
                // map content by the full width, then shrinks the content: with a 400-pixel list
                // in a 1200-pixel parent the content becomes 800 pixels wide.
                toggleBtnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Measured on each click rather than once, because the width is only known
                        // after layout.
                        dx = listLayout.getWidth();

                        if(!isListShown) {
                            SlideAnimation slideAnimation = new SlideAnimation();
                            slideAnimation.slideViewByDx(listLayout, dx/2, duration);

                            slideAnimation = new SlideAnimation();
                            slideAnimation.setAnimListener(new AnimationListener() {
                                @Override
                                public void doOnAnimEnd() {

                                    CoordinatorLayout.LayoutParams layout = (CoordinatorLayout.LayoutParams) mainContent.getLayoutParams();
                                    layout.width = (int) (parentView.getWidth()-dx);
                                    mainContent.setLayoutParams(layout);

                                    // Weather and line views are hidden once the narrower content
                                    // is in place.
                                    line3.setVisibility(View.GONE);
                                    weatherInfo.setVisibility(View.GONE);

                                }
                            }).slideViewByDx(mainContent, dx, duration);
                            isListShown = true;
                        }
                        else {
                            // hideListLayout performs the reverse slide and widens the content to
                            // the full parent.
                            hideListLayout();
                            isListShown = false;
                        }
                    }
                });

                weatherInfo = findViewById(R.id.weather_info);
                line3 = findViewById(R.id.line3);
                txtEqpNum = findViewById(R.id.txt_eqp_map);
                txtNotfNum = findViewById(R.id.txt_notf_map);
                txtTime = findViewById(R.id.txt_time_map);
            }
            else {
                // Single-pane mode: the toolbar's drawer toggle opens the navigation drawer, and
                // this class handles its item selection.
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

                ActionBarDrawerToggle toggle =
                    new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened,
                        R.string.drawer_closed);
                drawer.setDrawerListener(toggle);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                        // User details are filled the first time the drawer opens; the flag keeps
                        // later openings from redoing it.
                        if (!areUserDetailsSet) {
                            setUserDetails(0);
                            areUserDetailsSet = true;
                        }
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
                toggle.syncState();

                NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

                // The map entry is hidden because this screen already is the map; team and
                // supervisor entries appear only for supervisors.
                navigationView.getMenu().findItem(R.id.nav_map).setVisible(false);
                if (UserTable.isSupervisor()){
                    navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
                    navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
                }
                navigationView.setNavigationItemSelectedListener(this);
            }

            distDurTxt = (TextView) findViewById(R.id.distDurTxt);
            txtAddress = (TextView) findViewById(R.id.txt_address_map);
            txtDesc = (TextView) findViewById(R.id.txt_desc_map);
            txtOrderId = (TextView) findViewById(R.id.txt_orderid_map);
            linkMoreInfo = (TextView) findViewById(R.id.linkMoreInfo);
            totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);

            priorityIcn = (ImageView) findViewById(R.id.iconPriority);
            statusIcn = (ImageView) findViewById(R.id.iconStatus);

            searchEditText = (EditText) findViewById(R.id.editText_querySearch);

            btnSearch = findViewById(R.id.btn_search);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchWorkOrders(view);
                }
            });

            filterBtn = (Button) findViewById(R.id.filterBtn);
            filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);

            // Loads all orders at the list-and-map fetch level; on any failure the list falls back
            // to empty so the code below still has a list to copy and size.
            try {
                ResponseObject orderResponse = SupervisorWorkOrder.getSupervisorWorkOrders(null, AppSettings.FetchLevel.ListMap, null);
                orderList = (ArrayList<SupervisorWorkOrder>) orderResponse.Content();
                setUserDetails(orderList.size());
            } catch (Exception e) {
                e.printStackTrace();
                if (orderList == null)
                    orderList = new ArrayList<>();
            }

            // A separate copy, so that later clear and addAll calls on the subset leave orderList
            // untouched.
            workorderSubSet = new ArrayList<>();
            workorderSubSet.addAll(orderList);

            settingUpListAdapter(orderList, orderList.size());

            filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built once and reused, so its state stays between openings.
                    if(filterDialog == null) {
                        filterDialog = new SupervisorWOFilterDialog(SupervisorWOMapActivity.this, null, null, null) {
                            @Override
                            public void onSaveFilterOptions(String query) {
                                try {
                                    // Keeps the current subset so that an empty filter result can
                                    // be undone.
                                    ArrayList<SupervisorWorkOrder> shownSubSet = workorderSubSet;
                                    workorderSubSet = (ArrayList<SupervisorWorkOrder>) SupervisorWorkOrder.getFilteredSupervisorWorkOrders(query, AppSettings.FetchLevel.ListMap, "").Content();

                                    if (workorderSubSet != null) {
                                        // Only a non-empty result is adopted as the new base and
                                        // redrawn; the query is stored so sorting and refreshing
                                        // reapply it.
                                        if(workorderSubSet.size() > 0) {
                                            areRecordsFiltered = true;
                                            filterQuery = query;
                                            refreshListAfterSearch(searchEditText.getText(), false);
                                        }

                                        // The badge shows the result count even when it is zero,
                                        // so the user sees that the filter matched nothing.
                                        filterCountTxt.setVisibility(View.VISIBLE);
                                        filterCountTxt.setText(String.valueOf(workorderSubSet.size()));
                                        if (workorderSubSet.size() == 0)
                                            workorderSubSet = shownSubSet; // an empty result is no new base: a search narrows the orders listed
                                    } else {
                                        // A null content means the filter lookup returned nothing
                                        // usable; only an alert is shown and the list stays as it
                                        // was.
                                        DialogsUtility.showAlertPopup(SupervisorWOMapActivity.this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
                                    }

                                    //Hide the work order detail panel
                                    if(isWODetailOnMap) {
                                        // Slides the panel down by its height minus one pixel;
                                        // every show moves it up by the same amount, so
                                        // alternating moves bring it back to its start.
                                        woDetail.animate()
                                                .translationYBy(woDetail.getHeight() - 1)
                                                .setInterpolator(new DecelerateInterpolator(2f))
                                                .start();
                                        isWODetailOnMap = false;
                                    }

                                } catch (Exception e) {
                                    DliteLogger.WriteLog(SupervisorWOMapActivity.class, AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }

                            @Override
                            public void onCancelFilterOptions() {
                                // Cancelling only acts when a filter is active and there are
                                // orders to go back to; it restores the full list as base, keeps
                                // the search text, and hides the badge.
                                if (areRecordsFiltered) {
                                    if (orderList != null && orderList.size() > 0) {
                                        areRecordsFiltered = false;
                                        filterQuery = "";
                                        workorderSubSet.clear();
                                        workorderSubSet.addAll(orderList);
                                        refreshListAfterSearch(searchEditText.getText(), false);
                                        filterCountTxt.setVisibility(View.GONE);

                                        if(isWODetailOnMap) {
                                            woDetail.animate()
                                                    .translationYBy(woDetail.getHeight() - 1)
                                                    .setInterpolator(new DecelerateInterpolator(2f))
                                                    .start();
                                            isWODetailOnMap = false;
                                        }
                                    }
                                }
                            }
                        };

                        filterDialog.setTitle("Filter");
                    }
                    filterDialog.show();
                }
            });

            // The client is built once here and then connected in onStart and disconnected in
            // onStop.
            if (mGoogleAPIClient == null) {
                mGoogleAPIClient = new GoogleApiClient.Builder(this)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .addApi(LocationServices.API)
                                .build();
            }

            // Read by setSourceAndDrawPath when no fresh location exists and written by
            // afterPermissionCheck whenever one does.
            lastKnownLocation = getSharedPreferences("LastUserLocation", Context.MODE_PRIVATE);

            woDetail = (LinearLayout) findViewById(R.id.wo_detail_onmap);

            // The detail panel's icon labels use an icon font, so their text renders as glyphs.
            setIconsForDetailView(this);

            // The map loads asynchronously; onMapReady receives it, and until then mMap stays null
            // and the map-drawing code skips its work.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            // Search reacts both to each typed change and to the keyboard's search action.
            setUpSearchBar();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Shows the number of listed orders, adding the total when they differ: 12 listed out of 40
     * reads "12 / 40", all 40 reads "40".
     */
    private void setTotalHeaderItemsCount(int currNumItems) {
        try {
            String items = String.valueOf(currNumItems);
            if(currNumItems != orderList.size())
                items += " / " + String.valueOf(orderList.size());

            totalHeaderItems.setText(getString(R.string.totalWorkOrders, items));
        } catch(Exception e) {
            DliteLogger.WriteLog(SupervisorWOMapActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void setUpSearchBar() {
        try {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                    // The search action redoes the search and closes the keyboard; consuming the
                    // event stops the default action handling.
                    if(keyCode == EditorInfo.IME_ACTION_SEARCH) {
                        refreshListAfterSearch(v.getText(), false);
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                    return false;
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke reruns the search, which also rebuilds the list and the
                    // markers.
                    refreshListAfterSearch(s, false);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Narrows workorderSubSet by the search text (an empty text keeps the whole subset), rebuilds
     * the list with the subset size as total, and, unless the flag is true, replots the markers.
     * hideListLayout is the only caller that passes true, so closing the list refreshes it without
     * redrawing the map.
     */
    private void refreshListAfterSearch(CharSequence cs, boolean calledFromActivityResult) {
        try {
            ArrayList<SupervisorWorkOrder> orderSubSet = workorderSubSet;

            if(cs.length() > 0)
                orderSubSet = SupervisorWorkOrder.searchWorkOrders(cs, workorderSubSet);

            settingUpListAdapter(orderSubSet, workorderSubSet.size());

            if(!calledFromActivityResult) {
                // Clearing the selection makes loadLocationsOnMap select the first order it plots
                // and centre the camera on it.
                destPoint = null;
                currSelectedMarker = null;
                loadLocationsOnMap(orderSubSet);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * The home button does the same list slide as the two-pane toggle, but replaces the content's
     * layout params with new ones instead of editing the old ones.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            if (id == android.R.id.home) {
                dx = listLayout.getWidth();

                if (!isListShown) {
                    SlideAnimation slideAnimation = new SlideAnimation();
                    slideAnimation.slideViewByDx(listLayout, dx / 2, duration);

                    slideAnimation = new SlideAnimation();
                    slideAnimation.setAnimListener(new AnimationListener() {
                        @Override
                        public void doOnAnimEnd() {
                            CoordinatorLayout.LayoutParams layout = new CoordinatorLayout.LayoutParams((int) (parentView.getWidth() - dx), CoordinatorLayout.LayoutParams.MATCH_PARENT);

                            mainContent.setLayoutParams(layout);
                        }
                    }).slideViewByDx(mainContent, dx, duration);
                    isListShown = true;
                } else {
                    hideListLayout();
                    isListShown = false;
                }
                return true;
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Any other item is left to the base class, which handles the shared menu.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The base class inflates the menu; two-pane mode then hides its location and settings
            // items.
            super.onCreateOptionsMenu(menu);

            if(mTwoPane) {
                menu.findItem(R.id.action_location).setVisible(false);
                menu.findItem(R.id.action_settings).setVisible(false);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return true;
    }

    /**
     * Gives each detail-panel label the bundled icon font; the context only serves to load the
     * font, while the views come from this activity.
     */
    public void setIconsForDetailView(Context context) {
        try {
            Typeface iconFont = FontManager.getTypeface(context, "fonts/icomoon.ttf");

            TextView iconOrder = (TextView) findViewById(R.id.iconWO);
            TextView iconDesc = (TextView) findViewById(R.id.iconDesc);
            TextView iconAddress = (TextView) findViewById(R.id.iconAddress);
            TextView iconTime = (TextView) findViewById(R.id.iconTime);
            TextView iconEqp = (TextView) findViewById(R.id.iconEqp);
            TextView iconNotf = (TextView) findViewById(R.id.iconNotf);

            iconOrder.setTypeface(iconFont);
            iconDesc.setTypeface(iconFont);
            iconAddress.setTypeface(iconFont);
            iconTime.setTypeface(iconFont);
            iconEqp.setTypeface(iconFont);
            iconNotf.setTypeface(iconFont);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * In two-pane mode builds a new adapter over the given list; the header count is updated in
     * both modes. orderSize is the size of the unsearched base, passed through to the adapter.
     */
    private void settingUpListAdapter(final ArrayList<SupervisorWorkOrder> workOrders, int orderSize) {
        try {
            if(mTwoPane) {
                adapter = new SupervisorWORecyclerListAdapter(workOrders, orderSize, mTwoPane) {
                    @Override
                    public void onSelectWOListItem(int selectedPos) {

                        // selectedPos indexes the list this adapter was built with, which is why
                        // that list is captured as final.
                        SupervisorWorkOrder wo = workOrders.get(selectedPos);

                        // An order with a plotted marker gets the camera and the route; one
                        // without coordinates gets a toast and the previous marker is reset to
                        // red.
                        if(workOrderMarkers != null && workOrderMarkers.containsKey(wo.getWorkOrderNum())) {
                            moveToMarker(workOrderMarkers.get(wo.getWorkOrderNum()));
                        }
                        else {
                            distDurTxt.setVisibility(View.GONE);
                            Toast.makeText(SupervisorWOMapActivity.this, "Can't find location!", Toast.LENGTH_SHORT).show();
                            if(currSelectedMarker != null) {
                                currSelectedMarker.hideInfoWindow();
                                currSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                            }
                        }

                        // The panel still opens for an order without a marker, because its fields
                        // come from orderList and not from the map.
                        toggleWODetailPanel("", wo);
                    }
                };
                listViewSliding.setAdapter(adapter);
            }

            setTotalHeaderItemsCount(workOrders.size());

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Stores the map and installs marker click, map click and info window handlers; no markers
     * exist until loadLocationsOnMap runs.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            mMap.getUiSettings().setZoomControlsEnabled(true);

            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The user's own marker returns false, so the map's default click behaviour
                    // applies to it.
                    String title = marker.getTitle();
                    if(!title.equals(currLocStr)) {
                        // Resets the previous highlight, highlights the tapped order and makes it
                        // the route destination.
                        currSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                        currSelectedMarker.hideInfoWindow();
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                        marker.showInfoWindow();
                        currSelectedMarker = marker;
                        destPoint = currSelectedMarker.getPosition();


                        toggleWODetailPanel(title, null);

                        // In single-pane mode the route is redrawn at once; two-pane selection
                        // redraws it through moveToMarker instead.
                        if(!mTwoPane)
                            drawPathOnMap(orderList);

                        // Returning true consumes the click, so the map's default click behaviour
                        // does not run for order markers.
                        return true;
                    }
                    return false;
                }
            });

            // A tap on empty map closes the detail panel and, in two-pane mode, the side list.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latlng) {
                    if(isWODetailOnMap) {
                        woDetail.animate()
                                .translationYBy(woDetail.getHeight() - 1)
                                .setInterpolator(new DecelerateInterpolator(2f))
                                .start();
                        isWODetailOnMap = false;
                    }

                    if (isListShown && mTwoPane) {
                        hideListLayout();
                        isListShown = false;
                    }
                }
            });

            // Keeps the default info window frame and replaces only its contents with a layout
            // showing the marker title.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                // Use default InfoWindow frame
                @Override
                public View getInfoWindow(Marker arg0) {
                    return null;
                }

                // Defines the contents of the InfoWindow
                @Override
                public View getInfoContents(Marker arg0) {
                    View v = getLayoutInflater().inflate(R.layout.info_window_layout, null);

                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    tvTitle.setText(arg0.getTitle());

                    return v;
                }
            });

            // The user location may have arrived before the map; load markers and route now.
            if (sourcePoint != null)
                drawPathOnMap(orderList);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Opens the detail panel for an order given as an object or by marker title. With neither,
     * single-pane mode closes an open panel and returns. A different order refills the fields
     * before the panel slides up; the same order only reopens it. Marker selections (no order
     * object) also close the two-pane side list, while list selections leave it open.
     */
    private void toggleWODetailPanel(String title, SupervisorWorkOrder currentWO) {
        try {
            String woNum = title;

            if(currentWO != null)
                woNum = currentWO.getWorkOrderNum();
            else if((title == null || title.isEmpty()) && isWODetailOnMap && !mTwoPane) {
                woDetail.animate()
                        .translationYBy(woDetail.getHeight()-1)
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .start();
                isWODetailOnMap = false;
                return;
            }

            // currShownWO is updated by getSelectedWOAndSetFields, so selecting the same order
            // again skips the lookup.
            if(!currShownWO.equals(woNum)) {
                getSelectedWOAndSetFields(woNum);
                // The slide-up only runs when the panel is down, so repeated selections do not
                // push it further up.
                if (!isWODetailOnMap) {
                    woDetail.animate()
                            .translationYBy(-(woDetail.getHeight() - 1))
                            .setInterpolator(new DecelerateInterpolator(2f))
                            .start();
                    isWODetailOnMap = true;
                }
            }
            else {
                if(!isWODetailOnMap) {
                    woDetail.animate()
                            .translationYBy(-(woDetail.getHeight() - 1))
                            .setInterpolator(new DecelerateInterpolator(2f))
                            .start();
                    isWODetailOnMap = true;
                }
            }

            // currentWO is null only for marker taps; list taps keep the list visible so the user
            // can keep choosing.
            if(currentWO == null && isListShown && mTwoPane) {
                hideListLayout();
                isListShown = false;
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Slides the list left by half its width and the content left by the full width, widening the
     * content to the parent at the start so no gap shows during the slide. When the animation ends
     * the list is refreshed without replotting the map.
     */
    private void hideListLayout() {
        try {
            // dx is zero when the list is hidden before any toggle has measured it, for example by
            // a map tap.
            if(dx == 0)
                dx = listLayout.getWidth();
            SlideAnimation slideAnimation = new SlideAnimation();
            slideAnimation.slideViewByDx(listLayout, -(dx/2), duration);

            slideAnimation = new SlideAnimation();
            slideAnimation.setAnimListener(new AnimationListener(){
                @Override
                public void doOnAnimStart() {
                    CoordinatorLayout.LayoutParams layout = (CoordinatorLayout.LayoutParams) mainContent.getLayoutParams();
                    layout.height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
                    layout.width = parentView.getWidth();

                    mainContent.setLayoutParams(layout);
                }

                @Override
                public void doOnAnimEnd() {
                    // Passing true keeps the map markers and route as they are while the list is
                    // rebuilt.
                    refreshListAfterSearch(searchEditText.getText(), true);
                }
            }).slideViewByDx(mainContent, -dx, duration);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Re-adds the user's marker with a fresh icon, replacing any old one, and moves the camera
     * back to the selected order.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(sourcePoint != null) {
            if(currLocMarker != null)
                currLocMarker.remove();
            // The user_loc drawable is scaled to 42 by 77 pixels for the marker icon.
            currLocMarker = mMap.addMarker(new MarkerOptions().position(sourcePoint).title(currLocStr).icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("user_loc", 42, 77))));
        }

        if(currSelectedMarker != null)
            moveToMarker(currSelectedMarker);
    }

    /**
     * Connects the location client and shows a loading dialog; onConnected, onConnectionFailed or
     * setSourceAndDrawPath dismisses it.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            mGoogleAPIClient.connect();

            pDialog = ProgressDialog.show(SupervisorWOMapActivity.this, "", getString(R.string.msgLoadingProgress), true);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Disconnecting here pairs with connect in onStart, so the client is only connected while the
     * activity is visible.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            mGoogleAPIClient.disconnect();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Without fine or coarse location permission, closes the dialog and requests both; the answer
     * arrives in onRequestPermissionsResult. Either permission is enough to go on.
     */
    @Override
    public void onConnected(Bundle arg0) {
        try {
            if(    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                pDialog.dismiss();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);

                return;
            }

            afterPermissionCheck();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            pDialog.dismiss();
        }
    }

    /**
     * Rechecks permission, reads the last known location, saves it as the fallback, and passes it
     * on; a missing location is passed as null so the saved one is used.
     */
    private void afterPermissionCheck() {
        try {
            if(    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                return;
            }

            // getLastLocation can return null, for example when no recent fix exists.
            lastKnownLoc = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleAPIClient);


            LatLng polyOrigin = null;
            if (lastKnownLoc != null) {
                SharedPreferences.Editor editor = lastKnownLocation.edit();
                editor.putFloat("Latitude", (float) lastKnownLoc.getLatitude());
                editor.putFloat("Longitude", (float) lastKnownLoc.getLongitude());
                // commit writes synchronously, so the fallback is stored before the path is drawn.
                editor.commit();

                polyOrigin = new LatLng(lastKnownLoc.getLatitude(),
                        lastKnownLoc.getLongitude());
            }

            setSourceAndDrawPath(polyOrigin);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            pDialog.dismiss();
        }
    }

    /**
     * Sets the user's position and draws the path. A null origin falls back to the saved
     * coordinates, with 0.0 for any never saved. An existing user marker is removed only when the
     * position changed; loadLocationsOnMap then clears the map and adds it again.
     */
    private void setSourceAndDrawPath(LatLng polyOrigin) {

        if(polyOrigin == null)
            polyOrigin = new LatLng(lastKnownLocation.getFloat("Latitude", 0.0f)
                    , lastKnownLocation.getFloat("Longitude", 0.0f));

        if(sourcePoint != null) {
            if ((sourcePoint.latitude != polyOrigin.latitude || sourcePoint.longitude != polyOrigin.longitude)) {
                currLocMarker.remove();
            }
        }

        sourcePoint = polyOrigin;

        // The dialog is closed before drawPathOnMap, which may open its own route-fetching dialog.
        pDialog.dismiss();

        drawPathOnMap(orderList);
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        Log.d("i: ", arg0 + "");
    }

    /**
     * For an order marker, moves the highlight to it, redraws the route, and fits the camera
     * around the user's position and the order. For the user's marker it only centres on it at
     * zoom level 12. Nothing happens before the map is ready.
     */
    private void moveToMarker(Marker marker) {
        try {
            if(mMap != null) {
                if (marker != currLocMarker) {
                    currSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    currSelectedMarker.hideInfoWindow();
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                    marker.showInfoWindow();
                    currSelectedMarker = marker;
                    destPoint = currSelectedMarker.getPosition();
                    drawPathOnMap(orderList);

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (sourcePoint != null)
                        builder.include(sourcePoint);
                    builder.include(destPoint);
                    // 140 dp is converted to pixels and kept clear around both points.
                    int padding = UIUtil.dpToPx(this, 140);
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

                    mMap.animateCamera(cu);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(marker.getPosition()).zoom(12).build()));
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Clears the map and replots: the user's marker, then one marker per order with a position.
     * Order coordinates are used when both are non-null; otherwise the default address's
     * coordinates; an order with neither is skipped. A zero coordinate counts as unknown, so the
     * address is geocoded instead when the config flag allows, and the result is written back to
     * the address. If no destination is set, the first plotted order is selected and framed.
     * Returns success only when the map exists.
     */
    private ResponseObject loadLocationsOnMap(ArrayList<SupervisorWorkOrder> orders) {
        HashMap<String, List> dataMap = new HashMap();
        ResponseObject responseObject;
        try {
            if(mMap != null) {
                // clear also removes the route polyline and every marker, so old markers from a
                // previous list do not stay on the map.
                mMap.clear();

                if(sourcePoint != null)
                    currLocMarker = mMap.addMarker(new MarkerOptions().position(sourcePoint).title(currLocStr).icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("user_loc", 42, 77))));

                List<android.location.Address> addresses;

                // The geocoder is created once and reused across reloads.
                if(geocoder == null) {
                    geocoder = new Geocoder(this);
                }

                if(workOrderMarkers == null)
                    workOrderMarkers = new HashMap<>();

                for (SupervisorWorkOrder order : orders) {
                    Address addressObj = order.getDefaultAddress();
                    LatLng workOrderLatLng = null;
                    String address = null;
                    boolean canSaveInDB = false;

                    if(order.getLatitude() != null && order.getLongitude() != null) {
                        if (order.getLatitude().doubleValue() != 0 && order.getLongitude().doubleValue() != 0)
                            workOrderLatLng = new LatLng(order.getLatitude().doubleValue(), order.getLongitude().doubleValue());
                        // The address text is only used for geocoding when a coordinate is zero.
                        address = order.getAddress() + ", " + order.getPostalCode();
                        canSaveInDB = true;
                    }
                    else if (addressObj != null) {
                        if (addressObj.getLatitude() != null && addressObj.getLongitude() != null) {
                            if (addressObj.getLatitude().doubleValue()!= 0 && addressObj.getLongitude().doubleValue() != 0)
                                workOrderLatLng = new LatLng(addressObj.getLatitude().doubleValue(), addressObj.getLongitude().doubleValue());
                            // The default address renders itself as the geocoding text.
                            address = addressObj.toString(true);
                            canSaveInDB = true;

                        }
                    }
                    else {
                        // No order coordinates and no default address means nothing to place, so
                        // the order gets no marker.
                        continue;
                    }

                    // Geocoding is a network lookup and only runs when the config flag is on;
                    // otherwise orders without coordinates stay unplotted.
                    if(ConfigManager.GOOGLE_MAP_API_CALL_ENABLED) {
                        if(workOrderLatLng == null) {
                            try {
                                addresses = geocoder.getFromLocationName(address, 1);

                                if (addresses != null && addresses.size() > 0) {
                                    workOrderLatLng = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                                    // Storing the looked-up coordinates means the next load finds
                                    // them and skips geocoding.
                                    if(canSaveInDB) {
                                        try {
                                            addressObj.setLatitude(new BigDecimal(workOrderLatLng.latitude));
                                            addressObj.setLongitude(new BigDecimal(workOrderLatLng.longitude));

                                            addressObj.updateAddress();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only positioned orders enter the marker map, which list selection and
                    // navigation use to find them.
                    if(workOrderLatLng != null) {
                        Marker m = mMap.addMarker(new MarkerOptions().position(workOrderLatLng).title(order.getWorkOrderNum()));
                        workOrderMarkers.put(order.getWorkOrderNum(), m);

                        // Runs for the first plotted order only, because destPoint is set inside
                        // this block.
                        if(destPoint == null) {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            if (sourcePoint != null)
                                builder.include(sourcePoint);
                            builder.include(workOrderLatLng);
                            int padding = UIUtil.dpToPx(this, 140);
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                            if (mMap != null)
                                mMap.animateCamera(cu);

                            currSelectedMarker = m;
                            destPoint = workOrderLatLng;
                            m.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                            m.showInfoWindow();
                        }
                    }
                }

                responseObject = new ResponseObject(ConfigManager.Status.Success, "", dataMap);
            }
            else {
                responseObject = new ResponseObject(ConfigManager.Status.Error);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            responseObject = new ResponseObject(ConfigManager.Status.Error);
        }

        return responseObject;
    }

    /**
     * Finds a drawable by name and scales it to the given pixel size; returns null when the lookup
     * or decode fails.
     */
    public Bitmap resizeMapIcons(String iconName,int width, int height){
        try {
            Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(iconName, "drawable", getPackageName()));
            return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    /**
     * Builds a driving-directions request from two coordinates; an origin of 1.5, 2.25 becomes
     * "origin=1.5,2.25". Alternative routes are requested, but drawPath uses only the first.
     */
    public String getUrl(LatLng origin, LatLng dest) {
        StringBuilder urlString = new StringBuilder();
        try {
            // Origin of route
            urlString = urlString.append("https://maps.googleapis.com/maps/api/directions/json");
            urlString = urlString.append("?origin=");
            urlString = urlString.append(Double.toString(origin.latitude));
            urlString = urlString.append(",");
            urlString = urlString.append(Double.toString(origin.longitude));

            // Destination of route
            urlString = urlString.append("&destination=");
            urlString = urlString.append(Double.toString(dest.latitude));
            urlString = urlString.append(",");
            urlString = urlString.append(Double.toString(dest.longitude));

            urlString = urlString.append("&sensor=false&mode=driving&alternatives=true");
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return urlString.toString();
    }

    /**
     * Takes the first route's overview polyline from the directions JSON, decodes it, and replaces
     * the previous route line with it. A response without routes throws at the first lookup; that
     * is only logged and the old line stays.
     */
    public void drawPath(String result) {

        try {
            final JSONObject json = new JSONObject(result);
            JSONArray routeArray = json.getJSONArray("routes");
            JSONObject routes = routeArray.getJSONObject(0);
            JSONObject overviewPolylines = routes.getJSONObject("overview_polyline");
            String encodedString = overviewPolylines.getString("points");
            List<LatLng> list = decodePoly(encodedString);
            // Removing the previous line keeps a single route on the map.
            if(route != null)
                route.remove();
            route = mMap.addPolyline(new PolylineOptions()
                    .addAll(list)
                    .width(4)
                    .color(Color.parseColor("#05b1fb"))
                    .geodesic(true)
            );
        } catch (Exception e) {
            Log.d("Exception: ",e.getMessage());
        }
    }

    // Decodes an encoded polyline string into a list of coordinates
    private List<LatLng> decodePoly(String encoded) {
        // Each point is two variable-length signed numbers, latitude then longitude, each stored
        // as the difference from the previous point. A malformed string stops decoding and returns
        // the points decoded up to then.
        List<LatLng> poly = new ArrayList<LatLng>();

        try
        {
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0, next5bits = 0;
            int sum = 0;
            int shift = 0;

            while (index < len)
            {
                shift = 0;
                sum = 0;
                do
                {
                    // Each character minus 63 gives a 6-bit chunk: the low five bits carry data,
                    // least significant chunk first, and bit 32 means another chunk follows.
                    next5bits = encoded.charAt(index++) - 63;
                    sum |= (next5bits & 31) << shift;
                    shift += 5;
                }
                while (next5bits >= 32);

                // The lowest bit marks the sign: sum 4 gives 2 and sum 5 gives ~2, which is -3.
                // Adding the result to the running total turns the difference into an absolute
                // value.
                lat += ((sum & 1) != 0 ? ~(sum >> 1) : (sum >> 1));

                shift = 0;
                sum = 0;

                do
                {
                    next5bits = encoded.charAt(index++) - 63;
                    sum |= (next5bits & 31) << shift;
                    shift += 5;
                }
                while (next5bits >= 32);

                lng += ((sum & 1) != 0 ? ~(sum >> 1) : (sum >> 1));

                // Totals are in units of 1e-5 degrees, so a running total of 3850000 becomes 38.5.
                LatLng p = new LatLng((double) lat / 1E5, (double) lng / 1E5);
                poly.add(p);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return poly;
    }

    /**
     * Fills the detail panel from orderList, the full list, so orders hidden by a filter or search
     * can still be shown. Two-pane mode also shows time, equipment and notification. The number is
     * remembered even when no order matches, so asking again for it is skipped.
     */
    private void getSelectedWOAndSetFields(String woNumber) {
        try {
            currentSelectedWO = SupervisorWorkOrder.getOrderByIdFromWorkOrders(orderList, woNumber);

            if (currentSelectedWO != null) {
                String address = "";

                if(currentSelectedWO.getDefaultAddress() != null)
                    address = currentSelectedWO.getDefaultAddress().toString(true);

                txtAddress.setText(address);
                txtDesc.setText(currentSelectedWO.getShortText());
                txtOrderId.setText(currentSelectedWO.getWorkOrderNum());

                priorityIcn.setImageResource(currentSelectedWO.getPriorityDrawable());
                statusIcn.setImageResource(currentSelectedWO.getMobileObjStatusDrawable());

                if(mTwoPane) {
                    String time = "";

                    if (currentSelectedWO.getBasicStrtDate() != null)
                        time = Common.getFormattedDate(currentSelectedWO.getBasicStrtDate().getTime());

                    txtTime.setText(String.valueOf(time));
                    // Equipment number and functional location share one label on two lines.
                    txtEqpNum.setText("Eqp#: " + currentSelectedWO.getEquipNum() + "\nFunc Loc#:" + currentSelectedWO.getFuncLocation());
                    txtNotfNum.setText(currentSelectedWO.getNotificationNum());
                }

                // The link opens the detail screen for the selected order and finishes this one,
                // so returning does not come back to this map.
                linkMoreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SupervisorWOMapActivity.this, SupervisorViewActivity.class);
                        i.putExtra("WoDetail", currentSelectedWO.getWorkOrderNum());
                        startActivity(i);
                        finish();
                    }
                });
            }

            currShownWO = woNumber;

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * If no destination exists yet, plots orderList first so its first order becomes the
     * destination. Then fetches the route in the background when the network and location are on
     * and both ends are known; otherwise it alerts, naming location as the cause when it is off.
     */
    private void drawPathOnMap(ArrayList<SupervisorWorkOrder> workOrders) {
        try {
            if(destPoint == null) {
                Toast.makeText(SupervisorWOMapActivity.this, "Loading locations...", Toast.LENGTH_SHORT).show();
                loadLocationsOnMap(orderList);
            }

            // Hidden before every new route request.
            distDurTxt.setVisibility(View.GONE);

            if (Common.isNetworkAvailable(SupervisorWOMapActivity.this) && Common.isLocationEnabled(SupervisorWOMapActivity.this)
                    && destPoint != null && sourcePoint != null) {
                String url = getUrl(sourcePoint, destPoint);

                // A new task is created for each route because an AsyncTask can run only once.
                DrawRouteOnMap drawPath = new DrawRouteOnMap(url);
                drawPath.execute();
            } else {
                if (!Common.isLocationEnabled(this))
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), "Turn on the device GPS Location please!");
                else
                    DialogsUtility.showAlertPopup(this, getString(R.string.alertTitle), "Unable to draw path, Check Network and Location services.");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            pDialog.dismiss();
        }
    }

    /**
     * Starts turn-by-turn navigation in the Google Maps app to the selected order's marker; it
     * only works for orders that have a marker, and an alert appears when the app is missing.
     */
    public void changeDirectionOnMap(View v) {
        if(currentSelectedWO != null && workOrderMarkers != null && workOrderMarkers.containsKey(currentSelectedWO.getWorkOrderNum())) {
            try {
                LatLng latLng = workOrderMarkers.get(currentSelectedWO.getWorkOrderNum()).getPosition();
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+latLng.latitude+","+latLng.longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                DialogsUtility.showAlertPopup(SupervisorWOMapActivity.this, getString(R.string.alertTitle), getString(R.string.alertGoogleMapsAppNotFound));
            }
        }
    }

    /**
     * Marks the tapped sort option, builds the order clause from it (priority, finish date, or
     * status, each ending with the finish date) and reloads the base list sorted, keeping an
     * active filter. The selected order is resolved again in the new list and its position kept,
     * then search and markers are reapplied.
     */
    public void sortList(View v) {
        try {
            selectAllSortOptions(false);
            v.setSelected(true);
            selectedSortView = v;

            ResponseObject respObj;
            String orderBy;
            if(v == findViewById(R.id.priority_sort)) {
                orderBy = "";
                orderBy += "Priority, BasicFnshDate";
            }
            else if(v == findViewById(R.id.date_sort)) {
                orderBy = "";
                orderBy += "BasicFnshDate";
            }
            else {
                orderBy = "";
                orderBy += "MobileObjStatus, BasicFnshDate";
            }

            // A stored query or an active filter flag sends the sorted load through the filter
            // query.
            if(!areRecordsFiltered && (filterQuery == null || filterQuery.isEmpty()))
                respObj = SupervisorWorkOrder.getSupervisorWorkOrders("", AppSettings.FetchLevel.ListMap, orderBy);
            else
                respObj = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.ListMap, orderBy);

            // Only a non-error response replaces the base list, so a failed sort leaves the
            // current list.
            if(respObj.getStatus() != ConfigManager.Status.Error) {
                workorderSubSet = (ArrayList<SupervisorWorkOrder>) respObj.Content();

                if(currentSelectedWO != null) {
                    SupervisorWorkOrder selObj = currentSelectedWO;
                    // Looks up the order again by number, since the reloaded list holds new
                    // objects.
                    selObj = currentSelectedWO = SupervisorWorkOrder.getOrderByIdFromWorkOrders(workorderSubSet, selObj.getWorkOrderNum());

                    if(workorderSubSet.indexOf(selObj) != -1)
                        currentSelectedItemPos = workorderSubSet.indexOf(currentSelectedWO);
                }
                refreshListAfterSearch(searchEditText.getText(), false);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sets the selection state of both named sort views and of the previous choice, which covers
     * the status option that has no lookup here.
     */
    private void selectAllSortOptions(boolean val) {
        try {
            findViewById(R.id.priority_sort).setSelected(val);
            findViewById(R.id.date_sort).setSelected(val);
            if (selectedSortView != null)
                selectedSortView.setSelected(val);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Only runs the search when the view is the search field, and then uses its text.
     */
    public void searchWorkOrders(View v) {
        if (v.getId() == searchEditText.getId()) {
            refreshListAfterSearch(((EditText) v).getText(), false);
        }
    }

    /**
     * A grant continues with the fresh location. A denial still draws the map from the known
     * position, or, on a first run with none, from the saved coordinates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == REQUEST_LOCATION_PERMISSION) {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    afterPermissionCheck();
                } else {
                    setSourceAndDrawPath(sourcePoint);
                }
            }
        }
        catch (Exception exc) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, exc.getMessage());
        }
    }

    /**
     * Downloads the directions JSON off the main thread and draws it on the main thread; the
     * progress dialog spans the download.
     */
    private class DrawRouteOnMap extends AsyncTask<Void, Void, String> {
        String json, url;

        DrawRouteOnMap(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog from onStart is reused when it exists, so only one progress dialog is
                // open at a time.
                if (pDialog == null) {
                    pDialog = new ProgressDialog(SupervisorWOMapActivity.this);
                }
                pDialog.setMessage("Fetching route, Please wait...");
                pDialog.show();
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                JSONParser jsonParser = new JSONParser();
                // A failed download leaves json null, which onPostExecute skips without drawing.
                json = jsonParser.getJSONFromUrl(url);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Closed before drawing, so a drawing error cannot leave the dialog open.
                pDialog.dismiss();

                if (result != null)
                    drawPath(result);
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }
    }

    /**
     * Reloads every order, then rebuilds the base: the stored filter is run again when active,
     * otherwise the base becomes a copy of the full list. Finally the search text is reapplied and
     * the markers replotted.
     */
    private void refreshList() {
        try {
            ResponseObject respObj = SupervisorWorkOrder.getSupervisorWorkOrders("", AppSettings.FetchLevel.ListMap, "");
            if(respObj != null && !respObj.isError()) {
                orderList = (ArrayList<SupervisorWorkOrder>) respObj.Content();

                if(areRecordsFiltered && (filterQuery != null && !filterQuery.isEmpty())) {
                    respObj = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.ListMap, "");

                    if(respObj != null && !respObj.isError()) {
                        workorderSubSet = (ArrayList<SupervisorWorkOrder>) respObj.Content();

                        // The badge is updated with the new filtered count.
                        filterCountTxt.setText(String.valueOf(workorderSubSet.size()));
                    }
                }
                else {
                    workorderSubSet.clear();
                    workorderSubSet.addAll(orderList);
                }

                refreshListAfterSearch(searchEditText.getText(), false);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * After the base class handles the completed transmit, the list and the map are reloaded from
     * the latest data.
     */
    @Override
    public void onTransmitCompleted() {
        try {
            super.onTransmitCompleted();

            refreshList();
        } catch (Exception exc) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, exc.getMessage());
        }
    }
}
