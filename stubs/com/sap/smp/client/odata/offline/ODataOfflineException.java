// Stand-in written from its callers in this app: an offline store failure.
package com.sap.smp.client.odata.offline;

import com.sap.smp.client.odata.exception.ODataException;

public class ODataOfflineException extends ODataException {
    public ODataOfflineException(String message) {
        super(message);
    }

    public ODataOfflineException(String message, Throwable cause) {
        super(message, cause);
    }
}
