/*
 * Shows one work order as three information panels (customer, asset, additional) and starts the
 * actions that can be taken on it: creating a notification, editing, creating a follow-up order,
 * and viewing or adding notes. The order to display arrives through LiveData from up to three
 * activity-scoped view models, and every observer stores it in workOrder and then redraws all
 * panels through setWorkOrderDetail. The inflated layout picks the mode: if it contains
 * list_tabIndex, the fragment runs two-pane with an index list that scrolls to a panel plus a tab
 * action bar, otherwise it shows a floating notes button. onCreate must run before
 * onActivityCreated, because it decides whether the list view model exists, and onActivityResult
 * routes scan and speech results back to the dialogs opened here.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotificationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.LTAllowedFollowOnObjectType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class WOOverviewFragment extends BaseFragment {

    private static final String TAG = "WOOverviewFragment";
    protected View rootView;

    /**
     * Captured by createFollowUpWo so that its save callback can reload the order it was started
     * from.
     */
    private String mWorkOrderNum;
    /**
     * Set to true by setupLayout only when the layout has list_tabIndex and never set back to
     * false; after a save it picks whether the list view model or the detail view model is
     * refreshed.
     */
    private boolean mTwoPane;
    /**
     * Non-null only when the host activity's class equals the class returned by
     * Common.getNextClass("workorderlistactivity"); onActivityCreated observes it only in that
     * case.
     */
    WorkOrderListViewModel mWoOverView_ViewModel;
    WorkOrderDetailViewModel mViewModel;
    Online_WO_Detail_ViewModel online_wo_detail_viewModel;
    Observer<WorkOrder> workOrderObserver;

    /**
     * Holds whichever value the latest emitting observer delivered; every action method and panel
     * builder reads this field.
     */
    protected WorkOrder workOrder;
    private TextView textViewInspLot;
    private ScrollView overviewScrollView;
    private ListView listTabIndex;
    private ListView listTabActions;
    private View tabActionBar;
    protected View customerHeader;
    protected View assetHeader;
    protected View additionalHeader;
    /**
     * Holds the most recently created notification dialog, so a barcode result (request 105)
     * reaches the dialog that started the scan.
     */
    private NotificationAddEdit createNotifDialog;
    private WorkOrderAddEdit followUpDialog;
    /**
     * Receives the recognised text when a speech request (104) returns.
     */
    protected AddNoteScreen addNoteScreen;
    private  TextToSpeech textToSpeech;
    private HashMap<Integer, Fragment> fragmentHashMap;


    private SharedPreferences preferences;
    private FloatingActionButton floatingButton_notes;

    /**
     * Observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again for a new view; all of them write the same workOrder field, so the most
     * recent emission from any source wins.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share their LiveData and can change the order shown here.
        mViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        online_wo_detail_viewModel = ViewModelProviders.of(getActivity()).get(Online_WO_Detail_ViewModel.class);
        online_wo_detail_viewModel.getSelectedWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                WOOverviewFragment.this.workOrder = workOrder;

                Log.d(TAG, "onChanged: Mobile View "+ workOrder.getWorkOrderNum());
                setWorkOrderDetail();
            }
        });
        mViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                WOOverviewFragment.this.workOrder = workOrder;
                Log.d(TAG, "onChanged: Mobile View "+ workOrder.getWorkOrderNum());
                setWorkOrderDetail();
            }
        });
        // Null outside the list activity, because onCreate creates this view model only there.
        if(mWoOverView_ViewModel!=null) {

            mWoOverView_ViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    WOOverviewFragment.this.workOrder = workOrder;

                    Log.d(TAG, "onChanged: "+ workOrder.getWorkOrderNum());
                    setWorkOrderDetail();
                }
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sits inside the try, so a failure anywhere in setup is logged and the
        // fragment carries on without a speech engine.
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: ");
            // An exact class match, so a subclass of that activity does not count as the tab view.
            if (getActivity().getClass().equals(Common.getNextClass("workorderlistactivity"))) {
                Log.d(TAG, "onCreate: this is TAB View");
                mWoOverView_ViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            }
            // The engine starts up asynchronously; the default locale is applied only once onInit
            // reports SUCCESS, and the instance is handed to the panel builders whether or not
            // that has happened yet.
            textToSpeech= new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS){
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(WOOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView: ");
        try {
            rootView = inflater.inflate(R.layout.wo_overview, container, false);
            // The exact-class check keeps this call from running for subclasses, which can then
            // run the protected setupLayout themselves once their own views are ready.
            if (this.getClass()== WOOverviewFragment.class)
                setupLayout();
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(WOOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    /**
     * Looks up every view inside rootView, so onCreateView must inflate the layout first; the
     * header views found here are later filled in by setWorkOrderDetail.
     */
    protected void setupLayout() {

        try {
            Log.d(TAG, "setupLayout: ");
            overviewScrollView = rootView.findViewById(R.id.overviewScrollView);
            customerHeader = rootView.findViewById(R.id.customerInfoHeader);
            assetHeader = rootView.findViewById(R.id.assetInfoHeader);
            additionalHeader = rootView.findViewById(R.id.additionalInfoPnl);

            // Only the two-pane layout contains the index list, so its presence alone decides the
            // mode.
            if (rootView.findViewById(R.id.list_tabIndex) != null)
                mTwoPane = true;
            if (mTwoPane) {
                listTabIndex = rootView.findViewById(R.id.list_tabIndex);
                // tabActionBar must be assigned before setTabActionsClickEvent runs, because that
                // method looks up the action list inside it.
                tabActionBar = rootView.findViewById(R.id.woOverviewTabaction);
                // The three titles are added in the same order as the switch positions below: 0 is
                // customer, 1 is asset, 2 is additional.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.tab_index_list_item, R.id.txt_indexItem);
                arrayAdapter.add(getString(R.string.titleOverviewCustomerPanel));
                arrayAdapter.add(getString(R.string.titleOverviewAssetPanel));
                arrayAdapter.add(getString(R.string.titleOverviewAddtionalPanel));
                listTabIndex.setAdapter(arrayAdapter);
                setTabActionsClickEvent();
                listTabIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the tapped index row to its panel header and scrolls the overview
                        // there; for example, tapping the second row (position 1) scrolls to
                        // assetHeader, and any other position does nothing.
                        switch (position) {
                            case 0:
                                UIUtil.ScrollToView(overviewScrollView, customerHeader);
                                break;
                            case 1:
                                UIUtil.ScrollToView(overviewScrollView, assetHeader);
                                break;
                            case 2:
                                UIUtil.ScrollToView(overviewScrollView, additionalHeader);
                                break;
                        }
                    }
                });
            }
            else {
                // In the single-pane layout, notes are reached only through this floating button,
                // because there is no tab action bar.
                floatingButton_notes=rootView.findViewById(R.id.floatingButton_notes);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // The engine created in onCreate is released here, on the matching lifecycle step.
        if(textToSpeech!=null){
            textToSpeech.shutdown();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            super.onActivityResult(requestCode, resultCode, data);

            // Request code 105 is a barcode scan, passed on only if a notification dialog has
            // already been opened. Request code 104 is speech input for notes. Request code 102 is the
            // follow-up work order dialog's scan. Any other code is ignored.
            switch (requestCode) {
                // barcode scan result
                case 105:
                    // RESULT_OK is a static Activity constant, reached here through the instance.
                    if (getActivity().RESULT_OK == resultCode) {
                        String barcode = data.getStringExtra("SCAN_RESULT");
                        if(createNotifDialog!=null)
                            createNotifDialog.onScanCompleted(barcode);
                    }
                    break;

                // scan result of the follow-up work order dialog
                case 102:
                    if (getActivity().RESULT_OK == resultCode && followUpDialog != null)
                        followUpDialog.onScanCompleted(data.getStringExtra("SCAN_RESULT"));
                    break;

                // speech recognition result for notes
                case 104:
                    // data is checked for null before the recognizer's result list is read.
                    if (getActivity().RESULT_OK == resultCode && null != data) {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        // Takes the first recognition candidate and hands it to the notes screen
                        // opened by addViewNotes.
                        String notes = result.get(0);
                       addNoteScreen.getNotesFromSpeech(notes);


                    }
                    break;
            }
        }
        catch(Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the action bar with the icons ConfigManager gives for the Overview tab and sends each
     * tap to the matching action method; any TabActions value not tested below is ignored.
     */
    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = tabActionBar.findViewById(R.id.list_tabActions);
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Overview)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions tabAction) {

                    if (tabAction == AppSettings.TabActions.OverviewCreateNotification) {
                        createNotification();
                    } else if (tabAction == AppSettings.TabActions.OverviewEdit) {
                        editWorkOrder();
                    } else if (tabAction == AppSettings.TabActions.OverviewAddNotes) {
                        addViewNotes();
                    }
                    else if(tabAction==AppSettings.TabActions.OverViewCreateFollowUpWo)
                    {
                        createFollowUpWo();
                    }

                }

            });
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Redraws all three panels from the current workOrder and is called by every observer; because
     * one try covers all three calls, an exception in an earlier panel leaves the later ones as
     * they were.
     */
    public void setWorkOrderDetail() {
        Log.d(TAG, "setWorkOrderDetail: ");
        try {
            setCustomerInfoPanel(getActivity(), textToSpeech,  workOrder, customerHeader, mTwoPane);
            setAssetInfoPanel(getActivity(), textToSpeech,  workOrder, assetHeader, mTwoPane);
            setAdditionalInfoPanel(getActivity(), textToSpeech , workOrder, additionalHeader, mTwoPane);


        }catch (Exception e){
            e.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Each panel is built by its own protected hook, so a subclass can override one panel without
     * touching the others.
     */
    protected void setCustomerInfoPanel(Context context, TextToSpeech textToSpeech, WorkOrder workOrderDtl, View headerView, boolean isTwoPanel) {
        PanelUtil.getWOCustomerInfoPanel(context, textToSpeech,  workOrderDtl, headerView, isTwoPanel);
    }

    protected void setAssetInfoPanel(Context context, TextToSpeech textToSpeech,  WorkOrder workOrderDtl, View headerView, boolean isTwoPanel) {
        // The asset panel is built from the activity, the order and the header only; the speech
        // engine and the pane flag are not passed on.
        PanelUtil.getWOAssetInfoPanel(getActivity(), workOrderDtl, headerView);
    }

    protected void setAdditionalInfoPanel(Context context, TextToSpeech textToSpeech,WorkOrder workOrderDtl, View headerView, boolean isTwoPanel) {
        PanelUtil.getWOAdditionalInfoPanel(getActivity(), workOrderDtl, additionalHeader);
    }

    /**
     * Looks up the follow-on object types allowed for this order's type; if there are any, it
     * opens a WorkOrderAddEdit dialog limited to them, otherwise it shows a snackbar.
     */
    public void createFollowUpWo()
    {
        try {
            mWorkOrderNum = workOrder.getWorkOrderNum();
            ArrayList<LTAllowedFollowOnObjectType> allowed_followupObjTypes = LTAllowedFollowOnObjectType.getFollowupObjectTypes(workOrder.getOrderType());
            if(allowed_followupObjTypes.size()>0) {
                WorkOrderAddEdit woAddEditDialog = new WorkOrderAddEdit(workOrder, getContext(), allowed_followupObjTypes);
                // Kept in a field so onActivityResult can pass the scan result (102) to this dialog.
                followUpDialog = woAddEditDialog;
                // The dialog is given this fragment, so it has a fragment to start its scan from
                // and that fragment's onActivityResult receives request 102.
                woAddEditDialog.setCallingFragment(this);
                woAddEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                    @Override
                    public void onSaveSuccess(BaseDialog dialog) {
                        // After a save, two-pane mode reloads the whole list, while single-pane
                        // mode reloads the detail for the order number captured above.
                        if (mWoOverView_ViewModel != null && mTwoPane) {
                            mWoOverView_ViewModel.setWOList();
                        }
                        if (mViewModel != null && !mTwoPane)
                            mViewModel.setCurrentWorkOrder(mWorkOrderNum);

                        dialog.dismiss();
                    }

                    @Override
                    public void onFailureResponse(String baseReponseError) {

                        dismiss();
                    }
                });
                woAddEditDialog.show();
                woAddEditDialog.setWindowSize();
            }
            else
            {
                Common.ShowSnackBar(getView(),"Allowed orderTypes not available ");
            }

        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Blocks editing when the static current order is neither active nor local, showing an alert
     * whose message depends on OPERATION_LEVEL_ASSIGNMENT_ENABLED; otherwise it opens an edit
     * dialog for workOrder.
     */
    public void editWorkOrder()
    {
        try
        {
            if(!WorkOrder.getCurrWo().isActive() && !WorkOrder.getCurrWo().isLocal())
            {
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),getString(R.string.alertInActiveWOActionMsg));
                else
                    DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),getString(R.string.alertInActiveOperationActionMsg));
                return;
            }
            // Common.getNextClass may name a replacement dialog class; when it returns null, the
            // base WorkOrderAddEdit class is created instead, in both cases with the activity as
            // context.
            final Class woAddEditClass=Common.getNextClass(WorkOrderAddEdit.class.getSimpleName());
            WorkOrderAddEdit woAddEditDialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext((woAddEditClass == null ? WorkOrderAddEdit.class : woAddEditClass), getActivity());

            woAddEditDialog.setWorkOrder(workOrder);
            woAddEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                @Override
                public void onSaveSuccess(BaseDialog dialog) {
                    // The success popup is shown first, and the view models are refreshed only
                    // when its button is pressed.
                    DialogsUtility.showAlertPopupWithOneOpt(getActivity(), getActivity().getString(R.string.alertTitle), getActivity().getString(R.string.msgWorkorderEditSuccess), getActivity().getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            try {
                                // In two-pane mode the list is reloaded and the same order is
                                // selected again, so the detail observers deliver the saved
                                // version.
                                if (mWoOverView_ViewModel != null && mTwoPane) {
                                    mWoOverView_ViewModel.setWOList();
                                    mWoOverView_ViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                                }
                                if (mViewModel != null && !mTwoPane)
                                    mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                                dialog.dismiss();
                            }
                            catch (Exception e){
                                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                            }
                        }
                    });
                    // The edit dialog closes straight away, while the success popup stays open
                    // until the user presses its button.
                    dialog.dismiss();
                }

                @Override
                public void onFailureResponse(String baseReponseError) {

                }
            });
            woAddEditDialog.show();
            woAddEditDialog.setWindowSize();
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Only an active order can get a notification; for any other order an alert is shown and no
     * dialog is made.
     */
    public void createNotification()
    {
        try {
            if (workOrder.isActive()) {
                // A new dialog for the order shown now; it is also the target for barcode scan results.
                    createNotifDialog = new NotificationAddEdit(getActivity(), this,   workOrder, null) {
                        @Override
                        public void onSaveSuccess() {
                            DialogsUtility.showAlertPopup(getContext(), WOOverviewFragment.this.getString(R.string.alertTitle), WOOverviewFragment.this.getString(R.string.msgNotificationCreateSuccess));
                            // Inside the anonymous NotificationAddEdit subclass, dismiss() is
                            // looked up on that subclass first, so it is the dialog's own dismiss
                            // that runs here.
                            dismiss();
                        }

                        @Override
                        public void onFailure(ResponseObject result) {

                        }
                    };


                createNotifDialog.show();
                createNotifDialog.setWindowSize();
            } else {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Loads the order's long texts and opens the notes screen only when the lookup returns a
     * non-null response that is not an error; in every other case nothing is shown.
     */
    protected void addViewNotes() {
        try {
            ResponseObject wo_longText_object = WOLongText.getLongTexts(workOrder.getWorkOrderNum(), null,ConfigManager.Fetch_Object_Type.WorkOrder);
            if (wo_longText_object != null && !wo_longText_object.isError()) {
                // The response content is cast straight to a list of strings, one entry per
                // existing note line.
                ArrayList<String> wo_longText_list = (ArrayList<String>) wo_longText_object.Content();
                // inactive, non-local work orders get a read-only notes screen
                if (!workOrder.isActive() && !workOrder.isLocal() ) {
                    addNoteScreen = new AddNoteScreen(getActivity(), wo_longText_list, false, true);
                } else {
                    // The editable screen is given this fragment, so speech input started from it
                    // comes back as request 104.
                    addNoteScreen = new AddNoteScreen(getActivity() , this , wo_longText_list);
                    addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                        @Override
                        public boolean onSaveClick(EditText editTextView, View view , boolean mNewNote ) {
                            // The current number of stored notes is read before sending, and it is
                            // passed to SendLongText along with the order's temporary ID.
                            int count = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(),"","", ConfigManager.Fetch_Object_Type.WorkOrder);
                            ResponseObject newNoteResponse = new WOLongText().SendLongText(editTextView.getText().toString(), workOrder.getWorkOrderNum(), null,
                                    ConfigManager.Fetch_Object_Type.WorkOrder, count, workOrder.getTempID(), true);
                            // Reports success only for a non-null response without an error, so
                            // for example a null response returns false.
                            return (newNoteResponse == null || newNoteResponse.isError()) ? false : true;
                        }
                    });
                }
                // Both the read-only and the editable screen are shown the same way, under
                // AddNoteScreen.TAG.
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }
}
