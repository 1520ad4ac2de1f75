/*
 * Callback taking nine typed arguments, T1 through T9, passed in order to call, which returns
 * nothing.
 */
package com.sap.client.odata.v4.core;

public interface Action9<T1,T2,T3,T4,T5,T6,T7,T8,T9>
{
    void call(
        final T1 a1,
        final T2 a2,
        final T3 a3,
        final T4 a4,
        final T5 a5,
        final T6 a6,
        final T7 a7,
        final T8 a8,
        final T9 a9);
}
