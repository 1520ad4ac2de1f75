/*
 * Drives the work-order detail and list screens under Robolectric to put orders on hold, transfer
 * them and reject them, and each test ends by reading the stored mobile status back.
 * WorkOrderCompletionTest and WorkOrderActionsTest supply the status actions and the shown dialog,
 * while pick and line here select spinner entries and read label-value lines. A test that switches
 * DEFAULT_ASSIGNMENT_TYPE sets it back to "1" and calls deriveAssignmentType again, so that later
 * tests run at the default level.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.WOStatus.WorkorderReject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** An order put on hold with a reason (from its status bar, and by a voice command), an order on hold transferred to another person, and an accepted one to another plant. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HoldTransferTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    private static String status(String order) {
        // Fetches the single order of that number and returns its mobile status, e.g. "HOLD";
        // StoreQuery.first gives the first row of the query result.
        return StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, order, "")).getMobileObjStatus();
    }

    @Test
    public void orderIsHeldWithAReason() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        App.click(detail.findViewById(R.id.btn_speech));
        // The speech button starts the platform recognizer, and the started intent is taken from
        // the shadow.
        Intent listen = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("change status to hold")));
        // The recognized phrase is fed back as the activity result, as a recognizer would return
        // it.
        shadowOf(detail).receiveResult(listen, Activity.RESULT_OK, heard); // the recognizer (a device) answers
        App.idle();
        // The phrase opens the hold dialog, and Cancel closes it; the status is still START
        // afterwards, so the command alone stores no hold.
        App.click(WorkOrderActionsTest.shown(R.id.spinner_rejectreason).findViewById(R.id.cancelBtn)); // the hold screen, as from the status bar
        assertEquals("START", status("4000103"));

        App.click(WorkOrderCompletionTest.status(detail, "On hold"));
        Dialog hold = WorkOrderActionsTest.shown(R.id.spinner_rejectreason);
        assertEquals("Hold reason", ((TextView) hold.findViewById(R.id.lblRejectReason)).getText().toString());
        // The hold dialog must offer at least one reason before it is saved with its note.
        assertEquals(true, ((Spinner) hold.findViewById(R.id.spinner_rejectreason)).getCount() > 0);
        ((TextView) hold.findViewById(R.id.txtNotes)).setText("Waiting for a spare part.");
        App.click(hold.findViewById(R.id.saveBtn));
        assertEquals("HOLD", status("4000103"));
    }

    @Test
    public void heldOrderIsTransferredToAPerson() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000104");
        App.click(WorkOrderCompletionTest.status(detail, "Transferred"));
        Dialog transfer = WorkOrderActionsTest.shown(R.id.spinner_tarnsfer_labourCode);
        Spinner people = transfer.findViewById(R.id.spinner_tarnsfer_labourCode);
        assertEquals(true, people.isShown() && people.getCount() > 0);
        // pick selects by the description shown, but the ids it returns are what the order stores,
        // as the checks below show.
        SpinnerItem person = pick(people, "Sam Chen");
        SpinnerItem priority = pick(transfer.findViewById(R.id.prioritySpinner), "High");
        ((TextView) transfer.findViewById(R.id.notesEditTxt)).setText("Instrument team takes it over.");
        App.click(transfer.findViewById(R.id.saveBtn));
        assertEquals("TRANSFER", status("4000104"));
        WorkOrder stored = StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000104", ""));
        // The order keeps the picked person's id and the picked priority's id, not their
        // descriptions.
        assertEquals(person.getId(), stored.getPersonResponsible());
        assertEquals(priority.getId(), stored.getPriority());
    }

    /** At work-centre level (README: DEFAULT_ASSIGNMENT_TYPE 3): an accepted order transferred to plant 2000; its overview then shows the planning plant it keeps beside the maintenance plant it went to, each named as what it is. */
    @Test
    public void orderIsTransferredToAPlant() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000102");
        // The level is switched after the detail has opened and before the transfer; the finally
        // block resets it, so a failed assertion still leaves "1" for the next test.
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "3";
        BaseActivity.deriveAssignmentType();
        try {
            App.click(WorkOrderCompletionTest.status(detail, "Transferred"));
            Dialog transfer = WorkOrderActionsTest.shown(R.id.plantSpinner);
            Spinner plants = transfer.findViewById(R.id.plantSpinner);
            assertEquals("Maintenance plant", ((TextView) transfer.findViewById(R.id.lblPlanPlant)).getText().toString()); // the transfer writes the order's MaintPlant
            // Every entry is checked and a match with id "2000" is selected; with no match the
            // spinner keeps its current entry.
            for (int i = 0; i < plants.getCount(); i++)
                if ("2000".equals(((SpinnerItem) plants.getItemAtPosition(i)).getId())) plants.setSelection(i);
            // Runs pending main-looper work from the plant selection before the work-centre
            // spinner is read.
            App.idle();
            Spinner workCenters = transfer.findViewById(R.id.spinner_mainWorkCenter);
            // Takes the last work centre; an empty spinner would give position -1.
            workCenters.setSelection(workCenters.getCount() - 1);
            App.click(transfer.findViewById(R.id.saveBtn));
            assertEquals("TRANSFER", status("4000102"));
        } finally {
            ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "1";
            BaseActivity.deriveAssignmentType();
        }
        // The overview is page 0 and is read after the level is reset; the planning plant and the
        // maintenance plant sit in different panels.
        View overview = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 0);
        View customer = overview.findViewById(R.id.customerInfoHeader), additional = overview.findViewById(R.id.additionalInfoPnl);
        assertEquals("Planning plant 1000", line(customer, R.id.lblMaintenancePlanningPlant, R.id.txtMaintPlant));
        assertEquals("Maintenance plant 2000", line(additional, R.id.lblMaintenanceplant, R.id.txtMaintenanceplant));
    }

    /** The label and the value the panel shows, as read along their line. */
    private static String line(View panel, int label, int value) {
        TextView shownLabel = panel.findViewById(label), shownValue = panel.findViewById(value);
        // A hidden label or value fails the check, so the line compared is one a user can see.
        assertEquals(true, shownLabel.isShown() && shownValue.isShown());
        // Joins the label and the value with one space, e.g. "Planning plant" and "1000" give
        // "Planning plant 1000".
        return shownLabel.getText() + " " + shownValue.getText();
    }

    /** Picks the spinner's entry of that description, as a user picks it from the list. */
    private static SpinnerItem pick(Spinner spinner, String description) {
        // Stops at the first entry whose description matches; an entry with a duplicate
        // description after it is never reached.
        for (int i = 0; i < spinner.getCount(); i++)
            if (description.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getDescription())) {
                spinner.setSelection(i);
                // Idling lets selection listeners run, and the item is then read back from the
                // spinner as it stands after them.
                App.idle();
                return (SpinnerItem) spinner.getSelectedItem();
            }
        throw new AssertionError("no " + description + " to pick");
    }

    /** On a landscape tablet: order 4000101, shown beside the list, transferred; the note after it is spelt right. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletATransferSaysSoInWords() throws Exception {
        // With the tablet qualifiers the list shows the first order beside it, so the wait is for
        // its title to name 4000101 before the status bar is used.
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        App.waitFor("the first order", () -> App.text(list, R.id.txt_title).contains("4000101"));
        App.click(WorkOrderCompletionTest.status(list, "Transferred"));
        // Saves the transfer with the dialog's preselected person and priority.
        App.click(WorkOrderActionsTest.shown(R.id.spinner_tarnsfer_labourCode).findViewById(R.id.saveBtn));
        assertEquals("TRANSFER", status("4000101"));
        assertEquals("Transfer is successful", ShadowToast.getTextOfLatestToast());
    }

    /** The reject dialog for 4000105 offers the reject reasons, and saved it stores the order rejected for the first one and closes. */
    @Test
    public void orderIsRejectedWithARejectReason() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        // The reject dialog is built directly with the detail as its owner; idling after show lets
        // its reason spinner fill, with the first reason selected.
        WorkorderReject reject = new WorkorderReject(detail);
        reject.show();
        App.idle();
        assertEquals("Not my skill", ((Spinner) reject.findViewById(R.id.spinner_rejectreason)).getSelectedItem().toString());
        App.click(reject.findViewById(R.id.saveBtn));
        assertEquals("REJECT", status("4000105"));
        assertEquals("Not my skill", StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000105", "")).getReason());
        // Saving closes the dialog as well as storing the reason.
        assertEquals(false, reject.isShowing());
    }
}
