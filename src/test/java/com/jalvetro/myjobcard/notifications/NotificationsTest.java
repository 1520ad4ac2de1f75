/*
 * Exercises the app's notification features under Robolectric against the demo offline stores,
 * which are opened before each test and closed after it. Some tests call the list, detail and
 * items view models directly and read their LiveData values at once. Others launch the detail or
 * team screen through start, then walk its menus, dialogs and pager fragments, gathering on-screen
 * text with texts. The expectations, such as notification 10000601, four supervisor orders and the
 * row texts of each tab, come from the demo data loaded by initAllStores, so changing that data
 * means changing these numbers.
 */
package com.jalvetro.myjobcard.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.NotificationDetailActivity;
import com.jalvetro.myjobcard.UI.team.TeamActivity;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationItemsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.ViewPagerNotificationAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/** Notifications listed, filtered, sorted and searched; a status change; the detail tabs; one added; an item added; attachments — on the demo stores, through the screens' view models; an assignment; the team's orders, the team list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationsTest {

    @Before
    public void openStores() {
        // Creates the App_Name/logs folder under the emulated external storage before any store
        // opens; mkdirs simply returns false if the folder already exists.
        new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs();
        // Gives the store library the Robolectric application as its context, which has to happen
        // before initAllStores runs.
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        // Demo mode and the user must be set before initAllStores, which is given the same user
        // name.
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        // If any store fails to open, the test stops here instead of failing later on empty lists.
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());
    }

    @After
    public void closeStores() {
        // Every store is closed after each test, so the next test's openStores starts from a fresh
        // open.
        DataHelper.getInstance().CloseAllStores();
    }

    @Test
    public void listFilterSortSearch() {
        NotificationListViewModel list = new NotificationListViewModel();
        // A null query loads the unfiltered list, and the total count is read only after this
        // call; the next line ties that count to the list size.
        list.setNotificationsList(null);
        int all = list.getmTotalNotificationCount().getValue();
        assertEquals(all, list.getNotificationsList().getValue().size());
        // The result must be neither empty nor the whole list, which shows that the filter both
        // matched rows and excluded some.
        list.setNotificationsList("?$filter=(Priority eq '1' or Priority eq '2')");
        ArrayList<Notification> urgent = list.getNotificationsList().getValue();
        assertTrue(urgent.size() > 0 && urgent.size() < all);
        // The sort is applied to the filtered list, so an unchanged size shows that the priority
        // filter is kept.
        list.setSortList("Priority, NotifDate");
        ArrayList<Notification> sorted = list.getNotificationsList().getValue();
        assertEquals(urgent.size(), sorted.size());
        // Only the first and last rows are compared, using String.compareTo, so priority "1" sorts
        // before "2".
        assertTrue(sorted.get(0).getPriority().compareTo(sorted.get(sorted.size() - 1).getPriority()) <= 0);
        Notification first = sorted.get(0);
        assertTrue(Notification.searchNotifications(first.getDisplayableNotificationNum(), sorted).contains(first));
        // This sets the static current notification, which Notification.getCurrNotification then
        // reads.
        list.setCurrentNotification(first.getNotification(), false);
        assertEquals(first.getNotification(), Notification.getCurrNotification().getNotification());
    }

    @Test
    public void statusChange() {
        NotificationDetailViewModel detail = new NotificationDetailViewModel();
        NotificationListViewModel list = new NotificationListViewModel();
        // An empty query loads the list with no filter, and only its first row is used.
        list.setNotificationsList("");
        String number = list.getNotificationsList().getValue().get(0).getNotification();
        detail.setCurrentNotification(number, false);
        Notification notification = detail.getCurrentNotification().getValue();
        ArrayList<StatusCategory> statuses = notification.getValidStatuses();
        assertFalse(statuses.isEmpty());
        // Relies on the demo row offering at least one valid status, which the line above checks.
        StatusCategory next = statuses.get(0);
        assertTrue(notification.updateStatus(next, "", true, null));
        // Reloading by number reads the row back from the store instead of the object changed in
        // memory, so the check below proves the status was saved.
        detail.setCurrentNotification(number, false);
        assertEquals(next.getStatusCode(), detail.getCurrentNotification().getValue().getMobileStatus());
    }

    @Test
    public void addNotificationAndItem() {
        NotificationListViewModel list = new NotificationListViewModel();
        list.setNotificationsList("");
        int before = list.getmTotalNotificationCount().getValue();

        Notification created = new Notification("");
        // The item created below uses this same number, so both literals must stay equal.
        created.setNotification("000099990001");
        created.setTempID("LOCAL99990001");
        created.setShortText("Pump vibrates");
        created.setNotificationType("M1");
        created.setPriority("2");
        created.setNotifDate(new GregorianCalendar());
        created.setMode(AppSettings.EntityMode.Create);
        // The Create mode is set before the save, and the new row must then raise the count by
        // exactly one.
        assertFalse(created.SaveToStore(true).isError());
        list.setNotificationsList("");
        assertEquals(before + 1, (int) list.getmTotalNotificationCount().getValue());

        NotificationItemsViewModel items = new NotificationItemsViewModel();
        NotificationItem item = new NotificationItem("000099990001", "0001", false);
        item.setSortNumber("0001");
        item.setShortText("Bearing worn");
        item.setMode(AppSettings.EntityMode.Create);
        assertFalse(item.SaveToStore(true).isError());
        // The item list is looked up by the header's RefId, but setCurrentItem below looks it up
        // by notification number and item number, so both lookups must find the one saved item.
        items.setItemList(created.getRefId(), false);
        assertEquals(1, items.getItemList().getValue().size());
        items.setCurrentItem("000099990001", "0001", false);
        assertNotNull(items.getCurrentItem().getValue());
        assertEquals("Bearing worn", items.getCurrentItem().getValue().getShortText());
    }

    /** A notification assigned from its detail screen's menu. */
    @Test
    public void assignFromDetailScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("notification", "10000601");
        Activity screen = start(NotificationDetailActivity.class, intent);
        // Idling the main looper lets work posted during the screen's startup finish before the
        // menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        Screen.menu(screen, R.id.action_assignment);
        Dialog transfer = ShadowDialog.getLatestDialog();
        Spinner person = transfer.findViewById(R.id.spinner_tarnsfer_labourCode);
        // The last spinner entry is picked, and its id must be non-empty for the assignment check
        // to mean anything.
        person.setSelection(person.getCount() - 1);
        String partner = ((SpinnerItem) person.getSelectedItem()).getId();
        assertFalse(partner.isEmpty());
        Screen.click(transfer.findViewById(R.id.saveBtn));
        // The header is fetched back from the store, so the assertion checks what the save button
        // stored and not what the dialog showed.
        Notification saved = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, "10000601", null, false));
        assertEquals(partner, saved.getPartner());
    }

    /** The team's orders as the supervisor's list reads, filters, sorts and searches them; the team list screen. */
    @Test
    public void supervisorOrdersAndTeam() {
        // The demo data holds exactly four supervisor orders, and this unfiltered list is reused
        // for the search below.
        ArrayList<SupervisorWorkOrder> orders = StoreQuery.items(SupervisorWorkOrder.getSupervisorWorkOrders(null, AppSettings.FetchLevel.ListMap, null));
        assertEquals(4, orders.size());
        // Filtering on one technician leaves two orders, and sorting by priority and then finish
        // date must put 4000202 first.
        ArrayList<SupervisorWorkOrder> sams = StoreQuery.items(SupervisorWorkOrder.getFilteredSupervisorWorkOrders("?$filter=(Technician eq '10000003')", AppSettings.FetchLevel.List, "Priority, BasicFnshDate"));
        assertEquals(2, sams.size());
        assertEquals("4000202", sams.get(0).getWorkOrderNum());
        // Among the four orders, the text "belt" matches exactly one.
        assertEquals(1, SupervisorWorkOrder.searchWorkOrders("belt", orders).size());
        RecyclerView team = start(TeamActivity.class, null).findViewById(R.id.left_list_recyclerview);
        assertEquals(2, team.getAdapter().getItemCount());
    }

    /** The detail screen's tabs (overview, items, activities, tasks, documents, history, pending) show the notification's shipped rows. */
    @Test
    public void detailTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("notification", "10000601");
        ViewPager pager = start(NotificationDetailActivity.class, intent).findViewById(R.id.view_pager);
        // Each inner array lists texts expected on the tab at the same index, so its order must
        // follow the pager's page order.
        String[][] rows = {{"Pump P-101 seal leaking"}, {"Seal worn", "Bearing noise"}, {"Isolated the pump"}, {"Inform operator"},
                {"seal_leak.jpg"}, {"10000590"}, {"10000610"}};
        assertEquals(rows.length, pager.getAdapter().getCount());
        for (int tab = 0; tab < rows.length; tab++) {
            pager.setCurrentItem(tab);
            // Idling after each page change lets the fragment build its view before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            String shown = texts(((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(tab).getView());
            // The failure message names the tab index and the missing text.
            for (String row : rows[tab]) assertTrue(tab + ": " + row, shown.contains(row));
        }
    }

    /** The documents tab lists the notification's attachment, opens its downloaded copy and deletes it. */
    @Test
    public void attachmentsOpenAndDelete() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Downloads below the storage root, as on a phone
        // The attachment cache lives in Downloads plus AttachmentsFolder, and the tab looks for
        // the copy under the document's file name.
        File cached = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder), "NDOC0001.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Some bytes are written so the cached file is not empty; the open step checks only
            // its path.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F'});
        }
        // Permission is granted before the screen starts, so that the documents tab can read the
        // cached copy.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("notification", "10000601");
        Activity screen = start(NotificationDetailActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Page 4 is the documents tab, the same index that detailTabs checks for seal_leak.jpg.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(4).getView();
        ListView docs = page.findViewById(R.id.downloadList);
        assertEquals(1, docs.getAdapter().getCount());
        // getChildAt only returns a row once the list has been laid out, which the idle above
        // makes sure of.
        View row = docs.getChildAt(0);
        assertTrue(texts(row).contains("seal_leak.jpg"));

        Screen.click(row);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A view intent pointing at NDOC0001.jpg shows that the cached copy was opened.
        assertTrue(opened.getData().toString().endsWith("NDOC0001.jpg"));

        Screen.click(row.findViewById(R.id.btnDeleteFile));
        // Deleting asks for confirmation first, and pressing its positive button carries out the
        // delete.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        shadowOf(Looper.getMainLooper()).idle();
        page = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(4).getView(); // the pages are rebuilt on the refresh
        // Once the only attachment is gone, the list is hidden and the no-attachment text is shown
        // in its place.
        assertEquals(View.GONE, page.findViewById(R.id.downloadList).getVisibility());
        assertTrue(texts(page).contains(screen.getString(R.string.noAttachmentFoundText)));
    }

    /**
     * Joins the text of every visible TextView, depth-first, with "|" after each one; any view
     * that is not VISIBLE is skipped along with all its children. For example, a visible row
     * holding labels "a" and "b" and a gone label "c" returns "a|b|".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Starts a screen in a theme without a window action bar: these screens set their own toolbar as the action bar. */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The theme has to be set on the activity before setup, because setup runs onCreate, where
        // the toolbar is installed.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }
}
