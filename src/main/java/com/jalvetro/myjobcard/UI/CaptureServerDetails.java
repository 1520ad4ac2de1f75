/*
 * Shows a dialog where the user picks a connection type (HCP, SMP or demo mode) and enters host,
 * port and app name, prefilled from the private preferences file ServerDetails_SP. The radio group
 * listener keeps ARG_RB and the visibility of the server fields in step with the choice. A QR scan
 * started from the dialog can refill the fields through populateServerDetailsViaScan. On Done,
 * non-demo input must pass validateFields before the abstract getServerDetails hook receives it,
 * and the values are then stored so the next opening shows them again.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.LoginActivity;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DliteLogger;

/**
 * Abstract so that each user of the dialog supplies getServerDetails, the only place where the
 * validated server values leave the dialog.
 */
public abstract class CaptureServerDetails extends BaseDialog {
    //UI
    private EditText hostEdit;
    private EditText portEdit;
    private EditText appName;
    private TextView errorMsg;
    private Button doneBtn;
    private IntentIntegrator mQRScanner;
    private Button scanBtn;
    private SharedPreferences preferences;
    private RadioButton hcpRadioBtn,smpRadioBtn,demoModeRadioBtn;
    private RadioGroup rgHttps;
    private RadioButton rbHttps;
    private LinearLayout serverDetails_LL;

    /**
     * Connection type chosen in the radio group: "HCP", "SMP" or "DEMOMODE". It is saved under the
     * preference key IS_HTTPS, and it is also that key's default when onCreate reads preferences,
     * so with nothing saved HCP is preselected.
     */
    String ARG_RB="HCP";

    /**
     * Used for preferences, toasts and strings; the scan button casts it to LoginActivity, so
     * scanning only works when the dialog is opened from that activity.
     */
    Context context;

    public CaptureServerDetails(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.content_server_details);
            hostEdit=findViewById(R.id.txtServerURL);
            portEdit=findViewById(R.id.txtServerPort);
            appName=findViewById(R.id.txtAppName);
            hcpRadioBtn = findViewById(R.id.hcpRadioBtn);
            smpRadioBtn = findViewById(R.id.smpRadioBtn);
            demoModeRadioBtn = findViewById(R.id.demoModeRadioBtn);
            doneBtn =findViewById(R.id.done_button);
            scanBtn = findViewById(R.id.scan_button);
            errorMsg=findViewById(R.id.errorMsg);
            rgHttps =findViewById(R.id.rgHttps);
            serverDetails_LL =findViewById(R.id.serverDetails_LL);

            // Registered before the saved type is restored below, so checking a button of this
            // group there also runs this listener. Demo mode hides serverDetails_LL; HCP and SMP
            // show it.
            rgHttps.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId == R.id.hcpRadioBtn){
                        ARG_RB="HCP";
                        serverDetails_LL.setVisibility(View.VISIBLE);
                    }else if(checkedId == R.id.smpRadioBtn){
                        ARG_RB="SMP";
                        serverDetails_LL.setVisibility(View.VISIBLE);
                    } else if(checkedId == R.id.demoModeRadioBtn){
                        ARG_RB="DEMOMODE";
                        serverDetails_LL.setVisibility(View.GONE);
                    }
                }
            });

            preferences=context.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
            String host=preferences.getString("HOST","");
            String port=preferences.getString("PORT","");
            String app=preferences.getString("APP_NAME","");
            // The default is the current ARG_RB, "HCP", so a first launch selects HCP; an empty or
            // unrecognised stored value leaves the buttons as the layout set them.
            String connectionType=preferences.getString("IS_HTTPS",ARG_RB);

            Log.v("###ODS","isHttpsRB : "+connectionType);
            if(!host.isEmpty())
                hostEdit.setText(host);
            if(!port.isEmpty())
                portEdit.setText(preferences.getString("PORT",""));
            if(!app.isEmpty())
                appName.setText(app);

            try{
                if(!connectionType.isEmpty()){
                    // Each branch sets all three buttons explicitly and uses the same visibility
                    // as the radio group listener for that choice.
                    if(connectionType.equals("HCP")){
                        serverDetails_LL.setVisibility(View.VISIBLE);
                        hcpRadioBtn.setChecked(true);
                        smpRadioBtn.setChecked(false);
                        demoModeRadioBtn.setChecked(false);
                    }else if(connectionType.equals("SMP")){
                        serverDetails_LL.setVisibility(View.VISIBLE);
                        hcpRadioBtn.setChecked(false);
                        smpRadioBtn.setChecked(true);
                        demoModeRadioBtn.setChecked(false);
                    }else if(connectionType.equals("DEMOMODE")){
                        serverDetails_LL.setVisibility(View.GONE);
                        hcpRadioBtn.setChecked(false);
                        smpRadioBtn.setChecked(false);
                        demoModeRadioBtn.setChecked(true);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            scanBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // IntentIntegrator starts the scanner for a result on the activity, so the
                    // outcome arrives in LoginActivity under request code 100 and not in this
                    // dialog; populateServerDetailsViaScan is the public entry for writing scanned
                    // values back into the fields.
                    mQRScanner = new IntentIntegrator((LoginActivity)context);
                    mQRScanner.setOrientationLocked(false);
                    mQRScanner.setRequestCode(100);
                    mQRScanner.initiateScan();
                }
            });

            doneBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The global demo flag is set on every Done tap before validation runs, so
                    // even a rejected attempt changes it.
                    AppSettings.IsDemoModeEnabled = demoModeRadioBtn.isChecked();
                    if (!AppSettings.IsDemoModeEnabled) {
                        if (validateFields()) {
                            // getServerDetails runs only when validation passes and all three
                            // fields are non-empty.
                            if ( !hostEdit.getText().toString().isEmpty() && !portEdit.getText().toString().isEmpty() && !appName.getText().toString().isEmpty())
                                getServerDetails(hostEdit.getText().toString(), portEdit.getText().toString(),
                                        appName.getText().toString(), hcpRadioBtn.isChecked());
                        } else {
                            // the toast asks for a valid value: the dialog stays open for it and nothing is saved
                            return;
                        }
                    }

                    // Reached in demo mode or after a valid entry. In demo mode HOST and PORT keep
                    // their previously saved values while APP_NAME and IS_HTTPS are always
                    // overwritten, so a later non-demo opening still prefills the old server.
                    SharedPreferences.Editor editor=preferences.edit();
                    if (!AppSettings.IsDemoModeEnabled) {
                        editor.putString("HOST", hostEdit.getText().toString());
                        editor.putString("PORT", portEdit.getText().toString());
                    }
                    editor.putString("APP_NAME",appName.getText().toString());
                    editor.putString("IS_HTTPS",ARG_RB);
                    // apply() writes asynchronously, so the values are still stored even though
                    // the dialog is dismissed first.
                    dismiss();
                    editor.apply();
                }
            });

            // Only touches outside the dialog are blocked; back-button cancelling is not changed
            // here.
            setCanceledOnTouchOutside(false);

        }catch(Exception e){
            DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Called only from Done, with values that passed validateFields and are all non-empty;
     * isSecure is true exactly when HCP is selected, so SMP passes false.
     */
    public abstract void getServerDetails(String host, String port,String appName ,boolean isSecure);

    /**
     * Fills the fields only when isSecure is true and all three values are non-empty, clearing any
     * earlier error text first. A secure scan with a blank value changes nothing and shows no
     * message, and a non-secure scan only shows invalidQRMsg. A null argument ends in the catch
     * and is only logged.
     */
    public void populateServerDetailsViaScan(String host, String port,String appName,boolean isSecure) {
        try {
            if (isSecure) {
                if ((!host.isEmpty()) && (!port.isEmpty()) && (!appName.isEmpty())) {
                    clearAllFields();
                    hostEdit.setText(host);
                    portEdit.setText(port);
                    this.appName.setText(appName);
                }
            } else
                errorMsg.setText(context.getString(R.string.invalidQRMsg));
        }catch(Exception e){
            DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Empties the three inputs and the error line; it runs before scanned values are written, so
     * no old text is mixed with them.
     */
    private void clearAllFields() {
        try{
            hostEdit.getText().clear();
            portEdit.getText().clear();
            appName.getText().clear();

            errorMsg.setText("");
        }catch(Exception e){
            DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Checks host, then port, then app name, and stops at the first failure with its own toast, so
     * only one problem is reported per tap. Any exception is logged and counts as invalid.
     */
    private boolean validateFields() {
        try{
            if(hostEdit.getText().toString() != null && validateServerURLFormat()) {
                if(portEdit.getText().toString() != null && validateServerPortFormat()) {
                    if(appName.getText().toString() != null && appName.getText().toString().length() > 0) {
                        return true;
                    }
                    else {
                        Toast.makeText(context,R.string.msg_invalid_AppName,Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(context, R.string.msg_invalid_Port,Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(context, R.string.msg_invalid_IPAddress,Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return false;
    }

    /**
     * For example "8080" passes, "443" fails on length, and "80a0" has the right length but fails
     * parsing, which lands in the catch.
     */
    private boolean validateServerPortFormat() {
        boolean flag = false;
        try {
            // Port must be four characters and parse as a number
            if(portEdit.getText().toString().length() == 4) {
                Integer.parseInt(portEdit.getText().toString());
                flag = true;
            }
        }catch(Exception e) {
            flag = false;
        }
        return flag;
    }

    private boolean validateServerURLFormat() {
            boolean flag = false;
            try {
                if(Patterns.IP_ADDRESS.matcher(hostEdit.getText().toString()).matches() || Patterns.DOMAIN_NAME.matcher(hostEdit.getText().toString()).matches() ) {
                    flag = true;
                }
            } catch (Exception e) {
                flag = false;
            }

            return flag;

    }
}
