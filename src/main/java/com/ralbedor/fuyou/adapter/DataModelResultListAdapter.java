/*
 * Binds DataModelResultBean records to rows showing value with unit, date and analysis. Each row
 * caches its three TextViews in a ViewHolder stored as the view's tag, so recycled rows skip
 * findViewById. The list is held by reference, and the type and fragment constructor arguments are
 * not stored.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.DataModelResultBean;
import com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment;

import java.util.List;

/**
 * 数据模型结果列表：每行显示记录的数值、单位、日期和分析。
 * 列表与调用方共用，调用方改动后通知刷新。
 */
public class DataModelResultListAdapter extends BaseAdapter {
    private List<DataModelResultBean.RstRecordsEntity> mList;
    private LayoutInflater mInflater;

    /**
     * type 与 fragment 按调用方的写法传入，行的显示只用到记录本身
     */
    public DataModelResultListAdapter(Context context, String type, DataModelResultActivityFragment fragment,
                                      List<DataModelResultBean.RstRecordsEntity> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DataModelResultBean.RstRecordsEntity getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.listitem_data_model_result, parent, false);
            holder = new ViewHolder();
            holder.mRecord = (TextView) convertView.findViewById(R.id.record);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mAnalysis = (TextView) convertView.findViewById(R.id.analysis);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataModelResultBean.RstRecordsEntity item = mList.get(position);
        // Value and unit are joined by a single space, so 120 and mmHg give "120 mmHg"; a null
        // field prints as the text null.
        holder.mRecord.setText(item.D_Record + " " + item.D_Unit);
        holder.mDate.setText(item.D_Date);
        holder.mAnalysis.setText(item.D_Analysis);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView mRecord;
        TextView mDate;
        TextView mAnalysis;
    }
}
