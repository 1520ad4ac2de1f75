/*
 * Shows an online work order's customer, asset and additional-info panels, with actions to edit
 * it, add notes, transfer it or assign it. setupLayout runs from onCreateView and decides two-pane
 * mode and which buttons exist. Then onActivityCreated subscribes to two activity-scoped view
 * models. Each emission stores the order in workOrder and redraws everything through
 * setWorkOrderDetail. The edit and transfer dialogs both end in updateStore, which saves on a
 * background thread. On success it pushes the order back into the view model matching the pane
 * mode, the same models whose selected-order getters are observed.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements View.OnClickListener so the four two-pane buttons share onClick, which dispatches by
 * comparing the clicked view's identity with each button field.
 */
public class OnlineWorkorderOverview extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OnlineWorkorderOverview";
    /**
     * Current work order, replaced by both observers, by the edit success callback and by
     * updateStore on success. It is null until an observer fires, so a method that dereferences it
     * earlier, such as addViewNotes, falls into its catch block.
     */
    protected WorkOrder workOrder;
    /**
     * Kept as a field so onActivityResult can hand recognised speech to the note screen opened by
     * addViewNotes.
     */
    protected AddNoteScreen addNoteScreen;

    protected View rootView;
    protected View customerHeader;
    protected View assetHeader;
    protected View additionalHeader;
    protected View btnNotes;
    protected View btnEdit;
    protected View btnTransfer;
    protected View btnAssignment;
    private FloatingActionButton floatingButton_notes;

    /**
     * Created in onCreate, passed to the customer panel on every redraw, and shut down in
     * onDestroy.
     */
    private TextToSpeech textToSpeech;
    /**
     * Set only in setupLayout, from the presence of list_tabIndex. It picks the button set and
     * which view model receives updates.
     */
    private boolean mTwoPane;
    private ListView listTabIndex;
    private View tabActionBar;
    private ListView listTabActions;

    //Added to hold the status of ws call
    ResponseObject result = null;
    /**
     * Set to true by the edit success callback just before updateStore, which snapshots and clears
     * it.
     */
    private boolean isEdit;
    /**
     * Recomputed on each redraw: true only when the person responsible equals the literal
     * "00000000". It selects assign over transfer in updateStore and the dialog.
     */
    private boolean isAssign;
    Online_WO_Detail_ViewModel viewModel;
    private ScrollView overviewScrollView;

    private OnlineWOListViewModel onlineWOListViewModel;

    public OnlineWorkorderOverview() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment's container adds the returned view.
        // setupLayout reads rootView, so it must follow this line.
        rootView = inflater.inflate(R.layout.fragment_online_wo_overview,container,false);
        setupLayout();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Engine initialisation is asynchronous. The language is set only when onInit reports
            // SUCCESS, otherwise the engine keeps its defaults.
            textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //region User interaction methods
    public void transferWorkOrder() {
        try {
            // The same dialog serves both the transfer and assign buttons; isAssign tells it which
            // mode to present.
            OnlineTransfer transferDialog = new OnlineTransfer(getContext(), workOrder, isAssign);

            transferDialog.setOnSaveClickListener(new OnlineTransfer.OnSaveClickListener() {

                @Override
                public void onSaveClick(String priority, String labourCode) {
                    // updateStore only starts the background save and returns, so the dialog
                    // closes immediately rather than after the save finishes.
                    updateStore(priority, labourCode);
                    transferDialog.dismiss();
                }
            });

            transferDialog.show();
            transferDialog.setWindowSize();
        } catch (
                Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //endregion

    private void setupLayout() {
        try {
            Log.d(TAG, "setupLayout: ");
            overviewScrollView = rootView.findViewById(R.id.overviewScrollView);
            customerHeader = rootView.findViewById(R.id.customerInfoHeader);
            assetHeader = rootView.findViewById(R.id.assetInfoHeader);
            additionalHeader = rootView.findViewById(R.id.additionalInfoPnl);

            // Only the wide layout contains the tab index list, so its presence alone switches on
            // two-pane behaviour.
            if (rootView.findViewById(R.id.list_tabIndex) != null)
                mTwoPane = true;

            if (mTwoPane) {
                listTabIndex = rootView.findViewById(R.id.list_tabIndex);
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                // Titles are added in the order of the three panels: customer, asset, additional.
                ArrayAdapter<String> adapterTabIndex = new ArrayAdapter<>(getActivity(), R.layout.tab_index_list_item, R.id.txt_indexItem);
                adapterTabIndex.add(getString(R.string.titleOverviewCustomerPanel));
                adapterTabIndex.add(getString(R.string.titleOverviewAssetPanel));
                adapterTabIndex.add(getString(R.string.titleOverviewAddtionalPanel));
                listTabIndex.setAdapter(adapterTabIndex);

                btnEdit = rootView.findViewById(R.id.btn_edit_wo);
                btnNotes = rootView.findViewById(R.id.btn_add_wo_notes);
                btnTransfer = rootView.findViewById(R.id.btn_transfer_wo);
                btnAssignment = rootView.findViewById(R.id.btn_assign_wo);

                btnNotes.setOnClickListener(this);
                btnEdit.setOnClickListener(this);
                btnAssignment.setOnClickListener(this);
                // With operation-level assignment enabled, setWorkOrderDetail never touches button
                // visibility, so the transfer button stays hidden.
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    btnTransfer.setVisibility(View.GONE);
                }

                btnTransfer.setOnClickListener(this);


            } else {
                // In single-pane mode only the floating notes button exists. btnEdit, btnNotes,
                // btnTransfer and btnAssignment stay null, which is why setWorkOrderDetail touches
                // them only when mTwoPane is true.
                floatingButton_notes = rootView.findViewById(R.id.floatingButton_notes);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    private void updateStore(final String strPriority, final String strLabourCode) {
        try {
            // The flag is copied and cleared before the task starts, so a later transfer is not
            // treated as an edit even if this save fails.
            final boolean edit = isEdit;
            isEdit = false;
            new AsyncTask<Void, Void, ResponseObject>() {
                private ProgressDialog pDialog;
                // Captures the work order reference at the moment the task is built; a later
                // change to the field does not change which object is saved.
                private WorkOrder assignWO = workOrder;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs on the UI thread, so the progress dialog is visible before
                    // doInBackground starts.
                    pDialog = new ProgressDialog(getActivity());
                    pDialog.setMessage("Please Wait...");
                    pDialog.show();
                }

                @Override
                protected ResponseObject doInBackground(Void... params) {

                    ResponseObject result = null;
                    // Branch order matters: assign mode wins over an edit, so an edit finishing
                    // while isAssign is true takes the assign path. isEdit is cleared in
                    // updateStore so the next call does not save again as an edit.
                    if (isAssign) {
                        assignWO.setPriority(strPriority);
                        assignWO.setPersonResponsible(strLabourCode);
                        assignWO.setMode(AppSettings.EntityMode.Update);
                        result = assignWO.saveToOnlineStore();
                    } else if (edit) {
                        result = assignWO.saveToOnlineStore();
                    } else {
                        // The transfer path looks up the status for the TRANSFER mobile status and
                        // this order type. If none is found, no call is made, result stays null,
                        // and onPostExecute only closes the progress dialog without any message.
                        StatusCategory status = StatusCategory.getStatusDetails(AppSettings.MobileStatus.TRANSFER.getMobileStatusCode(), workOrder.getOrderType(), ConfigManager.Fetch_Object_Type.WorkOrder);
                        if (status != null) {
                            result = workOrder.UpdateTransferStatus(status, "", "", strLabourCode, strPriority, true, null,"","");
                        }
                    }

                    return result;
                }

                @Override
                protected void onPostExecute(ResponseObject responseObject) {
                    super.onPostExecute(responseObject);
                    // Back on the UI thread, the field is updated before the outcome is checked.
                    result = responseObject;
                    if (result != null && !result.isError()) {
                        // On success the captured order becomes current and takes the chosen
                        // labour code as its person responsible.
                        workOrder = assignWO;
                        workOrder.setPersonResponsible(strLabourCode);
                        // The updated order is handed to setUpdatedWorkorder in two-pane mode or
                        // setUpdatedWo otherwise, but only when operation-level assignment is
                        // disabled.
                        if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            if(mTwoPane){
                                onlineWOListViewModel.setUpdatedWorkorder(workOrder);
                            }else{
                                viewModel.setUpdatedWo(workOrder);
                            }
                        }

                    // These setters belong to the same view models whose selected-order getters
                    // are observed in onActivityCreated, so they feed the order back toward the
                    // panel redraw.
                    if(!mTwoPane)
                        viewModel.setSelectedWorkOrder(workOrder);
                    else{
                        onlineWOListViewModel.setSelectedWo(workOrder);
                    }
                    } else if (result != null) {
                        // An error result shows its message; a null result shows nothing.
                        Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    // Reached on success, error and null alike, so the progress dialog never
                    // outlives the task.
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void addViewNotes() {
        try {
            // Notes are fetched synchronously on the calling thread, the UI thread when triggered
            // by a click. Content() is cast on the assumption that it holds an ArrayList of
            // WOLongText.
            ResponseObject result = WOLongText.getLongTexts(workOrder.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WorkOrder);
            // If the fetch fails or returns null, no note screen opens and no message is shown.
            if (result != null && !result.isError()) {
                @SuppressWarnings("unchecked")
                ArrayList<WOLongText> longTexts = (ArrayList<WOLongText>) result.Content();

                addNoteScreen = new AddNoteScreen(getActivity(), this, longTexts);
                addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                    @Override
                    public boolean onSaveClick(EditText edtFreeText, View view, boolean forCompFlow) {
                        boolean isSaved = false;
                        // The current note count for this order is taken on each save and passed
                        // to SendLongText as its count argument.
                        int maxCount = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(), "", "", ConfigManager.Fetch_Object_Type.WorkOrder);
                        WOLongText woLongText = new WOLongText();
                        woLongText.isOnline = true;
                        ResponseObject result = woLongText.SendLongText(edtFreeText.getText().toString(), workOrder.getWorkOrderNum(), null, ConfigManager.Fetch_Object_Type.WorkOrder, (maxCount), workOrder.getTempID(), true);

                        if (result != null && !result.isError()) {
                            isSaved = true;
                        }

                        // This is false whenever SendLongText returns null or an error.
                        return isSaved;
                    }
                });
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
            }
        } catch (
                Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //region Method overriding
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Both view models are scoped to the activity, so other fragments in the same activity
            // share these instances.
            viewModel = ViewModelProviders.of(getActivity()).get(Online_WO_Detail_ViewModel.class);
            onlineWOListViewModel = ViewModelProviders.of(getActivity()).get(OnlineWOListViewModel.class);
            // Observers are bound to the view lifecycle and registered after onCreateView, so
            // every view found in setupLayout exists when they fire. They are removed when the
            // view is destroyed.
            viewModel.getSelectedWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder1) {
                    workOrder = workOrder1;
                    setWorkOrderDetail();
                }
            });

            // Both observers write the same field, so whichever emits last decides the order on
            // screen.
            onlineWOListViewModel.getSelectedWo().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    OnlineWorkorderOverview.this.workOrder = workOrder;
                    setWorkOrderDetail();
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setWorkOrderDetail() {
        Log.d(TAG, "setWorkOrderDetail: ");
        try {
            // A null person responsible throws here and is caught, leaving the panels and buttons
            // as they were.
            if (workOrder.getPersonResponsible().equals("00000000")) {
                isAssign = true;
            } else {
                isAssign = false;
            }

            if (mTwoPane) {
                // When operation-level assignment is enabled the buttons keep the visibility that
                // setupLayout gave them.
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {

                    if (isAssign) {
                        btnTransfer.setVisibility(View.GONE);
                        btnAssignment.setVisibility(View.VISIBLE);
                    } else {
                        btnTransfer.setVisibility(View.VISIBLE);
                        btnAssignment.setVisibility(View.GONE);
                    }

                }

            }
            // The three panel methods are protected, so a subclass can change how each panel is
            // filled.
            setCustomerInfoPanel(getActivity(), textToSpeech, workOrder, customerHeader, mTwoPane);
            setAssetInfoPanel(getActivity(), textToSpeech, workOrder, assetHeader, mTwoPane);
            setAdditionalInfoPanel(getActivity(), textToSpeech, workOrder, additionalHeader, mTwoPane);


        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    protected void setCustomerInfoPanel(Context ctx, TextToSpeech textToSpeech, WorkOrder workOrder, View customerHeader, boolean fromWide) {
        PanelUtil.getWOCustomerInfoPanel(ctx, textToSpeech, workOrder, customerHeader, fromWide);
    }

    protected void setAssetInfoPanel(Context activity, TextToSpeech textToSpeech, WorkOrder workOrder, View assetHeader, boolean mTwoPane) {
        // Only the work order and header reach PanelUtil here; the context comes from
        // getActivity(), and the speech and pane arguments are not forwarded.
        PanelUtil.getWOAssetInfoPanel(getActivity(), workOrder, assetHeader);
    }

    protected void setAdditionalInfoPanel(Context activity, TextToSpeech textToSpeech, WorkOrder workOrder, View additionalHeader, boolean mTwoPane) {
        PanelUtil.getWOAdditionalInfoPanel(getActivity(), workOrder, this.additionalHeader);
    }

    public void editWorkOrder() {
        try {
            // Common.getNextClass may supply another class for this dialog; WorkOrderAddEdit is
            // used when it returns null.
            Class<?> clazz = Common.getNextClass("WorkOrderAddEdit");
            WorkOrderAddEdit wo = (WorkOrderAddEdit) Common.getClassInstanceWithContext(clazz == null ? WorkOrderAddEdit.class : clazz, this.getActivity());
            wo.setWorkOrder(this.workOrder);
            wo.setOnlineEdit(true);
            wo.setOnlineWoEditSuccess(new WorkOrderAddEdit.OnlineWoEditSuccess() {
                @Override
                public void onlineWoSuccess(BaseDialog dialog, WorkOrder workOrder) {

                    // The edited order becomes current before updateStore, whose task captures the
                    // field when it is constructed.
                    OnlineWorkorderOverview.this.workOrder = workOrder;
                    isEdit = true;
                    updateStore(workOrder.getPriority(), workOrder.getPersonResponsible());
                    dialog.dismiss();

                }

                @Override
                public void onFailureResponse(String message, BaseDialog dialog) {
                    // A failed edit only closes the dialog; the message is not shown.
                    dialog.dismiss();
                }
            });
            wo.show();
            wo.setWindowSize();
        } catch (
                Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    //endregion
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            super.onActivityResult(requestCode, resultCode, intent);

            switch (requestCode) {

                // barcode scan
                case 105:
                    // Both cases handle results from activities launched elsewhere; request codes
                    // 105 and 104 must match the codes used by those launchers.
                    if (resultCode == getActivity().RESULT_OK) {

                        String barcodeResult = intent.getStringExtra("SCAN_RESULT");
                    }
                    break;

                // speech recognition
                case 104:

                    if (resultCode == getActivity().RESULT_OK && intent != null) {
                        ArrayList<String> text = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // The first entry is the recogniser's top-ranked result. addNoteScreen
                        // must already exist from addViewNotes, otherwise the null dereference is
                        // caught and logged.
                        String textResult = text.get(0);
                        addNoteScreen.getNotesFromSpeech(textResult);
                    }
                    break;

            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {

        // Identity comparison is enough because each button field holds the exact view the
        // listener was registered on.
        if (view == btnEdit) {
            editWorkOrder();

        } else if (view == btnNotes) {
            addViewNotes();

        } else if (view == btnTransfer) {
            transferWorkOrder();

        } else if (view == btnAssignment) {
            // Assignment reuses the transfer flow; isAssign, recomputed on each redraw, makes the
            // dialog and updateStore take the assign path.
            transferWorkOrder();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine may be null if its constructor threw in onCreate. Shutting it down releases
        // the speech engine along with the fragment.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }
}
