package com.jalvetro.myjobcard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/** Fixed lists of the app: search options, the services refreshed one by one, the unassigned filter. */
public class Collections {

    /** Defining requests refreshed one at a time by OfflineManager.Refresh(store, true); by name. */
    public static LinkedHashMap<String, String> REFRESH_SERVICES = new LinkedHashMap<>();

    /** True while the list shows unassigned objects, so the "no assignment" filter is not offered. */
    public static boolean isUnAssigned = false;

    /** Search fields (property names) of equipment and functional locations. */
    public static ArrayList<String> getCTSearchOptions() {
        return new ArrayList<>(Arrays.asList("Description", "MaintPlant", "Location", "CostCenter"));
    }

    /** Search fields (property names) of persons responsible. */
    public static ArrayList<String> getResourceSearchOptions() {
        return new ArrayList<>(Arrays.asList("EmplApplName", "PersonnelNo", "WorkCenter", "Plant"));
    }
}
