/*
 * Opens the demo-mode offline stores for DEMOS1 and checks work orders without any screen. It
 * lists all six sorted by WorkOrderNum, filters on priority 2, then moves the first order to
 * ACCEPT and reads it back by number. The context, demo flag, user and logger are set up before
 * initAllStores, which must report no error.
 */
package com.jalvetro.myjobcard.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Work orders in a demo-mode store opened from the shipped store files: list, filter, status change. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderStoreTest {

    @Test
    public void listFilterAndStatusChange() {
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        DliteLogger.init();
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());

        // Sorted by WorkOrderNum, so the lowest number, 4000101, comes first.
        ArrayList<WorkOrder> all = StoreQuery.items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, "WorkOrderNum"));
        assertEquals(6, all.size());
        assertEquals("4000101", all.get(0).getWorkOrderNum());

        // ListWithStatusAllowed is the fetch level used for the filter; priority 2 matches 2
        // orders, with 4000104 second.
        ArrayList<WorkOrder> high = StoreQuery.items(WorkOrder.getFilteredWorkOrders("?$filter=(Priority eq '2')", AppSettings.FetchLevel.ListWithStatusAllowed, "WorkOrderNum"));
        assertEquals(2, high.size());
        assertEquals("4000104", high.get(1).getWorkOrderNum());

        WorkOrder received = all.get(0);
        // The ACCEPT status details are looked up by its mobile status code and the order's type;
        // isStatusAllowed must hold before UpdateStatus is called.
        StatusCategory accept = StatusCategory.getStatusDetails(AppSettings.MobileStatus.ACCEPT.getMobileStatusCode(), received.getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
        assertTrue(received.isStatusAllowed(accept));
        assertFalse(received.UpdateStatus(accept, "on my way", "", true, null).isError());

        // Fetched again by number at the Single level, so the checks read the store and not the
        // object changed in memory.
        WorkOrder reread = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000101", null));
        // The stored raw code and its enum form must both read ACCEPT.
        assertEquals("ACCEPT", reread.getMobileObjStatus());
        assertEquals(AppSettings.MobileStatus.ACCEPT, reread.getDisplayableMobileObjStatus());
    }
}
