// Stand-in written from its callers in this app: a raw text value.
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataRawValue;

public class ODataRawValueDefaultImpl implements ODataRawValue {
    private final String value;

    public ODataRawValueDefaultImpl(String value) {
        this.value = value;
    }

    @Override
    public Type getPayloadType() {
        return Type.Raw;
    }

    @Override
    public String getValue() {
        return value;
    }
}
