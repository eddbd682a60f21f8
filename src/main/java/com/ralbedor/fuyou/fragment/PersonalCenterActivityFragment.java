/*
 * Shows the signed-in user's avatar, real name and phone, and routes taps on the profile rows to
 * other screens or to logout. The identity-info row starts a chain of HygieneApi requests.
 * searchPregnancyRecord looks up the record by real name, and uiLogicQRCodeShow then picks
 * GetPerEnteringMessage, GetTemBasicCode or GetPregnantPre from the returned fields. Each request
 * answers asynchronously through its own callback, which parses a CommonResponse and then opens an
 * activity or shows a toast. User details come from the shared mainApp object, which
 * searchPregnancyRecord also updates.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.AboutUsActivity;
import com.ralbedor.fuyou.activity.BindMobileActivity;
import com.ralbedor.fuyou.activity.HealthRecord.HealthRecordActivity;
import com.ralbedor.fuyou.activity.LoginActivity;
import com.ralbedor.fuyou.activity.MessageListActivity;
import com.ralbedor.fuyou.activity.RealnameAuthActivity;
import com.ralbedor.fuyou.activity.ReportListActivity;
import com.ralbedor.fuyou.activity.SystemSettingActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoOnlyShowActivity;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.SearchPregnancyRecordRstDataBean;
import com.ralbedor.fuyou.bean.request.PerEnteringMessageRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.widget.CircleImageView;

public class PersonalCenterActivityFragment extends FragmentBase {
    View fragView;
    /**
     * The three view fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are only valid between those calls.
     */
    @InjectView(R.id.user_pic)
    CircleImageView userPic;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.user_phone)
    TextView userPhone;

    public PersonalCenterActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Injection must run before the lines below, which dereference userPic, userName and
        // userPhone; without it those fields would still be null.
        ButterKnife.inject(this, fragView);

        // The stored avatar path is relative, so it is turned into a full URL first. The display
        // config supplies avatar-specific loading options for the current activity.
        mBitmapUtils.display(userPic, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE),
                MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
        userName.setText(mainApp.getUserInfoBean().U_REALNAME);
        userPhone.setText(mainApp.getUserInfoBean().U_CELLPHONE);
        return fragView;
    }

    /**
     * Builds an absolute avatar URL by cleaning the stored path and appending it to the base URL
     * that Api returns for this context. Every "~" is removed and every backslash becomes "/"; for
     * example "~\Upload\a.jpg" becomes "/Upload/a.jpg", which is then appended to the base URL. A
     * null or empty input leaves path as "", so the result is just the base URL.
     */
    public String getUserAvatarURL(String relative) {
        LogUtils.i("relative-1->" + relative);
        String path = "";
        if (!TextUtils.isEmpty(relative)) {
            // The Java literal "\\\\" is the regex for one backslash, so replaceAll swaps each
            // single backslash for "/".
            path = relative.replaceAll("~", "").replaceAll("\\\\", "/").replaceAll("\\\\", "/");
        }
        LogUtils.i("relative-2->" + path);
        String url = Api.getBASEURL(getActivity()) + path;
        LogUtils.i("url-3->" + url);
        return url;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.idinfo_root)
    public void onIDInfoRootClick(View v) {
        // Passing true marks the lookup as user-started, which is what allows uiLogicQRCodeShow to
        // go on to GetPregnantPre for a checked record.
        searchPregnancyRecord(true);
    }

    @OnClick(R.id.bind_mobile_root)
    public void onBindMobileRootClick(View v) {
        startActivity(BindMobileActivity.class);
    }

    @OnClick(R.id.realname_auth_root)
    public void onRealNameAuthRootClick(View v) {
        startActivity(RealnameAuthActivity.class);
    }

    @OnClick(R.id.sys_setting_root)
    public void onSysSettingRootClick(View v) {
        startActivity(SystemSettingActivity.class);
    }

    @OnClick(R.id.aboutus_root)
    public void onAboutUsRootClick(View v) {
        startActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.logout)
    public void onLogoutClick(View v) {
        logoutLocal();
    }

    /**
     * Ends the session in a fixed order. Local user data is cleared first, then a broadcast with
     * the action below is sent so any receiver registered for it can close, and only after that is
     * the login screen opened and this screen finished.
     */
    public void logoutLocal() {
        mainApp.clearLocalInfo();

        //发送广播
        Intent mIntent = new Intent("com.ralbedor.fuyou.FINISH_MAIN_ACTIVITY");
        getActivity().sendBroadcast(mIntent);

        startActivity(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.archive_root)
    public void onArchiveClick(View v) {
        startActivity(HealthRecordActivity.class);
    }

    @OnClick(R.id.report_root)
    public void onReportClick(View v) {
        startActivity(ReportListActivity.class);
    }

    @OnClick(R.id.msg_root)
    public void onMSGClick(View v) {
        startActivity(MessageListActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view hierarchy is gone, so the fragment keeps no
        // references to destroyed views.
        ButterKnife.reset(this);
    }

    /**
     * Requests the user's pregnancy record keyed by real name. On an OK response, RstData is
     * parsed; if it parses, the raw string is saved in mainApp and uiLogicQRCodeShow chooses the
     * next step, receiving isByUserToShowQRCode unchanged. A parsed but non-OK response starts the
     * record-entry flow through GetPerEnteringMessage. An unparseable body or a network failure
     * only shows a toast.
     */
    public void searchPregnancyRecord(final boolean isByUserToShowQRCode) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData, SearchPregnancyRecordRstDataBean.class);
                        // If RstData does not parse into the bean, nothing is saved and no next
                        // step runs.
                        if (msg != null) {
                            //测试打印结果
                            LogUtils.i("searchPregnancyRecord---->" + rstData);
                            //保存
                            mainApp.setPregnancyRecord(rstData);

                            uiLogicQRCodeShow(msg, isByUserToShowQRCode);
                        }
                    } else {

                        //重新建档
                        GetPerEnteringMessage();
                    }
                } else {
                    showShortToast("个人信息获取失败");
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                LogUtils.i("访问超时-->" + message);
                showShortToast("个人信息获取超时");
            }

        });

        String realname = mainApp.getUserInfoBean().U_REALNAME;

        api.SearchPregnancyRecord(realname);
    }

    /**
     * 根据ui逻辑展示二维码内容
     */
    public void uiLogicQRCodeShow(SearchPregnancyRecordRstDataBean msg, boolean isByUser) {
        // Starts at most one follow-up, because the three conditions below exclude each other. An
        // empty OUT_ID prompts the user to create a record and fetches entry info. A set OUT_ID
        // with isChecked false fetches QR code data. A set OUT_ID with isChecked true and a
        // non-empty BEEP_SID opens the health record, but only when isByUser is true. Example:
        // OUT_ID "A1", isChecked true and an empty BEEP_SID match no branch, so nothing happens.
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        String LastMensesDate = msg.LastMensesDate;

        //测试log
        LogUtils.i("OUT_ID---->" + OUT_ID + "<---");
        LogUtils.i("isChecked---->" + isChecked + "<---");
        LogUtils.i("beepSID---->" + beepSID + "<---");
        LogUtils.i("LastMensesDate---->" + LastMensesDate + "<---");

        //如果出参[OUT_ID]为空
        if (TextUtils.isEmpty(OUT_ID)) {
            LogUtils.i("逻辑条件11111---->");
            showShortToast("您还未建档，快去建档吧");
            GetPerEnteringMessage();
        }

        //如果OUT_ID不为空且isChecked为否
        if (!TextUtils.isEmpty(OUT_ID) && !isChecked) {
            LogUtils.i("逻辑条件22222---->");
            //调用模块1-----获取二维码信息基本信息
            GetTemBasicCode();
        }

        //如果OUT_ID不为空、isChecked为是且BEEP_SID不为空
        if (!TextUtils.isEmpty(OUT_ID) && isChecked && !TextUtils.isEmpty(beepSID)) {
            LogUtils.i("逻辑条件33333---->");
            //执行模块2-----健康档案模块(入参传[OUT_ID])
            if (isByUser) {
                GetPregnantPre(OUT_ID);
            }
        }
    }

    /**
     * @category 获取个人信息
     */
    public void GetPerEnteringMessage() {
        // Fetches the user's entry info and routes on the result. With an OK response, ErrorCode 0
        // and a parsed BaseInfo, a non-empty BEEP_SID opens the QR code screen with that SID under
        // "info"; otherwise BaseInfoActivity opens with BaseInfo and PreFirst attached. A non-zero
        // ErrorCode opens BaseInfoActivity with an empty bundle. A null or non-OK response does
        // nothing, and a failed request shows a timeout toast.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("GetPerEnteringMessage-Start--->");
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The response can arrive after the fragment has left its activity; returning here
                // avoids building intents with a null context.
                if (getActivity() == null) { return; }
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    LogUtils.i("GetPerEnteringMessage---->" + response);
                    if (response.isOK) {
                        String rstData = response.RstData;
                        int errorCode = response.ErrorCode;
                        if (errorCode == 0) {
                            // Appending "" turns a null RstData into "null", which Gson parses to
                            // null, so the check below then skips both branches.
                            PerEnteringMessageRequest request = new Gson().fromJson(rstData + "", PerEnteringMessageRequest.class);
                            if (request != null && request.BaseInfo != null) {
                                String beepSID = request.BaseInfo.BEEP_SID;
                                if (!TextUtils.isEmpty(beepSID)) {
                                    showShortToast("您的账号还没有认证，请使用二维码到医院进行认证");
                                    //跳转到二维码生成的界面
                                    Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("info", beepSID);
                                    mIntent.putExtras(bundle);
                                    startActivity(mIntent);
                                } else {
                                    //跳转到[BaseInfoActivity]
                                    Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The keys are the simple class names of the two request
                                    // types, so the receiving screen has to read them under those
                                    // same names.
                                    bundle.putSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(), request.BaseInfo);
                                    bundle.putSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName(), request.PreFirst);
                                    mIntent.putExtras(bundle);
                                    startActivity(mIntent);
                                }
                            }
                        } else {
                            //跳转到[BaseInfoActivity]
                            Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                            Bundle bundle = new Bundle();
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                LogUtils.i("GetPerEnteringMessage---onFailure-->" + message);
                showShortToast("获取个人信息超时");
            }

        });

        api.GetPerEnteringMessage();
    }

    /**
     * 调用模块2-----健康档案模块(入参传[OUT_ID])
     */
    public void GetPregnantPre(final String outid) {
        // Loads the health record for the given OUT_ID. A non-empty RstData opens
        // BaseInfoOnlyShowActivity with an empty bundle, so neither outid nor the returned data
        // goes with the intent. Every other outcome shows a failure or timeout toast, and the
        // early return skips all handling once the fragment is detached.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }
                LogUtils.i("GetPregnantPre---->" + responseInfo.result);
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        if (!TextUtils.isEmpty(rstData)) {
                            Intent mIntent = new Intent(getActivity(), BaseInfoOnlyShowActivity.class);
                            Bundle bundle = new Bundle();
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                        } else {
                            showShortToast("获取个人信息失败");
                        }
                    } else {
                        showShortToast("获取个人信息失败");
                    }
                } else {
                    showShortToast("获取个人信息失败");
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                showShortToast("获取个人信息超时");
            }

        });

        api.GetPregnantPre(outid);
    }

    /**
     * 调用模块1-----获取二维码信息基本信息
     */
    public void GetTemBasicCode() {
        // Fetches QR code data keyed by real name and opens QRCodeGenActivity with a non-empty
        // RstData under "info", the same key GetPerEnteringMessage uses for a BEEP_SID. Empty data
        // or a non-OK or unparseable response shows a failure toast; a network failure shows a
        // timeout toast.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }
                LogUtils.i("GetTemBasicCode---->" + responseInfo.result);
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        if (!TextUtils.isEmpty(rstData)) {
                            //显示二维码界面
                            Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("info", rstData);
                            mIntent.putExtras(bundle);
                            startActivity(mIntent);
                        } else {
                            showShortToast("获取条码信息失败");
                        }
                    } else {
                        showShortToast("获取条码信息失败");
                    }
                } else {
                    showShortToast("获取条码信息失败");
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                showShortToast("获取条码信息超时");
            }

        });

        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.GetTemBasicCode(realname);
    }

}
