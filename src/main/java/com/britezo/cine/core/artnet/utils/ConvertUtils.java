/*
 * Converts between ints and hexadecimal strings using Integer's radix-16 methods.
 */
package com.britezo.cine.core.artnet.utils;

/**
 * @description： 类型转换工具类
 **/
public class ConvertUtils {
    /**
     * int转十六进制字符串
     */
    public static String int2HexString(int value) {
        // Negative values give their two's-complement form, such as "ffffffff" for -1.
        return Integer.toHexString(value);
    }

    /**
     * 十六进制字符串转int
     */
    public static int hexString2Int(String hexStr) {
        return Integer.parseInt(hexStr, 16);
    }

}
