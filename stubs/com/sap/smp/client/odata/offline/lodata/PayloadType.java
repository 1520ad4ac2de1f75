// Stand-in written from its callers in this app: payload kinds of the native store wrapper (Store).
package com.sap.smp.client.odata.offline.lodata;

public enum PayloadType {
    ENTITY, ENTITY_SET, PROPERTY, VALUE, ERROR
}
