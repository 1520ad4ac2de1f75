/*
 * Shows the forms available for the current work order as a searchable list, and opens the screen
 * for filling in or reviewing the chosen form. In onCreate it takes view models scoped to the host
 * activity. In onActivityCreated it observes the current work order and the form list that
 * DisplayFormsViewModel publishes. Each work-order change goes through isChkFormAssignmentType. If
 * that check passes, the view model is asked to reload forms, and their arrival replaces
 * formItems; if not, the current items are filtered again by the search text. Every display path
 * rebuilds the adapter. In two-pane mode, a successful form result refreshes the list.
 */
package com.jalvetro.myjobcard.formsEngine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.FormWebViewActivity;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.DisplayFormsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.formsEngine.adapters.DisplayLayoutAdapter;
import com.jalvetro.myjobcard.types.FormAssignmentSetModel;
import com.jalvetro.myjobcard.types.FormSetModel;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class DisplayFormList extends BaseFragment {
    private static final String TAG = "DisplayFormList";
    /**
     * Request code passed to startActivityForResult in fillForm; onActivityResult refreshes the
     * list only for this code.
     */
    public static final int FILL_FORM_REQ_CODE = 512;
    private RecyclerView listFormTypes;
    private TextView noFormFoundTxt;
    private DisplayLayoutAdapter adapter;
    private EditText searchEditText;
    private View btnSearch;
    private ArrayList<FormAssignmentSetModel> list=new ArrayList<>();
    private ArrayList<FormSetModel> list2=new ArrayList<>();
    /**
     * Full, unfiltered form list last published by the view model. refreshSearchList filters it,
     * it is shown whole when the search text is empty, and isChkFormAssignmentType empties it when
     * the work order lacks the needed category.
     */
    private ArrayList<DisplayLayoutAdapter.FormListObject> formItems=new ArrayList<>();
    /**
     * Matches for the current query, rebuilt from scratch on every search so earlier results never
     * linger.
     */
    private ArrayList<DisplayLayoutAdapter.FormListObject> searchFormItems;

    private String orderType, workOrderNum;
    /**
     * Work order the list is shown for, assigned only by the observers. onStart skips reloading
     * while it is still null.
     */
    private WorkOrder workOrder;
    DisplayFormsViewModel mFormsViewModel;
    WorkOrderDetailViewModel mMobileWOViewModel;
    WorkOrderListViewModel mWorkOrderListViewModel;

    /**
     * Defaults to true and can be overridden by the "TwoColumnLayout" argument; when false,
     * returning from a filled form does not refresh the list.
     */
    private boolean mTwoPane=true;


    public DisplayFormList() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list view model is fetched only when the host is one of the two activity classes
        // resolved by Common.getNextClass; otherwise it stays null and its observer is never
        // registered. All three models come from the activity's provider, so they are shared with
        // other fragments of that activity.
        if (getActivity().getClass().equals(Common.getNextClass("workorderlistactivity")) ||
                getActivity().getClass().equals(Common.getNextClass("workorderswithoperationslistactivity"))) {
            Log.d(TAG, "onCreated: this is TAB View");
            mWorkOrderListViewModel =
                    ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        }
        mFormsViewModel =
                ViewModelProviders.of(getActivity()).get(DisplayFormsViewModel.class);
        mMobileWOViewModel =
                ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers are bound to the view lifecycle owner, so they stop delivering once the
        // fragment's view is destroyed.
        if (mWorkOrderListViewModel != null) {
            mWorkOrderListViewModel.getCurrentWorkOrder().observe(
                    getViewLifecycleOwner(), new Observer<WorkOrder>() {
                        @Override
                        public void onChanged(@Nullable WorkOrder workOrder) {
                            DisplayFormList.this.workOrder = workOrder;
                            if (isChkFormAssignmentType()) {
                                mFormsViewModel.setOrderType(workOrder,
                                        AppSettings.FormAssignmentType.getFormAssignmentType(ConfigManager.FORM_ASSIGNMENT_TYPE));
                            } else {
                                refreshSearchList(searchEditText.getText().toString());
                            }
                        }
                    });
        }

        mMobileWOViewModel.getCurrentWorkOrder().observe(
                getViewLifecycleOwner(), new Observer<WorkOrder>() {
                    @Override
                    public void onChanged(@Nullable WorkOrder workOrder) {
                        // A held work order is replaced only when the incoming one has a different
                        // number and operation-level assignment is off. Either way, the forms are
                        // reloaded or filtered again for whichever work order is kept.
                        if(DisplayFormList.this.workOrder != null) {
                            if (!DisplayFormList.this.workOrder.getWorkOrderNum().equals(workOrder.getWorkOrderNum())
                                    && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                DisplayFormList.this.workOrder = workOrder;
                            }
                            if (isChkFormAssignmentType()) {
                                mFormsViewModel.setOrderType(DisplayFormList.this.workOrder,
                                        AppSettings.FormAssignmentType.getFormAssignmentType(ConfigManager.FORM_ASSIGNMENT_TYPE));
                            } else {
                                refreshSearchList(DisplayFormList.this.searchEditText.getText().toString());
                            }
                        }else {
                            // The first value received is adopted as is, since there is nothing to
                            // compare against.
                            DisplayFormList.this.workOrder = workOrder;
                            if (isChkFormAssignmentType()) {
                                mFormsViewModel.setOrderType(DisplayFormList.this.workOrder,
                                        AppSettings.FormAssignmentType.getFormAssignmentType(ConfigManager.FORM_ASSIGNMENT_TYPE));
                            } else {
                                refreshSearchList(DisplayFormList.this.searchEditText.getText().toString());
                            }
                        }
                    }
                });
        // When fresh forms arrive while a query is typed, the filter is applied again, so the
        // visible list keeps matching the search box across reloads.
        mFormsViewModel.getFormItems().observe(
                getViewLifecycleOwner(), new Observer<ArrayList<DisplayLayoutAdapter.FormListObject>>() {
                    @Override
                    public void onChanged(ArrayList<DisplayLayoutAdapter.FormListObject> formItemsList) {
                        formItems = formItemsList;
                        Log.d(TAG, "onChanged: Forms List size"+formItems.size());
                        if(searchEditText.getText().toString().isEmpty()){
                            refreshFormsList(DisplayFormList.this.formItems);
                        }else {
                            refreshSearchList(searchEditText.getText().toString());
                        }
                    }
                });
    }

    /**
     * Returns false, and clears formItems, when the configured assignment type is Equipment and
     * the work order's equipment category is empty, or FuncLoc and its functional-location
     * category is empty. Any other assignment type returns true. Callers then filter the emptied
     * list, which leads to the "no form found" text.
     */
    public boolean isChkFormAssignmentType() {
        if(ConfigManager.FORM_ASSIGNMENT_TYPE.equals(AppSettings.FormAssignmentType.Equipment.Value)
                &&  workOrder.getEquipCategory().isEmpty()){
            formItems.clear();
            return false;
        }else if (ConfigManager.FORM_ASSIGNMENT_TYPE.equals(AppSettings.FormAssignmentType.FuncLoc.Value)
                && workOrder.getFuncLocCategory().isEmpty()){

            formItems.clear();
            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflated without a parent. Any exception is logged and null is returned in place of
            // the view.
            View FormTypeLayout = View.inflate(getActivity(), R.layout.display_list_layout, null);
            listFormTypes = FormTypeLayout.findViewById(R.id.list_formTypes);

            noFormFoundTxt = FormTypeLayout.findViewById(R.id.noFormFound);
            searchEditText = FormTypeLayout.findViewById(R.id.editText_querySearch);
            searchEditText.clearFocus();
            btnSearch = FormTypeLayout.findViewById(R.id.btn_search);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchFormsList(view);
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty box filters the list; clearing it restores the full formItems
                    // without filtering.
                    if(!searchEditText.getText().toString().isEmpty()){
                        refreshSearchList(s);
                    }else{
                        refreshFormsList(DisplayFormList.this.formItems);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // getBoolean falls back to the current mTwoPane, so a missing or mistyped value keeps
            // the default true.
            if(getArguments() != null && getArguments().containsKey("TwoColumnLayout")) {
                mTwoPane = getArguments().getBoolean("TwoColumnLayout", mTwoPane);
            }

            return FormTypeLayout;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return null;
    }

    /**
     * Builds a new adapter over the given list, which is either the full or the filtered one.
     * onClickItem indexes that same list, so positions in a filtered view map to the right form.
     */
    private void refreshFormsList(final ArrayList<DisplayLayoutAdapter.FormListObject> formItems) {
        try {
            adapter = new DisplayLayoutAdapter(getActivity(), this, formItems) {
                @Override
                public boolean onClickAnyActionCheckPermission() {
                   // Actions are blocked for an inactive current work order. The alert text
                   // depends on whether operation-level assignment is enabled. Otherwise
                   // WRITE_EXTERNAL_STORAGE must be granted.
                   if(!WorkOrder.getCurrWo().isActive()) {
                       if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),
                                    getString(R.string.alertInActiveWOActionMsg));
                        }else {
                            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),
                                    getString(R.string.alertInActiveOperationActionMsg));
                        }
                       return false;
                   }
                    return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                @Override
                public void onClickItem(int index) {
                    if(!WorkOrder.getCurrWo().isActive()) {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertInActiveWOActionTitle),
                                getString(R.string.alertInActiveWOActionMsg));
                        return;
                    }
                    if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        return;
                    FormListObject formListObject = formItems.get(index);
                    // A multiple-submission form ("X") with at least one occurrence and a nonzero
                    // filled count opens the list of its submitted instances. For example, "X"
                    // with occur 2 and filledForm 1 goes to DisplayInsideFormList, while occur 0
                    // goes to fillForm.
                    if (formListObject.getMultipleSub().equals("X") && formListObject.getOccur() >= 1 && formListObject.getFilledForm()!=0) {

                        Intent intent = new Intent(getActivity(), DisplayInsideFormList.class);
                        intent.putExtra("formname", formListObject.getFormname());
                        intent.putExtra("formid", formListObject.getFormid());
                        intent.putExtra("version", formListObject.getVersion());
                        intent.putExtra("occur", formListObject.getOccur());
                        intent.putExtra("formTheme", formListObject.isGridTheme());
                        startActivity(intent);
                    } else {
                        fillForm(formListObject, getActivity());
                    }
                }
            };
            listFormTypes.setAdapter(adapter);
            listFormTypes.setVisibility(View.VISIBLE);
            // With an empty list the list view stays visible and the no-form text is shown as
            // well, unlike refreshSearchList, which hides the list.
            if (formItems.size() == 0) {
                noFormFoundTxt.setVisibility(View.VISIBLE);
            } else {
                noFormFoundTxt.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }


    /**
     * Chooses the target activity from the item's state and starts it for a result through the
     * context. The context must be a BaseActivity, because the cast failing is caught and only
     * logged.
     */
    public static void fillForm(DisplayLayoutAdapter.FormListObject item, Context context) {
        try {

            // && binds tighter than ||, so this is true for "x"/"X" with occur 0, or for any item
            // with occur above 0. For example, "" with occur 3 gives true, "" with occur 0 gives
            // false.
            boolean isSubForm = (item.getMultipleSub().equalsIgnoreCase("x")) && (item.getOccur() == 0) || (item.getOccur() > 0);
            boolean isFinalizedForm = item.getFilledForm() > 0;

            // Native form entry by default; the hybrid setting switches to the web-view form
            // screen.
            Class nextClass = FormEntryActivity2.class;
            if(ConfigManager.ENABLE_HYBRID_FORM)
                nextClass = FormWebViewActivity.class;

            Intent intent = new Intent();
            intent.putExtra("formname", item.getFormname());
            intent.putExtra("formid", item.getFormid());
            intent.putExtra("version", item.getVersion());
            intent.putExtra("formTheme", item.isGridTheme());
            intent.putExtra("occur", item.getOccur());

            // A finalized form (filledForm > 0) carries its instance id to reopen that entry. If
            // it is also a sub form, the instance list opens instead of the editor.
            if(isFinalizedForm) {
                intent.putExtra("instanceid", item.getInstanceId());

                if(isSubForm) {
                    nextClass = DisplayInsideFormList.class;
                }
            }

            intent.setClass(context, nextClass);
            ((BaseActivity) context).startActivityForResult(intent, FILL_FORM_REQ_CODE);


        } catch (Exception ex) {
            DliteLogger.WriteLog(DisplayFormList.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    public void searchFormsList(View view) {
        try {
            // Acts only for clicks from the search button, so the method ignores any other view
            // wired to it.
            if (view == btnSearch) {
                refreshSearchList(searchEditText.getText());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    /**
     * Keeps forms whose name or id contains the query as a substring. For example, "insp" matches
     * the name "Safety Inspection" or the id "INSP01", and an empty query keeps every form.
     */
    private void refreshSearchList(CharSequence s){
        searchFormItems = new ArrayList<>();
        // names and ids are compared in lower case, so the query is lower-cased too
        String query = s.toString().toLowerCase();
        for (DisplayLayoutAdapter.FormListObject formListObject : formItems) {
            if (formListObject.getFormname().toLowerCase().contains(query) ||
                    formListObject.getFormid().toLowerCase().contains(query)) {
                searchFormItems.add(formListObject);
            }
        }

        // With no matches, the list is hidden and the adapter is not rebuilt, so the old adapter
        // stays attached but invisible until the next non-empty result.
        if (searchFormItems.size() == 0) {
            noFormFoundTxt.setVisibility(View.VISIBLE);
            listFormTypes.setVisibility(View.GONE);
        } else {
            noFormFoundTxt.setVisibility(View.GONE);
            listFormTypes.setVisibility(View.VISIBLE);
            refreshFormsList(searchFormItems);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Reloads only when a work order was already received, for example when coming back to
        // this fragment. Before the first observer call there is nothing to load for.
        if (workOrder != null) {
            if (isChkFormAssignmentType()) {
                mFormsViewModel.setOrderType(workOrder,
                        AppSettings.FormAssignmentType.getFormAssignmentType(ConfigManager.FORM_ASSIGNMENT_TYPE));
            }else {
                refreshSearchList(searchEditText.getText().toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefreshContent() {
        try {

            // These values come from the static current work order, while the reload below uses
            // the workOrder field set by the observers.
            orderType = WorkOrder.getCurrWo().getOrderType();
            workOrderNum = WorkOrder.getCurrWo().getWorkOrderNum();

            if (isChkFormAssignmentType()) {
                mFormsViewModel.setOrderType(workOrder,
                        AppSettings.FormAssignmentType.getFormAssignmentType(ConfigManager.FORM_ASSIGNMENT_TYPE));
            } else {
                refreshSearchList(searchEditText.getText().toString());
            }
            // Runs after the reload is requested, so the host activity is told about the change on
            // each refresh.
            onTabAlertCountChange();


        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the form screen finished with RESULT_OK for FILL_FORM_REQ_CODE in
        // two-pane mode; cancelled forms leave the list as it is.
        if(requestCode == FILL_FORM_REQ_CODE && resultCode == Activity.RESULT_OK && mTwoPane) {
            onRefreshContent();
        }
    }

    @Override
    public void onTabAlertCountChange() {
        try {
            super.onTabAlertCountChange();
            // getActivity returns null once the fragment is detached, hence the check before
            // notifying the host.
            BaseActivity activity = (BaseActivity) getActivity();

            if(activity != null)
                activity.onTransmitCompleted();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // searchEditText is null if onCreateView never ran or failed before finding it, which is
        // why it is checked.
        if(searchEditText != null) {
            searchEditText.removeTextChangedListener(null);
        }
    }


}
