// Stand-in for Android-BLE's BleWrapperCallback (cn.com.heaton.blelibrary.ble.callback.wrapper):
// the app-wide listener of every device's connection events.
package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGatt;

public class BleWrapperCallback<T> {
    public void onConnectionChanged(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    /** Services are discovered and notifications can be enabled. */
    public void onReady(T device) {
    }

    public void onNotifyFailed(T device, int failedCode) {
    }

    /** Connection parameters changed (interval and timeout in 1.25 ms / 10 ms units). */
    public void onConnectionUpdated(T device, int interval, int latency, int timeout, int status) {
    }
}
