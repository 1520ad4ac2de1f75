/*
 * Drives the asset screens under Robolectric against the app's demo offline stores, and checks
 * both what each screen shows and what the stores hold afterwards. Before each test the stores are
 * opened in demo mode for user DEMOS1; after it they are closed and demo mode is switched off, so
 * every test starts from freshly opened stores. Tests set the app's static current entities
 * (equipment, work order, functional location) before building the screen that needs them. They
 * then act through Screen, whose click and menu fail when a view or action bar is not shown or has
 * no size. Small helpers wait for background loads, find tree rows, open a detail screen on a
 * given pager page, find a page's fragment view and count the map's order graphics.
 */
package com.jalvetro.myjobcard.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.GISMap.GISMapActivity;
import com.jalvetro.myjobcard.UI.QMProcess.InspCharacteristicListActivity;
import com.jalvetro.myjobcard.UI.assetTree.TreeListActivity;
import com.jalvetro.myjobcard.adpater.MeasuringPointListAdapter;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.functionallocation.CharacteristicslistActivity;
import com.jalvetro.myjobcard.UI.measurementPoints.RecordPointsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.DocsViewModel;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.UI.equipment.EquipmentSearch;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.UI.equipment.InstallEquipment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.adpater.EquipmentMeasuringPointsTabAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentMeasurementPoint;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The asset screens on the demo store: tree, equipment detail, install/replace, readings,
 * asset map, an inspection result recorded, FL detail, the equipment search dialog
 * and an order's reading checked against its limits. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AssetScreensTest {

    /**
     * Runs before each test. If initAllStores reports an error, the test fails here before any
     * screen is built.
     */
    @Before
    public void openStores() {
        // The OData layer gets the Robolectric application as its context before any store is
        // opened.
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        // The result of mkdirs is ignored, so a logs directory left by an earlier test does no
        // harm.
        new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs(); // as the log-on does
        // The user given here matches AppSettings.strUser set just above.
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());
    }

    /** Closes the stores, so the next test opens its own copies (the app's store registry is process-wide). */
    @After
    public void closeStores() {
        // Stores are closed before demo mode is switched off, the reverse of the order in
        // openStores.
        DataHelper.getInstance().CloseAllStores();
        // The flag is a static field, so it is reset here to keep it from outliving this test.
        AppSettings.IsDemoModeEnabled = false;
    }

    /** Idles the main looper until the condition holds (loads run on the AsyncTask pool). */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each round, so a condition that already holds costs no
        // idling. At most 100 rounds of 50 ms sleep run, about five seconds. If the condition
        // holds after the third round, the loop exits with i at 3.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // Runs whatever the background work has posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the background threads real time to finish, since idling the looper
            // does not run them.
            Thread.sleep(50);
        }
        // Checks the condition once more, so a timeout fails here with an AssertionError.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void treeBrowseAndExpand() throws Exception {
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        TreeListActivity activity = Robolectric.buildActivity(TreeListActivity.class).setup().get();
        ListView tree = activity.findViewById(R.id.assetTreeList);
        // The adapter is set only when the asynchronous load has finished.
        await(() -> tree.getAdapter() != null);
        assertEquals(3, tree.getAdapter().getCount()); // the plant and the two spare (uninstalled) equipments
        // A null convertView makes the adapter inflate a new row that is not attached to the list.
        // That row is good for reading its text, but not for clicking.
        View root = tree.getAdapter().getView(0, null, tree);
        assertEquals("1000", ((TextView) root.findViewById(R.id.txtId)).getText().toString());

        // the arrow is found through the list, so the row must be one of its children
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without this measure and layout pass, the list has no child rows. getChildAt(0) would
        // then be null, or the row would have no size and Screen.click would reject it.
        tree.layout(0, 0, 480, 800);
        Screen.click(tree.getChildAt(0).findViewById(R.id.arrow_hierarchy));
        // Expanding the plant's row raises the count from 3 to 8, so five rows are added under it.
        assertEquals(8, tree.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.editText_querySearch)).setText("1000-gen-01");
        // The id was typed in lower case; the only check is that the search sets no error on the
        // field.
        Screen.click(activity.findViewById(R.id.btn_search));
        assertEquals(null, ((EditText) activity.findViewById(R.id.editText_querySearch)).getError());
    }

    /** On a tablet: an installed equipment picked in the tree is uninstalled from the tree's actions. */
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    public void equipmentUninstalledFromTheTree() throws Exception {
        // The qualifiers give a 600dp-wide tablet screen, and the test relies on the tree's panels
        // and the tab actions bar being shown together.
        TreeListActivity activity = Robolectric.buildActivity(TreeListActivity.class).setup().get();
        ListView tree = activity.findViewById(R.id.assetTreeList);
        await(() -> tree.getAdapter() != null);
        // row() finds only rows that are laid-out children of the list, so the plant's row must be
        // on screen.
        Screen.click(row(tree, "1000").findViewById(R.id.arrow_hierarchy));
        View air = row(tree, "1000-CMP-01");
        // Passes the row's own adapter position so the list reports the same item a tap would; the
        // id argument is not used by the checks.
        tree.performItemClick(air, tree.getPositionForView(air), 0); // the location's panel: its status in words
        assertEquals("Installed", ((TextView) activity.findViewById(R.id.txtFLStatus)).getText().toString());
        // The row is looked up again after the item click, so the view clicked is the one the list
        // currently shows.
        Screen.click(row(tree, "1000-CMP-01").findViewById(R.id.arrow_hierarchy));
        View compressor = row(tree, "10000012");
        tree.performItemClick(compressor, tree.getPositionForView(compressor), 0);
        // Lets the selection's work reach the tab actions bar before its children are read.
        Screen.idle();
        ViewGroup actions = activity.findViewById(R.id.tabActionLayout);
        View uninstall = null;
        // Tags are compared with ==, which matches because an enum constant is a single instance.
        // If no action carries that tag, uninstall stays null.
        for (int i = 0; i < actions.getChildCount(); i++)
            if (actions.getChildAt(i).getTag() == AppSettings.TabActions.UninstallEqFromAssetHierarchy) uninstall = actions.getChildAt(i);
        assertTrue(uninstall.isEnabled());
        assertEquals("Uninstall Eq From Asset Hierarchy", uninstall.findViewById(R.id.icon_tabAction).getContentDescription()); // named, not the shared "Actions"
        Screen.click(uninstall);
        // The uninstall asks for confirmation; its positive button is pressed in the dialog shown
        // last.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));

        // Reads the equipment again from the store, so the checks below see what was saved rather
        // than an object held by the screen.
        Equipment compressorNow = (Equipment) Equipment.getEquipment("10000012", false).Content();
        assertEquals(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode(), compressorNow.getSystemStatus());
        // Hierarchy level 0 places the uninstalled equipment back at the top of the tree.
        assertEquals(0, AssetHierarchy.getAssetHierarchy("10000012").getHierLevel());
    }

    /** The tree's row showing the given id. */
    private static View row(ListView tree, String id) {
        // Idles first, so work posted by the previous click runs before the rows are read.
        Screen.idle();
        // Only visible children are searched, so a row scrolled out of view ends in "no row". Each
        // child must carry a txtId view.
        for (int i = 0; i < tree.getChildCount(); i++)
            if (id.equals(((TextView) tree.getChildAt(i).findViewById(R.id.txtId)).getText().toString())) return tree.getChildAt(i);
        throw new AssertionError("no row " + id);
    }

    @Test
    public void equipmentDetailShowsCurrentEquipment() {
        // The current equipment is set before the activity is built.
        Equipment.setCurrEquipment((Equipment) Equipment.getEquipment("10000011", false).Content());
        EquipmentDetailActivity activity = Robolectric.buildActivity(EquipmentDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewModelProviders.of(activity) gives the model scoped to this activity, the same
        // instance the activity's own code asks for.
        Equipment shown = ViewModelProviders.of(activity).get(EquipmentDetailViewModel.class).getmCurrentEquipment().getValue();
        assertNotNull(shown);
        assertEquals("Pump P-101", shown.getEquipDescription());
        // The activity must not have closed itself when it found the equipment.
        assertFalse(activity.isFinishing());
    }

    /** The equipment's measuring points page (the sixth page) shows a point's limits and records a reading past them. */
    @Test
    public void readingRecordedOnMeasuringPoint() {
        // The first order of the list fetch becomes the current work order, and the saved reading
        // is later looked up by its object number.
        WorkOrder.setCurrWo(StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, "")).get(0));
        // Page index 5 is the sixth page of the pager.
        EquipmentDetailActivity activity = equipmentPage("10000011", 5);
        View page = page(activity, com.jalvetro.myjobcard.UI.equipment.MeasuringPointsFragment.class);
        ListView points = page.findViewById(R.id.list_tab_items);
        assertEquals(2, points.getAdapter().getCount()); // MP-1001 (20 to 80 C) and MP-1002, the first shown
        assertEquals("MP-1001", ((TextView) page.findViewById(R.id.txtEquipmentMPoint)).getText().toString());
        // A delta of 0 requires the upper limit to parse to exactly 80.0.
        assertEquals(80.0, Double.parseDouble(((TextView) page.findViewById(R.id.txtEquipmentMPointUpper)).getText().toString()), 0);
        ((EditText) page.findViewById(R.id.readingEditTxt)).setText("92.5");
        ((EditText) page.findViewById(R.id.descEditTxt)).setText("hot");
        // 92.5 lies above the 80 upper limit, yet no dialog is answered here before the saved
        // reading is checked.
        Screen.click(page.findViewById(R.id.saveBtn));

        // The page's current-reading field shows the value just saved.
        assertEquals("92.5", ((TextView) page.findViewById(R.id.txtEquipmentMPointCurrReading)).getText().toString());
        // The reading is queried by point, by the current order's object number, with an empty
        // third argument and two nulls.
        ArrayList<MeasurementPointReading> saved = StoreQuery.items(MeasurementPointReading.getPointReading("MP-1001",
                WorkOrder.getCurrWo().getObjectNumber(), "", null, null));
        // get(0) requires at least one stored reading for the point and order.
        assertEquals(Double.valueOf(92.5), saved.get(0).getMeasReading());
    }

    /** A reading typed with a decimal comma is recorded as that number. */
    @Test
    public void readingWithDecimalCommaRecorded() {
        // The same order setup as in readingRecordedOnMeasuringPoint, so the reading is filed
        // under the same object number.
        WorkOrder.setCurrWo(StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, "")).get(0));
        View page = page(equipmentPage("10000011", 5), com.jalvetro.myjobcard.UI.equipment.MeasuringPointsFragment.class);
        ((EditText) page.findViewById(R.id.readingEditTxt)).setText("42,5");
        // "42,5" is typed with a comma. The checks below expect the field to show "42.5" and the
        // store to hold 42.5.
        Screen.click(page.findViewById(R.id.saveBtn));

        assertEquals("42.5", ((TextView) page.findViewById(R.id.txtEquipmentMPointCurrReading)).getText().toString());
        ArrayList<MeasurementPointReading> saved = StoreQuery.items(MeasurementPointReading.getPointReading("MP-1001",
                WorkOrder.getCurrWo().getObjectNumber(), "", null, null));
        assertEquals(Double.valueOf(42.5), saved.get(0).getMeasReading());
    }

    /** The equipment's detail screen for the given equipment, swiped to the given page. */
    private static EquipmentDetailActivity equipmentPage(String equipment, int page) {
        // The current equipment is set before the activity is built.
        Equipment.setCurrEquipment((Equipment) Equipment.getEquipment(equipment, false).Content());
        EquipmentDetailActivity activity = Robolectric.buildActivity(EquipmentDetailActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Idling after setCurrentItem lets the pager create the chosen page's fragment before the
        // caller looks for it.
        Screen.idle();
        return activity;
    }

    /** The view of the activity's page of the given kind. */
    private static View page(androidx.fragment.app.FragmentActivity activity, Class<?> kind) {
        // Matches with isInstance, so a subclass of kind also counts. If several fragments match,
        // the first in the manager's list wins. The view returned is null if the fragment has no
        // view yet.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (kind.isInstance(fragment)) return fragment.getView();
        // Fails when no fragment of that kind has been added, such as a page the pager has not
        // created yet.
        throw new AssertionError("no " + kind.getSimpleName() + " page");
    }

    @Test
    public void assetMapDrawsOrdersOnTheStandIn() {
        // The map screen with the app's default configuration and no extras.
        GISMapActivity activity = Robolectric.buildActivity(GISMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.mapGIS);
        GraphicsLayer graphics = null;
        // If the map has several graphics layers, the last one is kept.
        for (Layer layer : map.getLayers()) if (layer instanceof GraphicsLayer) graphics = (GraphicsLayer) layer;
        assertNotNull(graphics);
        int[] ids = graphics.getGraphicIDs();
        assertTrue(ids.length > 0);
        boolean order = false;
        // A graphic counts as an order when its "WorkOrder" attribute is set; |= keeps the flag
        // true once any graphic has it.
        for (int id : ids) order |= graphics.getGraphic(id).getAttributeValue("WorkOrder") != null;
        assertTrue(order);
        // The location display must have been started when the map screen came up.
        assertTrue(map.getLocationDisplayManager().isStarted());

        // an order picked in the list below the map shows its panel with the way to its detail
        RecyclerView orders = activity.findViewById(R.id.left_list_recyclerview);
        // A child count above zero means the list below the map has been laid out with rows.
        assertTrue(orders.getChildCount() > 0);
        assertEquals(String.valueOf(orders.getAdapter().getItemCount()), ((TextView) activity.findViewById(R.id.totalHeaderItems)).getText().toString()); // beside "Work orders"
        // Clicks the first row on screen, which the check below expects to be the first order of
        // the ListMap fetch.
        Screen.click(orders.getChildAt(0));
        assertTrue(activity.findViewById(R.id.asset_detail_onmap).isShown());
        // The expected number comes from the same fetch level sorted by "Priority, BasicStrtDate",
        // so the list must use that order.
        assertEquals(((WorkOrder) StoreQuery.items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.ListMap, null, "Priority, BasicStrtDate")).get(0)).getWorkOrderNum(),
                ((TextView) activity.findViewById(R.id.txtEquipmentId)).getText().toString());
        // A height above zero means the link to report a fault was laid out in the panel.
        assertTrue(activity.findViewById(R.id.linkReportFault).getHeight() > 0);
    }

    @Test
    public void installAndReplaceEquipment() {
        TreeListActivity activity = Robolectric.buildActivity(TreeListActivity.class).setup().get();
        // A one-element array lets the callback lambda set a flag; a plain local would have to be
        // effectively final.
        boolean[] installed = {false};
        // Install form: the equipment to install under, the location, "M" and a callback run after
        // saving.
        InstallEquipment install = new InstallEquipment(activity, "10000011", "1000-PMP-01", "M", () -> installed[0] = true);
        install.show();
        ((TextView) install.findViewById(R.id.equipmentTxt)).setText("10000017");
        // Saving runs the callback, which the assertion below checks.
        Screen.click(install.findViewById(R.id.saveBtn));
        assertTrue(installed[0]);
        Equipment spare = (Equipment) Equipment.getEquipment("10000017", false).Content();
        assertEquals(AppSettings.MobileStatus.ASSOCIATEDTOEQUIPMENT.getMobileStatusCode(), spare.getSystemStatus());
        assertEquals("10000011", spare.getSuperiorEquipment());
        // The hierarchy entry of the new equipment points at its parent, matching
        // getSuperiorEquipment.
        assertEquals("10000011", AssetHierarchy.getAssetHierarchy("10000017").getParentId());

        // the motor under the pump is replaced by the spare motor: the old one is dismantled to the root
        InstallEquipment replace = new InstallEquipment(activity, (Equipment) Equipment.getEquipment("10000016", false).Content());
        replace.show();
        ((TextView) replace.findViewById(R.id.equipmentTxt)).setText("10000018");
        // The replaced equipment 10000016 loses its parent; the replacement 10000018 takes it
        // under 10000011.
        Screen.click(replace.findViewById(R.id.saveBtn));
        Equipment old = (Equipment) Equipment.getEquipment("10000016", false).Content();
        assertEquals(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode(), old.getSystemStatus());
        // An empty superior equipment means the dismantled motor hangs under nothing.
        assertEquals("", old.getSuperiorEquipment());
        assertEquals(0, AssetHierarchy.getAssetHierarchy("10000016").getHierLevel());
        assertEquals("10000011", ((Equipment) Equipment.getEquipment("10000018", false).Content()).getSuperiorEquipment());
        // A successful save dismisses the dialog.
        assertFalse(replace.isShowing());
    }

    /** On a phone: the install dialog's equipment scan, started from the equipment's detail screen, fills the equipment field. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void installDialogScanFillsEquipmentOnAPhone() {
        // The w400dp-h800dp qualifiers give a phone screen, where install is offered only through
        // the action bar menu.
        EquipmentDetailActivity activity = equipmentPage("10000011", 0);
        // Screen.menu fails unless the activity shows its action bar and the item is visible and
        // enabled.
        Screen.menu(activity, R.id.action_install_equipment);
        android.app.Dialog install = ShadowDialog.getLatestDialog();
        Screen.click(install.findViewById(R.id.equipmentScanBtn));
        // Takes the intent the scan button started for a result. If nothing was started, the
        // lookup returns null and the test fails here.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the "SCAN_RESULT" extra back through the activity, as if the
        // scanner had answered.
        shadowOf(activity).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10000018"));
        assertEquals("10000018", ((TextView) install.findViewById(R.id.equipmentTxt)).getText().toString());
    }

    @Test
    public void inspectionResultRecorded() throws Exception {
        // The Single fetch level with the order number returns a list whose first entry is order
        // 4000102.
        WorkOrder order = StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000102", "")).get(0);
        order.setMobileObjStatus(AppSettings.MobileStatus.START.getMobileStatusCode()); // results are taken on a started order
        // The order's status change is held only in memory; it is set as the current work order
        // and not saved.
        WorkOrder.setCurrWo(order);
        // The screen is opened on inspection lot 30000001, operation 0010, passed as the "Insplot"
        // and "Operation" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspCharacteristicListActivity.class)
                .putExtra("Insplot", "30000001").putExtra("Operation", "0010");
        InspCharacteristicListActivity activity = Robolectric.buildActivity(InspCharacteristicListActivity.class, intent).setup().get();
        RecyclerView chars = activity.findViewById(R.id.list_tab_items_oprpoints);
        // Waits until both characteristics are loaded, not only until an adapter exists.
        await(() -> chars.getAdapter() != null && chars.getAdapter().getItemCount() == 2);
        // A height of 1600 lets the RecyclerView lay out both rows as children, so getChildAt(1)
        // is not null.
        chars.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        chars.layout(0, 0, 480, 1600);
        View oil = chars.getChildAt(1); // the qualitative characteristic with no result yet
        Spinner codes = oil.findViewById(R.id.captureResultSpinner);
        // Picks the spinner's second entry; the test expects it to be stored as code "02".
        codes.setSelection(1);
        ((EditText) oil.findViewById(R.id.captureRemarkEditTxt)).setText("topped up");
        // The update button saves the code and the remark typed into that row.
        Screen.click(oil.findViewById(R.id.charUpdateBtn));

        InspectionResultsGet saved = null;
        // Reads all results for lot 30000001, operation 0010 and "000001". If several belong to
        // characteristic 0020, the last one is kept.
        for (InspectionResultsGet result : InspectionResultsGet.getInspectionResults("30000001", "0010", "000001"))
            if (result.getInspChar().equals("0020")) saved = result;
        assertNotNull(saved);
        assertEquals("02", saved.getCode1());
        assertEquals("topped up", saved.getRemark());
    }

    @Test
    public void flDetailShowsCurrentFunctionalLocation() {
        // The current location is set before the screen is built.
        FunctionalLocation.setCurrFl((FunctionalLocation) FunctionalLocation.getFuncLocation("1000-PMP-01", false).Content());
        FLDetailActivity activity = Robolectric.buildActivity(FLDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title joins the word "Location" and the location's id.
        assertEquals("Location 1000-PMP-01", activity.getTitle().toString());
        ViewPager pages = activity.findViewById(R.id.view_pager); // phones: single-pane
        assertEquals(6, pages.getAdapter().getCount()); // overview, installed equipment, classifications, documents, breakdown, measuring points
        // Moves to the second page and idles, and the screen must still be open after that page is
        // built.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        pages.setCurrentItem(3); // documents: the location's attachment type is found and its documents asked for
        Screen.idle();
        // A non-null value shows that the documents request was made.
        assertNotNull(ViewModelProviders.of(activity).get(DocsViewModel.class).getmWoAttachmentLiveData().getValue());
        pages.setCurrentItem(5); // measuring points
        Screen.idle();
        // The page helper finds the location's own MeasuringPointsFragment class, not the
        // equipment's.
        ListView points = page(activity, com.jalvetro.myjobcard.UI.functionallocation.MeasuringPointsFragment.class).findViewById(R.id.list_tab_items);
        assertEquals(1, points.getAdapter().getCount()); // MP-9001, the pit water level
        // The point's row must be laid out and visible, not only counted by the adapter.
        assertTrue(points.getChildAt(0).isShown());

        pages.setCurrentItem(2); // the location's classification opens its characteristics
        Screen.idle();
        RecyclerView classes = page(activity, com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment.class).findViewById(R.id.list_tab_items);
        // The first row on screen must be the AREA_DATA class.
        assertEquals("AREA_DATA", ((TextView) classes.getChildAt(0).findViewById(R.id.txtClassNum)).getText().toString());
        Screen.click(classes.getChildAt(0));
        // The characteristics screen opened by the class row's click is taken from App.follow.
        CharacteristicslistActivity characteristics = com.jalvetro.myjobcard.workorders.App.follow(activity, CharacteristicslistActivity.class);
        RecyclerView rows = characteristics.findViewById(R.id.list_tab_items_characteristics);
        assertEquals("HAZARD_ZONE", ((TextView) rows.getChildAt(0).findViewById(R.id.characteristicsName)).getText().toString());
        // The value of HAZARD_ZONE is entered through a spinner, which must be on screen.
        assertTrue(rows.getChildAt(0).findViewById(R.id.valueCharacteristicsSpinner).isShown());
    }

    @Test
    public void equipmentSearchFindsByDescription() throws Exception {
        // A screen is built only to host the search dialog.
        TreeListActivity activity = Robolectric.buildActivity(TreeListActivity.class).setup().get();
        Equipment[] picked = {null};
        // The anonymous subclass catches the picked equipment through onClickDone; the array lets
        // the override write the result.
        EquipmentSearch search = new EquipmentSearch(activity, "") {
            @Override
            public void onClickDone(Equipment equipment) { picked[0] = equipment; }
        };
        search.show();
        ListView list = search.findViewById(R.id.list_search_cmplx);
        // Waits until the first load has set the list's adapter.
        await(() -> list.getAdapter() != null);
        Spinner options = search.findViewById(R.id.spinner_cmplx_list);
        // Matches the option text case-insensitively. If several options match, the last wins; if
        // none does, the selection stays as it was.
        for (int i = 0; i < options.getCount(); i++)
            if ("Description".equalsIgnoreCase(options.getItemAtPosition(i).toString())) options.setSelection(i);
        ((EditText) search.findViewById(R.id.editText_querySearch)).setText("spare motor");
        // Advances the main looper clock by three seconds, so tasks posted with delays up to that
        // long run before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Exactly one equipment must match "spare motor" by description.
        assertEquals(1, list.getAdapter().getCount());
        // A fresh row from getView stands for position 0, since only the position is used to pick
        // the item.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Screen.click(search.findViewById(R.id.saveBtn));
        // Done passes the picked equipment to onClickDone, which stored it in picked.
        assertEquals("10000018", picked[0].getEquipment());
    }

    @Test
    public void orderReadingCheckedAgainstLimits() {
        WorkOrder order = StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000101", "")).get(0);
        // Unlike inspectionResultRecorded, the started status is saved to the store below in
        // update mode.
        order.setMobileObjStatus(AppSettings.MobileStatus.START.getMobileStatusCode()); // readings are taken on a started order
        order.setMode(AppSettings.EntityMode.Update);
        // The save must not report an error, or the detail screen would load the order without the
        // new status.
        assertFalse(order.SaveToStore(false).isError());
        WorkOrder.setCurrWo(order);
        // The order number is passed under the extra key "workrodernum".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkorderDetailActivity.class).putExtra("workrodernum", "4000101");
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(5); // the record-points tab
        // Lets the pager create the record-points page before it is looked up.
        Screen.idle();
        // The record-points list holds one row per point of the order.
        ListView rows = page(detail, RecordPointsFragment.class).findViewById(R.id.tab_items_list);
        int vib = 0; // vibration, limits 0 to 7
        while (!"MP-1002".equals(((MeasurementPointReading) rows.getAdapter().getItem(vib)).getMeasuringPoint())) vib++;
        rows.setSelection(vib); // scrolled to its row
        Screen.idle();
        // The child index is the adapter position minus the first visible position: position 3
        // with the list scrolled to 2 gives child 1.
        View row = rows.getChildAt(vib - rows.getFirstVisiblePosition());
        assertNotNull(row);
        ((EditText) row.findViewById(R.id.readingEditTxt)).setText("9.5");
        ((EditText) row.findViewById(R.id.descEditTxt)).setText("rough");
        // 9.5 lies above the upper limit of 7, so a warning dialog is shown instead of saving.
        Screen.click(row.findViewById(R.id.saveBtn));
        android.app.Dialog warning = null;
        // Takes the last DLiteAlertDialog among the shown dialogs, so earlier dialogs of other
        // kinds are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DLiteAlertDialog) warning = d;
        Screen.click(warning.findViewById(R.id.btnNegative)); // the out-of-range warning, cancelled
        // Cancelling empties the reading field.
        assertEquals("", ((EditText) row.findViewById(R.id.readingEditTxt)).getText().toString());
        // Nothing is stored for the point, order and operation 0010 after the cancel.
        assertTrue(StoreQuery.items(MeasurementPointReading.getPointReading("MP-1002", order.getObjectNumber(), "0010", null, null)).isEmpty());

        ((EditText) row.findViewById(R.id.readingEditTxt)).setText("4.5");
        // 4.5 lies between 0 and 7, so it is saved with no warning to answer.
        Screen.click(row.findViewById(R.id.saveBtn));
        ArrayList<MeasurementPointReading> saved = StoreQuery.items(MeasurementPointReading.getPointReading("MP-1002", order.getObjectNumber(), "0010", null, null));
        // get(0) requires the reading to be stored under the same point, order and operation
        // queried above.
        assertEquals(Double.valueOf(4.5), saved.get(0).getMeasReading());
    }

    /** The classifications page lists the equipment's class; its row opens the characteristics, one edited there (an empty value refused with its alert). */
    @Test
    public void characteristicEditedFromClassifications() {
        // Page index 2 holds the equipment's classifications.
        EquipmentDetailActivity activity = equipmentPage("10000011", 2);
        RecyclerView classes = page(activity, com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment.class).findViewById(R.id.list_tab_items);
        assertEquals(1, classes.getAdapter().getItemCount());
        // The equipment's single class must be PUMP_DATA.
        assertEquals("PUMP_DATA", ((TextView) classes.getChildAt(0).findViewById(R.id.txtClassNum)).getText().toString());
        Screen.click(classes.getChildAt(0));

        // The characteristics screen opened by the click is taken from App.follow.
        CharacteristicslistActivity characteristics = com.jalvetro.myjobcard.workorders.App.follow(activity, CharacteristicslistActivity.class);
        RecyclerView rows = characteristics.findViewById(R.id.list_tab_items_characteristics);
        View flow = null;
        // Scans only the laid-out rows. If several show FLOW_RATE, the last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("FLOW_RATE".equals(((TextView) rows.getChildAt(i).findViewById(R.id.characteristicsName)).getText().toString())) flow = rows.getChildAt(i);
        assertNotNull(flow);
        // The stored value appears with one decimal place.
        assertEquals("45.0", ((EditText) flow.findViewById(R.id.valueCharacteristics)).getText().toString());
        // The value field can be edited only after the edit button is pressed.
        Screen.click(flow.findViewById(R.id.viewEditBtn));
        ((EditText) flow.findViewById(R.id.valueCharacteristics)).setText("");
        // Saving an empty value opens an alert instead of storing it.
        Screen.click(flow.findViewById(R.id.viewSaveBtn));
        android.app.Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals("Enter a value for this characteristic.", ((TextView) empty.findViewById(R.id.txtMessage)).getText().toString());
        // The neutral button closes the alert so the value can be typed again.
        Screen.click(empty.findViewById(R.id.btnNeutral));
        ((EditText) flow.findViewById(R.id.valueCharacteristics)).setText("52");
        // Saves "52" from the same row, which stays in edit mode after the refusal.
        Screen.click(flow.findViewById(R.id.viewSaveBtn));
        String stored = null;
        // Reads the stored characteristics for the first class in the characteristics screen's
        // model and equipment 10000011; the last FLOW_RATE entry wins.
        for (EquipmentCharacteristics c : EquipmentCharacteristics.getCharacteristics(
                ViewModelProviders.of(characteristics).get(EquipmentDetailViewModel.class).getEquipmentClassificationList().getValue().get(0), "10000011"))
            if (c.getCharacteristicName().equals("FLOW_RATE")) stored = c.getValue1();
        // The value is stored as typed, "52", not reformatted with a decimal place.
        assertEquals("52", stored);
    }

    /** "Create job" from an equipment opens the job dialog on it; its location comes from the hierarchy picker. */
    @Test
    public void createJobPicksLocationFromHierarchy() throws Exception {
        EquipmentDetailActivity activity = equipmentPage("10000011", 0);
        // Screen.menu fails unless the action bar is shown and offers the job item.
        Screen.menu(activity, R.id.action_job);
        android.app.Dialog job = ShadowDialog.getLatestDialog();
        // The job dialog opens with the current equipment filled in.
        assertEquals("10000011", ((TextView) job.findViewById(R.id.txtEquipmentNumber)).getText().toString());
        // Clicking the location field opens the hierarchy picker as the newest dialog.
        Screen.click(job.findViewById(R.id.funcLocationTxt));

        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ListView tree = picker.findViewById(R.id.list_search_cmplx);
        // Waits until the picker's list has at least one item.
        await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        // Idling lets the list lay out its rows, so getChildAt(0) is not null.
        Screen.idle();
        tree.performItemClick(tree.getChildAt(0), 0, 0); // the plant's location, 1000
        // Advances the looper clock by one second, so tasks posted with a delay after the pick run
        // before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.click(picker.findViewById(R.id.saveBtn));
        // Saving closes the picker.
        assertFalse(picker.isShowing());
        assertEquals("1000", ((TextView) job.findViewById(R.id.funcLocationTxt)).getText().toString());
        // Picking a location clears the equipment number in the job dialog.
        assertEquals("", ((TextView) job.findViewById(R.id.txtEquipmentNumber)).getText().toString());
    }

    /** The documents page finds the equipment's attachment type and asks for its documents. */
    @Test
    public void documentsPageOfAnEquipment() {
        // Page index 3 holds the equipment's documents.
        EquipmentDetailActivity activity = equipmentPage("10000011", 3);
        View page = page(activity, com.jalvetro.myjobcard.UI.equipment.DocsFragment.class);
        // The attachment label must be on screen, not only inflated.
        assertTrue(page.findViewById(R.id.lblAttachment).isShown());
        // A non-null value shows that the documents request was made.
        assertNotNull(ViewModelProviders.of(activity).get(DocsViewModel.class).getmWoAttachmentLiveData().getValue());
    }

    /** The filter button's dialog keeps only the ticked kinds on the map. */
    @Test
    public void assetMapFilterSaved() {
        // The map screen is built with its default filter.
        GISMapActivity activity = Robolectric.buildActivity(GISMapActivity.class).setup().get();
        Screen.idle();
        // Order graphics must be drawn before the filter changes, so the later count of 0 comes
        // from the filter.
        assertTrue(orderGraphics(activity) > 0);
        // The floating button opens the filter dialog as the newest dialog.
        Screen.click(activity.findViewById(R.id.fab));
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView kinds = filter.findViewById(R.id.typesList);
        // The dialog must lay out four kinds.
        assertEquals(4, kinds.getChildCount());
        assertEquals("Work orders", ((TextView) kinds.getChildAt(2).findViewById(R.id.itemTxt)).getText().toString()); // words, not "WorkOrders"
        // Only the row reading "Notifications" is clicked; after saving, the map is expected to
        // hold no order graphics.
        for (int i = 0; i < kinds.getChildCount(); i++)
            if ("Notifications".equals(((TextView) kinds.getChildAt(i).findViewById(R.id.itemTxt)).getText().toString()))
                Screen.click(kinds.getChildAt(i));
        // Saving closes the dialog and redraws the map with the filter.
        Screen.click(filter.findViewById(R.id.saveBtn));

        assertFalse(filter.isShowing());
        assertEquals(0, orderGraphics(activity));
    }

    /**
     * Counts, over all graphics layers of the map, the graphics whose "WorkOrder" attribute is
     * set. Layers with 3 and 1 such graphics give 4; a map with no graphics layer gives 0.
     */
    private static int orderGraphics(GISMapActivity activity) {
        // Starts at zero, so a map with no order graphics returns 0.
        int orders = 0;
        for (Layer layer : ((MapView) activity.findViewById(R.id.mapGIS)).getLayers())
            if (layer instanceof GraphicsLayer)
                for (int id : ((GraphicsLayer) layer).getGraphicIDs())
                    if (((GraphicsLayer) layer).getGraphic(id).getAttributeValue("WorkOrder") != null) orders++;
        // The count includes every graphics layer, unlike assetMapDrawsOrdersOnTheStandIn, which
        // keeps only the last one.
        return orders;
    }

    /** On a tablet: the pump given a second class (with no characteristics), that class picked beside the characteristics shows none of the first's. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void secondClassPickedShowsItsCharacteristics() {
        // A second classification for the pump, saved in create mode with class type "002" and
        // class SEAL_DATA, before the screen is built.
        com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet seal = new com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet();
        seal.setEquipment("10000011");
        seal.setClassType("002");
        seal.setClassNum("SEAL_DATA");
        seal.setMode(AppSettings.EntityMode.Create);
        // The save must not report an error, or the page would list only the pump's first class.
        assertFalse(seal.SaveToStore(false).isError());
        // The page is opened after the save, so its list of classes includes SEAL_DATA.
        View page = page(equipmentPage("10000011", 2), com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment.class);
        RecyclerView chars = page.findViewById(R.id.list_tab_items_characteristics);
        assertEquals(3, chars.getAdapter().getItemCount()); // PUMP_DATA's
        // Clicks the second row, SEAL_DATA, in the classes list beside the characteristics.
        Screen.click(((RecyclerView) page.findViewById(R.id.list_tab_items)).getChildAt(1));
        // The same adapter now holds SEAL_DATA's characteristics, none, instead of PUMP_DATA's
        // three.
        assertEquals(0, chars.getAdapter().getItemCount());
    }

    /** On a tablet, an order open and started: a link added from the pump's, then the location's, Documents page is listed there among the uploads. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void linkAddedFromAssetDocumentsIsListed() {
        // Grants the storage permission up front, so adding a link does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The order's started status is set only in memory and is not saved to the store.
        WorkOrder order = StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000101", "")).get(0);
        order.setMobileObjStatus(AppSettings.MobileStatus.START.getMobileStatusCode());
        WorkOrder.setCurrWo(order);
        // The current location is needed by the location's detail screen built in the second
        // round.
        FunctionalLocation.setCurrFl((FunctionalLocation) FunctionalLocation.getFuncLocation("1000-PMP-01", false).Content());
        // Round 0 uses the pump's documents page, round 1 the location's. Each round adds its own
        // link, "Wiring 0" or "Wiring 1".
        for (int i = 0; i < 2; i++) {
            // For the equipment, equipmentPage already shows page 3; the location's screen starts
            // on its first page.
            androidx.fragment.app.FragmentActivity activity = i == 0 ? equipmentPage("10000011", 3) : Robolectric.buildActivity(FLDetailActivity.class).setup().get();
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
            // Lets the pager create the documents page before it is looked up.
            Screen.idle();
            // Each round looks up the DocsFragment class of its own screen.
            View docs = page(activity, i == 0 ? com.jalvetro.myjobcard.UI.equipment.DocsFragment.class : com.jalvetro.myjobcard.UI.functionallocation.DocsFragment.class);
            ListView actions = docs.findViewById(R.id.list_tabActions);
            Screen.click(actions.getChildAt(actions.getChildCount() - 1)); // the last action adds a link
            // The link dialog is the newest dialog after the action's click.
            android.app.Dialog link = ShadowDialog.getLatestDialog();
            ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/wiring/g301");
            ((TextView) link.findViewById(R.id.txt_input_description)).setText("Wiring " + i);
            // Saving the link is expected to add it to the page's upload list.
            Screen.click(link.findViewById(R.id.saveBtn));
            // The uploads list is on the same page as the actions.
            ListView added = docs.findViewById(R.id.uploadList);
            boolean listed = false;
            // If the uploads list is not shown, the loop never runs and listed stays false. The
            // assertion then fails with the round's number.
            for (int r = 0; added.isShown() && r < added.getAdapter().getCount(); r++)
                listed |= ("Wiring " + i).equals(((com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent) added.getAdapter().getItem(r)).getDescription());
            // The message names the round, so a failure tells the pump's page from the location's.
            assertTrue("link " + i + " not listed", listed);
        }
    }

    /** The location's additional panel leaves its stock type empty (a location has none), not its object type. */
    @Test
    public void flAdditionalPanelLeavesStockTypeEmpty() {
        // The current location is set before the screen is built.
        FunctionalLocation.setCurrFl((FunctionalLocation) FunctionalLocation.getFuncLocation("1000-PMP-01", false).Content());
        FLDetailActivity activity = Robolectric.buildActivity(FLDetailActivity.class).setup().get();
        // Lets the detail panels fill before the field is read.
        Screen.idle();
        // The stock type field stays empty for a location.
        assertEquals("", ((TextView) activity.findViewById(R.id.txtFLStockType)).getText().toString());
    }
}
