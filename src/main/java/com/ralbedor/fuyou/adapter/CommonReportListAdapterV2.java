/*
 * Feeds a ListView with one row per CommonReportBean, each showing an item name and either a text
 * value or a checked or unchecked icon. getView reuses rows through ViewHolder tags. Depending on
 * the typecode given to the constructor, it shows a section header above certain keys, adds units
 * to some names and replaces some positive results with "*". The list is held by reference and
 * read on every getCount and getView call, so changes made to it by the caller show up the next
 * time rows are bound.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.util.List;

/**
 * 描述: 一般报告单2界面的适配器
 */
public class CommonReportListAdapterV2 extends BaseAdapter {

    private Context mContext = null;// 上下文对象
    /**
     * Rows are read straight from this list. It may be null, and getCount then reports zero rows,
     * so getView is not asked for any.
     */
    private List<CommonReportBean> mList = null;

    /**
     * Selects which header, unit and masking rules getView applies. Only "1", "2", "7" and "8"
     * have header rules, "1" and "2" have unit labels, and only "2" masks positive results.
     */
    String typecode = "";
    private LayoutInflater myInflater = null;
    BitmapUtils bu;
    BitmapDisplayConfig bdc;//总图片配置

    /**
     * A null typecode is allowed: every rule compares with a literal's equals, so null simply
     * matches nothing and rows show raw keys and values.
     */
    public CommonReportListAdapterV2(Context context, List<CommonReportBean> mlist, String typecode) {
        this.mContext = context;// 上下文对象
        this.mList = mlist;// 数据
        this.myInflater = LayoutInflater.from(mContext);
        this.typecode = typecode;
        bu = new BitmapUtils(mContext);
        bdc = MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(mContext);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommonReportBean getItem(int position) {
        // With a null list this returns a new empty bean instead of throwing. getView does not
        // call this method; it indexes mList directly.
        return mList == null ? new CommonReportBean() : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move whenever items are inserted or removed before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The six child views are looked up only when a row is first inflated. A recycled row
        // carries its holder in the tag and still shows the previous item, so each visibility and
        // text below has to be set again for the new position.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = myInflater.inflate(R.layout.listitem_common_report_item_v3, null);
            holder.itemname_tv = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemvalue_tv = (TextView) convertView.findViewById(R.id.item_value_string);
            holder.itemvalue_cb = (ImageView) convertView.findViewById(R.id.item_value_boolean);
            holder.item_value_boolean_rl = (RelativeLayout) convertView.findViewById(R.id.item_value_boolean_rl);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry inside a non-null list skips all binding, and the recycled row is returned
        // with whatever it showed before.
        final CommonReportBean item = mList.get(position);
        if (item != null) {

            // Header rules mark where a section starts. A listed key shows the title and divider
            // above its row, for example typecode "1" with key "心脏病" shows "既往史". Any other key
            // hides both, so a recycled row that once held a header does not keep it.
            if ("1".equals(typecode)) {
                if ("心脏病".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("既往史");
                } else if ("恶心".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("本次妊娠");
                } else {
                    holder.title_tv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }
            }

            // Typecode "2" has eight section starts. Each key is tested with equals, so a key
            // spelled differently from these literals gets no header.
            if ("2".equals(typecode)) {
                if ("血红蛋白值".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("血常规");
                } else if ("尿蛋白".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("尿常规");
                } else if ("ABO".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("血型");
                } else if ("血清谷丙转氨酶".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("肝功能");
                } else if ("血清肌酐".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("肾功能");
                } else if ("阴道分泌物".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("阴道分泌物");
                } else if ("乙型肝炎表面抗原".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("乙型肝炎五项");
                } else if ("总体评估".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("评估指导");
                } else {
                    holder.title_tv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }

            }


            // Typecode "7": "分类" opens the closing section here, the same as in typecode "8".
            if ("7".equals(typecode)) {


                if ("访视日期".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("产妇情况");
                } else if ("访视情况".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（一）");
                } else if ("访视情况1".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（二）");
                } else if ("访视情况2".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（三）");
                } else if ("分类".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("其他");
                } else {
                    holder.title_tv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }
            }

            // Typecode "8" uses "检查日期" rather than "访视日期" as the first section key.
            if ("8".equals(typecode)) {

                if ("检查日期".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("产妇情况");
                } else if ("新生儿性别".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（一）情况");
                } else if ("新生儿二性别".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（二）情况");
                } else if ("新生儿三性别".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("新生儿（三）情况");
                } else if ("分类".equals(item.Key)) {
                    holder.title_tv.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.title_tv.setText("其他");
                } else {
                    holder.title_tv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }
            }

            // The name defaults to the raw key. The typecode blocks below overwrite it only for
            // keys that need a unit or a different label, so they must run after this line.
            holder.itemname_tv.setText(item.Key);

            if ("1".equals(typecode)) {
                if ("月经周期".equals(item.Key)) {
                    holder.itemname_tv.setText("月经周期(天)");
                }
            }


            // Each key equals at most one literal, so at most one relabel applies. For example,
            // typecode "2" with key "血糖" shows "血糖(mmol/L)".
            if ("2".equals(typecode)) {

                if ("月经周期".equals(item.Key)) {
                    holder.itemname_tv.setText("月经周期(天)");
                }
                if ("乙型肝炎五项".equals(item.Key)) {
                    holder.itemname_tv.setText("乙型肝炎五项及其他");
                }
                if ("保健指导其他".equals(item.Key)) {
                    holder.itemname_tv.setText("保健指导");
                }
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


            // Boolean rows hide the text and show the icon container, and other rows do the
            // reverse. Both views are set either way, so a recycled row can switch between the two
            // kinds.
            if ("Boolean".equals(item.Type)) {
                holder.itemvalue_tv.setVisibility(View.GONE);
                holder.item_value_boolean_rl.setVisibility(View.VISIBLE);
                // The icon is display-only and does not take clicks.
                holder.itemvalue_cb.setClickable(false);
                // Only True in any case and "ture" show the checked icon. Any other value, null
                // included, shows the unchecked one.
                if ("True".equalsIgnoreCase(item.Value) || "ture".equals(item.Value)) {
                    holder.itemvalue_cb.setImageResource(R.drawable.icon_checked);
                } else {
                    holder.itemvalue_cb.setImageResource(R.drawable.icon_checked_no);
                }
            } else {
                holder.itemvalue_tv.setVisibility(View.VISIBLE);
                holder.item_value_boolean_rl.setVisibility(View.GONE);
                // A null Value leaves the text view empty, because TextView shows empty text for
                // null.
                holder.itemvalue_tv.setText(item.Value);
            }

            // 阳性结果以 * 显示，需在设置数值之后
            if ("2".equals(typecode)) {
                //梅毒检测
                if ("梅毒检测".equals(item.Key)) {
                    // Only an exact "阳性" is masked. For example, typecode "2", key "梅毒检测" and
                    // value "阳性" shows "*". For a Boolean item the text view is hidden, so the
                    // mask is not seen.
                    if ("阳性".equals(item.Value)) {
                        holder.itemvalue_tv.setText("*");
                    }
                }
                //HIV
                if ("HIV".equals(item.Key)) {
                    if ("阳性".equals(item.Value)) {
                        holder.itemvalue_tv.setText("*");
                    }
                }

                //艾滋病检测
                if ("艾滋病检测".equals(item.Key)) {
                    if ("阳性".equals(item.Value)) {
                        holder.itemvalue_tv.setText("*");
                    }
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the child views of one row. It is stored in the row's tag so findViewById runs only
     * when the row is inflated.
     */
    static class ViewHolder {
        TextView itemname_tv;
        TextView itemvalue_tv;
        ImageView itemvalue_cb;
        RelativeLayout item_value_boolean_rl;
        TextView title_tv;
        View line;
    }
}
