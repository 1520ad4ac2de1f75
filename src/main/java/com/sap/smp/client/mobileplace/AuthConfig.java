package com.sap.smp.client.mobileplace;

import java.io.Serializable;

/**
 * Abstraction for data class of endpoint configuration.
 * <p>
 * Various subclasses can hold authentication parameter set for a specific backend endpoint.
 * </p>
 */
public abstract class AuthConfig implements Serializable {

	/**
	 * Keep this value fixed: changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -6157077085221523801L;

	/**
	 * Call visiting methods based on the actual type.
	 */
	public abstract <T> T accept( IConfigurationVisitor<T> base);

}
