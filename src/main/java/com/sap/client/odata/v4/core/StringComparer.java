package com.sap.client.odata.v4.core;

/**
 * The comparer has no fields, so one shared instance serves every caller.
 */
public abstract class StringComparer {
    /**
     * Comparer that compares strings ignoring the case of the characters.
     */
    public static final Comparer ignoreCase = new StringComparerIgnoreCase();

}
