/*
 * Static helpers that build one of several app dialog classes, fill in title, body and button
 * callbacks, then show it. Each method follows the same steps inside one try block: construct,
 * configure, show. Any exception from building or showing is caught and sent to
 * DliteLogger.WriteLog at Error level instead of reaching the caller. Button behaviour comes from
 * the two nested callback interfaces, which hand back the Dialog so a handler can close it.
 * showNoScannerFoundDialog differs by supplying its own handlers and skipping any part passed as
 * null.
 */
package com.jalvetro.myjobcard.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.DLiteAlertDialogOnlineNotificationList;
import com.jalvetro.myjobcard.UI.DLiteAlertDialogWoOverview;
import com.jalvetro.myjobcard.UI.OnlineWOListDialog;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

public class DialogsUtility {

	/**
	 * Body-only dialog with no buttons set here. Failures are logged and swallowed, so the caller
	 * gets no signal that nothing appeared.
	 */
	public static void showAlertPopup(Context context, String title, String message) {
		try
		{
			DLiteAlertDialog dLiteAlertDialog = new DLiteAlertDialog(title,context);
			dLiteAlertDialog.setAlertMessage(message);
			dLiteAlertDialog.show();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	/**
	 * Single-button form. The listener runs for that button, and this method itself dismisses
	 * nothing, so closing is left to the listener.
	 */
	public static void showAlertPopupWithOneOpt(Context context, String title, String message, String btnText, OnPositiveBtnClickListener listener) {
		try
		{
			DLiteAlertDialog dLiteAlertDialog = new DLiteAlertDialog(title, context);
			dLiteAlertDialog.setAlertMessage(message);
			dLiteAlertDialog.setOnPositiveBtnClickListener(btnText, listener);
			dLiteAlertDialog.show();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * The title and work order are passed to the constructor and then set again through
	 * setTitleText and setWorkOrder.
	 */
	public static void showWoOprAlertPopupWithOneOpt(Context context, String title, WorkOrder message, String btnText, OnPositiveBtnClickListener listener) {
		try
		{
			DLiteAlertDialogWoOverview dLiteAlertDialogWO = new DLiteAlertDialogWoOverview(message,title,context);
			dLiteAlertDialogWO.setTitleText(title);
			dLiteAlertDialogWO.setWorkOrder(message);
			dLiteAlertDialogWO.setOnPositiveBtnClickListener(btnText, listener);
			dLiteAlertDialogWO.show();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Unlike the work-order variant, the notification list is given only to the constructor, with
	 * no separate setter call afterwards.
	 */
	public static void showOnlineNOListAlertPopupWithOneOpt(Context context, String title, ArrayList<Notification> message, String btnText, OnPositiveBtnClickListener listener) {
		try
		{
			DLiteAlertDialogOnlineNotificationList dLiteAlertDialogWO = new DLiteAlertDialogOnlineNotificationList(message,title,context);
			dLiteAlertDialogWO.setTitleText(title);
			dLiteAlertDialogWO.setOnPositiveBtnClickListener(btnText, listener);
			dLiteAlertDialogWO.show();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	public static void showOnlineWOListAlertPopupWithOneOpt(Context context, String title, ArrayList<WorkOrder> message, String btnText, OnPositiveBtnClickListener listener) {
		try
		{
			OnlineWOListDialog onlineWOListDialog = new OnlineWOListDialog(context,message,title);
			onlineWOListDialog.setTitleText(title);
			onlineWOListDialog.setOnPositiveBtnClickListener(btnText, listener);
			onlineWOListDialog.show();
			// Window sizing is applied only after show(), unlike the other helpers, so keep this
			// order when reworking it.
			onlineWOListDialog.setWindowSize();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	/**
	 * Two-button form with each listener tied to its own button text. Nothing here dismisses the
	 * dialog, so both handlers must do it if needed.
	 */
	public static void showAlertPopupWithTwoOpt(Context context, String title, String message, String posBtnText, String negBtnText, OnPositiveBtnClickListener posListener, OnNegativeBtnClickListener negListener) {
		try
		{
			DLiteAlertDialog dLiteAlertDialog = new DLiteAlertDialog(title, context);
			dLiteAlertDialog.setAlertMessage(message);
			dLiteAlertDialog.setOnPositiveBtnClickListener(posBtnText, posListener);
			dLiteAlertDialog.setOnNegativeBtnClickListener(negBtnText, negListener);
			dLiteAlertDialog.show();
		}
		catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	/**
	 * Callback for the confirming button; it receives the Dialog so the handler can dismiss it.
	 */
	public interface OnPositiveBtnClickListener {
		void onPositiveBtnClick(Dialog alertDialog);
	}

	/**
	 * Callback for the declining button, given the same Dialog for the same reason.
	 */
	public interface OnNegativeBtnClickListener {
		void onNegativeBtnClick(Dialog alertDialog);
	}
	
	/**
	 * Offers a store search for the ZXing barcode scanner app. Any argument left null skips that
	 * part, so a null button text omits both that button and its handler. Unlike the other
	 * helpers, the title is set through setTitleText rather than the constructor.
	 */
	public static void showNoScannerFoundDialog(final Context context, String title, String message, String positiveText, String negativeText) {
		try {
			final DLiteAlertDialog dLiteAlertDialog = new DLiteAlertDialog(context);
			if(title != null)
				dLiteAlertDialog.setTitleText(title);
			if(message != null)
				dLiteAlertDialog.setAlertMessage(message);

			// On pressing the positive button, search the market for the scanner app
			if(positiveText != null)
				dLiteAlertDialog.setOnPositiveBtnClickListener(positiveText,
						new OnPositiveBtnClickListener() {
							public void onPositiveBtnClick(Dialog alertDialog) {
								// The positive handler only opens a market search URI; it does not
								// dismiss the dialog itself.
								Uri marketUri = Uri.parse("market://search?q=com.google.zxing.client.android");
								Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
								try {
									context.startActivity(marketIntent);
								} catch (ActivityNotFoundException e) {
									// no market app installed; nothing to open
								}
							}
						});
			// on pressing cancel button
			if(negativeText != null)
				dLiteAlertDialog.setOnNegativeBtnClickListener(negativeText,
						new OnNegativeBtnClickListener() {
							public void onNegativeBtnClick(Dialog dialog) {
								// Cancel just closes the dialog, and no other action follows.
								dialog.dismiss();
							}
						});
			dLiteAlertDialog.show();
		} catch (Exception e) {
			DliteLogger.WriteLog(DialogsUtility.class,AppSettings.LogLevel.Error, e.getMessage());
		}
	}
}
