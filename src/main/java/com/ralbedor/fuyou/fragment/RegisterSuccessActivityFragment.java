/*
 * Follows a successful registration and offers two paths: go to the login screen, or enter the
 * main screen directly. Entering the main screen logs in with the username and password held by
 * the application object plus a device id. While the request runs the button is disabled. On
 * success the fragment stores the token, the credentials and the user info, starts MainActivity,
 * broadcasts an intent whose action names the login activity finishing itself, and finishes.
 * Failure paths restore the button and, except for an unparseable reply or a transport failure,
 * show a toast.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.LoginActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.request.LoginRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.DeviceUtil;
import com.ralbedor.fuyou.utils.JSONUtils;

public class RegisterSuccessActivityFragment extends FragmentBase {

    View fragView;
    @ViewInject(R.id.goto_main)
    Button mGotoMainBtn;
    @ViewInject(R.id.unable_goto_login)
    TextView mGotoLoginTV;

    public RegisterSuccessActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_register_success, container, false);
        ViewUtils.inject(this, fragView);
        // setFlags replaces all paint flags with the underline flag alone, which drops
        // antialiasing. That is why antialiasing is turned back on in the next line.
        mGotoLoginTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mGotoLoginTV.getPaint().setAntiAlias(true);
        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.unable_goto_login)
    public void onGotoLoginViewClick(View view) {
        startActivity(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.goto_main)
    public void onGotoMainBtnClick(View view) {
        loginAction();
    }

    public void loginAction() {
        // The credentials are read from the application object, not from any input on this screen.
        String UserCode = mainApp.getUsername();
        String Password = mainApp.getPassword();
        String ClientCode = "";
        String ClientSecret = "";
        // The device id from DeviceUtil and the fixed "ANDROID" type are sent with the credentials
        // in the LoginRequest.
        String PhoneCard = DeviceUtil.getUDID(getActivity());
        String PhoneType = "ANDROID";
        LoginRequest request = new LoginRequest(UserCode, Password, ClientCode,
                ClientSecret, PhoneCard, PhoneType);
        CommonApi commonApi = new CommonApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // Disabling the button stops a second tap from starting a parallel login. Both
                // onSuccess and onFailure re-enable it.
                mGotoMainBtn.setEnabled(false);
                mGotoMainBtn.setText("正在进入...");
                hideKeyboard();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("登录信息--->");
                // The button is restored before parsing, so it is usable again whatever the reply
                // turns out to be.
                mGotoMainBtn.setEnabled(true);
                mGotoMainBtn.setText("进入首页");
                // The reply is parsed in two levels. The outer CommonResponse carries RstData,
                // which is itself a JSON string parsed into LogOnMessageBean.
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                // If the outer reply cannot be parsed, nothing is shown to the user, though the
                // button was already restored above.
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        LogOnMessageBean msg = JSONUtils.fromJson(rstData, LogOnMessageBean.class);
                        if (msg != null) {
                            String token = msg.Token;
                            // TextUtils.isEmpty treats a null token and an empty token alike, and
                            // both count as a failed login.
                            if (!TextUtils.isEmpty(token)) {
                                showShortToast("进入首页成功");
                                mainApp.setToken(token);
                                // The credentials captured at the start of loginAction are stored
                                // again alongside the new token.
                                mainApp.setUsername(UserCode);
                                mainApp.setPassword(Password);
                                // UserInfo is serialized back to a JSON string before it is handed
                                // to the application object.
                                mainApp.setUserInfo(new Gson().toJson(msg.UserInfo));
                                startActivity(MainActivity.class);
                                Intent mIntent = new Intent("com.ralbedor.fuyou.LOGIN_ACTIVITY_FINISHSELF");
                                getActivity().sendBroadcast(mIntent);
                                finish();
                            } else {
                                showShortToast("进入首页失败，请重试");
                            }
                        } else {
                            showShortToast("进入首页失败，请重试");
                        }
                    } else {
                        // The server's ErrorMsg is shown when present, and the generic message is
                        // used otherwise.
                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("进入首页失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("进入首页信息超时--->" + s);
                // Any exception thrown while restoring the button is caught and printed, so this
                // callback itself does not throw.
                try {
                    mGotoMainBtn.setEnabled(true);
                    mGotoMainBtn.setText("进入首页");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        commonApi.login(request);
    }

}
