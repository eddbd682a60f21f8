/*
 * Draws the text passed as the "info" argument as a QR code and as a one-dimensional barcode, with
 * the text printed under them. getInstance stores the caller's bundle as the fragment's arguments.
 * onCreateView inflates and binds the views, then reads that bundle and fills the two images and
 * the caption. Empty text instead shows a dialog whose button closes the screen. onDestroyView
 * clears the bindings again, and the back button also closes the screen.
 */
package com.ralbedor.fuyou.activity.qrCodeModule;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.utils.EncodingHandler;

public class QRCodeGenActivityFragment extends FragmentBase {

    View rootView;

    @InjectView(R.id.bar_code)
    ImageView barCode;

    @InjectView(R.id.qr_code)
    ImageView qrCode;

    @InjectView(R.id.infoText)
    TextView infoText;

    /**
     * The bundle is kept as the arguments that onCreateView reads "info" from, so it must not be
     * null.
     */
    public static QRCodeGenActivityFragment getInstance(Bundle b){
        QRCodeGenActivityFragment fragment = new QRCodeGenActivityFragment();

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_qrcode_gen, container, false);

        ButterKnife.inject(this, rootView);

        String info = getArguments().getString("info");

        // Covers both null and empty text: the images and caption stay blank, and the dialog's
        // button finishes the screen.
        if(TextUtils.isEmpty(info)){
            showAlertDialog("暂无要显示的条码信息", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            return rootView;
        }

        try {
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(info, 1000);
            qrCode.setImageBitmap(qrCodeBitmap);

            Bitmap barCodeBitmap = EncodingHandler.CreateOneDCode(info);
            barCode.setImageBitmap(barCodeBitmap);
            infoText.setText("用户唯一标识码\n" + info);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the injected views once the view hierarchy is torn down; rootView is not cleared
        // here.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(){
        finish();
    }
}
