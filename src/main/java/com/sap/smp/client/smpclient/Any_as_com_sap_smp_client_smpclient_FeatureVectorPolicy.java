/*
 * Narrows an untyped object to FeatureVectorPolicy, throwing CastException.cannotCast with the
 * full type name for any other object, including null.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.core.CastException;

/*package*/ abstract class Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy
{
    public static FeatureVectorPolicy cast(final Object any) {
        if (!(any instanceof FeatureVectorPolicy)) {
            throw CastException.cannotCast(any, "com.sap.smp.client.smpclient.FeatureVectorPolicy");
        }

        return (FeatureVectorPolicy) any;
    }
}
