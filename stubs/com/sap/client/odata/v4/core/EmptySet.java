// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** An UntypedSet that is always empty: any change throws ImmutableException. */
public class EmptySet extends UntypedSet {
    public EmptySet() { super(1); }

    protected void checkMutable() { throw ImmutableException.withMessage("Empty set cannot be changed."); }
}
