/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.weltedor.multiplemerchantsmall.utils;

import java.security.MessageDigest;

public class CipherUtils {

    /**
     * 32 位小写 MD5
     */
    public static String getMD5Str(String str) {
        try {
            // Any failure, including a null input, is rethrown wrapped in a RuntimeException.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff gives 0–255 and %02x pads it, so every byte yields exactly two digits,
                // e.g. 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
