/*
 * Callback taking three typed arguments in order T1, T2, T3, returning nothing.
 */
package com.sap.client.odata.v4.core;

public interface Action3<T1,T2,T3>
{
    void call(
        final T1 a1,
        final T2 a2,
        final T3 a3);
}
