/*
 * Dialog that creates a maintenance notification, or edits an existing one when oldNotification is
 * non-null, and can look up matching notifications on the server. onCreate binds the views and
 * fills the type, priority, plant, work center and standard text spinners from lookup results. It
 * also wires date and time pickers whose callbacks write into newNotification or oldNotification.
 * onClick routes the button and field taps to pickers, search dialogs, the scanner, the resource
 * chooser or the online check. saveNotification validates the form, copies the inputs onto the
 * right notification and writes it to the local or online store, then reports through the abstract
 * onSaveSuccess or onFailure that the creator implements.
 */
package com.jalvetro.myjobcard.UI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineSearchFilter;
import com.jalvetro.myjobcard.adpater.ResourceItemListAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.adpater.StadardNotesAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.NotificationType;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.StandardTextSet;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.myjobcard.databinding.ContentNotificationAddEditBinding;
import com.sap.myjobcard.databinding.WarrantyInfoLayoutBinding;

import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dialog used for adding new notifications / editing existing notifications
 */

public abstract class NotificationAddEdit extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {


	private Spinner notifTypeSpinner;
	private Spinner maintPlantSpinner;

	/**
	 * Backing list of the maintenance plant spinner; saveNotification reads the chosen plant by
	 * spinner position from this list, so it must be the same list that was given to the adapter.
	 */
	private ArrayList<SpinnerItem> plants;
	/**
	 * Switch Between Breakdown & Non breakdown
	 */
	private Switch breakdownSwt, effectSwt;

	private EditText descEditTxt, notesEditTxt;
	private TextView equipmentTxt, funcLocationTxt,notifDateTxt, notifTimeTxt,tv_planner;
	private View eqpScanBtn,chkOnlineBtn, funcLocScanBtn, pnl_malfunLayout;
	/**
	 * Order the notification is raised against; when present, its number and account data are
	 * copied into newNotification and its order type narrows the notification types offered.
	 */
	private WorkOrder workOrder;
	/**
	 * Reused for each lookup and save result in turn, so it holds only the outcome of the latest
	 * call.
	 */
	private ResponseObject result;
	private DatePickerDialog notifDatePicker,malFunStartDatePicker, malFunFinishDatePicker;
	private TimePickerDialog notifTimePicker, malFunstartTimePicker, malFunFinishTimePicker;
	/**
	 * Calendars that the pickers change in place; validateDateTime compares the two malfunction
	 * ones, and the finish one starts one day after the dialog is built.
	 */
	private GregorianCalendar notifDateTime, malFunstartDateTime, malFunfinishDateTime;
	private TextView malStartDateTxt, malStartTimeTxt, malfinishDateTxt, malfinishTimeTxt;
	private ArrayList<SpinnerItem> notifTypes;
	private ArrayList<SpinnerItem> priorities;

	/**
	 * Full resource list loaded for the person chooser; subItems is the list currently shown,
	 * either a copy of items or a search result, and a picked position indexes subItems.
	 */
	private ArrayList<SpinnerItem> items;
	private ArrayList<SpinnerItem> subItems;
	private TextView woNumTxt;
	/**
	 * newNotification collects the input for a create and also carries a chosen partner into an
	 * edit; oldNotification is the record being edited, or null in create mode.
	 */
	private Notification newNotification, oldNotification;
	private Spinner prioritySpinner;
	/**
	 * Formatters for the displayed date and time texts, shared by every instance of the dialog.
	 */
	private static DateFormat df = new SimpleDateFormat(ConfigManager.DATE_FORMAT);
	private static DateFormat tf = new SimpleDateFormat(ConfigManager.TIME_FORMAT);
	private Spinner  spinnerWorkCenter, standardTextSpinner;
	private ListView notes;
	private StadardNotesAdapter notesAdapter;
	/**
	 * Request code passed to the scanner so the scan result can be matched when it returns to the
	 * host activity or fragment.
	 */
	public static final int NOTIFICATION_ADD_SCAN_CODE = 105;
	private GregorianCalendar minus7DaysDate;
	private String equipmentLoc, functionalLoc, plant;
	/**
	 * Progress dialog for the online check; it is shown in CheckinOnline and dismissed in
	 * getNotificationsList.
	 */
	private ProgressDialog pDialog;
	private SpinnerItem selectedSpinnerItem;
	private String StandardText;
	private IntentIntegrator qrScan;
	/**
	 * When true, edits are saved through saveToOnlineStore on a background thread; only the
	 * four-argument constructor sets it, so with the other constructors edits go to the local
	 * store.
	 */
	private boolean isOnline;
	private Context context;
	/**
	 * When set, the scan buttons launch the scanner through this fragment instead of through the
	 * activity context.
	 */
	private BaseFragment fragmentContext;

	private ContentNotificationAddEditBinding mBinding;
	private WarrantyInfoLayoutBinding mWarrantyInfoBinding;

	/**
	 * Only this constructor records a host fragment; with it, isOnline stays false.
	 */
	public NotificationAddEdit(Context context, BaseFragment fragmentContext, WorkOrder workOrder, Notification oldNotification) {
		super(context);
		this.context = context;
		this.fragmentContext = fragmentContext;
		this.workOrder = workOrder;
		this.oldNotification = oldNotification;

	}

	public NotificationAddEdit(Context context, WorkOrder workOrder, Notification oldNotification) {
		super(context);
		this.context = context;
		this.workOrder = workOrder;
		this.oldNotification = oldNotification;
	}

	public NotificationAddEdit(Context context, WorkOrder workOrder, Notification oldNotification, boolean isOnline) {
		super(context);
		this.context = context;
		this.workOrder = workOrder;
		this.oldNotification = oldNotification;
		this.isOnline = isOnline;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The reset button calls onCreate again, so every view, spinner and picker is rebuilt and
		// newNotification is replaced by an empty one.
		super.onCreate(savedInstanceState);
		try {

			mBinding = ContentNotificationAddEditBinding.inflate(getLayoutInflater());
			mWarrantyInfoBinding = mBinding.warrantyInfoLayout;
			setContentView(mBinding.getRoot());
			newNotification = new Notification("");
			equipmentTxt = (TextView) findViewById(R.id.equipmentTxt);
			funcLocationTxt = (TextView) findViewById(R.id.funcLocationTxt);
			notifDateTxt = (TextView) findViewById(R.id.notifDateTxt);
			notifTimeTxt = (TextView) findViewById(R.id.notifTimeTxt);
			malStartDateTxt = (TextView) findViewById(R.id.malStartDateTxt);
			malStartTimeTxt = (TextView) findViewById(R.id.malStartTimeTxt);
			malfinishDateTxt = (TextView) findViewById(R.id.malfinishDateTxt);
			malfinishTimeTxt = (TextView) findViewById(R.id.malfinishTimeTxt);

			woNumTxt = (TextView) findViewById(R.id.orderNumTxt);
			tv_planner = (TextView) findViewById(R.id.tv_planner);
			btnCancel = findViewById(R.id.cancelBtn);
			btnReset = findViewById(R.id.resetBtn);
			btnSave = findViewById(R.id.saveBtn);
			eqpScanBtn = findViewById(R.id.equipmentScanBtn);
			funcLocScanBtn = findViewById(R.id.funcLocationScanBtn);
			pnl_malfunLayout = findViewById(R.id.pnl_malfunLayout);
			pnl_malfunLayout.setVisibility(View.GONE);
			notifTypeSpinner = (Spinner) findViewById(R.id.notifTypeSpinner);
			prioritySpinner = (Spinner) findViewById(R.id.prioritySpinner);
			maintPlantSpinner = (Spinner) findViewById(R.id.maintPlantSpinner);
			spinnerWorkCenter = (Spinner) findViewById(R.id.spinner_mainWorkCenter);
			standardTextSpinner = (Spinner) findViewById(R.id.standardTextSpinner);
			breakdownSwt = (Switch) findViewById(R.id.breakdownSwitch);
			effectSwt = (Switch) findViewById(R.id.effectSwitch);
			descEditTxt = (EditText) findViewById(R.id.descEditTxt);
			notesEditTxt = (EditText) findViewById(R.id.notesEditTxt);
			View rl_resource = findViewById(R.id.personResSpinnerLayout);

			// The person-responsible row appears only when notifications are assigned by personnel
			// number; in that mode, tapping the planner text opens the resource chooser and
			// validateData requires a planner.
			if(!ConfigManager.NOTIFICATION_ASSIGNMENT_TYPE.equals(AppSettings.NotificationAssignmentType.PersonelNumber)){
				rl_resource.setVisibility(View.GONE);
			} else {
				tv_planner.setOnClickListener(this);
				setPartnerNumber();
			}
			btnReset.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			btnSave.setOnClickListener(this);
			malStartDateTxt.setOnClickListener(this);
			malStartTimeTxt.setOnClickListener(this);
			malfinishDateTxt.setOnClickListener(this);
			malfinishTimeTxt.setOnClickListener(this);
			chkOnlineBtn = findViewById(R.id.chkOnlineBtn);
			chkOnlineBtn.setVisibility(View.VISIBLE);
			chkOnlineBtn.setOnClickListener(this);

			pDialog = new ProgressDialog(getContext());
			// With an order, the offered types depend on its order type, and the new notification
			// inherits the order's plant, work center, accounting and technical object fields, so
			// equipment and location start prefilled.
			if (workOrder != null) {
				result = NotificationType.getNotificationTypes(workOrder.getOrderType(), AppSettings.FetchLevel.ListSpinner);
				woNumTxt.setText(workOrder.getWorkOrderNum());
				newNotification.setWorkOrderNum(workOrder.getWorkOrderNum());
				newNotification.setBusinessArea(workOrder.getBusArea());
				newNotification.setMainWorkCenter(workOrder.getPlantMainWorkCtr());
				newNotification.setPltforWorkCtr(workOrder.getPlantMainWorkCtr());
				newNotification.setPlanningPlant(workOrder.getMaintPlanningPlant());
				newNotification.setMaintPlant(workOrder.getMaintPlant());
				newNotification.setControllingArea(workOrder.getControllingArea());
				newNotification.setLocAccAssmt(workOrder.getTechObjLocAndAssgnmnt());
				newNotification.setCostCenter(workOrder.getResponsibleCostCenter());
				newNotification.setEquipment(workOrder.getEquipNum());
				newNotification.setFunctionalLoc(workOrder.getFuncLocation());
			} else {
				result = NotificationType.getNotificationTypes(null, AppSettings.FetchLevel.ListSpinner);
			}
			// If the type lookup fails, notifTypes stays null and the spinner empty; a later save
			// then throws while reading the type, and the catch in saveNotification shows the
			// save-failed alert.
			if (!result.isError()) {
				notifTypes = (ArrayList<SpinnerItem>) result.Content();
				if (notifTypes != null && notifTypes.size() > 0) {
					SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(notifTypes, context, true);
					notifTypeSpinner.setAdapter(adapter);
					// In edit mode, the stored type code is looked up in the list to find the
					// position to preselect.
					if (oldNotification != null && oldNotification.getNotificationType() != null && !oldNotification.getNotificationType().isEmpty()) {
						notifTypeSpinner.setSelection(SpinnerItem.getItemPosition(notifTypes, oldNotification.getNotificationType()));
					}
				}
			}
			// Priorities are not narrowed by the order; an edited notification's stored priority
			// code is preselected.
			result = Priority.getPriorities();
			if (!result.isError()) {
				priorities = (ArrayList<SpinnerItem>) result.Content();
				SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(priorities, context, false);
				prioritySpinner.setAdapter(adapter);
				if (oldNotification != null && oldNotification.getPriority() != null && !oldNotification.getPriority().isEmpty()) {
					prioritySpinner.setSelection(SpinnerItem.getItemPosition(priorities, oldNotification.getPriority()));
				}
			}
			result = PlanningPlant.getPlanningPlants(false);
			if (!result.isError()) {
				plants = (ArrayList<SpinnerItem>) result.Content();
				SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(plants, context, false);
				maintPlantSpinner.setAdapter(adapter);
				// In edit mode, the stored plant is preselected and its work centers are loaded
				// directly without a listener, because the plant spinner is disabled further down;
				// otherwise the user's plant, if any, is preselected.
				if (oldNotification != null && oldNotification.getMaintPlant() != null
						&& !oldNotification.getMaintPlant().isEmpty()) {
					maintPlantSpinner.setSelection(SpinnerItem.getItemPosition(plants, oldNotification.getMaintPlant()));
					setWorkCenterSpinner(((SpinnerItem) maintPlantSpinner.getSelectedItem()).getId());
				} else if (UserTable.getUserPlant() != null && !UserTable.getUserPlant().isEmpty()) {
					maintPlantSpinner.setSelection(SpinnerItem.getItemPosition(plants, UserTable.getUserPlant()));
					// A Spinner reports its current selection to a newly set listener once laid
					// out, so onItemSelected also loads the work centers for the preselected
					// plant.
					maintPlantSpinner.setOnItemSelectedListener(this);
				} else {
					maintPlantSpinner.setOnItemSelectedListener(this);
				}
			}
			ArrayList<SpinnerItem> standardTextSet = StandardTextSet.getStandardTextNames();
			if (standardTextSet != null) {
				// A "Select" placeholder with id "0" goes first, and the listener ignores position
				// 0, so only a real standard text is appended to the notes.
				standardTextSet.add(0, new SpinnerItem("0", "Select"));
				SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(standardTextSet, context, false);
				standardTextSpinner.setAdapter(adapter);
				standardTextSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (position > 0) {
							setStandardText(((SpinnerItem) standardTextSpinner.getSelectedItem()).getId());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
			// today seeds the notification date and time pickers and the create-mode defaults for
			// date and time.
			GregorianCalendar today = (GregorianCalendar) GregorianCalendar.getInstance();
			notifDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
			malFunstartDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
			malFunfinishDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
			malFunfinishDateTime.add(Calendar.DATE, 1);

			// Only in create mode are the date, time, equipment, location and scan controls made
			// tappable, so in edit mode those values stay as stored.
			if (oldNotification == null) {
				notifDateTxt.setText(df.format(today.getTime()));
				notifTimeTxt.setText(tf.format(today.getTime()));
				newNotification.setNotifDate(today);
				newNotification.setNotifTime(new Time(today.getTimeInMillis()));
				equipmentTxt.setText(newNotification.getEquipment());
				funcLocationTxt.setText(newNotification.getFunctionalLoc());
				setTitle("Create Notification");
				equipmentTxt.setOnClickListener(this);
				funcLocationTxt.setOnClickListener(this);
				notifDateTxt.setOnClickListener(this);
				notifTimeTxt.setOnClickListener(this);
				eqpScanBtn.setOnClickListener(this);
				funcLocScanBtn.setOnClickListener(this);
			} else {
				chkOnlineBtn.setVisibility(View.GONE);
				descEditTxt.setText(oldNotification.getShortText());
				notifDateTxt.setText(df.format(oldNotification.getNotifDate().getTime()));
				notifTimeTxt.setText(tf.format(oldNotification.getNotifTime()));
				equipmentTxt.setText(oldNotification.getEquipment());
				funcLocationTxt.setText(oldNotification.getFunctionalLoc());
				// A non-empty breakdown flag marks the old notification as a breakdown, so the
				// switch is set and the malfunction panel is filled from the stored start and end.
				if (!oldNotification.getBreakdown().isEmpty()){
					breakdownSwt.setChecked(true);
					pnl_malfunLayout.setVisibility(View.VISIBLE);

					// The start is shown only when both the start date and the start time are
					// stored; otherwise the texts are blanked, and validateData asks for them on
					// save.
					if(oldNotification.getMalfunctStart() != null && oldNotification.getMalFunctStartTime() != null &&!oldNotification.getMalfunctStart().equals("") && !oldNotification.getMalFunctStartTime().equals("")) {
						malStartDateTxt.setText(df.format(oldNotification.getMalfunctStart().getTime()));
						malStartTimeTxt.setText(tf.format(oldNotification.getMalFunctStartTime()));
						// A finish picked is checked against this start, not against now.
						Calendar startTime = Calendar.getInstance();
						startTime.setTime(oldNotification.getMalFunctStartTime());
						malFunstartDateTime.setTime(oldNotification.getMalfunctStart().getTime());
						malFunstartDateTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
						malFunstartDateTime.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
					} else {
						malStartDateTxt.setText("");
						malStartTimeTxt.setText("");
					}
					// The finish calendar takes the stored end date plus the hour and minute of
					// the stored end time; for example, end 12 May and time 16:30 give 12 May
					// 16:30 for later comparisons.
					if (oldNotification.getMalfunctEnd() != null && oldNotification.getMalfunctEndTime() != null &&!oldNotification.getMalfunctEnd().equals("") && !oldNotification.getMalfunctEndTime().equals("")) {
						malfinishDateTxt.setText(df.format(oldNotification.getMalfunctEnd().getTime()));
						malfinishTimeTxt.setText(tf.format(oldNotification.getMalfunctEndTime()));
						Calendar finishTime = Calendar.getInstance();
						finishTime.setTime(oldNotification.getMalfunctEndTime());
						malFunfinishDateTime.setTime(oldNotification.getMalfunctEnd().getTime());
						malFunfinishDateTime.set(Calendar.HOUR_OF_DAY, finishTime.get(Calendar.HOUR_OF_DAY));
						malFunfinishDateTime.set(Calendar.MINUTE, finishTime.get(Calendar.MINUTE));
					} else {
						malfinishDateTxt.setText("");
						malfinishTimeTxt.setText("");
					}
				}else{
					breakdownSwt.setChecked(false);
					pnl_malfunLayout.setVisibility(View.GONE);
				}

				// Edit mode locks plant and work center and hides the notes and standard text
				// inputs; the update path in saveNotification does not write these values.
				maintPlantSpinner.setEnabled(false);
				spinnerWorkCenter.setEnabled(false);
				findViewById(R.id.notesPanel).setVisibility(View.GONE);
				findViewById(R.id.lblStadardText).setVisibility(View.GONE);
				findViewById(R.id.standardTextSpinner).setVisibility(View.GONE);

				setTitle("Edit Notification " + oldNotification.getDisplayableNotificationNum());
			}

			// The picker opens on today's date; the chosen day is set into notifDateTime, which
			// keeps its time of day, and stored on newNotification.
			notifDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker arg0, int year, int month, int day) {
					notifDateTime = notifDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
							: notifDateTime;
					notifDateTime.set(year, month, day);
					notifDateTxt.setText(df.format(notifDateTime.getTime()));
					newNotification.setNotifDate(notifDateTime);
				}
			}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
			// Setting the time also stores notifDateTime as the notification date, because date
			// and time live in the same calendar.
			notifTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker arg0, int hour, int min) {
					notifDateTime = notifDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
							: notifDateTime;
					notifDateTime.set(Calendar.HOUR_OF_DAY, hour);
					notifDateTime.set(Calendar.MINUTE, min);
					notifTimeTxt.setText(tf.format(notifDateTime.getTime()));
					newNotification.setNotifTime(new Time(notifDateTime.getTimeInMillis()));
					newNotification.setNotifDate(notifDateTime);
				}
			}, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE), true);

			// The malfunction pickers change the shared calendar before validating. On success,
			// they record the value on oldNotification when editing and on newNotification
			// otherwise, which is the notification saveNotification later writes.
			malFunStartDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker arg0, int year, int month, int day) {
						malFunstartDateTime = notifDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
								: malFunstartDateTime;
						malFunstartDateTime.set(year, month, day);
						boolean doProceed = validateDateTime();
						if (doProceed) {
							malStartDateTxt.setText(df.format(malFunstartDateTime.getTime()));
							if(oldNotification != null) {
								oldNotification.setMalfunctStart(malFunstartDateTime);
							} else {
								newNotification.setMalfunctStart(malFunstartDateTime);
							}
						}
					}
			}, malFunstartDateTime.get(Calendar.YEAR), malFunstartDateTime.get(Calendar.MONTH), malFunstartDateTime.get(Calendar.DAY_OF_MONTH));

			// A start time that fails validation leaves the shown text unchanged, but the calendar
			// keeps the picked hour and minute.
			malFunstartTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker arg0, int hour, int min) {
					malFunstartDateTime = malFunstartDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
							: malFunstartDateTime;
					malFunstartDateTime.set(Calendar.HOUR_OF_DAY, hour);
					malFunstartDateTime.set(Calendar.MINUTE, min);
					boolean doProceed = validateDateTime();
					if (doProceed) {
						malStartTimeTxt.setText(tf.format(malFunstartDateTime.getTime()));
						if(oldNotification != null) {
							oldNotification.setMalFunctStartTime(new Time(malFunstartDateTime.getTimeInMillis()));
						} else {
							newNotification.setMalFunctStartTime(new Time(malFunstartDateTime.getTimeInMillis()));
						}
					}
				}
			}, malFunstartDateTime.get(Calendar.HOUR_OF_DAY), malFunstartDateTime.get(Calendar.MINUTE), true);

			// A finish date that fails validation clears both finish texts, so validateData blocks
			// the save until a valid finish is picked again.
			malFunFinishDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker arg0, int year, int month, int day) {
					malFunfinishDateTime = malFunfinishDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
							: malFunfinishDateTime;
					malFunfinishDateTime.set(year, month, day);
					boolean doProceed = validateDateTime();
					if (doProceed) {
						malfinishDateTxt.setText(df.format(malFunfinishDateTime.getTime()));
						if(oldNotification != null) {
							oldNotification.setMalfunctEnd(malFunfinishDateTime);
						} else {
							newNotification.setMalfunctEnd(malFunfinishDateTime);
						}
					} else {
						malfinishDateTxt.setText("");
						malfinishTimeTxt.setText("");
					}
				}
			}, malFunfinishDateTime.get(Calendar.YEAR), malFunfinishDateTime.get(Calendar.MONTH), malFunfinishDateTime.get(Calendar.DAY_OF_MONTH));

			// Like the finish date, a rejected finish time blanks both finish texts.
			malFunFinishTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker arg0, int hour, int min) {
					malFunfinishDateTime = malFunfinishDateTime == null ? ((GregorianCalendar) GregorianCalendar.getInstance())
							: malFunfinishDateTime;
					malFunfinishDateTime.set(Calendar.HOUR_OF_DAY, hour);
					malFunfinishDateTime.set(Calendar.MINUTE, min);
					boolean doProceed = validateDateTime();
					if (doProceed) {
						malfinishTimeTxt.setText(tf.format(malFunfinishDateTime.getTime()));
						if(oldNotification != null) {
							oldNotification.setMalfunctEndTime(new Time( malFunfinishDateTime.getTimeInMillis()));
						} else {
							newNotification.setMalfunctEndTime(new Time(malFunfinishDateTime.getTimeInMillis()));
						}
					} else {
						malfinishDateTxt.setText("");
						malfinishTimeTxt.setText("");
					}
				}
			}, malFunfinishDateTime.get(Calendar.HOUR_OF_DAY), malFunfinishDateTime.get(Calendar.MINUTE), true);

			// Turning breakdown off hides the panel and clears the malfunction texts;
			// saveNotification then also sets the malfunction fields to null on the notification.
			breakdownSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						pnl_malfunLayout.setVisibility(View.VISIBLE);
					} else {
						pnl_malfunLayout.setVisibility(View.GONE);
						malStartDateTxt.setText("");
						malStartTimeTxt.setText("");
						malfinishDateTxt.setText("");
						malfinishTimeTxt.setText("");
					}
				}
			});

			// While the notes field has focus, the parent is asked not to intercept touches, so
			// the multi-line field can scroll inside the scrolling form; a scroll action hands
			// interception back. Returning false leaves normal touch handling to the field.
			notesEditTxt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (notesEditTxt.hasFocus()) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
							case MotionEvent.ACTION_SCROLL:
								v.getParent().requestDisallowInterceptTouchEvent(false);
								return true;
						}
					}
					return false;
				}
			});

		} catch (Exception e) {
			// Any failure while building the dialog is only logged, and the rest of the setup is
			// skipped.
			DliteLogger.WriteLog(NotificationAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


		try {
			// Only the maintenance plant spinner uses this listener; a plant change reloads the
			// work centers for the new plant id.
			if (parent == maintPlantSpinner) {
				setWorkCenterSpinner(((SpinnerItem) maintPlantSpinner.getSelectedItem()).getId());
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Rebuilds the work center spinner for a plant and picks the preselection in this order: the
	 * work center already on newNotification, matched by object id; then the old notification's
	 * main work center; then the user's own. An empty list disables the spinner, and a null list
	 * keeps the previous adapter.
	 */
	protected void setWorkCenterSpinner(String plantId) {
		try {
			ArrayList<SpinnerItem> workCenters = WorkCenter.getPlantWorkCenters(plantId);
			if (workCenters != null) {
				SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenters, context, true);
				spinnerWorkCenter.setAdapter(adapter);
				if (workCenters.size() > 0) {
					spinnerWorkCenter.setEnabled(true);
					if (newNotification.getWorkCenter() != null && !newNotification.getWorkCenter().isEmpty()) {
						for (SpinnerItem sItem : workCenters) {
							if (newNotification.getWorkCenter().equals(sItem.getObjectID())) {
								spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, sItem.getId()));
								break;
							}
						}
					} else if (oldNotification != null && oldNotification.getMainWorkCenter() != null
							&& !oldNotification.getMainWorkCenter().isEmpty()) {
						spinnerWorkCenter
								.setSelection(SpinnerItem.getItemPosition(workCenters, oldNotification.getMainWorkCenter()));
					} else if (UserTable.getUserWorkCenter() != null && !UserTable.getUserWorkCenter().isEmpty()) {
						spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, UserTable.getUserWorkCenter()));
					}
				} else {
					spinnerWorkCenter.setEnabled(false);
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Looks the old notification's stored partner up as a labour record and shows its name in the
	 * planner text; nothing is shown in create mode or when no partner is stored.
	 */
	private void setPartnerNumber() {
		try {

			if (oldNotification != null && oldNotification.getPartner() != null
					&& !oldNotification.getPartner().isEmpty()) {

					ResponseObject result = PersonResponsible.getLabour(oldNotification.getPartner(), "");
					if (result.Content() != null) {
						PersonResponsible resources = (PersonResponsible) result.Content();

						tv_planner.setText(resources.getEmplApplName());
					}

			}
		} catch (Exception e) {
			DliteLogger.WriteLog(NotificationAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Appends the chosen standard text's formatted long text to the current notes on a new line,
	 * so picking several texts stacks them; an id with no standard text changes nothing.
	 */
	private void setStandardText(String id) {
		StandardTextSet standardTextSet = StandardTextSet.getStandardText(id);
		if (standardTextSet != null) {
			StandardText = standardTextSet.getFormattedLongText();
			StandardText = notesEditTxt.getText().toString() + "\n" + StandardText;
			notesEditTxt.setText(StandardText);
		}
	}

	@Override
	public void onClick(View view) {

		try {

			// The tapped view is made unclickable first to absorb repeated taps. Most branches
			// turn it back on directly; save does so at the end of saveNotification, and the scan
			// buttons in the block after the chain.
			view.setClickable(false);

			if (view == btnCancel) {

				this.dismiss();
				view.setClickable(true);

			} else if (view == btnReset) {

				// Reset runs onCreate again, which inflates a new layout and discards the entered
				// values and newNotification.
				onCreate(null);

			} else if (view == btnSave) {

				saveNotification();

			} else if (view == notifTimeTxt) {

				notifTimePicker.show();
				view.setClickable(true);

			} else if (view == notifDateTxt) {

				notifDatePicker.show();
				view.setClickable(true);

			} else if (view == malStartDateTxt) {

				malFunStartDatePicker.show();
				view.setClickable(true);

			} else if (view == malStartTimeTxt) {
				malFunstartTimePicker.show();
				view.setClickable(true);

			} else if (view == malfinishDateTxt) {
				malFunFinishDatePicker.show();
				view.setClickable(true);

			} else if (view == malfinishTimeTxt) {
				malFunFinishTimePicker.show();
				view.setClickable(true);

			} else if (view == equipmentTxt) {

				// The equipment search is given the currently chosen functional location. A picked
				// equipment also fills its functional location, if it has one, and shows its
				// customer and vendor warranty status.
				AssetHierarchySearchDialog equipmentSearchDialog = new AssetHierarchySearchDialog(context, false, newNotification.getFunctionalLoc()) {

					@Override
					public void onDoneEquipmentSelect(Equipment equipment) {
						if (equipment != null) {
							equipmentTxt.setText(equipment.getEquipment());
							newNotification.setEquipment(equipment.getEquipment());

							String warText = Equipment.warrantyInfoMsg(equipment.getCusWarrantyStatus(), equipment.getVenWarrantyStatus());

							mWarrantyInfoBinding.warrantyInfo.setVisibility(View.VISIBLE);
							mWarrantyInfoBinding.txtWarrantyInfo.setText(warText);

							if (equipment.getFuncLocation() != null) {
								funcLocationTxt.setText(equipment.getFuncLocation());
								newNotification.setFunctionalLoc(equipment.getFuncLocation());
							}
						} else {
							Toast.makeText(context, context.getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onDoneFunctionalLocationSelect(FunctionalLocation location) {

					}
				};
				equipmentSearchDialog.show();
				equipmentSearchDialog.setWindowSize();
				view.setClickable(true);

			} else if (view == funcLocationTxt) {

				// Picking a functional location clears the equipment on screen and on
				// newNotification, so an equipment chosen for another location is not kept.
				AssetHierarchySearchDialog functionalLocationSearchDialog = new AssetHierarchySearchDialog(context, true, null) {

					@Override
					public void onDoneFunctionalLocationSelect(FunctionalLocation location) {
						if (location != null) {
							funcLocationTxt.setText(location.getFunctionalLoc());
							newNotification.setFunctionalLoc(location.getFunctionalLoc());
							equipmentTxt.setText("");
							newNotification.setEquipment(null);
						} else {
							Toast.makeText(context, context.getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onDoneEquipmentSelect(Equipment equipment) {

					}
				};
				functionalLocationSearchDialog.show();
				functionalLocationSearchDialog.setWindowSize();
				view.setClickable(true);

			} else if (view == eqpScanBtn) {
				// The scan buttons only record which field the scan is for; the scanner is started
				// in the block after this chain, and onScanCompleted reads these flags.
				isScannerUpForEquipment = true;
				isScannerUpForFuncLocation = false;

			} else if (view == funcLocScanBtn) {
				isScannerUpForEquipment = false;
				isScannerUpForFuncLocation = true;
			} else if (view == tv_planner) {
				// This local progress dialog is separate from the pDialog field used by the online
				// check.
				final ProgressDialog pDialog = new ProgressDialog(context);
				pDialog.setIndeterminate(true);
				pDialog.setMessage("Please wait. Loading the resources...");
				pDialog.show();

				Handler hdl = new Handler();
				// The labour codes are loaded 800 ms later on the same thread, which lets the
				// progress dialog appear before the load runs.
				hdl.postDelayed(new Runnable() {
					@Override
					public void run() {
						items = PersonResponsible.getLabourCodes(true, false);


						if(items != null) {
							// subItems starts as a copy of the full list and is replaced by each
							// search result, so the position passed to onClickDone indexes the
							// list currently shown.
							subItems = new ArrayList<>();
							subItems.addAll(items);

							ResourceItemListAdapter adapter = new ResourceItemListAdapter(context, items);
							ArrayAdapter<String> searchTextAdapter = new ArrayAdapter<String>(
									context, android.R.layout.simple_spinner_dropdown_item);
							searchTextAdapter.addAll(Collections.getResourceSearchOptions());
							CheckAvailability checkAvailability = new CheckAvailability(context, adapter, searchTextAdapter) {
								@Override
								public void onClickDone(int pos) {
									dismiss();
									tv_planner.setText(subItems.get(pos).getDescription());
									newNotification.setPartner(subItems.get(pos).getId());
								}

								@Override
								public BaseAdapter onSearchTextChanged(String selectedSearchType, String searchText) {

									subItems = PersonResponsible.searchResources(searchText, selectedSearchType, items);
									return new ResourceItemListAdapter(context, subItems);
								}

								@Override
								public void updateList() {
								}
							};
							checkAvailability.setIdHeaderText("Id");
							checkAvailability.setDescHeaderTxt("Name");
							checkAvailability.setLastSyncVisible(true);
							checkAvailability.setSearchVisible(true);
							checkAvailability.show();
							checkAvailability.setTitle("Select Resource");
							checkAvailability.setWindowSize();
							pDialog.dismiss();

						} else {
							pDialog.dismiss();
						}
					}
						}
					, 800	);
				view.setClickable(true);
			}

			// Either scan button launches the scanner with NOTIFICATION_ADD_SCAN_CODE: through the
			// host fragment when one was given, else through the context, which must then be a
			// BaseActivity. A failure to start it offers a scanner download dialog.
			if (view == eqpScanBtn || view == funcLocScanBtn) {

				try {
					view.setClickable(true);
					if (fragmentContext != null) {

						IntentIntegrator.forSupportFragment(fragmentContext).setOrientationLocked(false)
								.setRequestCode(NOTIFICATION_ADD_SCAN_CODE).initiateScan();
					} else if (context != null) {

						qrScan = new IntentIntegrator((BaseActivity) context);
						qrScan.setOrientationLocked(false);
						qrScan.setRequestCode(NOTIFICATION_ADD_SCAN_CODE);
						qrScan.initiateScan();
					}

				} catch (Exception e) {
					DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found", "Download a scanner code activity?",
							 "Yes", "No");
				}
			} else if (view == chkOnlineBtn) {
				// The online check lives only in create mode, because onCreate hides this button
				// when editing.
				CheckinOnline();
				view.setClickable(true);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(NotificationAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Compares the malfunction start and finish instants only once a finish date is shown; with no
	 * finish date it returns true. If a start or finish time is still blank, a failure shows the
	 * date alert; if all are set, it shows the date-time alert. Example: start 3 Jun 14:00 and
	 * finish 3 Jun 09:00, both times shown, give false. Equal instants pass, and an exception
	 * returns false.
	 */
	private boolean validateDateTime() {
		try {
			if (!malfinishDateTxt.getText().toString().isEmpty() && (malStartTimeTxt.getText().toString().isEmpty() || malfinishTimeTxt.getText().toString().isEmpty())) {
				if (malFunstartDateTime.getTimeInMillis() > malFunfinishDateTime.getTimeInMillis()) {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),context.getString(R.string.lbl_date_alert));
					return false;
				}
			} else if (!malfinishDateTxt.getText().toString().isEmpty() && !malStartTimeTxt.getText().toString().isEmpty() && !malfinishTimeTxt.getText().toString().isEmpty()) {

				if (malFunstartDateTime.getTimeInMillis() > malFunfinishDateTime.getTimeInMillis()) {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),context.getString(R.string.lbl_datetime_alert));
					return false;
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(JobAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
			return false;
		}

		return true;
	}


	/**
	 * Treats the scanned text as an equipment or functional location id, depending on which scan
	 * button was pressed. A found equipment fills both fields, and a found location fills its own
	 * field; each success returns early.
	 */
	@Override
	public void onScanCompleted(String txt) {
			try {

				if (isScannerUpForEquipment) {

					ResponseObject result = Equipment.getEquipment(txt, false);
					if (result != null && !result.isError()) {
						Equipment equipment = (Equipment) result.Content();
						if (equipment != null) {
							equipmentTxt.setText(txt);
							newNotification.setEquipment(equipment.getEquipment());
							if (equipment.getFuncLocation() != null) {
								funcLocationTxt.setText(equipment.getFuncLocation());
								newNotification.setFunctionalLoc(equipment.getFuncLocation());
							}
							return;
						}
					}
					Toast.makeText(context, "Couldn't find equipment for Id: " + txt, Toast.LENGTH_SHORT).show();
				} else if (isScannerUpForFuncLocation) {
					ResponseObject result = FunctionalLocation.getFuncLocation(txt, false);
					if (result != null && !result.isError()) {
						FunctionalLocation funcLoc = (FunctionalLocation) result.Content();
						if (funcLoc != null) {
							funcLocationTxt.setText(txt);
							newNotification.setFunctionalLoc(funcLoc.getFunctionalLoc());
							return;
						}
					}
					Toast.makeText(context, "Couldn't find function location for Id: " + txt, Toast.LENGTH_SHORT).show();
				}
				// Reached after a failed lookup or with no scan target, so both fields and both
				// values on newNotification are emptied.
				equipmentTxt.setText("");
				newNotification.setEquipment("");
				funcLocationTxt.setText("");
				newNotification.setFunctionalLoc("");
			} catch (Exception e) {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			}
	}

	/**
	 * Checks in order and stops at the first failure with an alert. It requires a description
	 * within TEXT_MAX_LENGTH_MEDIUM and a planner when assigning by personnel number. With
	 * breakdown on, it also requires both malfunction start and finish date and time. An exception
	 * is logged and counts as valid.
	 */
	private boolean validateData() {
		try {
			if (descEditTxt.getText().toString().isEmpty()) {
				DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
						context.getString(R.string.alertDescriptionRequired));
				return false;
			} else if (!Common.validateTextLength(descEditTxt.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
				DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
						context.getString(R.string.alertDescriptionOutOfRange, ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
				return false;
			} else if (ConfigManager.NOTIFICATION_ASSIGNMENT_TYPE.equals(AppSettings.NotificationAssignmentType.PersonelNumber) && tv_planner.getText().toString().isEmpty()){
				DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
						context.getString(R.string.alertPlannerRequired));
				return false;
			} else if (breakdownSwt.isChecked() && (malStartDateTxt.getText().toString().isEmpty() || malStartTimeTxt.getText().toString().isEmpty())){
				DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
						context.getString(R.string.alertMalFunEndDateTimeRequired));
				return false;
			} else if (breakdownSwt.isChecked() && (malfinishDateTxt.getText().toString().isEmpty() || malfinishTimeTxt.getText().toString().isEmpty())){
				DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
						context.getString(R.string.alertMalfinishFunEndDateTimeRequired));
				return false;
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(NotificationAddEdit.class, AppSettings.LogLevel.Error, e.getMessage());
		}
		return true;
	}

	private void saveNotification() {
		try {
			if (validateData()) {

				if (oldNotification != null) {// Update old Notification
					// Spinner positions index the same lists that were given to the adapters, so
					// the selected position maps to the type or priority id.
					oldNotification.setNotificationType(notifTypes.get(notifTypeSpinner.getSelectedItemPosition()).getId());
					oldNotification.setShortText(descEditTxt.getText().toString());
					// The breakdown flag is STATUS_SET_FLAG when the switch is on and empty
					// otherwise; onCreate uses it to recognise a breakdown when editing.
					oldNotification
							.setBreakdown(breakdownSwt.isChecked() ? ConfigManager.STATUS_SET_FLAG : "");
					oldNotification.setPriority(priorities.get(prioritySpinner.getSelectedItemPosition()).getId());
					// The person picked in the dialog is kept on newNotification.
					if (newNotification.getPartner() != null)
						oldNotification.setPartner(newNotification.getPartner());
					if(!breakdownSwt.isChecked()){
						oldNotification.setMalfunctStart(null);
						oldNotification.setMalFunctStartTime(null);
						oldNotification.setMalfunctEnd(null);
						oldNotification.setMalfunctEndTime(null);
					}
				oldNotification.setMode(AppSettings.EntityMode.Update);
					// Online edits save on a thread pool thread behind their own progress dialog,
					// and the outcome callbacks run in onPostExecute on the UI thread.
					if(isOnline){
						new AsyncTask<Void, Void, ResponseObject>() {

							ProgressDialog pDialog;
							@Override
							protected void onPreExecute() {
								super.onPreExecute();
								pDialog = new ProgressDialog(context);
								pDialog.setMessage("Please Wait...");
								pDialog.show();
							}

							@Override
							protected ResponseObject doInBackground(Void... params) {

								return oldNotification.saveToOnlineStore();
							}

							@Override
							protected void onPostExecute(ResponseObject ob) {
								super.onPostExecute(ob);
								pDialog.dismiss();
								if (!ob.isError()) {
									onSaveSuccess();
								} else {
									onFailure(ob);
								}
							}
						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Offline edits are written to the local store at once, and the outcome is
						// reported before this method returns.
						result = oldNotification.SaveToStore(true);

						if (!result.isError()) {
							onSaveSuccess();
						} else {
							onFailure(result);
						}
					}

				} else {// Save New Notification
					// The timestamp from Common.getReqTimeStamp(12) serves as the temporary
					// notification number and, with LOCAL_ID before it and the user after it, as
					// the temp id that the notes text is linked to.
					String tempId = Common.getReqTimeStamp(12);
					newNotification.setNotification(tempId);
					newNotification.setNotificationType(notifTypes.get(notifTypeSpinner.getSelectedItemPosition()).getId());
					newNotification.setPriority(priorities.get(prioritySpinner.getSelectedItemPosition()).getId());
					newNotification.setMaintPlant(plants.get(maintPlantSpinner.getSelectedItemPosition()).getId());
					if (spinnerWorkCenter != null && spinnerWorkCenter.getSelectedItem() != null) {
						newNotification
								.setMainWorkCenter(((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId());
					}
					newNotification.setShortText(descEditTxt.getText().toString());
					newNotification
							.setBreakdown(breakdownSwt.isChecked() ? ConfigManager.STATUS_SET_FLAG : "");
					newNotification.setMode(AppSettings.EntityMode.Create);
					newNotification.setTempID(ConfigManager.LOCAL_ID + tempId + AppSettings.strUser);
					newNotification.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());
					if(!breakdownSwt.isChecked()) {
						newNotification.setMalfunctStart(null);
						newNotification.setMalFunctStartTime(null);
						newNotification.setMalfunctEnd(null);
						newNotification.setMalfunctEndTime(null);
					}
					// The argument is true only when the notes are empty. With notes, the long
					// text is sent right after a successful save, and its result replaces the save
					// result, so a failed notes send is reported as a failure.
					result = newNotification.SaveToStore(notesEditTxt.getText().toString().isEmpty());

					if (!result.isError() && !notesEditTxt.getText().toString().isEmpty()) {
							NotifLongText nlt = new NotifLongText();
							result = nlt.SendNotificationText(notesEditTxt.getText().toString(), newNotification.getNotification(), newNotification.getTempID(), true);
					}


					if (!result.isError()) {
						onSaveSuccess();
					} else {
						onFailure(result);
					}

				}
			}
		} catch (Exception e) {
			// An exception during saving, such as a type or priority list that never loaded, shows
			// the save-failed alert; btnSave is made clickable again after each save attempt.
			DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
					context.getString(R.string.msgSaveFailed));
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		btnSave.setClickable(true);
	}

	/**
	 * Builds an OData $filter for server notifications. It always includes the online-search flag,
	 * a created-on date SPAN+1 days back and a changed-on date one day ahead. Plant, equipment and
	 * functional location are added when given. Example: with a span of 7, run on 10 Jun,
	 * CreatedOn is 2 Jun and ChangedOn 11 Jun. Only the last three raise queryCount.
	 */
	private void CheckinOnline() {
		try {
			filterQuery = new StringBuilder();
			filterQuery.append("?$filter=(");
			int queryCount = 0;
			filterQuery.append("OnlineSearch eq 'X' and ");
			GregorianCalendar deviceDateTime = Common.getDeviceDateTime();
			GregorianCalendar minusFromTodayDate = Common.getDeviceDateTime();
			deviceDateTime.add(GregorianCalendar.DATE, 1);
			minusFromTodayDate.add(GregorianCalendar.DATE, -(ConfigManager.ONLINE_CHECK_NOTIFICATION_DATE_SPAN + 1));
			SimpleDateFormat sdf = new SimpleDateFormat(OnlineSearchFilter.QUERIABLE_DATE_FORMAT, Locale.getDefault());


			String createDate = sdf.format(new Date(minusFromTodayDate.getTimeInMillis()));
			filterQuery.append("CreatedOn eq datetime'").append(createDate).append("' and ");

			String changeDate = sdf.format(new Date(deviceDateTime.getTimeInMillis()));
			filterQuery.append("ChangedOn eq datetime'").append(changeDate).append("' and ");

			// set filter query for maintenance plant
			plant = ((SpinnerItem) maintPlantSpinner.getSelectedItem()).getId();
			if (plant != null && !plant.isEmpty()) {
				// Single quotes are doubled, which is how OData escapes a quote inside a string
				// literal.
				filterQuery.append("PlanningPlant eq '").append(plant.replace("'", "''")).append("' and ");
				queryCount++;
			}

			// set filter query for Equipment Location
			equipmentLoc = equipmentTxt.getText().toString();
			if (!equipmentLoc.isEmpty()) {
				filterQuery.append("Equipment eq '").append(equipmentLoc.replace("'", "''")).append("' and ");
				queryCount++;
			}

			// set filter query for Functional Location
			functionalLoc = funcLocationTxt.getText().toString();

			if (!functionalLoc.isEmpty()) {

				filterQuery.append("FunctionalLoc eq '").append(functionalLoc.replace("'", "''")).append("' and ");
				queryCount++;
			}

			// drop the trailing " and "
			String query = " " + filterQuery.toString();
			// The leading space makes query one character longer than filterQuery, so the delete
			// starts five characters from the end and removes exactly " and "; for example,
			// "'P100' and " becomes "'P100'" before ")" is appended.
			filterQuery.delete(query.length() - 6, filterQuery.length());
			filterQuery.append(")");
			filterQuery.append("&$expand=NavNOItem");

			// The download starts only with at least one plant, equipment or location filter and
			// an available network; with no filter, the user is asked to select an option.
			if (queryCount > 0) {
				String filterStr = filterQuery.toString();
				filterQuery = new StringBuilder();
				if (Common.isNetworkAvailable(getContext())) {
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.setMessage("Downloading Notifications...");
					Log.d("NotificationAddEdit", "CheckinOnline: filter Query" + filterStr);
					pDialog.show();
					checkOnlineNotifications(filterStr);
				} else {
					showSnackBar("No Internet Available", getRootView());
				}
			} else {
				showSnackBar();
			}

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

	}

	private StringBuilder filterQuery;

	/**
	 * Results of the latest online search; cleared and refilled on each successful fetch and shown
	 * in the list popup.
	 */
	private ArrayList<Notification> onlineNotifications = new ArrayList<>();
	/**
	 * Set by the scan buttons to tell onScanCompleted whether the scan is for equipment or for a
	 * functional location.
	 */
	private boolean isScannerUpForEquipment;
	private boolean isScannerUpForFuncLocation;

	/**
	 * Fetches NotificationHeaderSet with the given filter on a thread pool thread through
	 * DataHelper, then hands the response to getNotificationsList on the UI thread.
	 */
	public void checkOnlineNotifications(final String filterStr) {

		final String resPath = "NotificationHeaderSet" + filterStr;
		try {
			new AsyncTask<Void, Void, ResponseObject>() {
				@Override
				protected ResponseObject doInBackground(Void... voids) {
					DataHelper dh = DataHelper.getInstance();

					return dh.getEntitiesOnline(resPath, "NotificationHeaderSet", TableConfigSet
							.getStore("NotificationHeaderSet"));
				}

				@Override
				protected void onPostExecute(ResponseObject ob) {
					super.onPostExecute(ob);
					try {
						getNotificationsList(ob);

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}

				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

	}

	/**
	 * Converts each returned entity into a Notification and dismisses the progress dialog. It then
	 * either reports that nothing was found or lists the results in a popup whose single button
	 * only closes it. An error response only dismisses the progress dialog and shows a failure
	 * message.
	 */
	private void getNotificationsList(ResponseObject ob) {


		if (!ob.isError()) {
			onlineNotifications.clear();
			EntityValueList valueList = (EntityValueList) ob.Content();
			ArrayList<Notification> notificationList = new ArrayList<>();
			for (EntityValue ev : valueList) {
				notificationList.add(new Notification(ev));
			}

			onlineNotifications.addAll(notificationList);

			// dismiss the progress dialog
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			if (onlineNotifications.size() == 0) {
				showSnackBar("No Notifications Available", getRootView());
			} else {
				DialogsUtility.showOnlineNOListAlertPopupWithOneOpt(context, "", onlineNotifications, context.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
							@Override
							public void onPositiveBtnClick(Dialog dialog) {
								dialog.dismiss();
							}
						}
				);
			}
		} else {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			showSnackBar("Not able to fetch the notifications online at the moment!", getRootView());
		}

	}

	/**
	 * Shows a long snackbar in the primary colour with white text, anchored on the given view; a
	 * failure is only logged.
	 */
	public void showSnackBar(String msg, View findViewById) {
		try {

			Snackbar snackbar = Snackbar.make(findViewById, msg, Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			sbView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
			TextView textView = (TextView) sbView.findViewById(com.jalvetro.myjobcard.R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			snackbar.show();
		} catch (Exception e) {
			DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Prompt shown when the online check has no plant, equipment or functional location to filter
	 * on; its OK action dismisses it.
	 */
	private void showSnackBar() {
		try{
				final Snackbar snackbar = Snackbar.make(getRootView(), "Select At least one Option", Snackbar.LENGTH_LONG);
				snackbar.setActionTextColor(Color.YELLOW);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(getContext().getResources().getColor(R.color.ods_dark_red));
				snackbar.setAction("OK", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						snackbar.dismiss();
					}
				});

				snackbar.show();

			}catch(Resources.NotFoundException e){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

		}

	}

	/**
	 * Finds the view to anchor snackbars on: the first child of the dialog's content frame, or the
	 * window's decor root when there is none.
	 */
	private View getRootView() {
		View view = null;
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content != null) {
			view = content.getChildAt(0);
		}
		if (view == null) {
			view = getWindow().getDecorView().getRootView();
		}
		return view;
	}
	/**
	 * Returns true only when both tested strings are empty after trimming; otherwise, or when the
	 * check throws, it returns false.
	 */
	private boolean validateDates() {
		try {

			if (notifDateTxt.getText().toString().trim().isEmpty() && minus7DaysDate.getTime().toString().trim().isEmpty()
					) {
				return true;
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return false;
	}

	/**
	 * Called with the failed response after a create or update fails.
	 */
	public abstract void onFailure(ResponseObject ob);

	/**
	 * Called after a successful create or update; saveNotification does not dismiss the dialog, so
	 * the implementer decides what follows.
	 */
	public abstract void onSaveSuccess();

}
