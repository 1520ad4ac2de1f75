/*
 * Each test opens an order's detail screen on a fresh App, finds one measuring point's row on the
 * readings page, and works its buttons and fields the way a user would. The history tests inspect
 * the dialog shown last, and the limit and counter tests read the message dialog that a save
 * raises. The stored readings are shared state that the test methods change, which is why the
 * counter test reads the current value before comparing against it.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.measurementPoints.ReadingHistoryDialog;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.StoreQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An order's measuring points: the history of a point with earlier documents opens, oldest reading at the left; a reading out of the limits is warned of; a counter reading equal to the previous one is saved, a lower one refused; a reading changed is stored and shown, its row keeping the point's description and unit, each value by its word. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReadingsTest {

    /**
     * Created before each test and stopped after it, so the order screens and dialogs of one test
     * are not reused by the next.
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

    /** The row of the readings tab that shows the point. */
    private static View row(WorkorderDetailActivity detail, String point) {
        // The view pager's page at index 5 holds the readings list.
        View page = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 5);
        ListView points = page.findViewById(R.id.tab_items_list);
        // getChildCount counts only rows already laid out, so until it is above zero the list has
        // nothing to scan.
        App.waitFor("the points", () -> points.getChildCount() > 0);
        // A ListView holds views only for visible rows, so each adapter position is selected to
        // scroll it into view and the visible children are then searched. For example, with eight
        // points and five visible rows, the point at position 7 is matched only after a later
        // selection brings it on screen.
        for (int position = 0; position < points.getCount(); position++) {
            points.setSelection(position); // scrolled to, as a finger does
            // Lets the list lay out again after the selection, before its children are read.
            App.idle();
            for (int i = 0; i < points.getChildCount(); i++)
                if (point.equals(((TextView) points.getChildAt(i).findViewById(R.id.mPoint)).getText().toString())) return points.getChildAt(i);
        }
        // Reached only when no visible row matched at any position.
        throw new AssertionError("no row for " + point);
    }

    @Test
    public void historyOfAPointOpens() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000101");
        App.click(row(detail, "MP-1001").findViewById(R.id.viewHistoryBtn));
        // The history button's click leaves the dialog it opened as the latest one.
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history instanceof ReadingHistoryDialog);
        assertTrue(history.isShowing());
        App.click(history.findViewById(R.id.cancelBtn));
        assertTrue(!history.isShowing());
    }

    @Test
    public void historyRunsFromTheOldestReadingAtTheLeft() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000101");
        App.click(row(detail, "MP-1001").findViewById(R.id.viewHistoryBtn));
        // The history dialog's chart, whose bottom-axis labels are read from left to right.
        LineChartView chart = ShadowDialog.getLatestDialog().findViewById(R.id.lineChart);
        List<String> dates = new ArrayList<>();
        for (AxisValue value : chart.getLineChartData().getAxisXBottom().getValues())
            dates.add(new String(value.getLabelAsChars()));
        assertEquals(Arrays.asList("28-04-2025 09:00", "14-05-2025 09:10", "28-05-2025 09:30"), dates);
    }

    @Test
    public void readingOutOfLimitsIsWarned() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View row = row(detail, "MP-3002");
        ((TextView) row.findViewById(R.id.readingEditTxt)).setText("120");
        ((TextView) row.findViewById(R.id.descEditTxt)).setText("Coolant hot after load test");
        App.click(row.findViewById(R.id.saveBtn));
        // Waits for the positive button of the warning dialog; the message lives under the same
        // root view.
        View warning = WorkOrderCompletionTest.button(R.id.btnPositive);
        String message = ((TextView) warning.getRootView().findViewById(R.id.txtMessage)).getText().toString();
        // The message is also the assertion's text, so a failure shows what was actually said.
        assertTrue(message, message.contains("95"));
    }

    @Test
    public void changedReadingIsStoredAndShown() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View row = row(detail, "MP-3001");
        // Switches the row into its edit fields.
        App.click(row.findViewById(R.id.viewEditBtn));
        ((TextView) row.findViewById(R.id.txtMPointCurrReading)).setText("1310");
        ((TextView) row.findViewById(R.id.txtMPointCurrReadingStext)).setText("After the load test");
        App.click(row.findViewById(R.id.updateBtn));
        // The row is looked up again because the view held before the update may no longer be the
        // one shown.
        View shown = row(detail, "MP-3001");
        // The value typed as "1310" is shown as a double, "1310.0".
        assertEquals("1310.0", ((TextView) shown.findViewById(R.id.lastReading)).getText().toString());
        assertEquals("After the load test", ((TextView) shown.findViewById(R.id.txtMPointCurrReadingStext)).getText().toString());
        assertEquals("Running hours", ((TextView) shown.findViewById(R.id.description)).getText().toString());
        assertEquals("h", ((TextView) shown.findViewById(R.id.measuringUnit)).getText().toString());
        // the row's values under or beside their words: a counter point's "Yes", its operation, its unit
        assertEquals("Counter", label(shown, R.id.counterReading));
        assertEquals("Operation", label(shown, R.id.operationNum));
        assertEquals("Unit", label(shown, R.id.measuringUnit));
    }

    @Test
    public void counterReadingEqualToThePreviousIsSavedALowerOneRefused() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View row = row(detail, "MP-3001");
        // The value as shown, for example "1250.0"; both later checks are built from it.
        String previous = ((TextView) row.findViewById(R.id.lastReading)).getText().toString(); // 1250.0, or as another test left it
        App.click(row.findViewById(R.id.viewEditBtn));
        ((TextView) row.findViewById(R.id.txtMPointCurrReadingStext)).setText("Stood idle"); // the reading left as it was
        App.click(row.findViewById(R.id.updateBtn));
        View shown = row(detail, "MP-3001");
        // A hidden update button means the row left edit mode, which here means the save was
        // accepted.
        assertTrue(!shown.findViewById(R.id.updateBtn).isShown());
        // Reads the stored reading back by point and order, taking the first match.
        MeasurementPointReading saved = StoreQuery.<MeasurementPointReading>items(MeasurementPointReading.getPointReading("MP-3001", "OR004000103", null, null, null)).get(0);
        assertEquals("Stood idle", saved.getMeasText());
        // A delta of 0 requires exact equality with the earlier value.
        assertEquals(Double.parseDouble(previous), saved.getMeasReading(), 0);
        App.click(shown.findViewById(R.id.viewEditBtn));
        ((TextView) shown.findViewById(R.id.txtMPointCurrReading)).setText(String.valueOf(Double.parseDouble(previous) - 50));
        App.click(shown.findViewById(R.id.updateBtn));
        // The refusal quotes the previous reading exactly as the row showed it.
        assertEquals("The counter reading is below the previous reading " + previous + ".", WorkOrderCompletionTest.message());
    }

    /** The words shown just before the value, in the value's own line or block. */
    private static String label(View row, int valueId) {
        // This assumes the value's parent is a ViewGroup whose children are laid out in reading
        // order.
        View value = row.findViewById(valueId);
        ViewGroup line = (ViewGroup) value.getParent();
        // For a value that is its group's first child, the index is -1 and getChildAt returns
        // null, so the test fails at the next line.
        View label = line.getChildAt(line.indexOfChild(value) - 1);
        // The label must actually be visible, not merely present in the layout.
        assertTrue(label.isShown());
        return ((TextView) label).getText().toString();
    }
}
