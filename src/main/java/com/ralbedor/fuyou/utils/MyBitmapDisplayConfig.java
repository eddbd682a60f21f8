/*
 * Builds xUtils BitmapDisplayConfig objects that set which drawable shows while an image loads and
 * which shows when loading fails. Each call makes a new config; the avatar variant uses one
 * default avatar for both states, while the other fixed variants pair a loading image with a
 * separate failure image, in viewpager or square form.
 */
package com.ralbedor.fuyou.utils;

import android.content.Context;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.ralbedor.fuyou.R;

public class MyBitmapDisplayConfig {

    /**
     * Takes raw drawable resource ids for both states; an id that does not resolve makes
     * getDrawable throw Resources.NotFoundException.
     */
    public static BitmapDisplayConfig GetCustomBitmapDisplayConfig(Context context,int loadingRes, int loadFailedRes){
        BitmapDisplayConfig bdc = new BitmapDisplayConfig();
        //默认加载时显示的图
        bdc.setLoadingDrawable(context.getResources().getDrawable(loadingRes));
        //加载失败显示的图
        bdc.setLoadFailedDrawable(context.getResources().getDrawable(loadFailedRes));
        return bdc;
    }

    public static BitmapDisplayConfig GetAvatarBitmapDisplayConfig(Context context){
        BitmapDisplayConfig bdc = new BitmapDisplayConfig();
        //默认加载时显示的图
        bdc.setLoadingDrawable(context.getResources().getDrawable(R.drawable.avatar_def_120x120));
        //加载失败显示的图
        bdc.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.avatar_def_120x120));
        return bdc;
    }

    public static BitmapDisplayConfig GetDefaultBitmapDisplayConfig(Context context){
        BitmapDisplayConfig bdc = new BitmapDisplayConfig();
        //默认加载时显示的图
        bdc.setLoadingDrawable(context.getResources().getDrawable(R.drawable.img_loading_for_viewpager));
        //加载失败显示的图
        bdc.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.unable_show_img_for_viewpager));
        return bdc;
    }

    /**
     * Same as the default config but with the square loading and failure images.
     */
    public static BitmapDisplayConfig GetDefaultSquareBitmapDisplayConfig(Context context){
        BitmapDisplayConfig bdc = new BitmapDisplayConfig();
        //默认加载时显示的图
        bdc.setLoadingDrawable(context.getResources().getDrawable(R.drawable.img_loading_for_square));
        //加载失败显示的图
        bdc.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.unable_show_img_for_square));
        return bdc;
    }
}
