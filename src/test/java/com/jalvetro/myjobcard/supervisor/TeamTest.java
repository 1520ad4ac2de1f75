/*
 * Checks the supervisor's team screens on the default phone-sized screen, where each tap starts a
 * new activity that App.follow builds from the last started intent. teamMemberChartAndTimeSheet
 * goes from the DEMOS1 dashboard to the team list, then to a member's detail with its column chart
 * and priority legend. It then taps a bar to open the team's orders filtered, and reaches the
 * member's time sheet through the drawer. memberOrders repeats that path up to the bar tap for the
 * search test. barTapped sweeps taps along the chart's foot until an activity starts, then follows
 * it.
 */
package com.jalvetro.myjobcard.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.UI.team.TeamActivity;
import com.jalvetro.myjobcard.UI.team.TeamMemberDetailActivity;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lecho.lib.hellocharts.view.ColumnChartView;

/** The supervisor's team listed, a member's overview chart and time sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TeamTest {

    /**
     * A fresh App per test; stop closes its stores and server.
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
    public void teamMemberChartAndTimeSheet() throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_team);
        TeamActivity team = App.follow(dashboard, TeamActivity.class);
        RecyclerView rows = team.findViewById(R.id.left_list_recyclerview);
        // The header count of 2 matches the two rows asserted below.
        assertEquals("Team members (2)", App.text(team, R.id.totalHeaderItems));
        SupervisorOrdersTest.noTabStrip(team);
        assertEquals(2, rows.getChildCount());
        assertTrue(SupervisorOrdersTest.text(rows).contains("Alex Miller"));
        // Row 0's text must hold the label immediately followed by the value 2.
        assertTrue(SupervisorOrdersTest.text(rows.getChildAt(0)).contains("Work orders\n2")); // the count beside its label

        Screen.click(rows.getChildAt(0));
        // On a phone a member row opens its own detail activity instead of a pane beside the list.
        TeamMemberDetailActivity member = App.follow(team, TeamMemberDetailActivity.class);
        SupervisorOrdersTest.noTabStrip(member);
        ViewPager pages = member.findViewById(R.id.view_pager);
        ColumnChartView chart = SupervisorOrdersTest.shown(pages).findViewById(R.id.chart_column);
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        assertEquals(2, chart.getColumnChartData().getColumns().size());
        // the legend beneath shows every priority side by side, each within the screen's width
        RecyclerView legend = SupervisorOrdersTest.shown(pages).findViewById(R.id.legendListView);
        // Only legend entries whose right edge lies within the legend's width are collected, so a
        // description pushed past the edge fails the check that follows.
        StringBuilder legendShown = new StringBuilder();
        for (int i = 0; i < legend.getChildCount(); i++)
            if (legend.getChildAt(i).getRight() <= legend.getWidth()) legendShown.append(SupervisorOrdersTest.text(legend.getChildAt(i)));
        // Each value of AppSettings.Priorities must have its description among the fully visible
        // entries.
        for (AppSettings.Priorities priority : AppSettings.Priorities.values())
            assertTrue(legendShown.toString(), legendShown.toString().contains(priority.getDescription()));

        // A tap on a bar opens the team's orders of that status and priority, filtered.
        SupervisorViewActivity orders = barTapped(member, chart);
        RecyclerView filtered = orders.findViewById(R.id.left_list_recyclerview);
        // The filter counter reads 1, and the single listed row is the member's order.
        assertEquals("1", App.text(orders, R.id.filterCountTxt));
        assertTrue(SupervisorOrdersTest.text(filtered).contains("Alex Miller"));

        // The time sheet is reached through the drawer, which on a phone replaces the tab strip.
        App.drawerPage(member, R.id.nav_timesheet);
        // The same view pager now shows the time-sheet page.
        View sheet = SupervisorOrdersTest.shown(pages);
        ExpandableListView entries = sheet.findViewById(R.id.exp_list);
        // A child count above 0 means at least one group row of the entries was laid out.
        assertTrue(entries.isShown() && entries.getHeight() > 0 && entries.getChildCount() > 0);
        assertTrue(SupervisorOrdersTest.text(sheet), SupervisorOrdersTest.text(sheet).contains("Entries (1)"));
        View entry = entries.getChildAt(0);
        assertTrue(SupervisorOrdersTest.text(entry), SupervisorOrdersTest.text(entry).contains(
                "Activity type\n" + ((android.widget.TextView) entry.findViewById(R.id.txtActType)).getText())); // the value beside its label
    }

    /** The team's orders opened filtered from a member's chart narrow as a search text is typed: one no order holds leaves none listed. */
    @Test
    public void memberOrdersSearchedAsTyped() throws Exception {
        // The orders screen as opened from a member's chart bar, already filtered to one row.
        SupervisorViewActivity orders = memberOrders(app);
        RecyclerView filtered = orders.findViewById(R.id.left_list_recyclerview);
        ((TextView) orders.findViewById(R.id.editText_querySearch)).setText("xylophone");
        App.idle();
        // Typed text that matches no order leaves the adapter empty and shows the not-found
        // message instead of the list.
        assertEquals(0, filtered.getAdapter().getItemCount());
        assertTrue(orders.findViewById(R.id.noWorkOrderFoundTxt).isShown());
    }

    /** DEMOS1 opens the first member of the team and taps a bar of the member's chart: the team's orders of that status and priority, filtered to 1. */
    private static SupervisorViewActivity memberOrders(App app) throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_team);
        TeamActivity team = App.follow(dashboard, TeamActivity.class);
        // Opens the first member in the team list.
        Screen.click(((RecyclerView) team.findViewById(R.id.left_list_recyclerview)).getChildAt(0));
        TeamMemberDetailActivity member = App.follow(team, TeamMemberDetailActivity.class);
        // The chart is taken from the member's currently shown page, which on opening is the
        // overview.
        return barTapped(member, SupervisorOrdersTest.shown(member.findViewById(R.id.view_pager)).findViewById(R.id.chart_column));
    }

    /** Taps along the foot of the member's chart until a bar opens the team's orders: those orders, listed filtered to 1. */
    private static SupervisorViewActivity barTapped(TeamMemberDetailActivity member, ColumnChartView chart) throws Exception {
        // The plotting area without axes and margins: its left-to-right span is swept and its
        // bottom gives the tap height.
        Rect bars = chart.getChartComputator().getContentRectMinusAllMargins();
        // Steps 2 px at a time and stops as soon as the member screen has started an activity;
        // peek leaves the intent in place for App.follow. If no bar is hit, follow throws because
        // nothing was started.
        for (int x = bars.left; x < bars.right && shadowOf(member).peekNextStartedActivity() == null; x += 2) {
            // A down and an up at the same point form a tap 4 px above the bottom, inside any bar
            // rising from the foot that is at least 4 px tall.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bars.bottom - 4, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bars.bottom - 4, 0));
        }
        SupervisorViewActivity orders = App.follow(member, SupervisorViewActivity.class);
        RecyclerView filtered = orders.findViewById(R.id.left_list_recyclerview);
        // The adapter is null until the orders load, and the list must settle on exactly one row.
        App.waitFor("the member's orders", () -> filtered.getAdapter() != null && filtered.getChildCount() == 1);
        return orders;
    }
}
