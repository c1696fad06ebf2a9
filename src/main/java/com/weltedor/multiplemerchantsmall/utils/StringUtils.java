/*
 * Checks whether a string consists only of ASCII letters and digits.
 */
package com.weltedor.multiplemerchantsmall.utils;

public class StringUtils {

    /**
     * 只由字母和/或数字组成
     */
    public static boolean isLetterDigit(String str) {
        // The + requires at least one character, so an empty string fails; null throws.
        return str.matches("^[a-zA-Z0-9]+$");
    }
}
