/*
 * Writes a small demo store file and a request-queue file into the app's external-storage stores
 * folder and registers WoHeaderSet as the store's defining request. It then uses the DataHelper
 * and OfflineManager singletons for a filtered read, a create, a check for pending requests, a
 * close, and a read after reopening. Everything is set through static state
 * (AppSettings.IsDemoModeEnabled, StoreSettings.storeDefiningRequests) before the first store
 * call, and the singletons share that state.
 */
package com.sap.smp.client.odata.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.StoreSettings;
import com.jalvetro.myjobcard.services.OfflineManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.sap.smp.client.odata.ODataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Demo-mode store through OfflineManager and DataHelper: filtered read, create, read back after reopening. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OfflineManagerStoreTest {

    /**
     * In the store file's format, header lines give the set and type, the key and the property
     * types, and each row follows as one JSON line. Priority is Edm.String, so filters compare it
     * as text.
     */
    private static final String STORE = "@set WoHeaderSet TEST_SRV.WoHeader\n@key WorkOrderNum\n"
            + "@props WorkOrderNum:Edm.String,ShortText:Edm.String,Priority:Edm.String\n"
            + "{\"WorkOrderNum\":\"4711\",\"ShortText\":\"Pump\",\"Priority\":\"1\"}\n"
            + "{\"WorkOrderNum\":\"4712\",\"ShortText\":\"Valve\",\"Priority\":\"3\"}\n";

    @SuppressWarnings("unchecked")
    private static List<ODataEntity> rows(ResponseObject r) {
        assertFalse(r.getMessage(), r.isError());
        return (List<ODataEntity>) r.Content();
    }

    @Test
    public void readCreateAndReopen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppSettings.IsDemoModeEnabled = true;
        File dir = new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs/stores");
        // mkdirs returns false when the folder already exists, so isDirectory lets a rerun pass.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Files.write(new File(dir, "teststore.udb").toPath(), STORE.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "teststore.rq.udb").toPath(), "# queue\n".getBytes(StandardCharsets.UTF_8));
        // A fresh map, so TESTSTORE is the only store whose defining requests are registered.
        StoreSettings.storeDefiningRequests = new HashMap<>();
        ArrayList<String> requests = new ArrayList<>();
        requests.add("WoHeaderSet");
        StoreSettings.storeDefiningRequests.put("TESTSTORE", requests);
        AppStoreSet store = new AppStoreSet();
        store.setAppStoreName("TESTSTORE");
        store.setServiceName("TEST_SRV");

        OfflineManager manager = OfflineManager.getInstance();
        manager.setCtxMain(ctx);
        // Worked through both rows: 4711 has '1' gt '2' false, and ShortText Pump starts with
        // 'Pu', so the second test is false too and the row drops out. 4712 has '3' gt '2' true,
        // so it is the only match.
        List<ODataEntity> found = rows(DataHelper.getInstance().getEntities("WoHeaderSet?$filter=Priority gt '2' or startswith(ShortText,'Pu') eq false", store));
        assertEquals(1, found.size());
        assertEquals("4712", found.get(0).getProperties().get("WorkOrderNum").getValue());

        // Every property of the type is allocated, so the get calls below find an entry to set.
        ODataEntity created = (ODataEntity) manager.getEntityWithAllocatedProperties("TEST_SRV.WoHeader", "WoHeaderSet", store).Content();
        created.getProperties().get("WorkOrderNum").setValue("LOCAL_1");
        created.getProperties().get("ShortText").setValue("New job");
        assertFalse(manager.createUpdateEntity(created, store, "WoHeaderSet", AppSettings.EntityMode.Create).isError());
        ArrayList<AppStoreSet> stores = new ArrayList<>();
        stores.add(store);
        // After the create, a queued request exists, which this call reports as Warning.
        assertTrue(manager.pendingRequestsExist(stores).getStatus() == com.jalvetro.myjobcard.util.ConfigManager.Status.Warning);
        // Closing forces the next read to reopen the store, so the created row must come from what
        // was stored.
        assertFalse(manager.CloseStore(store).isError());

        List<ODataEntity> back = rows(DataHelper.getInstance().getEntities("WoHeaderSet?$filter=ShortText eq 'New job'", store));
        assertEquals("LOCAL_1", back.get(0).getProperties().get("WorkOrderNum").getValue());
        // The count is 3: the two seeded rows plus the created one. It comes back as the string
        // "3".
        assertEquals("3", DataHelper.getInstance().getEntities("WoHeaderSet/$count", store).Content());
        // Closed again so no open store is left behind for other tests.
        manager.CloseStore(store);
    }
}
