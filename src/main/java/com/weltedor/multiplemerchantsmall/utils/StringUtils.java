package com.weltedor.multiplemerchantsmall.utils;

public class StringUtils {

    /**
     * 只由字母和/或数字组成
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return str.matches("^[a-zA-Z0-9]+$");
    }
}
