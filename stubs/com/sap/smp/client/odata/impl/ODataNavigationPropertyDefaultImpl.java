// Stand-in written from its callers in this app: a navigation property holder.
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataNavigationProperty;
import com.sap.smp.client.odata.ODataPayload;

public class ODataNavigationPropertyDefaultImpl implements ODataNavigationProperty {
    private final String name;
    private ODataPayload content;

    public ODataNavigationPropertyDefaultImpl(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ODataPayload getNavigationContent() {
        return content;
    }

    @Override
    public void setNavigationContent(ODataPayload content) {
        this.content = content;
    }
}
