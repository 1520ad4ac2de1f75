package com.sap.smp.client.odata.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.ODataRawValue;
import com.sap.smp.client.odata.impl.ODataEntityDefaultImpl;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.ODataStore;
import com.sap.smp.client.odata.store.impl.ODataRequestParamSingleDefaultImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Demo-mode store: filtered read, create, and the created entity read back after reopening. */
public class ODataOfflineStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String STORE = "# test store\n"
            + "@set WoHeaderSet TEST_SRV.WoHeader\n@key WorkOrderNum\n"
            + "@props WorkOrderNum:Edm.String,ShortText:Edm.String,Priority:Edm.Int32,StartDate:Edm.DateTime\n"
            + "{\"WorkOrderNum\":\"4711\",\"ShortText\":\"Pump\",\"Priority\":1,\"StartDate\":\"2024-05-01T10:00:00\"}\n"
            + "{\"WorkOrderNum\":\"4712\",\"ShortText\":\"Valve\",\"Priority\":3,\"StartDate\":\"2024-06-01T10:00:00\"}\n";

    private ODataOfflineStore open(File dir) throws Exception {
        ODataOfflineStoreOptions options = new ODataOfflineStoreOptions();
        options.storeName = "teststore";
        options.storePath = dir.getPath();
        options.addDefiningRequest("request1", "WoHeaderSet", false);
        ODataOfflineStore store = new ODataOfflineStore(null);
        store.openStoreWithListener(options, new AbstractODataOfflineStoreOpenListener() { });
        return store;
    }

    private static ODataResponseSingle read(ODataOfflineStore store, String path) throws Exception {
        ODataRequestParamSingle req = new ODataRequestParamSingleDefaultImpl();
        req.setMode(ODataRequestParamSingle.Mode.Read);
        req.setResourcePath(path);
        return (ODataResponseSingle) store.executeRequest(req);
    }

    @Test
    public void filterCreateAndReopen() throws Exception {
        File dir = tmp.newFolder("stores");
        Files.write(new File(dir, "teststore.udb").toPath(), STORE.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "teststore.rq.udb").toPath(), "# queue\n".getBytes(StandardCharsets.UTF_8));

        ODataOfflineStore store = open(dir);
        ODataResponseSingle r = read(store, "WoHeaderSet?$filter=(Priority gt 2 and startswith(ShortText,'Va')) or StartDate lt datetime'2024-01-01T00:00:00'");
        List<ODataEntity> found = ((ODataEntitySet) r.getPayload()).getEntities();
        assertEquals(1, found.size());
        assertEquals("4712", found.get(0).getProperties().get("WorkOrderNum").getValue());

        ODataEntity e = new ODataEntityDefaultImpl("TEST_SRV.WoHeader");
        store.allocateProperties(e, ODataStore.PropMode.All);
        e.getProperties().get("WorkOrderNum").setValue("LOCAL_1");
        e.getProperties().get("ShortText").setValue("New job");
        e.getProperties().get("Priority").setValue(2);
        assertEquals(ODataPayload.Type.Entity, store.executeCreateEntity(e, "WoHeaderSet", null).getPayloadType());
        assertEquals("WoHeaderSet(WorkOrderNum='LOCAL_1')", e.getResourcePath());
        store.closeStore();

        ODataOfflineStore reopened = open(dir);
        assertFalse(reopened.getRequestQueueIsEmpty());
        ODataEntity back = (ODataEntity) read(reopened, "WoHeaderSet('LOCAL_1')").getPayload();
        assertEquals("New job", back.getProperties().get("ShortText").getValue());
        assertEquals("3", ((ODataRawValue) read(reopened, "WoHeaderSet/$count").getPayload()).getValue());
        reopened.closeStore();
    }
}
