package com.sap.smp.client.android.federationprovider;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.smp.client.android.federation.Federation;
import com.sap.smp.client.android.federation.FederationErrorObject;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * The activity that contains the UI to download and store the certificates that
 * are broadcast by the federation engine client in response to the provider's
 * request.
 */
public class FederationProviderActivity extends Activity {
	/**
	 * Assigned only in initializeFederation. The static helpers log through it inside posted
	 * runnables, so they assume onCreate has already run.
	 */
	private static ClientLogger clientLogger;

	// The tag used to identify this logger in the SAP client log files.
	private static final String LOGGER_ID = FederationProviderActivity.class
			.getName();

	private Federation federation;

	/**
	 * One dialog is tracked across all callers. Pair each showProgressBar with a hideProgressBar,
	 * because a second show replaces the reference.
	 */
	private static Dialog progressDialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured so the anonymous callbacks can reach the activity, since "this" inside them
		// refers to the callback.
		final FederationProviderActivity context = this;
		// Full screen window without a title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Comes after requestWindowFeature, because Android rejects window features requested once
		// content is set.
		setContentView(R.layout.fed_provider);

		// Must precede showProgressBar, whose posted runnable logs through clientLogger.
		initializeFederation();
		// Both the done and the fail path hide this dialog again.
		showProgressBar(context);
		// Check if there is another Application with SAP certificates on
		// device.
		federation.checkDeviceForClients().done(
				new DoneCallback<Boolean>() {
					@Override
					public void onDone(Boolean result) {
						hideProgressBar(context);
						if (result.equals(true)) {
							// Yes, there are certificates at other
							// application: show get
							// screen
							showGetScreen();
						} else {
							// No, there are no certificates at other
							// application: show set
							// screen
							showSetScreen();
						}
					}
				}).fail(new FailCallback<FederationErrorObject>() {
					@Override
					public void onFail(FederationErrorObject result) {
						hideProgressBar(context);
						showErrorMessage(context, result.getErrorMessage());
					}
				});
	}

	private void initializeFederation() {
		federation = Federation.getInstance();
		federation.init(this);
		clientLogger = Supportability.getInstance().getClientLogger(this,
				LOGGER_ID);
	}

	private void showSetScreen() {
		clientLogger.logDebug("showing SetPincode fragment..");
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		SetPinCodeFragment set = new SetPinCodeFragment();

		transaction.replace(R.id.mainLayout, set);

		// Commit the transaction
		transaction.commit();
	}

	private void showGetScreen() {
		clientLogger.logDebug("showing GetPincode fragment..");
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		GetPinCodeFragment get = new GetPinCodeFragment();

		transaction.replace(R.id.mainLayout, get);
		// Commit the transaction
		transaction.commit();
	}

	/**
	 * Posts to the main looper so callers on any thread can use it. A null context does nothing.
	 */
	static void showProgressBar(final Context context) {
		if (context != null) {
			Looper looper = context.getMainLooper();
			new Handler(looper).post(new Runnable() {
				public void run() {
					clientLogger.logDebug("showing ProgressBar..");
					progressDialog = new ProgressDialog(context,
							R.style.ProgressDialogTheme);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			});
		}
	}

	/**
	 * Does nothing when no dialog is tracked. Nulling the field makes a repeated hide do nothing
	 * too.
	 */
	static void hideProgressBar(Context context) {
		if (context != null) {
			Looper looper = context.getMainLooper();
			new Handler(looper).post(new Runnable() {
				public void run() {
					clientLogger.logDebug("hiding ProgressBar..");
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			});
		}
	}

	/**
	 * The context must be an Activity whose layout holds text_error_main and layout_error_main. If
	 * either view is missing, nothing is shown.
	 */
	static void showErrorMessage(final Context context, final String message) {
		if (context != null) {
			Looper looper = context.getMainLooper();
			new Handler(looper).post(new Runnable() {
				public void run() {
					clientLogger.logDebug("calling ResponseListener.onError: "
							+ message);
					TextView errorTextView = FederationProviderActivity
							.getErrorTextView(context);
					LinearLayout layoutErrorTextView = FederationProviderActivity
							.getErrorTextViewLayout(context);
					if (errorTextView != null && layoutErrorTextView != null) {
						layoutErrorTextView.setVisibility(View.VISIBLE);
						errorTextView.setVisibility(View.VISIBLE);
						errorTextView.setText(message);
					}
				}
			});
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the error area takes no space once cleared.
	 */
	static void clearErrorMessage(final Context context) {
		if (context != null) {
			Looper looper = context.getMainLooper();
			new Handler(looper).post(new Runnable() {
				public void run() {
					clientLogger.logDebug("calling clearErrorMessage");
					TextView errorTextView = FederationProviderActivity
							.getErrorTextView(context);
					LinearLayout layoutErrorTextView = FederationProviderActivity
							.getErrorTextViewLayout(context);
					if (errorTextView != null && layoutErrorTextView != null) {
						layoutErrorTextView.setVisibility(View.GONE);
						errorTextView.setVisibility(View.GONE);
						errorTextView.setText("");
					}
				}
			});
		}
	}

	/**
	 * Throws ClassCastException if the context is not an Activity.
	 */
	private static TextView getErrorTextView(Context context) {
		return (TextView) ((Activity) context)
				.findViewById(R.id.text_error_main);
	}

	private static LinearLayout getErrorTextViewLayout(Context context) {
		return (LinearLayout) ((Activity) context)
				.findViewById(R.id.layout_error_main);
	}

	/**
	 * With back disabled, onSuccess is the only path in this code that finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		// intentionally empty - preventing back button
	}

	/** The class that receives callbacks from FederationProvider. */
	public static class ResponseListener extends
			FederationProvider.FederationProviderResponseListener {
		/**
		 * Must be an Activity, because onSuccess casts it and the error helpers look up views in
		 * it.
		 */
		private Context context;

		/**
		 * Creates the listener with the given calling context.
		 * 
		 * @param context
		 *            the calling context, that can be used to access the
		 *            FederationProviderActivity instance.
		 */
		public ResponseListener(Context context) {
			this.context = context;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onSuccess() {
			hideProgressBar(context);
			clearErrorMessage(context);
			((Activity) context).finish();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onError(String message) {
			hideProgressBar(context);
			showErrorMessage(context, message);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onError(String message, Throwable t) {
			// Handled the same as onError(String). The throwable is not used.
			hideProgressBar(context);
			showErrorMessage(context, message);
		}
	}

}
