/*
 * Groups app-wide constants: package and app names, a debug flag, the app folder on external
 * storage, a default photo crop size, keys for locally stored values, broadcast action names and
 * activity request codes. Nested static classes sort the constants by purpose, and callers refer
 * to them as, for example, Constant.LOCAL.TOKEN.
 */
package com.ralbedor.fuyou.constant;

import android.os.Environment;

import java.io.File;

/**
 * @Description: 常量值
 */

public class Constant {

    public static final String PACKAGENAME = "com.ralbedor.fuyou";
    public static final String APPNAME = "fuyou";
    public static final String APPNAME_CN = "妇幼";
    public static final boolean DEBUG = true;
    /**
     * Computed once when the class loads, as the external storage root, a file separator and
     * "fuyou" joined into one path string.
     */
    public static final String APP_FILE_ROOT = Environment.getExternalStorageDirectory()
            + File.separator + APPNAME;
    /**
     * Both crop dimensions default to 250, giving a square crop.
     */
    public static final int PHOTO_CROP_X_DEFAULT = 250;
    public static final int PHOTO_CROP_Y_DEFAULT = 250;


    public static class INIT {
    }

    /**
     * 本地数据存储
     */
    public static class LOCAL {
        /**
         * Each key is a distinct string; renaming one leaves values saved under the old key
         * unreachable.
         */
        public static final String TOKEN = "local.token";
        public static final String USERNAME = "local.username";
        public static final String PASSWORD = "local.password";
        public static final String AUTO_POLICY_FLAG = "local.policy.flag";
        public static final String USERINFO_JSON = "local.userinfo";
        public static final String PREGNANCY_RECORD_JSON = "local.pregnancy.record";
        //是否显示通知
        public static final String IS_SHOW_NOTIFICATION = "local.show.notification.flag";
        //服务器地址（Api.getBASEURL、getBASEURL2），未设置时用默认地址
        public static final String BASE_URL = "local.base.url";
        public static final String BASE_URL2 = "local.base.url2";
    }

    /**
     * 本程序中广播的Action
     */
    public static class INTENT_ACTION {
        /**
         * Prefixed with the package name, for example "com.ralbedor.fuyou.REFRESH_AVATAR". Sender
         * and receiver must use the same constant.
         */
        public static final String FINISH_MAIN_ACTIVITY = PACKAGENAME + ".FINISH_MAIN_ACTIVITY";
        public static final String AfterLoginStep1Activity_FINISHSELF = PACKAGENAME + ".AfterLoginStep1Activity_FINISHSELF";
        public static final String AfterLoginStep2Activity_FINISHSELF = PACKAGENAME + ".AfterLoginStep2Activity_FINISHSELF";
        public static final String AfterLoginStep3Activity_FINISHSELF = PACKAGENAME + ".AfterLoginStep3Activity_FINISHSELF";
        public static final String AfterLoginStep4Activity_FINISHSELF = PACKAGENAME + ".AfterLoginStep4Activity_FINISHSELF";
        public static final String LOGIN_ACTIVITY_FINISHSELF = PACKAGENAME + ".LOGIN_ACTIVITY_FINISHSELF";
        public static final String REFRESH_MAIN_SELF_MANAGER = PACKAGENAME + ".REFRESH_MAIN_SELF_MANAGER";
        public static final String REFRESH_AVATAR = PACKAGENAME + ".REFRESH_AVATAR";
        public static final String REFRESH_SELF = PACKAGENAME + ".REFRESH_SELF";
        public static final String REFRESH_LUCKY_TIME = PACKAGENAME + ".REFRESH_LUCKY_TIME";
    }

    /**
     * The four codes are distinct, so one result handler can tell which of these requests a
     * returned result belongs to.
     */
    public static class REQUEST_CODE {
        public static final int TAKE_PHOTO = 990;
        public static final int GET_PHOTO = 991;
        public static final int TAKE_VIDEO = 992;
        public static final int CORP_IMAGE = 999;
    }

}
