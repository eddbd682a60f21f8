/*
 * Binds InternetOfThingsReadDataResponse readings to rows of systolic pressure, diastolic
 * pressure, heart rate and measurement time. Each row caches its four TextViews in a ViewHolder
 * stored as the view's tag, so recycled rows skip findViewById. The list is held by reference, so
 * the caller's edits show after notifyDataSetChanged.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.InternetOfThingsReadDataResponse;

import java.util.List;

/**
 * 物联网血压读数列表：每行显示收缩压、舒张压、心率和测量时间。
 * 列表与调用方共用，调用方改动后通知刷新。
 */
public class InternetOfThingsReadDataListAdapter extends BaseAdapter {
    private List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> mList;
    private LayoutInflater mInflater;

    public InternetOfThingsReadDataListAdapter(Context context, List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public InternetOfThingsReadDataResponse.InternetOfThingsEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView always carries a ViewHolder, because every row this adapter
        // inflates gets one before it is returned.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_internet_of_things_read_data, parent, false);
            holder = new ViewHolder();
            holder.mHigh = (TextView) convertView.findViewById(R.id.high);
            holder.mLow = (TextView) convertView.findViewById(R.id.low);
            holder.mRate = (TextView) convertView.findViewById(R.id.rate);
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InternetOfThingsReadDataResponse.InternetOfThingsEntity item = mList.get(position);
        // Each reading gets its label prefixed by concatenation, so a d_high of 120 shows
        // "收缩压:120" and a null value shows the text null.
        holder.mHigh.setText("收缩压:" + item.d_high);
        holder.mLow.setText("舒张压:" + item.d_low);
        holder.mRate.setText("心率:" + item.d_avg_rate);
        // The time string is shown as received, with no formatting.
        holder.mTime.setText(item.d_datetime);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView mHigh;
        TextView mLow;
        TextView mRate;
        TextView mTime;
    }
}
