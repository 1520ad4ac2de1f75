/*
 * Holds the static defining-request lists for the offline stores, keyed by store name, and the
 * enum of known stores with their ids, names and service roots. OfflineStoreHelper calls
 * initAppSettingsDefiningRequests before opening the app settings store and initDefiningReq once
 * the store list and table details are loaded, and again after the user store opens.
 */
package com.jalvetro.myjobcard.data;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreSettings {
   /**
    * Maps a store name to the entity set requests used when opening that store; both init methods
    * create it lazily and neither resets it, so entries persist across calls.
    */
   public static HashMap<String, ArrayList<String>> storeDefiningRequests;
   /**
    * Replaced by a new empty map on each initDefiningReq call.
    */
   public static HashMap<Stores, ArrayList<String>> requests;
   public static String App_Name = "D'lite";
   public static HashMap<String, Stores> entitySets;

   public enum Stores {

      AppSettings(0, "application_settings", ConfigManager.APP_SETTINGS_SERVICE_NAME, true),
      Tx(1, "transaction", ConfigManager.TX_SERVICE_NAME, true),
      /**
       * Ids differ from declaration order: MdLV.ordinal() is 2 but MdLV.ID() is 3, so use ID(),
       * not ordinal(), for store ids.
       */
      MdLV(3, "master_data_low_vol", ConfigManager.LOW_VOLUME_MD_SERVICE_NAME, false),
      MdHV(2, "master_data_high_vol", ConfigManager.HIGH_VOLUME_MD_SERVICE_NAME, false),
      FEng(4, "forms_engine", ConfigManager.FORMS_ENGINE_SERVICE_NAME, true),
      UserStore(5, "user_store", ConfigManager.TX_SERVICE_NAME, true),
      SupStore(6, "supervisor_store", ConfigManager.SUPERVISOR_SERVICE_NAME, true);

      private final int id;
      private final String name;
      private final String serviceName;
      /**
       * False only for the two master data stores.
       */
      private boolean clearOnChangeUser = false;


      Stores(int id, String name, String serviceName, boolean clearOnChangeUser) {
         this.id = id;
         this.name = name;
         this.serviceName = serviceName;
         this.clearOnChangeUser = clearOnChangeUser;
      }

      public int ID() {
         return id;
      }

      public String StringID() {
         return String.valueOf(this.ID());
      }

      public String Name() {
         return name;
      }

      /**
       * Inside this enum the name AppSettings means the constant, so the class is reached through
       * its full package path. UserStore shares the transaction service root with Tx.
       */
      public String ServiceRootName() {
         switch (this) {
            case AppSettings:
               return com.jalvetro.myjobcard.AppSettings.App_ID;
            case Tx:
            case UserStore:
               return ConfigManager.TX_SERVICE_NAME;
            case MdLV:
               return ConfigManager.LOW_VOLUME_MD_SERVICE_NAME;
            case MdHV:
               return ConfigManager.HIGH_VOLUME_MD_SERVICE_NAME;
            case FEng:
               return ConfigManager.FORMS_ENGINE_SERVICE_NAME;
            case SupStore:
               return ConfigManager.SUPERVISOR_SERVICE_NAME;
            default:
               return this.serviceName;
         }

      }

      public boolean isClearOnChangeUser() {
         return clearOnChangeUser;
      }
   }

   /**
    * Builds the fixed list of seven entity sets for the app settings store under a default
    * AppStoreSet's name; each call replaces that list.
    */
   static void initAppSettingsDefiningRequests() {
      AppStoreSet Store = new AppStoreSet();
      if (storeDefiningRequests == null) {
         storeDefiningRequests = new HashMap<String, ArrayList<String>>();
      }
      ArrayList<String> mDefiningRequest = new ArrayList<String>();

      mDefiningRequest.add("AppStoreSet");
      mDefiningRequest.add("ServiceConfigSet");
      mDefiningRequest.add("ApplicationConfigSet");
      mDefiningRequest.add("ApplicationFeatureSet");
      mDefiningRequest.add("StatusCategorySet");
      mDefiningRequest.add("WorkOrderStatusSet");
      mDefiningRequest.add("EntitySetKeysSet");
      storeDefiningRequests.put(Store.getAppStoreName(), mDefiningRequest);

   }

   /**
    * Adds or replaces the list for each store in the store list except id 000, from TableConfigSet
    * for this user; entries not overwritten here are kept. An exception is logged, leaving stores
    * handled before it updated.
    */
   static void initDefiningReq(String username) {
      requests = new HashMap<StoreSettings.Stores, ArrayList<String>>();

      try {
         if (storeDefiningRequests == null) {
            storeDefiningRequests = new HashMap<String, ArrayList<String>>();
         }

         // Every active store gets its list, the supervisor store too: getAllStores() would ask the
         // user store for the role before the user store has its own defining requests.
         for (AppStoreSet store : AppStoreSet.getStoreList().values()) {
            if (!store.getAppStoreId().equalsIgnoreCase("000"))
               storeDefiningRequests.put(store.getAppStoreName(), TableConfigSet.getDefiningRequests(store.getAppStoreId(), username));
         }

      } catch (Exception ex) {
         DliteLogger.WriteLog(StoreSettings.class, AppSettings.LogLevel.Error, ex.getMessage());
      }
   }

   /**
    * Counts the enum constants, seven, not the stores loaded at run time.
    */
   public static int NumofStores() {
      return Stores.values().length;
   }
}
