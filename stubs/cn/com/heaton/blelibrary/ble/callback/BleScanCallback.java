// Stand-in for Android-BLE's BleScanCallback (cn.com.heaton.blelibrary.ble.callback): scan events.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {
    /** A device was seen; scanRecord is its raw advertisement. */
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
