package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity_Opr;
import com.jalvetro.myjobcard.UI.WorkordersWithOperationsListActivity;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.TimeSheetActivity;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** At operation level (README: DEFAULT_ASSIGNMENT_TYPE 2): the list of operations, one operation's detail on a phone (its work order details opened by their toggle) and beside the list on a tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OperationLevelTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "1";
        BaseActivity.deriveAssignmentType();
    }

    /** Logged on with the app switched to operation-level assignment: the list of operations from the work-orders tile. */
    private WorkordersWithOperationsListActivity operations() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "2";
        BaseActivity.deriveAssignmentType();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkordersWithOperationsListActivity list = App.follow(dashboard, WorkordersWithOperationsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10); // and any operation a test of this class added and sent
        return list;
    }

    /** The operations list's first row tapped: its operation screen. */
    private WorkorderDetailActivity_Opr firstOperationScreen() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        App.click(((RecyclerView) list.findViewById(R.id.left_list_recyclerview)).getChildAt(0));
        return App.follow(list, WorkorderDetailActivity_Opr.class);
    }

    private static int[] at(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }

    @Test
    public void operationOpensOnAPhone() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        View row = ((RecyclerView) list.findViewById(R.id.left_list_recyclerview)).getChildAt(0);
        TextView order = row.findViewById(R.id.woid), operation = row.findViewById(R.id.oprid);
        assertEquals("4000101", order.getText().toString());
        assertEquals(at(order)[1], at(operation)[1]);
        assertTrue(at(order)[0] < at(operation)[0]);
        App.click(row);

        WorkorderDetailActivity_Opr detail = App.follow(list, WorkorderDetailActivity_Opr.class);
        assertEquals("Isolate and drain pump", App.text(detail, R.id.txtOperationshorttext));
        assertEquals("High", App.text(detail, R.id.txtPriority)); // the operation's priority in words, not its code 2
        App.click(detail.findViewById(R.id.oprfloatingButton_notes));
        assertTrue(WorkOrderActionsTest.shown(R.id.txtAddNotes).isShowing());

        TextView woInfo = detail.findViewById(R.id.opr_woInfo);
        assertEquals("Work order details", woInfo.getText().toString());
        assertFalse(detail.findViewById(R.id.workorderoverviewPnl).isShown());
        App.click(woInfo);
        assertTrue(detail.findViewById(R.id.workorderoverviewPnl).isShown());
        assertTrue(detail.findViewById(R.id.txtCustName).isShown());
        assertEquals("Northwind Utilities", App.text(detail, R.id.txtCustName));
    }

    /** The second row, operation 20, opens as itself on a phone and its status change goes to operation 0020. */
    @Test
    public void tappedOperationOpensOnAPhone() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        View row = ((RecyclerView) list.findViewById(R.id.left_list_recyclerview)).getChildAt(1);
        assertEquals("4000101", ((TextView) row.findViewById(R.id.woid)).getText().toString());
        App.click(row);

        WorkorderDetailActivity_Opr detail = App.follow(list, WorkorderDetailActivity_Opr.class);
        assertEquals("4000101 / 20", detail.getTitle().toString());
        assertEquals("Replace mechanical seal", App.text(detail, R.id.txtOperationshorttext));
        App.click(WorkOrderCompletionTest.status(detail, "Accepted"));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        assertEquals("ACCEPT", Operation.getOperation("4000101", "0020", "").getMobileStatus());
        assertEquals("RECEIVED", Operation.getOperation("4000101", "0010", "").getMobileStatus());
        assertEquals("4000101 / 20", detail.getTitle().toString());
    }

    /** The phone's operation screen does not offer "Complete operation" / "Mark not complete", "Edit work order", "Create notification" or the order's "Follow-up work order", which it does not serve. */
    @Test
    public void operationScreenOffersNoCompleteItCannotDo() throws Exception {
        WorkorderDetailActivity_Opr detail = firstOperationScreen();
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_complete_opr).isVisible());
        assertFalse(menu.findItem(R.id.action_incomplete_opr).isVisible());
        assertFalse(menu.findItem(R.id.action_edit_wo).isVisible());
        assertFalse(menu.findItem(R.id.action_create_notif).isVisible());
        assertFalse(menu.findItem(R.id.action_followup_wo).isVisible());
        assertTrue(menu.findItem(R.id.action_followup_wo_opr).isVisible());
    }

    /** On the phone's operation screen the drawer's Components page does not offer "Complete all operations", which only the order's own screen serves. */
    @Test
    public void componentsPageOffersNoCompleteAll() throws Exception {
        WorkorderDetailActivity_Opr detail = firstOperationScreen();
        App.drawerPage(detail, R.id.nav_components);
        App.waitFor("the components", () -> detail.findViewById(R.id.lblRequiredQuantity) != null);
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_add_component).isVisible());
        assertFalse(menu.findItem(R.id.action_completeAll_opr).isVisible());
    }

    /** A row's work-order icon in the list of operations: the order's overview dialog names each value above it. */
    @Test
    public void orderOverviewOfARowNamesItsValues() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        App.click(((RecyclerView) list.findViewById(R.id.left_list_recyclerview)).getChildAt(0).findViewById(R.id.woinfo_icon));
        Dialog overview = ShadowDialog.getLatestDialog();
        List<String> texts = WorkOrderListTest.texts(overview.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("Customer name", texts.get(texts.indexOf("Northwind Utilities") - 1));
        assertEquals("Description", texts.get(texts.indexOf("Pump P-101 leaking at seal") - 1));
        assertEquals("Priority", texts.get(texts.indexOf("Very high") - 1));
        assertEquals("Status", texts.get(texts.indexOf("Received") - 1));
        assertEquals("OK", texts.get(texts.size() - 1));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void operationsTabBesideTheListOnATablet() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        App.waitFor("the operation", () -> list.findViewById(R.id.txtOperationshorttext) != null);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        View selected = tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView();
        assertEquals("Operations", ((TextView) selected.findViewById(R.id.tabText)).getText().toString());
        // the page in view (not one the pager keeps beside it) is the operation's
        View pager = list.findViewById(R.id.detailViewPager), text = list.findViewById(R.id.txtOperationshorttext);
        assertEquals("Isolate and drain pump", App.text(list, R.id.txtOperationshorttext));
        assertTrue(at(text)[0] >= at(pager)[0] && at(text)[0] < at(pager)[0] + pager.getWidth());
        // the operation's action bar stands beside its panel at its own width, as the attachments tab's does
        View panel = list.findViewById(R.id.operationDetailScrollView), actions = list.findViewById(R.id.oprOverviewTabAction);
        assertEquals(at(panel)[1], at(actions)[1]);
        assertTrue(at(actions)[0] >= at(panel)[0] + panel.getWidth() && actions.getWidth() < pager.getWidth() / 4);
        // and offers no Complete, Mark not complete or Complete all, which here only answered "not active" (the status bar completes it)
        ViewGroup icons = actions.findViewById(R.id.list_tabActions);
        for (int i = 0; i < icons.getChildCount(); i++)
            assertFalse(Arrays.asList(R.drawable.ic_complete, R.drawable.ic_incomplete, R.drawable.ic_complete_all)
                    .contains(GeneralFormsTest.icon(icons.getChildAt(i).findViewById(R.id.icon_tabAction))));
        // its Create follow-up order's equipment scan fills the equipment and its location
        for (int i = 0; i < icons.getChildCount(); i++)
            if (GeneralFormsTest.icon(icons.getChildAt(i).findViewById(R.id.icon_tabAction)) == R.drawable.ic_follow_up) App.click(icons.getChildAt(i));
        followUpScanned(list);
        ShadowDialog.getLatestDialog().dismiss();

        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        App.waitFor("the components", () -> list.findViewById(R.id.lblRequiredQuantity) != null);
        assertEquals("Required quantity", App.text(list, R.id.lblRequiredQuantity));
    }

    /** On a phone's operation screen: a spoken status operation 10 does not allow yet (Started while received) changes nothing; a tap on Accepted after it still asks first, and Cancel keeps it received. */
    @Test
    public void tapAfterADisallowedSpokenStatusStillAsks() throws Exception {
        WorkorderDetailActivity_Opr detail = firstOperationScreen();
        WorkOrderListTest.speak(detail, "change status to start");
        App.click(WorkOrderCompletionTest.status(detail, "Accepted"));
        assertTrue("the tap asks first", WorkOrderCompletionTest.shows(R.id.btnNegative));
        App.click(WorkOrderCompletionTest.button(R.id.btnNegative));
        assertEquals("RECEIVED", Operation.getOperation("4000101", "0010", "").getMobileStatus());
    }

    /** At operation level on a tablet: operation 4000102/10 transferred beside the list; its dialog offers the order's priority (High), and a save keeps it. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void transferKeepsTheOrdersPriority() throws Exception {
        WorkordersWithOperationsListActivity list = operation4000102Selected();
        App.click(WorkOrderCompletionTest.status(list, "Transferred"));
        Dialog transfer = WorkOrderActionsTest.shown(R.id.prioritySpinner);
        assertEquals("High", ((SpinnerItem) ((Spinner) transfer.findViewById(R.id.prioritySpinner)).getSelectedItem()).getDescription());
        App.click(transfer.findViewById(R.id.saveBtn));
        assertEquals("2", Operation.getOperation("4000102", "0010", "").getPriority());
    }

    /** The phone's operation screen's drawer does not offer "View on glasses", which it does not serve (tapping it only closed the drawer). */
    @Test
    public void operationDrawerOffersNoGlassesItCannotSend() throws Exception {
        WorkorderDetailActivity_Opr detail = firstOperationScreen();
        App.drawerPage(detail, R.id.nav_components);
        assertNull(((NavigationView) detail.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_viewongg));
    }

    /** The list's row that reads the order and operation ("4000103 / 30") tapped: its operation screen. */
    static WorkorderDetailActivity_Opr opened(WorkordersWithOperationsListActivity list, String orderAndOperation) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            App.idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (orderAndOperation.equals(((TextView) row.findViewById(R.id.woid)).getText() + " " + ((TextView) row.findViewById(R.id.oprid)).getText())) {
                App.click(row);
                return App.follow(list, WorkorderDetailActivity_Opr.class);
            }
        }
        throw new AssertionError("no row " + orderAndOperation);
    }

    /** The dashboard's work-orders tile: the list of operations. */
    static WorkordersWithOperationsListActivity list(DashboardActivity dashboard) {
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkordersWithOperationsListActivity list = App.follow(dashboard, WorkordersWithOperationsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** At operation level on a phone: "Check fan guard" added to 4000103 from its operation 10's screen (for the user, Demo User of MECH) and a follow-up order on the equipment scanned in its dialog (at the backend with it after the transmit), a note and an hour's time entry booked on it before it is sent; after a transmit both are at the backend on its number 0030, and its own screen, "4000103 / 30", takes it through Accepted and Started to Completed (it was added in the status of new orders, which no operation status follows: its screen showed no status at all). */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void operationAddedIsSentWithItsNoteAndTimeAndCompleted() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "2";
        BaseActivity.deriveAssignmentType();
        WorkordersWithOperationsListActivity list = list(dashboard);
        WorkorderDetailActivity_Opr detail = opened(list, "4000103 / 10");
        Screen.menu(detail, R.id.action_add_opr);
        Dialog add = WorkOrderActionsTest.shown(R.id.descEditTxt);
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check fan guard");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(add.findViewById(R.id.finishDateTxt), year, 0, 11);
        pick(add.findViewById(R.id.startDateTxt), year, 0, 10);
        Spinner centers = add.findViewById(R.id.spinner_workCenter);
        for (int i = 0; i < centers.getAdapter().getCount(); i++)
            if ("MECH".equals(((SpinnerItem) centers.getAdapter().getItem(i)).getId())) centers.setSelection(i);
        WorkOrderEditTest.pickPerson(add, R.id.tv_labourCode);
        assertEquals("Demo User", ((TextView) add.findViewById(R.id.tv_labourCode)).getText().toString());
        App.click(add.findViewById(R.id.saveBtn));
        assertFalse(add.isShowing());
        Screen.menu(detail, R.id.action_followup_wo_opr);
        Dialog followUp = followUpScanned(detail);
        ((TextView) followUp.findViewById(R.id.descEditTxt)).setText("Replace fan of G-301");
        App.click(followUp.findViewById(R.id.saveBtn));
        assertFalse(followUp.isShowing());
        detail.finish();
        list.finish();
        String local = null;
        for (Operation operation : StoreQuery.<Operation>items(Operation.getOperations(AppSettings.FetchLevel.Single, "4000103", null)))
            if ("Check fan guard".equals(operation.getShortText())) local = operation.getOperationNum();

        WorkorderDetailActivity_Opr unsent = opened(list(dashboard), "4000103 / " + local);
        App.click(unsent.findViewById(R.id.oprfloatingButton_notes));
        Dialog notes = WorkOrderActionsTest.shown(R.id.txtAddNotes);
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Guard bolts loose.");
        App.click(notes.findViewById(R.id.saveBtn));
        unsent.finish();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        Screen.menu(sheet, R.id.action_add_timesheet);
        View form = sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG).getView();
        Spinner orders = form.findViewById(R.id.spinner_woNum), operations = form.findViewById(R.id.oprSpinner);
        for (int i = 0; i < orders.getAdapter().getCount(); i++)
            if ("4000103".equals(((SpinnerItem) orders.getAdapter().getItem(i)).getId())) orders.setSelection(i);
        App.idle();
        for (int i = 0; i < operations.getAdapter().getCount(); i++)
            if (local.equals(((SpinnerItem) operations.getAdapter().getItem(i)).getId())) operations.setSelection(i);
        App.pickTime(form.findViewById(R.id.txt_hours), 1, 0);
        App.click(form.findViewById(R.id.saveBtn));
        sheet.finish();

        App.transmit(dashboard);
        assertEquals("[0010, 0020, 0030]", WorkOrderNotificationJobTest.held("WOOperationSet", "WorkOrderNum eq '4000103'", "OperationNum") + "");
        assertEquals("[0030]", WorkOrderNotificationJobTest.held("WoLongTextSet", "WorkOrderNum eq '4000103' and ObjectType eq 'Operation'", "ObjectKey") + ""); // the note
        assertEquals("[0010, 0030]", WorkOrderNotificationJobTest.held("UserTimeSheetSet", "RecOrder eq '4000103'", "OperAct") + ""); // the shipped entry's, the one booked
        assertEquals("[10000013]", WorkOrderNotificationJobTest.held("WoHeaderSet", "ShortText eq 'Replace fan of G-301'", "EquipNum") + ""); // the follow-up order

        WorkorderDetailActivity_Opr sent = opened(list(dashboard), "4000103 / 30");
        assertEquals("4000103 / 30", sent.getTitle().toString());
        assertEquals("Check fan guard", App.text(sent, R.id.txtOperationshorttext));
        App.click(WorkOrderCompletionTest.status(sent, "Accepted"));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        assertEquals("ACCEPT", Operation.getOperation("4000103", "0030", "").getMobileStatus());
        App.click(WorkOrderCompletionTest.status(sent, "Started"));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        assertEquals("START", Operation.getOperation("4000103", "0030", "").getMobileStatus());
        App.click(WorkOrderCompletionTest.status(sent, "Completed"));
        CompleteWorkOrderActivity complete = App.follow(sent, CompleteWorkOrderActivity.class);
        ViewPager steps = complete.findViewById(R.id.fragmentContainer);
        View notesStep = WorkOrderCompletionTest.page(steps, 0);
        ((TextView) notesStep.findViewById(R.id.txtAddNotes)).setText("Guard bolts tightened.");
        App.click(notesStep.findViewById(R.id.saveBtn));
        View signature = WorkOrderCompletionTest.page(steps, 1);
        WorkOrderCompletionTest.sign(((ViewGroup) signature.findViewById(R.id.captureViewLayout)).getChildAt(0));
        App.click(signature.findViewById(R.id.saveBtn));
        View time = WorkOrderCompletionTest.page(steps, 2);
        App.pickTime(time.findViewById(R.id.txt_hours), 1, 0); // just started: the hours worked are given
        App.click(time.findViewById(R.id.saveBtn));
        App.waitFor("the result", () -> WorkOrderCompletionTest.shows(R.id.btnPositive));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        assertTrue(Operation.getOperation("4000103", "0030", "").isComplete());
    }

    /** At operation level: the follow-up order dialog just opened, equipment 10000013 scanned in it, which fills its equipment and location. */
    private static Dialog followUpScanned(android.app.Activity screen) {
        Dialog followUp = ShadowDialog.getLatestDialog();
        App.scan(screen, followUp.findViewById(R.id.equipmentScanBtn), "10000013");
        assertEquals("10000013", ((TextView) followUp.findViewById(R.id.equipmentTxt)).getText().toString());
        assertEquals("1000-GEN-01", ((TextView) followUp.findViewById(R.id.funcLocationTxt)).getText().toString());
        return followUp;
    }

    /** The day picked in the date dialog the view opens. */
    private static void pick(View date, int year, int month, int day) {
        App.click(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** On a tablet: operation 4000102/10 selected beside the list, then a search for 4000101 lists its three operations: the first of them is shown beside the list. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void searchListingFewerRowsShowsOneOfThem() throws Exception {
        WorkordersWithOperationsListActivity list = operation4000102Selected();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("4000101");
        App.idle();
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(App.text(list, R.id.txt_title), App.text(list, R.id.txt_title).contains("4000101 / Operation 10"));
    }

    /** The operation list on a tablet with operation 4000102/10 selected and shown beside it. */
    private WorkordersWithOperationsListActivity operation4000102Selected() throws Exception {
        WorkordersWithOperationsListActivity list = operations();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        rows.scrollToPosition(3);
        App.idle();
        App.click(rows.findViewHolderForAdapterPosition(3).itemView);
        App.waitFor("the operation", () -> App.text(list, R.id.txt_title).contains("4000102 / Operation 10"));
        return list;
    }
}
