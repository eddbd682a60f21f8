/*
 * Screen for publishing a titled text entry with an optional 4:3 picture. Tapping the picture
 * opens a camera-or-gallery dialog. Either choice sets a timestamp file name, and the cropper
 * later writes into that file; the crop result displays the picture and sets filePath. Publish
 * checks the title and then the content, sends both plus filePath through OtherApi, and on a
 * "success" reply broadcasts a refresh and closes. imageName is kept in the saved state so a
 * result that arrives after the screen is recreated still finds its file.
 */
package com.ralbedor.fuyou.fragment.luckyTime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.OtherApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.response.AddPregnantTimeDataResponse;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LuckyTimeTextActivityFragment extends FragmentBase {
    /**
     * Root view inflated in onCreateView; the injected fields are looked up inside it.
     */
    View fragView;

    @InjectView(R.id.title)
    EditText title;
    @InjectView(R.id.content)
    EditText content;
    @InjectView(R.id.add_pic)
    ImageView addPic;

    /* 请求识别码 */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Shared by the dialog, onActivityResult and startPhotoZoom: the camera, the cropper and the
     * decoder all use the file of this name under the upload media path. It must be set before any
     * photo result arrives.
     */
    private String imageName;// 刚拍的照片的命名

    /**
     * Holds the picture decoded from the cropped file on a crop result; it is assigned nowhere
     * else.
     */
    Bitmap bitmap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_lucky_time_text, container, false);
        ButterKnife.inject(this, fragView);
        // The camera or crop screen may outlive this screen; the name its result is read from
        // comes back with the saved state.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
        }
        return fragView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, title, content and addPic are null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_publish, R.id.add_pic})
    public void onClick(View v) {
        // One handler serves all three ids wired by the injector; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.add_pic:
                showPhotoDialog();
                break;
            case R.id.actionbar_publish:
                addAction();
                break;
        }
    }

    private void showPhotoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so the two text rows are looked up in that window.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.popwindow_user_pic);
        // 照相
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                // 用户点击了从照相机获取
                imageName = getNowTime() + ".png";
                // 激活相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image into this file, so the result is later read
                // from the path rather than from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)));
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);// 采用ForResult打开
                dlg.cancel();
            }
        });
        // 相册
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击了从图库选择图片，跳转到图库
                imageName = getNowTime() + ".png";
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                dlg.cancel();
            }
        });
    }

    /**
     * An empty string means no picture. It is passed to addPregnantTimeData as it stands.
     */
    public String filePath = "";

    @Override
    @SuppressLint("SdCardPath")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled camera or crop, are ignored
        // entirely, and super is not called for them either.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // 从照相机返回的数据
                    startPhotoZoom(Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)), 480);
                    // filePath is set as soon as the camera returns, so if the crop is then
                    // cancelled it still points at the uncropped photo.
                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // 从相册返回的数据
                    if (data != null) {
                        startPhotoZoom(data.getData(), 480);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // 从剪切图片返回的数据
                    bitmap = BitmapFactory.decodeFile(new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath());
                    filePath = new File(mainApp.getUploadMediaPath(), imageName).getAbsolutePath();
                    mBitmapUtils.display(addPic, filePath, MyBitmapDisplayConfig.GetDefaultBitmapDisplayConfig(getActivity()));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 使用系统当前日期加以调整作为图片名称
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // Month, day, hour, minute, second and milliseconds, with no year. For example, 5 March at
        // 14:07:09.045 gives "030514070945", and the callers append ".png".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    /**
     * 剪切图片
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Asks a crop activity to write a size-wide, 4:3 image as PNG into the imageName file
        // instead of returning the pixels in the intent. The result comes back to onActivityResult
        // with PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        // Keeps the output at the 4:3 ratio: a size of 480 gives 480 by 360.
        intent.putExtra("outputY", (int) (size * 0.75));
        intent.putExtra("return-data", false);// true:不返回uri，false：返回uri

        intent.putExtra("output", Uri.fromFile(new File(mainApp.getUploadMediaPath(), imageName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString()); // 返回格式
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    private void addAction() {
        // Validation runs title first, then content, so only the first missing field is reported.
        // The request is sent only when both are non-empty.
        String titleText = title.getText().toString();
        String contentText = content.getText().toString();
        if (TextUtils.isEmpty(titleText)) {
            showShortToast("请填写标题后提交");
        } else if (TextUtils.isEmpty(contentText)) {
            showShortToast("请填写内容后提交");
        } else {
            OtherApi mApi = new OtherApi(getActivity(), new RequestCallBack<Object>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog opened here is closed by both onSuccess and onFailure.
                    initProgressDialog("正在发表...");
                }

                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {
                    try {
                        initCloseProgressDialog();
                        // The raw result is turned into a string, trimmed and passed through
                        // removeBOM twice before Gson parses it.
                        String jsonStr = responseInfo.result + "";
                        jsonStr = StringUtils.removeBOM(jsonStr.trim());
                        jsonStr = StringUtils.removeBOM(jsonStr);
                        Gson gson = new Gson();
                        AddPregnantTimeDataResponse response = gson.fromJson(jsonStr, AddPregnantTimeDataResponse.class);
                        if (response != null) {
                            // Only a message_info of exactly "success" counts. Any other value, a
                            // null parse or an exception shows the same failure toast, and the
                            // screen stays open.
                            if ("success".equals(response.message_info)) {
                                showShortToast("发表成功");
                                Intent mIntent = new Intent("com.ralbedor.fuyou.REFRESH_LUCKY_TIME");
                                // If the fragment has already lost its activity, the refresh
                                // broadcast is skipped, but finish is still called.
                                if (getActivity() != null) {
                                    getActivity().sendBroadcast(mIntent);
                                }
                                finish();
                            } else {
                                showShortToast("发表失败，请重试");
                            }
                        } else {
                            showShortToast("发表失败，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("发表失败，请重试");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    try {
                        initCloseProgressDialog();
                        // Every HTTP failure is reported to the user as a timeout.
                        showShortToast("发表超时，请重试");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            // The current user's GUID and real name identify the author of the entry.
            String MC_GUID = mainApp.getUserInfoBean().U_GUID;
            String NAME_MC = mainApp.getUserInfoBean().U_REALNAME;

            mApi.addPregnantTimeData(MC_GUID, NAME_MC, titleText, contentText, filePath);
        }
    }

}
