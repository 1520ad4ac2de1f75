/*
 * Callback taking two arguments of types T1 and T2, returning nothing.
 */
package com.sap.client.odata.v4.core;

public interface Action2<T1,T2>
{
    void call(
        final T1 a1,
        final T2 a2);
}
