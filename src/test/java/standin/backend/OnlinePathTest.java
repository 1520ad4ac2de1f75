/*
 * Runs BackendServer over the raw resource files, with a temporary folder for uploaded logs. The
 * stores are opened as a demo log-on opens them, and AppSettings is then switched to a server
 * log-on against the local port. The tests call DataHelper's online reads and saves and
 * ClientLogManager's upload. They check the outcome on the server's in-memory entity sets through
 * onServer, and in the log folder.
 */
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.logs.ClientLogManager;
import com.jalvetro.myjobcard.logs.UIListener;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import standin.odata.EntitySet;

/** The app's online path against the backend stand-in: filtered read, create and update of work orders, client-log upload. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnlinePathTest {
    /**
     * The folder where the server writes uploaded client logs; uploadsClientLogs looks for its
     * files here.
     */
    private File logs;
    private BackendServer server;

    @Before
    public void start() throws Exception {
        logs = java.nio.file.Files.createTempDirectory("clientlogs").toFile();
        server = new BackendServer(new File("src/main/res/raw"), logs);
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stores as a demo log-on opens them (in server mode the app-settings store's defining requests
        // leave out TableConfigSet, so TableConfigSet.getStore would know no set), then the settings of a
        // server log-on of TECH01 as LoginActivity makes them.
        new File(android.os.Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs();
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        // Must succeed while demo mode is still on, before the settings below turn it off.
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());
        AppSettings.IsDemoModeEnabled = false;
        AppSettings.isHttps = false;
        AppSettings.App_IP = "127.0.0.1";
        // Binding to port 0 lets the system pick a free port; the port the server listens on
        // becomes App_Port.
        AppSettings.App_Port = server.start(0);
        AppSettings.App_ID = "ODS_SAP_APPSETTINGS_SRV";
        AppSettings.strUser = "TECH01";
        AppSettings.strPswd = "Welcome1";
        AppSettings.App_Connection_ID = "conn-onlinepath";
        OnlineManager.resetDataServicesMap();
    }

    @After
    public void stop() {
        // Closes the stores opened in start before stopping the server.
        DataHelper.getInstance().CloseAllStores();
        server.stop();
    }

    /**
     * Scans the server's WoHeaderSet in ODS_SAP_WM_DLITE_SRV by key. It returns null when there is
     * no match, so a missing order fails the test with a NullPointerException on get.
     */
    private Map<String, Object> onServer(String workOrderNum) {
        EntitySet set = server.services.get("ODS_SAP_WM_DLITE_SRV").store.set("WoHeaderSet");
        for (Map<String, Object> e : set.entities) if (workOrderNum.equals(e.get("WorkOrderNum"))) return e;
        return null;
    }

    @Test
    public void readsCreatesAndUpdatesOnline() {
        DataHelper helper = DataHelper.getInstance();
        // The query WorkOrderAddEdit's online check sends.
        ResponseObject read = helper.getEntitiesOnline("WoHeaderSet?$filter=(OnlineSearch eq 'X' and Unassigned eq '' and "
                + "CreatedOn eq datetime'2025-06-01T00:00:00' and ChangeDtForOrderMaster eq datetime'2025-06-01T00:00:00' and "
                + "Plant eq '1000' and EquipNum eq '10000012')&$expand=NAVOPERA",
                "WoHeaderSet", TableConfigSet.getStore("WoHeaderSet"));
        assertFalse(read.getMessage() + " " + read.Content(), read.isError());
        EntityValueList list = (EntityValueList) read.Content();
        assertEquals(1, list.length());
        WorkOrder order = new WorkOrder(list.get(0));
        assertEquals(2, list.get(0).getEntityType().getProperty("NAVOPERA").getEntityList(list.get(0)).length());
        assertEquals("4000102", order.getWorkOrderNum());

        // The key given here is not the one stored. The server assigns its own number, so the
        // check below looks the order up by that number.
        WorkOrder created = new WorkOrder("4000999");
        created.setShortText("Online created order");
        created.setOrderType("PM01");
        ResponseObject create = helper.saveOnlineEntity(created);
        assertFalse(create.getMessage(), create.isError());
        assertEquals("Online created order", onServer("4000111").get("ShortText")); // the backend numbers it: one past its highest order

        // The update mode makes the save change the order read above, 4000102, instead of creating
        // a new one.
        order.setMode(AppSettings.EntityMode.Update);
        order.setShortText("Inspected online");
        ResponseObject update = helper.saveOnlineEntity(order);
        assertFalse(update.getMessage(), update.isError());
        assertEquals("Inspected online", onServer("4000102").get("ShortText"));
        assertEquals("ACCEPT", onServer("4000102").get("MobileObjStatus"));
    }

    @Test
    public void uploadsClientLogs() throws Exception {
        ClientLogManager.initialize(RuntimeEnvironment.getApplication());
        ClientLogManager.writeLogInfo("online path test entry");
        // A one-element array lets the anonymous listener store the result, since local variables
        // it captures must be effectively final.
        String[] result = new String[1];
        ClientLogManager.UploadFileLogs(new ProgressDialog(RuntimeEnvironment.getApplication()), new UIListener() {
            public void onRequestSuccess(ProgressDialog pdialog, int operation, String r) {
                result[0] = "ok";
            }

            public void onRequestError(ProgressDialog pdialog, int operation, Exception cause) {
                result[0] = cause.getMessage();
            }
        });
        // Polls for at most 100 × 50 ms = 5 s, idling the main looper each time so callbacks
        // posted there run.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", result[0]);
        // The uploaded log files are named starting with the connection id set in start.
        File[] uploaded = logs.listFiles((d, n) -> n.startsWith("conn-onlinepath"));
        assertNotNull(uploaded);
        assertTrue(uploaded.length > 0);
    }
}
