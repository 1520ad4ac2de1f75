/*
 * Checks the logged-on dashboard under Robolectric at SDK 35 against a local backend server that
 * each test starts in @Before and stops in @After, after closing all offline stores. Each test
 * logs on through Backend and uses Drive to wait out asynchronous loads. It then works the pie
 * chart and its legend, the filter spinners and their popup value lists, the overflow menu, and
 * the slice lists the chart opens. Small helpers count pie slices, open the first filter's value
 * popup by searching every window, and scroll the store-status list to find a store's switch.
 */
package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.LoginActivity;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.ErrorViewDialog;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.SettingsOfflineStore;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.PieChartView;

/** The dashboard's chart, legend, filters (each value offered once, work centres in words) and slice list (emptied by a filter that matches nothing; a transmit keeps the filter), no supervisor mode that loads nothing; the shared menu: transmit, error log, store status, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DashboardTest {

    /**
     * A new Backend per test; its constructor clears the login and demo flags and the online
     * services map, so nothing carries over from an earlier test's server and port.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        // The stores are reached through the DataHelper instance and not through this test, so
        // they are closed here before the server goes down.
        DataHelper.getInstance().CloseAllStores();
        backend.stop();
    }

    /**
     * The slice count is the number of values in the chart's PieChartData; it drops to 0 when a
     * filter matches nothing, which the empty-chart test waits for.
     */
    private static int slices(DashboardActivity dashboard) {
        return ((PieChartView) dashboard.findViewById(R.id.workOrderChart)).getPieChartData().getValues().size();
    }

    @Test
    public void chartLegendFilterAndSliceList() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        assertFalse(dashboard.findViewById(R.id.radio_supervisor).isShown()); // a mode that loads no chart
        RecyclerView legend = dashboard.findViewById(R.id.legendListView);
        // The legend's adapter is set only after the chart loads, so the count is read only once
        // the adapter exists.
        Drive.waitFor("the chart and its legend", () -> legend.getAdapter() != null);
        int all = slices(dashboard);
        assertTrue(all > 0);
        // Every slice has exactly one legend row.
        assertEquals(all, legend.getAdapter().getItemCount());
        RecyclerView objects = dashboard.findViewById(R.id.objectList);
        assertTrue(objects.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) dashboard.findViewById(R.id.totalObjects)).getText().toString().startsWith("WorkOrders: "));

        // Tapping the selected slice's bar records, but does not run, the start of the order list,
        // whose QUERY filters on MobileObjStatus.
        Drive.click(dashboard.findViewById(R.id.selectedPieBar));
        Intent list = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WorkorderListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("QUERY").contains("MobileObjStatus"));
        Drive.click(objects.getChildAt(0).findViewById(R.id.arrow_layout));
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // The layout decides the target: without the two-pane container the row opens the detail
        // screen with the order number; with it, the list query is narrowed to that one order.
        if (dashboard.findViewById(R.id.mtwopane) == null) {
            assertEquals(WorkorderDetailActivity.class.getName(), open.getComponent().getClassName());
            assertNotNull(open.getStringExtra("workrodernum"));
        } else {
            assertTrue(open.getStringExtra("QUERY").contains("WorkOrderNum eq"));
        }

        Spinner category = dashboard.findViewById(R.id.filterCategory1);
        // The loop takes the first label containing Priority, or index 1 if it comes first. With
        // labels [None, Date, Priority], i=1 matches and Date is selected.
        for (int i = 0; i < category.getCount(); i++)
            if (category.getAdapter().getItem(i).toString().contains("Priority") || i == 1) {
                category.setSelection(i);
                break;
            }
        // Lets the spinner's selection listener rebuild the value list before the popup is opened.
        Drive.idle();
        RecyclerView values = values(dashboard);
        Drive.click(values.getChildAt(0).findViewById(R.id.dropdown_check));
        // Checking a value only records it in the view model; nothing is filtered until Apply.
        assertEquals(1, dashboard.mDashBoardViewModel.woSelectedValues1.size());
        Drive.click(dashboard.findViewById(R.id.applyBtn));
        // The wait ends on either sign of filtering, but the assertion below insists on the query,
        // because one priority may cover every slice.
        Drive.waitFor("the filtered chart", () -> slices(dashboard) < all || dashboard.mDashBoardViewModel.getOrderMap().get(0).contains("Priority eq"));
        assertTrue(dashboard.mDashBoardViewModel.getOrderMap().get(0).contains("Priority eq"));

        // six orders of one maintenance activity type offer it once
        for (int i = 0; i < category.getCount(); i++)
            if ("MaintActivityType".equals(((SpinnerItem) category.getItemAtPosition(i)).getId())) category.setSelection(i);
        // The spinner change is processed first; the values are then deduplicated, so six orders
        // of one type give a single row.
        Drive.idle();
        assertEquals(1, values(dashboard).getAdapter().getItemCount());

        // the orders' work centres are offered in their words, as the notifications' are
        for (int i = 0; i < category.getCount(); i++)
            if ("WorkCenter".equals(((SpinnerItem) category.getItemAtPosition(i)).getId())) category.setSelection(i);
        Drive.idle();
        // The first row shows the work centre's description, not its id.
        assertEquals("Electrical", ((TextView) values(dashboard).getChildAt(0).findViewById(R.id.SelectOption)).getText().toString());
    }

    /** A filter no order matches (created today: the store's orders are of 2025) leaves no list of an earlier slice under the empty chart. */
    @Test
    public void filterMatchingNothingEmptiesTheSliceList() throws Exception {
        // Filter test: the list must hold rows first, so that its emptying after Apply is a change
        // the filter caused.
        DashboardActivity dashboard = backend.loggedOn();
        RecyclerView objects = dashboard.findViewById(R.id.objectList);
        Drive.waitFor("the slice list", () -> objects.getAdapter() != null && objects.getAdapter().getItemCount() > 0);
        Spinner category = dashboard.findViewById(R.id.filterCategory1);
        for (int i = 0; i < category.getCount(); i++)
            if ("Date".equals(((SpinnerItem) category.getItemAtPosition(i)).getId())) category.setSelection(i);
        Drive.idle();
        // The Date category's first value, per the comment, is Today.
        Drive.click(values(dashboard).getChildAt(0).findViewById(R.id.dropdown_check)); // Today
        Drive.click(dashboard.findViewById(R.id.applyBtn));
        Drive.waitFor("the empty chart", () -> slices(dashboard) == 0);
        assertEquals("WorkOrders: 0", ((TextView) dashboard.findViewById(R.id.totalObjects)).getText().toString());
        // Either a removed adapter or an empty one counts as an empty slice list.
        assertTrue(objects.getAdapter() == null || objects.getAdapter().getItemCount() == 0);
        // With no slices, there is no selected slice bar to tap.
        assertFalse(dashboard.findViewById(R.id.selectedPieBar).isShown());
    }

    /** A transmit keeps the filter the screen shows: the chart after it is still of the priority chosen. */
    @Test
    public void transmitKeepsTheChosenFilter() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        // More than one slice first, so a single slice after Apply shows that the filter took
        // effect.
        Drive.waitFor("the chart", () -> slices(dashboard) > 1);
        Spinner category = dashboard.findViewById(R.id.filterCategory1);
        for (int i = 0; i < category.getCount(); i++)
            if ("Priority".equals(((SpinnerItem) category.getItemAtPosition(i)).getId())) category.setSelection(i);
        Drive.idle();
        // Value row index 3, the fourth row.
        Drive.click(values(dashboard).getChildAt(3).findViewById(R.id.dropdown_check)); // Low: one order
        Drive.click(dashboard.findViewById(R.id.applyBtn));
        Drive.waitFor("the filtered chart", () -> slices(dashboard) == 1);
        // The toast record is cleared, so the wait below sees only this transmit's toast and not
        // an earlier one.
        ShadowToast.reset();
        Screen.menu(dashboard, R.id.action_transmit);
        Drive.waitFor("the transmit", () -> "Transmit completed".equals(ShadowToast.getTextOfLatestToast()));
        // After a transmit, the order map is refilled before the chart is read again.
        Drive.waitFor("the chart again", () -> !dashboard.mDashBoardViewModel.getOrderMap().isEmpty());
        // The filter label still reads Low, so the transmit reapplied the chosen filter rather
        // than clearing it.
        assertEquals("Low", ((TextView) dashboard.findViewById(R.id.filterTextValue1)).getText().toString());
        assertEquals(1, slices(dashboard));
    }

    /** Taps the first filter's value button: the values of its popup. */
    private static RecyclerView values(DashboardActivity dashboard) {
        // The popup lives in its own window outside the activity's views, so every window root is
        // searched, and the last one holding a dropdown_list wins.
        Drive.click(dashboard.findViewById(R.id.filter3_popupbtn));
        RecyclerView values = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            if (window.findViewById(R.id.dropdown_list) != null) values = window.findViewById(R.id.dropdown_list);
        assertNotNull(values);
        return values;
    }

    /** Whether the store's row on the store-status screen, the list dragged up to it as a finger does, shows its switch on. */
    private static boolean switchedOn(Activity statusScreen, String store) {
        // The store-status screen lists its stores in the platform list view, with a switch_widget
        // in each row.
        ListView rows = statusScreen.findViewById(android.R.id.list);
        while (true) {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (Drive.texts(rows.getChildAt(i)).startsWith(store + "\n"))
                    return ((CompoundButton) rows.getChildAt(i).findViewById(android.R.id.switch_widget)).isChecked();
            // A store never found by the end of the list counts as switched off.
            if (!rows.canScrollList(1)) return false;
            // Scrolling half a screen at a time leaves some rows on screen twice, so no row is
            // skipped between checks.
            rows.scrollListBy(rows.getHeight() / 2);
        }
    }

    @Test
    public void transmitErrorLogStoreStatusAndLogout() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();

        ShadowToast.reset();
        Screen.menu(dashboard, R.id.action_transmit);
        Drive.waitFor("the transmit", () -> "Transmit completed".equals(ShadowToast.getTextOfLatestToast()));

        // The last ErrorViewDialog among the shown dialogs is the error log.
        Screen.menu(dashboard, BaseActivity.MENU_ERROR_LOG);
        Dialog errors = null;
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown instanceof ErrorViewDialog) errors = shown;
        assertNotNull(errors);
        // Copied to an effectively final local so the wait's lambda can use it.
        Dialog errorLog = errors;
        // The no_errors view becomes visible once the log has loaded and is empty, so the transmit
        // above left no errors.
        Drive.waitFor("the error log", () -> errorLog.findViewById(R.id.no_errors).getVisibility() == View.VISIBLE);
        errorLog.dismiss();

        Screen.menu(dashboard, R.id.action_settings);
        Intent status = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsOfflineStore.class.getName(), status.getComponent().getClassName());
        // Robolectric only records started intents, so the store-status screen is built from the
        // intent by hand.
        Activity statusScreen = Robolectric.buildActivity(SettingsOfflineStore.class, status).setup().get();
        Drive.idle();
        assertTrue(Drive.texts(statusScreen.getWindow().getDecorView()).contains("Work management store"));
        assertTrue(switchedOn(statusScreen, "Work management store"));
        assertFalse(switchedOn(statusScreen, "Supervisor store")); // TECH01's supervisor store is never opened

        Screen.menu(dashboard, BaseActivity.MENU_LOGOUT);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logout both starts the login screen and finishes the dashboard.
        assertTrue(dashboard.isFinishing());

        // A second logon on the same server shows that logout left the app able to log on again.
        Activity login = backend.launch();
        Backend.logOn(login, "TECH01", "Welcome1");
        Backend.dashboard(login);
    }

    /** On a tablet a notification slice's list shows the user in its list header, as the order list does. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void aNotificationSliceListOnATabletShowsTheUser() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        // The notification radio swaps the chart's data; the total label then starts with
        // Notifications.
        Drive.click(dashboard.findViewById(R.id.radio_notification));
        Drive.waitFor("the notification chart", () -> ((TextView) dashboard.findViewById(R.id.totalObjects)).getText().toString().startsWith("Notifications"));
        Drive.click(dashboard.findViewById(R.id.selectedPieBar));
        NotificationListActivity list = Drive.follow(dashboard, NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        Drive.waitFor("the slice's notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TextView user = list.findViewById(R.id.userId);
        // The header's user field must be laid out and visible, not just present.
        assertTrue(user.isShown());
        assertEquals("TECH01", user.getText().toString());
    }

    /** The second filter, turned from a functional location to a priority, offers the priorities again and filters by them. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void secondFilterOffersValuesAgainAfterAFunctionalLocation() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Drive.waitFor("the chart", () -> slices(dashboard) > 1);
        Spinner second = dashboard.findViewById(R.id.filterCategory2);
        for (String category : new String[]{"FuncLocation", "Priority"}) {
            // The category is chosen by SpinnerItem id, and idling after each choice lets its
            // listener rebuild the values before the next change.
            for (int i = 0; i < second.getCount(); i++)
                if (category.equals(((SpinnerItem) second.getItemAtPosition(i)).getId())) second.setSelection(i);
            Drive.idle();
        }
        // This is the second filter's value button; its popup is found the same way values() finds
        // the first.
        Drive.click(dashboard.findViewById(R.id.filter4_popupbtn));
        RecyclerView values = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            if (window.findViewById(R.id.dropdown_list) != null) values = window.findViewById(R.id.dropdown_list);
        Drive.click(values.getChildAt(3).findViewById(R.id.dropdown_check)); // Low: one order
        Drive.click(dashboard.findViewById(R.id.applyBtn));
        Drive.waitFor("the filtered chart", () -> slices(dashboard) == 1);
    }

    /** From the dashboard's Supervisor on a tablet: a fault reported from a team order's readings tab beside the list takes the equipment scanned in its dialog. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void faultReportedBesideTheTeamOrdersTakesTheScannedEquipment() throws Exception {
        Activity login = backend.launch();
        Backend.logOn(login, "DEMOS1", "Welcome1");
        // DEMOS1 is used here because TECH01 has no supervisor store.
        DashboardActivity dashboard = Backend.dashboard(login);
        Screen.menu(dashboard, R.id.action_supervisor);
        SupervisorViewActivity list = Drive.follow(dashboard, SupervisorViewActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // The team's list holds four orders before the search narrows it.
        Drive.waitFor("the team's orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        Drive.type(list.findViewById(R.id.editText_querySearch), "vibration");
        Drive.click(list.findViewById(R.id.btn_search));
        // Waits until the search for vibration leaves one row that is laid out and shown, so the
        // tap below hits a real view.
        App.frames(list, "the order", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1 && rows.getChildAt(0).isShown());
        Drive.click(rows.getChildAt(0));
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        App.frames(list, "the tabs", tabs::isShown);
        // The TabLayout's first child is its tab strip; the fourth tab in it is Readings.
        Drive.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3)); // Readings
        ViewGroup pages = list.findViewById(R.id.detailViewPager);
        // A one-element array lets the lambda hand the found list back out.
        ListView[] points = new ListView[1];
        App.frames(list, "the readings", () -> {
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).getGlobalVisibleRect(new Rect()) && pages.getChildAt(i).findViewById(R.id.tab_items_list) instanceof ListView)
                    points[0] = pages.getChildAt(i).findViewById(R.id.tab_items_list);
            return points[0] != null && points[0].getChildCount() > 0;
        });
        // The static field keeps its value for the whole test process, so it is reset before the
        // fault dialog reads it.
        SupervisorViewActivity.selectedTabPosition = 0; // the tab chosen here is kept for the process
        Drive.click(points[0].getChildAt(0).findViewById(R.id.reportFaultBtn));
        Dialog job = ShadowDialog.getLatestDialog();
        App.scan(list, job.findViewById(R.id.equipmentScanBtn), "10000013");
        // The dialog takes the scanned equipment and fills in its functional location.
        assertEquals("10000013", ((TextView) job.findViewById(R.id.txtEquipmentNumber)).getText().toString());
        assertEquals("1000-GEN-01", ((TextView) job.findViewById(R.id.funcLocationTxt)).getText().toString());
    }
}
