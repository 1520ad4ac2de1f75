/*
 * Binds the activity_bluetooth_connect layout to typed fields for two device lists, their titles,
 * a scan button, and the containers for enabled devices and the no-device state. Every view is
 * required: both inflate overloads end in bind, which checks the seven IDs in nested order and
 * constructs the binding only when all are present. A missing view ends the chain and raises
 * NullPointerException naming that ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are set once in the private constructor and are non-null, because bind constructs
   * only after every lookup succeeds.
   */
  @NonNull
  public final LinearLayout bluetoothEnabledDevicesLL;

  @NonNull
  public final Button btDevicesScanBT;

  @NonNull
  public final ListView newDevices;

  @NonNull
  public final LinearLayout noDevicefoundLl;

  @NonNull
  public final ListView pairedDevices;

  @NonNull
  public final TextView titleNewDevices;

  @NonNull
  public final TextView titlePairedDevices;

  private ActivityBluetoothConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bluetoothEnabledDevicesLL, @NonNull Button btDevicesScanBT,
      @NonNull ListView newDevices, @NonNull LinearLayout noDevicefoundLl,
      @NonNull ListView pairedDevices, @NonNull TextView titleNewDevices,
      @NonNull TextView titlePairedDevices) {
    this.rootView = rootView;
    this.bluetoothEnabledDevicesLL = bluetoothEnabledDevicesLL;
    this.btDevicesScanBT = btDevicesScanBT;
    this.newDevices = newDevices;
    this.noDevicefoundLl = noDevicefoundLl;
    this.pairedDevices = pairedDevices;
    this.titleNewDevices = titleNewDevices;
    this.titlePairedDevices = titlePairedDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters
    // without adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order bluetoothEnabledDevices_LL, btDevices_scan_BT, new_devices,
      // noDevicefound_ll, paired_devices, title_new_devices, title_paired_devices; for example,
      // with paired_devices and title_new_devices both missing, the error names paired_devices and
      // title_new_devices is never looked up.
      id = R.id.bluetoothEnabledDevices_LL;
      LinearLayout bluetoothEnabledDevicesLL = (LinearLayout) rootView.findViewById(id);
      if (bluetoothEnabledDevicesLL != null) {
        id = R.id.btDevices_scan_BT;
        Button btDevicesScanBT = (Button) rootView.findViewById(id);
        if (btDevicesScanBT != null) {
          id = R.id.new_devices;
          ListView newDevices = (ListView) rootView.findViewById(id);
          if (newDevices != null) {
            id = R.id.noDevicefound_ll;
            LinearLayout noDevicefoundLl = (LinearLayout) rootView.findViewById(id);
            if (noDevicefoundLl != null) {
              id = R.id.paired_devices;
              ListView pairedDevices = (ListView) rootView.findViewById(id);
              if (pairedDevices != null) {
                id = R.id.title_new_devices;
                TextView titleNewDevices = (TextView) rootView.findViewById(id);
                if (titleNewDevices != null) {
                  id = R.id.title_paired_devices;
                  TextView titlePairedDevices = (TextView) rootView.findViewById(id);
                  if (titlePairedDevices != null) {
                    // The root must be a LinearLayout for this cast to succeed; any other root
                    // type throws ClassCastException.
                    return new ActivityBluetoothConnectBinding((LinearLayout) rootView,
                        bluetoothEnabledDevicesLL, btDevicesScanBT, newDevices, noDevicefoundLl,
                        pairedDevices, titleNewDevices, titlePairedDevices);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
