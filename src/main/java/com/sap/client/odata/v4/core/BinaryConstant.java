/*
 * Shared zero-length byte array for places that need an empty binary.
 */
package com.sap.client.odata.v4.core;

public abstract class BinaryConstant
{
    public static final byte[] empty= new byte[0];
}
