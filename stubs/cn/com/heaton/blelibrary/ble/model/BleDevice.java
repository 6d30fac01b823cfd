// Stand-in for Android-BLE's BleDevice (cn.com.heaton.blelibrary.ble.model): a remote device by
// address and name with its connection state, which Ble changes.
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {
    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private String bleName;
    private volatile int connectionState = DISCONNECT;

    protected BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String name) {
        bleName = name;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECT;
    }
}
