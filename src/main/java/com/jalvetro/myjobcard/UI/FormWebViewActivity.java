/*
 * Shows a stored HTML form and saves what the user types into it as a response record. onCreate
 * reads the extras and finds the form with StoreQuery by FormID, adding Version when one is given.
 * It loads any saved response for the instanceid extra, then loads the HTML either inline or from
 * a file. When the page finishes loading, restoreValues pushes the saved JSON back into the
 * fields. The save button runs COLLECT_JS and passes its result to save, which builds or updates
 * the ResponseMasterModel, writes it to the store and finishes with RESULT_OK on success.
 */
package com.jalvetro.myjobcard.UI;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.FormSetModel;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Hybrid form editor: shows the form's HTML (the FormHtml text, or the file of that name in the forms folder) in a
 * web view; the save button collects the named fields as JSON into a ResponseMasterModel (a new one, or the one of
 * the "instanceid" extra, whose values are put back into the page). Same extras as FormEntryActivity2.
 */
public class FormWebViewActivity extends BaseActivity {

    /** Collects every named field of the page (checked ones only for check boxes and radio buttons) as JSON text. */
    private static final String COLLECT_JS = "(function(){var o={};document.querySelectorAll('input,select,textarea').forEach("
            + "function(e){if(!e.name)return;if((e.type=='checkbox'||e.type=='radio')&&!e.checked)return;o[e.name]=e.value;});"
            + "return JSON.stringify(o);})()";

    private WebView webView;
    private String formId, version, instanceId;
    private boolean generalForm;
    /**
     * Saved response for instanceid, or null; whether it is set decides between Create and Update
     * in save.
     */
    private ResponseMasterModel existing;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The tab bar may be absent from this layout, so it is checked for null before being
        // hidden.
        if (findViewById(R.id.tab_layout) != null) findViewById(R.id.tab_layout).setVisibility(View.GONE);
        setTitle(getIntent().getStringExtra("formname"));
        formId = getIntent().getStringExtra("formid");
        version = getIntent().getStringExtra("version");
        instanceId = getIntent().getStringExtra("instanceid");
        generalForm = getIntent().getBooleanExtra("generalForm", false);

        webView = findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                restoreValues();
            }
        });
        // evaluateJavascript hands the script's result to save on the main thread as a
        // JSON-encoded string.
        findViewById(R.id.saveFloatingBtn).setOnClickListener(v -> webView.evaluateJavascript(COLLECT_JS, this::save));

        // With formId "F1" and version "2" the filter is "FormID eq " plus q("F1") plus " and
        // Version eq " plus q("2"); a null or empty version drops the second clause, so any
        // version of the form can match.
        String filter = "FormID eq " + StoreQuery.q(formId) + (version == null || version.isEmpty() ? "" : " and Version eq " + StoreQuery.q(version));
        FormSetModel form = StoreQuery.first(StoreQuery.list(FormSetModel.ENTITY_SET, StoreQuery.query(filter, null),
                e -> new FormSetModel(e, AppSettings.FetchLevel.Single)));
        // A missing form or a form without HTML closes the activity instead of showing an empty
        // page.
        if (form == null || form.getFormHtml() == null) {
            Toast.makeText(this, "Couldn't open form " + formId, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (instanceId != null) {
            // General forms are matched by form, version and instance only; others also by the
            // current work order and operation number.
            ArrayList<ResponseMasterModel> saved = generalForm
                    ? ResponseMasterModel.getGeneralResponseCaptureData(formId, version, false, instanceId)
                    : ResponseMasterModel.getResponseCaptureData(formId, version, WorkOrder.getCurrWo().getWorkOrderNum(), operationNum(), false, instanceId);
            // Only the first match is used; an empty or null result leaves existing null, so save
            // creates a new response.
            if (saved != null && !saved.isEmpty()) existing = saved.get(0);
        }
        String html = form.getFormHtml().trim();
        // Text beginning with "<" is loaded as markup with no base URL; anything else is taken as
        // a form file name.
        if (html.startsWith("<"))
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        else
            webView.loadUrl(formFileUrl(html));
    }

    private String formFileUrl(String name) {
        File file = new File(new File(getFilesDir(), "forms"), name);
        // A file in the app's forms folder takes precedence over the bundled asset of the same
        // name.
        return file.exists() ? "file://" + file.getAbsolutePath() : "file:///android_asset/forms/" + name;
    }

    private String operationNum() {
        // Empty when operation-level assignment is off, so responses then carry no operation
        // number.
        return ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? WorkOrder.getCurrWo().getCurrentOperation().getOperationNum() : "";
    }

    /** Puts the saved values back into the page's fields. */
    private void restoreValues() {
        // Nothing to restore for a new response or one saved without data.
        if (existing == null || existing.getResponseData() == null) return;
        // The saved data is spliced in as a JavaScript object literal, so it must be the object
        // text save stored; a check box or radio button is checked only when its value equals the
        // stored one, matching COLLECT_JS, which keeps only checked values.
        webView.evaluateJavascript("(function(o){for(var k in o){document.querySelectorAll('[name=\"'+k+'\"]').forEach(function(e){"
                + "if(e.type=='checkbox'||e.type=='radio'){e.checked=(e.value==o[k]);}else{e.value=o[k];}});}})("
                + existing.getResponseData() + ")", null);
    }

    /** Stores the collected JSON (evaluateJavascript hands it over as a JSON string literal). */
    void save(String jsResult) {
        try {
            // The returned string literal is wrapped as the value of "v" in a JSON object and read
            // back with getString, which removes the escaping and leaves the plain object text; a
            // result of "null" is stored as an empty object.
            String data = jsResult == null || jsResult.equals("null") ? "{}" : new JSONObject("{\"v\":" + jsResult + "}").getString("v");
            ResponseMasterModel response = existing;
            if (response == null) {
                response = new ResponseMasterModel();
                response.setMode(AppSettings.EntityMode.Create);
                response.setFormID(formId);
                response.setVersion(version);
                response.setCreatedBy(AppSettings.strUser);
                response.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());
                // General forms carry no work order or operation number.
                if (!generalForm) {
                    response.setWoNum(WorkOrder.getCurrWo().getWorkOrderNum());
                    response.setOperationNum(operationNum());
                }
            } else {
                // An existing response keeps its creator, creation time and links; only mode, data
                // and modification time change.
                response.setMode(AppSettings.EntityMode.Update);
            }
            response.setResponseData(data);
            response.setModifiedOn((GregorianCalendar) GregorianCalendar.getInstance());
            ResponseObject ro = response.SaveToStore(true);
            // The activity closes only after a successful write; on failure it stays open with the
            // values still in the page so the user can retry.
            if (ro != null && !ro.isError()) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, "Form not saved: " + (ro == null ? "" : ro.getMessage()), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception, including a JSON parsing error, is logged and shown, and the activity
            // stays open.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            Toast.makeText(this, "Form not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
