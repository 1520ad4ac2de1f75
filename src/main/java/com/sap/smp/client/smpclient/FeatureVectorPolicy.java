/*
 * Typed proxy for the FeatureVectorPolicy entity type in SmpClientMetadata, keyed by Id alone.
 * Each of its eight static Property handles is looked up by name when the class loads; getters
 * read through getDataValue and setters write through setDataValue, converting with StringValue.
 * copy and getOld narrow untyped results back to FeatureVectorPolicy through the package's cast
 * helper, and list hands its input to FeatureVectorPolicyList.share.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityKey;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.StringValue;

public class FeatureVectorPolicy extends EntityValue
{
    //
    // Column properties.
    //

    public static volatile Property Description =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Description");

    /**
     * Like every handle here, this field is public, static, non-final and volatile, so a
     * replacement is seen by other threads, and the accessors read it on each call.
     */
    public static volatile Property PluginName =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("PluginName");

    public static volatile Property Version =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Version");

    public static volatile Property DisplayName =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("DisplayName");

    public static volatile Property JSModule =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("JSModule");

    public static volatile Property Whitelist =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Whitelist");

    /**
     * Id is the only key and the only property read through unwrap and written through of; the
     * other seven properties use toNullable and ofNullable.
     */
    public static volatile Property Id =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Id");

    public static volatile Property Name =
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Name");


    //
    // Constructors.
    //

    public FeatureVectorPolicy() {
        // The no-argument form always sets the default values.
        this(true);
    }

    public FeatureVectorPolicy(boolean initDefaultValues) {
        super(initDefaultValues, SmpClientMetadata.EntityTypes.FeatureVectorPolicy);
    }


    /**
     * copyEntity is untyped, so the result is cast and throws CastException if it is null or not a
     * FeatureVectorPolicy.
     */
    public FeatureVectorPolicy copy() {
        return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(copyEntity());
    }

    /**
     * Nullable property: a missing value comes back through StringValue.toNullable rather than
     * unwrap.
     */
    public String getDescription() {
        return StringValue.toNullable(getDataValue(Description));
    }


    public String getDisplayName() {
        return StringValue.toNullable(getDataValue(DisplayName));
    }


    /**
     * Read through unwrap, unlike the seven nullable getters, because Id is the key.
     */
    public String getId() {
        return StringValue.unwrap(getDataValue(Id));
    }


    public String getJSModule() {
        return StringValue.toNullable(getDataValue(JSModule));
    }


    public String getName() {
        return StringValue.toNullable(getDataValue(Name));
    }


    /**
     * Cast like copy, so a null or foreign old entity throws CastException.
     */
    public FeatureVectorPolicy getOld() {
        return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(getOldEntity());
    }


    public String getPluginName() {
        return StringValue.toNullable(getDataValue(PluginName));
    }


    public String getVersion() {
        return StringValue.toNullable(getDataValue(Version));
    }


    public String getWhitelist() {
        return StringValue.toNullable(getDataValue(Whitelist));
    }


    /**
     * Single-part key: key("p1") identifies the policy whose Id is "p1"; the name string must
     * match the metadata property name.
     */
    public static EntityKey key(String id) {
        return new EntityKey()
            .with("Id", StringValue.of(id));
    }


    /**
     * Delegates to FeatureVectorPolicyList.share to build a typed list from the entities.
     */
    public static FeatureVectorPolicyList list(EntityValueList entities) {
        return FeatureVectorPolicyList.share(entities);
    }


    public void setDescription(String description) {
        setDataValue(Description, StringValue.ofNullable(description));
    }


    public void setDisplayName(String displayName) {
        setDataValue(DisplayName, StringValue.ofNullable(displayName));
    }


    /**
     * Written through StringValue.of, while every other setter here uses ofNullable.
     */
    public void setId(String id) {
        setDataValue(Id, StringValue.of(id));
    }


    /**
     * The parameter is named jSModule to match the JSModule property; the value goes through
     * ofNullable.
     */
    public void setJSModule(String jSModule) {
        setDataValue(JSModule, StringValue.ofNullable(jSModule));
    }


    public void setName(String name) {
        setDataValue(Name, StringValue.ofNullable(name));
    }


    public void setPluginName(String pluginName) {
        setDataValue(PluginName, StringValue.ofNullable(pluginName));
    }


    public void setVersion(String version) {
        setDataValue(Version, StringValue.ofNullable(version));
    }


    public void setWhitelist(String whitelist) {
        setDataValue(Whitelist, StringValue.ofNullable(whitelist));
    }


    /**
     * Marks instances of this class as generated proxies of the metadata type rather than plain
     * EntityValues.
     */
    @Override
    public boolean isProxy() {
        return true;
    }
}
