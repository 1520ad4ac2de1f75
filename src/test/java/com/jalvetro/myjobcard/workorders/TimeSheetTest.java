package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WOStatus.CompleteWorkOrderActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.TimeSheetActivity;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The time sheet of a day picked: its entry (each value beside its label) and total shown, the entry deleted after the confirmation; an entry added without a person is the user's own; each input under or beside its label; a tablet shows no day button or drawer beside its calendar, and its add icon; a team member's row shows its duration beside its label. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TimeSheetTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET = false;
        ConfigManager.ENABLE_CAPTURE_DURATION = true;
    }

    @Test
    public void entryOfADayIsDeleted() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        App.click(sheet.findViewById(R.id.DatePickerButton));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2025, 5, 2);
        App.click(day.getButton(DialogInterface.BUTTON_POSITIVE));
        App.waitFor("the day's entry", () -> App.text(sheet, R.id.totalTimeEntries).endsWith(":1"));
        assertTrue(App.text(sheet, R.id.totalHours).contains("8.00"));

        ExpandableListView entries = sheet.findViewById(R.id.exp_list);
        View row = entries.getChildAt(0); // each value beside its label, the entry's and its detail's
        assertEquals("8.00", ((TextView) row.findViewById(R.id.txtTimeSpan)).getText().toString()); // as an edited entry's
        assertEquals("Attendance or absence type", labelOf(row.findViewById(R.id.txtAbsAtt)));
        assertEquals("Activity type", labelOf(row.findViewById(R.id.txtActType)));
        assertEquals("0800 - Work on order", ((TextView) row.findViewById(R.id.txtAbsAtt)).getText().toString()); // in words, as the add/edit dialog shows them
        assertEquals("1410 - Maintenance labour", ((TextView) row.findViewById(R.id.txtActType)).getText().toString());
        entries.performItemClick(row, 0, entries.getItemIdAtPosition(0));
        entries.setSelection(1); // scrolled to the detail, as a finger does
        App.idle();
        assertEquals("Work center", labelOf(entries.getChildAt(1).findViewById(R.id.txtWorkCenter)));
        App.click(entries.getChildAt(0).findViewById(R.id.btn_delete_entry));
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString().endsWith("?"));
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the entry gone", () -> App.text(sheet, R.id.totalTimeEntries).endsWith(":0"));
    }

    @Test
    public void entryWithoutAPersonIsListed() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        Screen.menu(sheet, R.id.action_add_timesheet);
        AddEditTimeSheetEntry entry = (AddEditTimeSheetEntry) sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG);
        assertFalse(entry.getView().findViewById(R.id.oprSpinner).isShown());
        assertFalse(entry.getView().findViewById(R.id.edittext_opr).isShown());
        assertFalse(entry.getView().findViewById(R.id.backBtn).isShown());
        assertFalse(entry.getView().findViewById(R.id.nextBtn).isShown());
        assertEquals("Work order", labelOf(entry.getView().findViewById(R.id.spinner_woNum)));
        assertEquals("Activity type", labelOf(entry.getView().findViewById(R.id.spinner_activityType)));
        assertEquals("Hours worked", labelOf(entry.getView().findViewById(R.id.txt_hours)));
        App.pickTime(entry.getView().findViewById(R.id.txt_hours), 1, 15);
        ((TextView) entry.getView().findViewById(R.id.edittext_woNum)).setText("4000103");
        App.click(entry.getView().findViewById(R.id.saveBtn));
        App.waitFor("the new entry", () -> App.text(sheet, R.id.totalTimeEntries).endsWith(":1"));
        assertTrue(App.text(sheet, R.id.totalHours).contains("1.25"));
    }

    /** With start and finish times (README: ENABLE_CAPTURE_DURATION off), an entry of 10:00 to 12:00 on a day that has one of 09:00 to 11:00 is refused as overlapping. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void overlappingEntryIsRefused() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        ConfigManager.ENABLE_CAPTURE_DURATION = false;
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -3);
        addTimedEntry(sheet, day, 9, 11);
        addTimedEntry(sheet, day, 10, 12);
        App.waitFor("the refusal", () -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        assertEquals(sheet.getString(R.string.msgSaveFailedfordatetime),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }

    /** The add form opened from the menu, its date set to the day. */
    private static View addForm(TimeSheetActivity sheet, java.util.Calendar day) {
        Screen.menu(sheet, R.id.action_add_timesheet);
        View form = sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG).getView();
        App.click(form.findViewById(R.id.txt_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        App.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        return form;
    }

    /** Adds an entry for order 4000101 on the day, from and to the full hours given. */
    private static void addTimedEntry(TimeSheetActivity sheet, java.util.Calendar day, int from, int to) {
        View form = addForm(sheet, day);
        App.pickTime(form.findViewById(R.id.txt_basicStartTime), from, 0);
        App.pickTime(form.findViewById(R.id.txt_basicFinishTime), to, 0);
        ((TextView) form.findViewById(R.id.edittext_woNum)).setText("4000101");
        App.click(form.findViewById(R.id.saveBtn));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void tabletShowsOnlyWhatItsCalendarPaneServes() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        assertTrue(sheet.findViewById(R.id.calendar).isShown());
        assertFalse(sheet.findViewById(R.id.DatePickerButton).isShown()); // the calendar picks the day
        View content = sheet.findViewById(R.id.drawer_layout); // a swipe from the edge opens no drawer of dead items
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0));
        for (int x = 20; x <= 400; x += 20) content.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 400, 300, 0));
        App.idle();
        assertFalse(sheet.findViewById(R.id.nav_view).isShown());
        assertEquals(R.drawable.ic_add, GeneralFormsTest.icon(sheet.findViewById(R.id.btn_addTimeEntry)));
        App.click(sheet.findViewById(R.id.btn_addTimeEntry));
        assertTrue(sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG) != null);
    }

    /** Team time entry on suspending an order (README: ENABLE_CAPTURE_TEAM_TIMESHEET): a member's row shows the duration beside its label and a delete icon. */
    @Test
    public void teamRowShowsItsDurationBesideItsLabel() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET = true;
        App.click(WorkOrderCompletionTest.status(detail, "Suspended"));
        CompleteWorkOrderActivity complete = App.follow(detail, CompleteWorkOrderActivity.class);
        ViewPager steps = complete.findViewById(R.id.fragmentContainer);
        View time = WorkOrderCompletionTest.page(steps, steps.getAdapter().getCount() - 1); // the time entry, the last step
        App.click(time.findViewById(R.id.img_addResource));
        AddEditTimeSheetEntry entry = (AddEditTimeSheetEntry) complete.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG);
        App.pickTime(entry.getView().findViewById(R.id.txt_hours), 1, 30);
        App.click(entry.getView().findViewById(R.id.saveBtn));
        RecyclerView rows = time.findViewById(R.id.recyclerview_multiResources);
        View row = rows.getChildAt(0); // the user's own row: the hours since the order's logged start
        assertEquals("Duration : ", labelOf(row.findViewById(R.id.tv_start)));
        assertFalse(row.findViewById(R.id.tv_end).isShown()); // a duration row: no empty end line above it
        assertEquals(R.drawable.ic_delete, GeneralFormsTest.icon(row.findViewById(R.id.btn_delete)));
        rows.scrollToPosition(1); // the member added, below it
        App.idle();
        assertEquals("1.50 hr", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_start)).getText().toString());
    }

    /** The label a user reads for an input: the text just before it in its row or group. */
    static String labelOf(View input) {
        ViewGroup group = (ViewGroup) input.getParent();
        return ((TextView) group.getChildAt(group.indexOfChild(input) - 1)).getText().toString();
    }

    /** An entry added yesterday with the Night shift premium and its final confirmation opens for edit with both, so a save keeps them. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void editedEntryKeepsItsPremiumAndConfirmation() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        View form = addForm(sheet, yesterday);
        App.pickTime(form.findViewById(R.id.txt_hours), 1, 0);
        ((TextView) form.findViewById(R.id.edittext_woNum)).setText("4000101");
        ((android.widget.Spinner) form.findViewById(R.id.spinner_premiumId)).setSelection(1); // P01 Night shift
        App.click(form.findViewById(R.id.checkFinalConfirmation));
        App.click(form.findViewById(R.id.saveBtn));

        App.click(sheet.findViewById(R.id.DatePickerButton));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        App.click(day.getButton(DialogInterface.BUTTON_POSITIVE));
        ExpandableListView entries = sheet.findViewById(R.id.exp_list);
        App.waitFor("the entry", () -> entries.getChildCount() > 0);
        for (int i = 0; i < entries.getChildCount(); i++)
            if ("4000101".equals(((TextView) entries.getChildAt(i).findViewById(R.id.txtWorkOrderNum)).getText().toString()))
                App.click(entries.getChildAt(i).findViewById(R.id.btn_edit_entry));
        View edit = sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG).getView();
        assertEquals("P01", ((com.jalvetro.myjobcard.types.ctentities.SpinnerItem) ((android.widget.Spinner) edit.findViewById(R.id.spinner_premiumId)).getSelectedItem()).getId());
        assertTrue(((android.widget.CheckBox) edit.findViewById(R.id.checkFinalConfirmation)).isChecked());
    }

    /** On a phone an entry added for order 4000102 opens for edit with its order and no empty, dead order list above it. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void editedEntryShowsItsOrderWithoutAnEmptyList() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.timesheetTile));
        TimeSheetActivity sheet = App.follow(dashboard, TimeSheetActivity.class);
        Screen.menu(sheet, R.id.action_add_timesheet);
        View form = sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG).getView();
        App.pickTime(form.findViewById(R.id.txt_hours), 0, 30);
        ((TextView) form.findViewById(R.id.edittext_woNum)).setText("4000102");
        App.click(form.findViewById(R.id.saveBtn));
        ExpandableListView entries = sheet.findViewById(R.id.exp_list);
        App.waitFor("the entry", () -> entries.getChildCount() > 0);
        for (int i = 0; i < entries.getChildCount(); i++)
            if ("4000102".equals(((TextView) entries.getChildAt(i).findViewById(R.id.txtWorkOrderNum)).getText().toString()))
                App.click(entries.getChildAt(i).findViewById(R.id.btn_edit_entry));
        View edit = sheet.getSupportFragmentManager().findFragmentByTag(AddEditTimeSheetEntry.TAG).getView();
        assertEquals("4000102", ((TextView) edit.findViewById(R.id.edittext_woNum)).getText().toString());
        assertFalse(edit.findViewById(R.id.spinner_woNum).isShown());
    }
}
