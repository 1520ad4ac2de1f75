/*
 * Static helpers that let Robolectric tests act on the app's screens the way a user does. launch
 * resolves and starts the launcher activity, click and type change views, and dialog and texts
 * read what is on screen. waitFor and idle run the main looper so that posted work and background
 * results land before the test asserts. Every helper works on the application and shadow state
 * from RuntimeEnvironment, so they only work inside a Robolectric test.
 */
package com.jalvetro.myjobcard.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.workorders.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: the launcher activity, clicks, typing, waiting for the app's threads. */
final class Drive {

    private Drive() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    static Activity launch() throws Exception {
        // setPackage limits resolution to the app's own activities; if none matches, info is null
        // and the next line throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        // The explicit component makes the started activity receive an intent shaped like the
        // launcher's.
        intent.setClassName(context(), info.activityInfo.name);
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle after it lets its posted work run.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return App.follow(from, expected);
    }

    static void idle() {
        Screen.idle();
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The 60-second limit is measured in wall-clock time, not in looper time.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Dialog last = dialog();
                // On time-out the message adds the latest dialog's class and texts, with newlines
                // turned into bars so it stays on one line.
                throw new AssertionError("timed out waiting for " + what + (last == null ? ""
                        : "; last dialog " + last.getClass().getSimpleName() + ": " + texts(last.getWindow().getDecorView()).replace('\n', '|')));
            }
            // Each round advances the main looper by 100 ms, which runs delayed posts, then sleeps
            // 20 ms of real time so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, to run what the final step posted.
        idle();
    }

    static void click(View view) {
        Screen.click(view);
    }

    /**
     * Sets the text directly, with no key events; a view that is not a TextView fails the cast.
     */
    static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    static Dialog dialog() {
        // The latest dialog may already be dismissed, which is why callers check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts under a view, one per line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views and their whole subtrees are skipped, so text inside an invisible parent is
        // never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Collection is depth-first with one line per TextView; buttons are TextViews, so their
        // labels appear too.
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
