/*
 * Fragment that shows general forms in two lists, templates that can be filled and forms already
 * filled, both fed by a DisplayFormsViewModel shared through the host activity. When the template
 * list changes, its observer hands it back to the view model to load filled forms, and the
 * filled-form observer then rebuilds both adapters through refreshFormsList, so the screen redraws
 * only after the filled list arrives. If the inflated layout holds a lblformHeader view the
 * fragment runs in single-pane mode, where two labels act as tabs and only the selected list is
 * visible. Tapping a template checks the storage write permission and opens form entry through
 * fillForm.
 */
package com.jalvetro.myjobcard.formsEngine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvetro.myjobcard.formsEngine.adapters.DisplayLayoutAdapter_GeneralForms;
import com.jalvetro.myjobcard.types.FormAssignmentSetModel;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class DisplayFormList_GeneralForms extends BaseFragment {


    private static final String TAG = "DisplayFormList";
    /**
     * Request code for launching form entry, shared with DisplayInsideFormList; onActivityResult
     * reacts only to this value.
     */
    public static final int FILL_FORM_REQ_CODE = 512;

    private ArrayList<FormAssignmentSetModel> list = new ArrayList<FormAssignmentSetModel>();
    private RecyclerView list_formTemplate, list_filledform;
    private DisplayLayoutAdapter_GeneralForms adapter;
    private View btnSearch;
    private ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> formItems = new ArrayList<>();
    private ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> filledformItems = new ArrayList<>();
    private ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> searchFormItems;
    private TextView noFormsTemplateTxt, nofilledformTxt;

    /**
     * Stays true unless onCreateView finds lblformHeader; the single-pane case (false) decides
     * whether tab labels are wired, whether onStart requests a load and whether a form result
     * triggers a refresh.
     */
    private boolean mTwoPane = true;

    private TextView lblFormTemplate, lblFilledForms;
    /**
     * Remembers the chosen tab so refreshFormsList can reapply it after rebuilding the adapters;
     * the templates tab is selected first.
     */
    private boolean isFormTemplateSelected = true;

    DisplayFormsViewModel mFormsViewModel;

    /**
     * Opens FormWebViewActivity when hybrid forms are enabled, otherwise FormEntryActivity2,
     * passing form name, id, version, grid theme and a generalForm flag that marks the entry as
     * not tied to a work order.
     */
    public static void fillForm(DisplayLayoutAdapter_GeneralForms.FormListObject fm, Context context) {
        try {
            Intent intent;
            if (ConfigManager.ENABLE_HYBRID_FORM)
                intent = new Intent(context, FormWebViewActivity.class);
            else
                intent = new Intent(context, FormEntryActivity2.class);
            intent.putExtra("formname", fm.getFormname());
            intent.putExtra("formid", fm.getFormid());
            intent.putExtra("version", fm.getVersion());
            intent.putExtra("formTheme", fm.isGridTheme());
            intent.putExtra("generalForm", true);

            ((BaseActivity) context).startActivityForResult(intent, FILL_FORM_REQ_CODE);
        } catch (Exception e) {
            // The launch casts the context to BaseActivity, so any other context throws a
            // ClassCastException that ends here and is only logged; no screen opens in that case.
            DliteLogger.WriteLog(DisplayFormList_GeneralForms.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity gives this fragment the same view model instance as the activity
        // and its other fragments, so a load requested elsewhere also reaches the observers below.
        mFormsViewModel = ViewModelProviders.of(getActivity()).get(DisplayFormsViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Observers are tied to the view lifecycle, so they stop with the view; they are
        // registered here, after onCreateView, because refreshFormsList touches the views.
        mFormsViewModel.getGeneralFormItems().observe(getViewLifecycleOwner(), new Observer<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>>() {
            @Override
            public void onChanged(ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> formListObjects) {
                formItems = formListObjects ;
                Log.d(TAG, "onChanged: Forms List size" + formItems.size());
                // Feeding the template list back chains the two loads: this observer never
                // redraws, the filled-form observer does.
                mFormsViewModel.setFilledFormlist(formListObjects);//To get Filled Forms
            }
        });

        mFormsViewModel.getFilledFormItems().observe(getViewLifecycleOwner(), new Observer<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>>() {
            @Override
            public void onChanged(ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> formListObjects) {
                filledformItems = formListObjects;
                // Single place where both lists redraw; it also reads formItems stored by the
                // template observer, so the template list shown is whatever arrived last.
                refreshFormsList();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View v = View.inflate(getActivity(), R.layout.generalformlist, null);


            // Only the single-pane layout has this header, which is how the mode is detected.
            if (v.findViewById(R.id.lblformHeader) != null)
                mTwoPane = false;

            list_formTemplate = (RecyclerView) v.findViewById(R.id.list_formTemplate);
            list_filledform = (RecyclerView) v.findViewById(R.id.list_filledform);
            noFormsTemplateTxt = v.findViewById(R.id.noFormsTemplateTxt);
            nofilledformTxt = v.findViewById(R.id.nofilledformTxt);

            // Tab labels are looked up and wired only in single-pane mode, so onClickFormTemplate
            // and onClickFilledForm must not run when mTwoPane is true.
            if (!mTwoPane) {


                lblFormTemplate = (TextView) v.findViewById(R.id.lblFormTemplate);
                lblFilledForms = (TextView) v.findViewById(R.id.lblFilledForms);

                lblFormTemplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickFormTemplate();
                    }
                });
                lblFilledForms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickFilledForm();
                    }


                });

            }
            return v;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            // Any failure while inflating or looking up views is logged and the fragment gets no
            // view.
            return null;
        }

    }

    /**
     * Highlights the template label and shows the template list, or its empty text when formItems
     * is null or empty; both filled-form views are hidden either way, e.g. with zero templates
     * only noFormsTemplateTxt stays visible.
     */
    private void onClickFormTemplate() {
        isFormTemplateSelected = true;

        lblFormTemplate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        lblFormTemplate.setTextColor(getResources().getColor(R.color.white));

        lblFilledForms.setBackgroundColor(getResources().getColor(R.color.white));
        lblFilledForms.setTextColor(getResources().getColor(R.color.colorPrimary));


        if (formItems!=null && formItems.size() > 0) {
            list_formTemplate.setVisibility(View.VISIBLE);
            list_filledform.setVisibility(View.GONE);

            noFormsTemplateTxt.setVisibility(View.GONE);
            nofilledformTxt.setVisibility(View.GONE);
        } else {
            list_formTemplate.setVisibility(View.GONE);
            noFormsTemplateTxt.setVisibility(View.VISIBLE);

            list_filledform.setVisibility(View.GONE);
            nofilledformTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of onClickFormTemplate for the filled tab: shows the filled list or nofilledformTxt
     * and hides both template views.
     */
    private void onClickFilledForm() {
        isFormTemplateSelected = false;

        lblFilledForms.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        lblFilledForms.setTextColor(getResources().getColor(R.color.white));

        lblFormTemplate.setBackgroundColor(getResources().getColor(R.color.white));
        lblFormTemplate.setTextColor(getResources().getColor(R.color.colorPrimary));



        if (filledformItems != null && filledformItems.size() > 0) {
            list_formTemplate.setVisibility(View.GONE);
            list_filledform.setVisibility(View.VISIBLE);

            noFormsTemplateTxt.setVisibility(View.GONE);
            nofilledformTxt.setVisibility(View.GONE);
        } else {
            list_formTemplate.setVisibility(View.GONE);
            noFormsTemplateTxt.setVisibility(View.GONE);

            list_filledform.setVisibility(View.GONE);
            nofilledformTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds a fresh adapter for each non-empty list and toggles each list against its empty
     * text; in two-pane mode both sections stay visible side by side, while single-pane mode then
     * hides all but the selected tab.
     */
    private void refreshFormsList() {

        try {
            if (filledformItems != null && filledformItems.size() > 0) {

                nofilledformTxt.setVisibility(View.GONE);
                list_filledform.setVisibility(View.VISIBLE);
                // The trailing true selects the adapter's filled-form behaviour; row actions ask
                // onClickAnyActionCheckPermission for the storage write permission before running.
                adapter = new DisplayLayoutAdapter_GeneralForms(getActivity(), this, filledformItems, true) {
                    @Override
                    public void onClickItem(int position) {
                    }

                    @Override
                    public boolean onClickAnyActionCheckPermission() {
                        return DisplayFormList_GeneralForms.this.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                };
                // A new adapter replaces the old one on every refresh rather than updating it in
                // place.
                list_filledform.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                nofilledformTxt.setVisibility(View.VISIBLE);
                list_filledform.setVisibility(View.GONE);
            }

            if (formItems!=null && formItems.size() > 0) {
                noFormsTemplateTxt.setVisibility(View.GONE);
                list_formTemplate.setVisibility(View.VISIBLE);

                // Captured as a final local so clicks index into the exact list this adapter was
                // built from, even if formItems is reassigned by a later update.
                final ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> shownFormItems = formItems;
                adapter = new DisplayLayoutAdapter_GeneralForms(getActivity(), this, shownFormItems) {
                    @Override
                    public void onClickItem(int position) {
                        // Form entry opens only once the storage write permission check passes;
                        // otherwise the tap does nothing further here.
                        if (DisplayFormList_GeneralForms.this.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            DisplayFormList_GeneralForms.fillForm(shownFormItems.get(position), DisplayFormList_GeneralForms.this.getActivity());
                    }

                    @Override
                    public boolean onClickAnyActionCheckPermission() {
                        return DisplayFormList_GeneralForms.this.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                };
                list_formTemplate.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                noFormsTemplateTxt.setVisibility(View.VISIBLE);
                list_formTemplate.setVisibility(View.GONE);
            }

            // Reapplies the selected tab last, overriding the visibility set above so only one
            // section shows.
            if (!mTwoPane) {
                if (isFormTemplateSelected)
                    onClickFormTemplate();
                else
                    onClickFilledForm();

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }




    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");

        // In single-pane mode each start requests a fresh general-form load; in two-pane mode this
        // fragment requests it only from onRefreshContent.
        if (!mTwoPane) {
            mFormsViewModel.setGeneralFormType();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefreshContent() {
        try {
            // Requests a reload, whose result arrives through the observers, then updates tab
            // counts.
            mFormsViewModel.setGeneralFormType();
            onTabAlertCountChange();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILL_FORM_REQ_CODE) {
            Activity activity = getActivity();
            // Only a successful result for FILL_FORM_REQ_CODE counts, and only two-pane mode
            // reloads here.
            if (resultCode == Activity.RESULT_OK) {

                if (mTwoPane)
                    onRefreshContent();


            }
        }

    }

    @Override
    public void onTabAlertCountChange() {


        try {
            // After the base handling the host activity is told through onTransmitCompleted;
            // getActivity is null once detached, hence the check.
            super.onTabAlertCountChange();
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null)
                activity.onTransmitCompleted();

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


}
