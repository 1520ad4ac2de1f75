/*
 * Shows a map of assets, work orders and notifications, with a detail panel for whatever the user
 * selects. Once the map view reports INITIALIZED, it opens one local geodatabase per
 * feature-service URL. If any file is missing it downloads them in a chain (line service first,
 * then point service) and reopens them all after the last one finishes. Each table with geometry
 * becomes a feature layer, and a graphics layer then draws point features, listed line features,
 * work orders and notifications and zooms to their combined extent. Map taps and list picks select
 * a graphic and fill the panel, whose link opens a job dialog or the work order list;
 * featureServiceURLs and localPaths share indexes, and workOrderMarkers ties work order numbers to
 * graphic ids.
 */
package com.jalvetro.myjobcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.android.map.FeatureLayer;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.LocationDisplayManager;
import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISLocalTiledLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.Popup;
import com.esri.android.map.popup.PopupContainer;
import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusCallback;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo;
import com.esri.core.tasks.geodatabase.GeodatabaseSyncTask;
import com.esri.core.tasks.tilecache.ExportTileCacheParameters;
import com.esri.core.tasks.tilecache.ExportTileCacheStatus;
import com.esri.core.tasks.tilecache.ExportTileCacheTask;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Main Activity
 */
public class MainActivity extends BaseActivity {

    /**
     * Map holding the basemap, the feature layers built from local geodatabases and the graphics
     * layer drawn on top of them.
     */
    MapView mMapView;
    /**
     * One progress dialog shared by the geodatabase and basemap downloads; every success and error
     * callback dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Popup container shared with PopupDialog and QueryFeatureLayer.
     */
    PopupContainer popupContainer;
    /**
     * Static so the static submitTask can reach it; downloadData replaces it for each URL, so a
     * submitted task always uses the service fetched last.
     */
    static GeodatabaseSyncTask gdbSyncTask;

    ArcGISFeatureLayer mFeatureLayer;
    /**
     * Equipment id taken from the "WoDetail" extra; when non-empty it narrows the zoom extent to
     * features whose AssetID matches, selects them, and makes Back finish this screen.
     */
    String selectedEquipmentId;
    /**
     * Detail panel fields, filled from the selected feature's or graphic's attributes.
     */
    TextView eqpIdTxt, descTxt, materialTxt,
            createdOnTxt, createdByTxt;

    /**
     * Index 0 is the line service and index 1 the point service; the download chain in
     * createGeodatabase depends on this order.
     */
    ArrayList<String>   featureServiceURLs;
    /**
     * One geodatabase file path per service URL, at the same index as featureServiceURLs.
     */
    private String[]    localPaths;
    /**
     * Cleared and refilled on every updateFeatureLayer call; its size is compared with
     * featureServiceURLs.size() to decide whether all geodatabases are present.
     */
    private ArrayList<Geodatabase> localGDBs;

    /**
     * Stays null if loading fails, and addGraphicsLayer then skips notifications.
     */
    ArrayList<Notification> notifications;
    /**
     * workOrders is the full loaded list and backs the sliding list; workOrderSubSet is a copy of
     * it that addGraphicsLayer draws on the map.
     */
    ArrayList<WorkOrder> workOrders, workOrderSubSet;
    /**
     * Maps a work order number to the graphic id returned by addGraphic; null until the first work
     * order marker is added; list selection looks markers up here.
     */
    HashMap<String, Integer> workOrderMarkers;

    /**
     * Decide which categories addGraphicsLayer draws; all start as true and nothing in this class
     * changes them.
     */
    boolean showPointAssets = true,
            showLineAssets  = true,
            showWorkOrders  = true,
            showNotifications = true;

    /**
     * listLayout and mainContent are found here; the detail panel and its action link are reused
     * for assets and work orders.
     */
    View listLayout, mainContent,
            assetDetailLayout, reportDamageLink;
    RecyclerView listViewSliding;

    /**
     * Built over the shared popupContainer.
     */
    PopupDialog popupDialog;
    /**
     * One FeatureLayer per geometry table, appended by updateFeatureLayer and read by
     * addGraphicsLayer and showFeatureDetails.
     */
    ArrayList<FeatureLayer> featureLayers;
    /**
     * Created once on first use and reused by every later addGraphicsLayer call.
     */
    GraphicsLayer mGraphicsLayer;
    /**
     * Null until the map initializes, which is why the lifecycle methods check it before use.
     */
    LocationDisplayManager locationDisplayManager;

    /**
     * Called on First Creation.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after this runs inside one try, so a failure part-way is only logged and
        // leaves the remaining views unset.
        super.onCreate(savedInstanceState);
        try{

            setContentView(R.layout.activity_main);

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            // This screen has no tabs or search, so the shared toolbar widgets are hidden.
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
            findViewById(R.id.search_bar).setVisibility(View.GONE);
            setTitle(getString(R.string.app_name) + " > " + getString(R.string.action_assetMap));

            // The "WoDetail" extra is read as an equipment id here, and Up navigation is enabled
            // so the user can return to the caller.
            if(getIntent() != null && getIntent().hasExtra("WoDetail")) {
                selectedEquipmentId = getIntent().getStringExtra("WoDetail");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            mMapView = (MapView) findViewById(R.id.mapGIS);

            assetDetailLayout   = findViewById(R.id.asset_detail_onmap);
            eqpIdTxt            = (TextView) findViewById(R.id.txtEquipmentId);
            descTxt             = (TextView) findViewById(R.id.txtEqpDesc);
            materialTxt         = (TextView) findViewById(R.id.txtMaterial);
            createdOnTxt        = (TextView) findViewById(R.id.txtCreatedOn);
            createdByTxt        = (TextView) findViewById(R.id.txtCreatedBy);
            reportDamageLink    = findViewById(R.id.linkReportFault);

            listLayout          = findViewById(R.id.sliding_layout);
            listViewSliding     = (RecyclerView) findViewById(R.id.left_list_recyclerview);

            mainContent         = findViewById(R.id.main_content);

            // The line URL is added before the point URL, which fixes the order of the download
            // chain.
            featureServiceURLs  = new ArrayList<>();
            featureServiceURLs.add(getString(R.string.lineFeatureServiceURL));
            featureServiceURLs.add(getString(R.string.pointFeatureServiceURL));

            localGDBs           = new ArrayList<>();
            featureLayers       = new ArrayList<>();
            // Asks for exactly as many file paths as there are services, keeping the two arrays
            // index-aligned.
            localPaths          = DocsUtil.createGeodatabaseFilePath(featureServiceURLs.size());

            popupContainer      = new PopupContainer(mMapView);
            popupDialog         = new PopupDialog(this, popupContainer);

            // Map taps are routed to MyTouchListener, which hit-tests the graphics layer.
            mMapView.setOnTouchListener(new MyTouchListener(this, mMapView));

            /**
             * Use the local basemap tiles when no network is available
             */
            if(!Common.isNetworkAvailable(this)) {
                // addBasemapLayer does nothing when the tile file does not exist yet.
                addBasemapLayer(DocsUtil.createBasemapFilePath());
            }

            /**
             * Load WorkOrders
             */
            try {
                // Fetched at ListMap level, sorted by "Priority, BasicStrtDate"; if this throws,
                // workOrderSubSet stays null and no work order markers are drawn.
                workOrders = (ArrayList<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.ListMap, null, "Priority, BasicStrtDate").Content();
                // Passes the work order count to the inherited setUserDetails.
                setUserDetails(workOrders.size());

                workOrderSubSet = new ArrayList<>();
                // The map draws from this copy, not from the list backing the adapter.
                workOrderSubSet.addAll(workOrders);
                settingUpListAdapter(workOrders, workOrders.size());
            } catch (Exception e) {
                e.printStackTrace();
            }

            /**
             * Load Notifications
             */
            try {
                // Only header data is fetched; a failure leaves notifications null.
                notifications = (ArrayList<Notification>) Notification.getNotifications(AppSettings.FetchLevel.ListMap, AppSettings.Hierarchy.HeaderOnly, "", "", false).Content();

            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * Prepares app for when the map is ready to start working with.
             */
            mMapView.setOnStatusChangedListener(new OnStatusChangedListener() {
                @Override
                public void onStatusChanged(Object o, STATUS status) {
                    // Layer setup waits for INITIALIZED because createGeodatabase reads the map
                    // extent and both it and addGraphicsLayer use the map's spatial reference;
                    // other statuses are ignored.
                    if ( status.equals(OnStatusChangedListener.STATUS.INITIALIZED)) {
                        locationDisplayManager = mMapView.getLocationDisplayManager();
                        locationDisplayManager.start();                                     // Start the location manager

                        // Update Map
                        updateFeatureLayer(localPaths);
                    }
                }
            });

        } catch (Exception e) {
            // Only the message is logged, so the activity stays open with whatever was set up
            // before the failure.
            DliteLogger.WriteLog(MainActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Binds the work order list; picking a row selects that order's marker on the map, or shows a
     * toast and hides the panel when no marker was recorded for it.
     */
    private void settingUpListAdapter(final ArrayList<WorkOrder> workOrders, final int totalRecord) {
        try {
            WORecyclerListAdapter listAdapter = new WORecyclerListAdapter(workOrders, totalRecord, true) {
                @Override
                public void onSelectWOListItem(int position) {
                    WorkOrder workOrder = workOrders.get(position);
                    // A work order has no entry here if it had no usable coordinates or if the
                    // graphics layer has not been built yet.
                    if (workOrderMarkers != null && workOrderMarkers.containsKey(workOrder.getWorkOrderNum())) {
                        showGraphicSelected(new int[]{workOrderMarkers.get(workOrder.getWorkOrderNum())});
                    } else {
                        Toast.makeText(MainActivity.this, "Can't find location!", Toast.LENGTH_SHORT).show();
                        hideDetailLayout();
                    }
                }
            };
            // Any failure while building the adapter is logged and the list stays empty.
            listViewSliding.setAdapter(listAdapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Resumes the map and the Location Display Manager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle; the location manager is resumed only once
        // the map has created it.
        mMapView.unpause();
        if(locationDisplayManager != null) {
            locationDisplayManager.resume();
        }
    }

    /**
     * Pauses the map and the Location Display Manager.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, pausing the map and, once it exists, the location manager.
        mMapView.pause();
        if(locationDisplayManager != null) {
            locationDisplayManager.pause();
        }
    }

    /**
     * Stops the Location Display Manager and closes the local geodatabases.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationDisplayManager != null) {
            locationDisplayManager.stop();
        }
        // Releases the geodatabase handles opened by updateFeatureLayer.
        if(localGDBs != null) {
            disposeLocalGDBs();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened for a single piece of equipment, Back closes this screen instead of using
        // the base behaviour.
        if(selectedEquipmentId != null && !selectedEquipmentId.isEmpty()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For creating menu options
     * @param menu
     * @return
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Hides the entry for this very screen from the shared menu.
        MenuItem mapItem = menu.findItem(R.id.action_assetMap);
        mapItem.setVisible(false);
        return true;
    }

    /**
     * To handle action item selections
     * @param item
     * @return
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; the event still goes on to the base handler.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Download basemap tiles and show the layer on the map.
     * @param view
     */
    public void onClickFab(View view) {
        // Exports the basemap tiles for the visible extent to the local basemap path.
        downloadBasemap(DocsUtil.createBasemapFilePath());
    }

    /**
     * Uses a GeoDatabaseSync Task to create a local Geodatabase (offline cached data)
     * hosted on an ArcGIS feature server.
     *
     * @param serviceUrl  URL of the feature server we take data from
     * @param filePath    The path and file name for the created local geodatabase.
     */
    private void downloadData(final String serviceUrl, final String filePath) {

        // The dialog is created only once; later calls in the chain just show it again.
        if (dialog == null) {
            dialog = ProgressDialog.show(mMapView.getContext(), "Download Data",
                "Create local runtime geodatabase");
        }

        if(dialog != null) {
            dialog.show();
        }

        // Instantiate the GeodatabaseSyncTask with a feature server URL
        gdbSyncTask = new GeodatabaseSyncTask(serviceUrl, null);

        // check to see if this feature service supports generating a geodatabase
        gdbSyncTask.fetchFeatureServiceInfo(
            new CallbackListener<FeatureServiceInfo>() {
                @Override
                public void onCallback(FeatureServiceInfo featureServiceInfo) {
                    // Only sync-enabled services can be taken offline; otherwise the dialog closes
                    // and the chain stops without calling updateFeatureLayer.
                    if(featureServiceInfo.isSyncEnabled()) {

                        // if so we can create a geodatabase
                        createGeodatabase(featureServiceInfo, filePath);
                    } else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(getClass().getName(), "Error fetching FeatureServiceInfo");
                    dialog.dismiss();
                }
            }
        );
    }

    /**
     * Sets the GenerateGeodatabase parameters to return attachments and
     * calls submitTask to generate the geodatabase.
     * @param fsInfo the feature server info class
     */
    private void createGeodatabase(FeatureServiceInfo fsInfo, String filePath) {

        //get the current extent to use as the area to take offline
        Envelope extent = mMapView.getExtent();

        // Uses the extent on screen when the download starts, so the offline data covers only that
        // area, in the map's spatial reference.
        GenerateGeodatabaseParameters params =
            new GenerateGeodatabaseParameters(fsInfo, extent, mMapView.getSpatialReference());
        // Attachments are included in the generated geodatabase.
        params.setReturnAttachments(true);

        // Construct callback listener to handle the result of creating the geodatabase
        final CallbackListener<String> downloadCb = new CallbackListener<String>() {
            @Override
            public void onError(Throwable e) {
                Log.e(getClass().getName(), "Error creating geodatabase");
                dialog.dismiss();
            }

            @Override
            public void onCallback(String path) {
                Log.i(getClass().getName(), "Geodatabase is: " + path);
                dialog.dismiss();

                // Decides what follows a finished download. With two paths, the first download
                // returns localPaths[0], which is not the last path, so the point service at index
                // 1 is fetched; the second returns localPaths[1], so all geodatabases are
                // reopened. The else branch always goes to index 1, so the chain covers exactly
                // two services.
                if(path.equalsIgnoreCase(localPaths[localPaths.length-1])) {
                    // Moved to the UI thread because updateFeatureLayer adds layers to the map
                    // view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateFeatureLayer(localPaths);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            downloadData(featureServiceURLs.get(1), localPaths[1]);
                        }
                    });
                }

            }
        };

        // Progress updates are only logged.
        submitTask(params, filePath, new GeodatabaseStatusCallback() {

            @Override
            public void statusUpdated( GeodatabaseStatusInfo status ) {
                Log.i(getClass().getName(), status.getStatus().toString());
            }
        }, downloadCb);
    }

    /**
     * Starts generating the local geodatabase from the server data
     * @param params        the parameters specifying extent, return_attachments, etc.
     * @param downloadPath  the path of the output geodatabase
     * @param statusCB      a callback informing us about the status
     * @param downloadCb    a callback to return the geodatabase or error
     */
    private static void submitTask( GenerateGeodatabaseParameters params,
        String downloadPath, GeodatabaseStatusCallback statusCB,
        CallbackListener<String> downloadCb) {
        // Requires downloadData to have set gdbSyncTask first; the result path arrives in
        // downloadCb.
        gdbSyncTask.generateGeodatabase(params, downloadPath, false, statusCB, downloadCb);
    }

    /** Closes the geodatabases opened so far and empties localGDBs. */
    private void disposeLocalGDBs() {
        for (Geodatabase gdb : localGDBs) gdb.dispose();
        localGDBs.clear();
    }

    /**
     * Uses the local geodatabases (offline cached data hosted on ArcGIS feature server)
     * to create a feature layer from each table within them.
     *
     * @param paths  The paths to the geodatabase files to use
     */
    private void updateFeatureLayer(String[] paths) {

        // Old handles are closed before reopening, so a reload after a download does not keep
        // stale geodatabases.
        disposeLocalGDBs();
        try {
            // Opening stops at the first missing file, leaving localGDBs shorter than the URL
            // list.
            for(String path : paths) {
                Geodatabase geodatabase = new Geodatabase(path);
                localGDBs.add(geodatabase);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Layers are built only when every geodatabase opened. For example, if path 0 exists but
        // path 1 does not, the size is 1 against 2 and both services are downloaded again from
        // index 0.
        if(localGDBs.size() == featureServiceURLs.size()) {
            boolean hasGeometry = false;
            for (Geodatabase gdb : localGDBs) {
                // Only tables with geometry become map layers; each is appended to the map and to
                // featureLayers.
                for (GeodatabaseFeatureTable gdbTable : gdb.getGeodatabaseTables()) {
                    if (gdbTable.hasGeometry()) {
                        FeatureLayer fLayer = new FeatureLayer(gdbTable);
                        mMapView.addLayer(fLayer);
                        featureLayers.add(fLayer);
                        hasGeometry = true;
                    }
                }
            }

            // if feature layers are added then add graphics layer to show selected graphics
            if(hasGeometry) {
                // The graphics layer is built only when at least one feature layer exists.
                addGraphicsLayer();
            }

        } else {
            // Restarts the download chain from the first service; it comes back here when the last
            // file is written.
            downloadData(featureServiceURLs.get(0), localPaths[0]);
        }
    }

    /**
     * Redraws every marker and line into the shared graphics layer, merging each drawn position
     * into one envelope, then fills the panel from any selected feature and zooms to that
     * envelope.
     */
    private void addGraphicsLayer() {
        // Collects every position that should be in view for the final zoom.
        Envelope envp = new Envelope();

        // Graphics Layer for assets, work orders and notifications
        if(mGraphicsLayer == null) {
            mGraphicsLayer = new GraphicsLayer();
        }
        // Added after the feature layers so its graphics draw on top; removeAll clears graphics
        // from any earlier call.
        mMapView.addLayer(mGraphicsLayer);
        mGraphicsLayer.removeAll();

        for(FeatureLayer fLayer : featureLayers) {
            Geometry.Type geoType = fLayer.getGeometryType();
            FeatureTable fTable = fLayer.getFeatureTable();

            // Features picked through selectFeature show in yellow.
            fLayer.setSelectionColor(Color.YELLOW);

            if(geoType == Geometry.Type.POINT && showPointAssets) {

                // All point assets share one red 15-pixel circle.
                SimpleMarkerSymbol markerSymbol =
                    new SimpleMarkerSymbol(Color.RED, 15, SimpleMarkerSymbol.STYLE.CIRCLE);

                // Visits ids from 1 up until as many features as the table reports have been
                // counted, so the ids may start anywhere and have gaps; an id with no feature is
                // skipped and not counted.
                long found = 0;
                for(long ft = 1; found < fTable.getNumberOfFeatures(); ft++) {
                    // A failing id is counted, logged and skipped, so one bad feature does not stop
                    // the rest.
                    try {
                        found++;
                        Feature feature = fTable.getFeature(ft);
                        if (feature == null) { found--; continue; }
                        Graphic g       = new Graphic(feature.getGeometry(), markerSymbol, feature.getAttributes());

                        Point pt = (Point) g.getGeometry();

                        // All features are drawn, but only matching ones shape the zoom when an
                        // equipment id is set; the match ignores case, so "p-12" matches an
                        // AssetID of "P-12".
                        if(selectedEquipmentId == null || selectedEquipmentId.isEmpty() ||
                                selectedEquipmentId.equalsIgnoreCase(String.valueOf(feature.getAttributeValue("AssetID")))) {
                            envp.merge(pt);

                            if (selectedEquipmentId != null && !selectedEquipmentId.isEmpty()) {
                                // Expects OBJECTID to hold a Long; any other type throws and the
                                // feature is logged and skipped.
                                fLayer.selectFeature((Long) feature.getAttributeValue("OBJECTID"));
                            }
                        }
                        mGraphicsLayer.addGraphic(g);

                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            }

            // Lines use one blue 3-pixel solid symbol and are read only for the ids in
            // lineFeatureIds; an id with no feature is skipped.
            if(geoType == Geometry.Type.POLYLINE && showLineAssets) {
                SimpleLineSymbol lineSymbol =
                    new SimpleLineSymbol(Color.BLUE, 3, SimpleLineSymbol.STYLE.SOLID);

                for(long ft : lineFeatureIds) {
                    try {
                        Feature feature = fTable.getFeature(ft);
                        if (feature != null) {
                            Graphic g = new Graphic(feature.getGeometry(), lineSymbol, feature.getAttributes());
                            Polyline pLine = (Polyline) g.getGeometry();

                            if(selectedEquipmentId == null || selectedEquipmentId.isEmpty() ||
                                    selectedEquipmentId.equalsIgnoreCase(String.valueOf(feature.getAttributeValue("AssetID")))) {
                                // Only the first and last vertices are merged into the extent, not
                                // the vertices between them.
                                envp.merge(pLine.getPoint(0));
                                envp.merge(pLine.getPoint(pLine.getPointCount() - 1));

                                if (selectedEquipmentId != null && !selectedEquipmentId.isEmpty()) {
                                    fLayer.selectFeature((Long) feature.getAttributeValue("OBJECTID"));
                                }
                            }
                            mGraphicsLayer.addGraphic(g);
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            }
        }

        /**
         * Show Work Order on Map
         */
        if(showWorkOrders && workOrderSubSet != null) {
            // One blue work icon is shared by every work order marker.
            PictureMarkerSymbol pms = new PictureMarkerSymbol(this, getResources().getDrawable(R.drawable.ic_work_blue));
            int gIndex;
            for(WorkOrder wo : workOrderSubSet) {

                // Needs at least one address; the default address wins over the partner address.
                if (wo.getDefaultAddress() != null || wo.getDefaultPartnerAddress() != null) {

                    double latitude = 0, longitude = 0;

                    if (wo.getDefaultAddress() != null) {
                        // parsePoint runs before the default address's latitude and longitude are
                        // read.
                        wo.getDefaultAddress().parsePoint();

                        // A missing coordinate counts as 0.
                        latitude  = (wo.getDefaultAddress().getLatitude() != null) ? wo.getDefaultAddress().getLatitude() : 0;
                        longitude = (wo.getDefaultAddress().getLongitude() != null) ? wo.getDefaultAddress().getLongitude() : 0;
                    } else {
                        latitude  = (wo.getDefaultPartnerAddress().getLatitude() != null) ? wo.getDefaultPartnerAddress().getLatitude() : 0;
                        longitude = (wo.getDefaultPartnerAddress().getLongitude() != null) ? wo.getDefaultPartnerAddress().getLongitude() : 0;
                    }

                        // Only add the WO on Map if a location is found
                        if (latitude != 0 || longitude != 0) {
                            // The "WorkOrder" attribute is how showSelectedGraphicDetails tells a
                            // work order marker apart from an asset.
                            HashMap<String, Object> attr = new HashMap<>();
                            attr.put("WorkOrder", wo.getWorkOrderNum());

                            // Projects x = longitude, y = latitude into the map's spatial
                            // reference. Only (0, 0) is skipped above, so a point at latitude 0,
                            // longitude 5 is still drawn.
                            Point pt = (Point) GeometryEngine.project(longitude, latitude, mMapView.getSpatialReference());
                            envp.merge(pt);

                            Graphic g = new Graphic(pt, pms, attr);
                            // addGraphic returns the id used for list selection; a repeated work
                            // order number overwrites the earlier id.
                            gIndex = mGraphicsLayer.addGraphic(g);
                            if(workOrderMarkers == null)
                                workOrderMarkers = new HashMap<String, Integer>();

                            // Adding Marker into Hash table
                            workOrderMarkers.put(wo.getWorkOrderNum(), gIndex);
                        }
                }
            }
        }

        // Notification markers are drawn the same way, but no id map is kept for them, so they can
        // be picked only by tapping the map.
        if(showNotifications && notifications != null) {
            PictureMarkerSymbol pms = new PictureMarkerSymbol(this, getResources().getDrawable(R.drawable.notification));

            for(Notification nitem : notifications) {
                // Notifications only use their default address; without it they are skipped.
                if(nitem.getDefaultAddress() == null)
                    continue;

                nitem.getDefaultAddress().parsePoint();

                double  latitude  = (nitem.getDefaultAddress().getLatitude() != null) ? nitem.getDefaultAddress().getLatitude() : 0,
                        longitude = (nitem.getDefaultAddress().getLongitude() != null) ? nitem.getDefaultAddress().getLongitude() : 0;

                // Only add the Notification on Map if a location is found
                if (latitude != 0 || longitude != 0) {
                    HashMap<String, Object> attr = new HashMap<>();
                    // Tagged with "Notification", which showSelectedGraphicDetails does not check,
                    // so tapping one only zooms to it.
                    attr.put("Notification", nitem.getNotification());

                    Point pt = (Point) GeometryEngine.project(longitude, latitude, mMapView.getSpatialReference());
                    envp.merge(pt);

                    Graphic g = new Graphic(pt, pms, attr);

                    mGraphicsLayer.addGraphic(g);
                }

            }
        }

        // Fills the panel when the equipment filter selected any feature above.
        showFeatureDetails();

        // zoom to the collected extent
        mMapView.setExtent(envp, 100);
    }

    /**
     * Downloading Basemap
     */
    private void downloadBasemap(final String filePath) {

        // A fresh dialog replaces the shared field for each basemap export.
        dialog = ProgressDialog.show(mMapView.getContext(), "Download Data",
                "Create local base map");

        if(dialog != null) {
            dialog.show();
        }

        // Credentials passed to the tile export task.
        final UserCredentials user = new UserCredentials();
        user.setUserAccount("YOUR_USERNAME", "YOUR_PASSWORD");

        //get the current extent to use as the area to take offline
        Envelope extent = new Envelope();
        // Copies the visible extent so the export covers what is on screen.
        mMapView.getExtent().queryEnvelope(extent);

        // Instantiate the ExportTileCacheTask with a service URL
        ExportTileCacheTask exportTileCacheTask = new ExportTileCacheTask(getString(R.string.basemapServiceURL), user);
        // Exports levels 9 and 10, chosen by level ID, in the map's spatial reference.
        ExportTileCacheParameters params = new ExportTileCacheParameters(
                false,
                new double[] {9.0, 10.0},                   // Levels to export
                ExportTileCacheParameters.ExportBy.ID,      // Export by Level IDs
                extent,                                     // Export extent
                mMapView.getSpatialReference());            // spatial reference

        // Construct callback listener to handle the result of creating the Tile Cache
        final CallbackListener<String> downloadCb = new CallbackListener<String>() {
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                Log.e(getClass().getName(), "Error creating geodatabase");
            }

            @Override
            public void onCallback(String path) {
                Log.i(getClass().getName(), "TileCache Path is: " + path);
                dialog.dismiss();

                // The exported cache becomes the basemap as soon as it is written.
                addBasemapLayer(path);
            }
        };

        // Handle the async processing of exporting the tile cache
        exportTileCacheTask.generateTileCache(params, new CallbackListener<ExportTileCacheStatus>() {
            @Override
            public void onCallback(ExportTileCacheStatus result) {
                Log.i(getClass().getName(), result.getStatus().toString());
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                Log.e(getClass().getName(), "Error creating geodatabase");
            }
        }, downloadCb, filePath);
    }

    /**
     * Replaces any online tiled basemap with a local tile cache, inserted at index 0 so it sits
     * under every other layer.
     */
    private void addBasemapLayer(String path) {
        File downloadedPath = new File(path);
        // Nothing changes when the cache file is missing, so offline start-up without a download
        // keeps the current layers.
        if (downloadedPath.exists()) {

            Layer[] basemapLayers = mMapView.getLayers();
            for (Layer layer:basemapLayers) {
                if (layer instanceof ArcGISTiledMapServiceLayer) {
                    mMapView.removeLayer(layer);
                }
            }

            // Points the layer at the cache's "Layers" folder; a path such as "tiles/" becomes
            // "tiles/Layers", and one already containing "Layers" is left as is.
            if(!path.contains("Layers")) {
                path += "Layers";
            }

            mMapView.addLayer(new ArcGISLocalTiledLayer(path), 0);
        }
    }

    /**
     * Draws each Feature in a query result as a blue line with a popup in the shared container,
     * then zooms to the lines' endpoints.
     */
    private class QueryFeatureLayer extends AsyncTask<String, Void, FeatureResult> {

        @Override
        protected FeatureResult doInBackground(String... strings) {
            return null;
        }



        @Override
        protected void onPostExecute(FeatureResult result) {
            super.onPostExecute(result);

            // Clears the shared graphics layer, removing the markers addGraphicsLayer drew.
            mGraphicsLayer.removeAll();
            SimpleLineSymbol lineSymbol =
                    new SimpleLineSymbol(Color.BLUE, 3, SimpleLineSymbol.STYLE.SOLID);

            Envelope envp = new Envelope();

            Iterator<Object> it = result.iterator();

            while (it.hasNext()) {
                Object object = it.next();
                // Objects in the result that are not Features are skipped.
                if (object instanceof Feature) {
                    Feature ft      = (Feature) object;
                    Graphic g       = new Graphic(ft.getGeometry(), lineSymbol, ft.getAttributes());
                    Polyline pLine  = (Polyline) g.getGeometry();

                    envp.merge(pLine.getPoint(0));
                    envp.merge(pLine.getPoint(pLine.getPointCount()-1));

                    mGraphicsLayer.addGraphic(g);
                    Popup popup = mGraphicsLayer.createPopup(mMapView, 1, g);
                    popupContainer.addPopup(popup);
                }
            }
            mMapView.setExtent(envp, 100);
        }
    }

    /**
     * Shows the panel for the first selected feature across all feature layers, in layer order;
     * with no selection the panel is left unchanged. Posting to the UI thread lets map callbacks
     * call it directly.
     */
    private void showFeatureDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Feature> selectedFeatures = new ArrayList<>();
                for(FeatureLayer fLayer : featureLayers) {
                    selectedFeatures.addAll(fLayer.getSelectedFeatures());
                }
                if(selectedFeatures.size() > 0) {
                    Feature selectedFeature = selectedFeatures.get(0);

                    final String  assetId =  String.valueOf(selectedFeature.getAttributeValue("AssetID"));
                    eqpIdTxt.setText(assetId);
                    descTxt.setText(String.valueOf(selectedFeature.getAttributeValue("Description")));
                    materialTxt.setText(String.valueOf(selectedFeature.getAttributeValue("Material")));

                    assetDetailLayout.setVisibility(View.VISIBLE);

                    // The link opens a job dialog for this asset, stored in the inherited
                    // jobAddEditDialog field.
                    reportDamageLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jobAddEditDialog = new JobAddEdit(MainActivity.this, assetId);
                            jobAddEditDialog.show();
                            jobAddEditDialog.setWindowSize();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides only the panel, unlike hideDetailLayout, which also clears the graphics selection.
     */
    private void hideFeatureDetailLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                assetDetailLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the current selection with the given graphic ids and shows details for the first
     * one; callers pass a non-empty array.
     */
    private void showGraphicSelected(int[] id) {

        mGraphicsLayer.setSelectionColor(Color.YELLOW);
        mGraphicsLayer.clearSelection();
        mGraphicsLayer.setSelectedGraphics(id, true);

        showSelectedGraphicDetails(mGraphicsLayer.getGraphic(id[0]));
    }

    /**
     * Picks the panel content by attribute: an AssetID gives the asset view with a report link, a
     * WorkOrder number gives the work order view with a more-info link, and any other graphic only
     * gets the zoom.
     */
    private void showSelectedGraphicDetails(final Graphic selectedGraphic) {

        try {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(selectedGraphic.getAttributeValue("AssetID") != null) {
                        final String assetId = String.valueOf(selectedGraphic.getAttributeValue("AssetID"));
                        eqpIdTxt.setText(assetId);
                        descTxt.setText(String.valueOf(selectedGraphic.getAttributeValue("Description")));
                        materialTxt.setText(String.valueOf(selectedGraphic.getAttributeValue("Material")));

                        ((TextView)reportDamageLink).setText(getString(R.string.link_reportDamage));
                        assetDetailLayout.setVisibility(View.VISIBLE);
                        reportDamageLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jobAddEditDialog = new JobAddEdit(MainActivity.this, assetId);
                                jobAddEditDialog.show();
                                jobAddEditDialog.setWindowSize();
                            }
                        });
                    } else if(selectedGraphic.getAttributeValue("WorkOrder") != null) {

                        // The number is read back from the marker attribute set in
                        // addGraphicsLayer.
                        final String woNum = String.valueOf(selectedGraphic.getAttributes().get("WorkOrder"));

                        WorkOrder workOrder = null;

                        if(woNum != null && !woNum.isEmpty()) {
                            // Reloads that single work order at Single level and uses the first
                            // result for the panel.
                            ArrayList<WorkOrder> workOrders = (ArrayList<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, woNum, "").Content();
                            workOrder = workOrders.get(0);
                        }
                        if(workOrder != null) {
                            eqpIdTxt.setText(woNum);
                            descTxt.setText(workOrder.getShortText());
                            materialTxt.setText("Eqp#: " + workOrder.getEquipNum() + "\nFunc Loc#: " + workOrder.getFuncLocation());

                            ((TextView)reportDamageLink).setText(getString(R.string.link_moreInfo));
                            assetDetailLayout.setVisibility(View.VISIBLE);
                            reportDamageLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the work order list with the same "WoDetail" key and
                                    // closes the map.
                                    Intent intent = new Intent(MainActivity.this, WorkorderListActivity.class);
                                    intent.putExtra("WoDetail", woNum);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                    // Zooms to the centre of the graphic's envelope, which for a point is the point itself.
                    Envelope graphicEnv = new Envelope();
                    selectedGraphic.getGeometry().queryEnvelope(graphicEnv);
                    mMapView.zoomToResolution(graphicEnv.getCenter(), 2);

                }
            });
        } catch(Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Clears the graphics selection as well as hiding the panel; the null check covers taps and
     * list picks before the graphics layer exists.
     */
    private void hideDetailLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGraphicsLayer != null) {
                    mGraphicsLayer.clearSelection();
                }
                assetDetailLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The only line-table feature ids addGraphicsLayer reads; line features with other ids are
     * never drawn.
     */
    long[] lineFeatureIds = new long[]{6, 7, 8, 9, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25};
    /**
     * Custom MapOnTouchListener
     */
    class MyTouchListener extends MapOnTouchListener {

        Point startPoint = null;
        SimpleFillSymbol fillSymbol;
        Graphic g;
        int uid = -1;
        Context context;

        /**
         * Callback for feature-layer queries: shows the panel when features come back, hides it
         * otherwise, and clears the graphics layer on error.
         */
        CallbackListener<FeatureResult> lineFLayerCBListener =
            new CallbackListener<FeatureResult>() {
                public void onCallback(FeatureResult fGraphics) {
                    if(fGraphics != null && fGraphics.featureCount() > 0) {
                        showFeatureDetails();
                    } else {
                        hideFeatureDetailLayout();
                    }
                }
                public void onError(Throwable e) {
                    mGraphicsLayer.removeAll();
                }
            };

        /**
         * Builds a semi-transparent black fill with a 2-pixel red outline.
         */
        public MyTouchListener(Context context, MapView view) {
            super(context, view);
            fillSymbol = new SimpleFillSymbol(Color.BLACK);
            fillSymbol.setOutline(new SimpleLineSymbol(Color.RED, 2));
            fillSymbol.setAlpha(100);
            this.context = context;
        }

        /**
         * Before the graphics layer exists, taps just pass through. After that, it hit-tests
         * within 5 pixels for at most one graphic, selecting it or hiding the panel, and the tap
         * always reaches the base listener.
         */
        @Override
        public boolean onSingleTap(MotionEvent event) {
            if(mGraphicsLayer == null) {
                return super.onSingleTap(event);
            }
            int[] IDs = mGraphicsLayer.getGraphicIDs(event.getX(), event.getY(), 5, 1);
            if(IDs != null && IDs.length > 0) {
                showGraphicSelected(IDs);
            } else {
                hideDetailLayout();
            }
            return super.onSingleTap(event);
        }
    }

    /**
     * Dialog that hosts the popup container's view.
     */
    public class PopupDialog extends BaseDialog {
        private PopupContainer popupContainer;
        private int selectedPopupId;

        public PopupDialog(Context context, PopupContainer popupContainer) {
            super(context);
            this.popupContainer = popupContainer;
        }

        @Override
        protected void onCreate(Bundle arg0) {
            super.onCreate(arg0);
            // The dialog wraps its content while the container view fills the inner linear layout.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout popupLayout = new LinearLayout(getContext());
            View popupContainerView = this.popupContainer.getPopupContainerView();
            popupLayout.addView(popupContainerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(popupLayout, params);
        }

        /**
         * Stores the id and makes that popup the current one in the container view.
         */
        public void setSelectedPopupId(int id) {
            this.selectedPopupId = id;
            this.popupContainer.getPopupContainerView().setCurrentPopup(this.selectedPopupId,
                    true);
        }
    }

}
