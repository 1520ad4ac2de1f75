// Stand-in written from its callers in this app: one named property value of an entity.
package com.sap.smp.client.odata;

public interface ODataProperty {
    String getName();

    Object getValue();

    void setValue(Object value);
}
