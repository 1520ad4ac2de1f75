/*
 * Walks the user through completing or suspending the current work order, or its current operation
 * when operation-level assignment is on, in a paged form: notes, an optional customer signature,
 * then a time-sheet entry. onCreate reads the target status from the intent, decides whether the
 * signature page is used, and builds the pages into an Adapter shown by a ViewPager. Each page's
 * listener stores what the user entered in activity fields and moves the pager on. Saving the time
 * sheet calls saveData, which checks the signature and notes through alert dialogs before
 * saveToStore. saveToStore saves notes, signature, time sheet and status, in that order, on a
 * background thread, then reports the result and finishes the activity.
 */
package com.jalvetro.myjobcard.UI.WOStatus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.CaptureSignature;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.timesheet.AddEditTimeSheetEntry;
import com.jalvetro.myjobcard.UI.timesheet.AddTeamTimesheetFragment;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Page listeners write their results into the fields below, and the save methods read them later,
 * so all of them share one instance's state across the whole flow.
 */
public class CompleteWorkOrderActivity extends BaseActivity {

    private ViewPager pager;
    private TabLayout tabs;
    /**
     * The order of addFragment calls fixes the page indexes that the setCurrentItem calls in the
     * listeners and dialogs depend on.
     */
    Adapter adapter;
    private View nextBtn, backBtn, saveBtn;
    /**
     * Passed to setOffscreenPageLimit so that up to three pages on each side stay created, which
     * keeps every page of this form, and what was typed into it, alive while the user moves
     * between pages.
     */
    private int noOfSteps = 3;//total no of steps in this form
    private WorkOrder workOrder;
    private UserTimeSheet timeEntry;
    /**
     * Set when the notes page is saved and cleared to an empty string on cancel; null and empty
     * are both treated as no notes by validation and by saveNotes and saveSignature.
     */
    private String enteredNotes;
    private String message = "";
    private UploadAttachmentContent uploadSignature; //Captured Signature is saved into this object
    private DLiteAlertDialog alertDialog;
    /**
     * Starts true and is set to false when Next is pressed on the signature page with nothing
     * drawn. It then decides whether a customer-not-available line is written instead of a
     * signature.
     */
    private boolean isCustomerAvailable = true; //If its true means customer is there to capture signature
    private boolean isSignatureEnabled = true;
    /**
     * Stay 0 unless setCaptureTimeScreen finds a status-change log for a status with time posting
     * enabled. Then the start is the logged change time and the finish is the device time when the
     * page was built.
     */
    private long workStartTime, workFinishTime;
    private ProgressDialog pDialog;
    /**
     * Description of the status to move to, taken from the "StatusDesc" extra and used for every
     * StatusCategory lookup.
     */
    protected String updatedToStatus;
    /**
     * Log entry read in setCaptureTimeScreen; once the status is updated it is saved back with its
     * considered flag set.
     */
    private StatusChangeLog changeLog;
    private StatusCategory currentStatus;
    /**
     * True when the "IsSuspStatus" extra asks for suspension; it turns off the signature page and
     * switches titles and success messages.
     */
    private boolean forSuspend = false;
    ArrayList<String> longTexts = null;
    /**
     * Number of long-text lines already stored, passed to every SendLongText call. It stays 0 when
     * the fetch returns no list.
     */
    private int notesCount;
    private AddNoteScreen addNoteScreen;
    /**
     * Filled by the team time-sheet page's save listener and posted entry by entry in
     * saveTimeSheetEntry.
     */
    private ArrayList<UserTimeSheet> teamTimsheets;

    Operation oprn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_complete_workorder);

            final Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);
            // The work order must already be set as current before this activity starts, since
            // every later step reads it.
            workOrder = WorkOrder.getCurrWo();
            oprn = new Operation();
            adapter = new Adapter(getSupportFragmentManager());

            // Without these extras the status stays null and the form runs in completion mode.
            if (getIntent().hasExtra("StatusDesc"))
                this.updatedToStatus = getIntent().getStringExtra("StatusDesc");
            if (getIntent().hasExtra("IsSuspStatus"))
                this.forSuspend = getIntent().getBooleanExtra("IsSuspStatus", true);

            final ArrayList<String> orderFeatures = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());

            // The signature page is dropped when suspending, when signature capture on completion
            // is turned off in configuration, or when the order type's feature list lacks the
            // signature screen.
            if (forSuspend || !ConfigManager.ENABLE_SIGNATURE_CAPTURE_ON_COMPLETION || !orderFeatures.contains(AppSettings.Features.SIGNATURESCREEN.getFeatureValue()))
                this.isSignatureEnabled = false;

            ActionBar ab = getSupportActionBar();

            // The title names the operation number, shortened by getTruncatedOprNum, only when
            // operations, not whole orders, are assigned.
            if (!forSuspend) {
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    ab.setTitle(getString(R.string.titleCompleteScreen));
                } else {
                    ab.setTitle(getString(R.string.title_operation_complete, oprn.getTruncatedOprNum(workOrder.getCurrentOperation().getOperationNum())));
                }
            } else {
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    ab.setTitle(getString(R.string.titleSuspendScreen));
                } else {
                    ab.setTitle(getString(R.string.title_operation_suspend, oprn.getTruncatedOprNum(workOrder.getCurrentOperation().getOperationNum())));
                }
            }
            ab.setDisplayHomeAsUpEnabled(true);

            // The tab strip from the layout and the form-action buttons are hidden, so navigation
            // between pages happens only through each page's own save or next listener and the
            // dialogs.
            if (findViewById(R.id.tab_layout) != null) {
                findViewById(R.id.tab_layout).setVisibility(View.GONE);
            }

            nextBtn = findViewById(R.id.nextBtn);
            backBtn = findViewById(R.id.backBtn);
            saveBtn = findViewById(R.id.saveBtn);
            findViewById(R.id.formActions).setVisibility(View.GONE);

            pager = findViewById(R.id.fragmentContainer);
            // Must run before setTabs, because setupWithViewPager builds the tabs from the
            // adapter's pages and titles.
            setupPagerAdapter();

            tabs = (TabLayout) findViewById(R.id.tabs);
            setTabs();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same cancel confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * To over-ride the hard-ware back key functionality
     */
    @Override
    public void onBackPressed() {
        try {
            alertDialog = new DLiteAlertDialog(getString(R.string.alertTitle), CompleteWorkOrderActivity.this);
            alertDialog.setAlertMessage(getString(R.string.alertOnCompletionCancelled));
            alertDialog.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick(Dialog dialog) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick(Dialog dialog) {
                    alertDialog.dismiss();
                    setResult(Activity.RESULT_CANCELED);
                    CompleteWorkOrderActivity.this.finish();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Creates and sets the PagerAdapter into ViewPager
     */
    private void setupPagerAdapter() {
        try {
            ResponseObject objAssignment;

            // Existing notes come from the work order, or from the current operation identified by
            // its number and counter, depending on the assignment level.
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                objAssignment = WOLongText.getLongTexts(workOrder.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WorkOrder);
            else
                objAssignment = WOLongText.getOperationLongText(workOrder.getWorkOrderNum(), workOrder.getCurrentOperation().getOperationNum(), workOrder.getCurrentOperation().getCounter());

            // The notes page is added only when the long texts were fetched without error. With
            // all three pages present, notes, signature and time sheet sit at indexes 0, 1 and 2.
            if (objAssignment != null && !objAssignment.isError()) {

                longTexts = (ArrayList<String>) objAssignment.Content();
                if (longTexts != null)
                    notesCount = longTexts.size();

                addNoteScreen = (AddNoteScreen) setNotesScreen();
                adapter.addFragment(addNoteScreen, getString(R.string.title_add_notes));
            }

            if (isSignatureEnabled) {
                adapter.addFragment(setSignatureScreen(), getString(R.string.title_capture_signature));
            }

            adapter.addFragment(setCaptureTimeScreen(), getString(R.string.title_timesheet_entry));
            pager.setAdapter(adapter);
            // All pages are added before setAdapter; addFragment does not notify the pager, so
            // pages added later would not show.
            pager.setOffscreenPageLimit(noOfSteps);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sets The AddNotesScreen
     */
    protected BaseFragment setNotesScreen() {

        BaseFragment notescreen = new AddNoteScreen(CompleteWorkOrderActivity.this, longTexts, true, false);
        try {
            ((AddNoteScreen) notescreen).setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                @Override
                public boolean onSaveClick(EditText etNotes, View view, boolean speechMode) {
                    // Keeps the typed notes, hides the keyboard and moves to page 1, which is the
                    // signature page, or the time sheet when the signature page is not used.
                    enteredNotes = etNotes.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNotes.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    pager.setCurrentItem(1, true);
                    // Makes the tapped view clickable again so the user can save once more after
                    // returning to this page.
                    view.setClickable(true);
                    return true;
                }
            });

            ((AddNoteScreen) notescreen).setOnCancelClickListener(new AddNoteScreen.OnClickCancelListener() {
                @Override
                public void onCancelClick() {
                    // Clearing the notes makes validateNotes ask about completing without notes.
                    enteredNotes = "";
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return notescreen;
    }

    /**
     * Sets The Add Time Screen
     */
    protected BaseFragment setCaptureTimeScreen() {
        // Default page for a single user's entry on the work order; the code below may replace it.
        BaseFragment entryScreen = new AddEditTimeSheetEntry(CompleteWorkOrderActivity.this, workOrder, true);
        // Stays zero when no start time is found, and is then passed as the team page's duration.
        BigDecimal decimalVal = new BigDecimal(0);

        if (ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) {
            entryScreen = new AddTeamTimesheetFragment();
        }

        try {
            // Looked up at the work-order or operation level to match the assignment setting; the
            // result is kept in currentStatus for the activity type below.
            currentStatus = StatusCategory.getStatusDetails(updatedToStatus, workOrder.getOrderType(), ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? ConfigManager.Fetch_Object_Type.Operation : ConfigManager.Fetch_Object_Type.WorkOrder);
            // Time is prefilled only for a status with time posting enabled and an existing change
            // log. The work started when that status was logged and finishes now, and
            // Common.getTimeDuration turns the two times into the duration.
            if (currentStatus != null && currentStatus.postTimeEnabled()) {
                changeLog = StatusChangeLog.getObjectStatusTimeLog(workOrder.getWorkOrderNum(), ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? workOrder.getCurrentOperation().getOperationNum() : "", currentStatus);
                if (changeLog != null && changeLog.getStatusChangedTime() != null) {
                    workStartTime = changeLog.getStatusChangedTime().getTimeInMillis();
                    if (workStartTime > 0) {
                        workFinishTime = Common.getDevicDateTime().getTimeInMillis();
                        decimalVal = new BigDecimal(Common.getTimeDuration(workStartTime, workFinishTime));

                        // In single-user mode the page is rebuilt around a time-sheet object
                        // prefilled with the status's activity type, the duration and both times.
                        if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) {
                            ResponseObject objResp = UserTimeSheet.getTimeSheetObjectForAutoPost(currentStatus.getActivityType(), decimalVal, workStartTime, workFinishTime, workOrder);
                            UserTimeSheet entryBO = (UserTimeSheet) objResp.Content();
                            entryScreen = new AddEditTimeSheetEntry(CompleteWorkOrderActivity.this, entryBO, true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        try {
            // Each mode wires a different save listener, and both end in saveData. The instanceof
            // checks keep a listener from being set on the wrong page type.
            if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET) {
                if (entryScreen instanceof AddEditTimeSheetEntry) {
                    ((AddEditTimeSheetEntry) entryScreen).setOnSaveClickListener(new AddEditTimeSheetEntry.OnSaveClickListener() {
                        @Override
                        public void onSaveClick(ResponseObject objResp) {
                            timeEntry = (UserTimeSheet) objResp.Content();
                            saveData();
                        }
                    });
                }
            } else {
                if (entryScreen instanceof AddTeamTimesheetFragment) {
                    Bundle bundle = new Bundle();
                    // The team page gets the start and finish times, the duration and the activity
                    // type as arguments. These are 0, 0.0 and an empty string when nothing was
                    // prefilled.
                    bundle.putLong("WST", workStartTime);
                    bundle.putLong("WFT", workFinishTime);
                    bundle.putFloat("duration", decimalVal.floatValue());
                    bundle.putString("activity_type", currentStatus != null ? currentStatus.getActivityType() : "");
                    entryScreen.setArguments(bundle);
                    ((AddTeamTimesheetFragment) entryScreen).setOnSaveResourceClickListener(new AddTeamTimesheetFragment.OnSaveResourcesClickListener() {
                        @Override
                        public ResponseObject onSaveClick(ArrayList<UserTimeSheet> teamTimesheetData) {
                            // Copies the entries into a new list, so later changes to the page's
                            // own list do not affect what is posted.
                            teamTimsheets = new ArrayList<>();
                            teamTimsheets.addAll(teamTimesheetData);
                            saveData();
                            // Always returns null to the team page; the result of saving is shown
                            // by saveToStore's dialog instead.
                            return null;
                        }
                    });
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return entryScreen;
    }

    /**
     * Capture The Signature From The User
     */
    protected BaseFragment setSignatureScreen() {
        // Signature page; its Next listener fills uploadSignature or marks the customer as not
        // available.
        BaseFragment signatureScreen = new CaptureSignature();

        try {
            ((CaptureSignature) signatureScreen).setOnNextClickListener(new CaptureSignature.OnNextClickListener() {
                @Override
                public void onNextClick(String svgStr, View nextButtonView) {

                    // An empty or missing drawing means the customer is not there to sign.
                    if (svgStr == null || svgStr.isEmpty())
                        isCustomerAvailable = false;
                    else {
                        // The same upload object is reused, so signing again replaces the stored
                        // drawing and length instead of adding a second attachment.
                        if (uploadSignature == null)
                            uploadSignature = new UploadAttachmentContent();

                        uploadSignature.setFILE_NAME("Signature.png");
                        uploadSignature.setMIMETYPE("image/png");
                        uploadSignature.setMode(AppSettings.EntityMode.Create);
                        uploadSignature.setWorkOrderNum(workOrder.getWorkOrderNum());
                        uploadSignature.setDescription("Customer Signature");
                        uploadSignature.setDocID("Signature");
                        // The size stored is the character length of the drawing text passed in,
                        // not a byte count of an image file.
                        uploadSignature.setFILE_SIZE(String.valueOf(svgStr.length()));
                        uploadSignature.setLine(svgStr);
                        isCustomerAvailable = true;
                    }

                    // Moves to the time-sheet page at index 2.
                    pager.setCurrentItem(2, true);
                    nextButtonView.setClickable(true);
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return signatureScreen;
    }

    /**
     * Sets the icons to the Tabs
     */
    private void setTabs() {
        try {
            // Creates one tab per adapter page, titled from getPageTitle.
            tabs.setupWithViewPager(pager);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Icons go by position: notes first, the signature icon at index 1 only when that
                // page exists, and the clock icon otherwise.
                if (i == 0)
                    tabs.getTabAt(i).setIcon(R.drawable.ic_notes);
                else if (i == 1 && isSignatureEnabled)
                    tabs.getTabAt(i).setIcon(R.drawable.ic_edit);
                else
                    tabs.getTabAt(i).setIcon(R.drawable.ic_access_time);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Validates the required fields before storing into local storage
     * Example: If no notes are entered, show alert else store it into local storage
     */
    protected boolean validateBeforeSave() {

        try {

            // Blocks saving when the signature page is used, nothing was captured, and the
            // customer was not marked unavailable. This includes the case where the user never
            // pressed Next on the signature page, since isCustomerAvailable starts true.
            if (isSignatureEnabled && uploadSignature == null && isCustomerAvailable) {

                alertDialog = new DLiteAlertDialog(CompleteWorkOrderActivity.this);
                alertDialog.setTitleText(getString(R.string.errorTitle));

                // When completing, the dialog's only action takes the user back to the signature
                // page at index 1.
                if (!forSuspend) {
                    message = getString(R.string.alertRestrictingWithoutSignatures);

                    alertDialog.setOnPositiveBtnClickListener(getString(R.string.SignatureCapture), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {

                            alertDialog.dismiss();
                            pager.setCurrentItem(1, true);
                        }
                    });
                } else {
                    message = getString(R.string.alertCompletingWithoutSignatures);

                    alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {

                            alertDialog.dismiss();
                            validateNotes();
                        }
                    });

                    alertDialog.setOnNegativeBtnClickListener(getString(R.string.SignatureCapture), new DialogsUtility.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(Dialog dialog) {

                            alertDialog.dismiss();
                            pager.setCurrentItem(1, true);
                        }
                    });
                }

                alertDialog.setAlertMessage(message);
                alertDialog.show();
                // Returning false stops saveData; saving can go on later only through a dialog
                // button that calls validateNotes or saveToStore.
                return false;
            } else
                return validateNotes();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Also reached after an exception, so a failure during validation lets the save go ahead.
        return true;
    }

    /**
     * Validates the notes
     */
    private boolean validateNotes() {
        try {

            // With no notes, the user can save anyway, which calls saveToStore directly and skips
            // further checks, or go back to the notes page at index 0.
            if (enteredNotes == null || enteredNotes.isEmpty()) {

                alertDialog = new DLiteAlertDialog(CompleteWorkOrderActivity.this);
                alertDialog.setTitleText(getString(R.string.errorTitle));
                message = getString(R.string.alertCompletingWithoutNotes);

                alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(Dialog dialog) {
                        alertDialog.dismiss();
                        saveToStore();
                    }
                });

                alertDialog.setOnNegativeBtnClickListener(getString(R.string.enterNotesBtnTxt), new DialogsUtility.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(Dialog dialog) {
                        alertDialog.dismiss();
                        pager.setCurrentItem(0, true);
                    }
                });

                alertDialog.setAlertMessage(message);
                alertDialog.show();

                return false;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // Notes are present, or the check failed with an exception, so the caller goes on to save.
        return true;
    }

    //----------------------------------------Save Data Logic------------------------------------------------------//
    protected void saveData() {
        try {
            if (validateBeforeSave()) {
                saveToStore();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void saveToStore() {

        // The progress dialog is shown and updated on the UI thread, while the saving steps run in
        // doInBackground on a worker thread.
        AsyncTask<Void, String, ResponseObject> valTask = new AsyncTask<Void, String, ResponseObject>() {
            @Override
            protected void onPreExecute() {
                pDialog = new ProgressDialog(CompleteWorkOrderActivity.this);
                pDialog.setMessage(getString(R.string.msgSavingProgress));
                pDialog.show();
            }

            @Override
            protected ResponseObject doInBackground(Void... params) {

                ResponseObject response = null;
                try {
                    // Each step that succeeds pauses for a short time before its progress message,
                    // so every message stays on screen long enough to be read.
                    response = saveNotes();
                    if (response != null && !response.isError()) {
                        Thread.sleep(1000);
                        publishProgress(getString(R.string.msgNotesSavedSuccess));
                    }
                    // Returns null when the signature page is not used, or when there is neither a
                    // signature to save nor a need for a customer-not-available note, so no
                    // message is shown.
                    response = saveSignature();
                    if (response != null && !response.isError()) {
                        Thread.sleep(1000);
                        publishProgress(getString(R.string.msgSignSavedSuccess));
                    }
                    response = saveTimeSheetEntry();
                    if (response != null && !response.isError()) {
                        Thread.sleep(1000);
                        publishProgress(getString(R.string.msgTimeEntrySavedSuccess));
                    }

                    // response is overwritten at each step, so the result dialog reports the status
                    // update. Errors from earlier steps only suppress their progress message.
                    response = updateStatus();
                    if (response != null && !response.isError()) {
                        Thread.sleep(500);
                    }

                } catch (Exception ex) {
                    // An exception skips the remaining steps, and the response from the last step
                    // that finished is returned.
                    DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                }

                return response;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                // Only the first published string is shown; each step publishes one message.
                pDialog.setMessage(values[0]);
            }

            @Override
            protected void onPostExecute(ResponseObject responseObject) {
                super.onPostExecute(responseObject);
                try {
                    pDialog.dismiss();
                    alertDialog = new DLiteAlertDialog(CompleteWorkOrderActivity.this);

                    // Success is judged only on the returned response, which is normally the
                    // status update's result.
                    if (!responseObject.isError()) {
                        if (!forSuspend)
                            alertDialog.setAlertMessage(getString(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? R.string.msgWorkOrderCompleteSuccess : R.string.msgOperationCompleteSuccess));
                        else
                            alertDialog.setAlertMessage(getString(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? R.string.msgWorkOrderSuspendSuccess : R.string.msgOperationSuspendSuccess));
                    } else
                        alertDialog.setAlertMessage(responseObject.getMessage());

                    alertDialog.setOnPositiveBtnClickListener(getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            // RESULT_OK is set only on success; the activity finishes once the
                            // user taps the button either way.
                            if (!responseObject.isError())
                                setResult(Activity.RESULT_OK);

                            finish();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } catch (Exception ex) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                }
            }
        };

        valTask.execute();
    }

    /**
     * Method to call BO to update the status of the object
     */
    protected ResponseObject updateStatus() {
        // Starts as an error, which is what comes back when the status cannot be found in
        // work-order mode.
        ResponseObject objResp = new ResponseObject(ConfigManager.Status.Error);
        try {
            StatusCategory statusCategory;

            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                statusCategory = StatusCategory.getStatusDetails(updatedToStatus, workOrder.getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
                if (statusCategory != null)
                    objResp = workOrder.UpdateStatus(statusCategory, "", "", true, getDeviceLocation());
            } else {
                // Operation-level updates also carry the work times and an actual duration.
                statusCategory = StatusCategory.getStatusDetails(updatedToStatus, workOrder.getOrderType(), ConfigManager.Fetch_Object_Type.Operation);

                BigDecimal actualDuration;

                // The duration comes from the single user's entry, else from the first team
                // member's entry, else from the times found when the time page was built.
                if (timeEntry != null)
                    actualDuration = timeEntry.getCatsHours();
                else if (teamTimsheets.size() > 0)
                    actualDuration = teamTimsheets.get(0).getCatsHours();
                else
                    actualDuration = new BigDecimal(Common.getTimeDuration(workStartTime, workFinishTime));

                objResp = workOrder.getCurrentOperation().UpdateStatus(statusCategory, "", "", true,
                        workStartTime, workFinishTime, actualDuration, getDeviceLocation());
            }

            // Marks the status-change log as used so it is stored as considered after the status
            // update.
            if (changeLog != null) {
                changeLog.setMode(AppSettings.EntityMode.Update);
                changeLog.setIsConsidered(true);
                changeLog.SaveToStore(false);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return objResp;
    }

    /**
     * Saves the TimeSheet entry
     *
     * @return The saved object
     */
    protected ResponseObject saveTimeSheetEntry() {
        // Stays an error when neither time-sheet posting nor confirmations are turned on in
        // configuration.
        ResponseObject objResp = new ResponseObject(ConfigManager.Status.Error);

        try {
            if (ConfigManager.POST_CATS_TIMESHEET) {
                if (!ConfigManager.ENABLE_CAPTURE_TEAM_TIMESHEET)
                    objResp = timeEntry.postUserTime(false);
                else {
                    if (teamTimsheets != null && teamTimsheets.size() > 0) {
                        // Entries are posted one by one, and only the last entry's response is
                        // kept and returned.
                        for (UserTimeSheet teamTimsheetEntry : teamTimsheets) {
                            objResp = teamTimsheetEntry.postUserTime(false);
                        }
                    }
                }
            } else if (ConfigManager.POST_CONFIRMATIONS)
                objResp.setStatus(ConfigManager.Status.Success);

        } catch (Exception ex) {
            DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return objResp;
    }

    /**
     * Saves the captured signature, or a customer-not-available note when no signature and no notes were given
     *
     * @return Response object containing any error occurred
     */
    protected ResponseObject saveSignature() {
        // Null, rather than an error, when nothing needs saving, so saveToStore shows no signature
        // message.
        ResponseObject objResp = null;

        try {
            if (isSignatureEnabled) {
                // A signature is stored only when one was captured and the customer was not later
                // marked unavailable. Otherwise, with no notes typed, a customer-not-available
                // note is written in place of the signature.
                if (uploadSignature != null && isCustomerAvailable)
                    objResp = uploadSignature.SaveToStore(false);
                else if (enteredNotes == null || enteredNotes.isEmpty()) {
                    WOLongText objLongText = new WOLongText();

                    if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                        objResp = objLongText.SendLongText(getString(R.string.txtCustomerNotAvailable), workOrder.getWorkOrderNum(), null,
                                ConfigManager.Fetch_Object_Type.WorkOrder, notesCount, WorkOrder.getCurrWo().getTempID(), false);
                    else
                        objResp = objLongText.SendLongText(getString(R.string.txtCustomerNotAvailable), workOrder.getWorkOrderNum(),
                                workOrder.getCurrentOperation().getOperationNum(), ConfigManager.Fetch_Object_Type.Operation, notesCount, WorkOrder.getCurrWo().getTempID(), false);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return objResp;
    }

    /**
     * Saves the notes into the local storage
     *
     * @return object containing status and error (if any error occurred while saving)
     */
    protected ResponseObject saveNotes() {
        ResponseObject objResp = null;
        try {
            // Nothing is written when no notes were typed; saveSignature then covers the
            // customer-not-available case.
            if (enteredNotes != null && !enteredNotes.isEmpty()) {

                WOLongText objLongText = new WOLongText();

                // When notes exist but the customer was unavailable, the notice is added to the
                // notes as a new line, so it is saved once with them rather than as a separate
                // text.
                if (!isCustomerAvailable && isSignatureEnabled)
                    enteredNotes += "\n" + getString(R.string.txtCustomerNotAvailable);

                // At operation level the notes are sent through the operation's own long-text
                // call, which takes the current operation object.
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                    objResp = objLongText.SendLongText(enteredNotes, workOrder.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WorkOrder,
                            notesCount, WorkOrder.getCurrWo().getTempID(), false);
                else
                    objResp = objLongText.SendOperationLongText(enteredNotes, workOrder.getCurrentOperation(),
                            notesCount, WorkOrder.getCurrWo().getTempID(), false);
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return objResp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 104: speech-to-text request
            if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
                // Only the first recognised phrase is used; it is passed to the notes page, if
                // that page exists, to add to the typed notes.
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String str = results.get(0);
                if (addNoteScreen != null)
                    addNoteScreen.getNotesFromSpeech(str);
            }
            // super is still called so other activity results reach their fragments.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            DliteLogger.WriteLog(CompleteWorkOrderActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Keeps pages and their titles in two parallel lists, where index i of each belongs to the
     * same page.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds the page and its tab title together so the two lists stay the same length.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            titles.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
