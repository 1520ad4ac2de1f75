/*
 * Runs the OAuth2 authorization page in a full-screen WebView and watches its navigations for the
 * redirect that carries the authorization code. The redirect and authorization URLs come from
 * intent extras keyed by the package name, and both are reduced to port-invariant form. On a
 * matching redirect the code is stored, reported to the default web strategy, and the activity
 * finishes. Any other exit reports the stored code, which may be null, and a flag keeps that
 * report to one call.
 */
package com.sap.smp.client.httpc.authflows.oauth2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sap.smp.client.httpc.authflows.AuthFlowsUtils;
import com.sap.smp.client.httpc.authflows.webstrategies.DefaultOAuth2WebStrategy;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

/**
 * Hosts the embedded web view used to perform OAuth2 authorization in Authorization Code grant flow.
 */
public class OAuth2AuthActivity extends Activity {

	private static final int MENU_ITEM_CANCEL = 0;

	private ClientLogger logger;

	private String authorizationCode;

	/**
	 * Set by the first notifyCallerAboutResult call, so later calls from onDestroy or back
	 * navigation do nothing.
	 */
	private boolean alreadyNotified;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String pkgName = getPackageName();
		String redirectUri = getIntent().getStringExtra(pkgName + ".RedirectUri");
		redirectUri = AuthFlowsUtils.makePortInvariantUrl(redirectUri);
		String authReqUrl = getIntent().getStringExtra (pkgName + ".AuthorizationRequestUrl");
		authReqUrl = AuthFlowsUtils.makePortInvariantUrl(authReqUrl);

		// Lets every operation on this thread pass StrictMode, replacing whatever thread policy
		// was set before.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Creates a client logger.
		Context context = this.getApplicationContext();
		this.logger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.authflows");

		// Creates and configures the web view for OAuth2 authorization flow.
		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		WebViewClient webViewClient;
		// The Lollipop-and-later subclass adds the request-based shouldOverrideUrlLoading and
		// inherits the String one, so either callback route reaches detectFinalRedirect.
		webViewClient = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
				new OAuth2AuthFlowCompletionDetector(redirectUri) : new OAuth2AuthFlowCompletionDetector2(redirectUri);
		webView.setWebViewClient(webViewClient);
		webView.setScrollContainer(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(authReqUrl);

		setContentView(webView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// When no redirect matched, authorizationCode is still null here, so closing the activity
		// reports a null code.
		notifyCallerAboutResult();
	}

	@Override
	public void onBackPressed() {
		// Back first walks the web view's history; only from the first page does it report and
		// close.
		if (this.webView != null && this.webView.canGoBack())
			this.webView.goBack();
		else {
			notifyCallerAboutResult();
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ITEM_CANCEL, Menu.NONE, android.R.string.cancel);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishing here leaves the report to onDestroy, which sends a null code unless a redirect
		// already matched.
		if (item.getItemId() == MENU_ITEM_CANCEL)
			finish();

		return super.onOptionsItemSelected(item);
	}

	private void notifyCallerAboutResult() {
		if (alreadyNotified)
			return;

		alreadyNotified = true;
		DefaultOAuth2WebStrategy.inst.completeOAuth2Authorization(authorizationCode);
	}

	/**
	 * Examines the web view's load progress to detect the completion of OAuth2 authorization.
	 */
	private class OAuth2AuthFlowCompletionDetector extends WebViewClient {

		private final String redirectUri;

		@Override
		public WebResourceResponse shouldInterceptRequest(
				WebView view, WebResourceRequest request) {

			return super.shouldInterceptRequest(view, request);
		}

		private OAuth2AuthFlowCompletionDetector(String redirectUri) {
			this.redirectUri = redirectUri;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return detectFinalRedirect(url);
		}

		/**
		 * Both sides are compared in port-invariant form, so a redirect that differs only in port
		 * still matches. The contains check is only a quick filter, so the code must also be a
		 * real query parameter. For example, a redirect ending in ?code=abc yields abc. Returning
		 * true stops the web view from loading the redirect target.
		 */
		protected boolean detectFinalRedirect(String url) {
			String reducedRedirectUrl = AuthFlowsUtils.makePortInvariantUrl(url);
			if (reducedRedirectUrl.startsWith(redirectUri) && url.contains("code")) {
				authorizationCode = Uri.parse(url).getQueryParameter("code");
				if (authorizationCode != null) {
					notifyCallerAboutResult();
					// Reporting before finish turns the later onDestroy report into a no-op.
					finish();

					logger.logDebug("Authorization code successfully retrieved");
					return true;
				}
			}

			return false;
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private class OAuth2AuthFlowCompletionDetector2 extends OAuth2AuthFlowCompletionDetector {

		private OAuth2AuthFlowCompletionDetector2(String redirectUri) {
			super(redirectUri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return detectFinalRedirect(request.getUrl().toString());
		}
	}
}
