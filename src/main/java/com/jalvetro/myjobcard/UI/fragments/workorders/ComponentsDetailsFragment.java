/*
 * Shows the header and additional-info panels for one work-order component and offers actions on
 * it: issue, issue all, edit, add and notes. onCreate fetches activity-scoped view models and
 * reads arguments. onCreateView checks for a tab action bar to choose between two-pane and
 * single-pane layouts. onActivityCreated observers write the current work order and selected
 * component into static fields and redraw the panels. Each action first checks the work order's
 * active and local state and the component's quantities. Successful saves push the selection back
 * through the view models, whose observers then redraw the panels. onActivityResult sends scan and
 * speech results to the open dialog or note screen.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.component.AddComponent;
import com.jalvetro.myjobcard.UI.component.IssueComponent;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.ComponentDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.ComponentsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.ErrorCorrection;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;
import java.util.Objects;

public class ComponentsDetailsFragment extends BaseFragment
{
    private static final String TAG = "ComponentsDetailsFragme";

    /**
     * Static, so every instance and outside code share it. Both work-order observers set it, and
     * the action methods and save callbacks dereference it, so one of those observers must have
     * delivered a work order before an action runs.
     */
    public static WorkOrder workOrder;
    /**
     * Static and shared like workOrder. Either selected-component observer sets it, the panel
     * methods draw it, and notes, issue and edit do nothing useful while it is null.
     */
    public static Components currSelectedComp;

    protected View rootView;

    private FloatingActionButton floatingButton_notes;

    private View tabActionBar;

    /**
     * Both are read from the arguments in onCreate. componentNum is the key used by
     * getCurrentSelectedComponent, and componentCount is passed to the AddComponent dialog.
     */
    private String componentNum;
    private int componentCount=0;

    WorkOrderListViewModel workOrderListViewModel;
    ComponentsViewModel mComponentsViewModel;
    /**
     * Static, but only assigned in onCreate from the hosting activity's provider.
     */
    public static ComponentDetailViewModel mMobileCompDetViewModel;

    private ListView listTabActions;
    /**
     * Set in onCreateView. It decides which view models the save callbacks update: the list and
     * components models in two-pane mode, the mobile detail model otherwise.
     */
    private boolean mTwoPane=false;

    private AddNoteScreen addNoteScreen;
    private ErrorCorrection errorCorrection;

    /**
     * Only addComponent and issueComponent store their dialog here, so a barcode scan result
     * (request 111) reaches just those two dialogs.
     */
    private BaseDialog dialog = null;
    /**
     * Holds the response of the last long-text send made from the note screen's save callback.
     */
    private ResponseObject result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG,"onCreate: ");
            // The providers are scoped to the activity, so the same view-model instances are
            // returned to anything else that asks for them from this activity.
            workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            mComponentsViewModel = ViewModelProviders.of(getActivity()).get(ComponentsViewModel.class);
            mMobileCompDetViewModel = ViewModelProviders.of(getActivity()).get(ComponentDetailViewModel.class);

            if (getArguments() != null) {
                // Both keys must be present. If either is missing, componentNum stays null and
                // componentCount stays 0.
                if (getArguments().containsKey("CURRENT_SELECTED_COMPONENT") && getArguments().containsKey("COMPONENT_COUNT")) {
                    componentNum = getArguments().getString("CURRENT_SELECTED_COMPONENT");
                    componentCount = getArguments().getInt("COMPONENT_COUNT");
                }
            }
            // Only builds the ErrorCorrection callback, and the callback reads mTwoPane, workOrder
            // and currSelectedComp only when it fires, by which time onCreateView and the
            // observers have set them.
            initIssueView();

        } catch (Exception e) {
            // Any failure is logged by message only, and the fragment carries on with whichever
            // fields were set before the exception.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void initIssueView() {
        errorCorrection = new ErrorCorrection();
        errorCorrection.setResultCallback(new ErrorCorrection.ResultCallback() {
            @Override
            public void onSaveResponse(Dialog dialog) {
                // On a successful save, the same refresh sequence as issueComponent's dialog runs.
                // It reselects the component through the view model for the current layout,
                // reloads the component list and then dismisses the fragment.
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertIssueComponentMsg));
                if (mTwoPane) {
                    workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                    mComponentsViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());

                } else {
                    mMobileCompDetViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());
                }

                mComponentsViewModel.setComponents(workOrder);
                ComponentsDetailsFragment.this.dismiss();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observers are tied to the view lifecycle, which exists here because
        // onActivityCreated runs after onCreateView, and they stop when the view is destroyed.
        workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder currWorkOrder) {
                workOrder=currWorkOrder;
            }
        });

        mMobileCompDetViewModel.getCurrentSelectedWO().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                // This observer and the one above both write the same static workOrder, so
                // whichever emits last wins.
                ComponentsDetailsFragment.workOrder =workOrder;
                Log.d(TAG,"onChanged: Mobile View WorkOrder"+workOrder.getWorkOrderNum());

            }
        });
        // The components come from two sources, the mobile detail model and the components list
        // model. Either one replaces currSelectedComp and redraws both panels.
        mMobileCompDetViewModel.getSelectedComponent().observe(getViewLifecycleOwner(), new Observer<Components>() {
            @Override
            public void onChanged(Components component) {
                currSelectedComp = component;
                    setComponentDetails();
                    // The log string dereferences workOrder, so a component arriving before any
                    // work order throws here.
                    Log.d(TAG,"onChanged: Mobile view Component Number"+currSelectedComp.getItem()+"WorkOrder Number"+workOrder.getWorkOrderNum());
            }
        });

        mComponentsViewModel.getSelectedComponent().observe(getViewLifecycleOwner(), new Observer<Components>() {
            @Override
            public void onChanged(Components component) {
                currSelectedComp = component;
                setComponentDetails();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Log.d(TAG,"onCreateView: ");
            rootView = inflater.inflate(R.layout.component_detail, container, false);
            // The tab action bar only exists in the two-pane (tablet) layout
            if(rootView.findViewById(R.id.tabActionBar)!=null){
                mTwoPane = true;
            }
            // In two-pane mode, actions come from the tab list. In single-pane mode, only the
            // notes button is wired, and no issue or edit entry point is set up in this method.
            if (mTwoPane) {
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            }else{
                floatingButton_notes = rootView.findViewById(R.id.floatingButton_notes);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }

            // Draws with whatever currSelectedComp already holds in the static field, because the
            // observers are not registered until onActivityCreated.
            setComponentDetails();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG,"onStart: ");
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = tabActionBar.findViewById(R.id.list_tabActions);
            // The adapter's icons come from the configuration for the Parts tab. TabMenuItemClick
            // maps four actions to methods and ignores any other action.
            TabActionBarItemsListAdapter listAdapter = new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Parts)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions currAction) {
                    if (currAction == AppSettings.TabActions.PartsIssue) {
                        issueComponent();

                    } else if (currAction == AppSettings.TabActions.PartEdit) {
                        editComponent();

                    } else if (currAction == AppSettings.TabActions.PartsAddNotes) {
                        addViewNotes();

                    } else if (currAction == AppSettings.TabActions.PartsIssueAll) {
                        issueAllComponents();
                    }
                }
            };

            listTabActions.setAdapter(listAdapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void issueAllComponents() {
        // This check reads WorkOrder.getCurrWo() rather than the workOrder field. An inactive or
        // local order blocks issuing, and the flag chooses an operation-level message or a
        // work-order message.
        if (!WorkOrder.getCurrWo().isActive() || WorkOrder.getCurrWo().isLocal()){
            if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveOperationActionTitle),getString(R.string.alertInActiveOperationActionMsg) );
            }else {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
            }
            return;
        }

        // Issuing proceeds when the shared "check all" box is ticked or the shared list is not
        // empty. If the box is ticked and the list is empty, the loop does nothing but the tab
        // counts are still refreshed.
        if (ComponentsFragment.checkAllComponents.isChecked() || ComponentsFragment.issueAllComponents.size() > 0) {
            StringBuilder components = new StringBuilder();
            boolean issueFailed = false;
            // Issue the remaining quantity of every component that has a storage location; collect the rest
            for (Components item : ComponentsFragment.issueAllComponents) {
                if (item.getStorLocation() != null && !item.getStorLocation().isEmpty()) {
                    // The quantity issued is the part not yet withdrawn: required 10 with 4
                    // withdrawn issues 6.
                    double qty = item.getReqmtQty().doubleValue() - item.getWithdrawalQty().doubleValue();
                    // The |= operator lets every item still be tried after a failure, and it
                    // collapses any number of failures into one error popup after the loop.
                    issueFailed |= WOComponentIssue.issueComponent(item, qty, "", true).isError();
                }else{
                    // Components without a storage location are collected as "A,B,", and the last
                    // character is cut before display, which gives "A,B".
                    components.append(item.getItem());
                    components.append(",");
                }
            }
            if (issueFailed) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.errorTitle), getString(R.string.msgSaveFailed));
            }
            if (components.length() > 0) {
                DialogsUtility.showAlertPopup(getActivity(), getActivity().getString(R.string.alertInvalidComponentTitle), getActivity().getString(R.string.alertIvalidComponentMsg, components.substring(0, components.length() - 1)));
            }
            // Runs whether or not any issue failed, so the tab counts and the activity's transmit
            // hook are refreshed after every attempt.
            onTabAlertCountChange();

        } else {
            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                    getString(R.string.alertAllComponentIssueCheckMsg));
        }
    }

    /**
     * Both panels look up views under rootView, so this method is only valid after onCreateView
     * has inflated it.
     */
    protected void setComponentDetails() {
        setHeaderInfo();
        setAdditionalInfo();
    }

    protected void setHeaderInfo() {
        PanelUtil.getComponentHeaderPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.headerInfoPnl));
    }

    protected void setAdditionalInfo() {
        PanelUtil.getComponentAdditionalInfoPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.additionalInfoPnl));
    }

    private void getCurrentSelectedComponent() {
        try {
            // Fetches one component by work-order number and componentNum and keeps the first
            // element. On an error response, currSelectedComp is left unchanged. An empty list
            // throws, and the exception is caught and logged.
            ResponseObject result = Components.getComponents(AppSettings.FetchLevel.Single, workOrder.getWorkOrderNum(), null, componentNum, null);
            if (!result.isError()) {
                ArrayList<Components> component = (ArrayList<Components>) result.Content();
                currSelectedComp = component.get(0);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Request 111 carries a barcode in SCAN_RESULT, and the barcode is passed on only if a
            // dialog is stored.
            case 111:
                if (resultCode == getActivity().RESULT_OK) {
                    String barcode = data.getStringExtra("SCAN_RESULT");
                    if (dialog != null) {
                        dialog.onScanCompleted(barcode);
                    }
                }
                break;
            // Request 104 is speech input. RecognizerIntent orders its results by confidence, so
            // element 0 is the most likely transcription, and it is handed to the open note
            // screen.
            case 104:
                if (resultCode == getActivity().RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String note = result.get(0);
                    addNoteScreen.getNotesFromSpeech(note);
                }
                break;

        }

    }

    @Override
    public void onTabAlertCountChange() {
        try {
            super.onTabAlertCountChange();
            // If the host is not a BaseActivity, the cast throws, and the exception is logged
            // instead of notifying the activity.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.onTransmitCompleted();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void addViewNotes() {
        try {
            if(currSelectedComp!=null) {
                // Loads the component's existing long texts from its own work-order number and
                // item, so the note screen opens with them.
                ResponseObject result = WOLongText.getLongTexts(currSelectedComp.getWorkOrderNum(), currSelectedComp.getItem(), ConfigManager.Fetch_Object_Type.Components);
                ArrayList<String> textArrayList = (ArrayList<String>) result.Content();
                // When the order is neither active nor local, the screen is built without a save
                // listener. Otherwise it is built with this fragment and a listener that sends new
                // text.
                if (!workOrder.isActive() && !workOrder.isLocal()) {
                    addNoteScreen = new AddNoteScreen(getActivity(), textArrayList, false, true);
                } else {
                    addNoteScreen = new AddNoteScreen(getActivity(), ComponentsDetailsFragment.this, textArrayList);
                    addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                        @Override
                        public boolean onSaveClick(EditText etLongText, View dialog, boolean forCompFlow) {
                            // The count of texts already stored for this component is passed to
                            // SendLongText along with the new text.
                            int keyCount = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(), currSelectedComp.getItem(), null, ConfigManager.Fetch_Object_Type.Components);
                            WOLongText longText = new WOLongText();
                            ComponentsDetailsFragment.this.result = longText.SendLongText(etLongText.getText().toString(), workOrder.getWorkOrderNum(), currSelectedComp.getItem(), ConfigManager.Fetch_Object_Type.Components, keyCount, workOrder.getTempID(), true);

                            // Reports success only for a non-null response without an error.
                            return ComponentsDetailsFragment.this.result != null && !ComponentsDetailsFragment.this.result.isError();
                        }
                    });
                }
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
            }else {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_part_available));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    public void addComponent() {
        try {
            // The branches are checked in order. If the order is inactive and the flag is off, the
            // inactive-work-order alert shows. If the flag is on, the operation alert shows
            // whatever the order's state. Only an active order with the flag off opens the dialog.
            if (!workOrder.isActive() && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
            } else if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveOperationActionTitle), getString(R.string.alertInActiveOperationActionMsg));
            } else {
                AddComponent addComponent = new AddComponent(getActivity(), ComponentsDetailsFragment.this,componentCount) {
                    @Override
                    public void onSaveSuccess() {
                        if (mTwoPane) {
                            // Only the two-pane layout has tab alert counts to refresh after a
                            // component is added.
                            onTabAlertCountChange();
                        }
                        dismiss();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                };
                dialog = addComponent;
                addComponent.show();
                addComponent.setWindowSize();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void issueComponent() {
        try {
            if (currSelectedComp != null) {
                // The checks run in order: work-order state, then a fully withdrawn quantity, then
                // the reservation. The issue dialog opens only for a component that has a
                // reservation, and a null currSelectedComp does nothing.
                if (!workOrder.isActive() || workOrder.isLocal()) {
                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveOperationActionTitle),getString(R.string.alertInActiveOperationActionMsg));
                    }else {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
                    }
                }else if(Objects.equals(currSelectedComp.getReqmtQty(), currSelectedComp.getWithdrawalQty())){
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertWithdrawnLimitActionTitle), getString(R.string.alertWithdrawnLimitActionMsg));
                }else if (currSelectedComp.getReservation()!=null && !currSelectedComp.getReservation().isEmpty()) {
                    BaseDialog issueComponent = new IssueComponent(getActivity(), currSelectedComp) {
                        @Override
                        public void onSaveSuccess() {
                            DialogsUtility.showAlertPopup(ComponentsDetailsFragment.this.getActivity(), ComponentsDetailsFragment.this.getString(R.string.alertTitle), ComponentsDetailsFragment.this.getString(R.string.alertIssueComponentMsg));
                            if (mTwoPane) {
                                // In two-pane mode, the current work order is reloaded by number
                                // before the component is reselected, so both the list observers
                                // and the detail observers refresh.
                                workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                                mComponentsViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());

                            } else {
                                mMobileCompDetViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());
                            }
                            // Unlike the edit path, issuing also reloads the whole component list,
                            // because withdrawn quantities have changed.
                            mComponentsViewModel.setComponents(workOrder);
                            dismiss();
                        }
                    };
                    dialog = issueComponent;
                    issueComponent.show();
                    issueComponent.setWindowSize();
                }else {
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertLocalComponentIssueTitle), getString(R.string.alertLocalComponentIssueMsg));
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    public void editComponent() {
        try {

            if (currSelectedComp != null) {
                if (!workOrder.isActive() || workOrder.isLocal()) {
                    if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED){
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveOperationActionTitle),getString(R.string.alertInActiveOperationActionMsg));
                    }else {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
                    }
                }else if(Objects.equals(currSelectedComp.getReqmtQty(), currSelectedComp.getWithdrawalQty())){
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.warningAlertComponentAvailabilityTitle), getString(R.string.warningAlertComponentEditTitleMsg));
                }else {
                    // This AddComponent overload takes the existing component, so the dialog edits
                    // it rather than creating one. The dialog is not stored in the dialog field.
                    AddComponent addComponent = new AddComponent(getActivity(), currSelectedComp) {
                        @Override
                        public void onSaveSuccess() {
                            // On save, the component is reselected so the observers redraw the
                            // panels with the edited values. The component list is not reloaded
                            // here.
                            if (mTwoPane) {
                                workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                                mComponentsViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());
                            } else {
                                mMobileCompDetViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());
                            }
                            dismiss();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    };
                    addComponent.show();
                    addComponent.setWindowSize();
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
