// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** A MapFromString that is always empty: any change throws ImmutableException. */
public class EmptyMapFromString extends MapFromString {
    public EmptyMapFromString() { super(1); }

    protected void checkMutable() { throw ImmutableException.withMessage("Empty map cannot be changed."); }
}
