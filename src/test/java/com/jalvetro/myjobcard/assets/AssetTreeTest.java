package com.jalvetro.myjobcard.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.assetTree.TreeListActivity;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.equipment.InstalledEquipments;
import com.jalvetro.myjobcard.UI.functionallocation.CharacteristicslistActivity;
import com.jalvetro.myjobcard.UI.functionallocation.ClassificationsFragment;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.UI.equipment.MeasuringPointsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.workorders.App;
import com.jalvetro.myjobcard.workorders.WorkOrderActionsTest;
import com.jalvetro.myjobcard.workorders.WorkOrderEditTest;
import com.jalvetro.myjobcard.workorders.WorkOrderNotificationJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The asset screens from the log-on: the tree opens an equipment, whose measuring points take a reading, and a location, where an equipment is installed; the overviews of both. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AssetTreeTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** No work order is open: the reading is saved and shown all the same. */
    @Test
    public void readingRecordedOnAnEquipmentOpenedFromTheTree() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        EquipmentDetailActivity detail = open(tree, "10000011", EquipmentDetailActivity.class);

        App.drawerPage(detail, R.id.nav_record_points);
        View points = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeasuringPointsFragment).findFirst().get().getView();
        assertEquals("MP-1001", ((TextView) points.findViewById(R.id.txtEquipmentMPoint)).getText().toString());
        assertTrue(points.findViewById(R.id.txtEquipmentMPoint).isShown());
        assertEquals("", ((TextView) points.findViewById(R.id.txtEquipmentMPointPReadingStext)).getText().toString());
        assertFalse(points.findViewById(R.id.lblEquipmentMPointPReadingStext).isShown()); // the last reading has no text: no 'Text' label with nothing beside it
        View point = ((ListView) points.findViewById(R.id.list_tab_items)).getChildAt(0); // the point's row: its values labelled, no operation-row leftovers
        besideTheirValues(point);
        assertEquals("Measuring point", ((TextView) ((ViewGroup) point.findViewById(R.id.txtOprNum).getParent()).getChildAt(0)).getText().toString());
        assertTrue(point.findViewById(R.id.checkItem) == null && point.findViewById(R.id.lblStartDate) == null);
        ((EditText) points.findViewById(R.id.readingEditTxt)).setText("55");
        Screen.click(points.findViewById(R.id.saveBtn));
        assertEquals("55", ((TextView) points.findViewById(R.id.txtEquipmentMPointCurrReading)).getText().toString());
        assertEquals(Double.valueOf(55), StoreQuery.<MeasurementPointReading>items(
                MeasurementPointReading.getPointReading("MP-1001", "", null, null, null)).get(0).getMeasReading());
    }

    /** The pump's vibration point MP-1002, never read, shows no 'Last reading' heading over rows with nothing beside their labels. */
    @Test
    public void aPointNeverReadShowsNoEmptyLastReading() throws Exception {
        EquipmentDetailActivity detail = open(treeToThePump(app.dashboard()), "10000011", EquipmentDetailActivity.class);
        App.drawerPage(detail, R.id.nav_record_points);
        View points = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeasuringPointsFragment).findFirst().get().getView();
        assertTrue(points.findViewById(R.id.subtitleEquipmentMPointPreviousReading).isShown()); // MP-1001, read at 61.5
        ListView rows = points.findViewById(R.id.list_tab_items);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Screen.idle();
        assertEquals("MP-1002", ((TextView) points.findViewById(R.id.txtEquipmentMPoint)).getText().toString());
        assertFalse(points.findViewById(R.id.subtitleEquipmentMPointPreviousReading).isShown());
        for (int label : new int[]{R.id.lblEquipmentMPointReading, R.id.lblEquipmentMPointDate, R.id.lblEquipmentMPointTime, R.id.lblEquipmentMPointValuationCode})
            assertFalse(points.findViewById(label).isShown());
    }

    /** A spare equipment installed at a location from its detail screen is listed among the location's installed equipment. */
    @Test
    public void equipmentInstalledAtALocationIsListed() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        assertFalse(tree.findViewById(R.id.btn_filter).isShown()); // no filter button that does nothing
        Screen.click(row(rows, "1000").findViewById(R.id.arrow_hierarchy));
        FLDetailActivity detail = open(tree, "1000-CNV-01", FLDetailActivity.class);

        Screen.menu(detail, R.id.action_install_equipment);
        Dialog install = ShadowDialog.getLatestDialog();
        Screen.click(install.findViewById(R.id.equipmentTxt));
        Dialog search = ShadowDialog.getLatestDialog();
        ListView spares = search.findViewById(R.id.list_search_cmplx);
        App.waitFor("the spare equipment", () -> spares.getAdapter() != null && spares.getChildCount() == 2);
        Spinner searchBy = search.findViewById(R.id.spinner_cmplx_list);
        assertEquals("Maintenance plant", ((TextView) searchBy.getAdapter().getDropDownView(1, null, searchBy)).getText().toString());
        spares.performItemClick(spares.getChildAt(1), 1, 0); // the spare motor
        Screen.click(search.findViewById(R.id.saveBtn));
        assertEquals("10000018", ((TextView) install.findViewById(R.id.equipmentTxt)).getText().toString());
        Screen.click(install.findViewById(R.id.saveBtn));

        App.drawerPage(detail, R.id.nav_install_equipment);
        ListView installed = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstalledEquipments).findFirst().get().getView().findViewById(R.id.tab_items_list);
        assertEquals(2, installed.getAdapter().getCount()); // the belt conveyor and the motor
        assertEquals("10000018", ((Equipment) installed.getAdapter().getItem(1)).getEquipment());
    }

    /** On a 400dp phone "Install equipment" waits in the overflow: the bar leaves the title "Equipment 10000011" its room. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void equipmentTitleKeepsItsRoomOnAPhone() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        EquipmentDetailActivity detail = open(tree, "10000011", EquipmentDetailActivity.class);
        assertEquals("Equipment 10000011", detail.getTitle().toString());
        assertEquals(0, WorkOrderActionsTest.barWords(detail).size());

        FLDetailActivity location = open(tree, "1000-PMP-01", FLDetailActivity.class); // the location's bar leaves its title the room too
        assertEquals("Location 1000-PMP-01", location.getTitle().toString()); // the id whole, not "Functional location 1000-PM…"
        assertEquals(0, WorkOrderActionsTest.barWords(location).size());
        Screen.menu(location, R.id.action_install_equipment); // in the overflow
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The overviews of an equipment and of a location opened from the tree show each label with its value beside it, and no label without one. */
    @Test
    public void overviewsShowEachValueBesideItsLabel() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        EquipmentDetailActivity equipment = open(tree, "10000011", EquipmentDetailActivity.class);
        View header = equipment.findViewById(R.id.overviewInfoPnl);
        assertEquals("Pump P-101", ((TextView) header.findViewById(R.id.txtEquipmentDescription)).getText().toString());
        besideTheirValues(header);
        assertEquals("Installed", ((TextView) header.findViewById(R.id.txtEquipmentStatus)).getText().toString()); // words, not the code
        App.drawerPage(equipment, R.id.nav_install_equipment);
        ListView installed = equipment.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstalledEquipments).findFirst().get().getView().findViewById(R.id.tab_items_list);
        assertEquals("Associated to equipment", ((TextView) installed.getChildAt(0).findViewById(R.id.status)).getText().toString()); // the pump's motor

        FLDetailActivity location = open(tree, "1000-PMP-01", FLDetailActivity.class);
        assertEquals("Installed", ((TextView) location.findViewById(R.id.txtFLStatus)).getText().toString()); // words, as the equipment's
        View additional = location.findViewById(R.id.additionalInfoPnl);
        assertTrue(additional.isShown());
        besideTheirValues(additional);
    }

    /** On a phone: an equipment opened from the tree opens again when its row is tapped after Back, and after an expand
     * moves the rows, the location now in its place opens too. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aRowOpensAgainAfterBack() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        open(tree, "10000017", EquipmentDetailActivity.class).onBackPressed();
        open(tree, "10000017", EquipmentDetailActivity.class).onBackPressed();
        Screen.click(row(rows, "1000").findViewById(R.id.arrow_hierarchy)); // 1000-CMP-01 takes the spare pump's place
        assertEquals("Location 1000-CMP-01", open(tree, "1000-CMP-01", FLDetailActivity.class).getTitle().toString());
    }

    /** An equipment (valve 10000014) and a location (1000-VLV-01) without measuring points say so on their points page,
     * and offer no empty point form whose Save would store a reading for no point. */
    @Test
    public void assetsWithoutPointsSaySo() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        Screen.click(row(rows, "1000").findViewById(R.id.arrow_hierarchy));
        Screen.click(row(rows, "1000-VLV-01").findViewById(R.id.arrow_hierarchy));
        for (Activity detail : new Activity[]{open(tree, "10000014", EquipmentDetailActivity.class), open(tree, "1000-VLV-01", FLDetailActivity.class)}) {
            App.drawerPage(detail, R.id.nav_record_points);
            View points = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MeasuringPointsFragment || f instanceof com.jalvetro.myjobcard.UI.functionallocation.MeasuringPointsFragment)
                    .findFirst().get().getView();
            assertTrue(points.findViewById(R.id.noPointsTxt).isShown());
            assertEquals("No measuring points", ((TextView) points.findViewById(R.id.noPointsTxt)).getText().toString());
            assertTrue(points.findViewById(R.id.saveBtn) == null || !points.findViewById(R.id.saveBtn).isShown());
        }
    }

    /** On a tablet: the tree's Classification action opens the picked equipment, and the picked location, on its classifications. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void classificationActionOpensTheClassifications() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        for (Object[] asset : new Object[][]{{"10000011", "PUMP_DATA", EquipmentDetailActivity.class}, {"1000-PMP-01", "AREA_DATA", FLDetailActivity.class}}) {
            Activity detail = byClassificationAction(tree, (String) asset[0], (Class<? extends Activity>) asset[2]);
            RecyclerView classes = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ClassificationsFragment).findFirst().get().getView().findViewById(R.id.list_tab_items);
            assertTrue(asset[0] + " opens on another page", classes.getChildAt(0).getGlobalVisibleRect(new Rect()));
            assertEquals(asset[1], ((TextView) classes.getChildAt(0).findViewById(R.id.txtClassNum)).getText().toString());
        }
    }

    /** The pump's warranty panel shows its company code (1000, as its additional panel), not a Company code label with nothing beside it. */
    @Test
    public void warrantyPanelShowsTheCompanyCode() throws Exception {
        EquipmentDetailActivity equipment = open(treeToThePump(app.dashboard()), "10000011", EquipmentDetailActivity.class);
        View warranty = equipment.findViewById(R.id.warrantyInfoPnl);
        assertTrue(warranty.findViewById(R.id.txtCompanyCode).isShown());
        assertEquals("1000", ((TextView) warranty.findViewById(R.id.txtCompanyCode)).getText().toString());
    }

    /** On a tablet: with no order open, the attachment actions of the pump's and the location's Documents page say they are not active here, not nothing. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void documentActionsWithoutAnOrderSaySo() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        for (Object[] asset : new Object[][]{{"10000011", EquipmentDetailActivity.class}, {"1000-PMP-01", FLDetailActivity.class}}) {
            Activity detail = byClassificationAction(tree, (String) asset[0], (Class<? extends Activity>) asset[1]);
            App.drawerPage(detail, R.id.nav_attachments);
            ListView docActions = detail.findViewById(R.id.list_tabActions);
            for (int i = 0; i < docActions.getChildCount(); i++)
                if ("Attachment URL".contentEquals(docActions.getChildAt(i).findViewById(R.id.icon_tabAction).getContentDescription())) Screen.click(docActions.getChildAt(i));
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(asset[0] + " shows no alert", alert != null && alert.isShowing());
            assertEquals("This option is not active for the current object.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            alert.dismiss();
        }
    }

    /** The pump's characteristics, opened from its classification page. */
    private CharacteristicslistActivity pumpCharacteristics() throws Exception {
        EquipmentDetailActivity detail = open(treeToThePump(app.dashboard()), "10000011", EquipmentDetailActivity.class);
        App.drawerPage(detail, R.id.nav_classification);
        RecyclerView classes = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassificationsFragment).findFirst().get().getView().findViewById(R.id.list_tab_items);
        Screen.click(classes.getChildAt(0));
        return App.follow(detail, CharacteristicslistActivity.class);
    }

    /** The pump's flow rate as its store holds it. */
    private static String storedFlowRate(CharacteristicslistActivity characteristics) {
        String stored = null;
        for (EquipmentCharacteristics c : EquipmentCharacteristics.getCharacteristics(
                ViewModelProviders.of(characteristics).get(EquipmentDetailViewModel.class).getEquipmentClassificationList().getValue().get(0), "10000011"))
            if (c.getCharacteristicName().equals("FLOW_RATE")) stored = c.getValue1();
        return stored;
    }

    /** On a phone: the pump's flow rate (a number of one decimal) edited on its characteristics takes the decimal point the user types, 45.5 stored, not 455. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void characteristicTakesADecimalValue() throws Exception {
        CharacteristicslistActivity characteristics = pumpCharacteristics();
        View flow = ((RecyclerView) characteristics.findViewById(R.id.list_tab_items_characteristics)).getChildAt(0);
        assertEquals("FLOW_RATE", ((TextView) flow.findViewById(R.id.characteristicsName)).getText().toString());
        Screen.click(flow.findViewById(R.id.viewEditBtn));
        EditText value = flow.findViewById(R.id.valueCharacteristics);
        value.setText("");
        for (int key : new int[]{KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) { // typed on its keyboard
            value.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            value.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("45.5", value.getText().toString());
        Screen.click(flow.findViewById(R.id.viewSaveBtn));
        assertEquals("45.5", storedFlowRate(characteristics));
    }

    /** On a phone: the flow rate opened for edit, then the seal type (a pick list) too; the flow rate's save stores the number typed in it. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void characteristicSavedAfterAPickListRowWasOpened() throws Exception {
        CharacteristicslistActivity characteristics = pumpCharacteristics();
        RecyclerView rows = characteristics.findViewById(R.id.list_tab_items_characteristics);
        View flow = rows.getChildAt(0), seal = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("SEAL_TYPE".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.characteristicsName)).getText())) seal = rows.getChildAt(i);
        Screen.click(flow.findViewById(R.id.viewEditBtn));
        ((EditText) flow.findViewById(R.id.valueCharacteristics)).setText("46.5");
        Screen.click(seal.findViewById(R.id.viewEditBtn));
        Screen.click(flow.findViewById(R.id.viewSaveBtn));
        assertEquals("46.5", storedFlowRate(characteristics));
    }

    /** A location's "Report a job" shows one job form, holding the location, and no forms screen; saved and transmitted, the job reaches the backend on that location. */
    @Test
    public void jobReportedFromALocationReachesTheBackendOnIt() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        org.robolectric.Shadows.shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        FLDetailActivity detail = open(treeToThePump(dashboard), "1000-PMP-01", FLDetailActivity.class);
        ShadowDialog.reset();
        Screen.menu(detail, R.id.action_job);
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Dialog job = ShadowDialog.getLatestDialog();
        assertEquals("1000-PMP-01", ((TextView) job.findViewById(R.id.funcLocationTxt)).getText().toString());
        ((TextView) job.findViewById(R.id.descEditTxt)).setText("Pump station floor flooded");
        WorkOrderEditTest.pickPerson(job, R.id.tv_planner);
        Screen.click(job.findViewById(R.id.saveBtn));
        assertFalse(job.isShowing());
        App.transmit(dashboard);
        assertEquals("[1000-PMP-01]", WorkOrderNotificationJobTest.held("NotificationHeaderSet", "ShortText eq 'Pump station floor flooded'", "FunctionalLoc") + "");
    }

    /** Each label shown in the panel (a text that is no value and no link) has a value on its line, right of it. */
    private static void besideTheirValues(View view) {
        if (!(view instanceof TextView)) {
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) besideTheirValues(((ViewGroup) view).getChildAt(i));
            return;
        }
        if (!view.isShown() || view.isClickable() || name(view).startsWith("txt")) return;
        String label = ((TextView) view).getText().toString();
        ViewGroup line = (ViewGroup) view.getParent();
        View value = line.getChildAt(line.indexOfChild(view) + 1);
        assertTrue(label + " has no value after it", value instanceof TextView && name(value).startsWith("txt") && value.isShown());
        int[] at = new int[2], valueAt = new int[2];
        view.getLocationInWindow(at);
        value.getLocationInWindow(valueAt);
        assertEquals(label + "'s value is not on its line", at[1], valueAt[1]);
        assertTrue(label + "'s value is not right of it", valueAt[0] >= at[0] + view.getWidth());
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
    }

    /** The asset tree opened from the dashboard's tile, plant 1000 and its pump station 1000-PMP-01 expanded. */
    private static TreeListActivity treeToThePump(DashboardActivity dashboard) {
        TreeListActivity tree = tree(dashboard);
        ListView rows = tree.findViewById(R.id.assetTreeList);
        Screen.click(row(rows, "1000").findViewById(R.id.arrow_hierarchy));
        Screen.click(row(rows, "1000-PMP-01").findViewById(R.id.arrow_hierarchy));
        return tree;
    }

    /** The asset hierarchy opened from its dashboard tile, its tree loaded. */
    private static TreeListActivity tree(DashboardActivity dashboard) {
        Screen.click(dashboard.findViewById(R.id.assetHierarchy));
        TreeListActivity tree = App.follow(dashboard, TreeListActivity.class);
        ListView rows = tree.findViewById(R.id.assetTreeList);
        App.waitFor("the tree", () -> rows.getAdapter() != null);
        return tree;
    }

    /** On a tablet: the spare pump picked, then plant 1000 expanded: the location that moved into the pump's row shows its panel when tapped, not the pump's. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void rowMovedByAnExpandOpensOnATablet() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        View pump = row(rows, "10000017");
        rows.performItemClick(pump, rows.getPositionForView(pump), 0);
        Screen.click(row(rows, "1000").findViewById(R.id.arrow_hierarchy)); // 1000-CMP-01 takes the spare pump's place
        View air = row(rows, "1000-CMP-01");
        rows.performItemClick(air, rows.getPositionForView(air), 0);
        Screen.idle();
        TextView location = tree.findViewById(R.id.txtFLDescription);
        assertTrue("the pump's panel stays", location != null && location.isShown());
        assertEquals("Compressed air", location.getText().toString());
    }

    /** On a tablet: plant 1000 found by the search, then the spare pump tapped: the pump's row is the one marked, beside its panel. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void tappedRowIsMarkedAfterASearch() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        ((EditText) tree.findViewById(R.id.editText_querySearch)).setText("1000");
        Screen.click(tree.findViewById(R.id.btn_search));
        View pump = row(rows, "10000017");
        rows.performItemClick(pump, rows.getPositionForView(pump), 0);
        Screen.idle();
        int marked = tree.getResources().getColor(R.color.lightBlue);
        assertEquals(marked, ((android.graphics.drawable.ColorDrawable) row(rows, "10000017").getBackground()).getColor());
        assertFalse(marked == ((android.graphics.drawable.ColorDrawable) row(rows, "1000").getBackground()).getColor());
    }

    /** On a tablet: the tree's row of the given id picked and its Classification action tapped: the detail screen it opens. */
    private static <T extends Activity> T byClassificationAction(TreeListActivity tree, String id, Class<T> screen) {
        tapAction(tree, id, AppSettings.TabActions.ClassificationAssetHierarchy);
        return App.follow(tree, screen);
    }

    /** On a tablet: the tree's row of the given id picked and the action of the tab action bar beside it tapped. */
    private static void tapAction(TreeListActivity tree, String id, AppSettings.TabActions action) {
        ListView rows = tree.findViewById(R.id.assetTreeList);
        View row = row(rows, id);
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Screen.idle();
        ViewGroup actions = tree.findViewById(R.id.tabActionLayout);
        for (int i = 0; i < actions.getChildCount(); i++)
            if (actions.getChildAt(i).getTag() == action) Screen.click(actions.getChildAt(i));
    }

    /** The tree's row of the given id tapped: the detail screen it opens. */
    private static <T extends Activity> T open(TreeListActivity tree, String id, Class<T> screen) {
        ListView rows = tree.findViewById(R.id.assetTreeList);
        View row = row(rows, id);
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        return App.follow(tree, screen);
    }

    /** The tree's row showing the given id. */
    private static View row(ListView tree, String id) {
        Screen.idle();
        for (int i = 0; i < tree.getChildCount(); i++)
            if (id.equals(((TextView) tree.getChildAt(i).findViewById(R.id.txtId)).getText().toString())) return tree.getChildAt(i);
        throw new AssertionError("no row " + id);
    }

    /** On a tablet: the pump's motor replaced from the tree by the spare pump: the spare hangs under the pump at the motor's indent, not a level deeper. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void replacementTakesTheReplacedEquipmentsLevel() throws Exception {
        TreeListActivity tree = treeToThePump(app.dashboard());
        ListView rows = tree.findViewById(R.id.assetTreeList);
        Screen.click(row(rows, "10000011").findViewById(R.id.arrow_hierarchy));
        int indent = row(rows, "10000016").findViewById(R.id.spacer).getWidth();
        replace(tree, "10000016", "10000017");
        for (String id : new String[]{"1000", "1000-PMP-01", "10000011"}) Screen.click(row(rows, id).findViewById(R.id.arrow_hierarchy));
        assertEquals(indent, row(rows, "10000017").findViewById(R.id.spacer).getWidth());
        replace(tree, "10000017", "10000016"); // the motor put back, as the class's other tests (sharing the store) expect it
    }

    /** On a tablet: the tree's row of the given id picked and replaced, through its Replace action, by the available equipment of the other id; the tree reloaded. */
    private static void replace(TreeListActivity tree, String id, String by) {
        tapAction(tree, id, AppSettings.TabActions.ReplaceEqFromAssetHierarchy);
        Dialog replace = ShadowDialog.getLatestDialog();
        Screen.click(replace.findViewById(R.id.equipmentTxt));
        Dialog search = ShadowDialog.getLatestDialog();
        ListView available = search.findViewById(R.id.list_search_cmplx);
        App.waitFor("the available equipment", () -> available.getAdapter() != null && available.getChildCount() > 0);
        for (int i = 0; i < available.getChildCount(); i++)
            if (by.equals(((TextView) available.getChildAt(i).findViewById(R.id.txt_Id)).getText().toString())) available.performItemClick(available.getChildAt(i), i, 0);
        Screen.click(search.findViewById(R.id.saveBtn));
        ListView rows = tree.findViewById(R.id.assetTreeList);
        android.widget.ListAdapter before = rows.getAdapter();
        Screen.click(replace.findViewById(R.id.saveBtn));
        App.waitFor("the tree reloaded", () -> rows.getAdapter() != before);
    }

    /** On a phone: the job's equipment and location pickers, opened from the tree's Create job, searched by Location find the pump in "Hall 1" and the pump station at "Site 1000". */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void pickersSearchByLocation() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        Screen.menu(tree, R.id.action_job);
        Dialog job = ShadowDialog.getLatestDialog();
        for (Object[] picker : new Object[][]{{R.id.txtEquipmentNumber, "hall", "10000011"}, {R.id.funcLocationTxt, "site", "1000-PMP-01"}}) {
            Screen.click(job.findViewById((Integer) picker[0]));
            Dialog search = ShadowDialog.getLatestDialog();
            Spinner searchBy = search.findViewById(R.id.spinner_cmplx_list);
            for (int i = 0; i < searchBy.getCount(); i++)
                if ("Location".equals(((TextView) searchBy.getAdapter().getView(i, null, searchBy)).getText().toString())) searchBy.setSelection(i);
            ((EditText) search.findViewById(R.id.editText_querySearch)).setText((String) picker[1]);
            Screen.click(search.findViewById(R.id.btn_search));
            ListView found = search.findViewById(R.id.simpleListView);
            App.waitFor("the search", () -> found.getAdapter() != null);
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (int i = 0; i < found.getChildCount(); i++) ids.add(((TextView) found.getChildAt(i).findViewById(R.id.txt_Id)).getText().toString());
            assertTrue(picker[2] + " not in " + ids, ids.contains(picker[2]));
            search.dismiss();
        }
    }

    /** On a phone: the job's location picker, from the tree's Create job, done with no location picked says so, not "No equipment selected!". */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void locationPickerDoneWithNothingPickedSaysSo() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        Screen.menu(tree, R.id.action_job);
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.funcLocationTxt));
        Dialog search = ShadowDialog.getLatestDialog();
        App.waitFor("the locations", () -> ((ListView) search.findViewById(R.id.list_search_cmplx)).getAdapter() != null);
        Screen.click(search.findViewById(R.id.saveBtn));
        assertEquals("No functional location selected!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** On a phone: a location tapped in the tree's job picker, and in the location search of a location's install dialog, then Clear: Done says none is picked and fills none in. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void clearedPickerGivesNoLocation() throws Exception {
        TreeListActivity tree = tree(app.dashboard());
        Screen.menu(tree, R.id.action_job);
        Dialog job = ShadowDialog.getLatestDialog();
        pickThenClearLocation(job);
        job.dismiss();
        Screen.click(row(tree.findViewById(R.id.assetTreeList), "1000").findViewById(R.id.arrow_hierarchy));
        Screen.menu(open(tree, "1000-CNV-01", FLDetailActivity.class), R.id.action_install_equipment);
        pickThenClearLocation(ShadowDialog.getLatestDialog());
    }

    /** The form's location field tapped, the first location of its picker tapped, Clear and Done. */
    private static void pickThenClearLocation(Dialog form) {
        Screen.click(form.findViewById(R.id.funcLocationTxt));
        Dialog picker = ShadowDialog.getLatestDialog();
        App.waitFor("the locations", () -> ((ListView) picker.findViewById(R.id.list_search_cmplx)).getChildCount() > 0);
        ListView locations = picker.findViewById(R.id.list_search_cmplx);
        locations.performItemClick(locations.getChildAt(0), 0, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screen.click(picker.findViewById(R.id.resetBtn));
        App.waitFor("the locations again", () -> ((ListView) picker.findViewById(R.id.list_search_cmplx)).getChildCount() > 0);
        Screen.click(picker.findViewById(R.id.saveBtn));
        assertEquals("No functional location selected!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.funcLocationTxt)).getText().toString());
        picker.dismiss();
    }

    /** On a phone: the pump's classifications are counted under "Classifications", as a location's, and its installed motor's row labels its work center "Work center", as every other screen. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void equipmentPagesUseTheAppsLabels() throws Exception {
        EquipmentDetailActivity detail = open(treeToThePump(app.dashboard()), "10000011", EquipmentDetailActivity.class);
        App.drawerPage(detail, R.id.nav_classification);
        View classes = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassificationsFragment).findFirst().get().getView();
        assertEquals("Classifications (1)", ((TextView) classes.findViewById(R.id.totalItems)).getText().toString());
        App.drawerPage(detail, R.id.nav_install_equipment);
        View motor = ((ListView) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstalledEquipments).findFirst().get().getView().findViewById(R.id.tab_items_list)).getChildAt(0);
        ViewGroup line = (ViewGroup) motor.findViewById(R.id.workcenter).getParent();
        assertEquals("Work center", ((TextView) line.getChildAt(line.indexOfChild(motor.findViewById(R.id.workcenter)) - 1)).getText().toString());
    }

    /** On a tablet: after order 4000101 was viewed in the order list, a reading taken on the pump opened from the asset tree is saved without an order, not against 4000101. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void readingFromTheTreeAfterAnOrderIsSavedWithoutIt() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        Screen.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity orders = App.follow(dashboard, WorkorderListActivity.class);
        App.waitFor("the first order's overview", () -> orders.findViewById(R.id.txtCustName) != null);
        orders.onBackPressed();
        EquipmentDetailActivity detail = byClassificationAction(treeToThePump(dashboard), "10000011", EquipmentDetailActivity.class);
        App.drawerPage(detail, R.id.nav_record_points);
        View points = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeasuringPointsFragment).findFirst().get().getView();
        ((EditText) points.findViewById(R.id.readingEditTxt)).setText("55");
        Screen.click(points.findViewById(R.id.saveBtn));
        MeasurementPointReading saved = StoreQuery.<MeasurementPointReading>items(MeasurementPointReading.getPointReading("MP-1001", "", null, null, null)).get(0);
        assertEquals(Double.valueOf(55), saved.getMeasReading());
        assertEquals("", saved.getWOObjectNum());
    }
}
