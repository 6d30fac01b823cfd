// Part of the Android-BLE stand-in (cn.com.heaton.blelibrary.ble): one simulated light box that a
// run or test declares with Ble.addStandInDevice(address, name, serviceUuid). Ble reports it in
// scans, connects to it and keeps its characteristic table here: every write the app makes is
// stored in order (getWrites) and becomes the characteristic's value; reads return the stored value
// (preset one with setValue); sendNotification delivers a value to the app's notify callback.
// A WriteListener lets a run answer writes the way the box would.
package cn.com.heaton.blelibrary.ble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInDevice {

    /** One write the app made. */
    public static final class Write {
        public final UUID service;
        public final UUID characteristic;
        public final byte[] data;
        public final int writeType;

        Write(UUID service, UUID characteristic, byte[] data, int writeType) {
            this.service = service;
            this.characteristic = characteristic;
            this.data = data;
            this.writeType = writeType;
        }
    }

    /** Called on the main looper after each write of the app. */
    public interface WriteListener {
        void onWrite(StandInDevice device, Write write);
    }

    private final String address;
    private final String name;
    private final UUID serviceUuid;
    private volatile int rssi;
    private volatile boolean connected;
    private final Map<String, byte[]> values = new HashMap<>();
    private final List<Write> writes = new ArrayList<>();
    private volatile WriteListener writeListener;

    StandInDevice(String address, String name, UUID serviceUuid, int rssi) {
        this.address = address;
        this.name = name;
        this.serviceUuid = serviceUuid;
        this.rssi = rssi;
    }

    private static String key(UUID service, UUID characteristic) {
        return service + "/" + characteristic;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Presets (or replaces) the value a read of this characteristic returns. */
    public synchronized void setValue(UUID service, UUID characteristic, byte[] value) {
        values.put(key(service, characteristic), value);
    }

    /** The stored value, or null when the characteristic was never written or set. */
    public synchronized byte[] getValue(UUID service, UUID characteristic) {
        return values.get(key(service, characteristic));
    }

    /** Everything the app wrote, oldest first. */
    public synchronized List<Write> getWrites() {
        return new ArrayList<>(writes);
    }

    /** The app's writes to one characteristic, oldest first. */
    public synchronized List<byte[]> getWrites(UUID service, UUID characteristic) {
        List<byte[]> out = new ArrayList<>();
        for (Write w : writes) {
            if (w.service.equals(service) && w.characteristic.equals(characteristic)) {
                out.add(w.data);
            }
        }
        return out;
    }

    public synchronized void clearWrites() {
        writes.clear();
    }

    public void setWriteListener(WriteListener listener) {
        writeListener = listener;
    }

    /** Sets the characteristic's value and delivers it to the app's notify callback, if enabled. */
    public void sendNotification(UUID service, UUID characteristic, byte[] value) {
        setValue(service, characteristic, value);
        Ble.getInstance().deliverNotification(this, service, characteristic, value);
    }

    synchronized Write recordWrite(UUID service, UUID characteristic, byte[] data, int writeType) {
        Write write = new Write(service, characteristic, data.clone(), writeType);
        writes.add(write);
        values.put(key(service, characteristic), write.data);
        return write;
    }

    WriteListener getWriteListener() {
        return writeListener;
    }
}
