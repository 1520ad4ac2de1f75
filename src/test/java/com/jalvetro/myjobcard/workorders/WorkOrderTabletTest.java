package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.fragments.workorders.WorkorderDetailFragment;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;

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
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

/** On a tablet: the list beside the order's detail with its tabs, their badges and overview panels (address read aloud), a spoken search, a component issued; mjc: links. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "sw600dp-w600dp-h960dp")
public class WorkOrderTabletTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    private static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void listBesideDetailWithTabsAndOverview() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        App.waitFor("the overview", () -> list.findViewById(R.id.txtCustName) != null);
        assertEquals("Work orders (6)", App.text(list, R.id.totalHeaderItems));

        // the first order's overview beside the list: customer panel with room, the tabs above
        assertTrue(App.text(list, R.id.txt_title).contains("4000101"));
        assertShown(list.findViewById(R.id.txt_title));
        assertEquals("Northwind Utilities", App.text(list, R.id.txtCustName));
        assertShown(list.findViewById(R.id.txtCustName));
        assertShown(list.findViewById(R.id.txtEquipmentNumber));
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertShown(tabs);
        assertTrue(tabs.getTabCount() > 1);
        // the unselected tabs' words read on the blue strip; the selected tab, fully opaque, stands out
        int strip = ((MaterialShapeDrawable) ((View) tabs.getParent()).getBackground()).getFillColor().getDefaultColor();
        View unselected = tabs.getTabAt(1).getCustomView();
        for (int id : new int[] {R.id.tabText, R.id.tabAlertNum})
            assertTrue(ColorUtils.calculateContrast(((TextView) unselected.findViewById(id)).getCurrentTextColor(), strip) >= 4.5);
        assertTrue(unselected.getAlpha() < tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().getAlpha());
        assertShown(list.findViewById(R.id.statusBtnLayout));

        // the address read aloud
        App.click(list.findViewById(R.id.readAddress));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("12 Harbour Road"));

        // the tabs were set up without a fault in the log
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WorkorderDetailFragment.class.getName()))
            assertTrue(item.msg, item.type != Log.ERROR);

        // the started order: its actual start; a reading recorded for its last open point leaves none open on the tab's badge
        App.click(((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(2)).itemView);
        App.waitFor("the started order", () -> App.text(list, R.id.txt_title).contains("4000103"));
        assertEquals("01-06-2025", App.text(list, R.id.txtActualStart));
        TextView pointsBadge = tabs.getTabAt(5).getCustomView().findViewById(R.id.tabAlertNum);
        assertEquals("1", pointsBadge.getText().toString());
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(5));
        ListView points = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 5).findViewById(R.id.tab_items_list);
        App.waitFor("the points", () -> points.getChildCount() > 0);
        View open = null;
        for (int position = 0; position < points.getCount() && open == null; position++) {
            points.setSelection(position); // scrolled to, as a finger does
            App.idle();
            for (int i = 0; i < points.getChildCount(); i++)
                if ("MP-3002".equals(((TextView) points.getChildAt(i).findViewById(R.id.mPoint)).getText().toString())) open = points.getChildAt(i);
        }
        ((TextView) open.findViewById(R.id.readingEditTxt)).setText("80");
        ((TextView) open.findViewById(R.id.descEditTxt)).setText("Coolant normal after the service");
        App.click(open.findViewById(R.id.saveBtn));
        assertEquals("2", pointsBadge.getText().toString()); // both points read
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));

        // another row opens its order in the same pane
        App.click(((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(1)).itemView);
        App.waitFor("the second order", () -> App.text(list, R.id.txt_title).contains("4000102"));
        assertEquals("10000012", App.text(list, R.id.txtEquipmentNumber));
        assertEquals("", App.text(list, R.id.txtActualStart)); // not started: not the started order's date

        // a tab of the detail
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, tabs.getSelectedTabPosition());

        // the list slides away and back by the action bar's toggle
        View pane = list.findViewById(R.id.main_content);
        float beside = pane.getTranslationX();
        App.click(list.findViewById(R.id.toggleBtn_menu));
        App.waitFor("the list hidden", () -> pane.getTranslationX() == 0);
        App.click(list.findViewById(R.id.toggleBtn_menu));
        App.waitFor("the list shown", () -> pane.getTranslationX() == beside);
        App.idle();
        int[] at = new int[2];
        pane.getLocationInWindow(at);
        assertTrue(at[0] + pane.getWidth() + " > " + list.getWindow().getDecorView().getWidth(),
                at[0] + pane.getWidth() <= list.getWindow().getDecorView().getWidth()); // the pane ends within the window

        // a spoken search
        App.click(list.findViewById(R.id.btn_speech));
        Intent speech = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(list).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("search compressor"))));
        App.waitFor("the spoken search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("compressor", App.text(list, R.id.editText_querySearch));
    }

    /** On a landscape tablet: a spoken "navigate components" shows the order's Components tab beside the list. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void spokenNavigateShowsTheTab() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        App.waitFor("the overview", () -> list.findViewById(R.id.txtCustName) != null);
        App.click(list.findViewById(R.id.btn_speech));
        Intent speech = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("navigate components"))));
        App.idle();
        assertEquals(2, ((TabLayout) list.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.detailViewPager)).getCurrentItem());
    }

    /** mjc: links as the list receives them when it is the screen a link lands on (after the log-on). */
    @Test
    public void deepLinks() throws Exception {
        app.dashboard();
        WorkorderListActivity shown = Robolectric.buildActivity(WorkorderListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mjc:displayWO?WONum=4000104"))).setup().get();
        App.waitFor("the linked order", () -> App.text(shown, R.id.txt_title).contains("4000104"));

        WorkorderListActivity create = Robolectric.buildActivity(WorkorderListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mjc:createWO?FLOC=1000-PMP-01&EQUI=10000011"))).setup().get();
        App.waitFor("the create dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.equipmentTxt) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        assertEquals("10000011", ((TextView) add.findViewById(R.id.equipmentTxt)).getText().toString());
        assertEquals("1000-PMP-01", ((TextView) add.findViewById(R.id.funcLocationTxt)).getText().toString());
    }

    /** mjc:createWO: the create dialog the link opened, closed unsaved, stays closed when the user leaves the list and comes back to it. */
    @Test
    public void createLinkOpensItsDialogOnce() throws Exception {
        app.dashboard();
        ActivityController<WorkorderListActivity> shown = Robolectric.buildActivity(WorkorderListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mjc:createWO?FLOC=1000-PMP-01&EQUI=10000011"))).setup();
        App.waitFor("the create dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.equipmentTxt) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        App.click(add.findViewById(R.id.cancelBtn));
        assertFalse(add.isShowing());
        RecyclerView rows = shown.get().findViewById(R.id.left_list_recyclerview);
        RecyclerView.Adapter<?> before = rows.getAdapter();
        shown.pause().stop().restart().start().resume();
        App.waitFor("the list reloaded", () -> rows.getAdapter() != before);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shownDialog -> shownDialog instanceof WorkOrderAddEdit).count());
    }

    /** On a tablet, the list opened from the map on order 4000104: another order chosen and its status changed; the pane keeps the chosen order. */
    @Test
    public void orderChosenAfterTheMapsOrderKeepsItsPane() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        WorkorderListActivity list = Robolectric.buildActivity(WorkorderListActivity.class,
                new Intent(dashboard, WorkorderListActivity.class).putExtra("WoDetail", "4000104")).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the map's order", () -> App.text(list, R.id.txt_title).contains("4000104"));
        WORecyclerListAdapter.ViewHolder row = null;
        for (int at = 0; row == null || !"4000101".equals(row.mItem.getWorkOrderNum()); at++) {
            rows.scrollToPosition(at); // scrolled to, as a finger does
            App.idle();
            row = (WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(at);
        }
        App.click(row.itemView);
        App.waitFor("the chosen order", () -> App.text(list, R.id.txt_title).contains("4000101"));
        statusConfirmed(list, rows, "Accepted");
        assertTrue(App.text(list, R.id.txt_title).contains("4000101"));
    }

    /** On a tablet: the list sorted, an order chosen and its status changed; the pane keeps that order, its bar the next steps once. */
    @Test
    public void statusChangeAfterASort() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        App.click(list.findViewById(R.id.date_sort));
        WORecyclerListAdapter.ViewHolder row = (WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(2);
        assertEquals("4000102", row.mItem.getWorkOrderNum());
        App.click(row.itemView);
        App.waitFor("the chosen order", () -> App.text(list, R.id.txt_title).contains("4000102"));
        statusConfirmed(list, rows, "En route");
        assertTrue(App.text(list, R.id.txt_title).contains("4000102"));
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.statusBtnLayout)).getChildCount());
        assertEquals("Arrived", ((TextView) list.findViewById(R.id.statusTxt)).getText().toString());
    }

    /** The list's status button tapped and confirmed, up to the list's reload. */
    static void statusConfirmed(WorkorderListActivity list, RecyclerView rows, String status) {
        RecyclerView.Adapter<?> before = rows.getAdapter();
        App.click(WorkOrderCompletionTest.status(list, status));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the list reloaded", () -> rows.getAdapter() != before);
    }

    /** On a landscape tablet: order 4000101's Operations tab, its rows with their texts beside the first operation's detail; not started, its actual dates are empty, the fields after them filled. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void operationsTabBesideItsDetail() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        App.waitFor("the overview", () -> list.findViewById(R.id.txtCustName) != null);
        assertTrue(App.text(list, R.id.txt_title).contains("4000101"));
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View page = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 1);
        assertEquals("Operations (3)", ((TextView) page.findViewById(R.id.totalItems)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.tab_items_list);
        String[] texts = {"Isolate and drain pump", "Replace mechanical seal", "Test run and leak check"};
        for (int i = 0; i < texts.length; i++) {
            TextView text = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtOprDescription);
            assertShown(text);
            assertEquals(texts[i], text.getText().toString());
        }
        // the tab's action icons beside the detail, each named by its own action
        ListView actions = page.findViewById(R.id.list_tabActions);
        assertShown(actions);
        java.util.Set<String> words = new java.util.HashSet<>();
        for (int i = 0; i < actions.getChildCount(); i++)
            words.add(String.valueOf(actions.getChildAt(i).findViewById(R.id.icon_tabAction).getContentDescription()));
        assertEquals(actions.getChildCount(), words.size());
        assertTrue(words.toString(), words.contains("Operation Add") && words.contains("Operation Complete All"));
        assertEquals("", ((TextView) page.findViewById(R.id.txtActualstartExecutiondate)).getText().toString());
        assertEquals("02-06-2025", ((TextView) page.findViewById(R.id.txtLatestScheduledFinishExecutionDate)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.txtActualfinishExecutiondate)).getText().toString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertTrue(item.msg, item.type != Log.ERROR || !item.msg.contains("ExecDate"));
    }

    /** On a landscape tablet: 4000103's Components tab, component 20 selected, issued from the tab's action bar beside its detail; MAT-1002 (2) and MAT-2001 (1) added by the tab's add and sent hold the order's reservation, and one is issued beside the list and sent. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void componentIssuedFromItsTab() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        orders.scrollToPosition(2);
        App.idle();
        App.click(((WORecyclerListAdapter.ViewHolder) orders.findViewHolderForAdapterPosition(2)).itemView);
        App.waitFor("the started order", () -> App.text(list, R.id.txt_title).contains("4000103"));
        App.click(((ViewGroup) ((TabLayout) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        View page = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 2);
        RecyclerView rows = page.findViewById(R.id.list_tab_items);
        App.waitFor("the components", () -> rows.getAdapter() != null && rows.getChildCount() == 2);
        App.click(rows.getChildAt(1));
        App.click(action(page, "Parts Issue", "Part Edit", "Parts Add Notes", "Parts Issue All"));
        WorkOrderActionsTest.issuedFiveOfComponent20();
        App.click(WorkOrderCompletionTest.button(R.id.btnNeutral));

        // MAT-1002 (2) and MAT-2001 (1) added by the tab's add, sent: they are issued beside the list
        addComponent(page, 1, 2);
        addComponent(page, 3, 1);
        App.transmit(list);
        App.waitFor("the sent components", () -> rows.getAdapter().getItemCount() == 4);
        App.idle();
        Components added = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.Single, "4000103", null, "0022", null));
        assertEquals("MAT-2001", added.getMaterial());
        assertEquals("0000100002", added.getReservation()); // the order's reservation, from the backend
        rows.scrollToPosition(3);
        App.idle();
        App.click(rows.findViewHolderForAdapterPosition(3).itemView);
        App.waitFor("its detail", () -> App.text(list, R.id.txtItemNumberofReservationDependentRequirement).equals("22"));
        App.click(action(page, "Parts Issue"));
        WorkOrderActionsTest.issue("1"); // not "not yet on the server"
        App.click(WorkOrderCompletionTest.button(R.id.btnNeutral));
        App.transmit(list);
        WOComponentIssue issued = StoreQuery.first(StoreQuery.list(WOComponentIssue.ENTITY_SET, "$filter=WorkOrderNum eq " + StoreQuery.q("4000103") + " and Item eq " + StoreQuery.q("0022"),
                entity -> new WOComponentIssue(entity, AppSettings.FetchLevel.Single)));
        assertEquals("0000100002", issued.getReservation());
    }

    /** The tab's shown action with the name (the others named shown beside it). */
    private static View action(View page, String name, String... others) {
        ListView actions = page.findViewById(R.id.list_tabActions);
        assertTrue("no tab actions beside the detail", actions != null && actions.getChildCount() > 0);
        java.util.Map<String, View> shown = new java.util.HashMap<>();
        for (int i = 0; i < actions.getChildCount(); i++)
            if (actions.getChildAt(i).isShown())
                shown.put(String.valueOf(actions.getChildAt(i).findViewById(R.id.icon_tabAction).getContentDescription()), actions.getChildAt(i));
        assertTrue(shown.keySet().toString(), shown.containsKey(name) && shown.keySet().containsAll(Arrays.asList(others)));
        return shown.get(name);
    }

    /** The Components tab's add: in its dialog the material in the given row of the materials list picked, the quantity given, saved. */
    private static void addComponent(View page, int material, int quantity) {
        RecyclerView rows = page.findViewById(R.id.list_tab_items);
        int before = rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount(); // none listed yet: no adapter
        App.click(page.findViewById(R.id.btn_add));
        Dialog add = WorkOrderActionsTest.shown(R.id.componentHeader);
        assertEquals("Add component", ((TextView) add.findViewById(R.id.componentHeader)).getText().toString());
        assertTrue(((Spinner) add.findViewById(R.id.oprSpinner)).getCount() > 0); // an operation to put it on
        WorkOrderActionsTest.pickMaterial(add.findViewById(R.id.txtItem), material);
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText(String.valueOf(quantity));
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the added component", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == before + 1);
        assertTrue(!add.isShowing());
    }


    /** On a landscape tablet: an order created beside 4000101 has no customer address yet; its Read address says nothing, not 4000101's address. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void createdOrderReadsNoEarlierAddress() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        App.waitFor("the first order", () -> App.text(list, R.id.txtCustAdd).startsWith("12 Harbour Road"));
        WORecyclerListAdapter.ViewHolder created = createdBeside(list);
        try {
            App.click(created.itemView);
            App.waitFor("its overview", () -> App.text(list, R.id.txtDescription).equals("Check the seal of P-101 again"));
            assertEquals("", App.text(list, R.id.txtCustAdd));
            App.click(list.findViewById(R.id.readAddress));
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            assertEquals(null, tts == null ? null : shadowOf(tts).getLastSpokenText());
        } finally { // the six shipped orders for the other tests
            created.mItem.setMode(AppSettings.EntityMode.Delete);
            created.mItem.SaveToStore(true);
        }
    }

    /** On a landscape tablet: an order created from the list's add and one from the dashboard's tile, transmitted: both listed under the backend's numbers; the tile's one, picked beside the list and started, gets an operation and then a component (the tab's Add component dialog, which offers the order's first operation while the added one is not yet sent), is transmitted again: the component is on the operation's number, and then its component is issued from its tab and its operation completed from the Operations tab. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void createdOrdersAreSentAndWorkedBesideTheList() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        WorkorderListActivity list = WorkOrderActionsTest.orderList(dashboard);
        String beside = createdBeside(list).mItem.getWorkOrderNum();
        try {
            list.onBackPressed();
            App.click(dashboard.findViewById(R.id.createWO));
            Dialog add = ShadowDialog.getLatestDialog();
            ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check the cooling fan of G-301");
            WorkOrderEditTest.pickPerson(add, R.id.tv_labourCode);
            App.scan(dashboard, add.findViewById(R.id.equipmentScanBtn), "10000013");
            App.click(add.findViewById(R.id.saveBtn));
            assertEquals("Work order created.", WorkOrderCompletionTest.message());
            WorkOrderCompletionTest.acknowledge();
            App.transmit(dashboard);

            App.click(dashboard.findViewById(R.id.workOrdersTile));
            WorkorderListActivity sent = App.follow(dashboard, WorkorderListActivity.class);
            RecyclerView rows = sent.findViewById(R.id.left_list_recyclerview);
            App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
            String number = null, again = null; // the numbers the rows show
            for (int i = 0; i < 8; i++) {
                rows.scrollToPosition(i);
                App.idle();
                WORecyclerListAdapter.ViewHolder row = (WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(i);
                String shown = ((TextView) row.itemView.findViewById(R.id.id)).getText().toString();
                if (row.mItem.getShortText().equals("Check the cooling fan of G-301")) number = shown;
                if (row.mItem.getShortText().equals("Check the seal of P-101 again")) again = shown;
            }
            assertTrue(number, number.matches("\\d+"));
            assertTrue(again, again.matches("\\d+") && !again.equals(number) && !again.equals(beside));
            final String tile = number;
            for (int i = 0; i < 8; i++) {
                rows.scrollToPosition(i);
                App.idle();
                View row = rows.findViewHolderForAdapterPosition(i).itemView;
                if (tile.contentEquals(((TextView) row.findViewById(R.id.id)).getText())) App.click(row);
            }
            App.waitFor("its detail beside the list", () -> App.text(sent, R.id.txt_title).contains(tile));
            assertEquals("Check the cooling fan of G-301", App.text(sent, R.id.txtDescription));
            for (String status : new String[] {"Accepted", "Started"}) {
                App.click(WorkOrderCompletionTest.status(sent, status));
                App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
            }
            TabLayout tabs = sent.findViewById(R.id.tab_layout);
            App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
            View steps = WorkOrderCompletionTest.page(sent.findViewById(R.id.detailViewPager), 1);
            App.click(steps.findViewById(R.id.btn_add));
            Dialog operation = WorkOrderActionsTest.shown(R.id.descEditTxt);
            ((TextView) operation.findViewById(R.id.descEditTxt)).setText("Replace the fan guard");
            App.click(operation.findViewById(R.id.saveBtn));
            App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
            View parts = WorkOrderCompletionTest.page(sent.findViewById(R.id.detailViewPager), 2);
            addComponent(parts, 1, 2); // MAT-1002: its operation not yet sent, the order's first offered (before: none, and "Saving failed.")
            App.transmit(sent);

            App.waitFor("the order beside the list", () -> App.text(sent, R.id.txt_title).contains(tile));
            App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
            View sentParts = WorkOrderCompletionTest.page(sent.findViewById(R.id.detailViewPager), 2);
            RecyclerView components = sentParts.findViewById(R.id.list_tab_items);
            App.waitFor("the component", () -> components.getAdapter() != null && components.getChildCount() == 1);
            App.click(components.getChildAt(0));
            App.click(action(sentParts, "Parts Issue"));
            WorkOrderActionsTest.issue("2"); // not "Start the work order before this action."
            App.click(WorkOrderCompletionTest.button(R.id.btnNeutral));
            App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
            View sentSteps = WorkOrderCompletionTest.page(sent.findViewById(R.id.detailViewPager), 1);
            RecyclerView operations = sentSteps.findViewById(R.id.tab_items_list);
            App.waitFor("the operation", () -> operations.getAdapter() != null && operations.getChildCount() == 1);
            App.click(operations.getChildAt(0));
            App.waitFor("its detail", () -> "Replace the fan guard".contentEquals(((TextView) sentSteps.findViewById(R.id.txtOperationshorttext)).getText()));
            App.click(action(sentSteps, "Operation Complete"));
            assertEquals("Mark the operation as complete?", WorkOrderCompletionTest.message());
            App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
            App.transmit(sent);
            Operation done = StoreQuery.first(Operation.getOperations(AppSettings.FetchLevel.List, number, null));
            assertTrue(done.isComplete());
            Components fan = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.List, number, null, null, null));
            assertEquals(done.getOperationNum(), fan.getOperAct());
            WOComponentIssue issued = StoreQuery.first(StoreQuery.list(WOComponentIssue.ENTITY_SET, "$filter=WorkOrderNum eq " + StoreQuery.q(number),
                    entity -> new WOComponentIssue(entity, AppSettings.FetchLevel.Single)));
            assertEquals(fan.getReservation(), issued.getReservation());
        } finally { // the six shipped orders for the other tests
            for (WorkOrder created : StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null)))
                if (!created.getWorkOrderNum().matches("400010[1-6]")) {
                    created.setMode(AppSettings.EntityMode.Delete);
                    created.SaveToStore(true);
                }
        }
    }

    /** An order created beside the list through its add button (a person, equipment 10000011 scanned), saved: its row among the seven. */
    static WORecyclerListAdapter.ViewHolder createdBeside(WorkorderListActivity list) {
        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check the seal of P-101 again");
        WorkOrderEditTest.pickPerson(add, R.id.tv_labourCode);
        App.scan(list, add.findViewById(R.id.equipmentScanBtn), "10000011");
        App.click(add.findViewById(R.id.saveBtn));
        WorkOrderCompletionTest.acknowledge();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the new order", () -> rows.getAdapter().getItemCount() == 7);
        WORecyclerListAdapter.ViewHolder created = null;
        for (int i = 0; i < 7 && created == null; i++) {
            rows.scrollToPosition(i);
            App.idle();
            WORecyclerListAdapter.ViewHolder row = (WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(i);
            if (row.mItem.isLocal()) created = row;
        }
        return created;
    }

    /** On a landscape tablet: held order 4000104 (High) transferred beside the list; its dialog offers the order's priority, and a save keeps it. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void transferKeepsTheOrdersPriority() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        rows.scrollToPosition(3);
        App.idle();
        App.click(((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(3)).itemView);
        App.waitFor("the held order", () -> App.text(list, R.id.txt_title).contains("4000104"));
        App.click(WorkOrderCompletionTest.status(list, "Transferred"));
        Dialog transfer = WorkOrderActionsTest.shown(R.id.prioritySpinner);
        Spinner priority = transfer.findViewById(R.id.prioritySpinner);
        assertEquals("High", ((SpinnerItem) priority.getSelectedItem()).getDescription());
        App.click(transfer.findViewById(R.id.saveBtn));
        WorkOrder stored = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000104", ""));
        assertEquals("TRANSFER", stored.getMobileObjStatus());
        assertEquals("2", stored.getPriority());
    }
}
