package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list of the shipped orders with its count, typed search, an order's detail screen (no empty tab strip) with its overview and its menu (each item once), a status change (an Action with confirm). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderListTest {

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
    public void listSearchDetailAndStatusChange() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertEquals("Work orders (6)", App.text(list, R.id.totalHeaderItems));
        // on a phone the user shows in the drawer: no user icon beside the count
        assertFalse(((View) list.findViewById(R.id.totalHeaderItems).getParent()).findViewById(R.id.userImg).isShown());

        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("compressor");
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Work orders (1 / 6)", App.text(list, R.id.totalHeaderItems));
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        App.waitFor("the whole list", () -> rows.getAdapter().getItemCount() == 6);

        rows.scrollToPosition(1);
        App.idle();
        App.click(rows.findViewHolderForAdapterPosition(1).itemView);
        WorkorderDetailActivity detail = App.follow(list, WorkorderDetailActivity.class);
        assertTrue(detail.getTitle().toString().contains("4000102"));
        View tabs = detail.findViewById(R.id.tab_layout); // the phone detail pages through its drawer: no empty tab strip under the title
        assertTrue(tabs == null || !tabs.isShown());
        // the drawer button says what it does
        assertEquals("Open navigation", ((Toolbar) detail.findViewById(R.id.toolbar)).getNavigationContentDescription().toString());
        View customer = detail.findViewById(R.id.txtCustName);
        assertEquals("Northwind Utilities", ((TextView) customer).getText().toString());
        assertTrue(customer.isShown() && customer.getWidth() > 0 && customer.getHeight() > 0);
        // the overview's menu: one Transmit, one Follow-up work order (the operation's one serves an operation)
        Menu menu = new MenuBuilder(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        detail.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) words.add(menu.getItem(i).getTitle().toString());
        assertEquals(1, Collections.frequency(words, "Transmit"));
        assertEquals(1, Collections.frequency(words, "Follow-up work order"));

        ViewGroup bar = detail.findViewById(R.id.statusBtnLayout);
        View enroute = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("ENROUTE".equals(((StatusCategory) bar.getChildAt(i).getTag()).getStatusCode())) enroute = bar.getChildAt(i);
        }
        App.click(enroute);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        WorkOrder stored = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000102", null));
        assertEquals("ENROUTE", stored.getMobileObjStatus());
    }

    /** Order 4000102's inspection lot tapped on its overview: each value of the lot's dialog under its label, and OK closes it. */
    @Test
    public void inspectionLotShowsEachValueUnderItsLabel() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        rows.scrollToPosition(1);
        App.idle();
        App.click(rows.findViewHolderForAdapterPosition(1).itemView);
        WorkorderDetailActivity detail = App.follow(list, WorkorderDetailActivity.class);
        App.click(detail.findViewById(R.id.txtInspLotNo));
        Dialog lot = ShadowDialog.getLatestDialog();
        List<String> texts = texts(lot.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("Inspection lot", texts.get(texts.indexOf("30000001") - 1));
        assertEquals("Created by", texts.get(texts.indexOf("DEMOS1") - 1));
        assertEquals("Sample size", texts.get(texts.indexOf("2.000") - 1));
        assertEquals("End", texts.get(texts.indexOf("05-06-2025 17:00") - 1));
        assertEquals("OK", texts.get(texts.size() - 1));
        App.click(lot.findViewById(R.id.btnPositive));
        assertFalse(lot.isShowing());
    }

    /** On a phone: an order opened from the list shows the last sync time in its status bar, as the tablet's list does. */
    @Test
    public void phoneDetailShowsTheLastSyncTime() throws Exception {
        WorkorderDetailActivity detail = WorkOrderActionsTest.order(WorkOrderActionsTest.orderList(app.dashboard()), "4000101");
        TextView synced = detail.findViewById(R.id.lastSyncTime);
        assertTrue(synced.isShown());
        assertTrue(synced.getText().toString(), synced.getText().toString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
    }

    /** On a phone: a spoken status 4000101 does not allow yet (Started while received) changes nothing; a tap on Accepted after it still asks first, and Cancel keeps the order received. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void tapAfterADisallowedSpokenStatusStillAsks() throws Exception {
        WorkorderDetailActivity detail = WorkOrderActionsTest.order(WorkOrderActionsTest.orderList(app.dashboard()), "4000101");
        speak(detail, "change status to start");
        App.click(WorkOrderCompletionTest.status(detail, "Accepted"));
        assertTrue("the tap asks first", WorkOrderCompletionTest.shows(R.id.btnNegative));
        assertEquals("Change the status to Accepted?", WorkOrderCompletionTest.message());
        App.click(WorkOrderCompletionTest.button(R.id.btnNegative));
        assertEquals("RECEIVED", StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000101", null)).getMobileObjStatus());
    }

    /** The screen's speech button tapped and the recognizer (a device) answering with the words. */
    static void speak(Activity screen, String words) {
        App.click(screen.findViewById(R.id.btn_speech));
        Intent listen = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(words))));
        App.idle();
    }

    /** The texts shown under the view, top to bottom. */
    static List<String> texts(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }
}
