/*
 * Robolectric tests that open an order's detail screen through the shared App and
 * WorkOrderCompletionTest helpers and read its objects, earlier-orders and open-orders tabs. Those
 * tabs are reached by their index in the pager: 6 for objects, 7 for earlier orders, 8 for open
 * orders. On a phone the test reads each tab's rows, taps an order group open and opens its notes
 * dialog. On a tablet a second test switches orders while the Objects tab stays selected.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order's objects, and the earlier and open orders of its object, listed in their tabs; an earlier order's notes offer to be read aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ObjectsTabsTest {

    /**
     * Built fresh before each test and stopped after it, so no test starts with another test's
     * App.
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

    /**
     * Waits until the list has laid out at least one row, so callers can read getChildAt(0)
     * straight away.
     */
    private static ExpandableListView orders(View page, int listId) {
        ExpandableListView list = page.findViewById(listId);
        App.waitFor("the orders", () -> list.getChildCount() > 0);
        return list;
    }

    /** A finger's tap on a row of a list (a list row has no click of its own: the list takes the tap). */
    static void tap(android.view.ViewGroup list, View row) {
        // Idling first makes the row's position and size current before they are read.
        App.idle();
        // A hidden row or a row of zero height would take no touch, so the tap would do nothing.
        assertTrue(row.isShown() && row.getHeight() > 0);
        // x is the row's middle. y is a quarter of the way down the part of the row the list can
        // show, so a row taller than the list is still hit where it is visible: top 100, height
        // 200 and list height 120 give y = 100 + 120 / 4 = 130.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + Math.min(row.getHeight(), list.getHeight()) / 4f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap rather than a drag.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling again lets the list's click handling, such as expanding a group, run before the
        // caller checks.
        App.idle();
    }

    @Test
    public void objectsHistoryAndPendingAreListed() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000101");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        View objects = WorkOrderCompletionTest.page(pager, 6);
        RecyclerView rows = objects.findViewById(R.id.tab_items_list);
        App.waitFor("the objects", () -> rows.getChildCount() > 0);
        // Only the laid-out children are waited for; the adapter must still hold exactly two
        // objects.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("SN-P101-77", ((TextView) rows.getChildAt(0).findViewById(R.id.txtSerial)).getText().toString());
        assertTrue(rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0);

        ExpandableListView history = orders(WorkOrderCompletionTest.page(pager, 7), R.id.historyLayout);
        assertEquals("4000099", ((TextView) history.getChildAt(0).findViewById(R.id.txtWOHistoryWoNum)).getText().toString());
        assertEquals("High", ((TextView) history.getChildAt(0).findViewById(R.id.txtWOHistoryPriority)).getText().toString()); // in words, as the overview
        tap(history, history.getChildAt(0));
        App.waitFor("the order opened", () -> history.isGroupExpanded(0));
        // Passing true expands group 0 if needed and scrolls its first child into view, so the
        // last laid-out row is then that child.
        history.setSelectedChild(0, 0, true); // scrolled to, as a finger does
        App.idle();
        assertFalse(history.getChildAt(history.getChildCount() - 1).findViewById(R.id.txtWOHistoryNotes).isShown()); // no empty notes line: the button opens them
        App.click(history.getChildAt(history.getChildCount() - 1).findViewById(R.id.viewHistoryNotes));
        // The notes dialog is found as the one that holds the notes list.
        android.app.Dialog notes = WorkOrderActionsTest.shown(R.id.notes);
        assertTrue(((android.widget.ListView) notes.findViewById(R.id.notes)).getAdapter().getCount() > 0);
        assertTrue(notes.findViewById(R.id.readOutBtn).isShown() && !notes.findViewById(R.id.cancelReadBtn).isShown()); // nothing is read aloud yet
        notes.dismiss();

        ExpandableListView pending = orders(WorkOrderCompletionTest.page(pager, 8), R.id.pendingLayout);
        assertEquals("4000106", ((TextView) pending.getChildAt(0).findViewById(R.id.txtWOPendingWoNum)).getText().toString());
        assertEquals("Medium", ((TextView) pending.getChildAt(0).findViewById(R.id.txtWOPendingPriority)).getText().toString());
        tap(pending, pending.getChildAt(0));
        App.waitFor("the open order opened", () -> pending.isGroupExpanded(0));
        // Child 1 is the row under the expanded group 0.
        assertFalse(pending.getChildAt(1).findViewById(R.id.txtWOPendingNotes).isShown());
    }

    /** On a tablet: the Objects tab kept while another order is chosen; 4000103's object shows without 4000102's "No objects" line. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void objectsTabDropsTheEarlierOrdersEmptyLine() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        App.click(orders.findViewHolderForAdapterPosition(1).itemView);
        App.waitFor("the order without objects", () -> App.text(list, R.id.txt_title).contains("4000102"));
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // The tab strip's first child holds the tab views; index 6 is the Objects tab, the same as
        // pager page 6.
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(6));
        View page = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 6);
        App.waitFor("no objects", () -> page.findViewById(R.id.noObjectFound).isShown());

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to it and idled first.
        orders.scrollToPosition(2);
        App.idle();
        App.click(orders.findViewHolderForAdapterPosition(2).itemView);
        App.waitFor("the order with an object", () -> App.text(list, R.id.txt_title).contains("4000103"));
        // The page is looked up again after the order changes and is not reused from before.
        View objects = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 6);
        RecyclerView rows = objects.findViewById(R.id.tab_items_list);
        App.waitFor("its object", () -> rows.getChildCount() > 0);
        assertFalse(objects.findViewById(R.id.noObjectFound).isShown());
    }
}
