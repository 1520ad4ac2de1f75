/*
 * These tests check the path an order takes from its detail screen to a Bluetooth device. The
 * drawer item puts the order's text into the static AppSettings.resopr. The connect screen then
 * lists paired or scanned devices from the shadow adapter, and choosing one starts
 * BluetoothService with that device's address. The second test also runs the service and reads,
 * through received(), what it wrote to the socket the test created for the chosen device.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BluetoothConnectActivity;
import com.jalvetro.myjobcard.UI.BluetoothService;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/** An order sent to smart glasses: the drawer item prepares the order, a paired device is chosen, the service gets it; a next order goes to other glasses chosen instead. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SmartGlassesTest {

    /**
     * The service UUID the test uses to create each device's socket ahead of time.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void orderGoesToThePairedGlasses() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // The extra key is spelled exactly as the detail screen reads it.
        Intent open = new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000103");
        // setup() runs the activity through create, start and resume.
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        glasses(detail);
        assertTrue(AppSettings.resopr.contains("4000103"));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A single bonded device, so the paired list must have exactly one row.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:AA:BB:CC")));
        BluetoothConnectActivity connect = App.follow(detail, BluetoothConnectActivity.class);
        ListView paired = connect.findViewById(R.id.paired_devices);
        assertEquals(1, paired.getAdapter().getCount());
        // Clicks position 0 with no view, which is enough to trigger the list's item listener.
        paired.performItemClick(null, 0, 0);
        // The intent that the connect screen passed to startService.
        Intent service = shadowOf(connect).getNextStartedService();
        assertEquals(BluetoothService.class.getName(), service.getComponent().getClassName());
        assertEquals("00:11:22:AA:BB:CC", service.getStringExtra(BluetoothService.EXTRA_DEVICE_ADDRESS));
        // The connect screen finishes once a device has been chosen.
        assertTrue(connect.isFinishing());
    }

    @Test
    public void anotherGlassesChosenGetTheNextOrder() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice xe = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        // Naming the device makes its list entry read as name, a line break, then address.
        shadowOf(xe).setName("Glass XE");
        shadowOf(adapter).setBondedDevices(Collections.singleton(xe));
        // Created before the service runs, so the test holds the socket the service will write to.
        BluetoothSocket xeSocket = xe.createRfcommSocketToServiceRecord(SERIAL_PORT);

        // 4000101 to the paired Glass XE
        WorkorderDetailActivity first = Robolectric.buildActivity(WorkorderDetailActivity.class,
                new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000101")).setup().get();
        App.idle();
        glasses(first);
        // The first order's text, captured before the second order replaces it.
        String firstOrder = AppSettings.resopr;
        BluetoothConnectActivity connect = App.follow(first, BluetoothConnectActivity.class);
        ListView paired = connect.findViewById(R.id.paired_devices);
        assertEquals("Glass XE\n00:11:22:AA:BB:CC", paired.getAdapter().getItem(0));
        paired.performItemClick(null, 0, 0);
        // Builds the service from the started intent, then calls onStartCommand with flags 0 and
        // start id 1.
        ServiceController<BluetoothService> service = Robolectric.buildService(BluetoothService.class, shadowOf(connect).getNextStartedService()).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(dashboard, BluetoothService.class);
        // From here on, the shadow ActivityManager lists BluetoothService among the running
        // services.
        shadowOf((ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertEquals(firstOrder, received(xeSocket, firstOrder));

        // Robolectric gives every device the one socket made last: from here on it is Glass EE2's
        ShadowBluetoothDevice.reset();
        // A second device with its own name, created after the reset.
        BluetoothDevice ee2 = adapter.getRemoteDevice("00:11:22:DD:EE:FF");
        shadowOf(ee2).setName("Glass EE2");
        // This device's socket, which from now on is the one the shadow hands out.
        BluetoothSocket ee2Socket = ee2.createRfcommSocketToServiceRecord(SERIAL_PORT);

        // 4000103: not the connected glasses, but Glass EE2 found by a scan
        WorkorderDetailActivity second = Robolectric.buildActivity(WorkorderDetailActivity.class,
                new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000103")).setup().get();
        App.idle();
        glasses(second);
        // Declines, through the negative button, the dialog shown after the drawer item on this
        // screen.
        App.click(WorkOrderCompletionTest.button(R.id.btnNegative));
        String secondOrder = AppSettings.resopr;
        assertTrue(secondOrder.contains("4000103"));
        connect = App.follow(second, BluetoothConnectActivity.class);
        // Starts a scan, so the screen listens for found devices.
        App.click(connect.findViewById(R.id.btDevices_scan_BT));
        // Simulates discovery by broadcasting the found device.
        connect.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, ee2));
        // Delivers the broadcast so the new-devices list gets filled.
        App.idle();
        ListView found = connect.findViewById(R.id.new_devices);
        assertEquals("Glass EE2\n00:11:22:DD:EE:FF", found.getAdapter().getItem(0));
        found.performItemClick(null, 0, 0);
        // The same service instance receives a second command, with start id 2, carrying the new
        // device.
        service.withIntent(shadowOf(connect).getNextStartedService()).startCommand(0, 2);
        assertEquals(secondOrder, received(ee2Socket, secondOrder));
    }

    /** The order screen's drawer item that sends the order to the smart glasses. */
    private static void glasses(WorkorderDetailActivity detail) {
        NavigationView drawer = detail.findViewById(R.id.nav_view);
        // Selects the drawer item directly, without opening the drawer.
        detail.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_viewongg));
        App.idle();
    }

    /** What the glasses read from their socket, once as many bytes came as the order holds. */
    private static String received(BluetoothSocket socket, String order) {
        // A piped stream that gives back the bytes written to the socket's output stream.
        PipedInputStream in = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Each poll drains only the bytes already available, so it never blocks. Polling stops
        // once the count reaches the order's UTF-8 byte length; for a 40-byte order that arrives
        // as 25 and then 15 bytes, it stops on the second poll.
        App.waitFor("the order on the glasses' socket", () -> {
            try {
                bytes.write(in.readNBytes(in.available()));
            } catch (IOException e) {
                // Makes a read failure fail the test.
                throw new AssertionError(e);
            }
            // Counts bytes rather than characters, since a multi-byte character makes the text
            // longer in bytes.
            return bytes.size() >= order.getBytes(StandardCharsets.UTF_8).length;
        });
        // Any bytes beyond the order's length stay in the result, so the caller's equality check
        // fails.
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
