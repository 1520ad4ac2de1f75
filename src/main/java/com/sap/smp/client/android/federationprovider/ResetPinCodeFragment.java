package com.sap.smp.client.android.federationprovider;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

/**
 * The fragment that is displayed if there are other certificates stored at
 * another application, but the user does not want to reuse them.
 */
public class ResetPinCodeFragment extends Fragment {
	/**
	 * Logs under FederationProvider's class name, shared with the other fragments.
	 */
	private static ClientLogger clientLogger;

	// The tag used to identify this logger in the SAP client log files.
	private static final String LOGGER_ID = FederationProvider.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.fragment_reset_pincode,
				container, false);
		clientLogger = Supportability.getInstance().getClientLogger(
				view.getContext(), LOGGER_ID);
		// Deletes the stored certificate and shows the SET passcode fragment
		Button button_resetpincode = (Button) view
				.findViewById(R.id.fed_reset_button);
		button_resetpincode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				clientLogger.logDebug("resetting federation PIN..");
				FederationProvider fedProvider = new FederationProvider();
				// The set screen is shown only if deleteStoredCertificate returns normally.
				try {
					fedProvider.deleteStoredCertificate();
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					SetPinCodeFragment set = new SetPinCodeFragment();
					transaction.replace(R.id.mainLayout, set);

					// Commit the transaction
					transaction.commit();

				} catch (NullPointerException e) {
					clientLogger.logDebug("resetting federation PIN failed");
					// Here "view" is the clicked button, which shadows the inflated view.
					Toast.makeText(view.getContext(),
							getString(R.string.message_error_reset),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		return view;
	}
}
