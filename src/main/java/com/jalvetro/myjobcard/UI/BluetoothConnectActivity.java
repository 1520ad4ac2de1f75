/*
 * Lists candidate devices and hands the chosen one to BluetoothService. onCreate fills two lists
 * that share one click listener and registers a receiver for discovery broadcasts. It then either
 * lists bonded devices at once or asks the user to turn Bluetooth on, in which case
 * onActivityResult lists them after the user agrees. The scan button clears the found list and
 * restarts discovery, and the receiver adds each unbonded device it hears of. Tapping any row
 * cancels discovery, starts the service with that row's address and closes the activity.
 */
package com.jalvetro.myjobcard.UI;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DliteLogger;

/**
 * Picks the smart glasses to send the current work order to (AppSettings.resopr): the paired
 * Bluetooth devices, and those a scan finds. The chosen device's address goes to BluetoothService,
 * which connects and sends.
 */
public class BluetoothConnectActivity extends AppCompatActivity {

    /**
     * Request code that matches the enable-Bluetooth prompt to its answer in onActivityResult.
     */
    private static final int REQ_ENABLE_BT = 3;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Backing lists of the two ListViews; each row is the device name, a newline and the hardware
     * address, the format deviceClickListener parses.
     */
    private ArrayAdapter<String> pairedDevices, newDevices;

    /**
     * Registered in onCreate only after the adapter check passes, and unregistered in onDestroy
     * under the same check, so it is never unregistered without having been registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Bonded devices are skipped because showPairedDevices already lists them, so
                    // a device does not appear in both lists.
                    if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED)
                        newDevices.add(device.getName() + "\n" + device.getAddress());
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    // The empty notice appears only once a scan has ended with no rows; scan hides
                    // it again when the next run starts.
                    findViewById(R.id.noDevicefound_ll).setVisibility(newDevices.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            } catch (SecurityException e) {
                // The Bluetooth calls can throw SecurityException when a runtime Bluetooth
                // permission is missing; here, as elsewhere in this class, it is only logged and
                // the lists stay as they were.
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the activity closes before the lists and receiver exist, which is why
        // onDestroy tests bluetoothAdapter for null.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available on this device", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        pairedDevices = new ArrayAdapter<>(this, R.layout.device_name);
        newDevices = new ArrayAdapter<>(this, R.layout.device_name);
        ListView pairedList = findViewById(R.id.paired_devices);
        ListView newList = findViewById(R.id.new_devices);
        pairedList.setAdapter(pairedDevices);
        newList.setAdapter(newDevices);
        pairedList.setOnItemClickListener(deviceClickListener);
        newList.setOnItemClickListener(deviceClickListener);
        // Stays hidden until a discovery finishes with nothing found.
        findViewById(R.id.noDevicefound_ll).setVisibility(View.GONE);
        findViewById(R.id.btDevices_scan_BT).setOnClickListener(v -> scan());

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before any scan can be started, so no ACTION_FOUND broadcast of the first
        // scan is missed.
        registerReceiver(receiver, filter);

        // Bonded devices are read only with Bluetooth on; otherwise the system prompt is shown and
        // listing waits for onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            try {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQ_ENABLE_BT);
            } catch (SecurityException e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        } else {
            showPairedDevices();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Declining the prompt closes the picker, since neither list can be filled while Bluetooth
        // is off.
        if (requestCode == REQ_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                showPairedDevices();
            } else {
                Toast.makeText(this, "Bluetooth was not enabled", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void showPairedDevices() {
        try {
            // Cleared first so a second call does not duplicate rows.
            pairedDevices.clear();
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices())
                pairedDevices.add(device.getName() + "\n" + device.getAddress());
            // The paired heading is hidden when no device is bonded.
            findViewById(R.id.title_paired_devices).setVisibility(pairedDevices.getCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (SecurityException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void scan() {
        try {
            newDevices.clear();
            findViewById(R.id.noDevicefound_ll).setVisibility(View.GONE);
            // A running discovery is cancelled and restarted so the just-cleared list gets a
            // complete new run.
            if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.startDiscovery();
        } catch (SecurityException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /** A row is "name\naddress": the address (last 17 characters) goes to the service. */
    private final AdapterView.OnItemClickListener deviceClickListener = (parent, view, position, id) -> {
        // Discovery is stopped before the service connects, so scanning does not run alongside the
        // new connection.
        try {
            bluetoothAdapter.cancelDiscovery();
        } catch (SecurityException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        String info = (String) parent.getItemAtPosition(position);
        // A colon-separated hardware address is six two-digit pairs plus five colons, 17
        // characters, so the name before the newline may be any length, including the text "null"
        // that string concatenation gives for a device without a name.
        String address = info.substring(info.length() - 17);
        Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra(BluetoothService.EXTRA_DEVICE_ADDRESS, address);
        // Only the address is passed; the service reads the payload from AppSettings.resopr
        // itself.
        startService(intent);
        finish();
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            try {
                bluetoothAdapter.cancelDiscovery();
            } catch (SecurityException e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            unregisterReceiver(receiver);
        }
    }
}
