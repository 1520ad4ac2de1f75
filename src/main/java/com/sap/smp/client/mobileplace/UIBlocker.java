/*
 * Lets code on a looper thread wait without returning: block runs a nested Looper.loop, and
 * unblock posts a message whose handler throws a private exception that block catches, ending the
 * wait. The handler binds to the looper of the thread that first calls getInstance.
 */
package com.sap.smp.client.mobileplace;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIBlocker {
	private static UIBlocker uiBlocker;
	private boolean isBlocked = false;

	private UIBlocker() {

	}

	public static UIBlocker getInstance() {
		if (uiBlocker == null)
			uiBlocker = new UIBlocker();

		return uiBlocker;
	}

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			throw new MyRuntimeException();
		}
	};

	public synchronized void block() {
		try {
			if (!isBlocked) {
				isBlocked = true;
				// Runs a nested message loop; unblock() posts a message whose
				// handler throws to leave it.
				Looper.loop();
			}
		} catch (MyRuntimeException runtimeException) {
		} catch (RuntimeException runtimeException) {
			// Any other exception from the loop clears the flag so a later block can start, then
			// propagates to the caller.
			isBlocked = false;
			throw runtimeException;
		}
	}

	public void unblock() {
		isBlocked = false;
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
	}

	private class MyRuntimeException extends RuntimeException {
		private static final long serialVersionUID = 3413633676882874480L;
	}
}
