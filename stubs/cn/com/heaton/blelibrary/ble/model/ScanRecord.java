// Stand-in for Android-BLE's ScanRecord (cn.com.heaton.blelibrary.ble.model): parses a BLE
// advertisement (length/type/data structures) for its service UUIDs.
package cn.com.heaton.blelibrary.ble.model;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScanRecord {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private final List<ParcelUuid> serviceUuids;

    private ScanRecord(List<ParcelUuid> serviceUuids) {
        this.serviceUuids = serviceUuids;
    }

    /** The advertised service UUIDs, or null when the advertisement names none. */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos] & 0xFF;
            int dataStart = pos + 1;
            int dataLength = length - 1;
            switch (type) {
                case 0x02: // incomplete / complete lists of 16-bit UUIDs
                case 0x03:
                    parseUuids(scanRecord, dataStart, dataLength, 2, uuids);
                    break;
                case 0x04: // 32-bit
                case 0x05:
                    parseUuids(scanRecord, dataStart, dataLength, 4, uuids);
                    break;
                case 0x06: // 128-bit
                case 0x07:
                    parseUuids(scanRecord, dataStart, dataLength, 16, uuids);
                    break;
                default:
                    break;
            }
            pos += length;
        }
        return new ScanRecord(uuids.isEmpty() ? null : uuids);
    }

    /** UUIDs are little-endian in the advertisement; short ones sit in the Bluetooth base UUID. */
    private static void parseUuids(byte[] b, int start, int length, int size, List<ParcelUuid> out) {
        for (int off = start; off + size <= start + length; off += size) {
            if (size == 16) {
                long lsb = 0;
                long msb = 0;
                for (int i = 7; i >= 0; i--) {
                    lsb = (lsb << 8) | (b[off + i] & 0xFF);
                }
                for (int i = 15; i >= 8; i--) {
                    msb = (msb << 8) | (b[off + i] & 0xFF);
                }
                out.add(new ParcelUuid(new UUID(msb, lsb)));
            } else {
                long value = 0;
                for (int i = size - 1; i >= 0; i--) {
                    value = (value << 8) | (b[off + i] & 0xFF);
                }
                out.add(new ParcelUuid(new UUID(BASE_UUID.getMostSignificantBits() | (value << 32),
                        BASE_UUID.getLeastSignificantBits())));
            }
        }
    }
}
