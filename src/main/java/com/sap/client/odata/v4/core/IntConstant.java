/*
 * Exposes Java's int range limits, -2147483648 and 2147483647, as constants.
 */
package com.sap.client.odata.v4.core;

public abstract class IntConstant {
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int MIN_VALUE = Integer.MIN_VALUE;
}
