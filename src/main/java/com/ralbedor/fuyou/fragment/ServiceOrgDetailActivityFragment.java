/*
 * Displays one service organization from a serializable ServiceOrgBean passed in the fragment
 * arguments. It shows the address, the first phone number, the description and an image banner.
 * Tapping the transport row opens BaiduMapActivity with coordinates parsed from the bean. Create
 * the fragment with getInstance and a bundle that holds the bean, because onCreateView reads it
 * back from the arguments.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.BaiduMapActivity;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.mvp.model.ServiceOrgBean;
import com.ralbedor.fuyou.widget.LocalImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrgDetailActivityFragment extends FragmentBase {
    @ViewInject(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @ViewInject(R.id.org_address)
    TextView org_address;
    @ViewInject(R.id.org_tel)
    TextView org_tel;
    @ViewInject(R.id.org_intro)
    TextView org_intro;
    @ViewInject(R.id.org_trans)
    TextView org_trans;

    View fragView;

    /**
     * Both stay 0 until onCreateView parses the first two ORG_Positions entries.
     */
    double lat = 0;
    double lng = 0;

    ServiceOrgBean serviceOrgBean;

    /**
     * This starts empty and is replaced by the bean's image list in onCreateView before the banner
     * is built.
     */
    List<String> mList = new ArrayList<String>();

    /**
     * The bundle must hold the bean under ServiceOrgBean.class.getSimpleName(), the key
     * onCreateView reads.
     */
    public static ServiceOrgDetailActivityFragment getInstance(Bundle b) {
        ServiceOrgDetailActivityFragment fragment = new ServiceOrgDetailActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick(R.id.org_trans)
    public void bottomOnClick(View view){
        // The coordinates travel as double extras under the keys "lat" and "lng".
        Intent mIntent = new Intent(getActivity(), BaiduMapActivity.class);
        mIntent.putExtra("lat",lat);
        mIntent.putExtra("lng",lng);
        startActivity(mIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_service_org_detail, container, false);
        ViewUtils.inject(this, fragView);
        LogUtils.i("得到数据--->" + getArguments().getSerializable(ServiceOrgBean.class.getSimpleName()));
        serviceOrgBean = (ServiceOrgBean) getArguments().getSerializable(ServiceOrgBean.class.getSimpleName());
        org_address.setText("医院地址:" + serviceOrgBean.getORG_Address());
        // Only the first phone number is shown, and ORG_Tels must contain at least one entry.
        org_tel.setText("联系电话:" + serviceOrgBean.getORG_Tels().get(0));

        mList = serviceOrgBean.getORG_Imgs();
        // init must run after mList is assigned, because setPages takes the list as it is at that
        // moment.
        init();

        // isEmpty covers both null and "", and in either case the layout's own text is left in
        // place.
        if (!TextUtils.isEmpty(serviceOrgBean.getORG_DescHtml())) {
            org_intro.setText(serviceOrgBean.getORG_DescHtml());
        }
        // Position entries are numeric strings, with index 0 as latitude and index 1 as longitude.
        // For example "30.5" becomes 30.5, while a non-numeric entry makes Double.valueOf throw
        // NumberFormatException.
        lat = Double.valueOf(serviceOrgBean.getORG_Positions().get(0));
        lng = Double.valueOf(serviceOrgBean.getORG_Positions().get(1));
        return fragView;
    }

    public void init(){
        // The creator supplies a new LocalImageHolderView for each banner page. The two indicator
        // drawables are the unselected dot followed by the focused dot.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, mList)
                        //设置指示器的图标
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View view) {
        finish();
    }

}
