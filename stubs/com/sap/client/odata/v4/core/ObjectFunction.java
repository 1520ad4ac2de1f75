// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Object helpers. */
public abstract class ObjectFunction {
    /** The string form of value, or "null"; for an exception its class name and message (not its toString, which may call this). */
    public static String toString(Object value) {
        if (value == null) return "null";
        if (value instanceof Throwable) {
            String message = ((Throwable)value).getMessage();
            return message == null ? ClassName.of(value) : ClassName.of(value) + ": " + message;
        }
        return value.toString();
    }
}
