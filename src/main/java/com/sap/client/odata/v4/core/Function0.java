/*
 * Callback that takes no arguments and returns a result of type R.
 */
package com.sap.client.odata.v4.core;

public interface Function0<R> {

    R call();
}
