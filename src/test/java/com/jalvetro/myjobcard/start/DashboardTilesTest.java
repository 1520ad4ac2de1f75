/*
 * Checks the dashboard's tiles and its online search dialogs under Robolectric at SDK 35, each
 * test logging on through a fresh Backend. Tiles are tapped through their views or by their text,
 * found with a depth-first text search, and each started intent or shown dialog is checked.
 * Started screens are built by hand with Robolectric.buildActivity, because Robolectric only
 * records their intents. The online search tests drive the filter dialog by choosing spinners by
 * SpinnerItem id, answering scans by passing a result back to the dashboard, and setting dates
 * through the picker. Search is then followed into the online order list, whose row count is
 * checked.
 */
package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.GISMap.GISMapActivity;
import com.jalvetro.myjobcard.UI.assetTree.TreeListActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineSearchFilter;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkOrderListPage;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.TimeSheetActivity;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.formsEngine.activity.GeneralFormActivity;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The dashboard tiles open their screens and show no unfilled chart; the online search dialog (no dead maintenance-plant spinner) opens the online result list, after a refused search only its own filter's match; it searches by a scanned equipment, once reversed dates are corrected, and after Reset by none of the criteria chosen before; an unassigned search that found nothing leaves no "Assignment" on an order with its person. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DashboardTilesTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        // The stores live in the DataHelper instance, so they are closed before the server stops
        // and are not left open for the next test.
        DataHelper.getInstance().CloseAllStores();
        backend.stop();
    }

    /** Taps the tile, checks the activity started and starts it. */
    private static void opens(DashboardActivity dashboard, int tile, Class<? extends Activity> screen) {
        Drive.click(dashboard.findViewById(tile));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // The failure message names the tile's resource entry, so a failing tile is easy to
        // identify.
        assertNotNull(dashboard.getResources().getResourceEntryName(tile) + " opened nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        Drive.idle();
        // A screen that finishes itself while starting fails the test, named by its class.
        assertFalse(screen.getSimpleName(), opened.isFinishing());
    }

    /** Taps the tile, checks the dialog it shows. */
    private static Dialog shows(DashboardActivity dashboard, int tile, Class<? extends Dialog> kind) {
        // Clears the dialog record, so a dialog left by an earlier tap is not taken for this
        // tile's dialog.
        ShadowDialog.reset();
        Drive.click(dashboard.findViewById(tile));
        Dialog shown = Drive.dialog();
        assertTrue(dashboard.getResources().getResourceEntryName(tile) + " showed " + shown, kind.isInstance(shown) && shown.isShowing());
        // Dismissed and idled so the next tile's tap does not land on an open dialog.
        shown.dismiss();
        Drive.idle();
        return shown;
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // no tile shows a chart that nothing fills (the chart library's sample slices)
        assertFalse(dashboard.findViewById(R.id.notificationChart).isShown() || dashboard.findViewById(R.id.supervisorChart).isShown());
        opens(dashboard, R.id.workOrdersTile, WorkorderListActivity.class);
        opens(dashboard, R.id.notificationsTile, NotificationListActivity.class);
        opens(dashboard, R.id.timesheetTile, TimeSheetActivity.class);
        opens(dashboard, R.id.assetMap, GISMapActivity.class);
        opens(dashboard, R.id.assetHierarchy, TreeListActivity.class);
        // A non-supervisor tapping the supervisor tile gets an alert carrying
        // alertMsgNotSupervisor.
        assertTrue(Drive.texts(shows(dashboard, R.id.supervisorTile, DLiteAlertDialog.class).getWindow().getDecorView())
                .contains(dashboard.getString(R.string.alertMsgNotSupervisor)));
        shows(dashboard, R.id.createJob, JobAddEdit.class);
        shows(dashboard, R.id.createWO, WorkOrderAddEdit.class);
        opens(dashboard, R.id.generalForm, GeneralFormActivity.class);
        // The timesheet create tile adds a fragment, not an activity or a dialog, so it is found
        // by its tag.
        Drive.click(dashboard.findViewById(R.id.createTS));
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG));
    }

    @Test
    public void createTilesOpenWhenTappedOnTheirWords() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        ShadowDialog.reset();
        // A real touch on the word, not a click on the tile's view, so the label must pass the tap
        // on to the tile.
        tap(dashboard, dashboard.getString(R.string.ui_createwo));
        assertTrue(Drive.dialog() instanceof WorkOrderAddEdit && Drive.dialog().isShowing());
        Drive.dialog().dismiss();
        tap(dashboard, dashboard.getString(R.string.ui_createts));
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG));
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void createTilesOpenWhenTappedOnTheirWordsOnATablet() throws Exception {
        // The same steps run under this method's tablet qualifiers.
        createTilesOpenWhenTappedOnTheirWords();
    }

    /** A finger's tap on the middle of the tile's word, the screen scrolled to it. */
    private static void tap(DashboardActivity dashboard, String word) {
        View label = button(dashboard.getWindow().getDecorView(), word);
        // Scrolls the label fully on screen at once, or the touch below could fall outside the
        // window.
        label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
        Drive.idle();
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // The centre of the label in window coordinates: a label at (40, 900) sized 200x60 gives
        // (140, 930).
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, sent to the decor view so the views
        // route them as a finger's tap.
        dashboard.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dashboard.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.idle();
    }

    @Test
    public void onlineSearchOpensTheOnlineList() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        ShadowDialog.reset();
        Drive.click(button(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.ui_online_wo)));
        Dialog filter = Drive.dialog();
        assertTrue(filter instanceof OnlineSearchFilter);
        // The plant spinner must stay hidden, as the existing comment explains.
        assertFalse(filter.findViewById(R.id.maintPlantSpinner).isShown()); // the search fills and reads no maintenance plant
        Drive.click(filter.findViewById(R.id.saveBtn)); // nothing chosen: refused, and the next search sends only its own filter
        choose(filter.findViewById(R.id.spinner_plant), "1000");
        // Idling after the plant choice lets the work centre spinner fill before ELEC is chosen.
        Drive.idle();
        choose(filter.findViewById(R.id.spinner_mainWorkCenter), "ELEC");
        Drive.idle();
        Drive.click(filter.findViewById(R.id.saveBtn));
        Drive.waitFor("the online list", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        OnlineWorkOrderListPage list = Drive.follow(dashboard, OnlineWorkOrderListPage.class);
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        assertEquals(1, orders.getAdapter().getItemCount()); // Springfield's one order of the Electrical work centre
        // The list shows exactly the orders held in OnlineDataList.
        assertEquals(OnlineDataList.getInstance().getOnlineWorkOrderList().size(), orders.getAdapter().getItemCount());
    }

    /** The dashboard turned after an online order and an online notification search: the results found before open no list again, and the screen stays up. */
    @Test
    public void onlineResultsAreNotReopenedWhenTheScreenTurns() throws Exception {
        Activity login = backend.launch();
        Backend.logOn(login, "TECH01", "Welcome1");
        Drive.waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Built through an ActivityController rather than Drive.follow, so the test can recreate
        // it later.
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        DashboardActivity dashboard = screen.get();
        Drive.idle();
        Dialog filter = onlineOrderSearch(dashboard);
        scan(dashboard, filter, R.id.equipmentScanBtn, "10000011");
        results(dashboard, filter);
        ShadowDialog.reset();
        Drive.click(button(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.ui_online_notifi)));
        filter = Drive.dialog();
        choose(filter.findViewById(R.id.spinner_plant), "1000");
        Drive.idle();
        Drive.click(filter.findViewById(R.id.saveBtn));
        Drive.waitFor("the online notifications", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // Cleared so the check after recreating sees only activities started by the new instance.
        shadowOf(dashboard).clearNextStartedActivities();

        // recreate() tears down the dashboard and builds a new one, as a screen rotation does.
        screen.recreate(); // turned
        Drive.idle();
        assertNull(shadowOf(screen.get()).peekNextStartedActivity());
        assertFalse(screen.get().isFinishing());
    }

    /** Selects the spinner's item of the id given. */
    private static void choose(Spinner spinner, String id) {
        // Every matching position is selected in turn, so the last match wins; with no match, the
        // selection stays unchanged.
        for (int i = 0; i < spinner.getCount(); i++)
            if (id.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getId())) spinner.setSelection(i);
    }

    /** Opens the online work-order search from its dashboard button. */
    private static Dialog onlineOrderSearch(DashboardActivity dashboard) {
        ShadowDialog.reset();
        Drive.click(button(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.ui_online_wo)));
        return Drive.dialog();
    }

    /** Taps the dialog's scan button; the scanner hands the text back to the dashboard. */
    private static void scan(DashboardActivity dashboard, Dialog filter, int button, String text) {
        Drive.click(filter.findViewById(button));
        // The scan button starts an activity for a result. The test answers with a SCAN_RESULT
        // extra in its place, then clears it so later peeks see only the search.
        Intent scanner = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        shadowOf(dashboard).clearNextStartedActivities();
        Drive.idle();
    }

    /** Taps the date field and sets the day in its picker. */
    private static void pick(Dialog filter, int field, int year, int month, int day) {
        Drive.click(filter.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) Drive.dialog();
        // Months are zero-based, which the Calendar constants handle.
        picker.updateDate(year, month, day);
        Drive.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps Search: the online list it opens. */
    private static OnlineWorkOrderListPage results(DashboardActivity dashboard, Dialog filter) {
        Drive.click(filter.findViewById(R.id.saveBtn));
        // The search runs against the server, so the list's start is waited for.
        Drive.waitFor("the online list", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return Drive.follow(dashboard, OnlineWorkOrderListPage.class);
    }

    /** Taps Search: the number of orders in the online list it opens. */
    private static int found(DashboardActivity dashboard, Dialog filter) {
        // Assumes the result list has its adapter as soon as the page is built.
        return ((RecyclerView) results(dashboard, filter).findViewById(R.id.left_list_recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void onlineSearchTakesTheScannedEquipment() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Dialog filter = onlineOrderSearch(dashboard);
        scan(dashboard, filter, R.id.equipmentScanBtn, "10000011");
        assertEquals(2, found(dashboard, filter)); // pump P-101's two orders
    }

    @Test
    public void onlineSearchRunsOnceReversedDatesAreCorrected() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Dialog filter = onlineOrderSearch(dashboard);
        pick(filter, R.id.txtFromDate, 2025, Calendar.JUNE, 1);
        pick(filter, R.id.txtToDate, 2025, Calendar.MAY, 1);
        Drive.click(filter.findViewById(R.id.saveBtn)); // refused: the start after the finish
        // A refused search starts nothing.
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        // Only the end date is corrected; the start stays at June 1.
        pick(filter, R.id.txtToDate, 2025, Calendar.JUNE, 30);
        assertEquals(5, found(dashboard, filter)); // the orders of June 2025
    }

    @Test
    public void onlineSearchResetDropsTheCriteriaChosenBefore() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Dialog filter = onlineOrderSearch(dashboard);
        scan(dashboard, filter, R.id.equipmentScanBtn, "10000011");
        Drive.click(filter.findViewById(R.id.resetBtn));
        choose(filter.findViewById(R.id.spinner_plant), "1000");
        Drive.idle();
        // Reset dropped the scanned equipment, so the plant alone now finds six orders rather than
        // two.
        assertEquals(6, found(dashboard, filter)); // all of plant 1000, not only the pump's
    }

    @Test
    public void anOnlineOrderWithAPersonOffersTransferAfterAnUnassignedSearch() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Dialog filter = onlineOrderSearch(dashboard);
        scan(dashboard, filter, R.id.equipmentScanBtn, "10000011");
        // With no unassigned orders found, no list opens; Cancel closes the dialog, and a fresh
        // search is opened without the checkbox.
        Drive.click(filter.findViewById(R.id.checkbox_noassignment));
        Drive.click(filter.findViewById(R.id.saveBtn)); // none of the pump's orders is unassigned
        Drive.click(filter.findViewById(R.id.cancelBtn));
        filter = onlineOrderSearch(dashboard);
        scan(dashboard, filter, R.id.equipmentScanBtn, "10000011");
        OnlineWorkOrderListPage list = results(dashboard, filter);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        Drive.click(rows.getChildAt(0));
        OnlineWorkorderDetailActivity detail = Drive.follow(list, OnlineWorkorderDetailActivity.class);
        Drive.idle();
        Toolbar bar = detail.findViewById(R.id.toolbar);
        assertEquals("Transfer", bar.getMenu().findItem(R.id.action_assignment).getTitle().toString()); // the order has its person
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given word, or null if
     * none matches; contentEquals compares its CharSequence text character by character.
     */
    private static View button(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
