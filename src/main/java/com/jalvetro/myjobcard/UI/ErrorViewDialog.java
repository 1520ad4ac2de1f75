/*
 * Shows the stored error logs for a set of app stores and lets the user clear them all, clear one,
 * defer one, or open an edit screen for the entity behind an error. onCreate wires the close and
 * clear-all buttons and calls getErrorLogs, which loads the logs on a background AsyncTask and
 * then calls prepareListView to rebuild the list adapter. The adapter's single click listener
 * tells the three row actions apart by view id. For edits, a fresh ErrorCorrection from
 * initErrorCorrectionScreen opens the screen for a work order, notification or component issue,
 * and a successful save dismisses this dialog. Other entity types are routed through the
 * ADDCOMPONENT workflow entry in openCorrectionScreen.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.ErrorListAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ErrorObject;
import com.jalvetro.myjobcard.types.InstallEquipment;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.ctentities.WorkFlow;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.ErrorCorrection;
import com.sap.myjobcard.databinding.DialogErrorViewBinding;

import java.util.ArrayList;

public class ErrorViewDialog extends BaseDialog  implements View.OnClickListener{
    private static final String TAG = "ErrorViewDialog";
    DialogErrorViewBinding mBinding;
    Context mContext;
    /**
     * App stores whose error logs are loaded, and which the clear-all button deletes errors from.
     */
    ArrayList<AppStoreSet> storeList;
    ErrorListAdapter adapter;
    /**
     * Used only for the toast shown when clearing a single error fails.
     */
    Context activityContext;
    RecyclerView recyclerView;
    /**
     * Set on each edit click and read by the casts in openCorrectionScreen, so it always refers to
     * the most recently clicked error.
     */
    BaseEntity baseEntity;
    /**
     * Null until the first edit click; initErrorCorrectionScreen replaces it on every edit path
     * before it is used.
     */
    ErrorCorrection errorCorrection;
    /**
     * Passed through unchanged to the notification and component edit screens.
     */
    boolean mTwopane;
    /**
     * Errors currently shown in the list; the clear-all handler only acts when this holds at least
     * one entry.
     */
    private ArrayList<ErrorObject> mErrorObjects;
    /**
     * Only stores its arguments; no views exist until onCreate inflates the binding.
     */
    public ErrorViewDialog(Context context, ArrayList<AppStoreSet> storeList, BaseActivity activityContext, boolean mTwopane) {
        super(context);
        this.mContext=context;
        this.storeList=storeList;
        this.activityContext = activityContext;
        this.mTwopane = mTwopane;


    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The binding must be inflated and set as content before the listeners are attached and
        // before findViewById can find the list view.
        mBinding = DialogErrorViewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.closeError.setOnClickListener(this);
        // Both buttons go to onClick, which tells them apart by comparing the view with the
        // binding fields.
        mBinding.clearError.setOnClickListener(this::onClick);
        recyclerView = findViewById(R.id.errors_list_view);

        setTitle("ErrorLogs");
        // Starts empty so the clear-all size check in onClick has a list even before the first
        // load completes, or if it never does.
        mErrorObjects = new ArrayList<>();
        getErrorLogs();

    }


    private void getErrorLogs() {
        try{
            // onPreExecute shows a progress dialog on the UI thread, doInBackground reads the
            // logs, and onPostExecute updates the list and label on the UI thread.
            AsyncTask<ArrayList<AppStoreSet>, String, ResponseObject> getErrorResult = new AsyncTask<ArrayList<AppStoreSet>, String, ResponseObject>() {
                ProgressDialog pDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    pDialog = new ProgressDialog(mContext);
                    pDialog.setMessage("Please Wait Error Logs is Loading");
                    pDialog.show();
                    // Cancelable, so the user can dismiss the progress dialog by going back while
                    // the load carries on.
                    pDialog.setCancelable(true);

                }

                @Override
                protected ResponseObject doInBackground(ArrayList<AppStoreSet>... arrayLists) {

                    try {
                        // Reads the storeList field rather than the varargs passed to execute.
                        return DataHelper.getInstance().getErrorLogs(storeList);
                    } catch (Exception ex) {
                        // Any exception is turned into an Error response that carries its message
                        // and no content.
                        DliteLogger.WriteLog(Common.class, AppSettings.LogLevel.Error, ex.getMessage());
                        return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
                    }
                }

                @Override
                protected void onPostExecute(ResponseObject responseObject) {
                    super.onPostExecute(responseObject);

                    try {
                        if (!responseObject.isError()) {
                            mErrorObjects = new ArrayList<>();
                            findViewById(R.id.no_errors).setVisibility(View.VISIBLE);
                        } else {
                            // Without a list, such as an exception response here or from
                            // getErrorLogs, the previous list and label state are kept and a
                            // message is shown.
                            if (responseObject.Content() instanceof ArrayList) {
                                mErrorObjects = (ArrayList<ErrorObject>) responseObject.Content();
                                findViewById(R.id.no_errors).setVisibility(View.GONE);
                            } else {
                                Common.ShowSnackBar(mBinding.getRoot(), "Error Logs could not be loaded");
                            }
                        }
                        // The adapter is rebuilt on every load, so each reload after a clear
                        // replaces the whole list.
                        prepareListView();

                        pDialog.dismiss();
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(Common.class, AppSettings.LogLevel.Error, ex.getMessage());
                    }

                }

            };
            // The two extra nulls become part of the varargs array, which doInBackground ignores.
            getErrorResult.execute(storeList, null, null);
        }catch (Exception e){
            DliteLogger.WriteLog(Common.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void prepareListView() {

        try {

            // One listener serves the clear, ignore and edit actions of every row; the id of the
            // clicked view picks the action.
            adapter = new ErrorListAdapter(mContext, mErrorObjects, new ErrorListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ErrorObject errorObject, View v) {


                    if (v.getId() == R.id.action_clear_error) {

                        // Deletes only this error, keyed by its app store id and entity resource
                        // path. On success getErrorLogs starts a new background load that rebuilds
                        // the list.
                        boolean isError = DataHelper.getInstance().DeleteErrorEntity(errorObject.getAppStoreId(), errorObject.getEntityResourcePath()).isError();
                        if (!isError) {
                            Common.ShowSnackBar(mBinding.getRoot(), "Error was Cleared");
                            getErrorLogs();
                        } else {
                            Toast.makeText(activityContext, "There is error Please try again", Toast.LENGTH_SHORT).show();
                        }


                    } else if (v.getId() == R.id.action_ignore_error) {
                        // Nothing is deleted, so the error stays in the list.
                        Common.ShowSnackBar(mBinding.getRoot(), "Try Again in Following Transmit");
                    } else if (v.getId() == R.id.action_edit_error) {
                        try {
                            String objectName = errorObject.getRequestURL().replace("/", "");

                            // For entities without a dedicated screen below, the work-order-level
                            // ADDCOMPONENT workflow entry's action type and key choose the screen.
                            WorkFlow workFlowEntry = WorkFlow.getWorkFlowEntry("ADDCOMPONENT", "WORKORDERLEVEL");

                            // The entity's runtime type picks the screen. A null entity falls
                            // through every branch and nothing opens.
                            baseEntity = errorObject.getAffectedEntity();

                            if (baseEntity instanceof WorkOrder) {
                                // Each dedicated path builds its ErrorCorrection first, because
                                // the helper methods below call it directly.
                                initErrorCorrectionScreen();
                                showWorkOrderAddEdit(errorObject);
                            } else if (baseEntity instanceof Notification) {
                                initErrorCorrectionScreen();
                                errorCorrection.editNotification(mContext, (Notification) baseEntity, mTwopane);
                            } else if (baseEntity instanceof WOComponentIssue) {
                                initErrorCorrectionScreen();
                                issueComponent(errorObject);
                            } else if (baseEntity != null) {
                                openCorrectionScreen(workFlowEntry,errorObject);
                            }



                        } catch (Exception e) {
                            // This also catches a ClassCastException from openCorrectionScreen when
                            // the entity does not match the screen's type, and shows it in a
                            // snackbar.
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                            Common.ShowSnackBar(mBinding.getRoot(),e.getMessage());
                        }
                    }

                }
            });
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Logs the exception and shows its message in a snackbar over this dialog;
     * openCorrectionScreen uses it for unknown action keys.
     */
    public void showExceptionMsg(Exception ex) {
        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        Common.ShowSnackBar(mBinding.getRoot(),ex.getMessage());
    }
    /**
     * The action type picks between the screen and navigation key sets, then the action key picks
     * the case. An unknown key throws an IllegalStateException, which is caught at the end and
     * shown via showExceptionMsg. Any other action type only creates the ErrorCorrection and opens
     * nothing.
     */
    private void openCorrectionScreen(WorkFlow workFlowEntry,ErrorObject errorObject) {
        try {
            String action_type = workFlowEntry.getActionType();
            // Runs before the switch so every case that calls errorCorrection has a fresh instance
            // with this dialog's callback.
            initErrorCorrectionScreen();
            String action_link = workFlowEntry.getActionKey();
            // The comparison ignores case, so a workflow entry stored as "screen" or "SCREEN"
            // matches the same type.
            if (action_type.equalsIgnoreCase(AppSettings.WorkFlowActionType.Screen.getType())) {

                switch (action_link) {
                    case "key_WO_SC_ADDCOMPONENT":
                        Components components = (Components) baseEntity;
                        errorCorrection.componentAddEdit(getContext(),components,mTwopane);

                        break;
                    case "key_WO_SC_EDIT":
                        WorkOrder workOrder=(WorkOrder)baseEntity;
                        errorCorrection.editWorkorder(mContext,workOrder);
                        break;
                    case "key_MTRL_SC_ISSUE":

                        WOComponentIssue woComponentIssue=(WOComponentIssue)baseEntity;
                        errorCorrection.issueComponent(mContext,woComponentIssue);
                        break;
                    case "key_INSEQ_SC_VIEW":
                        InstallEquipment installEquipment = (InstallEquipment) baseEntity;

                        break;

                    case "key_NO_SC_EDIT":
                        Notification notification = (Notification) baseEntity;
                        errorCorrection.editNotification(mContext,notification, mTwopane);
                        break;
                    case "key_WO_NO_SC_CRTD":

                        break;

                    case "key_OP_SC_EDIT":
                        break;
                    case "key_WO_SC_NOTES":

                        break;

                    case "key_WO_NO_ACTIVITY_SC_EDIT":


                        break;
                    case "key_WO_NO_ITEM_SC_EDIT":

                        break;
                    case "key_WO_NO_ITEM_CAUSE_SC_EDIT":

                        break;
                    case "key_WO_NO_TASK_SC_EDIT":

                        break;

                    case "key_NOACTIVITY_SC_EDIT":

                        break;

                    case "key_NO_ITEM_SC_EDIT":
                        break;
                    case "key_NO_TASK_SC_EDIT":
                        break;
                    case "key_WO_NO_NOTES_SC_VIEW":

                        break;
                    case "key_NO_NOTES_SC_VIEW":
                        break;

                    case "key_FORM_RES_SC_VIEW": {

                        break;
                    }
                    default:
                        throw new IllegalStateException("Unexpected value: " + action_link);
                }
            } else if (action_type.equalsIgnoreCase(AppSettings.WorkFlowActionType.Navigation.getType())) {



                switch (action_link) {
                    case "key_WO_ATTCH_NV":

                        break;
                    case "key_MTRL_SC_ISSUE":

                        break;
                    case "key_MPR_NV":
                        break;
                    case "key_INSP_NV":

                        InspectionResultsGet inspectionResultsGet = (InspectionResultsGet) baseEntity;

                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + action_link);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showExceptionMsg(e);
        }
    }
    /**
     * A new ErrorCorrection is made per edit so its callback always refers to this dialog. A
     * successful save dismisses the whole error dialog, while a failure is only logged and leaves
     * the dialog open.
     */
    private void initErrorCorrectionScreen(){
        try {
            errorCorrection = new ErrorCorrection();
            errorCorrection.setResultCallback(new ErrorCorrection.ResultCallback() {
                @Override
                public void onSaveResponse(Dialog dialog) {
                    Log.d(TAG, "onSaveResponse: ");
                    ErrorViewDialog.this.dismiss();

                }

                @Override
                public void onFailure(String msg) {
                    Log.d(TAG, "onFailure: " + msg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
    /**
     * Expects errorCorrection to be set up by initErrorCorrectionScreen first. A null affected
     * entity shows a generic snackbar instead.
     */
    private void showWorkOrderAddEdit(ErrorObject errorObject) {
        if (errorObject.getAffectedEntity() != null) {
            WorkOrder workOrder=(WorkOrder) errorObject.getAffectedEntity();
            errorCorrection.editWorkorder(mContext,workOrder);

        } else {
            Common.ShowSnackBar(mBinding.getRoot(), "There is an error");
        }
    }
    private void showAddEditComponent(ErrorObject errorObject) {
        if (errorObject.getAffectedEntity() != null) {
            Components components = (Components) errorObject.getAffectedEntity();
            errorCorrection.componentAddEdit(getContext(),components,mTwopane);

        } else {
            Common.ShowSnackBar(mBinding.getRoot(), "There is an error");
        }
    }
    /**
     * Same pattern as showWorkOrderAddEdit: the caller must have called initErrorCorrectionScreen,
     * and a null entity only shows a snackbar.
     */
    private void issueComponent(ErrorObject errorObject) {
        if (errorObject.getAffectedEntity() != null) {
            WOComponentIssue woComponentIssue=(WOComponentIssue) errorObject.getAffectedEntity();
            errorCorrection.issueComponent(mContext,woComponentIssue);

        } else {
            Common.ShowSnackBar(mBinding.getRoot(), "There is an error");
        }
    }
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding fields, which is why both buttons
        // share this handler.
        if (v==  mBinding.closeError){
            dismiss();
        }else if (v == mBinding.clearError){

            try {
                // With an empty list, the clear-all button does nothing and shows no message.
                if (mErrorObjects.size()>0){

                    ProgressDialog mProgressDialog= new ProgressDialog(mContext);
                    mProgressDialog.setMessage("Please Wait ");
                    mProgressDialog.show();
                    mProgressDialog.setCancelable(true);
                    // DeleteErrors runs on the calling UI thread while the progress dialog is
                    // shown. Its result decides whether the list reloads or a toast reports the
                    // failure.
                    ResponseObject response = DataHelper.getInstance().DeleteErrors(storeList);
                    if (!response.isError()){
                        mProgressDialog.dismiss();
                        // Reloading starts the background load again, which rebuilds the adapter
                        // from the new log state.
                        getErrorLogs();

                    }else{
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext,"Threse is Error While Clearing the Errors ",Toast.LENGTH_SHORT).show();

                    }
                }
            }catch (Exception e){

                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
         }
    }

    /**
     * Adds nothing to the base dialog's scan handling.
     */
    @Override
    public void onScanCompleted(String value) {
        super.onScanCompleted(value);
    }
}
