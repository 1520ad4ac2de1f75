// Stand-in written from its callers in this app: the checked exception of store operations.
package com.sap.smp.client.odata.exception;

public class ODataException extends Exception {
    public ODataException(String message) {
        super(message);
    }

    public ODataException(String message, Throwable cause) {
        super(message, cause);
    }
}
