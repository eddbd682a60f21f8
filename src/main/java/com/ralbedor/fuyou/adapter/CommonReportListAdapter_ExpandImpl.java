/*
 * Backs an ExpandableListView where each group is one list of CommonReportBean and each child is
 * one key and value pair from that group. Group headers are numbered by position and also show the
 * value of the group's first "检查日期" entry when there is one. Child rows show the key and either a
 * text value or a checked icon. The typecode adds rules in getChildView: hiding one key's row
 * contents, masking a positive HIV result and adding units to lab names. Two birth-date keys are
 * also rewritten from slashes to dashes.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述: 一般报告单界面的适配器
 */
public class CommonReportListAdapter_ExpandImpl extends BaseExpandableListAdapter {

    private Context mContext = null;// 上下文对象
    /**
     * The outer list holds the groups and each inner list holds that group's children. Counts and
     * lookups use them without null checks, so the outer list and each group must be non-null.
     */
    private List<List<CommonReportBean>> mAllList = null;

    /**
     * Only "1", "2" and "4" trigger extra child rules.
     */
    String typecode = "";
    private LayoutInflater myInflater = null;
    BitmapUtils bu;
    BitmapDisplayConfig bdc;//总图片配置

    public CommonReportListAdapter_ExpandImpl(Context context, List<List<CommonReportBean>> mAllList, String typecode) {
        this.mContext = context;// 上下文对象
        this.mAllList = mAllList;// 数据
        this.myInflater = LayoutInflater.from(mContext);
        this.typecode = typecode;
        bu = new BitmapUtils(mContext);
        bdc = MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(mContext);
    }


    @Override
    public int getGroupCount() {
        return mAllList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mAllList.get(groupPosition).size();
    }

    @Override
    public List<CommonReportBean> getGroup(int groupPosition) {
        return mAllList.get(groupPosition);
    }

    @Override
    public CommonReportBean getChild(int groupPosition, int childPosition) {
        return mAllList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so they are unique only within a group.
        // hasStableIds returning false tells the view not to rely on ids staying the same.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are not tagged with a holder, so the date view is looked up on every bind.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.listitem_common_report_item_expand_group, parent,false);
        }

        TextView date = (TextView)convertView.findViewById(R.id.date);
        // This is the default header: group index 2, for example, reads "检查日期3". It is replaced
        // below when the group has a date entry.
        date.setText("检查日期"+(groupPosition+1));

        try {
            List<CommonReportBean> group = getGroup(groupPosition);
            // The first entry keyed "检查日期" wins and the loop stops. With no such entry the
            // numbered default stays.
            for(int i=0;i<group.size();i++){
                LogUtils.i("组里首个--->"+group);
                if("检查日期".equals(group.get(i).Key)){
                    String dateValue = group.get(i).Value;
                    date.setText("检查日期"+(groupPosition+1)+": "+dateValue);
                    break;
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null entry in the group, is logged and leaves the default
            // header, so one bad group does not break the list.
            e.printStackTrace();
            LogUtils.d("报错-->"+e.getMessage());

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // As with group rows, a recycled child keeps its previous content until the fields below
        // are set again.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = myInflater.inflate(R.layout.listitem_common_report_item_expand_child, parent,false);
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root);
            holder.itemname_tv = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemvalue_tv = (TextView) convertView.findViewById(R.id.item_value_string);
            holder.itemvalue_cb = (ImageView) convertView.findViewById(R.id.item_value_boolean);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A null child skips binding and returns the recycled row unchanged.
        final CommonReportBean item = mAllList.get(groupPosition).get(childPosition);
        if (item != null) {
            holder.itemname_tv.setText(item.Key);

            if ("Boolean".equals(item.Type)) {
                holder.itemvalue_tv.setVisibility(View.GONE);
                holder.itemvalue_cb.setVisibility(View.VISIBLE);
                holder.itemvalue_cb.setClickable(false);
                // Only "True" in any letter case, or exactly "ture", shows the checked icon.
                // Anything else, null included, shows the unchecked one.
                if ("True".equalsIgnoreCase(item.Value) || "ture".equals(item.Value)) {
                    holder.itemvalue_cb.setImageResource(R.drawable.icon_checked);
                } else {
                    holder.itemvalue_cb.setImageResource(R.drawable.icon_checked_no);
                }
            } else {
                holder.itemvalue_tv.setVisibility(View.VISIBLE);
                holder.itemvalue_cb.setVisibility(View.GONE);
                holder.itemvalue_tv.setText(item.Value);
            }

            // The value is read as year/month/day with slashes and shown with dashes. If Value is
            // null or does not start in that form, the exception is caught and the raw text set
            // above stays.
            if ("出生日期".equals(item.Key)) {
                try {
                    String dateValue = item.Value;
                    Date date = new SimpleDateFormat("yyyy/MM/dd").parse(dateValue);
                    holder.itemvalue_tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if ("丈夫出生日期".equals(item.Key)) {
                try {
                    String dateValue = item.Value;
                    Date date = new SimpleDateFormat("yyyy/MM/dd").parse(dateValue);
                    holder.itemvalue_tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Under typecode "1" the "异常孕产史" row keeps its place in the list but its contents are
            // hidden. Every other key sets them visible again, so a recycled hidden row reappears.
            if ("1".equals(typecode)) {
                if ("异常孕产史".equals(item.Key)) {
                    holder.rootView.setVisibility(View.GONE);
                } else {
                    holder.rootView.setVisibility(View.VISIBLE);
                }
            }

            if ("4".equals(typecode)) {
                //HIV
                if ("HIV".equals(item.Key)) {
                    if (!TextUtils.isEmpty(item.Value)) {
                        // Unlike the exact match in CommonReportListAdapterV2, any value that
                        // contains "阳性" anywhere becomes "*". The empty check first keeps contains
                        // from running on null.
                        if (item.Value.contains("阳性")) {
                            holder.itemvalue_tv.setText("*");
                        }
                    }
                }
            }

            // These are the same unit labels used for typecode "2" in CommonReportListAdapterV2.
            // For example, "白蛋白" becomes "白蛋白(g/L)".
            if ("2".equals(typecode)) {

                if ("血红蛋白值".equals(item.Key)) {
                    holder.itemname_tv.setText("血红蛋白值(g/L)");
                }
                if ("白细胞计数值".equals(item.Key)) {
                    holder.itemname_tv.setText("白细胞计数值(10^9/L)");
                }
                if ("血小板计数值".equals(item.Key)) {
                    holder.itemname_tv.setText("血小板计数值(10^9/L)");
                }
                if ("血常规其他".equals(item.Key)) {

                }
                if ("红细胞计数值".equals(item.Key)) {
                    holder.itemname_tv.setText("红细胞计数值(10^12/L)");
                }
                if ("血糖".equals(item.Key)) {
                    holder.itemname_tv.setText("血糖(mmol/L)");
                }
                if ("血清谷丙转氨酶".equals(item.Key)) {
                    holder.itemname_tv.setText("血清谷丙转氨酶(U/L)");
                }

                if ("血清谷草转氨酶".equals(item.Key)) {
                    holder.itemname_tv.setText("血清谷草转氨酶(U/L)");
                }
                if ("白蛋白".equals(item.Key)) {
                    holder.itemname_tv.setText("白蛋白(g/L)");
                }
                if ("总胆红素".equals(item.Key)) {
                    holder.itemname_tv.setText("总胆红素(μmol/L)");
                }
                if ("结合胆红素".equals(item.Key)) {
                    holder.itemname_tv.setText("结合胆红素(μmol/L)");
                }
                if ("血清肌酐".equals(item.Key)) {
                    holder.itemname_tv.setText("血清肌酐(μmol/L)");
                }
                if ("血尿素氮".equals(item.Key)) {
                    holder.itemname_tv.setText("血尿素氮(mmol/L)");
                }
                if ("血钾浓度".equals(item.Key)) {
                    holder.itemname_tv.setText("血钾浓度(mmol/L)");
                }
                if ("血钠浓度".equals(item.Key)) {
                    holder.itemname_tv.setText("血钠浓度(mmol/L)");
                }
            }
        }
        return convertView;


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, so they act as display-only rows.
        return false;
    }

    static class GroupViewHolder {
        LinearLayout rootView;
        TextView date;
    }

    /**
     * Holds a child row's views. It is kept in the row's tag, and rootView is what the typecode
     * "1" rule hides.
     */
    static class ChildViewHolder {
        LinearLayout rootView;
        TextView itemname_tv;
        TextView itemvalue_tv;
        ImageView itemvalue_cb;
    }

}
