/*
 * Dialog for creating or editing a cause under a notification item, with subclasses supplying
 * onSaveSuccess. Passing an existing cause gives edit mode, where only the description is changed
 * and saved. Passing a cause count gives create mode, where the user also picks a code group and
 * then a code. Choosing a group calls onItemSelected, which reloads the code spinner for that
 * group from the catalog. Saving validates the description and writes the cause to the store; on
 * success it hides the dialog and then calls onSaveSuccess.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.CatalogProfile;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class AddEditItemCause extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Spinner itemCauseGrpSpinner;
	private Spinner itemCauseSpinner;	
	private ResponseObject result;
	private TextView CauseItem;
	private TextView CauseDes;
	private EditText CauseNotes;
	private SpinnerItem selectedCauseGroup;
	private SpinnerItem selectedCauseItem;
	/**
	 * Non-null only through the edit constructor; onCreate and saveItemCause test it to choose
	 * between edit and create.
	 */
	private NotificationItemCauses oldCause;
	/**
	 * Built by both constructors, but only filled in and saved in create mode.
	 */
	private NotificationItemCauses newCause;
	private Notification notification;
	private TextView txtNotification;

	protected View btnSave;
	protected View btnCancel;
	protected View btnReset;

	private boolean isWONotif = false;

	private Context mContext;
	private String itemNum;
	/**
	 * Number of causes the item already has; create mode numbers the new cause from it. The edit
	 * constructor leaves it at 0.
	 */
	private int causeCount;

	public AddEditItemCause(Context context, String item, NotificationItemCauses itemCause, Notification notification, boolean isWONotif) {
		super(context);
		this.mContext = context;
		this.itemNum = item;
		this.oldCause = itemCause;
		this.notification = notification;
		this.isWONotif = isWONotif;
		newCause  = new NotificationItemCauses("","", isWONotif);
	}

	public AddEditItemCause(Context context, String item, Notification notification, int causeCount, boolean isWONotif) {
		super(context);
		this.mContext = context;
		this.itemNum = item;
		this.notification = notification;
		this.causeCount = causeCount;
		this.isWONotif = isWONotif;
		newCause  = new NotificationItemCauses("","", isWONotif);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.content_cause_add_edit);		
		try {
        	CauseDes = (TextView) findViewById(R.id.textCauseDes);
        	CauseItem = (TextView) findViewById(R.id.textCauseItem);
        	CauseNotes = (EditText) findViewById(R.id.notesEditTxt);
        	txtNotification = (TextView) findViewById(R.id.textNotification);
			CauseItem.setText(itemNum);
			
			if(oldCause!=null){
				CauseItem.setText(itemNum);
				CauseDes.setText(oldCause.getCauseText());
				this.setTitle("Edit Cause: "+oldCause.getDisplayableCauseNumber());
		
			}else{

				// The sort number is the next position padded to four digits: causeCount 2 gives
				// "0003", while 9999 gives "10000", since %04d only pads.
				String displayNum = String.format("%04d",(causeCount +1));
				CauseItem.setText(itemNum);
				txtNotification.setText(notification.getDisplayableNotificationNum());
				CauseDes.setText("");
				newCause.setCause(Common.getReqTimeStamp(4));
				newCause.setSortNumber(displayNum);
				this.setTitle("Create New Cause");
	        }
			// In edit mode the field shows getNotification(); create mode keeps the displayable
			// number set above.
			if (oldCause != null) {
				txtNotification.setText(notification.getNotification());
			}
			
			itemCauseGrpSpinner = (Spinner) findViewById(R.id.itemCauseGrpSpinner);
			itemCauseSpinner = (Spinner) findViewById(R.id.itemCauseSpinner);

			btnCancel = findViewById(R.id.cancelBtn);
			btnReset = findViewById(R.id.resetBtn);
			btnSave = findViewById(R.id.saveBtn);

			btnReset.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			btnSave.setOnClickListener(this);

			// The group spinner's first selection reaches onItemSelected, which then loads that
			// group's codes.
			setCauseGroupSpinner();
			
        } catch (Exception ex) {
        	// A setup failure only prints the stack trace, and the dialog stays with whatever
        	// views were bound.
        	ex.printStackTrace();
        }
	}
	
	protected void setCauseGroupSpinner(){		
		try {
			// On the first load, an error or empty result leaves both spinners without adapters,
			// so a create-mode save stops at the null-selection check.
			result = CatalogProfile.getCodeGroups("5");
			if (!result.isError()) {
				
				ArrayList<SpinnerItem> CodeGroups = (ArrayList<SpinnerItem>) result.Content();

				if (CodeGroups != null && CodeGroups.size() > 0) {

					SpinnerDDItemAdapter causeGroupAdapter = new SpinnerDDItemAdapter(CodeGroups, mContext, false);
					itemCauseGrpSpinner.setAdapter(causeGroupAdapter);
					itemCauseGrpSpinner.setOnItemSelectedListener(this);
				}
			}

		} catch (Exception ex) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	
	}
	
	protected void setCauseSpinner(String catalogProfile){
		
		try {
			// Codes are fetched for the chosen group id, with the same catalog type argument as
			// the group query.
			result = CatalogCode.getCodes("5", catalogProfile);
			if (!result.isError()) {
				
				ArrayList<SpinnerItem> CauseCodes = (ArrayList<SpinnerItem>) result.Content();

				// A null or empty result clears the code list, so no code from the earlier group
				// stays selectable.
				if (CauseCodes != null && CauseCodes.size() > 0) {

					SpinnerDDItemAdapter causeCodeAdapter = new SpinnerDDItemAdapter(CauseCodes, mContext, false);
					itemCauseSpinner.setAdapter(causeCodeAdapter);
				} else {
					itemCauseSpinner.setAdapter(null);
				}
			}

		} catch (Exception ex) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnSave) {
			saveItemCause();
		} else if (v == btnCancel) {
			// Cancel hides the dialog without saving, and the instance keeps its fields.
			hide();
		}else if(v==btnReset){
			// Reset clears the tracked selections and rebuilds the group adapter, which puts the
			// group spinner back on its first entry. The typed description is kept.
			selectedCauseGroup = null;
			selectedCauseItem = null;
			setCauseGroupSpinner();  
		}
	}
	
	private void saveItemCause(){

		try{
			// Each validation failure has already shown its own alert, so nothing else happens
			// here.
			if(validateData()){
				if(oldCause!=null){

					// Edit mode saves only the new description; the cause's group and code stay as
					// they were, whatever the spinners show.
					oldCause.setMode(AppSettings.EntityMode.Update);
					oldCause.setCauseText(CauseDes.getText().toString());
					result = oldCause.SaveToStore(true);

				}else{
					
					newCause.setMode(AppSettings.EntityMode.Create);
					newCause.setItem(itemNum);
					newCause.setNotification(notification.getNotification());
					
					// With no groups or codes loaded, getSelectedItem is null; the user is told
					// and nothing is saved.
					SpinnerItem causeGroup = (SpinnerItem) itemCauseGrpSpinner.getSelectedItem();					
					SpinnerItem causeCode = (SpinnerItem) itemCauseSpinner.getSelectedItem();		
					if (causeGroup == null || causeCode == null) {
						DialogsUtility.showAlertPopup(mContext, mContext
								.getString(R.string.errorTitle), mContext
								.getString(R.string.msgSaveFailed));
						return;
					}
					String strCauseGroup = causeGroup.getId();
					newCause.setCodeGroup(strCauseGroup);
					
					String strCauseCode = causeCode.getId();	
					newCause.setCauseCode(strCauseCode);
					
					newCause.setCauseText(CauseDes.getText().toString());	
					result = newCause.SaveToStore(true);
		        }
				
				// result holds the outcome of whichever save branch ran. hide() comes first, so
				// the subclass callback runs with the dialog already gone.
				if (!result.isError()) {
					this.hide();
					onSaveSuccess();
				} else {
					DialogsUtility.showAlertPopup(mContext, mContext
							.getString(R.string.errorTitle), mContext
							.getString(R.string.msgSaveFailed));
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			if (parent == itemCauseGrpSpinner) {
				// A group selection reloads the code spinner, and getSelectedItem matches the
				// position just reported.
				SpinnerItem causeGroup = (SpinnerItem) itemCauseGrpSpinner.getSelectedItem();
				setCauseSpinner(causeGroup.getId());
			}
			if (parent == itemCauseSpinner) {
				selectedCauseItem = (SpinnerItem)parent.getSelectedItem();
			}
		} catch (Exception ex) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	public abstract void onSaveSuccess();
	
	/**
	 * Returns false after an alert when the description is empty or longer than
	 * TEXT_MAX_LENGTH_MEDIUM; the too-long case also clears the field.
	 */
	private boolean validateData() {
		boolean returnValue = true;
		String displayMsg;
		if (CauseDes.getText() == null || CauseDes.getText().length() == 0) {
			DialogsUtility.showAlertPopup(mContext, mContext.getString(R.string.alertTitle), mContext.getString(R.string.alertDescriptionRequired));
			returnValue = false;
		}else if (!Common.validateTextLength(CauseDes.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
			displayMsg = mContext.getString(R.string.alertDescriptionOutOfRange, ConfigManager.TEXT_MAX_LENGTH_MEDIUM);
			DialogsUtility.showAlertPopup(mContext,
					mContext.getString(R.string.alertTitle), displayMsg);
			CauseDes.setText("");
			return false;
		}
		return returnValue;
	}

}
