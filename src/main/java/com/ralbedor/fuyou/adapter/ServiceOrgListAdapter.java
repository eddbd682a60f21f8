/*
 * Shows each ServiceOrgBean from the caller's list as a row with a small image, a name and an
 * address. getView inflates a row only when no recycled view is given. It keeps the row's three
 * child views in a ViewHolder stored as the view's tag, so the findViewById lookups run once per
 * inflated row. The image is loaded through xUtils BitmapUtils with the default square display
 * config, while the two text fields are set directly on every bind.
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
import com.ralbedor.fuyou.mvp.model.ServiceOrgBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

import java.util.List;

/**
 * 服务机构列表：每行显示机构小图、名称和地址，直接使用调用方传入的列表
 */
public class ServiceOrgListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceOrgBean> mList;
    private LayoutInflater mInflater;
    private BitmapUtils mBitmapUtils;

    public ServiceOrgListAdapter(Context context, List<ServiceOrgBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        // One BitmapUtils per adapter, built from the same context, loads the image for every row.
        mBitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ServiceOrgBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_service_org, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored as the tag here so that the else branch can read it back when
            // this view is handed in again for recycling.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceOrgBean bean = mList.get(position);
        // display is called on every bind, recycled rows included, with this position's
        // small-image address, so the row asks for its own image and not the one it showed before.
        mBitmapUtils.display(holder.face, bean.getORG_Face_Small(), MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(mContext));
        holder.name.setText(bean.getORG_Name());
        holder.address.setText(bean.getORG_Address());
        return convertView;
    }

    /**
     * Caches the row's image view and two text views, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView face;
        TextView name;
        TextView address;

        ViewHolder(View view) {
            face = (ImageView) view.findViewById(R.id.org_face);
            name = (TextView) view.findViewById(R.id.org_name);
            address = (TextView) view.findViewById(R.id.org_address);
        }
    }
}
