/*
 * Runs the supervisor's team-order list and team list on a 1024×768 tablet-sized screen (sw600dp),
 * where a tapped row opens its tabbed detail in a pane beside the list rather than in a new
 * screen. Each test gets a fresh App, which is the local backend server plus launcher, in start
 * and releases it in stop. Screens are driven through the App and Screen helpers and awaited with
 * App.waitFor, or with App.frames where drawing frames must advance the list's slide-in. The
 * helper whole asserts a view fits inside the window's width, and visible asserts a view has some
 * on-screen area. SupervisorViewActivity.selectedTabPosition is static state that outlives a test,
 * so stop resets it.
 */
package com.jalvetro.myjobcard.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.UI.team.TeamActivity;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lecho.lib.hellocharts.view.ColumnChartView;

/** The supervisor's team orders and team list on a sw600dp screen: the list beside the selected order's (member's) tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "sw600dp-w1024dp-h768dp")
public class SupervisorTwoPaneTest {

    /**
     * Created anew before each test so each run has its own server port and freshly opened stores;
     * stop must run to close the stores and free the port.
     */
    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        SupervisorViewActivity.selectedTabPosition = 0; // the tab a test chose is kept for the process; a new launch starts on the overview
    }

    @Test
    public void ordersBesideTheSelectedOrdersTabs() throws Exception {
        // SupervisorOrdersTest.teamOrders provides the team-order screen already open; the tests
        // here only act on what it returns.
        SupervisorViewActivity list = SupervisorOrdersTest.teamOrders(app);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // The third row is clicked only once it has visible area, because until the slide-in ends
        // the row may not exist yet or may still lie off screen.
        App.frames(list, "the list slid in", () -> visible(rows.getChildAt(2)));
        Screen.click(rows.getChildAt(2));
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        // The detail is loaded by the app's own threads, so plain waiting is enough here with no
        // frames drawn.
        App.waitFor("the order's overview", () -> SupervisorOrdersTest.text(SupervisorOrdersTest.shown(pages)).contains("Generator G-301 load test"));

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // The TabLayout's child 0 is its strip of tab views: child 1 of that strip is the second
        // tab (operations), and child 2 further down is the third (components).
        Screen.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        App.frames(list, "the operations", () -> SupervisorOrdersTest.text(SupervisorOrdersTest.shown(pages)).contains("Run load test"));
        whole(list, list.findViewById(R.id.main_content)); // the pane and its operation's map buttons end inside the window
        // Both map buttons of the shown operation are checked one by one, since a pane can fit
        // while a button inside it is cut off at the right edge.
        whole(list, SupervisorOrdersTest.shown(pages).findViewById(R.id.eqpExternalMapLink));
        whole(list, SupervisorOrdersTest.shown(pages).findViewById(R.id.flExternalMapLink));
        Screen.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        App.frames(list, "the components", () -> SupervisorOrdersTest.text(SupervisorOrdersTest.shown(pages)).contains("MAT-2002"));

        TextView search = list.findViewById(R.id.editText_querySearch); // no match: no earlier order's detail beside the message
        search.setText("xylophone");
        Screen.click(list.findViewById(R.id.btn_search));
        // An item count of 0 means the search left no order in the adapter.
        App.waitFor("no match", () -> rows.getAdapter().getItemCount() == 0);
        // The assertion fails if either the detail container or the tab strip is still shown.
        assertFalse(list.findViewById(R.id.workorder_detail_container).isShown() || tabs.isShown());
        assertEquals("Team work orders", App.text(list, R.id.txt_title));
        // The title colour must equal Color.WHITE exactly, not merely a light colour.
        assertEquals("the title reads on the blue bar", Color.WHITE, ((TextView) list.findViewById(R.id.txt_title)).getCurrentTextColor());
        // An empty search restores the full list: 4 orders, with the detail container shown again
        // beside it.
        search.setText("");
        Screen.click(list.findViewById(R.id.btn_search));
        App.waitFor("all orders again", () -> rows.getAdapter().getItemCount() == 4 && list.findViewById(R.id.workorder_detail_container).isShown());
    }

    @Test
    public void anotherSearchedOrderStartsOnItsFirstOperation() throws Exception {
        SupervisorViewActivity list = SupervisorOrdersTest.teamOrders(app);
        // Both the pager and its shown page are looked up again on each get, so a stale pager from
        // before a search is never read.
        java.util.function.Supplier<View> page = () -> SupervisorOrdersTest.shown(list.findViewById(R.id.detailViewPager)); // found again: a search replaces the pager
        TextView search = list.findViewById(R.id.editText_querySearch);
        search.setText("belt");
        Screen.click(list.findViewById(R.id.btn_search));
        // The title carries the order number 4000105 once the single match for "belt" is shown
        // beside the list.
        App.waitFor("the belt order", () -> App.text(list, R.id.txt_title).contains("4000105"));
        Screen.click(((ViewGroup) ((TabLayout) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        // Waits for both operation rows of the belt order to be laid out before one is clicked.
        App.frames(list, "its operations", () -> ((RecyclerView) page.get().findViewById(R.id.tab_items_list)).getChildCount() == 2);
        // The second operation is selected so the next check shows that this choice does not carry
        // over to another order.
        Screen.click(((RecyclerView) page.get().findViewById(R.id.tab_items_list)).getChildAt(1));
        search.setText("pump"); // another order: its only operation is shown beside it
        Screen.click(list.findViewById(R.id.btn_search));
        // The label and its value must appear one after the other, which proves the pump order's
        // own operation is shown and not the belt order's second one.
        App.waitFor("the pump order's operation", () -> SupervisorOrdersTest.text(page.get()).contains("Operation text\nMeasure vibration"));
    }

    @Test
    public void teamBesideTheSelectedMembersChartAndTimeSheet() throws Exception {
        // DEMOS1 is the supervisor whose team is listed.
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_team);
        TeamActivity team = App.follow(dashboard, TeamActivity.class);
        RecyclerView rows = team.findViewById(R.id.left_list_recyclerview);
        assertEquals("DEMOS1", App.text(team, R.id.userId)); // the list header's user, beside its icon
        assertEquals("Demo User", App.text(team, R.id.userFullName));
        // The second member's row is clicked only once it is on screen.
        App.frames(team, "the list slid in", () -> visible(rows.getChildAt(1)));
        Screen.click(rows.getChildAt(1));
        ViewPager pages = team.findViewById(R.id.detailViewPager);
        // findViewById returns null until the member's chart page has been inflated.
        App.waitFor("the member's chart", () -> SupervisorOrdersTest.shown(pages).findViewById(R.id.chart_column) != null);
        ColumnChartView chart = SupervisorOrdersTest.shown(pages).findViewById(R.id.chart_column);
        // A height above 0 rules out a chart that is present in the hierarchy but laid out
        // collapsed.
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        whole(team, team.findViewById(R.id.main_content)); // the member's pane ends inside the window
        TabLayout tabs = team.findViewById(R.id.tab_layout);
        assertFalse(tabs.getTabAt(0).getCustomView().findViewById(R.id.tabAlertNum).isShown()); // no empty count badge above the tab
        Screen.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The second tab holds the time sheet; its list view exists only once that page is built.
        App.frames(team, "the time sheet", () -> SupervisorOrdersTest.shown(pages).findViewById(R.id.exp_list) != null);
        View sheet = SupervisorOrdersTest.shown(pages).findViewById(R.id.exp_list);
        assertTrue(sheet.isShown() && sheet.getHeight() > 0);
    }

    /** The view is shown and ends inside the window. */
    private static void whole(android.app.Activity screen, View view) {
        // Pending layout runs first so the location and width measured below are current.
        App.idle();
        int[] at = new int[2];
        // at[0] is the view's left edge in window coordinates; left plus width is its right edge,
        // compared with the decor view's width. For example, a left of 400 and a width of 630 give
        // 1030, which fails against a width of 1024 with the message "1030 > 1024".
        view.getLocationInWindow(at);
        assertTrue(at[0] + view.getWidth() + " > " + screen.getWindow().getDecorView().getWidth(),
                view.isShown() && view.getWidth() > 0 && at[0] + view.getWidth() <= screen.getWindow().getDecorView().getWidth());
    }

    private static boolean visible(View view) {
        // A rectangle is returned only when part of the view is visible, so a row still off screen
        // during the slide counts as not visible; null covers a row not yet created.
        return view != null && view.getGlobalVisibleRect(new android.graphics.Rect());
    }
}
