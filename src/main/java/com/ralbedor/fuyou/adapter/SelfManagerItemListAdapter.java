/*
 * Binds each PregnantDailyIndexBean of a caller-owned list to a row that shows the formatted
 * record time above a two-line text of weight, abdominal circumference, uterus height, blood
 * pressure, fetal heart and fetal movement. getCount, getItem and getView all read the same list
 * reference and keep no copy, so the caller changes that list and then calls notifyDataSetChanged.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.PregnantDailyIndexBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 自我管理列表：每条记录显示记录时间和主要指标，列表由调用方持有
 */
public class SelfManagerItemListAdapter extends BaseAdapter {

    private List<PregnantDailyIndexBean> mList;
    private LayoutInflater mInflater;

    public SelfManagerItemListAdapter(Context context, List<PregnantDailyIndexBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor throws NullPointerException here, while an empty
        // list gives an empty ListView.
        return mList.size();
    }

    @Override
    public PregnantDailyIndexBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the record when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both TextViews are set again below on every call,
        // so no text from an earlier record remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_self_manager, parent, false);
        }
        PregnantDailyIndexBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.date)).setText(formatCreated(bean.created));
        ((TextView) convertView.findViewById(R.id.measures)).setText("体重:" + bean.weight
                + "  腹围:" + bean.abdominalCircumference + "  宫高:" + bean.uterusHeight
                + "\n血压:" + bean.systolicPressure + "/" + bean.diastolicPressure
                + "  胎心:" + bean.fetalHeart + "  胎动:" + bean.fetalMovement);
        return convertView;
    }

    /**
     * created 为毫秒时间戳，无法解析时原样显示
     */
    static String formatCreated(String created) {
        try {
            // A numeric string is read as milliseconds and printed in the device's default time
            // zone. A value such as "2017-01-01", or a null (Long.parseLong throws
            // NumberFormatException for it), lands in the catch and is returned unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(created)));
        } catch (NumberFormatException e) {
            return created;
        }
    }
}
