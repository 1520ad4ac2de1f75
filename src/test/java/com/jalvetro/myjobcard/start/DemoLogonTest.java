/*
 * Drives the launcher in demo mode through a refused log-on, a reset of the demo data and an
 * accepted log-on, using Drive for every screen action. The server details dialog that opens on
 * launch must be set to demo mode before the first log-on. One LoginActivity and its fields are
 * reused across all three steps. The later checks read the store files and logs that the app
 * writes under external storage.
 */
package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** Demo mode: the monthly password check refuses a wrong password; reset demo data copies the shipped stores; the month's password opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DemoLogonTest {

    @Test
    public void wrongDemoPasswordIsRefusedAndDemoDataIsReset() throws Exception {
        // Granted before launch, ahead of the reset that writes the store files checked further
        // down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Drive.launch();
        Dialog dialog = Drive.dialog();
        Drive.click(dialog.findViewById(R.id.demoModeRadioBtn));
        Drive.click(dialog.findViewById(R.id.done_button));

        Drive.type(activity.findViewById(R.id.txtUserName), "demos1");
        Drive.type(activity.findViewById(R.id.txtPassword), "mjc_000000");
        Drive.click(activity.findViewById(R.id.logon_button));
        // The refusal arrives as a new dialog, so the wait compares it with the server details
        // dialog to avoid passing on the one already there.
        Drive.waitFor("the refusal", () -> Drive.dialog() != dialog && Drive.dialog().isShowing());
        assertTrue(Drive.texts(Drive.dialog().getWindow().getDecorView()).contains("Demo username or password is invalid!"));
        Drive.dialog().dismiss();

        Drive.click(activity.findViewById(R.id.lblResetDemoData));
        assertTrue(Drive.texts(Drive.dialog().getWindow().getDecorView()).contains("Data is reset successfully!"));
        File stores = new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs/stores");
        // Each store must have a non-empty main file and a matching .rq.udb file next to it.
        for (String store : new String[]{"apllicationstore", "userstore", "wmstore", "lowvolumestore"}) {
            File file = new File(stores, store + ".udb");
            assertTrue(file + " copied", file.length() > 0);
            assertTrue(new File(stores, store + ".rq.udb").exists());
        }
        // The copied wmstore must be exactly as long as the raw resource's byte count reported by
        // available().
        assertEquals(activity.getResources().openRawResource(R.raw.wmstore).available(), new File(stores, "wmstore.udb").length());

        Drive.dialog().dismiss(); // the month's password: century, month and year, each two digits, read backwards
        // Worked example: century 20, month 11 and year 42 format to 201142, which reversed gives
        // the password mjc_241102.
        Drive.type(activity.findViewById(R.id.txtPassword), "mjc_" + new StringBuilder(String.format("%tC%<tm%<ty", Calendar.getInstance())).reverse());
        Drive.click(activity.findViewById(R.id.logon_button));
        // Peeking leaves the started intent in place, so follow can still take it.
        Drive.waitFor("the dashboard", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Drive.follow(activity, DashboardActivity.class);
        // Only regular files directly under logs are read; folders such as stores are skipped.
        for (File log : new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").listFiles())
            if (log.isFile()) for (String line : Files.readAllLines(log.toPath())) assertFalse(line, line.contains("smpClient")); // no server to send a push token to
    }
}
