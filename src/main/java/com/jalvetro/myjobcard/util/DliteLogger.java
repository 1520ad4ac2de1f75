/*
 * Writes app log messages through log4j, configured via LogConfigurator, to a dated file under
 * external storage. init() builds the file name, configures log4j and prunes old log files.
 * WriteLog() is the entry point for callers and may re-run init() to roll over to a new file once
 * the current one exceeds 1 MiB. The static fields carry state between the two: the current file
 * name, the active configurator, the last-used logger and a rollover counter. WriteLog picks which
 * levels reach the file from ConfigManager settings and hands off to one of three private writers
 * that use the shared logger.
 */
package com.jalvetro.myjobcard.util;

import android.os.Environment;
import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DliteLogger {

	private static final String TAG = "DliteLogger";

	/**
	 * Kept across init() calls so a rollover name set by WriteLog survives; init() builds the
	 * default dated name only while this is null.
	 */
	private static String logFileName = null;
	/**
	 * Null until init() gets past configure(); while it is null, WriteLog skips its size check.
	 */
	private static LogConfigurator mLogConfigurator = null;
	/**
	 * Replaced on every WriteLog call with the logger for that call's class; the private writers
	 * log through it.
	 */
	private static Logger logger = null;
	/**
	 * Suffix for rollover files. It only grows, so the first rollover gives Log_<date>_1.log, the
	 * next _2, and so on for the life of the process.
	 */
	private static int counter = 0;

	public static void init() {
		try {
			
			final LogConfigurator logConfigurator = new LogConfigurator();
			if (logFileName == null) {
				logFileName = Environment.getExternalStorageDirectory()
						+ File.separator
						+ AppSettings.App_Name
						+ File.separator
						+ "logs"
						+ File.separator
						+ "Log_"
						+ Common.getFormattedDate(new Date())
						+ ".log";
			}
			logConfigurator.setFileName(logFileName);
			// Everything from DEBUG up reaches the root logger, while log4j's own org.apache
			// loggers are held to ERROR so they do not flood the file.
			logConfigurator.setRootLevel(Level.DEBUG);
			logConfigurator.setLevel("org.apache", Level.ERROR);
			logConfigurator
					.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
			logConfigurator
					.setMaxFileSize(5242880L);
			// Flushes each entry so it is on disk even if the process dies right after.
			logConfigurator.setImmediateFlush(true);
			logConfigurator.configure();

			mLogConfigurator = logConfigurator;
			// delete log files older than the configured number of days, once there are more files than that
			File logFileDir = new File(Environment.getExternalStorageDirectory()
					+ File.separator
					+ AppSettings.App_Name
					+ File.separator + "logs" + File.separator);
			int logAutoDeleteDays = ConfigManager.Device_Log_Auto_Deletion_Days;
			if (logFileDir.exists()) {
				File logFiles[] = logFileDir.listFiles();
				// Cleanup runs only when there are more files than days. For example, with 7 days
				// and 8 files, files modified over 7 days ago go. Newer files are skipped, since
				// listFiles() order is not by date.
				if (logFiles.length > logAutoDeleteDays) {
					Calendar calendar = Calendar.getInstance();
					// The cutoff is now minus the configured days. Calendar.add carries across
					// month and year boundaries, so with 7 days on the 3rd of a month the cutoff
					// falls in the previous month.
					calendar.add(Calendar.DAY_OF_YEAR, -logAutoDeleteDays);
					for (File myfile : logFiles) {
						Date modifiedDate = new Date(myfile.lastModified());
						if (modifiedDate.before(calendar.getTime())) {
							myfile.delete();
						} else {
							continue;
						}
					}

				}
			}
		} catch (Exception e) {
			// On the first init() there is no logger yet, so errors fall back to Android's Log.
			if (logger != null) {
				logger.error("Error occurred while init / configure logger", e);
			} else {
				Log.e(TAG, "Error occurred while init / configure logger", e);
			}
		}
	}
	
	public static void WriteLog(@SuppressWarnings("rawtypes") Class tag,
			AppSettings.LogLevel logLevel, String msg) {
		try {
			if (mLogConfigurator != null) {
				if (mLogConfigurator.getFileName() != null) {
					File log = new File(mLogConfigurator.getFileName());
					if (log.exists()) {
						long fileSizeInBytes = log.length();
						// Rollover threshold of 1048576 bytes, which is 1 MiB. The new name keeps
						// today's date and adds the incremented counter, then init() reconfigures
						// log4j onto that file and runs the cleanup again.
						if (fileSizeInBytes > 1048576L) {
							Log.d(TAG, "WriteLog: File Size more than 1MB ");
							counter = counter + 1;
							logFileName = Environment.getExternalStorageDirectory()
									+ File.separator
									+ AppSettings.App_Name
									+ File.separator
									+ "logs"
									+ File.separator
									+ "Log_"
									+ Common.getFormattedDate(new Date())
									+"_"+counter
									+ ".log";
							init();
						}
					}
				}
			}
			// Set log tag here
			logger = Logger.getLogger(tag);
			// When level selection is off, everything goes through prepareLogs and its
			// AppSettings.Log_Level threshold. Otherwise SELECTED_LOG_LEVEL picks the writer, and
			// any value other than 1 to 4 writes nothing.
			if(ConfigManager.isLogLevelSelect){
				if(ConfigManager.SELECTED_LOG_LEVEL == 1){
					//call for only debug level logs and error
					preapreDebugLog(logLevel, msg);
				}else if(ConfigManager.SELECTED_LOG_LEVEL == 2){
					// call for all logs
					prepareLogs(logLevel, msg);
				}else if(ConfigManager.SELECTED_LOG_LEVEL == 3){
					//call for only warning logs and error
					prepareWarnLogs(logLevel, msg);
				}
				else if(ConfigManager.SELECTED_LOG_LEVEL == 4){
					// Level 4 writes only messages whose level value is 4, always at error.
					int errorLevel = 4;
					if (errorLevel == logLevel.getValue()) {
						logger.error(msg);
					}
				}
			}else{
				//call for all logs
				prepareLogs(logLevel, msg);
			}
		} catch (Exception ex) {
			logger.error("Error occurred while writing log files", ex);
		}
	}

	/**
	 * Passes Debug, Error and Warning messages; Trace and Info are dropped.
	 */
	private static void prepareWarnLogs(AppSettings.LogLevel logLevel, String msg) {
		try {
			switch (logLevel) {
			case Debug:
				logger.debug(msg);
				break;
			case Error:
				logger.error(msg);
				break;
			case Warning:
				logger.warn(msg);
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error occurred while writing Warning log files",ex);
		}

	}

	/**
	 * Passes only Debug and Error messages; every other level is dropped.
	 */
	private static void preapreDebugLog(AppSettings.LogLevel logLevel, String msg) {
		try {
			switch (logLevel) {
			case Debug:
				logger.debug(msg);
				break;
			case Error:
				logger.error(msg);
				break;
			default: break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error occurred while writing Debug log files",ex);
		}

	}
	
	private static void prepareLogs(AppSettings.LogLevel logLevel, String msg){
		try {
			// A message goes out only when its value is at least Log_Level. For example, with
			// Log_Level 3, a level whose getValue() returns 2 is skipped and one returning 4 is
			// written.
			if (AppSettings.Log_Level <= logLevel.getValue()) {
				switch (logLevel) {
				case Trace:
					logger.trace(msg);
					break;
				case Debug:
					logger.debug(msg);
					break;
				case Info:
					logger.info(msg);
					break;
				case Warning:
					logger.warn(msg);
					break;
				case Error:
					logger.error(msg);
					break;
				// Unmatched levels fall back to trace.
				default:
					logger.trace(msg);
					break;
				}
			}
		} catch (Exception ex) {
			logger.error("Error occurred while writing log files", ex);
		}
	}
}
