/*
 * Shared integer codes for five message types and two string keys, for code that exchanges
 * messages about device state, data and toasts.
 */
package com.jalvetro.myjobcard.UI;

public interface Constants {

	// Message types
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;

	// Key names
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";

}
