package com.jalvetro.myjobcard.logs;

/**
 * The Class ClientLogException.
 * This Class is created to handle custom Exceptions related to client logs
 */
public class ClientLogException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new ClientLogException with the specified detail message.
	 * @param detailMessage - the exception message
	 */
	public ClientLogException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Instantiates a new ClientLogException with given Throwables.
	 * @param e - the given Throwable Exception
	 */
	public ClientLogException(Throwable e) {
		// Wraps another throwable. Without an explicit message, the message is taken from the
		// cause.
		super(e);
	}
}
