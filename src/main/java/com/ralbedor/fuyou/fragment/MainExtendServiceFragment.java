/*
 * Shows six buttons; each opens ExtendServiceDetailActivity for one entry from
 * TestExtendServiceInfoData. btn through btn6 map to list indexes 0 through 5. Each entry is
 * passed as a Serializable extra keyed by ExtendServiceInfoBean's simple class name. The data list
 * is regenerated on every click and must hold at least six entries, or the higher buttons throw
 * IndexOutOfBoundsException.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.extendService.ExtendServiceDetailActivity;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.test.ExtendServiceInfoBean;
import com.ralbedor.fuyou.test.TestExtendServiceInfoData;

public class MainExtendServiceFragment extends FragmentBase {

    View fragView;

    /**
     * Only acts when the host is MainActivity.
     */
    @OnClick(R.id.actionbar_menu)
    public void onOpenMenuClick(View v) {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).toggleMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_main_extendservice, container, false);
        // xUtils injection, done after inflating, is what attaches the @OnClick handlers below.
        ViewUtils.inject(this, fragView);

        return fragView;
    }

    @OnClick(R.id.btn)
    public void onTest1Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        // The key is "ExtendServiceInfoBean", so the detail activity has to read the extra with
        // that same key.
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(0));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn2)
    public void onTest2Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        // Same flow as btn, with the entry at index 1.
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(1));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn3)
    public void onTest3Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(2));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn4)
    public void onTest4Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        // btn4 sends the entry at index 3.
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(3));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn5)
    public void onTest5Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(4));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn6)
    public void onTest6Click(View v) {
        Intent mIntent = new Intent(getActivity(), ExtendServiceDetailActivity.class);
        Bundle b = new Bundle();
        // btn6 sends the entry at index 5, the last one the buttons reach.
        b.putSerializable(ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(5));
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

}
