package com.sap.smp.client.mobileplace;

import java.util.List;

/**
 * Holds information about valid configuration the end points.
 * <p>
 * Returned from {@link ConfigurationController#getConfigurationParameters(Context, String, String, com.sap.smp.client.mobileplace.ConfigurationController.CompletionListener)} if end point discovery is successful.
 * </p>
 */
public interface IValidConfigurationParameters extends IConfigurationParameters {

	/**
	 * Gets the protocol which is used to connect to a backend.
	 * 
	 * <p>
	 * A known example is 'https'.
	 * 
	 * @return the protocol
	 */
    String getProtocol();

    /**
     * Gets the host which is used to connect to a backend.
     * @return the host
     */
    String getHost();


    /**
     * Gets the path used in combination with a protocol, host and a port to connect to a backend.
     * @return the relay path
     */
    String getRelayPath();
    
    
    /**
     * Gets the port used in combination with a protocol, host and a path to connect to a backend.
     * 
     * @return the port
     */
    String getPort();
    
    
    /**
     * Gets a unique identifier of the farm.   
     * 
     * @return the farm id
     */
    String getFarmId();
    
    /**
     * Gets a list containing authentication configuration objects.<ol>
     * <li>The list can contain subclasses of {@link AuthConfig}.</li>
     * <li>The values holding authentication data are the various subclasses of AuthConfig. (e.g. OAuth2Config)
     * </ol>
     * 
     * @return the list of authentication configuration data.
     */
    List<AuthConfig> getAuthConfigs();

}
