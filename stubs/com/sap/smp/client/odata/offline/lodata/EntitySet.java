// Stand-in written from its callers in this app: a type the native store wrapper (Store) passes around;
// there is no native library here, so nothing creates or reads it.
package com.sap.smp.client.odata.offline.lodata;

public class EntitySet {
}
