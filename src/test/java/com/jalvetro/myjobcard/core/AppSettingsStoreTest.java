/*
 * Opens all offline stores in demo mode for DEMOS1, then checks what that start-up loaded into
 * static settings: two ConfigManager values, the service name, an active feature and
 * TableConfigSet's mapping of entity sets to stores. It then saves a PushSubscription and reads it
 * back through DataHelper with a filter on deliveryAddress. Exactly one row, owned by DEMOS1, is
 * expected.
 */
package com.jalvetro.myjobcard.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.types.appsettings.PushSubscription;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.smp.client.odata.ODataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Demo-mode start-up from the shipped store files: the application-settings store fills the
 * configuration, the features and the table-to-store map; an entity is saved and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppSettingsStoreTest {

    @Test
    public void settingsFeaturesTablesAndSave() {
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        DliteLogger.init();
        // These two are set to the opposite of what the stores hold, so the assertions below can
        // pass only if initAllStores overwrote them.
        ConfigManager.POST_CATS_TIMESHEET = false;
        ConfigManager.USER_ROLE_TECHNICIAN = "";
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());

        assertTrue(ConfigManager.POST_CATS_TIMESHEET);
        assertEquals("TECHNICIAN", ConfigManager.USER_ROLE_TECHNICIAN);
        assertEquals("ODS_SAP_WM_DLITE_SRV", ConfigManager.TX_SERVICE_NAME);
        assertTrue(AppFeature.isFeatureActive(AppSettings.AppFeature.AssetMapTile));
        assertEquals("WMSTORE", TableConfigSet.getStore("WoHeaderSet").getAppStoreName());
        // A key that carries a $filter query is resolved too, here to USERSTORE.
        assertEquals("USERSTORE", TableConfigSet.getStore("SubscriptionCollection?$filter=user eq 'X'").getAppStoreName());
        // Among the requests returned for 003 and DEMOS1, PrioritySet must appear.
        assertTrue(TableConfigSet.getDefiningRequests("003", "DEMOS1").contains("PrioritySet"));

        // The read below filters deliveryAddress on conn-42, so finding one row there proves both
        // the save and where that constructor value lands.
        assertFalse(new PushSubscription("DEMOS1", "conn-42", "AppStoreSet").SaveToStore(true).isError());
        ResponseObject read = DataHelper.getInstance().getEntities("SubscriptionCollection",
                "SubscriptionCollection?$filter=deliveryAddress eq 'conn-42'");
        assertFalse(read.isError());
        // Content is untyped, so a successful getEntities result is cast to a list of entities.
        List<ODataEntity> rows = (List<ODataEntity>) read.Content();
        assertEquals(1, rows.size());
        assertEquals("DEMOS1", rows.get(0).getProperties().get("user").getValue());
    }
}
