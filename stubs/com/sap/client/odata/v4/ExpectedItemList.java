// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import java.util.ArrayList;

/** The stack of expected entity sets and types while values are read. */
public class ExpectedItemList {
    private final ArrayList<ExpectedItem> items = new ArrayList<ExpectedItem>();

    public void add(ExpectedItem item) { items.add(item); }

    public ExpectedItem get(int index) { return items.get(index); }

    public ExpectedItem last() { return items.get(items.size() - 1); }

    public int length() { return items.size(); }

    public void removeLast() { items.remove(items.size() - 1); }
}
