/*
 * Turns a boolean into text by passing the same value to SchemaFormat.formatBoolean.
 */
package com.sap.client.odata.v4.core;

public
abstract
class BooleanFunction
{

    public static
    String toString(
        final boolean self)
    {
        return(self ?
               SchemaFormat.formatBoolean(true)
               :
               SchemaFormat.formatBoolean(false)
              );
    }
}
