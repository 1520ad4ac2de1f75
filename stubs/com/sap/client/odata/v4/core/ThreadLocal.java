// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** A value per thread (null until set in that thread). */
public class ThreadLocal {
    private final java.lang.ThreadLocal<Object> local = new java.lang.ThreadLocal<Object>();

    public Object get() {
        return local.get();
    }

    public void set(Object value) {
        local.set(value);
    }
}
