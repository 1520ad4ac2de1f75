// Stand-in written from its callers in this app: a local offline OData store (skeleton; behaviour follows).
package com.sap.smp.client.odata.offline;

import android.content.Context;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.metadata.ODataMetadata;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.ODataStore;

import java.util.Map;

public class ODataOfflineStore implements ODataStore {
    private final Context context;
    private ODataOfflineStoreRequestErrorListener requestErrorListener;

    public ODataOfflineStore(Context context) {
        this.context = context;
    }

    public static void globalInit() {
    }

    public static String libraryVersion() {
        return "standin-1";
    }

    public static void removeStore(Context context, ODataOfflineStoreOptions options) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public void setRequestErrorListener(ODataOfflineStoreRequestErrorListener listener) {
        this.requestErrorListener = listener;
    }

    public void openStoreWithListener(ODataOfflineStoreOptions options, ODataOfflineStoreOpenListener listener) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    @Override
    public ODataMetadata getMetadata() {
        return null;
    }

    @Override
    public ODataResponse executeRequest(ODataRequestParamSingle request) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    @Override
    public ODataResponse executeRequest(ODataRequestParamBatch request) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public ODataResponseSingle executeReadEntitySet(String resourcePath, Map<String, String> options) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public ODataResponseSingle executeCreateEntity(ODataEntity entity, String collectionPath, Map<String, String> options) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public ODataResponseSingle executeUpdateEntity(ODataEntity entity, Map<String, String> options) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public ODataResponseSingle executeDeleteEntity(ODataEntity entity, Map<String, String> options) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    @Override
    public void allocateProperties(ODataEntity entity, PropMode mode) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    @Override
    public void allocateNavigationProperties(ODataEntity entity) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public void flushQueuedRequests() throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public void refresh() throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public void refresh(String subset) throws ODataException {
        throw new ODataOfflineException("not implemented");
    }

    public boolean getRequestQueueIsEmpty() {
        return true;
    }

    public void closeStore() throws ODataException {
    }
}
