package com.ralbedor.fuyou.utils;

import android.os.SystemClock;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Starts 1000 ms in the past, so a first click is never a repeat, even when elapsedRealtime is
     * close to 0 just after boot.
     */
    private static long lastClickTime = -1000;

    /**
     * 距上次点击不到 800 毫秒时视为重复点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // A repeat does not move lastClickTime: taps at 0, 500 and 900 ms give false, true, false.
        if (interval >= 0 && interval < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
