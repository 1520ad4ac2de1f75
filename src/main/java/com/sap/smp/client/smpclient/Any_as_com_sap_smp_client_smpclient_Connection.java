/*
 * Narrows an untyped object to Connection, throwing CastException.cannotCast with the full type
 * name for anything else, including null.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.core.CastException;

/*package*/ abstract class Any_as_com_sap_smp_client_smpclient_Connection
{
    public static Connection cast(final Object any) {
        if (!(any instanceof Connection)) {
            throw CastException.cannotCast(any, "com.sap.smp.client.smpclient.Connection");
        }

        return (Connection) any;
    }
}
