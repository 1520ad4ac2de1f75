package com.sap.smp.client.mobileplace;

/**
 * Holds information about the invalid configuration the end points.
 * <p>
 * Returned from {@link ConfigurationController#getConfigurationParameters(Context, String, String, com.sap.smp.client.mobileplace.ConfigurationController.CompletionListener)} or if anything goes wrong during end point discovery.
 * </p>
 */
public interface IInvalidConfigurationParameters extends IConfigurationParameters {

	    /**
	     * In InvalidConfigurationParameters, each value is null when the server's error object
	     * omits that key.
	     */
	    String getMessage();

	    String getCode();

	    String getLang();
	    
	    String getLogtoken();

}
