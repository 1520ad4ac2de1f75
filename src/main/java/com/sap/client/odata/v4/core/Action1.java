/*
 * Callback that receives one argument of type T1 and returns nothing.
 */
package com.sap.client.odata.v4.core;

public interface Action1<T1>
{
    void call(
        final T1 a1);
}
