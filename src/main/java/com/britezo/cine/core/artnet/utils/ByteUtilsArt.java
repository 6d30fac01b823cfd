/*
 * Packs and unpacks integers to and from byte arrays, mostly low byte first, plus one
 * high-byte-first 16-bit encoder, a hex-string decoder and a bit test; all methods are static and
 * share no state.
 */
package com.britezo.cine.core.artnet.utils;

import java.util.Arrays;

/**
 * <p>
 * 字节转换工具类
 */
public final class ByteUtilsArt {
    public static int byte2toInt(byte[] b, int offset) {
        int value = 0;
        // Reads two bytes low byte first; for example, bytes 54 and 25 at the offset give 25 * 256
        // + 54 = 6454.
        value = ((b[offset + 1] & 0xFF) << 8) | (b[offset] & 0xFF);
        return value;
    }

    public static int byte4toInt(byte[] b, int offset) {
        int value = 0;
        // Masking with 0xFF keeps each byte unsigned before shifting, but a top byte of 0x80 or
        // more still makes the int negative.
        value = ((b[offset + 3] & 0xFF) << 24) | ((b[offset + 2] & 0xFF) << 16) | ((b[offset + 1] & 0xFF) << 8) | (b[offset] & 0xFF);
        return value;
    }

    public static byte[] int8toByteArray(int num) {
        return new byte[]{(byte) (num & 0xff)};
    }

    public static byte int8toByte(int num) {
        return (byte) (num & 0x000000ff);
    }

    public static byte[] int16toByte(int num) {
        byte[] b=new byte[2];
        b[0] = (byte) (num & 0x000000ff);
        // Writes the low byte first, which is the reverse of the order int16toBit uses.
        b[1] = (byte) ((num & 0x0000ff00) >> 8);
        return b;
    }

    /**
     * 16进制值转byte
     * @param num 转byte数据
     * @return 转换数据
     */
    public static byte[] int16toBit(int num) {
        byte[] b = new byte[2];
        // Writes the high byte first, so 512 becomes {2, 0}.
        b[0] = (byte) (num >>> 8);
        b[1] = (byte) (num);
        return b;
    }


    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        // Each output byte uses two hex characters, so an odd length makes charAt(i+1) throw.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }
    public static void main(String[] args) {
        int port = byte2toInt(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 54, 25},14);
        System.out.println("port: "+ port);
        System.out.println(6400);

        byte[] bytes = int16toBit(512);
        System.out.println("x:512,x2: "+ Arrays.toString(bytes));

        System.out.println("十进制转字节: y=" + -63);
        System.out.println("字节转十进制：y=" + ByteUtils.getUnsignedByte((byte) 0xC1));

        System.out.println("-1=" + ByteUtils.getUnsignedByte((byte) -1));
        System.out.println("-126=" + ByteUtils.getUnsignedByte((byte) -126));
        System.out.println("-128=" + ByteUtils.getUnsignedByte((byte) -128));
    }

    public static boolean bitIsSet(int b, int index) {
        // Index 0 tests the least significant bit.
        return (b & (1 << index)) != 0x00;
    }
}
