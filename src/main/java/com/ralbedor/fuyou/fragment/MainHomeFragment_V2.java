/*
 * Fragment for the home screen: it shows the user's avatar, name, stage, week and status lines,
 * and routes taps to other screens after checking the user's pregnancy record. Record queries go
 * through `HygieneApi`. Each success path caches the week, extra days and birth flag in fields,
 * redraws via `bindUIInfo`, stores the raw record on the app object, and then hands off to one of
 * the `uiLogic*` methods. Those methods pick a screen from three states: no record, record not yet
 * verified, or verified with a code. Avatar changes run in order: pick dialog, camera or gallery,
 * crop, upload, then profile update and broadcast. A broadcast receiver is registered in
 * `onCreateView` and unregistered on teardown.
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
import com.ralbedor.fuyou.activity.HomeSubReportActivity;
import com.ralbedor.fuyou.activity.HomeSubServiceFlowActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.healthCareInformation.HealthCareInformation1Activity;
import com.ralbedor.fuyou.activity.healthCareInformation.HealthCareInformationActivity;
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

public class MainHomeFragment_V2 extends FragmentBase {
    View fragView;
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
    /**
     * These request codes are matched in `onActivityResult` to tell which of the three chained
     * activities returned.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Set just before the camera or gallery is launched. The same name is reused by the crop
     * intent and by `onActivityResult` to locate the file, so it must not change between those
     * steps.
     */
    private String imageName;
    Bitmap bitmap;
    public String filePath = "";
    /**
     * Cached from the latest successful record query. Until one arrives they stay 0, 0 and false,
     * and the lucky-time and service-flow screens receive those defaults.
     */
    double curWeekAll = 0;
    int tempDays = 0;
    boolean isBirthed = false;
    IntentFilter mFilter;
    BroadcastReceiver mReceiver;
    /**
     * Cleared the first time a record with a period date arrives, so the week notification shows
     * only once per fragment instance even though the record is queried again on later taps.
     */
    boolean isNotifyShowFirst = true;

    /**
     * Acts only when the host is `MainActivity`; in any other host the tap does nothing.
     */
    @OnClick(R.id.actionbar_openmenu)
    public void onOpenMenuClick() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toggleMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and injected first, because every line after this uses the injected
        // fields.
        fragView = inflater.inflate(R.layout.fragment_main_home_step_pregnancy_v2, container, false);
        ButterKnife.inject(this, fragView);
        mBitmapUtils.display(userIcon, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
        username.setText(mainApp.getUserInfoBean().U_REALNAME);
        // Draws placeholder text before the record arrives: the pregnancy-stage label, week 0, a
        // score with no number, "not managed" and "no referral".
        bindUIInfo(0, 0, "", "", "");
        // Passing false means a verified user is not sent to the QR screen on startup. An
        // unverified user is still sent there through `GetTemBasicCode`.
        searchPregnancyRecord(false);

        initBroadCastReceiver();
        return fragView;
    }

    /**
     * Lets another component close this screen by broadcasting the finish action. The receiver is
     * registered on the host activity, so it must be unregistered on that same activity.
     */
    private void initBroadCastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.ralbedor.fuyou.FINISH_MAIN_ACTIVITY".equals(intent.getAction())) {
                    finish();
                }
            }
        };
        mFilter = new IntentFilter("com.ralbedor.fuyou.FINISH_MAIN_ACTIVITY");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        // `mReceiver` is nulled after unregistering, so whichever of `onDestroyView` or this
        // method runs second skips the call instead of unregistering twice.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Fills the stage label, week text and a three-line status block. The two branches differ only
     * in the stage label and whether the week row is visible. A null or empty unit id shows as
     * unmanaged, and a null or empty referral shows as no referral needed.
     */
    public void bindUIInfo(double curWeekAll, int tempDays, String pcCQJCgwpf, String IsRegUnitid, String Referral) {
        if (isBirthed) {
            currentStepTV.setText("产后阶段");
            if (tempDays == 0) {
                // `curWeekAll` is truncated, not rounded. For example, 12.8 weeks with `tempDays`
                // 3 renders as "第12周+3", and with 0 extra days as "第12周".
                currentWeek.setText("第" + (int) curWeekAll + "周");
            } else {
                currentWeek.setText("第" + (int) curWeekAll + "周" + "+" + tempDays);
            }
            // INVISIBLE hides the week after birth but keeps its layout space, so the surrounding
            // rows do not shift.
            currentWeek.setVisibility(View.INVISIBLE);

            StringBuffer sb = new StringBuffer();
            // The score string is concatenated as-is. Callers turn a null score into "", which
            // leaves only the unit character.
            sb.append("[健康状态]:高危评分:").append(pcCQJCgwpf + "分");
            sb.append("\n");
            if (TextUtils.isEmpty(IsRegUnitid)) {
                sb.append("[管理状态]:").append("未管理");
            } else {
                sb.append("[管理状态]:").append("已管理:").append(IsRegUnitid);
            }
            sb.append("\n");
            if (TextUtils.isEmpty(Referral)) {
                sb.append("[转诊状态]:").append("无需转诊");
            } else {
                sb.append("[转诊状态]:").append(Referral);
            }
            serviceStepTip.setText(sb.toString());
        } else {
            currentStepTV.setText("孕期阶段");
            if (tempDays == 0) {
                currentWeek.setText("第" + (int) curWeekAll + "周");
            } else {
                currentWeek.setText("第" + (int) curWeekAll + "周" + "+" + tempDays);
            }

            currentWeek.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append("[健康状态]:高危评分:").append(pcCQJCgwpf + "分");
            sb.append("\n");
            if (TextUtils.isEmpty(IsRegUnitid)) {
                sb.append("[管理状态]:").append("未管理");
            } else {
                sb.append("[管理状态]:").append("已管理:").append(IsRegUnitid);
            }
            sb.append("\n");
            if (TextUtils.isEmpty(Referral)) {
                sb.append("[转诊状态]:").append("无需转诊");
            } else {
                sb.append("[转诊状态]:").append(Referral);
            }
            serviceStepTip.setText(sb.toString());
        }
    }

    @OnClick(R.id.userIcon)
    public void onUserIconClick(View v) {
        showPhotoDialog();
    }

    /**
     * Reruns the record query with the flag set, so a verified user with a code ends up on the QR
     * screen.
     */
    @OnClick(R.id.viewMyQRCode)
    public void onViewMyQRCodeClick(View v) {
        searchPregnancyRecord(true);
    }

    @SuppressLint("SimpleDateFormat")
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // Month, day, hour, minute, second, then milliseconds padded to at least two digits. For 5
        // March 14:07:09.123 this gives "0305140709123", which becomes the image file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    /**
     * Offers camera or gallery. Each choice sets `imageName` before launching, because both the
     * later crop step and `onActivityResult` rebuild the file path from it.
     */
    private void showPhotoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its content is replaced. This way the custom layout set next
        // is not overwritten by the default alert content that is built when the dialog is first
        // shown.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.popwindow_user_pic);// 为确认框设置内容
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            public void onClick(View v) {
                imageName = getNowTime() + ".png";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size photo straight into the upload media directory
                // under `imageName`, and `onActivityResult` reads it back from there.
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
                // The gallery image is not copied here. The name only sets where the crop step
                // will write its output.
                imageName = getNowTime() + ".png";
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, PHOTO_REQUEST_GALLERY);
                dlg.cancel();
            }
        });
    }

    @SuppressLint("SdCardPath")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The captured photo goes on to cropping, whose output overwrites the same
                    // file.
                    startPhotoZoom(Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)), 480);
                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // A gallery result without data is ignored, so no crop starts.
                    if (data != null)
                        startPhotoZoom(data.getData(), 480);
                    break;
                case PHOTO_REQUEST_CUT:
                    // After cropping, the file named by `imageName` holds the cropped square
                    // image, and that path is uploaded.
                    bitmap = BitmapFactory.decodeFile(new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath());
                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    doUpLoadFile(filePath);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads the cropped file. On success the response data is a JSON array of server paths, and
     * only the first entry is used. An empty or missing array changes nothing, and every other
     * failure shows the upload-failed toast.
     */
    private void doUpLoadFile(String filePath) {
        FileApi api = new FileApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("UpLoadFile---->" + rstData);
                        List<String> msg = new Gson().fromJson(rstData, new TypeToken<List<String>>() {
                        }.getType());
                        if (msg != null && !msg.isEmpty()) {
                            String tempPath = msg.get(0);
                            // The new avatar is shown at once from the server path, before the
                            // profile update below confirms it.
                            mBitmapUtils.display(userIcon, getUserAvatarURL(tempPath), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));
                            updateUserFace(tempPath);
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
            public void onFailure(HttpException exception, String message) {
                showShortToast("上传头像失败，请重试");
            }
        });
        api.UpLoadFile(filePath);
    }

    /**
     * Saves the new avatar path to the user's profile on the server. Only after that succeeds is
     * the cached user record rewritten and the avatar refresh broadcast sent.
     */
    private void updateUserFace(final String tempPath) {
        CommonApi api = new CommonApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("UpdateUserIcon---->" + rstData);

                        LogOnMessageBean.DUserBean bean = mainApp.getUserInfoBean();
                        bean.U_FACE = tempPath;
                        // The whole user bean is re-serialized with Gson and stored, so the new
                        // face path survives for later reads of `getUserInfoBean`.
                        mainApp.setUserInfo(new Gson().toJson(bean));

                        //部分数据更新后 发送广播 提示刷新界面
                        Intent mIntent = new Intent("com.ralbedor.fuyou.REFRESH_AVATAR");
                        // The callback can arrive after the fragment is detached, in which case no
                        // activity exists to send the broadcast from.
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
            public void onFailure(HttpException exception, String message) {
                showShortToast("上传头像失败，请重试");
            }
        });
        UpdateUserFaceRequest request = new UpdateUserFaceRequest();
        request.face = tempPath;
        api.UpdateUserFace(request);
    }

    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// xy的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);// 输出图片大小
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);// return-data为true时，是缩略图，小，返回的值也特别小。OOM
        // The crop writes to the same file name chosen in the dialog, which the
        // `PHOTO_REQUEST_CUT` branch then decodes and uploads.
        intent.putExtra("output", Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @OnClick(R.id.report_root1)
    public void onReportRoot1Click(View v) {
        // The fast double-click guard keeps repeated taps from opening the screen twice.
        if (!CommonUtils.isFastDoubleClick()) {
            System.out.println("report_root1");
            startActivity(HealthCareInformation1Activity.class);
        }
    }

    @OnClick(R.id.service_flow_root)
    public void onServiceFlowRootClick(View v) {
        // Passing true sends a verified user to the full service-flow list rather than to the
        // single stage screen for the current week.
        if (!CommonUtils.isFastDoubleClick()) {
            searchPregnancyRecordForGotoServiceFlow(true);
        }
    }

    @OnClick(R.id.alert_root)
    public void onAlertRootClick(View v) {
        startActivity(HealthCareInformationActivity.class);
    }

    @OnClick(R.id.pre_diagnosis_root)
    public void onPreDiagnosisRootClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            // The two report entries share one query and differ only in this flag: false here,
            // true for `report_root`. The flag is forwarded to the report screen.
            searchPregnancyRecordForGotoAllReport(false);
        }
    }

    @OnClick(R.id.report_root)
    public void onReportRootClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            searchPregnancyRecordForGotoAllReport(true);
        }
    }


    @OnClick(R.id.lucky_time_root)
    public void onLuckyTimeRootClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            // Uses the cached week, day and birth values, so before any record has loaded the
            // screen receives 0, 0 and false.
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
     * Queries the record by real name. On success it updates the cached stage data and the UI,
     * stores the raw record, and runs the QR-code logic. When the server answers not-OK, it also
     * starts the record-entry lookup in parallel with the error toast.
     */
    public void searchPregnancyRecord(final boolean isByUserToShowQRCode) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The view is gone, and its injected fields are null after reset, so redrawing
                // here would fail. The response is dropped.
                if (getView() == null) { return; }
                LogUtils.i("查询结果--->" + responseInfo.result);
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    if (response.isOK) {
                        String rstData = response.RstData;
                        SearchPregnancyRecordRstDataBean msg = JSONUtils.fromJson(rstData, SearchPregnancyRecordRstDataBean.class);
                        if (msg != null) {
                            LogUtils.i("searchPregnancyRecord---->" + rstData);

                            String date = msg.LastMensesDate;
                            // Without a period date, the week fields, birth flag and UI keep their
                            // previous values. The record is still stored and routed below.
                            if (!TextUtils.isEmpty(date)) {
                                // The week count is fractional. It is truncated to whole weeks for
                                // the notification and for display.
                                curWeekAll = CalcuWeeksUtils.calcuWeeks(date);
                                int curWeek = (int) curWeekAll;
                                if (isNotifyShowFirst){
                                    //通知只显示一次
                                    isNotifyShowFirst = false;
                                    if (getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).showNotification(curWeek);
                                    }
                                }
                                tempDays = CalcuWeeksUtils.daysTemp(date);
                                isBirthed = msg.isBirthed;
                                bindUIInfo(curWeekAll, tempDays, msg.pcCQJCgwpf == null ? "" : msg.pcCQJCgwpf, msg.IsRegUnitid, msg.Referral);
                            }

                            // The raw JSON is kept on the app object even when the date is
                            // missing, so other screens see the latest record.
                            mainApp.setPregnancyRecord(rstData);
                            uiLogicQRCodeShow(msg, isByUserToShowQRCode);
                        }
                    } else {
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
            public void onFailure(HttpException exception, String message) {
                LogUtils.i("访问超时-->" + message);
                showShortToast("查询建档记录超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Same query and cache update as `searchPregnancyRecord`, with no notification. On success it
     * routes to the service-flow screens.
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
                                bindUIInfo(curWeekAll, tempDays, msg.pcCQJCgwpf == null ? "" : msg.pcCQJCgwpf, msg.IsRegUnitid, msg.Referral);
                            }

                            mainApp.setPregnancyRecord(rstData);
                            uiLogicGotoServiceFlow(msg, isShowAll);
                        }
                    } else {
                        //查询失败时 提示建档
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
            public void onFailure(HttpException exception, String message) {
                LogUtils.i("访问超时-->" + message);
                showShortToast("查询建档记录超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Same query as the other record searches, but it shows a progress dialog while the request
     * runs. On success it routes to the report screen.
     */
    public void searchPregnancyRecordForGotoAllReport(final boolean isOnlyType10And11) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The progress dialog is closed before the view check, so it is dismissed even
                // when the response arrives after the view is gone.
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
                                bindUIInfo(curWeekAll, tempDays, msg.pcCQJCgwpf == null ? "" : msg.pcCQJCgwpf, msg.IsRegUnitid, msg.Referral);
                            }

                            mainApp.setPregnancyRecord(rstData);
                            uiLogicGotoAllReport(msg, isOnlyType10And11);
                        }
                    } else {
                        //查询失败时 提示建档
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
            public void onFailure(HttpException exception, String message) {
                // Closing the dialog or showing a toast after the fragment is detached could
                // throw; such an exception is printed and dropped.
                try {
                    LogUtils.i("访问超时-->" + message);
                    initCloseProgressDialog();
                    showShortToast("查询建档记录超时");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.SearchPregnancyRecord(realname);
    }

    /**
     * Fetches the user's entered profile to decide where to send someone without a verified
     * record. With a code present, the user goes to the QR screen. Otherwise the user goes to the
     * base-info form, prefilled when data exists. A not-OK or unparsable response does nothing.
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
                // This checks the activity rather than the view, because this callback only starts
                // activities and shows toasts.
                if (getActivity() == null) { return; }
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    LogUtils.i("GetPerEnteringMessage---->" + response);
                    if (response.isOK) {
                        String rstData = response.RstData;
                        int errorCode = response.ErrorCode;
                        if (errorCode == 0) {
                            PerEnteringMessageRequest request = new Gson().fromJson(rstData + "", PerEnteringMessageRequest.class);
                            if (request != null && request.BaseInfo != null) {
                                String beepSID = request.BaseInfo.BEEP_SID;
                                // A code means the profile exists but still needs verification at
                                // the hospital, so the code is shown as a QR image instead of the
                                // form.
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
                                    // The two parts are stored under their request classes' simple
                                    // names, which the form is expected to read back as keys.
                                    b.putSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(), request.BaseInfo);
                                    b.putSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName(), request.PreFirst);
                                    mIntent.putExtras(b);
                                    startActivity(mIntent);
                                }
                            }
                        } else {
                            // A non-zero error code opens the form with an empty bundle, so the
                            // user starts entering data from scratch.
                            Intent mIntent = new Intent(getActivity(), BaseInfoActivity.class);
                            Bundle b = new Bundle();
                            mIntent.putExtras(b);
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
     * Requests the user's code by real name and opens the QR screen with it. An empty code, a
     * not-OK response or an unparsable response each show the same failure toast.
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
            public void onFailure(HttpException exception, String message) {
                showShortToast("获取条码信息超时");
            }
        });
        String realname = mainApp.getUserInfoBean().U_REALNAME;
        api.GetTemBasicCode(realname);
    }

    /**
     * The three checks are separate ifs, not else-ifs. They never overlap, but when a record
     * exists and is verified with an empty code, none of them fires and the tap does nothing.
     */
    public void uiLogicGotoServiceFlow(SearchPregnancyRecordRstDataBean msg, boolean isShowAllServiceFlow) {
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        if (TextUtils.isEmpty(OUT_ID)) {
            showShortToast("您还未建档，快去建档吧");
            GetPerEnteringMessage();
        }
        // `OUT_ID` non-empty but not verified: the user is asked to confirm before the code is
        // fetched and shown.
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked == false) {
            showAlertDialog("您的账号还没有认证，请使用二维码到医院进行认证", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    GetTemBasicCode();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked && !TextUtils.isEmpty(beepSID)) {
            if (isShowAllServiceFlow) {
                Intent mIntent = new Intent(getActivity(), HomeSubServiceFlowActivity.class);
                Bundle b = new Bundle();
                b.putInt("weekCount", (int) curWeekAll);
                b.putInt("tempDays", tempDays);
                b.putBoolean("isBirthed", isBirthed);
                mIntent.putExtras(b);
                startActivity(mIntent);
            } else {
                // The cached fractional week is truncated before the range checks. For example,
                // 27.9 becomes 27 and opens step 2, while 28.0 opens step 3. Week 0 or below falls
                // to the final else and opens step 1.
                int curWeek = (int) curWeekAll;
                if (curWeek > 0 && curWeek <= 12) {//孕早期
                    startActivity(PregnancyStep1Activity.class);
                } else if (12 < curWeek && curWeek <= 27) {//孕中期
                    startActivity(PregnancyStep2Activity.class);
                } else if (27 < curWeek && curWeek <= 40) {//孕晚期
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
     * Uses the same three-state routing as the service flow. Only a verified user with a code
     * reaches the report screen, which gets the cached birth flag and the caller's report filter.
     */
    public void uiLogicGotoAllReport(SearchPregnancyRecordRstDataBean msg, boolean isOnlyType10And11) {
        String OUT_ID = msg.OUT_ID;
        boolean isChecked = msg.isChecked;
        String beepSID = msg.BEEP_SID;
        if (TextUtils.isEmpty(OUT_ID)) {
            showShortToast("您还未建档，快去建档吧");
            GetPerEnteringMessage();
        }
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked == false) {
            showAlertDialog("您的账号还没有认证，请使用二维码到医院进行认证", "去认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    GetTemBasicCode();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked && !TextUtils.isEmpty(beepSID)) {
            Intent mIntent = new Intent(getActivity(), HomeSubReportActivity.class);
            mIntent.putExtra("isBirthed", isBirthed);
            mIntent.putExtra("isOnlyType10And11", isOnlyType10And11);
            startActivity(mIntent);
        }
    }

    /**
     * Uses the same three-state routing as above, but for an unverified record it fetches and
     * shows the code directly, with no confirmation dialog. A verified user is sent to the QR
     * screen only when `isByUser` is true, so the startup query opens nothing for verified users.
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
        if (TextUtils.isEmpty(OUT_ID)) {
            LogUtils.i("逻辑条件11111---->");
            showShortToast("您还未建档，快去建档吧");
            GetPerEnteringMessage();
        }
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked == false) {
            LogUtils.i("逻辑条件22222---->");
            GetTemBasicCode();
        }
        if ((!TextUtils.isEmpty(OUT_ID)) && isChecked && !TextUtils.isEmpty(beepSID)) {
            LogUtils.i("逻辑条件33333---->");
            if (isByUser) {
                Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                Bundle b = new Bundle();
                b.putString("info", beepSID);
                mIntent.putExtras(b);
                startActivity(mIntent);
            }
        }
    }

    /**
     * 获取图像完整路径
     */
    public String getUserAvatarURL(String relative) {
        LogUtils.i("relative-1->" + relative);
        // Tildes are removed and backslashes become slashes before appending to the base URL. For
        // example, "~\Upload\a.png" becomes "/Upload/a.png". A null or empty path yields the base
        // URL alone.
        if (!TextUtils.isEmpty(relative)) {
            relative = relative.replaceAll("~", "").replaceAll("\\\\", "/").replaceAll("\\\\", "/");
        } else {
            relative = "";
        }
        LogUtils.i("relative-2->" + relative);
        String url = Api.getBASEURL(getActivity()) + relative;
        LogUtils.i("url-3->" + url);
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields so they do not hold the destroyed view. Async callbacks check
        // `getView()` before using those fields.
        ButterKnife.reset(this);
        // The receiver is unregistered here as well as in `onDestroy`. Nulling it makes the later
        // call a no-op, and a later `onCreateView` registers a new one.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
