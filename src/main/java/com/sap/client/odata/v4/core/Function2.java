/*
 * Callback that takes two arguments, T1 and T2, and returns a result R.
 */
package com.sap.client.odata.v4.core;

public interface Function2<T1, T2, R> {

    R call(T1 t1, T2 t2);
}
