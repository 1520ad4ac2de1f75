// Stand-in written from its callers in this app: a raw text result such as a $count.
package com.sap.smp.client.odata;

public interface ODataRawValue extends ODataPayload {
    String getValue();
}
