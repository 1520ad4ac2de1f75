/*
 * Runs the online notification and work-order view models against a BackendServer on a free local
 * port, then checks what they fetched and how their filters narrow it. Each setup opens the demo
 * offline stores as DEMOS1, starts the server, points AppSettings at it as TECH01 over plain HTTP
 * and clears the cached online data services, so no test reuses services built for another port or
 * user. Results arrive through LiveData that may be set later, so await polls them while draining
 * the main looper. Teardown closes the stores before it stops the server.
 */
package com.jalvetro.myjobcard.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotifiListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import standin.backend.BackendServer;

/** Online work orders and online notifications: read from the backend stand-in on 127.0.0.1, then filtered. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnlineSearchTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        // mkdirs creates the whole logs path under external storage and just returns false if it
        // already exists, so a repeated setup does not fail here.
        new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs();
        // The OData client gets the application context before any store is opened below.
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        // The stores are opened while strUser is still DEMOS1; the user is switched to TECH01 only
        // after this, for the online requests.
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());
        server = new BackendServer(new File("src/main/res/raw"), new File("target/clientlogs-online"));
        // Port 0 lets the server pick a free port, and the port it returns becomes the app's port,
        // so the test binds to no fixed number.
        AppSettings.App_Port = server.start(0);
        AppSettings.App_IP = "127.0.0.1";
        AppSettings.isHttps = false;
        AppSettings.strUser = "TECH01";
        AppSettings.strPswd = "Welcome1";
        // The cached data services are cleared so the next request builds them from the port and
        // user set just above.
        OnlineManager.resetDataServicesMap();
    }

    @After
    public void stop() {
        DataHelper.getInstance().CloseAllStores();
        server.stop();
    }

    /**
     * Polls up to 200 times at 50 ms each, about 10 seconds, and idles the main looper each round
     * so values posted to it get delivered; if nothing arrives it returns null, and the caller's
     * isEmpty then throws.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void onlineNotifications() throws Exception {
        OnlineNotifiListViewModel model = new OnlineNotifiListViewModel();
        // Asks for priority 1 or 2 notifications with their items expanded, which the check at the
        // end of this test relies on.
        model.fetchOnlineNotifications("?$filter=(Priority eq '1' or Priority eq '2')&$expand=NavNOItem");
        ArrayList<Notification> found = await(model.getOnlineNotifiListLiveData());
        assertFalse(found.isEmpty());
        // The fetch also fills the OnlineDataList singleton, which must hold the same number of
        // notifications.
        assertEquals(found.size(), OnlineDataList.getInstance().getOnLineNotifications().size());
        model.setOnlineNotificationsList(found);
        HashMap<String, ArrayList<String>> filter = new HashMap<>();
        // A filter maps a field name to its allowed values; one value, the first notification's
        // priority, should keep that notification and drop any with a different priority.
        filter.put("Priority", new ArrayList<>(java.util.Collections.singletonList(found.get(0).getPriority())));
        model.setFilterNotifications(filter);
        for (Notification n : model.getFilterNotifications().getValue()) assertEquals(found.get(0).getPriority(), n.getPriority());
        assertTrue(model.getFilterNotifications().getValue().contains(found.get(0)));
        // The expanded items come with each notification: the one numbered 10000601 in the
        // backend's data must carry two, every other one exactly one.
        for (Notification n : found) assertEquals(n.getNotification().equals("10000601") ? 2 : 1, n.getNotificationItems().size());
    }

    @Test
    public void onlineWorkOrders() throws Exception {
        OnlineWOListViewModel model = new OnlineWOListViewModel();
        model.fetchOnlineWorkOrders("?$filter=(Priority ne '')&$expand=NAVOPERA", true);
        ArrayList<WorkOrder> found = await(model.getOnlineWoList());
        assertFalse(found.isEmpty());
        assertTrue(found.get(0).isOnline);
        // Operations are published through a second LiveData, so it is awaited on its own.
        ArrayList<Operation> operations = await(model.getOnlineOprList());
        assertFalse(operations.isEmpty());
        // The flat operation list must equal the per-order lists added up, for example orders with
        // 2, 1 and 0 operations give 3, and each operation must carry its order's number.
        int count = 0;
        for (WorkOrder order : found) {
            for (Operation operation : order.getWorkOrderOperations()) assertEquals(order.getWorkOrderNum(), operation.getWorkOrderNum());
            count += order.getWorkOrderOperations().size();
        }
        assertEquals(count, operations.size());
        assertEquals(found.size(), OnlineDataList.getInstance().getOnlineWorkOrderList().size());
        HashMap<String, ArrayList<String>> filter = new HashMap<>();
        filter.put("OrderType", new ArrayList<>(java.util.Collections.singletonList(found.get(0).getOrderType())));
        // Filtering on the first order's type must keep that order.
        model.setFilterWoListLiveData(filter);
        assertTrue(model.getFilterWoListLiveData().getValue().contains(found.get(0)));
    }
}
