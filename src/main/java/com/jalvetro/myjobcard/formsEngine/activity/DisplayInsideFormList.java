/*
 * Activity listing the filled instances of one form, either tied to the current work order (and
 * its operation when operation-level assignment is on) or, when started with isGeneralForm, as a
 * general form. Form identity comes from intent extras in onCreate, and the instance list is
 * reloaded from ResponseMasterModel in every onResume, so entries saved by the form entry screen
 * appear on return. The add button launches form entry unless the occur extra caps the number of
 * instances and that cap is reached.
 */
package com.jalvetro.myjobcard.formsEngine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.FormWebViewActivity;
import com.jalvetro.myjobcard.formsEngine.adapters.FormInstanceListAdapter;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;

import java.util.ArrayList;

public class DisplayInsideFormList extends BaseActivity {
    private ListView listInsideForm;
    private String woNum, oprNum;
    private String formId;
    private String formName;
    private String version;
    private ArrayList<ResponseMasterModel> list = null;
    private ImageButton mAddButton;
    boolean formTheme;
    private Button mViewButton;
    private TextView totalItems;
    boolean isGeneralForm;

    private FormInstanceListAdapter adapter;
    private String formData;

    /**
     * Reads the text two digits at a time as base-16 and appends each value as one char, e.g. pair
     * "41" parses to 65 and adds char 65. A trailing unpaired digit is dropped because the loop
     * stops at length minus one, and a non-hex pair throws NumberFormatException.
     */
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        StringBuilder decimalCodes = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);

            decimalCodes.append(decimal);
        }

        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.display_list_inside_layout);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Hidden only when the layout actually contains a tab layout.
        if (findViewById(R.id.tab_layout) != null) {
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
        }


        // Incoming key is isGeneralForm, while form entry is sent generalForm.
        isGeneralForm = getIntent().getBooleanExtra("isGeneralForm", false);
        if (!isGeneralForm) {
            // Needs a current work order, and with operation-level assignment also a current
            // operation, to be set before this screen opens.
            woNum = WorkOrder.getCurrWo().getWorkOrderNum();
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                oprNum = WorkOrder.getCurrWo().getCurrentOperation().getOperationNum();
            else
                oprNum = "";
        }

        listInsideForm = findViewById(R.id.listInsideForm);
        totalItems = findViewById(R.id.totalItems);

        version = getIntent().getStringExtra("version");

        formId = getIntent().getStringExtra("formid");
        formName = getIntent().getStringExtra("formname");
        formTheme = getIntent().getBooleanExtra("formTheme", false);
        // Maximum number of instances; 0 means no limit.
        final int occur = getIntent().getIntExtra("occur", 0);
        setTitle(formName);

        mAddButton = findViewById(R.id.display_add_button);
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // If there is no limit for form occurance i.e 0 or there are still some more instances of the form that can be added
                if (occur == 0 || (listInsideForm.getCount() < occur)) {
                    Class intentClass;

                    if (ConfigManager.ENABLE_HYBRID_FORM)
                        intentClass = FormWebViewActivity.class;
                    else
                        intentClass = FormEntryActivity2.class;

                    intent = new Intent(getApplicationContext(), intentClass);
                    intent.putExtra("formname", formName);
                    intent.putExtra("formid", formId);
                    intent.putExtra("version", version);
                    intent.putExtra("formTheme", formTheme);
                    if (isGeneralForm) {
                        intent.putExtra("generalForm", true);
                    }
                    // No result handler here; the new instance shows because onResume reloads the
                    // list on return.
                    startActivityForResult(intent, DisplayFormList_GeneralForms.FILL_FORM_REQ_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "You have already reached the maximum submissions possible", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Work-order forms are queried by form, version, work order and operation; general forms by
     * form and version only.
     */
    private void setUpFormInstances() {

        if (!isGeneralForm) {
            list = ResponseMasterModel.getResponseCaptureData(formId, version, woNum, oprNum, false, null);
        } else {
            list = ResponseMasterModel.getGeneralResponseCaptureData(formId, version, false, null);
        }


        // A null or empty result only shows the empty text; the total below then reads 0.
        if (list != null && list.size() > 0) {
            adapter = new FormInstanceListAdapter(DisplayInsideFormList.this, list, formName, formTheme, isGeneralForm);
            listInsideForm.setAdapter(adapter);
            findViewById(R.id.noFormTxt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.noFormTxt).setVisibility(View.VISIBLE);
        }
        totalItems.setText(getString(R.string.lblTotalFilledForms, String.valueOf(list != null ? list.size() : 0)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list and total current after returning from form
        // entry.
        setUpFormInstances();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of using the default back handling.
        finish();
    }


}
