/*
 * Shows only the extended-service title in a static layout. The title comes from the
 * ExtendServiceInfoBean in the host activity's intent extras, and the back button closes the
 * screen. There is no web view here.
 */
package com.ralbedor.fuyou.fragment.extendService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.test.ExtendServiceInfoBean;

/**
 * @description 功能延伸服务详情-简单实现
 */
public class ExtendServiceDetailActivityFragmentTemp extends FragmentBase {

    @InjectView(R.id.actionbar_title)
    TextView actionbarTitle;

    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_extend_service_detail_temp, container, false);
        ButterKnife.inject(this, fragView);

        Bundle b = getActivity().getIntent().getExtras();
        // The key is the bean class's simple name, the same one the web-view variant reads. A null
        // bean leaves the title unset.
        ExtendServiceInfoBean bean = (ExtendServiceInfoBean) b.getSerializable(ExtendServiceInfoBean.class.getSimpleName());
        if(bean!=null) {
            actionbarTitle.setText(bean.title);
        }
        return fragView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onClick(View view) {
        // The back button is the only id bound here. Any other view falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            default:
                break;
        }
    }

}
