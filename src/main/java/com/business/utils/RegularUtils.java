/*
 * Checks whole strings against fixed regular expressions for mobile numbers, ID card numbers and
 * money amounts; null input always gives false.
 */
package com.business.utils;

import java.util.regex.Pattern;

/**
 * 正则校验（手机号、身份证号、金额）
 */
public class RegularUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneValid(String phone) {
        // The second digit must be 3 to 9, so "13800000000" passes and "12800000000" fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字/X
     */
    public static boolean isIDCard(String idCard) {
        return idCard != null && Pattern.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)", idCard);
    }

    /**
     * 金额：非负数，最多两位小数
     */
    public static boolean isMoney(String money) {
        // Leading zeros and a bare dot are rejected: "0.5" and "12.34" pass, "01" and "1." fail.
        return money != null && Pattern.matches("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$", money);
    }
}
