// Stand-in written from its callers in this app: a navigation property and its expanded content.
package com.sap.smp.client.odata;

public interface ODataNavigationProperty {
    String getName();

    /** The expanded entity or entity set, or null when not expanded. */
    ODataPayload getNavigationContent();

    void setNavigationContent(ODataPayload content);
}
