/*
 * Plain data holder for an OAuth 2 client setup: authorization and token endpoints, client ID,
 * grant type and scope list. Setters store values as given, accept routes a visitor to its
 * OAuth2Config overload, and checkParameters verifies that all five values have been set.
 */
package com.sap.smp.client.mobileplace;

import java.io.Serializable;
import java.util.List;

/**
 * Data holder for OAuth 2 configurations.
 */
public class OAuth2Config extends AuthConfig implements Serializable {

	private static final long serialVersionUID = 7526472295622776633L;

	private String oauth2_authorizationEndpoint;
	private String oauth2_clientID;
	private String oauth2_grantType;
	/**
	 * Stored by reference: getScopes returns the same list object passed to setScopes, so changes
	 * made to it by either side are visible to the other.
	 */
	private List<String> oauth2_scopes;
	private String oauth2_tokenEndpoint;
	
	/**
	 * Default constructor.
	 */
	public OAuth2Config () {
		
	}
	
	@Override
	/** {@inheritDoc} */
	public <T> T accept( IConfigurationVisitor<T> base) {
		// The visit(OAuth2Config) overload is chosen at compile time from the static type of this.
		return base.visit(this);
	}
	
	/**
	 * Get endpoint for authorization.
	 * 
	 * @return authorization endpoint
	 */
	public String getAuthorizationEndpont() {
		return oauth2_authorizationEndpoint;
	} 	
	
	public void setAuthorizationEndpont(String authorizationEndpont) {
		this.oauth2_authorizationEndpoint = authorizationEndpont;
	} 
	
	public String getClientID() {
		return oauth2_clientID;
	}	
	
	public void setClientID(String clientId) {
		this.oauth2_clientID = clientId;
	}	
	
	public String getGrantType() {
		return oauth2_grantType;
	}	
	
	public void setGrantType(String grantType) {
		this.oauth2_grantType = grantType;
	}	
	
	public List<String> getScopes() {
		return oauth2_scopes;
	}
	
	public void setScopes(List<String> scopes) {
		this.oauth2_scopes = scopes;
	}
	
	public String getTokenEndpoint() {
		return oauth2_tokenEndpoint;
	}
	
	public void setTokenEndpoint(String tokenEndpoint) {
		this.oauth2_tokenEndpoint = tokenEndpoint;
	}
	
	/**
	 * Check for completeness of data.
	 */
	void checkParameters() {
		// Checks run in field order and throw on the first null, so each call reports only one
		// missing value; empty strings or an empty scope list pass.
		if (oauth2_authorizationEndpoint == null) {
			throw new IllegalStateException("Missing authorization endpoint in OAuth2 config");
		}
		if (oauth2_clientID == null) {
			throw new IllegalStateException("Missing client id in OAuth2 config");
		}
		if (oauth2_grantType == null) {
			throw new IllegalStateException("Missing grant type in OAuth2 config");
		}
		if (oauth2_scopes == null) {
			throw new IllegalStateException("Missing scopes in OAuth2 config");
		}
		if (oauth2_tokenEndpoint == null) {
			throw new IllegalStateException("Missing token endpoint in OAuth2 config");
		}
	}
}
