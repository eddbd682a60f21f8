/*
 * Replacement for xUtils 2's LogUtils (not served by any registry): writes to android.util.Log,
 * tagged with the calling class.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String content) {
        Log.d(tag(), content);
    }

    public static void i(String content) {
        Log.i(tag(), content);
    }

    public static void e(String content) {
        Log.e(tag(), content);
    }

    private static String tag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
