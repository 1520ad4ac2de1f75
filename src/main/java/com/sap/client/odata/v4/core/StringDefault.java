package com.sap.client.odata.v4.core;

public abstract class StringDefault {
    /**
     * Normalize null values to String.Empty, i.e. if string is null then return the empty string; otherwise return the specified string.
     * @param value A string or null.
     * @return The string value or the empty string if the parameter value is null.
     */
    public static String emptyIfNull(String value) {
        // Never returns null.
        return ifNull(value, StringConstant.empty);
    }

    /**
     * If the specified string is the empty string then return the specified default; otherwise the specified string.
     * @param value A string or null.
     * @param defaultValue A string or null.
     * @return The string value to be returned.
     */
    public static String ifEmpty(String value, String defaultValue) {
        String tmp = ifNull(value, StringConstant.empty);
        // Null and "" both fall back to defaultValue, which may itself be null. A whitespace-only
        // string counts as non-empty.
        return (tmp.length() != 0) ? tmp : defaultValue;
    }

    /**
     * Normalize empty strings to null, i.e. if string is empty then return null; otherwise return the specified string.
     * @param value A string or null.
     * @return The string value or null if the parameter value is empty.
     */
    public static String nullIfEmpty(String value) {
        // Null stays null, so the result is null for both null and "".
        if (value == null) return null;
        return (value.length() == 0) ? null : value;
    }

    /**
     * If the specified string is null then return the specified default; otherwise the specified string.
     * @param value A string or null.
     * @param defaultValue A string or null.
     * @return The string value to be returned.
     */
    public static String ifNull(String value, String defaultValue) {
        return (value == null) ? defaultValue : value;
    }

}
