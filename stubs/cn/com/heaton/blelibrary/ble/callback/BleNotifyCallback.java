// Stand-in for Android-BLE's BleNotifyCallback (cn.com.heaton.blelibrary.ble.callback): a
// characteristic the app listens to changed.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);
}
