/*
 * Callback taking no arguments and returning nothing, invoked through call().
 */
package com.sap.client.odata.v4.core;

public interface Action0
{
    void call();
}
