/*
 * Drives the breakdown page of the equipment and functional-location detail screens under
 * Robolectric. Each test opens the dashboard through a fresh App, makes one object current, builds
 * its detail activity, turns the pager to page 4, fills the from and to dates through pick and
 * taps apply. A report counts as arrived once the list has an adapter. quietPeriodAfterAReport
 * asks for a year with reports and then a year without, and waits for the second request's dialog
 * to close, so its callers can check that nothing of the first report stays shown.
 */
package com.jalvetro.myjobcard.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An equipment's breakdown report, and a functional location's, asked of the backend for a period picked on the page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BreakdownReportTest {

    private App app;

    /**
     * Runs before each test, so each test gets its own App; stop tears it down afterwards.
     */
    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void breakdownReportOfAnEquipment() throws Exception {
        app.dashboard();
        // The current equipment is set before the activity is built, so it is already in place
        // when the activity's setup runs.
        Equipment.setCurrEquipment((Equipment) Equipment.getEquipment("10000011", false).Content());
        EquipmentDetailActivity activity = Robolectric.buildActivity(EquipmentDetailActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        App.idle();
        // DatePickerDialog months are zero-based, so 0 and 11 give a period from 1 January to 31
        // December 2025.
        pick(activity.findViewById(R.id.txt_FromDate), 2025, 0, 1);
        pick(activity.findViewById(R.id.txt_ToDate), 2025, 11, 31);
        App.click(activity.findViewById(R.id.applyBtn));

        RecyclerView rows = activity.findViewById(R.id.breakpoints_list);
        // waitFor polls the condition until it holds; a non-null adapter is taken as the report's
        // arrival.
        App.waitFor("the report", () -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The item count alone could hold with nothing laid out, so this also checks that the
        // first row is drawn and visible.
        assertTrue(rows.getChildCount() > 0 && rows.getChildAt(0).isShown());
        // For this equipment and period, the MTBR field must read exactly 1440.0.
        assertEquals("1440.0", App.text(activity, R.id.txt_eq_mtbr));
    }

    /** A period without breakdowns, asked after one with them, leaves none of the earlier report on the page. */
    @Test
    public void quietPeriodClearsTheEquipmentsEarlierReport() throws Exception {
        app.dashboard();
        Equipment.setCurrEquipment((Equipment) Equipment.getEquipment("10000011", false).Content());
        EquipmentDetailActivity activity = Robolectric.buildActivity(EquipmentDetailActivity.class).setup().get();
        assertFalse(quietPeriodAfterAReport(activity).isShown());
        assertFalse(activity.findViewById(R.id.equipment_header).isShown());
    }

    /** The same for a functional location: no figures of the earlier period stay beside the no-data message. */
    @Test
    public void quietPeriodClearsTheLocationsEarlierReport() throws Exception {
        app.dashboard();
        FunctionalLocation.setCurrFl((FunctionalLocation) FunctionalLocation.getFuncLocation("1000-PMP-01", false).Content());
        FLDetailActivity activity = Robolectric.buildActivity(FLDetailActivity.class).setup().get();
        assertFalse(quietPeriodAfterAReport(activity).isShown());
        // For a location the leftover check is that the MTBR field reads empty, rather than a
        // header being hidden.
        assertEquals("", App.text(activity, R.id.txt_eq_mtbr));
    }

    @Test
    public void breakdownReportOfAFunctionalLocation() throws Exception {
        app.dashboard();
        FunctionalLocation.setCurrFl((FunctionalLocation) FunctionalLocation.getFuncLocation("1000-PMP-01", false).Content());
        FLDetailActivity activity = Robolectric.buildActivity(FLDetailActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        App.idle();
        pick(activity.findViewById(R.id.txt_FromDate), 2025, 0, 1);
        pick(activity.findViewById(R.id.txt_ToDate), 2025, 11, 31);
        App.click(activity.findViewById(R.id.applyBtn));

        RecyclerView rows = activity.findViewById(R.id.breakpoints_list);
        App.waitFor("the report", () -> rows.getAdapter() != null);
        // Only a drawn, visible row is checked here, not the row count or the MTBR value.
        assertTrue(rows.getChildCount() > 0 && rows.getChildAt(0).isShown());
    }

    /** Taps the date field and sets the date in its picker. */
    /** On the breakdown page of the activity, 2025 asked (its reports shown), then 2024 (none), up to the second answer: the report list. */
    private static RecyclerView quietPeriodAfterAReport(android.app.Activity activity) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        App.idle();
        pick(activity.findViewById(R.id.txt_FromDate), 2025, 0, 1);
        pick(activity.findViewById(R.id.txt_ToDate), 2025, 11, 31);
        App.click(activity.findViewById(R.id.applyBtn));
        RecyclerView rows = activity.findViewById(R.id.breakpoints_list);
        // This also waits for the list to be shown, so the caller's later isShown check starts
        // from a list that really was visible.
        App.waitFor("the report", () -> rows.getAdapter() != null && rows.isShown());

        pick(activity.findViewById(R.id.txt_FromDate), 2024, 0, 1);
        pick(activity.findViewById(R.id.txt_ToDate), 2024, 11, 31);
        App.click(activity.findViewById(R.id.applyBtn));
        // The dialog is fetched right after the click, while the request's dialog is still up. The
        // adapter is already non-null from the first answer, so the dialog closing is the only
        // sign that the second answer was handled.
        android.app.Dialog downloading = ShadowDialog.getLatestDialog();
        App.waitFor("the second answer", () -> !downloading.isShowing());
        // This is the same list the first answer filled; callers assert that it is no longer
        // shown.
        return rows;
    }

    private static void pick(View field, int year, int month, int day) {
        App.click(field);
        // The newest dialog is taken to be the field's picker; the cast fails if the click showed
        // some other dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button should write the picked date back, so the field must now hold some
        // text.
        assertTrue(((TextView) field).getText().length() > 0);
    }
}
