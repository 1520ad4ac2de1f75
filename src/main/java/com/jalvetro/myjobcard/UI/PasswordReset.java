/*
 * Login dialog that shows the password-reset text from its own layout and closes on its close
 * control.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.ContentChangePasswordBinding;

/**
 * Login-screen dialog telling the user how a forgotten password is reset; close dismisses it.
 */
public class PasswordReset extends BaseDialog {

	public PasswordReset(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If inflating fails, the error is logged and the dialog is left without the layout.
		try {
			ContentChangePasswordBinding binding = ContentChangePasswordBinding.inflate(getLayoutInflater());
			setContentView(binding.getRoot());
			binding.close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		} catch (Exception ex) {
			DliteLogger.WriteLog(PasswordReset.class, AppSettings.LogLevel.Error, ex.getMessage());
		}
	}
}
