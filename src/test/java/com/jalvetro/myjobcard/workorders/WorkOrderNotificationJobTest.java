/*
 * Robolectric tests that drive the order list, the notification list and the dashboard's job
 * dialog by tapping views, then check the outcome twice: in the device store through find and
 * StoreQuery, and after App.transmit in the backend through held, which runs an OData $filter
 * query online. Each test gets a new App from start, and stop releases it. Dialogs are reached
 * with ShadowDialog.getLatestDialog, so each lookup must come straight after the tap that opens
 * the dialog, before anything else opens one. newOrderOn and newJobOn open a dialog with its
 * equipment scanned, pickDay sets its dates, and checkedOnline with listed reads the results of
 * the online check.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.NotificationDetailActivity;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.adpater.WORecyclerListAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A notification created from an order in process; an order created from a notification added on the device, both sent under the backend's numbers and linked; a job (notification with item, cause, notes and attachment) from the dashboard, sent under the backend's number with all of it; an order and a job transmitted, then found by the online check of a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderNotificationJobTest {

    /**
     * The screen driver for the current test; it is replaced before each test and stopped after
     * it, so no test sees another's driver.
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

    /**
     * Scans every notification fetched at list level and returns the first whose short text
     * matches exactly, so each test gives its notification a text no other notification uses.
     */
    private static Notification find(String shortText) {
        for (Notification n : (List<Notification>) Notification.getNotifications(AppSettings.FetchLevel.List, null, null, null, false).Content())
            if (shortText.equals(n.getShortText())) return n;
        // Failing here instead of returning null makes a save that never reached the store report
        // the missing text.
        throw new AssertionError("no notification " + shortText);
    }

    @Test
    public void notificationFromAnOrder() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // The adapter can still be null when the list opens, so the check tests it before counting
        // rows.
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("4000103");
        // Searching by the order number leaves exactly one row, so the test does not depend on
        // where 4000103 sits in the list.
        App.waitFor("the order in process", () -> rows.getAdapter().getItemCount() == 1);
        App.click(((WORecyclerListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(0)).itemView);
        WorkorderDetailActivity detail = App.follow(list, WorkorderDetailActivity.class);

        // The dialog read next is the one opened by the detail's Create notification menu item.
        Screen.menu(detail, R.id.action_create_notif);
        Dialog add = ShadowDialog.getLatestDialog();
        // The dialog arrives already filled with the number of the order it was opened from.
        assertEquals("4000103", ((TextView) add.findViewById(R.id.orderNumTxt)).getText().toString());
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Fan of G-301 is noisy");
        WorkOrderEditTest.pickPerson(add, R.id.tv_planner);
        App.click(add.findViewById(R.id.saveBtn));
        Notification created = find("Fan of G-301 is noisy");
        assertEquals("4000103", created.getWorkOrderNum());
        // The reporter saved is the signed-in user's personnel number, not the person picked for
        // the planner field.
        assertEquals(UserTable.getUserPersonnelNumber(), created.getReportedBy());
    }

    /** On a tablet: Create notification of 4000103 closed, then of 4000105 chosen in the list: its dialog names 4000105 and its equipment, not 4000103's. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void notificationFromTheOrderChosenNext() throws Exception {
        // Uses the tablet layout, where the list and the order's detail pages share one screen.
        WorkorderListActivity list = WorkOrderActionsTest.orderList(app.dashboard());
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        Dialog first = null;
        // Rows 2 and 4 hold orders 4000103 and 4000105, because the wait below expects the title
        // to contain "400010" + (row + 1): 2 + 1 gives 4000103 and 4 + 1 gives 4000105.
        for (int row : new int[] {2, 4}) {
            // Scrolling and then idling lets the row be laid out; findViewHolderForAdapterPosition
            // returns null for a row that has no bound view.
            orders.scrollToPosition(row);
            App.idle();
            App.click(orders.findViewHolderForAdapterPosition(row).itemView);
            App.waitFor("the order", () -> App.text(list, R.id.txt_title).contains("400010" + (row + 1)));
            // Page 0 of the detail pager holds the overview's action list, searched by each icon's
            // content description.
            ListView actions = WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), 0).findViewById(R.id.list_tabActions);
            for (int i = 0; i < actions.getChildCount(); i++)
                if ("Overview Create Notification".equals(String.valueOf(actions.getChildAt(i).findViewById(R.id.icon_tabAction).getContentDescription())))
                    App.click(actions.getChildAt(i));
            // On the first pass first is still null, so that dialog is kept and cancelled; on the
            // second pass the dialog stays open for the checks below.
            if (first == null) App.click((first = ShadowDialog.getLatestDialog()).findViewById(R.id.cancelBtn));
        }
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("4000105", ((TextView) add.findViewById(R.id.orderNumTxt)).getText().toString());
        // The equipment shown must be 4000105's own, read from the store, so a value left over
        // from 4000103 would fail.
        assertEquals(StoreQuery.<WorkOrder>first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000105", null)).getEquipNum(),
                ((TextView) add.findViewById(R.id.equipmentTxt)).getText().toString());
    }

    @Test
    public void jobWithItemCauseAndAttachment() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // The camera permission is granted before the job dialog opens, as newJobOn also does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(dashboard.findViewById(R.id.createJob));
        Dialog job = ShadowDialog.getLatestDialog();
        ((TextView) job.findViewById(R.id.descEditTxt)).setText("Seal of P-101 leaks again");
        WorkOrderEditTest.pickPerson(job, R.id.tv_planner);
        // Scanning equipment 10000011 fills the functional location as well, which the next check
        // reads.
        App.scan(dashboard, job.findViewById(R.id.equipmentScanBtn), "10000011");
        assertEquals("1000-PMP-01", ((TextView) job.findViewById(R.id.funcLocationTxt)).getText().toString());

        // the attachment: a photo the user picks from the device's files
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seal.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        App.click(job.findViewById(R.id.chooseImageBtn));
        // The picker intent the dialog started is answered as if the user chose the photo; the
        // dialog gets the URI in the result's data.
        Intent choose = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The attachment label shows only the file name, not the full path.
        assertEquals("seal.jpg", ((TextView) job.findViewById(R.id.txtAttachPath)).getText().toString());

        ((TextView) job.findViewById(R.id.notesEditTxt)).setText("Drips at the shaft.");
        App.click(job.findViewById(R.id.saveBtn));
        Notification created = find("Seal of P-101 leaks again");
        assertEquals("10000011", created.getEquipment());
        // Items are read by the new notification's number; the test entered no item, yet exactly
        // one is expected, with damage group PUMP and code 0001.
        List<NotificationItem> items = StoreQuery.items(NotificationItem.getNotifItems(AppSettings.FetchLevel.List, created.getNotification(), null, false));
        assertEquals(1, items.size());
        assertEquals("PUMP", items.get(0).getDamageCodeGroup());
        assertEquals("0001", items.get(0).getDamageCode());
        // Causes are keyed by both the notification number and the item number.
        List<NotificationItemCauses> causes = StoreQuery.items(NotificationItemCauses.getItemCauses(AppSettings.FetchLevel.List, created.getNotification(), items.get(0).getItem(), null, false));
        assertEquals(1, causes.size());
        assertEquals("0001", causes.get(0).getCauseCode());
        assertEquals(1, created.getTotalNumAttachments(false));

        // transmitted: the backend numbers it, and its item, cause, notes and photo land on that number
        App.transmit(dashboard);
        // Looked up again after transmit, because the stored notification now carries the
        // backend's number; the assertion message is that number.
        Notification sent = find("Seal of P-101 leaks again");
        assertFalse(sent.getNotification(), sent.isLocal());
        // The OData filter used on every set below, for example Notification eq '10000123' for a
        // notification numbered 10000123.
        String number = "Notification eq '" + sent.getNotification() + "'";
        assertEquals("", held("NotificationHeaderSet", number, "TempID").get(0));
        // Appending "" turns the list into text, so "[0001]" asserts exactly one held value and
        // its content together.
        assertEquals("[0001]", held("NotificationItemSet", number, "DamageCode") + "");
        assertEquals("[0001]", held("NotificationItemCauseSet", number, "CauseCode") + "");
        // The notes may be split over several text lines, so the check only asks that one line
        // holds the whole note; the message prints all lines.
        assertTrue(held("NotificationLongTextSet", number, "TextLine") + "", held("NotificationLongTextSet", number, "TextLine").contains("Drips at the shaft."));
        assertEquals("[seal.jpg]", held("UploadNOAttachmentContentSet", number, "FILE_NAME") + "");
    }

    /** A job's date picked on its date label, two days back: the job is saved with that date. */
    @Test
    public void jobDatePickedOnItsLabelIsSaved() throws Exception {
        Dialog job = newJobOn(app.dashboard(), "10000011");
        ((TextView) job.findViewById(R.id.descEditTxt)).setText("Coupling guard of P-101 rattles");
        WorkOrderEditTest.pickPerson(job, R.id.tv_planner);
        // Two days back through the label's own date picker rather than by setting the value
        // directly.
        pickDay(job.findViewById(R.id.jobTaskDateTxt), -2);
        App.click(job.findViewById(R.id.saveBtn));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        Calendar saved = find("Coupling guard of P-101 rattles").getNotifDate();
        // Comparing year and day of year ignores the time of day and still holds when going back
        // two days crosses into the previous month or year.
        assertEquals(day.get(Calendar.YEAR) + "-" + day.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.YEAR) + "-" + saved.get(Calendar.DAY_OF_YEAR));
    }

    /** A job's photo taken with the camera, which writes it where it was asked and returns no data: the job names the photo. */
    @Test
    public void jobTakesThePhotoTheCameraWrote() throws Exception {
        // A fake camera app registered for ACTION_IMAGE_CAPTURE, so the capture intent resolves to
        // an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "com.example.camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        DashboardActivity dashboard = app.dashboard();
        Dialog job = newJobOn(dashboard, "10000011");
        App.click(job.findViewById(R.id.captureImageBtn));
        Intent shoot = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // The file name the dialog asked the camera to write, taken from the EXTRA_OUTPUT URI it
        // passed.
        String photo = ((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // The file is written under the app's images folder on external storage, where this test
        // expects that URI to point.
        Files.write(new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/images/" + photo).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The result carries no data, as a camera given EXTRA_OUTPUT may return, so the dialog
        // must use the path it chose itself.
        shadowOf(dashboard).receiveResult(shoot, Activity.RESULT_OK, null);
        assertEquals(photo, ((TextView) job.findViewById(R.id.txtAttachPath)).getText().toString());
    }

    /** An order made on the device and transmitted is found by the online check of a new order on the same asset. */
    @Test
    public void orderCheckedOnlineAfterTransmit() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The row count before saving, so the wait below can tell when the new order shows.
        int before = rows.getAdapter().getItemCount();
        Dialog add = newOrderOn(list, "10000013");
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Fan of G-301 rattles");
        // New orders are given a person for the labour code field, while jobs and notifications
        // get a planner.
        WorkOrderEditTest.pickPerson(add, R.id.tv_labourCode);
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the new order", () -> rows.getAdapter().getItemCount() == before + 1);
        // Transmitting from the list sends the new order so the backend holds it before the second
        // check.
        App.transmit(list);

        // A second order on the same equipment, 10000013, whose online check should list the
        // first.
        Dialog again = newOrderOn(list, "10000013");
        assertTrue(listed(checkedOnline(again, com.jalvetro.myjobcard.UI.OnlineWOListDialog.class), "Fan of G-301 rattles"));
    }

    /** A job's notification made on the device and transmitted is found by the online check of a new job on the same asset. */
    @Test
    public void jobCheckedOnlineAfterTransmit() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // A job on equipment 10000011, saved and found in the store before it is transmitted.
        Dialog job = newJobOn(dashboard, "10000011");
        ((TextView) job.findViewById(R.id.descEditTxt)).setText("Seal of P-101 weeps");
        WorkOrderEditTest.pickPerson(job, R.id.tv_planner);
        App.click(job.findViewById(R.id.saveBtn));
        find("Seal of P-101 weeps");
        App.transmit(dashboard);

        // A second job on the same equipment, whose online check should list the first.
        Dialog again = newJobOn(dashboard, "10000011");
        assertTrue(listed(checkedOnline(again, com.jalvetro.myjobcard.UI.DLiteAlertDialogOnlineNotificationList.class), "Seal of P-101 weeps"));
    }

    /** The dialog's Check online tapped: the dialog of results, which must be of the given kind, once the check has run. */
    private static Dialog checkedOnline(Dialog dialog, Class<? extends Dialog> kind) {
        App.click(dialog.findViewById(R.id.chkOnlineBtn));
        // Read straight after the tap, while the progress dialog is the latest; read later, this
        // would be the results dialog and the wait could end at once.
        Dialog progress = ShadowDialog.getLatestDialog();
        App.waitFor("the online check", () -> !progress.isShowing());
        // Only after the progress dialog closes is the results dialog the latest one, and it must
        // be of the kind the caller expects.
        assertTrue(kind.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /** An order created from a notification added on the device and not yet sent, both transmitted: the order gets the backend's number, the overview names it by that number as the backend's notification does, and a second order is refused. */
    @Test
    public void orderFromANotificationIsLinked() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // The notification list is built directly instead of through a dashboard tile.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(dashboard, NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        // More than one row means the store's notifications have loaded before the new one is
        // added.
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        addNotification(list, "Pump seal weeping", "10000011");
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("Pump seal weeping");
        // Both counts must be 1: the adapter has filtered, and the row's view exists for
        // getChildAt(0).
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        NotificationDetailActivity detail = App.follow(list, NotificationDetailActivity.class);
        // The notification has not been sent yet, so the order is created from a local
        // notification.
        assertTrue(Notification.getCurrNotification().isLocal());

        Screen.menu(detail, R.id.action_create_wo);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Replace the seal of P-101");
        WorkOrderEditTest.pickPerson(add, R.id.tv_labourCode);
        pickDay(add.findViewById(R.id.txt_basicFinishDate), 2); // the finish first: a start after the notification's finish is refused
        pickDay(add.findViewById(R.id.txt_basicStartDate), 1);
        App.click(add.findViewById(R.id.saveBtn));
        // The confirmation dialog must show this text for the order to count as created.
        assertTrue(WorkOrderEditTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Work order created."));
        // The detail closes so that transmit runs from the list.
        detail.onBackPressed(); // back in the list, sent from there, and opened again
        App.transmit(list);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("Pump seal weeping");
        // Clearing the search and typing it again refilters the list, which now shows the
        // notification under the backend's number.
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        detail = App.follow(list, NotificationDetailActivity.class);

        TextView order = detail.findViewById(R.id.txtWorkOrderNum);
        assertTrue(order.isShown() && order.length() > 0);
        // The number shown on the overview must name an order in the store, looked up by that
        // number.
        WorkOrder made = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, order.getText().toString(), null));
        assertEquals("Replace the seal of P-101", made.getShortText());
        assertFalse(made.getWorkOrderNum(), made.isLocal());
        String sent = Notification.getCurrNotification().getNotification();
        assertFalse(sent, Notification.getCurrNotification().isLocal());
        // Both sides carry the link in the backend: the notification names the order, and the
        // order names the notification.
        assertEquals(made.getWorkOrderNum(), held("NotificationHeaderSet", "Notification eq '" + sent + "'", "CreatedWorkOrder").get(0));
        assertEquals(sent, held("WoHeaderSet", "WorkOrderNum eq '" + made.getWorkOrderNum() + "'", "NotificationNum").get(0));
        Screen.menu(detail, R.id.action_create_wo);
        // The expected refusal is the app's string with the order's backend number filled in.
        String refused = detail.getString(R.string.alertAddWorkOrderFromNotificationNotAllowed, made.getWorkOrderNum());
        assertTrue(WorkOrderEditTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused));
    }

    /** The notification list's Add: its text, its equipment scanned, its first person responsible, saved. */
    public static void addNotification(NotificationListActivity list, String text, String equipment) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        int before = rows.getAdapter().getItemCount();
        // Clearing the recorded dialogs makes the latest dialog below the Add dialog itself.
        ShadowDialog.reset();
        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText(text);
        // Scans the equipment into the Add dialog.
        App.scan(list, add.findViewById(R.id.equipmentScanBtn), equipment);
        while (shadowOf(list).getNextStartedActivity() != null) ; // the scanner's start, answered
        WorkOrderEditTest.pickPerson(add, R.id.tv_planner);
        App.click(add.findViewById(R.id.saveBtn));
        // Saving succeeded once the list shows one more row than before.
        App.waitFor("the new notification", () -> rows.getAdapter().getItemCount() == before + 1);
    }

    /** The values of the property in what the backend holds of the set under the filter. */
    public static ArrayList<String> held(String set, String filter, String property) {
        // The query is the set name plus a $filter, sent online against the set's configured
        // store; the result is cast to a list of entities.
        EntityValueList found = (EntityValueList) DataHelper.getInstance().getEntitiesOnline(set + "?$filter=" + filter, set, TableConfigSet.getStore(set)).Content();
        ArrayList<String> values = new ArrayList<>();
        // Each property value is read through the entity's type; String.valueOf turns a null value
        // into the text "null".
        for (EntityValue e : found) values.add(String.valueOf(e.getEntityType().getProperty(property).getValue(e)));
        return values;
    }

    /** Taps the date field and picks the day that many days from today in its calendar. */
    private static void pickDay(View field, int days) {
        App.click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.add rolls over months and years, so two days from the 30th of a 30-day month
        // gives the 2nd of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH counts from zero, as updateDate expects, so it is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The date is only applied once the picker's positive button is tapped.
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Dialog newOrderOn(WorkorderListActivity list, String equipment) {
        App.click(list.findViewById(R.id.btn_add));
        // No reset here: this relies on the Add dialog being the latest one opened.
        Dialog add = ShadowDialog.getLatestDialog();
        App.scan(list, add.findViewById(R.id.equipmentScanBtn), equipment);
        return add;
    }

    private static Dialog newJobOn(DashboardActivity dashboard, String equipment) {
        // Granted each time, because the job dialog opens from the dashboard and can offer the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(dashboard.findViewById(R.id.createJob));
        Dialog job = ShadowDialog.getLatestDialog();
        App.scan(dashboard, job.findViewById(R.id.equipmentScanBtn), equipment);
        return job;
    }

    /** Whether a row of the online check's list shows the text, the list scrolled to each row in turn. */
    private static boolean listed(Dialog found, String text) {
        RecyclerView rows = found.findViewById(R.id.notifi_list_recyclerview);
        // An empty result list gives false; otherwise each row is checked in order, and the first
        // row showing the text ends the search.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling and idling binds the row, so its view holder is not null when checked.
            rows.scrollToPosition(i);
            App.idle();
            if (WorkOrderEditTest.shown(rows.findViewHolderForAdapterPosition(i).itemView, text)) return true;
        }
        return false;
    }

}
