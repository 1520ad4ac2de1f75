package com.sap.client.odata.v4.core;

/**
 * Helpers for nullable RuntimeException values. Equality compares the string forms from toString,
 * not identity or type.
 */
public abstract class ErrorFunction {

    public static boolean equal(final RuntimeException left, final RuntimeException right) {
        return  StringOperator.equal(ErrorFunction.toString(left), ErrorFunction.toString(right));
    }

    /**
     * Returns the given value or throws a NullValueException if the value is null.
     */
    public static RuntimeException getValue(final RuntimeException value) {
        if (value!=null) {
            return value;
        } else {
            throw new NullValueException();
        }

    }

    public static boolean hasValue(final RuntimeException value, final RuntimeException val) {
        // False whenever value is null, even when val is null too.
        return (value!=null) ? StringOperator.equal(ErrorFunction.toString(value), ErrorFunction.toString(val)) : false;
    }

    public static boolean notEqual(final RuntimeException left, final RuntimeException right) {
        return  StringOperator.notEqual(ErrorFunction.toString(left), ErrorFunction.toString(right));
    }

    /**
     * Creates a new string representation of the given value. For a null value this function
     * returns the string "null".
     */
    public static String toString(final RuntimeException value) {
        // Null gives "null", so two null errors compare equal.
        return ((value!=null) ? ObjectFunction.toString(value) : "null");
    }

    public static boolean isNull(final RuntimeException value) {
        return value==null;
    }

    public static boolean notNull(final RuntimeException value) {
        return value!=null;
    }

    public static RuntimeException nullValue() {
        return null;
    }

    public static RuntimeException withValue(final RuntimeException value) {
        return value;
    }
}
