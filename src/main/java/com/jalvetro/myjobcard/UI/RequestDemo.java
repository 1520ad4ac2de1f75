/*
 * Login dialog built from its own layout. The website label opens contactUsUri in a viewer, and
 * the e-mail label starts a mail to the address it displays.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.ContentRequestDemoBinding;

/**
 * Login-screen dialog on how to ask for a demo; the website label opens the contact page and the
 * e-mail label starts a mail to the address it shows.
 */
public class RequestDemo extends BaseDialog {

	/**
	 * The context that created the dialog, used to start the browser and mail activities.
	 */
	Context context;
	/**
	 * Page the website label opens.
	 */
	String contactUsUri = "http://www.company.example/contact-us";

	public RequestDemo(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			final ContentRequestDemoBinding binding = ContentRequestDemoBinding.inflate(getLayoutInflater());
			setContentView(binding.getRoot());
			binding.lblAboutUsWebsite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// ACTION_VIEW hands the page to whatever app handles the link.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUsUri)));
				}
			});
			binding.lblRequestDemoEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The address is read from the label text at click time and trimmed before it
					// becomes a mailto: recipient for ACTION_SENDTO.
					context.startActivity(new Intent(Intent.ACTION_SENDTO,
							Uri.parse("mailto:" + binding.lblRequestDemoEmail.getText().toString().trim())));
				}
			});
		} catch (Exception ex) {
			DliteLogger.WriteLog(RequestDemo.class, AppSettings.LogLevel.Error, ex.getMessage());
		}
	}
}
