package com.sap.smp.client.httpc.authflows.oauth2;

import java.io.Serializable;

/**
 * Represents an OAuth2 access token.
 */
public final class OAuth2TokenWrapper implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 4181262634901414243L;

	/**
	 * A token that can be used to access protected resources. It can be renewed by means of the refresh token.
	 * This value is never {@code null}.
	 */
	public String accessToken;

	/**
	 * A token that can be used to reacquire the access token when it is expired. May be {@code null} in which case
	 * the access token cannot be renewed.
	 */
	public String refreshToken;

	public OAuth2TokenWrapper(String accessToken, String refreshToken) {
		// Only null is rejected; an empty string is accepted.
		if (accessToken == null)
			throw new IllegalArgumentException("Empty access token specified for an OAuth2 token wrapper.");

		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}
}
