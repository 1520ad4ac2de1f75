package com.jalvetro.myjobcard.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.NotifActivitiesDetailActivity;
import com.jalvetro.myjobcard.UI.ItemCauseDetailsActivity;
import com.jalvetro.myjobcard.UI.NotifItemsDetailActivity;
import com.jalvetro.myjobcard.UI.NotifTasksDetailActivity;
import com.jalvetro.myjobcard.UI.NotificationDetailActivity;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.adpater.ViewPagerNotificationAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.workorders.App;
import com.jalvetro.myjobcard.workorders.WorkOrderActionsTest;
import com.jalvetro.myjobcard.workorders.WorkOrderEditTest;
import com.jalvetro.myjobcard.workorders.WorkOrderNotificationJobTest;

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

import java.time.Duration;

/** The filter, a status button with its pre-completion check, the overview, history and pending tabs and the tablet list, a new notification, an item's, a cause's, an activity's and a task's detail screens, on a tablet an activity and a task edited from their tabs, an assignment, a link added: TECH01 on the backend stand-in, from the notification list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationScreensTest {

    private App app;

    @Before
    public void start() throws Exception {
        OnlineManager.resetDataServicesMap(); // the online services of an earlier test in this JVM point at its backend's port
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The notification list (the dashboard tile's screen; the tile itself is squeezed to 0 px on this small screen), searched for the notification, then its row: its detail screen. */
    private NotificationDetailActivity open(String number) throws Exception {
        DashboardActivity dashboard = app.dashboard();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(dashboard, NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(number);
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(texts(rows.getChildAt(0)).contains(number));
        App.click(rows.getChildAt(0));
        NotificationDetailActivity detail = App.follow(list, NotificationDetailActivity.class);
        assertEquals(number, Notification.getCurrNotification().getNotification());
        return detail;
    }

    @Test
    public void completingWithAnOpenTaskShowsThePreCheck() throws Exception {
        NotificationDetailActivity detail = open("10000603");
        ViewGroup bar = detail.findViewById(R.id.statusBtnLayout);
        View completed = null;
        for (int i = 0; i < bar.getChildCount(); i++)
            if ("COMPLETED".equals(((StatusCategory) bar.getChildAt(i).getTag()).getStatusCode())) completed = bar.getChildAt(i);
        App.click(completed);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(check != null && check.isShowing());
        ListView messages = find(check.getContentView(), ListView.class);
        assertEquals("Task 1 Inform customer is open", messages.getAdapter().getItem(0));
        Notification stored = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, "10000603", null, false));
        assertEquals("INPROGRESS", stored.getMobileStatus());
    }

    @Test
    public void historyAndPendingTabsShowTheirOwnRows() throws Exception {
        ViewPager pager = open("10000601").findViewById(R.id.view_pager);
        pager.setCurrentItem(5);
        App.idle();
        String history = texts(((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(5).getView());
        pager.setCurrentItem(6);
        App.idle();
        String pending = texts(((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(6).getView());
        assertTrue(history, history.contains("10000590") && !history.contains("10000610"));
        assertTrue(pending, pending.contains("10000610") && !pending.contains("10000590"));
        assertTrue(history + pending, history.contains("|High|") && pending.contains("|Medium|")); // priorities in words, as the overview
    }

    /** 10000604: its valve has no earlier and no open notification; each tab says so, in its own words. */
    @Test
    public void emptyHistoryAndPendingTabsSaySo() throws Exception {
        ViewPager pager = open("10000604").findViewById(R.id.view_pager);
        pager.setCurrentItem(6);
        App.idle();
        String pending = texts(((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(6).getView());
        pager.setCurrentItem(5);
        App.idle();
        String history = texts(((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(5).getView());
        assertEquals("Pending|No open notifications of this object|", pending);
        assertEquals("No earlier notifications of this object|", history);
    }

    @Test
    public void itemRowOpensTheItemDetail() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        App.idle();
        RecyclerView items = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(1).getView().findViewById(R.id.list_tab_items);
        assertTrue(texts(items.getChildAt(1)).contains("Item 2|"));
        App.click(items.getChildAt(1));
        NotifItemsDetailActivity item = App.follow(detail, NotifItemsDetailActivity.class);
        assertNotNull(item.getSupportActionBar());
        noTabStrip(item);
        assertTrue(texts(item.findViewById(R.id.notif_items_detail_container)).contains("Bearing noise"));
        assertTrue(item.findViewById(R.id.txtItemDamage).getHeight() > 0); // the panel's last row scrolls into view

        // its causes, from the drawer: none yet, which the tab says
        App.drawerPage(item, R.id.nav_item_cause);
        assertEquals("No causes.", text(item, R.id.noCauseFound));
    }

    /** A cause of item 1 of 10000601: its panel's labels name what follows them, its item and its code group. */
    @Test
    public void causeDetailLabelsItsItemAndCodeGroup() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        tapFirstRow(pager, 1);
        NotifItemsDetailActivity item = App.follow(detail, NotifItemsDetailActivity.class);
        App.drawerPage(item, R.id.nav_item_cause);
        RecyclerView causes = item.findViewById(R.id.list_tab_items);
        App.waitFor("the cause", () -> causes.getChildCount() > 0);
        App.click(causes.getChildAt(0));
        ItemCauseDetailsActivity cause = App.follow(item, ItemCauseDetailsActivity.class);
        App.waitFor("the cause's panel", () -> "PUMP".equals(text(cause, R.id.txtItemCauseCode)));
        assertEquals("Item|0001|", texts((View) cause.findViewById(R.id.txtItemCauseNumber).getParent()));
        assertEquals("Cause group|PUMP|", texts((View) cause.findViewById(R.id.txtItemCauseCode).getParent()));
    }

    /** The overview of 10000602: each value on the line of its label, right of it; its required start though it has no completion date; no empty tab strip under the title, no menu item for notes (the overview's button adds them), no worded Edit notification beside the title (it waits in the overflow). */
    @Test
    public void overviewShowsEachValueBesideItsLabel() throws Exception {
        NotificationDetailActivity detail = open("10000602");
        noTabStrip(detail);
        assertFalse(options(detail).findItem(R.id.action_add_notes).isVisible());
        assertFalse(WorkOrderActionsTest.barWords(detail).contains(detail.getString(R.string.menu_action_edit_notification)));
        Screen.menu(detail, R.id.action_edit_notification); // in the overflow
        ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        View overview = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(0).getView();
        assertEquals("02-06-2025 08:00", ((TextView) overview.findViewById(R.id.txtRequiredStart)).getText().toString());
        TextView label = overview.findViewById(R.id.lblABCIndicator);
        TextView value = overview.findViewById(R.id.txtABCIndicator);
        assertEquals("A", value.getText().toString());
        int[] at = new int[2], valueAt = new int[2];
        label.getLocationInWindow(at);
        value.getLocationInWindow(valueAt);
        assertTrue(label.getWidth() > 0 && value.getWidth() > 0);
        assertEquals(at[1], valueAt[1]);
        assertTrue(valueAt[0] >= at[0] + label.getWidth());
    }

    /** Add item on 10000601: the notification's number on its label's line, the item-text input right under its label. */
    @Test
    public void addItemShowsEachInputUnderItsLabel() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screen.menu(detail, R.id.action_add_items);
        Dialog form = ShadowDialog.getLatestDialog();
        TextView number = form.findViewById(R.id.notifNumTxt);
        assertEquals("10000601", number.getText().toString());
        int[] label = new int[2], value = new int[2];
        form.findViewById(R.id.lblNotification).getLocationInWindow(label);
        number.getLocationInWindow(value);
        assertTrue(label[1] == value[1] && value[0] > label[0]);
        View text = form.findViewById(R.id.lblItemText), input = form.findViewById(R.id.itemDescEditTxt);
        text.getLocationInWindow(label);
        input.getLocationInWindow(value);
        assertTrue(text.getHeight() > 0 && input.getHeight() > 0);
        assertEquals(label[1] + text.getHeight(), value[1]);
    }

    /** On a tablet (sw600dp): the list beside the selected notification's detail, with the status bar; 10000601's Items tab shows the item beside the list, edited from its tab action; 10000602 opened after 10000601 shows no breakdown duration (it has none); its Pending and Activities tabs, an activity added from the latter. */
    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    public void tabletListShowsItsRowsBesideTheDetail() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        App.waitFor("the detail", () -> texts(list.findViewById(R.id.notification_detail_container)).contains(Notification.getCurrNotification().getShortText()));
        assertTrue(((ViewGroup) list.findViewById(R.id.statusBtnLayout)).getChildCount() > 0);

        // the list slides in beside the detail, whose pane leaves its rows free for a finger
        View pane = list.findViewById(R.id.main_content);
        App.waitFor("the list slid in", () -> pane.getTranslationX() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(list, rows.findViewHolderForAdapterPosition(position(rows, "10000601")).itemView); // with a breakdown duration
        App.waitFor("10000601's detail", () -> texts(list.findViewById(R.id.notification_detail_container)).contains("Pump P-101 seal leaking"));
        assertEquals("1.50 H|", texts(list.findViewById(R.id.notification_detail_container).findViewById(R.id.txtBreakdownDur)));
        // its Items tab: the selected item's values beside the list, and its Edit item tab action saves a new text
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        App.click(tabs.getTabAt(1).view);
        App.idle();
        View itemPane = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.notif_items_detail_container);
        App.waitFor("the item's values", () -> texts(itemPane.findViewById(R.id.headerInfoPnl)).contains("Seal worn|"));
        ListView itemActions = itemPane.findViewById(R.id.list_tabActions);
        assertEquals("Item Edit", itemActions.getChildAt(0).findViewById(R.id.icon_tabAction).getContentDescription());
        App.click(itemActions.getChildAt(0));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.itemDescEditTxt)).setText("Seal worn through");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the edited item", () -> texts(itemPane.findViewById(R.id.headerInfoPnl)).contains("Seal worn through|"));
        String first = Notification.getCurrNotification().getNotification();
        int second = position(rows, "10000602");
        tap(list, rows.findViewHolderForAdapterPosition(second).itemView);
        App.waitFor("the tapped notification", () -> !first.equals(Notification.getCurrNotification().getNotification()));
        assertTrue(texts(rows.findViewHolderForAdapterPosition(second).itemView).contains(Notification.getCurrNotification().getNotification()));
        App.waitFor("its detail", () -> texts(list.findViewById(R.id.notification_detail_container)).contains(Notification.getCurrNotification().getShortText()));
        assertEquals("|", texts(list.findViewById(R.id.notification_detail_container).findViewById(R.id.txtBreakdownDur))); // not 10000601's

        // its Pending tab lists the open notifications of its object, or says there are none; its Activities tab (it has none) says so, with no empty detail beside
        App.click(tabs.getTabAt(6).view);
        App.idle();
        String pending = texts(((Fragment) pages.getAdapter().instantiateItem(pages, 6)).getView());
        assertFalse("the Pending tab shows nothing", pending.isEmpty());
        App.click(tabs.getTabAt(2).view);
        App.idle();
        View activities = ((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView();
        assertTrue(texts(activities).contains("No activities.|"));
        assertFalse(activities.findViewById(R.id.activity_detail_container).isShown());
        // its add button adds an activity, which its list then shows
        App.click(activities.findViewById(R.id.btn_add));
        addActivity("Seal checked on site", activities.findViewById(R.id.list_tab_items));
    }

    /** The add-activity dialog shown given the description and saved: the list then shows the activity. */
    private static void addActivity(String description, View list) {
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.actDescEditTxt)).setText(description);
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the added activity", () -> texts(list).contains(description + "|"));
    }

    /** On a tablet: the selected notification's description edited from its overview's Edit action: its row in the list beside shows the new one. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAnEditedNotificationsRowShowsItsNewText() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ListView actions = list.findViewById(R.id.list_tabActions);
        App.waitFor("the overview's actions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1 && actions.getChildCount() > 0);
        String number = Notification.getCurrNotification().getNotification();
        assertEquals("Notif Edit", actions.getChildAt(0).findViewById(R.id.icon_tabAction).getContentDescription());
        App.click(actions.getChildAt(0));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.descEditTxt)).setText("Oil level checked");
        App.click(edit.findViewById(R.id.saveBtn));
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        String row = texts(rows.findViewHolderForAdapterPosition(position(rows, number)).itemView);
        assertTrue(row, row.contains("Oil level checked|"));
    }

    /** The filter saved with the person it preselects (the signed-in technician): the notifications he entered; on a phone the list's bar holds its title alone (no empty tab strip). */
    @Test
    public void filterByThePreselectedPersonShowsTheirNotifications() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        noTabStrip(list);
        App.click(list.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals("Notification type", ((TextView) filter.findViewById(R.id.lblOrderType)).getText().toString()); // over M1, M2, M3
        assertEquals("Alex Miller", ((SpinnerItem) ((Spinner) filter.findViewById(R.id.spinner_createdBy)).getSelectedItem()).getDescription());
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the filtered notifications", () -> rows.getAdapter().getItemCount() == 2);
        String shown = texts(rows.getChildAt(0));
        rows.scrollToPosition(1);
        App.idle();
        shown += texts(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(shown, shown.contains("10000601") && shown.contains("10000603"));
    }

    /** The filter saved with its preselected person: the list's count reads the two shown of all the notifications held. */
    @Test
    public void filteredListCountsItsRowsOfAllHeld() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        int held = rows.getAdapter().getItemCount();
        App.click(list.findViewById(R.id.filterBtn));
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
        App.waitFor("the filtered notifications", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Notifications (2 / " + held + ")", text(list, R.id.totalHeaderItems));
    }

    /** The filter saved with its preselected person, opened again and saved with type M1 tapped: only his M1 notification (the person stays in the filter). */
    @Test
    public void filterSavedAgainKeepsItsPerson() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        App.click(list.findViewById(R.id.filterBtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the filtered notifications", () -> rows.getAdapter().getItemCount() == 2);
        App.click(list.findViewById(R.id.filterBtn));
        RecyclerView types = filter.findViewById(R.id.orderTypeList);
        for (int i = 0; i < types.getChildCount(); i++)
            if ("M1".equals(((TextView) types.getChildAt(i).findViewById(R.id.itemTxt)).getText().toString())) App.click(types.getChildAt(i));
        App.click(filter.findViewById(R.id.saveBtn));
        App.waitFor("the notifications filtered again", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(texts(rows.getChildAt(0)).contains("10000603"));
    }

    /** The filter saved, one of its notifications opened and its detail closed again: the list still shows the filtered two. */
    @Test
    public void filteredListStaysFilteredAfterItsDetailIsClosed() throws Exception {
        ActivityController<NotificationListActivity> shown = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup();
        NotificationListActivity list = shown.get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        App.click(list.findViewById(R.id.filterBtn));
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
        App.waitFor("the filtered notifications", () -> rows.getAdapter().getItemCount() == 2);
        App.click(rows.getChildAt(0));
        App.follow(list, NotificationDetailActivity.class).finish();
        shown.pause().stop().restart().resume(); // back on the list
        App.idle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A notification added from the list (saved first without the person responsible its alert names): its row opens its detail, with the initial status. */
    @Test
    public void newNotificationRowOpensItsDetail() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        int before = rows.getAdapter().getItemCount();
        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Conveyor belt torn");
        App.click(add.findViewById(R.id.saveBtn)); // no person responsible yet: the alert names that field
        String alert = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert, alert.contains(list.getString(R.string.b1_person_responsible).toLowerCase()));
        ShadowDialog.getLatestDialog().dismiss();
        pickPerson(add);
        App.click(add.findViewById(R.id.saveBtn));
        App.waitFor("the new notification", () -> rows.getAdapter().getItemCount() == before + 1);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("Conveyor belt torn");
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        App.click(rows.getChildAt(0));
        App.follow(list, NotificationDetailActivity.class);
        assertEquals("Conveyor belt torn", Notification.getCurrNotification().getShortText());
        assertEquals("CREATED", Notification.getCurrNotification().getMobileStatus());
    }

    /** The first person of the add dialog's person-responsible list picked. */
    private static void pickPerson(Dialog add) {
        App.click(add.findViewById(R.id.tv_planner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView persons = picker.findViewById(R.id.itemsList);
        persons.performItemClick(persons.getChildAt(0), 0, persons.getItemIdAtPosition(0));
        App.click(picker.findViewById(R.id.saveBtn));
    }

    /** On a tablet: a notification added with a note, an item added on its Items tab with a cause, a task and an activity from the item's actions, Dashboard > Transmit: the list then shows it under the backend's next number (no longer the device's own), with its item and its note, the item's cause, task and activity under that number; the task edited there and transmitted again: the backend's task of that notification holds the new text. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletANewNotificationIsSentUnderTheBackendsNumberWithItsItem() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(dashboard, NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Fan guard loose on G-301");
        ((TextView) add.findViewById(R.id.notesEditTxt)).setText("Two guard bolts missing");
        pickPerson(add);
        App.click(add.findViewById(R.id.saveBtn));
        select(list, "Fan guard loose on G-301");
        String provisional = Notification.getCurrNotification().getNotification();
        View items = tabPage(list, 1); // Items
        App.click(items.findViewById(R.id.btn_add));
        Dialog item = ShadowDialog.getLatestDialog();
        ((TextView) item.findViewById(R.id.itemDescEditTxt)).setText("Guard bracket cracked");
        App.click(item.findViewById(R.id.saveBtn));
        App.waitFor("the added item", () -> texts(items.findViewById(R.id.list_tab_items)).contains("Guard bracket cracked|"));
        View itemPane = items.findViewById(R.id.notif_items_detail_container);
        App.waitFor("the item's values", () -> texts(itemPane.findViewById(R.id.headerInfoPnl)).contains("Guard bracket cracked|"));
        String[][] added = {{"2", "Bolts sheared"}, {"3", "Order new bolts"}, {"4", "Guard tied back"}}; // Item Causes, Item Tasks, Item Activities
        int[] inputs = {R.id.textCauseDes, R.id.taskDescEditTxt, R.id.actDescEditTxt};
        for (int i = 0; i < added.length; i++) {
            Dialog rowsOfItem = itemAction(itemPane, Integer.parseInt(added[i][0]));
            App.click(rowsOfItem.findViewById(R.id.btn_add));
            Dialog form = ShadowDialog.getLatestDialog();
            ((TextView) form.findViewById(inputs[i])).setText(added[i][1]);
            App.click(form.findViewById(R.id.saveBtn));
            String text = added[i][1];
            App.waitFor("the added " + text, () -> texts(rowsOfItem.getWindow().getDecorView()).contains(text + "|"));
            rowsOfItem.dismiss();
        }

        App.transmit(dashboard);
        NotificationListActivity sent = selected("Fan guard loose on G-301");
        App.waitFor("the sent notification", () -> "Fan guard loose on G-301".equals(Notification.getCurrNotification().getShortText()));
        String number = Notification.getCurrNotification().getNotification();
        assertTrue(provisional + " sent as " + number, number.matches("\\d{8}") && number.compareTo("10000611") > 0); // past the backend's highest, as wide
        assertFalse(Notification.getCurrNotification().isLocal());
        String row = texts(((RecyclerView) sent.findViewById(R.id.left_list_recyclerview)).getChildAt(0));
        assertTrue(row, row.contains(number));
        App.click(((TabLayout) sent.findViewById(R.id.tab_layout)).getTabAt(1).view);
        ViewPager sentPages = sent.findViewById(R.id.detailViewPager);
        App.waitFor("its item", () -> texts(((Fragment) sentPages.getAdapter().instantiateItem(sentPages, 1)).getView().findViewById(R.id.list_tab_items)).contains("Guard bracket cracked|"));
        assertTrue(NotifLongText.getLongTexts(number, ConfigManager.Fetch_Object_Type.Notification).Content().toString().contains("Two guard bolts missing"));

        // the item's cause, task and activity under that number; the task edited there lands at the backend on it
        View sentItem = ((Fragment) sentPages.getAdapter().instantiateItem(sentPages, 1)).getView().findViewById(R.id.notif_items_detail_container);
        App.waitFor("the item's values", () -> texts(sentItem.findViewById(R.id.headerInfoPnl)).contains("Guard bracket cracked|"));
        for (String[] kind : added) {
            Dialog rowsOfItem = itemAction(sentItem, Integer.parseInt(kind[0]));
            String shown = texts(rowsOfItem.getWindow().getDecorView());
            assertTrue(shown, shown.contains(kind[1] + "|") && (kind[0].equals("4") || shown.contains("Notification|" + number + "|"))); // an item's activities list no detail
            if (kind[0].equals("3")) {
                App.click(((ListView) rowsOfItem.findViewById(R.id.list_tabActions)).getChildAt(0)); // Edit
                Dialog edit = ShadowDialog.getLatestDialog();
                ((TextView) edit.findViewById(R.id.taskDescEditTxt)).setText("Order four new bolts");
                App.click(edit.findViewById(R.id.saveBtn));
                App.waitFor("the edited task", () -> texts(rowsOfItem.getWindow().getDecorView()).contains("Order four new bolts|"));
            }
            rowsOfItem.dismiss();
        }
        App.transmit(dashboard);
        String of = "Notification eq '" + number + "'";
        assertEquals("[Order four new bolts]", WorkOrderNotificationJobTest.held("NotificationTaskSet", of, "TaskText") + "");
        assertEquals("[Bolts sheared]", WorkOrderNotificationJobTest.held("NotificationItemCauseSet", of, "CauseText") + "");
        assertEquals("[Guard tied back]", WorkOrderNotificationJobTest.held("NotificationActivitySet", of, "ActivityText") + "");
    }

    /** On a tablet, the selected item's action of that place in its pane tapped: the dialog it opens. */
    private static Dialog itemAction(View itemPane, int action) {
        App.click(((ListView) itemPane.findViewById(R.id.list_tabActions)).getChildAt(action));
        App.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** On a tablet: 10000601's History tab lists its valve's earlier notification, and the open one under its own "Pending" heading. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheHistoryTabShowsOpenNotificationsUnderPending() throws Exception {
        NotificationListActivity list = selected("10000601");
        View history = tabPage(list, 5); // History
        App.waitFor("its history", () -> texts(history.findViewById(R.id.layout_history)).contains("10000590"));
        assertFalse(texts(history), texts(history.findViewById(R.id.layout_history)).contains("10000610"));
        assertTrue(texts(history), texts(history.findViewById(R.id.layout_pending)).startsWith("Pending|Notification|10000610"));
    }

    /** On a tablet: 10000601 selected after 10000604 (no earlier or open notification), its History tab open: its rows show without the empty texts. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheHistoryTabOfTheNextSelectedShowsNoEmptyTexts() throws Exception {
        NotificationListActivity list = selected("10000604");
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(5).view); // History
        select(list, "10000601");
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        View history = ((Fragment) pages.getAdapter().instantiateItem(pages, 5)).getView();
        App.waitFor("its history", () -> texts(history).contains("10000590") && texts(history).contains("10000610"));
        assertFalse(texts(history), texts(history).contains("No earlier notifications") || texts(history).contains("No open notifications"));
    }

    /** On a tablet: 10000601 selected after 10000604 (no attachments), its Attachments tab open: its document shows without the empty text. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheAttachmentsTabOfTheNextSelectedShowsNoEmptyText() throws Exception {
        NotificationListActivity list = selected("10000604");
        View docs = tabPage(list, 4); // Attachments
        App.waitFor("its empty text", () -> docs.findViewById(R.id.noAttachAlertTxt).isShown());
        select(list, "10000601");
        ListView attached = docs.findViewById(R.id.downloadList);
        App.waitFor("its document", () -> attached.isShown() && attached.getChildCount() == 1);
        assertFalse(docs.findViewById(R.id.noAttachAlertTxt).isShown());
    }

    /** On a tablet: 10000601 selected after 10000602 (no open notification), its Pending tab open: it lists its open one, 10000610. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletThePendingTabOfTheNextSelectedShowsItsRows() throws Exception {
        NotificationListActivity list = selected("10000602");
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(6).view); // Pending
        select(list, "10000601");
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        View pending = ((Fragment) pages.getAdapter().instantiateItem(pages, 6)).getView();
        App.waitFor("10000601", () -> "10000601".equals(Notification.getCurrNotification().getNotification()));
        assertTrue(texts(pending), texts(pending).startsWith("Pending|Notification|10000610"));
    }

    /** On a tablet: 10000601's Activities and Tasks tabs offer Edit beside the selected row's values, and an edited text is shown there. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletActivitiesAndTasksAreEditedFromTheirTabs() throws Exception {
        NotificationListActivity list = selected("10000601");
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        int[][] tabs = {{2, R.id.actDescEditTxt}, {3, R.id.taskDescEditTxt}};
        for (int[] tab : tabs) {
            App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(tab[0]).view);
            View page = ((Fragment) pages.getAdapter().instantiateItem(pages, tab[0])).getView();
            ListView actions = page.findViewById(R.id.list_tabActions);
            assertTrue("no actions on tab " + tab[0], actions != null && actions.getChildCount() > 0);
            App.click(actions.getChildAt(0)); // Edit
            Dialog edit = ShadowDialog.getLatestDialog();
            ((TextView) edit.findViewById(tab[1])).setText("Edited on the tablet " + tab[0]);
            App.click(edit.findViewById(R.id.saveBtn));
            App.waitFor("the edited text", () -> texts(((Fragment) pages.getAdapter().instantiateItem(pages, tab[0])).getView().findViewById(R.id.headerInfoPnl))
                    .contains("Edited on the tablet " + tab[0] + "|"));
        }
    }

    /** On a phone: a cause of item 1 of 10000601 edited on its detail screen; back on the item's Causes page, its row shows the new text. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void causeEditedOnItsDetailShowsOnTheItemsCausesPage() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        tapFirstRow(detail.findViewById(R.id.view_pager), 1);
        ActivityController<NotifItemsDetailActivity> shown = Robolectric.buildActivity(NotifItemsDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        NotifItemsDetailActivity item = shown.get();
        App.drawerPage(item, R.id.nav_item_cause);
        RecyclerView causes = item.findViewById(R.id.list_tab_items);
        App.waitFor("the cause", () -> causes.getChildCount() > 0);
        App.click(causes.getChildAt(0));
        ItemCauseDetailsActivity cause = App.follow(item, ItemCauseDetailsActivity.class);
        Screen.menu(cause, R.id.action_edit_cause);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.textCauseDes)).setText("Abrasive wear");
        App.click(edit.findViewById(R.id.saveBtn));
        cause.onBackPressed();
        shown.pause().stop().restart().resume(); // back on the item's screen
        App.idle();
        assertTrue(texts(causes), texts(causes).contains("Abrasive wear|"));
    }

    /** 10000601's activity and task, each opened from its tab on a phone: the detail panel scrolls to its last row, under a bar with no empty tab strip, and shows no label without its value; a task just added names its notification. */
    @Test
    public void activityAndTaskDetailsShowTheirLastRows() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        tapFirstRow(pager, 2);
        NotifActivitiesDetailActivity activity = App.follow(detail, NotifActivitiesDetailActivity.class);
        noTabStrip(activity);
        TextView end = activity.findViewById(R.id.txtEnd);
        assertEquals("02-06-2025 11:00", end.getText().toString());
        assertTrue(end.getHeight() > 0);
        assertFalse(activity.findViewById(R.id.lblTaskNotificationNum).isShown()); // no number fills it

        tapFirstRow(pager, 3);
        NotifTasksDetailActivity task = App.follow(detail, NotifTasksDetailActivity.class);
        noTabStrip(task);
        assertEquals("03-06-2025", text(task, R.id.txtPlannedFinish));
        assertTrue(task.findViewById(R.id.txtCause).getHeight() > 0);

        // a task just added, which has no planned dates: its detail names its notification
        Screen.menu(detail, R.id.action_add_tasks);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.taskDescEditTxt)).setText("Check the coupling");
        App.click(add.findViewById(R.id.saveBtn));
        RecyclerView tasks = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(3).getView().findViewById(R.id.list_tab_items);
        App.waitFor("the added task", () -> texts(tasks).contains("Check the coupling"));
        App.click(tasks.getChildAt(tasks.getChildCount() - 1));
        NotifTasksDetailActivity added = App.follow(detail, NotifTasksDetailActivity.class);
        assertEquals("10000601", text(added, R.id.txtTaskNotificationNum));
    }

    /** 10000601, which no one is assigned: its overview names no partner and its menu offers Assign; the person assigned is then its partner. */
    @Test
    public void unassignedNotificationIsAssignedFromItsMenu() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        TextView partner = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(0).getView().findViewById(R.id.txtPartner);
        assertEquals("", partner.getText().toString());
        assertEquals("Assign", options(detail).findItem(R.id.action_assignment).getTitle().toString());
        Screen.menu(detail, R.id.action_assignment);
        Dialog assign = ShadowDialog.getLatestDialog();
        Spinner person = assign.findViewById(R.id.spinner_tarnsfer_labourCode);
        person.setSelection(person.getCount() - 1);
        SpinnerItem chosen = (SpinnerItem) person.getSelectedItem();
        App.click(assign.findViewById(R.id.saveBtn));
        App.waitFor("the partner", () -> chosen.getDescription().equals(((TextView) ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(0).getView().findViewById(R.id.txtPartner)).getText().toString()));
        Notification stored = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, "10000601", null, false));
        assertEquals(chosen.getId(), stored.getPartner());
    }

    /** A link added from the detail screen's menu: its row shows its name and its delete button. */
    @Test
    public void linkAddedToANotificationShowsItsRow() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        pager.setCurrentItem(4);
        App.idle();
        Screen.menu(detail, R.id.action_noattach_url);
        Dialog link = ShadowDialog.getLatestDialog();
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/manuals/p101");
        ((TextView) link.findViewById(R.id.txt_input_name)).setText("Manual");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Pump manual");
        App.click(link.findViewById(R.id.saveBtn));
        View docs = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(4).getView();
        assertTrue(!docs.findViewById(R.id.noAttachAlertTxt).isShown()); // it has a document: no empty line above it
        App.click(docs.findViewById(R.id.lblUploadedAttachment));
        ListView added = docs.findViewById(R.id.uploadList);
        App.waitFor("the new link", () -> added.getChildCount() == 1);
        assertEquals("Pump manual", ((TextView) added.getChildAt(0).findViewById(R.id.txtFileDesc)).getText().toString());
        assertTrue(added.getChildAt(0).findViewById(R.id.btnDeleteFile).isShown());
    }

    /** On a phone: 10000601's documents page shows its attachment with no uploaded list or its empty text under it; a link added while the uploaded list shows is listed there, without the attachment. */
    @Test
    public void documentsPageShowsOneListAtATime() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        pager.setCurrentItem(4);
        App.idle();
        View docs = ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(4).getView();
        ListView attached = docs.findViewById(R.id.downloadList);
        App.waitFor("its document", () -> attached.getChildCount() == 1);
        ListView added = docs.findViewById(R.id.uploadList);
        assertTrue(attached.isShown());
        assertFalse(added.isShown() || docs.findViewById(R.id.noUploadAlertTxt).isShown());
        App.click(docs.findViewById(R.id.lblUploadedAttachment));
        int held = added.getAdapter() == null ? 0 : added.getAdapter().getCount(); // links an earlier test added
        Screen.menu(detail, R.id.action_noattach_url);
        Dialog link = ShadowDialog.getLatestDialog();
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/drawings/coupling");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Coupling drawing");
        App.click(link.findViewById(R.id.saveBtn));
        App.waitFor("the new link", () -> added.isShown() && added.getAdapter().getCount() == held + 1);
        assertFalse(attached.isShown());
    }

    /** On a tablet: the notification's documents are listed beside their actions, and a link is added there. */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void onATabletANotificationsDocumentsAreListedBesideTheirActions() throws Exception {
        NotificationListActivity list = selected("10000601");
        App.click(((ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4)); // Attachments
        ViewPager pager = list.findViewById(R.id.detailViewPager);
        View docs = ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        ListView attached = docs.findViewById(R.id.downloadList);
        App.waitFor("its document", () -> attached.getChildCount() == 1);
        assertEquals("Leak photo", ((TextView) attached.getChildAt(0).findViewById(R.id.txtFileDesc)).getText().toString());
        ListView actions = docs.findViewById(R.id.list_tabActions);
        App.click(actions.getChildAt(actions.getChildCount() - 1)); // the last action adds a link
        Dialog link = ShadowDialog.getLatestDialog();
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/drawings/p101");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Seal drawing");
        App.click(link.findViewById(R.id.saveBtn));
        App.waitFor("the new link", () -> texts(((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView()
                .findViewById(R.id.uploadList)).contains("Seal drawing|"));
    }

    /** The list's row of the notification, scrolled into view. */
    private static int position(RecyclerView rows, String number) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            App.idle();
            if (texts(rows.findViewHolderForAdapterPosition(i).itemView).contains(number)) return i;
        }
        throw new AssertionError("no row of " + number);
    }

    /** A finger's tap on the view, three quarters across it: the window hands it to whatever is drawn there. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * 3 / 4f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    /** The screen's options menu, as its action bar offers it. */
    private static Menu options(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    /** The detail's tab at the position shown, and its first row tapped. */
    private static void tapFirstRow(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        App.idle();
        App.click(((RecyclerView) ((ViewPagerNotificationAdapter) pager.getAdapter()).getFragment(tab).getView().findViewById(R.id.list_tab_items)).getChildAt(0));
    }

    /** The screen's bar holds its title and actions, no empty strip of tabs below them. */
    private static void noTabStrip(Activity activity) {
        TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class);
        assertTrue(activity.getClass().getSimpleName() + " shows an empty tab strip", tabs == null || !tabs.isShown());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The text of the view, when shown. */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** On a tablet: the notification list, the notification searched by its number and its row tapped, its detail beside the list. */
    private NotificationListActivity selected(String number) throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        select(list, number);
        return list;
    }

    /** On a tablet, the detail's tab at the index tapped: its page. */
    private static View tabPage(NotificationListActivity list, int tab) {
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(tab).view);
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        return ((Fragment) pages.getAdapter().instantiateItem(pages, tab)).getView();
    }

    /** On the tablet list: the notification searched by its number and its row tapped. */
    private static void select(NotificationListActivity list, String number) {
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText(number);
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1 && texts(rows.getChildAt(0)).contains(number));
        App.click(rows.getChildAt(0));
    }

    static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** On a phone: item 1 of 10000601's Activities page (from the item screen's drawer) offers Add activity, and the activity added is listed there. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void activityIsAddedFromAnItemsActivitiesPage() throws Exception {
        NotifItemsDetailActivity item = firstItem("10000601");
        App.drawerPage(item, R.id.nav_item_activities);
        Screen.menu(item, R.id.action_add_activity);
        addActivity("Seal faces lapped", item.findViewById(R.id.list_tab_items));
    }

    /** On a tablet, the selected notification's Items tab: the pane beside its list, once item 1's values show. */
    private static View firstItemPane(NotificationListActivity list) {
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).view);
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        View itemPane = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.notif_items_detail_container);
        App.waitFor("the item's values", () -> texts(itemPane.findViewById(R.id.headerInfoPnl)).contains("Seal worn"));
        return itemPane;
    }

    /** On a tablet: item 1 of 10000601's Activities action lists the item's own activity, not the notification's, and its add button adds one there (not to the Activities tab's rows). */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAnItemsActivitiesAreListedAndAdded() throws Exception {
        NotificationListActivity list = selected("10000601");
        View itemPane = firstItemPane(list);
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        ListView actions = itemPane.findViewById(R.id.list_tabActions);
        App.click(actions.getChildAt(4)); // Item Activities
        Dialog activities = ShadowDialog.getLatestDialog();
        App.waitFor("the item's activity", () -> texts(activities.findViewById(R.id.list_tab_items)).contains("Replaced the seal|"));
        assertFalse(texts(activities.findViewById(R.id.list_tab_items)).contains("Activity 1|")); // the notification's own
        App.click(activities.findViewById(R.id.btn_add));
        addActivity("Lapped on the tablet", activities.findViewById(R.id.list_tab_items));
        activities.dismiss();
        App.click(((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(2).view); // the notification's own Activities tab keeps its rows
        String tab = texts(((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView().findViewById(R.id.list_tab_items));
        assertTrue(tab, tab.contains("Activity 1|") && !tab.contains("Lapped on the tablet|"));
    }

    /** On a tablet: item 1 of 10000601's Item Causes action shows its cause beside Edit and Notes; the edited text is shown there, and Notes opens. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletAnItemsCauseIsEditedFromItsDetail() throws Exception {
        View itemPane = firstItemPane(selected("10000601"));
        App.click(((ListView) itemPane.findViewById(R.id.list_tabActions)).getChildAt(2)); // Item Causes
        Dialog causes = ShadowDialog.getLatestDialog();
        View detail = causes.findViewById(R.id.cause_detail_container);
        App.waitFor("the cause", () -> texts(detail.findViewById(R.id.headerInfoPnl)).contains("PUMP|"));
        ListView actions = detail.findViewById(R.id.list_tabActions);
        assertTrue("no cause actions", actions != null && actions.getChildCount() == 2);
        App.click(actions.getChildAt(0)); // Edit
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.textCauseDes)).setText("Edited on the tablet");
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the edited text", () -> texts(detail.findViewById(R.id.headerInfoPnl)).contains("Edited on the tablet|"));
        NotificationItemCauses stored = StoreQuery.first(NotificationItemCauses.getItemCauses(AppSettings.FetchLevel.List, "10000601", "0001", null, false));
        assertEquals("Edited on the tablet", stored.getCauseText());
        App.click(actions.getChildAt(1)); // Notes
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtAddNotes));
    }

    /** A new notification's standard texts follow one "Select" entry: the first text picked fills the notes. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void standardTextPickedFillsTheNewNotificationsNotes() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        Spinner standardTexts = add.findViewById(R.id.standardTextSpinner);
        assertEquals("Leak found", ((SpinnerItem) standardTexts.getItemAtPosition(1)).getDescription());
        standardTexts.setSelection(1);
        App.idle();
        String notes = ((TextView) add.findViewById(R.id.notesEditTxt)).getText().toString();
        assertTrue(notes, notes.contains("Leak found at the named part."));
    }

    /** On a phone: 10000601's Assign dialog names its person field "Person responsible", as the add and edit screens do, not "Labour code". */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void assignDialogNamesItsPersonField() throws Exception {
        Screen.menu(open("10000601"), R.id.action_assignment);
        Dialog assign = ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) assign.findViewById(R.id.spinner_tarnsfer_labourCode).getParent();
        assertEquals("Person responsible", ((TextView) fields.getChildAt(fields.indexOfChild(assign.findViewById(R.id.spinner_tarnsfer_labourCode)) - 1)).getText().toString());
    }

    /** On a tablet: 10000603 selected after 10000604 (no tasks) from the Pending tab, its Tasks tab shows its task's values beside its row. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheTasksTabOfTheNextSelectedShowsItsTask() throws Exception {
        NotificationListActivity list = selected("10000604");
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        for (int t = 0; t <= 6; t++) App.click(tabs.getTabAt(t).view); // each tab in turn, to Pending
        select(list, "10000603");
        for (int t = 0; t <= 3; t++) App.click(tabs.getTabAt(t).view); // back to Tasks
        ViewPager pages = list.findViewById(R.id.detailViewPager);
        String tasks = texts(((Fragment) pages.getAdapter().instantiateItem(pages, 3)).getView());
        assertTrue(tasks, tasks.contains("Task text|Inform customer|"));
    }

    /** On a tablet: a second task added to 10000601 and its row selected, then 10000603 (one task) selected: its Tasks tab shows its own task and count. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void onATabletTheTasksTabOfANotificationWithFewerTasksShowsItsTask() throws Exception {
        NotificationListActivity list = selected("10000601");
        View page = tabPage(list, 3); // Tasks
        App.click(page.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.taskDescEditTxt)).setText("Check the coupling");
        App.click(add.findViewById(R.id.saveBtn));
        RecyclerView tasks = page.findViewById(R.id.list_tab_items);
        App.waitFor("the added task", () -> texts(tasks).contains("Check the coupling"));
        App.click(tasks.getChildAt(tasks.getChildCount() - 1));
        select(list, "10000603");
        App.waitFor("its task", () -> texts(page).contains("Tasks (1)"));
        assertTrue(texts(page), texts(page).contains("Task text|Inform customer|"));
    }

    /** On a phone: the person responsible picked while editing 10000602 is saved as its partner. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void personPickedWhileEditingIsSaved() throws Exception {
        Screen.menu(open("10000602"), R.id.action_edit_notification);
        Dialog edit = ShadowDialog.getLatestDialog();
        App.click(edit.findViewById(R.id.tv_planner));
        App.waitFor("the people", () -> ShadowDialog.getLatestDialog() != edit && ShadowDialog.getLatestDialog().findViewById(R.id.itemsList) != null);
        Dialog people = ShadowDialog.getLatestDialog();
        ListView rows = people.findViewById(R.id.itemsList);
        App.idle();
        rows.performItemClick(rows.getChildAt(2), 2, 0); // Sam Chen
        App.click(people.findViewById(R.id.saveBtn));
        App.click(edit.findViewById(R.id.saveBtn));
        Notification stored = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single, AppSettings.Hierarchy.HeaderOnly, "10000602", null, false));
        assertEquals("10000003", stored.getPartner());
    }

    /** On a phone: 10000601, a breakdown since 01-06-2025 07:30, edited: its malfunction end picked after that start (02-06-2025 10:00) is kept, saved and, transmitted, held by the backend. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void malfunctionEndAfterTheStartShownIsSaved() throws Exception {
        NotificationDetailActivity detail = open("10000601");
        Screen.menu(detail, R.id.action_edit_notification);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("01-06-2025 07:30", text(edit, R.id.malStartDateTxt) + " " + text(edit, R.id.malStartTimeTxt));
        App.click(edit.findViewById(R.id.malfinishDateTxt));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2025, 5, 2);
        App.click(day.getButton(DialogInterface.BUTTON_POSITIVE));
        App.pickTime(edit.findViewById(R.id.malfinishTimeTxt), 10, 0);
        assertEquals("02-06-2025 10:00", text(edit, R.id.malfinishDateTxt) + " " + text(edit, R.id.malfinishTimeTxt));
        WorkOrderEditTest.pickPerson(edit, R.id.tv_planner);
        App.click(edit.findViewById(R.id.saveBtn));
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive)); // Notification saved.
        App.transmit(detail);
        String end = WorkOrderNotificationJobTest.held("NotificationHeaderSet", "Notification eq '10000601'", "MalfunctEnd").get(0);
        assertTrue(end, end.startsWith("2025-06-02T10:00"));
    }

    /** On a phone: item 1 of 10000601 (part 0001 Seal) edited to part 0002: its panel names the part chosen, "0002 - Bearing". */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void itemEditedToAnotherPartShowsThatPartsText() throws Exception {
        NotifItemsDetailActivity item = firstItem("10000601");
        assertEquals("0001 - Seal", text(item, R.id.txtItemPart));
        Screen.menu(item, R.id.action_edit_item);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((Spinner) edit.findViewById(R.id.itemPartSpinner)).setSelection(1);
        App.click(edit.findViewById(R.id.saveBtn));
        App.waitFor("the edited item", () -> text(item, R.id.txtItemPart).startsWith("0002"));
        assertEquals("0002 - Bearing", text(item, R.id.txtItemPart));
    }

    /** On a phone: item 1 of 10000602 (part 0002 Bearing, damage 0002 Noise) edited to part 0001, then Reset: the dialog shows its stored part and damage again. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void itemEditResetShowsTheStoredPartAndDamage() throws Exception {
        NotifItemsDetailActivity item = firstItem("10000602");
        Screen.menu(item, R.id.action_edit_item);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((Spinner) edit.findViewById(R.id.itemPartSpinner)).setSelection(0);
        App.click(edit.findViewById(R.id.resetBtn));
        App.idle();
        assertEquals("0002", ((SpinnerItem) ((Spinner) edit.findViewById(R.id.itemPartSpinner)).getSelectedItem()).getId());
        assertEquals("0002", ((SpinnerItem) ((Spinner) edit.findViewById(R.id.itemDamageSpinner)).getSelectedItem()).getId());
    }

    /** On a phone, the notification's detail opened and the first row of its Items page tapped: that item's screen. */
    private NotifItemsDetailActivity firstItem(String number) throws Exception {
        NotificationDetailActivity detail = open(number);
        tapFirstRow(detail.findViewById(R.id.view_pager), 1);
        return App.follow(detail, NotifItemsDetailActivity.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
