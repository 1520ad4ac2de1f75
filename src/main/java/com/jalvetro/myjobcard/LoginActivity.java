/*
 * Runs the log-on screen. It loads or asks for server details, checks the typed credentials,
 * registers the device with the mobile server when needed, opens the offline stores and then hands
 * off to the landing screen. A log-on click passes the storage-permission check and reaches
 * initRegistration. From there, a known user goes through isRegistered to PostRegistration, and
 * other users go through checkForAppUpdate, which ends in registerDevice or goToNextActivity. A
 * successful registration comes back through onODataRequestSuccess, which saves the details to the
 * ServerDetails_SP preferences and runs PostRegistration again. Shared state lives in instance
 * fields such as AlreadyRegisreted, isNewUser, uid, pwd and appConnId, and in AppSettings statics.
 */
package com.jalvetro.myjobcard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvetro.myjobcard.UI.AboutUsScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.CaptureServerDetails;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.PasswordReset;
import com.jalvetro.myjobcard.UI.RequestDemo;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.adpater.WorkCenterUsersListAdapter;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.logs.ClientLogManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.appsettings.PushSubscription;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.MasterDataRefreshWorker;
import com.jalvetro.myjobcard.util.ScheduleWork;
import com.sap.client.odata.v4.OnlineODataProvider;
import com.sap.client.odata.v4.core.Action0;
import com.sap.client.odata.v4.core.Action1;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.client.odata.v4.http.SDKHttpHandler;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.authflows.CommonAuthFlowsConfigurator;
import com.sap.smp.client.httpc.authflows.UsernamePasswordProvider;
import com.sap.smp.client.httpc.authflows.UsernamePasswordToken;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.smpclient.Connection;
import com.sap.smp.client.smpclient.SmpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the UIListener for registration: registerUser routes the result of its asynchronous
 * create call into onODataRequestSuccess or onODataRequestError, so those two callbacks continue
 * the log-on flow.
 */
public class LoginActivity extends Activity implements OnClickListener, UIListener {

    /**
     * Constants
     */
    private final String TAG = LoginActivity.class.getSimpleName();
    private final String PROPERTY_GCM_REGISTRATION_ID = "d:AndroidGcmRegistrationId";
    private static final String VK_APPURL = "appurl";
    private static final String VK_APPPORT = "appprt";
    private static final String VK_APPNAME = "appcn";
    private static final String VK_APPUID = "appuid";
    private static final String VK_APPPWD = "apppwd";
    private static final String VK_APPCID = "appcid";

    public static final int SCAN_SERVER_DETAILS = 100;
    public static final int REQUEST_APP_UPDATE = 201;
    private static final int CODE_AUTHENTICATION_VERIFICATION = 241;
    /**
     * True once the device is taken to hold a server registration, including when the check could
     * not reach the server. PostRegistration passes its negation to initAllStores.
     * checkForAppUpdate uses it to choose between goToNextActivity and registerDevice.
     */
    private boolean AlreadyRegisreted = false;

    /**
     * Request code that onRequestPermissionsResult matches before resuming the log-on flow after a
     * storage permission grant.
     */
    private int REQUEST_PERMISSION_STORAGE = 21;
    private int NUMBER_OF_THREADS = 3;
    private String host;
    private String port;
    private boolean isHttps;
    private String appname;
    private String appConnId;
    private String uid;
    private String pwd;
    /**
     * Set only when the user accepts the new-user dialog in initRegistration. registerDevice then
     * deregisters the stored user before registering again, and registerUser creates a new
     * connection even if appConnId is still filled.
     */
    private boolean isNewUser;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button logonBtn;
    private TextView aboutUs;
    private TextView requestDemo;
    private TextView resetDemoData;
    protected TextView resetPswd;
    private SharedPreferences preferences;
    private Context context;
    private TextView serverDetails;
    /**
     * Server-side registration entity. isRegistered and sendRegistrationToServer look it up by
     * appConnId, registerUser replaces it with a new one, and onODataRequestSuccess reads the new
     * application connection id from it. It is not cleared between checks, so a connection found
     * earlier still makes isRegistered return true.
     */
    private Connection smpConnection;
    private SmpClient smpClient;
    FrameLayout progressBarLayout;
    TextView progressTextMessage;
    /**
     * Receives scan results in onActivityResult. onStart creates it the first time, and the
     * server-details link replaces it, so a scan fills whichever dialog was opened last.
     */
    private CaptureServerDetails serverDetailsDialog;
    /**
     * Static, and reassigned by every successful initializeLogonCore call, so it carries the
     * credentials of the most recent call.
     */
    public static HttpConversationManager conversationManager;
    AppUpdateManager appUpdateManager;

    InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_login);

            // initializeLogonCore and the SDK HTTP objects read this context through
            // AndroidSystem.getContext, so it must be set before any log-on work runs.
            AndroidSystem.setContext(this.getApplicationContext());

            // The exact-class check means subclasses do not get this screen's view lookups,
            // preferences or click wiring from onCreate.
            if (this.getClass() == (LoginActivity.class)) {
                setupLayout();
                setOnClickEvents();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Three start-up paths. If details were saved, they are loaded. If auto_config is
            // True, the build environment's details are written first and then loaded. Otherwise
            // the form is shown together with the server-details dialog so the user can enter
            // them.
            if (preferences.contains("HOST")) {
                setUserDetails();
            } else if ((getString(R.string.auto_config)).equalsIgnoreCase("True")) {
                SharedPreferences.Editor editor = preferences.edit();
                if ((getString(R.string.environment)).equalsIgnoreCase(getString(R.string.qa_identifier))) {
                    editor.putString("IS_HTTPS", getString(R.string.qa_server_type));
                    editor.putString("PORT", getString(R.string.qa_port));
                    editor.putString("HOST", getString(R.string.qa_server_ip));
                    editor.putString("APP_NAME", getString(R.string.qa_application_id));
                } else if ((getString(R.string.environment)).equalsIgnoreCase(getString(R.string.dev_identifier))) {
                    editor.putString("IS_HTTPS", getString(R.string.dev_server_type));
                    editor.putString("PORT", getString(R.string.dev_port));
                    editor.putString("HOST", getString(R.string.dev_server_ip));
                    editor.putString("APP_NAME", getString(R.string.dev_application_id));
                } else if ((getString(R.string.environment)).equalsIgnoreCase(getString(R.string.salesdemo_identifier))) {
                    editor.putString("IS_HTTPS", getString(R.string.salesdemo_server_type));
                    editor.putString("PORT", getString(R.string.salesdemo_port));
                    editor.putString("HOST", getString(R.string.salesdemo_server_ip));
                    editor.putString("APP_NAME", getString(R.string.salesdemo_application_id));
                }
                // If the environment resource matches none of the three identifiers, nothing is
                // written and HOST stays absent. setUserDetails then loads nothing and only runs
                // the SAML check.
                editor.apply();
                setUserDetails();
            } else {
                findViewById(R.id.login_main_layout).setVisibility(View.VISIBLE);
                if (serverDetailsDialog == null) {
                    // Only the first onStart builds this dialog, and later starts reuse it. Its
                    // callback sets the fields and AppSettings but writes no preferences, so the
                    // details are saved only after onODataRequestSuccess, and the dialog shows
                    // again on each start until then.
                    serverDetailsDialog = new CaptureServerDetails(this) {
                        @Override
                        public void getServerDetails(String serverIP, String serverPort, String appName, boolean isHttps) {

                            hide();
                            host = serverIP;
                            port = serverPort;
                            appname = appName;
                            LoginActivity.this.isHttps = isHttps;
                            AppSettings.App_IP = host;
                            AppSettings.isHttps = LoginActivity.this.isHttps;
                            // A non-numeric port makes parseInt throw here, after host, port,
                            // appname and the other AppSettings values are already set, so
                            // App_Port keeps its earlier value.
                            AppSettings.App_Port = Integer.parseInt(port);
                        }
                    };

                    serverDetailsDialog.setTitle("Server Details");
                }

                serverDetailsDialog.show();

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * When the saml_auth resource is True, the password form is not offered: the alert's only
     * button hides the form and finishes the activity. Otherwise this method is what makes the
     * form visible after setUserDetails.
     */
    private void checkSAMLAuthentication() {
        if ((getString(R.string.saml_auth)).equalsIgnoreCase("True")) {
            DialogsUtility.showAlertPopupWithOneOpt(LoginActivity.this, getString(R.string.saml_auth_Alert_title), getString(R.string.saml_auth_Alert_msg), getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                public void onPositiveBtnClick(Dialog alertDialog) {
                    try {
                        findViewById(R.id.login_main_layout).setVisibility(View.GONE);
                        LoginActivity.this.finish();
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            });
        } else {
            findViewById(R.id.login_main_layout).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isResponse = false;

        switch (requestCode) {
            // On RESULT_OK the password box is filled from AppSettings.strPswd and the log-on flow
            // runs as a click would, but without the storage-permission check.
            case CODE_AUTHENTICATION_VERIFICATION:
                try {
                    if (resultCode == RESULT_OK) {

                        passwordEdit.setText(AppSettings.strPswd);

                        initRegistration();
                        break;
                    }
                } catch (Exception ex) {
                    DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, ex.getMessage());
                }
                break;

            case SCAN_SERVER_DETAILS:

                try {
                    if (resultCode == RESULT_OK) {
                        // Scanned server codes have the form host#P:port#A:appname. Any other text
                        // leaves isResponse false, and the dialog still gets called with the
                        // fields as they were.
                        String data_url = data.getStringExtra("SCAN_RESULT");

                        if (!data_url.isEmpty()) {
                            if (data_url.contains("#P:") && data_url.contains("#A:")) {
                                isResponse = true;
                                host = data_url.substring(0, data_url.indexOf("#"));
                                // Worked example: for host1#P:8443#A:app1, host is the text before
                                // the first '#' (host1), port runs from just after the first ':'
                                // to the last '#' (8443), and appname is everything after '#A:'
                                // (app1).
                                port = data_url.substring(data_url.indexOf(":") + 1, data_url.lastIndexOf("#"));
                                appname = data_url.substring(data_url.indexOf("#A:") + 3);
                            }
                        }
                        serverDetailsDialog.populateServerDetailsViaScan(host, port, appname, isResponse);
                    }
                } catch (Exception ex) {
                    DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, ex.getMessage());
                }

                break;

            case REQUEST_APP_UPDATE:
                try {
                    // Any result other than RESULT_OK, such as the user declining the immediate
                    // update, is only reported. The log-on flow is not resumed from here, so the
                    // user has to tap log on again.
                    if (resultCode != RESULT_OK) {
                        Toast.makeText(this, "Result Code :" + resultCode, Toast.LENGTH_LONG).show();

                        Log.d(TAG, "Update flow failed! Result code: " + resultCode);
                    }
                } catch (Exception ex) {
                    DliteLogger.WriteLog(CaptureServerDetails.class, AppSettings.LogLevel.Error, ex.getMessage());
                }
                break;

        }

    }

    /**
     * Copies the saved server and user details into fields and AppSettings and fills the username
     * box. The decrypted password stays in pwd for comparison in initRegistration and is not
     * shown.
     */
    private void setUserDetails() {
        try {

            if (preferences.contains("HOST")) {
                host = preferences.getString("HOST", "");
                port = preferences.getString("PORT", "");
                appname = preferences.getString("APP_NAME", "");
                uid = preferences.getString("USER_ID", "");
                // When no encrypted password is saved, the empty default is passed to
                // decryptPassword.
                pwd = Common.decryptPassword(preferences.getString("Encrypted_Password", ""));
                String connectionType = preferences.getString("IS_HTTPS", "SMP");
                appConnId = preferences.getString("APP_CONNECTION_ID", "");
                // IS_HTTPS holds a server type, not a flag. Only HCP, in any case, selects https
                // in initializeLogonCore's URL; the default SMP or any other value selects http.
                isHttps = connectionType.equalsIgnoreCase("HCP") ? true : false;
                AppSettings.strUser = uid;
                AppSettings.strPswd = pwd;
                AppSettings.App_ID = appname;
                AppSettings.App_IP = host;
                AppSettings.isHttps = isHttps;
                usernameEdit.setText(uid);
                // An empty or non-numeric PORT throws here. The catch then skips the remaining
                // assignments and checkSAMLAuthentication, so the fields below keep their earlier
                // values.
                AppSettings.App_Port = Integer.parseInt(port);
                AppSettings.App_Connection_ID = appConnId;
                AppSettings.App_FCM_Token = preferences.getString("APP_FCM_TOKEN", "");
                isNewUser = false;
            }
            checkSAMLAuthentication();
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Called after a failed registration. It clears both input boxes and the AppSettings
     * connection id and token, but keeps uid at the saved USER_ID (or null when none), so the next
     * attempt is compared against the stored user again. pwd and the appConnId field are left as
     * they are.
     */
    private void resetUserDetails() {
        try {
            if (preferences.contains("USER_ID")) {
                uid = preferences.getString("USER_ID", "");
            } else {
                uid = null;
            }
            usernameEdit.setText("");
            passwordEdit.setText("");
            AppSettings.App_Connection_ID = "";
            AppSettings.App_FCM_Token = "";
            isNewUser = false;
            AlreadyRegisreted = false;
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Runs on a background thread from initRegistration. It builds the client with the saved
     * credentials and then counts the device as registered in three cases: when it is offline,
     * when a connection entity exists (found by appConnId now or kept from earlier), or when the
     * inner block fails. Only a failure outside that block returns false.
     */
    private boolean isRegistered() {
        AlreadyRegisreted = false;
        try {
            initializeLogonCore(uid, pwd);
            try {
                if (Common.isNetworkAvailable(this)) {
                    try {
                        smpConnection = smpClient.getConnectionWithKey(appConnId);
                    } catch (Exception ex) {
                        // This runs on the background thread, so the toast is posted to the UI
                        // thread. smpConnection is left as it was.
                        runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Network Data is not Accesable ", Toast.LENGTH_SHORT).show());
                        DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());

                    }


                } else {
                    // Offline, the saved registration is taken as valid, so a known user with the
                    // right password can log on without reaching the server.
                    AlreadyRegisreted = true;
                }
                if (smpConnection != null) {

                    AlreadyRegisreted = true;

                }

            } catch (Exception ex) {
                DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                AlreadyRegisreted = true;

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
            AlreadyRegisreted = false;
        }

        return AlreadyRegisreted;
    }

    /**
     * Log-on button handler. On API 23 and above, WRITE_EXTERNAL_STORAGE must be granted before
     * initRegistration runs. Without it the permission is requested, after a rationale dialog when
     * the system asks for one, and onRequestPermissionsResult resumes the flow only on a grant.
     */
    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    initRegistration();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogsUtility.showAlertPopupWithOneOpt(LoginActivity.this, getString(R.string.alertTitle), getString(R.string.alertStoragePermissionRequired), getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            public void onPositiveBtnClick(Dialog alertDialog) {
                                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                    }
                }
            } else {
                initRegistration();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Checks the demo password against a value built from the current year and month, so the
     * expected value changes every month. It is mjc_ followed by the last two year digits
     * reversed, then the two-digit month reversed, then the first two year digits reversed.
     */
    private boolean generatePasswordforDemo(String password) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // split the current year into its first and last two digits
        int century = year / 100;
        int yearOfCentury = year % 100;
        // get reverse order
        int si = century % 10;
        int se = yearOfCentury % 10;
        int mon = month % 10;
        int so = century / 10;
        int sd = yearOfCentury / 10;
        String yrTemp1;
        String yrTemp2;
        String monthPart;
        // The two zero branches only restore the leading 0 that the number loses when the reversed
        // pair starts with 0, so each year part is always two characters.
        if (si == 0) {
            yrTemp1 = "0" + (si * 10 + so);
        } else {
            yrTemp1 = String.valueOf(si * 10 + so);
        }
        if (se == 0) {
            yrTemp2 = "0" + (se * 10 + sd);
        } else {
            yrTemp2 = String.valueOf(se * 10 + sd);
        }
        // Reversed two-digit month: month 3 gives 30, month 10 gives 01, and month 12 gives 21.
        if (month < 10) {
            monthPart = month + "0";
        } else {
            monthPart = mon + "1";
        }
        String pswd1 = "mjc_" + yrTemp2 + monthPart + yrTemp1;

        return password.equals(pswd1);
    }


    /**
     * Shows the progress overlay, then after 200 ms reads the boxes and picks one path. A known
     * user with the matching password has the registration checked in the background. When no user
     * is saved, the update check runs directly. A different user is asked to confirm replacing the
     * saved one. In demo mode, only the demo credentials are checked.
     */
    private void initRegistration() {
        try {
            if (progressBarLayout != null) {
                setProgressVisible(View.VISIBLE);
                progressTextMessage.setText(getString(R.string.msg_credential_validation_progress));
            }
            // The Handler binds to the calling thread's looper. All callers shown run on the main
            // thread, so the Runnable can touch views and show dialogs.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    DliteLogger.init();
                    usernameEdit = (EditText) findViewById(R.id.txtUserName);

                    passwordEdit = (EditText) findViewById(R.id.txtPassword);

                    String username = usernameEdit.getText().toString().trim();

                    String password = passwordEdit.getText().toString().trim();

                    // validateUserPassword measures the untrimmed password box, while the
                    // comparisons below use the trimmed text.
                    if (username.length() >= ConfigManager.User_ID_MinLength) {
                        if (validateUserPassword()) {

                            if (!AppSettings.IsDemoModeEnabled) {

                                // User names compare case-insensitively after trimming, but the
                                // password must equal the saved one exactly.
                                if (uid != null && uid.trim().equalsIgnoreCase(username)) {
                                    if (pwd != null && pwd.equals(password)) {
                                        new AsyncTask<Void, Void, Boolean>() {
                                            @Override
                                            protected Boolean doInBackground(Void... params) {
                                                return isRegistered();
                                            }

                                            @Override
                                            protected void onPostExecute(Boolean registered) {
                                                // A confirmed registration goes straight to opening
                                                // the stores. Otherwise the update check runs, and
                                                // it ends in registerDevice because
                                                // AlreadyRegisreted is false.
                                                if (registered) {
                                                    PostRegistration();
                                                } else {
                                                    checkForAppUpdate();
                                                }
                                            }
                                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // A wrong password makes no server call; it only clears
                                        // the password box.
                                        if (progressBarLayout != null) {
                                            setProgressVisible(View.GONE);
                                        }
                                        Toast.makeText(LoginActivity.this, "Password mismatch. Please re-enter password and try again.", Toast.LENGTH_SHORT).show();
                                        passwordEdit.setText("");
                                    }
                                } else if (uid == null || uid.isEmpty()) {
                                    // No saved user means a first registration on this device.
                                    checkForAppUpdate();
                                } else {
                                    // Accepting marks a new user and clears the token so
                                    // PostRegistration uploads a fresh one. The update check then
                                    // leads to registerDevice, which removes the old registration
                                    // first. Declining only hides the overlay.
                                    DialogsUtility.showAlertPopupWithTwoOpt(LoginActivity.this, getString(R.string.lbl_newuser_text), uid + " " + getString(R.string.lbl_newuser_message),
                                            getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                                            new DialogsUtility.OnPositiveBtnClickListener() {
                                                public void onPositiveBtnClick(Dialog alertDialog) {
                                                    isNewUser = true;
                                                    AlreadyRegisreted = false;
                                                    AppSettings.App_FCM_Token = "";
                                                    checkForAppUpdate();
                                                    alertDialog.dismiss();
                                                }
                                            }, new DialogsUtility.OnNegativeBtnClickListener() {

                                                @Override
                                                public void onNegativeBtnClick(Dialog alertDialog) {
                                                    setProgressVisible(View.GONE);
                                                    isNewUser = false;
                                                    alertDialog.dismiss();
                                                }
                                            });
                                }

                            } else {
                                // Demo mode never contacts the server: the user name must be
                                // demos1 in any case, and the stores are opened under the
                                // upper-cased name.
                                if (username.equalsIgnoreCase("demos1") && generatePasswordforDemo(password)) {
                                    AppSettings.strUser = username.toUpperCase();
                                    PostRegistration();
                                } else {
                                    setProgressVisible(View.GONE);
                                    DialogsUtility.showAlertPopup(LoginActivity.this, getString(R.string.alertTitle), "Demo username or password is invalid!");
                                }
                            }

                        } else {
                            setProgressVisible(View.GONE);
                            Toast.makeText(LoginActivity.this, R.string.msg_invalid_Password, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        setProgressVisible(View.GONE);
                        Toast.makeText(LoginActivity.this, R.string.msg_invalid_UserID, Toast.LENGTH_SHORT).show();
                    }

                }
            }, 200);

        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * After registration checks, decides whether an app update blocks log-on. With an update
     * available, an immediate update is started when the network is up and that type is allowed.
     * If instead the device is registered, an alert lets the user continue. If neither holds, the
     * flow stops with the no-connection message. With no update, or when the info request fails,
     * the flow continues to goToNextActivity or registerDevice.
     */
    private void checkForAppUpdate() {
        try {

            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());


            installStateUpdatedListener = state -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister();
                }
            };

            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Starting the immediate update hides the overlay and hands control to the
                    // update screen. The log-on flow does not continue here, and the outcome
                    // returns to onActivityResult with REQUEST_APP_UPDATE.
                    if (Common.chkNetworkAvailable(LoginActivity.this) && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        setProgressVisible(View.GONE);
                        Toast.makeText(LoginActivity.this, "Immediate Version Code " + appUpdateInfo.availableVersionCode(), Toast.LENGTH_SHORT).show();
                        // Request the update.
                        startAppUpdateImmediate(appUpdateInfo);

                    } else if (AlreadyRegisreted) {
                        // Registered users may skip the update after acknowledging this alert;
                        // goToNextActivity runs on dismissal.
                        DialogsUtility.showAlertPopupWithOneOpt(LoginActivity.this, getString(R.string.appUpdatealertTitle), getString(R.string.msgAppUpdate), getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            public void onPositiveBtnClick(Dialog alertDialog) {
                                alertDialog.dismiss();
                                setProgressVisible(View.GONE);
                                goToNextActivity();
                            }
                        });
                    } else {
                        //hide progress
                        setProgressVisible(View.GONE);
                        // Unregistered users stop here, and this message also appears when the
                        // network is up but an immediate update is not allowed.
                        Toast.makeText(LoginActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (AlreadyRegisreted) {
                        goToNextActivity();
                    } else {
                        registerDevice();
                    }
                }


            }).addOnFailureListener(e -> {
                        // A failed update-info request is handled exactly like the case of no
                        // update being available.
                        if (AlreadyRegisreted) {
                            goToNextActivity();
                        } else {
                            registerDevice();
                        }
                    }
            );

        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Shared by checkForAppUpdate and checkNewAppVersionState. If the update screen cannot be
     * launched, the exception is only printed and the overlay stays hidden, so the user must tap
     * log on again.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // completeUpdate asks the Play update library to install the downloaded update and restart
        // the app. The listener is unregistered right after the snackbar is shown, so it appears
        // once per download.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.mainLL),
                        "New Updated app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.ods_light_red));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    /**
     * Called from onResume. It acts only after checkForAppUpdate has created appUpdateManager in
     * this activity instance, and restarts the immediate flow when an update started earlier is
     * still in progress.
     */
    private void checkNewAppVersionState() {
        try {
            if (appUpdateManager != null) {
                appUpdateManager
                        .getAppUpdateInfo()
                        .addOnSuccessListener(appUpdateInfo -> {
                            //IMMEDIATE:
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                // If an in-app update is already running, resume the update.
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }


    @Override
    protected void onResume() {
        super.onResume();

        checkNewAppVersionState();

    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touches while the overlay shows, so every path that shows it
     * must end by passing GONE, or the window stays unresponsive. progressBarLayout must already
     * be set by setupLayout.
     */
    private void setProgressVisible(int visibilityMode) {
        if (visibilityMode == View.VISIBLE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        progressBarLayout.setVisibility(visibilityMode);
    }

    /**
     * Opens the offline stores on a background thread. Then, on the main thread, it derives the
     * assignment type, does the first-time push subscription and refresh scheduling, saves the
     * logged-in state, optionally asks which work-center user is logging on, and finally runs the
     * update check.
     */
    private void PostRegistration() {
        try {

            AppSettings.App_ID = appname;
            setProgressVisible(View.VISIBLE);
            progressTextMessage.setText(getString(R.string.msg_post_registration_progress));
            // The user name is read here on the main thread so that the background work does not
            // read the view.
            final String username = usernameEdit.getText().toString().trim().toUpperCase();
            new AsyncTask<Void, Void, ResponseObject>() {
                @Override
                protected ResponseObject doInBackground(Void... params) {

                    // Starts as an Error response, so an exception in the store setup leads to the
                    // server-error dialog in onPostExecute.
                    ResponseObject resp = new ResponseObject(ConfigManager.Status.Error);
                    try {

                        OfflineStoreHelper mOfflineStoreHelper = OfflineStoreHelper.getInstance();
                        // Initializing the offline store passing it the context and to Create All or Create only Subscription stores
                        // Create Only Subscription Store when first time only, Create ALL otherwise
                        resp = mOfflineStoreHelper.initAllStores(!AlreadyRegisreted, username);

                        // The token upload runs on this background thread before onPostExecute,
                        // and only after the stores opened successfully.
                        if (resp.getStatus().equals(ConfigManager.Status.Success)) {
                            if (!AppSettings.IsDemoModeEnabled && (AppSettings.App_FCM_Token == null || AppSettings.App_FCM_Token.isEmpty())) { // demo mode has no server to hold the token
                                sendRegistrationToServer();
                            }
                        }


                    } catch (Exception ex) {
                        DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                    }
                    return resp;
                }

                @Override
                protected void onPostExecute(final ResponseObject result) {
                    super.onPostExecute(result);
                    // hide progress
                    setProgressVisible(View.GONE);
                    // Re-enables the button that registerUser disabled.
                    logonBtn.setEnabled(true);

                    try {

                        if (result.getStatus().equals(ConfigManager.Status.Success)) {

                            // Derive the Assignment type here
                            BaseActivity.deriveAssignmentType();

                            // Only on a first registration: PushSubscription uses the appConnId
                            // loaded by setUserDetails, and the refresh is scheduled before
                            // goToNextActivity schedules the periodic sync, so the cancelAllWork
                            // inside it cannot remove that periodic job.
                            if (!AlreadyRegisreted) {
                                //Subscribe user for push notifications.
                                PushSubscription(appConnId);
                                //Prepare first background master data refresh
                                if (ConfigManager.MasterData_BG_Refresh_Enable)
                                    prepareNextMasterDataRefresh();
                            }

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("IS_LOGGED_IN", true);
                            editor.putString("USER_WORKCENTER", UserTable.getUserWorkCenter());
                            editor.putString("USER_PLANT", UserTable.getUserPlant());
                            editor.apply();
                            AppSettings.isLoggedIn = true;
                            //fetches user details from user store

                            AppSettings.userFirstName = UserTable.getUserFirstName();
                            AppSettings.userLastName = UserTable.getUserLastName();
                            // Set before the update check, so checkForAppUpdate ends in
                            // goToNextActivity instead of registerDevice.
                            AlreadyRegisreted = true;
                            //Check if workcenter group ID Flag is set and if the assignment is via workcenterworkorder/workcenteroperations
                            if (ConfigManager.ENABLE_WORKCENTER_GROUP_ID_LOGIN &&
                                    (ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterWorkOrderLevel
                                            || ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterOperationLevel)) {

                                // Tracks whether the person picker took over, because the picker's
                                // own callback then runs the update check. Every other outcome
                                // runs the update check directly below.
                                boolean isUserListShown = false;
                                String wrkctr = UserTable.getUserWorkCenter();
                                if (wrkctr != null && !wrkctr.isEmpty()) {
                                    ResponseObject response = PersonResponsible.getPersonResponsible(wrkctr, "");
                                    if (response != null && !response.isError()) {
                                        // The content is cast to a list without a check. Any other
                                        // type throws, the catch below logs it, and the flow stops
                                        // with the overlay already hidden.
                                        ArrayList<PersonResponsible> users = (ArrayList<PersonResponsible>) response.Content();
                                        if (users != null && users.size() > 0) {

                                            final WorkCenterUsersListAdapter adapter = new WorkCenterUsersListAdapter(LoginActivity.this, users);
                                            CheckAvailability checkAvailability = new CheckAvailability(LoginActivity.this, adapter, null) {
                                                @Override
                                                public void onClickDone(int position) {
                                                    // The chosen person becomes the working user:
                                                    // strPrimaryUser keeps the logged-in user, and
                                                    // strUser switches to the person's system ID before
                                                    // the user store is recreated.
                                                    final PersonResponsible user = users.get(position);
                                                    AppSettings.strPrimaryUser = AppSettings.strUser;
                                                    AppSettings.strUser = user.getSystemID();
                                                    //Recreate user store for new user
                                                    if (progressBarLayout != null) {
                                                        setProgressVisible(View.VISIBLE);
                                                        progressTextMessage.setText(getString(R.string.msg_downloading));
                                                    }
                                                    final Handler handler = new Handler();
                                                    // The overlay message is posted first, and the store
                                                    // recreation then runs on the main thread 400 ms
                                                    // later. The secondary user is saved only when the
                                                    // recreation succeeds, but the update check runs
                                                    // either way.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            OfflineStoreHelper mOfflineStoreHelper = OfflineStoreHelper.getInstance();
                                                            ResponseObject response = mOfflineStoreHelper.recreateUserStore();
                                                            if (response != null && !response.isError()) {
                                                                SharedPreferences.Editor editor = preferences.edit();
                                                                editor.putString("SECONDARY_USER_FULLNAME", user.getEmplApplName());
                                                                editor.putString("SECONDARY_USER_ID", user.getPersonnelNo());
                                                                editor.apply();
                                                            }
                                                            if (progressBarLayout != null) {
                                                                setProgressVisible(View.GONE);
                                                            }
                                                            checkForAppUpdate();
                                                        }
                                                    }, 400);
                                                    // The picker closes at once, while the delayed store
                                                    // recreation is still pending.
                                                    dismiss();
                                                }

                                                @Override
                                                public BaseAdapter onSearchTextChanged(String search, String searchType) {
                                                    return null;
                                                }

                                                @Override
                                                public void updateList() {
                                                }
                                            };
                                            checkAvailability.setSearchVisible(false);
                                            checkAvailability.setLastSyncVisible(false);
                                            checkAvailability.setDescHeaderTxt(getString(R.string.lblCustName));
                                            checkAvailability.show();
                                            checkAvailability.setTitle(getString(R.string.lbl_whoareyou_text));
                                            checkAvailability.setWindowSize();
                                            isUserListShown = true;
                                        }
                                    }
                                }
                                if (!isUserListShown) {
                                    checkForAppUpdate();
                                }
                            } else {
                                checkForAppUpdate();
                            }


                        } else if (result.getStatus().equals(ConfigManager.Status.Error)) {

                            // Store setup failed; the overlay is already hidden and the button
                            // re-enabled, so the user can try again.
                            DialogsUtility.showAlertPopup(LoginActivity.this, getString(R.string.errorTitle), getString(R.string.lbl_server_error));
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }


            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Final step of a successful log-on. It optionally schedules the periodic background sync,
     * then opens the configured landing screen, or DashboardActivity when no class resolves.
     */
    final void goToNextActivity() {
        //Intent to start MainMenu
        try {

            //Enable background worker to sync data from server
            if (ConfigManager.ENABLE_AUTO_BG_SYNC) {
                ScheduleWork scheduleWork = new ScheduleWork("BackgroundJob");
                scheduleWork.doSchedulePeriodicRequest();
            }

            Class nexCls = Common.getNextClass(ConfigManager.USER_LANDING_SCREEN_CLASSNAME);
            if (nexCls == null)
                nexCls = DashboardActivity.class;

            // Reusing the launching intent passes its extras and data on to the landing screen.
            // NEW_TASK with CLEAR_TASK removes this screen from the back stack.
            Intent mainMenuActivity = getIntent() != null ? getIntent() : new Intent();
            mainMenuActivity.setClass(LoginActivity.this, nexCls);
            mainMenuActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainMenuActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainMenuActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mainMenuActivity);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * validate user password entered
     */
    private boolean validateUserPassword() {
        // Any exception while reading the box counts as an invalid password.
        boolean isValid = false;
        try {
            if (passwordEdit.getText().length() >= ConfigManager.User_PSWD_MinLength)
                isValid = true;
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return isValid;
    }

    /**
     * Failure callback for registration; registerUser always passes 501, so its failures take the
     * toast branch rather than the 401 dialog. It resets the form and clears AlreadyRegisreted so
     * the next attempt starts from registration again.
     */
    @Override
    public void onODataRequestError(Exception error, int status) {
        int RC_UNAUTHORIZED = 401;
        try {
            logonBtn.setEnabled(true);
            resetUserDetails();
            AlreadyRegisreted = false;
            //hide progress
            setProgressVisible(View.GONE);
            if (status == RC_UNAUTHORIZED) {

                DialogsUtility.showAlertPopup(LoginActivity.this, getString(R.string.msg_registration_fail), getString(R.string.msg_authentication_error));
            } else {
                Toast.makeText(this, R.string.msg_registration_fail, Toast.LENGTH_SHORT).show();

            }
            ClientLogManager.writeLogError(getString(R.string.msg_registration_fail), error);
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        LoginActivity.this.finish();
    }


    @Override
    public void onODataDeregisterSuccess(String s) {
        try {
            // Only the exact word success, in any case, is logged; any other text is ignored.
            if (s.equalsIgnoreCase("success")) {
                ClientLogManager.writeLogDebug("De-registeration completed successfully");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Success callback of registerUser's create call. It takes the new application connection id
     * from smpConnection. If that id is null, nothing further runs.
     */
    @Override
    public void onODataRequestSuccess(String s) {

        try {
            isNewUser = false;
            appConnId = smpConnection.getApplicationConnectionId();
            final String userName = usernameEdit.getText().toString().trim();

            if (appConnId != null) {
                ClientLogManager.writeLogDebug(userName + " registered successfully");
                new AsyncTask<Void, Void, ResponseObject>() {
                    @Override
                    protected ResponseObject doInBackground(Void... params) {
                        ResponseObject responseObject = new ResponseObject(ConfigManager.Status.Success);
                        // When a different user was saved before, that user's subscription is
                        // deleted and all of that user's stores are cleared before the new user's
                        // details replace them. A clear error stops the save below.
                        if (uid != null && !uid.isEmpty() && !uid.trim().equalsIgnoreCase(userName)) {

                            OfflineStoreHelper offlineStoreHelper = OfflineStoreHelper.getInstance();
                            offlineStoreHelper.deleteSubscription(LoginActivity.this, uid.trim());
                            offlineStoreHelper = OfflineStoreHelper.getInstance();
                            responseObject = offlineStoreHelper.clearAllStores(LoginActivity.this, uid.trim().toUpperCase());
                        }
                        return responseObject;
                    }

                    @Override
                    protected void onPostExecute(ResponseObject responseObject) {
                        super.onPostExecute(responseObject);

                        //Save user
                        if (!responseObject.isError()) {
                            try{
                                // Saves the server, user, encrypted password and connection id,
                                // and resets both sync timestamps to now. setUserDetails then
                                // reloads uid, pwd and appConnId, so later log-ons compare against
                                // the new user.
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("HOST", host);
                                editor.putString("PORT", port);
                                editor.putString("APP_NAME", appname);
                                editor.putString("USER_ID", userName);
                                editor.putLong("LastSync", new Date().getTime());
                                editor.putLong("LastMasterDataSync", new Date().getTime());
                                editor.putString("Encrypted_Password", Common.encryptPassword(passwordEdit.getText().toString()));
                                editor.putString("APP_CONNECTION_ID", appConnId);

                                editor.apply();

                                setUserDetails();
                                setProgressVisible(View.GONE);
                                Toast.makeText(LoginActivity.this, R.string.msg_registration_success, Toast.LENGTH_SHORT).show();
                                // AlreadyRegisreted is still false here, so PostRegistration does
                                // the first-time store setup, push subscription and refresh
                                // scheduling.
                                PostRegistration();

                            }
                            catch (Exception ex){

                                //hide the progress bar
                                setProgressVisible(View.GONE);
                                DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());

                                Toast.makeText(LoginActivity.this, R.string.msg_registration_fail, Toast.LENGTH_SHORT).show();
                                //enable the btn
                                logonBtn.setEnabled(true);
                            }

                        } else {
                            setProgressVisible(View.GONE);
                            Toast.makeText(LoginActivity.this, R.string.msg_registration_fail, Toast.LENGTH_SHORT).show();
                            logonBtn.setEnabled(true);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        } catch (Exception ex) {
            //hide the progress bar
            setProgressVisible(View.GONE);
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
            Toast.makeText(LoginActivity.this, R.string.msg_registration_fail, Toast.LENGTH_SHORT).show();
            //enable the btn
            logonBtn.setEnabled(true);

        }
    }

    /**
     * Schedules the first background master-data refresh after a first registration. It also
     * records when that refresh is due.
     */
    private void prepareNextMasterDataRefresh() {
        try {

            //cancel any existing work
            WorkManager.getInstance(getApplicationContext()).cancelAllWork();

            // The due time goes to a separate LastSync preferences file, not to ServerDetails_SP.
            // Before this, cancelAllWork drops every WorkManager job of the app, not only earlier
            // refreshes.
            SharedPreferences.Editor targetPref = getApplicationContext().getSharedPreferences("LastSync", Context.MODE_PRIVATE).edit();
            Data objData = new Data.Builder()
                    .putLong("start_time", System.currentTimeMillis())
                    .build();

            // Retries back off exponentially from 5 minutes, and the worker runs only with a
            // network connection. start_time records when it was queued.
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MasterDataRefreshWorker.class)
                    .addTag(ConfigManager.MASTER_DATA_REFRESH_TAG)
                    .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            5,
                            TimeUnit.MINUTES)
                    .setConstraints(
                            new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build())
                    .setInputData(objData);


            final Calendar calendar = Calendar.getInstance();

            // The stored due time and the initial delay use the same offset: 2 hours when the unit
            // flag is set, otherwise 2 days.
            if (ConfigManager.MasterData_BG_Refresh_Unit_In_Hours) {
                calendar.add(Calendar.HOUR_OF_DAY, 2);
                builder.setInitialDelay(2L, TimeUnit.HOURS);
            } else {
                calendar.add(Calendar.DATE, 2);
                builder.setInitialDelay(2L, TimeUnit.DAYS);
            }

            final long nextSync = calendar.getTimeInMillis();
            targetPref.putLong(ConfigManager.MasterDataRefresh_TargetDate, nextSync);

            targetPref.apply();
            final OneTimeWorkRequest oneTimeWorkRate = builder.build();
            // Enqueued under the refresh tag as unique work with REPLACE, so a newer request
            // supersedes any pending one with that name.
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(ConfigManager.MASTER_DATA_REFRESH_TAG, ExistingWorkPolicy.REPLACE, oneTimeWorkRate);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Info, "1st MasterData Refresh start at " + calendar.getTime() + "  with the Id " + oneTimeWorkRate.getId());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "prepareNextMasterDataRefresh: ", e);
        }
    }

    /**
     * Wires the secondary links. setupLayout must have run first, or the first null view throws
     * and the remaining listeners are not set.
     */
    protected void setOnClickEvents() {
        try {
            aboutUs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsScreen aboutUsScreen = new AboutUsScreen(LoginActivity.this);
                    aboutUsScreen.show();
                    aboutUsScreen.setTitle(getString(R.string.lblAboutUsTitle));

                }
            });

            resetPswd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PasswordReset passwordReset = new PasswordReset(LoginActivity.this);
                    passwordReset.show();
                    passwordReset.setTitle(getString(R.string.lblResetPassword));
                }
            });


            requestDemo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestDemo requestDemo = new RequestDemo(LoginActivity.this);
                    requestDemo.show();
                    requestDemo.setTitle(getString(R.string.lblRequestDemo));
                }
            });

            resetDemoData.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Demo data can be reset only in demo mode. A failed copy shows nothing to the
                    // user.
                    if (AppSettings.IsDemoModeEnabled) {
                        if (resetDemoData()) {
                            DialogsUtility.showAlertPopup(LoginActivity.this, "Demo Data", "Data is reset successfully!");
                        }

                    }
                }
            });

            serverDetails.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Server details can be changed from the form only when auto_config is False;
                    // otherwise the link does nothing.
                    if ((getString(R.string.auto_config)).equalsIgnoreCase("False")) {
                        CaptureServerDetails captureServerDetails = new CaptureServerDetails(LoginActivity.this) {
                            @Override
                            public void getServerDetails(String host, String port, String appname, boolean isHttps) {
                                hide();
                                // the next log-on uses these details, as those of the first-run dialog
                                LoginActivity.this.host = host;
                                LoginActivity.this.port = port;
                                LoginActivity.this.appname = appname;
                                LoginActivity.this.isHttps = isHttps;
                                AppSettings.App_IP = host;
                                AppSettings.isHttps = isHttps;
                                AppSettings.App_Port = Integer.parseInt(port);
                            }
                        };
                        // a scan started from this dialog fills this dialog
                        serverDetailsDialog = captureServerDetails;
                        captureServerDetails.show();
                        captureServerDetails.setTitle("Server Details");
                    }
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Must run before onStart, which reads preferences, and before any progress call, which needs
     * progressBarLayout.
     */
    protected void setupLayout() {

        try {
            if (progressBarLayout == null) {
                progressBarLayout = (FrameLayout) findViewById(R.id.progressBarOverlay);
                progressTextMessage = (TextView) findViewById(R.id.progressMsg);
            }
            // Every saved server, user and token value lives in this one private preferences file.
            preferences = getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);

            UserTable.resetUserDetails();

            usernameEdit = (EditText) findViewById(R.id.txtUserName);

            passwordEdit = (EditText) findViewById(R.id.txtPassword);

            logonBtn = (Button) findViewById(R.id.logon_button);

            logonBtn.setOnClickListener(this);

            aboutUs = (TextView) findViewById(R.id.lblAboutUsTitle);

            resetPswd = (TextView) findViewById(R.id.lblResetPassword);

            requestDemo = (TextView) findViewById(R.id.lblRequestDemo);

            resetDemoData = (TextView) findViewById(R.id.lblResetDemoData);

            serverDetails = (TextView) findViewById(R.id.lblServerDetails);

        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Builds smpClient for the given credentials from the host, port, isHttps and appname fields,
     * not from AppSettings. If it fails, the error is only logged and smpClient keeps its previous
     * value.
     */
    private void initializeLogonCore(String user, String pwd) {
        try {
            final UsernamePasswordToken token = new UsernamePasswordToken(user, pwd);
            // The same token is returned up front and on challenge, so basic credentials go with
            // the first request instead of waiting for a 401.
            CommonAuthFlowsConfigurator authConfig = new CommonAuthFlowsConfigurator(AndroidSystem.getContext()).supportBasicAuthUsing(new UsernamePasswordProvider() {
                @Override
                public Object onCredentialsNeededUpfront(ISendEvent iSendEvent) {
                    return token;
                }

                @Override
                public Object onCredentialsNeededForChallenge(IReceiveEvent iReceiveEvent) {
                    return token;
                }
            });


            conversationManager = authConfig.configure(new HttpConversationManager(AndroidSystem.getContext()));
            final SDKHttpHandler httpHandler = new SDKHttpHandler(AndroidSystem.getContext(), conversationManager);
            // The service root is the scheme, host and port followed by /odata/applications/v4/
            // and the application name.
            final String url = (isHttps ? "https" : "http") + "://" + host + ":" + port + "/odata/applications/v4/" + appname;
            final OnlineODataProvider provider = new OnlineODataProvider("SmpClient", url);
            provider.getNetworkOptions().setHttpHandler(httpHandler);
            provider.getServiceOptions().setCheckVersion(false);
            smpClient = new SmpClient(provider);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Entered only from checkForAppUpdate when AlreadyRegisreted is false. It needs a network
     * connection. A user confirmed as new is deregistered first; otherwise registration goes
     * straight to registerUser.
     */
    private void registerDevice() {

        try {

            progressTextMessage.setText(getString(R.string.msg_registration_progress));
            {
                if (Common.isNetworkAvailable(this)) {

                    if (isNewUser) {
                        //uninstall previous user and install new user by creating new AppConnID.
                        registerUserAfterDeregisterCurrUser();

                    } else {
                        //register new user with a new appConnId.
                        registerUser();
                    }

                } else {
                    //hide progress
                    setProgressVisible(View.GONE);
                    Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }


    }

    /**
     * Uses the saved credentials of the previous user (uid, pwd) to delete that user's connection
     * on the server. On success, the stored user keys are cleared and registerUser registers the
     * typed user. On failure, the overlay is hidden without a message.
     */
    private void registerUserAfterDeregisterCurrUser() {
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean isUnregistered = false;
                    try {

                        //deregister user
                        initializeLogonCore(uid, pwd);
                        if (smpConnection == null)
                            smpConnection = smpClient.getConnectionWithKey(appConnId);

                        smpClient.deleteEntity(smpConnection);
                        AlreadyRegisreted = false;
                        isUnregistered = true;

                    } catch (Exception ex) {

                        DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                    }
                    return isUnregistered;
                }

                @Override
                protected void onPostExecute(final Boolean isDeviceUnregistered) {
                    super.onPostExecute(isDeviceUnregistered);

                    if (isDeviceUnregistered) {
                        smpClient = null;
                        // Server keys (HOST, PORT, APP_NAME) are kept; only the previous user's
                        // identity, password, connection id and token are removed.
                        preferences.edit().remove("USER_ID").remove("Encrypted_Password").remove("APP_CONNECTION_ID").remove("APP_FCM_TOKEN").apply();
                        AndroidSystem.setContext(LoginActivity.this.getApplicationContext());
                        registerUser();
                    } else {
                        //hide progress
                        setProgressVisible(View.GONE);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Rebuilds the client with the typed credentials and disables the button until
     * PostRegistration or an error re-enables it. When a connection id already exists and the user
     * is not new, creation is skipped and the stores are opened directly.
     */
    private void registerUser() {

        try {
            initializeLogonCore(usernameEdit.getText().toString(), passwordEdit.getText().toString());
            logonBtn.setEnabled(false);

            // Skip registration if it has been performed before
            if (!TextUtils.isEmpty(appConnId) && !isNewUser) {

                /* hide progress */
                setProgressVisible(View.GONE);

                Log.d(TAG, getString(R.string.msg_already_registered));
                Toast.makeText(this, R.string.msg_already_registered, Toast.LENGTH_SHORT).show();
                PostRegistration();
            } else {
                // A new connection entity is created asynchronously. Its success and failure
                // callbacks continue the flow in onODataRequestSuccess and onODataRequestError.
                smpConnection = new Connection();

                smpConnection.setDeviceType("Android");


                smpClient.createEntityAsync(smpConnection, new Action0() {
                    public void call() {
                        LoginActivity.this.onODataRequestSuccess("success");
                    }
                }, new Action1<RuntimeException>() {
                    public void call(final RuntimeException error) {
                        LoginActivity.this.onODataRequestError(error, 501);
                    }
                });

                ClientLogManager.writeLogDebug("Registering user '" + usernameEdit.getText().toString().trim() + "'");

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == REQUEST_PERMISSION_STORAGE) {
                // Only the first result is checked, since a single permission was requested. On a
                // denial the flow simply stops.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initRegistration();
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Subscribes the current user's connection for push by saving a subscription entity to the
     * local store and then flushing SubscriptionCollection to send it. Returns true only when both
     * the save and the flush report no error.
     */
    private boolean PushSubscription(String appcid) {
        boolean isSuccess = false;
        try {
            ClientLogManager.writeLogDebug("Start push subscription to server");
            //Intialize push subcription object
            PushSubscription objPushSub = new PushSubscription(AppSettings.strUser, appcid, "AppStoreSet");
            if (!objPushSub.SaveToStore(true).isError()) {
                DataHelper dataHelper = DataHelper.getInstance();
                ArrayList<AppStoreSet> pstores = new ArrayList<AppStoreSet>();
                pstores.add(TableConfigSet.getStore("SubscriptionCollection"));
                if (!dataHelper.Flush(pstores).isError())
                    isSuccess = true;
                ClientLogManager.writeLogDebug("Subscription saved successfully");

            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
            ClientLogManager.writeLogDebug("Subscription pushed to server failed");
        }
        return isSuccess;
    }


    /**
     * Persist registration with backend
     */
    private void sendRegistrationToServer() {

        // Runs on PostRegistration's background thread. It gets an FCM token, stores it on the
        // server connection entity, and then saves it locally so later log-ons skip this step.
        try {
            //Register with FCM Firebase - GCM
            FirebaseApp.initializeApp(getApplicationContext());
            ClientLogManager.writeLogDebug("Initializing appSettings");
        } catch (Exception ex) {
            Log.e(TAG, "sendRegistrationIdToBackend", ex);
        }

        String registrationId = FirebaseInstanceId.getInstance().getToken();

        if (registrationId == null || registrationId.isEmpty()) {
            int attempt = 0;
            // Retries immediately, without a pause, up to MAX_PUSH_TOKEN_GENERATION_ATTEMPTS extra
            // times. A token that is still null is stored as it is.
            while (attempt < ConfigManager.MAX_PUSH_TOKEN_GENERATION_ATTEMPTS && (registrationId == null || registrationId.isEmpty())) {
                attempt++;
                registrationId = FirebaseInstanceId.getInstance().getToken();
            }
        }

        try {
            // After a fresh registration smpConnection is already set. Otherwise it is fetched by
            // the saved connection id, which needs smpClient from an earlier initializeLogonCore.
            if (smpConnection == null) {
                smpConnection = smpClient.getConnectionWithKey(appConnId);
            }

            smpConnection.setAndroidGcmPushEnabled(true);
            smpConnection.setAndroidGcmRegistrationId(registrationId);

            smpClient.updateEntity(smpConnection);

            ClientLogManager.writeLogDebug("Firebase token configured in appSettings successfully");
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("APP_FCM_TOKEN", registrationId);
                editor.apply();
                AppSettings.App_FCM_Token = registrationId;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(LoginActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
            Log.e(TAG, "sendRegistrationIdToBackend", ex);
            ClientLogManager.writeLogDebug("Firebase token configuration in appSettings failed");
        }

    }

    /**
     * Restores the demo data by letting the offline store helper copy its bundled raw files to
     * external storage. An IOException counts as failure.
     */
    private boolean resetDemoData() {
        OfflineStoreHelper offlineStoreHelper = OfflineStoreHelper.getInstance();

        boolean isSuccess = false;
        try {
            isSuccess = offlineStoreHelper.copyRAWtoSDCard(LoginActivity.this);
        } catch (IOException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return isSuccess;
    }
}
