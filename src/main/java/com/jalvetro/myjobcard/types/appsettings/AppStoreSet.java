/*
 * Describes one application store (an offline OData store with its sync settings) and keeps a
 * static cache of all known stores, keyed by AppStoreId. A default-constructed instance stands for
 * the main store "000" and carries the field defaults below. getAppOfflineStores queries the store
 * table either from the offline store or online, and merges each row into the cache. The static
 * lookups (getStoreList, getAllStores, the transmit filters, getStoreByName) fill the cache on
 * first use by calling getAppOfflineStores(true, false), and then filter the cached values.
 */
package com.jalvetro.myjobcard.types.appsettings;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.offline.ODataOfflineStoreNotification;
import com.sap.smp.client.odata.offline.ODataOfflineStoreState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances are built three ways: from an online EntityValue or an offline ODataEntity through the
 * inherited create, or empty with the main-store defaults.
 */
public class AppStoreSet extends BaseEntity {

    /**
     * Runtime state and last notification of this store's offline store, set from outside; they
     * are not read from the store table.
     */
    ODataOfflineStoreState State;
    ODataOfflineStoreNotification notification;
    private String RoleID;
    private String EnteredBy;
    private String Active = "X";
    private String AppStoreName = "APLLICATIONSTORE";
    private String AppStoreId = "000";
    private String SapStore = "A";
    private String BaseUrl = "";
    private String Flush = "2";
    private String Refresh = "2";
    /**
     * The main store's service name is the application ID; user-store rows are given this same
     * value when loaded.
     */
    private String ServiceName = AppSettings.App_ID;
    private String WC_Clear = "1";

    private String SyncSeq = "0";

    /**
     * Shared by every caller and filled lazily; an empty map means "not yet loaded" and triggers a
     * reload in the lookup methods.
     */
    private static HashMap<String,AppStoreSet> storeList = new HashMap<>();

    public AppStoreSet(EntityValue entity){
        create(entity);
    }

    public AppStoreSet(){
        super();
    }

    public AppStoreSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel){
        create(entity,fetchLevel);
    }

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        EnteredBy = enteredBy;
    }

    public boolean isActive() {
        return Active == null || Active.equalsIgnoreCase("X");  // if it is not set then it is active
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getAppStoreName() {
        return AppStoreName;
    }

    public void setAppStoreName(String appStoreName) {
        AppStoreName = appStoreName;

    }

    public String getAppStoreId() {
        return AppStoreId;
    }

    public void setAppStoreId(String appStoreId) {
        AppStoreId = appStoreId;
    }


    public String getSapStore() {
        return SapStore;
    }

    public void setSapStore(String sapStore) {
        SapStore = sapStore;
    }

    public String getBaseUrl() {
        return BaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public static HashMap<String,AppStoreSet> getStoreList() {
       // An empty cache is filled with active stores from the offline store. After a successful
       // load it holds at least the main store "000"; a failed load is retried on the next call.
       if(storeList.size() == 0)  getAppOfflineStores(true,false);

        return storeList;
    }

    private static void setStoreList(HashMap<String,AppStoreSet> list){

        storeList = list;
    }

    public ODataOfflineStoreState getState() {
        return State;
    }

    public void setState(ODataOfflineStoreState state) {
        State = state;
    }

    public ODataOfflineStoreNotification getNotification() {
        return notification;
    }

    public void setNotification(ODataOfflineStoreNotification notification) {
        this.notification = notification;
    }


    /**
     * Reads the cache only and never triggers a load, so it returns null before the first
     * successful load as well as for an unknown id.
     */
    public static AppStoreSet getAppStoreByID(String id){
        AppStoreSet set = null;
         try {
             if(storeList != null && storeList.size() > 0) {
                 set = storeList.get(id);
             }
         }catch (Exception ex){
             DliteLogger.WriteLog(AppStoreSet.class, AppSettings.LogLevel.Error, ex.getMessage());
         }
        return set;
    }

    /**
     * Uses the same rule as getStoresForNormalTransmit: the store is included only when Flush is
     * "1". The main store's default "2" is false here.
     */
    public boolean transactionalDataRefresh(){
        return getFlush() != null && getFlush().equalsIgnoreCase("1");
    }

    /**
     * Returns the stores ordered by SyncSeq, with the main store always last. The main store is
     * added even if the query fails, so the result is never empty. When the query succeeds, every
     * store returned is also merged into the shared cache.
     */
    public static ArrayList<AppStoreSet> getAppOfflineStores(final boolean activeOnly, boolean getOnline) {

        ArrayList<AppStoreSet> appStoreSetList = new ArrayList<>();
        // Built before the query so that its default ServiceName can be copied into user-store
        // rows, and appended after them so that it ends up last.
        AppStoreSet mainStore = new AppStoreSet();
        boolean loaded = false;

        try {
            String entitySetName;
            String orderBy = "SyncSeq asc";
            if (activeOnly) {
                // Both filters exclude "000" because the main store is never read from the table
                // and is always added locally; activeOnly false selects rows whose Active is
                // empty, not all rows.
                entitySetName = "AppStoreSet?$filter=(Active eq 'X' and AppStoreId ne '000')&$orderby="+orderBy;
            } else {
                entitySetName = "AppStoreSet?$filter=(Active eq '' and AppStoreId ne '000')&$orderby="+orderBy;
            }

            // The online path returns an EntityValueList and the offline path a List of
            // ODataEntity, so each branch casts and builds stores differently.
            if(getOnline){
                ResponseObject response = DataHelper.getInstance().getEntitiesOnline(entitySetName, "AppStoreSet", new AppStoreSet());

                if(!response.isError()){
                    loaded = true;
                    EntityValueList rows = (EntityValueList)response.Content();
                    for(EntityValue item: rows){
                        AppStoreSet store = new AppStoreSet(item);

                        // override service name with main application name
                        if(store.getAppStoreName().equalsIgnoreCase(ConfigManager.USER_STORE_NAME)){
                            store.setServiceName(mainStore.getServiceName());
                        }

                        appStoreSetList.add(store);
                        // Rows are cached whatever activeOnly is, so a call with activeOnly false
                        // also puts inactive stores into the shared map, replacing any entry with
                        // the same id.
                        storeList.put(store.getAppStoreId(),store);
                    }
                }
            }else{
                ResponseObject response = DataHelper.getInstance().getEntities(entitySetName, new AppStoreSet());

                if (!response.isError()) {
                    loaded = true;

                    List<ODataEntity> rows = (List<ODataEntity>) response.Content();

                    for(ODataEntity entity : rows ){
                        AppStoreSet store = new AppStoreSet(entity, AppSettings.FetchLevel.All);

                        // override service name with main application name
                        if(store.getAppStoreName().equalsIgnoreCase(ConfigManager.USER_STORE_NAME)){
                            store.setServiceName(mainStore.getServiceName());
                        }

                        appStoreSetList.add(store);
                        storeList.put(store.getAppStoreId(),store);
                    }
                }

            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(AppStoreSet.class,AppSettings.LogLevel.Error,ex.getMessage());
        }
        appStoreSetList.add(mainStore);
        // Caching the main store only after a successful query keeps the map empty after a
        // failure, so the next lookup retries the load.
        if (loaded) storeList.put(mainStore.getAppStoreId(),mainStore);

        return appStoreSetList;
    }

    /**
     * Returns cache values in HashMap order, not SyncSeq order; the supervisor store is left out
     * unless the current user is a supervisor.
     */
    public static ArrayList<AppStoreSet> getAllStores(){
        ArrayList<AppStoreSet> list = new ArrayList<>();

        if(storeList.size() == 0)  getAppOfflineStores(true,false);
        if(storeList.size()>0){
            for(AppStoreSet set : storeList.values()){
                if(! set.getAppStoreName().equalsIgnoreCase("SUPERVISORSTORE") || UserTable.isSupervisor()) list.add(set);
            }
        }

        return list;
    }

    /**
     * Only stores whose Flush is "1" are sent in a normal transmit; with its default Flush "2" the
     * main store is excluded unless Flush is changed.
     */
    public static ArrayList<AppStoreSet> getStoresForNormalTransmit() {

        ArrayList<AppStoreSet> list = new ArrayList<>();
        if(storeList.size() == 0)  getAppOfflineStores(true,false);
        for (AppStoreSet set : storeList.values()) {
            if (!set.getAppStoreName().equalsIgnoreCase("SUPERVISORSTORE") || UserTable.isSupervisor()) {
                if (!set.getFlush().isEmpty()) {
                    if (set.getFlush().equalsIgnoreCase("1")) {
                        list.add(set);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Unlike the other lists, this one does not hide the supervisor store; any store whose Refresh
     * is "2" qualifies, including the main store with its default.
     */
    public static ArrayList<AppStoreSet> getStoresForMasterDataTransmit() {

        ArrayList<AppStoreSet> list = new ArrayList<>();

        if(storeList.size() == 0)  getAppOfflineStores(true,false);

        for (AppStoreSet set : storeList.values()) {
            if (!set.getRefresh().isEmpty()) {
                if (set.getRefresh().equalsIgnoreCase("2")) {
                    list.add(set);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first case-insensitive name match in HashMap iteration order, or null. If two
     * stores share a name, which one is returned is not fixed.
     */
    public static AppStoreSet getStoreByName(String StoreName){

        if(storeList.size() == 0)  getAppOfflineStores(true,false);

        for(AppStoreSet set : storeList.values()){
            if(set.getAppStoreName().equalsIgnoreCase(StoreName)) return set;
        }
        return null;
    }

    public String getFlush() {
        return Flush;
    }

    public void setFlush(String flush) {
        Flush = flush;
    }

    public String getRefresh() {
        return Refresh;
    }

    public void setRefresh(String refresh) {
        Refresh = refresh;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getWC_Clear() {
        return WC_Clear;
    }

    public void setWC_Clear(String WC_Clear) {
        this.WC_Clear = WC_Clear;
    }

    /**
     * Kept as a string; ordering by it is done by the query's "SyncSeq asc", not in Java.
     */
    public String getSyncSeq() {
        return SyncSeq;
    }

    public void setSyncSeq(String syncSeq) {
        SyncSeq = syncSeq;
    }
}
