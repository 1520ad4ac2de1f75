package com.sap.client.odata.v4;

/**
 * Internal helpers for `OnlineODataProvider` debug timings.
 */
public abstract class ProviderInternal {

    /**
     * Returns the provider's accumulated debug time
     * spent parsing JSON.
     * @return the provider's accumulated JSON parse time.
     */
    public static long providerDebugJsonParseTime(OnlineODataProvider provider) {
        // This only reads the provider's accumulated counter and changes nothing.
        return provider.getDebugJsonParseTime();
    }
    
    /**
     * Returns the provider's accumulated debug time
     * spent on JSON values.
     * @return the provider's accumulated JSON value time.
     */
    public static long providerDebugJsonValueTime(OnlineODataProvider provider) {
        return provider.getDebugJsonValueTime();
    }
    
    /**
     * Resets the provider's accumulated JSON parse time to zero.
     */
    public static void resetProviderDebugJsonParseTime(OnlineODataProvider provider) {
        // Setting the counter to 0 restarts accumulation from zero.
        provider.setDebugJsonParseTime(0);
    }

    /**
     * Resets the provider's accumulated JSON value time to zero.
     */
    public static void resetProviderDebugJsonValueTime(OnlineODataProvider provider) {
        provider.setDebugJsonValueTime(0);
    }

}
