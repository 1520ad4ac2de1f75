// Stand-in written from its callers in this app: an error payload.
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataError;

public class ODataErrorDefaultImpl implements ODataError {
    private final int code;
    private final String message;

    public ODataErrorDefaultImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public Type getPayloadType() {
        return Type.Error;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
