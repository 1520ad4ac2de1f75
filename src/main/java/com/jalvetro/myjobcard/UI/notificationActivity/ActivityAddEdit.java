/*
 * A dialog that creates or edits one activity of a notification. The constructors choose the mode:
 * the two that take a Notification build a new NotificationActivity, and the one that takes an
 * existing activity edits it. onCreate fills the header fields and loads the code groups of
 * catalog "A". Choosing a group in onItemSelected loads that group's codes into the second
 * spinner. Save checks the description, copies the spinner ids and text into the activity, stores
 * it with SaveToStore(true) and calls the subclass's onSaveSuccess only on success.
 */
package com.jalvetro.myjobcard.UI.notificationActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationActivity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.CatalogProfile;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Subclasses supply onSaveSuccess; nothing in this class dismisses the dialog after a successful
 * save.
 */
public abstract class ActivityAddEdit extends BaseDialog implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private TextView actNum;
	private TextView sortNum;
	private TextView notifNum;
	private EditText descEditTxt;
	private Spinner grpCodeSpinner;
	private Spinner codeSpinner;

	/**
	 * The first two constructors set only newActivity and the third sets only oldActivity.
	 * onCreate and saveActivity both branch on whether oldActivity is null.
	 */
	private NotificationActivity newActivity;
	private NotificationActivity oldActivity;
	private Notification currNotification;
	private ResponseObject result;
	
	/**
	 * Guards the one-time selection of the stored activity code in onItemSelected; Reset clears it
	 * so the stored code is applied again.
	 */
	private boolean codeSpinnerDefaultSelected = false;
	private int actCount;
	TextView itemNumText;
	private TextView lblitemNum;
	/**
	 * "0000" hides the item-number row. The first constructor leaves this empty, which is not
	 * "0000", so that dialog shows the row with blank text.
	 */
	private String itemNum ="";
	private boolean isWONotif= false;
	private Context context;

	/**
	 * Constructor for new activity.
	 * 
	 * @param context
	 * @param currNot
	 */
	public ActivityAddEdit(Context context, Notification currNot,int actCount) {
		super(context);
		this.context = context;
		this.currNotification = currNot;
		// This constructor always marks the new activity as not a work-order notification.
		newActivity = new NotificationActivity("", "", false);
		this.actCount = actCount;
	}

	public ActivityAddEdit(Context context, Notification currNot,int actCount,
			String itemNum,boolean isWONotif) {
		super(context);
		this.context = context;
		this.currNotification = currNot;
		this.isWONotif = isWONotif;
		newActivity = new NotificationActivity("", "",isWONotif);
		this.actCount = actCount;
		this.itemNum=itemNum;
	}

	/**
	 * Constructor for existing activity
	 * 
	 * @param context
	 * @param currActivity
	 */
	public ActivityAddEdit(Context context,
			NotificationActivity currActivity, String itemno,boolean isWONotif) {
		// This constructor leaves currNotification and newActivity null, so only the edit branches
		// can run for it.
		super(context);
		this.context = context;
		this.oldActivity = currActivity;
		this.itemNum = itemno;
		this.isWONotif=isWONotif;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_activity_add_edit);

		actNum = (TextView) findViewById(R.id.actNumTxt);
		sortNum = (TextView) findViewById(R.id.sortNumTxt);
		notifNum = (TextView) findViewById(R.id.notifNumTxt);
		descEditTxt = (EditText) findViewById(R.id.actDescEditTxt);
		grpCodeSpinner = (Spinner) findViewById(R.id.actCodeGrpSpinner);
		codeSpinner = (Spinner) findViewById(R.id.actCodeSpinner);


		btnCancel = findViewById(R.id.cancelBtn);
		btnReset = findViewById(R.id.resetBtn);
		btnSave = findViewById(R.id.saveBtn);

		btnSave.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// add item to display item number for Item activity add.
		if (!itemNum.equals("0000")) {
			
			lblitemNum = (TextView) findViewById(R.id.lblActivity_item_num);
			itemNumText = (TextView) findViewById(R.id.itemNumTxt);
			lblitemNum.setVisibility(View.VISIBLE);
			itemNumText.setVisibility(View.VISIBLE);
			itemNumText.setText(itemNum);
		}
		if (oldActivity != null) {
			actNum.setText(oldActivity.getDisplayableActivityNumber());
			sortNum.setText(oldActivity.getTruncated(oldActivity.getSortNumber()));
			notifNum.setText(oldActivity.getDisplayableNotificationNum());
			descEditTxt.setText(oldActivity.getActivityText());
			setTitle("Edit Activity: "
					+ oldActivity.getDisplayableActivityNumber());
		} else {
			// The sort number is the existing count plus one, padded to four digits; for example,
			// actCount 2 gives "0003". The activity number is generated by
			// Common.getReqTimeStamp(4).
			String sNum = String.format("%04d", (actCount + 1));
			actNum.setText(Common.getReqTimeStamp(4));
			sortNum.setText(sNum);
			notifNum.setText(currNotification.getDisplayableNotificationNum());

			// The displayed activity number is read back from the view, so the stored value
			// matches what the user sees.
			newActivity.setActivity(actNum.getText().toString());
			newActivity.setSortNumber(sNum);
			newActivity.setNotification(currNotification.getNotification());

			setTitle("Create Activity");
		}

		// If the lookup fails or returns no groups, no adapter or listener is attached, so the
		// code spinner never gets any codes.
		result = CatalogProfile.getCodeGroups("A");
		if (!result.isError()) {
			@SuppressWarnings("unchecked")
			ArrayList<SpinnerItem> codeGroups = (ArrayList<SpinnerItem>) result
					.Content();
			if (codeGroups != null && codeGroups.size() > 0) {
				SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(
						codeGroups, context, false);
				grpCodeSpinner.setAdapter(adapter);

				// When editing, the stored group is preselected. The listener is attached
				// afterwards, and the spinner still reports the selection through onItemSelected,
				// which then loads that group's codes.
				if (oldActivity != null && oldActivity.getCodeGroup() != null
						&& !oldActivity.getCodeGroup().isEmpty())
					grpCodeSpinner.setSelection(SpinnerItem.getItemPosition(
							codeGroups, oldActivity.getCodeGroup()));

				grpCodeSpinner.setOnItemSelectedListener(this);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == grpCodeSpinner) {

			// The code list is cleared first, so a failed or empty lookup leaves no codes from the
			// previous group.
			codeSpinner.setAdapter(null);
			result = CatalogCode.getCodes(
					"A",
					((SpinnerItem) grpCodeSpinner.getSelectedItem())
							.getId());
			if (!result.isError()) {
				@SuppressWarnings("unchecked")
				ArrayList<SpinnerItem> codes = (ArrayList<SpinnerItem>) result
						.Content();
				if (codes != null && codes.size() > 0) {
					SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(
							codes, context, false);
					codeSpinner.setAdapter(adapter);

					// The stored code is applied only on the first code load after opening or Reset.
					// After the user picks another group, the new code list starts at its default
					// position.
					if (oldActivity != null
							&& oldActivity.getActivityCode() != null
							&& !oldActivity.getActivityCode().isEmpty()
							&& !codeSpinnerDefaultSelected) {
						codeSpinner.setSelection(SpinnerItem.getItemPosition(
								codes, oldActivity.getActivityCode()));
						codeSpinnerDefaultSelected = true;
					}
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View view) {
		// The tapped button is disabled against repeated taps; saveActivity enables Save again
		// when it finishes.
		view.setEnabled(false);
		if (view == btnCancel) {
			dismiss();
		} else if (view == btnReset) {
			// Reset reruns onCreate with no state. This rebuilds the views, reloads the groups and
			// reapplies the stored code. For a new activity, it also generates a fresh activity
			// number and copies the values again.
			codeSpinnerDefaultSelected = false;
			onCreate(null);
		} else if (view == btnSave) {
			saveActivity();
		}
	}

	/**
	 * Only the first failing check is shown: an empty description gives the required alert, and
	 * text longer than TEXT_MAX_LENGTH_MEDIUM gives the out-of-range alert with that limit.
	 */
	private boolean validateData() {
		boolean isValid = true;
		if ((descEditTxt.getText() == null)
				|| (descEditTxt.getText().length() == 0)) {
			DialogsUtility.showAlertPopup(context,
					context.getString(R.string.alertTitle),
					context.getString(R.string.alertDescriptionRequired));
			isValid = false;
		} else if (!Common.validateTextLength(descEditTxt.getText().toString(),
				ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
			DialogsUtility.showAlertPopup(context,
					context.getString(R.string.alertTitle), context.getString(
							R.string.alertDescriptionOutOfRange,
							ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
			isValid = false;
		}

		return isValid;
	}

	/**
	 * When editing, the activity is stored in Update mode. When creating, it is stored in Create
	 * mode and also gets the item number and the notification's temp ID. Any exception shows the
	 * save-failed alert and is logged.
	 */
	private void saveActivity() {
		try {
			if (validateData()) {
				if (oldActivity != null) {
					oldActivity
							.setCodeGroup(((SpinnerItem) grpCodeSpinner
									.getSelectedItem()).getId());
					oldActivity.setActivityCode(((SpinnerItem) codeSpinner
							.getSelectedItem()).getId());
					oldActivity.setActivityText(descEditTxt.getText()
							.toString());
					oldActivity.setMode(AppSettings.EntityMode.Update);
					result = oldActivity
							.SaveToStore(true);
				} else {
					newActivity.setMode(AppSettings.EntityMode.Create);
					newActivity.setCodeGroup(((SpinnerItem) grpCodeSpinner
							.getSelectedItem()).getId());
					newActivity.setActivityCode(((SpinnerItem) codeSpinner
							.getSelectedItem()).getId());
					newActivity.setActivityText(descEditTxt.getText()
							.toString());
					newActivity.setItem(itemNum);
					newActivity.setTempID(currNotification.getTempID());
					result = newActivity
							.SaveToStore(true);
				}

				// An error result keeps the dialog open and shows a message. Only success
				// calls onSaveSuccess.
				if (!result.isError()) {
					onSaveSuccess();
				} else {
					DialogsUtility.showAlertPopup(context,
							context.getString(R.string.errorTitle),
							context.getString(R.string.msgSaveFailed));
					DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
							"Activity save returned an error result");
				}
			}
		} catch (Exception e) {
			DialogsUtility.showAlertPopup(context,
					context.getString(R.string.errorTitle),
					context.getString(R.string.msgSaveFailed));
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		// Save is enabled again after every outcome, including a failed check, an error result or
		// an exception, which undoes the disabling in onClick.
		btnSave.setEnabled(true);
	}

	/**
	 * Called only after SaveToStore returns a result without an error.
	 */
	public abstract void onSaveSuccess();
}
