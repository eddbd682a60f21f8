package com.ralbedor.fuyou.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * \s matches spaces, tabs, \r and \n, so every run of whitespace is removed.
     */
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    public static boolean isEmpty(String str) {
        // trim makes a string of only spaces count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉开头的 BOM（U+FEFF）
     */
    public static String removeBOM(String str) {
        if (str != null && str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        // A null input gives an empty string, not null.
        return str == null ? "" : BLANK.matcher(str).replaceAll("");
    }
}
