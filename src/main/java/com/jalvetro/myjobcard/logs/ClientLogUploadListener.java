/*
 * Receives the supportability upload outcome and relays it to a UIListener on the main thread.
 * Both callbacks post a Message tagged SUCCESS or ERROR to a Handler bound to the main looper. The
 * handler then calls the matching UIListener method with the stored dialog and operation code.
 * Failures are also written to ClientLogManager's loggers.
 */
package com.jalvetro.myjobcard.logs;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sap.smp.client.supportability.UploadListener;
import com.sap.smp.client.supportability.UploadResult;

public class ClientLogUploadListener implements UploadListener {

	/**
	 * These Message.what codes are shared by the notify methods and the handler, which ignores any
	 * other value.
	 */
	private final int SUCCESS = 0;
	private final int ERROR = -1;

	private ProgressDialog pdialog;
	private int operation;
	private UIListener uiListener;

	public ClientLogUploadListener(ProgressDialog pdialog, int operation, UIListener uiListener) {
		this.operation = operation;
		this.uiListener = uiListener;
		this.pdialog = pdialog;
	}

	@Override
	public void onUploadFailure(final UploadResult uploadResult) {
		final TraceLog.ScopedTraceLog tl = TraceLog.scoped(this);

		tl.d("onUploadFailure");

		final ClientLogException cause = new ClientLogException("error uploading logs: status code: "
				+ uploadResult.getResponseStatusCode() + " " + uploadResult.getHint());

		notifyErrorToListener(cause);
	}

	@Override
	public void onUploadSuccess() {
		final TraceLog.ScopedTraceLog tl = TraceLog.scoped(this);

		tl.d("onUploadSuccess");

		// A successful upload carries no payload, so the UI listener receives a null result.
		notifySuccessToListener(null);
	}

	protected void notifySuccessToListener(String data) {
		// Notify the UI listener on the main thread
		final Message message = uiHandler.obtainMessage();
		message.what = SUCCESS;
		message.obj = data;
		uiHandler.sendMessage(message);
	}

	protected void notifyErrorToListener(Exception cause) {
		final Message message = uiHandler.obtainMessage();
		message.what = ERROR;
		message.obj = cause;
		uiHandler.sendMessage(message);

		ClientLogManager.writeLogError("ClientLogUploadListener::notifyErrorToListener", cause);
	}

	/**
	 * Field initializers run before the constructor body, so the handler exists before any upload
	 * callback can arrive.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == SUCCESS) {
				String result = (String) msg.obj;
				uiListener.onRequestSuccess(pdialog, operation, result);
			} else if (msg.what == ERROR) {
				Exception cause = (Exception) msg.obj;
				uiListener.onRequestError(pdialog, operation, cause);
			}
		}
	};
}
