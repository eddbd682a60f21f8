/*
 * Shows the signed-in user's avatar, real name and mobile number from mainApp's user info, and
 * sends taps on the menu items to other screens. onCreateView inflates the layout, has ButterKnife
 * fill the fields, loads the avatar and registers a receiver that reloads it on a refresh
 * broadcast; onDestroyView resets the bindings and unregisters that receiver. The first feature
 * item starts a chain of HygieneApi requests. searchPregnancyRecord looks up the record by real
 * name and uiLogicQRCodeShow picks a branch from the result. GetPerEnteringMessage,
 * GetTemBasicCode or GetPregnantPre then opens the record form, the code screen or the read-only
 * record screen.
 */
package com.ralbedor.fuyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ralbedor.fuyou.activity.HealthRecord.HealthRecordActivity;
import com.ralbedor.fuyou.activity.BindMobileActivity;
import com.ralbedor.fuyou.activity.LoginActivity;
import com.ralbedor.fuyou.activity.PersonalCenterActivity;
import com.ralbedor.fuyou.activity.RealnameAuthActivity;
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

/**
 * Fragment主菜单，主要显示用户信息，和提供系统的主要功能入口
 *
 * 注意：
 * ButterKnife绑定的Fragment切换时，
 * 销毁每个Fragment时候需要unbind，
 * 同时置空View
 *
 */
public class MainMenuFragment extends FragmentBase{


    //1、头像图片
    @InjectView(R.id.menu_account_image)
    CircleImageView menuAccountImage;
    //2、姓名
    @InjectView(R.id.menu_account_name)
    TextView menuAccountName;
    //3、手机号码
    @InjectView(R.id.menu_account_mobile)
    TextView menuAccountMobile;

    View fragView;


    //注册广播接受者，用来设置头像变化
    BroadcastReceiver mReceiver;
    IntentFilter mFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        fragView = inflater.inflate(R.layout.fragment_main_menu, container,
                false);

        // This must run before the lines below, because until then menuAccountImage and the two
        // TextViews are null.
        ButterKnife.inject(this, fragView);

        // 获得用户数据信息，然后展示头像，姓名，电话号码

        mBitmapUtils.display(menuAccountImage, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE),
                MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));

        menuAccountName.setText(mainApp.getUserInfoBean().U_REALNAME);
        menuAccountMobile.setText(mainApp.getUserInfoBean().U_CELLPHONE);


        //注册个广播
        initBroadCastReceiver();

        return fragView;
    }

    /**
     * 初始化广播接受者
     */
    private void initBroadCastReceiver(){
        // The receiver reads U_FACE again when the broadcast arrives, so a sender that updates
        // mainApp's user info before broadcasting gets the new avatar shown. Intents with any
        // other action are ignored.
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if("com.ralbedor.fuyou.REFRESH_AVATAR".equals(intent.getAction()))
                {
                    mBitmapUtils.display(menuAccountImage,
                            getUserAvatarURL(mainApp.getUserInfoBean().U_FACE),
                            MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
                }
            }
        };
        // The filter and the action check in onReceive use the same literal, so renaming the
        // action means changing both.
        mFilter = new IntentFilter("com.ralbedor.fuyou.REFRESH_AVATAR");
        // The receiver is registered on the host activity, not the fragment, so onDestroyView must
        // unregister it through the same activity.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * 生命周期，销毁广播
     */
    @Override
    public void onDestroy() {
        // onDestroyView has usually already unregistered the receiver and set mReceiver to null.
        // This null check prevents a second unregisterReceiver call, which Android rejects with
        // IllegalArgumentException.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);

            mReceiver = null;
        }

        super.onDestroy();
    }



    /**
     * 获得用户头像URL路径
     * @return
     */
    public String getUserAvatarURL(String relative){
        String url = "";
        LogUtils.i("relative-1->"+relative);
        // TextUtils.isEmpty treats null as empty, so a user without an avatar path does not throw
        // here.
        if(!TextUtils.isEmpty(relative)){
            //去掉~，反斜杠替换为斜杠
            relative = relative.replaceAll("~", "").replaceAll("\\\\", "/").replaceAll("\\\\", "/");
        }else{
            relative = "";
        }
        LogUtils.i("relative-2->"+relative);
        url = Api.getBASEURL(getActivity()) + relative;

        LogUtils.i("url-3->" + url);
        return url;
    }




    /**
     * OCLICK-- - 查看健康档案
     */
    @OnClick(R.id.all_report)
    public void onAllReportClick(View view){
        // MainMenuFragment$$ViewInjector calls these handlers by name with the clicked View, so
        // renaming one or changing its parameters must be matched there.
        startActivity(HealthRecordActivity.class);
    }
    /**
     * OCLICK-- - 点击头，个人中心
     */
    @OnClick(R.id.menu_head)
    public void onMenuHeadClick(View view){
        startActivity(PersonalCenterActivity.class);
    }
    /**
     * OCLICK-- - 孕妇基本信息（孕前核心信息）填报。
     */
    @OnClick(R.id.fun_1)
    public void onFun1Click(View view){
        //初始显示我的二维码
        searchPregnancyRecord(true);
    }
    /**
     * OCLICK-- - 绑定手机号码
     */
    @OnClick(R.id.fun_2)
    public void onFun2Click(View view){
        startActivity(BindMobileActivity.class);
    }
    /**
     * OCLICK-- - 实名制认证
     */
    @OnClick(R.id.fun_3)
    public void onFun3Click(View view){
        startActivity(RealnameAuthActivity.class);
    }
    /**
     * OCLICK-- - 系统设置
     */
    @OnClick(R.id.fun_4)
    public void onFun4Click(View view){
        startActivity(SystemSettingActivity.class);
    }
    /**
     * OCLICK-- - 关于我们
     */
    @OnClick(R.id.fun_5)
    public void onFun5Click(View view){
        startActivity(AboutUsActivity.class);
    }



    /**
     * OCLICK-- - 退出登录
     */
    @OnClick(R.id.fun_6)
    public void onFun6Click(View view){
        // Logout makes no server call; it only clears local state and navigates.
        logoutLocal();
    }



    /**
     * 退出，清空本地用户信息，返回登录界面
     */
    public void logoutLocal(){
        //1、清空本地登录信息
        mainApp.clearLocalInfo();

        //2、startLoginActivity
        startActivity(LoginActivity.class);
        // The local user info is cleared before LoginActivity is started, and finish() comes last.
        finish();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the three injected view fields, so the fragment stops
        // referencing the destroyed view hierarchy.
        ButterKnife.reset(this);
        // onCreateView registers a new receiver each time the view is created, so unregistering
        // here keeps one registration per live view.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }


    //---START---网络请求---START---
    /**
     * 查询是否有建档
     * 入参：用户真实姓名
     * 现阶段需要用到OUT_ID
     * OUTid==null  直接去建档 ；  OUTid！=null && isChecked==false   显示条码       //  OUTid!=null && isChecked==true 显示个人信息 ---beep_sid
     */
    public void searchPregnancyRecord(final boolean isByUserToShowQRCode) {
        // The callback below handles the reply to api.SearchPregnancyRecord, which is sent at the
        // end with the user's real name. An OK reply whose RstData parses is stored through
        // mainApp.setPregnancyRecord and then handled by uiLogicQRCodeShow. A non-OK reply falls
        // back to GetPerEnteringMessage, and an unparsable body shows a toast.
        // isByUserToShowQRCode only gates the read-only record branch.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            //请求网络成功回调
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                CommonResponse response = JSONUtils.fromJson(
                        ""+responseInfo.result, CommonResponse.class);
                if (response!=null) {//不为空
                    if(response.isOK){//如果结果isOK

                        String rstData = response.RstData;
                        final SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData,
                                SearchPregnancyRecordRstDataBean.class);
                        // If RstData does not parse into SearchPregnancyRecordRstDataBean, nothing
                        // further happens: no toast, no navigation.
                        if (msg!=null) {//不为空

                            LogUtils.i("searchPregnancyRecord---->"+rstData);

                            //保存查询的个人信息到MyApplication
                            mainApp.setPregnancyRecord(rstData);

                            //根据建档信息决定显示内容
                            uiLogicQRCodeShow(msg,isByUserToShowQRCode);

                        }

                    }else{
                        //如果结果不OK，获取填报信息
                        GetPerEnteringMessage();
                    }
                }else{
                    showShortToast("\u4e2a\u4eba\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                }
            }

            //访问失败，进行提醒
            public void onFailure(HttpException error, String msg) {
                LogUtils.i("\u8bbf\u95ee\u8d85\u65f6-->" + msg);
                showShortToast("\u4e2a\u4eba\u4fe1\u606f\u83b7\u53d6\u8d85\u65f6");
            }


        });

        String realname = mainApp.getUserInfoBean().U_REALNAME;

        api.SearchPregnancyRecord(realname);
    }


    /**
     * 主界面点击申码事件
     * 根据所建档信息判断显示何种内容
     * 1、没有建档，进入建档界面；
     * 2、已建档，未被审核，显示条码；
     * 3、已建档且已审核，用户点击时显示个人信息；
     */
    public void uiLogicQRCodeShow(SearchPregnancyRecordRstDataBean msg,boolean isByUser) {

        // The three checks below exclude each other, so at most one branch runs. An empty OUT_ID
        // goes to the form flow. OUT_ID set but not checked goes to the code screen. OUT_ID set,
        // checked and BEEP_SID set opens the read-only record, only when isByUser. A checked
        // record with an empty BEEP_SID, or isByUser false in the last case, does nothing.
        String OUT_ID = msg.OUT_ID;         //是否建档
        boolean isChecked = msg.isChecked;  //是否通过审核
        String beepSID = msg.BEEP_SID;      //获取在beep的唯一id--身份的唯一标识
        // LastMensesDate is only logged, not used in any decision.
        String LastMensesDate = msg.LastMensesDate;//末次月经

        LogUtils.i("OUT_ID---->" + OUT_ID+"<---");
        LogUtils.i("isChecked---->" + isChecked+"<---");
        LogUtils.i("beepSID---->" + beepSID+"<---");
        LogUtils.i("LastMensesDate---->" + LastMensesDate+"<---");



        //逻辑条件1================================================
        //1、外部Id，如果没有建档，就是空的
        //2、跳转跟建档BaseInfo的逻辑一样
        if(TextUtils.isEmpty(OUT_ID)){
            LogUtils.i("\u903b\u8f91\u6761\u4ef611111---->");
            showShortToast("\u60a8\u8fd8\u672a\u5efa\u6863\uff0c\u5feb\u53bb\u5efa\u6863\u5427");
            // An empty OUT_ID is handled like a non-OK search reply: both lead to
            // GetPerEnteringMessage.
            GetPerEnteringMessage();
        }
        //逻辑条件1================================================



        //逻辑条件2================================================
        //1、有建档，但是未被审核-显示条码
        if(!TextUtils.isEmpty(OUT_ID)&& !isChecked){
            LogUtils.i("\u903b\u8f91\u6761\u4ef622222---->");

            //点击进入生成二维码界面--------------------------
            GetTemBasicCode();

        }
        //逻辑条件2================================================



        //逻辑条件3================================================
        //1、有建档，已被审核，且有beep_sid-用户点击时显示个人信息
        if(!TextUtils.isEmpty(OUT_ID)&& isChecked && !TextUtils.isEmpty(beepSID)){

            LogUtils.i("\u903b\u8f91\u6761\u4ef633333---->");

            if(isByUser){
                // This request is keyed by OUT_ID, while GetTemBasicCode sends the real name and
                // GetPerEnteringMessage sends no argument.
                GetPregnantPre(OUT_ID);
            }


        }
        //逻辑条件3================================================


    }

    //---START---由建档进入填报建档吧
    public void GetPerEnteringMessage() {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            //请求数据前，加载信息
            public void onStart() {
                super.onStart();
                LogUtils.i("GetPerEnteringMessage-Start--->");

            }

            //请求网络成功回调
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Replies can arrive after the fragment is detached; returning when getActivity()
                // is null avoids building intents without a context.
                if (getActivity() == null) { return; }

                CommonResponse response = JSONUtils.fromJson(
                        ""+responseInfo.result, CommonResponse.class);
                if (response!=null) {//不为空
                    LogUtils.i("GetPerEnteringMessage---->"+response);
                    // A non-OK reply ends here silently, with no toast.
                    if(response.isOK){//如果结果isOK

                        String rstData = response.RstData;
                        int errorCode = response.ErrorCode; //获取错误码，

                        //ErrorCode不为0时，直接进入填报第一步BaseInfoActiviy界面
                        if (errorCode == 0) {
                            // On ErrorCode 0, RstData is parsed with Gson. If BaseInfo has a
                            // BEEP_SID, the user is sent to the code screen with that SID.
                            // Otherwise BaseInfoActivity opens with BaseInfo and PreFirst. A null
                            // parse result or a null BaseInfo leads to no navigation.
                            PerEnteringMessageRequest request = new Gson().fromJson(""+rstData,PerEnteringMessageRequest.class);
                            if(request!=null) {
                                if (request.BaseInfo != null){
                                    String beepSID = request.BaseInfo.BEEP_SID;
                                    if(!TextUtils.isEmpty(beepSID)){

                                        //直接进入生成二维码随访界面
                                        showShortToast("\u60a8\u7684\u8d26\u53f7\u8fd8\u6ca1\u6709\u8ba4\u8bc1\uff0c\u8bf7\u4f7f\u7528\u4e8c\u7ef4\u7801\u5230\u533b\u9662\u8fdb\u884c\u8ba4\u8bc1");
                                        Intent mIntent = new Intent(getActivity(),
                                                QRCodeGenActivity.class);
                                        Bundle b = new Bundle();
                                        // The extra key "info" is the same one GetTemBasicCode
                                        // uses when starting QRCodeGenActivity, so the two callers
                                        // have to stay in step.
                                        b.putString("info",beepSID);
                                        mIntent.putExtras(b);// 把信息放入Intent对象，传到下一个Activity
                                        startActivity(mIntent);


                                    }else{

                                        //根据个人基本信息进入建档界面
                                        Intent mIntent = new Intent(getActivity(),
                                                BaseInfoActivity.class);
                                        Bundle b = new Bundle();
                                        // The keys are the simple class names, e.g.
                                        // "PerEnteringPregnancyRecordBaseInfoRequest", so the
                                        // receiving side has to look the objects up by those exact
                                        // names.
                                        b.putSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(),request.BaseInfo);
                                        b.putSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName(),request.PreFirst);


                                        mIntent.putExtras(b);// 把信息放入Intent对象，传到下一个Activity
                                        startActivity(mIntent);

                                    }
                                }
                            }
                        }else{
                            // A non-zero ErrorCode opens BaseInfoActivity with an empty bundle,
                            // i.e. without prefilled BaseInfo or PreFirst.
                            Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                            Bundle b = new Bundle();

                            mIntent.putExtras(b);// 把信息放入Intent对象，传到下一个Activity
                            startActivity(mIntent);

                        }
                    }
                }
            }

            //访问失败，进行提醒
            public void onFailure(HttpException error, String msg) {
                LogUtils.i("GetPerEnteringMessage---onFailure-->" + msg);
                showShortToast("\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u8d85\u65f6");
            }
        });

        api.GetPerEnteringMessage();
    }
    //---over---由建档进入填报建档吧



    //---START---获得BaseInfoActivity的查看个人信息
    public void GetPregnantPre(String outid) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            //请求网络成功回调
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }

                LogUtils.i("GetPregnantPre---->"+responseInfo.result);

                CommonResponse response = JSONUtils.fromJson(
                        ""+responseInfo.result, CommonResponse.class);
                if (response!=null) {//不为空
                    // 获取自定义返回结果
                    if(response.isOK){
                        String rstData = response.RstData;

                        // Only whether RstData is present is checked. The read-only screen is
                        // started with an empty bundle, so it receives none of this reply's data
                        // through the intent.
                        if (!TextUtils.isEmpty(rstData)) {
                            Intent mIntent = new Intent(getActivity(),
                                    BaseInfoOnlyShowActivity.class);
                            Bundle b = new Bundle();

                            mIntent.putExtras(b);// 把信息放入Intent对象，传到下一个Activity
                            startActivity(mIntent);

                        } else {
                            // Empty RstData, a non-OK result and an unparsable body all end in the
                            // same toast.
                            showShortToast("\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u5931\u8d25");
                        }
                    }else{
                        showShortToast("\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u5931\u8d25");
                    }
                }else{
                    showShortToast("\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u5931\u8d25");
                }
            }

            //访问失败，进行提醒
            public void onFailure(HttpException error, String msg) {
                showShortToast("\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u8d85\u65f6");
            }
        });

        api.GetPregnantPre(outid);
    }
    //---over---获得BaseInfoActivity的查看个人信息


    //---START---获得扫描码的msg,加入条码生成的类
    public void GetTemBasicCode() {
        // An OK reply with non-empty RstData passes that RstData itself as the "info" extra to
        // QRCodeGenActivity; every other outcome shows a toast.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            //请求网络成功回调
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }

                LogUtils.i("GetTemBasicCode---->"+responseInfo.result);

                CommonResponse response = JSONUtils.fromJson(
                        ""+responseInfo.result, CommonResponse.class);
                if (response!=null) {//不为空
                    // 获取自定义返回结果
                    if(response.isOK){
                        String rstData = response.RstData;

                        if (!TextUtils.isEmpty(rstData)) {
                            Intent mIntent = new Intent(getActivity(),
                                    QRCodeGenActivity.class);
                            Bundle b = new Bundle();
                            b.putString("info",rstData);

                            mIntent.putExtras(b);// 把信息放入Intent对象，传到下一个Activity
                            startActivity(mIntent);

                        } else {
                            showShortToast("\u83b7\u53d6\u6761\u7801\u4fe1\u606f\u5931\u8d25");
                        }
                    }else{
                        showShortToast("\u83b7\u53d6\u6761\u7801\u4fe1\u606f\u5931\u8d25");
                    }
                }else{
                    showShortToast("\u83b7\u53d6\u6761\u7801\u4fe1\u606f\u5931\u8d25");
                }
            }

            //访问失败，进行提醒
            public void onFailure(HttpException error, String msg) {
                showShortToast("\u83b7\u53d6\u6761\u7801\u4fe1\u606f\u8d85\u65f6");
            }
        });

        // The real name is read from mainApp when the request is sent, the same source
        // searchPregnancyRecord uses.
        String realname = mainApp.getUserInfoBean().U_REALNAME;

        api.GetTemBasicCode(realname);
    }
    //---over---获得扫描码的msg,加入条码生成的类
}
