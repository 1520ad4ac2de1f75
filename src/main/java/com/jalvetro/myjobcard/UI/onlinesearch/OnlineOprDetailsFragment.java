/*
 * Shows the details of one selected online operation, in either a single-pane or a two-pane
 * layout, and offers edit, notes and transfer or assign actions on it. The operation, its work
 * order and the online operation list come from activity-scoped view models observed in
 * onActivityCreated, and each new operation re-renders the panels through PanelUtil. setLayout,
 * run from onCreateView, must come before any rendering because it sets mTwoPane and looks up the
 * action buttons that setOperationDetails later shows or hides. Transfer and assign stage the
 * chosen priority and personnel on the shared current work order, then enqueue a network-bound
 * WorkManager job while a progress dialog stays up. Notes are loaded on the calling thread and
 * saved on a background AsyncTask.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.OperationAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineOprViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.WorkerUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OnlineOprDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag, kept within the length that older Android releases accept for log tags.
     */
    private static final String TAG = "OnlineOprDetailFrag";

    public ProgressDialog pDialog;
    public ImageView btnTransfer,btnAddNotes,btnEdit;
    public View woOverViewPanel;
    private OnlineOprViewModel viewModel;
    private OnlineWOListViewModel woListViewModel;
    private WorkOrder workOrder;
    protected View customerHeader;
    protected View assetHeader;
    protected View additionalHeader;
    protected View rootView;
    protected Operation currSelectedOpr;
    protected TextView lastSyncTime;
    protected View btnStart;

    protected AppSettings.MobileStatus newStatus;
    protected FloatingActionButton floatingButton_notes;
    private StatusCategory previousStatus;
    protected SharedPreferences preferences;

    /**
     * Set to true in setLayout only when the inflated layout contains the tab action bar view. It
     * selects between the two-pane branches, with the button row and host-activity title, and the
     * single-pane branches, with the floating notes button, throughout the fragment.
     */
    private boolean mTwoPane = false;
    private TextToSpeech textToSpeech;
    /**
     * A speech engine created in onCreate and released in onDestroy. It is handed to the customer
     * info panel builder when the work order panel is expanded.
     */
    private boolean statusChangeThroughVoice = false;

    private AddNoteScreen addNoteScreen;
    private String operationNum, subOprNum;
    /**
     * Same value as Activity.RESULT_OK, so resultCode from onActivityResult can be compared with
     * it directly.
     */
    public static final int RESULT_OK = -1;
    private ResponseObject result;
    private TextView txtPersonName;
    private OperationAddEdit addEditDialog;
    private ListView listTabActions;
    protected View btnAssign;
    public int operationsCount=0;
    /**
     * isAssign is written by setOperationDetails from the operation's personnel number and read by
     * onClickTransfer to choose the dialog's mode. woInfochecked records whether the work order
     * panel is expanded, and it survives changes of operation so that setOperationDetails can
     * restore the panel.
     */
    public boolean isAssign, isEdit,woInfochecked =false;
    OnlineTransfer transferDialog = null;
    /**
     * Holds the progress dialog of the transfer in flight, so that onDestroyView can close it
     * after its observer is gone.
     */
    private ProgressDialog transferProgressDialog;
    /**
     * Mirrors the view model's online operation list. It is cleared and refilled in place, so the
     * same list instance is kept.
     */
    private ArrayList<Operation> onlineOperations = new ArrayList<>();


    public View tabActionBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Both view models are scoped to the activity, so this fragment shares the current
        // operation and list with the other fragments of the same host.
        viewModel = ViewModelProviders.of(getActivity()).get(OnlineOprViewModel.class);
        woListViewModel = ViewModelProviders.of(getActivity()).get(OnlineWOListViewModel.class);
        // Starting value only. The getCurrentOprWo observer below replaces it whenever the view
        // model publishes the work order of the operation.
        workOrder = WorkOrder.getCurrWo();
        // Observers are bound to the view lifecycle, so they stop with onDestroyView and are
        // registered again when the view is recreated. Each operation pushed by setCurrentOpr,
        // including a re-push of the same object after an edit, re-renders the whole screen.
        viewModel.getCurrentOpr().observe(getViewLifecycleOwner(), new Observer<Operation>() {
            @Override
            public void onChanged(Operation operation) {
                currSelectedOpr = operation;
                setOperationDetails();
            }
        });
        viewModel.getCurrentOprWo().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder wo) {
                workOrder = wo;
            }
        });
        woListViewModel.getOnlineOprList().observe(getViewLifecycleOwner(), new Observer<ArrayList<Operation>>() {
            @Override
            public void onChanged(ArrayList<Operation> operations) {
                onlineOperations.clear();
                onlineOperations.addAll(operations);
            }
        });

    }

    /**
     * Makes the given operation the current one of the shared work order, but only when assignment
     * is at operation level and the work order numbers match. In two-pane mode it also records the
     * operation number and retitles a WorkorderListActivity host. A different host type fails the
     * cast; that exception is caught and logged like any other.
     */
    private void setCurrentLocalOpr(Operation operation){
        try {
            this.previousStatus = operation.getStatusDetail();

            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && operation.getWorkOrderNum().equals(WorkOrder.getCurrWo().getWorkOrderNum())) {
                WorkOrder.getCurrWo().setCurrentOperation(operation);
            }
            if (mTwoPane){
                WorkorderListActivity.selectedOperationNum = operation.getOperationNum();
                WorkorderListActivity workorderListActivity = (WorkorderListActivity) getActivity();
                workorderListActivity.setTitleText(operation.getTruncatedOprNum(operation.getOperationNum()));
            }
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Log.d(TAG, "onCreate: ");
            pDialog = new ProgressDialog(getActivity());
            // The engine initialises asynchronously. The default locale is applied only if onInit
            // reports SUCCESS; on any other status the engine keeps its own language.
            textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared first, so that if inflation throws, null is returned and the fragment has no
        // view.
        rootView = null;
        Log.d(TAG, "onCreateView: ");
        try {
            rootView = inflater.inflate(R.layout.online_operation_details, container,
                    false);
            setLayout();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    protected void setLayout() {
        Log.d(TAG, "setLayout: ");
        try {
            // The two-pane layout variant is recognised by this view being present in it.
            // Everything after this point branches on the result.
            if (rootView.findViewById(R.id.oprOverviewTabAction) != null) {
                mTwoPane = true;
            }
            // The personnel row is always shown. setOperationDetails fills it, or blanks it when
            // no name applies.
            rootView.findViewById(R.id.layoutPersonalNo).setVisibility(View.VISIBLE);
            woOverViewPanel = rootView.findViewById(R.id.workorderoverviewPnl);
            woOverViewPanel.setVisibility(View.GONE);
            txtPersonName = rootView.findViewById(R.id.txtPersonalNo);
            if (mTwoPane) {
                btnEdit = rootView.findViewById(R.id.btn_edit_opr);
                btnAddNotes = rootView.findViewById(R.id.btn_add_oprnotes);
                btnTransfer = rootView.findViewById(R.id.btn_transfer_opr);
                btnAssign = rootView.findViewById(R.id.btn_assign_opr);
                // With operation-level assignment off, Transfer starts hidden. setOperationDetails
                // toggles it only when assignment is on.
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                    btnTransfer.setVisibility(View.GONE);
                }
                btnEdit.setOnClickListener(this);
                btnAddNotes.setOnClickListener(this);
                btnTransfer.setOnClickListener(this);
                btnAssign.setOnClickListener(this);

                lastSyncTime = rootView.findViewById(R.id.lastSyncTime);
                // LastSync is read as epoch milliseconds. A missing key or a value of 0 leaves the
                // label with its layout text; any other value, for example 1,000 ms, becomes a
                // Date formatted as a date followed by a time.
                preferences = getActivity().getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
                if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
                    Date date = new Date(preferences.getLong("LastSync", 0));
                    lastSyncTime.setText(Common.getFormattedDate(date) + " " + Common.getFormattedTime(date));
                }

            } else {

                floatingButton_notes = rootView.findViewById(R.id.oprfloatingButton_notes);
                // A view keeps one click listener, so the anonymous listener below replaces this
                // one and taps go straight to addViewNotes.
                floatingButton_notes.setOnClickListener(this);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addViewNotes();
                    }
                });

            }

            // The work order panel exists only with operation-level assignment. It starts visible
            // here, and setOperationDetails then shows or hides it from woInfochecked.
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                woOverViewPanel.setVisibility(View.VISIBLE);
                TextView textWoinfo = rootView.findViewById(R.id.opr_woInfo);
                textWoinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing only hides the panel and flips the arrow. Expanding rebuilds
                        // the customer, asset and additional panels from the workOrder current at
                        // that moment, so they reflect the operation's latest work order.
                        if (woInfochecked) {
                            woInfochecked = false;
                            woOverViewPanel.setVisibility(View.GONE);
                            TextView textWoinfo = rootView.findViewById(R.id.opr_woInfo);
                            textWoinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_downarrow, 0);
                        } else {
                            woInfochecked = true;
                            woOverViewPanel.setVisibility(View.VISIBLE);
                            if (!mTwoPane)
                                rootView.findViewById(R.id.floatingButton_notes).setVisibility(View.GONE);
                            TextView textWoinfo = rootView.findViewById(R.id.opr_woInfo);
                            textWoinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_uparrow, 0);
                            setCustomerInfoPanel(getActivity(), textToSpeech, workOrder, customerHeader, mTwoPane);
                            setAssetInfoPanel(getActivity(), textToSpeech, workOrder, assetHeader, mTwoPane);
                            setAdditionalInfoPanel(getActivity(), textToSpeech, workOrder, additionalHeader, mTwoPane);
                        }
                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity. Assign and Transfer share one handler, and isAssign,
        // set in setOperationDetails, tells the dialog which of the two it is.
        if (view == btnEdit) {
            editOperation();
        } else if (view == btnAddNotes) {
            addViewNotes();
        } else if (view == btnTransfer) {
            onClickTransfer();
        } else if (view == btnAssign) {
            onClickTransfer();
        }


    }


    @Override
    public void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
        // In single-pane mode the current operation is re-applied and re-rendered on every start.
        // In two-pane mode rendering is left to the view model observer.
        if (!mTwoPane){
            if (currSelectedOpr != null){
                setCurrentLocalOpr(currSelectedOpr);
                setOperationDetails();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onDestroyView() {
        // The transfer observer is dropped with the view, so its progress dialog is closed here.
        if (transferProgressDialog != null) {
            transferProgressDialog.dismiss();
            transferProgressDialog = null;
        }
        super.onDestroyView();
    }

    protected void onClickTransfer(){
        // With assignment at work-order level the dialog acts on the whole work order; otherwise
        // it acts on the selected operation. Both use the isAssign mode from the last render.
        if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
            transferDialog = new OnlineTransfer(getContext(), workOrder, isAssign);
        }
        else {
            transferDialog = new OnlineTransfer(getContext(), currSelectedOpr, isAssign);
        }
        transferDialog.setOnSaveClickListener(new OnlineTransfer.OnSaveClickListener() {
            @Override
            public void onSaveClick(String Priority, String PersonnelNo) {
                // Reset before the attempt, so the catch block can only dismiss a dialog that this
                // save created.
                transferProgressDialog = null;
                try {
                    ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    transferProgressDialog = progressDialog;
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    // The chosen values are written onto the selected operation, and that
                    // operation is made the shared work order's current one. The request's input
                    // data holds only the isWo flag, so this staging is done before enqueueing.
                    currSelectedOpr.setPriority(Priority);
                    currSelectedOpr.setPersonnelNo(PersonnelNo);
                    WorkOrder.getCurrWo().setCurrentOperation(currSelectedOpr);

                    // The job waits until a network connection exists, and the progress dialog
                    // stays up while it waits.
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();
                    Data data = new Data.Builder()
                            .putBoolean("isWo", false)
                            .build();
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkerUtil.class)
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build();
                    WorkManager workManager = WorkManager.getInstance();
                    workManager.enqueue(request);
                    // Observed with the view lifecycle owner, so updates stop if the view is
                    // destroyed. In that case onDestroyView closes the dialog. Only finished
                    // states (succeeded, failed or cancelled) are checked: output "result" equal
                    // to "success" dismisses the dialog, and so does output "Failed" equal to
                    // "Result Fail".
                    workManager.getWorkInfoByIdLiveData(request.getId())
                            .observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
                                @Override
                                public void onChanged(WorkInfo workInfo) {
                                    Log.d(TAG, "onChanged: " + workInfo.getState());
                                    if (workInfo.getState().isFinished()) {
                                        if (workInfo.getOutputData().getString("result").equals("success")) {
                                            progressDialog.dismiss();
                                        } else if (workInfo.getOutputData().getString("Failed").equals("Result Fail")) {
                                            Log.e(TAG, "onChanged: response fail " + workInfo.getOutputData().getString("result"));
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            });

                } catch (Exception e) {
                    if (transferProgressDialog != null) {
                        transferProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        });
        transferDialog.show();
        // Called after show, since the dialog's window is only attached once it is shown.
        transferDialog.setWindowSize();
    }


    private void updateOperation(String strPriority, String strLabourCode) {
        new AsyncTask<Void, Void, ResponseObject>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (pDialog != null) {
                    pDialog.setMessage("Please Wait...");
                    pDialog.show();
                }
            }

            @Override
            protected ResponseObject doInBackground(Void... params) {
                if (currSelectedOpr.getPersonnelNo().equals("00000000")) {

                    // Unassigned operation: save the new priority and personnel directly
                    currSelectedOpr.setMode(AppSettings.EntityMode.Update);
                    currSelectedOpr.setPriority(strPriority);
                    currSelectedOpr.setPersonnelNo(strLabourCode);
                    result = currSelectedOpr.saveToOnlineStore();
                } else {

                    // Assigned operation: change it to the transfer status
                    StatusCategory stsDetail = StatusCategory.getStatusDetails(AppSettings.MobileStatus.TRANSFER.getMobileStatusCode(),
                            currSelectedOpr.getOrderType(), ConfigManager.Fetch_Object_Type.Operation);
                    if (stsDetail != null) {
                        result = currSelectedOpr.UpdateTransferStatus(stsDetail, "", "", strLabourCode, strPriority, null, "", "");
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(ResponseObject result) {
                super.onPostExecute(result);
                if (!result.isError()) {
                    viewModel.setUpdatedOpr(currSelectedOpr);
                    viewModel.setCurrentOpr(currSelectedOpr);
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
                if (transferDialog != null && transferDialog.isShowing()) {
                    transferDialog.dismiss();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Renders currSelectedOpr into every panel of the view. It is called from the operation
     * observer and from onStart, so it needs setLayout to have run and currSelectedOpr to be set.
     * Any exception, such as a null operation or a host of an unexpected type, is logged and
     * leaves the screen partly updated.
     */
    protected void setOperationDetails() {
        try {

            if (mTwoPane) {
                // Records the operation number in a static field shared with the host. The title
                // goes to whichever host type the assignment flag implies.
                OnlineWorkOrderListPage.selectedOperationNum = currSelectedOpr.getOperationNum();
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    OnlineWoOprListPage woOprListPage = (OnlineWoOprListPage) getActivity();
                    woOprListPage.setTitleText(currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum()));
                } else {
                    OnlineWorkOrderListPage workorderListActivity = (OnlineWorkOrderListPage) getActivity();
                    workorderListActivity.setTitleText(currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum()));
                }

            }

            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if (mTwoPane) {
                    // An operation whose personnel number equals this fixed string gets Assign and
                    // isAssign = true. Any other value gets Transfer and isAssign = false, which
                    // onClickTransfer later reads.
                    if (currSelectedOpr.getPersonnelNo().equals("00000000")) {
                        btnAssign.setVisibility(View.VISIBLE);
                        btnTransfer.setVisibility(View.GONE);
                        isAssign = true;
                    } else {
                        btnAssign.setVisibility(View.GONE);
                        btnTransfer.setVisibility(View.VISIBLE);
                        isAssign = false;
                    }
                }

                // Restores the expanded or collapsed state of the work order panel across
                // operation changes. The panel contents are only rebuilt when the user expands it.
                if (woInfochecked) {
                    rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.VISIBLE);
                    if (!mTwoPane)
                        rootView.findViewById(R.id.floatingButton_notes).setVisibility(View.GONE);

                    TextView textWoinfo = rootView.findViewById(R.id.opr_woInfo);
                    textWoinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_uparrow, 0);

                } else {
                    rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.GONE);
                    TextView textWoinfo = rootView.findViewById(R.id.opr_woInfo);
                    textWoinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_downarrow, 0);
                }
            }
            // Headers are looked up again on each render and kept in fields, so the expand handler
            // in setLayout uses views from the current layout.
            this.customerHeader = rootView.findViewById(R.id.customerInfoHeader);
            this.assetHeader = rootView.findViewById(R.id.assetInfoHeader);
            this.additionalHeader = rootView.findViewById(R.id.additionalInfoPnl);

            setHeaderInfo();
            setDateInfo();
            setAdditionalInfo();

            // The responsible person's name is looked up on the calling thread only when
            // assignment is at operation level and the personnel number differs from the fixed
            // string. A lookup error, or either condition failing, blanks the name.
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && !currSelectedOpr.getPersonnelNo().equals("00000000")) {
                ResponseObject result = PersonResponsible.getLabour(currSelectedOpr.getPersonnelNo(), null);
                if (!result.isError()) {
                    PersonResponsible personResponsible = (PersonResponsible) result.Content();
                    txtPersonName.setText(personResponsible.getEmplApplName());
                } else {
                    txtPersonName.setText("");
                }
            } else {
                txtPersonName.setText("");
            }

        } catch (Exception e) {
            Log.e(TAG, "setOperationDetails: Exeception"+e.getMessage() );
        }
    }

    protected void setCustomerInfoPanel(Context context,TextToSpeech textToSpeech,WorkOrder currSelectedWo, View headerPanel, boolean twoPanel){
        PanelUtil.getWOCustomerInfoPanel(context,textToSpeech,currSelectedWo, headerPanel, twoPanel);
    }

    protected void setAssetInfoPanel(Context context,TextToSpeech textToSpeech,WorkOrder currSelectedWo,View headerPanel, boolean twoPanel) {
        // Only the work order and the header view are passed on; the context, speech engine and
        // pane flag are not used here.
        PanelUtil.getWOAssetInfoPanel(getActivity(), currSelectedWo, headerPanel);
    }

    protected void setAdditionalInfoPanel(Context context,TextToSpeech textToSpeech,WorkOrder currSelectedWo,View headerPanel, boolean twoPanel){
        // Passes the additionalHeader field rather than the headerPanel parameter; setLayout
        // supplies that same field as the argument.
        PanelUtil.getWOAdditionalInfoPanel(getActivity(), currSelectedWo, additionalHeader);
    }


    protected void setHeaderInfo() {
        PanelUtil.getOperationHeaderInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationHeaderInfoPnl));
    }

    protected void setDateInfo() {
        PanelUtil.getOperationDatePanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationDatesPnl));
    }

    protected void setAdditionalInfo() {
        PanelUtil.getOperationAdditionInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationAdditionalPnl));
    }

    private void getCurrentSelectedOperation() {
        try {
            currSelectedOpr = Operation.getOperation(workOrder.getWorkOrderNum(), operationNum, subOprNum);
            if (currSelectedOpr != null) {
                this.previousStatus = currSelectedOpr.getStatusDetail();
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    WorkOrder.getCurrWo().setCurrentOperation(currSelectedOpr);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Falls back to the shared current work order if no observer has set one yet. A work order
     * that is neither active nor local gets an alert instead of the dialog.
     */
    public void addOperation() {
        try {
            if (workOrder == null) {
                workOrder = WorkOrder.getCurrWo();
            }
            if (!workOrder.isActive() && !workOrder.isLocal()) {
                Common.displayInactiveAlertmsg(this.getActivity());
            } else {
                addEditDialog = new OperationAddEdit(getActivity(), this, null, null,operationsCount) {
                    @Override
                    public void onOprSaveSuccess() {
                        if (mTwoPane) {
                            onTabAlertCountChange();
                        } else {
                            viewModel.setCurrentOpr(currSelectedOpr);
                        }
                        dismiss();
                    }
                };
                addEditDialog.show();
                addEditDialog.setWindowSize();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void editOperation() {
        try {
            // Flags the operation as online before the dialog opens, which is done for edit and
            // for notes alike.
            currSelectedOpr.isOnline = true;
            addEditDialog = new OperationAddEdit(getActivity(), this, currSelectedOpr, null,operationsCount, true) {
                @Override
                public void onOprSaveSuccess() {
                    // setUpdatedOpr is published only in two-pane mode. setCurrentOpr is always
                    // re-pushed, so the observer re-renders with the edited values.
                    if(mTwoPane){
                        viewModel.setUpdatedOpr(currSelectedOpr);
                    }
                    viewModel.setCurrentOpr(currSelectedOpr);
                    dismiss();
                }
            };
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    public void addViewNotes() {
        try {
            if (currSelectedOpr != null) {
                currSelectedOpr.isOnline = true;
                String oprNumber;
                // A non-empty sub-operation number takes priority. For example, with sub-operation
                // "0020" and operation "0010", notes are fetched for "0020", while a null or empty
                // sub-operation uses "0010".
                if (currSelectedOpr.getSubOperation() != null && !currSelectedOpr.getSubOperation().isEmpty())
                    oprNumber = currSelectedOpr.getSubOperation();
                else
                    oprNumber = currSelectedOpr.getOperationNum();
                // All notes regarding an operation.
                result = WOLongText.getOperationLongText(workOrder.getWorkOrderNum(), oprNumber,
                        currSelectedOpr.getCounter());
                // On a null result or a lookup error the note screen is not shown and nothing is
                // reported.
                if (result != null && !result.isError()) {
                    ArrayList<WOLongText> oprLongTxtsList = (ArrayList<WOLongText>) result.Content();
                    addNoteScreen = new AddNoteScreen(getActivity(), (this), oprLongTxtsList);
                    addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                        @Override
                        public boolean onSaveClick(EditText editText, View view, boolean forCompFlow) {
                            // The count is taken on the calling thread at save time, before the
                            // background send, so it reflects the notes stored at that moment.
                            int itemCount = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(), oprNumber,
                                    currSelectedOpr.getCounter(), ConfigManager.Fetch_Object_Type.Operation);
                            WOLongText addNotes = new WOLongText();
                            addNotes.isOnline = true;
                            // Read here: AddNoteScreen clears the field once this listener returns.
                            String noteText = editText.getText().toString();

                            new AsyncTask<Void, Void, ResponseObject>() {
                                @Override
                                protected ResponseObject doInBackground(Void... params) {
                                    return addNotes.SendOperationLongText(
                                            noteText,
                                            currSelectedOpr, itemCount,
                                            workOrder.getTempID(), true);
                                }

                                @Override
                                protected void onPostExecute(ResponseObject response) {
                                    super.onPostExecute(response);
                                    // onPostExecute runs on the main thread, so the toast in
                                    // updateNotesStatus is safe to show.
                                    updateNotesStatus(response);
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // This is evaluated before the background save has run, so it only
                            // reports that the save was started. The save's own outcome reaches
                            // only updateNotesStatus.
                            return true;
                        }
                    });

                    showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
                }
            } else {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * A null response takes the failure branch with a fixed message. An error response shows its
     * own message.
     */
    private void updateNotesStatus(ResponseObject response) {
        if (response != null && !response.isError()) {
            Toast.makeText(getActivity(),"Save Notes",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), response != null ? response.getMessage() : "Save Notes Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 106: barcode scan result
            if (requestCode == 106) {
                Context context = getActivity();
                if (resultCode == RESULT_OK) {
                    // The scanned text goes to the add or edit dialog only if one has been opened
                    // in this fragment.
                    String contents = data.getStringExtra("SCAN_RESULT");
                    if(addEditDialog != null)
                        addEditDialog.onScanCompleted(contents);
                }
            // 104: speech recognition result
            } else if (requestCode == 104) {
                Context context = getActivity();
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first candidate in the recogniser's list is taken as the note text. If
                    // no note screen has been opened, the resulting exception is caught and logged
                    // below.
                    String strMessage = (String) result.get(0);
                    addNoteScreen.getNotesFromSpeech(strMessage);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // Tells the host that a transmission completed. It is skipped when the fragment is
        // detached and getActivity returns null.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.onTransmitCompleted();
        }
    }
}
