/*
 * Drives a password reset screen. An SMS code is requested for the entered mobile number through
 * SMSSDK. The register button calls resetpassword, which sends a ResetPasswordRequest through
 * CommonApi once its field check passes. The request is built from the static phoneNumber and
 * token together with the entered code. A successful reply opens LoginActivity and closes this
 * screen. A nested adapter describes two pages, an SMS tab and an appeal tab.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.bean.request.ResetPasswordRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.fragment.ForgotPwdByAppealFragment;
import com.ralbedor.fuyou.fragment.ForgotPwdBySMSFragment;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.LoginEditText;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class ResetPWDActivity extends SlidingMenuSimpleActivityExtend {
    @ViewInject(R.id.editMobile)
    LoginEditText mMobileET;
    @ViewInject(R.id.registerButton)
    Button mRegisterBtn;
    @ViewInject(R.id.getVerCode)
    Button mGetVerCodeBtn;
    @ViewInject(R.id.editVerifyCode)
    LoginEditText mVerifyCodeET;
    /**
     * These fields are static, so their values are shared by every instance of this activity;
     * resetpassword reads both when it builds the request.
     */
    static String phoneNumber;
    static String token;
    EventHandler mEventHandler;

    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabs = null;
    @ViewInject(R.id.viewPager)
    HackyViewPager viewPager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_temp);
        ViewUtils.inject(this);
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        mEventHandler=new EventHandler(){

            @Override
            public void afterEvent(int event, int result, Object data) {
                System.out.println("result===="+result);
                System.out.println("data===="+data);
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if(event==SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                    }
                    else if (event==SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        showmessage("获取验证码成功");
                    }

                    else if (event==SMSSDK.RESULT_ERROR){
                        showmessage("用户提交校验的验证码错误");
                    }
                }
                else
                {

                    ((Throwable)data).printStackTrace();
                }
            }
        };
        // Paired with unregisterEventHandler in onDestroy, so SMSSDK stops calling back into a
        // destroyed activity.
        SMSSDK.registerEventHandler(mEventHandler);

    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(mEventHandler);
        super.onDestroy();
    }
    /**
     * Posts to the main looper so the toast appears on the UI thread even when called from the
     * SMSSDK callback.
     */
    private void showmessage(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {
                showShortToast(message);
            }
        });
    }
    @OnClick(R.id.getVerCode)
    public void onGetPhoneCode(View view) {
        String mobilePhone = mMobileET.getText().toString().trim();
        // Requests a code for the trimmed number with country code 86; the reply arrives in
        // mEventHandler.
        SMSSDK.getVerificationCode("86", mobilePhone);
    }

    @OnClick(R.id.registerButton)
    public void onRegisterBtnClick(View view) {
        // The click goes straight to resetpassword; the entered code is not submitted to SMSSDK
        // first.
        resetpassword();
    }

    @OnClick(R.id.back_origin)
    public void onBackClick(View view) {
        finish();
    }


    private void resetpassword() {
        String mobilePhone = mMobileET.getText().toString().trim();
        String verifycode = mVerifyCodeET.getText().toString().trim();
        if(!mobilePhone.equals(verifycode))
        {
            showShortToast("两次输入密码不一致");
        }
        else{
            CommonApi commonApi = new CommonApi(ResetPWDActivity.this, new RequestCallBack<Object>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The button stays disabled while the request runs, to block repeat
                    // submissions.
                    mRegisterBtn.setEnabled(false);
                    mRegisterBtn.setText("修改密码中...");
                }

                @Override
                public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                    LogUtils.i("修改密码信息--->" + objectResponseInfo.result);
                    CommonResponse response = JSONUtils.fromJson(objectResponseInfo.result + "", CommonResponse.class);
                    if (response != null) {
                        // On success this screen is replaced by the login screen, and the button
                        // is left disabled because the activity finishes.
                        if (response.isOK) {
                               startActivity(LoginActivity.class);
                               finish();
                        } else {
                            mRegisterBtn.setEnabled(true);
                            mRegisterBtn.setText("修改密码");
                            // Shows the server's ErrorMsg when present, otherwise a generic retry
                            // message.
                            String errorMsg = response.ErrorMsg;
                            if (TextUtils.isEmpty(errorMsg)) {
                                showShortToast("修改密码失败，请重试");
                            } else {
                                showShortToast(errorMsg);
                            }
                        }
                    } else {
                        showShortToast("修改密码失败，请重试");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.i("修改密码息超时--->" + s);
                    showShortToast("修改密码超时，请重试");
                    // Re-enabling is wrapped so that an exception there is printed rather than
                    // thrown out of the callback.
                    try {
                        mRegisterBtn.setEnabled(true);
                        mRegisterBtn.setText("修改密码");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            // phoneNumber and token come from the static fields, not from the input views; only
            // the code is taken from the screen.
            ResetPasswordRequest resetpasswordrequest=new ResetPasswordRequest(phoneNumber,verifycode,token);

            // Sends the request; the outcome reaches the callback built above.
            commonApi.ResetPassword(resetpasswordrequest);

        }


    }
    /**
     * Describes two pages, one per title: position 0 is the SMS fragment and 1 the appeal
     * fragment, and any other position returns null.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        String[] title = {"短信找回", "申诉找回"};

        ForgotPwdBySMSFragment fragment1;
        ForgotPwdByAppealFragment fragment2;

        @Override
        public Fragment getItem(int position) {
            FragmentBase fragment = null;
            switch (position){
                case 0:
                    // Each call builds a new fragment and overwrites the reference kept in its
                    // field.
                    fragment1 = new ForgotPwdBySMSFragment();
                    fragment = fragment1;
                    break;
                case 1:
                    fragment2 = new ForgotPwdByAppealFragment();
                    fragment = fragment2;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
