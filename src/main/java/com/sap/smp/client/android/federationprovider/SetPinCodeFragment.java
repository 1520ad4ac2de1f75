package com.sap.smp.client.android.federationprovider;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

/**
 * The fragment that is displayed if there are no other certificates stored at
 * another application, and the user should pick a new Security PIN.
 */
public class SetPinCodeFragment extends Fragment {
	private static ClientLogger clientLogger;

	// The tag used to identify this logger in the SAP client log files.
	private static final String LOGGER_ID = FederationProvider.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.fragment_set_pincode,
				container, false);
		clientLogger = Supportability.getInstance().getClientLogger(
				view.getContext(), LOGGER_ID);
		// Validates the entered PIN and downloads the certificate
		Button button_setpincode = (Button) view
				.findViewById(R.id.button_set_setbutton);
		button_setpincode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				clientLogger.logDebug("setting federation PIN..");
				validatePin();
			}
		});

		// update passcode text with passcode rules
		((TextView) view
				.findViewById(R.id.text_set_description_passcode_policy))
				.setText("");
		// The 8 only appears in the rule text. validatePin checks equality only, not length.
		addPasscodePolicyItem(
				view,
				this.getResources().getString(
						R.string.txt_passcode_rules_01_minlength,
						Integer.valueOf(8)));
		return view;
	}

	/**
	 * Appends one bullet line. A newline goes only between items, which relies on the field having
	 * been cleared first.
	 */
	private void addPasscodePolicyItem(View view, String description) {
		TextView tv = ((TextView) view
				.findViewById(R.id.text_set_description_passcode_policy));
		if (tv.getText().length() > 0) {
			tv.append("\n");
		}
		tv.append("\u2022 " + description);
	}

	private void validatePin() {
		// Security pins for both fields must match. Early exit.
		String pin = ((EditText) getView().findViewById(
				R.id.edittext_set_pin_input)).getText().toString();
		EditText pwEditText = ((EditText) getView().findViewById(
				R.id.edittext_set_pin_confirm_input));
		// Empty but equal entries pass this check.
		if (!pin.equals(pwEditText.getText().toString())) {
			FederationProviderActivity.showErrorMessage(getActivity(),
					getResources().getString(
							R.string.message_error_sso_pin_confirmation));
			// A mismatch returns before any progress dialog or download starts.
			return;
		}

		// The ResponseListener hides this dialog on success and on both error callbacks.
		FederationProviderActivity.showProgressBar(getActivity());

		// The listener casts getActivity() to Activity and finishes it on success.
		FederationProvider.downloadCertificate(pin, false,
				new FederationProviderActivity.ResponseListener(getActivity()));
	}
}
