/*
 * Dialog that shows the about-us layout; tapping the website label opens the contact page through
 * an ACTION_VIEW intent.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DliteLogger;

public class AboutUsScreen extends BaseDialog {

	/**
	 * The click handler starts the view activity through this Context.
	 */
	Context context;
	String contactUsUri = "http://www.company.example/contact-us";

	public AboutUsScreen(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure while inflating or wiring the label is logged and leaves the dialog without
		// the click handler.
		try {
			setContentView(R.layout.content_about_us);

			TextView lblAboutUsWebsite = (TextView) findViewById(R.id.lblAboutUsWebsite);
			lblAboutUsWebsite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(contactUsUri)));
				}
			});
		} catch (Exception ex) {
			DliteLogger.WriteLog(AboutUsScreen.class, AppSettings.LogLevel.Error, ex
					.getMessage());
		}
	}
}
