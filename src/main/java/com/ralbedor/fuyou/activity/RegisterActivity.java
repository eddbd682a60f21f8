/*
 * Registers a new account in two stages. First an SMS code is requested for the entered mobile
 * number and then submitted through SMSSDK. Only when SMSSDK reports that submission complete does
 * registerAction run on the UI thread. registerAction validates the form fields in order, builds a
 * RegisterRequest with the device's local IP and UDID, and posts it through CommonApi. A
 * successful reply stores the credentials in mainApp and moves to RegisterSuccessActivity. The
 * SMSSDK handler is registered in onCreate and unregistered in onDestroy.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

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
import com.ralbedor.fuyou.bean.request.RegisterRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.DeviceUtil;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.utils.LoginCheckUtil;
import com.ralbedor.fuyou.widget.LoginEditText;

/**
 * Description 注册
 */
public class RegisterActivity extends SlidingMenuSimpleActivityExtend {

    /**
     * Window content view, measured once to fix the height of layoutRoot.
     */
    View androidContent;
    @ViewInject(R.id.layoutRoot)
    View layoutRoot;
    @ViewInject(R.id.editUserName)
    LoginEditText mUserNameET;
    @ViewInject(R.id.editPassword)
    LoginEditText mPasswordET;
    @ViewInject(R.id.editIDNumber)
    LoginEditText mIDNumberET;
    @ViewInject(R.id.editRealName)
    LoginEditText mRealNameET;
    @ViewInject(R.id.editMobile)
    LoginEditText mMobileET;
    @ViewInject(R.id.editVerifyCode)
    LoginEditText mVerifyCodeET;
    @ViewInject(R.id.getVerCode)
    Button mGetVerCodeBtn;
    @ViewInject(R.id.registerButton)
    Button mRegisterBtn;
    @ViewInject(R.id.service_law_checkbox)
    CheckBox mServiceLawCB;
    /**
     * Receives SMSSDK results; it is kept in a field so onDestroy can unregister the same
     * instance.
     */
    EventHandler mEventHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_register);
        // Pan mode moves the window over the keyboard instead of resizing the content when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // SMSSDK is initialised before the handler is registered and before any code request can
        // be made.
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        ViewUtils.inject(this);

        androidContent = findViewById(android.R.id.content);
        // Pins layoutRoot to the content area's first nonzero height, e.g. content measured at
        // 1200 px fixes layoutRoot at 1200 px. Layout passes that report 0 are ignored, and the
        // listener removes itself once a height is applied, so later size changes do not resize
        // layoutRoot.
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
        mEventHandler=new EventHandler(){

            @Override
            public void afterEvent(int event, int result, Object data) {
                System.out.println("result===="+result);
                System.out.println("data===="+data);
                // Only a completed code submission leads on to registerAction; a completed code
                // request just shows a toast.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if(event==SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                registerAction();
                            }
                        });}
                    else if (event==SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        showmessage("获取验证码成功");
                    }
                    else if (event==SMSSDK.RESULT_ERROR){
                        showmessage("用户提交校验的验证码错误");
                    }
                }
                else
                {

                    // Any result other than complete shows the error toast, then casts data to
                    // Throwable to print its stack trace.
                    showmessage("验证码错误");
                    ((Throwable)data).printStackTrace();
                }
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the same handler instance, so SMSSDK stops delivering events to this
        // finished activity.
        SMSSDK.unregisterEventHandler(mEventHandler);
        super.onDestroy();
    }
    /**
     * Posts the toast to the main looper, so it can be called from the SMSSDK callback whatever
     * thread that runs on.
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

    @OnClick(R.id.register_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.registerButton)
    public void onRegisterBtnClick(View view) {
        String mobilePhone = mMobileET.getText().toString().trim();
        String verifycode = mVerifyCodeET.getText().toString().trim();

        // Clicking register does not register directly. It submits the code for the number with
        // country code 86, and registerAction runs only from the handler once that submission
        // completes.
        SMSSDK.submitVerificationCode("86", mobilePhone, verifycode);

    }

    @OnClick(R.id.getVerCode)
    public void onGetPhoneCode(View view) {
        String mobilePhone = mMobileET.getText().toString().trim();
        // Requests an SMS code for the trimmed number; the outcome arrives in mEventHandler.
        SMSSDK.getVerificationCode("86", mobilePhone);
    }

    public void registerAction() {
        // Fields are checked in a fixed order, and the first failure shows a toast and returns, so
        // later problems surface only after earlier ones are fixed.
        String userName = mUserNameET.getText().toString().trim();
        if (TextUtils.isEmpty(userName))
        {
            showShortToast("请输入用户名");
            return ;
        }
        String password = mPasswordET.getText().toString().trim();
        if (TextUtils.isEmpty(password))
        {
            showShortToast("请输入密码");
            return ;
        }
        // E-mail is not collected on this form and is always sent empty.
        String eMail = "";
        String idcard = mIDNumberET.getText().toString().trim();
        if (!LoginCheckUtil.checkIDNumberIsAvailable(idcard))
        {
            showShortToast("请确保身份证号码正确");
            return ;
        }
        String realname = mRealNameET.getText().toString().trim();
        if (TextUtils.isEmpty(realname))
        {
            showShortToast("请输入真实姓名");
            return ;
        }
        // The mobile field is read again here, so the number registered is whatever the field
        // holds when the submission completes.
        String mobilePhone = mMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone))
        {
            showShortToast("请输入手机号码");
            return ;
        }
        if (!LoginCheckUtil.checkMobileIsAvailable(mobilePhone))
        {
            showShortToast("请确保手机号码格式正确");
            return ;
        }
        // The local IP and device UDID go into the request as the registration IP and phone
        // identifier, and the phone type is fixed to ANDROID.
        String registerIP = DeviceUtil.getlocalip(this);
        String PhoneCard = DeviceUtil.getUDID(this);
        String PhoneType = "ANDROID";

        // The agreement checkbox is checked last, after every field has passed.
        boolean isCheckLaw = mServiceLawCB.isChecked();
        if (!isCheckLaw){
            showShortToast("请勾选同意服务协议");
            return;
        }

        // The argument order must match the constructor: user name, password, e-mail, mobile, IP,
        // real name, ID number, device id, type.
        RegisterRequest request = new RegisterRequest(userName, password, eMail, mobilePhone, registerIP, realname, idcard, PhoneCard, PhoneType);
        CommonApi commonApi = new CommonApi(RegisterActivity.this, new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // Disabling the button while the request is in flight blocks a repeat tap.
                mRegisterBtn.setEnabled(false);
                mRegisterBtn.setText("正在注册...");
            }

            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                LogUtils.i("注册信息--->" + objectResponseInfo.result);
                // The button is restored before parsing, so it is usable again whatever the reply
                // holds.
                mRegisterBtn.setEnabled(true);
                mRegisterBtn.setText("注册");
                // Appending an empty string turns the result into text, so a null result becomes
                // the string null instead of failing the call.
                CommonResponse response = JSONUtils.fromJson(objectResponseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        // Credentials are stored in mainApp before leaving, and finish removes
                        // this screen from the back stack.
                        mainApp.setUsername(userName);
                        mainApp.setPassword(password);

                        startActivity(RegisterSuccessActivity.class);
                        finish();
                    } else {
                        // Shows the server's ErrorMsg when present, otherwise a generic retry
                        // message.
                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("注册失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("注册失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("注册信息超时--->" + s);
                showShortToast("注册超时，请重试");
                // Restoring the button is wrapped so that any exception there is printed rather
                // than thrown out of the callback.
                try {
                    mRegisterBtn.setEnabled(true);
                    mRegisterBtn.setText("注册");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        commonApi.register(request);
    }
}
