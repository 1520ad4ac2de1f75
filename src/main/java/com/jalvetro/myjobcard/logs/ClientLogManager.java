/*
 * Wraps the SAP supportability client log manager behind static methods that log to several
 * loggers, gather the file log and upload it. initialize must run first: it stores the context and
 * manager and creates the file, console and LOGGER_PARSER loggers that every write method needs.
 * If any of these loggers is missing, the write methods fall back to a debug trace. getFileLogs
 * formats the file logger's entries into the shared static strLogs. UploadFileLogs then checks
 * that field before sending the logs over HTTP, with a ClientLogUploadListener reporting the
 * result.
 */
package com.jalvetro.myjobcard.logs;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.SupportabilityUploaderImpl;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.utils.SAPLoggerUtils;
import com.sap.smp.client.supportability.ClientLogDestination;
import com.sap.smp.client.supportability.ClientLogEntry;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.Supportability;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumSet;

public class ClientLogManager {

	private static com.sap.smp.client.supportability.ClientLogManager logMan;

	private static Context ctx;
	private final static String FILE_LOGGER_ID = "LoggerFile";
	private static com.sap.smp.client.supportability.ClientLogger fileLogger;
	private final static String CONSOLE_LOGGER_ID = "LoggerConsole";
	private static com.sap.smp.client.supportability.ClientLogger consoleLogger;
	/**
	 * Holds the most recent getFileLogs result and stays null until getFileLogs first runs with an
	 * initialized manager.
	 */
	private static String strLogs;
	private static com.sap.smp.client.supportability.ClientLogger customLogger;

	private static final String APPCID = "appcid";
	private static final String FILE_UPLOAD_PATH = "/clientlogs";

	/**
	 * Initializes ClientLogger
	 */
	public static void initialize(Context context) {
		ctx = context;
		logMan = Supportability.getInstance().getClientLogManager(ctx);
		customLogger = Supportability.getInstance().getClientLogManager(ctx).getLogger("LOGGER_PARSER");

		logMan.setLogLevel(ClientLogLevel.ALL);

		logMan.setLogLevel(ClientLogLevel.INFO, "LOGGER_PARSER");
		logMan.setLogLevel(ClientLogLevel.FATAL, "LOGGER_SERVER");

		// file logger
		fileLogger = logMan.getLogger(FILE_LOGGER_ID);
		// getFileLogs reads entries back under this same FILE_LOGGER_ID.
		logMan.setLogDestination(EnumSet.of(ClientLogDestination.FILESYSTEM), FILE_LOGGER_ID);

		// console logger
		consoleLogger = logMan.getLogger(CONSOLE_LOGGER_ID);
		logMan.setLogDestination(EnumSet.of(ClientLogDestination.CONSOLE), CONSOLE_LOGGER_ID);
		// LOGGER_PARSER is the logger held in customLogger, so its output also goes to the
		// console.
		logMan.setLogDestination(EnumSet.of(ClientLogDestination.CONSOLE), "LOGGER_PARSER");
	}

	/**
	 * Writes the error log with provided message and exception
	 * @param message
	 * @param e
	 */
	public static void writeLogError(String message, Exception e) {
		// Each message goes to all three loggers, so one call reaches both the file and the
		// console; if initialize has not run, only a trace line is written.
		if(fileLogger != null && consoleLogger != null && customLogger != null) {
			fileLogger.logError(message, e);
			consoleLogger.logError(message, e);
			customLogger.logError(message, e);
		} else {
			TraceLog.d("client loggers are not initialized");
		}
	}

	/**
	 * Writes the information Log with provided message
	 * @param message
	 */
	public static void writeLogInfo(String message) {
		if(fileLogger != null && consoleLogger != null && customLogger != null) {
			fileLogger.logInfo(message);
			consoleLogger.logInfo(message);
			customLogger.logInfo(message);
		} else {
			TraceLog.d("client loggers are not initialized");
		}
	}

	/**
	 * Write the Debug Log with provided message
	 * @param message
	 */
	public static void writeLogDebug(String message) {
		if(fileLogger != null && consoleLogger != null && customLogger != null) {
			fileLogger.logDebug(message);
			consoleLogger.logDebug(message);
			customLogger.logDebug(message);
		} else {
			TraceLog.d("client loggers are not initialized");
		}
	}

	public static void writeLogEvent(IReceiveEvent event) {
		try {
			if(fileLogger != null && consoleLogger != null && customLogger != null) {
				// Each logger receives the response details of the HTTP event at level ALL; any
				// exception from this is traced, not thrown.
				SAPLoggerUtils.logResponseDetails(event, fileLogger, ClientLogLevel.ALL, true, true);
				SAPLoggerUtils.logResponseDetails(event, consoleLogger, ClientLogLevel.ALL, true, true);
				SAPLoggerUtils.logResponseDetails(event, customLogger, ClientLogLevel.ALL, true, true);
			} else {
				TraceLog.d("clients loggers are not initialized");
			}
		} catch (Exception ex) {
			TraceLog.e("Write Event log", ex);
		}
	}

	/**
	 * Fetch the logs from client logger with ALL log levels
	 * 
	 * @return
	 * @throws ClientLogException
	 */
	public static String getFileLogs() throws ClientLogException {

		return getFileLogs(ClientLogLevel.ALL);
	}

	/**
	 * Fetch the logs from client logger with specific log level
	 */
	public static String getFileLogs(ClientLogLevel logLevel)
			throws ClientLogException {

		try {
			TraceLog.d("getFileLogs");

			// When the manager is missing, the exception thrown below is caught in this same
			// method, so the caller gets the previous strLogs value instead of a
			// ClientLogException.
			if (logMan != null) {

				strLogs = "";

				int i = 0;
				for (ClientLogEntry logEntry : logMan.getLogEntriesForLogger(FILE_LOGGER_ID, logLevel)) {
					++i;
					// Entries are numbered from 1, giving lines such as "Entry 1:
					// <date>-<message>", each ending in a newline.
					strLogs = strLogs + "Entry " + i + ": "
							+ logEntry.getDate() + "-"
							+ logEntry.getMessage() + "\n";
				}
			} else {
				throw new ClientLogException("ClientLogManager is not initialized");
			}

		} catch (ClientLogException cle) {
			if (ctx != null) {
				DliteLogger.WriteLog(ctx.getClass(), AppSettings.LogLevel.Error, cle.getMessage());
			} else {
				TraceLog.e(cle.getMessage());
			}
		}

		return strLogs;
	}

	/**
	 * Gets URL to upload logs to the backend
	 * @param path - Resource path (e.g., clientlogs)
	 * @return the upload URL
	 */
	private static URL getUploadURL(final String path) {
		String hostName = AppSettings.App_IP;
		int port = 8080;

		// Fall back to the default port if the configured one cannot be read
		try {
			port = AppSettings.App_Port;
		} catch (NumberFormatException nfe) {
			TraceLog.e("getUploadURL: Invalid port value, default (" + port + ") is being used.");
		}

		final String protocol = AppSettings.isHttps ? "https" : "http";

		try {
			return new URL(protocol, hostName, port, path);

		} catch (final MalformedURLException mue) {
			TraceLog.e("Failed to create upload URL", mue);
			throw new RuntimeException("Failed to create upload URL", mue);
		}
	}

	/**
	 * Uploads the client logs to destination
	 * @param pdialog - the ProgressDialog
	 * @param uiListener - listener notified about the upload result
	 * @throws ClientLogException
	 */
	public static void UploadFileLogs(ProgressDialog pdialog, UIListener uiListener) throws ClientLogException {
		try {
			TraceLog.d("UploadFileLogs");

			// The dialog's own context is used for the network check and the alerts, while the
			// stored ctx drives the HTTP conversation.
			Context mContext = pdialog.getContext();
			if (Common.isNetworkAvailable(mContext)) {
				// The dialog is shown before any work, and every branch that does not start an
				// upload dismisses it. Once an upload starts, the dialog is handed to
				// ClientLogUploadListener.
				pdialog.show();

				// Called only to refresh strLogs; the returned value is ignored and the shared
				// field is read next.
				getFileLogs(ClientLogLevel.ALL);
				if (!strLogs.isEmpty()) {

					if (ctx == null) {
						throw new ClientLogException("Context is not initialized");
					} else if (logMan == null) {
						throw new ClientLogException("ClientLogger is not initialized");
					} else {

						String appCID = AppSettings.App_Connection_ID;
						if (appCID != null) {

							final URL uploadURL = getUploadURL(FILE_UPLOAD_PATH);
							TraceLog.d("uploadLogs: Starting Log Upload using URL: " + uploadURL);

							final HttpConversationManager httpConversationManager = new HttpConversationManager(ctx);
							final IHttpConversation httpConversation = httpConversationManager.create(uploadURL);
							// Send the application connection id (APPCID) as a custom HTTP header
							httpConversation.addHeader(APPCID, appCID);

							final SupportabilityUploaderImpl supportabilityUploader = new SupportabilityUploaderImpl(
									httpConversation, ctx);

							// Start logs upload
							logMan.uploadClientLogs(supportabilityUploader,
									new ClientLogUploadListener(pdialog, 0, uiListener));

						} else {
							TraceLog.e("uploadLogs: Log Upload is not initiated: no APPCID from registration");
							pdialog.dismiss();
						}
					}
				} else {
					pdialog.dismiss();
					DialogsUtility.showAlertPopup(mContext, mContext.getString(R.string.alertTitle), mContext.getString(R.string.alertMsgNoUploadClientLogs));
				}
			} else {
				pdialog.dismiss();
				DialogsUtility.showAlertPopup(mContext,
						mContext.getString(R.string.alertNetworkUnAvailableTitle),
						mContext.getString(R.string.alertNetworkUnAvailableMsg));
			}

		} catch (ClientLogException cle) {
			// Both not-initialized checks end here: the dialog is closed and the message logged
			// rather than rethrown.
			pdialog.dismiss();
			DliteLogger.WriteLog(ctx.getClass(), AppSettings.LogLevel.Error, cle.getMessage());
		}
	}
}
