/*
 * Drives the shared menu as a logged-on technician through Robolectric: two password changes in
 * one session, a log-on with the new password and one more change, a refused current password, and
 * the client-log upload. A Backend helper starts the server, launches and logs on; Drive and
 * Screen helpers type, click, open menu entries, reach the dialog on screen and poll a condition
 * with a label. Each test gets a new backend in setup. Teardown closes the stores and clears the
 * online data services before it stops the backend.
 */
package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.LoginActivity;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.ChangePasswordDialog;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.services.online.OnlineManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The account part of the shared menu: change of password (twice, kept encrypted, then a log-on with the new one and one more change) and the client-log upload. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountMenuTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        DataHelper.getInstance().CloseAllStores();
        OnlineManager.resetDataServicesMap(); // the online services hold this test's user and password; the next test's backend is new
        backend.stop();
    }

    @Test
    public void changedPasswordLogsOn() throws Exception {
        // The dashboard starts logged on with the password given as the first current one below.
        DashboardActivity dashboard = backend.loggedOn();
        changePassword(dashboard, "Welcome1", "Welcome9");
        changePassword(dashboard, "Welcome9", "Welcome8"); // a second change in the same session
        // The stored value must differ from the plain new password; the default equals that
        // password, so a missing key also fails the check.
        assertNotEquals("Welcome8", dashboard.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE).getString("Encrypted_Password", "Welcome8"));

        Screen.menu(dashboard, BaseActivity.MENU_LOGOUT);
        // Logging out must lead to LoginActivity, where the last password set is used to log on
        // again.
        Activity login = Drive.follow(dashboard, LoginActivity.class);
        Backend.logOn(login, "TECH01", "Welcome8");
        DashboardActivity again = Backend.dashboard(login);
        // An equal title shows the new log-on reached the same user's dashboard.
        assertEquals(dashboard.getTitle().toString(), again.getTitle().toString());
        // The chart legend getting an adapter is the sign the dashboard has loaded; only then is
        // the object list expected to hold items.
        Drive.waitFor("the chart's legend", () -> ((RecyclerView) again.findViewById(R.id.legendListView)).getAdapter() != null);
        assertTrue(((RecyclerView) again.findViewById(R.id.objectList)).getAdapter().getItemCount() > 0);
        changePassword(again, "Welcome8", "Welcome7"); // and one after the log-on with the new password
    }

    /** Changes the password through the menu's dialog and waits for the word that it is changed (closing that word first). */
    private static void changePassword(DashboardActivity dashboard, String current, String next) {
        // A message left over from an earlier change is closed through its neutral button first;
        // on the first call no such dialog is showing and this is skipped.
        if (Drive.dialog() != null && Drive.dialog().findViewById(R.id.btnNeutral) != null) Drive.click(Drive.dialog().findViewById(R.id.btnNeutral));
        Screen.menu(dashboard, BaseActivity.MENU_CHANGE_PASSWORD);
        Dialog change = Drive.dialog();
        assertTrue(change instanceof ChangePasswordDialog);
        Drive.type(change.findViewById(R.id.txtOldPassword), current);
        Drive.type(change.findViewById(R.id.txtNewPassword), next);
        Drive.type(change.findViewById(R.id.txtCnfPassword), next);
        Drive.click(change.findViewById(R.id.saveBtn));
        // Drive.dialog() is read again on each poll, so the text is looked for in whichever dialog
        // is showing at that moment.
        Drive.waitFor("the password change to " + next, () -> Drive.texts(Drive.dialog().getWindow().getDecorView()).contains("Password changed."));
    }

    /** TECH02: a refused current password is said so, and a retry with the right one changes the password. */
    @Test
    public void wrongCurrentPasswordIsRefusedInWords() throws Exception {
        // TECH02 logs on by hand from a newly launched login screen, so a password change here
        // leaves the TECH01 account untouched.
        Activity login = backend.launch();
        Backend.logOn(login, "TECH02", "Welcome2");
        DashboardActivity dashboard = Backend.dashboard(login);
        Screen.menu(dashboard, BaseActivity.MENU_CHANGE_PASSWORD);
        Dialog change = Drive.dialog();
        Drive.type(change.findViewById(R.id.txtOldPassword), "NotThePassword");
        Drive.type(change.findViewById(R.id.txtNewPassword), "Welcome9");
        Drive.type(change.findViewById(R.id.txtCnfPassword), "Welcome9");
        Drive.click(change.findViewById(R.id.saveBtn));
        // Polls until the dialog on screen has a message view, then requires its text to match the
        // refusal string resource exactly.
        Drive.waitFor("the refusal", () -> Drive.dialog().findViewById(R.id.txtMessage) != null);
        assertEquals(dashboard.getString(R.string.msgOldPasswordRefused),
                ((TextView) Drive.dialog().findViewById(R.id.txtMessage)).getText().toString());

        // The refusal message is closed before the menu is opened again; the retry uses the right
        // current password with the same new one.
        Drive.click(Drive.dialog().findViewById(R.id.btnNeutral));
        Screen.menu(dashboard, BaseActivity.MENU_CHANGE_PASSWORD);
        change = Drive.dialog();
        Drive.type(change.findViewById(R.id.txtOldPassword), "Welcome2");
        Drive.type(change.findViewById(R.id.txtNewPassword), "Welcome9");
        Drive.type(change.findViewById(R.id.txtCnfPassword), "Welcome9");
        Drive.click(change.findViewById(R.id.saveBtn));
        Drive.waitFor("the password change", () -> Drive.texts(Drive.dialog().getWindow().getDecorView()).contains("Password changed."));
    }

    @Test
    public void clientLogsAreUploaded() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Screen.menu(dashboard, R.id.action_transmit);
        // The wait ends once no dialog shows, the dialog is hidden, or it is not a ProgressDialog,
        // so a transmit that finishes with no dialog at all also passes.
        Drive.waitFor("the transmit", () -> Drive.dialog() == null || !Drive.dialog().isShowing() || !(Drive.dialog() instanceof android.app.ProgressDialog));
        Screen.menu(dashboard, BaseActivity.MENU_UPLOAD_LOGS);
        Drive.waitFor("the upload", () -> Drive.texts(Drive.dialog().getWindow().getDecorView()).contains("Logs uploaded."));
        File logs = new File("target/clientlogs-test");
        // The && keeps list() from being called when the directory is missing, since list()
        // returns null for a path that is not a directory.
        assertTrue(logs.isDirectory() && logs.list().length > 0);
    }
}
