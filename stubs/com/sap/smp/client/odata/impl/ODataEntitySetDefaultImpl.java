// Stand-in written from its callers in this app: a list of entities.
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;

import java.util.ArrayList;
import java.util.List;

public class ODataEntitySetDefaultImpl implements ODataEntitySet {
    private final List<ODataEntity> entities;

    public ODataEntitySetDefaultImpl(List<ODataEntity> entities) {
        this.entities = entities == null ? new ArrayList<ODataEntity>() : entities;
    }

    @Override
    public Type getPayloadType() {
        return Type.EntitySet;
    }

    @Override
    public List<ODataEntity> getEntities() {
        return entities;
    }
}
