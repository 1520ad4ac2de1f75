/*
 * Lets the user reuse certificates that another application already stores, once they enter the
 * matching SSO PIN. The get button checks the PIN against the client data vault through
 * Federation. On success it opens CertSourceDialogFragment with the PIN as an argument. On failure
 * it shows an error in the host activity or switches to SetPinCodeFragment. The reset button asks
 * for confirmation, then lets FederationProvider.resetSSOPin resolve a deferred that swaps in
 * SetPinCodeFragment. Progress and error display go through FederationProviderActivity's static
 * helpers. These post to the main looper and look the views up in the host activity, so that
 * activity's layout must hold the error views and mainLayout.
 */
package com.sap.smp.client.android.federationprovider;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sap.smp.client.android.federation.Federation;
import com.sap.smp.client.android.federation.FederationErrorObject;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVaultException;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * The fragment that is displayed if there are certificates stored from another
 * application, and the user should be able to reuse them.
 */
public class GetPinCodeFragment extends Fragment {
	/**
	 * Static and reassigned on every onCreateView, so all instances and their click handlers share
	 * whichever logger was created last.
	 */
	private static ClientLogger clientLogger;

	// The tag used to identify this logger in the SAP client log files.
	private static final String LOGGER_ID = FederationProvider.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_get_pincode, container,
				false);

		clientLogger = Supportability.getInstance().getClientLogger(
				view.getContext(), LOGGER_ID);

		// Displays certificate source selection dialog
		Button button_getpincode = (Button) view
				.findViewById(R.id.button_get_getbutton);
		button_getpincode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				clientLogger.logDebug("getting federation PIN..");
				final EditText pwEditText = (EditText) getView().findViewById(
						R.id.editText_fedpin_get_SSOinput);
				Federation federation = Federation.getInstance();
				federation.init(getActivity());
				// The PIN is read from the field when the button is clicked; the promise then
				// drives exactly one of the two callbacks below.
				federation.isClientDataVaultPasswordCorrect(
						pwEditText.getText().toString()).promise()
						.done(new DoneCallback<Boolean>() {
							@Override
							public void onDone(Boolean result) {
								FederationProviderActivity.clearErrorMessage(getActivity());
								FederationProviderActivity.hideProgressBar(getActivity());
								final FragmentManager fm = getFragmentManager();
								CertSourceDialogFragment dialog = new CertSourceDialogFragment();
								Bundle arguments = new Bundle();
								// The PIN is read again from the field and handed to the dialog
								// under the key "BUNDLE_SSO_PW".
								arguments
										.putString(
												"BUNDLE_SSO_PW",
												pwEditText.getText().toString());
								dialog.setArguments(arguments);
								dialog.show(fm, "CERTDIALOG");
							}
						})
						.fail(new FailCallback<FederationErrorObject>() {
							@Override
							public void onFail(FederationErrorObject fedError) {
								FederationProviderActivity.hideProgressBar(getActivity());
								Throwable t = fedError.getThrowable();
								if (t != null && t instanceof DataVaultException) {
									DataVaultException e = (DataVaultException) t;
									// Only error codes 5 and 3 get handling here. Code 5 shows the
									// localized incorrect-PIN string, and code 3 swaps in the set
									// fragment and toasts the exception text. Any other
									// DataVaultException code only hides the progress bar.
									if (e.getErrorCode() == 5) {
										// Wrong data vault password
										clientLogger.logDebug(t
												.getLocalizedMessage(), t);
										FederationProviderActivity.showErrorMessage(
												getActivity(),
												getActivity()
														.getString(
																R.string.error_incorrect_sso_pin));
									} else if (e.getErrorCode() == 3) {
										// Set up the data vault again
										showSetFragment();
										Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
									}
								} else {
									// Failures that are not vault exceptions are logged as errors
									// and show the Federation error text as given.
									String msg = fedError.getErrorMessage();
									clientLogger.logError(msg);
									FederationProviderActivity.showErrorMessage(getActivity(), msg);
								}
							}
						});
				// Called after the callbacks are attached. Show and hide are both posted to the
				// main looper, so they run in the order they were posted.
				FederationProviderActivity.showProgressBar(getActivity());
			}
		});

		// Displays SET passcode fragment
		Button button_fedpin_reset = (Button) view
				.findViewById(R.id.button_get_forgotPasscode);
		button_fedpin_reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				clientLogger.logDebug("resetting federation PIN..");
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						getActivity());
				alertDialog
						.setMessage(
								R.string.description_message_dialog_reset_pin_code)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Only a done callback is attached, so if resetSSOPin
										// rejects or never resolves the deferred, the get screen
										// stays as it is.
										Deferred deferredObject = new DeferredObject();
										Promise promise = deferredObject
												.promise();
										promise.done(new DoneCallback<Object>() {
											@Override
											public void onDone(Object result) {
												showSetFragment();
											}
										});
										FederationProvider
												.resetSSOPin(deferredObject);
									}
								})
						.setNegativeButton(R.string.no,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});

				AlertDialog resetPinDialog = alertDialog.create();
				resetPinDialog.show();
			}
		});
		return view;
	}

	/**
	 * Clears the progress dialog and error text first, because those live in the activity and stay
	 * visible after this fragment is replaced in mainLayout.
	 */
	private void showSetFragment() {
		FederationProviderActivity.hideProgressBar(getActivity());
		FederationProviderActivity.clearErrorMessage(getActivity());
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		SetPinCodeFragment set = new SetPinCodeFragment();
		transaction.replace(R.id.mainLayout, set);
		// Commit the transaction
		transaction.commit();
	}
}
