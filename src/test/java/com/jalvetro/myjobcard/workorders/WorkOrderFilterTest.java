/*
 * Drives the work order list screen under Robolectric and checks which rows it shows, in what
 * order and how many. Each test builds a new App before it and stops it after, so no test sees
 * another's screens. The first test opens the list from the dashboard, waits for its six orders,
 * then scans, searches, sorts, marks the active order and applies, resets and cancels filter
 * chips, reading rows back through order. The second runs on a landscape tablet, reusing list and
 * status helpers from WorkOrderActionsTest and WorkOrderTabletTest.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The list searched by a scanned code, sorted by date and priority, the active order found (also within a search), filtered (save, reset, cancel). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderFilterTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Reads the order number at an adapter position. The scroll and idle let the RecyclerView bind
     * that row first, because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, and the cast would then fail on mItem.
     */
    private static String order(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        App.idle();
        return ((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).mItem.getWorkOrderNum();
    }

    /**
     * Finds a filter chip by its label among the children laid out now, not the adapter's items.
     * The first match wins, and a chip that is not laid out ends the test with an AssertionError.
     */
    private static View chip(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.itemTxt)).getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void searchSortActiveAndFilter() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // The count must be exactly six here; each later check that the whole list is back
        // compares against the same six.
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertFalse(list.findViewById(R.id.btn_filter).isShown()); // the Filter button filters; the search bar offers no second one

        // scanned: the scanner's code lands in the search box
        App.scan(list, list.findViewById(R.id.scanBtn), "4000105");
        // The scanned number, used as search text, must narrow the list to that one order.
        App.waitFor("the scanned order", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("4000105", order(rows, 0));
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        App.waitFor("the whole list", () -> rows.getAdapter().getItemCount() == 6);

        // The date sort puts 4000106 first and the priority sort puts 4000101 first; each assert
        // checks only the top row.
        App.click(list.findViewById(R.id.date_sort));
        assertEquals("4000106", order(rows, 0));
        App.click(list.findViewById(R.id.priority_sort));
        assertEquals("4000101", order(rows, 0));

        App.click(list.findViewById(R.id.activewoopr));
        RecyclerView.ViewHolder active = null;
        // All six positions are checked rather than assuming where 4000103 lands after the
        // priority sort; only its row is asserted as selected.
        for (int i = 0; i < 6; i++) if ("4000103".equals(order(rows, i))) active = rows.findViewHolderForAdapterPosition(i);
        assertTrue(active.itemView.isSelected());
        // searched: the active order is found among the rows shown
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("generator");
        // With "generator" searched, one row remains, and pressing the active order button again
        // must select it at position 0.
        App.waitFor("the searched order", () -> rows.getAdapter().getItemCount() == 1);
        App.click(list.findViewById(R.id.activewoopr));
        assertEquals("4000103", order(rows, 0));
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.isSelected());
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        App.waitFor("the whole list", () -> rows.getAdapter().getItemCount() == 6);

        // This Dialog object is used again after each later filterBtn click, so the test relies on
        // the button showing the same instance.
        App.click(list.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        App.click(chip(filter.findViewById(R.id.priorityList), "High"));
        App.click(filter.findViewById(R.id.saveBtn));
        assertFalse(filter.isShowing());
        App.waitFor("the filtered orders", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("2", App.text(list, R.id.filterCountTxt));

        App.click(list.findViewById(R.id.filterBtn));
        // Reset brings back all six rows and hides the count while the dialog stays open; Cancel
        // afterwards keeps them.
        App.click(filter.findViewById(R.id.resetBtn));
        App.waitFor("the whole list again", () -> rows.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, list.findViewById(R.id.filterCountTxt).getVisibility());
        App.click(filter.findViewById(R.id.cancelBtn));
        assertFalse(filter.isShowing());
        assertEquals(6, rows.getAdapter().getItemCount());

        // two groups are both applied: priority High and status On hold (its chip in words, not the code HOLD) leave one order
        App.click(list.findViewById(R.id.filterBtn));
        // Reset cleared High, so it is ticked again; High together with On hold leaves only
        // 4000104.
        App.click(chip(filter.findViewById(R.id.priorityList), "High"));
        App.click(chip(filter.findViewById(R.id.statusList), "On hold"));
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the order on hold", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("4000104", order(rows, 0));
    }

    /** On a landscape tablet: an order of a filtered list changes its status; the reloaded list still counts against all orders, and Reset brings them all back. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void filterResetAfterAStatusChangeShowsAllOrders() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.click(list.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        App.click(chip(filter.findViewById(R.id.priorityList), "Very high"));
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the filtered order", () -> rows.getAdapter().getItemCount() == 1);
        // On the tablet the detail pane shows the only Very high order, 4000101, once the filter
        // applies.
        App.waitFor("its detail", () -> App.text(list, R.id.txt_title).contains("4000101"));
        WorkOrderTabletTest.statusConfirmed(list, rows, "Accepted");
        // After the status change reloads the list, the header still counts the one filtered row
        // against all six orders.
        assertEquals("Work orders (1 / 6)", App.text(list, R.id.totalHeaderItems));
        App.click(list.findViewById(R.id.filterBtn));
        App.click(filter.findViewById(R.id.resetBtn));
        // Reset is checked with no wait, so the six rows must be back by the time its click
        // returns.
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
