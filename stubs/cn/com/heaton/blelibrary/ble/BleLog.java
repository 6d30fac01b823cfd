// Stand-in for Android-BLE's BleLog (cn.com.heaton.blelibrary.ble): logs through android.util.Log.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public final class BleLog {
    private BleLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
