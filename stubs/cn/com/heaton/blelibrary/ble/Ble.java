// Stand-in for Android-BLE's Ble (cn.com.heaton.blelibrary.ble), the app's BLE radio. There is no
// radio here: the remote devices are the StandInDevice light boxes that a run or test declares
// with Ble.addStandInDevice(address, name, serviceUuid). startScan reports them through the app's
// BleFactory and scan callback (with an advertisement carrying the service UUID); connect and
// disconnect change their state and call the app's BleWrapperCallback (onConnectionChanged,
// onServicesDiscovered, onReady, onConnectionUpdated), and a connect to an address that no box
// answers fails when Options.connectTimeout has passed, as a radio's does; reads, writes and
// notifications go to the device's characteristic table. Every callback is delivered on the main
// looper.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadRssiCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.BleFactory;

public class Ble<T extends BleDevice> {
    /** Failure codes given to the app's callbacks. */
    public static final int DEVICE_NOT_CONNECTED = 2001;
    public static final int CHARACTERISTIC_NOT_FOUND = 2002;
    public static final int MAX_CONNECT_NUM_REACHED = 2003;
    public static final int DEVICE_NOT_FOUND = 2004;

    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private static final Options OPTIONS = new Options();
    private static final Map<String, StandInDevice> STAND_INS = new LinkedHashMap<>();
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private final Object locker = new Object();
    private final Map<String, T> connected = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifyCallbacks = new HashMap<>();
    /** Connects to boxes that aren't there, by address: each fails when the connect timeout has passed. */
    private final Map<String, T> pendingConnects = new HashMap<>();
    private Handler handler;
    private BleScanCallback<T> scanCallback;
    private Runnable stopScanTask;
    private BleStatusCallback statusCallback;

    // ---- stand-in devices (test hooks) ----

    public static StandInDevice addStandInDevice(String address, String name, UUID serviceUuid) {
        return addStandInDevice(address, name, serviceUuid, -60);
    }

    public static StandInDevice addStandInDevice(String address, String name, UUID serviceUuid, int rssi) {
        StandInDevice device = new StandInDevice(address, name, serviceUuid, rssi);
        synchronized (STAND_INS) {
            STAND_INS.put(address, device);
        }
        return device;
    }

    public static StandInDevice getStandInDevice(String address) {
        synchronized (STAND_INS) {
            return STAND_INS.get(address);
        }
    }

    /** Forgets every stand-in device, connection and scan (between runs). */
    public static void clearStandInDevices() {
        INSTANCE.scanCallback = null;
        synchronized (STAND_INS) {
            STAND_INS.clear();
        }
        synchronized (INSTANCE.locker) {
            for (BleDevice d : INSTANCE.connected.values()) {
                d.setConnectionState(BleDevice.DISCONNECT);
            }
            INSTANCE.connected.clear();
            INSTANCE.notifyCallbacks.clear();
            INSTANCE.pendingConnects.clear();
        }
    }

    // ---- setup ----

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    public static Options options() {
        return OPTIONS;
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    public static class Options {
        /**
         * Of these options this stub reads only connectTimeout, scanPeriod, maxConnectNum,
         * uuidService, uuidWriteCha, factory and bleWrapperCallback. The logging flags, tag,
         * exception switch, auto-connect, repeat filter, retry count and extra service UUIDs are
         * stored and never read here, so a failed connect is not retried and repeated scan results
         * are not filtered. The library acts on its logging, auto-connect, repeat-filter and retry
         * settings.
         */
        boolean logBleEnable;
        boolean throwBleException;
        String logTAG = "AndroidBLE";
        boolean autoConnect;
        boolean ignoreRepeat;
        int connectFailedRetryCount;
        long connectTimeout = 10000L;
        long scanPeriod = 10000L;
        int maxConnectNum = 7;
        UUID uuidService;
        UUID[] uuidServicesExtra = new UUID[0];
        UUID uuidWriteCha;
        BleFactory<?> factory;
        BleWrapperCallback<?> bleWrapperCallback;

        public Options setLogBleEnable(boolean enable) {
            logBleEnable = enable;
            return this;
        }

        public Options setThrowBleException(boolean enable) {
            throwBleException = enable;
            return this;
        }

        public Options setLogTAG(String tag) {
            logTAG = tag;
            return this;
        }

        public Options setAutoConnect(boolean enable) {
            autoConnect = enable;
            return this;
        }

        public Options setIgnoreRepeat(boolean enable) {
            ignoreRepeat = enable;
            return this;
        }

        public Options setConnectFailedRetryCount(int count) {
            connectFailedRetryCount = count;
            return this;
        }

        public Options setConnectTimeout(long millis) {
            connectTimeout = millis;
            return this;
        }

        public Options setScanPeriod(long millis) {
            scanPeriod = millis;
            return this;
        }

        public Options setMaxConnectNum(int count) {
            maxConnectNum = count;
            return this;
        }

        public Options setUuidService(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        public Options setUuidServicesExtra(UUID[] uuids) {
            uuidServicesExtra = uuids;
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setFactory(BleFactory<?> factory) {
            this.factory = factory;
            return this;
        }

        public Options setBleWrapperCallback(BleWrapperCallback<?> callback) {
            bleWrapperCallback = callback;
            return this;
        }

        /** Starts the stand-in radio: it follows the phone's Bluetooth switch for the status callback. */
        public void create(Context context, InitCallback callback) {
            // Unlike the library's create, which reports failed when the phone has no Bluetooth LE
            // support, this stub never checks the hardware and always calls success. The callback
            // is called right away, on the caller's thread.
            INSTANCE.init(context.getApplicationContext());
            if (callback != null) {
                callback.success();
            }
        }
    }

    private void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    if (statusCallback != null) {
                        statusCallback.onBluetoothStatusChanged(state == BluetoothAdapter.STATE_ON);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    @SuppressWarnings("unchecked")
    private BleWrapperCallback<T> wrapper() {
        return OPTIONS.bleWrapperCallback != null ? (BleWrapperCallback<T>) OPTIONS.bleWrapperCallback
                : new BleWrapperCallback<>();
    }

    @SuppressWarnings("unchecked")
    private T newDevice(String address, String name) {
        if (OPTIONS.factory != null) {
            return (T) OPTIONS.factory.create(address, name);
        }
        return (T) new BleDevice(address, name) { };
    }

    public Object getLocker() {
        return locker;
    }

    public void setBleStatusCallback(BleStatusCallback callback) {
        statusCallback = callback;
    }

    // ---- scan ----

    public void startScan(BleScanCallback<T> callback) {
        startScan(callback, OPTIONS.scanPeriod);
    }

    public void startScan(BleScanCallback<T> callback, long scanPeriod) {
        if (callback == null) {
            return;
        }
        stopScan();
        scanCallback = callback;
        List<StandInDevice> found;
        synchronized (STAND_INS) {
            found = new ArrayList<>(STAND_INS.values());
        }
        post(() -> {
            if (scanCallback != callback) {
                return;
            }
            callback.onStart();
            // All boxes found in one scan are reported together, each only once, on the first
            // main-looper turn after startScan. A radio scan instead reports advertisements as
            // they arrive, repeatedly, over the scan period. Only the timed stopScan (or an
            // explicit one) ends the scan here; no further results come in between.
            for (StandInDevice d : found) {
                // A connected box no longer advertises.
                if (d.isConnected()) {
                    continue;
                }
                callback.onLeScan(newDevice(d.getAddress(), d.getName()), d.getRssi(), advertisement(d));
            }
        });
        stopScanTask = this::stopScan;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(stopScanTask, scanPeriod);
    }

    public void stopScan() {
        BleScanCallback<T> callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        if (stopScanTask != null && handler != null) {
            handler.removeCallbacks(stopScanTask);
        }
        stopScanTask = null;
        post(callback::onStop);
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    /** Flags, the service UUID (16-bit when it lies in the Bluetooth base UUID) and the name. */
    private static byte[] advertisement(StandInDevice d) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        UUID uuid = d.getServiceUuid();
        if (uuid != null) {
            long msb = uuid.getMostSignificantBits();
            boolean shortForm = uuid.getLeastSignificantBits() == BASE_UUID.getLeastSignificantBits()
                    && (msb & 0xFFFF0000FFFFFFFFL) == BASE_UUID.getMostSignificantBits();
            if (shortForm) {
                int value = (int) (msb >>> 32);
                out.write(3);
                out.write(0x03);
                out.write(value & 0xFF);
                out.write((value >> 8) & 0xFF);
            } else {
                out.write(17);
                out.write(0x07);
                long lsb = uuid.getLeastSignificantBits();
                for (int i = 0; i < 8; i++) {
                    out.write((int) (lsb >>> (8 * i)) & 0xFF);
                }
                for (int i = 0; i < 8; i++) {
                    out.write((int) (msb >>> (8 * i)) & 0xFF);
                }
            }
        }
        if (d.getName() != null) {
            byte[] name = d.getName().getBytes(StandardCharsets.UTF_8);
            out.write(name.length + 1);
            out.write(0x09);
            out.write(name, 0, name.length);
        }
        return out.toByteArray();
    }

    // ---- connection ----

    public List<T> getConnectedDevices() {
        synchronized (locker) {
            return new ArrayList<>(connected.values());
        }
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        String address = device.getBleAddress();
        StandInDevice standIn = getStandInDevice(address);
        synchronized (locker) {
            // A link being made to this address (by this or another device object) is not made twice.
            if (connected.containsKey(address) || device.isConnecting() || pendingConnects.containsKey(address)) {
                return;
            }
            if (standIn != null && connected.size() >= OPTIONS.maxConnectNum) {
                post(() -> {
                    device.setConnectionState(BleDevice.DISCONNECT);
                    wrapper().onConnectionChanged(device);
                    if (callback != null) {
                        callback.onConnectFailed(device, MAX_CONNECT_NUM_REACHED);
                    }
                });
                return;
            }
            if (standIn == null) {
                pendingConnects.put(address, device);
            }
        }
        device.setConnectionState(BleDevice.CONNECTING);
        post(() -> {
            wrapper().onConnectionChanged(device);
            if (callback != null) {
                callback.onConnectionChanged(device);
            }
        });
        if (standIn == null) {
            // No box answers: the radio gives up when the connect timeout has passed, as a real one does.
            handler.postDelayed(() -> {
                synchronized (locker) {
                    if (pendingConnects.get(address) != device) {
                        return;
                    }
                    pendingConnects.remove(address);
                }
                device.setConnectionState(BleDevice.DISCONNECT);
                wrapper().onConnectionChanged(device);
                if (callback != null) {
                    callback.onConnectFailed(device, DEVICE_NOT_FOUND);
                }
            }, OPTIONS.connectTimeout);
            return;
        }
        post(() -> {
            if (!device.isConnecting()) {
                return;
            }
            synchronized (locker) {
                connected.put(device.getBleAddress(), device);
            }
            // A box that is present connects on the next main-looper turn with no radio delay. The
            // connected, services-discovered and ready callbacks then all run in that same turn.
            // The GATT object passed on has no services, and the two connection updates carry
            // fixed intervals of 6 and 24 with latency 0 and timeout 500. The library instead
            // passes on the values the phone reports.
            standIn.setConnected(true);
            device.setConnectionState(BleDevice.CONNECTED);
            BleWrapperCallback<T> w = wrapper();
            w.onConnectionChanged(device);
            if (callback != null) {
                callback.onConnectionChanged(device);
            }
            w.onServicesDiscovered(device, newGatt());
            w.onReady(device);
            // The link settles with two parameter updates of its own; requestConnectionPriority adds more.
            w.onConnectionUpdated(device, 6, 0, 500, BluetoothGatt.GATT_SUCCESS);
            w.onConnectionUpdated(device, 24, 0, 500, BluetoothGatt.GATT_SUCCESS);
        });
    }

    public void disconnect(T device) {
        disconnect(device, null);
    }

    public void disconnect(T device, BleConnectCallback<T> callback) {
        T known;
        synchronized (locker) {
            known = connected.remove(device.getBleAddress());
            if (known == null) {
                known = pendingConnects.remove(device.getBleAddress());
            }
            notifyCallbacks.keySet().removeIf(k -> k.startsWith(device.getBleAddress() + "/"));
        }
        StandInDevice standIn = getStandInDevice(device.getBleAddress());
        if (standIn != null) {
            standIn.setConnected(false);
        }
        T target = known != null ? known : device;
        boolean changed = !target.isDisconnected();
        target.setConnectionState(BleDevice.DISCONNECT);
        if (changed) {
            post(() -> {
                wrapper().onConnectionChanged(target);
                if (callback != null) {
                    callback.onConnectionChanged(target);
                }
            });
        }
    }

    public void disconnectAll() {
        for (T device : getConnectedDevices()) {
            disconnect(device);
        }
    }

    /** priority: 0 balanced, 1 high, 2 low power; answered with a connection update. */
    public void requestConnectionPriority(T device, int priority) {
        if (!device.isConnected()) {
            return;
        }
        // The answer is fixed: priority 1 gives interval 9, priority 2 gives interval 80 with
        // latency 2, and any other value gives interval 36. Each has timeout 500. With the
        // library, the update reports whatever the phone and the device negotiate. A device that
        // is not connected gets no answer at all here.
        int interval = priority == 1 ? 9 : priority == 2 ? 80 : 36;
        post(() -> wrapper().onConnectionUpdated(device, interval, priority == 2 ? 2 : 0, 500,
                BluetoothGatt.GATT_SUCCESS));
    }

    public void readRssi(T device, BleReadRssiCallback<T> callback) {
        StandInDevice standIn = getStandInDevice(device.getBleAddress());
        if (standIn == null || !device.isConnected() || callback == null) {
            return;
        }
        // The RSSI returned is the box's stored value, -60 unless set at creation or through
        // setRssi, not a measurement from the radio. A box that is absent or not connected, or a
        // null callback, gets no call back at all rather than a failure.
        post(() -> callback.onReadRssiSuccess(device, standIn.getRssi()));
    }

    // ---- characteristics ----

    private StandInDevice connectedStandIn(T device) {
        StandInDevice standIn = getStandInDevice(device.getBleAddress());
        return standIn != null && standIn.isConnected() && device.isConnected() ? standIn : null;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(value);
        return c;
    }

    public void readByUuid(T device, UUID serviceUuid, UUID characteristicUuid, BleReadCallback<T> callback) {
        StandInDevice standIn = connectedStandIn(device);
        byte[] value = standIn != null ? standIn.getValue(serviceUuid, characteristicUuid) : null;
        if (callback == null) {
            return;
        }
        if (value == null) {
            int code = standIn == null ? DEVICE_NOT_CONNECTED : CHARACTERISTIC_NOT_FOUND;
            post(() -> callback.onReadFailed(device, code));
            return;
        }
        post(() -> callback.onReadSuccess(device, characteristic(characteristicUuid, value)));
    }

    public void writeByUuid(T device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                            BleWriteCallback<T> callback) {
        writeByUuid(device, data, serviceUuid, characteristicUuid,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, callback);
    }

    public void writeByUuid(T device, byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
                            BleWriteCallback<T> callback) {
        StandInDevice standIn = connectedStandIn(device);
        if (standIn == null) {
            if (callback != null) {
                post(() -> callback.onWriteFailed(device, DEVICE_NOT_CONNECTED));
            }
            return;
        }
        StandInDevice.Write write = standIn.recordWrite(serviceUuid, characteristicUuid, data, writeType);
        post(() -> {
            if (callback != null) {
                callback.onWriteSuccess(device, characteristic(characteristicUuid, write.data));
            }
            StandInDevice.WriteListener listener = standIn.getWriteListener();
            if (listener != null) {
                listener.onWrite(standIn, write);
            }
        });
    }

    /** Writes to the main service's write characteristic set in the options. */
    public void write(T device, byte[] data, int writeType, BleWriteCallback<T> callback) {
        writeByUuid(device, data, OPTIONS.uuidService, OPTIONS.uuidWriteCha, writeType, callback);
    }

    public void enableNotifyByUuid(T device, boolean enable, UUID serviceUuid, UUID characteristicUuid,
                                   BleNotifyCallback<T> callback) {
        String key = device.getBleAddress() + "/" + serviceUuid + "/" + characteristicUuid;
        synchronized (locker) {
            if (enable && callback != null && connectedStandIn(device) != null) {
                notifyCallbacks.put(key, callback);
            } else {
                notifyCallbacks.remove(key);
            }
        }
        if (enable && connectedStandIn(device) == null) {
            post(() -> wrapper().onNotifyFailed(device, DEVICE_NOT_CONNECTED));
        }
    }

    void deliverNotification(StandInDevice standIn, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        String key = standIn.getAddress() + "/" + serviceUuid + "/" + characteristicUuid;
        BleNotifyCallback<T> callback;
        T device;
        synchronized (locker) {
            callback = notifyCallbacks.get(key);
            device = connected.get(standIn.getAddress());
        }
        if (callback == null || device == null) {
            return;
        }
        post(() -> callback.onChanged(device, characteristic(characteristicUuid, value)));
    }

    /**
     * The GATT client handed to onServicesDiscovered. Its constructor is hidden, so it is built by
     * reflection with empty arguments (the app does not use it).
     */
    private static BluetoothGatt newGatt() {
        for (Constructor<?> c : BluetoothGatt.class.getDeclaredConstructors()) {
            try {
                c.setAccessible(true);
                Class<?>[] types = c.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == boolean.class) {
                        args[i] = false;
                    } else if (types[i] == int.class) {
                        args[i] = 0;
                    } else if (types[i] == long.class) {
                        args[i] = 0L;
                    } else if (types[i].isPrimitive()) {
                        args[i] = (byte) 0;
                    }
                }
                return (BluetoothGatt) c.newInstance(args);
            } catch (Throwable ignored) {
                // try the next constructor
            }
        }
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return (BluetoothGatt) unsafeClass.getMethod("allocateInstance", Class.class)
                    .invoke(unsafe, BluetoothGatt.class);
        } catch (Throwable e) {
            throw new IllegalStateException("cannot create a BluetoothGatt", e);
        }
    }
}
