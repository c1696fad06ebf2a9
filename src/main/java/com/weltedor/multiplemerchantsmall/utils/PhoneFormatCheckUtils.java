/*
 * Checks a phone number string against two fixed digit patterns.
 */
package com.weltedor.multiplemerchantsmall.utils;

public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号(1 开头 11 位)或香港手机号(5/6/8/9 开头 8 位)
     */
    public static boolean isPhoneLegal(String str) {
        // An 11-digit number needs 1 and then 3–9; an 8-digit one must start with 5, 6, 8 or 9.
        // Null throws.
        return str.matches("^1[3-9]\\d{9}$") || str.matches("^[5689]\\d{7}$");
    }
}
