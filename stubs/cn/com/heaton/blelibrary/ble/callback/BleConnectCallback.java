// Stand-in for Android-BLE's BleConnectCallback (cn.com.heaton.blelibrary.ble.callback): the
// connection events of one connect/disconnect call.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {
    public void onConnectionChanged(T device) {
    }

    public void onConnectFailed(T device, int errorCode) {
    }
}
