// Stand-in written from its callers in this app: a list of entities.
package com.sap.smp.client.odata;

import java.util.List;

public interface ODataEntitySet extends ODataPayload {
    List<ODataEntity> getEntities();
}
