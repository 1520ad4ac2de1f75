/*
 * Asks the user whether the client certificate should come from another app on the device. The Yes
 * button passes true and the No button passes false to getCertificate, which shows the activity's
 * progress bar and starts FederationProvider.downloadCertificate with a response listener bound to
 * the hosting activity.
 */
package com.sap.smp.client.android.federationprovider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CertSourceDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.description_message_dialog_cert_source)
               .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       getCertificate(true);
                   }
               })
               .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       getCertificate(false);
                   }
               });
        return builder.create();
    }

    /**
     * Needs fragment arguments that hold the data vault PIN under BUNDLE_KEY_PW, because the PIN
     * is handed unchanged to the new data vault.
     */
    private void getCertificate(boolean fromOtherApp) {
        Bundle arguments = getArguments();
        String dataVaultPin = arguments.getString(FederationProvider.BUNDLE_KEY_PW);
        FederationProviderActivity.showProgressBar(getActivity());

        FederationProvider.downloadCertificate(dataVaultPin, fromOtherApp, new FederationProviderActivity.ResponseListener(getActivity()));
    }
}
