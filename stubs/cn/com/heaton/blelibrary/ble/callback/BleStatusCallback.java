// Stand-in for Android-BLE's BleStatusCallback (cn.com.heaton.blelibrary.ble.callback): the phone's
// Bluetooth was switched on or off.
package cn.com.heaton.blelibrary.ble.callback;

public interface BleStatusCallback {
    void onBluetoothStatusChanged(boolean isOn);
}
