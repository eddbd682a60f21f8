/*
 * Stand-in for the JPush push service's client (not served by any registry; a push service is
 * not rebuilt): it takes the activity lifecycle calls and does nothing with them.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
