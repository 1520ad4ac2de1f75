/*
 * Callback that takes one argument of type T1 and returns a result R.
 */
package com.sap.client.odata.v4.core;

public interface Function1<T1, R> {

    R call(T1 t1);
}
