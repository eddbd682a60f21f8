/*
 * Holds the process-wide Application that keeps the login token, username, password, user profile,
 * pregnancy record and notification setting in one private SharedPreferences file named by
 * Constant.APPNAME, and builds the Retrofit service on demand. mInstance and mPreferences are only
 * set in onCreate, so getInstance and every preference accessor work only after the Application
 * has been created. The profile and the record are stored as JSON strings and parsed again on
 * every read, with a new empty bean returned whenever parsing yields null. clearLocalInfo drops
 * the five login-related keys in one commit and leaves the notification flag alone.
 */
package com.ralbedor.fuyou;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.SearchPregnancyRecordRstDataBean;
import com.ralbedor.fuyou.constant.Constant;
import com.ralbedor.fuyou.retrofit.FuyouService;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局Application：登录信息、用户信息、孕产档案与偏好设置保存在本地 SharedPreferences 中，
 * 键名见 Constant.LOCAL。
 */
public class MyApplication extends Application {

    /**
     * Set once in onCreate and null before the Application exists.
     */
    private static MyApplication mInstance;

    private SharedPreferences mPreferences;

    private FuyouService mService;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mPreferences = getSharedPreferences(Constant.APPNAME, MODE_PRIVATE);
    }

    /**
     * Retrofit 接口（服务机构等）：地址为 Api.getBASEURL 所在主机的根路径，接口路径自带 SC_CenterWeb/；
     * 回调在主线程
     */
    public FuyouService getService() {
        // Built on the first call and the same instance is returned afterwards.
        if (mService == null) {
            // Every Retrofit callback is posted through this main-looper Handler, so callers get
            // responses on the UI thread and may touch views directly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mService = new Retrofit.Builder()
                    .baseUrl(HttpUrl.get(Api.getBASEURL(this)).resolve("/"))
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(FuyouService.class);
        }
        return mService;
    }

    /**
     * 未保存时返回空串
     */
    public String getPreference(String key) {
        // getString throws ClassCastException if the key was stored with a non-string type.
        return mPreferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored.
        mPreferences.edit().putString(key, value).commit();
    }

    public String getToken() {
        return getPreference(Constant.LOCAL.TOKEN);
    }

    public void setToken(String token) {
        setPreference(Constant.LOCAL.TOKEN, token);
    }

    public String getUsername() {
        return getPreference(Constant.LOCAL.USERNAME);
    }

    public void setUsername(String username) {
        setPreference(Constant.LOCAL.USERNAME, username);
    }

    public String getPassword() {
        return getPreference(Constant.LOCAL.PASSWORD);
    }

    public void setPassword(String password) {
        setPreference(Constant.LOCAL.PASSWORD, password);
    }

    public void setUserInfo(String userInfoJson) {
        setPreference(Constant.LOCAL.USERINFO_JSON, userInfoJson);
    }

    /**
     * 从不返回 null：没有用户信息时返回空的用户对象
     */
    public LogOnMessageBean.DUserBean getUserInfoBean() {
        // Parsed anew on every call, so each call returns a fresh object and edits to it are not
        // stored unless new JSON is passed to setUserInfo.
        LogOnMessageBean.DUserBean bean = JSONUtils.fromJson(getPreference(Constant.LOCAL.USERINFO_JSON), LogOnMessageBean.DUserBean.class);
        return bean == null ? new LogOnMessageBean.DUserBean() : bean;
    }

    public void setPregnancyRecord(String pregnancyRecordJson) {
        setPreference(Constant.LOCAL.PREGNANCY_RECORD_JSON, pregnancyRecordJson);
    }

    /**
     * 读取 setPregnancyRecord 保存的档案；没有档案时返回空的档案对象
     */
    public SearchPregnancyRecordRstDataBean getPregnancyRecordBaseData() {
        SearchPregnancyRecordRstDataBean bean = JSONUtils.fromJson(getPreference(Constant.LOCAL.PREGNANCY_RECORD_JSON), SearchPregnancyRecordRstDataBean.class);
        return bean == null ? new SearchPregnancyRecordRstDataBean() : bean;
    }

    /**
     * 默认显示通知
     */
    public boolean getIsShowNotification() {
        return mPreferences.getBoolean(Constant.LOCAL.IS_SHOW_NOTIFICATION, true);
    }

    public void setIsShowNotification(boolean isShow) {
        mPreferences.edit().putBoolean(Constant.LOCAL.IS_SHOW_NOTIFICATION, isShow).commit();
    }

    public String getCachePath() {
        return makeDir("cache");
    }

    public String getUploadMediaPath() {
        return makeDir("upload");
    }

    private String makeDir(String name) {
        // The result of mkdirs is ignored, so the path is returned whether the directory was just
        // created, already existed or could not be made.
        File dir = new File(Constant.APP_FILE_ROOT, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 退出登录：清除登录信息、用户信息和档案，偏好设置保留
     */
    public void clearLocalInfo() {
        // All five keys are removed in one editor, so they disappear together in a single commit.
        mPreferences.edit()
                .remove(Constant.LOCAL.TOKEN)
                .remove(Constant.LOCAL.USERNAME)
                .remove(Constant.LOCAL.PASSWORD)
                .remove(Constant.LOCAL.USERINFO_JSON)
                .remove(Constant.LOCAL.PREGNANCY_RECORD_JSON)
                .commit();
    }
}
