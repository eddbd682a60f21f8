/*
 * Shows a report as name/value rows, one per CommonReportBean with its Key, Value and Type.
 * Boolean entries show a checked or unchecked icon, while other entries show the text, stacked
 * under the name when it is long. After that, rules keyed on Key turn birth dates from slashes to
 * dashes, and the typecode given at construction adds more: "1" hides one history row, "4" masks a
 * positive HIV result as "*", and "2" adds units to lab item names. Rows are recycled through a
 * ViewHolder kept as the row's tag, which is why the name, value and visibility are set again on
 * every bind.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommonReportListAdapter extends BaseAdapter {

    private Context mContext = null;

    /**
     * The caller's list, held by reference, so later changes show after the list view refreshes.
     */
    private List<CommonReportBean> mList = null;

    /**
     * Fixed for the adapter's life and compared in getView against "1", "2" and "4"; any other
     * value adds no extra rule.
     */
    String typecode = "";

    private LayoutInflater myInflater = null;

    BitmapUtils bu;

    BitmapDisplayConfig bdc;

    public CommonReportListAdapter(Context context,
                                   List<CommonReportBean> arrayList, String typecode) {
        mContext = context;
        mList = arrayList;
        myInflater = LayoutInflater.from(mContext);
        this.typecode = typecode;

        bu = new BitmapUtils(mContext);
        // 默认的图片显示配置
        bdc = MyBitmapDisplayConfig
                .GetDefaultSquareBitmapDisplayConfig(mContext);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public CommonReportBean getItem(int position) {
        // With no list, a fresh empty bean comes back instead of null.
        return (mList == null) ? new CommonReportBean() : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = myInflater.inflate(
                    R.layout.listitem_common_report_item_v2, null);

            // The whole row, hidden for one Key when typecode is "1".
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root);
            holder.itemname_tv = (TextView) convertView
                    .findViewById(R.id.item_name);
            holder.itemvalue_tv = (TextView) convertView
                    .findViewById(R.id.item_value_string);
            holder.itemvalue_cb = (ImageView) convertView
                    .findViewById(R.id.item_value_boolean);

            holder.blinearlayout = (LinearLayout) convertView
                    .findViewById(R.id.blinearlayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all binding, so a recycled row keeps what it showed for its previous
        // position.
        CommonReportBean item = mList.get(position);

        if (item != null) {
            holder.itemname_tv.setText(item.Key);

            // Only an exact, case-sensitive "Boolean" Type uses the icon; any other Type, null
            // included, shows text.
            if ("Boolean".equals(item.Type)) {
                holder.itemvalue_tv.setVisibility(View.GONE);
                holder.itemvalue_cb.setVisibility(View.VISIBLE);
                // The icon only displays the value and does not take taps.
                holder.itemvalue_cb.setClickable(false);

                // True in any case, or "ture", shows the checked icon. Any other value, null
                // included, shows the unchecked icon.
                if ("True".equalsIgnoreCase(item.Value) || "ture".equals(item.Value)) {
                    holder.itemvalue_cb.setImageResource(R.drawable.icon_checked);
                } else {
                    holder.itemvalue_cb
                            .setImageResource(R.drawable.icon_checked_no);
                }
            } else {
                holder.itemvalue_tv.setVisibility(View.VISIBLE);
                holder.itemvalue_cb.setVisibility(View.GONE);

                // Values of 21 or more characters go below the name; a recycled row is set back
                // to horizontal for shorter ones.
                if(item.Value != null && item.Value.length() > 20){
                    holder.blinearlayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    holder.blinearlayout.setOrientation(LinearLayout.HORIZONTAL);
                }

                holder.itemvalue_tv.setText(item.Value);

            }

            // 出生日期
            if ("出生日期".equals(item.Key)) {
                // yyyy/MM/dd ----> yyyy-MM-dd
                try {
                    // 转换成日期
                    String dateValue = item.Value;
                    // A Value that does not parse, null included, throws and is caught, leaving
                    // the raw text shown. parse reads only a leading date, so "1990/3/5 0:00:00"
                    // becomes 1990-03-05.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = sdf.parse(dateValue);

                    // 将此日期转换成想要的格式
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    holder.itemvalue_tv.setText(sdf.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 丈夫出生日期
            if ("丈夫出生日期".equals(item.Key)) {
                // yyyy/MM/dd ----> yyyy-MM-dd

                try {
                    // 转换成日期
                    String dateValue = item.Value;
                    // Same conversion and fallback as for the birth date above, for the husband's
                    // birth date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = sdf.parse(dateValue);

                    // 将此日期转换成想要的格式
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    holder.itemvalue_tv.setText(sdf.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 隐藏异常孕产史
            if ("1".equals(typecode)) {
                // Both branches set visibility because a recycled row may have been hidden for an
                // earlier position.
                if ("异常孕产史".equals(item.Key)) {
                    holder.rootView.setVisibility(View.GONE);
                }else{
                    holder.rootView.setVisibility(View.VISIBLE);
                }
            }

            // HIV 阳性时显示为*
            if ("4".equals(typecode)) {
                // Only a non-empty HIV value containing "阳性" is masked. This runs after the value
                // text was set above, so the "*" replaces it, and a Boolean-typed HIV entry would
                // only change the hidden text view.
                if ("HIV".equals(item.Key) && !TextUtils.isEmpty(item.Value) && item.Value.contains("阳性")) {
                    holder.itemvalue_tv.setText("*");
                }
            }

            // 检查条目名称加上单位
            if ("2".equals(typecode)) {
                // Each matching Key replaces the name set at the top of getView with the name plus
                // its unit. Because the plain name is set again on every bind, a recycled row
                // never keeps another item's unit.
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

                // 血糖
                if ("血糖".equals(item.Key)) {
                    holder.itemname_tv.setText("血糖(mmol/L)");
                }
                // 血清谷丙转氨酶
                if ("血清谷丙转氨酶".equals(item.Key)) {
                    holder.itemname_tv.setText("血清谷丙转氨酶(U/L)");
                }
                // 血清谷草转氨酶
                if ("血清谷草转氨酶".equals(item.Key)) {
                    holder.itemname_tv.setText("血清谷草转氨酶(U/L)");
                }
                // 白蛋白
                if ("白蛋白".equals(item.Key)) {
                    holder.itemname_tv.setText("白蛋白(g/L)");
                }
                // 总胆红素
                if ("总胆红素".equals(item.Key)) {
                    holder.itemname_tv.setText("总胆红素(μmol/L)");
                }
                // 结合胆红素
                if ("结合胆红素".equals(item.Key)) {
                    holder.itemname_tv.setText("结合胆红素(μmol/L)");
                }
                // 血清肌酐
                if ("血清肌酐".equals(item.Key)) {
                    holder.itemname_tv.setText("血清肌酐(μmol/L)");
                }
                // 血尿素氮
                if ("血尿素氮".equals(item.Key)) {
                    holder.itemname_tv.setText("血尿素氮(mmol/L)");
                }
                // 血钾浓度
                if ("血钾浓度".equals(item.Key)) {
                    holder.itemname_tv.setText("血钾浓度(mmol/L)");
                }
                // 血钠浓度
                if ("血钠浓度".equals(item.Key)) {
                    holder.itemname_tv.setText("血钠浓度(mmol/L)");
                }
            }
        }

        return convertView;
    }

    /**
     * Views of one row, looked up once when it is inflated and stored as its tag so recycled rows
     * skip findViewById.
     */
    static class ViewHolder {
        TextView itemname_tv;
        TextView itemvalue_tv;
        ImageView itemvalue_cb;

        /**
         * Its orientation flips between horizontal and vertical depending on the value's length.
         */
        LinearLayout blinearlayout;
        LinearLayout rootView;
    }
}
