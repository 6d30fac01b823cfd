package com.britezo.cine.core.artnet.utils;

import java.nio.charset.StandardCharsets;

/**
 * 字节转换工具类 (Art-Net): strings and ints to bytes, unsigned byte reads.
 */
public final class ByteUtils {
    /** ASCII bytes of the text, without a terminator. */
    public static byte[] toByta(String data) {
        return data == null ? null : data.getBytes(StandardCharsets.US_ASCII);
    }

    /** Four bytes, high byte first: toByta(0x1234) gives {0, 0, 0x12, 0x34}. */
    public static byte[] toByta(int data) {
        return new byte[]{(byte) (data >> 24), (byte) (data >> 16), (byte) (data >> 8), (byte) data};
    }

    public static int getUnsignedByte(byte b) {
        return b & 0xFF;
    }
}
