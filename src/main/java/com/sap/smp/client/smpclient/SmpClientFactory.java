/*
 * Gives each of the four entity types of the service an object factory that builds its typed
 * class, then runs the static resolver. SmpClientMetadata calls registerAll while it initializes
 * its document field, before it marks the parsed document as using generated proxies.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.core.ObjectFactory;

/**
 * Metadata service definition initialization.
 */
abstract class SmpClientFactory {
    /**
     * Perform the initialization.
     */
    public static void registerAll() {
        SmpClientMetadata.EntityTypes.Capability.registerFactory(new CreateCapability());
        SmpClientMetadata.EntityTypes.Connection.registerFactory(new CreateConnection());
        SmpClientMetadata.EntityTypes.Endpoint.registerFactory(new CreateEndpoint());
        SmpClientMetadata.EntityTypes.FeatureVectorPolicy.registerFactory(new CreateFeatureVectorPolicy());

        // This runs after all four registrations, so every entity type already has its factory
        // when resolution starts.
        SmpClientStaticResolver.resolve();
    }

	/**
	 * The four factories differ only in the class they build, and each passes false to its
	 * constructor.
	 */
	static class CreateCapability extends ObjectFactory {
		@Override
		public Object create() {
			return new Capability(false);
		}
	}

	static class CreateConnection extends ObjectFactory {
		@Override
		public Object create() {
			return new Connection(false);
		}
	}

	static class CreateEndpoint extends ObjectFactory {
		@Override
		public Object create() {
			return new Endpoint(false);
		}
	}

	static class CreateFeatureVectorPolicy extends ObjectFactory {
		@Override
		public Object create() {
			return new FeatureVectorPolicy(false);
		}
	}

}
