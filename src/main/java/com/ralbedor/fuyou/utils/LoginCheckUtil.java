package com.ralbedor.fuyou.utils;

import java.util.regex.Pattern;

/**
 * 注册信息校验
 */
public class LoginCheckUtil {

    /**
     * Seventeen digits, then a digit or an X in either case; matches() requires the whole string
     * to fit.
     */
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    //身份证前17位的加权因子
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //加权和除以11的余数对应的校验码
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 18位居民身份证号码，最后一位为校验码
     */
    public static boolean checkIDNumberIsAvailable(String idNumber) {
        if (idNumber == null || !ID_NUMBER.matcher(idNumber).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: if the weighted sum is 100, then 100 % 11 = 1 and ID_CHECK_CODES.charAt(1)
            // is '0', so the last character must be '0'.
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lower-case x pass as X.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }

    /**
     * 11位大陆手机号码
     */
    public static boolean checkMobileIsAvailable(String mobile) {
        // Requires 1, then a digit from 3 to 9, then nine more digits, so a +86 prefix or spaces
        // fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
