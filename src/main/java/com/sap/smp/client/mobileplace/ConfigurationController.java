package com.sap.smp.client.mobileplace;

import android.content.Context;
import android.util.Log;

import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.httpc.utils.EmptyFlowListener;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sap.smp.client.version.mobileplace.ComponentVersion;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;

import org.json.JSONException;

/**
 * Controller of MobilePlace.
 * <p>
 * This class manages a set of authentication configuration parameters defined on the Discovery Server.
 */
public final class ConfigurationController {
	
	/**
	 * Callbacks for signaling having downloaded MobilePlace data.
	 */
	public abstract static class CompletionListener {
		/**
		 * Call every time when a download of MobilePlace data has started.
		 */
		public void onStartDownloading() {
			//no operation is performed
		}

		/**
		 * Call every time when a set of configuration parameters have successfully downloaded.
		 * 
		 * @param parameters the set of configuration parameters
		 */
		public abstract void onSuccess(IConfigurationParameters parameters);
		/**
		 * Call in case of an error that occurred when trying to download the MobilePlace data.
		 * 
		 * @param e the error
		 */
		public abstract void onError(Throwable e);
	}
    
	/**
	 * Identification of the logger for MobilePlace auth support library.
	 */
	static final String LOGGER_ID = "com.sap.smp.mobileplace";
	
	/** Host of the remote server. */
	private static final String SERVER_HOST = "main.lookup-host.example/config-api.svc";

	/** Parameters for the remote server access */
	private static final String SERVER_PARAMS = "/ApplicationConfigurations/getApplicationConfiguration(AppConfigID='%s',EmailAddress='%s')";

	/** size of buffer for receiving response */
	private static final int BUF_SIZE = 1024;

	private final HttpConversationManager manager;
	
	private final ClientLogger logger;
	
	private final boolean logDebugEnabled;
	private final boolean logErrorEnabled;

	/**
	 * Construct controller for MobilePlace.
	 * <p/>
	 * For the creation of an instance a valid Android context is required.
	 * 
	 * @param context
	 *           a valid Android context
	 */
	public ConfigurationController(Context context) {
		manager = new HttpConversationManager(context);
		
		// Tracks whether the version info reached the client logger. If it did not, including when
		// getClientLogger throws, the finally block writes it to the Android log before any
		// exception leaves the constructor.
		boolean isLoggedInfo = false;
		
		try {
			final ClientLogger logger = Supportability.getInstance().getClientLogger(context, LOGGER_ID);
			
			if (ClientLogLevel.INFO.isEnabled(logger.getLogLevel())) {
				logger.logInfo(ComponentVersion.getAllInfo());
				isLoggedInfo = true;
			}
			
			this.logger = logger;
            
		} finally {
			if (!isLoggedInfo) {
				Log.i(LOGGER_ID, ComponentVersion.getAllInfo());
			}
		}

		// The levels are read once here, so later changes to the logger's level are not seen by
		// this controller.
		logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel());
		logErrorEnabled = ClientLogLevel.ERROR.isEnabled(logger.getLogLevel());
	}

	/**
	 * Get parameters from the Discovery service.
	 * <p>
	 * A self-discovery process needed to download the parameters is initiated based on a user email address.
	 * </p>
	 * <p>
	 * A successful discovery entails:
	 * </p>
	 * <ul>
	 * <li>Target endpoint information:
	 * <ul>
	 * <li>Protocol
	 * <li>Hostname
	 * <li>Port
	 * <li>Path
	 * </ul>
	 * <li>One or more authentication configuration items
	 * </ul>
	 * <p/>
	 * Called repeatedly the self-discovery can return different parameters from the server,
	 * according to updates of the application.
	 * 
	 * @param email
	 *           user email address
	 * @param appId
	 *           application id
	 * @param appVersion
	 *           application version
	 * @param listener
	 *           completion callbacks
	 */
	public void getConfigurationParameters(String email, String appId, String appVersion, final CompletionListener listener) {
		// The email must contain '@'; otherwise buildRequestUrl throws before any request is made.
		// Results arrive only through the listener callbacks.
		final IHttpConversation conversation = manager.create(buildRequestUrl(email, appId, appVersion));
		conversation.addHeader("Accept", "application/json");
		conversation.setResponseListener(new IResponseListener() {
			
			@Override
			public void onResponseReceived(IReceiveEvent event) throws IOException {
				final InputStreamReader reader = event.getReader();
				// A null reader is treated as a non-textual response. The IOException is thrown
				// back to the conversation rather than passed to listener.onError.
				if (reader == null) {
					final IOException e = new IOException("Response received is not textual.");
					if (logErrorEnabled) {
						logger.logError("Non-textual response received", e);
					}
					throw e;
				}
				
				final StringBuilder sb = new StringBuilder();
				char[] buf = new char[BUF_SIZE];
				int read;
				// Stops at end of stream. The whole body is held in memory, read in 1024-char
				// chunks, before parsing.
				while ((read = reader.read(buf)) > 0) {
					sb.append(buf, 0, read);
				}
				
				// Only JSON parse errors go to onError. A server-reported failure still arrives
				// through onSuccess, as an InvalidConfigurationParameters.
				try {
					listener.onSuccess(ConfigurationParametersFactory.getConfigurationParameters(sb.toString()));
				} catch (final JSONException jsone) {
					if (logErrorEnabled) {
						logger.logError("Error while parsing reponse JSON", jsone);
					}
					listener.onError(jsone);
				}
			}
		});
		// Only communication errors are forwarded to the listener here; other flow events keep the
		// EmptyFlowListener behaviour.
		conversation.setFlowListener(new EmptyFlowListener() {
			
			@Override
			public void onCommunicationError(IOException e) {
				if (logDebugEnabled) {
					logger.logDebug("Communication error while downloading configuration from MobilePlace", e);
				}
				listener.onError(e);
			}
		});
		if (logDebugEnabled) {
			logger.logDebug("Start downloading configuration");
		}
		conversation.start();
		// Signalled only after start() has returned.
		listener.onStartDownloading();
	}

	/**
	 * Get parameters from the Discovery service.
	 * <p>
	 * A self-discovery process needed to download the parameters is initialized 
	 * based on an email address input from the user.
	 * <p>
	 * A successful discovery entails:
	 * </p>
	 * <ul>
	 * <li>Target endpoint information:
	 * <ul>
	 * <li>Protocol
	 * <li>Hostname
	 * <li>Port
	 * <li>Relaypath
	 * </ul>
	 * <li>One or more authentication configuration items
	 * </ul>
	 * 
	 * <p/>
	 * Called repeatedly the self-discovery can return different parameters from the server,
	 * according to updates of the application.
	 * <p/>
	 * For showing the dialog a valid Android context is required.
	 * 
	 * @param context
	 *           a valid Android context
	 * @param appId
	 *           application id
	 * @param appVersion
	 *           application version
	 * @param listener
	 *           completion callbacks
	 */
	public void getConfigurationParameters(Context context, final String appId, final String appVersion, final CompletionListener listener) {
		if (logDebugEnabled) {
			logger.logDebug("Before showing dialog");
		}
		String email = new UserInteraction().askForEmailAddress(context);
		if (logDebugEnabled) {
			logger.logDebug("After showing dialog");
		}
		// A null address is treated as user cancellation. It is reported through onError, and no
		// request is made.
		if (email == null) {		
			if (logErrorEnabled) {
				logger.logError("User cancellation: no email address is provided at MobilePlace authentication");
			}
			listener.onError(new InvalidParameterException("User cancellation: no email address is provided at MobilePlace authentication"));
		} else {
			getConfigurationParameters(email, appId, appVersion, listener);
		}
	}


	/*
	 * Construct URL for Discovery Service
	 * 
	 * @param email
	 *           user email address
	 * @param appId
	 *           application id
	 * @param appVersion
	 *           application version
	 * @return url for request
	 */
	private URL buildRequestUrl(String email, String appId, String appVersion) {
		// For example, appId "app" and version "1.0" give "app:1.0".
		final String appConfigID = appId + ":" + appVersion;
		final String domain = email.substring(email.indexOf("@"));

		String replacement_host = null;
		// Substring matches, so any domain containing one of these names selects that host. The
		// first match in this order wins.
		if  (domain.indexOf("alpha.user-mail.example") != -1)
			replacement_host = "alpha.lookup-host.example/config-api.svc";
		else if  (domain.indexOf("beta.user-mail.example") != -1)
			replacement_host = "beta.lookup-host.example/config-api.svc";
		else if ( domain.indexOf( "mock.domain.test.only" ) != -1 ) 
			replacement_host = "gamma.lookup-host.example/config-api.svc";
		else if  (domain.indexOf("gamma.secure-mail.example") != -1)
			replacement_host = "gamma.lookup-host.example/config-api.svc";
		else if  (domain.indexOf("gamma.user-mail.example") != -1)
			replacement_host = "gamma.lookup-host.example/config-api.svc";
		else if  (domain.indexOf("delta.user-mail.example") != -1)
			replacement_host = "delta.lookup-host.example/config-api.svc";
		else if  (domain.indexOf("epsilon.user-mail.example") != -1)
			replacement_host = "epsilon.lookup-host.example/config-api.svc";

		// otherwise the default discovery host is used
		String discoveryURL = replacement_host == null ? "https://" + SERVER_HOST + SERVER_PARAMS : "https://"  + replacement_host + SERVER_PARAMS;	
		// single quotes are doubled to keep the key literals intact
		discoveryURL = String.format(discoveryURL, appConfigID.replace("'", "''"), email.replace("'", "''"));

		logger.logDebug("MobilePlaceURL = " + discoveryURL);
		// A malformed URL is rethrown unchecked, straight to the caller of
		// getConfigurationParameters.
		try {
			return new URL(discoveryURL);
		} catch (MalformedURLException e) {
			throw new IllegalStateException("Error parsing raw URL: " + discoveryURL, e);
		}
	}	

}
