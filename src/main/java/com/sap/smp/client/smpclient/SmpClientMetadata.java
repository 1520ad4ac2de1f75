package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.csdl.CsdlDocument;

/**
 * Metadata definition for the <b>SmpClient</b> data service as a single entry point.
 * <p>
 * Acts as a namespace for accessing the metadata objects. Initializes the static <i>document</i> field on first use.
 */
public abstract class SmpClientMetadata {
    /**
     * Metadata definition document.
     */
    public static volatile CsdlDocument document = resolve();

    /**
     * Perform metadata initialization for the service.
     * @return A metadata document.
     */
    private static CsdlDocument resolve() {
        // Factories are registered inside the static initializer of document, so the first use of
        // SmpClientMetadata registers them before the document is returned.
        SmpClientFactory.registerAll();

        // This is the same parsed instance that EntitySets and EntityTypes read from, so
        // setGeneratedProxies changes the document they all share.
        CsdlDocument document = SmpClientMetadataParser.parsed;
        document.setGeneratedProxies(true);
        return document;
    }

    /**
     * Metadata definitions for EntitySets in the service.
     */
    public abstract static class EntitySets {
        /**
         * Metadata for the entity set.
         */
        public static volatile EntitySet Capabilities = SmpClientMetadataParser.parsed.getEntitySet("Capabilities");
        /**
         * Metadata for the entity set.
         */
        public static volatile EntitySet Connections = SmpClientMetadataParser.parsed.getEntitySet("Connections");
        /**
         * Metadata for the entity set.
         */
        public static volatile EntitySet Endpoints = SmpClientMetadataParser.parsed.getEntitySet("Endpoints");
        /**
         * Metadata for the entity set.
         */
        public static volatile EntitySet FeatureVectorPolicies = SmpClientMetadataParser.parsed.getEntitySet("FeatureVectorPolicies");
    }

    /**
     * Metadata definitions for EntityTypes in the service.
     */
    public abstract static class EntityTypes {
        /**
         * Metadata for the entity type.
         */
        public static volatile EntityType Capability = SmpClientMetadataParser.parsed.getEntityType("applications.Capability");
        /**
         * Metadata for the entity type.
         */
        public static volatile EntityType Connection = SmpClientMetadataParser.parsed.getEntityType("applications.Connection");
        /**
         * Metadata for the entity type.
         */
        public static volatile EntityType Endpoint = SmpClientMetadataParser.parsed.getEntityType("applications.Endpoint");
        /**
         * Metadata for the entity type.
         */
        public static volatile EntityType FeatureVectorPolicy = SmpClientMetadataParser.parsed.getEntityType("applications.FeatureVectorPolicy");
    }
}
