/*
 * Base type for two-object ordering with a shared undefined instance.
 */
package com.sap.client.odata.v4.core;

public abstract class Comparer
{
    public abstract int compare(Object object1, Object object2);

    public static final Comparer undefined = new UndefinedComparer();
}
