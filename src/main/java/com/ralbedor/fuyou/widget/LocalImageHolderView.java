/*
 * Supplies the pages of a ConvenientBanner: createView builds one centre-cropped ImageView, and
 * UpdateUI loads the page's image address into it through xUtils BitmapUtils with the default
 * display config.
 */
package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lidroid.xutils.BitmapUtils;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

/**
 * 轮播图的一页：按图片地址把图片加载到一个 ImageView 中
 */
public class LocalImageHolderView implements ConvenientBanner.Holder<String> {
    /**
     * createView sets this and UpdateUI uses it, so createView must run first on the same holder;
     * each holder owns one view.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // A new BitmapUtils is built on every update.
        new BitmapUtils(context).display(mImageView, data, MyBitmapDisplayConfig.GetDefaultBitmapDisplayConfig(context));
    }
}
