/*
 * Converts between raw bytes and hex strings, GBK text and big-endian ints. The checksum is not
 * computed here: it is passed on to the ResultQueue singleton, so frames built with this class and
 * frames checked on receipt use one algorithm.
 */
package com.valtafen.etclibrary.utils;

import java.nio.charset.Charset;

/**
 * 字节工具：十六进制、校验、GBK 文本和大端整数的转换（OBU 指令、1081 报文和签名共用）
 */
public class AppSdkEtcByteUtil {

    /**
     * "00a4" 或 "00A4" 转为字节；奇数长度时最后半个字节被忽略
     */
    public static byte[] hexStringToBytes(String hex) {
        // Non-hex characters make Integer.parseInt throw NumberFormatException; an empty string
        // gives an empty array.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节转为大写十六进制，不带空格；null 转为 ""
     */
    public static String byteToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits, so (byte) 0xA4 prints as "A4"
            // and not as a sign-extended value.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String bytes2Hex(byte[] bytes) {
        return byteToHex(bytes);
    }

    /**
     * 帧校验，与 ResultQueue 校验收到的帧所用的算法相同
     */
    public static byte cal_crc(byte[] buf, int len) {
        return ResultQueue.getInstance().cal_crc(buf, len);
    }

    /**
     * 十六进制的 GBK 编码文本（如服务器返回的错误信息）转为字符串，去掉末尾补的 0
     */
    public static String hexGBK2String(String hex) {
        return new String(hexStringToBytes(hex), Charset.forName("GBK")).trim();
    }

    /**
     * 4 字节大端整数
     */
    public static int byteToIntconvert(byte[] bytes) {
        // Only the first four bytes are read and fewer throw; for example {0x00, 0x00, 0x01, 0x02}
        // gives 258, and a first byte of 0x80 or more gives a negative int.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
