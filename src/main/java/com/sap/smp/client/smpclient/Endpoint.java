/*
 * Typed proxy for the Endpoint entity type in SmpClientMetadata, keyed by EndpointName alone.
 * Values live in the inherited EntityValue, accessors convert through StringValue or BooleanValue,
 * and copy, getOld and list narrow untyped results back to Endpoint.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.BooleanValue;
import com.sap.client.odata.v4.EntityKey;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.StringValue;

public class Endpoint extends EntityValue
{
    //
    // Column properties.
    //

    public static volatile Property RemoteURL =
        SmpClientMetadata.EntityTypes.Endpoint.getProperty("RemoteURL");

    /**
     * EndpointName, the key, is read through unwrap and written through of; the other two
     * properties use the nullable conversions.
     */
    public static volatile Property EndpointName =
        SmpClientMetadata.EntityTypes.Endpoint.getProperty("EndpointName");

    public static volatile Property AnonymousAccess =
        SmpClientMetadata.EntityTypes.Endpoint.getProperty("AnonymousAccess");


    //
    // Constructors.
    //

    public Endpoint() {
        // The no-argument form always sets the default values.
        this(true);
    }

    public Endpoint(boolean initDefaultValues) {
        super(initDefaultValues, SmpClientMetadata.EntityTypes.Endpoint);
    }


    /**
     * The result is cast, so a null or non-Endpoint copy throws CastException; getOld behaves the
     * same way.
     */
    public Endpoint copy() {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(copyEntity());
    }

    /**
     * AnonymousAccess is a nullable Boolean, read through BooleanValue.toNullable and written
     * through ofNullable.
     */
    public Boolean getAnonymousAccess() {
        return BooleanValue.toNullable(getDataValue(AnonymousAccess));
    }


    public String getEndpointName() {
        return StringValue.unwrap(getDataValue(EndpointName));
    }


    public Endpoint getOld() {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(getOldEntity());
    }


    public String getRemoteURL() {
        return StringValue.toNullable(getDataValue(RemoteURL));
    }


    /**
     * Single-part key: key("mail") identifies the Endpoint whose EndpointName is "mail".
     */
    public static EntityKey key(String endpointName) {
        return new EntityKey()
            .with("EndpointName", StringValue.of(endpointName));
    }


    /**
     * Delegates to EndpointList.share, which keeps only the Endpoint items.
     */
    public static EndpointList list(EntityValueList entities) {
        return EndpointList.share(entities);
    }


    public void setAnonymousAccess(Boolean anonymousAccess) {
        setDataValue(AnonymousAccess, BooleanValue.ofNullable(anonymousAccess));
    }


    public void setEndpointName(String endpointName) {
        setDataValue(EndpointName, StringValue.of(endpointName));
    }


    public void setRemoteURL(String remoteURL) {
        setDataValue(RemoteURL, StringValue.ofNullable(remoteURL));
    }


    @Override
    public boolean isProxy() {
        return true;
    }
}
