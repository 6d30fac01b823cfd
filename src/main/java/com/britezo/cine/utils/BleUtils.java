package com.britezo.cine.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * State of the phone's Bluetooth and location services, which BLE scanning needs.
 */
public class BleUtils {

    private static final BleUtils INSTANCE = new BleUtils();

    private Context context;

    public static BleUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** Whether the phone has Bluetooth Low Energy at all. */
    public boolean hasBleOpen() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && adapter() != null;
    }

    /** Whether Bluetooth is switched on. */
    @SuppressLint("MissingPermission")
    public boolean isBleOpen() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Switches Bluetooth on where the system lets an app do so; false when it did not. */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public boolean openBLE() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return false;
        if (adapter.isEnabled()) return true;
        try {
            return adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Whether a location provider (GPS or network) is on. */
    public boolean checkGPSIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
