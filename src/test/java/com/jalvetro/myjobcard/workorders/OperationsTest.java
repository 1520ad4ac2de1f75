package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.ComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.OperationAddEditActivity;
import com.jalvetro.myjobcard.UI.OperationsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.component.AddComponentActivity;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.UI.timesheet.TimeSheetActivity;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** An order's operations: the list, one operation's own screen, marking it complete and not complete again, a follow-up from it, a note added to it; a time entry added on the time sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OperationsTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        WorkOrder.setCurrWo(null); // the next test waits for its own order, not this one's
        WorkorderDetailActivity.selectedOperationPosition = 0; // the row this test tapped is not the next order's (its list opens the order here, not through the list screen that resets it)
    }

    /** Order 4000103's operations tab, its first operation tapped: the operation's own screen. */
    private static OperationsDetailActivity firstOperation(DashboardActivity dashboard) {
        Intent open = new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000103");
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 800);
        App.click(rows.getChildAt(0));
        return App.follow(detail, OperationsDetailActivity.class);
    }

    @Test
    public void operationIsOpenedAndCompleted() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        OperationsDetailActivity operation = firstOperation(dashboard);
        assertTrue(operation.getTitle().toString().contains("10"));
        assertFalse(operation.findViewById(R.id.opr_woInfo).isShown()); // no empty bar below the operation's details
        assertEquals("1410 - Maintenance labour", App.text(operation, R.id.txtActivityType));
        assertFalse(Operation.getOperation("4000103", "0010", "").isComplete());
        Screen.menu(operation, R.id.action_complete_opr);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        assertTrue(Operation.getOperation("4000103", "0010", "").isComplete());
        Screen.menu(operation, R.id.action_incomplete_opr);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        assertFalse(Operation.getOperation("4000103", "0010", "").isComplete());
        // from the operation: the follow-up dialog's equipment scan fills the equipment's location
        Screen.menu(operation, R.id.action_followup_wo_opr);
        Dialog followUp = ShadowDialog.getLatestDialog();
        App.scan(operation, followUp.findViewById(R.id.equipmentScanBtn), "10000013");
        assertEquals("1000-GEN-01", ((TextView) followUp.findViewById(R.id.funcLocationTxt)).getText().toString());
        followUp.dismiss();

        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        String before = App.text(sheet, R.id.totalTimeEntries);
        Screen.menu(sheet, R.id.action_add_timesheet);
        App.idle();
        AddEditTimeSheetEntry entry = (AddEditTimeSheetEntry) sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG);
        App.pickTime(entry.getView().findViewById(R.id.txt_hours), 2, 30);
        ((TextView) entry.getView().findViewById(R.id.edittext_woNum)).setText("4000103");
        App.click(entry.getView().findViewById(R.id.txtPersonResponsible));
        App.waitFor("the people", () -> ShadowDialog.getLatestDialog() instanceof CheckAvailability);
        Dialog people = ShadowDialog.getLatestDialog();
        ListView persons = people.findViewById(R.id.itemsList);
        for (int i = 0; i < persons.getAdapter().getCount(); i++) {
            if ("10000002".equals(((SpinnerItem) persons.getAdapter().getItem(i)).getId())) persons.performItemClick(persons.getAdapter().getView(i, null, persons), i, i);
        }
        App.click(people.findViewById(R.id.saveBtn));
        App.click(entry.getView().findViewById(R.id.saveBtn));
        App.waitFor("the new entry", () -> App.text(sheet, R.id.totalTimeEntries).endsWith(":1"));
        assertTrue(before.endsWith(":0"));
        assertTrue(App.text(sheet, R.id.totalHours).contains("2.50"));
    }

    /** On a small phone only the first operation fits: Select all then Complete all completes the one below it too. */
    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void selectAllCompletesOperationsOffTheScreen() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        android.view.View operations = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1);
        RecyclerView rows = operations.findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        App.idle();
        assertEquals(1, rows.getChildCount());
        App.click(operations.findViewById(R.id.checkItem));
        Screen.menu(detail, R.id.action_completeAll_opr);
        assertTrue(Operation.getOperation("4000103", "0010", "").isComplete());
        assertTrue(Operation.getOperation("4000103", "0020", "").isComplete());
    }

    /** On a small phone: the first operation ticked, the list scrolled to the second and that one ticked too: Complete all completes both. */
    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void operationsTickedWhileScrollingAreAllCompleted() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        App.idle();
        for (int i = 0; i < 2; i++) {
            rows.scrollToPosition(i);
            App.idle();
            App.click(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkItem));
        }
        Screen.menu(detail, R.id.action_completeAll_opr);
        assertTrue(Operation.getOperation("4000103", "0010", "").isComplete());
        assertTrue(Operation.getOperation("4000103", "0020", "").isComplete());
    }

    @Test
    public void noteIsAddedToAnOperation() throws Exception {
        OperationsDetailActivity operation = firstOperation(app.dashboard());
        App.click(operation.findViewById(R.id.oprfloatingButton_notes));
        Dialog notes = WorkOrderActionsTest.shown(R.id.txtAddNotes);
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Drained into the sump.");
        App.click(notes.findViewById(R.id.saveBtn));
        Operation stored = Operation.getOperation("4000103", "0010", "");
        assertTrue(((List<?>) WOLongText.getOperationLongText("4000103", "0010", stored.getCounter()).Content()).contains("Drained into the sump."));
    }

    /** The day picked in the date dialog the view opens. */
    private static void pick(View date, int year, int month, int day) {
        App.click(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Order 4000105 (en route, in process)'s operations tab: an operation added from its menu for days next year, the form's shown start and finish times kept in times; its new row tapped. */
    private OperationsDetailActivity addedOperation(String[] times) throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        App.waitFor("the order", () -> "4000105".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        RecyclerView rows = operations(detail);
        add(detail, rows, "Check belts", times);
        return opened(detail, rows, "Check belts");
    }

    /** The order's operations tab, its rows loaded. */
    static RecyclerView operations(WorkorderDetailActivity detail) {
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** An operation described with the text added from the order's menu for days next year and saved, the form's shown start and finish times kept in times: its new row listed. */
    static void add(WorkorderDetailActivity detail, RecyclerView rows, String text, String[] times) {
        int before = rows.getAdapter().getItemCount();
        Screen.menu(detail, R.id.action_add_opr);
        OperationAddEditActivity form = App.follow(detail, OperationAddEditActivity.class);
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        ((TextView) form.findViewById(R.id.descEditTxt)).setText(text);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(form.findViewById(R.id.finishDateTxt), year, 0, 11); // the finish first: a start after the order's finish is refused
        pick(form.findViewById(R.id.startDateTxt), year, 0, 10);
        times[0] = App.text(form, R.id.startTimeTxt);
        times[1] = App.text(form, R.id.finishTimeTxt);
        App.click(form.findViewById(R.id.saveBtn));
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        App.waitFor("the new operation", () -> rows.getAdapter().getItemCount() == before + 1);
    }

    /** The stored operation of the order with the text. */
    private static Operation stored(String order, String text) {
        for (Operation operation : StoreQuery.<Operation>items(Operation.getOperations(AppSettings.FetchLevel.Single, order, null)))
            if (text.equals(operation.getShortText())) return operation;
        return null;
    }

    /** On a phone: two operations added to 4000105, then one to 4000102 (started), whose provisional key (no routing number, the counter after the order's operations) repeats one of 4000105's: each is saved, opens with its text, and after a transmit has the number and key the backend gave it and opens with its text in the reopened order. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void operationsAddedToTwoOrdersAreSavedAndSent() throws Exception {
        WorkorderDetailActivity belt = WorkOrderCompletionTest.detail(app, "4000105");
        RecyclerView rows = operations(belt);
        add(belt, rows, "Tighten belt", new String[2]);
        add(belt, rows, "Align idlers", new String[2]);
        OperationsDetailActivity tighten = opened(belt, rows, "Tighten belt");
        assertEquals("Tighten belt", App.text(tighten, R.id.txtOperationshorttext));
        Screen.menu(tighten, R.id.action_edit_opr); // changed before it is sent
        Dialog edit = WorkOrderActionsTest.shown(R.id.descEditTxt);
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Tighten belt evenly");
        App.click(edit.findViewById(R.id.saveBtn));
        WorkorderDetailActivity.selectedOperationPosition = 0; // the order is opened here, not through the list screen that resets the row tapped
        WorkorderDetailActivity compressor = WorkOrderCompletionTest.detail(app, "4000102");
        App.waitFor("the order", () -> "4000102".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        App.click(WorkOrderCompletionTest.status(compressor, "Started"));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the order started", () -> "START".equals(WorkOrder.getCurrWo().getMobileObjStatus()));
        add(compressor, operations(compressor), "Drain condensate", new String[2]);
        assertEquals("Drain condensate", App.text(opened(compressor, operations(compressor), "Drain condensate"), R.id.txtOperationshorttext));
        App.transmit(compressor);
        assertEquals("0030 14000102 00000003", stored("4000102", "Drain condensate").getOperationNum() + " " + stored("4000102", "Drain condensate").getPlannofOpera() + " " + stored("4000102", "Drain condensate").getCounter());
        assertEquals("14000105", stored("4000105", "Align idlers").getPlannofOpera());
        assertEquals("14000105", stored("4000105", "Tighten belt evenly").getPlannofOpera());
        assertTrue(stored("4000105", "Tighten belt evenly").getConfNo().matches("\\d+")); // edited before it was sent: the backend's confirmation number kept
        belt = WorkOrderCompletionTest.detail(app, "4000105"); // reopened: its rows read the numbers the backend gave
        assertEquals("Align idlers", App.text(opened(belt, operations(belt), "Align idlers"), R.id.txtOperationshorttext));
    }

    /** Taps the operation's row, found by its text (operations added by other tests of this class stand in the list too). */
    static OperationsDetailActivity opened(WorkorderDetailActivity detail, RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            App.idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text.contentEquals(((TextView) row.findViewById(R.id.txtOprDescription)).getText())) App.click(row);
        }
        return App.follow(detail, OperationsDetailActivity.class);
    }

    /** An operation added keeps the start and finish times its form showed (the order's), not none. */
    @Test
    public void addedOperationKeepsTheTimesItsFormShowed() throws Exception {
        String[] times = new String[2];
        OperationsDetailActivity operation = addedOperation(times);
        assertEquals("Check belts", App.text(operation, R.id.txtOperationshorttext));
        assertEquals(times[0], App.text(operation, R.id.txtEarliestscheduledstartExecutiontime));
        assertEquals(times[1], App.text(operation, R.id.txtEarliestscheduledfinishExecutiontime));
    }

    /** In Add operation a start after the finish, and a finish before the start, are refused with the fields keeping their dates: the operation saves the dates the form showed. */
    @Test
    public void refusedDatesAreNotSavedWithTheOperation() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        App.waitFor("the order", () -> "4000105".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int before = rows.getAdapter().getItemCount();
        Screen.menu(detail, R.id.action_add_opr);
        OperationAddEditActivity form = App.follow(detail, OperationAddEditActivity.class);
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        ((TextView) form.findViewById(R.id.descEditTxt)).setText("Check pulleys");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(form.findViewById(R.id.finishDateTxt), year, 0, 11);
        pick(form.findViewById(R.id.startDateTxt), year, 0, 10);
        pick(form.findViewById(R.id.startDateTxt), year, 0, 20); // after the finish: refused
        pick(form.findViewById(R.id.finishDateTxt), year, 0, 25);
        pick(form.findViewById(R.id.finishDateTxt), year, 0, 5); // before the start: refused
        assertEquals("10-01-" + year + " 25-01-" + year, App.text(form, R.id.startDateTxt) + " " + App.text(form, R.id.finishDateTxt));
        App.click(form.findViewById(R.id.saveBtn));
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        App.waitFor("the new operation", () -> rows.getAdapter().getItemCount() == before + 1);
        OperationsDetailActivity operation = opened(detail, rows, "Check pulleys");
        assertEquals("10-01-" + year, App.text(operation, R.id.txtEarliestscheduledstartExecutiondate));
        assertEquals("25-01-" + year, App.text(operation, R.id.txtEarliestscheduledfinishExecutiondate));
    }

    /** An operation just added has no actual work yet: its detail shows none, not the word "null". */
    @Test
    public void addedOperationShowsNoNullWork() throws Exception {
        OperationsDetailActivity operation = addedOperation(new String[2]);
        assertEquals("", App.text(operation, R.id.txtActualwork));
    }

    /** Order 4000105's Add operation form, described, its start and finish on one day next year (the form showing the order's 08:00 and 17:00). */
    private static OperationAddEditActivity sameDayForm(WorkorderDetailActivity detail, String description) {
        Screen.menu(detail, R.id.action_add_opr);
        OperationAddEditActivity form = App.follow(detail, OperationAddEditActivity.class);
        ((TextView) form.findViewById(R.id.descEditTxt)).setText(description);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(form.findViewById(R.id.finishDateTxt), year, 0, 12);
        pick(form.findViewById(R.id.startDateTxt), year, 0, 12);
        return form;
    }

    /** In Add operation, with start and finish on one day, a start time between the two shown is taken, and the operation saves it. */
    @Test
    public void startTimeBeforeTheFinishIsSavedWithTheOperation() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        App.waitFor("the order", () -> "4000105".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int before = rows.getAdapter().getItemCount();
        OperationAddEditActivity form = sameDayForm(detail, "Check seals");
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        App.pickTime(form.findViewById(R.id.startTimeTxt), 9, 0);
        assertEquals("09:00 17:00", App.text(form, R.id.startTimeTxt) + " " + App.text(form, R.id.finishTimeTxt));
        App.click(form.findViewById(R.id.saveBtn));
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        App.waitFor("the new operation", () -> rows.getAdapter().getItemCount() == before + 1);
        assertEquals("09:00", App.text(opened(detail, rows, "Check seals"), R.id.txtEarliestscheduledstartExecutiontime));
    }

    /** In Add operation a start time after the finish time is refused with the field keeping its time, and the form saves. */
    @Test
    public void refusedTimeLeavesTheShownOneToSave() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        App.waitFor("the order", () -> "4000105".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1); // Add operation is on the operations tab
        OperationAddEditActivity form = sameDayForm(detail, "Check hoses");
        App.pickTime(form.findViewById(R.id.finishTimeTxt), 10, 0);
        App.pickTime(form.findViewById(R.id.startTimeTxt), 11, 0); // after the finish: refused
        assertEquals("08:00 10:00", App.text(form, R.id.startTimeTxt) + " " + App.text(form, R.id.finishTimeTxt));
        App.click(form.findViewById(R.id.saveBtn));
        assertTrue(form.isFinishing());
    }

    /** 4000105's Operation 10 opened, then an operation added to the order and opened: its latest dates and status are its own (none), not Operation 10's. */
    @Test
    public void addedOperationShowsItsOwnValuesAfterAnother() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 1).findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        OperationsDetailActivity replaceBelt = opened(detail, rows, "Replace belt");
        assertEquals("Received", App.text(replaceBelt, R.id.txtSystemStatus));
        replaceBelt.onBackPressed();
        detail.onBackPressed();
        OperationsDetailActivity added = addedOperation(new String[2]);
        assertEquals("||", App.text(added, R.id.txtLatestScheduledStartExecutionDate) + "|" + App.text(added, R.id.txtLatestScheduledFinishExecutionDate) + "|" + App.text(added, R.id.txtSystemStatus));
    }

    /** On a landscape tablet: two operations added to 4000105 from the action beside its Operations tab's detail: each saved, numbered after the operations the tab listed, listed with its text and opened beside the list; after a transmit one is completed with the tab's Operation Complete. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void operationsAddedOnATabletAreNumberedAfterTheListed() throws Exception {
        View page = tabletOperations("4000105");
        RecyclerView rows = page.findViewById(R.id.tab_items_list);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        for (String text : new String[]{"Check pulley bearings", "Check belt tension"}) {
            App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            int before = rows.getAdapter().getItemCount();
            tabAction(page, "Operation Add");
            Dialog add = WorkOrderActionsTest.shown(R.id.descEditTxt);
            ((TextView) add.findViewById(R.id.descEditTxt)).setText(text);
            pick(add.findViewById(R.id.finishDateTxt), year, 0, 11);
            pick(add.findViewById(R.id.startDateTxt), year, 0, 10);
            App.click(add.findViewById(R.id.saveBtn));
            App.waitFor("the new operation", () -> rows.getAdapter().getItemCount() == before + 1);
            assertEquals(String.format("%08d", before + 1), stored("4000105", text).getCounter());
            picked(page, text);
        }
        App.transmit(app.dashboard());
        View sent = tabletOperations("4000105"); // reopened after the transmit: the operation sent is completed beside its tab
        picked(sent, "Check belt tension");
        tabAction(sent, "Operation Complete");
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        assertTrue(stored("4000105", "Check belt tension").isComplete());
    }

    /** The row of the tab's operation with the text tapped: its detail shown beside the list (tapped again if the list's reload after a save, which runs off the main thread, took the selection back to the first operation). */
    private static void picked(View page, String text) {
        RecyclerView rows = page.findViewById(R.id.tab_items_list);
        java.util.function.BooleanSupplier shown = () -> text.equals(((TextView) page.findViewById(R.id.txtOperationshorttext)).getText().toString());
        App.waitFor("its detail", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount() && !shown.getAsBoolean(); i++) {
                rows.scrollToPosition(i);
                App.idle();
                View row = rows.findViewHolderForAdapterPosition(i).itemView;
                if (text.contentEquals(((TextView) row.findViewById(R.id.txtOprDescription)).getText())) App.click(row);
            }
            return shown.getAsBoolean();
        });
    }

    /** On a landscape tablet, the order's row tapped in the list of orders and its Operations tab opened: the tab's page. */
    private View tabletOperations(String order) throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            orders.scrollToPosition(i);
            App.idle();
            View row = orders.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.id)).getText().toString().contains(order)) App.click(row);
        }
        App.waitFor("the order", () -> App.text(list, R.id.txt_title).contains(order));
        App.click(((ViewGroup) ((TabLayout) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        return WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 1);
    }

    /** The action of the tab's bar named so tapped. */
    private static void tabAction(View page, String name) {
        App.waitFor("the tab action " + name, () -> { // the detail's reload may build the action rows anew
            Screen.idle();
            ListView actions = page.findViewById(R.id.list_tabActions);
            for (int i = 0; i < actions.getChildCount(); i++) {
                View action = actions.getChildAt(i);
                if (action.isShown() && name.contentEquals(action.findViewById(R.id.icon_tabAction).getContentDescription())) {
                    try {
                        App.click(action);
                        return true;
                    } catch (AssertionError rebuilt) {
                        return false;
                    }
                }
            }
            return false;
        });
    }

    /** On a landscape tablet: 4000103's operation 20 picked beside its tab and marked complete from the tab's actions (or not complete, if another test here completed it) stays in the detail, and the action back undoes operation 20, not operation 10. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void operationCompletedOnATabletStaysPicked() throws Exception {
        View page = tabletOperations("4000103");
        RecyclerView rows = page.findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        App.click(rows.findViewHolderForAdapterPosition(1).itemView);
        TextView shown = page.findViewById(R.id.txtOperationshorttext);
        App.waitFor("its detail", () -> "Load test".contentEquals(shown.getText()));
        boolean done = Operation.getOperation("4000103", "0020", "").isComplete(), ten = Operation.getOperation("4000103", "0010", "").isComplete();
        for (String action : done ? new String[]{"Operation In Complete", "Operation Complete"} : new String[]{"Operation Complete", "Operation In Complete"}) {
            tabAction(page, action);
            App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
            assertEquals("Load test", shown.getText().toString());
            assertEquals(done = !done, Operation.getOperation("4000103", "0020", "").isComplete());
        }
        assertEquals(ten, Operation.getOperation("4000103", "0010", "").isComplete());
    }

    /** On a landscape tablet: an order created beside the list has no operations; picked after 4000101, its Operations tab shows its empty state, not 4000101's operation 10 and its actions. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void createdOrderShowsNoEarlierOperation() throws Exception {
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        WORecyclerListAdapter.ViewHolder created = WorkOrderTabletTest.createdBeside(list);
        App.waitFor("4000101", () -> App.text(list, R.id.txt_title).contains("4000101"));
        App.click(((ViewGroup) ((TabLayout) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        View page = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 1);
        App.waitFor("operation 10", () -> page.findViewById(R.id.txtOperationshorttext).isShown());
        try {
            App.click(created.itemView);
            App.waitFor("its empty state", () -> page.findViewById(R.id.noOperationFound).isShown());
            assertFalse(page.findViewById(R.id.txtOperationshorttext).isShown());
            assertFalse(page.findViewById(R.id.list_tabActions).isShown());
        } finally { // the six shipped orders for the other tests
            created.mItem.setMode(AppSettings.EntityMode.Delete);
            created.mItem.SaveToStore(true);
        }
    }

    /** The material in the row of the materials list the field opens, picked and taken. */
    private static void material(View field, int row) {
        App.click(field);
        App.waitFor("the materials", () -> ShadowDialog.getLatestDialog() instanceof CheckAvailability);
        ListView materials = ShadowDialog.getLatestDialog().findViewById(R.id.itemsList);
        materials.performItemClick(materials.getAdapter().getView(row, null, materials), row, row);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
    }

    /** The required quantity of the order's component, as stored. */
    private static String required(String order, String component) {
        return StoreQuery.<Components>first(Components.getComponents(AppSettings.FetchLevel.Single, order, null, component, null)).getReqmtQty().stripTrailingZeros().toPlainString();
    }

    /** On a phone: a component's own screen offers Add component in its menu, whose form adds 1.5 of a material. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void componentScreenAddsAComponent() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        RecyclerView rows = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 2).findViewById(R.id.list_tab_items);
        App.waitFor("the components", () -> rows.getAdapter() != null && rows.getChildCount() >= 2); // with those the class's other tests add
        App.click(rows.getChildAt(1));
        Screen.menu(App.follow(detail, ComponentsDetailActivity.class), R.id.action_add_component);
        Dialog add = WorkOrderActionsTest.shown(R.id.componentHeader);
        assertEquals("Add component", ((TextView) add.findViewById(R.id.componentHeader)).getText().toString());
        material(add.findViewById(R.id.txtItem), 1);
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText("1.5");
        String number = WorkOrderEditTest.text(add, R.id.componentNumTxt);
        App.click(add.findViewById(R.id.saveBtn));
        assertEquals("1.5", required("4000103", number));
    }

    /** On a phone: the order's Add component takes a quantity with a decimal point (1.5 litres of oil), not "Saving failed.". */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void componentIsAddedWithADecimalQuantity() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 2);
        Screen.menu(detail, R.id.action_add_component);
        AddComponentActivity add = App.follow(detail, AddComponentActivity.class);
        material(add.findViewById(R.id.txtItem), 1);
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText("1.5");
        String number = App.text(add, R.id.componentNumTxt);
        App.click(add.findViewById(R.id.saveBtn));
        assertTrue(add.isFinishing());
        assertEquals("1.5", required("4000103", number));
    }
}
