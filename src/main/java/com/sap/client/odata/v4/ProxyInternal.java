package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.core.VersionMismatchException;
import com.sap.client.odata.v4.csdl.CsdlCompatibilityChecker;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.csdl.CsdlFetcher;

/**
 * Internal helpers for proxy classes.
 */
public abstract class ProxyInternal {

    /**
     * Checks whether the version of the proxy matches the version of this OData framework.
     * A warning is reported if the check fails.
     * Users should generate proxy classes with a version matching the framework
     * to ensure correct runtime behavior.
     * @param doc A CSDL document with a proxy version annotation
     */
    public static void checkVersion(CsdlDocument doc) {
        String version = doc.getProxyVersion();
        // A null version means the document has no proxy annotation, so no check is made.
        if (version != null && StringOperator.notEqual(version, DataInternal.xsVersion)) {
            String message = "Proxy generator version (" + version + ") does not match OData framework version (" + DataInternal.xsVersion + "). Proxy classes should be generated using a matching version to ensure runtime compatibility.";
            // A mismatch is only reported as a warning and is never thrown.
            DebugConsole.warn("Version mismatch", VersionMismatchException.withMessage(message));
        }
    }

    /**
     * Throws an exception when the NO_REFRESH_METADATA option is applied.
     */
    public static void noRefreshMetadata() {
        // This always throws, so any call to it ends the operation.
        throw UsageException.withMessage("Proxy classes were generated with -proxy:NO_REFRESH_METADATA option!");
    }

    /**
     * Refreshes metadata, throwing an exception if this fails.
     * @param service should reload metadata.
     * @param proto is a prototype CSDL fetcher object.
     * @param optionsProto are CSDL options to use while reloading, if not null.
     */
    public static void refreshMetadata(DataService service, CsdlFetcher proto, Integer optionsProto) {
        // With no metadata loaded yet there is nothing to compare against. The method does a plain
        // load and returns without swapping the fetcher or options.
        if (!service.hasMetadata()) {
            service.loadMetadata();
            return;
        }
        
        DataServiceProvider p = service.getProvider();
        CsdlDocument meta1 = service.getMetadata();
        // These hold the provider's current fetcher and options so the finally block can put them
        // back.
        CsdlFetcher fetch0 = null;
        int options0 = 0;
        boolean online = p instanceof OnlineODataProvider;
        
        if (online) {
            OnlineODataProvider op = (OnlineODataProvider) p;
            fetch0 = op.getServiceOptions().getCsdlFetcher();
            options0 = op.getServiceOptions().getCsdlOptions();
            
            // A null argument leaves the existing setting unchanged for the reload.
            if (proto != null) op.getServiceOptions().setCsdlFetcher(proto);
            if (optionsProto != null) op.getServiceOptions().setCsdlOptions(NullableInt.getValue(optionsProto));
        }
        
        try {
            service.unloadMetadata();
            service.loadMetadata();
            CsdlDocument meta2 = service.getMetadata();
            // The old and new documents are compared after the reload.
            new CsdlCompatibilityChecker(meta1, meta2).check();
            
            ObjectList owners = meta1.getOwners();
            
            // Only owners that are providers and still point at the old document are rebound to
            // the new one.
            for (int i = 0, len = owners.length(); i < len; i++) {
                Object owner = owners.get(i);
                if (owner instanceof DataServiceProvider) {
                    DataServiceProvider p2 = (DataServiceProvider) owner;
                    if (p2.getMetadata() == meta1) p2.setMetadata(meta2);
                }
            }
            
        } catch (RuntimeException e) {
            // On failure the old document is restored on the service's provider, and the original
            // exception is rethrown.
            p.setMetadata(meta1);
            throw e;
        } finally {
            // The fetcher and options are restored whether the reload succeeded or failed.
            if (online) {
                OnlineODataProvider op = (OnlineODataProvider) p;
                op.getServiceOptions().setCsdlFetcher(fetch0);
                op.getServiceOptions().setCsdlOptions(options0);
            }
        }
    }
    
}
