package com.jalvetro.myjobcard.notifications;

import static com.jalvetro.myjobcard.workorders.WorkOrderNotificationJobTest.addNotification;
import static com.jalvetro.myjobcard.workorders.WorkOrderNotificationJobTest.held;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineOprDetailActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWORecyclerListAdapter;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWoOprListPage;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkOrderListPage;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotifItemsDetailActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotificationDetailActivity;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotificationList;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.workorders.App;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/** The online work-order list sorted, a note of an order's online overview sent to the backend, an order edited and saved online, an order transferred online, its Operations tab listing its operations (on a phone and a tablet), on a phone an operation of it shown with its values and a note of it sent to the backend, on a tablet the list beside the detail under its title, and at operation level a tapped operation titled with its order and transferred, on a phone its order-details toggle named; the online notifications sorted by date, their rows laid out, a row opening the online detail with its dates and customer, no Add notes menu item, and an item added from its Items page (and then edited), on a tablet its overview's Edit, Transfer and Create work order actions (the form for the notification shown) and its Items tab's selected item beside the list, on a phone notifications added on the device and sent found under the backend's numbers and an order created from one's online detail named by it. TECH01 on the backend stand-in, from the dashboard's online search. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnlineScreensTest {

    private App app;

    @Before
    public void start() throws Exception {
        OnlineManager.resetDataServicesMap(); // the online services of an earlier test in this JVM point at its backend's port
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "1";
        BaseActivity.deriveAssignmentType();
    }

    /** The dashboard's online search button of the given word, plant 1000, search: the result screen. */
    private <T extends android.app.Activity> T search(int button, Class<T> screen) throws Exception {
        return search(app.dashboard(), button, screen);
    }

    private <T extends android.app.Activity> T search(DashboardActivity dashboard, int button, Class<T> screen) throws Exception {
        ShadowDialog.reset();
        App.click(find(dashboard.getWindow().getDecorView(), dashboard.getString(button)));
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner plant = filter.findViewById(R.id.spinner_plant);
        for (int i = 0; i < plant.getCount(); i++)
            if ("1000".equals(((SpinnerItem) plant.getItemAtPosition(i)).getId())) plant.setSelection(i);
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the online list", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return App.follow(dashboard, screen);
    }

    private static RecyclerView rows(android.app.Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 4000);
        return rows;
    }

    @Test
    public void onlineOrdersSortAndANoteReachesTheBackend() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        Toolbar bar = list.findViewById(R.id.toolbar);
        assertTrue(bar.isShown() && list.getString(R.string.title_online_workorders).contentEquals(bar.getTitle()));
        for (int none : new int[]{R.id.btn_add, R.id.scanBtn, R.id.activewoopr}) assertFalse(list.findViewById(none).isShown()); // no button that does nothing here
        App.click(list.findViewById(R.id.priority_sort));
        ArrayList<WorkOrder> shown = orders(rows(list));
        for (int i = 1; i < shown.size(); i++) assertTrue(shown.get(i - 1).getPriority().compareTo(shown.get(i).getPriority()) <= 0);

        App.click(rows(list).getChildAt(0));
        OnlineWorkorderDetailActivity detail = App.follow(list, OnlineWorkorderDetailActivity.class);
        App.click(detail.findViewById(R.id.floatingButton_notes));
        Dialog notes = ShadowDialog.getLatestDialog();
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Checked online from the field.");
        App.click(notes.findViewById(R.id.saveBtn));
        String order = shown.get(0).getWorkOrderNum();
        EntityValueList texts = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WoLongTextSet?$filter=WorkOrderNum eq '" + order + "'",
                "WoLongTextSet", TableConfigSet.getStore("WoLongTextSet")).Content();
        boolean sent = false;
        for (EntityValue text : texts) sent |= "Checked online from the field.".equals(new WOLongText(text).getTextString());
        assertTrue(sent);
    }

    @Test
    public void onlineNotificationsSortByDateAndARowOpensTheOnlineDetail() throws Exception {
        OnlineNotificationList list = search(R.string.ui_online_notifi, OnlineNotificationList.class);
        ShadowDialog.reset();
        App.click(list.findViewById(R.id.filterBtn)); // its filter names the notification types so
        assertEquals("Notification type", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblOrderType)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        App.click(list.findViewById(R.id.date_sort));
        RecyclerView rows = rows(list);
        String first = texts(rows.getChildAt(0));
        // a row: its icons level with its number, its text under them
        Rect icon = at(rows.getChildAt(0).findViewById(R.id.status_icon)), number = at(rows.getChildAt(0).findViewById(R.id.id));
        Rect text = at(rows.getChildAt(0).findViewById(R.id.short_text));
        assertTrue(icon + " " + number + " " + text, icon.top >= number.top && icon.bottom <= number.bottom && text.top >= number.bottom);
        App.click(rows.getChildAt(0));
        OnlineNotificationDetailActivity detail = App.follow(list, OnlineNotificationDetailActivity.class);
        Notification shown = Notification.getCurrNotification();
        assertTrue(first, first.contains(shown.getDisplayableNotificationNum()));
        assertTrue(detail.getTitle() + "", texts(detail.getWindow().getDecorView()).contains(shown.getDisplayableNotificationNum()));
        assertTrue(detail.findViewById(R.id.floatingButton_notes).isShown());
        assertFalse(detail.findViewById(R.id.lastSyncTime).isShown()); // no empty last-sync band: nothing fills it here
        assertTrue(App.text(detail, R.id.txtNotifDate), App.text(detail, R.id.txtNotifDate).matches(".* \\d{2}:\\d{2}.*"));
        // Created on reads the creation date; a notification without malfunction dates still shows its customer
        assertEquals(Common.getFormattedDate(shown.getCreatedOn().getTime()), App.text(detail, R.id.txtCreatedOn));
        assertEquals(shown.getName(), App.text(detail, R.id.txtCustName));
        Menu menu = new MenuBuilder(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        detail.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertFalse(menu.findItem(R.id.action_add_notes).isVisible()); // its notes are the overview's button

        // the Items page's Add item: the item dialog, closed once saved
        App.drawerPage(detail, R.id.nav_items);
        ShadowDialog.reset();
        int count = shown.getNotificationItems().size();
        Screen.menu(detail, R.id.action_add_items);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.itemDescEditTxt)).setText("Gasket cracked");
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the saved item", () -> !add.isShowing());
        EntityValueList items = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("NotificationItemSet?$filter=Notification eq '" + shown.getNotification() + "'",
                "NotificationItemSet", TableConfigSet.getStore("NotificationItemSet")).Content();
        boolean sent = false; // the new item reaches the backend
        for (EntityValue item : items) sent |= "Gasket cracked".equals(new NotificationItem(item).getShortText());
        assertTrue(sent);
        assertEquals("Items (" + (count + 1) + ")", App.text(detail, R.id.totalItems)); // and the Items list shows it
        assertTrue(texts(detail.findViewById(R.id.list_tab_items)), texts(detail.findViewById(R.id.list_tab_items)).contains("Gasket cracked"));
    }

    /** The online notifications filtered by the status Accepted, the filter reset, then filtered by the type M1: every M1 notification is listed, whatever its status. */
    @Test
    public void anOnlineFilterResetDropsItsStatus() throws Exception {
        OnlineNotificationList list = search(R.string.ui_online_notifi, OnlineNotificationList.class);
        RecyclerView rows = rows(list);
        filter(list, R.id.statusList, "Accepted");
        App.click(list.findViewById(R.id.filterBtn));
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.resetBtn));
        filter(list, R.id.orderTypeList, "M1");
        int m1 = 0;
        for (Notification held : OnlineDataList.getInstance().getOnLineNotifications()) if ("M1".equals(held.getNotificationType())) m1++;
        assertTrue(m1 > 1);
        assertEquals(m1, rows.getAdapter().getItemCount());
    }

    /** The list's filter dialog, the chip of that text in its list tapped, saved. */
    private static void filter(OnlineNotificationList list, int chips, String chip) {
        ShadowDialog.reset();
        App.click(list.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView options = filter.findViewById(chips);
        for (int i = 0; i < options.getChildCount(); i++)
            if (texts(options.getChildAt(i)).contains(chip + "|")) App.click(options.getChildAt(i));
        App.click(filter.findViewById(R.id.saveBtn));
    }

    /** An item of 10000601 edited on its online detail screen: its new text reaches the backend and the panel. */
    @Test
    public void anOnlineNotificationsItemEditedReachesTheBackend() throws Exception {
        OnlineNotificationDetailActivity detail = onlineNotification("10000601");
        App.drawerPage(detail, R.id.nav_items);
        ViewPager pages = detail.findViewById(R.id.view_pager);
        RecyclerView itemRows = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.list_tab_items);
        App.click(itemRows.getChildAt(0));
        OnlineNotifItemsDetailActivity item = App.follow(detail, OnlineNotifItemsDetailActivity.class);
        ShadowDialog.reset();
        Screen.menu(item, R.id.action_edit_item);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.itemDescEditTxt)).setText("Seal worn through");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the saved item", () -> !edit.isShowing());
        assertEquals("Seal worn through", App.text(item, R.id.txtItemDescription));
        EntityValueList items = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("NotificationItemSet?$filter=Notification eq '10000601'",
                "NotificationItemSet", TableConfigSet.getStore("NotificationItemSet")).Content();
        assertEquals("Seal worn through", new NotificationItem(items.get(0)).getShortText());
    }

    /** An item just added to 10000601 online, then opened, edited and saved: its new text reaches the backend. */
    @Test
    public void anItemJustAddedToAnOnlineNotificationCanBeEdited() throws Exception {
        OnlineNotificationDetailActivity detail = onlineNotification("10000601");
        App.drawerPage(detail, R.id.nav_items);
        ShadowDialog.reset();
        Screen.menu(detail, R.id.action_add_items);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.itemDescEditTxt)).setText("Gasket cracked");
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the added item", () -> !add.isShowing());
        ViewPager pages = detail.findViewById(R.id.view_pager);
        RecyclerView itemRows = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.list_tab_items);
        View added = null;
        for (int i = 0; i < itemRows.getChildCount(); i++)
            if (texts(itemRows.getChildAt(i)).contains("Gasket cracked")) added = itemRows.getChildAt(i);
        App.click(added);
        OnlineNotifItemsDetailActivity item = App.follow(detail, OnlineNotifItemsDetailActivity.class);
        ShadowDialog.reset();
        Screen.menu(item, R.id.action_edit_item);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.itemDescEditTxt)).setText("Gasket replaced");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the save", () -> !edit.isShowing() || ShadowDialog.getLatestDialog() != edit);
        EntityValueList items = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("NotificationItemSet?$filter=Notification eq '10000601'",
                "NotificationItemSet", TableConfigSet.getStore("NotificationItemSet")).Content();
        boolean sent = false;
        for (EntityValue stored : items) sent |= "Gasket replaced".equals(new NotificationItem(stored).getShortText());
        assertTrue(sent);
    }

    /** On a phone: the online notification of that number, searched and tapped in the list: its detail screen. */
    private OnlineNotificationDetailActivity onlineNotification(String number) throws Exception {
        return onlineNotification(app.dashboard(), number);
    }

    /** The online notification of that number, found by the dashboard's online notification search, opened. */
    private OnlineNotificationDetailActivity onlineNotification(DashboardActivity dashboard, String number) throws Exception {
        OnlineNotificationList list = search(dashboard, R.string.ui_online_notifi, OnlineNotificationList.class);
        RecyclerView rows = rows(list);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(number);
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        return App.follow(list, OnlineNotificationDetailActivity.class);
    }

    @Test
    public void anOnlineOrderEditedAndSavedReachesTheBackend() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        App.click(rows(list).getChildAt(0));
        OnlineWorkorderDetailActivity detail = App.follow(list, OnlineWorkorderDetailActivity.class);
        String order = WorkOrder.getCurrWo().getWorkOrderNum();
        ShadowDialog.reset();
        Screen.menu(detail, R.id.action_edit_wo);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Pump seal checked online");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the save", () -> !edit.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
        EntityValueList orders = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WoHeaderSet?$filter=WorkOrderNum eq '" + order + "'",
                "WoHeaderSet", TableConfigSet.getStore("WoHeaderSet")).Content();
        assertEquals("Pump seal checked online", new WorkOrder(orders.get(0)).getShortText());
    }

    @Test
    public void anOnlineOrderTransferredToAPersonWithAPriorityReachesTheBackend() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        App.click(rows(list).getChildAt(0));
        OnlineWorkorderDetailActivity detail = App.follow(list, OnlineWorkorderDetailActivity.class);
        String order = WorkOrder.getCurrWo().getWorkOrderNum();
        ShadowDialog.reset();
        Screen.menu(detail, R.id.action_assignment);
        Dialog transfer = ShadowDialog.getLatestDialog();
        SpinnerItem person = pick(transfer.findViewById(R.id.spinner_tarnsfer_labourCode), "Sam Chen");
        SpinnerItem priority = pick(transfer.findViewById(R.id.prioritySpinner), "High");
        App.click(transfer.findViewById(R.id.saveBtn));
        Dialog wait = ShadowDialog.getLatestDialog();
        App.waitFor("the transfer", () -> !wait.isShowing());
        EntityValueList orders = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WoHeaderSet?$filter=WorkOrderNum eq '" + order + "'",
                "WoHeaderSet", TableConfigSet.getStore("WoHeaderSet")).Content();
        WorkOrder stored = new WorkOrder(orders.get(0));
        assertEquals("TRANSFER", stored.getMobileObjStatus());
        assertEquals(person.getId(), stored.getPersonResponsible());
        assertEquals(priority.getId(), stored.getPriority());
    }

    /** Where the view is in its window. */
    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** Picks the spinner's entry of that description, as a user picks it from the list. */
    private static SpinnerItem pick(Spinner spinner, String description) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (description.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getDescription())) {
                spinner.setSelection(i);
                App.idle();
                return (SpinnerItem) spinner.getSelectedItem();
            }
        throw new AssertionError("no " + description + " to pick");
    }

    @Test
    public void anOnlineOrdersOperationsTabListsItsOperations() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        App.click(rows(list).getChildAt(0));
        OnlineWorkorderDetailActivity detail = App.follow(list, OnlineWorkorderDetailActivity.class);
        WorkOrder order = WorkOrder.getCurrWo();
        RecyclerView operations = operationsTab(detail);
        assertEquals(order.getWorkOrderOperations().size(), operations.getChildCount());
        assertTrue(texts(operations), texts(operations).contains(order.getWorkOrderOperations().get(0).getShortText()));
        // the tab's menu is built from the work-order actions without an error in the app's log, and offers no operation action that nothing handles online
        Menu menu = new MenuBuilder(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        detail.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        for (int action : new int[]{R.id.action_add_opr, R.id.action_edit_opr, R.id.action_followup_wo_opr})
            assertFalse(menu.findItem(action).getTitle() + "", menu.findItem(action).isVisible());
        File logs = new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs");
        for (File log : logs.listFiles())
            if (log.isFile()) for (String line : Files.readAllLines(log.toPath()))
                assertFalse(line, line.contains("ERROR [onlinesearch.OnlineWorkorderDetailActivity]"));
    }

    /** On a phone: the first online order's Operations tab, opened from the detail's drawer, and its rows. */
    private RecyclerView operationsTab(OnlineWorkorderDetailActivity detail) {
        App.drawerPage(detail, R.id.nav_operations);
        ViewPager pages = detail.findViewById(R.id.view_pager);
        assertEquals(1, pages.getCurrentItem());
        View tab = null;
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getGlobalVisibleRect(new Rect())) tab = pages.getChildAt(i);
        RecyclerView operations = tab.findViewById(R.id.tab_items_list);
        assertTrue(operations.isShown());
        return operations;
    }

    /** On a phone: the first online order's first operation, tapped in its Operations tab. */
    private OnlineOprDetailActivity firstOperation() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        App.click(rows(list).getChildAt(0));
        OnlineWorkorderDetailActivity detail = App.follow(list, OnlineWorkorderDetailActivity.class);
        App.click(operationsTab(detail).getChildAt(0));
        return App.follow(detail, OnlineOprDetailActivity.class);
    }

    @Test
    public void onAPhoneAnOnlineOperationsDetailShowsItsValues() throws Exception {
        OnlineOprDetailActivity detail = firstOperation();
        Operation operation = WorkOrder.getCurrWo().getCurrentOperation();
        assertEquals(operation.getShortText(), App.text(detail, R.id.txtOperationshorttext));
        assertTrue(detail.findViewById(R.id.txtOperationshorttext).isShown());
        assertEquals(operation.getTruncatedOprNum(operation.getOperationNum()), App.text(detail, R.id.txtOperationActivityNumber));
        assertEquals(operation.getWorkCenter(), App.text(detail, R.id.txtWorkcenter));
        assertTrue(detail.findViewById(R.id.oprfloatingButton_notes).isShown());
    }

    @Test
    public void onAPhoneANoteAddedToAnOnlineOperationReachesTheBackendWithItsText() throws Exception {
        OnlineOprDetailActivity detail = firstOperation();
        String order = WorkOrder.getCurrWo().getWorkOrderNum();
        int before = operationTexts(order).size();
        ShadowDialog.reset();
        App.click(detail.findViewById(R.id.oprfloatingButton_notes));
        Dialog notes = ShadowDialog.getLatestDialog();
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Seal replaced, checked online.");
        // as on a device, the save's background work starts once the tap has been handled (the notes screen then empties its field)
        ShadowPausedAsyncTask.overrideExecutor(task -> new Handler(Looper.getMainLooper()).post(() -> AsyncTask.THREAD_POOL_EXECUTOR.execute(task)));
        App.click(notes.findViewById(R.id.saveBtn));
        App.waitFor("the note on the backend", () -> operationTexts(order).size() > before);
        assertTrue(operationTexts(order) + "", operationTexts(order).contains("Seal replaced, checked online."));
    }

    /** The texts of the order's operation notes stored on the backend. */
    private static ArrayList<String> operationTexts(String order) {
        EntityValueList texts = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WoLongTextSet?$filter=WorkOrderNum eq '" + order + "'",
                "WoLongTextSet", TableConfigSet.getStore("WoLongTextSet")).Content();
        ArrayList<String> found = new ArrayList<>();
        for (EntityValue text : texts)
            if ("Operation".equals(new WOLongText(text).getObjectType())) found.add(new WOLongText(text).getTextString());
        return found;
    }

    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp")
    public void onATabletTheOnlineOrdersListIsShownBesideTheDetailUnderItsTitle() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        View pane = list.findViewById(R.id.main_content);
        App.waitFor("the rows", () -> rows.getChildCount() > 0);
        assertTrue(list.findViewById(R.id.toggleBtn_menu) != null && list.findViewById(R.id.toggleBtn_menu).isShown());
        App.waitFor("the list slid in", () -> pane.getTranslationX() > 0 && list.findViewById(R.id.sliding_layout).getTranslationX() > 0);
        Rect shown = new Rect(), detail = new Rect();
        rows.getGlobalVisibleRect(shown);
        pane.getGlobalVisibleRect(detail);
        assertTrue(shown + " beside " + detail, shown.left >= 0 && shown.width() > 0 && shown.right <= detail.left + 1);
        assertEquals("TECH01", App.text(list, R.id.userId)); // the list header's user, beside its icon
        assertEquals("Alex Miller", App.text(list, R.id.userFullName));
        App.click(rows.getChildAt(0));
        assertEquals(list.getString(R.string.title_workorder_detail, WorkOrder.getCurrWo().getDisplayableWorkOrderNum()), App.text(list, R.id.txt_title));
        assertTrue(list.findViewById(R.id.txt_title).isShown());
        assertFalse(list.findViewById(R.id.lastSyncTime).isShown()); // no empty last-sync band: nothing fills it here
        // the overview's index and actions in their side column, within the screen; no notes button that opens nothing
        assertTrue(list.findViewById(R.id.list_tabIndex).getHeight() > 0);
        assertFalse(list.findViewById(R.id.floatingButton_notes).isShown());
        int bottom = list.getWindow().getDecorView().getHeight();
        for (int button : new int[]{R.id.btn_edit_wo, R.id.btn_transfer_wo}) {
            assertTrue(at(list.findViewById(button)) + " below " + bottom, at(list.findViewById(button)).bottom <= bottom);
            ShadowDialog.reset();
            App.click(list.findViewById(button));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void onATabletTheSelectedOnlineOrdersOperationsTabListsItsOperations() throws Exception {
        OnlineWorkOrderListPage list = search(R.string.ui_online_wo, OnlineWorkOrderListPage.class);
        rows(list);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        App.waitFor("the detail's tabs", () -> tabs.getTabCount() > 1);
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, tabs.getSelectedTabPosition());
        String order = WorkOrder.getCurrWo().getWorkOrderNum();
        EntityValueList operations = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WOOperationSet?$filter=WorkOrderNum eq '" + order + "'",
                "WOOperationSet", TableConfigSet.getStore("WOOperationSet")).Content();
        String first = new Operation(operations.get(0)).getShortText();
        App.waitFor("the Operations tab", () -> texts(list.findViewById(R.id.workorder_detail_container)).contains(first));
        ViewPager pages = list.findViewById(R.id.detailViewPager); // its tab offers no Add operation or Select boxes, which nothing handles online
        View tab = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        RecyclerView rows = tab.findViewById(R.id.tab_items_list);
        assertFalse(tab.findViewById(R.id.btn_add).isShown() || rows.getChildAt(0).findViewById(R.id.checkItem).isShown());
    }

    /** On a tablet: the selected online notification's overview offers Edit, Transfer and Create work order beside it, and Edit opens its edit form; its Items tab shows the selected item beside the list. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheOnlineNotificationsOverviewOffersItsActions() throws Exception {
        OnlineNotificationList list = search(R.string.ui_online_notifi, OnlineNotificationList.class);
        App.waitFor("the overview's actions", () -> list.findViewById(R.id.list_tabActions) != null && ((ViewGroup) list.findViewById(R.id.list_tabActions)).getChildCount() > 0);
        ViewGroup actions = list.findViewById(R.id.list_tabActions);
        View edit = null;
        String shown = "";
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i).findViewById(R.id.icon_tabAction);
            if (action.isShown()) shown += action.getContentDescription() + "|";
            if ("Online Notif Edit".contentEquals(action.getContentDescription())) edit = actions.getChildAt(i);
        }
        assertTrue(shown, shown.contains("Online Notif Edit|") && shown.contains("Online Transfer No|") && shown.contains("Online Create WO|"));
        ShadowDialog.reset();
        App.click(edit);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form != null && form.isShowing());
        assertEquals(Notification.getCurrNotification().getShortText(), ((TextView) form.findViewById(R.id.descEditTxt)).getText().toString());
        form.dismiss();
        // its Items tab: the selected item's values beside the list
        String item = Notification.getCurrNotification().getNotificationItems().get(0).getShortText();
        assertFalse(item.isEmpty());
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).view);
        App.idle();
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        View itemPane = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.notif_items_detail_container);
        App.waitFor("the item's values", () -> texts(itemPane.findViewById(R.id.headerInfoPnl)).contains(item));
    }

    /** On a tablet: the Items tab chosen, the list left by Back and the online search run again: the new list opens on its Items tab and page. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheOnlineNotificationsReopenOnTheTabLastChosen() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        OnlineNotificationList list = search(dashboard, R.string.ui_online_notifi, OnlineNotificationList.class);
        App.waitFor("the tabs", () -> ((TabLayout) list.findViewById(R.id.tab_layout)).getTabCount() == 2);
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).view);
        App.idle();
        list.onBackPressed();
        OnlineNotificationList again = search(dashboard, R.string.ui_online_notifi, OnlineNotificationList.class);
        TabLayout tabs = again.findViewById(R.id.tab_layout);
        App.waitFor("the tabs", () -> tabs.getTabCount() == 2);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) again.findViewById(R.id.detailViewPager)).getCurrentItem());
        App.click(tabs.getTabAt(0).view); // back on the overview for the next test
        App.idle();
    }

    /** On a tablet: 10000603's description edited from its online overview's Edit action reaches the backend, and its row in the list beside shows the new one. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAnOnlineNotificationEditedShowsItsNewTextInItsRow() throws Exception {
        OnlineNotificationList list = search(R.string.ui_online_notifi, OnlineNotificationList.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("10000603");
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        ViewGroup actions = list.findViewById(R.id.list_tabActions);
        App.waitFor("its overview", () -> "10000603".equals(Notification.getCurrNotification().getNotification()) && actions.getChildCount() > 0);
        ShadowDialog.reset();
        App.click(actions.getChildAt(0)); // Online Notif Edit
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Generator oil topped up");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the save", () -> !edit.isShowing());
        assertEquals("[Generator oil topped up]", held("NotificationHeaderSet", "Notification eq '10000603'", "ShortText") + "");
        App.waitFor("the row's new text", () -> rows.getChildCount() == 1 && texts(rows.getChildAt(0)).contains("Generator oil topped up|"));
        assertEquals("10000603", Notification.getCurrNotification().getNotification());
    }

    /** On a tablet: Create work order on 10000602, saved, then on 10000603: the form shows 10000603's values. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletCreateWorkOrderIsForTheNotificationShown() throws Exception {
        OnlineNotificationList list = search(R.string.ui_online_notifi, OnlineNotificationList.class);
        Dialog first = createWorkOrder(list, "10000602");
        saveOrder(first);
        Dialog second = createWorkOrder(list, "10000603");
        Notification shown = Notification.getCurrNotification();
        assertEquals(shown.getShortText(), ((TextView) second.findViewById(R.id.descEditTxt)).getText().toString());
        assertEquals(shown.getEquipment(), ((TextView) second.findViewById(R.id.equipmentTxt)).getText().toString());
    }

    /** The Create work order form given its person (the first one) and days to come, then saved: its "created" alert answered. */
    private static void saveOrder(Dialog form) {
        App.click(form.findViewById(R.id.tv_labourCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog persons = ShadowDialog.getLatestDialog();
        ListView rows = persons.findViewById(R.id.itemsList);
        assertTrue(rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        App.click(persons.findViewById(R.id.saveBtn));
        for (int field : new int[]{R.id.txt_basicFinishDate, R.id.txt_basicStartDate}) { // the finish first: a start after the notification's finish is refused
            App.click(form.findViewById(field));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, field == R.id.txt_basicStartDate ? 1 : 2);
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        App.click(form.findViewById(R.id.saveBtn));
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(done), texts(done).contains(form.getContext().getString(R.string.msgWorkOrderCreateSuccess)));
        App.click(find(done, "OK"));
    }

    /** On a phone: two notifications added on the device and transmitted are shown under the backend's next numbers, which it holds without their TempIDs; one found by the dashboard's online search gets an order from its online detail's Create work order, and once that is transmitted the backend's notification names the order by the order's number. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void onAPhoneANotificationSentIsNumberedAndNamesTheOrderCreatedOnline() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.notificationsTile));
        NotificationListActivity list = App.follow(dashboard, NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        ArrayList<String> before = held("NotificationHeaderSet", "Notification ne ''", "Notification");
        addNotification(list, "Fan guard loose on G-301", "10000013");
        addNotification(list, "Pump seal weeping", "10000011");
        App.transmit(list);
        String fan = shownNumber(list, "Fan guard loose on G-301"), pump = shownNumber(list, "Pump seal weeping");
        assertTrue(before + " " + fan, fan.length() == before.get(0).length() && fan.compareTo(java.util.Collections.max(before)) > 0);
        assertEquals(String.valueOf(Long.parseLong(fan) + 1), pump);
        for (String number : new String[]{fan, pump}) {
            assertEquals(number, held("NotificationHeaderSet", "Notification eq '" + number + "'", "Notification").get(0));
            assertEquals("", held("NotificationHeaderSet", "Notification eq '" + number + "'", "TempID").get(0));
        }

        OnlineNotificationDetailActivity detail = onlineNotification(dashboard, fan);
        ShadowDialog.reset();
        Screen.menu(detail, R.id.action_create_wo);
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.descEditTxt)).setText("Tighten the fan guard of G-301");
        saveOrder(form);
        App.transmit(dashboard);
        String order = held("WoHeaderSet", "ShortText eq 'Tighten the fan guard of G-301'", "WorkOrderNum").get(0);
        assertEquals("", held("WoHeaderSet", "WorkOrderNum eq '" + order + "'", "TempID").get(0));
        assertTrue(order, order.matches("\\d+"));
        assertEquals(order, held("NotificationHeaderSet", "Notification eq '" + fan + "'", "CreatedWorkOrder").get(0));
    }

    /** The number the notification list's row of that text shows, the list searched for the text. */
    private static String shownNumber(NotificationListActivity list, String text) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(text);
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        String number = ((TextView) rows.getChildAt(0).findViewById(R.id.id)).getText().toString();
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        return number;
    }

    /** On a tablet: the online notification of that number, searched and tapped in the list, and its overview's Create work order form. */
    private static Dialog createWorkOrder(OnlineNotificationList list, String number) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(number);
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        ViewGroup actions = list.findViewById(R.id.list_tabActions);
        App.waitFor("the overview of " + number, () -> number.equals(Notification.getCurrNotification().getNotification()) && actions.getChildCount() > 0);
        ShadowDialog.reset();
        for (int i = 0; i < actions.getChildCount(); i++)
            if ("Online Create WO".contentEquals(actions.getChildAt(i).findViewById(R.id.icon_tabAction).getContentDescription())) App.click(actions.getChildAt(i));
        return ShadowDialog.getLatestDialog();
    }

    /** With the README's operation-level setting on a tablet: a tapped online operation's detail is titled with its order and number, and its transfer reaches the backend. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAtOperationLevelATappedOnlineOperationIsTitledAndTransferred() throws Exception {
        OnlineWoOprListPage list = tappedOnlineOperation();
        Operation operation = WorkOrder.getCurrWo().getCurrentOperation();
        assertEquals(list.getString(R.string.title_workorder_opration_detail, operation.getWorkOrderNum(), operation.getTruncatedOprNum(operation.getOperationNum())), App.text(list, R.id.txt_title));
        View pane = list.findViewById(R.id.workorder_detail_container);
        TextView synced = pane.findViewById(R.id.lastSyncTime);
        assertTrue(synced.isShown() && synced.length() > 0);
        App.click(pane.findViewById(R.id.opr_woInfo)); // the order's details open under the operation's
        assertTrue(pane.findViewById(R.id.workorderoverviewPnl).isShown());
        ShadowDialog.reset();
        App.click(list.findViewById(R.id.btn_transfer_opr));
        SpinnerItem person = pick(ShadowDialog.getLatestDialog().findViewById(R.id.spinner_tarnsfer_labourCode), "Sam Chen");
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
        Dialog wait = ShadowDialog.getLatestDialog();
        try {
            network(true); // the save waits for a connected network (WorkManager's CONNECTED), which Robolectric's device lacks
            App.waitFor("the transfer", () -> !wait.isShowing());
        } finally {
            network(false);
        }
        EntityValueList operations = (EntityValueList) DataHelper.getInstance().getEntitiesOnline("WOOperationSet?$filter=WorkOrderNum eq '" + operation.getWorkOrderNum() + "'",
                "WOOperationSet", TableConfigSet.getStore("WOOperationSet")).Content();
        boolean sent = false;
        for (EntityValue stored : operations)
            sent |= new Operation(stored).getOperationNum().equals(operation.getOperationNum()) && person.getId().equals(new Operation(stored).getPersonnelNo());
        assertTrue(sent);
    }

    /** With the README's operation-level setting on a phone: a tapped online operation's detail names its order's details toggle, which opens them. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void onAPhoneAtOperationLevelAnOnlineOperationNamesItsOrderDetailsToggle() throws Exception {
        OnlineWoOprListPage list = tappedOnlineOperation();
        OnlineOprDetailActivity detail = App.follow(list, OnlineOprDetailActivity.class);
        assertEquals("Work order details", App.text(detail, R.id.opr_woInfo));
        App.click(detail.findViewById(R.id.opr_woInfo));
        assertTrue(detail.findViewById(R.id.workorderoverviewPnl).isShown());
    }

    /** With the README's operation-level setting on a phone: an operation found by the list's search (4000102's 20) opens its own detail, not that of the first order's operation of its number. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void onAPhoneAtOperationLevelASearchedOperationOpensItsOwnDetail() throws Exception {
        OnlineWoOprListPage list = searchedOnlineOperation();
        OnlineOprDetailActivity detail = App.follow(list, OnlineOprDetailActivity.class);
        assertEquals("Record pressures", App.text(detail, R.id.txtOperationshorttext));
        assertEquals("4000102", WorkOrder.getCurrWo().getWorkOrderNum());
    }

    /** With the README's operation-level setting: the online operations searched from the dashboard, the second one tapped. */
    private OnlineWoOprListPage tappedOnlineOperation() throws Exception {
        OnlineWoOprListPage list = onlineOperations();
        App.click(((RecyclerView) list.findViewById(R.id.left_list_recyclerview)).getChildAt(1));
        return list;
    }

    /** The same list, "Record pressures" (4000102's 20) typed in its search and its one row tapped. */
    private OnlineWoOprListPage searchedOnlineOperation() throws Exception {
        OnlineWoOprListPage list = onlineOperations();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("Record pressures");
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        return list;
    }

    /** With the README's operation-level setting: the online operations searched from the dashboard, listed. */
    private OnlineWoOprListPage onlineOperations() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "2";
        BaseActivity.deriveAssignmentType();
        OnlineWoOprListPage list = search(dashboard, R.string.ui_online_wo, OnlineWoOprListPage.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the operations", () -> rows.getChildCount() > 1);
        return list;
    }

    /** The device's network, as WorkManager (one for the whole JVM) tracks it: up and validated, or down as the stand-in device starts. */
    private static void network(boolean up) {
        Context context = RuntimeEnvironment.getApplication();
        Trackers.getInstance(context, WorkManagerImpl.getInstance(context).getWorkTaskExecutor()).getNetworkStateTracker().setState(new NetworkState(up, up, false, true));
    }

    private static ArrayList<WorkOrder> orders(RecyclerView rows) {
        ArrayList<WorkOrder> orders = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            orders.add(((OnlineWORecyclerListAdapter.ViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).mItem);
        assertEquals(rows.getAdapter().getItemCount(), orders.size());
        return orders;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static String texts(View view) {
        return NotificationScreensTest.texts(view);
    }

    /** With the README's operation-level setting on a tablet: 4000102's 20, found by the list's search and edited, leaves the other orders' operations listed (the list searched for 4000101 shows its three). */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAtOperationLevelAnOperationEditedFromASearchLeavesTheOthersListed() throws Exception {
        OnlineWoOprListPage list = searchedOnlineOperation();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ShadowDialog.reset();
        App.click(list.findViewById(R.id.btn_edit_opr));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Record pressures at the inlet");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the save", () -> !edit.isShowing());
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("4000101");
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
