package com.sap.smp.client.mobileplace;

import java.io.Serializable;

/**
 * Marking interface. 
 * <p>
 * This type acts as a convenience marker through which success, or otherwise can be indicated.
 * </p>
 * 
 *<p> A Configuration Parameters instance will be a success (returned from a successful End Point discovery):<br>
 *{@link IValidConfigurationParameters}<br>
 *<p> A Configuration Parameters instance will indicate failure to locate a valid config for the application:<br>
 *{@link IInvalidConfigurationParameters}
 *</p>
 */
public interface IConfigurationParameters extends Serializable {

}
