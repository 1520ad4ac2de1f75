/*
 * ListView adapter over the ResponseMasterModel instances of one form. Every row shows the shared
 * form name plus each response's version, creator and creation time, with the time formatted in
 * the default locale. The edit button builds an intent with the form's details and the response's
 * instance id. It starts FormWebViewActivity or FormEntryActivity2, as
 * ConfigManager.ENABLE_HYBRID_FORM chooses, for a result under DisplayFormList.FILL_FORM_REQ_CODE.
 */
package com.jalvetro.myjobcard.formsEngine.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.FormWebViewActivity;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayFormList;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.util.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the filled instances of one form: name, version, who filled it and when; the edit button reopens the
 * instance in the form editor.
 */
public class FormInstanceListAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<ResponseMasterModel> responses;
    private final String formName;
    private final boolean formTheme;
    private final boolean isGeneralForm;

    public FormInstanceListAdapter(Activity activity, ArrayList<ResponseMasterModel> responses, String formName,
                                   boolean formTheme, boolean isGeneralForm) {
        this.activity = activity;
        this.responses = responses;
        this.formName = formName;
        this.formTheme = formTheme;
        this.isGeneralForm = isGeneralForm;
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public ResponseMasterModel getItem(int position) {
        return responses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a response when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated without a parent only when there is
        // none to recycle.
        if (view == null)
            view = View.inflate(activity, R.layout.form_instance_list_content, null);
        final ResponseMasterModel response = responses.get(position);
        ((TextView) view.findViewById(R.id.txtFormName)).setText(formName);
        ((TextView) view.findViewById(R.id.txtVersion)).setText(response.getVersion());
        ((TextView) view.findViewById(R.id.txtFilledBy)).setText(response.getCreatedBy());
        ((TextView) view.findViewById(R.id.txtFilledOn)).setText(response.getCreatedOn() == null ? ""
                : new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(response.getCreatedOn().getTime()));
        // The listener is replaced on every getView, so a recycled row's button opens the response
        // now shown at its position.
        view.findViewById(R.id.btnEdit).setOnClickListener(v -> {
            // The flag is read when the button is tapped, not when the row is built.
            Intent intent = new Intent(activity, ConfigManager.ENABLE_HYBRID_FORM ? FormWebViewActivity.class : FormEntryActivity2.class);
            intent.putExtra("formname", formName);
            intent.putExtra("formid", response.getFormID());
            intent.putExtra("version", response.getVersion());
            intent.putExtra("formTheme", formTheme);
            intent.putExtra("instanceid", response.getInstanceID());
            // Only general forms get the generalForm extra; for other forms the extra is absent.
            if (isGeneralForm)
                intent.putExtra("generalForm", true);
            // Started on the activity, so the result returns to that activity.
            activity.startActivityForResult(intent, DisplayFormList.FILL_FORM_REQ_CODE);
        });
        return view;
    }
}
