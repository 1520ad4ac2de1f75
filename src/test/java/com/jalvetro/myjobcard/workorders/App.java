package com.jalvetro.myjobcard.workorders;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.services.online.OnlineManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** The app run as its user does: the backend stand-in on 127.0.0.1, the launcher, a log-on, screens followed. */
public final class App {

    private final BackendServer server = new BackendServer(new File("src/main/res/raw"), new File("target/clientlogs-test"));
    private int port = 8086;

    public App() throws IOException {
        while (true) {
            try {
                server.start(port);
                break;
            } catch (IOException e) {
                if (++port > 8200) throw e;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        AppSettings.isLoggedIn = false;
        AppSettings.IsDemoModeEnabled = false;
        OnlineManager.resetDataServicesMap(); // the online services of an earlier test in this JVM point at its backend's port
    }

    public void stop() {
        DataHelper.getInstance().CloseAllStores();
        server.stop();
    }

    /** The launcher started, the server details given (SMP on this machine), TECH01 logged on: the dashboard. */
    public DashboardActivity dashboard() throws Exception {
        return dashboard("TECH01");
    }

    /** The same for another user of the backend's UserSet (password Welcome1). */
    public DashboardActivity dashboard(String user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        Activity login = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtServerURL) != null) {
            click(dialog.findViewById(R.id.smpRadioBtn));
            ((TextView) dialog.findViewById(R.id.txtServerURL)).setText("127.0.0.1");
            ((TextView) dialog.findViewById(R.id.txtServerPort)).setText(String.valueOf(port));
            ((TextView) dialog.findViewById(R.id.txtAppName)).setText("ODS_SAP_APPSETTINGS_SRV");
            click(dialog.findViewById(R.id.done_button));
        }
        ((TextView) login.findViewById(R.id.txtUserName)).setText(user);
        ((TextView) login.findViewById(R.id.txtPassword)).setText("Welcome1");
        click(login.findViewById(R.id.logon_button));
        waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, DashboardActivity.class);
    }

    /** Transmit from the screen's menu, waited for until it is completed. */
    public static void transmit(Activity screen) {
        ShadowToast.reset();
        Screen.menu(screen, R.id.action_transmit);
        waitFor("the transmit", () -> "Transmit completed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The scan button tapped and the scanner's answer given: the code read. */
    public static void scan(Activity screen, View button, String code) {
        click(button);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Starts the activity the given one started last, which must be of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        Screen.idle();
    }

    /** Lets the main looper and the app's own threads run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Lets time pass and the screen draw its frames (which run the drawer's slide) until the condition holds. */
    public static void frames(Activity activity, String what, BooleanSupplier condition) {
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        waitFor(what, () -> {
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** On a phone: the detail's drawer opened from its toolbar's button, the page picked in it and the drawer closed. */
    public static void drawerPage(Activity detail, int navItem) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        frames(detail, "the drawer", () -> detail.findViewById(navItem).isShown());
        click(detail.findViewById(navItem));
        frames(detail, "the page", () -> !detail.findViewById(R.id.nav_view).isShown());
    }

    public static void click(View view) {
        Screen.click(view);
    }

    /** The hour and minute picked in the time dialog the view opens. */
    public static void pickTime(View time, int hour, int minute) {
        click(time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
