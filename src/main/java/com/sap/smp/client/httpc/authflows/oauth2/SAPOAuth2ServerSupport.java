package com.sap.smp.client.httpc.authflows.oauth2;

import android.net.Uri;

import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The stock implementation of the OAuth 2.0 server support model, applicable to SAP Cloud Platform OAuth2 servers.
 */
@SuppressWarnings("unused")
public class SAPOAuth2ServerSupport implements OAuth2ServerSupport {
	private final Uri serverUrl;
	private final String clientId;
	private final Future<OAuth2Config> config;

	/**
	 * Specifies the types of OAuth2 endpoints that can be derived from the server URL.
	 */
	private enum OAuth2EndpointKind {
		/**
		 * The authorization endpoint, as defined in the OAuth 2.0 specification.
		 */
		AUTHORIZATION_ENDPOINT,

		/**
		 * The token endpoint, as defined in the OAuth 2.0 specification.
		 */
		TOKEN_ENDPOINT,

		/**
		 * The redirect endpoint, as defined in the OAuth 2.0 specification.
		 */
		REDIRECT_ENDPOINT
	}

	/**
	 * Derives the specified kind of OAuth 2.0 endpoint URL from the specified server URL using the algorithm that
	 * reflects the conventions adopted on the SAP Cloud Platform.
	 *
	 * @param serverUrl the given server URL.
	 * @param endpointKind specifies the endpoint to derive.
	 *
	 * @return the corresponding endpoint URL.
     *
	 * @throws IllegalArgumentException if the specified server URL does not contain the tenant ID.
	 */
	private static Uri deriveOAuth2EndpointFrom(Uri serverUrl, OAuth2EndpointKind endpointKind) {
		String hostName = serverUrl.getHost();
		int dashIndex = hostName.indexOf('-');
		int dotIndex = hostName.indexOf('.');

		// Rejects a host without '-' or '.', a '-' that comes after the first '.', and an empty
		// tenant such as "acct-.example.com".
		if (dashIndex == -1 ||
				dotIndex == -1 ||
				(dashIndex + 1) >= dotIndex)
			throw new IllegalArgumentException(
					String.format("The specified server URL '%s' does not contain the SAP Cloud Platform tenant identifier. The first part of the host name must be of the <provider account ID>-<tenant ID> format.",
							serverUrl.toString()));

		hostName = String.format("oauthasservices-%s%s", hostName.substring(dashIndex + 1, dotIndex), hostName.substring(dotIndex));
		// Scheme and an explicit port are carried over; the server URL's path and query are
		// dropped.
		Uri.Builder uriBuilder = new Uri.Builder()
				.scheme(serverUrl.getScheme())
				.encodedAuthority(hostName + (serverUrl.getPort() == -1 ? "" : ":" + serverUrl.getPort()));

		switch (endpointKind) {
			case AUTHORIZATION_ENDPOINT:
				uriBuilder.appendEncodedPath("oauth2/api/v1/authorize");
				break;

			case TOKEN_ENDPOINT:
				uriBuilder.appendEncodedPath("oauth2/api/v1/token");
				break;

			// The redirect endpoint is the bare scheme, host and port, with no path.
			case REDIRECT_ENDPOINT:
				break;

			default:
				// Reached only if a kind is added without a matching case.
				return null;
		}

		return uriBuilder.build();
	}

	/**
	 * Initializes a new instance of the class using REST API server URL and a more url dependent, such as
	 * OAuth2 client ID. The actual OAuth2 authorization and token endpoint URLs are derived from the server URL
	 * of rest API using the algorithms that reflect the conventions adopted on the SAP Cloud Platform.
	 *
	 * @param serverUrl the REST API server URL.
	 * @param clientId the OAuth 2.0 client's identifier.
	 * @param clientSecret the OAuth 2.0 client's secret.
	 * @param scope the scope of access requested from the authorization server. It must be either {@code null} or
	 *              a space-delimited list of scope values as defined by the OAuth 2.0 specification.
	 * @param redirectUrl the link that output the authentication code.
	 */
	public SAPOAuth2ServerSupport(Uri serverUrl, String clientId, String clientSecret, String scope, Uri redirectUrl) {
		// Throws IllegalArgumentException when the host has no tenant part. The redirect URL is
		// derived only when null is passed.
		this(serverUrl,
				deriveOAuth2EndpointFrom(serverUrl, OAuth2EndpointKind.AUTHORIZATION_ENDPOINT),
				deriveOAuth2EndpointFrom(serverUrl, OAuth2EndpointKind.TOKEN_ENDPOINT),
				clientId, clientSecret, scope, redirectUrl == null ?
						deriveOAuth2EndpointFrom(serverUrl, OAuth2EndpointKind.REDIRECT_ENDPOINT)
						: redirectUrl);
	}

	/**
	 * Initializes a new instance of the class using explicitly specified OAuth2 endpoints
	 * and client settings, such as OAuth2 client ID.
	 *
	 * @param serverUrl the REST API server URL.
	 * @param authorizationEndpoint the OAuth 2.0 authorization endpoint.
	 * @param tokenEndpoint the OAuth 2.0 token endpoint.
	 * @param clientId the OAuth 2.0 client's identifier.
	 * @param clientSecret the OAuth 2.0 client's secret.
	 * @param scope the scope of access requested from the authorization server. It must be either {@code null} or
	 *              a space-delimited list of scope values as defined by the OAuth 2.0 specification.
	 * @param redirectUrl the link that output the authentication code.
	 */
	public SAPOAuth2ServerSupport(Uri serverUrl, Uri authorizationEndpoint,Uri tokenEndpoint,
								  String clientId, String clientSecret, String scope, Uri redirectUrl) {
		// Only scheme and authority are kept, because isSupportedEndpoint compares just scheme,
		// host and port.
		this.serverUrl = new Uri.Builder()
				.scheme(serverUrl.getScheme())
				.authority(serverUrl.getAuthority())
				.build();

		this.clientId = clientId;
		this.config = new CompletedFuture<>(
				new OAuth2AuthCodeGrantConfig(authorizationEndpoint, tokenEndpoint, scope, clientId, clientSecret, redirectUrl));
	}

	@Override
	public final Future<Boolean> isSupportedEndpoint(Uri endpointUrl) {
		// An absent port is reported as -1; the scheme's default port is used then.
		int serverUrlPort = this.serverUrl.getPort();
		if (serverUrlPort == -1) {
			serverUrlPort = this.serverUrl.getScheme().equals("http") ? 80 : 443;
		}
		int endpointUrlPort = endpointUrl.getPort();
		if (endpointUrlPort == -1) {
			endpointUrlPort = endpointUrl.getScheme().equals("http") ? 80 : 443;
		}

		boolean result =
				serverUrlPort == endpointUrlPort &&
				this.serverUrl.getScheme().equals(endpointUrl.getScheme()) &&
				this.serverUrl.getHost().equals(endpointUrl.getHost()) &&
				isGovernedByOAuth2Client(endpointUrl);

		return new CompletedFuture<>(result);
	}


	@Override
	public final boolean canRecognizeChallengeInResponse(IReceiveEvent response) {
		int statusCode = response.getResponseStatusCode();
		List<String> xAuthHeaderValues = response.getResponseHeaders().get("X-SMP-AUTHENTICATION-STATUS");
		String xAuthHeaderValue = xAuthHeaderValues != null && !xAuthHeaderValues.isEmpty() ? xAuthHeaderValues.get(0) : "";

		// && binds tighter than ||, so this means any 401, or a 400 whose first
		// X-SMP-AUTHENTICATION-STATUS value is "1000". Without that header the value is "" and a
		// 400 never matches.
		return statusCode == 401 || statusCode == 400 && "1000".equals(xAuthHeaderValue);
	}

	@Override
	public final Future<OAuth2Config> configForChallenge(IReceiveEvent response) {
		// Every challenge gets the same configuration, whatever the response holds.
		return this.config;
	}

	@Override
	public final Uri transformRequestUrlToStorageUrl(Uri requestUrl) {
		try {
			return this.config.get().tokenEndpoint.buildUpon().appendQueryParameter("client_id", this.clientId).build();
		}
		catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException("A theoretically impossible exception has occured", e);
		}
	}

	/**
	 * Determines whether the specified URL represents the endpoint of a REST API governed by the OAuth 2.0 client
	 * represented by this object.
	 * <p>The stock implementation merely reports positively for any endpoint available on the server regardless
	 * of the client. Classes derived from this object may override the implementation to provide more specific
	 * analysis.</p>
	 *
	 * @param endpointUrl the URL of interest.
	 *
	 * @return {@code true} if and only if the specified endpoint is governed by this client.
	 */
	protected boolean isGovernedByOAuth2Client(Uri endpointUrl) {
		return true;
	}
}
