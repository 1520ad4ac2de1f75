// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Null-safe string comparisons. */
public abstract class StringOperator {
    public static boolean equal(String a, String b) { return a == null ? b == null : a.equals(b); }

    public static boolean notEqual(String a, String b) { return !equal(a, b); }

    public static boolean equalIgnoreCase(String a, String b) { return a == null ? b == null : b != null && a.equalsIgnoreCase(b); }

    public static int compare(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : Integer.signum(a.compareTo(b));
    }

    public static int compareIgnoreCase(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : Integer.signum(a.compareToIgnoreCase(b));
    }
}
