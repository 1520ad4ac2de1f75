/*
 * Callback that takes four arguments, T1 to T4, and returns a result R.
 */
package com.sap.client.odata.v4.core;

public interface Function4<T1, T2, T3, T4, R> {

    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
