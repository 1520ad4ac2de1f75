/*
 * Drives one launch from the launcher intent to a picture. start() resolves and loads the launcher
 * activity, installs the manifest's providers, builds the activity and idles the main looper. Only
 * when start.user is set does it pass that activity to logOn, which may start a local backend,
 * fills the first-run dialog and returns whatever activity the log-on opened. That activity's
 * window, and the latest dialog if it is still showing, are drawn into one bitmap, and printTexts
 * walks both view trees. id() looks view ids up by resource name at run time.
 */
package com.jalvetro.myjobcard.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvetro.myjobcard.Screen;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

import standin.backend.BackendServer;

/**
 * Starts the app the way a launcher does, under Robolectric: the manifest's content providers first
 * (as Android installs them before the first activity), then the activity of the manifest's
 * MAIN/LAUNCHER intent, found through the PackageManager. Writes its window (and a dialog shown
 * over it) to target/screenshot.png and prints every text on screen. Not part of `mvn test`; run:
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Optionally it fills the first-run server dialog and logs on, then shows the screen reached:
 * -Dstart.server=127.0.0.1:8086 (SMP; or -Dstart.server=demo) -Dstart.app=ODS_SAP_APPSETTINGS_SRV
 * -Dstart.user=TECH01 -Dstart.password=Welcome1
 * When nothing serves a 127.0.0.1 server yet, it starts the backend stand-in there itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w400dp-h720dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Restricting the intent to the app's own package means resolveActivity can only answer
        // with one of this app's activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        // When resolveActivity finds no match, the class name is taken from the package manager's
        // launch intent for the package instead.
        String name = info != null ? info.activityInfo.name
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        // Making the intent explicit gives buildActivity the exact component together with the
        // MAIN/LAUNCHER action and category.
        launch.setClassName(context, name);
        System.out.println("Launcher activity: " + name);
        Class<? extends Activity> launcher;
        try {
            // asSubclass throws ClassCastException when the named class exists but is not an
            // Activity.
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not compiled yet: it is still among the excludes of pom.xml", e);
        }
        // This must run before the activity is built, so that whatever the providers set up in
        // their onCreate exists when the activity's onCreate runs.
        installProviders(context);
        // setup() drives the activity through create, start, post-create, resume and visible in
        // one call.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks the activity posted while starting, such as dialogs shown from a posted
        // task, before the log-on or the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        // logOn returns either the activity the log-on started or, if none opened in time, this
        // same login activity.
        if (System.getProperty("start.user") != null) activity = logOn(activity);

        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out reports 0, so the bitmap falls back to 400 x 720
        // px, which matches the w400dp-h720dp qualifier at mdpi (1 dp = 1 px).
        int width = Math.max(root.getWidth(), 400), height = Math.max(root.getHeight(), 720);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is fully transparent, so it is painted white first to give the
        // PNG an opaque background.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        System.out.println("--- " + activity.getTitle());
        printTexts(root);

        // ShadowDialog returns the last dialog created, which may already be dismissed; the
        // isShowing check keeps a closed one out of the picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            // A dialog window that was never laid out has width 0. It is measured with at most the
            // screen minus 40 px, so at 400 x 720 it can be up to 360 x 680, and then it is laid
            // out at that size.
            if (dv.getWidth() == 0) {
                dv.measure(View.MeasureSpec.makeMeasureSpec(width - 40, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height - 40, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            // Dims the whole activity picture with black at alpha 0x66 (102 of 255, about 40 %)
            // before the dialog is drawn over it.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog: for example, a 300 px wide dialog on a 400 px bitmap is shifted
            // (400 - 300) / 2 = 50 px right.
            canvas.translate((width - dv.getWidth()) / 2f, (height - dv.getHeight()) / 2f);
            dv.draw(canvas);
            // Undoes the translation saved just before it, leaving the canvas as it was.
            canvas.restore();
            System.out.println("--- dialog: " + ShadowDialog.getLatestDialog().getClass().getName());
            printTexts(dv);
        }

        File out = new File("target/screenshot.png");
        // The path is relative to the working directory, so under Maven the file lands in the
        // module's target folder.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Installs the content providers of the manifest, as Android does before the first activity
     * starts (among them the WorkManager initializer).
     */
    private static void installProviders(Context context) throws Exception {
        // GET_PROVIDERS asks for the providers array to be filled; it stays null when the manifest
        // declares no provider, which the next line handles.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) return;
        for (ProviderInfo provider : providers) {
            // create(provider) hands Robolectric the manifest's ProviderInfo, so each provider is
            // attached with its declared authority before its onCreate runs. Providers are created
            // in the order the package info lists them.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Starts the backend stand-in on the server's port when it is a local one that nothing serves yet. */
    private static void startBackendIfNone(String server) {
        String[] hostPort = server.split(":");
        if (hostPort.length != 2 || !(hostPort[0].equals("127.0.0.1") || hostPort[0].equals("localhost"))) return;
        int port = Integer.parseInt(hostPort[1]);
        // A successful connect means something already listens on the port, so nothing is started;
        // try-with-resources closes the probe socket.
        try (Socket socket = new Socket(hostPort[0], port)) {
            return;
        } catch (IOException nothingListens) {
            // start it below
        }
        try {
            // Serves from the app's raw resources folder and writes client logs under target; both
            // paths are relative to the working directory. A failure to bind the port becomes a
            // test failure below.
            new BackendServer(new File("src/main/res/raw"), new File("target/clientlogs")).start(port);
            System.out.println("Backend stand-in started on " + server);
        } catch (IOException e) {
            throw new AssertionError("cannot start the backend stand-in on " + server, e);
        }
    }

    /** Fills the server dialog from start.server/start.app, logs on as start.user and follows to the next screen. */
    private static Activity logOn(Activity login) throws Exception {
        // Granted before any log-on step so that storage permission checks inside the app pass
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String server = System.getProperty("start.server", "127.0.0.1:8086");
        // The backend must be listening before Done and Log on are clicked, because the app
        // contacts it as soon as those are pressed.
        if (!server.equals("demo")) startBackendIfNone(server);
        // The server URL field marks the dialog as the first-run server settings; any other
        // dialog, or none, skips straight to the user name and password.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id("txtServerURL")) != null) {
            if (server.equals("demo")) {
                Screen.click(dialog.findViewById(id("demoModeRadioBtn")));
            } else {
                Screen.click(dialog.findViewById(id("smpRadioBtn")));
                ((TextView) dialog.findViewById(id("txtServerURL"))).setText(server.split(":")[0]);
                ((TextView) dialog.findViewById(id("txtServerPort"))).setText(server.split(":")[1]);
            }
            ((TextView) dialog.findViewById(id("txtAppName"))).setText(System.getProperty("start.app", "ODS_SAP_APPSETTINGS_SRV"));
            // Done is clicked after every field is filled, so the dialog saves the complete
            // settings at once.
            Screen.click(dialog.findViewById(id("done_button")));
        }
        ((TextView) login.findViewById(id("txtUserName"))).setText(System.getProperty("start.user"));
        ((TextView) login.findViewById(id("txtPassword"))).setText(System.getProperty("start.password", ""));
        // After this click, the loop below waits for the log-on to start its next activity.
        Screen.click(login.findViewById(id("logon_button")));
        // The log-on gets up to 120 000 ms, that is two minutes of wall-clock time.
        long end = System.currentTimeMillis() + 120_000;
        Intent next;
        // getNextStartedActivity consumes the recorded intent. Each round advances the main looper
        // by 100 ms and then sleeps 20 ms in real time so that background threads can post their
        // results.
        while ((next = shadowOf(login).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (next == null) {
            System.out.println("No screen was opened after the log-on.");
            return login;
        }
        // Robolectric only records a started intent, so the next screen is built and set up here
        // from that intent.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Twenty rounds advance the looper by 2 s in total (20 x 100 ms) so that the new screen's
        // loading can finish before it is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return activity;
    }

    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when the app defines no id resource with that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            String kind = view.getClass().getSimpleName();
            // Text wins over hint; the hint is printed only when the text is empty, so an empty
            // input field still shows what it asks for.
            if (text != null && text.length() > 0) System.out.println(kind + ": " + text);
            else if (hint != null && hint.length() > 0) System.out.println(kind + " (hint): " + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
