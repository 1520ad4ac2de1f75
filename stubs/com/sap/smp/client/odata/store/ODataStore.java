// Stand-in written from its callers in this app: what a store offers.
package com.sap.smp.client.odata.store;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.metadata.ODataMetadata;

public interface ODataStore {
    /** Which properties allocateProperties creates: every property, or the key properties only. */
    enum PropMode {All, Keys}

    ODataMetadata getMetadata();

    ODataResponse executeRequest(ODataRequestParamSingle request) throws ODataException;

    ODataResponse executeRequest(ODataRequestParamBatch request) throws ODataException;

    void allocateProperties(ODataEntity entity, PropMode mode) throws ODataException;

    void allocateNavigationProperties(ODataEntity entity) throws ODataException;
}
