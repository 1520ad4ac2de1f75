/*
 * Builds the asset map in onCreate: it reads the focus ids and error receiver from the intent,
 * loads the order and notification lists, and adds one feature layer per geodatabase table with
 * the shared graphics layer above them. Nothing is drawn until the map reports INITIALIZED,
 * because toPoint projects into the map's spatial reference. drawGraphics rebuilds the graphics
 * layer and the workOrderMarkers map together. Map taps and side-list taps both end in
 * showGraphicSelected, which fills the one detail panel. The filter dialog changes the four show
 * flags and redraws, and onDestroy disposes the geodatabases opened in loadFeatureLayers.
 */
package com.jalvetro.myjobcard.UI.GISMap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.android.map.FeatureLayer;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.map.Feature;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.types.Address;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The ESRI asset map: point and line assets from the local geodatabases, work orders and notifications at their
 * address coordinates, all in one graphics layer. The "WoDetail" extra (one SAP id or comma-joined ids) selects the
 * matching assets and orders; the floating button opens the filter of shown kinds; a tap shows the detail panel
 * (report damage for an asset, more info for an order). Errors go back through the "Reciever" extra with code 101.
 */
public class GISMapActivity extends BaseActivity {

    /**
     * Result code for the error bundle sent to the caller's receiver, so the caller can tell map
     * failures from other results.
     */
    private static final int MAP_ERROR_CODE = 101;

    MapView mMapView;
    GraphicsLayer mGraphicsLayer;
    /**
     * Filled once in loadFeatureLayers; drawGraphics copies each layer's features into the
     * graphics layer on every draw.
     */
    ArrayList<FeatureLayer> featureLayers = new ArrayList<>();
    /**
     * Kept open for the activity's life because their tables back the feature layers; disposed and
     * cleared in onDestroy.
     */
    ArrayList<Geodatabase> geodatabases = new ArrayList<>();
    ArrayList<WorkOrder> workOrders;
    ArrayList<Notification> notifications;
    /**
     * Work order number to graphic id in mGraphicsLayer, rebuilt on each draw. An order without
     * coordinates gets no entry, so tapping it in the side list shows the "Can't find location!"
     * toast.
     */
    HashMap<String, Integer> workOrderMarkers = new HashMap<>();
    /**
     * Ids to highlight and zoom to, empty unless "WoDetail" is given. They are compared with asset
     * AssetID values as text and with work order numbers. Entries are not trimmed, so "a, b"
     * yields " b", which matches nothing.
     */
    List<String> focusIds = new ArrayList<>();
    ResultReceiver receiver;
    /**
     * Which kinds drawGraphics adds; all start true and only the filter dialog changes them.
     */
    boolean showPointAssets = true, showLineAssets = true, showWorkOrders = true, showNotifications = true;

    private View assetDetailLayout, reportDamageLink;
    private TextView eqpIdTxt, descTxt, materialTxt;
    private GISFilterDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try, so any failure is logged and passed to the caller through
        // reportError while the activity stays open.
        try {
            setContentView(R.layout.activity_main);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
            findViewById(R.id.search_bar).setVisibility(View.GONE);
            setTitle(getString(R.string.app_name) + " > " + getString(R.string.action_assetMap));

            // May be null; reportError then only logs.
            receiver = getIntent().getParcelableExtra("Reciever");
            // The up arrow appears only when the map is opened for specific items, and
            // onOptionsItemSelected finishes on it.
            if (getIntent().hasExtra("WoDetail") && getIntent().getStringExtra("WoDetail") != null) {
                focusIds = Arrays.asList(getIntent().getStringExtra("WoDetail").split(","));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            mMapView = (MapView) findViewById(R.id.mapGIS);
            if (mMapView == null) {
                // The map view comes from its own layout, placed into the content frame.
                ViewGroup mainContent = (ViewGroup) findViewById(R.id.main_content);
                getLayoutInflater().inflate(R.layout.main, mainContent, true);
                mMapView = (MapView) mainContent.findViewById(R.id.mapGIS);
            }
            assetDetailLayout = findViewById(R.id.asset_detail_onmap);
            eqpIdTxt = (TextView) findViewById(R.id.txtEquipmentId);
            descTxt = (TextView) findViewById(R.id.txtEqpDesc);
            materialTxt = (TextView) findViewById(R.id.txtMaterial);
            reportDamageLink = findViewById(R.id.linkReportFault);
            assetDetailLayout.setVisibility(View.GONE);

            // Sorted by priority, then by basic start date. The side list and the markers share
            // this list, so an adapter position indexes it directly.
            workOrders = (ArrayList<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.ListMap, null, "Priority, BasicStrtDate").Content();
            notifications = (ArrayList<Notification>) Notification.getNotifications(AppSettings.FetchLevel.ListMap, AppSettings.Hierarchy.HeaderOnly, "", "", false).Content();
            setUserDetails(workOrders == null ? 0 : workOrders.size());
            // setUserDetails shows the user only: the list header's count of orders is set here.
            ((TextView) findViewById(R.id.totalHeaderItems)).setText(String.valueOf(workOrders == null ? 0 : workOrders.size()));
            // The list is usable before the first draw; a tap then finds no marker and shows the
            // toast.
            setUpList();

            // Feature layers are added first and the graphics layer after them, so every asset,
            // order and notification graphic sits in the layer added last.
            loadFeatureLayers();
            mGraphicsLayer = new GraphicsLayer();
            mMapView.addLayer(mGraphicsLayer);

            mMapView.setOnTouchListener(new MapOnTouchListener(this, mMapView) {
                @Override
                public boolean onSingleTap(MotionEvent event) {
                    // Hit test with a 5-pixel tolerance returning at most one id. A miss hides the
                    // panel and clears the selection.
                    int[] ids = mGraphicsLayer.getGraphicIDs(event.getX(), event.getY(), 5, 1);
                    if (ids != null && ids.length > 0) showGraphicSelected(ids[0]);
                    else hideDetailLayout();
                    // Returns the base result so the map's default single-tap handling still runs.
                    return super.onSingleTap(event);
                }
            });
            mMapView.setOnStatusChangedListener(new OnStatusChangedListener() {
                @Override
                public void onStatusChanged(Object source, STATUS status) {
                    if (status == STATUS.INITIALIZED) {
                        // Location display starts with the map and is stopped in onDestroy.
                        mMapView.getLocationDisplayManager().start();
                        drawGraphics();
                    }
                }
            });
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void setUpList() {
        // Without orders the list gets no adapter.
        if (workOrders == null) return;
        RecyclerView list = (RecyclerView) findViewById(R.id.left_list_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new WORecyclerListAdapter(workOrders, -1, true) {
            @Override
            public void onSelectWOListItem(int position) {
                // The position indexes workOrders because the adapter was built on the same list.
                Integer id = workOrderMarkers.get(workOrders.get(position).getWorkOrderNum());
                if (id != null) {
                    showGraphicSelected(id);
                } else {
                    Toast.makeText(GISMapActivity.this, "Can't find location!", Toast.LENGTH_SHORT).show();
                    hideDetailLayout();
                }
            }
        });
    }

    /** One feature layer per table with geometry in each local geodatabase present. */
    private void loadFeatureLayers() {
        // A path whose file is missing is logged at Info and skipped, so with no geodatabases the
        // map holds only the graphics layer.
        for (String path : DocsUtil.createGeodatabaseFilePath(2)) {
            try {
                Geodatabase geodatabase = new Geodatabase(path);
                geodatabases.add(geodatabase);
                for (GeodatabaseFeatureTable table : geodatabase.getGeodatabaseTables()) {
                    // Tables without geometry get no layer.
                    if (table.hasGeometry()) {
                        FeatureLayer layer = new FeatureLayer(table);
                        layer.setSelectionColor(Color.YELLOW);
                        mMapView.addLayer(layer);
                        featureLayers.add(layer);
                    }
                }
            } catch (FileNotFoundException e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Info, "No local geodatabase " + path);
            }
        }
    }

    /** Redraws the kinds chosen in the filter and zooms to the focused items, or to all drawn. */
    void drawGraphics() {
        // The graphics and the marker map are cleared together, because graphic ids from an
        // earlier draw no longer hold after removeAll.
        mGraphicsLayer.removeAll();
        workOrderMarkers.clear();
        // "all" grows with every drawn item and "focused" only with items matching focusIds. Both
        // start empty.
        Envelope all = new Envelope(), focused = new Envelope();
        for (FeatureLayer layer : featureLayers) {
            boolean point = layer.getGeometryType() == Geometry.Type.POINT;
            // Point layers follow showPointAssets; every other geometry type follows
            // showLineAssets.
            if (point ? !showPointAssets : !showLineAssets) continue;
            Symbol symbol = point ? new SimpleMarkerSymbol(Color.RED, 15, SimpleMarkerSymbol.STYLE.CIRCLE)
                    : new SimpleLineSymbol(Color.BLUE, 3, SimpleLineSymbol.STYLE.SOLID);
            // Clears the focus selection left by the previous draw.
            layer.clearSelection();
            // Feature ids are probed upward from 0, skipping gaps, until the table's feature count
            // is reached or the id hits 100000. Example: a table of 3 features with ids 1, 2 and 5
            // stops after probing id 5, which is six probes.
            for (long id = 0, found = 0; found < layer.getFeatureTable().getNumberOfFeatures() && id < 100000; id++) {
                Feature feature = layer.getFeatureTable().getFeature(id);
                if (feature == null) continue;
                found++;
                // The feature's attributes go onto the graphic so showGraphicSelected can read
                // AssetID, Description and Material from it.
                Graphic g = new Graphic(feature.getGeometry(), symbol, feature.getAttributes());
                int gid = mGraphicsLayer.addGraphic(g);
                // String.valueOf lets a numeric AssetID match a text id; a missing attribute
                // becomes "null".
                boolean focus = focusIds.contains(String.valueOf(feature.getAttributeValue("AssetID")));
                if (focus) {
                    // A focused asset is selected both in its feature layer and in the graphics
                    // layer.
                    layer.selectFeature(feature.getId());
                    mGraphicsLayer.setSelectedGraphics(new int[]{gid}, true);
                }
                // Each geometry's bounding box widens the extents through merge.
                Envelope env = new Envelope();
                g.getGeometry().queryEnvelope(env);
                merge(all, env);
                if (focus) merge(focused, env);
            }
        }
        if (showWorkOrders && workOrders != null) {
            PictureMarkerSymbol pms = new PictureMarkerSymbol(this, getResources().getDrawable(R.drawable.ic_work_blue));
            for (WorkOrder wo : workOrders) {
                // The order's default address is used; the partner address only when the default
                // address is null.
                Point pt = toPoint(wo.getDefaultAddress() != null ? wo.getDefaultAddress() : wo.getDefaultPartnerAddress());
                if (pt == null) continue;
                HashMap<String, Object> attr = new HashMap<>();
                attr.put("WorkOrder", wo.getWorkOrderNum());
                // The returned graphic id is stored so side-list taps can select this marker.
                workOrderMarkers.put(wo.getWorkOrderNum(), mGraphicsLayer.addGraphic(new Graphic(pt, pms, attr)));
                all.merge(pt);
                if (focusIds.contains(wo.getWorkOrderNum())) focused.merge(pt);
            }
        }
        if (showNotifications && notifications != null) {
            PictureMarkerSymbol pms = new PictureMarkerSymbol(this, getResources().getDrawable(R.drawable.notification));
            for (Notification notification : notifications) {
                Point pt = toPoint(notification.getDefaultAddress());
                if (pt == null) continue;
                HashMap<String, Object> attr = new HashMap<>();
                attr.put("Notification", notification.getNotification());
                mGraphicsLayer.addGraphic(new Graphic(pt, pms, attr));
                // Notifications widen only the overall extent; focus ids are not checked against
                // them.
                all.merge(pt);
            }
        }
        // Zooms to the focused items when any matched, otherwise to everything drawn, padded by
        // 100.
        mMapView.setExtent(focused.isEmpty() ? all : focused, 100);
    }

    /**
     * Widens "into" by the box's two corner points, which covers the whole box. Empty boxes are
     * ignored.
     */
    private static void merge(Envelope into, Envelope env) {
        if (env.isEmpty()) return;
        into.merge(new Point(env.getXMin(), env.getYMin()));
        into.merge(new Point(env.getXMax(), env.getYMax()));
    }

    /** The address's position in the map's reference; null without coordinates (0,0 counts as none). */
    private Point toPoint(Address address) {
        if (address == null) return null;
        address.parsePoint();
        // A missing latitude or longitude counts as 0.
        double lat = address.getLatitude() != null ? address.getLatitude() : 0;
        double lon = address.getLongitude() != null ? address.getLongitude() : 0;
        // Only 0,0 is dropped; for example latitude 0 with longitude 12 is kept.
        if (lat == 0 && lon == 0) return null;
        // Longitude goes first as x, latitude as y.
        return (Point) GeometryEngine.project(lon, lat, mMapView.getSpatialReference());
    }

    private void showGraphicSelected(int id) {
        mGraphicsLayer.setSelectionColor(Color.YELLOW);
        // Clears first so only the tapped graphic stays selected.
        mGraphicsLayer.clearSelection();
        mGraphicsLayer.setSelectedGraphics(new int[]{id}, true);
        final Graphic graphic = mGraphicsLayer.getGraphic(id);
        // The kind is chosen by attribute: AssetID means an asset, WorkOrder means an order, and
        // anything else, such as a notification, hides the panel.
        if (graphic.getAttributeValue("AssetID") != null) {
            final String assetId = String.valueOf(graphic.getAttributeValue("AssetID"));
            eqpIdTxt.setText(assetId);
            descTxt.setText(String.valueOf(graphic.getAttributeValue("Description")));
            materialTxt.setText(String.valueOf(graphic.getAttributeValue("Material")));
            ((TextView) reportDamageLink).setText(getString(R.string.link_reportDamage));
            // The listener is replaced on each tap so it captures this asset's id;
            // jobAddEditDialog is a field declared outside this class.
            reportDamageLink.setOnClickListener(v -> {
                jobAddEditDialog = new JobAddEdit(GISMapActivity.this, assetId);
                jobAddEditDialog.show();
                jobAddEditDialog.setWindowSize();
            });
            assetDetailLayout.setVisibility(View.VISIBLE);
        } else if (graphic.getAttributeValue("WorkOrder") != null) {
            final String woNum = String.valueOf(graphic.getAttributeValue("WorkOrder"));
            // The order is fetched again at the Single level for fields the list level lacks. If
            // nothing is found, the panel keeps its previous state.
            ArrayList<WorkOrder> found = (ArrayList<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, woNum, "").Content();
            if (found != null && found.size() > 0) {
                WorkOrder workOrder = found.get(0);
                eqpIdTxt.setText(woNum);
                descTxt.setText(workOrder.getShortText());
                materialTxt.setText("Eqp#: " + workOrder.getEquipNum() + "\nFunc Loc#: " + workOrder.getFuncLocation());
                ((TextView) reportDamageLink).setText(getString(R.string.link_moreInfo));
                reportDamageLink.setOnClickListener(v -> {
                    Intent intent = new Intent(GISMapActivity.this, WorkorderListActivity.class);
                    intent.putExtra("WoDetail", woNum);
                    startActivity(intent);
                    // The map closes after opening the order list on this order.
                    finish();
                });
                assetDetailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            assetDetailLayout.setVisibility(View.GONE);
        }
        // Only point graphics zoom in; a line asset keeps the current view.
        if (graphic.getGeometry() instanceof Point)
            mMapView.zoomToResolution((Point) graphic.getGeometry(), 2);
    }

    /**
     * Used for empty taps, filter changes and orders without a marker.
     */
    private void hideDetailLayout() {
        mGraphicsLayer.clearSelection();
        assetDetailLayout.setVisibility(View.GONE);
    }

    /** The floating button opens the filter of shown kinds (the dialog is kept, so it keeps its ticks). */
    public void onClickFab(View view) {
        // Created once and reused, so later openings show the earlier choices.
        if (filterDialog == null) {
            filterDialog = new GISFilterDialog(this) {
                @Override
                public void onSaveFilterOptions(String filterQuery, ArrayList<String> filterOptions) {
                    // The option strings are inherited from GISFilterDialog; an unticked kind is
                    // left out of the next draw.
                    showPointAssets = filterOptions.contains(PointAssetStr);
                    showLineAssets = filterOptions.contains(LineAssetStr);
                    showWorkOrders = filterOptions.contains(WorkOrderStr);
                    showNotifications = filterOptions.contains(NotificationStr);
                    hideDetailLayout();
                    drawGraphics();
                }

                @Override
                public void onCancelFilterOptions() {
                    // Cancel restores all four kinds rather than the previous choice.
                    showPointAssets = showLineAssets = showWorkOrders = showNotifications = true;
                    hideDetailLayout();
                    drawGraphics();
                }
            };
        }
        filterDialog.show();
    }

    private void reportError(Exception e) {
        // The message may be null; String.valueOf then puts "null" in the bundle.
        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ErrorMessage", String.valueOf(e.getMessage()));
            receiver.send(MAP_ERROR_CODE, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused with the activity; it is null only if setup failed
        // early.
        if (mMapView != null) mMapView.unpause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location display started at INITIALIZED.
        if (mMapView != null) mMapView.getLocationDisplayManager().stop();
        // Disposed after super; the list is cleared so no geodatabase is disposed twice.
        for (Geodatabase geodatabase : geodatabases) geodatabase.dispose();
        geodatabases.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu item that opens this map is hidden while the map is showing.
        MenuItem mapItem = menu.findItem(R.id.action_assetMap);
        if (mapItem != null) mapItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
