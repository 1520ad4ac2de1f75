package com.sap.client.odata.v4.core;

/**
 * The equality has no fields, so one shared instance serves every caller.
 */
public abstract class StringEquality {
    /**
     * Equality that returns true if the strings are equal ignoring the case of the characters.
     */
    public static final Equality ignoreCase = new StringEqualityIgnoreCase();

}
