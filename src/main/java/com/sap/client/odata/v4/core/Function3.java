/*
 * Callback that takes three arguments, T1 to T3, and returns a result R.
 */
package com.sap.client.odata.v4.core;

public interface Function3<T1, T2, T3, R> {

    R call(T1 t1, T2 t2, T3 t3);
}
