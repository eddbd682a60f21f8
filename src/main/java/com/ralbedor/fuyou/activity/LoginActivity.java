/*
 * Shows the login form, pre-filled from the username and password held by mainApp, and sends the
 * login request through CommonApi. A response with isOK set and a non-empty token makes it save
 * the token, credentials and user info on mainApp, open MainActivity and finish. Once the first
 * layout pass gives a height, the root view is pinned to that height. While the activity lives, a
 * broadcast receiver lets other code close it: it is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.ralbedor.fuyou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentActivityBase;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.request.LoginRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.DeviceUtil;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.widget.LoginEditText;

/**
 * 登录界面
 */
public class LoginActivity extends FragmentActivityBase {

    /**
     * These annotated fields are filled by ViewUtils.inject in onCreate and stay null until then,
     * so any code that uses them must run after that call.
     */
    @ViewInject(R.id.editName)
    LoginEditText mUserNameET;
    @ViewInject(R.id.editPassword)
    LoginEditText mPasswordET;
    @ViewInject(R.id.loginButton)
    Button mLoginBtn;
    @ViewInject(R.id.layoutRoot)
    View layoutRoot;
    /**
     * The platform content container is looked up by id rather than injected. Its measured height
     * is copied onto layoutRoot.
     */
    View androidContent;

    /**
     * Set in initBroadCastReceiver and cleared in onDestroy, so null means no receiver is
     * currently registered.
     */
    BroadcastReceiver mReceiver;

    IntentFilter mFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        ViewUtils.inject(this);
        androidContent = findViewById(android.R.id.content);

        // The height is 0 until the first layout pass, so the listener waits for a positive value.
        // It then copies that value to layoutRoot as a fixed height and removes itself, so later
        // layout passes leave the height alone. For example, a content height of 1800 px gives
        // layoutRoot 1800 px.
        androidContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = androidContent.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams lp = layoutRoot.getLayoutParams();
                    lp.height = height;
                    layoutRoot.setLayoutParams(lp);
                    androidContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Pre-fills both fields with the credentials saved by the last successful login.
        mUserNameET.setText("" + mainApp.getUsername());
        mPasswordET.setText("" + mainApp.getPassword());

        initBroadCastReceiver();
    }

    /**
     * 注册一个广播
     */
    private void initBroadCastReceiver() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Finishes this activity when any sender broadcasts this action.
                if ("com.ralbedor.fuyou.LOGIN_ACTIVITY_FINISHSELF".equals(intent.getAction())) {
                    LoginActivity.this.finish();
                }
            }
        };

        mFilter = new IntentFilter("com.ralbedor.fuyou.LOGIN_ACTIVITY_FINISHSELF");
        registerReceiver(mReceiver, mFilter);
    }


    @Override
    protected void onDestroy() {
        // The null check keeps unregisterReceiver from being called twice, since the field is
        // cleared right after unregistering.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.loginButton)
    public void onLoginClick(View view) {
        loginAction();
    }

    @OnClick(R.id.registerButton)
    public void onRegisterClick(View view) {
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.forgetPasswordButton)
    public void onForgetPwdClick(View view){
        startActivity(ForgotPWDActivity.class);
    }
    /**
     * 登录操作
     */
    public void loginAction() {
        // The phone number is checked before the password. Only the first empty field raises a
        // toast, and no request is sent in either case.
        final String UserCode = mUserNameET.getText().toString();
        if (TextUtils.isEmpty(UserCode)) {
            showShortToast("请填写手机号");
        } else {
            final String Password = mPasswordET.getText().toString();
            if (TextUtils.isEmpty(Password)) {
                showShortToast("请填写密码");
            } else {
                // The client code and secret are sent as empty strings. The device id comes from
                // DeviceUtil, and the phone type is always "android".
                String ClientCode = "";
                String ClientSecret = "";
                String PhoneCard = DeviceUtil.getUDID(LoginActivity.this);
                String PhoneType = "android";
                LoginRequest request = new LoginRequest(UserCode, Password, ClientCode, ClientSecret, PhoneCard, PhoneType);
                // onStart disables the button, so repeated taps cannot send a second request while
                // one is running. Both onSuccess and onFailure enable it again.
                CommonApi commonApi = new CommonApi(this, new RequestCallBack<Object>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mLoginBtn.setEnabled(false);
                        mLoginBtn.setText("正在登录...");
                        hideKeyboard();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        // the response body carries the session token, so it is not logged
                        LogUtils.i("登录信息--->");
                        mLoginBtn.setEnabled(true);
                        mLoginBtn.setText("登录");
                        // The raw result is made a string and parsed. If parsing yields null, no
                        // toast is shown, and only the button reset above takes effect.
                        CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                        if (response != null) {
                            // Success needs isOK plus a non-empty Token inside the
                            // LogOnMessageBean parsed from RstData. Any missing piece shows the
                            // generic retry toast.
                            if (response.isOK) {
                                String data = response.RstData;
                                LogOnMessageBean msg = JSONUtils.fromJson(data, LogOnMessageBean.class);
                                if (msg != null) {
                                    String token = msg.Token;
                                    if (!TextUtils.isEmpty(token)) {
                                        showShortToast("登录成功");
                                        // The session state is saved before MainActivity starts,
                                        // and finish removes the login screen from the back stack.
                                        mainApp.setToken(token);
                                        mainApp.setUsername(UserCode);
                                        mainApp.setPassword(Password);
                                        mainApp.setUserInfo(new Gson().toJson(msg.UserInfo));
                                        startActivity(MainActivity.class);
                                        finish();
                                    } else {
                                        showShortToast("登录失败，请重试");
                                    }
                                } else {
                                    showShortToast("登录失败，请重试");
                                }
                            } else {
                                // The server's error message is shown when present; otherwise the
                                // generic retry text is shown.
                                String errorMsg = response.ErrorMsg;
                                if (TextUtils.isEmpty(errorMsg)) {
                                    showShortToast("登录失败，请重试");
                                } else {
                                    showShortToast(errorMsg);
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtils.i("登录信息超时--->" + s);
                        // Any exception thrown while resetting the button is caught and printed,
                        // so it does not propagate out of the callback.
                        try {
                            mLoginBtn.setEnabled(true);
                            mLoginBtn.setText("登录");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                // The request is sent only after the callback is fully built, and the callback's
                // onStart runs as the request begins.
                commonApi.login(request);
            }
        }
    }
}
