// Stand-in written from its callers in this app: request methods as the native store wrapper passes them (by int value).
package com.sap.smp.client.odata.offline.lodata;

public enum Method {
    GET(0), POST(1), PUT(2), PATCH(3), DELETE(4);

    private final int value;

    Method(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
