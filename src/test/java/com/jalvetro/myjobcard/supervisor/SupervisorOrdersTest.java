/*
 * Tests the supervisor's team screens over the demo orders the App helper serves for DEMOS1.
 * Before each test an App is created, and after it that App is stopped. teamOrders opens the team
 * list and waits until its adapter holds 4 rows, and searched narrows that list to a single order
 * and opens its detail. Results are awaited through App.waitFor on adapter counts, first rows or
 * dialog state. The package-level helpers filtered, noTabStrip, shown and text are also used by
 * the map test in this package. row and firstOrder read only child views that are laid out, so
 * they see just the rows on screen.
 */
package com.jalvetro.myjobcard.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorOperationsDetailActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorWOFilterDialog;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorWorkOrderDetailActivity;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** The supervisor (DEMOS1) lists, searches, sorts and filters the team's orders and opens one with its pages (no empty tab strip on either screen). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SupervisorOrdersTest {

    /**
     * Each test gets its own instance from start(), and stop() releases it after the test.
     */
    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void listSearchSortFilterAndOpenAnOrder() throws Exception {
        SupervisorViewActivity list = teamOrders(app);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        assertEquals("Work orders (4)", App.text(list, R.id.totalHeaderItems));
        assertTrue(rows.getChildCount() > 0);
        // offers() actually picks the item when it exists, so this both asserts and would
        // navigate. Expecting false means the list's own menu has no entry that leads back to this
        // screen.
        assertFalse(offers(list, R.id.action_supervisor)); // the screen itself
        noTabStrip(list);

        Screen.click(list.findViewById(R.id.priority_sort));
        // After the priority sort, 4000202 must be the first laid-out row.
        App.waitFor("the orders by priority", () -> "4000202".equals(firstOrder(rows)));

        Screen.click(list.findViewById(R.id.filterBtn));
        // The same Dialog reference is reused below for the reset and status clicks, so the filter
        // button is expected to show this same instance again.
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof SupervisorWOFilterDialog);
        RecyclerView technicians = filter.findViewById(R.id.teamMemberList);
        // isShown fails if the row exists but lies outside the visible area, so the whole
        // technician list must fit on the screen.
        assertTrue(row(technicians, "Sam Chen").isShown()); // every technician listed, on a small phone too
        Screen.click(row(technicians, "Alex Miller"));
        Screen.click(filter.findViewById(R.id.saveBtn));
        // Filtering by one technician leaves 2 of the 4 orders.
        App.waitFor("the filtered orders", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("2", App.text(list, R.id.filterCountTxt));
        assertTrue(!filter.isShowing());
        // Sorting while a filter is active shows a progress dialog; once it closes, the sort must
        // have kept the 2 filtered rows, with 4000201 first.
        Screen.click(list.findViewById(R.id.priority_sort));
        Dialog sorting = ShadowDialog.getLatestDialog();
        App.waitFor("the filtered orders by priority", () -> !sorting.isShowing());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("4000201", firstOrder(rows));

        Screen.click(list.findViewById(R.id.filterBtn));
        // Reset clears the technician filter, so the wait is for all 4 orders to return.
        Screen.click(filter.findViewById(R.id.resetBtn));
        App.waitFor("all orders again", () -> rows.getAdapter().getItemCount() == 4);
        Screen.click(list.findViewById(R.id.filterBtn));
        Screen.click(row(filter.findViewById(R.id.statusList), "Accepted"));
        Screen.click(filter.findViewById(R.id.saveBtn));
        // The Accepted status alone matches a single order, 4000202.
        App.waitFor("the accepted order", () -> rows.getAdapter().getItemCount() == 1 && "4000202".equals(firstOrder(rows)));
        Screen.click(list.findViewById(R.id.filterBtn));
        Screen.click(filter.findViewById(R.id.resetBtn));
        App.waitFor("all orders again", () -> rows.getAdapter().getItemCount() == 4);
        // With no filter active, the filter count label is GONE rather than showing a value such
        // as 0.
        assertEquals(View.GONE, list.findViewById(R.id.filterCountTxt).getVisibility());
        Screen.click(filter.findViewById(R.id.cancelBtn));
        assertTrue(!filter.isShowing());

        TextView none = list.findViewById(R.id.noWorkOrderFoundTxt);
        assertFalse(none.isShown());
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("xylophone");
        Screen.click(list.findViewById(R.id.btn_search));
        // A search that matches nothing empties the adapter, and the no-orders text then becomes
        // visible.
        App.waitFor("the search with no match", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(none.isShown() && list.getString(R.string.b1_no_orders).contentEquals(none.getText()));
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("generator");
        Screen.click(list.findViewById(R.id.btn_search));
        // Waiting for the child count as well makes sure the single row is laid out before it is
        // clicked.
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertFalse(none.isShown());
        Screen.click(rows.getChildAt(0));
        SupervisorWorkOrderDetailActivity detail = App.follow(list, SupervisorWorkOrderDetailActivity.class);
        // The detail screen uses the order number as its title.
        assertEquals("4000202", detail.getTitle().toString());
        noTabStrip(detail);
        ViewPager pages = detail.findViewById(R.id.view_pager);
        assertTrue(text(shown(pages)).contains("Generator G-301 load test"));
        // The order panel must have filled in its actual start date: any ERROR log that mentions
        // getActlStrtDate fails the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) // its asset panel filled to its last value, the actual start
            assertFalse(item.msg, item.type == Log.ERROR && item.msg.contains("getActlStrtDate"));

        App.drawerPage(detail, R.id.nav_operations);
        // The operations page is at pager index 1; the record points page further down is at index
        // 3.
        assertEquals(1, pages.getCurrentItem());
        RecyclerView operations = shown(pages).findViewById(R.id.tab_items_list);
        assertFalse(shown(pages).findViewById(R.id.checkItem).isShown()); // no "Select all" that nothing serves
        assertEquals("Operation 10", ((TextView) operations.getChildAt(0).findViewById(R.id.txtOprNum)).getText().toString());
        // The completion indicator stays GONE for an operation that is accepted but not yet
        // complete.
        assertEquals(View.GONE, operations.getChildAt(0).findViewById(R.id.oprCompleteInd).getVisibility()); // accepted, not complete
        Screen.click(operations.getChildAt(0));
        SupervisorOperationsDetailActivity operation = App.follow(detail, SupervisorOperationsDetailActivity.class);
        assertTrue(text(operation.findViewById(R.id.supervisor_operations_detail_container)).contains("Run load test"));
        assertTrue(operation.getSupportActionBar().isShowing());

        App.drawerPage(detail, R.id.nav_components);
        // The components page uses the list id list_tab_items, unlike the tab_items_list id used
        // on the operations page.
        RecyclerView components = shown(pages).findViewById(R.id.list_tab_items);
        assertFalse(shown(pages).findViewById(R.id.checkItem).isShown());
        assertFalse(components.getChildAt(0).findViewById(R.id.checkItem).isShown());
        assertFalse(components.getChildAt(0).findViewById(R.id.errorIndicator).isShown()); // no sync error
        Screen.click(components.getChildAt(0));
        SupervisorComponentsDetailActivity component = App.follow(detail, SupervisorComponentsDetailActivity.class);
        assertTrue(text(component.findViewById(R.id.supervisor_components_detail_container)).contains("MAT-2002"));

        App.drawerPage(detail, R.id.nav_record_points);
        assertEquals(3, pages.getCurrentItem());
        assertTrue(text(shown(pages)).contains("Items (1)"));
        // text() ends each TextView with a newline, so a label followed by its value reads as
        // "Equipment\n10000013".
        assertTrue(text(shown(pages)).contains("Equipment\n10000013")); // MP-3001 of the generator
    }

    /** A transmit keeps the filtered list: Alex Miller's 2 orders, not all 4 beside a filter count of 2. */
    @Test
    public void transmitKeepsTheFilteredOrders() throws Exception {
        SupervisorViewActivity list = teamOrders(app);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        filtered(list, "Alex Miller");
        // One technician's filter leaves 2 of the 4 orders before the transmit starts.
        App.waitFor("the filtered orders", () -> rows.getAdapter().getItemCount() == 2);
        Screen.menu(list, R.id.action_transmit);
        Dialog transmitting = ShadowDialog.getLatestDialog();
        App.waitFor("the transmit", () -> !transmitting.isShowing());
        assertEquals("Transmit completed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the transmit, the header shows filtered over total as "2 / 4" and the adapter
        // still holds only the filtered rows.
        assertEquals("Work orders (2 / 4)", App.text(list, R.id.totalHeaderItems));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(text(rows), text(rows).contains("Alex Miller") && !text(rows).contains("Sam Chen"));
    }

    /** A filter that matches nothing (Alex Miller's completed orders) leaves all 4 listed, and a search then finds the pump order among them, not nothing. */
    @Test
    public void searchAfterAFilterMatchingNothing() throws Exception {
        SupervisorViewActivity list = teamOrders(app);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        filtered(list, "Alex Miller", "Completed");
        // The filter that matches nothing answers with an alert instead of an empty list; its
        // neutral button closes it.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No records match the filter."));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral));
        assertEquals(4, rows.getAdapter().getItemCount());
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("pump");
        Screen.click(list.findViewById(R.id.btn_search));
        // The search result is checked right after the click without waiting, and it must come
        // from all 4 orders: only 4000201 matches "pump".
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("4000201", firstOrder(rows));
    }

    /** The screen's filter dialog saved with the team member picked and, if given, the status. */
    static void filtered(Activity screen, String member, String... status) {
        // row() idles before it looks, so each click lands on a laid-out row. With no status
        // given, only the team member is toggled before saving.
        Screen.click(screen.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        Screen.click(row(filter.findViewById(R.id.teamMemberList), member));
        for (String picked : status) Screen.click(row(filter.findViewById(R.id.statusList), picked));
        Screen.click(filter.findViewById(R.id.saveBtn));
    }

    /** On a phone the list sorted by priority stays so when an opened order is closed (the list reloads on its return) and after a transmit. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void sortKeptWhenAnOpenedOrderIsClosed() throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_supervisor);
        // The controller is kept so the test can drive the list's lifecycle by hand;
        // getNextStartedActivity consumes the intent that the menu item started.
        ActivityController<SupervisorViewActivity> shown = Robolectric.buildActivity(SupervisorViewActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        RecyclerView rows = shown.get().findViewById(R.id.left_list_recyclerview);
        App.waitFor("the team's orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        Screen.click(shown.get().findViewById(R.id.priority_sort));
        App.waitFor("the orders by priority", () -> "4000202".equals(firstOrder(rows)));
        // The current adapter is kept so the test can tell when the list has been reloaded: a
        // reload sets a different adapter object.
        RecyclerView.Adapter<?> sorted = rows.getAdapter();
        Screen.click(rows.getChildAt(0));
        App.follow(shown.get(), SupervisorWorkOrderDetailActivity.class).onBackPressed();
        // Pause, stop, restart and resume replay a return to the list from the closed detail,
        // which makes the list reload.
        shown.pause().stop().restart().resume(); // back on the list
        App.waitFor("the reloaded list", () -> rows.getAdapter() != sorted);
        // The priority sort button keeps its selected state across the reload, and the first row
        // is still 4000202.
        assertTrue(shown.get().findViewById(R.id.priority_sort).isSelected());
        assertEquals("4000202", firstOrder(rows));
        RecyclerView.Adapter<?> reloaded = rows.getAdapter();
        Screen.menu(shown.get(), R.id.action_transmit); // the list reloads after a transmit too
        // The transmit both replaces the adapter and shows a dialog, so the wait needs both the
        // new adapter and the dialog closed.
        App.waitFor("the list after the transmit", () -> rows.getAdapter() != reloaded && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("4000202", firstOrder(rows));
    }

    /** DEMOS1 logs on and opens the team's orders from the dashboard menu; the list holds its 4 orders. */
    static SupervisorViewActivity teamOrders(App app) throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_supervisor);
        SupervisorViewActivity list = App.follow(dashboard, SupervisorViewActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // The adapter may still be null right after the screen opens, hence the null check before
        // the count.
        App.waitFor("the team's orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        return list;
    }

    /** The team's list searched for the text matching one order, and that order tapped: its detail screen. */
    private static SupervisorWorkOrderDetailActivity searched(SupervisorViewActivity list, String text) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(text);
        Screen.click(list.findViewById(R.id.btn_search));
        // The search text must match exactly one order; the row has to be laid out before it is
        // tapped.
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        Screen.click(rows.getChildAt(0));
        return App.follow(list, SupervisorWorkOrderDetailActivity.class);
    }

    /** A point's reading history opens from the readings page of a team order and draws its readings. */
    @Test
    public void readingHistoryOfATeamOrdersPoint() throws Exception {
        SupervisorWorkOrderDetailActivity detail = searched(teamOrders(app), "vibration");
        // The vibration order has no components, so that page shows its empty notice.
        App.drawerPage(detail, R.id.nav_components); // the order has none: the page says so
        assertTrue(text(shown(detail.findViewById(R.id.view_pager))).contains("No components for this order"));
        App.drawerPage(detail, R.id.nav_record_points);
        // The readings page is a ListView; its first child is the first laid-out point row.
        View bearing = ((android.widget.ListView) shown(detail.findViewById(R.id.view_pager)).findViewById(R.id.tab_items_list)).getChildAt(0);
        assertTrue(text(bearing).contains("MP-1001"));
        // The row must read its operation number label, then the value, then the unit label, in
        // that order.
        assertTrue(text(bearing), text(bearing).contains("Operation\n" + ((TextView) bearing.findViewById(R.id.operationNum)).getText() + "\nUnit\n")); // labelled as the technician's row
        Screen.click(bearing.findViewById(R.id.viewHistoryBtn));
        LineChartView history = ShadowDialog.getLatestDialog().findViewById(R.id.lineChart);
        // For a coded point, the first line's values carry valuation-code labels; this point has 3
        // readings, and the first is labelled "0001 - OK".
        List<PointValue> readings = history.getLineChartData().getLines().get(0).getValues(); // a coded point: its valuation codes
        assertEquals(3, readings.size());
        assertEquals("0001 - OK", new String(readings.get(0).getLabelAsChars()));
    }

    /** The points of team orders 4000201 (MP-1002) and 4000202 (MP-3001) have no stored readings: their history button says so. */
    @Test
    public void historyOfAPointWithNoReadings() throws Exception {
        SupervisorViewActivity list = teamOrders(app);
        // Each pair holds a search text that finds exactly one order and the point to look for on
        // that order's readings page.
        for (String[] order : new String[][]{{"vibration", "MP-1002"}, {"generator", "MP-3001"}}) {
            SupervisorWorkOrderDetailActivity detail = searched(list, order[0]);
            App.drawerPage(detail, R.id.nav_record_points);
            android.widget.ListView points = shown(detail.findViewById(R.id.view_pager)).findViewById(R.id.tab_items_list);
            View point = null;
            // A ListView creates children only for rows on screen, so the test selects each
            // position in turn, idles, and scans the laid-out children until the point's row
            // appears.
            for (int position = 0; point == null && position < points.getCount(); position++) {
                points.setSelection(position); // scrolled to, as a finger does
                App.idle();
                for (int i = 0; i < points.getChildCount(); i++) if (text(points.getChildAt(i)).contains(order[1])) point = points.getChildAt(i);
            }
            Screen.click(point.findViewById(R.id.viewHistoryBtn));
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(text(alert.getWindow().getDecorView()).contains(detail.getString(R.string.alertNoReadingAvailable)));
            Screen.click(alert.findViewById(R.id.btnNeutral));
            // Going back closes the detail so that the next round can search the same list again.
            detail.onBackPressed();
        }
    }

    /** Team order 4000105's first operation shows its status, and its equipment and location open their screens. */
    @Test
    public void teamOperationIsReadAndFollowed() throws Exception {
        SupervisorWorkOrderDetailActivity detail = searched(teamOrders(app), "belt");
        App.drawerPage(detail, R.id.nav_operations);
        Screen.click(row(shown(detail.findViewById(R.id.view_pager)).findViewById(R.id.tab_items_list), "Remove old belt"));
        SupervisorOperationsDetailActivity operation = App.follow(detail, SupervisorOperationsDetailActivity.class);
        assertEquals("Accepted", App.text(operation, R.id.txtSystemStatus));
        Screen.click(operation.findViewById(R.id.txtEquipmentNumber));
        App.follow(operation, EquipmentDetailActivity.class);
        Screen.click(operation.findViewById(R.id.txtFunctionalLocation));
        App.follow(operation, FLDetailActivity.class);
    }

    /** Whether the screen's action bar menu offers the item (Screen.menu picks it if so). */
    static boolean offers(Activity activity, int itemId) {
        try {
            Screen.menu(activity, itemId);
            return true;
        } catch (AssertionError notOffered) {
            // Only the "offers no item" failure from Screen.menu means the item is absent; any
            // other assertion error is rethrown.
            if (!String.valueOf(notOffered.getMessage()).contains("offers no item")) throw notOffered;
            return false;
        }
    }

    /** On a phone the screen's bar holds its title and actions, no empty strip of tabs below them (tabs are two-pane only). */
    static void noTabStrip(Activity screen) {
        View tabs = screen.findViewById(R.id.tab_layout);
        // A tab layout that is missing from the screen counts the same as one that is hidden.
        assertTrue(screen.getClass().getSimpleName() + " shows an empty tab strip", tabs == null || !tabs.isShown());
    }

    /** The page the pager shows. */
    static View shown(ViewGroup pages) {
        // The first child with a non-empty global visible rectangle is the page on screen;
        // neighbouring pages that the pager keeps attached but off screen fail this check.
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getGlobalVisibleRect(new Rect())) return pages.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    private static String firstOrder(RecyclerView rows) {
        // Reads the order number from the first laid-out row, or gives null when no row is laid
        // out yet, so waits can poll on it safely.
        return rows.getChildCount() == 0 ? null : ((TextView) rows.getChildAt(0).findViewById(R.id.id)).getText().toString();
    }

    private static View row(RecyclerView list, String text) {
        App.idle();
        // Matches by substring on the row's combined text and returns the first row that matches;
        // only laid-out children are searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static String text(View view) {
        // Every TextView adds its text and a newline, even when the text is empty or the view is
        // hidden, because visibility is not checked here.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Opened for an order the store does not hold, the detail closes itself instead of crashing on its resume. */
    @Test
    public void detailOfAnUnknownOrderCloses() throws Exception {
        app.dashboard("DEMOS1");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SupervisorWorkOrderDetailActivity.class).putExtra("WoDetail", "4999999");
        // Order 4999999 is not in the store, so after setup() the detail is already finishing
        // instead of having thrown an exception.
        assertTrue(Robolectric.buildActivity(SupervisorWorkOrderDetailActivity.class, open).setup().get().isFinishing());
    }
}
