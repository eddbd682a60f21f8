/*
 * Tries an automatic login at startup with the username and password stored on mainApp, then opens
 * either the main screen or the login screen. onCreate shows the splash layout and starts
 * loginAction. Its callback parses the reply in two steps: an outer CommonResponse, then its
 * RstData as a LogOnMessageBean. Only an OK reply with a non-empty token saves the session and
 * opens MainActivity; every other outcome, including a failed request, opens LoginActivity. Each
 * path finishes the splash, so it does not stay on the back stack.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentActivityBase;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.request.LoginRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.DeviceUtil;
import com.ralbedor.fuyou.utils.JSONUtils;

public class SplashActivity extends FragmentActivityBase {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        loginAction();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept paired with the JPushInterface.onPause call in onPause, as JPush expects one call
        // on each resume and one on each pause.
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    // 自动登录
    public void loginAction() {
        String UserCode;    // 用户名
        String Password;    // 密码

        String ClientCode;      // client_id
        String ClientSecret;    // client_secret

        String PhoneCard;    // 设备唯一ID
        String PhoneType;    // 手机类型

        UserCode = mainApp.getUsername() ;
        Password = mainApp.getPassword() ;
        // Client code and secret are sent empty. The device ID from DeviceUtil and the fixed type
        // ANDROID identify the handset.
        ClientCode = "";
        ClientSecret = "";

        PhoneCard = DeviceUtil.getUDID(SplashActivity.this);
        PhoneType = "ANDROID";

        LoginRequest loginRequest = new LoginRequest(UserCode, Password, ClientCode, ClientSecret, PhoneCard, PhoneType);
        CommonApi commonApi = new CommonApi(SplashActivity.this, new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                hideKeyboard();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {

                LogUtils.i("登录信息--->" + responseInfo.result);
                // Concatenating with an empty string turns the result into text, so a null result
                // arrives as the string null rather than as a null argument.
                CommonResponse commonResponse = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (commonResponse != null) {

                    if (commonResponse.isOK) {
                        String msgData = commonResponse.RstData;
                        // RstData holds a second JSON document, which is parsed on its own into
                        // the token and user info.
                        LogOnMessageBean logOnMessageBean = JSONUtils.fromJson(msgData, LogOnMessageBean.class);

                        if (logOnMessageBean != null) {

                            String token = logOnMessageBean.Token ;

                            // An OK reply without a token is handled the same as a failed login.
                            if(TextUtils.isEmpty(token)) {
                                startActivity(LoginActivity.class);
                                finish();
                            }
                            else {
                                showShortToast("登录成功");
                                // 保存用户信息
                                mainApp.setToken (token);
                                // UserCode and Password are the same values read from mainApp
                                // above. They are written back together with the new token and the
                                // user info, serialized again to JSON with Gson.
                                mainApp.setUsername (UserCode);
                                mainApp.setPassword (Password);
                                mainApp.setUserInfo(new Gson().toJson(logOnMessageBean.UserInfo));
                                // 登陆成功后跳转到主页
                                startActivity(MainActivity.class);
                                finish();
                            }
                        } else {
                            startActivity(LoginActivity.class);
                            finish();
                        }

                    } else {
                        startActivity(LoginActivity.class);
                        finish();
                    }

                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("登录信息超时--->" + s);
                startActivity(LoginActivity.class);
                finish();
            }
        });
        commonApi.login(loginRequest);
    }

}
