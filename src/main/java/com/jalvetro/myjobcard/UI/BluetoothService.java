/*
 * Keeps one RFCOMM socket per service instance and writes the current payload to it on each start.
 * onStartCommand records the address when the intent carries one, reads AppSettings.resopr, and
 * hands that text to a new thread. send is synchronized, so overlapping starts run one after
 * another over the shared socket fields. The socket stays open between sends and is reused while
 * it is still connected to the same address. A failure logs, closes the socket and stops the
 * service, and onDestroy also closes it.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sends the work order prepared for the smart glasses (AppSettings.resopr, JSON) to the device
 * chosen in BluetoothConnectActivity, over a serial-port (RFCOMM) connection. Started again while
 * running, it sends the current payload to the same device, or connects anew when given another device.
 */
public class BluetoothService extends Service {

    /**
     * Intent extra key under which BluetoothConnectActivity passes the chosen address.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Service record UUID that createRfcommSocketToServiceRecord looks up on the remote device;
     * the receiving side must offer the same one.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Last address received; kept across starts so a start without the extra resends to the same
     * device.
     */
    private String deviceAddress;
    private BluetoothSocket socket;
    /**
     * Address the open socket belongs to, compared with deviceAddress to decide whether to
     * reconnect.
     */
    private String socketAddress;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_DEVICE_ADDRESS))
            deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        // Read on the calling thread, so each start sends the payload as it is at that moment.
        final String payload = AppSettings.resopr;
        new Thread(() -> send(payload)).start();
        // Not sticky: after the process is killed the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private synchronized void send(String payload) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, address or payload the service stops without touching the socket.
        if (adapter == null || deviceAddress == null || payload == null) {
            stopSelf();
            return;
        }
        try {
            // A different device drops the old socket; close sets it to null, so the next check
            // opens a new one.
            if (!deviceAddress.equals(socketAddress)) close();
            if (socket == null || !socket.isConnected()) {
                adapter.cancelDiscovery();
                socket = adapter.getRemoteDevice(deviceAddress).createRfcommSocketToServiceRecord(SERIAL_PORT);
                socketAddress = deviceAddress;
                // connect blocks until connected or throws IOException, which is why send runs off
                // the main thread.
                socket.connect();
            }
            OutputStream out = socket.getOutputStream();
            // The text is written as UTF-8 with no length prefix or terminator added.
            out.write(payload.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            close();
            stopSelf();
        }
    }

    private void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // Nulled even if closing threw, so the next send opens a fresh socket.
        socket = null;
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
