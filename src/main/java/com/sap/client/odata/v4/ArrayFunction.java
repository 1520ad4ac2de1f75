/*
 * Declares a public abstract class with no members, so it cannot be instantiated itself.
 */
package com.sap.client.odata.v4;

public abstract class ArrayFunction
{
}
