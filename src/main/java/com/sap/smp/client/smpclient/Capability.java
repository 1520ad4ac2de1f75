/*
 * Typed proxy for the Capability entity type in SmpClientMetadata, storing its values in the
 * inherited EntityValue. Each static Property is looked up by name once, at class load, and the
 * getters and setters convert between Java strings and StringValue through getDataValue and
 * setDataValue. Untyped results from copy and getOld are narrowed back to Capability by the
 * package's cast helper.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityKey;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.StringValue;

public class Capability extends EntityValue
{
    //
    // Column properties.
    //

    public static volatile Property Category =
        SmpClientMetadata.EntityTypes.Capability.getProperty("Category");

    /**
     * These fields are public, static and not final, so they can be replaced at run time; volatile
     * makes a replacement visible to other threads, and each accessor reads the field on every
     * call.
     */
    public static volatile Property ApplicationConnectionId =
        SmpClientMetadata.EntityTypes.Capability.getProperty("ApplicationConnectionId");

    public static volatile Property CapabilityValue =
        SmpClientMetadata.EntityTypes.Capability.getProperty("CapabilityValue");

    public static volatile Property CapabilityName =
        SmpClientMetadata.EntityTypes.Capability.getProperty("CapabilityName");


    //
    // Constructors.
    //

    public Capability() {
        // The no-argument form always sets the default values.
        this(true);
    }

    public Capability(boolean initDefaultValues) {
        super(initDefaultValues, SmpClientMetadata.EntityTypes.Capability);
    }


    /**
     * copyEntity returns an untyped entity, so the result goes through the cast helper and throws
     * CastException if it is not a Capability.
     */
    public Capability copy() {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(copyEntity());
    }

    public String getApplicationConnectionId() {
        return StringValue.unwrap(getDataValue(ApplicationConnectionId));
    }


    public String getCapabilityName() {
        return StringValue.unwrap(getDataValue(CapabilityName));
    }


    /**
     * CapabilityValue is the only property here read through toNullable and written through
     * ofNullable; the three key properties use unwrap and of.
     */
    public String getCapabilityValue() {
        return StringValue.toNullable(getDataValue(CapabilityValue));
    }


    public String getCategory() {
        return StringValue.unwrap(getDataValue(Category));
    }


    /**
     * Cast the same way as copy, so a null or non-Capability old entity throws CastException.
     */
    public Capability getOld() {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(getOldEntity());
    }


    /**
     * Builds the key from all three parts; the name strings must match the metadata property
     * names, and key("c1", "Push", "Sound") yields three named StringValue entries.
     */
    public static EntityKey key(String applicationConnectionId, String category, String capabilityName) {
        return new EntityKey()
            .with("ApplicationConnectionId", StringValue.of(applicationConnectionId))
            .with("Category", StringValue.of(category))
            .with("CapabilityName", StringValue.of(capabilityName));
    }


    /**
     * Delegates to CapabilityList.share, which keeps only the Capability items.
     */
    public static CapabilityList list(EntityValueList entities) {
        return CapabilityList.share(entities);
    }


    public void setApplicationConnectionId(String applicationConnectionId) {
        setDataValue(ApplicationConnectionId, StringValue.of(applicationConnectionId));
    }


    public void setCapabilityName(String capabilityName) {
        setDataValue(CapabilityName, StringValue.of(capabilityName));
    }


    public void setCapabilityValue(String capabilityValue) {
        setDataValue(CapabilityValue, StringValue.ofNullable(capabilityValue));
    }


    public void setCategory(String category) {
        setDataValue(Category, StringValue.of(category));
    }


    @Override
    public boolean isProxy() {
        return true;
    }
}
