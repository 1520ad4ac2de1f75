// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** Day names; Monday is 1, Sunday is 7. */
abstract class DayOfWeek {
    private static final String[] NAMES = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    public static String getName3(int day) { return NAMES[day - 1]; }
}
