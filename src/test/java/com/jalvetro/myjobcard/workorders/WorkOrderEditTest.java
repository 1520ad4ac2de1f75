package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.ComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.OperationAddEditActivity;
import com.jalvetro.myjobcard.UI.OperationsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.component.AddComponentActivity;
import com.jalvetro.myjobcard.UI.component.IssueComponent;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** A work order created through the add dialog (asset scanned, online check, Save), an order edited from its detail (a too long description refused), a follow-up offered and its asset scanned. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderEditTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Opens the person picker of the dialog and takes its first person. */
    public static void pickPerson(Dialog dialog, int field) {
        App.click(dialog.findViewById(field));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView persons = picker.findViewById(R.id.itemsList);
        tapRow(persons, 0);
        App.click(picker.findViewById(R.id.saveBtn));
    }

    /** A tap on a row of a ListView: the row must be shown with a size; the list takes the tap as its item click. */
    static void tapRow(ListView list, int position) {
        App.idle();
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.isShown() || row.getWidth() == 0 || row.getHeight() == 0)
            throw new AssertionError("row " + position + " is not shown with a size");
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        App.idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void createThroughTheDialog() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6); // 7 after refusedStartIsNotSavedWithTheOrderThatIsSentUnderARealNumber
        int before = rows.getAdapter().getItemCount();

        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        assertFalse(add.findViewById(R.id.warrantyInfoLayout).isShown()); // no empty warranty note before an equipment is picked
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check the cooling fan of G-301");
        pickPerson(add, R.id.tv_labourCode);
        App.scan(list, add.findViewById(R.id.equipmentScanBtn), "10000013");
        assertEquals("1000-GEN-01", text(add, R.id.funcLocationTxt));

        // check online for duplicates: the backend is asked for recent orders on the same asset; it has none
        App.click(add.findViewById(R.id.chkOnlineBtn));
        Dialog progress = ShadowDialog.getLatestDialog();
        App.waitFor("the online check", () -> !progress.isShowing());
        assertTrue(shown(add.getWindow().getDecorView(), "No Work orders Available"));

        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the new order", () -> rows.getAdapter().getItemCount() == before + 1);
        WorkOrder created = find("Check the cooling fan of G-301");
        assertEquals("10000013", created.getEquipNum());
        assertEquals("10000001", created.getPersonResponsible());
        assertTrue(created.isLocal());
        // its overview's additional panel shows the work centre and person the dialog gave it
        int added = -1;
        for (int i = 0; i <= before; i++) if (created.getWorkOrderNum().equals(order(rows, i))) added = i;
        order(rows, added);
        App.click(rows.findViewHolderForAdapterPosition(added).itemView);
        WorkorderDetailActivity local = App.follow(list, WorkorderDetailActivity.class);
        assertFalse(created.getMainWorkCtr().isEmpty());
        assertEquals(created.getMainWorkCtr(), App.text(local, R.id.txtMainworkcenterformaintenancetasks));
        assertEquals("10000001 - Demo User", App.text(local, R.id.txtNameofPersonResponsibleforTechnicalInspection));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) // its asset panel filled past the scheduled dates it has not got
            assertFalse(item.msg, item.type == Log.ERROR && item.msg.contains("getSchd"));
        local.finish();

        // edit the order in process (4000103): its detail, Edit in the action bar, the dialog prefilled, saved
        int position = -1;
        for (int i = 0; i <= before; i++) if ("4000103".equals(order(rows, i))) position = i;
        order(rows, position);
        App.click(rows.findViewHolderForAdapterPosition(position).itemView);
        WorkorderDetailActivity detail = App.follow(list, WorkorderDetailActivity.class);
        Screen.menu(detail, R.id.action_edit_wo);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Quarterly service of generator G-301", text(edit, R.id.descEditTxt));
        assertEquals("Demo User", text(edit, R.id.tv_labourCode));
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Quarterly service of generator G-301 and of its fan");
        App.click(edit.findViewById(R.id.saveBtn));
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The description may have at most 40 characters."));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(edit.isShowing());
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Service of G-301 and its fan");
        App.click(edit.findViewById(R.id.saveBtn));
        assertEquals("Service of G-301 and its fan",
                StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000103", null)).getShortText());

        // a follow-up begun and cancelled leaves the order's own asset as it was
        Screen.menu(detail, R.id.action_followup_wo);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));
        Screen.menu(detail, R.id.action_edit_wo);
        assertEquals("10000013", text(ShadowDialog.getLatestDialog(), R.id.equipmentTxt));
        ShadowDialog.getLatestDialog().dismiss();

        // follow-up: the dialog offers the order types allowed after a PM02 order
        Screen.menu(detail, R.id.action_followup_wo);
        Dialog followUp = ShadowDialog.getLatestDialog();
        android.widget.Spinner types = followUp.findViewById(R.id.spinner_woType);
        assertEquals(1, types.getCount());
        assertTrue(types.isShown());
        assertEquals("PM01", ((com.jalvetro.myjobcard.types.ctentities.SpinnerItem) types.getSelectedItem()).getId());
        assertTrue(shown(types, "PM01 - Corrective maintenance")); // in words, like the dialog's other spinners
        // its equipment scan fills the equipment and its location
        App.scan(detail, followUp.findViewById(R.id.equipmentScanBtn), "10000013");
        assertEquals("1000-GEN-01", text(followUp, R.id.funcLocationTxt));
    }

    /** On a phone: the User status picker of 4000103's edit dialog shows its profile; Initial picked and saved is the order's user status. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void userStatusPickedFromItsList() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6); // 7 after createThroughTheDialog
        Screen.menu(WorkOrderActionsTest.order(list, "4000103"), R.id.action_edit_wo);
        Dialog edit = ShadowDialog.getLatestDialog();
        App.click(edit.findViewById(R.id.tv_statusProfile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView profiles = picker.findViewById(R.id.list_search_cmplx);
        App.click(profiles.getChildAt(0));
        App.click(picker.findViewById(R.id.saveBtn));
        assertEquals("Initial", text(edit, R.id.tv_statusProfile));
        App.click(edit.findViewById(R.id.saveBtn));
        assertEquals("E0001", StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000103", null)).getUserStatusCode());
    }

    /** On a phone, Create work order tile: a start date picked after the finish and a start time after it are refused with the alert; the order is saved with the start shown. Transmitted, it is a real order under the backend's number; accepted, en route, with a note, an operation and a component (on the default operation, the first the backend numbers) on it, transmitted again: all sit under that number (the component on the operation's), the component is issued and the operation completed. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void refusedStartIsNotSavedWithTheOrderThatIsSentUnderARealNumber() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.createWO));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check the seal of P-101");
        pickPerson(add, R.id.tv_labourCode);
        App.scan(dashboard, add.findViewById(R.id.equipmentScanBtn), "10000011");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(add.findViewById(R.id.txt_basicFinishDate), year, 0, 10);
        pick(add.findViewById(R.id.txt_basicStartDate), year, 0, 10);
        String time = text(add, R.id.txt_basicStartTime);
        pick(add.findViewById(R.id.txt_basicStartDate), year, 0, 20); // after the finish: refused
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose a date and time."));
        App.pickTime(add.findViewById(R.id.txt_basicStartTime), 23, 59); // after the finish's time: refused
        pick(add.findViewById(R.id.txt_basicFinishDate), year, 0, 25);
        assertEquals("10-01-" + year + " " + time, text(add, R.id.txt_basicStartDate) + " " + text(add, R.id.txt_basicStartTime));
        App.click(add.findViewById(R.id.saveBtn));
        WorkOrder created = find("Check the seal of P-101");
        assertEquals("10-01-" + year + " " + time, new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(created.getBasicStrtDate().getTime()));

        // sent: the backend's next order number, no longer local (after a transmit the device holds what the backend holds)
        App.transmit(dashboard);
        WorkOrder sent = find("Check the seal of P-101");
        String number = sent.getWorkOrderNum();
        assertTrue(number, number.matches("\\d+") && !number.equals(created.getWorkOrderNum()));
        assertFalse(sent.isLocal());
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 7);
        WorkorderDetailActivity detail = WorkOrderActionsTest.order(list, number);
        assertEquals("WO " + number, detail.getTitle().toString());
        for (String status : new String[] {"Accepted", "En route"}) {
            App.click(WorkOrderCompletionTest.status(detail, status));
            App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        }
        App.click(detail.findViewById(R.id.floatingButton_notes));
        Dialog notes = WorkOrderActionsTest.shown(R.id.txtAddNotes);
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Seal to be ordered.");
        App.click(notes.findViewById(R.id.saveBtn));
        App.drawerPage(detail, R.id.nav_operations);
        Screen.menu(detail, R.id.action_add_opr);
        OperationAddEditActivity operation = App.follow(detail, OperationAddEditActivity.class);
        Intent added = shadowOf(detail).getNextStartedActivityForResult().intent;
        ((TextView) operation.findViewById(R.id.descEditTxt)).setText("Replace the seal");
        App.click(operation.findViewById(R.id.saveBtn));
        shadowOf(detail).receiveResult(added, shadowOf(operation).getResultCode(), shadowOf(operation).getResultIntent());
        App.drawerPage(detail, R.id.nav_components);
        Screen.menu(detail, R.id.action_add_component);
        AddComponentActivity component = App.follow(detail, AddComponentActivity.class);
        List<String> offered = WorkOrderListTest.texts(component.findViewById(R.id.oprSpinner), new java.util.ArrayList<>());
        assertEquals("[10 - Default Operation]", offered.toString()); // its only operation not yet sent: the first one the backend numbers
        WorkOrderActionsTest.pickMaterial(component.findViewById(R.id.txtItem), 1); // MAT-1002
        ((TextView) component.findViewById(R.id.quantityEditTxt)).setText("2");
        App.click(component.findViewById(R.id.saveBtn));
        assertTrue(component.isFinishing());
        App.transmit(detail);
        detail.finish();

        assertEquals("ENROUTE", StatusChangeLog.getObjectStatusTimeLog(number, "", null).getStatusCode());
        assertTrue(((List<?>) WOLongText.getLongTexts(number, null, ConfigManager.Fetch_Object_Type.WorkOrder).Content()).contains("Seal to be ordered."));
        Operation replace = StoreQuery.first(Operation.getOperations(AppSettings.FetchLevel.List, number, null));
        assertTrue(replace.getOperationNum().matches("\\d+") && !replace.getConfNo().isEmpty() && !replace.isLocal());
        Components seal = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.List, number, null, null, null));
        assertEquals(replace.getOperationNum(), seal.getOperAct());
        assertFalse(seal.getReservation().isEmpty());

        // reopened: the component's Issue shows its dialog, and the operation is completed
        detail = WorkOrderActionsTest.order(list, number);
        App.drawerPage(detail, R.id.nav_components);
        RecyclerView parts = detail.findViewById(R.id.list_tab_items);
        App.waitFor("the component", () -> parts.getAdapter() != null && parts.getChildCount() == 1);
        App.click(parts.getChildAt(0));
        Screen.menu(App.follow(detail, ComponentsDetailActivity.class), R.id.action_issue_component);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IssueComponent && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        App.drawerPage(detail, R.id.nav_operations);
        RecyclerView steps = detail.findViewById(R.id.tab_items_list);
        App.waitFor("the operation", () -> steps.getAdapter() != null && steps.getChildCount() == 1);
        App.click(steps.getChildAt(0));
        OperationsDetailActivity opened = App.follow(detail, OperationsDetailActivity.class);
        Screen.menu(opened, R.id.action_complete_opr);
        assertEquals("Mark the operation as complete?", WorkOrderCompletionTest.message());
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        assertTrue(Operation.getOperation(number, replace.getOperationNum(), "").isComplete());
    }


    private static void pick(android.view.View date, int year, int month, int day) {
        App.click(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static boolean shown(android.view.View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shown(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String order(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        App.idle();
        return ((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).mItem.getWorkOrderNum();
    }

    private static WorkOrder find(String shortText) {
        for (WorkOrder wo : (List<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null).Content())
            if (shortText.equals(wo.getShortText())) return wo;
        throw new AssertionError("no order " + shortText);
    }
}
