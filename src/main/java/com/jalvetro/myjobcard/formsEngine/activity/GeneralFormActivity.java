package com.jalvetro.myjobcard.formsEngine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;

/**
 * General forms (not tied to a work order), opened from the dashboard: hosts the template and filled-forms lists.
 */
public class GeneralFormActivity extends BaseActivity {

    private DisplayFormList_GeneralForms formsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_form_activity);
        setTitle(getString(R.string.app_name));
        formsFragment = new DisplayFormList_GeneralForms();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.generalform_container, formsFragment, "GeneralForms")
                .commit();
    }

    /** The forms editor was started by this activity: the list reloads after a form is saved. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DisplayFormList_GeneralForms.FILL_FORM_REQ_CODE && resultCode == RESULT_OK)
            formsFragment.onRefreshContent();
    }
}
