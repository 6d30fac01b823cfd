// Stand-in for Android-BLE's BleReadCallback (cn.com.heaton.blelibrary.ble.callback).
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleReadCallback<T> {
    public void onReadSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onReadFailed(T device, int failedCode) {
    }
}
