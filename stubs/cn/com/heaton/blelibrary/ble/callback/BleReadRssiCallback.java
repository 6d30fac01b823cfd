// Stand-in for Android-BLE's BleReadRssiCallback (cn.com.heaton.blelibrary.ble.callback).
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleReadRssiCallback<T> {
    public void onReadRssiSuccess(T device, int rssi) {
    }
}
