package com.jalvetro.myjobcard.types.appsettings;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.smp.client.odata.ODataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One row of TableConfigSet in the application-settings store: which store (AppStoreId) holds an
 * entity set (TableName), and the defining request of that store for it (blank: none of its own).
 */
public class TableConfigSet extends BaseEntity {

    private String TableName;
    private String AppStoreId;
    private String DefiningRequest;

    /** Rows by entity set name, filled by getTableDetails(). */
    private static HashMap<String, TableConfigSet> tables = new HashMap<>();

    public TableConfigSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
    }

    public TableConfigSet(EntityValue entity) {
        create(entity);
    }

    /**
     * Reads every row of TableConfigSet: from the server when logged on to one (TableConfigSet is not
     * among the application-settings store's defining requests), else, and when the server can't be
     * reached, from the application-settings store.
     */
    public static ResponseObject getTableDetails() {
        ResponseObject response = AppSettings.IsDemoModeEnabled ? null
                : DataHelper.getInstance().getEntitiesOnline("TableConfigSet", "TableConfigSet", new AppStoreSet());
        boolean online = response != null && !response.isError();
        if (!online) response = DataHelper.getInstance().getEntities("TableConfigSet", new AppStoreSet());
        if (!response.isError()) {
            HashMap<String, TableConfigSet> list = new HashMap<>();
            Iterable<?> rows = online ? (EntityValueList) response.Content() : (List<ODataEntity>) response.Content();
            for (Object row : rows) {
                TableConfigSet table = online ? new TableConfigSet((EntityValue) row) : new TableConfigSet((ODataEntity) row, AppSettings.FetchLevel.All);
                list.put(table.getTableName().toLowerCase(), table);
            }
            tables = list;
        } else {
            DliteLogger.WriteLog(TableConfigSet.class, AppSettings.LogLevel.Error, "TableConfigSet: " + response.getMessage());
        }
        return response;
    }

    /**
     * The store holding an entity set. The name may also be a store id or a store name; the
     * application-settings store's own sets are in the main store.
     */
    public static AppStoreSet getStore(String entitySetName) {
        if (entitySetName == null) return null;
        String name = entitySetName;
        int end = indexOfAny(name, "?(/");
        if (end > 0) name = name.substring(0, end);
        TableConfigSet table = tables.get(name.toLowerCase());
        if (table != null) {
            AppStoreSet store = AppStoreSet.getAppStoreByID(table.getAppStoreId());
            if (store == null) store = AppStoreSet.getStoreList().get(table.getAppStoreId());
            if (store != null) return store;
            if ("000".equals(table.getAppStoreId())) return new AppStoreSet();
        }
        AppStoreSet store = AppStoreSet.getAppStoreByID(name);
        if (store != null) return store;
        return AppStoreSet.getStoreByName(name);
    }

    /** The defining requests of a store: the non-blank DefiningRequest of each of its sets. */
    public static ArrayList<String> getDefiningRequests(String appStoreId, String user) {
        ArrayList<String> requests = new ArrayList<>();
        for (TableConfigSet table : tables.values()) {
            if (table.getAppStoreId() != null && table.getAppStoreId().equalsIgnoreCase(appStoreId)
                    && table.getDefiningRequest() != null && !table.getDefiningRequest().trim().isEmpty()) {
                requests.add(table.getDefiningRequest().trim());
            }
        }
        return requests;
    }

    private static int indexOfAny(String text, String chars) {
        int index = -1;
        for (char c : chars.toCharArray()) {
            int i = text.indexOf(c);
            if (i >= 0 && (index < 0 || i < index)) index = i;
        }
        return index;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getAppStoreId() {
        return AppStoreId;
    }

    public void setAppStoreId(String appStoreId) {
        AppStoreId = appStoreId;
    }

    public String getDefiningRequest() {
        return DefiningRequest;
    }

    public void setDefiningRequest(String definingRequest) {
        DefiningRequest = definingRequest;
    }
}
