/*
 * Drives the app's home screen: the user's avatar and name, the pregnancy stage and week, and
 * entry points to the service flow, pre-diagnosis steps, reports, alerts, lucky time and a QR
 * code. Three near-identical queries fetch the user's pregnancy record by real name. Each stores
 * the week count, leftover days and birth flag in fields, redraws the tips through bindUIInfo,
 * caches the record in the app, and then hands the record to a routing method. That routing method
 * starts record creation, verification or the target screen. Changing the avatar chains camera or
 * gallery, then a square crop, then an upload, then a profile update, with imageName shared across
 * those steps. Views are usable only between ButterKnife.inject in onCreateView and reset in
 * onDestroyView, so the record callbacks check getView() first.
 */
package com.ralbedor.fuyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HomeSubAlertActivity;
import com.ralbedor.fuyou.activity.HomeSubReportActivity;
import com.ralbedor.fuyou.activity.HomeSubServiceFlowActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep1Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep2Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep3Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep5Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep6Activity;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.api.FileApi;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.SearchPregnancyRecordRstDataBean;
import com.ralbedor.fuyou.bean.request.PerEnteringMessageRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;
import com.ralbedor.fuyou.bean.request.UpdateUserFaceRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.CalcuWeeksUtils;
import com.ralbedor.fuyou.utils.CommonUtils;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.widget.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * mainApp, mBitmapUtils, showShortToast, showAlertDialog, startActivity(Class) and the
 * progress-dialog helpers used below are not declared here, so they come from FragmentBase.
 */
public class MainHomeFragment extends FragmentBase {

    /**
     * Injected fields stay null until ButterKnife.inject runs in onCreateView, and they are null
     * again after reset in onDestroyView. They are package-private so the generated injector can
     * assign them directly.
     */
    @InjectView(R.id.userIcon)
    CircleImageView userIcon;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.service_step_tip)
    TextView serviceStepTip;
    @InjectView(R.id.form_input)
    TextView formInputTitle;
    @InjectView(R.id.form_input_tip)
    TextView formInputTip;
    @InjectView(R.id.report_tip)
    TextView reportTip;
    @InjectView(R.id.alarm_tip)
    TextView alarmTip;
    @InjectView(R.id.currentStepTV)
    TextView currentStepTV;
    @InjectView(R.id.currentWeek)
    TextView currentWeek;


    @OnClick(R.id.actionbar_openmenu)
    public void onOpenMenuClick() {

        // The toggle works only when the host is MainActivity. Under any other host the tap does
        // nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toggleMenu();
        }
    }

    /**
     * Holds the inflated root so that onCreateView can return it after binding.
     */
    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // init view
        fragView = inflater.inflate(R.layout.fragment_main_home_step_pregnancy, container, false);
        // Must come before the next two lines, because userIcon and username are null until
        // injection assigns them.
        ButterKnife.inject(this, fragView);

        // The avatar URL is the base URL plus the cleaned U_FACE path, built by getUserAvatarURL.
        mBitmapUtils.display(userIcon, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
        // The placeholder bind that follows passes zeros and empty strings, which shows week 0 and
        // every default tip until searchPregnancyRecord(false) answers. Passing false means a
        // verified user is not sent to the QR page on startup.
        username.setText(mainApp.getUserInfoBean().U_REALNAME);
        //初始化
        bindUIInfo(0, 0, "", "", "", "");
        //查询建档记录并刷新页面信息
        searchPregnancyRecord(false);
        // The receiver is registered on the host activity here and removed in onDestroyView.
        initBroadCastReceiver();
        return fragView;
    }

    /**
     * mReceiver is non-null from initBroadCastReceiver until onDestroyView or onDestroy
     * unregisters it, whichever runs first. Both set it to null, so the later one skips the
     * unregister.
     */
    BroadcastReceiver mReceiver;
    IntentFilter mFilter;

    private void initBroadCastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When the finish action arrives, the fragment calls the inherited finish().
                if ("com.ralbedor.fuyou.FINISH_MAIN_ACTIVITY".equals(intent.getAction())) {
                    finish();
                }
            }
        };
        mFilter = new IntentFilter("com.ralbedor.fuyou.FINISH_MAIN_ACTIVITY");
        // The receiver is registered on the host activity, so it has to be unregistered on that
        // same activity. Both teardown methods do this while getActivity() is non-null.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        // Same guard as in onDestroyView. When that method has already unregistered the receiver,
        // mReceiver is null and this block is skipped.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the isBirthed field rather than a parameter, so callers set isBirthed before calling.
     * The week text truncates curWeekAll and appends "+days" only when tempDays is non-zero. For
     * example, 15.7 and 3 give "第15周+3", while 15.7 and 0 give "第15周". Every empty string argument
     * falls back to that tip's default text.
     */
    public void bindUIInfo(double curWeekAll, int tempDays, String serviceFlowTitle, String lastMCTime, String reportTipTitle, String alarmTitle) {


        if (isBirthed) {
            currentStepTV.setText("产后阶段");

            if (tempDays == 0) {
                currentWeek.setText("第" + (int) curWeekAll + "周");
            } else {
                currentWeek.setText("第" + (int) curWeekAll + "周+" + tempDays);
            }
            // The postpartum branch still writes the week text but hides it with INVISIBLE, so the
            // space it takes in the layout is kept.
            currentWeek.setVisibility(View.INVISIBLE);

            if (TextUtils.isEmpty(serviceFlowTitle)) {
                serviceStepTip.setText("孕产妇保健服务流程");
            } else {
                serviceStepTip.setText(serviceFlowTitle);
            }
            if (TextUtils.isEmpty(lastMCTime)) {
                formInputTip.setText("快来查看随访单吧");
            } else {
                //建档成功
                //1.判断末次月经时间值是否为空;不为空----末次月经:lastMCTime[处于stepStr阶段]

                String stepStr = "产后";

                // After birth the stage label is fixed, whatever week count curWeekAll holds.
                formInputTip.setText("末次月经:" + lastMCTime + "[处于" + stepStr + "阶段]");

            }

            if (TextUtils.isEmpty(reportTipTitle)) {
                reportTip.setText("快来查看最新的孕检报告");
            } else {
                reportTip.setText(reportTipTitle);
            }
            if (TextUtils.isEmpty(alarmTitle)) {
                alarmTip.setText("来看看孕检中有什么关爱提醒吧");
            } else {
                alarmTip.setText(alarmTitle);
            }
        } else {
            currentStepTV.setText("孕期阶段");

            if (tempDays == 0) {
                currentWeek.setText("第" + (int) curWeekAll + "周");
            } else {
                currentWeek.setText("第" + (int) curWeekAll + "周+" + tempDays);
            }
            currentWeek.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(serviceFlowTitle)) {
                serviceStepTip.setText("孕产妇保健服务流程");
            } else {
                serviceStepTip.setText(serviceFlowTitle);
            }
            if (TextUtils.isEmpty(lastMCTime)) {
                formInputTip.setText("快来查看随访单吧");
            } else {
                //建档成功
                //1.判断末次月经时间值是否为空;不为空----末次月经:lastMCTime[处于stepStr阶段]

                int curWeek = (int) curWeekAll;
                String stepStr = "";
                // Bands on the truncated week: 1–12 is early, 13–27 is middle, 28–40 is late, and
                // 0, any negative value or anything above 40 gets the generic label. For example,
                // 27.9 truncates to 27 and lands in the middle band.
                if (curWeek > 0 && curWeek <= 12) {
                    stepStr = "孕早期";
                } else if (12 < curWeek && curWeek <= 27) {
                    stepStr = "孕中期";
                } else if (27 < curWeek && curWeek <= 40) {
                    stepStr = "孕晚期";
                } else {
                    stepStr = "怀孕";
                }

                formInputTip.setText("末次月经:" + lastMCTime + "[处于" + stepStr + "阶段]");

            }

            if (TextUtils.isEmpty(reportTipTitle)) {
                reportTip.setText("快来查看最新的孕检报告");
            } else {
                reportTip.setText(reportTipTitle);
            }
            if (TextUtils.isEmpty(alarmTitle)) {
                alarmTip.setText("来看看孕检中有什么关爱提醒吧");
            } else {
                alarmTip.setText(alarmTitle);
            }
        }


    }

    @OnClick(R.id.userIcon)
    public void onUserIconClick(View v) {
        // 选择头像图片
        showPhotoDialog();

    }


    @OnClick(R.id.viewMyQRCode)
    public void onViewMyQRCodeClick(View v) {
        // 显示二维码信息
        //判断用户是否建档？
        searchPregnancyRecord(true);
    }

    /**
     * filePath is the last path handed to the upload. imageName is set when the user picks camera
     * or gallery, then reused as the camera output, the crop output and the upload source, so all
     * three steps refer to one file.
     */
    public String filePath = "";
    /*用来标识请求照相功能的activity*/
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    /*用来标识请求gallery的activity*/
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /*用来标识请求裁剪图片后的activity*/
    private static final int PHOTO_REQUEST_CUT = 3;

    private String imageName;

    @SuppressLint("SimpleDateFormat")
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // Pattern is month, day, hour, minute, second and milliseconds, with no year. For example,
        // 09:05:07.123 on 3 March gives "0303090507123".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    private void showPhotoDialog() {
        // show() runs first so the custom layout set on the window afterwards replaces the
        // dialog's default content instead of being replaced when the dialog is first created.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,popwindow_user_pic.xml文件中定义view内容
        window.setContentView(R.layout.popwindow_user_pic);
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("SdCardPath")
            public void onClick(View v) {
                // 拍照
                imageName = getNowTime() + ".png";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)));
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);

                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择图片
                imageName = getNowTime() + ".png";
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                dlg.cancel();

            }
        });
    }

    Bitmap bitmap;

    /**
     * Runs the avatar flow: camera or gallery leads to the crop, and the crop leads to the upload.
     * Only Activity.RESULT_OK is handled, so a cancelled camera, picker or crop stops the flow and
     * leaves the current avatar.
     */
    @SuppressLint("SdCardPath")
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // 结果码为成功时才处理
        if (resultCode == Activity.RESULT_OK) {
            // Only the request codes below are handled. Any other code falls through the switch
            // and reaches only the super call.
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:

                    // 当选择拍照时调用
                    startPhotoZoom(Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)), 480);
                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // 当选择从本地获取图片时
                    // 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常
                    if (data != null)
                        startPhotoZoom(data.getData(), 480);
                    break;
                case PHOTO_REQUEST_CUT:
                    // 裁剪完成，上传图片
                    bitmap = BitmapFactory.decodeFile(new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath());

                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    doUpLoadFile(filePath);
                    break;

            }
            // Reached only for RESULT_OK, because it sits inside the result check.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Uploads the cropped file. On success RstData is a JSON array of strings whose first element
     * is the stored relative path. That path is shown at once and then sent to updateUserFace.
     * A network error shows the same retry toast as a failed upload.
     */
    private void doUpLoadFile(String filePath) {
        //上传文件
        FileApi api = new FileApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Concatenating with "" turns the result object into its string form before
                // parsing.
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("UpLoadFile---->" + rstData);
                        // RstData is parsed as a JSON array of strings with a Gson TypeToken. A
                        // null parse skips the display and the update.
                        List<String> msg = new Gson().fromJson(rstData, new TypeToken<List<String>>() {
                        }.getType());

                        if (msg != null) {
                            //更新用户的头像
                            //1.获取文件路径
                            //2展示图片
                            String tempPath = msg.get(0);
                            mBitmapUtils.display(userIcon, getUserAvatarURL(tempPath), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
                            //3提交到服务器更新用户的头像
                            updateUserFace(tempPath);


                        }

                    } else {
                        // Uses the server's ErrorMsg when present, otherwise the generic retry
                        // text.
                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("上传头像失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("上传头像失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showShortToast("上传头像失败，请重试");
            }
        });
        api.UpLoadFile(filePath);
    }


    /**
     * Every "~" is removed and every backslash becomes "/", then the result is appended to
     * Api.getBASEURL. For example, ~\Upload\a.png becomes /Upload/a.png. A null or empty relative
     * path leaves path empty, so the base URL alone is returned. The regex "\\\\" matches one
     * literal backslash.
     */
    public String getUserAvatarURL(String relative) {
        LogUtils.i("relative-1->" + relative);

        String path = "";
        if (!TextUtils.isEmpty(relative)) {
            path = relative.replaceAll("~", "");
            path = path.replaceAll("\\\\", "/").replaceAll("\\\\", "/");
        }

        LogUtils.i("relative-2->" + path);

        String url = Api.getBASEURL(getActivity()) + path;

        LogUtils.i("url-3->" + url);

        return url;
    }

    /* 裁剪图片方法实现
     *
     * @param uri
     */
    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri, int size) {
        // Fires the crop action and returns to onActivityResult with PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // With return-data false the image is not returned inside the result intent. It is written
        // to EXTRA_OUTPUT, which is imageName, and that is why the PHOTO_REQUEST_CUT branch
        // decodes the file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)));
        // PNG matches the ".png" extension given to imageName.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Sends the uploaded path as the new face. On success the cached user bean gets U_FACE set to
     * tempPath and is saved back as JSON, so the next onCreateView shows the new avatar. A
     * REFRESH_AVATAR broadcast is then sent only while the fragment is still attached.
     */
    private void updateUserFace(final String tempPath) {
        CommonApi api = new CommonApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                //通知更换用户的头像
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("UpdateUserIcon---->" + rstData);
                        LogOnMessageBean.DUserBean bean = mainApp.getUserInfoBean();
                        // Changes the bean returned by getUserInfoBean, then persists it through
                        // setUserInfo in the next line.
                        bean.U_FACE = tempPath;
                        mainApp.setUserInfo(new Gson().toJson(bean));
                        Intent mIntent = new Intent("com.ralbedor.fuyou.REFRESH_AVATAR");
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(mIntent);
                        }
                    } else {
                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("上传头像失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("上传头像失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showShortToast("上传头像失败，请重试");
            }
        });

        UpdateUserFaceRequest request = new UpdateUserFaceRequest();
        request.face = tempPath;
        api.UpdateUserFace(request);
    }


    /**
     * Start at 0, 0 and false. A record query overwrites them only when the record has a non-empty
     * LastMensesDate. The alert, lucky time and service flow screens receive them as extras, with
     * the week truncated to an int.
     */
    double curWeekAll = 0;
    int tempDays = 0;

    boolean isBirthed = false;

    /**
     * The isFastDoubleClick guard drops rapid repeat taps. true asks for the full service flow
     * screen, while the pre-diagnosis entry passes false to route by week.
     */
    @OnClick(R.id.service_flow_root)
    public void onServiceFlowRootClick(View v) {
        //判断用户是否建档？
        if (!CommonUtils.isFastDoubleClick()) {
            searchPregnancyRecordForGotoServiceFlow(true);
        }

    }

    /**
     * Starts the alert screen without querying, so it gets whatever week values the last query
     * left, or zeros if none has succeeded.
     */
    @OnClick(R.id.alert_root)
    public void onAlertRootClick(View v) {
        Intent mIntent = new Intent(getActivity(), HomeSubAlertActivity.class);
        Bundle b = new Bundle();
        b.putInt("weekCount", (int) curWeekAll);
        b.putInt("tempDays", tempDays);
        b.putBoolean("isBirthed", isBirthed);
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.pre_diagnosis_root)
    public void onPreDiagnosisRootClick(View v) {
        //判断用户是否建档？
        if (!CommonUtils.isFastDoubleClick()) {
            searchPregnancyRecordForGotoServiceFlow(false);
        }

    }

    /**
     * Queries the record with a progress dialog before deciding whether the report screen may
     * open.
     */
    @OnClick(R.id.report_root)
    public void onReportRootClick(View v) {
        //判断用户是否建档？
        if (!CommonUtils.isFastDoubleClick()) {
            searchPregnancyRecordForGotoAllReport();
        }

    }

    /**
     * Like the alert entry, it uses the stored week values without a fresh query.
     */
    @OnClick(R.id.lucky_time_root)
    public void onLuckyTimeRootClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            Intent mIntent = new Intent(getActivity(), LuckyTimeActivity.class);
            Bundle b = new Bundle();
            b.putInt("weekCount", (int) curWeekAll);
            b.putInt("tempDays", tempDays);
            b.putBoolean("isBirthed", isBirthed);
            mIntent.putExtras(b);
            startActivity(mIntent);
        }
    }


    /**
     * Queries by U_REALNAME. A null view drops the result, because the injected TextViews would be
     * null. When isOK is false, the entering-message flow starts and a toast shows at the same
     * time. A network failure only toasts.
     */
    public void searchPregnancyRecord(final boolean isByUserToShowQRCode) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getView() == null) { return; }

                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData, SearchPregnancyRecordRstDataBean.class);
                        if (msg != null) {
                            LogUtils.i("searchPregnancyRecord---->" + rstData);

                            String date = msg.LastMensesDate;
                            if (!TextUtils.isEmpty(date)) {
                                // calcuWeeks returns a fractional week count. The truncated
                                // curWeek is used only for the notification.
                                curWeekAll = CalcuWeeksUtils.calcuWeeks(date);
                                int curWeek = (int) curWeekAll;
                                // The week notification is shown once per fragment instance, on
                                // the first record that has a menses date, by a MainActivity host.
                                if (isNotifyShowFirst) {
                                    isNotifyShowFirst = false;

                                    if (getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).showNotification(curWeek);
                                    }
                                }
                                // tempDays and isBirthed are set before bindUIInfo, which reads
                                // isBirthed from the field.
                                tempDays = CalcuWeeksUtils.daysTemp(date);
                                isBirthed = msg.isBirthed;
                                bindUIInfo(curWeekAll, tempDays, "", date, "", "");
                            }

                            // The record is cached in the app even when it has no menses date.
                            mainApp.setPregnancyRecord(rstData);

                            // Runs for every parsed record, including one without a date, which
                            // then keeps the previous week values.
                            uiLogicQRCodeShow(msg, isByUserToShowQRCode);
                        }

                    } else {
                        //没有找到建档记录---跳转产妇建档
                        //获取用户基本信息
                        GetPerEnteringMessage();


                        // Server message first, generic query failure text otherwise.
                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("查询建档记录失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("查询建档记录失败，请重试");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("访问超时-->" + s);
                showShortToast("查询建档记录超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Same query and state update as searchPregnancyRecord, but with no week notification. It
     * routes to the service flow or a pre-diagnosis step through uiLogicGotoServiceFlow.
     */
    public void searchPregnancyRecordForGotoServiceFlow(final boolean isShowAll) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getView() == null) { return; }

                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData, SearchPregnancyRecordRstDataBean.class);
                        if (msg != null) {
                            LogUtils.i("searchPregnancyRecord---->" + rstData);

                            String date = msg.LastMensesDate;
                            if (!TextUtils.isEmpty(date)) {
                                curWeekAll = CalcuWeeksUtils.calcuWeeks(date);
                                tempDays = CalcuWeeksUtils.daysTemp(date);
                                isBirthed = msg.isBirthed;
                                bindUIInfo(curWeekAll, tempDays, "", date, "", "");
                            }

                            mainApp.setPregnancyRecord(rstData);

                            uiLogicGotoServiceFlow(msg, isShowAll);

                        }

                    } else {
                        //没有找到建档记录---跳转产妇建档
                        //获取用户基本信息
                        GetPerEnteringMessage();

                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("查询建档记录失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("查询建档记录失败，请重试");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("访问超时-->" + s);
                showShortToast("查询建档记录超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Same query again, wrapped in a progress dialog opened in onStart. It routes through
     * uiLogicGotoAllReport.
     */
    public void searchPregnancyRecordForGotoAllReport() {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Closes the dialog before the getView() check, so it is dismissed even when the
                // fragment's view is already gone.
                initCloseProgressDialog();
                if (getView() == null) { return; }
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData, SearchPregnancyRecordRstDataBean.class);
                        if (msg != null) {
                            LogUtils.i("searchPregnancyRecord---->" + rstData);

                            String date = msg.LastMensesDate;
                            if (!TextUtils.isEmpty(date)) {
                                curWeekAll = CalcuWeeksUtils.calcuWeeks(date);
                                tempDays = CalcuWeeksUtils.daysTemp(date);
                                isBirthed = msg.isBirthed;
                                bindUIInfo(curWeekAll, tempDays, "", date, "", "");
                            }

                            mainApp.setPregnancyRecord(rstData);

                            uiLogicGotoAllReport(msg);
                        }

                    } else {
                        //没有找到建档记录---跳转产妇建档
                        //获取用户基本信息
                        GetPerEnteringMessage();

                        String errorMsg = response.ErrorMsg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            showShortToast("查询建档记录失败，请重试");
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                } else {
                    showShortToast("查询建档记录失败，请重试");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Logging, dialog closing and the toast are all inside a try, so an exception
                // there is printed and not thrown out of the callback.
                try {
                    LogUtils.i("访问超时-->" + s);
                    initCloseProgressDialog();
                    showShortToast("查询建档记录超时");
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Fetches the user's entering data to start record creation. It checks getActivity() rather
     * than getView() because it only starts activities. A null response or isOK false does nothing
     * beyond logging.
     */
    public void GetPerEnteringMessage() {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtils.i("GetPerEnteringMessage-Start--->");
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }

                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (response != null) {
                    LogUtils.i("GetPerEnteringMessage---->" + response);
                    if (response.isOK) {
                        String rstData = response.RstData;

                        int errorCode = response.ErrorCode;
                        // ErrorCode 0 means RstData holds a PerEnteringMessageRequest. Any other
                        // code opens BaseInfoActivity with an empty bundle.
                        if (errorCode == 0) {
                            PerEnteringMessageRequest request = new Gson().fromJson("" + rstData, PerEnteringMessageRequest.class);
                            // When BaseInfo is null, no screen opens and no message is shown.
                            if (request != null && request.BaseInfo != null) {
                                String beepSID = request.BaseInfo.BEEP_SID;
                                // A non-empty BEEP_SID sends the user to the QR page with that id.
                                // Otherwise the existing BaseInfo and PreFirst are passed on to
                                // prefill the base info form.
                                if (!TextUtils.isEmpty(beepSID)) {

                                    showShortToast("您的账号还没有认证，请使用二维码到医院进行认证");

                                    Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("info", beepSID);
                                    mIntent.putExtras(b);
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                                    Bundle b = new Bundle();
                                    // Bundle keys are the simple class names of the request types,
                                    // so the receiving screen has to read them by those same
                                    // names.
                                    b.putSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(), request.BaseInfo);
                                    b.putSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName(), request.PreFirst);
                                    mIntent.putExtras(b);
                                    startActivity(mIntent);
                                }

                            }

                        } else {
                            //初始化
                            Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                            Bundle b = new Bundle();
                            mIntent.putExtras(b);
                            startActivity(mIntent);

                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("GetPerEnteringMessage---onFailure-->" + s);
                showShortToast("获取个人信息超时");
            }
        });
        api.GetPerEnteringMessage();
    }

    /**
     * Fetches the verification code by real name. The RstData string is passed unchanged as "info"
     * to QRCodeGenActivity. An empty value, isOK false or a null response each show the same
     * failure toast.
     */
    public void GetTemBasicCode() {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                if (getActivity() == null) { return; }

                LogUtils.i("GetTemBasicCode---->" + responseInfo.result);

                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);

                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        if (!TextUtils.isEmpty(rstData)) {
                            Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                            Bundle b = new Bundle();
                            b.putString("info", rstData);
                            mIntent.putExtras(b);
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
            public void onFailure(HttpException e, String s) {

                showShortToast("获取条码信息超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.GetTemBasicCode(realname);
    }

    /**
     * Becomes false after the first notification and never goes back to true within this fragment
     * instance.
     */
    boolean isNotifyShowFirst = true;


    /**
     * Three checks on OUT_ID, isChecked and BEEP_SID decide the route. No OUT_ID starts record
     * creation. OUT_ID set but unverified offers a dialog that leads to GetTemBasicCode. Verified
     * with a BEEP_SID opens a screen. Verified without a BEEP_SID only updates the title.
     */
    public void uiLogicGotoServiceFlow(SearchPregnancyRecordRstDataBean msg, boolean isShowAllServiceFlow) {
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        if (TextUtils.isEmpty(OUT_ID)) {
            //显示信息：未找到建档记录请先建档
            showShortToast("您还未建档，快去建档吧");
            //进入建档流程
            GetPerEnteringMessage();

            // The form title follows the record state even when navigation then happens.
            formInputTitle.setText("诊前预填");
        } else {
            formInputTitle.setText("当前状态");
        }
        //已建档 && 未认证
        if (!TextUtils.isEmpty(OUT_ID) && !isChecked) {
            //未认证-> 生成认证二维码。
            showAlertDialog("您的账号还没有认证，请使用二维码到医院进行认证", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //认证流程-显示二维码
                    GetTemBasicCode();
                }
            }, "取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(OUT_ID) && isChecked && !TextUtils.isEmpty(beepSID)) {
            // true opens the whole service flow with the stored week values. false picks one
            // pre-diagnosis step.
            if (isShowAllServiceFlow) {
                Intent mIntent = new Intent(getActivity(), HomeSubServiceFlowActivity.class);
                Bundle b = new Bundle();
                b.putInt("weekCount", (int) curWeekAll);
                b.putInt("tempDays", tempDays);
                b.putBoolean("isBirthed", isBirthed);
                mIntent.putExtras(b);
                startActivity(mIntent);
            } else {
                //按孕周进入诊前申报流程
                int curWeek = (int) curWeekAll;
                // Bands on the truncated week: 1–12 opens step 1, 13–27 step 2, 28–40 step 3,
                // exactly 41 step 5, and above 41 step 6. Zero or a negative week also opens step
                // 1. For example, 41.6 truncates to 41 and opens step 5.
                if (curWeek > 0 && curWeek <= 12) {
                    //孕早期
                    startActivity(PregnancyStep1Activity.class);
                } else if (12 < curWeek && curWeek <= 27) {
                    //孕中期
                    startActivity(PregnancyStep2Activity.class);
                } else if (27 < curWeek && curWeek <= 40) {
                    //孕晚期
                    startActivity(PregnancyStep3Activity.class);
                } else if (curWeek == 41) {
                    startActivity(PregnancyStep5Activity.class);
                } else if (curWeek > 41) {
                    startActivity(PregnancyStep6Activity.class);
                } else {
                    startActivity(PregnancyStep1Activity.class);
                }


            }

        }
    }

    /**
     * Same three-way gate as uiLogicGotoServiceFlow. The report screen opens only for a verified
     * record with a BEEP_SID, and it receives only isBirthed.
     */
    public void uiLogicGotoAllReport(SearchPregnancyRecordRstDataBean msg) {
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        if (TextUtils.isEmpty(OUT_ID)) {
            //显示信息：未找到建档记录请先建档
            showShortToast("您还未建档，快去建档吧");
            //进入建档流程
            GetPerEnteringMessage();

            formInputTitle.setText("诊前预填");
        } else {
            formInputTitle.setText("当前状态");
        }
        //已建档 && 未认证
        if (!TextUtils.isEmpty(OUT_ID) && !isChecked) {
            //未认证-> 生成认证二维码。
            showAlertDialog("您的账号还没有认证，请使用二维码到医院进行认证", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //认证流程-显示二维码
                    GetTemBasicCode();
                }
            }, "取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(OUT_ID) && isChecked && !TextUtils.isEmpty(beepSID)) {
            Intent mIntent = new Intent(getActivity(), HomeSubReportActivity.class);
            // Passes the field rather than the msg value. The two match after the query's update
            // only when the record had a menses date.
            mIntent.putExtra("isBirthed", isBirthed);
            startActivity(mIntent);


        }
    }

    /**
     * Unlike the other two routes, an unverified user goes straight to GetTemBasicCode without a
     * dialog, also on the startup query. A verified user sees the QR code only when isByUser is
     * true.
     */
    public void uiLogicQRCodeShow(SearchPregnancyRecordRstDataBean msg, boolean isByUser) {
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        String LastMensesDate = msg.LastMensesDate;


        LogUtils.i("OUT_ID---->" + OUT_ID + "<---");
        LogUtils.i("isChecked---->" + isChecked + "<---");
        LogUtils.i("beepSID---->" + beepSID + "<---");
        LogUtils.i("LastMensesDate---->" + LastMensesDate + "<---");
        // Missing OUT_ID leads to record creation, whether the query came from startup or from a
        // tap.
        if (TextUtils.isEmpty(OUT_ID)) {
            LogUtils.i("逻辑条件11111---->");
            //显示信息：未找到建档记录请先建档
            showShortToast("您还未建档，快去建档吧");
            //进入建档流程
            GetPerEnteringMessage();
            formInputTitle.setText("诊前预填");
        } else {
            formInputTitle.setText("当前状态");
        }


        //已建档 && 未认证
        if (!TextUtils.isEmpty(OUT_ID) && !isChecked) {
            LogUtils.i("逻辑条件22222---->");
            //未认证-> 生成认证二维码。
            //认证流程-显示二维码
            GetTemBasicCode();
        }
        // A verified user with a BEEP_SID gets nothing beyond the title on the startup query.
        if (!TextUtils.isEmpty(OUT_ID) && isChecked && !TextUtils.isEmpty(beepSID)) {
            LogUtils.i("逻辑条件33333---->");
            //已建档
            if (isByUser) {
                //二维码展示
                Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                Bundle b = new Bundle();
                // The QR page is given the BEEP_SID itself. The unverified route instead fetches a
                // code through GetTemBasicCode.
                b.putString("info", beepSID);
                mIntent.putExtras(b);
                startActivity(mIntent);
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and from here on the injected fields are null. Any record callback
        // that arrives later stops at its getView() check.
        ButterKnife.reset(this);
        // Unregisters early here, so the same check in onDestroy finds mReceiver null.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
