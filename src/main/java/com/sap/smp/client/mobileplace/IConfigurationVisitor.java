package com.sap.smp.client.mobileplace;

/**
 * Visitor implementation for data structures holding authentication parameters.
 * <p>
 * Convenience for interpreting {@link AuthConfig} structures.
 * </p>
 */
public interface IConfigurationVisitor<T> {
	
	/**
	 * React to OAuth2 configuration read.
	 */
	T visit(OAuth2Config config);
	
	/**
	 * React to SAML2 configuration read.
	 */
	T visit(Saml2Config config);

	/**
	 * React to generic configuration read.
	 */
	T visit(GenericConfig config);
}
