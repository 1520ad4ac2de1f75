package com.jalvetro.myjobcard.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.gcmServices.MyFirebaseMessagingService;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

/**
 * Server log-on against the backend stand-in (new user, wrong password, returning user, switch of user),
 * the update check (no Play Store: the log-on goes on), the background workers, push: the token
 * request after the log-on (Firebase set up from the app's project values) and incoming messages, each opening the order list when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ServerLogonTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        DataHelper.getInstance().CloseAllStores();
        backend.stop();
    }

    @Test
    public void registersReturnsAndSwitchesUser() throws Exception {
        Activity login = backend.launch();
        Backend.logOn(login, "TECH01", "Welcome1");
        DashboardActivity dashboard = Backend.dashboard(login);
        SharedPreferences prefs = login.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
        assertEquals("TECH01", prefs.getString("USER_ID", ""));
        // The default is the typed password, so a missing key also fails this check.
        assertNotEquals("Welcome1", prefs.getString("Encrypted_Password", "Welcome1")); // kept, and not as typed
        // The connection id from the first registration must stay the same for the returning user
        // and change after the switch of user.
        String firstConnection = prefs.getString("APP_CONNECTION_ID", "");
        assertFalse(firstConnection.isEmpty());
        assertTrue(AppSettings.isLoggedIn);

        login = backend.launch();
        // Resetting the toasts keeps an earlier one from satisfying the wait below.
        ShadowToast.reset();
        Backend.logOn(login, "TECH01", "wrong-password");
        Drive.waitFor("the mismatch", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Password mismatch"));
        // A second try on the same login screen, now with the right password, goes through.
        Backend.logOn(login, "TECH01", "Welcome1");
        Backend.dashboard(login);
        assertEquals(firstConnection, prefs.getString("APP_CONNECTION_ID", ""));

        login = backend.launch();
        Backend.logOn(login, "TECH02", "Welcome2");
        // A different user gets a confirm dialog; the wait holds until its positive button exists.
        Drive.waitFor("the new-user question", () -> Drive.dialog().findViewById(R.id.btnPositive) != null);
        Drive.click(Drive.dialog().findViewById(R.id.btnPositive));
        Backend.dashboard(login);
        assertEquals("TECH02", prefs.getString("USER_ID", ""));
        assertNotEquals(firstConnection, prefs.getString("APP_CONNECTION_ID", ""));
        Drive.waitFor("the new user's name", () -> "Sam".equals(AppSettings.userFirstName)); // read by the log-on's background work
    }

    /** A second user on a registered device is asked in words whose registration its OK replaces. */
    @Test
    public void switchOfUserAsksInWords() throws Exception {
        Activity login = backend.launch();
        Backend.logOn(login, "TECH01", "Welcome1");
        Backend.dashboard(login);
        login = backend.launch();
        Backend.logOn(login, "TECH02", "Welcome2");
        Drive.waitFor("the new-user question", () -> Drive.dialog().findViewById(R.id.btnPositive) != null);
        // The question names the user already registered, TECH01.
        assertEquals("TECH01 is registered on this device. Register this device with your user name and password instead?",
                ((TextView) Drive.dialog().findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void newUserWithWrongPasswordIsRefused() throws Exception {
        Activity login = backend.launch();
        ShadowToast.reset();
        Backend.logOn(login, "TECH01", "NotThePassword");
        Drive.waitFor("the refusal", () -> login.getString(R.string.msg_registration_fail).equals(ShadowToast.getTextOfLatestToast()));
        // No started activity means the dashboard was never opened.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        // An empty USER_ID means nothing was registered.
        assertTrue(login.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE).getString("USER_ID", "").isEmpty());
    }

    @Test
    public void unreachableServerIsRefusedWithoutAnUncaughtError() throws Exception {
        // A copy-on-write list, because the handler may add from background threads while the test
        // reads it.
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Catches exceptions thrown on any thread of the app; the previous handler is restored in
        // finally for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Activity login = backend.launch();
            backend.stop(); // nothing listens on the port given in the server details
            ShadowToast.reset();
            Backend.logOn(login, "TECH01", "Welcome1");
            Drive.waitFor("the refusal", () -> login.getString(R.string.msg_registration_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(uncaught.toString(), uncaught.isEmpty());
            assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void backgroundWorkersAreScheduledAfterLogOn() throws Exception {
        backend.loggedOn();
        WorkManager workManager = WorkManager.getInstance(Drive.context());
        // Each check runs only when its ConfigManager switch is on. The last assertion makes sure
        // at least one of them ran.
        if (ConfigManager.ENABLE_AUTO_BG_SYNC) {
            // get() blocks until WorkManager returns the work list.
            List<WorkInfo> sync = workManager.getWorkInfosForUniqueWork("BackgroundJob").get();
            assertFalse(sync.isEmpty());
        }
        if (ConfigManager.MasterData_BG_Refresh_Enable) {
            List<WorkInfo> refresh = workManager.getWorkInfosByTag(ConfigManager.MASTER_DATA_REFRESH_TAG).get();
            assertFalse(refresh.isEmpty());
        }
        assertTrue(ConfigManager.ENABLE_AUTO_BG_SYNC || ConfigManager.MasterData_BG_Refresh_Enable);
    }

    @Test
    public void pushTokenIsRequestedAfterLogOn() throws Exception {
        backend.loggedOn();
        // Firebase must be set up with the project id from the app's resources.
        assertEquals(Drive.context().getString(R.string.project_id), FirebaseApp.getInstance().getOptions().getProjectId());
        assertFalse(FirebaseInstanceId.getInstance().getId().isEmpty());
    }

    @Test
    public void pushMessageIsShownAndOpensTheOrderList() throws Exception {
        backend.loggedOn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The cdata JSON carries orderid, priority and operationcount. An empty count gives the
        // assigned-with-priority text, and the notification id is the order number, 4000101.
        service.onMessageReceived(new RemoteMessage.Builder("server@gcm.googleapis.com")
                .addData("cdata", "{\"orderid\":\"4000101\",\"priority\":\"1\",\"operationcount\":\"\"}").build());
        NotificationManager manager = (NotificationManager) Drive.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(4000101);
        assertNotNull(notification);
        assertEquals("Work order 4000101 assigned, priority 1", shadowOf(notification).getContentText().toString());
        assertNotNull(notification.contentIntent);

        // A count of 2 switches to the operations wording, under id 4000102.
        service.onMessageReceived(new RemoteMessage.Builder("server@gcm.googleapis.com")
                .addData("cdata", "{\"orderid\":\"4000102\",\"priority\":\"2\",\"operationcount\":\"2\"}").build());
        assertEquals("Operations assigned: 2 of work order 4000102", shadowOf(shadowOf(manager).getNotification(4000102)).getContentText().toString());
        // A message with only a sync key is the general one and must leave the 4000102
        // notification unchanged.
        service.onMessageReceived(new RemoteMessage.Builder("server@gcm.googleapis.com").addData("sync", "1").build());
        assertEquals("Operations assigned: 2 of work order 4000102", shadowOf(shadowOf(manager).getNotification(4000102)).getContentText().toString());
        assertEquals(3, shadowOf(manager).size()); // the general message is one of its own, in the general words
        // Any notification other than the first and the 4000102 one must carry push_msg_general.
        for (Notification shown : shadowOf(manager).getAllNotifications())
            if (shown != notification && !shadowOf(shown).getContentText().toString().contains("4000102"))
                assertEquals(Drive.context().getString(R.string.push_msg_general), shadowOf(shown).getContentText().toString());
        notification.contentIntent.send(); // a tap on each, one after the other, opens the order list
        // The pending intent starts the list through the application, so the next started activity
        // is read from its shadow.
        assertEquals(WorkorderListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(manager).getNotification(4000102).contentIntent.send();
        assertEquals(WorkorderListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        File logs = new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs"); // the general message has no id to read
        // No log line may contain the NumberFormatException text "For input string".
        for (File log : logs.listFiles())
            if (log.isFile()) for (String line : Files.readAllLines(log.toPath())) assertFalse(line, line.contains("For input string"));
    }

    /** The background sync, run once the device has a network (WorkManager's CONNECTED, which the stand-in device lacks), schedules its next run under its name. */
    @Test
    public void backgroundSyncSchedulesItsNextRun() throws Exception {
        backend.loggedOn();
        // The run enqueued by the log-on; get() throws if none is enqueued.
        UUID first = sync().stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).findFirst().get().getId();
        try {
            // Marks the network as connected so the run's network requirement is met.
            network(true);
            // Done when the first run is finished or no longer listed; after that, a new enqueued
            // run must exist.
            Drive.waitFor("the run done", () -> sync().stream().noneMatch(w -> w.getId().equals(first) && !w.getState().isFinished()));
            assertTrue(sync().toString(), sync().stream().anyMatch(w -> w.getState() == WorkInfo.State.ENQUEUED));
        } finally {
            network(false);
            WorkManager.getInstance(Drive.context()).cancelUniqueWork("BackgroundJob");
        }
    }

    /** The background sync with the server gone: its stores' refresh fails, its notification says so, and its next run is still scheduled. */
    @Test
    public void backgroundSyncWithoutTheServerIsReportedFailed() throws Exception {
        backend.loggedOn();
        // Stopped after log-on, so the sync's refresh cannot reach the server.
        backend.stop();
        NotificationManager manager = (NotificationManager) Drive.context().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            network(true);
            // Notification 1 first says Background Refresh Started; the wait goes on until its
            // text changes.
            Drive.waitFor("the sync's end", () -> shadowOf(manager).getNotification(1) != null
                    && !"Background Refresh Started".equals(shadowOf(shadowOf(manager).getNotification(1)).getContentText().toString()));
            assertEquals("Background Refresh Failed", shadowOf(shadowOf(manager).getNotification(1)).getContentText().toString());
            // Settled means no BackgroundJob entry is RUNNING or BLOCKED.
            Drive.waitFor("the run settled", () -> sync().stream().noneMatch(w -> w.getState() == WorkInfo.State.RUNNING || w.getState() == WorkInfo.State.BLOCKED));
            assertTrue(sync().toString(), sync().stream().anyMatch(w -> w.getState() == WorkInfo.State.ENQUEUED));
        } finally {
            network(false);
            WorkManager.getInstance(Drive.context()).cancelUniqueWork("BackgroundJob");
        }
    }

    private static void network(boolean up) {
        // NetworkState arguments: connected, validated, metered, not roaming. Up gives a
        // connected, validated, unmetered, non-roaming network; down clears the first two.
        Trackers.getInstance(Drive.context(), WorkManagerImpl.getInstance(Drive.context()).getWorkTaskExecutor()).getNetworkStateTracker().setState(new NetworkState(up, up, false, true));
    }

    private static List<WorkInfo> sync() {
        // Future.get throws checked exceptions, which are rethrown as AssertionError so sync can
        // be used inside lambdas.
        try {
            return WorkManager.getInstance(Drive.context()).getWorkInfosForUniqueWork("BackgroundJob").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
