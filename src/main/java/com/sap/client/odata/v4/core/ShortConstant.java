package com.sap.client.odata.v4.core;

/**
 * These are the bounds ShortOperator.check enforces on every result.
 */
public abstract class ShortConstant {
    /**
     * The maximum value that an instance of type short can represent: 2^15 - 1.
     */
    public static final short MAX_VALUE = 0x7FFF;

    /**
     * The minimum value that an instance of type short can represent: -2^15.
     */
    public static final short MIN_VALUE = -0x8000;

}
