/*
 * Lists pregnancy record search results as numbered rows showing the record code, the last
 * menstrual date and whether the birth has happened. The caller's list is held by reference, so
 * the count and the rows follow changes made to it once the list view refreshes. Rows are
 * recycled: each inflated row gets a ViewHolder that ButterKnife fills and that is kept as the
 * row's tag.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.SearchPregnancyRecordRstDataBean;

import java.util.List;

public class AllPregnancyRecordListAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<SearchPregnancyRecordRstDataBean> mList = null;
    private LayoutInflater myInflater = null;

    public AllPregnancyRecordListAdapter(Context context, List<SearchPregnancyRecordRstDataBean> arrayList) {
        mContext = context;
        mList = arrayList;
        this.myInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public SearchPregnancyRecordRstDataBean getItem(int position) {
        // With no list, a fresh empty bean comes back instead of null; with a list, an
        // out-of-range position throws as List.get does.
        return (mList == null) ? new SearchPregnancyRecordRstDataBean() : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.listitem_all_pregnency_reoord, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads mList directly; getCount returns 0 for a null list, so no row is requested then.
        SearchPregnancyRecordRstDataBean rowItem = mList.get(position);

        // A null entry skips every setText, so a recycled row keeps the texts of the position it
        // showed before.
        if (rowItem != null) {
            // Numbers start at 1: position 0 shows "1", position 4 shows "5".
            holder.pos.setText((position + 1) + "");
            holder.content.setText("建档编码:" + rowItem.BEEP_SID);
            holder.LastMensesDate.setText("末次月经:" + rowItem.LastMensesDate);
            if(rowItem.isBirthed){
                holder.isBirthed.setText("是否生产:" + "是");
            }else{
                holder.isBirthed.setText("是否生产:" + "否");
            }
        }

        return convertView;
    }

    class ViewHolder{
        @InjectView(R.id.pos)
        TextView pos;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.LastMensesDate)
        TextView LastMensesDate;
        @InjectView(R.id.isBirthed)
        TextView isBirthed;

        /**
         * The four text views are found through the generated injector when the row is inflated.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
