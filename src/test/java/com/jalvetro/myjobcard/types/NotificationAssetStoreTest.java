/*
 * Opens the app's offline stores in demo mode for DEMOS1 and queries them directly, with no screen
 * or App server involved. Notifications are listed and filtered by priority, an item is saved to
 * one and read back, and equipment is fetched in pages, searched in memory and filtered. The
 * Android context, logs folder, demo flag and user are all set before initAllStores, and the
 * queries run only against stores that opened without error. StoreQuery.items turns each query
 * result into a list.
 */
package com.jalvetro.myjobcard.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/** Notifications and equipment in a demo-mode store opened from the shipped store files. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationAssetStoreTest {

    @Test
    public void notificationsItemsAndEquipment() {
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs();
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());

        // Header-only list of all notifications: 4 in the demo store.
        ArrayList<Notification> all = StoreQuery.items(Notification.getNotifications(AppSettings.FetchLevel.List, AppSettings.Hierarchy.HeaderOnly, "", "Notification", false));
        assertEquals(4, all.size());
        // An OData $filter for priority 1 or 2 keeps 2 of the 4, with 10000602 second in the
        // result.
        ArrayList<Notification> urgent = StoreQuery.items(Notification.getFilteredNotifications("?$filter=(Priority eq '1' or Priority eq '2')", AppSettings.FetchLevel.List, "Notification"));
        assertEquals(2, urgent.size());
        assertEquals("10000602", urgent.get(1).getNotification());

        NotificationItem item = new NotificationItem("10000602", "0002", false);
        item.setSortNumber("0002");
        item.setShortText("Oil leak at the coupling");
        // Saves item 0002 on 10000602; the read-back below finds 2 items, with the new one second.
        assertFalse(item.SaveToStore(true).isError());
        ArrayList<NotificationItem> items = StoreQuery.items(NotificationItem.getNotifItems(AppSettings.FetchLevel.List, "10000602", null, false));
        assertEquals(2, items.size());
        assertEquals("Oil leak at the coupling", items.get(1).getShortText());
        // Counted on the notification object fetched before the save, the total still comes out as
        // 2.
        assertEquals(2, urgent.get(1).getTotalNumItems(false));

        // Three equipments come back for these arguments, starting with 10000014; the next call
        // with 6 returns only 2.
        ArrayList<Equipment> page = StoreQuery.items(Equipment.getEquipments(3, 3, null));
        assertEquals(3, page.size());
        assertEquals("10000014", page.get(0).getEquipment());
        assertEquals(2, StoreQuery.items(Equipment.getEquipments(6, 3, null)).size());
        // searchEquipments filters a list already fetched, here up to 10 equipments, by "p-10" on
        // the TechIdentNo field; 2 match.
        assertEquals(2, Equipment.searchEquipments("p-10", StoreQuery.<Equipment>items(Equipment.getEquipments(0, 10, null)), "TechIdentNo").size());
        // getFilteredEquipments returns its list directly, without StoreQuery.items; only 10000017
        // matches "pump" on Description for these arguments.
        ArrayList<Equipment> pumps = Equipment.getFilteredEquipments("pump", "Description", 2, 2, null);
        assertEquals(1, pumps.size());
        assertEquals("10000017", pumps.get(0).getEquipment());
    }
}
