/*
 * Validates 18-character identity numbers and bank card numbers, and maps a card number to a bank
 * name by its prefix. All three methods are static and stateless, so they can be called in any
 * order.
 */
package com.weltedor.multiplemerchantsmall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号与银行卡号校验，按卡号前 6 位(BIN)认出发卡行
 */
public class BankInfo {
    /**
     * Pairs of a six-digit prefix and a bank name; getDetailNameOfBank scans them in array order
     * and stops at the first prefix the card starts with.
     */
    private static final String[][] BANK_BIN = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"622848", "中国农业银行"},
            {"622700", "中国建设银行"}, {"621700", "中国建设银行"}, {"621660", "中国银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}, {"622260", "交通银行"},
            {"621799", "中国邮政储蓄银行"}
    };

    /**
     * 18 位身份证号：出生日期有效且校验码正确
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        // Fixes the shape first: 17 digits, then a digit or X in either case; null or any other
        // length fails before any parsing.
        if (id == null || !id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as a 13th month; a rejected birth date
        // (digits 7 to 14) throws ParseException to the caller instead of returning false.
        format.setLenient(false);
        format.parse(id.substring(6, 14));
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Only the first 17 digits are weighted; the final character is the one being checked.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        // sum % 11 indexes the expected check character; for example, a remainder of 2 expects X
        // and a remainder of 0 expects 1. Upper-casing the last character lets x and X both match.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * 银行卡号 Luhn 校验
     */
    public static boolean checkBankCard(String cardId) {
        // Only 15 to 19 plain digits are checked; null, spaces or dashes fail at once.
        if (cardId == null || !cardId.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the right, so the rightmost digit stays as it is and every
        // second digit leftward is doubled: a 7 there becomes 14, then 5.
        for (int i = cardId.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardId.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * 认不出时返回 ""
     */
    public static String getDetailNameOfBank(String cardId) {
        // cardId must be non-null, since startsWith is called on it.
        for (String[] bin : BANK_BIN) {
            if (cardId.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
