/*
 * Runs the first step of password recovery. The user requests an SMS code through SMSSDK, then
 * submits it, and only when the SDK reports the code as verified does readPassword ask the server,
 * through CommonApi, for a reset key. The SMSSDK event handler is registered in onCreate and
 * unregistered in onDestroy, and every callback path moves to the main thread before it touches
 * views or shows toasts. On a successful reply the phone number and the returned key are written
 * to static fields of ResetPWDActivity before that screen is started and this one finishes.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.bean.request.FogotPasswordRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.widget.LoginEditText;

/**
 * 找回密码第一步：手机号和短信验证码校验通过后取得重置密钥，再到 ResetPWDActivity 设置新密码
 */
public class ForgotPWDActivity extends SlidingMenuSimpleActivityExtend {
    @ViewInject(R.id.editMobile)
    LoginEditText mMobileET;
    @ViewInject(R.id.editVerifyCode)
    LoginEditText mVerifyCodeET;
    @ViewInject(R.id.nextButton)
    Button mNextBtn;
    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    EventHandler mEventHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        ViewUtils.inject(this);
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        mEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Any result other than complete, for either event, shows the wrong-code toast.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // A verified code is the only path to readPassword, and runOnUiThread is
                        // needed because readPassword reads the edit texts and disables the
                        // button.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readPassword();
                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        showmessage("获取验证码成功");
                    }
                } else {
                    showmessage("验证码错误");
                }
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(mEventHandler);
        super.onDestroy();
    }

    /**
     * Posts to a main-looper Handler so it can be called from any thread, including the SMS
     * callback.
     */
    private void showmessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(message);
            }
        });
    }

    @OnClick(R.id.getVerCode)
    public void onGetPhoneCode(View view) {
        String mobilePhone = mMobileET.getText().toString().trim();
        // The number is sent with country code 86, and an empty number is passed to the SDK as it
        // is.
        SMSSDK.getVerificationCode("86", mobilePhone);
    }

    @OnClick(R.id.nextButton)
    public void onNextBtnClick(View view) {
        String mobilePhone = mMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            showShortToast("请输入手机号码");
            return;
        }
        // This only submits the code; the verdict arrives later through mEventHandler, which then
        // calls readPassword.
        SMSSDK.submitVerificationCode("86", mobilePhone, mVerifyCodeET.getText().toString().trim());
    }

    @OnClick(R.id.back_origin)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Both fields are read again here, when verification has passed, and sent to the server; the
     * button stays disabled from onStart until success or failure, so a second request cannot
     * start while one is pending.
     */
    private void readPassword() {
        final String mobilePhone = mMobileET.getText().toString().trim();
        String verifycode = mVerifyCodeET.getText().toString().trim();
        CommonApi commonApi = new CommonApi(ForgotPWDActivity.this, new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mNextBtn.setEnabled(false);
            }

            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                LogUtils.i("找回密码信息--->" + objectResponseInfo.result);
                mNextBtn.setEnabled(true);
                CommonResponse response = JSONUtils.fromJson(objectResponseInfo.result + "", CommonResponse.class);
                // Three outcomes: isOK passes RstData on as the reset key; otherwise the server's
                // ErrorMsg is shown if it is not empty; otherwise a generic failure toast is
                // shown.
                if (response != null && response.isOK) {
                    // These static fields are how ResetPWDActivity receives its data, so they must
                    // be set before startActivity, and they keep their values after this activity
                    // finishes.
                    ResetPWDActivity.phoneNumber = mobilePhone;
                    ResetPWDActivity.token = response.RstData;
                    startActivity(ResetPWDActivity.class);
                    finish();
                } else if (response != null && !TextUtils.isEmpty(response.ErrorMsg)) {
                    showShortToast(response.ErrorMsg);
                } else {
                    showShortToast("找回密码失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("找回密码信息超时--->" + s);
                // Re-enabled on failure as well so the user can retry.
                mNextBtn.setEnabled(true);
                showShortToast("找回密码超时，请重试");
            }
        });
        commonApi.readPassword(new FogotPasswordRequest(mobilePhone, verifycode));
    }
}
