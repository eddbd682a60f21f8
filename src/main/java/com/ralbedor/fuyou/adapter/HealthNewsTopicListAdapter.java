/*
 * Binds DTopicMainBean topics to rows with a name, a description and an image, reusing the
 * health-news row layout. Image addresses are the base from Api.getBASEURL joined directly to
 * TM_IMAGE, so TM_IMAGE must be a path relative to that base. Each adapter creates its own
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
import com.ralbedor.fuyou.bean.DTopicMainBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.util.List;

/**
 * 健康资讯主题列表：图片、名称、描述
 */
public class HealthNewsTopicListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DTopicMainBean> mList;
    private LayoutInflater mInflater;
    private BitmapUtils mBitmapUtils;

    public HealthNewsTopicListAdapter(Context context, List<DTopicMainBean> list) {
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
    public DTopicMainBean getItem(int position) {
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
        // The description is TM_DESC on its own, with no author or time line.
        DTopicMainBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.news_item_title)).setText(bean.TM_NAME);
        ((TextView) convertView.findViewById(R.id.news_item_desc)).setText(bean.TM_DESC);
        // Plain concatenation adds no slash, so one must already end the base or begin TM_IMAGE;
        // the image loads asynchronously with the default square display config.
        mBitmapUtils.display((ImageView) convertView.findViewById(R.id.news_item_image),
                Api.getBASEURL(mContext) + bean.TM_IMAGE, MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(mContext));
        return convertView;
    }
}
