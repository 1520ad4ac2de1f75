/*
 * Adapts the abstract Logger contract to the Supportability client logging facility. The
 * constructor obtains a ClientLogger for the given Android context and name. Every log method
 * first builds its message with format and then passes it to that logger at a matching
 * ClientLogLevel. The enablement checks read the logger's current level on each call rather than
 * caching it.
 */
package com.sap.client.odata.v4.core;

import android.content.Context;

import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.E2ETrace;
import com.sap.smp.client.supportability.Supportability;

public class SDKLogger extends Logger {
	
	
	private Supportability facade;
	/**
	 * Set once in the constructor; every log call and level check goes through it.
	 */
	private ClientLogger logger;
	private E2ETrace e2ETrace;

	private String loggerName;

	/**
	 * Constructor
	 */
	public SDKLogger(Context context, String name) {
		facade = Supportability.getInstance();
		this.loggerName = name;
		
		e2ETrace = facade.getE2ETrace();
		logger = facade.getClientLogger(context, name);
	}

	/**
	 * Debug method with format support
	 */
	@Override
	public void debug(String pattern, RuntimeException exception, boolean verbose) {
		pattern = format(pattern, exception, verbose);
		logger.log(ClientLogLevel.DEBUG, pattern);
	}

	/**
	 * Error method with format support
	 */
	@Override
	public void error(String pattern, RuntimeException exception, boolean verbose) {
		pattern = format(pattern, exception, verbose);
		logger.log(ClientLogLevel.ERROR, pattern);
	}

	/**
	 * Returns the name of the logger
	 * 
	 * @return Returns logger name
	 */
	@Override
	public String getName() {
		return this.loggerName;
	}

	/**
	 * Info method with format support
	 */
	@Override
	public void info(String pattern, RuntimeException exception, boolean verbose) {
		pattern = format(pattern, exception, verbose);
		logger.log(ClientLogLevel.INFO, pattern);
	}

	@Override
	public boolean isDebugEnabled() {
		// Enum compareTo follows declaration order, so this is true when the current level is
		// declared at or after DEBUG in ClientLogLevel; the other checks use the same rule.
		return logger.getLogLevel().compareTo(ClientLogLevel.DEBUG) >= 0;
	}

	@Override
	public boolean isErrorEnabled() {
		return logger.getLogLevel().compareTo(ClientLogLevel.ERROR) >= 0;
	}

	@Override
	public boolean isInfoEnabled() {
		return logger.getLogLevel().compareTo(ClientLogLevel.INFO) >= 0;
	}

	@Override
	public boolean isTraceEnabled() {
		// Trace shares DEBUG with debug, so both report the same enablement and both log at DEBUG.
		return logger.getLogLevel().compareTo(ClientLogLevel.DEBUG) >= 0;
	}

	@Override
	public boolean isWarnEnabled() {
		return logger.getLogLevel().compareTo(ClientLogLevel.WARNING) >= 0;
	}

	/**
	 * Trace method with format support
	 */
	@Override
	public void trace(String pattern, RuntimeException exception, boolean verbose) {
		pattern = format(pattern, exception, verbose);
		logger.log(ClientLogLevel.DEBUG, pattern);
	}

	/**
	 * Warning method with format support
	 */
	@Override
	public void warn(String pattern, RuntimeException exception, boolean verbose) {
		pattern = format(pattern, exception, verbose);
		logger.log(ClientLogLevel.WARNING, pattern);
	}

	/**
	 * Appends the exception, and in verbose mode its stack trace, to the text.
	 */
	private String format(String pattern, RuntimeException exception, boolean verbose) {
		String text = pattern;
		// With a null exception the pattern is returned as given, without trimming.
		if (exception != null) {
			if (verbose) {
				// Verbose output holds the exception text, then one stack frame per line, each
				// ending in a newline.
				CharBuffer tempBuffer = new CharBuffer();
				tempBuffer.append(ObjectFunction.toString(exception));
				tempBuffer.append("\n");

				if (exception.getStackTrace() != null) {
					StackTraceElement[] stackTrace = exception.getStackTrace();
					for (StackTraceElement stackTraceElement : stackTrace) {
						tempBuffer.append(stackTraceElement.toString());
						tempBuffer.append("\n");
					}
				}
				// Example: pattern "Load failed" with two frames gives the pattern, a newline, the
				// exception text, a newline, then both frames each followed by a newline, before
				// trimming.
				text = CharBuffer.join3(pattern, "\n", tempBuffer.toString());
				text = StringFunction.trim(text);
			} else {
				text = CharBuffer.join3(pattern, "\n",
						ObjectFunction.toString(exception));
				text = StringFunction.trim(text);
			}
		}
		return text;
	}
}
