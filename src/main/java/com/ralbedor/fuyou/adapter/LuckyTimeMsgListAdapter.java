/*
 * Binds PregnantTimeItemBean entries to rows with a title, content, a formatted creation time and
 * an optional picture, and routes each row's delete button to the owning
 * LuckyTimeActivityFragment2. The date text comes from the static
 * SelfManagerItemListAdapter.formatCreated, and pictures are loaded from Api.getBASEURL2 joined to
 * img_name. The list is held by reference, so removals the fragment makes show after
 * notifyDataSetChanged.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.bean.PregnantTimeItemBean;
import com.ralbedor.fuyou.fragment.luckyTime.LuckyTimeActivityFragment2;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.util.List;

/**
 * 幸孕时光列表：标题、内容、时间和图片；删除交给 Fragment 确认
 */
public class LuckyTimeMsgListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Used only to ask for delete confirmation; the adapter never removes items itself.
     */
    private LuckyTimeActivityFragment2 mFragment;
    private List<PregnantTimeItemBean> mList;
    private LayoutInflater mInflater;
    private BitmapUtils mBitmapUtils;

    public LuckyTimeMsgListAdapter(Context context, LuckyTimeActivityFragment2 fragment,
                                   List<PregnantTimeItemBean> list) {
        mContext = context;
        mFragment = fragment;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mBitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PregnantTimeItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_lucky_time_msg, parent, false);
        }
        PregnantTimeItemBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.content)).setText(bean.content);
        ((TextView) convertView.findViewById(R.id.date)).setText(
                SelfManagerItemListAdapter.formatCreated(bean.created));

        ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
        // Visibility is set in both branches because rows are recycled: a row that showed a
        // picture must be hidden again when reused for an entry without one.
        if (TextUtils.isEmpty(bean.img_name)) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            // img_name 为服务器上的相对路径
            mBitmapUtils.display(pic, Api.getBASEURL2(mContext) + bean.img_name,
                    MyBitmapDisplayConfig.GetDefaultBitmapDisplayConfig(mContext));
        }

        // A new listener is attached on every bind, so a recycled row's delete button always
        // refers to the row's current position.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list position, so the fragment must index the same list it gave this
                // adapter.
                mFragment.showDeleteDialog(position);
            }
        });
        return convertView;
    }
}
