/*
 * Adapts a list of HealthDetailBean week entries to rows showing the week label and its text. The
 * list is kept by reference, so changes the caller makes show only after notifyDataSetChanged.
 */
package com.ralbedor.fuyou.activity.healthDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.test.HealthDetailBean;

import java.util.List;

/**
 * 孕周详情列表：每行一周，显示孕周和内容
 */
public class HealthDetailTestListAdapter extends BaseAdapter {

    private List<HealthDetailBean> mList;
    private LayoutInflater mInflater;

    public HealthDetailTestListAdapter(Context context, List<HealthDetailBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HealthDetailBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused with only their text replaced; no holder is kept, so
        // findViewById runs on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_health_detail_test, parent, false);
        }
        HealthDetailBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.health_detail_week)).setText(bean.pregnantWeek);
        ((TextView) convertView.findViewById(R.id.health_detail_content)).setText(bean.content);
        return convertView;
    }
}
