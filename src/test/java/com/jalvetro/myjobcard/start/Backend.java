package com.jalvetro.myjobcard.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.services.online.OnlineManager;

import java.io.File;
import java.io.IOException;

import standin.backend.BackendServer;

/** The backend stand-in on 127.0.0.1 (a free four-digit port from 8086: the app takes four-digit ports only), and a log-on through the login screen. */
final class Backend {

    static final String APP = "ODS_SAP_APPSETTINGS_SRV";
    final BackendServer server;
    final int port;

    Backend() throws IOException {
        server = new BackendServer(new File("src/main/res/raw"), new File("target/clientlogs-test"));
        int p = 8086;
        while (true) {
            try {
                server.start(p);
                break;
            } catch (IOException e) {
                if (++p > 8200) throw e;
            }
        }
        port = p;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            WorkManager.getInstance(Drive.context());
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(Drive.context(), new Configuration.Builder().build());
        }
        AppSettings.isLoggedIn = false;
        AppSettings.IsDemoModeEnabled = false;
        OnlineManager.resetDataServicesMap(); // the online services of an earlier test in this JVM point at its backend's port
    }

    void stop() {
        server.stop();
    }

    /** Starts the launcher; on first run fills the server-details dialog with this server (SMP). */
    Activity launch() throws Exception {
        Activity login = Drive.launch();
        Dialog dialog = Drive.dialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtServerURL) != null) {
            Drive.click(dialog.findViewById(R.id.smpRadioBtn));
            Drive.type(dialog.findViewById(R.id.txtServerURL), "127.0.0.1");
            Drive.type(dialog.findViewById(R.id.txtServerPort), String.valueOf(port));
            Drive.type(dialog.findViewById(R.id.txtAppName), APP);
            Drive.click(dialog.findViewById(R.id.done_button));
        }
        return login;
    }

    /** Types the credentials and presses Log on. */
    static void logOn(Activity login, String user, String password) {
        Drive.type(login.findViewById(R.id.txtUserName), user);
        Drive.type(login.findViewById(R.id.txtPassword), password);
        Drive.click(login.findViewById(R.id.logon_button));
    }

    /** Waits for the dashboard to be started and starts it. */
    static DashboardActivity dashboard(Activity login) {
        Drive.waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        return Drive.follow(login, DashboardActivity.class);
    }

    /** A launched, logged-on dashboard of TECH01. */
    DashboardActivity loggedOn() throws Exception {
        Activity login = launch();
        logOn(login, "TECH01", "Welcome1");
        return dashboard(login);
    }
}
