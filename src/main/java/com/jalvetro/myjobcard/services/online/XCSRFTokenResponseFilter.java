/*
 * Reads the X-CSRF-Token header from each HTTP response and passes it to the request filter, which
 * holds the last token it was given. getInstance builds one shared instance on its first call;
 * filter then runs for every response. For each response it logs the details, stores the first
 * token value if one is present, and then hands control to the rest of the filter chain.
 */
package com.jalvetro.myjobcard.services.online;

import android.content.Context;
import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.OnlineODataProvider;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.filters.IResponseFilter;
import com.sap.smp.client.httpc.filters.IResponseFilterChain;
import com.sap.smp.client.httpc.utils.SAPLoggerUtils;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.Supportability;

import java.io.IOException;
import java.util.List;

public class XCSRFTokenResponseFilter implements IResponseFilter {


	private static XCSRFTokenResponseFilter instance = null;
	
	private Context context = null;
	/**
	 * Receives each token found in a response; it is set once, when the instance is built.
	 */
	private XCSRFTokenRequestFilter xcsrfTokenRequestFilter_ = null;

	private XCSRFTokenResponseFilter(Context context,
			XCSRFTokenRequestFilter xcsrfTokenRequestFilter_) {
		try {
			this.context = context;
			this.xcsrfTokenRequestFilter_ = xcsrfTokenRequestFilter_;
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/***
	 * Method which inits the XCSRFTokenResponseFilter instance.
	 * 
	 * @param context
	 *            context used for the client logger.
	 * @param xcsrfTokenRequestFilter_
	 *            request filter that receives the last token
	 * @return XCSRFTokenResponseFilter instance to add as the filter to
	 *         HttpConversationManager
	 */
	public static XCSRFTokenResponseFilter getInstance(Context context,
			XCSRFTokenRequestFilter xcsrfTokenRequestFilter_) {
		try {
			// Only the first call's arguments are kept, so later calls with a different context or
			// request filter still get the original instance.
			if (instance == null) {
				instance = new XCSRFTokenResponseFilter(context,
						xcsrfTokenRequestFilter_);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(XCSRFTokenResponseFilter.class,
					AppSettings.LogLevel.Error, e.getMessage());
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.sap.smp.client.httpc.filters.IResponseFilter#filter(com.sap.smp.client.httpc.events.IReceiveEvent, com.sap.smp.client.httpc.filters.IResponseFilterChain)
	 */
	@Override
	public Object filter(IReceiveEvent event, IResponseFilterChain iResponseFilterChain) throws IOException {
		try{
		SAPLoggerUtils.logResponseDetails(
				event,
				Supportability.getInstance().getClientLogger(this.context, OnlineODataProvider.class.getCanonicalName()),
				ClientLogLevel.INFO, true, true);

		// A null list means the response carried no such header, and the previously stored token
		// is left unchanged.
		List<String> xcsrfTokens = event.getResponseHeaders().get(
				"X-CSRF-Token");
		
		Log.i("XCSRFTokenRespFilter", "xcsrfTokens received:" + (xcsrfTokens != null));

		if (xcsrfTokens != null) {
			// Only the first header value is used, even if the response repeats the header.
			String token = xcsrfTokens.get(0);
			if (token != null) {
				xcsrfTokenRequestFilter_.setLastXCSRFToken(token);
			}
		}
		}catch (Exception e) {
			// Errors from logging or reading the token are logged and not rethrown, so a bad
			// response never stops the chain.
			DliteLogger.WriteLog(XCSRFTokenResponseFilter.class,
					AppSettings.LogLevel.Error, e.getMessage());
		}
		// This call sits outside the try, so the response always moves on to the next filter.
		return iResponseFilterChain.filter();
	}

	@Override
	public Object getDescriptor() {
		return "XCSRFTokenResponseFilter";
	}

}
