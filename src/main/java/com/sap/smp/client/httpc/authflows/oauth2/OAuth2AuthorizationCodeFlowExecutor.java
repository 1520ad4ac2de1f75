/*
 * Carries out the authorization code grant in two steps. A web strategy, chosen by the
 * authorization request URL, obtains the code, and the inherited token request then exchanges it
 * for tokens. The returned future is filled from the strategy's completion callback: it gets
 * tokens when a code arrives and is cancelled when the code is null. The exchange runs inside that
 * callback, on whatever thread the strategy calls it from.
 */
package com.sap.smp.client.httpc.authflows.oauth2;

import android.content.Context;

import com.sap.smp.client.httpc.authflows.webstrategies.OAuth2AuthorizationCompleteCallback;
import com.sap.smp.client.httpc.authflows.webstrategies.OAuth2WebStrategy;
import com.sap.smp.client.httpc.authflows.webstrategies.WebStrategies;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.Future;

/**
 * The basic executor for the OAuth2's Authorization Code Grant Type.
 */
public class OAuth2AuthorizationCodeFlowExecutor extends BaseOAuth2FlowExecutor {

	private final ClientLogger logger;
	private Context context;

	public OAuth2AuthorizationCodeFlowExecutor(Context context, OAuth2Config config) {
		super(config, context);
		this.context = context;
		// Creates a client logger.
		this.logger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.authflows");
	}

	@Override
	public Future<OAuth2TokenWrapper> executeFlow() {
		// Obtains the OAuth2 authorization code
		final OAuth2AuthCodeGrantConfig config = (OAuth2AuthCodeGrantConfig)this.config;
		// Only http and https authorization endpoints start a web strategy, but the future is
		// returned either way.
		final String scheme = config.authorizationEndpoint.getScheme().toLowerCase(Locale.ENGLISH);
		final TokenWrapperFuture tokens = new TokenWrapperFuture();

		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			WebStrategies webStrategies = WebStrategies.inst;
			// The strategy is looked up by the full authorization request URL, built here with a
			// null argument.
			final OAuth2WebStrategy webStrategy = webStrategies.resolve(config.authorizationRequestUrl(null).toString());
			if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
				logger.logDebug("Invoke web strategy to open authorization endpoint. Web strategy:" + webStrategy.getClass() + " endpoint: " + config.authorizationEndpoint);
			webStrategy.startOAuth2Authorization(context, config, new OAuth2AuthorizationCompleteCallback() {
				@Override
				public void onComplete(String authorizationCode) {
					// A null code means the flow ended without a code; cancel(false) makes get()
					// throw CancellationException for anyone waiting.
					if (authorizationCode != null)
						tokens.setResult(exchangeAuthorizationCode(authorizationCode));
					else {
						if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
							logger.logDebug("The authorization code could not have been acquired. Web strategy: " + webStrategy.getClass());
						tokens.cancel(false);
					}
				}
			});
		}

		return tokens;
	}

	private OAuth2TokenWrapper exchangeAuthorizationCode(String authorizationCode) {
		final OAuth2AuthCodeGrantConfig config = (OAuth2AuthCodeGrantConfig)this.config;
		// Exchanges the authorization code for an access token.
		String redirectUri = config.redirectUri.toString();
		// Builds an application/x-www-form-urlencoded body, and the scope pair is appended only
		// when a scope is configured. For example, scope "read write" is sent as scope=read+write.
		String content = config.scope == null
				?	String.format("grant_type=authorization_code&code=%s&client_id=%s&redirect_uri=%s"
				, formEncode(authorizationCode), formEncode(config.clientId), formEncode(redirectUri))
				:	String.format("grant_type=authorization_code&code=%s&client_id=%s&redirect_uri=%s&scope=%s"
						, formEncode(authorizationCode), formEncode(config.clientId), formEncode(redirectUri), formEncode(config.scope));

		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
			logger.logDebug("Sending access token request. Endpoint: " + config.authorizationEndpoint);
		return getTokensFromResponse(config, content);
	}

	private static String formEncode(String value) {
		try {
			// Every Java platform must support UTF-8, so the catch is not expected to run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
