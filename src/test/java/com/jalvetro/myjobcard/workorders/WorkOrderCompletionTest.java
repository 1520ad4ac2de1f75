package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.OperationsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An order completed through its pre-checks, notes, signature and time entry (with operations added and sent before); complete all and issue all ask for a tick first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderCompletionTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        WorkorderDetailActivity.selectedOperationPosition = 0; // the row this test tapped is not the next order's
    }

    static WorkorderDetailActivity detail(App app, String order) throws Exception {
        Intent open = new Intent(app.dashboard(), WorkorderDetailActivity.class).putExtra("workrodernum", order);
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.waitFor("the order loaded", () -> WorkOrder.getCurrWo() != null);
        return detail;
    }

    /** The view of the pager's page, shown. */
    static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        App.idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The status button of the detail screen that reads the given word. */
    static View status(android.app.Activity detail, String word) {
        ViewGroup bar = detail.findViewById(R.id.statusBtnLayout);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (word.equals(((TextView) bar.getChildAt(i).findViewById(R.id.statusTxt)).getText().toString())) return bar.getChildAt(i);
        throw new AssertionError("no status " + word);
    }

    /** The button of the dialog on the screen that shows it last. */
    static View button(int id) {
        App.idle();
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && button != null && button.isShown()) return button;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    static boolean shows(int id) {
        try {
            button(id);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** Closes the message the app showed last with its button. */
    static void acknowledge() {
        App.click(button(R.id.btnNeutral));
    }

    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        App.idle();
    }

    /** The words of the message the app showed last. */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    /** On a phone: operations added to 4000103 and sent read the numbers the backend gave them and each completes on its own screen; Complete all ticks them too, and the order is then completed. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void orderIsCompletedThroughPreChecksAndSignature() throws Exception {
        WorkorderDetailActivity before = detail(app, "4000103");
        OperationsTest.add(before, OperationsTest.operations(before), "Check fan guard", new String[2]);
        OperationsTest.add(before, OperationsTest.operations(before), "Check belt tension", new String[2]);
        App.transmit(app.dashboard());
        WorkorderDetailActivity detail = detail(app, "4000103"); // reopened
        ViewPager pager = detail.findViewById(R.id.view_pager);
        for (String[] added : new String[][]{{"Check fan guard", "0030"}, {"Check belt tension", "0040"}}) {
            OperationsDetailActivity operation = OperationsTest.opened(detail, OperationsTest.operations(detail), added[0]);
            assertEquals("Operation " + added[1].substring(2), operation.getTitle().toString());
            Screen.menu(operation, R.id.action_complete_opr); // not "not yet on the server"
            App.click(button(R.id.btnPositive));
            assertTrue(Operation.getOperation("4000103", added[1], "").isComplete());
            Screen.menu(operation, R.id.action_incomplete_opr); // back, for Complete all below
            App.click(button(R.id.btnPositive));
        }
        View operations = page(pager, 1);
        Screen.menu(detail, R.id.action_completeAll_opr);
        assertEquals("Tick the operations to complete.", message());
        acknowledge();
        App.click(operations.findViewById(R.id.checkItem));
        Screen.menu(detail, R.id.action_completeAll_opr);
        acknowledge();
        View components = page(pager, 2);
        Screen.menu(detail, R.id.action_issueall_component);
        assertEquals("Tick the components to issue.", message());
        acknowledge();
        App.click(components.findViewById(R.id.checkItem));
        Screen.menu(detail, R.id.action_issueall_component);

        App.click(status(detail, "Completed"));
        CompleteWorkOrderActivity complete = App.follow(detail, CompleteWorkOrderActivity.class);
        ViewPager steps = complete.findViewById(R.id.fragmentContainer);
        View notes = page(steps, 0);
        App.click(notes.findViewById(R.id.cancelImgBtn)); // Close asks before it leaves; No stays on the step
        assertEquals("Leave this screen without finishing?", message());
        App.click(button(R.id.btnNegative));
        assertTrue(!complete.isFinishing());
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Service done, generator back in service.");
        App.click(notes.findViewById(R.id.saveBtn));
        assertEquals(1, steps.getCurrentItem());
        View signature = page(steps, 1);
        sign(((ViewGroup) signature.findViewById(R.id.captureViewLayout)).getChildAt(0));
        App.click(signature.findViewById(R.id.saveBtn));
        assertEquals(2, steps.getCurrentItem());
        View time = page(steps, 2);
        App.click(time.findViewById(R.id.saveBtn));
        App.waitFor("the result", () -> shows(R.id.btnPositive));
        App.click(button(R.id.btnPositive));
        assertTrue(complete.isFinishing());
        WorkOrder stored = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000103", ""));
        assertEquals("COMPLETE", stored.getMobileObjStatus());
        assertTrue(Operation.getOperation("4000103", "0040", "").isComplete());
    }

    /** Suspending without notes: the question fits a suspension, it does not ask to complete; Enter notes keeps the time page. */
    @Test
    public void suspendWithoutNotesAsksToContinue() throws Exception {
        WorkorderDetailActivity detail = detail(app, "4000104"); // 4000103 may be completed by the test above
        App.click(status(detail, "Started"));
        App.click(button(R.id.btnPositive));
        App.click(status(detail, "Suspended"));
        CompleteWorkOrderActivity suspend = App.follow(detail, CompleteWorkOrderActivity.class);
        ViewPager steps = suspend.findViewById(R.id.fragmentContainer);
        View time = page(steps, steps.getAdapter().getCount() - 1);
        App.pickTime(time.findViewById(R.id.txt_hours), 1, 0); // just started: the hours worked are given
        App.click(time.findViewById(R.id.saveBtn));
        assertEquals("Continue without notes?", message());
        App.click(button(R.id.btnNegative)); // Enter notes
        View notes = page(steps, 0);
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Actuator freed, valve to be retested.");
        App.click(notes.findViewById(R.id.saveBtn));
        assertEquals(1, steps.getCurrentItem());
        App.click(time.findViewById(R.id.saveBtn)); // the time page is still there to save from
        App.waitFor("the result", () -> shows(R.id.btnPositive));
        App.click(button(R.id.btnPositive));
        assertTrue(suspend.isFinishing());
        WorkOrder stored = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000104", ""));
        assertEquals("SUSPEND", stored.getMobileObjStatus());
    }
}
