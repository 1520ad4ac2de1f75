// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.http.HttpHeaders;
import java.util.ArrayList;

/** A $batch request: change sets and queries in order, and after processing their results, status and error. */
public class RequestBatch {
    private final ArrayList<Object> items = new ArrayList<Object>();
    private final ArrayList<HttpHeaders> headers = new ArrayList<HttpHeaders>();
    private final ArrayList<QueryResult> results = new ArrayList<QueryResult>();
    private int status;
    private RuntimeException error;

    public void addChanges(ChangeSet changes) { addChanges(changes, new HttpHeaders()); }

    public void addChanges(ChangeSet changes, HttpHeaders reqHeaders) { add(changes, reqHeaders); }

    public void addQuery(DataQuery query) { addQuery(query, new HttpHeaders()); }

    public void addQuery(DataQuery query, HttpHeaders reqHeaders) { add(query, reqHeaders); }

    private void add(Object item, HttpHeaders reqHeaders) {
        items.add(item);
        headers.add(reqHeaders);
        results.add(null);
    }

    public int size() { return items.size(); }

    public boolean isChangeSet(int index) { return items.get(index) instanceof ChangeSet; }

    public boolean isDataQuery(int index) { return items.get(index) instanceof DataQuery; }

    /** True if the query at index calls a data method (function or action). */
    public boolean isFunction(int index) { return isDataQuery(index) && getDataQuery(index).getMethodCall() != null; }

    public ChangeSet getChangeSet(int index) { return (ChangeSet)items.get(index); }

    public DataQuery getDataQuery(int index) { return (DataQuery)items.get(index); }

    public HttpHeaders getHeaders(int index) { return headers.get(index); }

    /** Stores the result of a query of this batch. */
    public void addQueryResult(DataQuery query, QueryResult result) {
        int i = items.indexOf(query);
        if (i < 0) throw com.sap.client.odata.v4.core.UsageException.withMessage("Query is not part of this batch.");
        results.set(i, result);
    }

    /** The result of a query of this batch, or null before processing. */
    public QueryResult getQueryResult(DataQuery query) {
        int i = items.indexOf(query);
        return i < 0 ? null : results.get(i);
    }

    public int getStatus() { return status; }

    public void setStatus(int value) { status = value; }

    public RuntimeException getError() { return error; }

    public void setError(RuntimeException value) { error = value; }
}
