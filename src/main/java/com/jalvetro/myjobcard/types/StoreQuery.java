package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;

import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads of the entity types from their offline store: the store of a set is found by DataHelper through
 * TableConfigSet. Queries are OData query strings with or without the leading "?".
 */
public final class StoreQuery {

    public interface Maker<T> {
        T make(ODataEntity entity);
    }

    private StoreQuery() {
    }

    /** Quotes a value for an OData string literal. */
    public static String q(String value) {
        return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
    }

    /** Joins a filter (with or without "?$filter=") and an order by into a query string. */
    public static String query(String filter, String orderBy) {
        String query = "";
        if (filter != null && !filter.trim().isEmpty()) {
            filter = filter.trim();
            if (filter.startsWith("?")) filter = filter.substring(1);
            query = filter.startsWith("$") ? filter : "$filter=" + filter;
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            query += (query.isEmpty() ? "" : "&") + "$orderby=" + orderBy.trim();
        }
        return query;
    }

    /** Reads the entities of a set matching the query, each made into a type by the maker. */
    @SuppressWarnings("unchecked")
    public static <T> ResponseObject list(String entitySet, String query, Maker<T> maker) {
        try {
            String path = entitySet + (query == null || query.isEmpty() ? "" : "?" + (query.startsWith("?") ? query.substring(1) : query));
            ResponseObject response = DataHelper.getInstance().getEntities(entitySet, path);
            if (response == null) return new ResponseObject(ConfigManager.Status.Error, "No response from the store", null);
            if (response.isError()) return response;
            ArrayList<T> list = new ArrayList<>();
            Object content = response.Content();
            if (content instanceof List) {
                for (ODataEntity entity : (List<ODataEntity>) content) list.add(maker.make(entity));
            } else if (content instanceof ODataEntity) {
                list.add(maker.make((ODataEntity) content));
            }
            return new ResponseObject(ConfigManager.Status.Success, "", list);
        } catch (Exception ex) {
            DliteLogger.WriteLog(StoreQuery.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** The list of a read, or an empty list when the read failed. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> items(ResponseObject response) {
        if (response == null || response.isError() || response.Content() == null) return new ArrayList<>();
        return (ArrayList<T>) response.Content();
    }

    /** The first entity of a read, or null. */
    public static <T> T first(ResponseObject response) {
        ArrayList<T> list = items(response);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Counts the entities of a set matching a filter (without "$filter="), through $count. */
    public static int count(String entitySet, String filter) {
        try {
            String path = entitySet + "/$count" + (filter == null || filter.isEmpty() ? "" : "?$filter=" + filter);
            ResponseObject response = DataHelper.getInstance().getEntities(entitySet, path);
            if (response == null || response.isError() || response.Content() == null) return 0;
            return Integer.parseInt(String.valueOf(response.Content()).trim());
        } catch (Exception ex) {
            DliteLogger.WriteLog(StoreQuery.class, AppSettings.LogLevel.Error, ex.getMessage());
            return 0;
        }
    }

    /** True for the flag values the stores use for "set" ("X", "true"). */
    public static boolean flag(String value) {
        return value != null && (value.equalsIgnoreCase("X") || value.equalsIgnoreCase("true"));
    }

    /** The text of a property of a raw entity ("" when absent). */
    public static String text(ODataEntity entity, String property) {
        try {
            Object value = entity.getProperties().get(property) == null ? null : entity.getProperties().get(property).getValue();
            return value == null ? "" : String.valueOf(value);
        } catch (Exception ex) {
            return "";
        }
    }

    /** A pick list (Content: ArrayList of SpinnerItem) of a set: id and description from the two properties. */
    public static ResponseObject spinner(String entitySet, String query, final String idProperty, final String descriptionProperty) {
        return list(entitySet, query, e -> new SpinnerItem(text(e, idProperty), text(e, descriptionProperty)));
    }
}
