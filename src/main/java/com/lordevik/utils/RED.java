/*
 * Checks the format of phone numbers and ID card numbers with regular expressions; null input
 * gives false.
 */
package com.lordevik.utils;

import java.util.regex.Pattern;

/**
 * Description: 正则校验（手机号、身份证号）
 */
public class RED {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneValid(String phone) {
        // The second digit must be 3 to 9, so "12345678901" fails and "13812345678" passes.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字/X
     */
    public static boolean isIDCard(String idCard) {
        // Only length and characters are checked, and a lowercase x is accepted as the last
        // character.
        return idCard != null && Pattern.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)", idCard);
    }
}
