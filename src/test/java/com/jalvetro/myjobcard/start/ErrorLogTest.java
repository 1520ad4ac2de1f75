package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.ErrorViewDialog;
import com.jalvetro.myjobcard.data.DataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sync error log (menu > Error log): a change the server refused is listed with its message; ignore and
 * edit leave it there, clear removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ErrorLogTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        // The stores are closed through the DataHelper singleton before the backend stops.
        DataHelper.getInstance().CloseAllStores();
        backend.stop();
    }

    @Test
    public void refusedChangeIsListedIgnoredAndCleared() throws Exception {
        DashboardActivity dashboard = backend.loggedOn();
        Screen.menu(dashboard, BaseActivity.MENU_CHANGE_PASSWORD);
        Dialog change = Drive.dialog();
        Drive.type(change.findViewById(R.id.txtOldPassword), "NotMine1");
        Drive.type(change.findViewById(R.id.txtNewPassword), "Welcome9");
        Drive.type(change.findViewById(R.id.txtCnfPassword), "Welcome9");
        Drive.click(change.findViewById(R.id.saveBtn));
        // Until the refusal appears, the latest dialog is still the change dialog, so the wait
        // checks for a DLiteAlertDialog that is showing.
        Drive.waitFor("the refusal", () -> Drive.dialog() instanceof DLiteAlertDialog && Drive.dialog().isShowing());
        Button ok = Drive.dialog().findViewById(R.id.btnNeutral);
        assertEquals("OK", ok.getText().toString());
        Drive.click(ok);

        Screen.menu(dashboard, BaseActivity.MENU_ERROR_LOG);
        Dialog found = null;
        // Scans every dialog shown so far and keeps the last ErrorViewDialog, rather than trusting
        // the latest dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown instanceof ErrorViewDialog) found = shown;
        assertNotNull(found);
        Dialog log = found;
        RecyclerView rows = log.findViewById(R.id.errors_list_view);
        // The RecyclerView binds its rows only after layout, so the wait runs the looper until
        // exactly one row exists.
        Drive.waitFor("the error row", () -> rows.getChildCount() == 1);
        assertTrue(Drive.texts(rows.getChildAt(0)).contains("The current password is not correct"));

        Drive.click(rows.getChildAt(0).findViewById(R.id.action_ignore_error));
        // Ignore keeps the row and shows its retry status text.
        assertTrue(Drive.texts(log.getWindow().getDecorView()).contains("Try Again in Following Transmit"));
        Drive.click(rows.getChildAt(0).findViewById(R.id.action_edit_error));
        assertTrue(log.isShowing());
        // Edit neither closes the log nor removes the entry: one item is still there.
        assertEquals(1, rows.getAdapter().getItemCount());

        Drive.click(rows.getChildAt(0).findViewById(R.id.action_clear_error));
        // The no_errors view becomes shown once the list is empty.
        Drive.waitFor("an empty log", () -> log.findViewById(R.id.no_errors).isShown());
        assertEquals(0, rows.getAdapter().getItemCount());
        Drive.click(log.findViewById(R.id.close_error));
        assertFalse(log.isShowing());
    }
}
