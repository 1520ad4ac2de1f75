/*
 * Limits of the signed byte range, which ByteOperator.check uses for overflow tests.
 */
package com.sap.client.odata.v4.core;

public abstract class ByteConstant
{
    public static final byte MAX_VALUE = 127;
    public static final byte MIN_VALUE = -128;
}
