/*
 * Asks the user for an e-mail address in a modal dialog and returns it synchronously. The OK,
 * Cancel and cancel listeners store the outcome in the email field and call UIBlocker.unblock.
 * askForEmailAddress shows the dialog, waits in UIBlocker's nested loop, and reads email once
 * released. The OK button stays disabled until the text watcher sees text that isValidEmail
 * accepts, so OK can only return a matching address.
 */
package com.sap.smp.client.mobileplace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;

public class UserInteraction {

	private String email;

	/**
	 * Shows a modal prompt and waits in a nested loop until OK or Cancel is pressed or the prompt is
	 * dismissed. Returns the entered address, or null on Cancel or dismissal.
	 */
	public String askForEmailAddress(Context context) {
		final UIBlocker uiblocker = UIBlocker.getInstance();
		// Looks up localised strings by resource name; an id of 0 or below falls back to the
		// literal English text.
		int id = ResourceIdResolver.getResourceId(context, "MobilePlace");
		String title;
		if (id > 0)
			title = context.getResources().getString(id);
		else
			title = "MobilePlace";
		int messageId = ResourceIdResolver.getResourceId(context, "EMail");
		String message;
		if (messageId > 0)
			message = context.getResources().getString(messageId);
		else
			message = "E-mail address";
		final EditText emailField = new EditText(context);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message).setView(emailField);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Editable name = emailField.getText();
				if (name != null) {
					email = name.toString();
					uiblocker.unblock();
				}
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				email = null;
				uiblocker.unblock();
			}
		});
		final AlertDialog dialog = alertDialog.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				email = null;
				uiblocker.unblock();
			}
		});
		dialog.show();
		Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// Starts disabled because the field is empty. getButton returns the button only after show
		// has built the dialog, so this must come after show.
		b.setEnabled(false);

		emailField.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				if (TextUtils.isEmpty(s)) {
					b.setEnabled(false);
				} else {
					if (isValidEmail(s))
						b.setEnabled(true);
					else
						b.setEnabled(false);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Returns only after a button handler or the cancel listener has called unblock and set email.
		uiblocker.block();
		return email;
	}

	/**
	 * Rejects null and empty input before matching the whole sequence against Android's built-in
	 * e-mail pattern.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
}
