/*
 * Binds DSubstanceBean articles to rows with a title, a two-line description and an image loaded
 * by xUtils BitmapUtils. Image addresses are the base from Api.getBASEURL joined directly to each
 * item's SS_IMG, so SS_IMG must be a path relative to that base. Each adapter creates its own
 * BitmapUtils in the constructor.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.bean.DSubstanceBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.util.List;

/**
 * 健康资讯文章列表：图片、标题、副标题、作者和发布时间
 */
public class HealthNewsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DSubstanceBean> mList;
    private LayoutInflater mInflater;
    private BitmapUtils mBitmapUtils;

    public HealthNewsListAdapter(Context context, List<DSubstanceBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mBitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DSubstanceBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so findViewById runs on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_health_news, parent, false);
        }
        // The description puts the subheading on the first line, and author and release time,
        // separated by two spaces, on the second; subheading S, author A and time T give "S\nA
        // T".
        DSubstanceBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.news_item_title)).setText(bean.SS_TITLE);
        ((TextView) convertView.findViewById(R.id.news_item_desc)).setText(bean.SS_SUBHEADINGS + "\n" + bean.SS_AUTHOR_NAME + "  " + bean.SS_RELEASE_TIME);
        // Plain concatenation adds no slash, so one must already end the base or begin SS_IMG; the
        // image loads asynchronously into the recycled view with the default square display
        // config.
        mBitmapUtils.display((ImageView) convertView.findViewById(R.id.news_item_image),
                Api.getBASEURL(mContext) + bean.SS_IMG, MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(mContext));
        return convertView;
    }
}
