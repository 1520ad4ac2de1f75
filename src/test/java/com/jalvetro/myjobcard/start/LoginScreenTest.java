package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.LoginActivity;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AboutUsScreen;
import com.jalvetro.myjobcard.UI.CaptureServerDetails;
import com.jalvetro.myjobcard.UI.PasswordReset;
import com.jalvetro.myjobcard.UI.RequestDemo;
import com.jalvetro.myjobcard.data.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start, the server details and the login screen's information dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginScreenTest {

    @Test
    public void launcherShowsLoginScreenAndFirstRunServerDialog() throws Exception {
        Activity activity = Drive.launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.logon_button).isShown());
        Dialog dialog = Drive.dialog();
        assertTrue(dialog instanceof CaptureServerDetails);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.AppName)).getText().toString());
        // The width comes from the layout done by setup during launch.
        assertTrue(dialog.findViewById(R.id.txtServerURL).getWidth() >= 200); // not squeezed to its button's width
    }

    @Test
    public void serverDetailsAreScannedValidatedAndSaved() throws Exception {
        Backend backend = new Backend();
        try {
            // The body is in a helper so the finally block closes the stores and stops the backend
            // even when an assertion fails.
            serverDetailsAreScannedValidatedAndSaved(backend);
        } finally {
            DataHelper.getInstance().CloseAllStores();
            backend.stop();
        }
    }

    private void serverDetailsAreScannedValidatedAndSaved(Backend backend) throws Exception {
        Activity activity = Drive.launch();
        Dialog dialog = Drive.dialog();
        Drive.click(dialog.findViewById(R.id.scan_button));
        // The scan button starts an activity for a result; the test takes that intent and answers
        // it itself.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "127.0.0.1#P:8085#A:myjobcard"));
        // Idling delivers the result to the dialog before its fields are read.
        Drive.idle();
        assertEquals("8085", ((TextView) dialog.findViewById(R.id.txtServerPort)).getText().toString());
        Drive.click(dialog.findViewById(R.id.smpRadioBtn));
        Drive.click(dialog.findViewById(R.id.done_button));
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = activity.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
        assertEquals("127.0.0.1", prefs.getString("HOST", ""));
        assertEquals("8085", prefs.getString("PORT", ""));
        assertEquals("myjobcard", prefs.getString("APP_NAME", ""));
        // IS_HTTPS holds the chosen radio mode: SMP here, DEMOMODE after the demo-mode step.
        assertEquals("SMP", prefs.getString("IS_HTTPS", ""));
        // Saving also sets the static AppSettings.App_Port from the port text.
        assertEquals(8085, AppSettings.App_Port);

        Drive.click(activity.findViewById(R.id.lblServerDetails));
        dialog = Drive.dialog();
        Drive.click(dialog.findViewById(R.id.smpRadioBtn));
        Drive.type(dialog.findViewById(R.id.txtServerURL), "127.0.0.1");
        // Port 80 is refused with the msg_invalid_Port toast.
        Drive.type(dialog.findViewById(R.id.txtServerPort), "80");
        Drive.type(dialog.findViewById(R.id.txtAppName), "myjobcard");
        Drive.click(dialog.findViewById(R.id.done_button));
        assertEquals(activity.getString(R.string.msg_invalid_Port), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing()); // open for a valid port; the invalid one is not saved
        assertEquals("8085", prefs.getString("PORT", ""));
        // Cancelling closes the dialog without saving.
        dialog.cancel();

        Drive.click(activity.findViewById(R.id.lblServerDetails));
        dialog = Drive.dialog();
        Drive.click(dialog.findViewById(R.id.demoModeRadioBtn));
        Drive.click(dialog.findViewById(R.id.done_button));
        assertTrue(AppSettings.IsDemoModeEnabled);
        assertEquals("DEMOMODE", prefs.getString("IS_HTTPS", ""));

        // from demo mode back to the server through the link: its scan fills its own fields, and the log-on uses what it is given
        Drive.click(activity.findViewById(R.id.lblServerDetails));
        dialog = Drive.dialog();
        Drive.click(dialog.findViewById(R.id.scan_button));
        scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "127.0.0.1#P:8085#A:" + Backend.APP));
        Drive.idle();
        assertEquals(Backend.APP, ((TextView) dialog.findViewById(R.id.txtAppName)).getText().toString());
        Drive.click(dialog.findViewById(R.id.smpRadioBtn));
        Drive.type(dialog.findViewById(R.id.txtServerPort), String.valueOf(backend.port));
        Drive.click(dialog.findViewById(R.id.done_button));
        // Clears the scanner's intent so it is not taken for the activity the log-on starts.
        shadowOf(activity).clearNextStartedActivities(); // the scanner's
        Backend.logOn(activity, "TECH01", "Welcome1");
        Backend.dashboard(activity);
    }

    @Test
    public void aboutPasswordResetAndRequestDemoDialogsOpen() throws Exception {
        Activity activity = Drive.launch();
        // Dismisses the first-run server details dialog so the labels underneath can be clicked.
        Drive.dialog().dismiss();
        Drive.click(activity.findViewById(R.id.lblAboutUsTitle));
        assertTrue(Drive.dialog() instanceof AboutUsScreen);
        Drive.dialog().dismiss();
        Drive.click(activity.findViewById(R.id.lblResetPassword));
        assertTrue(Drive.dialog() instanceof PasswordReset);
        // The close button dismisses PasswordReset, which is still the latest dialog.
        Drive.click(Drive.dialog().findViewById(R.id.close));
        assertFalse(Drive.dialog().isShowing());
        Drive.click(activity.findViewById(R.id.lblRequestDemo));
        Dialog demo = Drive.dialog();
        assertTrue(demo instanceof RequestDemo);
        Drive.click(demo.findViewById(R.id.lblAboutUsWebsite));
        // The website link fires an ACTION_VIEW intent; only the action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
