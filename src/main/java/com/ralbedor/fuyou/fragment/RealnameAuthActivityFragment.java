/*
 * Shows the real-name authentication screen. Tapping either the front or the back image opens a
 * bottom-anchored dialog offering camera, gallery and cancel. The dialog is built on the first tap
 * and reused for later taps, and each of its buttons only dismisses it, with cancel also showing a
 * toast. Click handling is wired by xUtils ViewUtils.inject from the @OnClick annotations.
 */
package com.ralbedor.fuyou.fragment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class RealnameAuthActivityFragment extends FragmentBase {
    View fragView;

    /**
     * The dialog is created on the first image tap and then shared by both images. It is never
     * reset to null.
     */
    Dialog chooseDialog;

    public RealnameAuthActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_realname_auth, container, false);
        // This call connects the @OnClick methods to their views. No fields are injected in this
        // class.
        ViewUtils.inject(this, fragView);
        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.image_front, R.id.image_back})
    public void popupShowChooseDialog(final View view) {
        // This null check limits the inflation, the listener wiring and the window setup to a
        // single run.
        if (chooseDialog == null) {
            chooseDialog = new Dialog(getActivity(), R.style.bubble_dialog);
            // The dialog layout is inflated with no parent, so its root layout params are not
            // applied. The width is handled on the dialog window below instead.
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.popup_choose_pic_type, null, false);
            Button btn_camera = (Button) dialogView.findViewById(R.id.action_camera);
            Button btn_gallery = (Button) dialogView.findViewById(R.id.action_choose_from_gallery);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.action_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShortToast("取消触发");
                    chooseDialog.dismiss();
                }
            });
            btn_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseDialog.dismiss();
                }
            });
            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.setContentView(dialogView);
            Window dialogWindow = chooseDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Point size = new Point();
            // The display size gives the screen width in pixels, for example 1080 on a
            // 1080-pixel-wide screen, and that width is copied into the window attributes.
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            lp.width = size.x;
            dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.dialog_anin_rise_style); // 添加动画
        }
        // show runs on every tap, including reuse of the already built dialog.
        chooseDialog.show();
    }
}
