// Stand-in written from its callers in this app: one entity read from or written to a store.
package com.sap.smp.client.odata;

import java.util.Map;

public interface ODataEntity extends ODataPayload {
    /** Qualified type name, e.g. "Namespace.EntityType". */
    String getEntityType();

    /** Properties by name, in property order. */
    Map<String, ODataProperty> getProperties();

    /** Navigation properties by name (filled by allocateNavigationProperties or $expand). */
    Map<String, ODataNavigationProperty> getNavigationProperties();

    ODataNavigationProperty getNavigationProperty(String name);

    String getEtag();

    void setEtag(String etag);

    String getAnnotation(String namespace, String term);

    void setAnnotation(String namespace, String term, String value);

    String getResourcePath();

    String getEditResourcePath();

    void setResourcePath(String readPath, String editPath);
}
