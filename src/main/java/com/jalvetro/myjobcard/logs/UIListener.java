/*
 * Callbacks that receive an upload outcome together with its progress dialog and operation code.
 */
package com.jalvetro.myjobcard.logs;

import android.app.ProgressDialog;

public interface UIListener {
	void onRequestSuccess(ProgressDialog pdialog, int operation, String result);
	void onRequestError(ProgressDialog pdialog, int operation, Exception cause);
}
