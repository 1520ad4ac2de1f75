// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A list of query operators. */
public class QueryOperatorList extends ListBase {
    public QueryOperatorList(int initialCapacity) { super(initialCapacity); }
}
