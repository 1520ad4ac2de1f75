// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** An UntypedList that is always empty: any change throws ImmutableException. */
public class EmptyList extends UntypedList {
    public EmptyList() { super(0); }

    protected void checkMutable() { throw ImmutableException.withMessage("Empty list cannot be changed."); }
}
