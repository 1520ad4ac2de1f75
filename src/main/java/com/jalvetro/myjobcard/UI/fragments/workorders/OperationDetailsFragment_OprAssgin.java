/*
 * Shows the details of one selected work order operation and runs the actions on it: adding and
 * editing operations, viewing and adding notes, creating a follow-up work order and marking the
 * operation complete. onCreate gets three activity-scoped ViewModels. onCreateView inflates the
 * layout, and setLayout then decides between a two-pane and a single-pane layout by checking for
 * the tab action bar. The observers registered in onActivityCreated copy the current work order
 * and operation into fields and redraw the screen through setOperationDetails. Dialogs opened here
 * are kept in fields so that onActivityResult can route scan and speech results to them by request
 * code. The ViewModels must exist before onActivityCreated runs, and mTwoPane must be set before
 * any redraw.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.OperationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.WorkordersWithOperationsListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.LTAllowedFollowOnObjectType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;
import java.util.Locale;

public class OperationDetailsFragment_OprAssgin extends BaseFragment implements  View.OnClickListener {
    private static final String TAG = "OperationDetailsFragmen";
    /**
     * Request code for the operation-completion input screen; a RESULT_OK answer for it makes the
     * host activity refresh its list.
     */
    public static final int REQ_CODE_COMPLETINGOPERATION_INPUT = 109;
    /**
     * Same value as Activity.RESULT_OK (-1), so the resultCode checks in onActivityResult match
     * the platform's success code.
     */
    public static final int RESULT_OK = -1;

    /**
     * Request code for the suspension flow; a successful return reloads the current work order
     * through whichever ViewModel fits the layout.
     */
    private static final int SUSPENSION_FLOW_REQ_CODE = 113;

    public View tabActionBar;

    protected View statusBar;
    WorkOrderListViewModel workOrderListViewModel;
    protected View btnStart, btnHold, btnEnroute, btnArrived, btnComplete, btnSuspend, btnTransfer,
            btnAccept, btnReject;
    protected FloatingActionButton oprfloatingButton_notes;
    protected TextView lastSyncTime;
    protected Operation currSelectedOpr;
    protected AppSettings.MobileStatus newStatus;
    protected SharedPreferences preferences;
    protected View rootView;
    protected View customerHeader;
    protected View assetHeader;
    protected View additionalHeader;
    OperationViewModel operationViewModel;
    private TextToSpeech textToSpeech;
    /**
     * Status detail of the operation last applied or drawn; setCurrentLocalOpr,
     * setOperationDetails and getCurrentSelectedOperation each overwrite it.
     */
    private StatusCategory previousStatus;
    /**
     * Work order that owns the shown operation; set by both work order observers, and by
     * addOperation from WorkOrder.getCurrWo() while it is still null.
     */
    private WorkOrder workOrder;
    private String operationNum;
    private String subOprNum;
    /**
     * Last add/edit operation dialog, kept so that request 106 can hand it a scanned value.
     */
    private OperationAddEdit addEditDialog;
    private WorkOrderAddEdit followUpDialog;
    /**
     * Last note screen, kept so that request 104 can insert recognised speech into it.
     */
    private AddNoteScreen addNoteScreen;
    /**
     * Shared holder for the latest ResponseObject from completion, long-text lookup or note
     * saving; each of those calls overwrites it.
     */
    private ResponseObject result;
    /**
     * Passed unchanged to every OperationAddEdit dialog; nothing in this class changes it from 1.
     */
    public int operationsCount = 1;
    /**
     * True when the inflated layout contains the tab action bar; it chooses between the tab list
     * plus OperationViewModel refreshes and the floating notes button plus
     * OperationDetailViewModel refreshes.
     */
    private boolean mTwoPane = false;
    private ListView listTabActions;
    private boolean statusChangeThroughVoice = false;
    /**
     * Whether the work order info panel is expanded; it is kept across redraws so that
     * setOperationDetails restores the same state.
     */
    private boolean woInfochecked = false;
    OperationDetailViewModel mMobileOprDetailViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Observers are tied to getViewLifecycleOwner, so they stop getting updates once the view
        // is destroyed. This single-pane work order observer only stores the order; unlike the
        // two-pane one below, it does not reapply the operation.
        mMobileOprDetailViewModel.getCurrentSelectedWO().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder wo) {

                workOrder = null;
                workOrder = wo;
                Log.d(TAG, "onChanged: Mobile view " + wo.getWorkOrderNum());
            }
        });
        workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder wo) {
                Log.d(TAG, "onChanged: " + wo.getWorkOrderNum());
                workOrder = null;
                workOrder = wo;
                // The operation is reapplied only when it belongs to the newly delivered order.
                // For example, if order 4711 arrives while an operation of 4711 is selected, the
                // operation is pushed again. An operation of any other order is left as it is.
                if (currSelectedOpr != null && workOrder.getWorkOrderNum().equals(currSelectedOpr.getWorkOrderNum())) {
                    setCurrentLocalOpr(currSelectedOpr);
                }
            }
        });

        // Both operation observers do the same three steps: store the operation, apply it through
        // setCurrentLocalOpr, then redraw. One listens to the single-pane ViewModel and the other
        // to the two-pane ViewModel.
        mMobileOprDetailViewModel.getCurrentOperation().observe(getViewLifecycleOwner(), new Observer<Operation>() {
            @Override
            public void onChanged(Operation operation) {
                currSelectedOpr = operation;
                setCurrentLocalOpr(currSelectedOpr);
                setOperationDetails();
                Log.d(TAG, "onChanged: Operation ViewModel Workorder" + currSelectedOpr.getWorkOrderNum());
            }
        });
        operationViewModel.getCurrentOperation().observe(getViewLifecycleOwner(), new Observer<Operation>() {
            @Override
            public void onChanged(Operation operation) {
                Log.d(TAG, "onChanged: " + operation.getOperationNum());
                currSelectedOpr = operation;
                setCurrentLocalOpr(currSelectedOpr);
                setOperationDetails();
            }
        });




    }

    /**
     * Opens the follow-up work order dialog only when the order type has allowed follow-on object
     * types; an empty list produces a snackbar instead. Any exception, including one from a null
     * workOrder, is logged and its stack trace printed.
     */
    public void createFollowUpWo() {

        ArrayList<LTAllowedFollowOnObjectType> ExistingObjTypes = new ArrayList<LTAllowedFollowOnObjectType>();
        try {
            // The allowed types are looked up by the current work order's order type, so workOrder
            // must already be set by an observer.
            ExistingObjTypes = LTAllowedFollowOnObjectType.getFollowupObjectTypes(workOrder.getOrderType());
            if (ExistingObjTypes.size() > 0) {
                WorkOrderAddEdit dialogWorkOrderAddEdit = new WorkOrderAddEdit(this.workOrder, getContext(), ExistingObjTypes);
                // Kept in a field so onActivityResult can pass the scan result (102) to this dialog.
                followUpDialog = dialogWorkOrderAddEdit;
                dialogWorkOrderAddEdit.setCallingFragment(this);
                dialogWorkOrderAddEdit.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                    @Override
                    public void onSaveSuccess(BaseDialog dialog) {
                        // After a save, the current operation is requested again so that the
                        // matching observer redraws the screen; in two-pane mode the tab alert
                        // counts are updated first.
                        if (mTwoPane) {
                            onTabAlertCountChange();
                            operationViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                        } else {
                            mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void onFailureResponse(String errorMssg) {
                        dismiss();
                    }
                });

                dialogWorkOrderAddEdit.show();
                dialogWorkOrderAddEdit.setWindowSize();
            } else {
                Common.ShowSnackBar(getView(), "No Allowed Objects Available");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Records the operation's status and, when operation-level assignment is enabled, makes it the
     * current operation of the global current work order. This happens only if the operation's
     * work order number matches that order; otherwise the global order is left untouched. Any
     * exception is logged and the method returns.
     */
    private void setCurrentLocalOpr(Operation lclOpr) {

        try {
            previousStatus = lclOpr.getStatusDetail();
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                if (lclOpr.getWorkOrderNum().equals(WorkOrder.getCurrWo().getWorkOrderNum())) {
                    WorkOrder.getCurrWo().setCurrentOperation(lclOpr);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            Log.d(TAG, "onCreate: ");
            // The ViewModels are scoped to the host activity, so other fragments of the same
            // activity share the same instances. They are fetched here because the observers in
            // onActivityCreated dereference these fields.
            workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            operationViewModel = ViewModelProviders.of(getActivity()).get(OperationViewModel.class);
            mMobileOprDetailViewModel = ViewModelProviders.of(getActivity()).get(OperationDetailViewModel.class);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared first so that a failed inflation returns null instead of a view from an earlier
        // call.
        rootView = null;

        Log.d(TAG, "onCreateView: ");

        try {
            rootView = inflater.inflate(R.layout.oprlevel_operation_details, container, false);
            setLayout();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    protected void setLayout() {
        Log.d(TAG, "setLayout: ");
        try {
            // The two-pane layout is detected only by whether the inflated layout contains the tab
            // action bar.
            if (rootView.findViewById(R.id.oprOverviewTabAction) != null) {
                mTwoPane = true;
            }
            // When the view is rebuilt, the earlier text-to-speech engine is shut down before a
            // new one is created, so only one engine is held at a time.
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    // The default locale is applied only after a successful init; on failure the
                    // engine is left without a language set.
                    if (i == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
            //Two pane layout
            if (mTwoPane) {
                // In two-pane mode the actions come from the tab list; single-pane mode only gets
                // the floating notes button.
                tabActionBar = rootView.findViewById(R.id.oprOverviewTabAction);
                setTabActionsClickEvent();
            } else {
                oprfloatingButton_notes = (FloatingActionButton) rootView.findViewById(R.id.oprfloatingButton_notes);
                oprfloatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Only the single-pane layout reapplies the stored operation when the fragment becomes visible
     * again; the two-pane layout relies on the observers to redraw.
     */
    public void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
        if (!mTwoPane && currSelectedOpr != null) {
            setCurrentLocalOpr(currSelectedOpr);
            setOperationDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the text-to-speech engine created in setLayout.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Toggles completion: a complete operation is marked incomplete and reloaded at once through
     * OperationViewModel, and any other operation is marked complete. The success alert and the
     * refresh run only when the result carries no error. An error result shows nothing. When
     * called from markComplete, the operation is never complete, so the markComplete branch is the
     * one taken.
     */
    private void changeOperationStatus() {
         if(currSelectedOpr.isComplete()) {
            result = currSelectedOpr.markInComplete(true);
            operationViewModel.setCurrentOperation(workOrder.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());

        } else {
            result = currSelectedOpr.markComplete(null,true,true,true);
        }
        if (!result.isError()) {
            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.msgOperationCompleteSuccess));
            // Two-pane mode only refreshes the tab alert counts here; single pane reloads the
            // operation in its ViewModel and redraws immediately.
            if (mTwoPane) {
                onTabAlertCountChange();
            } else {
                mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                setOperationDetails();
            }
        }
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = (ListView) (tabActionBar).findViewById(R.id.list_tabActions);
            // The list of actions comes from configuration for the Operations tab, then has the
            // completion entries removed below.
            final ArrayList<AppSettings.TabActions> actions = ConfigManager.getTabActionBarIcons(AppSettings.TabList.Operations);
            // Completing operations is done through the status bar here, not offered as tab actions
            actions.remove(AppSettings.TabActions.OperationComplete);
            actions.remove(AppSettings.TabActions.OperationInComplete);
            actions.remove(AppSettings.TabActions.OperationCompleteAll);
            TabActionBarItemsListAdapter tabActionBarAdapter = new TabActionBarItemsListAdapter(getActivity(), actions) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions action) {

                    // Add, edit, notes and follow-up are handled here; any other configured action
                    // left in the list shows the inactive alert.
                    if (action == AppSettings.TabActions.OperationAdd)
                        addOperation();
                    else if (action == AppSettings.TabActions.OperationEdit)
                        editOperation();
                    else if (action == AppSettings.TabActions.OperationAddNotes)
                        addViewNotes();
                    else if (action == AppSettings.TabActions.OperationCreateFollowUpWo)
                        createFollowUpWo();
                    else {
                        Common.displayInactiveAlertmsg(getActivity());
                    }
                }
            };
            listTabActions.setAdapter(tabActionBarAdapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * An active button is shown at full opacity. An inactive one is dimmed to 0.25 in two-pane
     * mode but removed from the layout in single pane. Clickability always follows isActive.
     */
    private void setStatusVisibility(boolean isActive, View btnStatus) {
        try {
            if (isActive) {
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setAlpha(1);
            } else if (mTwoPane) {
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setAlpha(0.25f);
            } else {
                btnStatus.setVisibility(View.GONE);
            }
            btnStatus.setClickable(isActive);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Redraws the operation panels and the expandable work order info section from the current
     * fields. It can be called many times, and each call replaces the click listener on the info
     * toggle.
     */
    protected void setOperationDetails(){
        if (mTwoPane) {
            // The tab index area is hidden whenever the two-pane layout is used.
            rootView.findViewById(R.id.tabindexlayout).setVisibility(View.GONE);
        }

        // Restores the expand state after a redraw. In single pane, the floating notes button is
        // hidden while the info panel is open.
        if (woInfochecked) {
            rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.VISIBLE);
            if (!mTwoPane)
                rootView.findViewById(R.id.floatingButton_notes).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.opr_woInfo)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_uparrow, 0);
        } else {
            rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.opr_woInfo)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_downarrow, 0);
        }

        // Header views are cached in fields so that the toggle's click handler can fill them
        // later.
        customerHeader = rootView.findViewById(R.id.customerInfoHeader);
        assetHeader = rootView.findViewById(R.id.assetInfoHeader);
        additionalHeader = rootView.findViewById(R.id.additionalInfoPnl);

        if (currSelectedOpr != null)
            previousStatus = currSelectedOpr.getStatusDetail();

        // The three operation panels are refilled on every call from currSelectedOpr; the work
        // order panels are not refilled here.
        setHeaderInfo();
        setDateInfo();
        setAdditionalInfo();

        ((TextView)rootView.findViewById(R.id.opr_woInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer, asset and additional work order panels are filled only when
                // expanding, using whatever workOrder holds at click time; collapsing just hides
                // them.
                if (woInfochecked) {
                    woInfochecked = false;
                    rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.opr_woInfo)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_downarrow, 0);
                } else {
                    woInfochecked = true;
                    rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.VISIBLE);
                    if (!mTwoPane)
                        rootView.findViewById(R.id.floatingButton_notes).setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.opr_woInfo)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woinfo_uparrow, 0);
                    setCustomerInfoPanel(getActivity(), textToSpeech, workOrder, customerHeader, mTwoPane);
                    setAssetInfoPanel(getActivity(), textToSpeech, workOrder, assetHeader, mTwoPane);
                    setAdditionalInfoPanel(getActivity(), textToSpeech, workOrder, additionalHeader, mTwoPane);

                }

            }
        });

    }
    protected void setHeaderInfo() {
        // Each operation panel is rendered by PanelUtil from currSelectedOpr into its container
        // found in rootView.
        PanelUtil.getOperationHeaderInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationHeaderInfoPnl));
    }
    protected void setDateInfo() {

        PanelUtil.getOperationDatePanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationDatesPnl));
    }
    protected void setAdditionalInfo() {
        PanelUtil.getOperationAdditionInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationAdditionalPnl));
    }
    /**
     * These three panel helpers are protected, so a subclass can override how the work order
     * panels are rendered; this one forwards all its arguments.
     */
    protected void setCustomerInfoPanel(Context context, TextToSpeech textToSpeech, WorkOrder workOrder, View view, boolean mTwoPane) {
        PanelUtil.getWOCustomerInfoPanel(context, textToSpeech, workOrder, view, mTwoPane);
    }
    protected void setAssetInfoPanel(Context context, TextToSpeech textToSpeech, WorkOrder workOrder, View view, boolean mTwoPane) {
        // Only getActivity(), the work order and the view are passed on to PanelUtil here.
        PanelUtil.getWOAssetInfoPanel(getActivity(), workOrder, view);
    }
    protected void setAdditionalInfoPanel(Context context, TextToSpeech textToSpeech, WorkOrder workOrder, View view, boolean mTwoPane) {
        PanelUtil.getWOAdditionalInfoPanel(getActivity(), workOrder, additionalHeader);
    }
    /**
     * Loads the operation by the current work order number plus the stored operationNum and
     * subOprNum. Unlike setCurrentLocalOpr, it sets the global current operation without comparing
     * work order numbers. A null lookup result leaves the status and the global order unchanged.
     */
    private void getCurrentSelectedOperation() {
        try {
            currSelectedOpr = Operation.getOperation(workOrder.getWorkOrderNum(), operationNum, subOprNum);
            if (currSelectedOpr != null) {
                previousStatus = currSelectedOpr.getStatusDetail();
                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    WorkOrder.getCurrWo().setCurrentOperation(currSelectedOpr);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }


    public void addOperation() {

        try {
            // Falls back to the global current work order when no observer has delivered one yet.
            if (workOrder == null) {
                workOrder = WorkOrder.getCurrWo();
            }
            // Only an active or local work order may get new operations; otherwise the inactive
            // alert is shown and the method returns before any dialog is shown.
            if (workOrder.isActive() || workOrder.isLocal())
                addEditDialog = new OperationAddEdit(getActivity(), this, null, null, operationsCount) {
                    @Override
                    public void onOprSaveSuccess() {
                        // On a successful save, two-pane mode refreshes the tab alert counts, then
                        // the dialog closes itself.
                        if (mTwoPane) onTabAlertCountChange();
                        dismiss();
                    }
                };
            else {
                Common.displayInactiveAlertmsg(getActivity());
                return;
            }
            addEditDialog.show();
            addEditDialog.setWindowSize();

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    public void editOperation() {

        try {
            // A completed operation cannot be edited, and a null operation shows the no-operation
            // alert.
            if (currSelectedOpr != null && currSelectedOpr.isComplete()) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertAlreadyCompletedOprActionTitle));
            } else {
                if (currSelectedOpr != null) {
                    // With operation-level assignment enabled, the work order test always passes,
                    // and the operation itself must then be active or local. With it disabled, the
                    // work order must be active or local and the operation test always passes. For
                    // example, with assignment enabled, an inactive order and an active operation
                    // still open the dialog.
                    if (workOrder.isActive() || workOrder.isLocal() || ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                        if (currSelectedOpr.isActive() || currSelectedOpr.isLocal() || !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            addEditDialog = new OperationAddEdit(getActivity(), this, currSelectedOpr,null,operationsCount) {
                                @Override
                                public void onOprSaveSuccess() {
                                    // A one-button confirmation follows a successful edit. The
                                    // edit dialog is dismissed right after that popup is shown,
                                    // while the ViewModel reload waits until the popup's button is
                                    // pressed.
                                    DialogsUtility.showAlertPopupWithOneOpt(getActivity(), getActivity().getString(R.string.alertTitle), getActivity().getString(R.string.msgOperationEditSuccess),
                                            getActivity().getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                                @Override
                                                public void onPositiveBtnClick(android.app.Dialog dialog) {
                                                    try {
                                                        if (mTwoPane) {
                                                            onTabAlertCountChange();
                                                            // Reloading the same operation makes the matching
                                                            // observer redraw the screen with the saved values.
                                                            operationViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                                                        } else {
                                                            mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(), currSelectedOpr.getOperationNum(), currSelectedOpr.getSubOperation());
                                                        }
                                                        dialog.dismiss();
                                                    } catch (Exception e) {
                                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                                    }
                                                }
                                            });
                                    dismiss();
                                }
                            };
                            addEditDialog.show();
                            addEditDialog.setWindowSize();
                        } else {
                            DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertInActiveOperationActionTitle), getString(R.string.alertInActiveOperationActionMsg));
                        }
                    } else {
                        Common.displayInactiveAlertmsg(getActivity());
                    }
                } else {
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    public void addViewNotes() {

        try {
            if (currSelectedOpr != null) {
                String operationNum = "";
                // The notes key prefers a non-empty sub-operation number over the operation
                // number; for example, sub-operation 0020 under operation 0010 uses 0020.
                if (currSelectedOpr.getSubOperation() != null && !currSelectedOpr.getSubOperation().isEmpty())
                    operationNum = currSelectedOpr.getSubOperation();
                else
                    operationNum = currSelectedOpr.getOperationNum();

                // Long texts are looked up by work order number, the chosen number and the
                // operation counter; a null or error result means no note screen is shown.
                result = WOLongText.getOperationLongText(workOrder.getWorkOrderNum(), operationNum, currSelectedOpr.getCounter());
                if (result != null && !result.isError()) {
                    ArrayList<String> operationLongText = (ArrayList<String>) result.Content();
                    // Only an active or local work order gets an editable note screen with a save
                    // handler; any other order gets a note screen built without one.
                    if (workOrder.isActive() || workOrder.isLocal()) {
                        final String oprNumber = operationNum;
                        addNoteScreen = new AddNoteScreen(getActivity(), this, operationLongText);
                        addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                            @Override
                            public boolean onSaveClick(EditText editTxt, View dialog, boolean isVoiceMsg) {
                                // The existing long-text count for this operation is passed to the
                                // send call. The handler reports true only for a non-error result.
                                int longTextsCount = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(), oprNumber, currSelectedOpr.getCounter(), ConfigManager.Fetch_Object_Type.Operation);
                                WOLongText longText = new WOLongText();
                                // The text is sent with the work order's temporary ID, which lets
                                // it attach to orders known only by their temporary ID.
                                result = longText.SendOperationLongText(editTxt.getText().toString(), currSelectedOpr, longTextsCount, workOrder.getTempID(), true);
                                if (result != null && !result.isError())
                                    return true;
                                return false;
                            }
                        });
                    } else
                        addNoteScreen = new AddNoteScreen(getActivity(), operationLongText, false, true);

                    // The note screen is shown as a dialog under the tag it defines itself.
                    showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
                }
            } else {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Completion needs a selected operation and an active work order. With operation-level
     * assignment disabled, the operation is completed either directly or after a confirmation when
     * SHOW_STATUS_CHANGE_ALERT is on. With it enabled, this method only warns about inactive or
     * local operations and otherwise does nothing. Any exception, including one from a null
     * workOrder, is logged.
     */
    public void markComplete() {
        try {
            if (currSelectedOpr != null && workOrder.isActive()) {
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    if (currSelectedOpr.isComplete()) {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertOperationAlreadyCompletedMsg));
                    } else if (ConfigManager.SHOW_STATUS_CHANGE_ALERT) {
                        // Local operations get an explanatory alert instead of the confirmation,
                        // so they are not completed through this path while the status-change
                        // alert is on.
                        if (!currSelectedOpr.isLocal())
                            DialogsUtility.showAlertPopupWithTwoOpt(getActivity(), getString(R.string.alertTitle), getString((currSelectedOpr.isComplete() ? R.string.incompleteOprAlert : R.string.completeOprAlert)), getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    dialog.dismiss();
                                    changeOperationStatus();
                                }
                            }, new DialogsUtility.OnNegativeBtnClickListener() {
                                @Override
                                public void onNegativeBtnClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        else
                            DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertLocalOperationMarkCompleteTitle), getString(R.string.alertLocalOperationMarkCompleteMsg));
                    } else
                        changeOperationStatus();
                } else if (!currSelectedOpr.isActive() || currSelectedOpr.isLocal()) {
                    // Reached only when operation-level assignment is enabled; an active,
                    // non-local operation falls through with no action.
                    DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertInActiveOperationActionTitle), getString(R.string.alertInActiveOperationActionMsg));
                }
            } else {
                // Reached when the operation is null or the work order is inactive, and an
                // inactive order takes precedence. For example, a null operation on an active
                // order shows the no-operation alert.
                if (!workOrder.isActive())
                    Common.displayInactiveAlertmsg(getActivity());
                else
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are routed by request code to the object that started the request. Every branch
        // except 102 catches and logs its own exceptions.
        switch (requestCode) {
            // scan result of the follow-up work order dialog
            case 102:
                if (resultCode == RESULT_OK && followUpDialog != null)
                    followUpDialog.onScanCompleted(intent.getStringExtra("SCAN_RESULT"));
                break;
            case 104:
                try {
                    if (resultCode == RESULT_OK && intent != null) {
                        // Only the first recognised phrase is used. A missing extra or empty list
                        // throws, and the exception is logged below without changing the note.
                        ArrayList<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String strSpeech2Text = results.get(0);
                        addNoteScreen.getNotesFromSpeech(strSpeech2Text);
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
                break;

            // The cast assumes the host activity
            // is WorkordersWithOperationsListActivity. Any other host throws ClassCastException,
            // which is only logged.
            case REQ_CODE_COMPLETINGOPERATION_INPUT:
                try {
                    if (resultCode == RESULT_OK) {
                        ((WorkordersWithOperationsListActivity) getActivity()).refreshList();
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
                break;

            // A scan started from the add/edit operation dialog goes back to the last such dialog,
            // if one exists.
            case 106:
                try {
                    if (resultCode == RESULT_OK) {
                        String scanResult = intent.getStringExtra("SCAN_RESULT");
                        if (addEditDialog != null) {
                            addEditDialog.onScanCompleted(scanResult);
                        }
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
                break;
            case SUSPENSION_FLOW_REQ_CODE:
                // Reloading the work order through the ViewModel that matches the layout makes the
                // observers deliver fresh data after a suspension.
                if (resultCode == RESULT_OK) {
                    try {
                        if (mTwoPane)
                            workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        else
                            mMobileOprDetailViewModel.setCurrentSelectedWO(workOrder.getWorkOrderNum());
                    } catch (Exception e) {
                        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // The host is cast to BaseActivity; when the fragment is detached, getActivity() is null
        // and the transmit callback is skipped.
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.onTransmitCompleted();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
